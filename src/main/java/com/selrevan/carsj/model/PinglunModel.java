/*
 * Immutable video comment record filled in one constructor call.
 */
package com.selrevan.carsj.model;

/**
 * 视频评论
 */
public class PinglunModel {
    private String userId;
    private String content;
    private String createDate;
    private String headIcon;
    private String nickName;
    private String account;

    /**
     * All six parameters are Strings, so a swapped argument still compiles; keep the order userId,
     * content, createDate, headIcon, nickName, account.
     */
    public PinglunModel(String userId, String content, String createDate, String headIcon, String nickName, String account) {
        this.userId = userId;
        this.content = content;
        this.createDate = createDate;
        this.headIcon = headIcon;
        this.nickName = nickName;
        this.account = account;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getNickName() {
        return nickName;
    }
}
