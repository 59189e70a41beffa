/*
 * Holds the same eighteen video values as the longer VideoList constructor, in the same parameter
 * order, but every field name begins with a capital letter. There is only one constructor, so
 * CollectId always comes from the caller's argument. Each getter and setter reads or writes one
 * field directly, with no conversion or check. No toString is declared, so printing an instance
 * shows only the class name and hash code from Object.
 */
package com.selrevan.carsj.model;

import java.io.Serializable;

/**
 * Like VideoList, it declares no serialVersionUID, so the runtime derives one from the class
 * shape, and any change to the members alters it.
 */
public class VideoList2  implements Serializable {
    public String VideoId;
    public String UserId;
    public String VideoTitle;
    public String MainImg;
    public String VideoUrl;
    public String CreateDate;
    public String CommentCount;
    public String LabelNames;
    public String HeadIcon;
    public String NickName;
    public String Account;
    public String Remark;
    public String UpCount;
    public String IsUp;
    public String VideoTime;
    public String PlayCount;
    public String IsFollow;
    public String CollectId;

    /**
     * All eighteen parameters are String and are copied to fields in order; swapping two arguments
     * still compiles and stores each value under the wrong field.
     */
    public VideoList2(String videoId, String userId, String videoTitle, String mainImg, String videoUrl, String createDate, String commentCount, String labelNames, String headIcon, String nickName, String account, String remark, String upCount, String isUp, String videoTime, String playCount, String isFollow, String collectId) {
        VideoId = videoId;
        UserId = userId;
        VideoTitle = videoTitle;
        MainImg = mainImg;
        VideoUrl = videoUrl;
        CreateDate = createDate;
        CommentCount = commentCount;
        LabelNames = labelNames;
        HeadIcon = headIcon;
        NickName = nickName;
        Account = account;
        Remark = remark;
        UpCount = upCount;
        IsUp = isUp;
        VideoTime = videoTime;
        PlayCount = playCount;
        IsFollow = isFollow;
        CollectId = collectId;
    }

    /**
     * Getters return the stored reference, so a field that was never set keeps whatever the
     * constructor received, including null.
     */
    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public String getLabelNames() {
        return LabelNames;
    }

    public void setLabelNames(String labelNames) {
        LabelNames = labelNames;
    }

    public String getHeadIcon() {
        return HeadIcon;
    }

    public void setHeadIcon(String headIcon) {
        HeadIcon = headIcon;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getUpCount() {
        return UpCount;
    }

    public void setUpCount(String upCount) {
        UpCount = upCount;
    }

    public String getIsUp() {
        return IsUp;
    }

    public void setIsUp(String isUp) {
        IsUp = isUp;
    }

    /**
     * VideoTime is text, and this class imposes no unit or format, so converting it to a number
     * belongs to the caller.
     */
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

    public String getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(String isFollow) {
        IsFollow = isFollow;
    }

    public String getCollectId() {
        return CollectId;
    }

    public void setCollectId(String collectId) {
        CollectId = collectId;
    }

}
