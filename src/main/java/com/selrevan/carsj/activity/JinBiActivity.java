/*
 * Shows a paged list of coin records for the user under a header that shows a coin total passed in
 * by the launching intent. onCreate sets up the XRecyclerView with load-more on and
 * pull-to-refresh off, then asks for page 1. Each load-more waits 500 ms, raises page and calls
 * initData again. initData posts token, user id, platform and page to the list endpoint, and the
 * response listener appends each returned row to mDatas, the list the adapter reads. A failed
 * request steps page back so that page is asked for again.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.JinBiAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRidersHItemModel;
import com.selrevan.carsj.model.UserInfo;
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

public class JinBiActivity extends BaseAppActivity implements XRecyclerView.LoadingListener{
    private XRecyclerView xRecyclerView;
    private Handler handler = new Handler();
    List<BicycleRidersHItemModel> mDatas = new ArrayList<BicycleRidersHItemModel>();
    String queryData = "";
    /**
     * Public and static, so the adapter is reachable without an instance; each onCreate replaces
     * it with one bound to that activity's mDatas.
     */
    public static JinBiAdapter adapter;
    /**
     * 1-based page number sent as data.page; onLoadMore raises it before the call and the error
     * listener lowers it, never below 1.
     */
    int page = 1;
    /**
     * Static, so it keeps the last total handed in; each onCreate overwrites it before addHeader
     * reads it.
     */
    static String JinBi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jinbi_main_layout);
        JinBi = getIntent().getStringExtra("JinBi");
        setTitle("金币明细");
        showBackwardView(R.string.notext, true);
        showForwardView(R.string.notext, false);
        xRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        // Pull-to-refresh is off, so the list only grows through onLoadMore and the empty
        // onRefresh is not reached by pulling.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        adapter = new JinBiAdapter(this, mDatas);
        xRecyclerView.setAdapter(adapter);
        addHeader();
        page = 1;
        // Starting from an empty list at page 1 means the first response fills the list from the
        // top.
        mDatas.clear();
        initData();
    }
    //头部显示金币
    private void addHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.jinbi_top_layout, null, false);
        xRecyclerView.addHeaderView(header);
        TextView jinbi = header.findViewById(R.id.jinbi);
        jinbi.setText(JinBi);
    }
    public void initData(){
        // Without network no request is sent; the else branch only stops the loading indicator and
        // shows an error toast.
        if (MyApplication.isNetworkAvailable(this)){
            // When nobody is signed in, token and user id go out as empty strings.
            String accToken = "";
            String userId = "";
            //判断用户登录
            if(MyApplication.checkUser()){
                //取登录信息
                UserInfo user = MyApplication.getUserInfo();
                accToken = user.getAccToken();
                userId = user.getUserId();
            }
            //data
            Map<String, String> data = new HashMap<>();
            data.put("page", page+"");
            //请求对象
            Map<String, Object> dataRequest = new HashMap<>();
            dataRequest.put("token", accToken);
            dataRequest.put("userid", userId);
            dataRequest.put("platform", com.selrevan.carsj.constant.Constant.platform);
            dataRequest.put("data", data);
            // 创建一个JsonObjectRequest请求对象
            Log.e("BicycleRiders", new JSONObject(dataRequest).toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, Constant.JinList,
                    new JSONObject(dataRequest),
                    response -> {
                        try {
                            Log.e("BicycleRiders", response.toString());
                            if (response != null) {
                                //有数据
                                JSONObject statusObj = response.getJSONObject("status");
                                if(statusObj != null){
                                    String code = statusObj.get("code").toString();
                                    String desc = statusObj.get("desc").toString();
                                    // Only status code "0" counts as success; any other code
                                    // leaves mDatas unchanged and shows no message.
                                    if (code.equals("0")) {
                                        JSONObject resultObj = response.getJSONObject("result");
                                        JSONArray rowsObj = resultObj.getJSONArray("rows");
                                        // Rows are appended and earlier pages are kept, so page
                                        // 3's items follow page 2's.
                                        if (rowsObj.length() > 0 && rowsObj != null) {
                                            for (int i = 0; i < rowsObj.length(); i++) {
                                                JSONObject item = rowsObj.getJSONObject(i);
                                                // Each field is read with get(...).toString(), so a
                                                // missing key throws a JSONException that the catch
                                                // logs, and rows already added from that page stay.
                                                String jinbi = item.get("Jinbi").toString();
                                                String jdesc = item.get("JDesc").toString();
                                                String addTime = item.get("AddTime").toString();
                                                BicycleRidersHItemModel itemModel = new BicycleRidersHItemModel(
                                                        jinbi,jdesc,addTime
                                                );
                                                mDatas.add(itemModel);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            //显示数据
                            adapter.notifyDataSetChanged();
                            xRecyclerView.refreshComplete();
                        }
                    },
                    error -> {
                        // Page is rolled back here, so the next load-more asks for the page
                        // that failed again.
                        if (page > 1) {
                            page--;
                        }
                        xRecyclerView.refreshComplete();
                    }
            );
            // Volley can cancel queued requests by tag; LanMuActivity uses this same tag.
            jsonObjectRequest.setTag("getVideoList3");
            // Access the RequestQueue through your singleton class.
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonObjectRequest);
        }else {
            //关闭刷新
            xRecyclerView.refreshComplete();
            T.showShort(this, R.string.generic_error);
        }

    }
    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoadMore() {
        // The delayed task runs on the Handler created with the activity, so page++ and initData
        // run on the UI thread; from page 2 a load-more asks for page 3, and a failure brings it
        // back to 2.
        handler.postDelayed(new Runnable(){
            public void run() {
                page++;
                initData();
            }
        }, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen, and returning false reports the key as not consumed.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
