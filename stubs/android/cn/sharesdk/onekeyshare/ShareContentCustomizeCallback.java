// Stand-in for ShareSDK OnekeyShare's ShareContentCustomizeCallback (not served): may change the fields per platform before a share.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
