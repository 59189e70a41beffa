/*
 * Loads the signed-in user's play history from the server page by page, splits the entries into
 * two groups, and lets the user delete an entry by long press. onCreate builds the two group
 * headers, wires the list, and starts the first load from page 1. Pull-down resets to page 1 and
 * refetches, and pull-up appends the next page. getPlayHistory and getPlayHistoryOnPull post the
 * same request and parse it the same way. They differ only in whether they clear the lists on
 * success and whether they end the pull indicator. delete posts one entry id and then reloads page
 * 1 through getPlayHistory.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MyElvAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.model.UserInfoVideoCount;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Play history screen with two groups. Group 0 shows Constant.historyTodayList (entries the server labels
 * "今天") and group 1 shows Constant.historyEarlierList (all other entries). The lists and the page counter live
 * in Constant, so their state is shared beyond this instance.
 */
public class ActivityExpandableListViewDelete extends BaseActivity {
    /**
     * Pull-to-refresh wrapper. The inner ExpandableListView from getRefreshableView holds the
     * adapter, the listeners and the group expansion state.
     */
    private PullToRefreshExpandableListView myElv;
    /**
     * Adapter over Constant.UserInfoVideoCountList. The response handlers call
     * notifyDataSetChanged on it after they change the history lists.
     */
    private MyElvAdapter myAdapter;
    private Context context;
    /**
     * Confirmation dialog for the latest long press. A new one is built on each press of an entry
     * row.
     */
    private AlertView mAlertViewExt;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandablelistview);
        // The activity itself. The toasts and the delete request's queue use it.
        context = this;
        setTitle("播放记录");
        showBackwardView(R.string.notext, true);
        
        // Groups are rebuilt on every create. Ids 0 and 1 match the group positions the long-press
        // handler uses to pick historyEarlierList or historyTodayList.
        Constant.UserInfoVideoCountList.clear();
        // Group header for index 0. The long-press handler sends every group except 1 to
        // historyTodayList, so this id and position must stay first.
        UserInfoVideoCount c = new UserInfoVideoCount();
        c.setId(0);
        c.setName("今天");
        c.setCheckBox(false);
        c.setDatas(Constant.historyTodayList);
        Constant.UserInfoVideoCountList.add(c);
        // Group header for index 1. The long-press handler maps this position to
        // historyEarlierList.
        UserInfoVideoCount c1 = new UserInfoVideoCount();
        c1.setId(1);
        c1.setName("更早");
        c1.setCheckBox(false);
        c1.setDatas(Constant.historyEarlierList);
        Constant.UserInfoVideoCountList.add(c1);


        myElv = findViewById(R.id.expandablelist);
        myAdapter = new MyElvAdapter(context, myElv.getRefreshableView(), Constant.UserInfoVideoCountList, myAdapter);
        myElv.getRefreshableView().setAdapter(myAdapter);
        //隐藏默认的箭头
        myElv.getRefreshableView().setGroupIndicator(null);
        // The listener sits on the inner list, so it receives flat list positions and converts
        // them to group and child itself.
        myElv.getRefreshableView().setOnItemLongClickListener(onItemLongClickListener);

        //设置点击大组去除点击事件
        myElv.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // BOTH enables pull-down and pull-up, which the OnRefreshListener2 below splits into a
        // full reload and a next-page append.
        myElv.setMode(PullToRefreshBase.Mode.BOTH);
        myElv.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        myElv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

            }
        });
        myElv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // getPlayHistoryOnPull only appends. Pull-down therefore empties both lists and
                // resets the page first, so it rebuilds them from page 1.
                Constant.videoPlayHistory_page = 1;
                Constant.historyTodayList.clear();
                Constant.historyEarlierList.clear();
                getPlayHistoryOnPull();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-up advances the page and appends to the current lists. A failed request
                // steps the counter back.
                Constant.videoPlayHistory_page++;
                getPlayHistoryOnPull();
            }
        });
        myElv.getRefreshableView().setAdapter(myAdapter);
        // The first load starts from page 1 and passes "1", so a successful response clears both
        // lists before filling them.
        Constant.videoPlayHistory_page = 1;
        getPlayHistory("1");
    }

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // getExpandableListPosition packs the flat position into group and child. A header row
            // unpacks to child INVALID_POSITION, so only entry rows open the dialog.
            long packedPosition = myElv.getRefreshableView().getExpandableListPosition(position);
            final int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
            final int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
            if (childPosition != AdapterView.INVALID_POSITION) {
                // groupPosition and childPosition are final so the dialog callback can read them
                // after the long press has returned.
                mAlertViewExt = new AlertView("提示", "确认要删除吗?", "取消", null, new String[]{"确定"}, ActivityExpandableListViewDelete.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the single button in the other-buttons array, the confirm
                        // button. No other position deletes anything.
                        if (position == 0) {
                            try {
                                // Group 1 maps to historyEarlierList and any other group to historyTodayList.
                                // childPosition indexes into that list, so the lists must still
                                // match what is on screen when the dialog is confirmed.
                                if (groupPosition == 1) {
                                    delete(Constant.historyEarlierList.get(childPosition).getHistoryId());
                                } else {
                                    delete(Constant.historyTodayList.get(childPosition).getHistoryId());
                                }
                            } catch (IndexOutOfBoundsException e) {
                            }
                        }
                    }
                });
                mAlertViewExt.show();
            }
            // Returns true for every long press, headers included, so the press is consumed.
            return true;
        }
    };

    /**
     * 会员播放记录(第一次渲染if判断)
     */
    public void getPlayHistory(String flag) {
        // Needs both network and a logged-in user. Without a user it shows the logout message and
        // logs out. Without network it shows an error and sends nothing.
        if (MyApplication.isNetworkAvailable(this)) {
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                Map<String, Object> dataMap = new HashMap<String, Object>();
                // The page sent comes from the shared Constant counter, not from flag. flag only
                // decides whether the lists are cleared on success.
                dataMap.put("page", Constant.videoPlayHistory_page);

                Map<String, Object> queryData = new HashMap<String, Object>();
                queryData.put("token", user.getAccToken());
                queryData.put("userid", user.getUserId());
                queryData.put("platform", Constant.platform);
                queryData.put("data", dataMap);

                // The body carries token, userid and platform, plus a nested data object holding
                // page.
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.videoPlayHistory, new JSONObject(queryData), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response != null) {
                                // getJSONObject throws JSONException when a key is missing. A
                                // malformed response therefore jumps to the catch, and the finally
                                // block still redraws the list.
                                JSONObject status = response.getJSONObject("status");
                                if (status != null) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    if (code.equals("0")) {
                                        // The lists are cleared only after a success code, so a
                                        // rejected reload leaves the previous entries on screen.
                                        if (flag.equals("1")) {
                                            Constant.historyTodayList.clear();
                                            Constant.historyEarlierList.clear();
                                        }
                                        // Each row is one date group. DataStr names the group, and
                                        // PlayHistoryList holds that group's entries. Entries in a
                                        // "今天" row go to historyTodayList and all others go to historyEarlierList. For
                                        // example, a "今天" row with 3 entries and another row with
                                        // 2 entries gives historyTodayList 3 and historyEarlierList 2.
                                        JSONArray result = response.getJSONObject("result").getJSONArray("rows");
                                        if (result != null) {
                                            for (int i = 0; i < result.length(); i++) {
                                                // Each row supplies its DataStr label once, and
                                                // every entry in its PlayHistoryList takes that
                                                // row's group.
                                                JSONObject resultObj = result.getJSONObject(i);
                                                String dataStr = resultObj.get("DataStr").toString();
                                                JSONArray jsonArray = resultObj.getJSONArray("PlayHistoryList");
                                                if (jsonArray != null) {
                                                    for (int j = 0; j < jsonArray.length(); j++) {
                                                        JSONObject ent = jsonArray.getJSONObject(j);
                                                        // Every field is read with get and toString, so a
                                                        // missing key throws and stops parsing at that
                                                        // entry. Entries already added stay in the lists.
                                                        String createDate = ent.get("CreateDate").toString();
                                                        String mainImg = ent.get("MainImg").toString();
                                                        String videoTitle = ent.get("VideoTitle").toString();
                                                        String videoTime = ent.get("VideoTime").toString();
                                                        String historyId = ent.get("HistoryId").toString();
                                                        String videoId = ent.get("VideoId").toString();

                                                        UserInfoVideoCount usic = new UserInfoVideoCount();
                                                        // Data is an inner class, so each entry needs an
                                                        // enclosing UserInfoVideoCount instance. usic serves
                                                        // only that purpose.
                                                        UserInfoVideoCount.Data data = usic.new Data();
                                                        data.setCreateDate(createDate);
                                                        data.setHistoryId(historyId);
                                                        data.setMainImg(mainImg);
                                                        data.setVideoId(videoId);
                                                        data.setVideoTime(videoTime);
                                                        data.setVideoTitle(videoTitle);
                                                        // An exact string match. Any other label goes to
                                                        // historyEarlierList.
                                                        if(dataStr.equals("今天")){
                                                            Constant.historyTodayList.add(data);
                                                        }else{
                                                            Constant.historyEarlierList.add(data);
                                                        }
                                                    }
                                                }
                                            }
                                        }else{
                                            T.showShort(context,"当前无数据！");
                                        }
                                    }else if (code.equals("1")) {
                                        T.showShort(ActivityExpandableListViewDelete.this,R.string.generic_logout);
                                        MyApplication.LogoutUser();
                                    }else{
                                        T.showShort(ActivityExpandableListViewDelete.this,desc);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            // The finally block runs after success, a server error or a parse
                            // failure alike. The list redraws and both groups open, and
                            // expandGroup(1) relies on the two groups built in onCreate.
                            myAdapter.notifyDataSetChanged();
                            myElv.getRefreshableView().expandGroup(0);
                            myElv.getRefreshableView().expandGroup(1);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only shows a message. The lists and the page counter
                        // keep their values.
                        T.showShort(ActivityExpandableListViewDelete.this, R.string.generic_server_down);
                    }
                });
                // The same tag is set on the requests from getPlayHistoryOnPull, so the queue
                // cannot tell the two loaders apart by tag.
                request.setTag("postMineZan2");
                // The queue is built from the application context, so the request is not tied to
                // this activity's context.
                VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
            } else {
                T.showShort(this, R.string.generic_logout);
                MyApplication.LogoutUser();
            }
        } else {
            T.showShort(this, R.string.generic_error);
        }
    }


    /**
     * 会员播放记录(第二次渲染)
     */
    public void getPlayHistoryOnPull() {
        // Same request and parsing as getPlayHistory, but it never clears the lists. Pull-down
        // clears them before calling this, and pull-up appends to them.
        if (MyApplication.isNetworkAvailable(this)) {
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                Map<String, Object> dataMap = new HashMap<String, Object>();
                // For a pull-up this is the page already advanced by onPullUpToRefresh. For
                // example, page 2 on screen means page 3 is sent.
                dataMap.put("page", Constant.videoPlayHistory_page);

                Map<String, Object> queryData = new HashMap<String, Object>();
                queryData.put("token", user.getAccToken());
                queryData.put("userid", user.getUserId());
                queryData.put("platform", Constant.platform);
                queryData.put("data", dataMap);
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.videoPlayHistory, new JSONObject(queryData), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response != null) {
                                JSONObject status = response.getJSONObject("status");
                                if (status != null) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    if (code.equals("0")) {
                                        // Entries are appended to whatever the lists already hold.
                                        // Nothing compares HistoryId with entries already present.
                                        JSONArray result = response.getJSONObject("result").getJSONArray("rows");
                                        if (result != null) {
                                            for (int i = 0; i < result.length(); i++) {
                                                JSONObject resultObj = result.getJSONObject(i);
                                                String dataStr = resultObj.get("DataStr").toString();
                                                JSONArray jsonArray1 = resultObj.getJSONArray("PlayHistoryList");
                                                if (jsonArray1 != null) {
                                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                                        JSONObject ent = jsonArray1.getJSONObject(j);
                                                        String createDate = ent.get("CreateDate").toString();
                                                        String mainImg = ent.get("MainImg").toString();
                                                        String videoTitle = ent.get("VideoTitle").toString();
                                                        String videoTime = ent.get("VideoTime").toString();
                                                        String historyId = ent.get("HistoryId").toString();
                                                        String videoId = ent.get("VideoId").toString();

                                                        UserInfoVideoCount usic = new UserInfoVideoCount();
                                                        UserInfoVideoCount.Data data = usic.new Data();
                                                        data.setCreateDate(createDate);
                                                        data.setHistoryId(historyId);
                                                        data.setMainImg(mainImg);
                                                        data.setVideoId(videoId);
                                                        data.setVideoTime(videoTime);
                                                        data.setVideoTitle(videoTitle);
                                                        if(dataStr.equals("今天")){
                                                            Constant.historyTodayList.add(data);
                                                        }else{
                                                            Constant.historyEarlierList.add(data);
                                                        }
                                                    }
                                                }
                                            }
                                        }else{
                                            T.showShort(context,"当前无数据！");
                                        }
                                    }else if (code.equals("1")) {
                                        T.showShort(ActivityExpandableListViewDelete.this,R.string.generic_logout);
                                        MyApplication.LogoutUser();
                                    }else{
                                        T.showShort(ActivityExpandableListViewDelete.this,desc);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            myAdapter.notifyDataSetChanged();
                            myElv.getRefreshableView().expandGroup(0);
                            myElv.getRefreshableView().expandGroup(1);
                            // Unlike getPlayHistory, this also ends the pull indicator that the
                            // gesture started.
                            myElv.onRefreshComplete();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(ActivityExpandableListViewDelete.this, R.string.generic_server_down);
                        // Undoes the pull-up advance so the next pull-up asks for the same page
                        // again. Page 1 is never stepped below 1. Example: pulling up from page 2
                        // sends page 3, and on failure the counter returns to 2. After a failed
                        // pull-down the counter is already 1 and stays there.
                        if (Constant.videoPlayHistory_page > 1) {
                            Constant.videoPlayHistory_page--;
                        }
                        // Redraws and ends the indicator so the list is not left in its refreshing
                        // state after a failure. Entries loaded earlier stay as they are.
                        myAdapter.notifyDataSetChanged();
                        myElv.onRefreshComplete();
                    }
                });
                request.setTag("postMineZan2");
                VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
            } else {
                // Without a logged-in user nothing is sent. This branch does not call
                // onRefreshComplete.
                T.showShort(this, R.string.generic_logout);
                MyApplication.LogoutUser();
            }
        } else {
            T.showShort(this, R.string.generic_error);
            // Offline, nothing is sent, so the counter is stepped back and the indicator is ended
            // here instead of in a response handler.
            if (Constant.videoPlayHistory_page > 1) {
                Constant.videoPlayHistory_page--;
            }
            myAdapter.notifyDataSetChanged();
            myElv.onRefreshComplete();
        }
    }

    /**
     * Deletes one history entry by id, then resets to page 1 and reloads through getPlayHistory("1"),
     * which clears the lists and requests that page.
     */
    public void delete(String historyId) {
        // delete reads the user from the cache instead of calling checkUser. A missing user leaves
        // token and userid as empty strings in the request.
        UserInfo user = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
        String accToken = "";
        String userId = "";
        if (user != null) {
            accToken = user.getAccToken();
            userId = user.getUserId();
        }
        Map<String, Object> dataMap = new HashMap<String, Object>();
        // The id goes under the key queryData inside data. The outer map is also named queryData.
        dataMap.put("queryData", historyId);

        Map<String, Object> queryData = new HashMap<String, Object>();
        queryData.put("token", accToken);
        queryData.put("userid", userId);
        queryData.put("platform", Constant.platform);
        queryData.put("data", dataMap);
        // 只记录请求数据，不记录token
        L.e(new JSONObject(dataMap).toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.videoPlayHistoryDel, new JSONObject(queryData),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!(response == null)) {
                                JSONObject status = response.getJSONObject("status");
                                //status
                                String code = status.get("code").toString();//错误码
                                String desc = status.get("desc").toString(); //错误描述
                                // Success, expired login and other codes each only show a message.
                                // The reload below follows in every case.
                                if (code.equals("0")) {
                                    T.showShort(context, "删除成功！");
                                } else if (code.equals("1")) {
                                    T.showShort(context, "当前登录已失效!");
                                }else{
                                    T.showShort(context, desc);
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            // The reload runs in finally, after success, a server error or a parse
                            // failure. The screen refetches page 1 and drops any pages pulled up
                            // before.
                            Constant.videoPlayHistory_page = 1;
                            getPlayHistory("1");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure skips the reload, so the entry stays listed until the next
                // refresh.
                T.showShort(context, "网络不给力，请稍后重试！");
            }
        });
        request.setTag("videoPlayHistoryDel");
        // Queued through the activity context, unlike the loaders, which use the application
        // context.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 按下的如果是BACK
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes the activity here and returns without calling the
                // superclass handler.
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
