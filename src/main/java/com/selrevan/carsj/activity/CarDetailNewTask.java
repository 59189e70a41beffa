/*
 * Waits two seconds off the main thread, then requests one page of items for a label id and fills
 * Constant.cardetailLists, the list behind a pull-to-refresh view. onPostExecute chooses between
 * replacing and appending from the refresh mode and then sends the request. It notifies the
 * adapter and ends the refresh right away, before the response. The response listener notifies the
 * adapter again after it adds rows.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.adapter.CarDetailAdapter;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.CarDetailModel;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CarDetailNewTask extends AsyncTask<Void, Void, Void> {

    private PullToRefreshListView mPullRefreshListView;
    private CarDetailAdapter mAdapter;
    private Context mContext;
    private String id;
    /**
     * Stays false unless the refresh came from the top; each task instance runs once, so the flag
     * never needs resetting.
     */
    private boolean mClearOnSuccess;

    public CarDetailNewTask(PullToRefreshListView mPullRefreshListView,
                          CarDetailAdapter mAdapter, Context context, String id) {

        this.mPullRefreshListView = mPullRefreshListView;
        this.mAdapter = mAdapter;
        this.mContext = context;
        // Sent as "label" in the request data.
        this.id=id;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // An interrupt just ends the wait early, and onPostExecute still runs.
            Thread.sleep(2000);//睡眠一段时间
        } catch (InterruptedException e) {
        }

        return null;
    }

    /**
     * 更新UI界面
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Pulling from the top clears the shared list once a page arrives, so the page replaces the
        // content. Any other mode appends to it. The page number is read from Constant.cardetail_page.
        if (mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
            mClearOnSuccess = true;
            getInfoList();
        }else {
            getInfoList();
        }

        // Runs right after the request is queued, so the refresh indicator stops before any new
        // rows arrive.
        mAdapter.notifyDataSetChanged();
        mPullRefreshListView.onRefreshComplete();//关闭刷新
    }

    /**
     * Posts {token:"", userid:"", platform, data:{page, label}} to Constant.PostCarBrandOneDetail.
     * The page is read at call time; a cardetail_page of 2 is sent as "2".
     */
    public void getInfoList(){
        Map<String, String> postParam2 = new HashMap<>();
        postParam2.put("page", Constant.cardetail_page + "");
        postParam2.put("label", id);

        final Map<String, Object> postParam = new HashMap<>();
        postParam.put("token", "");
        postParam.put("userid", "");
        postParam.put("platform", Constant.platform);
        postParam.put("data", postParam2);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarBrandOneDetail, new JSONObject(postParam),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("TAG", response.toString());
                        if (response != null) {
                            try {
                                JSONObject status = response.getJSONObject("status");

                                if (status != null) {
                                    String code = status.get("code").toString();
                                    status.get("desc").toString();

                                    // A non-"0" code changes nothing and skips the notify, so a
                                    // refresh from the top keeps the old rows.
                                    if (code.equals("0")) {
                                        JSONObject jsonObject = response.getJSONObject("result");
                                        JSONArray array = jsonObject.getJSONArray("rows");
                                        // The clear happens only after "result" and "rows" have
                                        // parsed, so a malformed response does not empty the list.
                                        if (mClearOnSuccess) {
                                            Constant.cardetailLists.clear();
                                        }
                                        if (array != null) {
                                            if (array.length() > 0) {
                                                // Each row field is read with get(), which throws
                                                // when a key is missing. The exception is caught
                                                // below. Rows added before the bad one stay in the
                                                // list, and the catch notifies the adapter of them.
                                                for (int i = 0; i < array.length(); i++) {
                                                    JSONObject buyCar = array.getJSONObject(i);
                                                    String NewsId2 = buyCar.get("NewsId2").toString();
                                                    String NewsTitle = buyCar.get("NewsTitle").toString();
                                                    String MainImg = buyCar.get("MainImg").toString();
                                                    String PublishTime = buyCar.get("PublishTime").toString();
                                                    String MainImg2 = buyCar.get("MainImg2").toString();
                                                    String MainImg3 = buyCar.get("MainImg3").toString();
                                                    String CommentCount = buyCar.get("CommentCount").toString();
                                                    String NewsSource = buyCar.get("NewsSource").toString();
                                                    String CategoryId = buyCar.get("CategoryId").toString();

                                                    // The argument order must match the CarDetailModel
                                                    // constructor, because all nine values are Strings
                                                    // and a swap would not fail to compile.
                                                    CarDetailModel item = new CarDetailModel(NewsId2, NewsTitle, MainImg, PublishTime, MainImg2, MainImg3, CommentCount, NewsSource, CategoryId);
                                                    Constant.cardetailLists.add(item);
                                                }
                                            }
                                        }
                                        // This runs for any "0" response, including an empty rows
                                        // array, which adds no rows.
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }

                            } catch (Exception ex) {
                                mAdapter.notifyDataSetChanged();
                                L.e(ex.getMessage());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // mContext is used both for this toast and as the Volley queue
                        // context, so it must be a valid Context.
                        T.showShort(mContext, "网络不给力，请稍后重试！");
                    }
                }
        );

        // Tags the request "getNews3".
        jsonObjectRequest.setTag("getNews3");// 设置Tag
        VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjectRequest);
    }
}
