/*
 * Lists topics from the server for searching and choosing, with the topics picked so far shown in
 * a horizontal strip above. onCreate builds the views and adapters, then calls initData. initData
 * posts the current page and query and fills mDatas from the rows in the response. The strip
 * adapter works on Constant.stringList directly, so a tap that removes a strip item changes the
 * shared selection and the counter at once. Back, the done row and the hardware back key each end
 * the screen through the same result-setting steps, and onDestroy stops the outstanding request
 * before it can touch cleared views.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.HuaTiAdapter;
import com.selrevan.carsj.adapter.HuaTiListViewAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRidersTranslateModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.BicycleRidersGuanZhuDialog;
import com.selrevan.carsj.ui.HorizontalListView;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 话题数据
 */
public class HuaTiActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The static fields are overwritten in onCreate by each new instance, so they refer to the
     * latest screen until it is destroyed. The selected topics are the shared
     * Constant.stringList, and the result returns their count as the string extra "yes" with
     * code 1.
     */
    private static XRecyclerView recyclerView;

    /**
     * Used as the Context for the main adapter, the header inflater, the network check and the
     * request queue, and compared in onDestroy before the statics are reset.
     */
    private static HuaTiActivity huaTiActivity;
    private ImageView back;
    /**
     * Text view for the chosen-topic count, rewritten whenever Constant.stringList changes on this
     * screen.
     */
    public static TextView wancheng;
    private LinearLayout wanchengLin;
    public static HorizontalListView hprListView;//话题添加的话题
    public static HuaTiListViewAdapter adapters; //水平的话题列表
    private Handler handler = new Handler();
    public static HuaTiAdapter adapter;

    /**
     * Rows shown by adapter; the list object is never reassigned, only cleared by a search and
     * appended to by responses, so the adapter always reads the current rows.
     */
    List<BicycleRidersTranslateModel> mDatas = new ArrayList<>();
    /**
     * Holds the request most recently queued, so that initData and onDestroy have something to
     * cancel.
     */
    private JsonObjectRequest pendingRequest;

    EditText searchText;
    /**
     * queryData and page go into the inner data object of each request; a search sets queryData
     * and resets page to 1 before calling initData.
     */
    String queryData = ""; //查询条件
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huati_layout);
        // Assigned before the adapter and initData below, which both take huaTiActivity as their
        // Context.
        huaTiActivity = this;
        recyclerView = findViewById(R.id.recyclerview);
        hprListView = findViewById(R.id.hprListView);
        wancheng = findViewById(R.id.wancheng);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        searchText = findViewById(R.id.searchText);
        //清空输入
        searchText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击右侧的清除图标时清空输入
                if (searchText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // The text is cleared when the touch x falls inside the rightmost icon-wide band;
                // for a 500 px field and a 40 px icon that means x greater than 460.
                if (event.getX() > searchText.getWidth()
                        - searchText.getCompoundDrawables()[2].getBounds().width()) {
                    Log.d("lyb", "444");
                    searchText.setText("");
                }
                // false is returned in both cases, so the field still gets the touch for focus and
                // cursor handling.
                return false;
            }
        });
        /**
         * 监听软键盘的搜索按钮，点击之后进行查询
         */
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key on the soft keyboard runs a query; true marks that action as
                // handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searChdate = v.getText().toString().trim();
                    //在这里编写搜索操作
                    queryData = searChdate;
                    page = 1;
                    // Old rows are dropped and the list redrawn empty first, so results for the
                    // new query never sit below those of the previous one.
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    initData();
                    return true;
                }
                return false;
            }
        });


        wanchengLin = findViewById(R.id.wanchengLin);
        wanchengLin.setOnClickListener(this);


        /**
         * 顶部列表
         */
        adapters = new HuaTiListViewAdapter(this, Constant.stringList);
        hprListView.setAdapter(adapters);

        adapters.setOnItemClickLitener(new HuaTiListViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The name at the tapped position is removed by value, taking out its first
                // occurrence; if the list becomes empty, the strip is hidden.
                String huatiName = Constant.stringList.get(pos);
                if (Constant.stringList.size() > 0) {
                    if (Constant.stringList.contains(huatiName)) {
                        Constant.stringList.remove(huatiName);
                        if (Constant.stringList.size() == 0) {
                            hprListView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    hprListView.setVisibility(View.GONE);
                }
                adapters.notifyDataSetChanged();
                // The counter is rebuilt from the new size, so a strip of three that loses one
                // shows "2".
                wancheng.setText(Constant.stringList.size() + "");
            }
        });


        recyclerView.setHasFixedSize(false);
        // One vertical span makes the staggered grid a single-column list; with GAP_HANDLING_NONE
        // no re-layout happens to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(null);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // The array has one entry per span, here just one; each scroll that ends with
                // position 0 first visible rebinds all rows, after the null check covers the
                // static being cleared in onDestroy.
                int[] firstPositions = manager.findFirstVisibleItemPositions(null);
                if (firstPositions != null && firstPositions[0] == 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });

        recyclerView.setItemAnimator(null);
        adapter = new HuaTiAdapter(huaTiActivity, mDatas);
        // Stable ids let RecyclerView reuse the matching views when the frequent full
        // notifyDataSetChanged calls rebind the list.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        //屏蔽上拉下拉刷新
        recyclerView.setPullRefreshEnabled(false);

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);
        addHeader();  //添加头部
        // Called only once the adapter is attached, since the response handlers notify adapter and
        // call refreshComplete on recyclerView.
        initData();
        wancheng.setText(Constant.stringList.size() + "");
        // Topics chosen before this screen opened make the strip visible straight away; with none,
        // it keeps the visibility given by the layout.
        if (Constant.stringList.size() > 0) {
            hprListView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same steps as the done row and the hardware back key, so every exit leaves the
            // caller the same result.
            case R.id.back:
                Intent intent = new Intent();
                intent.putExtra("yes", Constant.stringList.size() + "");
                setResult(1, intent);
                finish();
                break;

            case R.id.guanzhuLineary:
                final View view = getLayoutInflater().inflate(R.layout.bicycleriders_guanzhu_layout, null);
                // The follow dialog uses this screen as its Context and can be dismissed with the
                // back key because it is cancelable.
                BicycleRidersGuanZhuDialog dialog = new BicycleRidersGuanZhuDialog(huaTiActivity, 0, 0, view, R.style.DialogTheme);
                dialog.setCancelable(true);
                dialog.show();
                break;

            case R.id.sendMessage:
                startActivity(new Intent(this, BicycleRidersVideoVerticalActivity.class));
                break;

            case R.id.wanchengLin:
                Intent intents = new Intent();
                intents.putExtra("yes", Constant.stringList.size() + "");
                setResult(1, intents);
                finish();
                break;

        }

    }


    /**
     * Adds the top layout as an XRecyclerView header, which sits above the adapter's rows and is
     * inflated without a parent.
     */
    private void addHeader() {
        LayoutInflater inflater = LayoutInflater.from(huaTiActivity);
        View view = inflater.inflate(R.layout.huati_recycle_top_layout, null);
        recyclerView.addHeaderView(view);

    }

    /**
     * Builds the body as token, userid, platform and a data object holding page and queryData, and
     * posts it to Constant.ShowTagList. A user who is not signed in sends an empty token and
     * userid. With no network, it stops the indicator and shows the generic error instead.
     */
    public void initData() {
        if (MyApplication.isNetworkAvailable(huaTiActivity)) {
            String token = "";
            String userId = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userId = userInfo.getUserId();
            }


            Map<String, Object> map = new HashMap<>();
            map.put("page", page + "");
            map.put("queryData", queryData);

            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("token", token);
            jsonMap.put("userid", userId);
            jsonMap.put("platform", Constant.platform);
            jsonMap.put("data", map);
            // 只记录查询参数，不记录 token
            Log.e("BicycleRiders", new JSONObject(map).toString());
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Constant.ShowTagList, new JSONObject(jsonMap),
                    (JSONObject response) -> {

                        try {
                            // The whole response is logged before it is parsed.
                            Log.e("BicycleRiders", response.toString());
                            if (response != null) {
                                JSONObject status = response.getJSONObject("status");
                                if (status != null) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // Rows are read only when status.code equals "0"; for any
                                    // other code mDatas is untouched, but the finally block still
                                    // redraws.
                                    if (code.equals("0")) {
                                        JSONObject result = response.getJSONObject("result");
                                        JSONArray jsonArray = result.getJSONArray("rows");
                                        if (jsonArray.length() > 0 && jsonArray != null) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject js = jsonArray.getJSONObject(i);
                                                // All six keys are required in each row, because get
                                                // throws on a missing key; the exception ends the
                                                // loop with earlier rows kept, and its message is
                                                // logged.
                                                String title = js.get("TagName").toString();
                                                String img = js.get("TagImg").toString();
                                                String id = js.get("Id").toString();
                                                String guanzhu = js.get("GuanZhuCount").toString();
                                                String shipin = js.get("ArticleCount").toString();
                                                String isGuanzhu = js.get("IsFocus").toString();
                                                BicycleRidersTranslateModel bicycleRidersTranslateModel = new BicycleRidersTranslateModel(title, img, id, guanzhu, shipin, isGuanzhu);
                                                mDatas.add(bicycleRidersTranslateModel);
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            // This block runs whether parsing succeeded, was skipped or threw, so
                            // the list is redrawn and the indicator stopped every time a response
                            // arrives.
                            adapter.notifyDataSetChanged();
                            recyclerView.refreshComplete();
                        }
                    },
                    error -> {
                        // A failed request adds nothing to mDatas; the indicator stops and the
                        // generic error is shown.
                        recyclerView.refreshComplete();
                        T.showShort(HuaTiActivity.this, R.string.generic_error);

                    }
            );
            jsonRequest.setTag("getVideoList3");
            // A new search replaces the list, so the answer of an earlier one still on its way is dropped.
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
            pendingRequest = jsonRequest;
            VolleySingleton.getVolleySingleton(huaTiActivity).addToRequestQueue(jsonRequest);
        } else {
            recyclerView.refreshComplete();
            T.showShort(huaTiActivity, R.string.generic_error);
        }
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled before the statics are reset, so no response callback runs
        // against the nulled adapter or recyclerView.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // A newer instance may already hold the statics; only the instance they still point to
        // clears them, so the newer screen keeps working.
        if (huaTiActivity == this) {
            huaTiActivity = null;
            recyclerView = null;
            wancheng = null;
            hprListView = null;
            adapters = null;
            adapter = null;
        }
        super.onDestroy();
    }

    /**
     * 物理按键回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The count is placed in the result before finish, so the calling screen receives it.
            Intent intent = new Intent();
            intent.putExtra("yes", Constant.stringList.size() + "");
            setResult(1, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
