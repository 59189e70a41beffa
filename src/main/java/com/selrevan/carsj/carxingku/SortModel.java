/*
 * Mutable brand row whose four fields start null and are set one by one; sortLetters is the value
 * the carxingku PinyinComparator compares when the list is sorted.
 */
package com.selrevan.carsj.carxingku;

/**
 * 品牌列表项: id、名称、图标、首字母
 */
public class SortModel {
    private String id;
    private String name;
    private String imgsrc;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
