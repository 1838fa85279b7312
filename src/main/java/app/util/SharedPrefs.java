package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the one SharedPreferences file the app keeps its settings in; App.onCreate opens it.
 */
public class SharedPrefs {

    public static SharedPreferences prefs;

    public static void init(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }
}
