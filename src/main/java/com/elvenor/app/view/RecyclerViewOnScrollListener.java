package com.elvenor.app.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Scroll listener of video lists: the playing video of the list is released once it has scrolled
 * out of sight (not in full screen).
 */
public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Jzvd current = Jzvd.CURRENT_JZVD;
        if (current == null || current.screen == Jzvd.SCREEN_FULLSCREEN || !isInside(current, recyclerView)) {
            return;
        }
        if (!current.getGlobalVisibleRect(new Rect())) {
            Jzvd.releaseAllVideos();
        }
    }

    private static boolean isInside(View view, View parent) {
        ViewParent p = view.getParent();
        while (p != null) {
            if (p == parent) return true;
            p = p.getParent();
        }
        return false;
    }
}
