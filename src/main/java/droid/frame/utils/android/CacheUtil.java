/*
 * Reports and clears the app's internal and external cache directories. getCacheSize sums both
 * trees recursively and formats the total as B below 1024, KB below 1024 * 1024, and MB otherwise.
 * clearCache empties both directories but keeps the directories themselves.
 */
package droid.frame.utils.android;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheUtil {

    public static String getCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        if (size < 1024) return size + "B";
        // One decimal in the US locale, so the separator is a dot. For example, 1536 bytes gives
        // "1.5KB".
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024f);
        return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // getExternalCacheDir can return null, and that counts as 0.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += size(child);
        return size;
    }

    /** Deletes the directory's contents, keeping the directory itself. */
    private static void delete(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A directory's children are deleted first because File.delete fails on a non-empty
            // directory.
            if (child.isDirectory()) delete(child);
            child.delete();
        }
    }
}
