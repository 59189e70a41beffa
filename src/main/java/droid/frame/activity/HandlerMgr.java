package droid.frame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide message bus. Activities, fragments and dialogs register from creation to destruction;
 * each message is delivered on the main looper to every registered callback.
 */
public class HandlerMgr {

    private static final List<Handler.Callback> callbacks = new ArrayList<>();

    private static final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A copy, because receivers may register, unregister or finish while handling.
            for (Handler.Callback callback : new ArrayList<>(callbacks)) {
                if (callbacks.contains(callback)) {
                    callback.handleMessage(msg);
                }
            }
            return true;
        }
    });

    public static void add(Handler.Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void remove(Handler.Callback callback) {
        callbacks.remove(callback);
    }

    public static void sendMessage(int what, Object obj) {
        handler.sendMessage(obtain(what, obj));
    }

    public static void sendMessageDelayed(int what, long delayMillis) {
        handler.sendMessageDelayed(obtain(what, null), delayMillis);
    }

    public static void removeMessage(int what) {
        handler.removeMessages(what);
    }

    /**
     * finishSelf true finishes every registered activity of the class; false finishes every
     * registered activity except those of the class.
     */
    public static void sendFinishMessage(final Class<? extends Activity> cls, final boolean finishSelf) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Handler.Callback callback : new ArrayList<>(callbacks)) {
                    if (callback instanceof Activity && cls.isInstance(callback) == finishSelf) {
                        ((Activity) callback).finish();
                    }
                }
            }
        });
    }

    private static Message obtain(int what, Object obj) {
        Message msg = handler.obtainMessage(what, obj);
        // Receivers of bundles read them through msg.getData() as well as msg.obj.
        if (obj instanceof Bundle) {
            msg.setData((Bundle) obj);
        }
        return msg;
    }
}
