/*
 * Immutable private-letter record: all five strings are set once in the constructor and only read
 * afterwards, so a change means building a new object.
 */
package com.selrevan.carsj.bean;

/**
 * 私信: 发信人 id、头像、昵称, 内容, 时间
 */
public class PrivateLetterBean {
    /**
     * The sender's fields come first, then content and time, in the constructor's argument order.
     */
    private String userId;
    private String userIcon;
    private String userNickName;
    private String userContent;
    private String userTime;

    public PrivateLetterBean(String userId, String userIcon, String userNickName, String userContent, String userTime) {
        this.userId = userId;
        this.userIcon = userIcon;
        this.userNickName = userNickName;
        this.userContent = userContent;
        this.userTime = userTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserContent() {
        return userContent;
    }

    public String getUserTime() {
        return userTime;
    }
}
