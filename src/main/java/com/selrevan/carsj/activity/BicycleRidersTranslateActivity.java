/*
 * Lists tags from Constant.ShowTagList in a pull-to-refresh list, with a search box that filters
 * by queryData. onCreate sets up the list and calls refresh, which reaches onRefresh. onRefresh
 * waits 500 ms, resets page to 1, clears mDatas and calls initData. The IME search action does the
 * same at once, using the trimmed text as the new query. initData numbers each call through
 * requestSeq, posts page and queryData, and appends the returned rows only while its number is
 * still the latest. Leaving by the back button or key first refreshes the static list of
 * BicycleRidersOneFragment.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public class BicycleRidersTranslateActivity extends Activity implements XRecyclerView.LoadingListener {
    ImageView back;
    private XRecyclerView xRecyclerView;
    /**
     * Static and reassigned by every new instance. initData and the search action notify through
     * this field.
     */
    public static BicycleRidersTranslateAdapter adapter;
    private Handler handler = new Handler();
    List<BicycleRidersTranslateModel> mDatas = new ArrayList<>();
    EditText searchText;
    /**
     * Query sent with every request. Only the search action changes it, so it keeps the last
     * searched text.
     */
    String queryData = "";
    int page = 1;
    /**
     * Latest request number; replies carrying an older number are dropped.
     */
    int requestSeq = 0;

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
        // Load-more is off, so onLoadMore and its page increment run only if this is enabled.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingListener(this);


        adapter = new BicycleRidersTranslateAdapter(this, mDatas);
        xRecyclerView.setAdapter(adapter);
        // Comes after setLoadingListener, so it reaches onRefresh for the first load with an empty
        // query.
        xRecyclerView.refresh();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment's static recyclerView, which must already be assigned.
                BicycleRidersOneFragment.recyclerView.refresh();
                finish();
            }
        });
        searchText = findViewById(R.id.searchText);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = v.getText().toString().trim();
                    // Typing "  road " and pressing search sends queryData "road" with page "1".
                    queryData = content;
                    page = 1;
                    // The search runs at once rather than after the 500 ms delay onRefresh uses.
                    // The list is emptied and redrawn before the request.
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    initData();
                    return true;
                }
                return false;
            }
        });

        searchText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same right-drawable hit test as the other search screen: only a touch within the
                // icon's width from the right edge clears the text.
                if (searchText.getCompoundDrawables()[2] == null)
                    return false;
                if (event.getX() > searchText.getWidth()
                        - searchText.getCompoundDrawables()[2].getBounds()
                        .width()) {
                    // 点击右侧图标清空搜索内容
                    Log.d("lyb", "444");
                    // Only the box is cleared; queryData keeps the old query until the next search
                    // action.
                    searchText.setText("");
                    return false;
                }
                return false;
            }
        });
    }


    public void initData() {
        // Numbered before the network check, so even an offline call makes any in-flight reply
        // stale.
        final int seq = ++requestSeq;
        if (MyApplication.isNetworkAvailable(BicycleRidersTranslateActivity.this)) {
            String userId = "";
            String accToken = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                accToken = userInfo.getAccToken();
                userId = userInfo.getUserId();
            }
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("queryData", queryData);
            Map<String, Object> mapSend = new HashMap<>();
            mapSend.put("token", accToken);
            mapSend.put("userid", userId);
            mapSend.put("platform", Constant.platform);
            mapSend.put("data", map);
                // Logs the data map, which holds only page and query, at error level.
                Log.e("BicycleRiders", new JSONObject(map).toString());
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST, Constant.ShowTagList, new JSONObject(mapSend), response -> {
                // A stale reply returns before appending, so results of an older query never mix
                // into the newer list.
                if (seq != requestSeq) return;
                try {
                    Log.e("BicycleRiders", response.toString());
                    if (response != null) {
                        JSONObject jsonObject_one = response.getJSONObject("status");

                        if (jsonObject_one != null) {
                            String code = jsonObject_one.get("code").toString();
                            String desc = jsonObject_one.get("desc").toString();
                            if (code.equals("0")) {
                                JSONObject result = response.getJSONObject("result");
                                JSONArray rows = result.getJSONArray("rows");
                                // An empty rows array adds nothing.
                                if (rows.length() > 0 && rows != null) {
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject one = rows.getJSONObject(i);
                                        String tagName = one.get("TagName").toString();
                                        String tagImg = one.get("TagImg").toString();
                                        String id = one.get("Id").toString();
                                        String guanZhuCount = one.get("GuanZhuCount").toString();
                                        String articleCount = one.get("ArticleCount").toString();
                                        String isFocus = one.get("IsFocus").toString();

                                        mDatas.add(new BicycleRidersTranslateModel(tagName, tagImg, id,
                                                guanZhuCount, articleCount, isFocus));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A row missing a key ends parsing; rows added before it remain.
                    L.e(e.getMessage());
                } finally {
                    // Redraws the list and stops the spinner for every reply that is not stale,
                    // whether it parsed or not.
                    adapter.notifyDataSetChanged();
                    xRecyclerView.refreshComplete();
                }

            }, error -> {
                // Stale errors are ignored, so they cannot stop the spinner of the current
                // request.
                if (seq != requestSeq) return;
                // On a network error the adapter is notified; rows cleared before the request
                // stay cleared.
                adapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
            });
            jsonReq.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(BicycleRidersTranslateActivity.this).addToRequestQueue(jsonReq);
        } else {
            // Offline, page is left as it is, the spinner stops and an error toast is shown.
            adapter.notifyDataSetChanged();
            xRecyclerView.refreshComplete();
            T.showShort(BicycleRidersTranslateActivity.this, R.string.generic_error);
        }

    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page is reset before the request, so a refresh after paging asks for page 1
                // again.
                page = 1;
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
                // page stays raised even if the request then fails.
                page++;
                initData();
            }
        }, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Mirrors the back button: the fragment list is refreshed, then the activity
                // finishes. The event is reported as not consumed.
                BicycleRidersOneFragment.recyclerView.refresh();
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);

        }
    }
}
