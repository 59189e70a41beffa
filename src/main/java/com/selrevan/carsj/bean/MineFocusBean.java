/*
 * Holds another user's otherId, otherAccount, otherNickName and otherHeadIcon, plus an IsFollowed
 * flag and an optional Description, all as strings. The two constructors differ only in whether
 * Description is supplied.
 */
package com.selrevan.carsj.bean;

public class MineFocusBean {

    String otherId;
    String otherAccount;
    String otherNickName;
    String otherHeadIcon;
    /**
     * The followed flag is a string, not a boolean, so callers must compare its text themselves.
     */
    String IsFollowed;
    String Description;
    /**
     * Leaves Description null, so code that calls getDescription on an instance built here must
     * handle null or call setDescription first.
     */
    public MineFocusBean(String otherId, String otherAccount, String otherNickName, String otherHeadIcon, String isFollowed) {
        this.otherId = otherId;
        this.otherAccount = otherAccount;
        this.otherNickName = otherNickName;
        this.otherHeadIcon = otherHeadIcon;
        this.IsFollowed = isFollowed;
    }

    /**
     * Sets all six fields. It repeats the assignments of the five-argument constructor instead of
     * calling it, so any field added later must be set in both.
     */
    public MineFocusBean(String otherId, String otherAccount, String otherNickName, String otherHeadIcon, String isFollowed, String description) {
        this.otherId = otherId;
        this.otherAccount = otherAccount;
        this.otherNickName = otherNickName;
        this.otherHeadIcon = otherHeadIcon;
        IsFollowed = isFollowed;
        Description = description;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getOtherAccount() {
        return otherAccount;
    }

    public void setOtherAccount(String otherAccount) {
        this.otherAccount = otherAccount;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public String getOtherHeadIcon() {
        return otherHeadIcon;
    }

    public void setOtherHeadIcon(String otherHeadIcon) {
        this.otherHeadIcon = otherHeadIcon;
    }

    public String getIsFollowed() {
        return IsFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        IsFollowed = isFollowed;
    }
}
