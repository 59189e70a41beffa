/*
 * Holds nine strings: Account, CreateDate, HeadIcon, MainImg, NickName, TargetId, UserId, Content
 * and ContentType. All are supplied at once by the only constructor. They are then read or
 * replaced through getters and setters, or directly from within the package.
 */
package com.selrevan.carsj.bean;

public class MineZanBean {

    String Account;
    /**
     * The date is kept as text, and nothing here parses or checks it, so callers that sort or
     * compare by date must parse it themselves.
     */
    String CreateDate;
    String HeadIcon;
    String MainImg;
    String NickName;
    String TargetId;
    String UserId;
    String Content;
    /**
     * ContentType is also plain text, with no fixed set of values enforced here, so every reader
     * must handle values it does not expect.
     */
    String ContentType;

    /**
     * Takes nine String parameters in field order, so the compiler cannot catch two of them being
     * swapped, such as userId and targetId.
     */
    public MineZanBean(String account, String createDate, String headIcon, String mainImg, String nickName, String targetId, String userId, String content, String contentType) {
        Account = account;
        CreateDate = createDate;
        HeadIcon = headIcon;
        MainImg = mainImg;
        NickName = nickName;
        TargetId = targetId;
        UserId = userId;
        Content = content;
        ContentType = contentType;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getHeadIcon() {
        return HeadIcon;
    }

    public void setHeadIcon(String headIcon) {
        HeadIcon = headIcon;
    }

    public String getMainImg() {
        return MainImg;
    }

    public void setMainImg(String mainImg) {
        MainImg = mainImg;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getTargetId() {
        return TargetId;
    }

    public void setTargetId(String targetId) {
        TargetId = targetId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }
}
