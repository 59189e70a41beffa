/*
 * Orders SortModel entries by passing both sort-letter strings to the shared util comparator's
 * compareLetters.
 */
package com.selrevan.carsj.carxingku;

import java.util.Comparator;

/**
 * 按首字母排序品牌: "@" 在最前, "#" 在最后
 */
public class PinyinComparator implements Comparator<SortModel> {
    public int compare(SortModel o1, SortModel o2) {
        return com.selrevan.carsj.util.PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
