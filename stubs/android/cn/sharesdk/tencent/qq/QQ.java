// Stand-in for ShareSDK's QQ platform (not served): the name that ShareSDK.getPlatform takes.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
