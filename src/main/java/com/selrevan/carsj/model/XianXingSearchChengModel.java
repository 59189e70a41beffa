/*
 * Immutable city entry pairing a display name with its index letter, both fixed by the
 * constructor.
 */
package com.selrevan.carsj.model;

/**
 * 限行查询的城市: 名称及首字母
 */
public class XianXingSearchChengModel {
    private String name;
    private String sortLetters;

    public XianXingSearchChengModel(String name, String sortLetters) {
        this.name = name;
        this.sortLetters = sortLetters;
    }

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
