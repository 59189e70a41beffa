package com.selrevan.carsj.activity;

import android.os.AsyncTask;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.VideoListAdapter;

/**
 * One pull-to-refresh cycle of the home search: after a short wait it runs the search again for
 * the text in the search box, at the page the activity set in Constant.videosearch_page.
 */
class GetSearchTask extends AsyncTask<Void, Void, Void> {

    private PullToRefreshListView mPullRefreshListView;
    private VideoListAdapter mAdapter;
    private SearchShouYeActivity activity;

    public GetSearchTask(PullToRefreshListView mPullRefreshListView, VideoListAdapter mAdapter, SearchShouYeActivity activity) {
        this.mPullRefreshListView = mPullRefreshListView;
        this.mAdapter = mAdapter;
        this.activity = activity;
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
        EditText searchText = activity.findViewById(R.id.searchText);
        if (searchText != null && searchText.getText().length() > 0) {
            activity.getVideoList(searchText.getText().toString());
        }
        mAdapter.notifyDataSetChanged();
        mPullRefreshListView.onRefreshComplete();
    }
}
