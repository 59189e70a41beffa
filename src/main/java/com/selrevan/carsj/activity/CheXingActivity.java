/*
 * Shows the signed-in user's saved cars in a pull-to-refresh list and lets them add a car or edit
 * exactly one selected car. initData posts the user's token, id and platform to
 * Constant.UserCarList, clears the shared static list mDatas, fills it from the "result" array and
 * refreshes the static adapter that renders it. initData runs on every onResume, after a 500 ms
 * delay on pull-to-refresh, and when the wangluo image is tapped while online. The edit button
 * reads the IsCheck flag on each model in mDatas and continues only when exactly one is "1".
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.CheXingAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.CheXingModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.KapActivityInfoTransferManager;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//车型
//编辑车型按钮只在选中一款车型时可用.
//添加车型按钮用来添加车型，已有3款车型时隐藏。
public class CheXingActivity  extends Activity implements XRecyclerView.LoadingListener,View.OnClickListener {
    private XRecyclerView xRecyclerView;
    /**
     * Static, so this one list is shared by every instance of the screen and by the adapter built
     * in onCreate; each row's IsCheck value decides whether the edit button can proceed.
     */
    public static List<CheXingModel> mDatas = new ArrayList<>();
    private Handler handler = new Handler();
    public static CheXingAdapter adapter;
    /**
     * Serves as both the tap-to-retry image and the empty-state picture: the response handler
     * switches it to one_kongbai and shows it whenever no rows were loaded.
     */
    private static ImageView wangluo;
    ImageView back;                                 //返回
    TextView chexing_add,chexing_bianji;                  //添加车型、编辑车型
    LinearLayout addxian;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chexing_layout);
        chexing_add= findViewById(R.id.chexing_add);
        chexing_add.setOnClickListener(this);
        chexing_bianji= findViewById(R.id.chexing_bianji);
        chexing_bianji.setOnClickListener(this);
        addxian=findViewById(R.id.addxian);
        xRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        xRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setRefreshProgressStyle(22);//刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(4); //加载更多的动画样式
        xRecyclerView.setPullRefreshEnabled(true); //顶部下拉刷新
        xRecyclerView.setLoadingMoreEnabled(false); //底部上拉加载
        // This activity gets the list's refresh callbacks; onRefresh reloads after a delay and
        // onLoadMore is never reached because loading more is disabled above.
        xRecyclerView.setLoadingListener(this);
        // 设置adapter
        adapter = new CheXingAdapter(this, mDatas);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.refresh();
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wangluo= findViewById(R.id.wangluo);
        // Retrying reloads only when the network is available; otherwise a toast is shown and the
        // current views stay as they are.
        wangluo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isNetworkAvailable(CheXingActivity.this)) {
                    CheXingActivity.this.initData();
                } else {
                    T.showShort(CheXingActivity.this, "您的网络在开小差哦~~");
                }
            }
        });
    }

    /**
     * 车型查询list 存入Activity
     */
    public void initData(){

     // The list is emptied and the adapter told at once, so old rows disappear while the request
     // is in flight and the adapter never reads past the end of the cleared list.
     mDatas.clear();
        adapter.notifyDataSetChanged();
      if (MyApplication.isNetworkAvailable(this)) {
            // With no logged-in user, token and userid are sent as empty strings rather than left
            // out.
            String token="";
            String userId="";
            if(MyApplication.checkUser())
            {
                UserInfo user = MyApplication.getUserInfo();
                token = user.getAccToken();
                userId = user.getUserId();
            }
            HashMap<String, String> paramsNET = new HashMap<>();
            paramsNET.put("token", token);
          paramsNET.put("userid", userId);
            paramsNET.put("platform", Constant.platform);
         MyApplication.log("ChexingActivity",new JSONObject(paramsNET).toString(),"");
          // Volley posts the params as a JSON body and delivers the response to the listener below
          // on the main thread, which lets it touch views directly.
          JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,Constant.UserCarList, new JSONObject(paramsNET), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        MyApplication.log("ChexingActivity",jsonObject.toString(),"");
                        if (jsonObject != null) {
                          // Expected shape: {"status":{"code","desc"},"result":[...]}; a missing
                          // key makes getJSONObject or getJSONArray throw, which ends up in the
                          // catch and then the empty-state branch of finally.
                          JSONObject status = jsonObject.getJSONObject("status");
                            if (status != null) {
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();
                                // Only code "0" fills the list; any other code leaves mDatas
                                // empty, so finally shows the blank image.
                                if (code.equals("0")) {                                                                                   //请求成功
                                    wangluo.setVisibility(View.GONE);
                                    xRecyclerView.setVisibility(View.VISIBLE);
                                    JSONArray result = jsonObject.getJSONArray("result");
                                    // Clearing again right before filling means the list holds
                                    // only this response's rows. For example, when onResume and
                                    // onRefresh each send a request at start-up, the later
                                    // response replaces the earlier one instead of doubling it to
                                    // six rows.
                                    mDatas.clear();
                                    if (result.length() > 0) {
                                        if (result != null) {
                                            // Exactly three cars hides the add button and its
                                            // divider. This code only ever hides them; with fewer
                                            // rows their visibility is left as it was.
                                            if(result.length()==3)
                                            {
                                                addxian.setVisibility(View.GONE);
                                                chexing_add.setVisibility(View.GONE);
                                            }
                                            for (int i = 0; i < result.length(); i++) {
                                                JSONObject item_chexing = result.getJSONObject(i);
                                                String UserCarId = item_chexing.get("UserCarId").toString();
                                                String BandId = item_chexing.get("BandId").toString();
                                                String BandName = item_chexing.get("BandName").toString();
                                                String BandImg = item_chexing.get("BandImg").toString();
                                                String SeriesId = item_chexing.get("SeriesId").toString();
                                                String SeriesName = item_chexing.get("SeriesName").toString();
                                                String UserCarImg = item_chexing.get("UserCarImg").toString();
                                                String Status = item_chexing.get("Status").toString();
                                                // Every row starts unselected ("0"); the edit
                                                // handler counts rows whose flag has become "1".
                                                String IsCheck = "0";
                                                CheXingModel model = new CheXingModel(UserCarId, BandId, BandName, BandImg, SeriesId, SeriesName, UserCarImg, Status,IsCheck);
                                                mDatas.add(model);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged; finally still runs and picks the empty or
                        // list view from what was added before the error.
                        L.e(e.getMessage());
                    } finally {
                        // Runs after success, error codes and exceptions alike. With zero rows the
                        // blank picture replaces the list; with two rows the list shows and the
                        // picture hides.
                        if(mDatas.size()<=0) {
                            wangluo.setImageResource(R.drawable.one_kongbai);
                            wangluo.setVisibility(View.VISIBLE);
                            xRecyclerView.setVisibility(View.GONE);
                        }
                        else{
                            xRecyclerView.setVisibility(View.VISIBLE);
                            wangluo.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        // Stops the refresh header's spinner; the error listener and the offline
                        // branch call this too, so the spinner never stays on.
                        xRecyclerView.refreshComplete();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On a network failure only the spinner stops; the list stays as emptied at
                    // the start of initData and the views keep their visibility.
                    xRecyclerView.refreshComplete();
                }
            });
            // The tag groups this request in the shared queue so it can be cancelled by tag.
            req.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(req);
        } else {
            // Offline: stop the spinner and show the generic error toast, with no request sent.
            xRecyclerView.refreshComplete();
            T.showShort(this, R.string.generic_error);
        }
    }
    @Override
    public void onRefresh() {
        // Waits 500 ms before reloading; the list is cleared again here, although initData would
        // clear it anyway.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                CheXingActivity.this.initData();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the screen and returns false instead of passing the key on to the
            // default handling.
            case KeyEvent.KEYCODE_BACK: {
               finish();
                return false;
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onClick(View v) {
        // Used only by the add branch; editing builds its own intent so it can carry the model.
        Intent intent0= new Intent();
        switch (v.getId()) {
            case R.id.chexing_add:
                intent0.setClass(CheXingActivity.this, AddCheXingActivity.class);
                startActivity(intent0);
                break;
            case R.id.chexing_bianji:
                // Counts every row flagged "1" and keeps the last match. Flags [0,1,0] give a
                // count of 1 and open the editor with that row; [1,1,0] give 2 and show the "only
                // one" toast.
                CheXingModel model=null;
                if(mDatas.size()>0) {
                    int zong_isCheck=0;
                    boolean zong_isSelect=false;
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getIsCheck().equals("1")) {
                            zong_isCheck++;
                            zong_isSelect=true;
                            model=mDatas.get(i);
                        }
                    }
                    if(zong_isSelect) {
                        if (zong_isCheck == 1) {
                            T.showShort(CheXingActivity.this, "开始编辑！"+zong_isCheck);
                            Intent intent = new Intent(this,AddCheXingActivity.class);
                            // Add and edit open the same AddCheXingActivity; edit differs only by
                            // putting the selected model into the intent through
                            // KapActivityInfoTransferManager.
                            KapActivityInfoTransferManager.ActivePutValue(intent,model);
                            startActivity(intent);
                        } else {
                            T.showShort(CheXingActivity.this, "只能选择一款车型进行编辑！");
                        }
                    }else{
                        T.showShort(CheXingActivity.this, "您还未选择一款车型呢！");
                    }
                }else{
                    T.showShort(CheXingActivity.this, "您还未添加任何车型呢！");
                }
                break;
            default:
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen returns to the foreground, for example after coming
        // back from AddCheXingActivity; on first start this runs alongside the refresh begun in
        // onCreate.
        initData();
    }
}
