/*
 * Holds a user's full profile as public String fields with no defaults or behavior, so any value
 * the data leaves out stays null. Identity, contact, social-login ids and credential fields all
 * sit side by side in one object.
 */
package com.elvenor.model;

public class UserModel {
    public String UserId;
    public String AccToken;
    public String RealName;
    public String IsNotCheckThread;
    public String UserName;
    public String PostName2;
    public String Email;
    public String YaoQingCode;
    public String LastLoginIPLocation;
    public String OpenId;
    public String JinBi;
    public String Sex;
    public String AccId;
    public String ActiveFlg;
    public String WxUnionId;
    public String QuickQuery;
    public String YQCodeUsed;
    public String NickName;
    public String Region;
    public String CreateTime;
    public String Question;
    public String IsFollowed;
    public String PhoneLocation;
    public String XiaochengxuOpenId;
    public String PostName;
    public String Birthday;
    public String HeadImgUrl;
    public String Description;
    public String PhoneNumber;
    public String Password;
    public String SimpleSpelling;
    public String YaoQingCode2;
    public String WeixinOpenId;
    public String RegIPLocation;
    public String QQ;
    public String QQOpenId;
    public String RegIP;
    /**
     * This Token and AccToken live on the user itself, separate from the Token on
     * LoginResultModel.
     */
    public String Token;
    public String SinaOpenId;
    public String WorkGroupId;
    public String Gender;
    public String LastLoginIP;
    public String Mobile;
    public String Account;
    public String Secretkey;
    public String HeadIcon;
    public String AnswerQuestion;
}
