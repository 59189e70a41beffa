/*
 * Shows one article screen: a two-column scrolling list whose header holds the author block, the
 * like, follow and collect buttons, and a WebView that renders the article HTML fetched from the
 * server. onCreate binds the views. ThreadDetailAiticle then loads the detail (author, counts,
 * states, share fields, HTML), getVideoList loads page 1 of the list below, and onLoadMore fetches
 * later pages. Click handlers send like, follow and collect toggles through Volley and set the
 * icons from the returned status code. Much of the state is static, here and in Constant, so
 * static methods can reach the current screen's views; that state is only valid after onCreate has
 * run. Once the page finishes loading for a stored user, a timed progress ring runs and calls
 * jiajinbi when it completes, and it stops and resets with the activity lifecycle.
 */
package com.selrevan.carsj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.WebViewSAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.AndroidtoJs;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.CircleProgressBar;
import com.selrevan.carsj.ui.MyDialogNews;
import com.selrevan.carsj.ui.MyDialogWriteNews;
import com.selrevan.carsj.ui.RecyclerViewSpacesItemDecoration;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements four listener interfaces so one instance handles list load-more, view clicks,
 * comment-list dialog clicks and write-dialog clicks; onCreate passes this instance, through
 * webViewSActivity, to each of them.
 */
public class WebViewSActivity extends AppCompatActivity implements XRecyclerView.LoadingListener, View.OnClickListener, MyDialogNews.OnCenterItemClickListener, MyDialogWriteNews.OnWriteClickListener {
    /**
     * Static view references are assigned in onCreate and addHeader and read by the static request
     * methods, so they always point at the views of the most recently created instance.
     */
    public static ImageView dianzanImg;
    private static XRecyclerView recyclerView;
    public static WebViewSAdapter adapter;
    /**
     * Current instance, used by the static methods as Context and dialog owner; it is set in
     * onCreate before any of those methods is called from here.
     */
    private static WebViewSActivity webViewSActivity;
    static ImageView guanzhuImg2;
    /**
     * Article id from the launching Intent; the detail response copies it into shareBean's query
     * data, which shoucang then sends.
     */
    public static String id = "";
    /**
     * Filled by the detail response and read by both share buttons and by shoucang. Because it is
     * static, its fields hold the previous values until that response arrives.
     */
    public static ShareBean shareBean = new ShareBean();
    private static WebView webView;
    /**
     * Article HTML from the detail response; it is reset to empty before each detail request and
     * loaded into webView in that request's finally block.
     */
    static String HtmlStr = "";
    private LinearLayout writeLin;
    /**
     * Comment list dialog, built once in onCreate and also handed to every write dialog that write
     * creates.
     */
    public static MyDialogNews myDialog;
    public static MyDialogWriteNews myDialog2;
    private ImageView writePingLunImageView;
    private TextView writePingLunTextView;
    public static TextView pinglunCount;
    private ImageView pinglunImg;
    public static TextView dianzanshu;
    private ImageView jiazai;
    private LinearLayout quanju;

    /**
     * handler serves the delayed dialog dismissal and load-more. mHandler drives only the progress
     * ring, so onPause can cancel the ring without disturbing the other posted work.
     */
    private Handler handler = new Handler();
    Runnable runnable = null;

    static CircleImageView headImg;
    static TextView nick;
    static TextView name2;
    static TextView name3;
    static ImageView dianzan;
    static ImageView shoucang;
    private ImageView shareImg;
    /**
     * Author id of the shown article, set from the detail response and used by the avatar click
     * and followUser. It is static, so it keeps the last author's id across instances until the
     * next detail response.
     */
    public static String UserId = "";
    private ImageButton button_backward;



    /**
     * Ring counter: yunxing adds 12 per tick and treats exactly 360 as complete, so a full run
     * takes 30 ticks.
     */
    int progress = 0;
    Handler mHandler = new Handler();
    /**
     * Non-null while a ring run is scheduled, or after a run has finished and before the next
     * pause; yunxing starts nothing while it is set.
     */
    Runnable progressRunnable = null;
    Dialog mCoinDialog;
    /**
     * Builds the dialog on the first call only, then shows it; later calls show the same instance
     * again.
     */
    private void showDialog(String title){
        if (mCoinDialog == null) {
            initCoinDialog(title);
        }
        mCoinDialog.show();
    }

    /**
     * Builds a centred, wrap-content dialog from renwu_see_layout that neither outside touches nor
     * the back key can close, and posts its dismissal 1000 ms after creation. The timer is posted
     * here rather than in showDialog, so only the show that follows creation is closed
     * automatically.
     */
    private void initCoinDialog(String title) {
        mCoinDialog = new Dialog(this, R.style.dialog_bottom_full2);
        mCoinDialog.setCanceledOnTouchOutside(false);
        mCoinDialog.setCancelable(false);
        Window window = mCoinDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        View view = View.inflate(this, R.layout.renwu_see_layout, null);

        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置延时关闭
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mCoinDialog != null){
                    mCoinDialog.dismiss();
                }
            }
        },1000);

    }
    /**
     * Gate checked in onProgressChanged before starting the ring.
     */
    boolean progressEnabled = true;
    /**
     * Starts the ring only if no run is scheduled and a user is stored. The first tick runs 100 ms
     * after the call and each later tick one second after the previous one, so progress goes 12,
     * 24, … 360 over 30 ticks, about 29.1 seconds. At 360 it resets progress to 0 and calls
     * jiajinbi without rescheduling. progressRunnable stays set, so further calls do nothing until
     * onPause clears it.
     */
    public void yunxing(){
        if (progressRunnable == null) {
            if (MyApplication.getUserInfo() != null) {
                progressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        progress += 12;
                        progressBar.update(progress,"");
                        // Exact equality works because 360 is a multiple of the step of 12. If the
                        // two numbers stopped dividing evenly, progress would pass 360 and the
                        // ring would tick forever.
                        if (progress == 360) {
                            progress = 0;

                            //领取金币
                            jiajinbi();
                        } else {
                            mHandler.postDelayed(this, 1 * 1000);
                        }
                    }
                };
                mHandler.postDelayed(progressRunnable, 100);
            }
        }
    }
    /**
     * Posts to Constant.ReadArticle with the stored token and user id, both empty when checkUser
     * fails, plus the literal data "80". Without network it does nothing and shows no message. A
     * request error shows the generic server-down toast, and a parse error is only logged.
     */
    public void jiajinbi() {

        if (MyApplication.isNetworkAvailable(WebViewSActivity.this)) {

            String accToken = "";
            String userId = "";

            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();

                accToken = userInfo.getAccToken();
                userId = userInfo.getUserId();
            }

            Map<String, String> map = new HashMap<>();

            map.put("token", accToken);
            map.put("userid", userId);
            map.put("platform", Constant.platform);
            map.put("data", "80");

            JSONObject params = new JSONObject(map);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ReadArticle, params,
                    response -> {
                        Log.e("TAG",response.toString());
                        try {
                            if (response != null) {
                                JSONObject status = response.getJSONObject("status");
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();
                                // Only status "0" shows the application dialog, with the same "80"
                                // that was sent; any other code is ignored silently.
                                if (code.equals("0")) {
                                    MyApplication.showDialog(webViewSActivity, "80");
                                }

                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }
                    }, error -> {
                T.showShort(WebViewSActivity.this, R.string.generic_server_down);
            });
            // A tag lets the shared Volley queue cancel requests as a group by tag.
            jsonObjectRequest.setTag("upVideo1");
            VolleySingleton.getVolleySingleton(WebViewSActivity.this).addToRequestQueue(jsonObjectRequest);
        }
    }


    /**
     * Order matters here. The static statuses are reset first, then the views are bound. addHeader
     * must run before ThreadDetailAiticle, whose response writes into the header views and the
     * WebView. The list page and the shared list are reset just before the first page is
     * requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These static values outlive this screen, so they are reset to "0" until the detail
        // response supplies the article's own IsFollow and IsCang.
        Constant.guanzhuStatus = "0";
        Constant.shoucangStatus = "0";

        runnable = new Runnable() {
            @Override
            public void run() {
                // 要执行的操作
                jiajinbi();
            }
        };

        setContentView(R.layout.activity_web_view);

        progressBar = findViewById(R.id.circleProgressBar);

        // For a logged-in user a tap on the ring does nothing; for a guest it only shows a login
        // hint toast.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkUser()) {
                    T.showShort(WebViewSActivity.this,"登录后才会有奖励哦！");
                }
            }
        });

        button_backward = findViewById(R.id.button_backward);
        button_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The same Intent extra fills both Constant.shipinId, used in request bodies and the
        // comment dialog, and id, used for share query data; if the extra is missing, both are
        // null.
        Constant.shipinId = getIntent().getStringExtra("id");

        id = getIntent().getStringExtra("id");
        webViewSActivity = this;
        recyclerView = findViewById(R.id.recyclerview);

        pinglunCount =  findViewById(R.id.pinglunCount);

        // jiazai (visible) and quanju (hidden) start in the loading state; onProgressChanged swaps
        // them as the page loads.
        jiazai = findViewById(R.id.jiazai);
        jiazai.setVisibility(View.VISIBLE);

        quanju = findViewById(R.id.quanju);
        quanju.setVisibility(View.GONE);

        pinglunCount.setOnClickListener(this);

        pinglunImg = findViewById(R.id.pinglunImg);
        pinglunImg.setOnClickListener(this);

        dianzanshu =  findViewById(R.id.dianzanshu);
        dianzanshu.setOnClickListener(this);

        dianzanImg = findViewById(R.id.dianzanImg);
        dianzanImg.setOnClickListener(this);

        shareImg =  findViewById(R.id.shareImg);
        shareImg.setOnClickListener(this);

        writeLin =  findViewById(R.id.writeLin);
        writeLin.setOnClickListener(this);

        writePingLunImageView =  findViewById(R.id.writePingLunImageView);
        writePingLunImageView.setOnClickListener(this);

        writePingLunTextView =  findViewById(R.id.writePingLunTextView);
        writePingLunTextView.setOnClickListener(this);

        recyclerView.setHasFixedSize(false);

        /**
         * 瀑布流布局，两列，垂直排列
         */
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        // GAP_HANDLING_NONE keeps the layout manager from moving items between the two columns to
        // close gaps, so an item stays in its span.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //设置布局管理器
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        //设置Item增加、移除动画
        recyclerView.setItemAnimator(null);

        recyclerView.setFocusableInTouchMode(false);

        // findFirstVisibleItemPositions(null) lets the layout manager allocate the array; index 0
        // is the first span. While that span shows position 0, every scroll event forces a full
        // adapter refresh.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView
                        .getLayoutManager();

                int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);

                if (firstVisibleItems != null && firstVisibleItems[0] == 0) {
                    if (adapter != null) {
                        //刷新当前页面
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });

        recyclerView.setItemAnimator(null);

        // Equal spacing of 10 on all four sides of every item, passed by key to
        // RecyclerViewSpacesItemDecoration.
        HashMap<String, Integer> maps = new HashMap<>();

        maps.put("right_decoration", 10);
        maps.put("top_decoration", 10);
        maps.put("bottom_decoration", 10);
        maps.put("left_decoration", 10);

        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(maps));


        // The adapter is built over the shared Constant.webviews_Lists, which getVideoList appends
        // to. setHasStableIds means WebViewSAdapter must give each item an id that doesn't change
        // between refreshes.
        adapter = new WebViewSAdapter(webViewSActivity, Constant.webviews_Lists);

        adapter.setHasStableIds(true);

        recyclerView.setAdapter(adapter);



        //设置刷新样式与上下拉监听
        recyclerView.setPullRefreshEnabled(false);

        recyclerView.setLoadingListener(this);

        recyclerView.setLoadingMoreEnabled(true);

        //设置样式
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);

        recyclerView.setEmptyView(null);

        //顶部headview
        addHeader();

        ThreadDetailAiticle();

        // The page is set back to 1 and the static list cleared, so the first request asks for
        // page 1 and rows left in the list by an earlier instance of this screen don't stay.
        Constant.webviews__page = 1;
        Constant.webviews_Lists.clear();
        getVideoList();


        // The comment dialog gets the count text as it stands now, before the detail response
        // updates pinglunCount, plus the article id; its clicks come back through
        // OnCenterItemClick.
        myDialog = new MyDialogNews(webViewSActivity, R.layout.dialog_pinglun_layout,
                new int[]{R.id.tv, R.id.layout_question, R.id.quanLinear, R.id.close},pinglunCount.getText().toString(), Constant.shipinId);

        myDialog.setOnCenterItemClickListener(webViewSActivity);

    }
    CircleProgressBar progressBar = null;

    /**
     * Inflates the header row, wires its clicks to onClick, configures the article WebView and its
     * JavaScript bridge, and inserts the row above the list items.
     */
    private void addHeader() {

        View view = LayoutInflater.from(this).inflate(R.layout.activity_web_top_view_layout, null);

        nick = view.findViewById(R.id.nick);

        shoucang = view.findViewById(R.id.shoucang);
        shoucang.setOnClickListener(this);

        headImg = view.findViewById(R.id.headImg);
        headImg.setOnClickListener(this);

        name2 = view.findViewById(R.id.name2);
        name3 = view.findViewById(R.id.name3);

        guanzhuImg2 = view.findViewById(R.id.guanzhuImg2);
        guanzhuImg2.setOnClickListener(this);

        dianzan = view.findViewById(R.id.dianzan);
        dianzan.setOnClickListener(this);

        ImageView wechat = view.findViewById(R.id.wechat);
        wechat.setOnClickListener(this);

        ImageView wechatpyq = view.findViewById(R.id.wechatpyq);
        wechatpyq.setOnClickListener(this);

        webView = view.findViewById(R.id.webView);

        // Automatic image loading starts enabled only on API 19 and above; onPageFinished turns it
        // on if it is still off.
        webView.getSettings().setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= 19);

        // 设置WebView属性，能够执行Javascript脚本
        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the page's scripts and for the "test" bridge added below; the
        // wide viewport and overview mode together fit the page width to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);//显示放大缩小按钮

        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        //优先使用缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //允许访问文件
        settings.setAllowFileAccess(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLoadsImagesAutomatically(true);

        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // onPageStarted only calls super; onPageFinished turns automatic image loading back on
        // once the page is done.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                /** 当页面加载完毕，才让图片加载.
                 */
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });

        // onJsAlert and onReceivedTitle only defer to super; onProgressChanged drives the loading
        // overlay and starts the ring.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the content is shown and, while progressEnabled is true, yunxing starts
                // the ring; any lower value shows the loading view again. Reaching 100 more than
                // once starts no second ring, because yunxing ignores calls while progressRunnable
                // is set.
                if (newProgress == 100) {
                    jiazai.setVisibility(View.GONE);
                    quanju.setVisibility(View.VISIBLE);
                    if (progressEnabled) {
                        yunxing();
                    }
                } else {
                    jiazai.setVisibility(View.VISIBLE);
                    quanju.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webView.setWebChromeClient(webChromeClient);

        // Page scripts can call the exposed methods of AndroidtoJs through a global object named
        // "test"; the bridge is constructed with this activity.
        final AndroidtoJs androidtoJs = new AndroidtoJs(this);
        // Java 与 JS 交互
        webView.addJavascriptInterface(androidtoJs, "test");

        // The header row sits above the adapter items and scrolls away with the list.
        recyclerView.addHeaderView(view);
    }

    /**
     * Toggles a like for Constant.shipinId. The body sends an empty token and userid and
     * identifies the device by AppUtils.getUniquePsuedoID, so no login is checked. Status "0"
     * marks the article liked and "00" unliked, and each sets both like icons and writes desc into
     * dianzanshu as the new count. Any other code toasts a failure and returns before the count is
     * touched.
     */
    public void dianzan() {

        if (MyApplication.isNetworkAvailable(webViewSActivity)) {
            Map<String, String> maps = new HashMap<>();

            maps.put("queryData", Constant.shipinId);

            Map<String, Object> map = new HashMap<>();

            map.put("token", "");
            map.put("userid", "");
            map.put("platform", Constant.platform);
            map.put("mobileid", AppUtils.getUniquePsuedoID());
            // data is a nested object holding queryData, which JSONObject's map constructor also
            // converts into JSON.
            map.put("data", maps);

            JSONObject params = new JSONObject(map);

            Log.e("ActionThreadLike:",params.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ActionThreadLike, params,
                    response -> {
                        try {
                            Log.e("ActionThreadLike:",response.toString());
                            if (response != null) {
                                JSONObject status = response.getJSONObject("status");
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();
                                if (code.equals("0")) {
                                    T.showShort(webViewSActivity, "点赞成功!");
                                    dianzan.setImageResource(R.drawable.webviewdianzanred);
                                    dianzanImg.setImageResource(R.drawable.redred);
                                } else if (code.equals("00")) {
                                    T.showShort(webViewSActivity, "取消点赞成功!");
                                    dianzan.setImageResource(R.drawable.webviewdianzan);
                                    dianzanImg.setImageResource(R.drawable.newsdianzan);
                                } else {
                                    T.showShort(webViewSActivity, "点赞失败!");
                                    return;
                                }
                                //这是点击点赞的次数
                                dianzanshu.setText(desc);

                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    T.showShort(webViewSActivity, R.string.generic_server_down);
                }
            });
            jsonObjectRequest.setTag("clickZan");
            VolleySingleton.getVolleySingleton(webViewSActivity).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(webViewSActivity, R.string.generic_error);
        }
    }

    /**
     * Toggles following the article's author, UserId, and needs both network and a logged-in user.
     * Code "0" follows and "00" unfollows, each also setting Constant.guanzhuStatus so it matches
     * the icon. Code "1" toasts the logout message and calls MyApplication.LogoutUser. Any other
     * code shows desc.
     */
    private void followUser() {

        if (MyApplication.isNetworkAvailable(webViewSActivity)) {

            if (MyApplication.checkUser()) {

                UserInfo userInfo = MyApplication.getUserInfo();

                Map<String, String> maps = new HashMap<>();
                maps.put("FollowUserId", UserId);

                Map<String, Object> params = new HashMap<>();
                params.put("token", userInfo.getAccToken());
                params.put("userid", userInfo.getUserId());
                params.put("platform", Constant.platform);
                params.put("data", maps);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.followUserById, new JSONObject(params),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                // 只记录请求数据，不记录token
                                Log.e("是否关注TAGparams", new JSONObject(maps).toString());

                                Log.e("是否关注TAG", response.toString());

                                try {
                                    if (response != null) {
                                        JSONObject status = response.getJSONObject("status");
                                        if (status != null) {
                                            String code = status.get("code").toString();
                                            String desc = status.get("desc").toString();

                                            if (code.equals("0")) {
                                                T.showShort(webViewSActivity, "关注成功!");
                                                guanzhuImg2.setImageResource(R.drawable.newsyiguanzhu);
                                                Constant.guanzhuStatus = "1";
                                            } else if (code.equals("00")) {
                                                T.showShort(webViewSActivity, "取消关注成功!");
                                                guanzhuImg2.setImageResource(R.drawable.newsaddguanzhu);
                                                Constant.guanzhuStatus = "0";
                                            } else if (code.equals("1")) {
                                                T.showShort(webViewSActivity, R.string.generic_logout);
                                                MyApplication.LogoutUser();
                                            } else {
                                                T.showShort(webViewSActivity, desc);
                                            }
                                        } else {
                                            T.showShort(webViewSActivity, "当前无信息！");
                                        }
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        T.showShort(webViewSActivity, R.string.generic_server_down);
                    }
                });
                jsonObjectRequest.setTag("gz");
                // This request goes through the queue obtained with the application context, while
                // the others here pass the activity.
                VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
            } else {
                T.showShort(webViewSActivity, "请登录!");
            }
        } else {
            T.showShort(webViewSActivity, R.string.generic_error);
        }
    }

    /**
     * Toggles collecting the article. Its data is shareBean.getQueryData(), which holds this
     * article's id only after the detail response has run. Codes "0" and "10" both mark the
     * article collected, and "10" also shows the application dialog with "10". Code "00" marks it
     * uncollected, and any other code shows desc.
     */
    private void shoucang() {

        if (MyApplication.isNetworkAvailable(webViewSActivity)) {

            if (MyApplication.checkUser()) {

                UserInfo userInfo = MyApplication.getUserInfo();

                String accToken = userInfo.getAccToken();

                String userId = userInfo.getUserId();

                Map<String, Object> maps = new HashMap<>();

                maps.put("token", accToken);
                maps.put("userid", userId);
                maps.put("platform", Constant.platform);
                maps.put("data", shareBean.getQueryData());

                JSONObject params = new JSONObject(maps);
                // 只记录请求数据，不记录token
                Log.e("shoucang:FS", "" + maps.get("data"));
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                        Constant.DoCang, params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                try {
                                    Log.e("shoucang:FS", "" + response);
                                    if (response != null) {
                                        JSONObject status = response.getJSONObject("status");
                                        if (status != null) {
                                            String code = status.get("code").toString();
                                            String desc = status.get("desc").toString();

                                            if (code.equals("0")) {
                                                T.showShort(webViewSActivity, "收藏成功");
                                                Constant.shoucangStatus = "1";
                                                if (shoucang != null) {
                                                    shoucang.setImageResource(R.drawable.newshoucang);
                                                }
                                            } else if (code.equals("10")) {
                                                MyApplication.showDialog(webViewSActivity,"10");
                                                T.showShort(webViewSActivity, "收藏成功");
                                                Constant.shoucangStatus = "1";
                                                if (shoucang != null) {
                                                    shoucang.setImageResource(R.drawable.newshoucang);
                                                }
                                            } else if (code.equals("00")) {
                                                T.showShort(webViewSActivity, "取消收藏成功");
                                                Constant.shoucangStatus = "0";
                                                if (shoucang != null) {
                                                    shoucang.setImageResource(R.drawable.newhuishoucang);
                                                }
                                            } else {
                                                T.showShort(webViewSActivity, desc);
                                            }
                                        } else {
                                            T.showShort(webViewSActivity, "当前无信息！");
                                        }
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        T.showShort(webViewSActivity, R.string.generic_server_down);
                    }
                });
                // This uses the same tag, "gz", as followUser, so cancelling by that tag stops
                // both requests.
                jsonObjectRequest.setTag("gz");
                VolleySingleton.getVolleySingleton(webViewSActivity).addToRequestQueue(jsonObjectRequest);
            } else {
                T.showShort(webViewSActivity, "请登录!");
            }
        } else {
            T.showShort(webViewSActivity, R.string.generic_error);
        }
    }

    /**
     * Required by LoadingListener; pull refresh is disabled in onCreate, so this has no work to
     * do.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * After 500 ms it moves to the next page and requests it. The counter is advanced before the
     * request, and getVideoList steps it back on failure so the same page is retried. For example,
     * with page 2 loaded, load-more sets 3; if that request fails the page returns to 2, and the
     * next load-more asks for 3 again.
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Constant.webviews__page++;
                getVideoList();
            }
        }, 500);
    }

    /**
     * Fetches the detail for Constant.shipinId and spreads it over the screen: the avatar, names
     * and trimmed description, the like and comment counts, the follow, collect and like icons,
     * the static status strings, UserId and shareBean. HtmlStr is cleared before sending, and the
     * finally block loads it on every successful response. A non-"0" status therefore loads an
     * empty page, and a parse failure loads whatever HTML was read before it failed. A network
     * error only shows a toast.
     */
    public static void ThreadDetailAiticle() {

        if (MyApplication.isNetworkAvailable(webViewSActivity)) {

            String accToken = "";
            String userId = "";

            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();

                accToken = userInfo.getAccToken();
                userId = userInfo.getUserId();

            }

            Map<String, Object> map = new HashMap<>();

            map.put("token", accToken);
            map.put("userid", userId);
            map.put("platform", Constant.platform);
            map.put("mobileid", AppUtils.getUniquePsuedoID());
            // Here data is the bare id string, not a nested object as in the like request.
            map.put("data",Constant.shipinId);
            HtmlStr = "";

            JSONObject params = new JSONObject(map);
            // 只记录请求数据，不记录token
            Log.e("ThreadDetailAiticle:FS", "" + map.get("data"));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ThreadDetailAiticle,
                    params,
                    response -> {
                        try {
                            Log.e("ThreadDetailAiticle:FS", response.toString());

                            if (response != null) {
                                JSONObject status = response.getJSONObject("status");
                                if (status != null) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    if (code.equals("0")) {

                                        JSONObject result = response.getJSONObject("result");

                                        String headImgUrl_ = result.get("HeadImgUrl").toString();
                                        String nickName = result.get("NickName").toString();
                                        String description = result.get("Description").toString();
                                        String isFollow = result.get("IsFollow").toString();
                                        // The server strings are stored unchanged. Below, any
                                        // IsFollow other than "1" shows the not-following icon,
                                        // and any IsCang other than "0" shows the collected icon.
                                        Constant.guanzhuStatus = isFollow;
                                        HtmlStr = result.get("HtmlStr").toString();
                                        String dianzanshu_ = result.get("PraiseNum").toString();
                                        Log.e("ThreadDetailAiticle:", dianzanshu_ + ":PraiseNum");
                                        String pinglun_ = result.get("CommentNum").toString();
                                        dianzanshu.setText(dianzanshu_);

                                        String authorId = result.get("UserId").toString();

                                        String address = result.get("H5Address").toString();

                                        String h5Desc = result.get("H5Desc").toString();
                                        String h5Title = result.get("H5Title").toString();

                                        String isCang = result.get("IsCang").toString();
                                        Constant.shoucangStatus = isCang;

                                        if (isCang.equals("0")) {
                                            shoucang.setImageResource(R.drawable.newhuishoucang);
                                        } else {
                                            shoucang.setImageResource(R.drawable.newshoucang);
                                        }

                                        String isRed = result.get("IsRed").toString();
                                        Log.e("ThreadDetailAiticle:", isRed + ":isRed");
                                        if (isRed.equals("1")) {
                                            dianzan.setImageResource(R.drawable.webviewdianzanred);
                                            dianzanImg.setImageResource(R.drawable.redred);
                                        } else {
                                            dianzan.setImageResource(R.drawable.webviewdianzan);
                                            dianzanImg.setImageResource(R.drawable.newsdianzan);
                                        }

                                        UserId = authorId;

                                        pinglunCount.setText(pinglun_);

                                        // Picasso loads the avatar asynchronously, showing
                                        // defaulticon while it loads and on failure.
                                        Picasso.with(webViewSActivity).load(headImgUrl_)
                                                .placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(headImg);
                                        name2.setText(nickName);

                                        nick.setText("编辑:" + nickName);

                                        // Descriptions longer than 15 characters are cut to 15 and
                                        // given "...": a 20-character text becomes 18 characters,
                                        // while one of exactly 15 stays whole.
                                        if (description.length() > 15) {
                                            description = description.substring(0, 15) + "...";
                                        }

                                        name3.setText(description);

                                        if (isFollow.equals("1")) {
                                            guanzhuImg2.setImageResource(R.drawable.newsyiguanzhu);
                                        } else {
                                            guanzhuImg2.setImageResource(R.drawable.newsaddguanzhu);
                                        }

                                        // The share fields reuse a few values: the H5 title, the
                                        // H5 description for content, comment and site, and the H5
                                        // address for every URL field. Query data 1 and 3 hold the
                                        // Intent's article id, and query data 2 holds the author
                                        // id.
                                        shareBean.setTitle(h5Title);

                                        shareBean.setTitleUrl(address);

                                        shareBean.setContentString(h5Desc);

                                        shareBean.setUrl(address);

                                        shareBean.setComment(h5Desc);

                                        shareBean.setSite(h5Desc);
                                        shareBean.setSiteUrl(address);

                                        shareBean.setQueryData(id);
                                        shareBean.setQueryData2(authorId);
                                        shareBean.setQueryData3(id);

                                    }
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            // This runs even when parsing threw partway, loading HtmlStr as UTF-8
                            // HTML with empty base and history URLs.
                            webView.loadDataWithBaseURL("", HtmlStr, "text/html", "UTF-8",  "");
                        }

                    }, error -> T.showShort(webViewSActivity, "请检查您的网络"));
            jsonObjectRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(webViewSActivity).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(webViewSActivity, R.string.generic_error);
        }
    }

    /**
     * Calls the same detail endpoint but only updates pinglunCount. It omits mobileid and doesn't
     * touch HtmlStr or the WebView. It is public and static, so it relies on webViewSActivity and
     * pinglunCount having been set by onCreate.
     */
    public static void ThreadDetailAiticle2() {

        if (MyApplication.isNetworkAvailable(webViewSActivity)) {

            String accToken = "";
            String userId = "";

            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();

                accToken = userInfo.getAccToken();
                userId = userInfo.getUserId();

            }

            Map<String, Object> map = new HashMap<>();

            map.put("token", accToken);
            map.put("userid", userId);
            map.put("platform", Constant.platform);
            map.put("data",Constant.shipinId);

            JSONObject params = new JSONObject(map);
            // 只记录请求数据，不记录token
            Log.e("ThreadDetailAiticle:FS", "" + map.get("data"));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ThreadDetailAiticle,
                    params,
                    response -> {
                        try {
                            Log.e("ThreadDetailAiticle:FS", response.toString());

                            if (response != null) {
                                JSONObject status = response.getJSONObject("status");
                                if (status != null) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    if (code.equals("0")) {

                                        JSONObject result = response.getJSONObject("result");

                                        String pinglun_ = result.get("CommentNum").toString();

                                        pinglunCount.setText(pinglun_);

                                    }
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }


                    }, error -> T.showShort(webViewSActivity, "请检查您的网络"));
            jsonObjectRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(webViewSActivity).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(webViewSActivity, R.string.generic_error);
        }
    }

    /**
     * Requests page Constant.webviews__page and appends each row, as a BicycleRiderModel, to
     * Constant.webviews_Lists. Rows are only ever appended, so a caller starting again from page 1
     * must clear the list first. A field missing from a row makes get throw, which ends the loop
     * and keeps the rows already added from that page.
     */
    public static void getVideoList() {

        if (MyApplication.isNetworkAvailable(webViewSActivity)) {

            String accToken = "";
            String userId = "";

            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();

                accToken = userInfo.getAccToken();
                userId = userInfo.getUserId();

            }

            Map<String, String> maps = new HashMap<>();

            maps.put("page", Constant.webviews__page + "");


            Map<String, Object> map = new HashMap<>();

            map.put("token", accToken);
            map.put("userid", userId);
            map.put("platform", Constant.platform);
            map.put("mobileid", AppUtils.getUniquePsuedoID());
            map.put("data", maps);

            JSONObject params = new JSONObject(map);
            // 只记录请求数据，不记录token
            Log.e("BicycleRidersOne:FS", new JSONObject(maps).toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ShowList,
                    params,
                    response -> {
                        try {
                            Log.e("BicycleRidersOne:FS", response.toString());

                            if (response != null) {
                                JSONObject status = response.getJSONObject("status");
                                if (status != null) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();

                                    if (code.equals("0")) {
                                        JSONObject result = response.getJSONObject("result");
                                        JSONArray jsonArray = result.getJSONArray("rows");

                                        if (jsonArray.length() >
                                                0 && jsonArray != null) {

                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                JSONObject object = jsonArray.getJSONObject(i);

                                                String acticleImgView = object.get("ThumbImgUrl").toString();
                                                String title = object.get("Title").toString();
                                                String headImgUrl = object.get("HeadImgUrl").toString();
                                                String nickName = object.get("NickName").toString();
                                                String dianzanshu = object.get("PraiseNum").toString();

                                                String threadId = object.get("ThreadId").toString();
                                                String authorId = object.get("UserId").toString();

                                                String thumbImgUrl_Width = object.get("ThumbImgUrl_Width").toString();
                                                String thumbImgUrl_Height = object.get("ThumbImgUrl_Height").toString();

                                                String aiticleType = object.get("Tag").toString();

                                                String webType = object.get("ThreadType").toString();

                                                String isRed = object.get("IsRed").toString();

                                                // The constructor takes the twelve values in the
                                                // order they are read above; a new field must be
                                                // added in the same position on both sides.
                                                BicycleRiderModel model = new BicycleRiderModel(acticleImgView, title, headImgUrl, nickName, dianzanshu, threadId, authorId, thumbImgUrl_Width, thumbImgUrl_Height,aiticleType,webType,isRed);

                                                Constant.webviews_Lists.add(model);
                                            }
                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {

                            // The finally block refreshes the adapter and ends the footer's
                            // loading state whatever the outcome; any exception from this is
                            // swallowed so it can't leave the response listener.
                            try {
                                adapter.notifyDataSetChanged();
                                recyclerView.refreshComplete();
                            } catch (Exception e) {
                                // 刷新失败时忽略
                            }

                        }
                    }, error -> {
                // The page is only stepped back while it is above 1, so page 1 is the floor;
                // refreshComplete ends the loading state so load-more can fire again.
                if (Constant.webviews__page > 1) {
                    Constant.webviews__page--;
                }
                recyclerView.refreshComplete();
                T.showShort(webViewSActivity, "请检查您的网络");
            });
            jsonObjectRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(webViewSActivity).addToRequestQueue(jsonObjectRequest);
        } else {
            // The same rollback applies when there is no network, so the page counter advanced by
            // onLoadMore isn't skipped.
            if (Constant.webviews__page > 1) {
                Constant.webviews__page--;
            }
            recyclerView.refreshComplete();
            T.showShort(webViewSActivity, R.string.generic_error);
        }
    }

    /**
     * Back finishes the activity directly and returns false instead of passing the key to the
     * superclass; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * For a logged-in user it stores biaoshi in Constant.biaoshi and opens the comment-writing
     * dialog. A guest gets a toast and is sent to LoginActivity. Each call builds a new
     * MyDialogWriteNews tied to myDialog and replaces myDialog2, which onActivityResult later
     * uses.
     */
    public static void write(String biaoshi) {
        if (MyApplication.checkUser()) {
            Constant.biaoshi = biaoshi;

            myDialog2 = new MyDialogWriteNews(webViewSActivity, R.layout.my_dialog_write, new int[]{}, myDialog);

            myDialog2.setOnWriteClick(webViewSActivity);

            myDialog2.show();
        } else {
            T.showShort(webViewSActivity, "请先登录!");
            Intent intent = new Intent(webViewSActivity, LoginActivity.class);
            webViewSActivity.startActivity(intent);
        }
    }

    /**
     * Required by OnWriteClickListener; this screen takes no action on clicks in the write dialog.
     */
    @Override
    public void OnWriteClickListener(MyDialogWriteNews dialog, View view) {
    }

    /**
     * With a positive count it shows the comment list; otherwise it opens the writer with "4",
     * which overwrites the "1" the click handlers set just before. The count view's text must
     * parse as an int, or parseInt throws NumberFormatException.
     */
    public void pinglunList() {
        if (Integer.parseInt(pinglunCount.getText().toString()) > 0) {
            myDialog.show();
        } else {
            write("4");
        }
    }

    @Override
    public void onClick(View view) {
        // Several views share one action: the three like views call dianzan, the three write views
        // call write("1"), and the comment icon and count both set Constant.biaoshi to "1" before
        // calling pinglunList.
        switch (view.getId()) {
            case R.id.headImg:
                Intent intent = new Intent(webViewSActivity, BicycleRidersOthersInfoActivity.class);
                // Opens the author's profile with UserId, which is valid only once the detail
                // response has stored it.
                intent.putExtra("userId", UserId);//这个是要看的主页用户
                startActivity(intent);
                break;
            case R.id.guanzhuImg2:
                followUser();
                break;
            case R.id.dianzan:
                dianzan();
                break;
            case R.id.dianzanImg:
                dianzan();
                break;
            case R.id.dianzanshu:
                dianzan();
                break;
            case R.id.writeLin:
                write("1");
                break;
            case R.id.writePingLunImageView:
                write("1");
                break;
            case R.id.writePingLunTextView:
                write("1");
                break;

            case R.id.wechat:
                // Shares the article as a web page to the Wechat.NAME platform, taking text,
                // title, URL and comment from shareBean, which the detail response fills. Each
                // listener callback posts its toast through MyApplication.runOnUIThread instead of
                // touching the UI on the thread that called it.
                Platform qq = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams shareParams2 = new Platform.ShareParams();
                shareParams2.setText(shareBean.getTitle());
                shareParams2.setImageUrl("http://www.app-images.example/images/smallimg.png");
                shareParams2.setUrl(shareBean.getUrl());
                shareParams2.setTitle(shareBean.getTitle());
                shareParams2.setComment(shareBean.getContentString());
                shareParams2.setShareType(Platform.SHARE_WEBPAGE);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(webViewSActivity, "分享成功！");
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(webViewSActivity, "分享失败！");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(webViewSActivity, "取消分享！");
                            }
                        });
                    }
                });
                qq.share(shareParams2);
                break;
            case R.id.wechatpyq:
                // The same web-page share as the case above, sent to the WechatMoments.NAME
                // platform with its own listener.
                Platform qq2 = ShareSDK.getPlatform(WechatMoments.NAME);
                Platform.ShareParams shareParams3 = new Platform.ShareParams();
                shareParams3.setText(shareBean.getTitle());
                shareParams3.setImageUrl("http://www.app-images.example/images/smallimg.png");
                shareParams3.setUrl(shareBean.getUrl());
                shareParams3.setTitle(shareBean.getTitle());
                shareParams3.setComment(shareBean.getContentString());
                shareParams3.setShareType(Platform.SHARE_WEBPAGE);
                qq2.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(webViewSActivity, "分享成功！");
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(webViewSActivity, "分享失败！");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(webViewSActivity, "取消分享！");
                            }
                        });
                    }
                });
                qq2.share(shareParams3);
                break;
            case R.id.shareImg:
                // Hands the share bean and the collect and follow icons to the application's share
                // panel.
                MyApplication.showShare4(shareBean,webViewSActivity,shoucang,guanzhuImg2);
                break;
            case R.id.shoucang:
                shoucang();
                break;
            case R.id.pinglunImg:
                Constant.biaoshi = "1";
                pinglunList();
                break;
            case R.id.pinglunCount:
                Constant.biaoshi = "1";
                pinglunList();
                break;
            default:
                break;
        }
    }

    /**
     * Handles clicks inside the comment list dialog: the question row sets Constant.is to true and
     * opens the writer with "1", and close dismisses myDialog.
     */
    @Override
    public void OnCenterItemClick(MyDialogNews dialog, View view) {
        switch (view.getId()) {
            case R.id.layout_question:
                Constant.is = true;
                write("1");
                break;
            case R.id.close:
                myDialog.dismiss();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        if (data != null && RESULT_OK == resultCode) {
            switch (requestCode) {
                case 909://图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("hh^^",selectList+"");
                    if (selectList.size() > 0) {
                        Constant.pingLunImgPath = selectList.get(0).getCompressPath();
                        myDialog2.showImg("file://" + Constant.pingLunImgPath);
                    }
                    break;
            }
        }
    }

    /**
     * Cancels any pending ring tick, clears progressRunnable so yunxing can start again, and
     * redraws the ring at 0. Time already counted is lost, so after a pause all 30 ticks run again
     * from zero.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("hhh","onPause");

        if (mHandler != null && progressRunnable != null) {
            mHandler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            progress = 0;
            progressBar.update(progress,"");
        }
    }
    /**
     * The first onResume follows onCreate, before the page has loaded, so it only sets this flag
     * and leaves starting the ring to onProgressChanged; later resumes restart the ring directly.
     */
    boolean resumedOnce = false;
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("hhh","onResume");
        if (resumedOnce) {
            yunxing();
        } else {
            resumedOnce = true;
        }
    }

    /**
     * Removes the runnable fields still queued on both handlers, so neither runs after the screen
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(progressRunnable);
        }
    }
}
