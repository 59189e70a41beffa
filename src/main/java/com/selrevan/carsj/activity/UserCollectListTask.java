/*
 * Runs one pull-to-refresh cycle for the collected-video list: `doInBackground` only waits 2
 * seconds, then `onPostExecute` on the main thread chooses between replacing and appending by pull
 * direction and posts the same collect-list request as `UserCollectListActivity`. It shares the
 * static page counter `Constant.userCollectList_page` and the static list
 * `Constant.userCollectLists` with that activity, so the caller must set the page before
 * `execute()`. Responses arrive asynchronously through Volley, after `onPostExecute` has already
 * returned. Each instance can run only once, as `AsyncTask` allows a single execute per object.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.UserCollectVideoAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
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
 * Holds the list view, adapter and context passed by the activity's pull handlers. The context is
 * the activity itself and is used for the network check, toasts and the Volley queue.
 */
class UserCollectListTask extends AsyncTask<Void, Void, Void> {

    private PullToRefreshListView mPullRefreshListView;
    private UserCollectVideoAdapter mAdapter;
    private Context context;

    public UserCollectListTask(PullToRefreshListView mPullRefreshListView, UserCollectVideoAdapter mAdapter, Context context) {
        this.mPullRefreshListView = mPullRefreshListView;
        this.mAdapter = mAdapter;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The fixed 2000 ms wait is the only background work. An interrupt ends it early and
            // is ignored, after which `onPostExecute` still runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        /**
         * Pull to Refresh 下拉加载最新，重新获取数据 （这里可做数据的初始化）
         */
        if (mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            // Pull-down has already set the page to 1, so the list is emptied and refilled with
            // page 1. A pull-up (`PULL_FROM_END`) keeps existing rows and appends the next page.
            Constant.userCollectLists.clear();
            getCollectList();
        }
        /**
         * Pull to Refresh 下拉上拉更多，继续获取数据
         */
        else {
            getCollectList();
        }
        // `getCollectList` only queues the request, so this notify shows the list before new rows
        // arrive, for example an empty list right after a pull-down clear. `onRefreshComplete`
        // likewise hides the header after the 2-second wait rather than after the response.
        mAdapter.notifyDataSetChanged();
        // Call onRefreshComplete when the list has been refreshed.
        mPullRefreshListView.onRefreshComplete();
    }

    /**
     * 获取视频列表
     */
    public void getCollectList() {
        // When offline, the page counter already changed by the pull handler is not rolled back.
        if (MyApplication.isNetworkAvailable(context)) {
            String accToken = "";
            String userId = "";
            UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
            if (userInfo != null) {
                accToken = userInfo.getAccToken();
                userId = userInfo.getUserId();
            }

            final Map dataMap = new HashMap<>();
            dataMap.put("page", Constant.userCollectList_page + "");

            Map loginMap = new HashMap<>();
            loginMap.put("token", accToken);
            loginMap.put("userid", userId);
            loginMap.put("platform", Constant.platform);
            loginMap.put("data", dataMap);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.userCollectList, new JSONObject(loginMap), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("status");
                            if (jsonObject != null) {
                                String code = jsonObject.get("code").toString();
                                String desc = jsonObject.get("desc").toString();
                                // A non-zero status code adds nothing and shows no message, while
                                // the refresh header has already completed.
                                if (code.equals("0")) {

                                    JSONObject jsonObject2 = response.getJSONObject("result");
                                    JSONArray jsonArray = jsonObject2.getJSONArray("rows");
                                    if (jsonArray != null) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jb = jsonArray.getJSONObject(i);
                                            String VideoId = jb.get("VideoId").toString();
                                            String VideoTitle = jb.get("VideoTitle").toString();
                                            String MainImg = jb.get("MainImg").toString();
                                            String PublishTime = jb.get("PublishTime").toString();
                                            String MainImg2 = jb.get("MainImg2").toString();
                                            String MainImg3 = jb.get("MainImg3").toString();
                                            String CommentCount = jb.get("CommentCount").toString();
                                            String NewsSource = jb.get("NewsSource").toString();
                                            String Istop = jb.get("Istop").toString();
                                            String Ishot = jb.get("Ishot").toString();
                                            // `CollectId` is filled from the `CategoryId` key and
                                            // `UpCount` from `LikeCount`, unlike the activity's
                                            // first load, which reads `CollectId` and `UpCount`.
                                            String CollectId = jb.get("CategoryId").toString();
                                            String IsFollow = jb.get("IsFollow").toString();
                                            String VideoUrl = jb.get("VideoUrl").toString();
                                            String VideoTime = jb.get("VideoTime").toString();
                                            String UpCount = jb.get("LikeCount").toString();
                                            String IsUp = jb.get("IsUp").toString();
                                            String HeadIcon = jb.get("HeadIcon").toString();
                                            String NickName = jb.get("NickName").toString();
                                            String ReadTimes = jb.get("ReadTimes").toString();
                                            String UserId = jb.get("UserId").toString();
                                            String Remark = jb.get("Remark").toString();
                                            String ShareH5Adress = jb.get("ShareH5Adress").toString();
                                            PostVideoListModel model = new PostVideoListModel(VideoId, VideoTitle, MainImg, PublishTime, MainImg2, MainImg3, CommentCount, NewsSource, Istop, Ishot, CollectId, IsFollow, VideoUrl, VideoTime, UpCount, IsUp, HeadIcon, NickName, ReadTimes, UserId, Remark, ShareH5Adress);
                                            Constant.userCollectLists.add(model);
                                        }
                                        // The list is refreshed after every row parsed. On a
                                        // parse failure, the catch block refreshes it with the
                                        // rows already added.
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        T.showShort(context, "当前无数据！");
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A missing key makes `get` or `getJSONObject` throw and lands here.
                            // Rows appended before the failure stay and are shown by the following
                            // notify.
                            L.e(ex.getMessage());
                            mAdapter.notifyDataSetChanged();
                            T.showShort(context, R.string.generic_error);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The page is rolled back, so the next pull-up asks for the failed page again.
                    if (Constant.userCollectList_page > 1) {
                        // For example, a failed page 3 goes back to 2, so the next pull-up asks
                        // for 3 again; page 1 is never lowered to 0.
                        Constant.userCollectList_page--;
                    }
                    T.showShort(context, "网络不给力，请稍后重试！");
                }
            });
            // Same tag as the activity uses, so `UserCollectListActivity.onDestroy` also cancels
            // requests queued by this task.
            jsonObjectRequest.setTag("getVideoList");
            // Only enqueues the request; the listeners above run later on the main thread.
            VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(context, R.string.generic_error);
        }

    }
}
