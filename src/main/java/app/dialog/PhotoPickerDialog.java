/*
 * Bottom sheet with camera, album and cancel entries. Labels and listeners stored by the setters
 * before the view exists replace the layout's defaults in onCreateView; cancel always dismisses,
 * while the camera and album listeners are attached as given and must dismiss the sheet themselves
 * if needed. onStart pins the window to the bottom and stretches it to the display width.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zendenor.leyixue.R;

public class PhotoPickerDialog extends DialogFragment {

    public TextView cameraText;
    public TextView albumText;

    public OnClickListener cameraListener;
    public OnClickListener albumListener;

    public String cameraLabel;
    public String albumLabel;

    public static PhotoPickerDialog newInstance() {
        return new PhotoPickerDialog();
    }

    public void setAlbumListener(OnClickListener listener) {
        albumListener = listener;
    }

    public void setCameraListener(OnClickListener listener) {
        cameraListener = listener;
    }

    public void setCameraLabel(String label) {
        cameraLabel = label;
    }

    public void setAlbumLabel(String label) {
        albumLabel = label;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_soft_input);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.dialog_ablum_camera, container, false);

        cameraText = root.findViewById(R.id.tv_camera);
        albumText = root.findViewById(R.id.tv_ablum);

        TextView cancelText = root.findViewById(R.id.tv_cancel);

        // Null or empty labels keep the text from the layout.
        if (!TextUtils.isEmpty(cameraLabel)) {
            cameraText.setText(cameraLabel);
        }

        if (!TextUtils.isEmpty(albumLabel)) {
            albumText.setText(albumLabel);
        }

        // An entry with no listener gets no click handler, so taps on it do nothing.
        if (cameraListener != null) {
            cameraText.setOnClickListener(cameraListener);
        }

        if (albumListener != null) {
            albumText.setOnClickListener(albumListener);
        }

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified this reaches the fragment from inside the anonymous listener.
                PhotoPickerDialog.this.dismiss();
            }
        });

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // A transparent colour, so only the inflated layout's background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);

        // Width is the display's full pixel width, so the sheet spans edge to edge whatever the
        // theme's default width; the changed attributes must be written back to take effect.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth();
        getDialog().getWindow().setAttributes(lp);
    }
}
