/*
 * Adds timed comments to a GSY video player. A comment file is read, and every <d
 * p="seconds,...">text</d> entry is scheduled on a main-thread Handler at that many seconds after
 * the call. Each entry that fires replaces the text of a single white TextView pinned to the top.
 * Loading a new file or detaching the view cancels all pending entries.
 */
package com.selrevan.carsj.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrevan.carsj.util.L;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带弹幕的播放器: 弹幕文件中每条为 <d p="出现秒数,...">内容</d>, 从设置文件起按时间依次显示在画面上方
 */
public class DanmakuVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Group 1 is the leading number of the p attribute (the time) and group 2 is the text. Entries
     * whose text contains a "<" do not match, and neither do entries whose first attribute is not
     * p.
     */
    private static final Pattern ITEM = Pattern.compile("<d p=\"([0-9.]+)[^\"]*\">([^<]*)</d>");
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView danmakuView;

    public DanmakuVideoPlayer(Context context) {
        super(context);
    }

    public DanmakuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDanmaKuStream(File file) {
        // Clears entries from an earlier file before the new one is read, so a failed read also
        // leaves nothing pending.
        handler.removeCallbacksAndMessages(null);
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            L.e("DanmakuVideoPlayer", String.valueOf(e));
            return;
        }
        // The overlay is created once and reused for later files.
        if (danmakuView == null) {
            danmakuView = new TextView(getContext());
            danmakuView.setTextColor(Color.WHITE);
            danmakuView.setShadowLayer(2, 1, 1, Color.BLACK);
            addView(danmakuView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        Matcher m = ITEM.matcher(text);
        while (m.find()) {
            // Html.fromHtml decodes entities such as &amp; in the comment text.
            final String content = Html.fromHtml(m.group(2)).toString();
            // The delay is the seconds value times 1000, counted from this call rather than from
            // the playback position. For example, p="12.5,..." shows after 12500 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    danmakuView.setText(content);
                }
            }, (long) (Double.parseDouble(m.group(1)) * 1000));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending entries so that no Runnable updates the TextView after the view has left
        // the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
