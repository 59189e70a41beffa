/*
 * Runs one pull-to-refresh cycle for the reply list of PingLunDetailActivity: a fixed two-second
 * background wait, then, on the main thread, a fetch of page Constant.pinglunDetail_page of
 * replies to the given comment. Rows are appended to the static Constant.pinglunList shown by the
 * adapter passed in, and a pull-down clears that list first so the fetch starts over from the page
 * the caller set. The refresh indicator stops as soon as the request is queued, and the adapter is
 * notified again when rows arrive. On failure the shared page counter steps back so a later
 * pull-up repeats that page.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.adapter.PingLunDetailAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PinglunModel;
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

class PingLunDetailTask extends AsyncTask<Void, Void, Void> {

    private PullToRefreshListView mPullRefreshListView;
    private PingLunDetailAdapter mAdapter;
    private Context context;
    private String commentIds;

    /**
     * The caller sets the page counter before execute(); the task only reads it, or lowers it on
     * failure.
     */
    public PingLunDetailTask(PullToRefreshListView mPullRefreshListView, PingLunDetailAdapter mAdapter, Context context, String commentId) {
        this.mPullRefreshListView = mPullRefreshListView;
        this.mAdapter = mAdapter;
        this.context = context;
        this.commentIds = commentId;
    }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The sleep only delays the refresh by 2000 ms; an interrupt ends the wait early
                // and is ignored.
                Thread.sleep(2000);
            } catch (InterruptedException e) {

            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // getCurrentMode reports which end was pulled; a pull from the start clears the shared
            // list so the page-1 result replaces the list instead of extending it.
            if (mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                //下拉刷新代码
                L.e("------------","@@进来了@@");
                Constant.pinglunList.clear();
                getReplyList();
            } else {
                getReplyList();

            }

            // These run right after the request is queued, not after it completes, so the spinner
            // stops before new rows arrive; the response handler notifies the adapter again.
            mAdapter.notifyDataSetChanged();
            mPullRefreshListView.onRefreshComplete();
        }

    /**
     * Sends the same request as the activity's getReplyList, but it appends rows and does not
     * update the total count.
     */
    public void getReplyList() {
        String token = "";
        String userid = "";
        if (MyApplication.isNetworkAvailable(context)) {
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                token = user.getAccToken();
                userid = user.getUserId();
            }

            MyApplication.getUserInfo();

            Map<String, Object> map = new HashMap<>();
            map.put("page", Constant.pinglunDetail_page);
            map.put("queryData", commentIds);
            Map<String, Object> map1 = new HashMap<>();
            map1.put("token", token);
            map1.put("userid", userid);
            map1.put("platform", Constant.platform);
            map1.put("data", map);
            JsonObjectRequest request1 = new JsonObjectRequest(Request.Method.POST, Constant.getComment2List,
                    new JSONObject(map1), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    if (response != null) {
                        try {
                            JSONObject status = response.getJSONObject("status");
                            if (status != null) {
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();
                                if (code.equals("0")) {
                                    JSONArray rows = response.getJSONObject("result").getJSONArray("rows");

                                    if (rows != null) {
                                        // Rows are added after whatever the list already holds;
                                        // for example, page 1's rows stay and page 2's rows follow
                                        // them.
                                        for (int i = 0; i < rows.length(); i++) {
                                            JSONObject obj = rows.getJSONObject(i);
                                            String UserId = obj.get("UserId").toString();
                                            String Content = obj.get("Content").toString();
                                            String CreateDate = obj.get("CreateDate").toString();
                                            String HeadIcon = obj.get("HeadIcon").toString();
                                            String NickName = obj.get("NickName").toString();
                                            String Account = obj.get("Account").toString();

                                            PinglunModel model = new PinglunModel(UserId, Content, CreateDate, HeadIcon, NickName, Account);
                                            Constant.pinglunList.add(model);

                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        T.showShort(context, "当前无数据！");
                                    }
                                } else if (code.equals("1")) {
                                    // Code "1" logs the user out, but the screen stays open
                                    // because the task holds only a Context.
                                    T.showShort(context, "当前用户登录失效!");
                                    MyApplication.LogoutUser();
                                } else {
                                    T.showShort(context, desc);
                                }
                            }

                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The page is rolled back, so the next pull-up asks for the failed page again.
                    if (Constant.pinglunDetail_page > 1) {
                        Constant.pinglunDetail_page--;
                    }
                    T.showShort(context, "网络不给力，请稍后重试！");
                }
            }
            );


            request1.setTag("postMineZan1");
            VolleySingleton.getVolleySingleton(context).addToRequestQueue(request1);

        } else {
            // With no network the counter is stepped back in the same way, never below 1 (for
            // example 3 becomes 2), and nothing is queued.
            if (Constant.pinglunDetail_page > 1) {
                Constant.pinglunDetail_page--;
            }
            T.showShort(context, "当前无网络！");
        }
    }
    }
