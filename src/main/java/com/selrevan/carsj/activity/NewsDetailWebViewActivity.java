/*
 * Shows one news article, fetched by the id in the launching intent, as HTML in a WebView that
 * sits in the header of a two-column list of related articles. The article-detail request fills
 * the author header, the comment and like counts, the like, favorite and follow icons, the share
 * data and the related-article list, then loads the returned HTML. When the page reports full
 * progress, a timer fills a circular bar over about thirty seconds and then asks the server for a
 * reading reward. Like, follow and favorite buttons post Volley requests and switch icons on the
 * returned status code: "0" means set and "00" means cleared. Views and the activity itself sit in
 * static fields so the static methods can reach them, which means onCreate and addHeader must have
 * run before those methods are called.
 */
package com.selrevan.carsj.activity;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.selrevan.carsj.adapter.NewsDetailWebViewAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.AndroidtoJs;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MessageDetailModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.CircleProgressBar;
import com.selrevan.carsj.ui.MyDialogMessageDetail2;
import com.selrevan.carsj.ui.MyDialogWriteMessageDetail2;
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

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the header and footer views, the list's loading
 * listener, and the listener for both comment dialogs, so the dialogs call back into the methods
 * below.
 */
public class NewsDetailWebViewActivity extends AppCompatActivity implements XRecyclerView.LoadingListener, View.OnClickListener,
        MyDialogMessageDetail2.OnCenterItemClickListener, MyDialogWriteMessageDetail2.OnWriteClickListener {
    /**
     * Static so the static detail request can load HTML into it; it is assigned in addHeader.
     */
    private static WebView webView;
    private LinearLayout writeLin;
    private TextView writePingLunTextView;
    private ImageView writePingLunImageView;
    /**
     * Comment-list dialog, rebuilt each time pinglunList opens it; it is also handed to the write
     * dialog built in write.
     */
    public static MyDialogMessageDetail2 myDialogMessageDetail;
    /**
     * Write-comment dialog built by write; onActivityResult shows the picked image in it, so it
     * must exist before an image result arrives.
     */
    public static MyDialogWriteMessageDetail2 myDialogWriteMessageDetail;
    /**
     * Set in onCreate and read by the static request methods for context, toasts and Picasso; it
     * holds the same instance as newsDetailActivity.
     */
    private static NewsDetailWebViewActivity newsDetailWebViewActivity;
    private static XRecyclerView recyclerView;
    /**
     * Public static so other code can refresh the related-article list; it is rebuilt in each
     * onCreate.
     */
    public static NewsDetailWebViewAdapter adapter;
    /**
     * Holds the comment count as text; pinglunList parses it as an integer, so it must contain a
     * plain number.
     */
    public static TextView pinglunCount;
    private ImageView pinglunImg;
    /**
     * Like count, set from the detail response and from the desc field of a like or unlike
     * response.
     */
    public static TextView dianzanshu;
    static ImageView dianzanImg;
    private ImageView shareImg;
    private ImageButton button_backward;
    private ImageView jiazai;
    private LinearLayout quanju;
    static CircleImageView headImg;
    static TextView name2;
    static TextView name3;
    /**
     * Favorite icon in the header, also passed to MyApplication.showShare.
     */
    public static ImageView shoucang;
    static ImageView dianzan;
    static ImageView guanzhuImg2;
    /**
     * Article id from the intent extra "id"; the like request sends it, and the detail response
     * copies it into the share data.
     */
    public static String id = "";
    /**
     * Author's user id, written by the detail response; it is empty until then, or still holds the
     * value an earlier instance left, since it is static. Opening the author page and following
     * both send it.
     */
    public static String UserId = "";
    //分享相关
    public static ShareBean shareBean = new ShareBean();
    /**
     * Second static reference to this activity, used by write, pinglunList, shoucang and the
     * dialog callbacks.
     */
    private static NewsDetailWebViewActivity newsDetailActivity;
    /**
     * HTML body of the article; it is reset to empty at the start of each detail response and
     * loaded into the WebView afterward.
     */
    static String HtmlStr = "";

    /**
     * Reading-timer value on a scale that ends at 360; it grows by 12 per tick.
     */
    int progress = 0;
    Handler mHandler = new Handler();
    /**
     * Null means no timer is scheduled. After a completed cycle it stays non-null, so yunxing
     * cannot start a second cycle until onPause clears it.
     */
    Runnable progressRunnable = null;

    /**
     * Starts the reading timer only if none is set and a user is stored. The first tick comes
     * after 100 ms and later ticks every second; 30 ticks of 12 reach exactly 360, so the reward
     * request fires about 29.1 seconds after the start.
     */
    public void yunxing() {

        // This guard also stops duplicate timers when page progress reports 100 more than once or
        // when onResume calls in again.
        if (progressRunnable == null && MyApplication.getUserInfo() != null) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    progress = progress + 12;

                    progressBar.update(progress,"");
                    // An exact test works because 360 is a multiple of 12; changing the step to a
                    // value that does not divide 360 would skip past the end and keep ticking.
                    if (progress == 360) {
                        // 完成
                        progress = 0;
                        jiajinbi();
                    } else {
                        mHandler.postDelayed(this, 1 * 1000);
                    }
                }
            };

            mHandler.postDelayed(progressRunnable,100);
        }
    }

    /**
     * Built once in initCoinDialog and reused by later showDialog calls.
     */
    Dialog mCoinDialog;

    /**
     * Builds the dialog on first use only; the message given on later calls plays no part, since
     * the dialog already exists.
     */
    private void showDialog(String message) {
        if (mCoinDialog == null) {
            initCoinDialog(message);
        }
        mCoinDialog.show();
    }


    /**
     * Builds a centered, non-cancelable dialog from renwu_see_layout, sized to wrap its content.
     */
    private void initCoinDialog(String message) {
        mCoinDialog = new Dialog(this, com.selrevan.carsj.R.style.dialog_bottom_full2);
        // Neither an outside touch nor the back key closes it, so the timed dismiss below is the
        // only way shown here that it closes.
        mCoinDialog.setCanceledOnTouchOutside(false);
        mCoinDialog.setCancelable(false);
        Window window = mCoinDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        View view = View.inflate(this, com.selrevan.carsj.R.layout.renwu_see_layout, null);
        window.setContentView(view);

        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The one-second dismiss is scheduled when the dialog is built, so it counts from the
        // first showDialog call and is not scheduled again on later shows.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (mCoinDialog != null) {
                    mCoinDialog.dismiss();

                }
            }
        }, 1 * 1000);
    }
    /**
     * Circular bar driven by the reading timer; a tap only reminds logged-out users that rewards
     * need login.
     */
    CircleProgressBar progressBar = null;
    private Handler handler = new Handler();

    /**
     * Gates starting the reading timer when the page finishes loading.
     */
    boolean progressEnabled = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared favorite and follow flags to "not set" before the detail response
        // writes the real values.
        Constant.shoucangStatus ="0";
        Constant.guanzhuStatus = "0";
        // Must be set before addHeader runs, because the request it starts reads the static
        // activity references.
        newsDetailActivity = this;
        setContentView(R.layout.activity_web_view);
        progressBar = findViewById(R.id.circleProgressBar);
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkUser()) {
                    T.showShort(NewsDetailWebViewActivity.this, "登录后才会有奖励哦！");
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
        // Loading view is shown and the content view hidden until the WebView reports full
        // progress.
        jiazai = findViewById(R.id.jiazai);
        jiazai.setVisibility(View.VISIBLE);
        quanju = findViewById(R.id.quanju);
        quanju.setVisibility(View.GONE);

        // The same extra is stored twice: the detail requests send Constant.shipinId, while the
        // like request sends id.
        Constant.shipinId = getIntent().getStringExtra("id");
        id = getIntent().getStringExtra("id");
        newsDetailWebViewActivity = this;
        recyclerView = findViewById(R.id.recyclerview);
        pinglunCount = findViewById(R.id.pinglunCount);
        pinglunCount.setOnClickListener(this);
        pinglunImg = findViewById(R.id.pinglunImg);
        pinglunImg.setOnClickListener(this);
        dianzanshu = findViewById(R.id.dianzanshu);
        dianzanshu.setOnClickListener(this);
        dianzanImg = findViewById(R.id.dianzanImg);
        dianzanImg.setOnClickListener(this);
        shareImg = findViewById(R.id.shareImg);
        shareImg.setOnClickListener(this);
        writeLin = findViewById(R.id.writeLin);
        writeLin.setOnClickListener(this);
        writePingLunImageView = findViewById(R.id.writePingLunImageView);
        writePingLunImageView.setOnClickListener(this);
        writePingLunTextView = findViewById(R.id.writePingLunTextView);
        writePingLunTextView.setOnClickListener(this);
        recyclerView.setHasFixedSize(false);
        // Two-column staggered grid; with gap handling off, items are not moved between columns to
        // fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);//禁用item动画
        recyclerView.setFocusableInTouchMode(false);
        // Whenever the list is scrolled while the first visible position in the first column is 0
        // (the top), the whole adapter is refreshed.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager());
                int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                if (firstVisibleItemPositions != null && firstVisibleItemPositions[0] == 0) {
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recyclerView.setItemAnimator(null);
        //设置item间隔
        HashMap<String, Integer> spaceMap = new HashMap<>();
        spaceMap.put("right_decoration", 10);
        spaceMap.put("top_decoration", 10);
        spaceMap.put("bottom_decoration", 10);
        spaceMap.put("left_decoration", 10);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));

        // The adapter is given Constant.messageDetailLists, which ThreadDetailAiticle clears and
        // refills before calling notifyDataSetChanged.
        adapter = new NewsDetailWebViewAdapter(newsDetailWebViewActivity, Constant.messageDetailLists);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are both off, so the empty onRefresh and onLoadMore below
        // are not triggered by the list.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setRefreshProgressStyle(22);//设置指示器的类型
        recyclerView.setLoadingMoreProgressStyle(4);//设置加载更多的类型
        recyclerView.setEmptyView(null);
        // Also starts the detail request, so every view the response writes to is bound before the
        // request is queued.
        addHeader();
    }

    /**
     * Inflates the header holding the author row, action icons, share icons and WebView, stores
     * its views in the static fields, sets up the WebView, attaches the header to the list and
     * then requests the article detail.
     */
    private void addHeader() {
        //添加头布局
        View header = LayoutInflater.from(this).inflate(R.layout.activity_web_top_view_layout, null);
        headImg = header.findViewById(R.id.headImg);
        headImg.setOnClickListener(this);
        name2 = header.findViewById(R.id.name2);
        name3 = header.findViewById(R.id.name3);
        guanzhuImg2 = header.findViewById(R.id.guanzhuImg2);
        guanzhuImg2.setOnClickListener(this);
        shoucang = header.findViewById(R.id.shoucang);
        shoucang.setOnClickListener(this);
        dianzan = header.findViewById(R.id.dianzan);
        dianzan.setOnClickListener(this);
        ImageView wechat = header.findViewById(R.id.wechat);
        wechat.setOnClickListener(this);
        ImageView wechatpyq = header.findViewById(R.id.wechatpyq);
        wechatpyq.setOnClickListener(this);
        webView = header.findViewById(R.id.webView);

        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the AndroidtoJs bridge added below; wide viewport with overview
        // mode fits the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Cached resources are used when present, even if stale, and the network is used only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//加载缓存否则网络,
        settings.setAllowFileAccess(true);//允许访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//通过js打开新窗口
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        WebChromeClient wvcc = new WebChromeClient() {

            @Override

            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(newProgress==100){
                    jiazai.setVisibility(View.GONE);
                    quanju.setVisibility(View.VISIBLE);
                    if (progressEnabled) {
                        yunxing();
                    }

                }else{
                    jiazai.setVisibility(View.VISIBLE);
                    quanju.setVisibility(View.GONE);
                }

            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        };
        webView.setWebChromeClient(wvcc);
        // Exposes an AndroidtoJs instance to page scripts as the global object "test"; only
        // methods that AndroidtoJs marks for JavaScript are reachable.
        webView.addJavascriptInterface(new AndroidtoJs(this), "test");
        // As a list header, the article scrolls together with the related-article grid below it.
        recyclerView.addHeaderView(header);


        ThreadDetailAiticle();
    }

    @Override
    public void onRefresh() {


    }


    @Override
    public void onLoadMore() {


    }

    @Override
    public void onClick(View v) {

        // Routes each registered view id; three like targets, two comment-count targets and three
        // write targets each share one action.
        switch (v.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.headImg:
                // Opens the author's profile with the UserId from the detail response; before that
                // response arrives the extra is empty or left over from an earlier instance.
                Intent intent3 = new Intent(newsDetailWebViewActivity, MessageOthersInfoActivity.class);
                intent3.putExtra("userId",UserId);
                startActivity(intent3);
            break;
            case R.id.shoucang:
               shoucang();
                break;
            case R.id.pinglunCount:
                // Constant.biaoshi is set to "1" before any comment dialog opens, so the dialogs
                // read that mode.
                Constant.biaoshi = "1";
                pinglunList();
                break;
            case R.id.pinglunImg:
                Constant.biaoshi = "1";
                pinglunList();
                break;
            case R.id.dianzan:
                dianzan ();
                break;
            case R.id.dianzanshu:
                dianzan ();
                break;
            case R.id.dianzanImg:
                dianzan ();
                break;
            case R.id.guanzhuImg2:
                toggleFollow ();
                break;
            case R.id.shareImg:
                // Shares through MyApplication.showShare with the share data and the favorite and
                // follow icons, so the share sheet can show or change their state.
                MyApplication.showShare(shareBean, newsDetailWebViewActivity,shoucang,guanzhuImg2);
                break;
            case R.id.writeLin:
                write("1");
                break;
            case R.id.writePingLunTextView:
                write("1");
                break;
            case R.id.writePingLunImageView:
                write("1");
                break;
            case R.id.wechat:
                // Shares straight to the Wechat platform as a web page, using the title, url and
                // description from shareBean and a fixed thumbnail image URL.
                Platform wechat2 =  ShareSDK.getPlatform (Wechat.NAME);
                //微信分享
                Platform.ShareParams wechatshareParams2 = new Platform.ShareParams();
                wechatshareParams2.setText(shareBean.getTitle());
                wechatshareParams2.setImageUrl("http://www.brand.example/images/smallimg.png");
                wechatshareParams2.setUrl(shareBean.getUrl());
                wechatshareParams2.setTitle(shareBean.getTitle());
                wechatshareParams2.setComment(shareBean.getContentString());
                wechatshareParams2.setShareType(Platform.SHARE_WEBPAGE); // 如果是分享网页等这里写Platform.SHARE_WEBPAGE
                // Each callback wraps its toast in MyApplication.runOnUIThread before showing it.
                wechat2.setPlatformActionListener (new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(newsDetailWebViewActivity,"分享成功！");
                            }
                        });

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(newsDetailWebViewActivity,"分享失败！");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(newsDetailWebViewActivity,"取消分享！");
                            }
                        });
                    }
                });      // 设置分享事件回调
// 执行分享
                wechat2.share(wechatshareParams2);
                break;
            case R.id.wechatpyq:
                // Same web-page share sent to WechatMoments; here onError is empty, so a failed
                // share shows no toast.
                Platform wechatmoments2 = ShareSDK.getPlatform (WechatMoments.NAME);
                //朋友圈
                Platform.ShareParams moments2 = new Platform.ShareParams();
                moments2.setText(shareBean.getTitle());
                moments2.setImageUrl("http://www.brand.example/images/smallimg.png");
                moments2.setUrl(shareBean.getUrl());
                moments2.setTitle(shareBean.getTitle());
                moments2.setComment(shareBean.getContentString());
                moments2.setShareType(Platform.SHARE_WEBPAGE); // 如果是分享网页等这里写Platform.SHARE_WEBPAGE
                wechatmoments2.setPlatformActionListener (new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(newsDetailWebViewActivity,"分享成功！");
                            }
                        });

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(newsDetailWebViewActivity,"取消分享！");
                            }
                        });
                    }
                });// 设置分享事件回调
// 执行分享
                wechatmoments2.share(moments2);
                break;


        }
    }
    /**
     * Toggles the like on article id. When nobody is logged in, the token and user id go out as
     * empty strings, with the device id from AppUtils added. The server decides whether the call
     * liked or unliked, and the response code picks the icons.
     */
    public void dianzan(){
        if (MyApplication.isNetworkAvailable(this)) {
            String acctoken = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                acctoken = user.getAccToken();
                userid = user.getUserId();
            }
            Map<String, Object> data = new HashMap<>();
            data.put("token", acctoken);
            data.put("userid", userid);
            data.put("platform", Constant.platform);
            data.put("mobileid", AppUtils.getUniquePsuedoID());
            data.put("data",id);
            // 日志中不输出token
            Map<String, Object> logData = new HashMap<>(data);
            logData.put("token", "***");
            Log.e("NewsDetailWebview", new JSONObject(logData).toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.ActionNewsLike, new JSONObject(data), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("NewsDetailWebview", response.toString());
                    if (response != null) {
                        try {
                            MyApplication.log("NewsDetailWebview", "_onClick", response.toString());
                            JSONObject status = response.getJSONObject("status");
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();
                            // "0" means now liked and "00" means now unliked; both switch the
                            // header and footer icons together.
                            if (code.equals("0")) {
                                T.showShort(NewsDetailWebViewActivity.this, "点赞成功!");
                                dianzan.setImageResource(R.drawable.webviewdianzanred);
                                dianzanImg.setImageResource(R.drawable.redred);
                            }else if(code.equals("00")){
                                T.showShort(NewsDetailWebViewActivity.this, "取消点赞成功!");
                                dianzan.setImageResource(R.drawable.webviewdianzan);
                                dianzanImg.setImageResource(R.drawable.newsdianzan);
                            }
                            // For both success codes the server's desc field is the new like
                            // count, which replaces the shown number. Any other code changes
                            // nothing on screen.
                            if (code.equals("0") || code.equals("00")) {
                                dianzanshu.setText(desc);
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(NewsDetailWebViewActivity.this, R.string.generic_server_down);
                }
            });
            request.setTag("upVideo");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
        } else {
            T.showShort(this, R.string.generic_error);
        }
    }

    /**
     * Follows or unfollows the author UserId. It needs network and a logged-in user, and sends the
     * id nested under "data" as FollowUserId.
     */
    private void toggleFollow() {
        if (MyApplication.isNetworkAvailable(newsDetailWebViewActivity)) {
            if (MyApplication.checkUser()) {
                UserInfo mUserInfo = MyApplication.getUserInfo();
                Map<String, Object> data = new HashMap<>();
                data.put("FollowUserId", UserId);
                Map<String, Object> datas = new HashMap<>();
                datas.put("token", mUserInfo.getAccToken());
                datas.put("userid", mUserInfo.getUserId());
                datas.put("platform", Constant.platform);
                datas.put("data", data);
                JsonObjectRequest faBuVideoRequest = new JsonObjectRequest(Request.Method.POST, Constant.followUserById, new JSONObject(datas), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            try {
                                JSONObject status = response.getJSONObject("status");
                                if (status != null) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    if (code.equals("0")) {
                                        T.showShort(newsDetailWebViewActivity, "关注成功!");
                                        guanzhuImg2.setImageResource(R.drawable.newsyiguanzhu);
                                        // Constant.guanzhuStatus is kept in step with the icon:
                                        // "1" after a follow and "0" after an unfollow.
                                        Constant.guanzhuStatus = "1";
                                    }else if(code.equals("00")){
                                        T.showShort(newsDetailWebViewActivity, "取消关注成功!");
                                        guanzhuImg2.setImageResource(R.drawable.newsaddguanzhu);
                                        Constant.guanzhuStatus = "0";
                                    }else if(code.equals("1")){
                                        // Code "1" shows the logout message and logs the local
                                        // user out; any other code shows the server's desc.
                                        T.showShort(newsDetailWebViewActivity, R.string.generic_logout);
                                        MyApplication.LogoutUser();
                                    }else{
                                        T.showShort(newsDetailWebViewActivity, desc);
                                    }
                                } else {
                                    T.showShort(newsDetailWebViewActivity, "当前无信息！");
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(newsDetailWebViewActivity, R.string.generic_server_down);
                    }
                });
                faBuVideoRequest.setTag("gz");
                // 添加到请求队列
                VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(faBuVideoRequest);
            } else {
                T.showShort(newsDetailWebViewActivity, "请登录!");
            }
        } else {
            T.showShort(newsDetailWebViewActivity, R.string.generic_error);
        }
    }

    /**
     * Asks for the reading reward when the timer completes. The fixed "80" goes out as data and,
     * on code "0", is passed to MyApplication.showDialog. Other codes and network errors change
     * nothing on screen.
     */
    public void jiajinbi(){
        if (MyApplication.isNetworkAvailable(this)) {
            // Without a logged-in user the token and user id stay empty; yunxing only starts the
            // timer when user info is stored.
            String accToken = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                accToken = user.getAccToken();
                userid = user.getUserId();
            }
            Map<String, Object> data = new HashMap<>();
            data.put("token", accToken);
            data.put("userid", userid);
            data.put("platform", Constant.platform);
            data.put("data","80");
            // 日志中不输出token
            Map<String, Object> logData = new HashMap<>(data);
            logData.put("token", "***");
            Log.e("TAGjiajinbi", new JSONObject(logData).toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.ReadArticle, new JSONObject(data), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("TAG", response.toString());
                    if (response != null) {
                        try {
                            JSONObject status = response.getJSONObject("status");
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();
                            if (code.equals("0")){
                                MyApplication.showDialog(NewsDetailWebViewActivity.this,"80");
                            }

                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            request.setTag("upVideo1");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
        }
    }


    /**
     * Fetches the article detail for Constant.shipinId and spreads the result over the static
     * views, the shared flags, shareBean and the related list. Being static, it relies on onCreate
     * and addHeader having set every static view and the activity reference.
     */
    public static void ThreadDetailAiticle() {
        if (MyApplication.isNetworkAvailable(newsDetailWebViewActivity)) {
            String accToken = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                accToken = user.getAccToken();
                userid = user.getUserId();
            }
            Map<String, Object> data = new HashMap<>();
            data.put("token", accToken);
            data.put("userid", userid);
            data.put("platform", Constant.platform);
            data.put("mobileid", AppUtils.getUniquePsuedoID());
            data.put("data", Constant.shipinId);
            // 日志中不输出token
            Map<String, Object> logData = new HashMap<>(data);
            logData.put("token", "***");
            MyApplication.log("","-%%--",""+ new JSONObject(logData));
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.NewsTextDetail, new JSONObject(data), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        try {
                            // Cleared first so that a failed parse loads an empty page instead of
                            // an earlier article.
                            HtmlStr = "";
                            MyApplication.log("","-%%--",""+response.toString());
                            JSONObject status = response.getJSONObject("status");
                            if (status != null) {
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();

                                // The related list is emptied before the code is checked, so any
                                // non-"0" response leaves the grid empty after the refresh in
                                // finally.
                                Constant.messageDetailLists.clear();
                                if (code.equals("0")) {
                                    JSONObject result = response.getJSONObject("result");
                                    JSONArray videoList = result.getJSONArray("videoList");
                                    if (videoList.length()>0 && videoList != null){
                                        for (int i = 0; i < videoList.length(); i++) {
                                            JSONObject userInfo = videoList.getJSONObject(i);
                                            // Each related entry keeps only NewsId2, NewsTitle and
                                            // MainImg; a missing key throws and ends parsing for
                                            // the whole response.
                                            String NewsId2 = userInfo.get("NewsId2").toString();
                                            String title = userInfo.get("NewsTitle").toString();
                                            String img = userInfo.get("MainImg").toString();
                                            MessageDetailModel messageDetailModel = new MessageDetailModel(NewsId2,title,img);
                                            Constant.messageDetailLists.add(messageDetailModel);
                                        }
                                    }
                                    JSONObject videoInfo = result.getJSONObject("videoInfo");
                                    String HeadImgUrl = videoInfo.get("HeadImgUrl").toString();
                                    String NickName = videoInfo.get("NickName").toString();
                                    String Description = videoInfo.get("Description").toString();
                                    String IsFollow = videoInfo.get("IsFollow").toString();
                                    // An IsFollow of "2" is stored as "0" and any other value is
                                    // copied as is; the icon below shows followed only for "1".
                                    if (IsFollow.equals("2")){
                                        Constant.guanzhuStatus = "0";
                                    }else
                                        Constant.guanzhuStatus = IsFollow;
                                    MyApplication.log("IsFollow","-%%--",""+IsFollow.toString());
                                    HtmlStr = videoInfo.get("HtmlStr").toString();
                                    String PraiseNum = videoInfo.get("PraiseNum").toString();
                                    String CommentNum = videoInfo.get("CommentNum").toString();
                                    // This local shadows the static field, hence the explicit
                                    // class-qualified assignment after it.
                                    String UserId = videoInfo.get("UserId").toString();
                                    String H5Address = videoInfo.get("H5Address").toString();
                                    String H5Desc = videoInfo.get("H5Desc").toString();
                                    String H5Title = videoInfo.get("H5Title").toString();
                                    String IsRed = videoInfo.get("IsRed").toString();
                                    NewsDetailWebViewActivity.UserId = UserId;

                                    pinglunCount.setText(CommentNum);
                                    dianzanshu.setText(PraiseNum);
                                    // IsCang "0" shows the grey favorite icon; any other value
                                    // shows it as favorited.
                                    Constant.shoucangStatus = videoInfo.get("IsCang").toString();
                                    if (Constant.shoucangStatus.equals("0")) {
                                        shoucang.setImageResource(R.drawable.newhuishoucang);
                                    } else {
                                        shoucang.setImageResource(R.drawable.newshoucang);
                                    }
                                    Picasso.with(newsDetailWebViewActivity)
                                            .load(HeadImgUrl)
                                            .placeholder(R.drawable.defaulticon)
                                            .error(R.drawable.defaulticon)
                                            .into(headImg);
                                    name2.setText(NickName);
                                    // Long author descriptions are cut to their first 15 chars
                                    // plus "...", so a 20-char text shows as 18.
                                    if (Description.length() > 15) {
                                        Description = Description.substring(0, 15) + "...";
                                    }
                                    name3.setText(Description);
                                    if (IsFollow.equals("1")) {
                                        guanzhuImg2.setImageResource(R.drawable.newsyiguanzhu);
                                    } else {
                                        guanzhuImg2.setImageResource(R.drawable.newsaddguanzhu);
                                    }
                                    if (IsRed.equals("1")) {
                                        dianzan.setImageResource(R.drawable.webviewdianzanred);
                                        dianzanImg.setImageResource(R.drawable.redred);
                                    } else {
                                        dianzan.setImageResource(R.drawable.webviewdianzan);
                                        dianzanImg.setImageResource(R.drawable.newsdianzan);
                                    }

                                    // H5Address fills every URL field and H5Desc every text field;
                                    // the first query data holds the article id, which shoucang
                                    // sends, and the second holds the author id.
                                    shareBean.setTitle(H5Title);
                                    shareBean.setTitleUrl(H5Address);
                                    shareBean.setContentString(H5Desc);
                                    shareBean.setUrl(H5Address);
                                    shareBean.setComment(H5Desc);
                                    shareBean.setSite(H5Desc);
                                    shareBean.setSiteUrl(H5Address);
                                    shareBean.setQueryData(id);
                                    shareBean.setQueryData2(UserId);
                                    shareBean.setQueryData3(id);
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            adapter.notifyDataSetChanged();
                            // An empty base URL and an empty history URL are passed, and the HTML
                            // is read as UTF-8 text/html.
                            webView.loadDataWithBaseURL("",HtmlStr,"text/html", "UTF-8",""
                                    );
                        }
                    } else {
                        // A null response loads the current static HtmlStr without clearing it.
                        webView.loadDataWithBaseURL("",HtmlStr,"text/html", "UTF-8","");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(newsDetailWebViewActivity,"请检查您的网络");
                }
            });
            request.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(newsDetailWebViewActivity).addToRequestQueue(request);
        } else {
            T.showShort(newsDetailWebViewActivity, R.string.generic_error);
        }
    }

    /**
     * Repeats the detail request but updates only the comment and like counts, leaving the page,
     * the list, the icons and shareBean as they are.
     */
    public static void ThreadDetailAiticle2() {
        if (MyApplication.isNetworkAvailable(newsDetailWebViewActivity)) {
            String accToken = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                accToken = user.getAccToken();
                userid = user.getUserId();
            }
            Map<String, Object> data = new HashMap<>();
            data.put("token", accToken);
            data.put("userid", userid);
            data.put("platform", Constant.platform);
            data.put("mobileid", AppUtils.getUniquePsuedoID());
            data.put("data", Constant.shipinId);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.NewsTextDetail, new JSONObject(data), new Response.Listener<JSONObject>() {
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
                                    JSONArray videoList = result.getJSONArray("videoList");

                                    JSONObject videoInfo = result.getJSONObject("videoInfo");
                                    String PraiseNum = videoInfo.get("PraiseNum").toString();
                                    String CommentNum = videoInfo.get("CommentNum").toString();
                                    pinglunCount.setText(CommentNum);
                                    dianzanshu.setText(PraiseNum);

                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(newsDetailWebViewActivity,"请检查您的网络");
                }
            });
            request.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(newsDetailWebViewActivity).addToRequestQueue(request);
        } else {
            T.showShort(newsDetailWebViewActivity, R.string.generic_error);
        }

    }



    /**
     * Back finishes the activity and returns false; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //返回键的操作
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }


    /**
     * Shares a fixed text, URL and title to the Wechat platform; its callbacks only log and toast.
     */
    public void share(){
        Platform wechat =  ShareSDK.getPlatform (Wechat.NAME);
        //微信分享
        Platform.ShareParams wechatshareParams = new Platform.ShareParams();
        wechatshareParams.setText("巴菲特看中的房产中介 贝壳和58谁更像？ 本文来自主题【关于房地产的一切】，点击查看更多精彩内容 @华尔街见闻APP 更多内容详见：");

        wechatshareParams.setUrl("http://sharesdk.cn");
        wechatshareParams.setTitle("测试");
        wechat.setPlatformActionListener (new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareLogin", "onComplete ---->  分享成功");
                platform.getName ();

                Toast.makeText(newsDetailWebViewActivity,"HHHHHHHHHH",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareLogin", "onError ---->  失败" + throwable.getStackTrace());
                Log.d("ShareLogin", "onError ---->  失败" + throwable.getMessage());
                throwable.printStackTrace();
            }
            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareLogin", "onCancel ---->  分享取消");
            }
        });      // 设置分享事件回调
// 执行分享
        wechat.share(wechatshareParams);
    }

    /**
     * Stores the mode in Constant.biaoshi, then opens the write dialog for a logged-in user, or
     * shows a toast and starts LoginActivity. The dialog is built with no clickable ids and with
     * the current comment-list dialog, which is null if that dialog was never opened.
     */
    public static void write(String biaoshi) {
        Constant.biaoshi = biaoshi;
        if (MyApplication.checkUser()) {
            myDialogWriteMessageDetail = new MyDialogWriteMessageDetail2(newsDetailActivity, R.layout.my_dialog_write, new int[]{}, myDialogMessageDetail);     //初始化自定义Dialog
            myDialogWriteMessageDetail.setOnWriteClick(newsDetailActivity);
            myDialogWriteMessageDetail.show();  //显示自定义Dialog
        } else {
            T.showShort(newsDetailActivity, "请先登录!");
            Intent intent = new Intent(newsDetailActivity, LoginActivity.class);
            newsDetailActivity.startActivity(intent);
        }
    }

    /**
     * With a positive count, opens the comment-list dialog for id with the shown count; with zero,
     * goes straight to writing. The count text must parse as an integer, or Integer.parseInt
     * throws NumberFormatException.
     */
    public void pinglunList() {
        if (Integer.parseInt(pinglunCount.getText().toString()) > 0) {
            // Among the ids passed to the dialog, only layout_question and close have actions in
            // OnCenterItemClick.
            myDialogMessageDetail = new MyDialogMessageDetail2(newsDetailActivity,R.layout.dialog_pinglun_layout,new int[]{R.id.tv,R.id.layout_question,R.id.quanLinear,R.id.close}
                    , pinglunCount.getText().toString(), id);     //初始化自定义Dialog
            myDialogMessageDetail.setOnCenterItemClickListener(newsDetailActivity);
            myDialogMessageDetail.show();  //显示自定义Dialog
        } else {
            write("1");
        }
    }


    /**
     * Toggles the favorite on the article id held in shareBean, so it sends the right id only
     * after the detail response has filled shareBean. It needs network and a logged-in user.
     */
    private void shoucang() {
        if (MyApplication.isNetworkAvailable(newsDetailActivity)) {
            if (MyApplication.checkUser()) {
                UserInfo mUserInfo = MyApplication.getUserInfo();
                Map<String, Object> datas = new HashMap<>();
                datas.put("token", mUserInfo.getAccToken());
                datas.put("userid", mUserInfo.getUserId());
                datas.put("platform", Constant.platform);
                datas.put("data", shareBean.getQueryData());
                JsonObjectRequest captchaRequest = new JsonObjectRequest(Request.Method.POST, Constant.DoCang2, new JSONObject(datas), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            try {
                                JSONObject status = response.getJSONObject("status");
                                if (status != null) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    if (code.equals("0")) {
                                        T.showShort(newsDetailActivity, "收藏成功");
                                        Constant.shoucangStatus = "1";

                                        // The icon is null-checked before use, so a response that
                                        // arrives before the header exists still updates the
                                        // shared flag.
                                        if (shoucang != null) {
                                            shoucang.setImageResource(R.drawable.newshoucang);
                                        }
                                    }else if (code.equals("10")) {
                                        MyApplication.showDialog(newsDetailActivity,"10");
                                        T.showShort(newsDetailActivity, "收藏成功");
                                        Constant.shoucangStatus = "1";

                                        if (shoucang != null) {
                                            shoucang.setImageResource(R.drawable.newshoucang);
                                        }
                                    }else if (code.equals("00")) {
                                        T.showShort(newsDetailActivity, "取消收藏成功");
                                        Constant.shoucangStatus = "0";

                                        if (shoucang != null) {
                                            shoucang.setImageResource(R.drawable.newhuishoucang);
                                        }
                                    } else {
                                        T.showShort(newsDetailActivity, desc);
                                    }
                                } else {
                                    T.showShort(newsDetailActivity, "当前无信息！");
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(newsDetailActivity, R.string.generic_server_down);
                    }
                });
                captchaRequest.setTag("gz");
                // 添加到请求队列
                VolleySingleton.getVolleySingleton(newsDetailActivity).addToRequestQueue(captchaRequest);

            } else {
                T.showShort(newsDetailActivity, "请登录!");
            }
        } else {
            T.showShort(newsDetailActivity, R.string.generic_error);
        }
    }

    @Override
    public void OnCenterItemClick(MyDialogMessageDetail2 dialog, View view) {
        // A tap on the question area opens the write dialog in mode "1"; close dismisses the list
        // dialog.
        switch (view.getId()) {
            case R.id.layout_question:
                write("1");
                break;
            case R.id.close:
                dialog.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK && requestCode == 909) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() > 0) {
                Constant.pingLunImgPath = result.get(0).getCompressPath();
                myDialogWriteMessageDetail.showImg("file://" + Constant.pingLunImgPath);
            }
        }

    }

    @Override
    public void OnWriteClickListener(MyDialogWriteMessageDetail2 dialog, View view) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("hhh","onPause");
        // Leaving the screen cancels the timer and resets both the value and the bar, so a reading
        // cycle must run unbroken to earn the reward.
        if (mHandler != null && progressRunnable != null) {
            mHandler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            progress = 0;
            progressBar.update(0,"");
        }
    }
    /**
     * False until the first onResume, because the first timer start comes from the page reaching
     * full progress.
     */
    boolean hasResumed = false;
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("hhh","onResume");
        // Later resumes restart the cycle from zero; yunxing still needs stored user info and no
        // timer already set.
        if (hasResumed) {
            yunxing();
        } else {
            hasResumed = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the runnable stops posting after the activity is gone.
        mHandler.removeCallbacks(progressRunnable);
    }
}
