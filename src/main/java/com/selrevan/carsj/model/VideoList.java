/*
 * Carries one video entry as eighteen public String fields with matching getters and setters,
 * filled by one of two constructors that differ only in whether CollectId is given. Because these
 * fields have no initializers, the shorter constructor leaves CollectId null. toString prints
 * every field, which makes a whole entry readable in logs. Counts and flags are kept as text, so
 * nothing here parses or checks them.
 */
package com.selrevan.carsj.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping members changes that number, and earlier serialized entries then fail to
 * load.
 */
public class VideoList  implements Serializable {
    public String videoId;
    public String userId;
    public String videoTitle;
    public String mainImg;
    public String videoUrl;
    public String createDate;
    public String commentCount;
    public String labelNames;
    public String headIcon;
    public String nickName;
    public String account;
    public String remark;
    public String upCount;
    public String isUp;
    /**
     * From VideoTime on, field names start with a capital letter, while those above do not; code
     * that reads fields by name instead of through the getters must use this exact case.
     */
    public String VideoTime;

    public String PlayCount;
    public String IsFollow;
    public String CollectId;

    /**
     * Takes seventeen values and leaves CollectId at its default null, so getCollectId returns
     * null for entries built this way until setCollectId is called.
     */
    public VideoList(String videoId, String userId, String videoTitle, String mainImg, String videoUrl, String createDate, String commentCount, String labelNames, String headIcon, String nickName, String account, String remark, String upCount, String isUp, String videoTime, String playCount, String isFollow) {
        this.videoId = videoId;
        this.userId = userId;
        this.videoTitle = videoTitle;
        this.mainImg = mainImg;
        this.videoUrl = videoUrl;
        this.createDate = createDate;
        this.commentCount = commentCount;
        this.labelNames = labelNames;
        this.headIcon = headIcon;
        this.nickName = nickName;
        this.account = account;
        this.remark = remark;
        this.upCount = upCount;
        this.isUp = isUp;
        VideoTime = videoTime;
        PlayCount = playCount;
        IsFollow = isFollow;
    }

    /**
     * Same as the shorter constructor, plus collectId as the last argument; all parameters are
     * String, so the order must match exactly or values such as upCount and isUp trade places
     * unnoticed.
     */
    public VideoList(String videoId, String userId, String videoTitle, String mainImg, String videoUrl, String createDate, String commentCount, String labelNames, String headIcon, String nickName, String account, String remark, String upCount, String isUp, String videoTime, String playCount, String isFollow, String collectId) {
        this.videoId = videoId;
        this.userId = userId;
        this.videoTitle = videoTitle;
        this.mainImg = mainImg;
        this.videoUrl = videoUrl;
        this.createDate = createDate;
        this.commentCount = commentCount;
        this.labelNames = labelNames;
        this.headIcon = headIcon;
        this.nickName = nickName;
        this.account = account;
        this.remark = remark;
        this.upCount = upCount;
        this.isUp = isUp;
        VideoTime = videoTime;
        PlayCount = playCount;
        IsFollow = isFollow;
        CollectId = collectId;
    }

    @Override
    public String toString() {
        // Concatenation turns a null field into the text null, and each value is wrapped in single
        // quotes without escaping, so videoId "7" with no CollectId prints videoId='7' and ends
        // with CollectId='null'.
        return "VideoList{" +
                "videoId='" + videoId + '\'' +
                ", userId='" + userId + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", mainImg='" + mainImg + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", createDate='" + createDate + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", labelNames='" + labelNames + '\'' +
                ", headIcon='" + headIcon + '\'' +
                ", nickName='" + nickName + '\'' +
                ", account='" + account + '\'' +
                ", remark='" + remark + '\'' +
                ", upCount='" + upCount + '\'' +
                ", isUp='" + isUp + '\'' +
                ", VideoTime='" + VideoTime + '\'' +
                ", PlayCount='" + PlayCount + '\'' +
                ", IsFollow='" + IsFollow + '\'' +
                ", CollectId='" + CollectId + '\'' +
                '}';
    }

    public String getCollectId() {
        return CollectId;
    }

    public void setCollectId(String collectId) {
        CollectId = collectId;
    }

    /**
     * IsFollow and isUp are text, so a caller testing them must compare strings with equals rather
     * than ==.
     */
    public String getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(String isFollow) {
        IsFollow = isFollow;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * upCount, commentCount and PlayCount are text; a caller changing one must parse it, do the
     * arithmetic and store the new text, since no setter does any conversion.
     */
    public String getUpCount() {
        return upCount;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public String getVideoTime() {
        return VideoTime;
    }

    public void setVideoTime(String videoTime) {
        VideoTime = videoTime;
    }

    public String getPlayCount() {
        return PlayCount;
    }

    public void setPlayCount(String playCount) {
        PlayCount = playCount;
    }
}
