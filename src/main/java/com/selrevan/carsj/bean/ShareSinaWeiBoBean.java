/*
 * Holds the user id, nickname and avatar of a third-party login; with no setters or constructor,
 * the fields stay null unless reflection fills them.
 */
package com.selrevan.carsj.bean;

/**
 * 三方登录返回的用户信息 (Gson 按 PlatformDb.exportData() 的键解析)
 */
public class ShareSinaWeiBoBean {
    private String userID;
    private String nickname;
    private String icon;

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }
}
