// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): which player is playing, and the calls that act on it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoPlayer player;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Set by a player when it starts playing, and back to null when it is released. */
    public void setPlayer(GSYVideoPlayer player) {
        this.player = player;
    }

    public GSYVideoPlayer getPlayer() {
        return player;
    }

    /** The playing player's list position, -1 when none plays. */
    public int getPlayPosition() {
        return player == null ? -1 : player.getPlayPosition();
    }

    /** The playing player's tag, "" when none plays. */
    public String getPlayTag() {
        return player == null ? "" : player.getPlayTag();
    }

    /** Sound off or on; the stand-in player makes no sound either way. */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.player != null) {
            INSTANCE.player.release();
        }
    }

    public static void onPause() {
        if (INSTANCE.player != null) {
            INSTANCE.player.onVideoPause();
        }
    }

    public static void onResume() {
        onResume(true);
    }

    /** @param seek whether to go back to where it was; the stand-in keeps no position, so it always does */
    public static void onResume(boolean seek) {
        if (INSTANCE.player != null) {
            INSTANCE.player.onVideoResume();
        }
    }

    /** Leaves the full-window player of this activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer full = fullWindowPlayer(context);
        if (full == null) {
            return false;
        }
        full.quitWindowFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return fullWindowPlayer(activity) != null;
    }

    private static GSYVideoPlayer fullWindowPlayer(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                return (GSYVideoPlayer) child;
            }
        }
        return null;
    }
}
