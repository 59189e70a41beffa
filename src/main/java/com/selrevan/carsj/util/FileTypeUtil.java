/*
 * Recognizes a few image formats by turning the first bytes of a file into uppercase hex and
 * comparing that text with the prefixes in TYPES. isImgType is true whenever getFileType returns a
 * non-empty name.
 */
package com.selrevan.carsj.util;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 按文件头判断文件类型
 */
public class FileTypeUtil {
    /**
     * Pairs of hex prefix and type name, checked in order. The first prefix the header text starts
     * with decides the result.
     */
    private static final String[][] TYPES = {
            {"FFD8FF", "jpg"}, {"89504E47", "png"}, {"47494638", "gif"},
            {"49492A00", "tif"}, {"4D4D002A", "tif"}, {"424D", "bmp"}};

    /** jpg/png/gif/tif/bmp; 不认识或读不到时返回 "" */
    public static String getFileType(String filePath) {
        if (filePath == null) {
            return "";
        }
        byte[] head = new byte[4];
        int n;
        try (InputStream in = new FileInputStream(filePath)) {
            // read can return fewer than 4 bytes, or -1 for an empty file. Only the n bytes read
            // are converted, so an empty file leaves the hex text empty and nothing matches.
            n = in.read(head);
        } catch (Exception e) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < n; i++) {
            hex.append(String.format("%02X", head[i]));
        }
        for (String[] type : TYPES) {
            if (hex.toString().startsWith(type[0])) {
                return type[1];
            }
        }
        return "";
    }

    public static boolean isImgType(String filePath) {
        return getFileType(filePath).length() > 0;
    }
}
