/*
 * Read-only carrier of a WeChat openid and token; toString puts both values, the token included,
 * into its text.
 */
package com.selrevan.carsj.bean;

/**
 * 微信授权返回的信息 (Gson 按 PlatformDb.exportData() 的键解析)
 */
public class ShareWXBean {
    private String openid;
    private String token;

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "ShareWXBean{openid='" + openid + "', token='" + token + "'}";
    }
}
