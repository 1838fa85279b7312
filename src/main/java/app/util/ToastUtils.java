/*
 * Shows short toasts; show needs no context because it uses the App instance, while showInContext
 * accepts any context.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import com.zendenor.leyixue.App;

public class ToastUtils {

    /**
     * Shows a short toast through the application context.
     */
    public static void show(String msg) {
        showInContext(App.getInstance(), msg);
    }

    public static void showInContext(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
