/*
 * Carries one advertising item as raw strings and derives three things from it: which image to
 * show, whether it counts as an ad, and where a tap should lead.
 */
package com.elvenor.model;

import com.elvenor.app.data.AppData;

public class AdModel {
    public String AdType;//1广告广告显示 0视频广告显示
    public String CategoryId;//类型ID
    public String ImgCount;
    public String Energy;
    public String EnergyStr;
    public String MainImg;
    public String MaterialName;
    public String MaterialPath;//资源链接
    public String LinkUrl;
    public String MaterialType;//1外联广告  0 或 null 默认跳转车系；6 车辆
    public String SlotId;
    public String SlotName;
    public String StrLevel;
    public String StrPrice;
    public String Miles;
    public String XiaoLiang;
    public String SeriesId;//车系ID
    public String SeriesImg;
    public String SeriesMaxPrice;
    public String SeriesMinPrice;
    public String SeriesName;

    /**
     * Checks MainImg first, then MaterialPath, skipping either when it is null or only whitespace;
     * SeriesImg is returned unchecked, so the result can still be null or blank.
     */
    public String getImageUrl() {
        if (null != MainImg && MainImg.trim().length() > 0)
            return MainImg;
        if (null != MaterialPath && MaterialPath.trim().length() > 0)
            return MaterialPath;
        return SeriesImg;
    }

    public boolean isAd() {
        return AppData.isAdOpen() && "1".equals(AdType);
    }

    //跳转外链
    public boolean isGotoAd() {
        // This and isGotoCar never both return true: MaterialType "1" leads to the link whatever
        // AdType is, and "6" splits on AdType "1" versus "0"; other pairs, such as "6" with a null
        // AdType, make both false.
        return ("1".equals(MaterialType) || ("6".equals(MaterialType) && "1".equals(AdType)));
    }

    //跳转详情
    public boolean isGotoCar() {
        return "6".equals(MaterialType) && "0".equals(AdType);
    }

}
