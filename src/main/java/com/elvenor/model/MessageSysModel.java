package com.elvenor.model;

public class MessageSysModel {
    public String AddTime;//AddTime
    public String AddTimeStr;//AddTimeStr
    public String MContent;//消息内容
    public String MoreAddress;//更多消息，跳转到URL
}
