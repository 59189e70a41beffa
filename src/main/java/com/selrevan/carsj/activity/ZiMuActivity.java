package com.selrevan.carsj.activity;

/**
 * Re-order ("重新排序") the pictures of a new upload by dragging; the upload list is redrawn in the
 * new order when this one closes.
 */
public class ZiMuActivity extends ChongXinPaiXuActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ShangChuanActivity.adapter != null) {
            ShangChuanActivity.adapter.notifyDataSetChanged();
        }
    }
}
