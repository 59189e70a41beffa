/*
 * Keeps one file per key under an ACache folder in the app's cache directory. Each file is named
 * by the key's hashCode. get builds a new instance on every call and makes sure the folder exists.
 * put and getAsObject log failures and swallow them instead of throwing.
 */
package com.selrevan.carsj.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存: 每个 key 一个文件, 存放序列化后的对象 (缓存目录下的 ACache 目录)
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The file name is the key's String.hashCode in decimal, so the key "a" maps to file 97. A
        // null key throws.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        // The value is serialized fully into memory before the file is opened. A value that fails
        // to serialize therefore leaves any existing file for that key untouched.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
            out.flush();
            try (FileOutputStream fos = new FileOutputStream(file(key))) {
                bytes.writeTo(fos);
            }
        } catch (Exception e) {
            L.e("ACache", "put " + key + ": " + e);
        }
    }

    /** 没有或读取失败时返回 null */
    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            L.e("ACache", "get " + key + ": " + e);
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }

    public void clear() {
        // listFiles gives null when the folder is missing or cannot be read, and then nothing is
        // deleted.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
