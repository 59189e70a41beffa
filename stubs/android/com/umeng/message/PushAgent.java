// Stand-in for Umeng's PushAgent (served, but its classes fail JVM verification): registers for push and records app starts, talking to no server.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private int appStarts;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Registration succeeds (later, as from the server) with a device token derived from the app's package. */
    public void register(final IUmengRegisterCallback callback) {
        final String deviceToken = UUID.nameUUIDFromBytes(("push:" + context.getPackageName()).getBytes()).toString()
                .replace("-", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    /** Counts the start the push service would be told of. */
    public void onAppStart() {
        appStarts++;
        Log.i("PushAgent", context.getPackageName() + " start " + appStarts);
    }
}
