/*
 * Reuses the parent's input box, validation and upload, and changes only the two hooks. Every post
 * is sent as a reply to the replies screen's static postid, and a successful post refreshes that
 * screen's list. It declares its own listener type and field, so clicks on the listened ids reach
 * the listener set through this class's setOnWriteClick rather than the parent's.
 */
package com.selrevan.carsj.ui;

import android.content.Context;
import android.view.View;

import com.selrevan.carsj.activity.BicycleRidersMessageMoreNewsActivity;

/**
 * Reply box of the replies screen of an article comment (BicycleRidersMessageMoreNewsActivity):
 * every post answers that screen's postid and reloads its list.
 */
public class MyDialogWriteNews2 extends MyDialogWriteNews {

    private OnWriteClickListener listener;

    public interface OnWriteClickListener {
        void OnWriteClickListener(MyDialogWriteNews2 dialog, View view);
    }

    public MyDialogWriteNews2(Context context, int layoutResID, int[] listenedItems) {
        super(context, layoutResID, listenedItems, null);
    }

    public void setOnWriteClick(OnWriteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.OnWriteClickListener(this, view);
        }
    }

    @Override
    protected String replyTo() {
        return BicycleRidersMessageMoreNewsActivity.postid;
    }

    @Override
    protected void onPosted() {
        BicycleRidersMessageMoreNewsActivity.xRecyclerView.refresh();
    }
}
