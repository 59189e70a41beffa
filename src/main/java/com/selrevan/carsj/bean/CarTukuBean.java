/*
 * Immutable holder of one library picture's id, image URL and title, set once in the constructor
 * and read through getters.
 */
package com.selrevan.carsj.bean;

/**
 * 车图库的一张图: id、图片地址、标题
 */
public class CarTukuBean {
    private String id;
    private String imageUrl;
    private String titleString;

    public CarTukuBean(String id, String imageUrl, String titleString) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.titleString = titleString;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitleString() {
        return titleString;
    }
}
