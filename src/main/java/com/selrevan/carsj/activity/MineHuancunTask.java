package com.selrevan.carsj.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrevan.carsj.adapter.MineHuanCunAdapter;

/**
 * One pull-to-refresh cycle of the cache ("缓存") list: the list is kept on the device
 * (Constant.funList), so after a short wait the rows are redrawn and the spinner stops.
 */
class MineHuancunTask extends AsyncTask<Void, Void, Void> {

    private PullToRefreshListView mPullRefreshListView;
    private MineHuanCunAdapter mAdapter;

    public MineHuancunTask(PullToRefreshListView mPullRefreshListView, MineHuanCunAdapter mAdapter, Context context) {
        this.mPullRefreshListView = mPullRefreshListView;
        this.mAdapter = mAdapter;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        mAdapter.notifyDataSetChanged();
        mPullRefreshListView.onRefreshComplete();
    }
}
