/*
 * Shows a pull-to-refresh list of live rooms backed by the global Constant.showVideoListModelList
 * and paged by Constant.ShowVideoList_page. onCreateView() builds the list and adapter, then loads
 * page 1 only if the network is up and the global list is empty, so a recreated fragment reuses
 * the rows already held. getVideoList() posts the page number with the cached user's token; on
 * each response it clears the global list, refills it with that page's rows and notifies the
 * adapter. Pull-down, pull-up and reaching the last item set the page and run ZhiboTask with the
 * list view, adapter and activity.
 */
package com.selrevan.carsj.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.adapter.AdapterZhiBoList;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShowVideoListModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播间
 */
public class ZhiBoFragment extends BaseFragment {

    /**
     * getVideoList() uses the views, adapter and activity that onCreateView() sets, so it must not
     * run before it.
     */
    private static final String TAG = "ContactsFragment";
    public ListView actualListView;
    public AdapterZhiBoList mMsgAdapter;
    private View zhibosLayout;
    private MainActivity mMainActivity;
    public PullToRefreshListView mPullRefreshListView;
    public static int currentItem;
    private ImageView wangluo;

    private Handler mainHandler = new Handler();
    String url = "4";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        zhibosLayout = inflater.inflate(R.layout.zhibo_layout, container, false);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mMainActivity = (MainActivity) getActivity();
        // A clickable root consumes taps so they do not pass through to views beneath the
        // fragment.
        zhibosLayout.setClickable(true);
        LinearLayout linearLayoutZhibo = zhibosLayout.findViewById(R.id.linearLayoutZhibo);
        // initPTRListView() must run before initListView(), because initListView() takes its
        // ListView from mPullRefreshListView.
        initPTRListView();
        initListView();
        wangluo = zhibosLayout.findViewById(R.id.wangluo);
        wangluo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same rule as the initial load below: page 1 is reloaded only when the
                // global list is empty, and then the retry view is hidden.
                if(MyApplication.isNetworkAvailable(mMainActivity)) {
                    //初始化直播列表
                    if (Constant.showVideoListModelList.size()<=0) {
                        Constant.ShowVideoList_page = 1;
                        getVideoList();
                    }
                    wangluo.setVisibility(View.INVISIBLE);
                }else {
                    T.showShort(mMainActivity,"当前网络异常!");
                }
            }
        });
        // Page 1 is requested only when no rows are held yet; otherwise the existing global rows
        // are shown as they are. The retry view is hidden whenever the network is up, even before
        // the request completes.
        if(MyApplication.isNetworkAvailable(mMainActivity)) {
            //初始化直播列表
            if (Constant.showVideoListModelList.size()<=0) {
                Constant.ShowVideoList_page = 1;
                getVideoList();
            }
            wangluo.setVisibility(View.INVISIBLE);
        }else {
            T.showShort(mMainActivity,"当前网络异常!");
        }
        return zhibosLayout;
    }

    /**
     * 初始化下拉刷新listview
     */
    private void initPTRListView() {
        mPullRefreshListView = zhibosLayout.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);//滑动的软件在数据刷新的时候是否随之停止
        // BOTH enables the pull-down and pull-up gestures handled by the two callbacks below.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label shows the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down restarts at page 1, while pull-up below advances the page before
                // running the task.
                Constant.ShowVideoList_page = 1;
                new ZhiboTask(mPullRefreshListView, mMsgAdapter, mMainActivity).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                Constant.ShowVideoList_page++;
                new ZhiboTask(mPullRefreshListView, mMsgAdapter, mMainActivity).execute();

            }
        });
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Skipped while a refresh is running, so reaching the end during a pull does not
                // advance the page a second time.
                if (mPullRefreshListView.isRefreshing()) {
                    return;
                }
                Constant.ShowVideoList_page++;
                new ZhiboTask(mPullRefreshListView, mMsgAdapter, mMainActivity).execute();

            }
        });
    }

    /**
     * 初始化直播列表listView
     */
    private void initListView() {
        // The adapter shares the global list by reference. On the first creation the
        // mMsgAdapter passed in is still null; on later ones it is the previous adapter.
        mMsgAdapter = new AdapterZhiBoList(getActivity(), Constant.showVideoListModelList, mMsgAdapter);
        actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setAdapter(mMsgAdapter);
        actualListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    //获取直播间列表
    public void getVideoList(){

        if(MyApplication.isNetworkAvailable(mMainActivity)) {
            String token ="";
            String userId="";
            // Token and user id stay empty unless checkUser() reports a user.
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                 token = userInfo.getAccToken();
                 userId = userInfo.getUserId();
            }

            Map<String, Object> map = new HashMap<>();
            // The page number is sent as a string taken from the shared ShowVideoList_page.
            map.put("page", Constant.ShowVideoList_page+"");
            Map<String, Object> map1 = new HashMap<>();
            map1.put("token", token);
            map1.put("userid", userId);
            map1.put("platform", Constant.platform);
            map1.put("data", map);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(JsonRequest.Method.POST, Constant.ShowVideoList, new JSONObject(map1),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                L.e("zhibo:",response.toString());
                                // The list is cleared before the status is checked, so any
                                // response, including a non-zero code, empties it, and rows from
                                // earlier pages are replaced rather than appended.
                                Constant.showVideoListModelList.clear();
                                if (response!=null){

                                    JSONObject jsonObject = response.getJSONObject("status");
                                    if (jsonObject!=null){
                                        String code = jsonObject.get("code").toString();
                                        String desc = jsonObject.get("desc").toString();
                                        if (code.equals("0")){
                                            JSONObject objects = response.getJSONObject("result");
                                            JSONArray objectArray= objects.getJSONArray("rows");
                                            L.e("zhibo:",objectArray.length()+"===objectArray个");
                                            // Rows are added only when the array has entries; an
                                            // empty array leaves the list empty.
                                            if (objectArray.length()>0 && objectArray!=null){
                                                for (int ii = 0; ii < objectArray.length(); ii++) {
                                                    JSONObject obj = objectArray.getJSONObject(ii);
                                                    String Id = obj.get("Id").toString();
                                                    String StatusStr = obj.get("StatusStr").toString();
                                                    String Status = obj.get("Status").toString();
                                                    String ImgPc = obj.get("ImgPc").toString();
                                                    String RtmpHref = obj.get("RtmpHref").toString();
                                                    String M3u8Href = obj.get("M3u8Href").toString();
                                                    String VideoUrl = obj.get("VideoUrl").toString();
                                                    String StateTime = obj.get("StateTime").toString();
                                                    String EndTime = obj.get("EndTime").toString();
                                                    String OnlineCount = obj.get("OnlineCount").toString();
                                                    String Remark = obj.get("Remark").toString();
                                                    String ZanCount = obj.get("ZanCount").toString();
                                                    String Title = obj.get("Title").toString();
                                                    ShowVideoListModel showVideoListModel =  new ShowVideoListModel(Id, StatusStr, Status,
                                                            ImgPc, RtmpHref, M3u8Href, VideoUrl, StateTime, EndTime,OnlineCount, Remark, ZanCount, Title);
                                                    Constant.showVideoListModelList.add(showVideoListModel);

                                                }

                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }finally {
                                // finally redraws the list after every response, including ones
                                // that failed to parse.
                                mMsgAdapter.notifyDataSetChanged();
                            }

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the list keeps its rows and ShowVideoList_page keeps whatever
                    // value the caller set.
                    T.showShort(mMainActivity, "网络不给力，请稍后重试！");
                }

            });
            jsonRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsonRequest);
        }else {
            // Without a network connection nothing is queued and only the generic error is shown.
            T.showShort(mMainActivity, R.string.generic_error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
