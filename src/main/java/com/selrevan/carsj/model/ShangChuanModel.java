/*
 * Holds an id, an image, a description, an old URL and an isWang value as strings. They are set
 * through one of two constructors and changed through setters.
 */
package com.selrevan.carsj.model;

public class ShangChuanModel {
    private String id;
    private String img;
    private String desc;
    private String oldUrl;
    private String isWang;

    /**
     * The four-argument form leaves isWang null. Use the five-argument form or setIsWang when that
     * value is needed, since nothing else assigns it.
     */
    public ShangChuanModel(String id, String img, String desc, String oldUrl) {
        this.id = id;
        this.img = img;
        this.desc = desc;
        this.oldUrl = oldUrl;
    }

    public ShangChuanModel(String id, String img, String desc, String oldUrl, String isWang) {
        this.id = id;
        this.img = img;
        this.desc = desc;
        this.oldUrl = oldUrl;
        this.isWang = isWang;
    }

    public String getId() {
        return id;
    }

    /**
     * Each setter uses this. because its parameter shadows the field of the same name.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOldUrl() {
        return oldUrl;
    }

    public void setOldUrl(String oldUrl) {
        this.oldUrl = oldUrl;
    }

    public String getIsWang() {
        return isWang;
    }

    public void setIsWang(String isWang) {
        this.isWang = isWang;
    }
}
