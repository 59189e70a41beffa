// Stand-in for ShareSDK's WeChat moments platform (not served): the name that ShareSDK.getPlatform takes.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
