/*
 * Keeps one process-wide instance, bound to the application context, that hands out SQLiteDatabase
 * objects by asset file name. getDatabase returns a cached handle when it is still open. Otherwise
 * it copies the asset into the databases path if that file is absent, opens it read-write and
 * caches it. Both getDatabase and initManager are synchronized, so concurrent callers cannot copy
 * or open the same file twice.
 */
package com.selrevan.carsj.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 打开 assets 中自带的数据库: 首次使用时复制到应用的 databases 目录
 */
public class AssetsDatabaseManager {
    private static AssetsDatabaseManager manager;
    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private AssetsDatabaseManager(Context context) {
        // Holding the application context keeps a passed-in Activity from staying alive for the
        // life of the singleton.
        this.context = context.getApplicationContext();
    }

    public static synchronized void initManager(Context context) {
        if (manager == null) {
            manager = new AssetsDatabaseManager(context);
        }
    }

    /** initManager 之前调用返回 null */
    public static AssetsDatabaseManager getManager() {
        return manager;
    }

    /** dbFile 为 assets 中的文件名; 复制或打开失败返回 null */
    public synchronized SQLiteDatabase getDatabase(String dbFile) {
        SQLiteDatabase db = databases.get(dbFile);
        // A closed handle is not reused; the file is reopened and the new handle replaces it in
        // the map.
        if (db != null && db.isOpen()) {
            return db;
        }
        File file = context.getDatabasePath(dbFile);
        try {
            // An existing copy is kept as is; the asset is copied only when no file is at the
            // path.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try (InputStream in = context.getAssets().open(dbFile);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    // Copies in 8 KB chunks until read reports the end of the stream.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            L.e("AssetsDatabaseManager", dbFile + ": " + e);
            // Deleting on failure drops a partly copied or unopenable file, so the next call
            // copies it again instead of failing the same way.
            file.delete();
            return null;
        }
        databases.put(dbFile, db);
        return db;
    }
}
