/*
 * Holds one entry of eight strings: ImgPath, AdType, ToId, VideoUrl, NewsTitle, Description,
 * ShareH5Adress and SlotId. All eight are set together by the single constructor. They are
 * reachable through getters and setters, or directly from this package through the package-private
 * fields.
 */
package com.selrevan.carsj.bean;

public class LunboModel {
    String ImgPath;
    String AdType;
    String ToId;
    String VideoUrl;
    String NewsTitle;
    String Description;
    String ShareH5Adress;
    String SlotId;

    /**
     * There is no no-argument constructor, so every instance starts with all eight values
     * supplied. None of them is validated, and nulls are kept as given.
     */
    public LunboModel(String imgPath, String adType, String toId, String videoUrl, String newsTitle, String description, String shareH5Adress, String slotId) {
        ImgPath = imgPath;
        AdType = adType;
        ToId = toId;
        VideoUrl = videoUrl;
        NewsTitle = newsTitle;
        Description = description;
        ShareH5Adress = shareH5Adress;
        SlotId = slotId;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public String getAdType() {
        return AdType;
    }

    public void setAdType(String adType) {
        AdType = adType;
    }

    public String getToId() {
        return ToId;
    }

    public void setToId(String toId) {
        ToId = toId;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getShareH5Adress() {
        return ShareH5Adress;
    }

    public void setShareH5Adress(String shareH5Adress) {
        ShareH5Adress = shareH5Adress;
    }

    public String getSlotId() {
        return SlotId;
    }

    public void setSlotId(String slotId) {
        SlotId = slotId;
    }
}
