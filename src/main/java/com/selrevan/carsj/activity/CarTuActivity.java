/*
 * Shows a brand's car series as an expandable list with pull-to-refresh. onCreate reads BrandId,
 * the title and number from the intent, binds MyExpandableCarTuAdapter to the static list
 * Constant.cartuLists and, after a short delay, starts the first load; each later pull calls the
 * same getSeriesList. That method POSTs the BrandId, rebuilds the shared list as brand groups
 * holding PingPaiModelItem series, then redraws, expands every group and ends the refresh
 * animation. onDestroy sets the destroyed flag, which makes late success responses return early,
 * and empties the shared list.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MyExpandableCarTuAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PingPaiModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌车系列表
 */
public class CarTuActivity extends BaseActivity {

    PullToRefreshExpandableListView expand_list;
    MyExpandableCarTuAdapter adapter;

    String BrandId = "";
    String number = "";
    /**
     * Set only in onDestroy; the success listener checks it first, so a response arriving after
     * the screen closed does not touch its views or refill the shared list.
     */
    boolean destroyed = false;

    public static CarTuActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Intent intent = getIntent();
        setContentView(R.layout.cartu_layout);
        BrandId = intent.getStringExtra("BrandId");

        String titles = intent.getStringExtra("titles");
        number = intent.getStringExtra("number");
        setTitle(titles);
        showBackwardView(R.string.notext, true);
        expand_list = findViewById(R.id.expand_list);

        // 去掉默认箭头
        expand_list.getRefreshableView().setGroupIndicator(null);
        expand_list.getRefreshableView().setDivider(null);

        // Only a downward pull at the top starts a refresh; there is no pull-up paging, since
        // getSeriesList replaces the whole list each time.
        expand_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        expand_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                getSeriesList();
            }
        });

        // The adapter reads Constant.cartuLists, which each successful response clears and refills
        // in place, so notifyDataSetChanged is enough to show new data.
        adapter = new MyExpandableCarTuAdapter(this, expand_list, Constant.cartuLists, adapter, number);
        expand_list.getRefreshableView().setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Expands any groups the shared list already holds before the first response arrives.
        for (int i = 0; i < Constant.cartuLists.size(); i++) {
            expand_list.getRefreshableView().expandGroup(i);
        }
        expand_list.onRefreshComplete();
        // Nothing is loaded directly. After 100 ms, setRefreshing shows the header (the library calls no
        // listener for it) and the first load runs the same code as a manual pull.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                expand_list.setRefreshing();
                getSeriesList();
            }
        }, 100);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns false, reporting the key as not
        // consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 关闭当前界面
                finish();

                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * POSTs {token, userid, platform, data: BrandId} to Constant.PostCarBrandOne. Every path
     * except the destroyed early return ends with onRefreshComplete: the no-network branch, the
     * error listener and both response branches, so the pull header is closed once the request
     * settles.
     */
    public void getSeriesList() {
        if (MyApplication.isNetworkAvailable(this)) {
            // 获取用户信息
            String accToken = "";
            String userId = "";
            // 判断用户是否登录
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                accToken = userInfo.getAccToken();
                userId = userInfo.getUserId();
            }

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("token", accToken);
            map.put("userid", userId);
            map.put("platform", Constant.platform);
            map.put("data", BrandId);

            JSONObject jsonObject = new JSONObject(map);
            JsonObjectRequest jo = new JsonObjectRequest(Request.Method.POST, Constant.PostCarBrandOne, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (destroyed) {
                                return;
                            }
                            if (response != null) {
                                try {
                                    JSONObject all = response.getJSONObject("status");
                                    if (all != null) {
                                        String code = all.get("code").toString();
                                        // status must contain both code and desc; a missing key
                                        // throws into the catch, and the finally block still
                                        // redraws the list and ends the refresh.
                                        all.get("desc").toString();
                                        if (code.equals("0")) {// 操作正常
                                            // getJSONArray throws when result is missing, so that
                                            // case is only logged, and the old groups stay because
                                            // the clear below has not run yet.
                                            JSONArray resultArray = response.getJSONArray("result");

                                            // Cleared before parsing: an empty result array leaves
                                            // no groups, and a failure partway leaves only the
                                            // brands fully read before it, which the finally block
                                            // then shows.
                                            Constant.cartuLists.clear();
                                            if (resultArray != null && resultArray.length() > 0) {
                                                for (int i = 0; i < resultArray.length(); i++) {
                                                    PingPaiModel model2 = new PingPaiModel();
                                                    JSONObject obj = resultArray.getJSONObject(i);
                                                    String BrandName = obj.get("BrandName").toString();
                                                    // The value is discarded, but get still throws if
                                                    // the brand has no BrandId, ending the parse at this
                                                    // brand.
                                                    obj.get("BrandId").toString();
                                                    model2.setName(BrandName);
                                                    JSONArray resultArray2 = obj.getJSONArray("Seriess");
                                                    // A brand whose Seriess array is empty gets no
                                                    // setDatas call and is still added as a group.
                                                    if (resultArray2 != null && resultArray2.length() > 0) {
                                                        List<PingPaiModelItem> data = new ArrayList<PingPaiModelItem>();
                                                        for (int j = 0; j < resultArray2.length(); j++) {
                                                            JSONObject obj2 = resultArray2.getJSONObject(j);
                                                            // Each series needs all nine keys read below, with
                                                            // BrandName read twice; the constructor takes
                                                            // BrandName as both its first and ninth argument,
                                                            // and FullPath_160x120 goes last, not in read order.
                                                            String BrandName2 = obj2.get("BrandName").toString();
                                                            String FullPath_100x75 = obj2.get("FullPath_100x75").toString();
                                                            String FullPath_160x120 = obj2.get("FullPath_160x120").toString();
                                                            String BrandName3 = obj2.get("BrandName").toString();
                                                            String SeriesId = obj2.get("SeriesId").toString();
                                                            String ImgCount = obj2.get("ImgCount").toString();
                                                            String MainImg = obj2.get("MainImg").toString();
                                                            String strDisplacement = obj2.get("strDisplacement").toString();
                                                            String StrLevel = obj2.get("StrLevel").toString();
                                                            String StrPrice = obj2.get("StrPrice").toString();
                                                            PingPaiModelItem item = new PingPaiModelItem(BrandName2, FullPath_100x75, SeriesId, ImgCount,
                                                                    MainImg, strDisplacement, StrLevel, StrPrice, BrandName3, FullPath_160x120);
                                                            data.add(item);
                                                        }
                                                        model2.setDatas(data);
                                                    }
                                                    Constant.cartuLists.add(model2);
                                                }

                                            }

                                        } else {
                                            // A non-zero code only shows this toast; the list
                                            // keeps its previous groups because it was not cleared
                                            // on this path.
                                            T.showShort(CarTuActivity.this, "当前无数据！");
                                        }
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                } finally {
                                    // Runs after success, a non-zero code and any parse exception
                                    // alike, so every non-null response redraws the list with each
                                    // group expanded and closes the refresh header.
                                    adapter.notifyDataSetChanged();
                                    for (int i = 0; i < Constant.cartuLists.size(); i++) {
                                        expand_list.getRefreshableView().expandGroup(i);
                                    }
                                    expand_list.onRefreshComplete();

                                }
                            } else {

                                // A null response changes no data; it only redraws, re-expands and
                                // closes the refresh header.
                                adapter.notifyDataSetChanged();
                                for (int i = 0; i < Constant.cartuLists.size(); i++) {
                                    expand_list.getRefreshableView().expandGroup(i);
                                }
                                expand_list.onRefreshComplete();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The groups already shown stay on screen; only the refresh header is closed.
                    T.showShort(CarTuActivity.this, "网络异常！");
                    expand_list.onRefreshComplete();

                }
            });
            // The tag marks this request in the shared Volley queue, where queued requests can be
            // cancelled by tag.
            jo.setTag("getVideoList1");
            VolleySingleton.getVolleySingleton(CarTuActivity.this).addToRequestQueue(jo);
        } else {
            T.showShort(CarTuActivity.this, R.string.generic_error);
            // Without a network the refresh header is closed at once, including on the first
            // automatic load.
            expand_list.onRefreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any success response still in flight returns early once this is set, instead of
        // refilling the list for a closed screen.
        destroyed = true;
        // The list is static, so it is emptied here and the adapter told, leaving nothing for the
        // next opened brand to show before its own load.
        Constant.cartuLists.clear();
        adapter.notifyDataSetChanged();
    }
}
