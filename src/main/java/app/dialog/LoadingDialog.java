/*
 * Modal progress dialog themed by StyledDialog: the view is built in the constructor, shows the
 * default tip unless a non-empty hint is given, sits centred and ignores touches outside it.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendenor.leyixue.R;

/**
 * 加载对话框
 */
public class LoadingDialog extends StyledDialog {

    public TextView hintView;

    public LoadingDialog(@NonNull Context context, String hint) {
        super(context);
        initView();
        // No hint keeps the default tip that initView sets.
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
    }

    /**
     * Final, so a subclass cannot override a method the constructor calls before the subclass's
     * own fields are initialised.
     */
    public final void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.hlq_ios_dialog_loading, null);
        setContentView(v);
        hintView = v.findViewById(R.id.tv_ios_loading_dialog_hint);

        hintView.setText(getContext().getResources().getString(R.string.load_tips));

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setAttributes(params); // 设置生效

        dialogWindow.setGravity(Gravity.CENTER);


        setCanceledOnTouchOutside(false);
    }

    /**
     * Can be called after the dialog is shown to change the text in place.
     */
    public void setHint(String hint) {
        if (hintView != null) {
            hintView.setText(hint);
        }
    }
}
