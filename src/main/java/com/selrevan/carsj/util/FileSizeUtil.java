/*
 * Measures a file, or a whole directory tree summed recursively, in bytes, then scales the total
 * down by 1024 per unit step. A null path counts as 0.
 */
package com.selrevan.carsj.util;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {
    /** sizeType: 1 B, 2 KB, 3 MB, 4 GB (向下取整); 路径不存在时为 0 */
    public static long getFileOrFilesSize(String filePath, int sizeType) {
        long size = filePath == null ? 0 : getSize(new File(filePath));
        // Divides once for each step above 1, so a sizeType of 1 or lower keeps bytes. For
        // example, 5000 bytes with sizeType 2 gives 4, because integer division drops the
        // fraction.
        for (int i = 1; i < sizeType; i++) {
            size /= 1024;
        }
        return size;
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }
}
