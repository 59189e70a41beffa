/*
 * Shows one video chosen by the "videoId" intent extra. An embedded GSYVideoPlayer and the author,
 * title and count views sit in an XRecyclerView header above a two-column grid of related videos.
 * onCreate records a view with add, builds the grid and header, and addHeader ends by calling
 * getVideoDetail. That request's response fills the header, the shared
 * Constant.messageDetailLists, shareBean and the player options, then starts playback a second
 * later. Once the video is prepared, yunxing runs a progress timer whose finished round calls
 * jiajinbi. Static fields let the static write and getVideoDetail2 reach the newest instance, and
 * onResume points them back at this one when it returns to the front.
 */
package com.selrevan.carsj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.selrevan.carsj.adapter.MessageDetailAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MessageDetailModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.CircleProgressBar;
import com.selrevan.carsj.ui.MyDialogMessageDetail;
import com.selrevan.carsj.ui.MyDialogWriteMessageDetail;
import com.selrevan.carsj.ui.RecyclerViewSpacesItemDecoration;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.selrevan.carsj.video.DanmakuVideoPlayer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as click listener for its own views and for the comment-list dialog, and is registered as
 * the write dialog's listener through write.
 */
public class MessageDetailActivity extends AppCompatActivity implements
        View.OnClickListener, MyDialogMessageDetail.OnCenterItemClickListener,
        MyDialogWriteMessageDetail.OnWriteClickListener {
    /**
     * Static so the static write can hand it to each new write dialog. It is built in addHeader,
     * and onResume restores it from ownDialogMessageDetail.
     */
    public static MyDialogMessageDetail myDialogMessageDetail;
    public static MyDialogWriteMessageDetail myDialogWriteMessageDetail;
    /**
     * Private but static, so a second instance's onCreate replaces it; onResume sets it back to
     * this instance's list.
     */
    private static XRecyclerView recyclerView;
    /**
     * Static so the scroll listener and the detail response can both notify it; onResume restores
     * it from ownAdapter.
     */
    public static MessageDetailAdapter adapter;
    /**
     * Points at the most recently created or resumed instance. Static methods and shared listeners
     * use it as Context and callback target, and onResume compares it with this to tell whether
     * another instance took over.
     */
    private static MessageDetailActivity messageDetailActivity;
    /**
     * Its text is written from CommentNum by both detail loads and is parsed as an int by
     * pinglunList.
     */
    static TextView pinglunCount;
    static CircleImageView headImg;
    static TextView name2;
    static TextView name3;
    TextView videoTitle;
    TextView videoTime;
    TextView videoLike;
    TextView videoRemark;
    /**
     * Like-count text, written by getVideoDetail, getVideoDetail2 and, from the server's desc, by
     * dianzan.
     */
    public static TextView dianzanshu;
    ImageView shoucang;
    ImageView dianzan;
    ImageView wechat;
    ImageView wechatpyq;
    private ImageView writePingLunImageView;
    private TextView writePingLunTextView;
    private LinearLayout writeLin;
    private ImageView shareImg;
    private ImageView pinglunImg;
    ImageView dianzanImg;
    private View headerView;
    /**
     * ownAdapter and ownDialogMessageDetail keep this instance's objects, because the matching
     * static fields can be overwritten by another instance and onResume copies these back.
     */
    private MessageDetailAdapter ownAdapter;
    private MyDialogMessageDetail ownDialogMessageDetail;

    /**
     * Filled only by getVideoDetail's response; the share buttons and shoucang read it, so before
     * that response they see ShareBean's initial values.
     */
    ShareBean shareBean = new ShareBean();
    private final String TAG = getClass().getSimpleName();
    String MainImg = "";
    String VideoUrl = "";
    /**
     * Author's UserId from the detail response. The avatar tap and toggleFollow send it, and it
     * stays empty until the response arrives.
     */
    String otherId = "";
    /**
     * Static; read from the intent in onCreate and again in onResume, and sent as "data" by the
     * detail, view-count and dianzan requests.
     */
    static String videoId = "";
    String path = "";
    String img = "";
    /**
     * Carries the delayed playback start; onDestroy removes everything posted on it.
     */
    private Handler handler = new Handler();

    StandardGSYVideoPlayer gsyVideoPlayer;
    static ImageView guanzhuImg2;
    /**
     * Timer position, raised by 12 per tick; a round ends at 360. onPause and the end of a round
     * reset it to 0.
     */
    int progress = 0;
    Handler mHandler = new Handler();
    /**
     * Non-null from the start of a round until onPause clears it, including after the round has
     * ended, which is how yunxing avoids stacking timers.
     */
    Runnable progressRunnable = null;
    CircleProgressBar progressBar = null;
    Dialog mCoinDialog;
    /**
     * Created in addHeader, then configured and applied to gsyVideoPlayer in getVideoDetail's
     * response.
     */
    public GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Thumbnail view that is in no layout of its own; the builder hands it to the player as the
     * thumb image.
     */
    public ImageView imageView;
    /**
     * Set in onPrepared; onDestroy releases the player only when it is true.
     */
    boolean isPlay;
    private boolean isPause;
    boolean ready = true;


    private void showDialog(String shenqingId) {
        if (mCoinDialog == null) {
            initCoinDialog(shenqingId);
        }
        mCoinDialog.show();
    }

    private void initCoinDialog(String shenqingId) {
        mCoinDialog = new Dialog(this, R.style.dialog_bottom_full2);
        mCoinDialog.setCanceledOnTouchOutside(false);
        mCoinDialog.setCancelable(true);
        Window window = mCoinDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View inflate = View.inflate(this, R.layout.renwu_see_layout, null);
        window.setContentView(inflate);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mCoinDialog != null) {
                    mCoinDialog.dismiss();
                }
            }
        },1000);

    }

    /**
     * False until the first onResume after onCreate. That resume skips yunxing because onPrepared
     * starts the timer; later resumes restart it.
     */
    boolean resumedOnce = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("hhh","onCreate");
        // Resets the shared follow and collect statuses before this video's response sets them, so
        // values left by another screen don't carry over.
        Constant.guanzhuStatus = "0";
        Constant.shoucangStatus = "0";
        // Set before the adapter is built and before addHeader, which pass it as Context and as
        // listener.
        messageDetailActivity = this;
        videoId = getIntent().getStringExtra("videoId");
        // The view-count request goes out at once, before the layout exists; it needs only
        // videoId.
        add(videoId);
        // path and img are only logged; the player uses VideoUrl and MainImg from the detail
        // response.
        path = getIntent().getStringExtra("videoURL");
        img = getIntent().getStringExtra("videoIMG");
        Log.e("onCreate推送跳转视频:", "videoId:" + videoId);
        Log.e("onCreate推送跳转视频:", "videoURL:" + path);
        Log.e("onCreate推送跳转视频:", "videoIMG:" + img);
        // Mirrors the current video id into shared state; onResume updates it the same way.
        Constant.shipinId = videoId;
        // Keeps the soft keyboard hidden when the screen opens and pans the window instead of
        // resizing it when the keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.messagedetaillayout);

        progressBar = findViewById(R.id.circleProgressBar);
        // For guests a tap only shows a toast; for logged-in users it does nothing. The bar stays
        // GONE until yunxing makes it visible.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!MyApplication.checkUser()) {
                    T.showShort(MessageDetailActivity.this,"登录后才会有奖励哦！");
                }

            }
        });
        progressBar.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerview);
        writeLin = findViewById(R.id.writeLin);
        writeLin.setOnClickListener(this);
        writePingLunImageView = findViewById(R.id.writePingLunImageView);
        writePingLunImageView.setOnClickListener(this);
        writePingLunTextView = findViewById(R.id.writePingLunTextView);
        writePingLunTextView.setOnClickListener(this);
        shareImg = findViewById(R.id.shareImg);
        shareImg.setOnClickListener(this);
        dianzanshu = findViewById(R.id.dianzanshu);
        dianzanshu.setOnClickListener(this);
        dianzanImg = findViewById(R.id.dianzanImg);
        dianzanImg.setOnClickListener(this);
        pinglunCount = findViewById(R.id.pinglunCount);
        pinglunCount.setOnClickListener(this);
        pinglunImg = findViewById(R.id.pinglunImg);
        pinglunImg.setOnClickListener(this);

        recyclerView.setHasFixedSize(true);
        // Two-column vertical staggered grid; GAP_HANDLING_NONE stops the layout manager from
        // moving items between columns to close gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // No item animator, so the frequent notifyDataSetChanged calls from the scroll listener
        // redraw without animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 第一项可见时刷新列表
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // The array has one entry per column, and entry 0 is the first column. Example:
                // while the top of the list is on screen, entry 0 is 0, so each onScrolled
                // callback rebinds the whole adapter.
                int[] firstVisibleItemPosition = manager.findFirstVisibleItemPositions(null);

                if (firstVisibleItemPosition != null && firstVisibleItemPosition[0] == 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
        recyclerView.setItemAnimator(null);

        // Key names as RecyclerViewSpacesItemDecoration reads them; each side gets the same value
        // of 10.
        Map<String, Integer> headerViewItemMap = new HashMap<>();

        int spaceDp = 10;
        headerViewItemMap.put("right_decoration", spaceDp);
        headerViewItemMap.put("top_decoration", spaceDp);
        headerViewItemMap.put("bottom_decoration", spaceDp);
        headerViewItemMap.put("left_decoration", spaceDp);

        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(headerViewItemMap));

        // The adapter gets the shared Constant.messageDetailLists, which getVideoDetail clears and
        // refills before notifying it.
        adapter = new MessageDetailAdapter(messageDetailActivity, Constant.messageDetailLists);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        ownAdapter = adapter;

        // With pull refresh and load-more off, the grid is filled only by getVideoDetail; the
        // progress styles set next have no visible effect while both are disabled.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);
        // Runs last because it starts the detail request, whose response writes to the header
        // views and the adapter created above.
        addHeader();
    }

    public void yunxing(){
        // Starts at most one timer. A non-null progressRunnable blocks a restart until onPause
        // nulls it, even one that has already finished its round. No timer starts without a user
        // from getUserInfo.
        if(progressRunnable == null && MyApplication.getUserInfo() != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressRunnable = new Runnable() {
                public void run() {
                    // First tick after 100 ms, then one every 1000 ms: 30 ticks of 12 reach 360,
                    // about 29.1 s. At 360 the runnable resets progress, calls jiajinbi and does
                    // not repost, so the round ends with progressRunnable still set.
                    progress += 12;
                    progressBar.update(progress, "");
                    if (progress == 360) {
                        progress = 0;
                        jiajinbi();
                    } else {
                        mHandler.postDelayed(this, 1000);
                    }
                }
            };
            mHandler.postDelayed(progressRunnable, 100);
        }
    }

    private void addHeader() {
        // Inflated without a parent; addHeaderView attaches it to the list.
        headerView = LayoutInflater.from(messageDetailActivity).inflate(R.layout.message_video_top_item, null);

        // All header views are found here, before getVideoDetail is called, because its response
        // writes to them.
        gsyVideoPlayer = headerView.findViewById(R.id.detail_player);
        imageView = new ImageView(messageDetailActivity);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        guanzhuImg2 = headerView.findViewById(R.id.guanzhuImg2);
        guanzhuImg2.setOnClickListener(this);
        headImg = headerView.findViewById(R.id.headImg);
       headImg.setOnClickListener(this);
        name2 = headerView.findViewById(R.id.name2);
        name3 = headerView.findViewById(R.id.name3);
        videoTitle = headerView.findViewById(R.id.videoTitle);
        videoTime = headerView.findViewById(R.id.videoTime);
        videoLike = headerView.findViewById(R.id.videoLike);
        videoRemark = headerView.findViewById(R.id.videoRemark);
        dianzan = headerView.findViewById(R.id.dianzan);
        dianzan.setOnClickListener(this);
        wechat = headerView.findViewById(R.id.wechat);
        wechat.setOnClickListener(this);
        wechatpyq = headerView.findViewById(R.id.wechatpyq);
        wechatpyq.setOnClickListener(this);
        shoucang = headerView.findViewById(R.id.shoucang);
        shoucang.setOnClickListener(this);
        recyclerView.addHeaderView(headerView);
        //评论列表弹窗
        myDialogMessageDetail = new MyDialogMessageDetail(messageDetailActivity, R.layout.dialog_pinglun_layout, new int[]{
                R.id.tv,
                R.id.layout_question,
                R.id.quanLinear,
                R.id.close
        }, pinglunCount.getText().toString(), videoId);
        // The dialog above was given pinglunCount's text as it stood before getVideoDetail ran,
        // plus the static videoId. This instance handles its clicks in OnCenterItemClick.
        myDialogMessageDetail.setOnCenterItemClickListener(messageDetailActivity);
        ownDialogMessageDetail = myDialogMessageDetail;
        // Called last, once every view the response touches has been found.
        getVideoDetail();
    }

    //获取视频详情
    private void getVideoDetail() {
        Log.e("hhh","getVideoDetail");
        // Cleared before the network check, so with no network the grid loses its old items and no
        // notify follows.
        Constant.messageDetailLists.clear();
        if (MyApplication.isNetworkAvailable(this)) {
            String acctoken = "";
            String userId = "";
            // Guests send empty token and userid strings.
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                acctoken = user.getAccToken();
                userId = user.getUserId();
            }
            Map<String, String> data = new HashMap<>();
            data.put("token", acctoken);
            data.put("userid", userId);
            data.put("platform", Constant.platform);
            data.put("mobileid", AppUtils.getUniquePsuedoID());

            data.put("data", videoId);
            // Copy without the token, used only for the log line.
            Map<String, String> logData = new HashMap<>(data);
            logData.remove("token");
            MyApplication.log("MessageDetailActivity:", "getVideoDetail_Detail", new JSONObject(logData).toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    Constant.NewsVideoDetail,
                    new JSONObject(data),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            MyApplication.log("MessageDetailActivity:", "getVideoDetail", response.toString());
                            try {
                                if (response != null) {
                                    JSONObject status = response.getJSONObject("status");
                                    // Any code other than "0" skips all parsing, but the finally
                                    // block below still runs.
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();

                                    if (code.equals("0")) {
                                        JSONObject result = response.getJSONObject("result");
                                        if (result != null) {
                                            // Each videoList entry becomes a MessageDetailModel
                                            // built from NewsId2, NewsTitle, MainImg and VideoUrl.
                                            // The loop's own videoId hides the static field only
                                            // inside the loop.
                                            JSONArray JsonArray = result.getJSONArray("videoList");
                                            if (JsonArray.length() > 0) {
                                                if (JsonArray != null) {
                                                    for (int i = 0; i < JsonArray.length(); i++) {
                                                        JSONObject videolist = JsonArray.getJSONObject(i);
                                                        String videoId = videolist.get("NewsId2").toString();
                                                        String videoTitle = videolist.get("NewsTitle").toString();
                                                        String mainImg = videolist.get("MainImg").toString();
                                                        String videoUrl = videolist.get("VideoUrl").toString();
                                                        MessageDetailModel messageDetailModel = new MessageDetailModel(videoId, videoTitle, mainImg, videoUrl);
                                                        Constant.messageDetailLists.add(messageDetailModel);
                                                    }
                                                }
                                            }
                                            // videoInfo is read even when videoList is empty. A
                                            // missing key throws JSONException into the catch, and
                                            // fields assigned before it keep their new values.
                                            JSONObject videoInfo = result.getJSONObject("videoInfo");
                                            String newsId = videoInfo.get("NewsId").toString();
                                            VideoUrl = videoInfo.get("VideoUrl").toString();
                                            MainImg = videoInfo.get("MainImg").toString();
                                            String headImgUrl = videoInfo.get("HeadImgUrl").toString();
                                            String nickName = videoInfo.get("NickName").toString();
                                            String description = videoInfo.get("Description").toString();
                                            String IsFollow = videoInfo.get("IsFollow").toString();
                                            // An IsFollow of "2" is stored as "0"; any other value
                                            // is copied. The icon below checks only for "1", so
                                            // "0" and "2" both show not followed.
                                            if (IsFollow.equals("2")) {
                                                Constant.guanzhuStatus = "0";
                                            } else {
                                                Constant.guanzhuStatus = IsFollow;
                                            }

                                            String title = videoInfo.get("Title").toString();
                                            String createTime = videoInfo.get("CreateTime").toString();
                                            String readTimes = videoInfo.get("ReadTimes").toString();
                                            String praiseNum = videoInfo.get("PraiseNum").toString();
                                            String commentNum = videoInfo.get("CommentNum").toString();
                                            String userId1 = videoInfo.get("UserId").toString();
                                            String isRed = videoInfo.get("IsRed").toString();
                                            MyApplication.log("MessageDetailActivity:", "isRed", isRed);
                                            MyApplication.log("MessageDetailActivity:", "IsFollow", IsFollow);
                                            otherId = userId1;
                                            final String h5Address = videoInfo.get("H5Address").toString();
                                            String h5Desc = videoInfo.get("H5Desc").toString();
                                            String h5Title = videoInfo.get("H5Title").toString();
                                            // IsCang goes into the shared status; "0" shows
                                            // newhuishoucang and any other value shows
                                            // newshoucang.
                                            Constant.shoucangStatus = videoInfo.get("IsCang").toString();

                                            if (Constant.shoucangStatus.equals("0")) {
                                                shoucang.setImageResource(R.drawable.newhuishoucang);
                                            } else {
                                                shoucang.setImageResource(R.drawable.newshoucang);
                                            }

                                            // H5Title feeds title and site, H5Address feeds title
                                            // URL, URL and site URL, H5Desc the content and
                                            // Description the comment. The query data are the
                                            // static videoId, the author's UserId and videoId
                                            // again; shoucang sends getQueryData.
                                            shareBean.setTitle(h5Title);
                                            shareBean.setTitleUrl(h5Address);
                                            shareBean.setContentString(h5Desc);
                                            shareBean.setUrl(h5Address);
                                            shareBean.setComment(description);
                                            shareBean.setSite(h5Title);
                                            shareBean.setSiteUrl(h5Address);
                                            shareBean.setQueryData(videoId);
                                            shareBean.setQueryData2(userId1);
                                            shareBean.setQueryData3(videoId);

                                            // The player is configured only when
                                            // Validation.StrisNull does not report VideoUrl as
                                            // empty.
                                            if (!Validation.StrisNull(VideoUrl)) {
                                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                if (!Validation.StrisNull(MainImg)) {
                                                    Picasso.with(messageDetailActivity)
                                                            .load(MainImg)
                                                            .placeholder(R.drawable.jiazai)
                                                            .error(R.drawable.jiazai)
                                                            .into(imageView);
                                                } else {
                                                    imageView.setImageResource(R.drawable.jiazai);
                                                }
                                                // An Android view can have only one parent.
                                                // Detaching imageView first lets a repeated response
                                                // hand it to setThumbImageView again without an
                                                // IllegalStateException.
                                                if (imageView.getParent() != null) {
                                                    ViewGroup parent = (ViewGroup) imageView.getParent();
                                                    parent.removeView(imageView);
                                                }
                                                gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                                                // The player's back view releases every video
                                                // through GSYVideoManager before finishing this
                                                // screen.
                                                gsyVideoPlayer.findViewById(R.id.back).setOnClickListener(
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                GSYVideoManager.releaseAllVideos();
                                                                finish();
                                                            }
                                                        }
                                                );

                                                //设置返回按键功能
                                                gsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
                                                //设置全屏按键功能
                                                gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        resolveFullBtn(gsyVideoPlayer);
                                                    }
                                                });
                                                String source = VideoUrl;
                                                // NewsId must be numeric: a non-numeric value throws
                                                // NumberFormatException into the catch, so the rest
                                                // of the header stays unfilled while finally still
                                                // runs.
                                                int id = Integer.parseInt(newsId);

                                                Map<String, String> header = new HashMap<>();
                                                header.put("ee", "33");

                                                // setPlayTag uses TAG, the simple class name, and
                                                // build applies all options to gsyVideoPlayer.
                                                gsyVideoOptionBuilder
                                                        .setIsTouchWiget(true)
                                                        .setThumbImageView(imageView)
                                                        .setUrl(source)
                                                        .setVideoTitle("")
                                                        .setCacheWithPlay(true)
                                                        .setRotateViewAuto(true)
                                                        .setLockLand(true)
                                                        .setPlayTag(TAG)
                                                        .setMapHeadData(header)
                                                        .setShowFullAnimation(true)
                                                        .setNeedLockFull(true)
                                                        .setPlayPosition(id)
                                                        //边播边缓存
                                                        .setCacheWithPlay(true)
                                                        .setMapHeadData(header) // 设置http头参数
                                                        .setShowFullAnimation(true)
                                                        .setNeedLockFull(true)
                                                        .setNeedShowWifiTip(true) // 开启用来弹wifi提示用的
                                                        .setReleaseWhenLossAudio(true)
                                                        .setRotateWithSystem(true)
                                                        .setShowPauseCover(true)

                                                        .setVideoAllCallBack(new GSYSampleCallBack() {
                                                            @Override
                                                            public void onPrepared(String url, Object... objects) {
                                                                super.onPrepared(url, objects);
                                                                // Unmutes only when the embedded player is current.
                                                                // isPlay lets onDestroy release the player, and
                                                                // yunxing starts the timer, so a round begins when
                                                                // the video is ready rather than when the screen
                                                                // opens.
                                                                if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                                                    GSYVideoManager.instance().setNeedMute(false);
                                                                }
                                                                isPlay = true;
                                                                yunxing();
                                                            }

                                                            @Override
                                                            public void onQuitFullscreen(String url, Object... objects) {
                                                                super.onQuitFullscreen(url, objects);
                                                                // Leaving fullscreen also clears mute.
                                                                GSYVideoManager.instance().setNeedMute(false);
                                                            }

                                                            @Override
                                                            public void onEnterFullscreen(String url, Object... objects) {
                                                                super.onEnterFullscreen(url, objects);
                                                                // Entering fullscreen also clears mute.
                                                                GSYVideoManager.instance().setNeedMute(false);
                                                                // Expects the first extra callback argument to be a
                                                                // String and shows it as the full-window player's
                                                                // title.
                                                                gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                                                            }

                                                            @Override
                                                            public void onAutoComplete(String url, Object... objects) {
                                                                super.onAutoComplete(url, objects);
                                                            }
                                                        })
                                                        .build(gsyVideoPlayer);
                                            }

                                            // The avatar is loaded only for a non-empty
                                            // HeadImgUrl; otherwise headImg keeps its layout
                                            // image.
                                            if (!Validation.StrisNull(headImgUrl)) {
                                                Picasso.with(MessageDetailActivity.this)
                                                        .load(headImgUrl)
                                                        .placeholder(R.drawable.defaulticon)
                                                        .error(R.drawable.defaulticon)
                                                        .into(headImg);
                                            }
                                            videoRemark.setVisibility(View.GONE);
                                            name2.setText(nickName);
                                            name3.setText(description);
                                            // The follow icon reads the raw IsFollow, not the
                                            // mapped shared status.
                                            if (IsFollow.equals("1")) {
                                                guanzhuImg2.setImageResource(R.drawable.newsyiguanzhu);
                                            } else {
                                                guanzhuImg2.setImageResource(R.drawable.newsaddguanzhu);
                                            }

                                            videoTitle.setText(title);
                                            videoTime.setText(createTime);
                                            // Example: a ReadTimes of 120 shows as "120人浏览".
                                            videoLike.setText(readTimes + "人浏览");
                                            dianzanshu.setText(praiseNum);
                                            pinglunCount.setText(commentNum);
                                            // An isRed of "1" sets both dianzan icons to their red
                                            // drawables; any other value sets the plain ones.
                                            if (isRed.equals("1")) {
                                                dianzan.setImageResource(R.drawable.webviewdianzanred);
                                                dianzanImg.setImageResource(R.drawable.redred);
                                            } else {
                                                dianzan.setImageResource(R.drawable.webviewdianzan);
                                                dianzanImg.setImageResource(R.drawable.newsdianzan);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while parsing shows the exception message as a
                                // toast.
                                T.showShort(MessageDetailActivity.this, e.getMessage());
                            } finally {
                                // Runs after every delivered response, whether parsing succeeded,
                                // the code was not "0" or an exception was caught. It notifies the
                                // grid and posts startPlayLogic for 1000 ms later; onDestroy's
                                // removeCallbacksAndMessages cancels it if the screen closes
                                // first. The inner try guards only the post.
                                adapter.notifyDataSetChanged();
                                try {
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                        gsyVideoPlayer.startPlayLogic();
                                        }
                                    }, 1000);
                                } catch (Exception e) {}
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error nothing is notified and playback is not
                    // started.
                    T.showShort(MessageDetailActivity.this, R.string.generic_server_down);
                }
            });

            // Same tag as getVideoDetail2, so cancelling "getVideoDetail" requests in the Volley
            // queue would stop both.
            request.setTag("getVideoDetail");
            // Access the RequestQueue through your singleton class.
            VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
        } else {
            T.showShort(MessageDetailActivity.this, R.string.generic_error);
        }
    }

    final void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens the player's full-window copy; getCurPlay returns that copy while it is open, and
        // onBackPressed closes it.
        standardGSYVideoPlayer.startWindowFullscreen(messageDetailActivity, true, true);
    }

    //获取视频详情
    public static void getVideoDetail2() {
        // Sends the same request as getVideoDetail but reads only PraiseNum and CommentNum. It
        // uses messageDetailActivity as Context, so an instance must have been created, and it
        // leaves the grid, shareBean and player as they are.
        Log.e("hhh","getVideoDetail2");
        if (MyApplication.isNetworkAvailable(messageDetailActivity)) {
            String acctoken = "";
            String userId = "";
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                acctoken = user.getAccToken();
                userId = user.getUserId();
            }
            Map<String, String> data = new HashMap<>();
            data.put("token", acctoken);
            data.put("userid", userId);
            data.put("platform", Constant.platform);
            data.put("mobileid", AppUtils.getUniquePsuedoID());

            // The static videoId is whatever the current instance last set in onCreate or
            // onResume.
            data.put("data", videoId);
            Map<String, String> logData = new HashMap<>(data);
            logData.remove("token");
            Log.e("------Detail------", new JSONObject(logData).toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    Constant.NewsVideoDetail,
                    new JSONObject(data),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("------Detail------", response.toString());
                            try {
                                if (response != null) {
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();

                                    if (code.equals("0")) {
                                        JSONObject result = response.getJSONObject("result");
                                        if (result != null) {
                                            JSONObject videoInfo = result.getJSONObject("videoInfo");
                                            String praiseNum = videoInfo.get("PraiseNum").toString();
                                            String commentNum = videoInfo.get("CommentNum").toString();

                                            dianzanshu.setText(praiseNum);
                                            pinglunCount.setText(commentNum);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                T.showShort(messageDetailActivity, e.getMessage());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(messageDetailActivity, R.string.generic_server_down);
                }
            });

            request.setTag("getVideoDetail");
            // Access the RequestQueue through your singleton class.
            VolleySingleton.getVolleySingleton(messageDetailActivity).addToRequestQueue(request);
        } else {
            T.showShort(messageDetailActivity, R.string.generic_error);
        }
    }

    //视频点击量
    public void add(String videoId) {
        // Takes the user from the "UserInfo" cache entry rather than checkUser, and sends without
        // a network check; a guest sends empty strings.
        Log.e("hhh","add");
        String acctoken = "";
        String userId = "";
        UserInfo user = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
        if (user != null) {
            acctoken = user.getAccToken();
            userId = user.getUserId();
        }
        Map<String, String> data = new HashMap<>();

        data.put("token", acctoken);
        data.put("userid", userId);
        data.put("platform", Constant.platform);

        data.put("data", videoId);
        Map<String, String> logData = new HashMap<>(data);
        logData.remove("token");
        L.e(new JSONObject(logData).toString());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                Constant.upVideoCount,
                (new JSONObject(data)),

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("2222222TAG", response.toString());
                        if (response != null) {
                            try {
                                JSONObject status = response.getJSONObject("status");
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();
                                // Only a failing code is reported, using the server's desc.
                                if (!code.equals("0")) {

                                    T.showShort(MessageDetailActivity.this, desc);

                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(MessageDetailActivity.this, "网络不稳定~~");
            }
        });

        // Same tag as jiajinbi's request.
        request.setTag("upVideo1");
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
    }

    //编辑页面
    public static void write(String pinglunBiaoshi) {
        // Constant.biaoshi is set before the login check, so it is stored for guests too. Each
        // logged-in call builds a new write dialog tied to the comment list and keeps it in a
        // static field so onActivityResult can show a picked image. Every call in this file passes
        // "1".
        Constant.biaoshi = pinglunBiaoshi;
        if (MyApplication.checkUser()) {
            myDialogWriteMessageDetail = new MyDialogWriteMessageDetail(messageDetailActivity, R.layout.my_dialog_write, new int[]{}, myDialogMessageDetail);
            myDialogWriteMessageDetail.setOnWriteClick(messageDetailActivity);
            myDialogWriteMessageDetail.show();
        } else {
            // Guests get a toast and are sent to LoginActivity instead.
            T.showShort(messageDetailActivity, "请先登录!");
            Intent intent = new Intent(messageDetailActivity, LoginActivity.class);
            messageDetailActivity.startActivity(intent);
        }

    }

    //评论列表
    public void pinglunList() {
        // The count text must parse as an int. Example: "3" opens the comment list; "0" opens the
        // write dialog through write("1").
        int i = Integer.parseInt(pinglunCount.getText().toString());
        if (i > 0) {
            myDialogMessageDetail.show();
        } else {
            write("1");
        }
    }


    @Override
    public void onClick(View v) {
        // Several views share an action: both write views and writeLin call write, pinglunImg and
        // pinglunCount call pinglunList, and dianzanImg and dianzanshu call dianzan.
        switch (v.getId()) {
            case R.id.writeLin:
                write("1");
                break;
            case R.id.shoucang:
                shoucang();
                break;
            case R.id.dianzan:
                dianzan();
                break;
            case R.id.wechat:
                // Share text and title both come from shareBean's title, the link from its URL and
                // the comment from its content string, with a fixed image URL.
                Platform wechatfriend = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText(shareBean.getTitle());
                sp.setImageUrl("http://www.media-host.example/images/smallimg.png");
                sp.setUrl(shareBean.getUrl());
                sp.setTitle(shareBean.getTitle());
                sp.setComment(shareBean.getContentString());
                // Shared as a web page card.
                sp.setShareType(Platform.SHARE_WEBPAGE);

                // Callbacks switch to the UI thread before showing a toast.
                wechatfriend.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, final HashMap<String, Object> stringObjectHashMap) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(messageDetailActivity, "分享成功！");
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, final Throwable throwable) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(messageDetailActivity, "分享失败！");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(messageDetailActivity, "取消分享！");
                            }
                        });
                    }
                });
                // 执行图文分享
                wechatfriend.share(sp);
                break;
            case R.id.wechatpyq:
                // Same parameters as the wechat case, sent to WechatMoments.
                Platform wechatpyq = ShareSDK.getPlatform(WechatMoments.NAME);
                Platform.ShareParams sp2 = new Platform.ShareParams();
                sp2.setText(shareBean.getTitle());
                sp2.setImageUrl("http://www.media-host.example/images/smallimg.png");
                sp2.setUrl(shareBean.getUrl());
                sp2.setTitle(shareBean.getTitle());
                sp2.setComment(shareBean.getContentString());
                sp2.setShareType(Platform.SHARE_WEBPAGE);

                wechatpyq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, final HashMap<String, Object> stringObjectHashMap) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(messageDetailActivity, "分享成功！");
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, final Throwable throwable) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(messageDetailActivity, "分享失败！");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(messageDetailActivity, "取消分享！");
                            }
                        });
                    }
                });
                // 执行图文分享
                wechatpyq.share(sp2);
                break;
            case R.id.guanzhuImg2:
                toggleFollow();
                break;
            case R.id.headImg:
                    // Opens the author's profile with otherId, which is empty until the detail
                    // response arrives.
                    Intent intent3 = new Intent(MessageDetailActivity.this, MessageOthersInfoActivity.class);
                    intent3.putExtra("userId", otherId);
                    startActivity(intent3);
                break;
            case R.id.shareImg:
                // MyApplication.showShare also gets the shoucang and guanzhuImg2 icons along with
                // shareBean.
                MyApplication.showShare(shareBean, this, shoucang, guanzhuImg2);
                break;
            case R.id.pinglunImg:
                pinglunList();
                break;
            case R.id.pinglunCount:
                pinglunList();
                break;
            case R.id.dianzanImg:
                dianzan();
                break;
            case R.id.dianzanshu:
                dianzan();
                break;
            case R.id.writePingLunImageView:
                write("1");
                break;
            case R.id.writePingLunTextView:
                write("1");
                break;
        }
    }

    //收藏
    private void shoucang() {
        // Needs both a network and a logged-in user; otherwise only a toast is shown.
        if (MyApplication.isNetworkAvailable(messageDetailActivity)) {
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                Map<String, String> data = new HashMap<>();
                data.put("token", user.getAccToken());
                data.put("userid", user.getUserId());
                data.put("platform", Constant.platform);

                // getQueryData holds the videoId that getVideoDetail stored.
                data.put("data", shareBean.getQueryData());

                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                        Constant.DoCang2,
                        (new JSONObject(data)),
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                if (response != null) {
                                    try {
                                        JSONObject status = response.getJSONObject("status");
                                        if (status != null) {
                                            String code = status.get("code").toString();
                                            String desc = status.get("desc").toString();
                                            // The request toggles: "0" and "10" mark the video
                                            // collected, "00" marks it not collected, and any
                                            // other code shows desc. The shared status and the
                                            // icon change together.
                                            if (code.equals("0")) {
                                                T.showShort(messageDetailActivity, "收藏成功");
                                                Constant.shoucangStatus = "1";
                                                if (shoucang != null) {
                                                    shoucang.setImageResource(R.drawable.newshoucang);
                                                }

                                            } else if (code.equals("10")) {
                                                // Code "10" also calls MyApplication.showDialog with
                                                // "10" before the same updates as "0".
                                                MyApplication.showDialog(messageDetailActivity, "10");
                                                T.showShort(messageDetailActivity, "收藏成功");
                                                Constant.shoucangStatus = "1";
                                                if (shoucang != null) {
                                                    shoucang.setImageResource(R.drawable.newshoucang);
                                                }
                                            } else if (code.equals("00")) {
                                                T.showShort(messageDetailActivity, "取消收藏成功");
                                                Constant.shoucangStatus = "0";
                                                if (shoucang != null) {
                                                    shoucang.setImageResource(R.drawable.newhuishoucang);
                                                }
                                            } else {
                                                T.showShort(messageDetailActivity, desc);
                                            }
                                        } else {
                                            T.showShort(messageDetailActivity, "当前无信息！");
                                        }
                                    } catch (Exception e) {
                                        L.e(e.getMessage());
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(messageDetailActivity, R.string.generic_server_down);
                    }
                });

                // Same tag as toggleFollow's request.
                request.setTag("gz");
                VolleySingleton.getVolleySingleton(messageDetailActivity).addToRequestQueue(request);
            } else {
                T.showShort(messageDetailActivity, "请登录!");
            }
        } else {
            T.showShort(messageDetailActivity, R.string.generic_error);
        }
    }


    //点赞
    private void dianzan() {
        // Guests may send this request with an empty token and userid; the server's code decides
        // what changes.
        if (MyApplication.isNetworkAvailable(this)) {
            String acctoken = "";
            String userId = "";
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                acctoken = user.getAccToken();
                userId = user.getUserId();
            }
            Map<String, String> data = new HashMap<>();
            data.put("token", acctoken);
            data.put("userid", userId);
            data.put("platform", Constant.platform);
            data.put("mobileid", AppUtils.getUniquePsuedoID());

            data.put("data", videoId);
            Map<String, String> logData = new HashMap<>(data);
            logData.remove("token");
            Log.e("MessageDetail", new JSONObject(logData).toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    Constant.ActionNewsLike,
                    new JSONObject(data),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("MessageDetail", response.toString());
                            try {
                                if (response != null) {
                                    MyApplication.log("MessageDetailActivity", "_onClick", response.toString());
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // Codes other than "0" and "00" change neither icons nor count
                                    // and show no toast.
                                    if (code.equals("0")) {
                                        T.showShort(MessageDetailActivity.this, "点赞成功!");
                                        dianzan.setImageResource(R.drawable.webviewdianzanred);
                                        dianzanImg.setImageResource(R.drawable.redred);
                                    } else if (code.equals("00")) {
                                        T.showShort(MessageDetailActivity.this, "取消点赞成功!");
                                        dianzan.setImageResource(R.drawable.webviewdianzan);
                                        dianzanImg.setImageResource(R.drawable.newsdianzan);
                                    }
                                    // On "0" and "00" the server's desc is taken as the new like
                                    // count.
                                    if (code.equals("0") || code.equals("00")) {
                                        dianzanshu.setText(desc);
                                    }
                                }
                            } catch (Exception e) {
                                // Parsing failures are only logged, so the user sees nothing.
                                L.e(e.getMessage());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(MessageDetailActivity.this, R.string.generic_server_down);
                }
            });

            request.setTag("upVideo");
            // Access the RequestQueue through your singleton class.
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
        } else {
            T.showShort(MessageDetailActivity.this, R.string.generic_error);
        }
    }

    //关注
    private void toggleFollow() {
        // Needs a network and a logged-in user, and sends the author id taken from the detail
        // response.
        if (MyApplication.isNetworkAvailable(this)) {
            if (MyApplication.checkUser()) {
                final UserInfo user = MyApplication.getUserInfo();
                Map<String, String> paraMap = new HashMap<>();
                // JSONObject turns the nested map into an object, so the body carries
                // "data":{"FollowUserId":otherId} next to token, userid and platform.
                paraMap.put("FollowUserId", otherId);
                Map<String, Object> data = new HashMap<>();
                data.put("token", user.getAccToken());
                data.put("userid", user.getUserId());
                data.put("platform", Constant.platform);

                data.put("data", paraMap);
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                        Constant.followUserById,
                        new JSONObject(data),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.e("TAG", response.toString());
                                if (response != null) {
                                    try {
                                        JSONObject status = response.getJSONObject("status");
                                        if (status != null) {
                                            String code = status.get("code").toString();
                                            String desc = status.get("desc").toString();
                                            // "0" and "00" set the icon and the shared status
                                            // together; "1" shows the logout message and logs the
                                            // user out; other codes show desc.
                                            if (code.equals("0")) {
                                                T.showShort(messageDetailActivity, "关注成功!");
                                                guanzhuImg2.setImageResource(R.drawable.newsyiguanzhu);
                                                Constant.guanzhuStatus = "1";
                                            } else if (code.equals("00")) {
                                                T.showShort(messageDetailActivity, "取消关注成功!");
                                                guanzhuImg2.setImageResource(R.drawable.newsaddguanzhu);
                                                Constant.guanzhuStatus = "0";
                                            } else if (code.equals("1")) {
                                                T.showShort(MessageDetailActivity.this, R.string.generic_logout);
                                                MyApplication.LogoutUser();
                                            } else {
                                                T.showShort(MessageDetailActivity.this, desc);
                                            }
                                        } else {
                                            T.showShort(MessageDetailActivity.this, "当前无信息！");
                                        }
                                    } catch (Exception e) {
                                        L.e(e.getMessage());
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(MessageDetailActivity.this, R.string.generic_server_down);
                    }
                });

                request.setTag("gz");
                VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
            } else {
                T.showShort(MessageDetailActivity.this, "请登录!");
            }
        } else {
            T.showShort(MessageDetailActivity.this, R.string.generic_error);
        }
    }

    @Override
    public void onBackPressed() {

        // backFromWindowFull returns true when it closed a full-window player, so Back first
        // leaves fullscreen and only a second press leaves the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurPlay pauses whichever player is showing, the full-window copy if one is open.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
        Log.e("hhh","onPause");
        // Cancels the timer and resets it to zero, so an unfinished round is dropped. Example:
        // paused at 180, the next round starts again from 0.
        if(mHandler != null && progressRunnable != null) {
            mHandler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            progress = 0;
            progressBar.update(progress, "");
        }

    }

    @Override
    protected void onResume() {
        // Resumes whichever player is current, matching onPause.
        getCurPlay().onVideoResume();
        super.onResume();
        isPause = false;
        // Another instance replaced the static fields while this one was hidden. They are pointed
        // back at this instance's intent, views, adapter and comment dialog so static calls act on
        // the screen now showing.
        if (messageDetailActivity != this) {
            messageDetailActivity = this;
            videoId = getIntent().getStringExtra("videoId");
            Constant.shipinId = videoId;
            recyclerView = findViewById(R.id.recyclerview);
            adapter = ownAdapter;
            myDialogMessageDetail = ownDialogMessageDetail;
            pinglunCount = findViewById(R.id.pinglunCount);
            dianzanshu = findViewById(R.id.dianzanshu);
            headImg = headerView.findViewById(R.id.headImg);
            name2 = headerView.findViewById(R.id.name2);
            name3 = headerView.findViewById(R.id.name3);
            guanzhuImg2 = headerView.findViewById(R.id.guanzhuImg2);
        }
        Log.e("hhh","onResume");
        // The first resume follows onCreate and only sets the flag; each later one calls yunxing,
        // which restarts the timer if onPause cleared it.
        if(resumedOnce) {
            yunxing();
        } else {
            resumedOnce = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("hhh","onStop");
    }

    private boolean isDestory;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only when onPrepared has run at least once.
        if(isPlay) {
            getCurPlay().release();
        }
        isDestory = true;
        Log.e("hhh","onDestroy");
        // Drops the pending delayed playback start along with anything else posted on handler.
        handler.removeCallbacksAndMessages(null);
        if(mHandler != null && progressRunnable != null) {
            mHandler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果回调
        if (data != null && resultCode == RESULT_OK && requestCode == 909) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Log.e("hh^^", "" + selectList);
            if (selectList.size() > 0) {
                Constant.pingLunImgPath = selectList.get(0).getCompressPath();
                myDialogWriteMessageDetail.showImg("file://" + Constant.pingLunImgPath);
            }
        }
    }
    /**
     * Called when a timer round reaches 360. Without a network nothing is sent, and guests send
     * empty token and userid.
     */
    public void jiajinbi() {
        if (MyApplication.isNetworkAvailable(this)) {

            String acctoken = "";
            String userId = "";
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                acctoken = user.getAccToken();
                userId = user.getUserId();
            }
            Map<String, String> data = new HashMap<>();
            data.put("token", acctoken);
            data.put("userid", userId);
            data.put("platform", Constant.platform);

            // Sends a fixed "80" as data.
            data.put("data", "80");

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    Constant.ReadArticle,
                    (new JSONObject(data)),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("%%%TAG%%%", response.toString());
                            if (response != null) {
                                try {
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // Code "0" calls MyApplication.showDialog with "80" and hides
                                    // the bar; the next yunxing round shows it again.
                                    if (code.equals("0")) {
                                        MyApplication.showDialog(messageDetailActivity,"80");
                                        progressBar.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                // Request errors are ignored, so a failed round goes unnoticed.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            request.setTag("upVideo1");
            // Access the RequestQueue through your singleton class.
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
        }
    }

    @Override
    public void OnWriteClickListener(MyDialogWriteMessageDetail myDialogWriteMessage, View view) {

    }

    @Override
    public void OnCenterItemClick(MyDialogMessageDetail dialog, View view) {
        // Only the close and layout_question views act: close dismisses the list, and
        // layout_question opens the write dialog.
        switch (view.getId()) {
            case R.id.close:
                dialog.dismiss();
                break;
            case R.id.layout_question:
                write("1");
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void getDanmu() {
        String noteUrl = TextUtils.concat("http://xingyuyou.com/Public/app/barragefile/", "608", "barrage.txt").toString();
        OkHttpUtils
                .get()
                .url(noteUrl)
                .build()
                .execute(new FileCallBack(getApplication().getCacheDir().getAbsolutePath(), "barrage.txt") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        if (!isDestory) {
                            DanmakuVideoPlayer danmakuVideoPlayer = (DanmakuVideoPlayer) gsyVideoPlayer.getCurrentPlayer();
                            danmakuVideoPlayer.setDanmaKuStream(response);
                        }
                    }
                });

    }

    private void resolveNormalVideoUI() {
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Returns the full-window copy while one exists, otherwise the embedded player, so pause,
     * resume and release act on the one the user sees.
     */
    private GSYVideoPlayer getCurPlay() {
        if (gsyVideoPlayer.getFullWindowPlayer() != null) {
            return gsyVideoPlayer.getFullWindowPlayer();
        }
        return gsyVideoPlayer;
    }
}
