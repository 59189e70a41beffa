/*
 * Encrypts text with AES in ECB mode with PKCS5 padding, and returns the ciphertext as Base64
 * without line breaks.
 */
package com.selrevan.carsj.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密 (AES/ECB/PKCS5Padding, 结果 Base64)
 */
public class Security {
    /** key 为 16 位字符; 失败时返回空串 */
    public static String encrypt(String input, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // AES needs the key's UTF-8 bytes to be 16, 24 or 32 long. Any other length throws
            // here, is logged, and gives "".
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(input.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            L.e("Security", String.valueOf(e));
            return "";
        }
    }
}
