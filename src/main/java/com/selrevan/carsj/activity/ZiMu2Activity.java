package com.selrevan.carsj.activity;

/**
 * Re-order the pictures of a post being edited; the edit screens' lists are redrawn in the new
 * order when this one closes.
 */
public class ZiMu2Activity extends ChongXinPaiXuActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BianJiActivity.adapter != null) {
            BianJiActivity.adapter.notifyDataSetChanged();
        }
        if (BianJi2Activity.adapter != null) {
            BianJi2Activity.adapter.notifyDataSetChanged();
        }
    }
}
