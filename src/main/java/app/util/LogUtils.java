/*
 * Wraps android.util.Log; errors log under one fixed tag with their stack trace.
 */
package app.util;

import android.util.Log;

public class LogUtils {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(Throwable throwable) {
        Log.e("test_log", throwable.getMessage(), throwable);
    }
}
