/*
 * Describes one live stream with its links, counters and status, all as strings.
 */
package com.elvenor.model;

import jo.lang.JoMath;

public class LiveModel {
    public String AddTime;
    public String CommentCount;
    public String EndTime;
    public String H5Address;
    public String H5Desc;
    public String H5Logo;
    public String H5Title;
    public String Id;
    public String ImgApp;
    public String ImgPc;
    public String IsTuiJian;
    public String IsTuiJianStr;
    public String LiveType;
    public String LiveTypeStr;
    public String M3u8Href;
    public String OnlineConutPlus;
    public String OnlineCount;
    public String OnlineRealCount;
    public String PaiXu;
    public String ReadTimes;
    public String Remark;
    public String RtmpHref;
    public String StateTime;
    public String Status;//0未审核；1审核；2 首页开启；3 首页关闭
    public String StatusStr;
    public String Title;
    public String TuiHref;
    public String VideoUrl;
    public String ZanCount;

    public String DianBoCount;

    /**
     * String.valueOf turns null into "null", whose length is 4, so null and any value of up to 4
     * characters are returned as is. A value such as "12345" goes to JoMath.div with 10000 and 1,
     * and the float value of the result gets 万 appended. A non-numeric value of 5 or more
     * characters makes Integer.parseInt throw NumberFormatException.
     */
    public String getOnlineCount() {
        if (String.valueOf(OnlineCount).length() < 5)
            return OnlineCount;
        return JoMath.div(Integer.parseInt(OnlineCount), 10000, 1).floatValue() + "万";
    }
}
