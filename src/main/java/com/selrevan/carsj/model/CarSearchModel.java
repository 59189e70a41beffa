/*
 * Holds one brand's name, id and image string, set together by the constructor. Public fields and
 * getters and setters give two routes to the same values, and nothing is checked or converted.
 */
package com.selrevan.carsj.model;

public class CarSearchModel {
    public String BrandName;
    public String BrandId;
    public String BrandImg;

    public CarSearchModel(String brandName, String brandId, String brandImg) {
        BrandName = brandName;
        BrandId = brandId;
        BrandImg = brandImg;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getBrandImg() {
        return BrandImg;
    }

    public void setBrandImg(String brandImg) {
        BrandImg = brandImg;
    }
}
