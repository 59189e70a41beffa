/*
 * Holds one series entry as ten strings and implements Serializable. The values are set together
 * by the single constructor and then read or changed through getters and setters. The
 * package-private fields can also be reached directly from the same package. toString lists all
 * ten fields, quoted.
 */
package com.selrevan.carsj.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and data serialized before the change then fails to
 * deserialize with an InvalidClassException.
 */
public class PingPaiModelItem implements Serializable {

    /**
     * Every field is a String, which is itself serializable, so the whole object can be written
     * with default Java serialization.
     */
    String SeriesName;
    String FullPath_100x75;
    String SeriesId;
    String ImgCount;
    String MainImg;
    String strDisplacement;
    String StrLevel;
    String StrPrice;
    String BrandName;
    String FullPath_160x120;

    @Override
    public String toString() {
        return "PingPaiModelItem{" +
                "SeriesName='" + SeriesName + '\'' +
                ", FullPath_100x75='" + FullPath_100x75 + '\'' +
                ", SeriesId='" + SeriesId + '\'' +
                ", ImgCount='" + ImgCount + '\'' +
                ", MainImg='" + MainImg + '\'' +
                ", strDisplacement='" + strDisplacement + '\'' +
                ", StrLevel='" + StrLevel + '\'' +
                ", StrPrice='" + StrPrice + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", FullPath_160x120='" + FullPath_160x120 + '\'' +
                '}';
    }

    /**
     * The parameter order here is seriesName, fullPath_100x75, seriesId, which is not the order
     * CarDetailModel's constructor uses for the same values. All are strings, so mixing up the two
     * orders still compiles and silently stores an image path as an id.
     */
    public PingPaiModelItem(String seriesName, String fullPath_100x75, String seriesId, String imgCount, String mainImg, String strDisplacement, String strLevel, String strPrice, String brandName, String fullPath_160x120) {
        SeriesName = seriesName;
        FullPath_100x75 = fullPath_100x75;
        SeriesId = seriesId;
        ImgCount = imgCount;
        MainImg = mainImg;
        this.strDisplacement = strDisplacement;
        StrLevel = strLevel;
        StrPrice = strPrice;
        BrandName = brandName;
        FullPath_160x120 = fullPath_160x120;
    }

    public String getFullPath_160x120() {
        return FullPath_160x120;
    }

    public void setFullPath_160x120(String fullPath_160x120) {
        FullPath_160x120 = fullPath_160x120;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    public String getFullPath_100x75() {
        return FullPath_100x75;
    }

    public void setFullPath_100x75(String fullPath_100x75) {
        FullPath_100x75 = fullPath_100x75;
    }

    public String getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(String seriesId) {
        SeriesId = seriesId;
    }

    public String getImgCount() {
        return ImgCount;
    }

    public void setImgCount(String imgCount) {
        ImgCount = imgCount;
    }

    public String getMainImg() {
        return MainImg;
    }

    public void setMainImg(String mainImg) {
        MainImg = mainImg;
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

    public void setStrLevel(String strLevel) {
        StrLevel = strLevel;
    }

    public String getStrPrice() {
        return StrPrice;
    }

    public void setStrPrice(String strPrice) {
        StrPrice = strPrice;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }
}
