/*
 * Confirmation dialog set up as a chain: newInstance, then setMessage and the button setters, each
 * returning this, store values that onCreateView applies once. A title and its divider are always
 * shown, falling back to a default caption; the message and each button appear only when their
 * values were supplied, otherwise they keep the layout's visibility. Button listeners are attached
 * as given and do not dismiss the dialog themselves.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zendenor.leyixue.R;

public class MessageDialog extends DialogFragment {

    public TextView messageView;
    public TextView titleView;
    public ImageView titleLine;

    public TextView positiveButton;
    public TextView negativeButton;

    public String message;
    public String title;

    public String positiveText;
    public String negativeText;
    public int positiveBackground;
    public int negativeBackground;

    public OnClickListener positiveListener;
    public OnClickListener negativeListener;

    public static MessageDialog newInstance() {
        return new MessageDialog();
    }

    public MessageDialog setMessage(String message) {
        // Null or empty messages are ignored, so an earlier one survives:
        // setMessage("A").setMessage("") keeps "A".
        if (message != null && message.length() > 0) {
            this.message = message;
        }
        return this;
    }

    public MessageDialog setNegativeButton(String title, OnClickListener listener) {
        // A button is stored only with both a non-empty title and a listener;
        // setNegativeButton("No", null) leaves any earlier button unchanged.
        if (title != null && title.length() > 0 && listener != null) {
            negativeText = title;
            negativeListener = listener;
        }
        return this;
    }

    public MessageDialog setPositiveButton(String title, OnClickListener listener) {
        if (title != null && title.length() > 0 && listener != null) {
            positiveText = title;
            positiveListener = listener;
        }
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Theme 0 lets DialogFragment choose its default theme for the style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.dialog_standard, container, false);

        messageView = root.findViewById(R.id.dialog_message);

        titleView = root.findViewById(R.id.dialog_title);
        titleLine = root.findViewById(R.id.dialog_title_line);

        messageView = root.findViewById(R.id.dialog_message);

        negativeButton = root.findViewById(R.id.dialog_negative_button);
        positiveButton = root.findViewById(R.id.dialog_positive_button);

        LinearLayout contentLayout = root.findViewById(R.id.dialog_main);

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }

        // The default is written back into title, so it is kept if the view is created again.
        if (TextUtils.isEmpty(title)) {
            title = "提示";
        }

        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        titleLine.setVisibility(View.VISIBLE);

        // The listener is checked again here because the fields are public and could be set
        // directly without one; without both the button keeps the layout's visibility.
        if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
            positiveButton.setVisibility(View.VISIBLE);

            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(positiveListener);
        }

        if (!TextUtils.isEmpty(negativeText) && negativeListener != null) {
            negativeButton.setVisibility(View.VISIBLE);

            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(negativeListener);
        }

        // Zero means no background was given; a given resource is applied even when the button
        // stays hidden.
        if (positiveBackground != 0) {
            positiveButton.setBackgroundResource(positiveBackground);
        }

        if (negativeBackground != 0) {
            negativeButton.setBackgroundResource(negativeBackground);
        }

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A transparent window background leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
