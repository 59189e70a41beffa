// Stand-in for GSYVideoPlayer's player view (not served): a frame with cover, title, back, start and fullscreen buttons that keeps the playing state; it plays no media.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;
import java.util.Map;

public class GSYVideoPlayer extends FrameLayout {
    protected final FrameLayout thumb;
    protected final TextView titleTextView;
    protected final ImageView backButton;
    protected final ImageView startButton;
    protected final ImageView fullscreenButton;

    protected String url;
    protected String title = "";
    protected String playTag = "";
    protected int playPosition = -22;
    protected boolean playing;
    protected boolean paused;
    protected boolean isTouchWiget = true;
    protected boolean showFullAnimation;
    protected boolean autoFullWithSize;
    protected boolean releaseWhenLossAudio = true;
    protected GSYSampleCallBack callBack;
    /** The full-window copy while it shows, and on that copy the inline player it came from. */
    protected GSYVideoPlayer fullWindowPlayer;
    protected GSYVideoPlayer source;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float dp = getResources().getDisplayMetrics().density;
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = button(android.R.drawable.ic_menu_revert, (int) (40 * dp));
        backButton.setId(R.id.back);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setId(R.id.title);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = button(android.R.drawable.ic_media_play, (int) (56 * dp));
        addView(startButton, new LayoutParams((int) (56 * dp), (int) (56 * dp), Gravity.CENTER));
        fullscreenButton = button(android.R.drawable.ic_menu_zoom, (int) (40 * dp));
        addView(fullscreenButton, new LayoutParams((int) (40 * dp), (int) (40 * dp), Gravity.BOTTOM | Gravity.END));

        thumb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isIfCurrentIsFullscreen()) {
                    quitWindowFullscreen();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isIfCurrentIsFullscreen()) {
                    quitWindowFullscreen();
                }
            }
        });
    }

    private ImageView button(int icon, int size) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return view;
    }

    /** Sets what to play; nothing is loaded until startPlayLogic, and the stand-in loads nothing then either. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData,
            String title) {
        this.url = url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        return true;
    }

    /** The cover shown until playing starts; it is moved into the player. */
    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        if (view != null) {
            thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Starts playing: any other playing player is released, this one becomes the manager's, and the callback hears
     * onPrepared (later, as when the stream is ready).
     */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoPlayer other = GSYVideoManager.instance().getPlayer();
        if (other != null && other != this) {
            other.release();
        }
        GSYVideoManager.instance().setPlayer(this);
        playing = true;
        paused = false;
        updateUi();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (playing && callBack != null) {
                    callBack.onPrepared(url, title, GSYVideoPlayer.this);
                }
            }
        });
    }

    private void clickStart() {
        if (playing) {
            if (callBack != null) {
                callBack.onClickStop(url, title, this);
            }
            onVideoPause();
        } else if (paused) {
            if (callBack != null) {
                callBack.onClickResume(url, title, this);
            }
            onVideoResume();
        } else {
            if (callBack != null) {
                callBack.onClickStartIcon(url, title, this);
            }
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (playing) {
            playing = false;
            paused = true;
            updateUi();
        }
    }

    public void onVideoResume() {
        if (paused) {
            playing = true;
            paused = false;
            updateUi();
        }
    }

    /** Stops and shows the cover again; the manager forgets this player. */
    public void release() {
        playing = false;
        paused = false;
        updateUi();
        if (GSYVideoManager.instance().getPlayer() == this) {
            GSYVideoManager.instance().setPlayer(null);
        }
    }

    protected void updateUi() {
        thumb.setVisibility(playing || paused ? INVISIBLE : VISIBLE);
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Shows a full-window copy of this player over the activity's content, hiding the status bar when asked; the
     * copy takes over the playing state and the callback hears onEnterFullscreen.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The copy is of the same class as this player, so a subclass stays itself on full screen.
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            full = new GSYVideoPlayer(context);
        }
        full.source = this;
        full.setUpLazy(url, false, null, null, title);
        full.playTag = playTag;
        full.playPosition = playPosition;
        full.callBack = callBack;
        full.playing = playing;
        full.paused = paused;
        full.updateUi();
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullWindowPlayer = full;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (GSYVideoManager.instance().getPlayer() == this) {
            GSYVideoManager.instance().setPlayer(full);
        }
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title, full);
        }
        return full;
    }

    /** On the full-window copy: removes it and hands the playing state back to the inline player. */
    public void quitWindowFullscreen() {
        if (source == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        source.fullWindowPlayer = null;
        source.playing = playing;
        source.paused = paused;
        source.updateUi();
        if (GSYVideoManager.instance().getPlayer() == this) {
            GSYVideoManager.instance().setPlayer(source);
        }
        if (source.callBack != null) {
            source.callBack.onQuitFullscreen(source.url, source.title, source);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return source != null;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return fullWindowPlayer;
    }

    /** The player on screen: the full-window copy while it shows, else this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        return fullWindowPlayer != null ? fullWindowPlayer : this;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** The cover area; a tap on it starts playing unless the caller sets its own listener. */
    public View getThumbImageView() {
        return thumb;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /** Touch gestures (seek, volume, brightness) are not drawn by the stand-in; the flag is kept. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }
}
