// Stand-in for ShareInstall install attribution (not served): reads the parameters from the link that opened the app, without any network.
package com.sh.sdk.shareinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInstall {
    private static final ShareInstall INSTANCE = new ShareInstall();
    private Context context;

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The listener hears the query parameters of the link in the intent as a JSON object ("{}" without a link). */
    public void getInfo(Intent intent, AppGetInfoListener listener) {
        JSONObject info = new JSONObject();
        Uri link = intent == null ? null : intent.getData();
        if (link != null && link.isHierarchical()) {
            for (String name : link.getQueryParameterNames()) {
                try {
                    info.put(name, link.getQueryParameter(name));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        listener.onGetInfoFinish(info.toString());
    }

    /** Notes the registration the service would count for the link the app came from. */
    public void reportRegister() {
        Log.i("ShareInstall", "register reported" + (context == null ? "" : " by " + context.getPackageName()));
    }
}
