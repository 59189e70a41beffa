/*
 * Shows a searchable list of topics fetched from the server above a horizontal strip of topics
 * already chosen, and reports how many are chosen when the screen closes. onCreate wires the
 * search box, the strip and the main list, then calls initData. initData posts the page number and
 * query text and appends each returned row to mDatas before rebinding the adapter. The chosen
 * topics are the shared Constant.stringList, which the strip adapter reads directly and which a
 * tap on a strip item shrinks. Back, the done row and the hardware back key all finish with result
 * code 1 and the count as the string extra "yes".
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
import com.selrevan.carsj.adapter.HuaTi2Adapter;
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

public class HuaTi2Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These static fields are overwritten in onCreate by each new instance, so they refer to the
     * most recently created screen until that screen is destroyed.
     */
    private static XRecyclerView recyclerView;

    /**
     * Used as the Context for the adapter, the header inflater, the network check and the request
     * queue, and compared in onDestroy to decide whether the statics may be cleared.
     */
    private static HuaTi2Activity huaTiActivity;
    private ImageView back;
    /**
     * Shows the number of chosen topics as text, for example "3" when Constant.stringList holds
     * three names; it is rewritten in onCreate and after each strip removal.
     */
    public static TextView wancheng;
    private LinearLayout wanchengLin;
    public static HorizontalListView hprListView;//话题添加的话题
    public static HuaTiListViewAdapter adapters; //水平的话题列表
    private Handler handler = new Handler();
    public static HuaTi2Adapter adapter;

    /**
     * Backing rows for adapter; the list is only cleared and appended to and is never reassigned,
     * so the adapter built in onCreate keeps pointing at the live list.
     */
    List<BicycleRidersTranslateModel> mDatas = new ArrayList<>();

    String huati = "";//选中的话题
    EditText searchText;
    /**
     * queryData and page make up the request's inner data object; initData reads both at the
     * moment it builds the request.
     */
    String queryData = ""; //查询条件
    int page = 1;
    /**
     * The last request handed to Volley, kept so that a later initData call or onDestroy can
     * cancel it before its answer reaches the list.
     */
    private JsonObjectRequest pendingRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huati_layout);
        // Must be assigned before the adapter constructor and initData below, because both use
        // huaTiActivity rather than this.
        huaTiActivity = this;
        recyclerView = findViewById(R.id.recyclerview);
        hprListView = findViewById(R.id.hprListView);
        wancheng = findViewById(R.id.wancheng);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        searchText = findViewById(R.id.searchText);
        /**
         * 监听软键盘的搜索按钮，点击之后进行查询
         */
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, and returning true consumes
                // it; any other action falls through to default handling.
                if(actionId== EditorInfo.IME_ACTION_SEARCH) {
                    String searChdate = v.getText().toString().trim();
                    queryData = searChdate;
                    page = 1;
                    // Rows are cleared and the adapter notified before the request goes out, so
                    // the new query's rows are not appended after the old query's rows.
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    initData();
                    return true;
                }
                return false;
            }
        });

        /**
         * 清空输入
         */
        searchText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击右侧的清除图标时清空输入
                if (searchText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // A touch hits the clear icon when its x lies within the icon's width of the right
                // edge; in a 600 px field with a 48 px icon, any x above 552 clears the text.
                if (event.getX() > searchText.getWidth()
                        - searchText.getCompoundDrawables()[2].getBounds().width()) {
                    Log.d("lyb", "444");
                    searchText.setText("");
                }
                // Returning false even after clearing lets the EditText still handle the touch
                // itself, for example to place the cursor.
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
                //删除已经选中的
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
                // The counter is refreshed from the list size after every tap, so removing one of
                // two topics shows "1".
                wancheng.setText(Constant.stringList.size() + "");
            }
        });


        recyclerView.setHasFixedSize(false);
        // With a single vertical span, the staggered grid lays rows out as a plain list, and
        // GAP_HANDLING_NONE stops the manager from re-laying out items to close gaps.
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
                // With one span the array holds a single entry; whenever a scroll leaves position
                // 0 first visible, every row is rebound. adapter is null-checked because onDestroy
                // clears the static.
                int[] firstPositions = manager.findFirstVisibleItemPositions(null);
                if (firstPositions != null && firstPositions[0] == 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });

        recyclerView.setItemAnimator(null);
        adapter = new HuaTi2Adapter(huaTiActivity, mDatas);
        // Stable ids let RecyclerView match rows to their existing views across the full
        // notifyDataSetChanged calls made throughout this screen.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        //屏蔽上拉下拉刷新
        recyclerView.setPullRefreshEnabled(false);

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);
        addHeader();  //添加头部
        // Runs after setAdapter, because its callbacks notify adapter and call refreshComplete on
        // recyclerView.
        initData();

        wancheng.setText(Constant.stringList.size() + "");

        // The strip is shown here only when topics were already chosen before this screen opened;
        // otherwise it keeps the visibility the layout gives it.
        if (Constant.stringList.size() > 0) {
            hprListView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The back view and the done row finish identically, and onKeyDown repeats the same
            // steps for the hardware key, so the caller gets the same result from all three.
            case R.id.back:
                Intent intent = new Intent();
                intent.putExtra("yes", Constant.stringList.size() + "");
                setResult(1, intent);
                finish();
                break;

            case R.id.guanzhuLineary:
                final View view = getLayoutInflater().inflate(R.layout.bicycleriders_guanzhu_layout, null);
                // The follow dialog takes this screen as its Context; because it is cancelable,
                // the back key dismisses it.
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
     * Inflates the top header with no parent and adds it through XRecyclerView, which places
     * headers above the rows supplied by adapter.
     */
    private void addHeader() {
        LayoutInflater inflater = LayoutInflater.from(huaTiActivity);
        View view = inflater.inflate(R.layout.huati_recycle_top_layout, null);
        recyclerView.addHeaderView(view);

    }

    /**
     * Posts token, userid, platform and a data object holding page and queryData to
     * Constant.ShowTagList. A signed-out user sends an empty token and userid. Without a network
     * it only stops the refresh indicator and shows the generic error.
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
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Constant.ShowTagList, new JSONObject(jsonMap),
                    (JSONObject response) -> {

                        try {
                            if (response != null) {
                                JSONObject status = response.getJSONObject("status");
                                if (status != null) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // Rows are read only when status.code is "0"; any other code
                                    // leaves mDatas unchanged, although the finally block still
                                    // rebinds the list.
                                    if (code.equals("0")) {
                                        JSONObject result = response.getJSONObject("result");
                                        JSONArray jsonArray = result.getJSONArray("rows");
                                        if (jsonArray.length() > 0 && jsonArray != null) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject js = jsonArray.getJSONObject(i);
                                                // Each row must carry all six keys, because get
                                                // throws when one is missing; the exception is
                                                // logged and ends the loop, and rows already added
                                                // stay in mDatas.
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
                            // Runs after a success, a non-zero code or a parse failure alike, so
                            // the list and the refresh indicator settle in every case.
                            adapter.notifyDataSetChanged();
                            recyclerView.refreshComplete();
                        }
                    },
                    error -> {
                        // On a network or HTTP error mDatas keeps its rows and only the indicator
                        // stops.
                        recyclerView.refreshComplete();
                        T.showShort(HuaTi2Activity.this, R.string.generic_error);

                    }
            );
            jsonRequest.setTag("getVideoList3");
            // Cancelling the previous request means that only the newest query's response is
            // delivered, so two quick searches cannot both append rows.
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
        // Cancelling first keeps a late response from reaching adapter or recyclerView after they
        // are cleared below.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // When a newer instance has already taken over the statics, this one leaves them alone so
        // that screen keeps its views and adapters.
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
            // The result is set before finish so the calling screen receives the topic count.
            Intent intent = new Intent();
            intent.putExtra("yes", Constant.stringList.size() + "");
            setResult(1, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
