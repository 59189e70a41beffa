/*
 * Holds one car series record as nine text values, all supplied together by the constructor. Each
 * value can then be read or replaced through its getter and setter, or directly, because every
 * field is public. Nothing is checked, parsed or converted, so counts and prices stay exactly as
 * the caller passed them.
 */
package com.selrevan.carsj.bean;

public class CarDetailModel {

    /**
     * The fields are public, so code that writes them directly skips the setters, and any logic
     * later added to a setter will not apply to those writes.
     */
    public String SeriesName;
    public String SeriesId;
    public String FullPath_100x75;
    public String BrandName;
    public String ImgCount;
    public String MainImg;
    public String strDisplacement;
    public String StrLevel;
    public String StrPrice;

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String SeriesName) {
        this.SeriesName = SeriesName;
    }

    public String getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(String SeriesId) {
        this.SeriesId = SeriesId;
    }

    public String getFullPath_100x75() {
        return FullPath_100x75;
    }

    public void setFullPath_100x75(String FullPath_100x75) {
        this.FullPath_100x75 = FullPath_100x75;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getImgCount() {
        return ImgCount;
    }

    public void setImgCount(String ImgCount) {
        this.ImgCount = ImgCount;
    }

    public String getMainImg() {
        return MainImg;
    }

    public void setMainImg(String MainImg) {
        this.MainImg = MainImg;
    }

    public String getStrDisplacement() {
        return strDisplacement;
    }

    public void setStrDisplacement(String strDisplacement) {
        this.strDisplacement = strDisplacement;
    }

    public String getStrLevel() {
        return StrLevel;
    }

    public void setStrLevel(String StrLevel) {
        this.StrLevel = StrLevel;
    }

    public String getStrPrice() {
        return StrPrice;
    }

    public void setStrPrice(String StrPrice) {
        this.StrPrice = StrPrice;
    }

    /**
     * This is the only constructor, so every instance needs all nine values. Every parameter is a
     * String, so passing them in the wrong order still compiles. Each value, null included, is
     * stored as given.
     */
    public CarDetailModel(String seriesName, String seriesId, String fullPath_100x75, String brandName, String imgCount, String mainImg, String strDisplacement, String strLevel, String strPrice) {
        this.SeriesName = seriesName;
        this.SeriesId = seriesId;
        this.FullPath_100x75 = fullPath_100x75;
        this.BrandName = brandName;
        this.ImgCount = imgCount;
        this.MainImg = mainImg;
        this.strDisplacement = strDisplacement;
        this.StrLevel = strLevel;
        this.StrPrice = strPrice;
    }
}
