/*
 * Holds a user's profile: account, nickname, avatar, video, fan and follow counts, birthday,
 * gender, region and description. No constructor is declared, so Java supplies a no-argument one.
 * Every field is null until its setter runs or the public field is assigned. The class implements
 * Serializable and has only String fields, so default serialization can write the whole object.
 */
package com.selrevan.carsj.model;

import java.io.Serializable;

public class MineInfo implements Serializable {

    public String Account;
    public String NickName;
    public String HeadIcon;
    public String VideoCount;
    public String FansCount;
    public String followCount;
    public String Birthday;
    public String Gender;
    public String Region;
    public String Description;

    public String getAccount() {
        return Account;
    }

    /**
     * The parameter has exactly the field's name, so this. is required. Without it the assignment
     * would write the parameter to itself and leave the field null.
     */
    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHeadIcon() {
        return HeadIcon;
    }

    public void setHeadIcon(String HeadIcon) {
        this.HeadIcon = HeadIcon;
    }

    public String getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(String VideoCount) {
        this.VideoCount = VideoCount;
    }

    public String getFansCount() {
        return FansCount;
    }

    public void setFansCount(String FansCount) {
        this.FansCount = FansCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
