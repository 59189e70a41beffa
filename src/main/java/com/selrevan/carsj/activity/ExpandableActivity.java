/*
 * Shows the user's videos grouped under a date label in a pull-to-refresh expandable list, backed
 * by the static list Constant.itemLists that the adapter reads. onCreate wires up the list, the
 * adapter and the refresh listener, then loads page 1. Pulling down resets the shared page counter
 * Constant.myVidelList_page to 1 and reloads with flag "1"; pulling up increments the counter and
 * appends. getMyVideoList posts the page number with the user's token through Volley. It clears
 * the shared list only for flag "1", turns each returned row into a group of videos, then
 * refreshes the adapter and expands every group.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MyExpandableListViewAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MyVidelList;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分组显示视频
 */
public class ExpandableActivity extends BaseActivity {
    //定义下拉刷新可扩展列表视图
    private PullToRefreshExpandableListView expandableListView;
    //定义适配器
    MyExpandableListViewAdapter adapter;

    /**
     * Builds the screen and triggers the first load. Because Constant.itemLists is static, the
     * adapter may start out showing groups left over from an earlier visit until the first
     * response replaces them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expandable_layout);
        setTitle("我的视频");
        showBackwardView(R.string.notext, true);
        expandableListView = findViewById(R.id.expandableList);
        //分组指示器消影
        expandableListView.getRefreshableView().setGroupIndicator(null);
        //创建适配器对象
        adapter = new MyExpandableListViewAdapter(this, expandableListView.getRefreshableView(),
                Constant.itemLists, adapter);
        //设置适配器
        expandableListView.getRefreshableView().setAdapter(adapter);
        //下拉模式
        expandableListView.setMode(PullToRefreshBase.Mode.BOTH);

        // OnRefreshListener2 gives separate callbacks for each end of the list, and both ends are
        // enabled by Mode.BOTH.
        expandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Reload the first page
                String label = DateUtils.formatDateTime(
                        ExpandableActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                Constant.myVidelList_page = 1;
                getMyVideoList("1");
                // This runs right after the request is queued, not when the response arrives, so
                // the refresh indicator hides before the new rows appear.
                expandableListView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(
                        ExpandableActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Example: if the counter is 1, a pull-up sends page 2 with an empty flag, so the
                // rows are appended; if that request fails, the counter is stepped back to 1.
                Constant.myVidelList_page = Constant.myVidelList_page + 1;
                getMyVideoList("");
                expandableListView.onRefreshComplete();
            }
        });


        // Expands whatever groups the static list already holds, so leftover data shows open at
        // once.
        for (int i = 0; i < Constant.itemLists.size(); i++) {
            //展开ExpandableListView的第i组
            expandableListView.getRefreshableView().expandGroup(i);
        }
        expandableListView.setScrollingWhileRefreshingEnabled(true);
        //消除ExpandableListView的分组默认点击事件
        expandableListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so the user cannot collapse a group.
                return true;
            }
        });
        // The initial load starts from page 1 with flag "1", so the list is replaced by the
        // first page.
        Constant.myVidelList_page = 1;
        getMyVideoList("1");
    }

    /**
     * 获取我的视频列表
     */
    public void getMyVideoList(final String flag) {
        // flag "1" means replace the list and any other value means append. The page sent is
        // whatever Constant.myVidelList_page holds, so callers set the counter before calling.
        if (MyApplication.isNetworkAvailable(this)) {
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                // The request body has the shape {"token", "userid", "platform", "data": {"page":
                // n}}.
                final Map<String, Object> data = new HashMap<String, Object>();
                data.put("page", Constant.myVidelList_page);

                Map<String, Object> postData = new HashMap<String, Object>();
                postData.put("token", user.getAccToken());
                postData.put("userid", user.getUserId());
                postData.put("platform", Constant.platform);
                postData.put("data", data);
                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                        Constant.myVidelList, new JSONObject(postData), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response != null) {
                                JSONObject sta = response.getJSONObject("status");
                                if (sta != null) {
                                    String code = sta.get("code").toString();
                                    String msg = sta.get("desc").toString();
                                    // Status "0" means success, "1" means the session is invalid
                                    // and logs the user out, and any other code shows the server's
                                    // desc text.
                                    if (code.equals("0")) {
                                        // The list is cleared only after a successful reply, so a
                                        // failed refresh leaves the old rows on screen.
                                        if (flag.equals("1")) {
                                            Constant.itemLists.clear();
                                        }
                                        JSONArray array = response.getJSONObject("result").getJSONArray("rows");
                                        if (array != null) {
                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject obj = array.getJSONObject(i);//得到他的结果
                                                String DateStr = obj.get("DateStr").toString();//年月
                                                MyVidelList itemList = new MyVidelList();

                                                itemList.setName(DateStr);
                                                // optJSONArray gives null when the key is missing; a
                                                // row like that is skipped entirely rather than
                                                // added as an empty group.
                                                JSONArray arrayv = obj.optJSONArray("videoInfoModelList");
                                                if (arrayv != null) {
                                                    List<MyVidelList.Data> choruse = new ArrayList<MyVidelList.Data>();

                                                    for (int j = 0; j < arrayv.length(); j++) {
                                                        JSONObject obj2 = arrayv.getJSONObject(j);
                                                        String VideoId2 = obj2.get("VideoId").toString();//视频id
                                                        String VideoTitle = obj2.get("VideoTitle").toString();//视频标题
                                                        String VideoUrl = obj2.get("VideoUrl").toString();//下载视频路径
                                                        String MainImg = obj2.get("MainImg").toString();//图片
                                                        MyVidelList ittem = new MyVidelList();
                                                        // Data is an inner class, so each video needs an
                                                        // enclosing MyVidelList instance, and a throwaway
                                                        // one is created per video.
                                                        MyVidelList.Data chor = ittem.new Data(VideoId2, VideoTitle, VideoUrl, MainImg);
                                                        choruse.add(chor);
                                                    }
                                                    itemList.setDatas(choruse);
                                                    Constant.itemLists.add(itemList);//给list添加一个集合
                                                }
                                            }
                                        } else {
                                            T.showShort(ExpandableActivity.this, "当前无数据！");
                                        }
                                    } else if (code.equals("1")) {
                                        T.showShort(ExpandableActivity.this, R.string.generic_logout);
                                        MyApplication.LogoutUser();
                                    } else {
                                        T.showShort(ExpandableActivity.this, msg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A missing key makes the JSON getters throw, which ends parsing here;
                            // groups added before the failure stay in the list, and the finally
                            // block still refreshes the view.
                            L.e(e.getMessage());
                        } finally {
                            //数据适配
                            adapter.notifyDataSetChanged();
                            //遍历所有组将他们展开 不遍历的话，只能有一组展开
                            if (Constant.itemLists.size() > 0) {
                                // Each group is expanded explicitly; otherwise only one group
                                // would be open.
                                for (int i = 0; i < Constant.itemLists.size(); i++) {
                                    //展开expandableListView的第i组
                                    expandableListView.getRefreshableView().expandGroup(i);
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The counter is rolled back only for append requests. Example: page 3
                        // fails, the counter returns to 2, and the next pull-up asks for page 3
                        // again.
                        if (!flag.equals("1") && Constant.myVidelList_page > 1) {
                            Constant.myVidelList_page = Constant.myVidelList_page - 1;
                        }
                        T.showShort(ExpandableActivity.this, R.string.generic_server_down);
                    }
                });
                // The tag lets queued requests be cancelled as a group through the request queue.
                jsonRequest.setTag("postMineZan2");
                VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(jsonRequest);
            } else {
                T.showShort(this, R.string.generic_logout);
                MyApplication.LogoutUser();
            }
        } else {
            // Offline appends undo the increment made by onPullUpToRefresh, in the same way as the
            // error listener.
            if (!flag.equals("1") && Constant.myVidelList_page > 1) {
                Constant.myVidelList_page = Constant.myVidelList_page - 1;
            }
            T.showShort(this, R.string.generic_error);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns false; other keys get the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
