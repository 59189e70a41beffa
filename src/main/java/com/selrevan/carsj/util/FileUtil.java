/*
 * Turns a Uri into a local file path. Document Uris are split by their document id and, depending
 * on the provider authority, mapped to the external storage root, a raw download path, or a row
 * whose _data column getDataColumn looks up. Other content Uris are queried directly, and anything
 * else falls back to uri.getPath(). Unknown document authorities, and lookups that find no row or
 * fail, give null.
 */
package com.selrevan.carsj.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Uri 转文件路径
 */
public class FileUtil {
    /** file://、content:// 及文档 Uri 的本地路径; 无法解析时返回 null */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as "image:42" splits into ["image", "42"]. The first part selects
            // the branch below, and the last part is the id or the relative path.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // When the id has no part after a colon, the result is the storage root followed
                // by "/".
                return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // An id of the form raw:<path> already carries the full path after the colon.
                if (split.length > 1 && "raw".equals(split[0])) {
                    return split[1];
                }
                // Otherwise the last part is parsed as a numeric download id. A non-numeric id
                // throws NumberFormatException here, outside getDataColumn's catch.
                return getDataColumn(context, ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[split.length - 1])), null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // The first part picks the images or video table, and any other prefix falls to
                // the audio table.
                Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return uri.getPath();
    }

    /**
     * Queries only the _data column and returns the first row's value. A null cursor, an empty
     * result or any exception (which is logged) gives null. try-with-resources closes the cursor.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            L.e("FileUtil", String.valueOf(e));
        }
        return null;
    }
}
