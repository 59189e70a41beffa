/*
 * Holds one video list entry as 13 public string fields. A single positional constructor sets them
 * all at once, and the class adds getters, setters and a toString that renders every field.
 * Because it is Serializable and holds only Strings, the whole object can be serialized as is.
 */
package com.selrevan.carsj.model;

import java.io.Serializable;

public class ShowVideoListModel implements Serializable {

    /**
     * Public fields can be read or written directly, bypassing the setters. No field is parsed, so
     * values such as OnlineCount and ZanCount stay text.
     */
    public String Id;
    public String StatusStr;
    public String Status;
    public String ImgPc;
    public String RtmpHref;
    public String M3u8Href;
    public String VideoUrl;
    public String StateTime;
    public String EndTime;
    public String OnlineCount;
    public String Remark;
    public String ZanCount;
    public String Title;

    /**
     * Builds one line listing all 13 fields in declaration order, each in single quotes. String
     * concatenation turns a null field into the text null: Id "7" with every other argument null
     * gives ShowVideoListModel{Id='7', StatusStr='null', ... Title='null'}. A field added to the
     * class appears here only if it is also added to this chain.
     */
    @Override
    public String toString() {
        return "ShowVideoListModel{" +
                "Id='" + Id + '\'' +
                ", StatusStr='" + StatusStr + '\'' +
                ", Status='" + Status + '\'' +
                ", ImgPc='" + ImgPc + '\'' +
                ", RtmpHref='" + RtmpHref + '\'' +
                ", M3u8Href='" + M3u8Href + '\'' +
                ", VideoUrl='" + VideoUrl + '\'' +
                ", StateTime='" + StateTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", OnlineCount='" + OnlineCount + '\'' +
                ", Remark='" + Remark + '\'' +
                ", ZanCount='" + ZanCount + '\'' +
                ", Title='" + Title + '\'' +
                '}';
    }

    /**
     * The only constructor, so every instance starts with all 13 fields taken from its arguments,
     * in the order the fields are declared. There is no no-argument form, and two neighbouring
     * string arguments swapped by mistake still compile.
     */
    public ShowVideoListModel(String id, String statusStr, String status, String imgPc, String rtmpHref, String m3u8Href, String videoUrl, String stateTime, String endTime, String onlineCount, String remark, String zanCount, String title) {
        Id = id;
        StatusStr = statusStr;
        Status = status;
        ImgPc = imgPc;
        RtmpHref = rtmpHref;
        M3u8Href = m3u8Href;
        VideoUrl = videoUrl;
        StateTime = stateTime;
        EndTime = endTime;
        OnlineCount = onlineCount;
        Remark = remark;
        ZanCount = zanCount;
        Title = title;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStatusStr() {
        return StatusStr;
    }

    public void setStatusStr(String statusStr) {
        StatusStr = statusStr;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getImgPc() {
        return ImgPc;
    }

    public void setImgPc(String imgPc) {
        ImgPc = imgPc;
    }

    public String getRtmpHref() {
        return RtmpHref;
    }

    public void setRtmpHref(String rtmpHref) {
        RtmpHref = rtmpHref;
    }

    public String getM3u8Href() {
        return M3u8Href;
    }

    public void setM3u8Href(String m3u8Href) {
        M3u8Href = m3u8Href;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getStateTime() {
        return StateTime;
    }

    public void setStateTime(String stateTime) {
        StateTime = stateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getOnlineCount() {
        return OnlineCount;
    }

    public void setOnlineCount(String onlineCount) {
        OnlineCount = onlineCount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getZanCount() {
        return ZanCount;
    }

    public void setZanCount(String zanCount) {
        ZanCount = zanCount;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
