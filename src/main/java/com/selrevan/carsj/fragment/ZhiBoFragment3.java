/*
 * Shows and posts comments for the live item in Constant.ZhiBoBean, using a pull-to-refresh list
 * whose adapter reads the shared Constant.showVideoPingList directly. onCreateView finds the
 * views, and initListView resets the list to page 1 and starts the first load. sendMessage posts a
 * comment and then reloads from page 1. Pulls and reaching the last row set
 * Constant.showVideoPing_page and start zhibo_fragmentTask3. That task waits two seconds, keeps
 * the page it was built with, and then clears or appends through its own copy of the list request.
 * Every parsed list response ends by showing either the list or the shafa placeholder, depending
 * on whether any rows are held.
 */
package com.selrevan.carsj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.activity.ZhiboChildrenActivity;
import com.selrevan.carsj.adapter.AdapterZhiBoFragment3List;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.model.VideoPingModel;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Comment list for the live item in Constant.ZhiBoBean. The rows and page number live in
 * Constant.showVideoPingList and Constant.showVideoPing_page, and the adapter shares that list.
 */
public class ZhiBoFragment3 extends BaseFragment {
    private static final String TAG = "ZhiBoFragment1";
    /**
     * Set in onCreateView. Every toast, network check and request queue in this class uses it, so
     * it must be assigned before getCommentList runs.
     */
    private ZhiboChildrenActivity mMainActivity;
    /**
     * Root view inflated in onCreateView. initPTRListView and the later findViewById calls read
     * from it, so it must be assigned first.
     */
    View news2Layout; // 缓存Fragment view
    public PullToRefreshListView mPullRefreshListView;
    /**
     * Built in initListView over Constant.showVideoPingList itself, so rows reach the screen by
     * adding to that list and then calling notifyDataSetChanged.
     */
    public AdapterZhiBoFragment3List mMsgAdapter;
    public ListView actualListView;
    private Button sendMessage;
    private EditText shuruEditText;
    /**
     * Placeholder shown instead of the list whenever Constant.showVideoPingList is empty after a
     * load.
     */
    private ImageView shafa;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        news2Layout = inflater.inflate(R.layout.zhibo_fragment3_layout, container, false);
        mMainActivity = (ZhiboChildrenActivity) getActivity();
        shafa = news2Layout.findViewById(R.id.shafa);
        // initPTRListView must run before initListView, because initListView calls
        // getRefreshableView on the list that initPTRListView finds.
        initPTRListView();
        initListView();
        shuruEditText = news2Layout.findViewById(R.id.shuruEditText);
        sendMessage = news2Layout.findViewById(R.id.sendMessage);
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to LoginActivity instead of posting, and the typed
                // text stays in the box.
                if (MyApplication.checkUser()) {
                    sendMessage();
                } else {
                    T.showShort(mMainActivity, "请先登录，登录后评论！");
                    Intent intent = new Intent(mMainActivity, LoginActivity.class);
                    mMainActivity.startActivity(intent);
                }
            }
        });
        return news2Layout;
    }

    /**
     * 发布评论
     */
    private void sendMessage() {
        String sendEditText = shuruEditText.getText().toString();
        // When Validation.StrisNull rejects the input, only a toast is shown and no request is
        // made.
        if (!Validation.StrisNull(sendEditText)) {
            if (MyApplication.isNetworkAvailable(mMainActivity)) {
                // Login is checked again here. If this check fails, nothing happens at all, not
                // even a toast.
                if (MyApplication.checkUser()) {
                    UserInfo userInfo = MyApplication.getUserInfo();
                    Map<String, Object> dataInfo = new HashMap<>();
                    // Unlike the list request, this request puts the live id under label and the
                    // typed text under queryData.
                    dataInfo.put("label", Constant.ZhiBoBean.getId());// 标签ID
                    dataInfo.put("queryData", sendEditText);
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", userInfo.getAccToken());
                    params.put("userid", userInfo.getUserId());
                    params.put("platform", Constant.platform);
                    params.put("data", dataInfo);
                    JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                            Constant.SendComment, new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject jsonObject) {
                                    if (jsonObject != null) {
                                        try {
                                            JSONObject status = jsonObject.getJSONObject("status");
                                            if (status != null) {
                                                String code = status.get("code").toString();
                                                String desc = status.get("desc").toString();
                                                // Code 0, and any code other than 1, empties the
                                                // input. Code 1 keeps the text in the box.
                                                if (code.equals("0")) {
                                                    shuruEditText.setText("");
                                                    T.showShort(mMainActivity, "发送成功");
                                                } else if (code.equals("1")) {
                                                    T.showShort(mMainActivity, "当前信息已经失效!");
                                                } else {
                                                    shuruEditText.setText("");
                                                    T.showShort(mMainActivity, "发送信息:" + desc);
                                                }
                                            }
                                        } catch (Exception ex) {
                                            // A missing status, code or desc key makes
                                            // getJSONObject or get throw, and control lands here.
                                            // The reload in finally still runs.
                                            L.e(ex.getMessage());
                                        } finally {
                                            // Every reply that reaches this listener clears the
                                            // shared rows and resets the page to 1, whatever its
                                            // code, so getCommentList refetches from the first
                                            // page.
                                            Constant.showVideoPingList.clear();
                                            mMsgAdapter.notifyDataSetChanged();
                                            Constant.showVideoPing_page = 1;
                                            getCommentList();
                                        }
                                    } else {
                                        // A null reply reloads in the same way as a parsed one.
                                        Constant.showVideoPingList.clear();
                                        mMsgAdapter.notifyDataSetChanged();
                                        Constant.showVideoPing_page = 1;
                                        getCommentList();
                                    }

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // A transport failure only shows a toast. The list is not
                                    // reloaded, and the text stays in the box.
                                    T.showShort(mMainActivity,"网络异常~！");
                                }
                            });
                    objectRequest.setTag("sendMessage");
                    VolleySingleton.getVolleySingleton(mMainActivity)
                            .addToRequestQueue(objectRequest);
                }
            } else {
                T.showShort(mMainActivity, R.string.generic_error);
            }
        } else {
            T.showShort(mMainActivity, "评论消息内容不能为空！");
        }
    }


    /**
     * 下拉上拉事件
     */
    private void initPTRListView() {
        mPullRefreshListView = news2Layout.findViewById(R.id.pull_refresh_list);
        // Scrolling stays possible while the refresh indicator shows, and Mode.BOTH enables both
        // the pull-down and the pull-up gesture.
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down sets the page to 1 before the task is built, so the task keeps page 1.
                // Its onPostExecute sees PULL_FROM_START and clears the list before fetching.
                Constant.showVideoPing_page = 1;
                new zhibo_fragmentTask3(mPullRefreshListView, mMsgAdapter, mMainActivity).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page is bumped before the task is created, and the task keeps that value.
                // For example, page 1 becomes 2 and the rows of page 2 are appended.
                Constant.showVideoPing_page++;
                new zhibo_fragmentTask3(mPullRefreshListView, mMsgAdapter, mMainActivity).execute();
            }
        });
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last row also advances the page, for example from 2 to 3. No
                // refresh is running then, so the task's onPostExecute takes the append branch.
                Constant.showVideoPing_page++;
                new zhibo_fragmentTask3(mPullRefreshListView, mMsgAdapter, mMainActivity).execute();
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // Each view creation starts from an empty list and page 1, so rows left from an earlier
        // visit are dropped.
        Constant.showVideoPingList.clear();
        Constant.showVideoPing_page = 1;
        // getCommentList only queues the request. Its listener uses mMsgAdapter, which is assigned
        // on the next line before any response can be handled.
        getCommentList();
        mMsgAdapter = new AdapterZhiBoFragment3List(getActivity(), Constant.showVideoPingList, mMsgAdapter);
        actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setAdapter(mMsgAdapter);
        actualListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    /**
     * Loads page Constant.showVideoPing_page, read at the moment of the call, and appends its rows
     * to the shared list. It never clears the list itself, so callers reset it for a fresh load.
     * It does not end a refresh indicator.
     */
    public void getCommentList() {
        if (MyApplication.isNetworkAvailable(mMainActivity)) {
            String token = "";
            String userid = "";
            // When no user is logged in, the request carries empty strings for token and userid
            // instead of leaving the keys out.
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }
            Map<String, Object> dataInfo = new HashMap<>();
            dataInfo.put("page", "" + Constant.showVideoPing_page);
            dataInfo.put("queryData", Constant.ZhiBoBean.getId());// 标签ID
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("userid", userid);
            params.put("platform", Constant.platform);
            params.put("data", dataInfo);
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                    Constant.CommentList, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                // 只记录请求数据，不记录token
                                L.e("------------" + new JSONObject(dataInfo) + "直播jsonObject:"
                                        + jsonObject.toString());
                                if (jsonObject != null) {
                                    JSONObject status = jsonObject.getJSONObject("status");
                                    if (status != null) {
                                        String code = status.get("code").toString();
                                        String desc = status.get("desc").toString();
                                        // Only code 0 adds rows. Any other code leaves the list as
                                        // it was and falls through to finally.
                                        if (code.equals("0")) {
                                            JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray(
                                                    "rows");
                                            if (jsonArray.length() > 0 && jsonArray != null) {
                                                // Each row must hold all four keys, because get
                                                // throws on a missing one. That ends the loop with
                                                // the earlier rows already added: a bad third row
                                                // keeps rows one and two.
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonVideoList = jsonArray.getJSONObject(i);
                                                    String NickName = jsonVideoList.get("NickName")
                                                            .toString();
                                                    String HeadImg = jsonVideoList.get("HeadImg")
                                                            .toString();
                                                    String AddTime = jsonVideoList.get("AddTime")
                                                            .toString();
                                                    String CContent = jsonVideoList.get("CContent")
                                                            .toString();
                                                    VideoPingModel videoListModel = new VideoPingModel(
                                                            NickName, HeadImg, AddTime, CContent
                                                    );
                                                    Constant.showVideoPingList.add(videoListModel);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                L.e(ex.getMessage());
                            } finally {
                                // This check looks at the whole shared list. A page that adds
                                // nothing still shows the list if earlier pages had rows.
                                if (Constant.showVideoPingList.size() > 0) {
                                    mMsgAdapter.notifyDataSetChanged();
                                    shafa.setVisibility(View.GONE);
                                    mPullRefreshListView.setVisibility(View.VISIBLE);
                                } else {
                                    shafa.setVisibility(View.VISIBLE);
                                    mPullRefreshListView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failure only shows a toast. The list and the placeholder keep their
                    // current visibility.
                    T.showShort(mMainActivity,"网络不给力，请稍后重试！");
                }
            });
            objectRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(objectRequest);
        } else {
            T.showShort(mMainActivity, R.string.generic_error);
        }
    }

    /**
     * The lifecycle overrides below only call through to BaseFragment, except that onDetach also
     * writes a debug log line.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delays a list reload by two seconds, then uses the refresh state to decide whether to
     * replace or append. A new instance is built for each pull and each last-row event.
     */
    class zhibo_fragmentTask3 extends AsyncTask<Void, Void, Void> {
        private AdapterZhiBoFragment3List mAdapter;
        private PullToRefreshListView mPullRefreshListView;
        private ZhiboChildrenActivity mainActivity;
        /**
         * Read once, when the task object is created, which is after the caller has changed the
         * page. For example, two quick last-row events from page 1 build tasks holding 2 and 3,
         * and each sends its own page.
         */
        private final int page = Constant.showVideoPing_page;

        public zhibo_fragmentTask3(PullToRefreshListView mPullRefreshListView,
                                   AdapterZhiBoFragment3List mAdapter, ZhiboChildrenActivity mainActivity) {
            this.mPullRefreshListView = mPullRefreshListView;
            this.mAdapter = mAdapter;
            this.mainActivity = mainActivity;
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // The wait runs off the UI thread. An interrupt just ends it early, and
                // onPostExecute still follows.
                Thread.sleep(2000); // 2s
            } catch (InterruptedException e) {
            }
            return null;
        }

        /**
         * 主要是用来异步操作数据的，在doInBackground(Params…)之后被调用，运行在ui线程中
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A refresh in PULL_FROM_START is a pull-down, so the list is cleared and page 1
            // replaces it. Anything else appends the page already set by the caller.
            if (mPullRefreshListView.isRefreshing()
                    && mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {// 顶部上滑刷新
                Constant.showVideoPingList.clear();
                mMsgAdapter.notifyDataSetChanged();
                getCommentList();
            } else {// 底部下滑刷新
                getCommentList();
            }
        }

        /**
         * Same request as the outer getCommentList, but it also ends the refresh indicator on error
         * and with no network. Its mPullRefreshListView is this task's field, which shadows the
         * outer one.
         */
        public void getCommentList() {
            // Toasts, the network check and adapter updates use the fragment's mMainActivity and
            // mMsgAdapter.
            if (MyApplication.isNetworkAvailable(mMainActivity)) {
                String token = "";
                String userid = "";
                if (MyApplication.checkUser()) {
                    UserInfo userInfo = MyApplication.getUserInfo();
                    token = userInfo.getAccToken();
                    userid = userInfo.getUserId();
                }
                Map<String, Object> dataInfo = new HashMap<>();
                // The page was read when the task was created, so each task sends its own page.
                dataInfo.put("page", "" + page);
                dataInfo.put("queryData", Constant.ZhiBoBean.getId());// 标签ID
                Map<String, Object> params = new HashMap<>();
                params.put("token", token);
                params.put("userid", userid);
                params.put("platform", Constant.platform);
                params.put("data", dataInfo);
                JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                        Constant.CommentList, new JSONObject(params),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                try {
                                    if (jsonObject != null) {
                                        JSONObject status = jsonObject.getJSONObject("status");
                                        if (status != null) {
                                            String code = status.get("code").toString();
                                            String desc = status.get("desc").toString();
                                            if (code.equals("0")) {
                                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray(
                                                        "rows");
                                                if (jsonArray.length() > 0 && jsonArray != null) {
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject jsonVideoList = jsonArray.getJSONObject(i);
                                                        String NickName = jsonVideoList.get("NickName")
                                                                .toString();
                                                        String HeadImg = jsonVideoList.get("HeadImg")
                                                                .toString();
                                                        String AddTime = jsonVideoList.get("AddTime")
                                                                .toString();
                                                        String CContent = jsonVideoList.get("CContent")
                                                                .toString();
                                                        VideoPingModel videoListModel = new VideoPingModel(
                                                                NickName, HeadImg, AddTime, CContent);
                                                        Constant.showVideoPingList.add(videoListModel);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    L.e(ex.getMessage());
                                } finally {
                                    // The indicator is ended whether or not rows exist.
                                    mPullRefreshListView.onRefreshComplete();
                                    if (Constant.showVideoPingList.size() > 0) {
                                        mMsgAdapter.notifyDataSetChanged();
                                        shafa.setVisibility(View.GONE);
                                        mPullRefreshListView.setVisibility(View.VISIBLE);
                                    } else {
                                        shafa.setVisibility(View.VISIBLE);
                                        mPullRefreshListView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(mMainActivity,"网络不给力，请稍后重试！");
                        // Ending the indicator on error stops a failed pull from leaving the
                        // spinner visible.
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
                objectRequest.setTag("getVideoList3");
                VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(objectRequest);
            } else {
                T.showShort(mMainActivity, R.string.generic_error);
                // With no network, the indicator is ended as well, so the pull still finishes.
                mPullRefreshListView.onRefreshComplete();
            }
        }
    }
}
