/*
 * Customizes the JzvdStd player: controls stay up while paused and hide 2.5 seconds after playback
 * shows them. A volume button toggles mute, and the first play takes its level from the system
 * music volume. The volume field carries the chosen level across restarts, with -1 meaning
 * onStatePlaying should read it from the audio manager. The button's tag mirrors the level: an
 * empty string means sound on and null means muted. Empty overrides turn off the base class's
 * dismiss timer, so HiddenControlViewTimerTask, scheduled from changeUiToPlayingShow, is the only
 * path that hides the bars.
 */
package jo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.elvenor.jo_library.R;

import java.util.Timer;
import java.util.TimerTask;

public class JoVideo extends JzvdStd {
    /**
     * When true, the second control group stays hidden in both shown states and saved progress is
     * not restored.
     */
    public boolean isLive = false;
    /**
     * Height over width from joScaleRatio; 0 when the attribute is unset.
     */
    private float scaleRatio;
    private ImageView mVolume;

    public JoVideo(Context context) {
        super(context);
        onclickVolume();

    }

    public JoVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        onclickVolume();
        handleAttributeSet(context, attrs);
    }

    /**
     * Must run after super(...) has built the layout, because it looks up the volume view inside
     * it.
     */
    private void onclickVolume() {
        mVolume = findViewById(R.id.volume);
        mVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView im = (ImageView) v;
                // A null tag means muted, so this click unmutes. The level becomes system music
                // volume over its maximum, e.g. 6 of 15 gives 0.4.
                if (v.getTag() == null) {
                    v.setTag("");
                    im.setImageResource(R.mipmap.jo_video_volume_open);
                    if (mAudioManager != null) {
                        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        float volumeToSet = (float) volume / (float) maxVolume;
                        JoVideo.this.volume = volumeToSet;
                        mediaInterface.setVolume(volumeToSet, volumeToSet);
                    }
                } else {
                    // Muting stores 0, which onStatePlaying re-applies, so the mute survives a
                    // pause and resume.
                    v.setTag(null);
                    im.setImageResource(R.mipmap.jo_video_volume_close);
                    JoVideo.this.volume = 0;
                    if (mediaInterface != null) {
                        mediaInterface.setVolume(0, 0);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.jo_video_layout;
    }

    @Override
    public void changeUiToPlayingShow() {
        if (this.screen == SCREEN_NORMAL
                || this.screen == SCREEN_FULLSCREEN) {
            // Live streams keep the second group hidden.
            setAllControlsVisiblity(View.INVISIBLE, isLive ? View.INVISIBLE : View.VISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            // Cancels any pending hide so that only the newest 2500 ms timer hides the bars.
            if (mHiddenViewTimer != null) {
                mHiddenViewTimer.cancel();
            }
            if (mHiddenViewTimerTask != null) {
                mHiddenViewTimerTask.cancel();
            }
            mHiddenViewTimer = new Timer();
            mHiddenViewTimerTask = new HiddenControlViewTimerTask();
            mHiddenViewTimer.schedule(mHiddenViewTimerTask, 2500);
        }
    }


    @Override
    public void onClickUiToggle() {
        // Tapping while playing re-shows the controls and restarts the hide delay; states other
        // than playing and paused fall through to the base toggle.
        if (state == STATE_PLAYING) {//播放中
            changeUiToPlayingShow();
        } else if (state == STATE_PAUSE) {//暂停
            changeUiToPauseShow();
        } else {
            super.onClickUiToggle();
        }
    }

    @Override
    public void changeUiToPauseClear() {
    }


    @Override
    public void changeUiToPlayingClear() {
    }

    /**
     * Runs on the Timer's thread, so the view changes are posted to the UI thread.
     */
    public class HiddenControlViewTimerTask extends TimerTask {
        @Override
        public void run() {
            //空闲、出错、播放完成时不隐藏
            if (state != STATE_NORMAL
                    && state != STATE_ERROR
                    && state != STATE_AUTO_COMPLETE) {
                post(() -> {
                    bottomContainer.setVisibility(View.INVISIBLE);
                    topContainer.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    // The slim bottom progress bar takes the place of the hidden bars, except in
                    // tiny screen mode.
                    if (screen != SCREEN_TINY) {
                        bottomProgressBar.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public void changeUiToPauseShow() {
        if (this.screen == SCREEN_NORMAL
                || this.screen == SCREEN_FULLSCREEN) {
            setAllControlsVisiblity(View.VISIBLE, isLive ? View.INVISIBLE : View.VISIBLE,
                    View.VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the surface, start and fullscreen ids are handled; clicks on any other id are
        // ignored.
        int i = v.getId();
        if (i == R.id.surface_container || i == R.id.start) {
            // Starting from any state other than playing or paused resets volume to -1, so the
            // next play rereads the system level; resuming keeps the mute choice.
            if (state != STATE_PLAYING && state != STATE_PAUSE) {
                volume = -1;
            }
            clickStart();
        }
        if (i == R.id.fullscreen) {
            super.onClick(v);
            // Forces the button visible after the base handler has run.
            v.setVisibility(VISIBLE);
        }
    }

    /**
     * Stops any pending hide; the next changeUiToPlayingShow schedules a new one.
     */
    public void cancelHiddenControlViewTimer() {
        if (mHiddenViewTimer != null) {
            mHiddenViewTimer.cancel();
        }
        if (mHiddenViewTimerTask != null) {
            mHiddenViewTimerTask.cancel();
        }
    }

    @Override
    public void startDismissControlViewTimer() {
        //不隐藏控件
    }

    @Override
    public void cancelDismissControlViewTimer() {
        //不隐藏控件
    }

    @Override
    public void dissmissControlView() {//JoVideo不隐藏
    }

    @Override//首次播放时按系统媒体音量设置音量
    public void onStatePlaying() {
        // -1 reads the system music volume as a 0–1 ratio, fetching the audio manager first if the
        // base class has none yet.
        if (volume == -1) {
            if (mAudioManager == null)
                mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volumeToSet = (float) volume / (float) maxVolume;
            this.volume = volumeToSet;
            mediaInterface.setVolume(volumeToSet, volumeToSet);
        } else {
            mediaInterface.setVolume(volume, volume);
        }
        // Syncs the button's icon and tag with the level just applied, so its next click toggles
        // the right way.
        if (this.volume > 0) {
            mVolume.setTag("");
            mVolume.setImageResource(R.mipmap.jo_video_volume_open);
        } else {
            mVolume.setTag(null);
            mVolume.setImageResource(R.mipmap.jo_video_volume_close);
        }
        Log.i(TAG, "onStatePlaying  [" + this.hashCode() + "] ");
        // Only the first play after preparing requests transient audio focus and seeks. A pending
        // seekToInAdvance is used once and then cleared; otherwise non-live streams resume from
        // saved progress unless that is 0.
        if (state == STATE_PREPARED) {//已准备
            Log.d(TAG, "onStatePlaying:STATE_PREPARED ");
            mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            if (seekToInAdvance != 0) {
                mediaInterface.seekTo(seekToInAdvance);
                seekToInAdvance = 0;
            } else {
                if (!isLive) {
                    long position = JZUtils.getSavedProgress(getContext(), jzDataSource.getCurrentUrl());
                    if (position != 0) {
                        mediaInterface.seekTo(position);
                    }
                }
            }
        }
        // Set before the UI calls so the hide task sees the playing state.
        state = STATE_PLAYING;//播放中
        startProgressTimer();
        changeUiToPlayingClear();
        changeUiToPlayingShow();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }


    private HiddenControlViewTimerTask mHiddenViewTimerTask;
    private Timer mHiddenViewTimer;
    /**
     * Starts at -1 so a new player takes the system level on first play.
     */
    private float volume = -1;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int startButtonImage;
    private int pauseButtonImage;
    private int replayButtonImage;

    @Override
    public void startVideo() {
        // Passes the stored level, so a restart keeps the mute or the last level.
        startVideo(volume);
    }

    public void startVideo(float volume) {
        this.volume = volume;
        super.startVideo();
    }

    /**
     * Pauses the current player's media if there is one; static, so callers need no instance.
     */
    public static void onPause() {
        if (CURRENT_JZVD != null) {
            if (CURRENT_JZVD.mediaInterface != null) {
                CURRENT_JZVD.mediaInterface.pause();
            }
        }
    }

    /**
     * Called only from the two-argument constructor. joScaleRatio is written as width/height, so
     * 16/9 gives 9/16 = 0.5625; the text must contain a slash.
     */
    public void handleAttributeSet(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JoVideo);
        String constant = a.getString(R.styleable.JoVideo_joScaleRatio);
        if (constant == null) scaleRatio = 0;
        else {
            String[] tmps = constant.split("/");
            this.scaleRatio = Float.parseFloat(tmps[1]) / Float.parseFloat(tmps[0]);
        }
        a.recycle();
    }
}
