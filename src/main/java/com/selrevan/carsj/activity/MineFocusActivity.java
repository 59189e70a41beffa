/*
 * Shows a searchable, pull-to-refresh list of the user's fans or of the users they follow. The
 * "name" intent extra picks which list, the endpoint URL and the JSON keys read from each row.
 * onCreate loads the first page through postMineFocus, and a Send or Enter in the header search
 * box reloads page 1 with the typed text. Pulls hand off to MineForcusTask, which sends its own
 * request. Both paths write into the static Constant.funList shown by the adapter and page through
 * the static Constant.mineFocus_page, so both values are shared with the task and with any other
 * screen that uses Constant.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MineFocusAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.MineFocusBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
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
 * 类描述： 我的关注
 */

public class MineFocusActivity extends BaseActivity {

    private PullToRefreshListView mPullRefreshListView;
    private ListView actualListView;
    /**
     * Wraps Constant.funList; the same instance is handed to every MineForcusTask so the task can
     * refresh the rows it appends.
     */
    MineFocusAdapter mineFocusAdapter;
    EditText editText1;
    /**
     * Overwritten in onCreate from the intent extra, so this default only holds until then.
     */
    String name = "1";  //1 为粉丝，否则为关注
    /**
     * Endpoint fixed once in onCreate from name; both postMineFocus and MineForcusTask post to it.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minefocus_layout);
        // The launching intent is expected to supply a "name" string extra: "1" selects the fans
        // endpoint and any other value selects the followed endpoint.
        name=getIntent().getStringExtra("name");
        if (name.equals("1")) {
            setTitle("粉丝");
            url= Constant.getFollowList;
        } else {
            setTitle("关注");
            url=Constant.getGzList;
        }
        // ADJUST_PAN pans the window instead of resizing it, so the focused search box stays
        // visible when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        showBackwardView(R.string.notext, true);
        // Order matters: initListView reads mPullRefreshListView, which initPTRListView assigns.
        initPTRListView();
        initListView();
        // The search box sits in a header of the refreshable ListView, so it scrolls with the rows
        // rather than staying fixed above them.
        View headerView = View.inflate(this, R.layout.carsearch_item_layout_top, null);
        actualListView.addHeaderView(headerView);
        editText1 = headerView.findViewById(R.id.searchText);
        editText1.setHint("请输入搜索关键字!");
        editText1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Reacts to the keyboard's Send action or a hardware Enter; event can be null for
                // IME actions, hence the null check before reading its key code.
                if(actionId == EditorInfo.IME_ACTION_SEND ||
                        (event!=null&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) {
                    String input=editText1.getText().toString().trim();
                    if (input!=null&&input.length()>0) {
                        // A new search restarts paging at 1.
                        Constant.mineFocus_page=1;
                        postMineFocus(input);
                    } else {
                        T.showShort(MineFocusActivity.this,"搜索内容不能为空!");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initPTRListView() {
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MineFocusActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down restarts at page 1 and passes the current search text, so refreshing
                // keeps the active filter; editText1 is assigned later in onCreate, but this only
                // runs on a pull, after onCreate has finished.
                Constant.mineFocus_page=1;
                String str=editText1.getText().toString().trim();
                new MineForcusTask(mPullRefreshListView,mineFocusAdapter,MineFocusActivity.this,name,url,str).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MineFocusActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page is advanced before the task runs; for example 2 becomes 3, and
                // MineForcusTask steps it back to 2 if there is no network or the request fails.
                Constant.mineFocus_page++;
                String str=editText1.getText().toString().trim();
                new MineForcusTask(mPullRefreshListView,mineFocusAdapter,MineFocusActivity.this,name,url,str).execute();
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
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
        mPullRefreshListView.getMode();
        // BOTH enables pull-down at the top and pull-up at the bottom; MineForcusTask tells them
        // apart through getCurrentMode.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);// 前拉，后拉
    }

    private void initListView() {
        // The request is only queued here. Volley delivers the response later on the main thread,
        // after the adapter below is set. The first load sends whatever page
        // Constant.mineFocus_page holds at this point, because it is not reset here.
        postMineFocus("");
        actualListView = mPullRefreshListView.getRefreshableView();
        // The adapter holds Constant.funList itself, so all code here changes the rows by editing
        // that list and calling notifyDataSetChanged.
        mineFocusAdapter=new MineFocusAdapter(this, Constant.funList);
        actualListView.setAdapter(mineFocusAdapter);
        mineFocusAdapter.notifyDataSetChanged();
    }

    /**
     * Posts one page of the current list with an optional search text and, on success, replaces
     * the contents of Constant.funList with the returned rows.
     */
    public void postMineFocus(String str) {

        // 先判断网络
        if (!MyApplication.isNetworkAvailable(this)) {
            T.showShort(this, "当前无网络！");
            return;
        }
        UserInfo user=MyApplication.getUserInfo();
        // Without a logged-in user the request still goes out, with an empty token and userid.
        String token = "", userid = "";
        if (user!=null) {
            userid=user.getUserId();
            token=user.getAccToken();
        }

        // Body shape: {"token", "userid", "platform", "data": {"page", "queryData"}}; searching
        // "abc" on a fresh search gives data {"page": 1, "queryData": "abc"}.
        Map<String,Object> data=new HashMap<String,Object>();
        data.put("page",Constant.mineFocus_page);
        // When Validation.StrisNull flags the text, an empty string is sent as queryData.
        if (Validation.StrisNull(str)) {
            str="";
        }
        data.put("queryData",str);
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("token", token);
        map.put("userid", userid);
        map.put("platform", Constant.platform);
        map.put("data",data);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    if (jsonObject != null) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                        if (jsonObject1 != null) {
                            String code = jsonObject1.get("code").toString();
                            String desc = jsonObject1.get("desc").toString();
                            // Status code "0" means success, with rows under result.rows; code "1"
                            // is ignored here, and any other code shows the server's desc text.
                            if (code.equals("0")) {
                                    JSONObject jsonObject2=jsonObject.getJSONObject("result");
                                    JSONArray jsonArray = jsonObject2.getJSONArray("rows");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        // The old rows are cleared only once a non-empty page
                                        // arrives, so an empty result leaves the previous rows on
                                        // screen and only shows a toast.
                                        Constant.funList.clear();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject json = jsonArray.getJSONObject(i);
                                            // name chooses the Fans* or GZ* key set; HeadIcon,
                                            // IsFollowed and Description are read the same way for
                                            // both lists.
                                            if (name.equals("1")) {
                                                String userId = json.get("FansUserId").toString();
                                                String userName = json.get("FansUserAccount").toString();
                                                String userNick = json.get("FansUserNickName").toString();
                                                String userIcon = json.get("HeadIcon").toString();
                                                String isFansUser = json.get("IsFollowed").toString();
                                                String des = json.get("Description").toString();

                                                MineFocusBean h = new MineFocusBean(userId,userName,userNick,userIcon,isFansUser,des);
                                                Constant.funList.add(h);
                                            } else {
                                                String userId = json.get("GZUserId").toString();
                                                String userName = json.get("GZUserAccount").toString();
                                                String userNick = json.get("GZUserNickName").toString();
                                                String userIcon = json.get("HeadIcon").toString();
                                                String isFansUser = json.get("IsFollowed").toString();
                                                String des = json.get("Description").toString();

                                                MineFocusBean h = new MineFocusBean(userId,userName,userNick,userIcon,isFansUser,des);
                                                Constant.funList.add(h);
                                            }
                                        }
                                    } else {
                                        T.showShort(MineFocusActivity.this,"没有符合的用户！");
                                    }
                            } else {
                                if (code.equals("1")) {
                                }
                                else {
                                    T.showShort(MineFocusActivity.this,desc);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A missing key or wrong type stops parsing at that row, and the rows added
                    // before it stay in the list.
                    L.e(e.getMessage());
                } finally {
                    // Runs on every parsed outcome, including exceptions, so the view always
                    // matches funList after a response.
                    mineFocusAdapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike MineForcusTask, this path leaves Constant.mineFocus_page unchanged on
                // failure.
                T.showShort(MineFocusActivity.this,"网络不给力，请稍后重试！");
            }
        });
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the screen directly and returns false, so the event is not
                // reported as handled; other keys go to the superclass.
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
