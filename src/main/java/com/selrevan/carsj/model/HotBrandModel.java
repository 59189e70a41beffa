/*
 * Immutable brand entry whose id, name and image are fixed by the constructor and only read back.
 */
package com.selrevan.carsj.model;

/**
 * 热门品牌 (BrandId、BrandName、BrandImg)
 */
public class HotBrandModel {
    private String id;
    private String name;
    private String img;

    public HotBrandModel(String id, String name, String img) {
        this.id = id;
        this.name = name;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
