/*
 * Empties the cache directories depth first, clearing each subdirectory before deleting it,
 * because File.delete removes only empty directories.
 */
package app.util;

import android.content.Context;

import java.io.File;

public class CacheUtils {

    /**
     * Deletes everything under the app's internal and external cache directories.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Returns at once for null, a plain file or an unlistable directory; dir itself is kept.
     */
    public static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
