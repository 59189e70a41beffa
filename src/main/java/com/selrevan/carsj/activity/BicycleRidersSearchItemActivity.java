/*
 * Loads a single page of tag rows from Constant.ShowTagList into a vertical pull-to-refresh list.
 * onCreate attaches the loading listener and the adapter, then calls refresh, which reaches
 * onRefresh. onRefresh waits 500 ms, empties mDatas and calls initData, whose POST reply appends
 * one model per returned row. Every outcome of initData ends with notifyDataSetChanged and
 * refreshComplete, so the spinner stops: a parsed reply, a network error or no connection. Leaving
 * through the back button or the back key refreshes the static list of BicycleRidersOneFragment
 * before finishing.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.BicycleRidersTranslateAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.BicycleRidersOneFragment;
import com.selrevan.carsj.model.BicycleRidersTranslateModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BicycleRidersSearchItemActivity extends Activity implements XRecyclerView.LoadingListener {
    ImageView back;
    private XRecyclerView xRecyclerView;
    /**
     * Static, so each new instance replaces it, and other classes reach the adapter of the most
     * recently created one.
     */
    public static BicycleRidersTranslateAdapter adapter;
    private Handler handler = new Handler();
    /**
     * Rows shown by the adapter. initData only appends, so clearing is left to onRefresh, and each
     * change is followed by notifyDataSetChanged.
     */
    List<BicycleRidersTranslateModel> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bicycleriders_translate_layout);
        xRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        xRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.setPullRefreshEnabled(true);
        // Load-more is off, so onLoadMore is reached only if this is switched on. Pull-to-refresh
        // is the way to reload.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingListener(this);


        adapter = new BicycleRidersTranslateAdapter(this, mDatas);
        xRecyclerView.setAdapter(adapter);
        // Runs after setLoadingListener so that refresh reaches onRefresh and starts the first
        // load.
        xRecyclerView.refresh();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires BicycleRidersOneFragment.recyclerView to be assigned, since the call
                // goes straight through the static field.
                BicycleRidersOneFragment.recyclerView.refresh();
                finish();
            }
        });
    }


    public void initData() {
        if (MyApplication.isNetworkAvailable(BicycleRidersSearchItemActivity.this)) {
            // With no signed-in user the request still goes out, with an empty token and an empty
            // user id.
            String userId = "";
            String accToken = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                accToken = userInfo.getAccToken();
                userId = userInfo.getUserId();
            }
            Map<String, String> map = new HashMap<>();
            // The page is fixed at "1"; this screen never requests further pages.
            map.put("page", "1");

            Map<String, Object> mapSend = new HashMap<>();
            mapSend.put("token", accToken);
            mapSend.put("userid", userId);
            mapSend.put("platform", Constant.platform);
            mapSend.put("data", map);
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST, Constant.ShowTagList, new JSONObject(mapSend), response -> {
                try {
                    if (response != null) {
                        JSONObject jsonObject_one = response.getJSONObject("status");

                        if (jsonObject_one != null) {
                            String code = jsonObject_one.get("code").toString();
                            String desc = jsonObject_one.get("desc").toString();
                            // Rows are parsed only for status code "0". Any other code leaves the
                            // list as onRefresh cleared it.
                            if (code.equals("0")) {
                                JSONObject result = response.getJSONObject("result");
                                JSONArray rows = result.getJSONArray("rows");
                                if (rows.length() > 0 && rows != null) {
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject one = rows.getJSONObject(i);
                                        String tagName = one.get("TagName").toString();
                                        String tagImg = one.get("TagImg").toString();
                                        String id = one.get("Id").toString();
                                        String guanZhuCount = one.get("GuanZhuCount").toString();
                                        String articleCount = one.get("ArticleCount").toString();
                                        String isFocus = one.get("IsFocus").toString();

                                        // Rows are appended in reply order, so a reply with three
                                        // rows adds three models after whatever mDatas already
                                        // holds.
                                        mDatas.add(new BicycleRidersTranslateModel(tagName, tagImg, id,
                                                guanZhuCount, articleCount, isFocus));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A row missing a key throws inside the loop; models added before that row
                    // stay in the list.
                    L.e(e.getMessage());
                } finally {
                    // In finally so the list is redrawn and the spinner stopped even when parsing
                    // fails.
                    adapter.notifyDataSetChanged();
                    xRecyclerView.refreshComplete();
                }

            }, error -> {
                // On a network error the adapter is notified; rows cleared by onRefresh stay
                // cleared.
                adapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
            });
            // The same tag is used by the requests of the other two activities.
            jsonReq.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(BicycleRidersSearchItemActivity.this).addToRequestQueue(jsonReq);
        } else {
            // Offline, nothing is sent: the spinner is stopped and a generic error toast is shown.
            adapter.notifyDataSetChanged();
            xRecyclerView.refreshComplete();
            T.showShort(BicycleRidersSearchItemActivity.this, R.string.generic_error);
        }

    }

    @Override
    public void onRefresh() {
        // The clear and the request happen 500 ms after the pull, on the handler created with the
        // activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing before the request keeps a refresh from stacking a second copy of page
                // 1 on the first.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                initData();
            }
        }, 500);

    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Requests page 1 again and appends it without clearing. The toast appears as soon
                // as the request is queued, before any reply.
                initData();
                T.showShort(BicycleRidersSearchItemActivity.this, "最后的数据");

            }
        }, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Same exit path as the back button: the fragment list is refreshed, then the
                // activity finishes.
                BicycleRidersOneFragment.recyclerView.refresh();
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);

        }
    }
}
