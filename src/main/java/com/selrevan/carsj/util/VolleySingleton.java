/*
 * Holds one Volley RequestQueue built on the application context, so the queue keeps no activity
 * alive. getVolleySingleton creates the instance on first use while holding the class lock. The
 * constructor itself stores each new instance as the shared one.
 */
package com.selrevan.carsj.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的 Volley 请求队列
 */
public class VolleySingleton {
    private static VolleySingleton volleySingleton;
    private final RequestQueue mRequestQueue;

    public VolleySingleton(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        volleySingleton = this;
    }

    public static synchronized VolleySingleton getVolleySingleton(Context context) {
        if (volleySingleton == null) {
            // The constructor assigns volleySingleton itself, so the object created by new is not
            // kept here.
            new VolleySingleton(context);
        }
        return volleySingleton;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
