/*
 * Plain Dialog whose one-argument constructor applies R.style.DialogStyle; the two-argument
 * constructor accepts any theme resource.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.zendenor.leyixue.R;

public class StyledDialog extends Dialog {

    public StyledDialog(@NonNull Context context) {
        this(context, R.style.DialogStyle);
    }

    public StyledDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}
