/*
 * Searches either tags or users, depending on the "type" extra, and pages the results into a
 * pull-to-refresh list. When ownType is "1", initData posts to ShowTagList and maps tag fields.
 * Any other value posts to SearchUser and maps user fields into the same model with empty counts.
 * page and queryData hold the query state: the IME search action and pull-to-refresh reset page to
 * 1, load-more raises it before calling initData, and the error and offline paths lower it again.
 * requestSeq numbers each request so only the latest reply or error touches the list. onDestroy
 * raises it and drops pending handler callbacks, so late replies are ignored.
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
import com.selrevan.carsj.adapter.BicycleRidersSearchMoreAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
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

public class BicycleRidersSearchMoreActivity extends Activity implements XRecyclerView.LoadingListener {
    ImageView back;
    private XRecyclerView xRecyclerView;
    /**
     * Static pointer to the newest instance's adapter, for use by other classes. onDestroy clears
     * it only if it still points at this instance's adapter.
     */
    public static BicycleRidersSearchMoreAdapter adapter;
    /**
     * This instance notifies ownAdapter rather than the static field, so a newer instance taking
     * over adapter does not redirect this screen's updates.
     */
    private BicycleRidersSearchMoreAdapter ownAdapter;
    private Handler handler = new Handler();
    List<BicycleRidersTranslateModel> mDatas = new ArrayList<>();
    EditText searchText;
    /**
     * Static and set from the intent, so it holds the value of the most recently created instance.
     * The "type" extra must be present, because initData calls equals on it.
     */
    public static String type = "";
    /**
     * Per-instance copy of type, used by initData for both the URL and the row mapping, so a later
     * instance overwriting the static field cannot change it.
     */
    private String ownType = "";
    /**
     * Raised for each request and in onDestroy. A reply whose captured number no longer matches is
     * dropped.
     */
    private int requestSeq = 0;
    String queryData = "";
    /**
     * 1-based page sent to the server. Refresh and search reset it to 1, load-more raises it, and
     * a failure lowers it again.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        ownType = type;
        // The query passed in by the caller is both shown in the box and used for the first load.
        queryData = getIntent().getStringExtra("queryData");
        setContentView(R.layout.bicycleriders_translate_layout);
        searchText = findViewById(R.id.searchText);
        searchText.setText(queryData);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = v.getText().toString().trim();
                    queryData = content;
                    page = 1;
                    // Drops any pending delayed refresh or load-more, so it cannot clear the list
                    // or raise page after this new search starts.
                    handler.removeCallbacksAndMessages(null);
                    // Cleared here without a notify. initData notifies on every outcome, and its
                    // reply counts as long as no newer request starts.
                    mDatas.clear();
                    initData();
                    return true;
                }
                return false;
            }
        });
        searchText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable. Without one, touches
                // are left to the EditText.
                if (searchText.getCompoundDrawables()[2] == null)
                    return false;
                // A touch counts as on the icon when its x lies within the icon's width from the
                // right edge. For a 600 px field and a 48 px icon, that is x above 552.
                if (event.getX() > searchText.getWidth()
                        - searchText.getCompoundDrawables()[2].getBounds()
                        .width()) {
                    // 点击右侧图标清空搜索内容
                    Log.d("lyb", "444");
                    searchText.setText("");
                    // queryData is emptied but nothing reloads, so the next refresh or load-more
                    // searches with an empty query. Returning false still lets the EditText handle
                    // the touch.
                    queryData = "";
                    return false;
                }
                return false;
            }
        });
        xRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        xRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.setPullRefreshEnabled(true);
        // Load-more is on here, so reaching the end of the list calls onLoadMore and pages through
        // results.
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);


        ownAdapter = new BicycleRidersSearchMoreAdapter(this, mDatas);
        adapter = ownAdapter;
        xRecyclerView.setAdapter(ownAdapter);
        // Called after the listener is set, so it reaches onRefresh and loads page 1 of the
        // intent's query.
        xRecyclerView.refresh();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two screens, leaving does not refresh BicycleRidersOneFragment.
                finish();
            }
        });
    }


    public void initData() {
        if (MyApplication.isNetworkAvailable(BicycleRidersSearchMoreActivity.this)) {
            String userId = "";
            String accToken = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                accToken = userInfo.getAccToken();
                userId = userInfo.getUserId();
            }
            Map<String, String> map = new HashMap<>();
            // Sent as a string; page 2 becomes "2".
            map.put("page", page + "");
            map.put("queryData", queryData);
            Map<String, Object> mapSend = new HashMap<>();
            mapSend.put("token", accToken);
            mapSend.put("userid", userId);
            mapSend.put("platform", Constant.platform);
            mapSend.put("data", map);
            String url;
            // Type "1" searches tags; every other value searches users.
            if (ownType.equals("1")) {
                url = Constant.ShowTagList;
            } else {
                url = Constant.SearchUser;
            }
            // Captured by both callbacks. A later initData or onDestroy moves requestSeq on, and
            // this request's reply is then ignored.
            final int seq = ++requestSeq;
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(mapSend), response -> {
                // A superseded reply returns before touching mDatas, so an older search cannot
                // append rows to a newer one.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    if (response != null) {
                        JSONObject jsonObject_one = response.getJSONObject("status");

                        if (jsonObject_one != null) {
                            String code = jsonObject_one.get("code").toString();
                            String desc = jsonObject_one.get("desc").toString();
                            if (code.equals("0")) {
                                JSONObject result = response.getJSONObject("result");
                                JSONArray rows = result.getJSONArray("rows");
                                if (rows.length() > 0 && rows != null) {
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject one = rows.getJSONObject(i);
                                        // The row mapping follows the same ownType test as the
                                        // URL, so the keys read match the endpoint called.
                                        if (ownType.equals("1")) {
                                            String tagName = one.get("TagName").toString();
                                            String tagImg = one.get("TagImg").toString();
                                            String id = one.get("Id").toString();
                                            String guanZhuCount = one.get("GuanZhuCount").toString();
                                            String articleCount = one.get("ArticleCount").toString();
                                            String isFocus = one.get("IsFocus").toString();

                                            mDatas.add(new BicycleRidersTranslateModel(tagName, tagImg, id,
                                                    guanZhuCount, articleCount, isFocus));
                                        } else {
                                            String headImg = one.get("HeadImgUrl").toString();
                                            String userName = one.get("NickName").toString();
                                            String rowUserId = one.get("UserId").toString();
                                            String isFollowed = one.get("IsFollowed").toString();
                                            // User rows reuse the tag model. Nickname, avatar and
                                            // user id fill the slots the tag branch gives to name,
                                            // image and id. The two count slots are empty, and
                                            // IsFollowed takes the last slot.
                                            mDatas.add(new BicycleRidersTranslateModel(userName, headImg, rowUserId, "",
                                                    "", isFollowed));
                                        }

                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A row missing a key stops the loop; earlier rows of the page stay appended.
                    L.e(e.getMessage());
                } finally {
                    // Runs after every reply that is not stale, including one that failed to
                    // parse.
                    ownAdapter.notifyDataSetChanged();
                    xRecyclerView.refreshComplete();
                }

            }, error -> {
                // Checked before the rollback so a superseded request cannot lower the page of the
                // current one.
                if (seq != requestSeq) {
                    return;
                }
                // On a network error the adapter is notified, and a failed load-more rolls page back.
                if (page > 1) {
                    // A failed load of page 3 sets page back to 2, so the next load-more asks for
                    // 3 again. Page never drops below 1.
                    page--;
                }
                ownAdapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
            });
            jsonReq.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(BicycleRidersSearchMoreActivity.this).addToRequestQueue(jsonReq);
        } else {
            // Offline gets the same rollback as a failed request, and nothing is sent.
            if (page > 1) {
                page--;
            }
            ownAdapter.notifyDataSetChanged();
            xRecyclerView.refreshComplete();
            T.showShort(BicycleRidersSearchMoreActivity.this, R.string.generic_error);
        }

    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing, notifying and resetting page happen together after the 500 ms delay,
                // before the page 1 request.
                mDatas.clear();
                ownAdapter.notifyDataSetChanged();
                page = 1;
                initData();
            }
        }, 500);

    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is incremented before the request and is rolled back if the request
                // fails. An empty page adds nothing.
                page++;
                initData();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Removes pending delayed refresh or load-more runnables, so initData is not called after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Makes the seq of every in-flight request stale, so late replies and errors return
        // without touching the list or views.
        requestSeq++;
        if (adapter == ownAdapter) {
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back only finishes; the key event is reported as not consumed.
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);

        }
    }
}
