/*
 * Immutable three-string item set once in the constructor; the getters return id, image and name
 * as given, null included.
 */
package com.selrevan.carsj.model;

/**
 * 横向列表项: 车友圈话题标签 (id、图片、名称), 金币明细也借用这三个字段
 */
public class BicycleRidersHItemModel {
    private String id;
    private String mImg;
    private String mName;

    public BicycleRidersHItemModel(String id, String mImg, String mName) {
        this.id = id;
        this.mImg = mImg;
        this.mName = mName;
    }

    public String getId() {
        return id;
    }

    public String getmImg() {
        return mImg;
    }

    public String getmName() {
        return mName;
    }
}
