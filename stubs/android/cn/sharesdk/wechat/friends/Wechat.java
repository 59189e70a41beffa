// Stand-in for ShareSDK's WeChat friends platform (not served): the name that ShareSDK.getPlatform takes.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
