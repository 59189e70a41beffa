// Stand-in for the old WeChat SDK's IWXAPI (not served; the served opensdk is another package): the app's link to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /** @return whether the app id was registered with WeChat */
    boolean registerApp(String appId);

    /** Sends a sign-in or share request; WeChat answers through the app's wxapi.WXEntryActivity. */
    boolean sendReq(BaseReq req);

    /** Hands WeChat's answer in the intent to the handler; false when the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
