/*
 * Passes objects between activities in memory. The sender stores the object in a shared map under
 * a random UUID key and puts only that key in the Intent; the receiving activity looks the key up
 * from its own Intent. Both methods lock on the class around the shared map.
 */
package com.selrevan.carsj.util;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 页面间传递对象: 对象留在内存中, Intent 里只带它的 key
 */
public class KapActivityInfoTransferManager {
    private static final String EXTRA_KEY = "KapActivityInfoTransferManager.key";
    private static final Map<String, Object> values = new HashMap<>();

    public static synchronized void ActivePutValue(Intent intent, Object value) {
        String key = UUID.randomUUID().toString();
        values.put(key, value);
        intent.putExtra(EXTRA_KEY, key);
    }

    /** 取本页面 Intent 带来的对象; 没有或类型不符时返回 null */
    public static synchronized <T> T ActiveGetValue(Activity activity, Class<T> type) {
        // A missing extra gives a null key, HashMap returns null for it, and isInstance(null) is
        // false, so the result is null.
        Object value = values.get(activity.getIntent().getStringExtra(EXTRA_KEY));
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
