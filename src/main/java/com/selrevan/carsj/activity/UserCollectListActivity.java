/*
 * Shows a pull-to-refresh list of the videos the server returns for the cached user's token and
 * id. The list data is the static `Constant.userCollectLists` and the adapter is the static
 * `userCollectVideoAdapter`. On create it clears that list, binds the adapter and posts one
 * request for the page held in `Constant.userCollectList_page`; each response row becomes a
 * `PostVideoListModel` appended to the list. Pull-down resets the page to 1 and pull-up advances
 * it, then both hand the work to `UserCollectListTask`, which uses the same static page counter,
 * list and adapter. The lifecycle methods cancel queued Volley requests by tag and pause or
 * release the GSY video player.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.UserCollectVideoAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的收藏列表
 */
public class UserCollectListActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;

    private ListView actualListView;

    /**
     * Static so that `UserCollectListTask` and the response listener reach the same adapter. It is
     * reassigned on every `onCreate` and is not cleared in this class.
     */
    public static UserCollectVideoAdapter userCollectVideoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_zan_layout);
        setTitle("我的收藏");
        showBackwardView(R.string.notext, true);

        // `initPTRListView` must run first, because `initListView` calls `getRefreshableView` on
        // `mPullRefreshListView`, which stays null until `initPTRListView` finds the view.
        initPTRListView();
        initListView();
    }

    private void initPTRListView() {
        // Set a listener to be invoked when the list should be refreshed.
        // 列表刷新监听
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // 下拉刷新，重新获取最初分页数据
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Formats the current moment as an abbreviated date plus time, used as the
                // header's last-updated text.
                String label = DateUtils.formatDateTime(UserCollectListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Restarting at page 1 pairs with the task's `PULL_FROM_START` branch, which
                // clears the list before fetching, so the list ends up holding page 1 only.
                Constant.userCollectList_page = 1;
                //调用下拉刷新
                new UserCollectListTask(mPullRefreshListView, userCollectVideoAdapter, UserCollectListActivity.this).execute();
            }

            // 上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(UserCollectListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // The counter is shared static state. Starting from 1, a pull-up makes it 2, and
                // the task then requests page 2 and appends its rows; a failed request in the task
                // steps it back.
                Constant.userCollectList_page++;
                //调用上拉加载
                new UserCollectListTask(mPullRefreshListView, userCollectVideoAdapter, UserCollectListActivity.this).execute();
            }
        });

        mPullRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
            }

        });

        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
            }
        });

        // Lets the user keep scrolling the list during the task's 2-second wait and the fetch that
        // follows.
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
        mPullRefreshListView.getMode();
        // `BOTH` enables pulling from the top (`onPullDownToRefresh`) and from the bottom
        // (`onPullUpToRefresh`). With a single-direction mode, one of the two handlers would never
        // fire.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

    }

    private void initListView() {
        // The list is static and outlives the activity, so rows from an earlier visit are cleared
        // before the adapter is bound to it.
        Constant.userCollectLists.clear();
        // The third argument is the previous value of the static adapter field, which is null on
        // the first creation in the process.
        userCollectVideoAdapter = new UserCollectVideoAdapter(this, Constant.userCollectLists, userCollectVideoAdapter);
        actualListView = mPullRefreshListView.getRefreshableView();
        // 设置适配器
        actualListView.setAdapter(userCollectVideoAdapter);

        // The page requested here is whatever `Constant.userCollectList_page` currently holds;
        // this method does not reset it.
        getCollectList();
    }

    /**
     * 获取视频列表
     */
    public void getCollectList() {
        // When offline, no request is queued and only a generic error toast appears.
        if (MyApplication.isNetworkAvailable(UserCollectListActivity.this)) {
            String accToken = "";
            String userId = "";
            // Without a cached `UserInfo`, token and userid are sent as empty strings rather than
            // the request being skipped.
            UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
            if (userInfo != null) {
                accToken = userInfo.getAccToken();
                userId = userInfo.getUserId();
            }

            // The body has token, userid, platform and a nested data object whose page is a
            // string; for example, page 2 is sent as "2".
            final Map dataMap = new HashMap<>();
            dataMap.put("page", Constant.userCollectList_page + "");

            Map loginMap = new HashMap<>();
            loginMap.put("token", accToken);
            loginMap.put("userid", userId);
            loginMap.put("platform", Constant.platform);
            loginMap.put("data", dataMap);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.userCollectList, new JSONObject(loginMap), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        try {
                            // `getJSONObject` and `get` throw a `JSONException` when a key is
                            // missing. A response without status, result or any expected row field
                            // therefore jumps to the catch block, and rows parsed before that
                            // point stay in the list.
                            JSONObject jsonObject = response.getJSONObject("status");
                            if (jsonObject != null) {
                                String code = jsonObject.get("code").toString();
                                String desc = jsonObject.get("desc").toString();
                                // Only code "0" adds rows; any other code leaves the list
                                // untouched and shows no message.
                                if (code.equals("0")) {

                                    JSONObject jsonObject2 = response.getJSONObject("result");
                                    JSONArray jsonArray = jsonObject2.getJSONArray("rows");
                                    if (jsonArray != null) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jb = jsonArray.getJSONObject(i);
                                            // Here the model fields are read from the keys
                                            // `CollectId` and `UpCount`. `UserCollectListTask`
                                            // fills the same two fields from `CategoryId` and
                                            // `LikeCount` instead.
                                            String VideoId = jb.get("VideoId").toString();
                                            String VideoTitle = jb.get("VideoTitle").toString();
                                            String MainImg = jb.get("MainImg").toString();
                                            String PublishTime = jb.get("PublishTime").toString();
                                            String MainImg2 = jb.get("MainImg2").toString();
                                            String MainImg3 = jb.get("MainImg3").toString();
                                            String CommentCount = jb.get("CommentCount").toString();
                                            String NewsSource = jb.get("NewsSource").toString();
                                            String Istop = jb.get("Istop").toString();
                                            String Ishot = jb.get("Ishot").toString();
                                            String CollectId = jb.get("CollectId").toString();
                                            String IsFollow = jb.get("IsFollow").toString();
                                            String VideoUrl = jb.get("VideoUrl").toString();
                                            String VideoTime = jb.get("VideoTime").toString();
                                            String UpCount = jb.get("UpCount").toString();
                                            String IsUp = jb.get("IsUp").toString();
                                            String HeadIcon = jb.get("HeadIcon").toString();
                                            String NickName = jb.get("NickName").toString();
                                            String ReadTimes = jb.get("ReadTimes").toString();
                                            String UserId = jb.get("UserId").toString();
                                            String Remark = jb.get("Remark").toString();
                                            String ShareH5Adress = jb.get("ShareH5Adress").toString();
                                            // Argument order must match the `PostVideoListModel`
                                            // constructor. All 22 values are strings, so a swapped
                                            // pair would still compile.
                                            PostVideoListModel model = new PostVideoListModel(VideoId, VideoTitle, MainImg, PublishTime, MainImg2, MainImg3, CommentCount, NewsSource, Istop, Ishot, CollectId, IsFollow, VideoUrl, VideoTime, UpCount, IsUp, HeadIcon, NickName, ReadTimes, UserId, Remark, ShareH5Adress);
                                            // Rows are appended rather than replacing the list; on
                                            // the first load the list holds only this page because
                                            // `initListView` cleared it.
                                            Constant.userCollectLists.add(model);
                                        }
                                    } else {
                                        T.showShort(UserCollectListActivity.this, "当前无数据！");
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            L.e(ex.getMessage());
                        }
                    }
                    // Runs for null and non-null responses alike, including after a parse failure,
                    // so rows added before an exception are still shown.
                    UserCollectListActivity.userCollectVideoAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Unlike the task's error listener, this one leaves the page counter
                    // unchanged.
                    T.showShort(UserCollectListActivity.this, "网络不给力，请稍后重试！");
                }
            });
            // `onDestroy` cancels by this tag, and the task's requests use the same tag.
            jsonObjectRequest.setTag("getVideoList");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(this, R.string.generic_error);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // These tags differ from the `getVideoList` tag set in this class, so an in-flight list
        // request keeps running after `onStop` until `onDestroy` cancels it.
        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll("postMineZan2");
        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll("postMineZan3");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is routed through `onBackPressed` so that a fullscreen video is exited first
            // instead of finishing the activity; returning true consumes the key.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // `backFromWindowFull` returns true when it closed a fullscreen player, and in that case
        // the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any video started from the list when the activity leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending list requests so their listeners do not touch the adapter after
        // destruction, then frees all players.
        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll("getVideoList");
        GSYVideoManager.releaseAllVideos();
    }

}
