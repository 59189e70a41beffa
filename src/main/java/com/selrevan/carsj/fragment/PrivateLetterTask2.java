/*
 * Refreshes the private-message list behind a PullToRefreshListView. The task sleeps two seconds
 * on a background thread, then onPostExecute runs on the main thread. For a pull from the top it
 * first empties Constant.privateLetterList, then it queues a POST to Constant.getMessageList with
 * the page and the search text. The adapter is notified and the pull indicator closed right away;
 * the reply arrives later, appends rows to the shared list and notifies again. A missing login, or
 * a reply with code "1", calls LogoutUser instead of loading.
 */
package com.selrevan.carsj.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.PrivateLetterAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PrivateLetterBean;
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
 * 私信 刷新内容
 */
class PrivateLetterTask2 extends AsyncTask<Void, Void, Void> {
    private PullToRefreshListView mPullRefreshListView;
    private PrivateLetterAdapter mAdapter;
    private Context context;
    /**
     * Sent as queryData with the request this task builds.
     */
    private String searchContent;


    public PrivateLetterTask2(PullToRefreshListView pullToRefreshListView, PrivateLetterAdapter muAdapter, Context c, String str_search) {
        this.mPullRefreshListView = pullToRefreshListView;
        this.mAdapter = muAdapter;
        this.context = c;
        this.searchContent = str_search;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Fixed delay before the refresh work; an interruption cuts it short with no other
            // effect.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // A pull from the top empties the shared list so the response refills it. A pull from the
        // bottom keeps it and appends. Neither branch changes Constant.privateLetter_page; whoever
        // starts the task sets it, and only a failed request steps it back.
        if (mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            Constant.privateLetterList.clear();
            postPrivateLetter();
        } else {
            postPrivateLetter();
        }
        // Runs just after the request is queued, so after a pull from the top the list stays empty
        // until the reply notifies again.
        mAdapter.notifyDataSetChanged();
        mPullRefreshListView.onRefreshComplete();
    }

    //post私信列表数据
    public void postPrivateLetter() {

        boolean TestNetwork = MyApplication.isNetworkAvailable(context);

        if (TestNetwork) {
            boolean checkUser = MyApplication.checkUser();
            if (checkUser) {
                UserInfo user = MyApplication.getUserInfo();
                Map<String, Object> req_data_map = new HashMap<String, Object>();
                // The page goes in as a number and is read when the request is built, not when the
                // reply arrives.
                req_data_map.put("page", Constant.privateLetter_page);
                req_data_map.put("queryData", searchContent);


                Map<String, Object> secondWrapper = new HashMap<String, Object>();
                secondWrapper.put("token", user.getAccToken());
                secondWrapper.put("userid", user.getUserId());
                secondWrapper.put("platform", Constant.platform);
                secondWrapper.put("data", req_data_map);
                // Body shape: {token, userid, platform, data: {page, queryData}}.
                JSONObject joGetPrivateLetterList = new JSONObject(secondWrapper);

                JsonObjectRequest getPrivateLetterList = new JsonObjectRequest(Request.Method.POST,
                        Constant.getMessageList, joGetPrivateLetterList, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jo) {
                        Log.e("TAG", jo.toString());
                        if (jo != null) {
                            try {
                                JSONObject statusJSONObject = jo.getJSONObject("status");
                                if (statusJSONObject != null) {
                                    String result_code = statusJSONObject.get("code").toString();
                                    String result_desc = statusJSONObject.get("desc").toString();
                                    // Code "0" appends rows. "1" is treated as an expired login,
                                    // and any other code shows the server's desc text.
                                    if (result_code.equals("0")) {
                                        JSONObject jo_1 = jo.getJSONObject("result");
                                        JSONArray ja = jo_1.getJSONArray("rows");
                                        if (ja != null) {
                                            for (int i = 0; i < ja.length(); i++) {
                                                JSONObject row = ja.getJSONObject(i);
                                                // Fields are read with get, which throws on a
                                                // missing key. The catch logs the error and keeps
                                                // rows added before it, but skips the notify after
                                                // the loop.
                                                String fromUserId = row.get("FromUserId").toString();
                                                String fromUserAccount = row.get("Account").toString();
                                                String fromUserNickName = row.get("NickName").toString();
                                                String fromUserHeadIcon = row.get("FromUserHeadIcon").toString();
                                                String commentContent2 = row.get("Content").toString();
                                                String ptime = row.get("CreateDate").toString();
                                                PrivateLetterBean bean = new PrivateLetterBean(fromUserId, fromUserHeadIcon, fromUserNickName, commentContent2, ptime);
                                                // Appended without checking FromUserId or date, so a
                                                // message fetched twice is listed twice.
                                                Constant.privateLetterList.add(bean);
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            T.showShort(context, "当前无数据！");
                                        }

                                    } else if (result_code.equals("1")) {
                                        T.showShort(context, R.string.generic_logout);
                                        // LogoutUser runs after the toast, and no rows are added.
                                        MyApplication.LogoutUser();
                                    } else {
                                        T.showShort(context, result_desc);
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
                        // Any Volley failure shows the same server-down message and leaves the
                        // list untouched. A failed pull-up steps the page back.
                        if (Constant.privateLetter_page > 1) {
                            Constant.privateLetter_page--;
                        }
                        T.showShort(context, R.string.generic_server_down);
                    }
                });

                // Tags the request so the queue can match it by this tag.
                getPrivateLetterList.setTag("privateLetterList1");
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(getPrivateLetterList);
            } else {
                // Without a logged-in user nothing is queued; LogoutUser is called and the page
                // number is left as it was.
                T.showShort(context, R.string.generic_logout);
                MyApplication.LogoutUser();
            }

        } else {
            //网络出错
            if (Constant.privateLetter_page > 1) {
                Constant.privateLetter_page--;
            }
            T.showShort(context, R.string.generic_error);
        }
    }

}
