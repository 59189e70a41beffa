/*
 * Orders city models by their sort letter: "@" comes before all others, "#" after all others, and
 * the rest compare as plain strings.
 */
package com.selrevan.carsj.util;

import com.selrevan.carsj.model.XianXingSearchChengModel;

import java.util.Comparator;

/**
 * 按首字母排序城市: "@" 在最前, "#" 在最后
 */
public class PinyinComparator implements Comparator<XianXingSearchChengModel> {
    public int compare(XianXingSearchChengModel o1, XianXingSearchChengModel o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    public static int compareLetters(String a, String b) {
        // Equality is checked first, so comparing "@" with "@" gives 0 rather than -1.
        if (a.equals(b)) {
            return 0;
        } else if (a.equals("@") || b.equals("#")) {
            return -1;
        } else if (a.equals("#") || b.equals("@")) {
            return 1;
        }
        return a.compareTo(b);
    }
}
