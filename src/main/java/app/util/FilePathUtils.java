/*
 * Turns a content, document or file Uri into a filesystem path string, or null when none is found.
 * getPath takes the document-aware route on API 19 and up and a plain content query below it.
 * getDocumentPath sorts document Uris by provider authority and rebuilds a MediaStore or downloads
 * Uri from the document id, and both routes end in getDataColumn, which reads the "_data" column
 * of the first matching row.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * 路径 util 类
 */

public class FilePathUtils {

    /**
     * 封装的获取硬盘路径的方法
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        // Returns the first row's "_data" value; null comes back when the cursor is null or empty,
        // when the column is absent (getColumnIndexOrThrow throws and the catch swallows it) or
        // when the query fails. The finally block closes the cursor on every path, the early
        // return included.
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            // 查询失败时返回 null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getPath(Context context, Uri uri) {

        // Below API 19 every Uri, file scheme included, goes through the content query only.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitKat) {
            return getDocumentPath(context, uri);
        }

        // MediaStore (and general)
        // Return the path.
        return getContentPath(context, uri);
    }

    /**
     * DocumentProvider method
     */
    @SuppressLint("NewApi")
    public static String getDocumentPath(Context context, Uri uri) {
        String path = null;
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)){

            // MediaProvider : 媒体管理器Provider。
            // DownloadsProvider : 下载内容管理器Provider。
            // 根据唯一编码方式，获取各自的id

            final String docId = DocumentsContract.getDocumentId(uri);

            // MediaProvider
            if (isMediaDocument(uri)) {
                // Expects ids shaped "prefix:number", e.g. "image:42" gives split[0] "image" and
                // split[1] "42"; an id with no colon has no split[1] and throws here.
                final String[] split = docId.split(":");

                // The id's prefix names the table: image, video or audio.
                final Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The Images _ID constant is the shared "_id" column from BaseColumns, so it also
                // selects correctly in the video and audio tables.
                final String selection = MediaStore.Images.Media._ID + "=?";
                final String[] selectionArgs = new String[] { split[1] };
                path = getDataColumn(context, contentUri, selection, selectionArgs);

            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                // Newer systems give ids such as "raw:/storage/..." or "msf:12" rather than a number.
                if (docId.startsWith("raw:")) {
                    // Drops the four-character "raw:" prefix, e.g.
                    // "raw:/storage/emulated/0/Download/a.pdf" yields
                    // "/storage/emulated/0/Download/a.pdf" with no query.
                    path = docId.substring(4);
                } else {
                    final Uri contentUri = TextUtils.isDigitsOnly(docId)
                            ? ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)) : uri;
                    path = getDataColumn(context, contentUri, null, null);
                }
            }
        }

        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 通过contentResovlern 来得到真实路径
            path = getDataColumn(context, uri, null, null);
        }

        // File
        else if ("file".equals(uri.getScheme())) {
            // 不再需要将路径解析成绝对路径
            path = uri.getPath();
        }
        // Stays null for document Uris of other authorities and for schemes other than content and
        // file; "content" matches in any case, "file" only in lower case.
        return path;
    }

    /**
     * UseContent Provider method
     */
    public static String getContentPath(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    /**
     * 判断Uri是否为DownloadsProvider下载内容管理器Provider。
     * @param uri 绝对路径的Uri
     * @return true or false
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * 判断Uri是否为MediaProvider媒体管理器Provider。
     * @param uri 绝对路径Uri
     * @return true or false
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
