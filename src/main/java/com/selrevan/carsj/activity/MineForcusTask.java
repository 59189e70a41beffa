/*
 * Runs one pull-to-refresh cycle for MineFocusActivity. The background step only waits two
 * seconds; onPostExecute, on the main thread, then clears the shared list for a pull-down, posts a
 * request for the page in Constant.mineFocus_page and ends the refresh animation. The response
 * listener appends parsed rows to Constant.funList and notifies the adapter handed in by the
 * activity. When no request can be sent or it fails, the page counter is stepped back so the next
 * pull-up asks for the same page again.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.adapter.MineFocusAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.MineFocusBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class MineForcusTask extends AsyncTask<Void, Void, Void> {

    private MineFocusAdapter mAdapter;
    private PullToRefreshListView mPullRefreshListView;
    private Context context;
    /**
     * "1" reads fan rows and any other value reads followed rows, matching the activity's field of
     * the same name.
     */
    private String name;
    private String url;
    /**
     * Search text captured when the pull started; later edits in the search box do not change this
     * task's request.
     */
    private String searchContext;

    public MineForcusTask(PullToRefreshListView mPullRefreshListView, MineFocusAdapter mAdapter,
                          Context context,String name,String url,String str) {
        this.mPullRefreshListView = mPullRefreshListView;
        this.mAdapter = mAdapter;
        this.name=name;
        this.url=url;
        this.context = context;
        this.searchContext=str;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The wait is the whole background step; an interrupt is swallowed, and onPostExecute
            // still follows.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // PULL_FROM_START means a pull-down, so the old rows are cleared and the view emptied
        // before page 1 is requested. A pull-up keeps the rows and appends: 20 rows on screen plus
        // 20 from page 2 gives 40.
        if (mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            Constant.funList.clear();
            mAdapter.notifyDataSetChanged();
            postMineFocus();
        } else {
            postMineFocus();
        }

        // Called right after the request is queued, so the refresh indicator closes before the
        // response arrives.
        mPullRefreshListView.onRefreshComplete();
    }

    public void postMineFocus() {

        // 先判断网络
        if (!MyApplication.isNetworkAvailable(context)) {
            // The rollback stops at 1, so the page never drops below 1; for example 3 becomes 2,
            // while 1 stays 1.
            if (Constant.mineFocus_page > 1) {
                Constant.mineFocus_page--;
            }
            T.showShort(context, "当前无网络！");
            return;
        }
        // Unlike MineFocusActivity.postMineFocus, no request is sent without a logged-in user.
        boolean isLogin= MyApplication.checkUser();
        if (!isLogin) {
            T.showShort(context,"当前登录失效，请重新登录");
            return;
        }
        // Token and userid come from the stored user once checkUser has passed; the body has the
        // same shape as the activity's request.
        UserInfo user=MyApplication.getUserInfo();
        Map<String,Object> data=new HashMap<String,Object>();
        data.put("page", Constant.mineFocus_page);
        if (Validation.StrisNull(searchContext)) {
            searchContext="";
        }
        data.put("queryData",searchContext);
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("token", user.getAccToken());
        map.put("userid", user.getUserId());
        map.put("platform", Constant.platform);
        map.put("data",data);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    if (jsonObject != null) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                        if (jsonObject1 != null) {
                            String code = jsonObject1.get("code").toString();
                            String desc = jsonObject1.get("desc").toString();
                            if (code.equals("0")) {
                                JSONObject jsonObject2=jsonObject.getJSONObject("result");
                                JSONArray jsonArray = jsonObject2.getJSONArray("rows");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    // The list is appended to, never cleared, here; the reset for
                                    // a pull-down happens earlier in onPostExecute.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject json = jsonArray.getJSONObject(i);
                                        if (name.equals("1")) {
                                            String userId = json.get("FansUserId").toString();
                                            String userName = json.get("FansUserAccount").toString();
                                            String userNick = json.get("FansUserNickName").toString();
                                            String userIcon = json.get("HeadIcon").toString();
                                            String isFansUser = json.get("IsFollowed").toString();
                                            String des = json.get("Description").toString();

                                            MineFocusBean h = new MineFocusBean(userId,userName,userNick,userIcon,isFansUser,des);
                                            Constant.funList.add(h);
                                        } else {
                                            String userId = json.get("GZUserId").toString();
                                            String userName = json.get("GZUserAccount").toString();
                                            String userNick = json.get("GZUserNickName").toString();
                                            String userIcon = json.get("HeadIcon").toString();
                                            String isFansUser = json.get("IsFollowed").toString();
                                            String des = json.get("Description").toString();

                                            MineFocusBean h = new MineFocusBean(userId,userName,userNick,userIcon,isFansUser,des);
                                            Constant.funList.add(h);
                                        }
                                    }
                                    // Notified only when rows were added; an empty page shows a
                                    // toast and leaves the list and the page counter as they are.
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    T.showShort(context,"没有符合的用户！");
                                }
                            } else {
                                // Here code "1" is treated as an expired login: the user is told
                                // and logged out through MyApplication.LogoutUser.
                                if (code.equals("1")) {
                                    T.showShort(context,"当前用户登录失效!");
                                    MyApplication.LogoutUser();
                                }
                                else {
                                    T.showShort(context,desc);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse error stops at the failing row; rows appended before it stay in
                    // funList, but the adapter is not notified in this case.
                    L.e(e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The page is rolled back, so the next pull-up asks for the failed page again.
                if (Constant.mineFocus_page > 1) {
                    Constant.mineFocus_page--;
                }
                T.showShort(context,"网络不给力，请稍后重试！");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
    }

}
