/*
 * Gives one put and one get per type on top of SharedPrefs.getPrefs. Each put saves through apply,
 * which updates memory at once and writes to disk in the background. Every call throws
 * NullPointerException if SharedPrefs.init has not run.
 */
package app.util;

/**
 * Typed reads and writes on the store opened by SharedPrefs.init.
 */
public class BasePrefs {

    public static void putString(String key, String value) {
        SharedPrefs.getPrefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return SharedPrefs.getPrefs().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        SharedPrefs.getPrefs().edit().putInt(key, value).apply();
    }

    /**
     * defValue is returned only when the key is absent; a key stored with another type throws
     * ClassCastException.
     */
    public static int getInt(String key, int defValue) {
        return SharedPrefs.getPrefs().getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPrefs.getPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SharedPrefs.getPrefs().getBoolean(key, defValue);
    }
}
