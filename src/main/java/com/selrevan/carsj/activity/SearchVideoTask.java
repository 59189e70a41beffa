/*
 * Completes a pull-to-refresh gesture on the video search list: a background step waits about two
 * seconds, then the follow-up search request is queued on the main thread. It reads and writes the
 * same static Constant.searchVideoList and Constant.searchVideo_page as SearchVideoActivity, which
 * sets the page before starting the task. A pull from the top clears the list first so that page 1
 * replaces it, while any other pull appends the next page. Responses are parsed into
 * SearchVideoBean rows and the shared adapter is notified.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.adapter.SearchVideoAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.SearchVideoBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance per pull gesture, since an AsyncTask can be executed only once.
 */
class SearchVideoTask extends AsyncTask<Void, Void, Void> {

    private SearchVideoAdapter mAdapter;
    private PullToRefreshListView mPullRefreshListView;
    private String searchText;
    private Context context;

    /**
     * The view, adapter and context are held for the task's lifetime and are used both in
     * onPostExecute and later in the request listeners.
     */
    public SearchVideoTask(PullToRefreshListView mPullRefreshListView, SearchVideoAdapter mAdapter, Context context, String searchText) {
        this.mPullRefreshListView = mPullRefreshListView;
        this.mAdapter = mAdapter;
        this.searchText = searchText;
        this.context = context;
    }

    /**
     * Returns null after the pause; an interrupt only ends the wait early and does not cancel the
     * task.
     */
    @Override
    protected Void doInBackground(Void... params) {
        try {

            // Simulates a background job.

            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    /**
     * Runs on the main thread after the pause. getCurrentMode reports which edge was pulled:
     * PULL_FROM_START clears the list before requesting page 1, and any other mode appends the
     * page set by the pull-up handler.
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            Constant.searchVideoList.clear();
            postSearchVideo();
        } else {
            postSearchVideo();
        }
        // The request has only been queued at this point, so this notify and onRefreshComplete act
        // on the list as it stands; the new rows appear when the response listener notifies again.
        mAdapter.notifyDataSetChanged();
        mPullRefreshListView.onRefreshComplete();

    }

    /**
     * Same request and parsing as SearchVideoActivity.postSearchVideo, but with no progress HUD and
     * with the "searchVideo1" tag that the activity's onStop cancels.
     */
    public void postSearchVideo() {

        // 检查网络
        if (MyApplication.isNetworkAvailable(context)) {


            String userid = "";
            String token = "";
            // With no user logged in, token and userid are sent as empty strings.
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                userid = userInfo.getUserId();
                token = userInfo.getAccToken();
            }
            UserInfo userInfo = MyApplication.getUserInfo();
            Map<String, Object> data_params = new HashMap<String, Object>();
            // The page is read from the shared counter at send time, so it is 3 after two pull-ups
            // from the first page.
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
                                    JSONObject status = response.getJSONObject("status");
                                    if (status != null) {
                                        code = status.get("code").toString();
                                        desc = status.get("desc").toString();

                                        // Code handling matches the activity: "0" parses rows, "1"
                                        // logs the user out locally, and any other code shows
                                        // desc.
                                        if (code.equals("0")) {
                                            JSONObject result = response.getJSONObject("result");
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
                                                // A row missing any of the eight keys throws from
                                                // get; rows parsed before it stay appended, and the
                                                // catch only logs.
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
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                // An empty page keeps the incremented counter, so if
                                                // page 3 comes back empty the next pull-up asks for
                                                // page 4.
                                                T.showShort(context, "当前无数据！");
                                            }
                                        } else if (code.equals("1")) {
                                            T.showShort(context, "当前用户登录失效!");
                                            MyApplication.LogoutUser();
                                        } else {
                                            T.showShort(context, desc);
                                        }


                                    }
                                } catch (Exception e) {
                                    // There is no dialog to close here, so a failure ends with
                                    // this log line alone.
                                    L.e(e.getMessage());
                                }
                            }

                        }


                    }, new Response.ErrorListener() {
                // For example, a failed pull-up for page 3 leaves the counter at 2, while a
                // failure at page 1 leaves it at 1 because the counter is not decremented below 2.
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The page is rolled back, so the next pull-up asks for the failed page again.
                    if (Constant.searchVideo_page > 1) {
                        Constant.searchVideo_page--;
                    }
                    T.showShort(context, "网络不给力，请稍后重试！");


                }
            });

            // Adding request to request queue
            req.setTag("searchVideo1");
            // Tagged "searchVideo1" so that SearchVideoActivity.onStop can cancel it.
            VolleySingleton.getVolleySingleton(context).addToRequestQueue(req);

        } else {

            T.showShort(context, "当前无网络！");
        }
    }


}
