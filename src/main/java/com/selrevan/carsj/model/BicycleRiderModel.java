/*
 * Carries one post's display data: thumbnail with its width and height, title, author avatar and
 * nickname, praise count, thread and user ids, tag and thread type. It also carries optional flags
 * that the different constructors fill. Every value stays as text, numbers included, so any
 * arithmetic or layout sizing needs the caller to parse it first. Each field is public and also
 * has a getter and setter, so both routes read and write the same storage.
 */
package com.selrevan.carsj.model;

public class BicycleRiderModel {
    public String ThumbImgUrl;
    public String Title;
    public String HeadImgUrl;
    public String NickName;
    public String PraiseNum;
    public String ThreadId;
    public String UserId;
    public String ThumbImgUrl_Width;
    public String ThumbImgUrl_Height;
    public String Tag;
    public String ThreadType;
    /**
     * Text value set only by the constructor whose last argument is a String and by setIsRed;
     * every other constructor leaves it null.
     */
    public String isRed;
    /**
     * Primitive boolean, so the one constructor that doesn't take it (the isRed variant) leaves it
     * false rather than null.
     */
    public boolean isXuan;
    /**
     * Assigned only by the thirteen-argument constructor or by setFocusId; otherwise null.
     */
    public String FocusId;
    /**
     * Status and StatusWord are filled only by the fourteen-argument constructor; the other
     * constructors leave both null until the setters run.
     */
    public String Status;
    public String StatusWord;

    /**
     * Fullest constructor: sets the eleven shared fields plus isXuan, Status and StatusWord, but
     * not isRed or FocusId.
     */
    public BicycleRiderModel(String thumbImgUrl, String title, String headImgUrl, String nickName, String praiseNum, String threadId, String userId, String thumbImgUrl_Width, String thumbImgUrl_Height, String tag, String threadType, boolean isXuan, String status, String statusWord) {
        ThumbImgUrl = thumbImgUrl;
        Title = title;
        HeadImgUrl = headImgUrl;
        NickName = nickName;
        PraiseNum = praiseNum;
        ThreadId = threadId;
        UserId = userId;
        ThumbImgUrl_Width = thumbImgUrl_Width;
        ThumbImgUrl_Height = thumbImgUrl_Height;
        Tag = tag;
        ThreadType = threadType;
        this.isXuan = isXuan;
        Status = status;
        StatusWord = statusWord;
    }
    /**
     * Sets the eleven shared fields and isRed, leaving isXuan false and FocusId, Status and
     * StatusWord null. The compiler picks this overload over the other twelve-argument one when
     * the twelfth argument is a String rather than a boolean.
     */
    public BicycleRiderModel(String thumbImgUrl, String title, String headImgUrl, String nickName, String praiseNum, String threadId, String userId, String thumbImgUrl_Width, String thumbImgUrl_Height, String tag, String threadType,String isRed) {
        ThumbImgUrl = thumbImgUrl;
        Title = title;
        HeadImgUrl = headImgUrl;
        NickName = nickName;
        PraiseNum = praiseNum;
        ThreadId = threadId;
        UserId = userId;
        ThumbImgUrl_Width = thumbImgUrl_Width;
        ThumbImgUrl_Height = thumbImgUrl_Height;
        Tag = tag;
        ThreadType = threadType;
        this.isRed =isRed;
    }

    /**
     * Twelve-argument variant with a boolean last argument: sets the shared fields plus isXuan
     * only.
     */
    public BicycleRiderModel(String thumbImgUrl, String title, String headImgUrl, String nickName, String praiseNum, String threadId, String userId, String thumbImgUrl_Width, String thumbImgUrl_Height, String tag, String threadType, boolean isXuan) {
        ThumbImgUrl = thumbImgUrl;
        Title = title;
        HeadImgUrl = headImgUrl;
        NickName = nickName;
        PraiseNum = praiseNum;
        ThreadId = threadId;
        UserId = userId;
        ThumbImgUrl_Width = thumbImgUrl_Width;
        ThumbImgUrl_Height = thumbImgUrl_Height;
        Tag = tag;
        ThreadType = threadType;
        this.isXuan = isXuan;
    }

    /**
     * Like the boolean twelve-argument variant, but also stores focusId.
     */
    public BicycleRiderModel(String thumbImgUrl, String title, String headImgUrl, String nickName, String praiseNum, String threadId, String userId, String thumbImgUrl_Width, String thumbImgUrl_Height, String tag, String threadType, boolean isXuan, String focusId) {
        ThumbImgUrl = thumbImgUrl;
        Title = title;
        HeadImgUrl = headImgUrl;
        NickName = nickName;
        PraiseNum = praiseNum;
        ThreadId = threadId;
        UserId = userId;
        ThumbImgUrl_Width = thumbImgUrl_Width;
        ThumbImgUrl_Height = thumbImgUrl_Height;
        Tag = tag;
        ThreadType = threadType;
        this.isXuan = isXuan;
        FocusId = focusId;

    }


    public String getIsRed() {
        return isRed;
    }

    public void setIsRed(String isRed) {
        this.isRed = isRed;
    }

    public String getThumbImgUrl() {
        return ThumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        ThumbImgUrl = thumbImgUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getPraiseNum() {
        return PraiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        PraiseNum = praiseNum;
    }

    public String getThreadId() {
        return ThreadId;
    }

    public void setThreadId(String threadId) {
        ThreadId = threadId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getThumbImgUrl_Width() {
        return ThumbImgUrl_Width;
    }

    public void setThumbImgUrl_Width(String thumbImgUrl_Width) {
        ThumbImgUrl_Width = thumbImgUrl_Width;
    }

    public String getThumbImgUrl_Height() {
        return ThumbImgUrl_Height;
    }

    public void setThumbImgUrl_Height(String thumbImgUrl_Height) {
        ThumbImgUrl_Height = thumbImgUrl_Height;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getThreadType() {
        return ThreadType;
    }

    public void setThreadType(String threadType) {
        ThreadType = threadType;
    }

    /**
     * Getter has the same name as the public field; Java lets a method and a field share a name,
     * so both stay reachable.
     */
    public boolean isXuan() {
        return isXuan;
    }

    /**
     * Setter drops the is prefix from the field name, following the usual bean naming for boolean
     * properties.
     */
    public void setXuan(boolean xuan) {
        isXuan = xuan;
    }

    public String getFocusId() {
        return FocusId;
    }

    public void setFocusId(String focusId) {
        FocusId = focusId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusWord() {
        return StatusWord;
    }

    public void setStatusWord(String statusWord) {
        StatusWord = statusWord;
    }
}
