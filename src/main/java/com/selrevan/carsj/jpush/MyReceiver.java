/*
 * Handles three actions by string match. A pushed custom message is re-sent as a local broadcast
 * carrying its message and extras; that local action, if it reaches this receiver, shows a
 * non-empty message as a short toast. An opened notification stores its extra string in the static
 * Constant.EXTRA and starts TestActivity with all the push extras; other actions are only logged.
 */
package com.selrevan.carsj.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;

/**
 * 推送消息接收: 自定义消息转为本地广播 (首页注册了接收时提示), 点开通知时把附加数据放进 Constant.EXTRA
 * 并打开 TestActivity (由它打开视频或文章详情)
 */
public class MyReceiver extends BroadcastReceiver {
    static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        L.e("MyReceiver", "onReceive " + action);
        if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra("message", intent.getStringExtra(EXTRA_MESSAGE));
            msgIntent.putExtra("extras", intent.getStringExtra(EXTRA_EXTRA));
            // LocalBroadcastManager delivers only to receivers registered with it inside this
            // app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        } else if (MainActivity.MESSAGE_RECEIVED_ACTION.equals(action)) {
            String message = intent.getStringExtra("message");
            if (message != null && message.length() > 0) {
                T.showShort(context, message);
            }
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            // Set before the launch so the started activity can read it; a missing extra
            // overwrites any earlier value with null.
            Constant.EXTRA = intent.getStringExtra(EXTRA_EXTRA);
            Intent open = new Intent(context, TestActivity.class);
            // Copies every extra of the push intent, so TestActivity sees the same keys.
            open.putExtras(intent);
            // NEW_TASK is required when starting an activity from a receiver context; CLEAR_TOP
            // drops activities above an existing TestActivity in the task.
            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(open);
        }
    }
}
