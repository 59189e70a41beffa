/*
 * Immutable pair of a picture's id and image URL, fixed at construction.
 */
package com.selrevan.carsj.bean;

/**
 * 某车系的一张图片: id、图片地址
 */
public class MouCarPhotoBean {
    private String id;
    private String imageUrl;

    public MouCarPhotoBean(String id, String imageUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
