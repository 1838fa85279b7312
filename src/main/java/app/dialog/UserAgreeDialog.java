/*
 * Builds a notice dialog with a title, an optional message, two links that open web pages, and up
 * to two buttons. The setter methods return the same instance so calls can be chained, and they
 * keep text only when it is non-empty. onCreateView reads the stored fields once, so setters must
 * run before the view is created. Each button is shown only when both its text and its listener
 * were given. A non-zero background resource replaces the layout's button background.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.ui.activity.WebViewActivity2;

public class UserAgreeDialog extends DialogFragment {
    public String title;
    public String message;
    public String negativeText;
    public String positiveText;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    public TextView titleView;
    public TextView messageView;
    public TextView negativeButton;
    public TextView positiveButton;
    public ImageView titleLine;
    /**
     * A drawable resource id; 0 keeps the layout's own background.
     */
    public int positiveBackground;
    public int negativeBackground;

    public static UserAgreeDialog newInstance() {
        return new UserAgreeDialog();
    }

    public UserAgreeDialog setMessage(String message) {
        // A null or empty message is ignored and any earlier message is kept.
        if (message != null && message.length() > 0)
            this.message = message;
        return this;
    }

    public UserAgreeDialog setNegativeButton(String text, View.OnClickListener listener) {
        // Text and listener are stored as a pair, and only when both are usable, so a button never
        // gets text without a click action.
        if (text != null && text.length() > 0 && listener != null) {
            this.negativeText = text;
            negativeListener = listener;
        }
        return this;
    }

    public UserAgreeDialog setPositiveButton(String text, View.OnClickListener listener) {
        if (text != null && text.length() > 0 && listener != null) {
            positiveText = text;
            positiveListener = listener;
        }
        return this;
    }

    public UserAgreeDialog setTitle(String text) {
        // The first assignment stores any value, null included, so an empty title falls back to
        // the default text in onCreateView.
        title = text;
        if (text != null && text.length() > 0) {
            this.title = text;
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 lets the dialog use its default theme with the title bar removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_user_agree, container,
                false);
        messageView = root.findViewById(R.id.dialog_message);

        titleView = root.findViewById(R.id.dialog_title);
        titleLine = root.findViewById(R.id.dialog_title_line);
        messageView = root.findViewById(R.id.dialog_message);
        negativeButton = root.findViewById(R.id.dialog_negative_button);
        positiveButton = root.findViewById(R.id.dialog_positive_button);
        LinearLayout layout=root.findViewById(R.id.dialog_main);
        TextView userAgreementLink=root.findViewById(R.id.tv_1);
        TextView privacyPolicyLink=root.findViewById(R.id.tv_2);
        // Each link opens WebViewActivity2 with a fixed page title and a fixed web address.
        userAgreementLink.setOnClickListener(v -> {
            WebViewActivity2.start(getActivity(),"用户协议","https://web.provider.example/frontend/privacy/user/app");
        });
        privacyPolicyLink.setOnClickListener(v -> {
            WebViewActivity2.start(getActivity(),"隐私条款","https://web.provider.example/frontend/privacy/app");
        });

        // The message view is made visible only when there is text to show.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }

        // An empty title gets a fixed default text, so the header and its line are always shown.
        if (TextUtils.isEmpty(title)) {
            title = "提示";
        }
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        titleLine.setVisibility(View.VISIBLE);

        // When either the text or the listener is missing, the button keeps its visibility from
        // the layout.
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

        // Applied after the visibility checks, so a custom background is set even on a button that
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
        // Clears the window background once the dialog window exists, so only the layout's own
        // background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }
}
