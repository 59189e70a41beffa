/*
 * Shows the video posts of one label as a paged feed in an XRecyclerView with pull-to-refresh and
 * load-more. The label id and screen title come from the intent. refresh() at the end of onCreate
 * triggers onRefresh, which resets page to 1, empties mDatas and calls initData; onLoadMore raises
 * page and calls it for the next page. initData posts token, user id, platform, device id and
 * {page, label, queryData}, and the response listener appends one PostVideoListModel per row to
 * the list the adapter reads. A scroll listener releases the playing video once its row leaves the
 * screen, and the lifecycle methods pause, resume and release playback through GSYVideoManager.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.LanMuAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LanMuActivity extends BaseAppActivity implements XRecyclerView.LoadingListener{
    private XRecyclerView xRecyclerView;
    private Handler handler = new Handler();
    List<PostVideoListModel> mDatas = new ArrayList<PostVideoListModel>();
    /**
     * Static handle to the adapter of the resumed instance; onResume points it at this
     * listAdapter, and onDestroy clears it only if it still points here, so another instance's
     * adapter is left in place.
     */
    public static LanMuAdapter adapter;
    /**
     * This instance's own adapter; the response handler and onRefresh notify it directly rather
     * than through the static field.
     */
    private LanMuAdapter listAdapter;
    /**
     * 1-based page; onRefresh sets it to 1, onLoadMore raises it, and both the error listener and
     * the offline branch lower it again, never below 1.
     */
    int page = 1;
    /**
     * Label id from the intent, sent as data.label.
     */
    String id = "";
    LinearLayoutManager linearLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("title"));
        showBackwardView(R.string.notext, true);
        showForwardView(R.string.notext, false);
        setContentView(R.layout.lanmu_layout);
        xRecyclerView = findViewById(R.id.recyclerview);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //使用linearLayout
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both positions come from the layout manager and are recomputed on every scroll
                // step.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                   //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("LanMuAdapter")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        //如果滑出去了上面和下面
                        //是否全屏
                        if (!GSYVideoManager.isFullState(LanMuActivity.this)) {
                            // Releasing stops the player, and notifying the adapter redraws the
                            // rows so the one that held it shows its idle state; e.g. a video at
                            // position 2 while rows 5 to 9 are visible triggers this.
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        // Pull-to-refresh is on here, so a pull restarts the feed from page 1.
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        listAdapter = new LanMuAdapter(this, mDatas);
        adapter = listAdapter;
        xRecyclerView.setAdapter(listAdapter);
        // With pull refresh enabled and the listener set, refresh() calls onRefresh, which makes
        // the first request; setLoadingListener must come before this line.
        xRecyclerView.refresh();

    }
    @Override
    public void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // The back view closes the screen after the base class has handled it.
        finish();
    }

    public void initData(){
        if (MyApplication.isNetworkAvailable(this)){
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
            // A sample data object is {"page":"1","label":"<id>","queryData":""}, with page sent
            // as a string.
            data.put("page", page+"");
            data.put("label", id);
            data.put("queryData", "");
            //请求对象
            Map<String, Object> dataRequest = new HashMap<>();
            dataRequest.put("token", accToken);
            dataRequest.put("userid", userId);
            dataRequest.put("platform", com.selrevan.carsj.constant.Constant.platform);
            // mobileid is whatever AppUtils.getUniquePsuedoID returns for this device.
            dataRequest.put("mobileid", AppUtils.getUniquePsuedoID());
            dataRequest.put("data", data);
            // 创建一个JsonObjectRequest请求对象
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, Constant.PostVideoList,
                    new JSONObject(dataRequest),
                    response -> {
                        try {
                            if (response != null) {
                                //有数据
                                JSONObject statusObj = response.getJSONObject("status");
                                if(statusObj != null){
                                    String code = statusObj.get("code").toString();
                                    String desc = statusObj.get("desc").toString();
                                    // Only code "0" counts as success; other codes add nothing and
                                    // show no message.
                                    if (code.equals("0")) {
                                        JSONObject resultObj = response.getJSONObject("result");
                                        JSONArray rowsObj = resultObj.getJSONArray("rows");
                                        // New rows are appended after earlier pages; only
                                        // onRefresh empties the list.
                                        if (rowsObj.length() > 0 && rowsObj != null) {
                                            for (int i = 0; i < rowsObj.length(); i++) {
                                                JSONObject item = rowsObj.getJSONObject(i);
                                                // Every field is read with get(...).toString(), so
                                                // one missing key throws, the catch logs it, and the
                                                // rest of that page is skipped while rows already
                                                // added stay.
                                                String newsId = item.get("NewsId2").toString();
                                                String title = item.get("NewsTitle").toString();
                                                String image = item.get("MainImg").toString();
                                                String time = item.get("PublishTime").toString();
                                                String image2 = item.get("MainImg2").toString();
                                                String image3 = item.get("MainImg3").toString();
                                                String count = item.get("CommentCount").toString();
                                                String source = item.get("NewsSource").toString();
                                                String istop = item.get("Istop").toString();
                                                String ishot = item.get("Ishot").toString();
                                                String categoryId = item.get("CategoryId").toString();
                                                String isFollow = item.get("IsFollow").toString();
                                                String videoUrl = item.get("VideoUrl").toString();
                                                String videoTime = item.get("VideoTime").toString();
                                                String likeCount = item.get("LikeCount").toString();
                                                String isRed = item.get("IsRed").toString();
                                                String headImgUrl = item.get("HeadImgUrl").toString();
                                                String nickName = item.get("NickName").toString();
                                                String ReadTimes = item.get("ReadTimes").toString();
                                                String itemUserId = item.get("UserId").toString();
                                                String Description = item.get("Description").toString();
                                                String ShareH5Adress = item.get("ShareH5Adress").toString();
                                                // Argument order must follow the PostVideoListModel
                                                // constructor; all 22 arguments are Strings, so the
                                                // compiler cannot catch two swapped.
                                                PostVideoListModel itemModel = new PostVideoListModel(
                                                        newsId,title,image,time,
                                                        image2,image3,count,
                                                        source,istop,ishot,
                                                        categoryId,isFollow,videoUrl,
                                                        videoTime,likeCount,isRed,
                                                        headImgUrl,nickName,ReadTimes,
                                                        itemUserId,Description,ShareH5Adress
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
                            listAdapter.notifyDataSetChanged();
                            xRecyclerView.refreshComplete();
                        }
                    },
                    error -> {
                        // On error the indicator stops and a raised page is stepped back.
                        if (page > 1) {
                            page--;
                        }
                        xRecyclerView.refreshComplete();
                    }
            );
            // Volley can cancel queued requests by tag; JinBiActivity uses this same tag.
            jsonObjectRequest.setTag("getVideoList3");
            // Access the RequestQueue through your singleton class.
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonObjectRequest);
        }else {
            //关闭刷新
            if (page > 1) {
                page--;
            }
            xRecyclerView.refreshComplete();
            T.showShort(this, R.string.generic_error);
        }
    }
    @Override
    public void onRefresh() {
        // The delayed task runs on the Handler created with the activity, so the reset and the
        // request start on the UI thread.
        handler.postDelayed(new Runnable(){
            public void run() {
                //初始化数据
                page = 1;
                mDatas.clear();
                // Notifying right after clearing empties the shown list before the request, so the
                // adapter never shows rows that were removed from mDatas.
                listAdapter.notifyDataSetChanged();
                initData();
            }

        }, 500);

    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable(){
            public void run() {
                // Raised before the request and stepped back if it fails.
                page++;
                initData();
            }
        }, 500);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity and reports the key as not consumed.
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any player so no video keeps playing after the screen is gone.
        GSYVideoManager.releaseAllVideos();
        if (adapter == listAdapter) {
            adapter = null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video manager while the screen is not in front; onResume resumes it.
        GSYVideoManager.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Pointing the static adapter here on every resume makes the scroll listener's notify
        // reach the screen in front when more than one instance exists.
        adapter = listAdapter;
        GSYVideoManager.onResume();
    }
}
