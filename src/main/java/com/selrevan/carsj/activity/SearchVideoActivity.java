/*
 * Shows search results for a text passed in the launching intent as a pull-to-refresh list of
 * videos. On create it resets the static result list and page counter held in Constant, queues the
 * first page request through Volley and binds an adapter over that same list. Pulling down resets
 * the page to 1 and pulling up increments it, and each pull then hands off to a SearchVideoTask
 * that sends the follow-up request. Every successful response appends parsed rows to the shared
 * list and notifies the adapter. onStop cancels the pending requests of both classes by their
 * tags.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.SearchVideoAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.SearchVideoBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.ProgressHUD;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchVideoActivity extends BaseActivity {
    /**
     * Loading dialog shown only by this class's postSearchVideo and closed by that request's
     * response and error listeners; each new request replaces the reference.
     */
    public com.selrevan.carsj.ui.ProgressHUD mProgressHUD;
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Also handed to each SearchVideoTask, so responses from either class notify the same list
     * view.
     */
    SearchVideoAdapter searchVideoAdapter;
    private ListView actualListView;
    String searchText = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_video_layout);
        // Sent as queryData in every request; getStringExtra gives null when the intent carries no
        // "searchText" extra.
        searchText = this.getIntent().getStringExtra("searchText");
        showBackwardView(R.string.notext, true);
        setTitle(R.string.notext);
        // initPTRListView must run first, because initListView reads the refreshable list view out
        // of mPullRefreshListView.
        initPTRListView();
        initListView();
    }

    /**
     * Each pull handler only adjusts the page counter and starts a task; the request itself is
     * sent later from the task's onPostExecute.
     */
    private void initPTRListView() {
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Date and time in the device's format with abbreviated fields, shown in the
                // header as the last update time.
                String label = DateUtils.formatDateTime(SearchVideoActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Back to the first page; the task sees PULL_FROM_START and clears the list before
                // requesting, so the results are replaced rather than appended.
                Constant.searchVideo_page = 1;
                new SearchVideoTask(mPullRefreshListView, searchVideoAdapter, SearchVideoActivity.this, searchText).execute();
            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SearchVideoActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                //加一页
                Constant.searchVideo_page = Constant.searchVideo_page + 1;
                // The counter is already incremented when the task starts: after page 1 has
                // loaded, a pull-up requests page 2 and appends its rows below the existing ones.
                new SearchVideoTask(mPullRefreshListView, searchVideoAdapter, SearchVideoActivity.this, searchText).execute();
            }


        });


        mPullRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {

            }
        });

        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
            }
        });


        // 设置可以滚动的时候刷新
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);


        // 模式，用于触发动作
        @SuppressWarnings("unused")
        PullToRefreshBase.Mode mode = mPullRefreshListView.getMode();


        // Set it to this mode
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);


    }

    /**
     * Starts from an empty list at page 1, so rows from an earlier search left in the static
     * Constant fields are dropped.
     */
    private void initListView() {
        Constant.searchVideoList.clear();
        Constant.searchVideo_page = 1;

        // The request is only queued here. Volley delivers the response later on the main thread,
        // after onCreate has returned, so searchVideoAdapter is already set when the listener
        // calls notifyDataSetChanged.
        postSearchVideo();

        searchVideoAdapter = new SearchVideoAdapter(SearchVideoActivity.this, Constant.searchVideoList);
        actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setAdapter(searchVideoAdapter);

    }

    /**
     * Posts one search request for the current page behind a progress dialog; with no network it
     * only shows a toast and sends nothing.
     */
    public void postSearchVideo() {

        // 检查网络
        if (MyApplication.isNetworkAvailable(SearchVideoActivity.this)) {
            mProgressHUD = ProgressHUD.show(SearchVideoActivity.this, "加载中", true, true, null);

            String userid = "";
            String token = "";
            // Anonymous searches send empty userid and token strings.
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                userid = userInfo.getUserId();
                token = userInfo.getAccToken();
            }

            // Body shape is {"token", "userid", "platform", "data": {"page", "queryData"}}; for
            // example, the second page of a search sends data {"page":2,"queryData":searchText}.
            Map<String, Object> data_params = new HashMap<String, Object>();
            data_params.put("page", Constant.searchVideo_page);
            data_params.put("queryData", searchText);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("token", token);
            params.put("userid", userid);
            params.put("platform", Constant.platform);
            params.put("data", data_params);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, Constant.getVideoListSearch, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {

                                try {
                                    String code = "";
                                    String desc = "";
                                    // getJSONObject throws if status is absent, which lands in the
                                    // catch below; the dialog is still closed in finally.
                                    JSONObject status = response.getJSONObject("status");
                                    if (status != null) {
                                        code = status.get("code").toString();
                                        desc = status.get("desc").toString();

                                        // Code "0" means success, "1" means the login has expired
                                        // and the user is logged out locally, and any other code
                                        // shows the server's desc text.
                                        if (code.equals("0")) {
                                            JSONObject result = response.getJSONObject("result");
                                            // optJSONArray gives null for a missing or non-array
                                            // rows field, which is handled the same as an empty
                                            // page.
                                            JSONArray rows = result.optJSONArray("rows");

                                            if (rows != null && rows.length() > 0) {
                                                String VideoId = "";
                                                String VideoTitle = "";
                                                String MainImg = "";
                                                String VideoUrl = "";
                                                String NickName = "";
                                                String account = "";
                                                String Remark = "";
                                                String PlayCount = "";
                                                // Each row needs all eight keys. get throws on the
                                                // first missing one, so rows parsed before it stay
                                                // in the list, but the adapter is not notified.
                                                for (int i = 0; i < rows.length(); i++) {
                                                    JSONObject m = rows.getJSONObject(i);

                                                    VideoId = m.get("VideoId").toString();
                                                    VideoTitle = m.get("VideoTitle").toString();
                                                    MainImg = m.get("MainImg").toString();
                                                    VideoUrl = m.get("VideoUrl").toString();
                                                    NickName = m.get("NickName").toString();
                                                    account = m.get("account").toString();
                                                    Remark = m.get("Remark").toString();
                                                    PlayCount = m.get("PlayCount").toString();

                                                    SearchVideoBean s = new SearchVideoBean(VideoId, VideoTitle, MainImg, VideoUrl, NickName, account, Remark, PlayCount);
                                                    Constant.searchVideoList.add(s);
                                                }
                                                searchVideoAdapter.notifyDataSetChanged();
                                            } else {
                                                // An empty page only shows a toast and leaves the
                                                // page counter unchanged.
                                                T.showShort(SearchVideoActivity.this, "当前无数据！");
                                            }
                                        } else if (code.equals("1")) {
                                            T.showShort(SearchVideoActivity.this, "当前用户登录失效!");
                                            MyApplication.LogoutUser();
                                        } else {
                                            T.showShort(SearchVideoActivity.this, desc);
                                        }


                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                } finally {
                                    // Runs alike on success, on a non-zero code and on a parse
                                    // failure.
                                    mProgressHUD.cancel();
                                }
                            } else {
                                mProgressHUD.cancel();
                            }
                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(SearchVideoActivity.this, "网络不给力，请稍后重试！");

                    mProgressHUD.cancel();
                }
            });

            // Adding request to request queue
            req.setTag("searchVideo2");
            // Tagged "searchVideo2" so that onStop can cancel it.
            VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(req);

        } else {

            T.showShort(this, "当前无网络！");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancelling both tags drops the pending requests of this class and of SearchVideoTask, so
        // their listeners do not run after the activity has stopped.
        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll("searchVideo2");
        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll("searchVideo1");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity and returns false, which reports the key as not handled.
            case KeyEvent.KEYCODE_BACK: // 监控/拦截/屏蔽返回键
                finish();
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }

    }
}
