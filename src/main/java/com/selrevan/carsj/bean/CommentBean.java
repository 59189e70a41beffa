/*
 * Carries one comment as ten strings: userId, iconImage, titleString, commentString, timeString,
 * the IsCommented and IsUp flags, UpCount, CommentId and videoId. Every value is given at
 * construction and can later be changed through setters. The fields have package access, so other
 * classes in this package can also read and write them directly. toString renders all ten fields
 * for logging.
 */
package com.selrevan.carsj.bean;

public class CommentBean {
    String userId;
    String iconImage;
    String  titleString;
    String  commentString;
    String  timeString;
    /**
     * The two flags and the count are kept as strings rather than booleans or numbers, so callers
     * must compare or parse them themselves; nothing here checks their format.
     */
    String IsCommented;
    String IsUp;
    String UpCount;
    String CommentId;
    String videoId;

    /**
     * Takes ten String parameters in field order, so a swapped pair such as commentId and videoId
     * compiles silently and is stored as given.
     */
    public CommentBean(String userId, String iconImage, String titleString, String commentString, String timeString, String isCommented, String isUp, String upCount, String commentId, String videoId) {
        this.userId = userId;
        this.iconImage = iconImage;
        this.titleString = titleString;
        this.commentString = commentString;
        this.timeString = timeString;
        IsCommented = isCommented;
        IsUp = isUp;
        UpCount = upCount;
        CommentId = commentId;
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as the word null between
        // the quotes.
        return "CommentBean{" +
                "userId='" + userId + '\'' +
                ", iconImage='" + iconImage + '\'' +
                ", titleString='" + titleString + '\'' +
                ", commentString='" + commentString + '\'' +
                ", timeString='" + timeString + '\'' +
                ", IsCommented='" + IsCommented + '\'' +
                ", IsUp='" + IsUp + '\'' +
                ", UpCount='" + UpCount + '\'' +
                ", CommentId='" + CommentId + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCommentId() {
        return CommentId;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }

    public String getIsCommented() {
        return IsCommented;
    }

    public void setIsCommented(String isCommented) {
        IsCommented = isCommented;
    }

    public String getIsUp() {
        return IsUp;
    }

    public void setIsUp(String isUp) {
        IsUp = isUp;
    }

    public String getUpCount() {
        return UpCount;
    }

    public void setUpCount(String upCount) {
        UpCount = upCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public String getCommentString() {
        return commentString;
    }

    public void setCommentString(String commentString) {
        this.commentString = commentString;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
