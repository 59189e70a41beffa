/*
 * Carries brand, series and trim data for a car as strings, and resolves duplicate fields through
 * getters that prefer one field and fall back to another. Equality is defined over four identifier
 * fields, so collections dedupe on identity rather than on display data.
 */
package com.elvenor.model;

import java.io.Serializable;
import java.util.Objects;

public class CarModel implements Serializable {
    public String BrandId;
    public String BrandImg;
    public String BrandFirstLetter;
    public String BrandName;
    public boolean BrandIsHot = false;
    public String CName;
    public String CPrice;
    public String CType;
    public String MaxPrice;
    public String MinPrice;
    public String SeriesName;
    public String SaleCount;//销量
    public String MainImg;
    public String FullPath;
    public String SeriesId;
    public String SeriesImg;
    public String ImgCount;
    public String BrandLogo;
    public String StrPrice;
    public String EnergyStr;//能耗
    public String StrLevel;//集团占比级别
    public String Powers;
    public String Miles;
    public String strBodyStructure;
    public String CDate;
    public String TypeName;
    public String CImg;
    public String isRed;//是否收藏
    public String kuanId;
    public String kuanName;
    public String lowerprice;
    public String marketTime;
    public String SalesCount;//销量
    public String TypeId;
    public String price;
    public boolean isChecked;
    public String group;

    /**
     * Compares the raw BrandId, SeriesId, TypeId and kuanId fields, not getTypeId, so a car with
     * only kuanId set differs from one with only TypeId set, even when they hold the same value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CarModel)) return false;
        CarModel carModel = (CarModel) o;
        return Objects.equals(BrandId, carModel.BrandId) &&
                Objects.equals(SeriesId, carModel.SeriesId) &&
                Objects.equals(TypeId, carModel.TypeId) &&
                Objects.equals(kuanId, carModel.kuanId);
    }

    @Override
    public int hashCode() {

        return Objects.hash(BrandId, SeriesId, TypeId, kuanId);
    }

    /**
     * Falls back from a non-blank StrPrice to a non-blank price, and then to a joined range:
     * MinPrice "10.5" and MaxPrice "20" give "10.5-20", while two nulls give "null-null".
     */
    public String getShowPrice() {
        if (null != StrPrice && StrPrice.trim().length() > 0)
            return StrPrice;
        if (null != price && price.trim().length() > 0)
            return price;
        return MinPrice + "-" + MaxPrice;
    }

    /**
     * Unlike the other getters this one does not trim, so a value of one space still wins over
     * CImg and FullPath.
     */
    public String getSeriesImage() {
        if (null != SeriesImg && SeriesImg.length() > 0)
            return SeriesImg;
        if (null != CImg && CImg.length() > 0)
            return CImg;
        return FullPath;
    }

    /**
     * Prefers a non-blank SaleCount, else returns SalesCount unchecked.
     */
    public String getSaleCount() {
        if (null != SaleCount && SaleCount.trim().length() > 0)
            return SaleCount;
        return SalesCount;
    }

    public boolean isFollow() {
        return "1".equals(isRed);
    }

    public String getTypeName() {
        if (null != kuanName && kuanName.trim().length() > 0)
            return kuanName;
        return TypeName;
    }

    /**
     * A non-blank kuanId wins over TypeId; getTypeName applies the same rule to kuanName and
     * TypeName.
     */
    public String getTypeId() {
        if (null != kuanId && kuanId.trim().length() > 0)
            return kuanId;
        return TypeId;
    }

}
