/*
 * Shows a full-width dialog pinned to the bottom edge, whose rows run listeners the caller
 * supplies. Callers fill the five public listener fields, directly or through the setters, and
 * onCreateView copies them onto the rows when the view is built. A listener set after that is not
 * seen until the view is rebuilt. The cancel row only dismisses the dialog, and onStart reshapes
 * the dialog's window once it exists.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zendenor.leyixue.R;

/**
 * Bottom sheet with the five time ranges of the error-knowledge list: all, within 2 days, 3-7
 * days, 7-180 days and over 180 days. Set the listeners before the dialog is shown.
 */
public class BottomMenuDialog extends DialogFragment {

    /**
     * Each of these may be null, and a null one leaves its row with no click action.
     */
    public OnClickListener allListener;
    public OnClickListener twoDaysListener;
    public OnClickListener threeToSevenDaysListener;
    public OnClickListener sevenTo180DaysListener;
    public OnClickListener over180DaysListener;

    /**
     * Returns a fresh instance whose listeners are all null.
     */
    public static BottomMenuDialog newInstance() {
        return new BottomMenuDialog();
    }

    public void setOnAllClickListener(OnClickListener listener) {
        this.allListener = listener;
    }

    public void setOnTwoDaysClickListener(OnClickListener listener) {
        this.twoDaysListener = listener;
    }

    public void setOnThreeToSevenDaysClickListener(OnClickListener listener) {
        this.threeToSevenDaysListener = listener;
    }

    public void setOnSevenTo180DaysClickListener(OnClickListener listener) {
        this.sevenTo180DaysListener = listener;
    }

    public void setOnOver180DaysClickListener(OnClickListener listener) {
        this.over180DaysListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drops the title bar and applies dialog_soft_input; setStyle takes effect only when
        // called before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_soft_input);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        View root = inflater.inflate(R.layout.dialog_bottom_menu, container, false);

        // The listener fields are read only once, here, so later changes do not reach the rows.
        root.findViewById(R.id.tv_all).setOnClickListener(allListener);
        root.findViewById(R.id.tv_two_days).setOnClickListener(twoDaysListener);
        root.findViewById(R.id.tv_three_to_seven_days).setOnClickListener(threeToSevenDaysListener);
        root.findViewById(R.id.tv_seven_to_180_days).setOnClickListener(sevenTo180DaysListener);
        root.findViewById(R.id.tv_over_180_days).setOnClickListener(over180DaysListener);
        // Cancel needs no caller listener; it closes the dialog without telling anyone.
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because by then the dialog and its window have been created.
        Window window = getDialog().getWindow();
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width and only as tall as its content, held at the bottom by the gravity set above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
