/*
 * Registers the device with Umeng push through PushAgent and only logs the outcome: the device
 * token on success, or the error code and description on failure. Nothing is stored or returned,
 * so the caller never learns the result.
 */
package com.elvenor;

import android.content.Context;
import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟推送初始化, called once the user has accepted the privacy policy.
 */
public class PushHelper {

    public static void init(Context context) {
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("PushHelper", "push registered, deviceToken: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                Log.e("PushHelper", "push register failed: " + code + " " + desc);
            }
        });
    }
}
