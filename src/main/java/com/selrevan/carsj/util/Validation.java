package com.selrevan.carsj.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Validation {
    /** null、空白或 "null" 都算空 */
    public static boolean StrisNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /** str 整体匹配正则 regex */
    public static boolean Regular(String str, String regex) {
        return str != null && Pattern.matches(regex, str);
    }

    /** 大陆手机号: 1 开头, 第二位 3-9, 共 11 位 */
    public static boolean isChinaPhoneLegal(String str) {
        return Regular(str, "^1[3-9]\\d{9}$");
    }

    /** 11 位数字的手机号 */
    public static boolean isMobile(String str) {
        return Regular(str, "^1\\d{10}$");
    }
}
