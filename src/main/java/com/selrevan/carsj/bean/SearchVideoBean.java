/*
 * Holds one video entry as eight public strings: VideoId, VideoTitle, MainImg, VideoUrl, NickName,
 * account, Remark and PlayCount. They are set together by the constructor and reachable directly
 * or through getters and setters.
 */
package com.selrevan.carsj.bean;

public class SearchVideoBean {
    public String VideoId;
    public String VideoTitle;
    public String MainImg;
    public String VideoUrl;
    public String NickName;
    public String account;
    public String Remark;
    /**
     * The play count is text, so callers must parse it before any numeric comparison; a malformed
     * value is not caught here.
     */
    public String PlayCount;

    /**
     * Only account needs this on assignment, because its parameter has exactly the field's name.
     * The other parameters differ from their fields in letter case, so their bare names already
     * refer to the fields.
     */
    public SearchVideoBean(String videoId, String videoTitle, String mainImg, String videoUrl, String nickName, String account, String remark, String playCount) {
        VideoId = videoId;
        VideoTitle = videoTitle;
        MainImg = mainImg;
        VideoUrl = videoUrl;
        NickName = nickName;
        this.account = account;
        Remark = remark;
        PlayCount = playCount;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public String getMainImg() {
        return MainImg;
    }

    public void setMainImg(String mainImg) {
        MainImg = mainImg;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPlayCount() {
        return PlayCount;
    }

    public void setPlayCount(String playCount) {
        PlayCount = playCount;
    }
}
