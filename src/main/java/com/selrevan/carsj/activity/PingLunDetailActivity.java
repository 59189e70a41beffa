/*
 * Shows one comment passed in through Intent extras (author icon, nickname, time, text, like count
 * and liked state) together with the paged list of replies to it. Three kinds of JSON POST request
 * go through the shared Volley queue: toggling the like, sending a reply and fetching a page of
 * replies. Reply rows live in the static Constant.pinglunList and the page number in
 * Constant.pinglunDetail_page, and PingLunDetailTask, which pull-to-refresh starts, reads and
 * writes both. Every request sends token, userid and platform with the payload under data. Every
 * response is read from a status object whose code selects success, logout or a toast of desc.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.PingLunDetailAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PinglunModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The keyboard send action leads to getSendButton, whose success resets to page 1 and calls
 * getReplyList; pulling down or up starts a PingLunDetailTask that fetches through the same shared
 * page counter.
 */
public class PingLunDetailActivity extends BaseActivity {


    /**
     * The ListView inside the pull-to-refresh widget; initListView attaches the adapter to it.
     */
    private ListView actualListView;
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Bound to the static Constant.pinglunList, so any code that changes that list must call
     * notifyDataSetChanged on this adapter; it is null until initListView runs.
     */
    PingLunDetailAdapter pingLunDetailAdapter;
    private Button sendButton;
    private TextView edit_comment;
    private TextView sumCount;

    /**
     * Id of the comment being shown: sent as TargetId when liking, as CommentId when replying and
     * as queryData when listing replies.
     */
    String commentId = "";
    /**
     * Sent as TargetId when a reply is posted.
     */
    String videoIds = "";

    /**
     * Only compared with "2": that value sends CommentType "0", and anything else, including null,
     * sends "1".
     */
    private String url = "";

    /**
     * Id of the comment's author, opened in MessageOthersInfoActivity when the avatar is tapped.
     */
    String userId ="";
    String nickName2 ="";
    String IconImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinglun_detail_layout);
        setTitle("评论详情");
        showBackwardView(R.string.notext,true);
        Intent intent = getIntent();
         // The time, like count, liked flag and text extras are only needed for the first display,
         // so they stay local to onCreate.
         commentId = intent.getStringExtra("commentId");
         userId = intent.getStringExtra("userId");
         IconImage =  intent.getStringExtra("IconImage");
         nickName2 = intent.getStringExtra("nickName");
          String timeString = intent.getStringExtra("timeString");
          String UpCount = intent.getStringExtra("UpCount");
           String IsUp = intent.getStringExtra("IsUp");
           String CommentString = intent.getStringExtra("CommentString");
           videoIds = intent.getStringExtra("videoId");
            url = intent.getStringExtra("url");
             ImageView circleImageView =  findViewById(R.id.circleImageView);

        ImageView imageView2 =  findViewById(R.id.imageView2);
        TextView titleString = findViewById(R.id.titleString);
        TextView timeString1 = findViewById(R.id.timeString);
        TextView commentString = findViewById(R.id.commentString);
        TextView upCounts = findViewById(R.id.upCounts);
        sumCount = findViewById(R.id.sumCount);
        edit_comment = findViewById(R.id.edit_comment);
        //监听键盘发送键
        edit_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action or an Enter key event continues; any other action
                // returns false so the system handles it.
                if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }

                String content = edit_comment.getText().toString();
                // getSendButton reads the field again and runs its own Validation.StrisNull check
                // before anything is sent.
                if (content != null && content.length() > 0) {
                    getSendButton();
                    //发送评论给后台
                } else {
                    T.showShort(PingLunDetailActivity.this,"发送内容不能为空!");
                }
                // Returning true consumes the action both when a send is attempted and when the
                // empty-text toast is shown.
                return true;

            }
        });


        // When Validation.StrisNull treats the icon URL as empty, the default icon is set
        // directly; otherwise Picasso shows the same default while loading and on error.
        if(Validation.StrisNull(IconImage)){
            circleImageView.setImageResource(R.drawable.defaulticon);
        }else {
            Picasso.with(this).load(IconImage)
                    .placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(circleImageView);
        }
        // The avatar click goes to this activity's onClick, where only R.id.circleImageView is
        // handled.
        circleImageView.setOnClickListener(this);
        titleString.setText(nickName2);
        try {
            // The time extra is expected as yyyy-MM-dd HH:mm:ss; if parsing throws, for example on
            // another pattern or a missing extra, the raw string is shown instead of
            // MyApplication.showTime's output.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(timeString);
            timeString1.setText(MyApplication.showTime(date, "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            timeString1.setText(timeString);
        }
        commentString.setText(CommentString);
        upCounts.setText(UpCount);
        // "1" means the current user has already liked this comment, so the selected icon is
        // shown.
        if (IsUp.equals("1")) {
            imageView2.setImageResource(R.drawable.shouye_select);
        } else {
            imageView2.setImageResource(R.drawable.shouye_unselect);
        }
        // Like toggle: the cached UserInfo supplies token and userid; with no cached user both are
        // sent as empty strings and the server's status code decides the outcome.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfo user;
                user = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
                String token = "";
                String userid = "";
                if (user != null) {
                    token = user.getAccToken();
                    userid = user.getUserId();
                }

                Map<String, Object> map = new HashMap<>();
                // TargetId is the comment id, so the like applies to this comment rather than to
                // the video.
                map.put("TargetId", commentId);
                Map<String, Object> map1 = new HashMap<>();
                map1.put("token", token);
                map1.put("userid", userid);
                map1.put("platform", Constant.platform);
                map1.put("data", map);
                L.e((new JSONObject(map1)).toString());
                JsonObjectRequest request1 = new JsonObjectRequest(Request.Method.POST, Constant.upVedioComment,
                        new JSONObject(map1), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //对返回来的数据做处理
                        if (response != null) {
                            try {
                                JSONObject status = response.getJSONObject("status");

                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();

                                // Code "0" marks liked and "00" unliked, and in both cases desc
                                // carries the new like count; for example code "0" with desc "8"
                                // shows the selected icon and 8.
                                if (code.equals("0")) {
                                    imageView2.setImageResource(R.drawable.shouye_select);
                                    upCounts.setText(desc);
                                } else if (code.equals("00")) {
                                    imageView2.setImageResource(R.drawable.shouye_unselect);
                                    upCounts.setText(desc);
                                } else if (code.equals("1")) {
                                    T.showShort(PingLunDetailActivity.this, "当前登录状态失效，请重新登录!");
                                    MyApplication.LogoutUser();
                                }else {
                                    T.showShort(PingLunDetailActivity.this, desc);
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(PingLunDetailActivity.this, "网络不给力，请稍后重试！");
                    }
                });
                request1.setTag("upVideo1");
                VolleySingleton.getVolleySingleton(PingLunDetailActivity.this).addToRequestQueue(request1);
            }
        });
        //获取到评论列表
        initPTRListView();
        // initPTRListView must run first, because initListView reads mPullRefreshListView to get
        // the inner ListView.
        initListView();
    }


    @Override
    public void onClick(View view) {
        // The base handler runs first; here only the avatar id is acted on and other ids fall
        // through.
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.circleImageView:
                // Opens the author's profile using the userId extra received with this comment.
                Intent intent1 = new Intent(this, MessageOthersInfoActivity.class);
                intent1.putExtra("userId", userId);
                startActivity(intent1);
                break;

        }

    }

    /**
     * Posts the text in edit_comment as a reply to commentId. It checks, in order, for non-empty
     * text, network availability and a logged-in user. Each failed check shows a toast and sends
     * nothing, and a failed user check also logs out.
     */
    private void getSendButton(){
        String content = edit_comment.getText().toString();
        if (Validation.StrisNull(content)) {
            T.showShort(this, "请输入评论信息!");

        }else {
            if (MyApplication.isNetworkAvailable(this)) {
                if (MyApplication.checkUser()) {
                    UserInfo user = MyApplication.getUserInfo();

                    Map<String, Object> map = new HashMap<>();
                    map.put("CommentId", commentId);

                    // For example, a url extra of "2" sends CommentType "0", and "1" or null sends
                    // "1".
                    if("2".equals(url)){
                        map.put("CommentType", "0");
                    }else {
                        map.put("CommentType", "1");
                    }
                    map.put("Content", content);
                    // TargetId carries the videoId extra, while CommentId ties the reply to the
                    // comment being viewed.
                    map.put("TargetId", videoIds);
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("token", user.getAccToken());
                    map1.put("userid", user.getUserId());
                    map1.put("platform", Constant.platform);
                    map1.put("data", map);
                    JsonObjectRequest request1 = new JsonObjectRequest(Request.Method.POST, Constant.sendComment2,
                            new JSONObject(map1), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("TAG", response.toString());
                            if (response != null) {
                                try {
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();

                                    if (code.equals("0")) {
                                        // Page 1 makes getReplyList reload from the start; its
                                        // response clears the list, so the new reply appears in a
                                        // fresh first page.
                                        Constant.pinglunDetail_page = 1;
                                        getReplyList();
                                        T.showShort(PingLunDetailActivity.this, "评论成功！");
                                        // The input is cleared only on success, so the text stays
                                        // for another try after any failure.
                                        edit_comment.setText("");
                                    } else if (code.equals("1")) {
                                        // The user is logged out but the activity stays open,
                                        // unlike a code "1" in getReplyList.
                                        T.showShort(PingLunDetailActivity.this, R.string.generic_logout);
                                        MyApplication.LogoutUser();
                                    } else {
                                        T.showShort(PingLunDetailActivity.this, desc);
                                    }
                                } catch (Exception e) {
                                    // A malformed response shows the exception message as a toast.
                                    T.showShort(PingLunDetailActivity.this, e.getMessage());
                                }

                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error nothing is cleared or reloaded.
                            T.showShort(PingLunDetailActivity.this, R.string.generic_server_down);
                        }
                    }
                    );

                    request1.setTag("getVideoSpeak");
                    VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request1);
                } else {
                    T.showShort(PingLunDetailActivity.this, R.string.generic_logout);
                    MyApplication.LogoutUser();
                }
            } else {
                T.showShort(PingLunDetailActivity.this, R.string.generic_error);
            }
        }
    }

    /*
    * 初始化下拉刷新操作
    * */
    private void initPTRListView() {
        //获取到listView
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);

        // Both handlers read the pingLunDetailAdapter field at the moment of the pull, after
        // initListView has assigned it, not when the listener is registered.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label shows the current time in abbreviated date and time form.
                String label = DateUtils.formatDateTime(PingLunDetailActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);

                // A pull-down starts again at page 1, and the task clears the list before
                // fetching.
                Constant.pinglunDetail_page = 1;
                new PingLunDetailTask(mPullRefreshListView, pingLunDetailAdapter,PingLunDetailActivity.this,commentId).execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(PingLunDetailActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // A pull-up asks for the next page (for example 1 becomes 2), and the task appends
                // those rows; a failed fetch steps the counter back.
                Constant.pinglunDetail_page++;
                new PingLunDetailTask(mPullRefreshListView, pingLunDetailAdapter,PingLunDetailActivity.this,commentId).execute();

            }

        });
        mPullRefreshListView
                .setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

                    @Override
                    public void onPullEvent(PullToRefreshBase<ListView> ptrListView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {

                    }

                });

        mPullRefreshListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

                    @Override
                    public void onLastItemVisible() {

                    }

                });

        // Lets the user scroll the list while a refresh is still running.
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
        mPullRefreshListView.getMode();

        // BOTH allows pulling from the start and from the end, so both callbacks of the listener
        // above can fire.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /*
    * 初始化ListView
    * */
    private void initListView() {
        //从网络获取更多信息
        Constant.pinglunList.clear();
        // Starting from an empty shared list at page 1 keeps rows left from a comment viewed
        // earlier off the screen.
        Constant.pinglunDetail_page = 1;

        // The request is queued before the adapter exists; Volley delivers the response on the
        // main thread after onCreate has returned, by which time pingLunDetailAdapter has been
        // assigned.
        getReplyList();
        pingLunDetailAdapter = new PingLunDetailAdapter(this, Constant.pinglunList);
        actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setAdapter(pingLunDetailAdapter);
    }

    /*
     * 调用网络获取评论列表数据
     * */
    public void getReplyList() {
        // Fetches page Constant.pinglunDetail_page of replies to commentId and replaces the shared
        // list with that page's rows. It is called at start-up and after a reply is sent; with no
        // logged-in user it still sends, with an empty token and userid.
        String token = "";
        String userid = "";
        if (MyApplication.isNetworkAvailable(this)) {
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                token = user.getAccToken();
                userid = user.getUserId();
            }

            Map<String, Object> map = new HashMap<>();
            map.put("page", Constant.pinglunDetail_page);
            map.put("queryData", commentId);
            Map<String, Object> map1 = new HashMap<>();
            map1.put("token", token);
            map1.put("userid", userid);
            map1.put("platform", Constant.platform);
            map1.put("data", map);
            JsonObjectRequest request1 = new JsonObjectRequest(Request.Method.POST, Constant.getComment2List,
                    new JSONObject(map1), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    if (response != null) {
                        try {
                            JSONObject status = response.getJSONObject("status");
                            if (status != null) {
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();
                                if (code.equals("0")) {
                                    JSONObject result = response.getJSONObject("result");
                                    JSONArray rows = result.getJSONArray("rows");
                                    // records is the server's total reply count, shown for example
                                    // as "(12)" in sumCount, whatever number of rows this page
                                    // returned.
                                    String records = result.get("records").toString();
                                    sumCount.setText("(" + records + ")");

                                    if (rows != null) {
                                        // Clearing before adding means this method always shows
                                        // exactly one page; appending further pages is done by
                                        // PingLunDetailTask.
                                        Constant.pinglunList.clear();
                                        for (int i = 0; i < rows.length(); i++) {
                                            JSONObject obj = rows.getJSONObject(i);
                                            String UserId = obj.get("UserId").toString();
                                            String Content = obj.get("Content").toString();
                                            String CreateDate = obj.get("CreateDate").toString();
                                            String HeadIcon = obj.get("HeadIcon").toString();
                                            String NickName = obj.get("NickName").toString();
                                            String Account = obj.get("Account").toString();

                                            PinglunModel model = new PinglunModel(UserId, Content, CreateDate, HeadIcon, NickName, Account);
                                            Constant.pinglunList.add(model);

                                        }
                                        pingLunDetailAdapter.notifyDataSetChanged();
                                    } else {
                                        T.showShort(PingLunDetailActivity.this, "当前无数据！");
                                    }
                                } else if (code.equals("1")) {
                                    T.showShort(PingLunDetailActivity.this, "当前用户登录失效!");
                                    MyApplication.LogoutUser();
                                    finish();
                                } else {
                                    T.showShort(PingLunDetailActivity.this, desc);
                                }
                            }

                        } catch (Exception e) {
                            // A missing field in any row throws and stops the loop; rows added
                            // before that stay in the list, but notifyDataSetChanged is not
                            // reached.
                            L.e(e.getMessage());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Unlike the task's error handler, this one leaves the page counter unchanged.
                    T.showShort(PingLunDetailActivity.this, "网络不给力，请稍后重试！");
                }
            }
            );


            request1.setTag("postMineZan");
            VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request1);

        } else {
            T.showShort(this, "当前无网络！");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            // The back key closes the screen and returns false without calling the superclass
            // handler.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
