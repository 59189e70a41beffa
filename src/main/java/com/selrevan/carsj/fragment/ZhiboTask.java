/*
 * Reloads the live video list after a two-second delay and replaces or appends rows in the shared
 * Constant.showVideoListModelList. onPostExecute runs on the UI thread; it clears the list when
 * the pull mode is PULL_FROM_START and then calls getVideoList. getVideoList posts page
 * Constant.ShowVideoList_page and turns each returned row into a ShowVideoListModel. Each
 * completion path of getVideoList ends the pull-to-refresh indicator. The page is read when the
 * request is built, not when the task is created.
 */
package com.selrevan.carsj.fragment;

import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.adapter.AdapterZhiBoList;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShowVideoListModel;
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
 * Holds the list view and adapter it updates, plus the activity used for the network check, toasts
 * and the request queue.
 */
class ZhiboTask extends AsyncTask<Void, Void, Void> {
    private AdapterZhiBoList mAdapter;
    private PullToRefreshListView mPullRefreshListView;
    private MainActivity mainActivity;
    public ZhiboTask(PullToRefreshListView mPullRefreshListView, AdapterZhiBoList mAdapter, MainActivity mainActivity) {
        this.mPullRefreshListView = mPullRefreshListView;
        this.mAdapter = mAdapter;
        this.mainActivity = mainActivity;
    }

    @Override
    protected Void doInBackground(Void... arg0) {

        try {
            // Runs off the UI thread. An interrupt just shortens the wait.
            Thread.sleep(2000); // 2s
        } catch (InterruptedException e) {
        }
        return null;
    }

    /**
     * 主要是用来异步操作数据的，在doInBackground(Params…)之后被调用，运行在ui线程中
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Only the mode is checked, not whether a refresh is in progress, so any run while the
        // mode is PULL_FROM_START clears the list before loading.
        if (mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {// 顶部上滑刷新
            Constant.showVideoListModelList.clear();
            mAdapter.notifyDataSetChanged();
            getVideoList();
        } else {// 底部下滑刷新
            getVideoList();
        }
    }

    /**
     * Appends the rows of the current page. Callers clear the list first when they want a fresh
     * load.
     */
    public void getVideoList() {
        if (MyApplication.isNetworkAvailable(mainActivity)) {
            String token = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }
            Map<String, Object> dataInfo = new HashMap<>();
            // Read at request time, so a change to ShowVideoList_page during the two-second delay
            // changes the page that is sent.
            dataInfo.put("page", "" + Constant.ShowVideoList_page);
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("userid", userid);
            params.put("platform", Constant.platform);
            params.put("data", dataInfo);
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                Constant.ShowVideoList, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if (jsonObject != null) {
                                JSONObject status = jsonObject.getJSONObject("status");
                                if (status != null) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // Only code 0 adds rows. Other codes still reach finally,
                                    // which ends the refresh.
                                    if (code.equals("0")) {
                                        JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray(
                                            "rows");
                                        if (jsonArray.length() > 0 && jsonArray != null) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonVideoList = jsonArray.getJSONObject(i);
                                                // Each row needs all thirteen keys. A missing one
                                                // makes get throw, which stops the loop but keeps
                                                // the rows already added.
                                                String Id = jsonVideoList.get("Id").toString();
                                                String StatusStr = jsonVideoList.get("StatusStr").toString();
                                                String Status = jsonVideoList.get("Status").toString();
                                                String ImgPc = jsonVideoList.get("ImgPc").toString();
                                                String RtmpHref = jsonVideoList.get("RtmpHref").toString();
                                                String M3u8Href = jsonVideoList.get("M3u8Href").toString();
                                                String VideoUrl = jsonVideoList.get("VideoUrl").toString();
                                                String StateTime = jsonVideoList.get("StateTime").toString();
                                                String EndTime = jsonVideoList.get("EndTime").toString();
                                                String OnlineCount = jsonVideoList.get("OnlineCount").toString();
                                                String Remark = jsonVideoList.get("Remark").toString();
                                                String ZanCount = jsonVideoList.get("ZanCount").toString();
                                                String Title = jsonVideoList.get("Title").toString();
                                                ShowVideoListModel videoListModel = new ShowVideoListModel(
                                                    Id, StatusStr, Status, ImgPc, RtmpHref, M3u8Href,
                                                    VideoUrl, StateTime, EndTime, OnlineCount, Remark, ZanCount, Title
                                                );
                                                Constant.showVideoListModelList.add(videoListModel);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            L.e(ex.getMessage());
                        } finally {
                            // Runs after every response that reaches this listener, including
                            // non-zero codes and parse failures. The indicator stops and the
                            // adapter redraws, even when nothing was added.
                            mPullRefreshListView.onRefreshComplete();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A toast is shown and the refresh ends; the list is left unchanged.
                T.showShort(mainActivity,"网络异常！");
                mPullRefreshListView.onRefreshComplete();
            }
        });
            // This tag is the same one the comment-list requests use, so cancelling the queue by
            // this tag affects both.
            objectRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(mainActivity).addToRequestQueue(objectRequest);
        } else {
            // With no network, a toast is shown and the indicator is ended without sending a
            // request.
            T.showShort(mainActivity, R.string.generic_error);
            mPullRefreshListView.onRefreshComplete();
        }
    }
}
