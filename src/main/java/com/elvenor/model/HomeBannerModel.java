/*
 * Describes one home banner entry and classifies it by AdType.
 */
package com.elvenor.model;

public class HomeBannerModel {
    public String ImgPath;//图片地址
    public String NewsTitle;//新闻标题
    public String NewsId;//新闻ID
    public String AdType;//广告类型
    public String LinkUrl;
    public String LinkUrl2;//H5地址
    public String Description;//描述
    public String SlotId;//广告ID
    public String ShareH5Adress;//H5地址
    public String VideoUrl;

    /**
     * The three checks are mutually exclusive: "3" or "4" is an ad, "1" is a video, "2" is news,
     * and any other value, null included, matches none.
     */
    public boolean isAd() {
        return "3".equals(AdType) || "4".equals(AdType);
    }

    public boolean isVideo(){
        return "1".equals(AdType);
    }

    public boolean isNews(){
        return "2".equals(AdType);
    }
}
