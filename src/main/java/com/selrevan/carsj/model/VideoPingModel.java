/*
 * Carries four String values for one entry, each public and also reachable through a getter and
 * setter, all set together by the only constructor.
 */
package com.selrevan.carsj.model;

import java.io.Serializable;

public class VideoPingModel implements Serializable {

    public String NickName;
    public String HeadImg;
    public String AddTime;
    public String CContent;

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, for example AddTime='null';
        // quotes inside values are not escaped.
        return "VideoPingModel{" +
                "NickName='" + NickName + '\'' +
                ", HeadImg='" + HeadImg + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", CContent='" + CContent + '\'' +
                '}';
    }

    public VideoPingModel(String nickName, String headImg, String addTime, String cContent) {
        NickName = nickName;
        HeadImg = headImg;
        AddTime = addTime;
        CContent = cContent;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getCContent() {
        return CContent;
    }

    /**
     * This parameter shares the field's exact name, so this. is needed here, unlike in the other
     * setters.
     */
    public void setCContent(String CContent) {
        this.CContent = CContent;
    }

}
