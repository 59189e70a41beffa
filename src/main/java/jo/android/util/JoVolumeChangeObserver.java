/*
 * Ties a volume broadcast receiver to one activity's life. registerReceiver registers it on the
 * activity and arranges its removal on destroy: through the androidx Lifecycle when the activity
 * has one, and otherwise through application-wide activity callbacks that remove themselves
 * afterwards. On each broadcast the receiver reads the music stream's current and maximum volume
 * and posts their ratio through HandlerMgr.
 */
package jo.android.util;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import droid.frame.activity.HandlerMgr;

/**
 * Watches the media volume keys. Each change is sent through HandlerMgr as
 * JoConst.msg_id_volume_change with the music volume as a Float from 0 to 1 in msg.obj.
 */
public class JoVolumeChangeObserver {

    /**
     * The same action is used for the IntentFilter and for checking each incoming intent.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    private final Activity activity;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores any intent whose action differs from the registered one.
            if (!VOLUME_CHANGED_ACTION.equals(intent.getAction())) return;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Any volume broadcast triggers a fresh read of the music stream, because the intent's
            // stream is not checked. For example, 9 of 15 gives 0.6, and a maximum of 0 gives 0.
            float volume = max > 0 ? (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max : 0f;
            // sendMessage takes an Object, so the float is boxed and arrives as a Float in
            // msg.obj.
            HandlerMgr.sendMessage(JoConst.msg_id_volume_change, volume);
        }
    };

    public JoVolumeChangeObserver(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registers the receiver; it is unregistered when the activity is destroyed.
     */
    public void registerReceiver() {
        // Registration takes effect at once. Until the activity is destroyed, every matching
        // broadcast produces a message.
        activity.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        // Activities that are LifecycleOwners, such as AppCompat ones, are detached through their
        // Lifecycle; other activities are detached through the Application.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Only ON_DESTROY triggers the unregister, and every other event is ignored.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        activity.unregisterReceiver(receiver);
                    }
                }
            });
        } else {
            // Application callbacks see every activity in the app, so the identity check below
            // picks out this one.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) {}
                @Override public void onActivityStarted(Activity a) {}
                @Override public void onActivityResumed(Activity a) {}
                @Override public void onActivityPaused(Activity a) {}
                @Override public void onActivityStopped(Activity a) {}
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
                @Override
                public void onActivityDestroyed(Activity a) {
                    if (a == activity) {
                        activity.unregisterReceiver(receiver);
                        // The callbacks object removes itself, so the Application no longer holds
                        // it, or the activity it refers to, after destruction.
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
        }
    }
}
