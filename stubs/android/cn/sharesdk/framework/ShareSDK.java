// Stand-in for ShareSDK (not served): hands out the platforms to share to or sign in with.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
