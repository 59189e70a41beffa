// Stand-in for ShareSDK's Sina Weibo platform (not served): the name that ShareSDK.getPlatform takes.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
