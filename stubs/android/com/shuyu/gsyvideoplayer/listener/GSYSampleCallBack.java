// Stand-in for GSYVideoPlayer's GSYSampleCallBack (not served): player events; override the ones wanted.
package com.shuyu.gsyvideoplayer.listener;

/** objects[0] is the video title, objects[1] the player. */
public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
