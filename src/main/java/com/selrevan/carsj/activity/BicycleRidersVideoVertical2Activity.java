/*
 * Plays one video, fetched by the id in the launching intent, and adds comment, like and share
 * actions plus a timed reward around it. onCreate stores that id, builds the comment-list dialog
 * and calls getVideoInfo(). The detail response fills the player, nums, userId and shareBean, and
 * then starts yunxing() whenever user info exists. yunxing() fills circleProgressBar in steps
 * until it is full and then calls jiajinbi() to post a reward request. onPause cancels and resets
 * that timer, and every onResume after the first restarts it. Static fields hold the last created
 * instance and its dialogs, so the static write() and getCommentNums() act on that instance.
 */
package com.selrevan.carsj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.systembar.SystemBarTintManager;
import com.selrevan.carsj.ui.CircleProgressBar;
import com.selrevan.carsj.ui.MyDialogVertical;
import com.selrevan.carsj.ui.MyDialogVerticalWrite;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Video detail screen. The last created instance is kept in a static field so that the static
 * write() and getCommentNums() can reach its dialogs, listeners and context.
 */
public class BicycleRidersVideoVertical2Activity extends AppCompatActivity implements View.OnClickListener, MyDialogVertical.OnCenterItemClickListener, MyDialogVerticalWrite.OnWriteClickListener {

    /**
     * Set in onCreate and configured only inside the detail response listener, once the code is
     * "0".
     */
    static StandardGSYVideoPlayer gsyVideoPlayer;
    /**
     * Built once in onCreate and handed to every MyDialogVerticalWrite that write() creates.
     */
    public static MyDialogVertical myDialog;
    /**
     * Replaced by a new editor on each logged-in write() call; onActivityResult shows the picked
     * image on whichever editor is current.
     */
    public static MyDialogVerticalWrite myDialog2;

    /**
     * Assigned in onCreate before getVideoInfo() runs, because the static methods and the network
     * callbacks use it as their Context.
     */
    static BicycleRidersVideoVertical2Activity bicycleRidersVideoVerticalActivity;

    SystemBarTintManager tintManager;
    /**
     * Comment count as text from CommentNum; it stays empty until a detail response with code "0"
     * arrives, and pinglunList() parses it.
     */
    public static String nums = "";
    /**
     * Same value as Constant.shipinId; shareBean uses it as its first and third query data.
     */
    public static String id = "";
    public static String userId = "";
    /**
     * Filled by the detail response; NickName also becomes the player title.
     */
    private static String NickName = "", VideoUrl = "", ThumbImgUrl = "";
    /**
     * Used only to dismiss the coin dialog 1000 ms after initCoinDialog() builds it.
     */
    private Handler handler = new Handler();
    /**
     * Only the getVideoInfo() request is kept here, so onDestroy can cancel it; requests from
     * getCommentNums() are not stored.
     */
    private JsonObjectRequest detailRequest;
    /**
     * Filled by the detail response and handed to showShare4 when the share image is clicked.
     */
    public static ShareBean shareBean = new ShareBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags start at "0" on each open, and the detail response later overwrites them from
        // IsFollowed and IsCang.
        Constant.guanzhuStatus = "0";
        Constant.shoucangStatus = "0";
        setContentView(R.layout.bicycleriders_video_verticals_layout);

        // Looked up before anything else uses it, because yunxing() and onPause() update this bar.
        circleProgressBar = findViewById(R.id.circleProgressBar);
        circleProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get no response to this click; otherwise a short toast appears.
                if (!MyApplication.checkUser()) {
                    T.showShort(BicycleRidersVideoVertical2Activity.this, "登录后才会有奖励哦！");
                }
            }
        });
        bicycleRidersVideoVerticalActivity = this;
        // Constant.shipinId is the "data" value that the detail requests send and the "queryData"
        // that dianzan() sends.
        Constant.shipinId = getIntent().getStringExtra("id");


        id = getIntent().getStringExtra("id");

        gsyVideoPlayer = findViewById(R.id.detail_player);

        // The comment dialog gets nums as it is at this moment. That is before getVideoInfo() fills
        // it from CommentNum.
        myDialog = new MyDialogVertical(this, R.layout.dialog_pinglun_layout, new int[]{R.id.tv, R.id.layout_question, R.id.quanLinear, R.id.close}, nums, Constant.shipinId);
        //设置按钮的点击事件
        myDialog.setOnCenterItemClickListener(this);

        // Sends an asynchronous request, so the player stays unset until the response listener
        // runs.
        getVideoInfo();
    }

    /**
     * When logged in, stores the given status in Constant.biaoshi and opens a new editor that is
     * linked to myDialog and has this activity as its write listener. Otherwise it shows a toast
     * and starts LoginActivity. Every call in this file passes "1".
     */
    public static void write(String pingjiastatus) {
        if (MyApplication.checkUser()) {
            Constant.biaoshi = pingjiastatus;
            myDialog2 = new MyDialogVerticalWrite(bicycleRidersVideoVerticalActivity, R.layout.my_dialog_write, new int[]{}, myDialog);
            //设置按钮的点击事件
            myDialog2.setOnWriteClick(bicycleRidersVideoVerticalActivity);
            myDialog2.show();
        } else {
            T.showShort(bicycleRidersVideoVerticalActivity, "请先登录!");
            Intent intent = new Intent(bicycleRidersVideoVerticalActivity, LoginActivity.class);
            bicycleRidersVideoVerticalActivity.startActivity(intent);
        }
    }

    /**
     * An empty nums counts as zero; otherwise it must hold a decimal count, or parseInt throws.
     * With a count above zero the list dialog opens; with zero the editor opens directly.
     */
    public void pinglunList() {
        if (!nums.isEmpty() && Integer.parseInt(nums) > 0) {
            myDialog.show();
        } else {
            write("1");
        }
    }

    /**
     * Posts {token:"", userid:"", platform, data: video id} to Constant.ThreadDetailVideo. A "0"
     * response configures and starts the player, updates nums, userId and the follow and favourite
     * flags, and fills shareBean. Without a network connection it only shows generic_error.
     */
    public void getVideoInfo() {
        if (MyApplication.isNetworkAvailable(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity)){
            final Map<String, String> postParam = new HashMap<>();
            postParam.put("token", "");
            postParam.put("userid", "");
            postParam.put("platform", Constant.platform);
            postParam.put("data", Constant.shipinId);
            Log.e("视频播放", new JSONObject(postParam).toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ThreadDetailVideo, new JSONObject(postParam),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("视频播放", response.toString());
                                if (response != null) {
                                    // getJSONObject throws when "status" or "result" is missing,
                                    // so such a response goes straight to the catch below.
                                    JSONObject status = response.getJSONObject("status");
                                    if (status != null) {
                                        String code = status.get("code").toString();
                                        status.get("desc").toString();
                                        // A code other than "0" leaves every field untouched, but
                                        // the finally block still runs.
                                        if (code.equals("0")) {
                                            JSONObject result = response.getJSONObject("result");
                                            // Each get() throws on a missing key, and fields
                                            // assigned before that key keep their new values. For
                                            // example, a missing H5Title leaves NickName, VideoUrl
                                            // and the flags updated, while nums stays old and the
                                            // player is not started.
                                            NickName = result.get("NickName").toString();
                                            result.get("HeadImgUrl").toString();
                                            result.get("FansCount").toString();
                                            VideoUrl = result.get("VideoUrl").toString();
                                            ThumbImgUrl = result.get("ThumbImgUrl").toString();
                                            result.get("Remark").toString();
                                            result.get("PraiseNum").toString();
                                            result.get("ReadTimes").toString();
                                            String commentNum = result.get("CommentNum").toString();
                                            result.get("CreateTime").toString();
                                            Constant.guanzhuStatus = result.get("IsFollowed").toString();
                                            Constant.shoucangStatus = result.get("IsCang").toString();
                                            String h5ShareAddress = result.get("H5Address").toString();
                                            String h5Desc = result.get("H5Desc").toString();
                                            String h5Title = result.get("H5Title").toString();

                                            // myDialog was built with the earlier nums, so this
                                            // assignment changes only what pinglunList() reads.
                                            nums = commentNum;
                                            userId = result.get("UserId").toString();

                                            gsyVideoPlayer.setUpLazy(VideoUrl, true, null, null, NickName);

                                            gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                                            gsyVideoPlayer.getTitleTextView().setText(NickName);
                                            gsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
                                            //设置全屏按键功能
                                            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    gsyVideoPlayer.startWindowFullscreen(BicycleRidersVideoVertical2Activity.this, false, true);
                                                }
                                            });
                                            gsyVideoPlayer.setPlayTag("0");
                                            gsyVideoPlayer.setPlayPosition(0);
                                            //自动充满控件大小
                                            gsyVideoPlayer.setAutoFullWithSize(true);
                                            //音频焦点冲突时是否释放
                                            gsyVideoPlayer.setReleaseWhenLossAudio(false);
                                            //全屏动画
                                            gsyVideoPlayer.setShowFullAnimation(true);
                                            gsyVideoPlayer.setIsTouchWiget(false);
                                            // Playback begins only after the URL and all the
                                            // options above have been applied.
                                            gsyVideoPlayer.startPlayLogic();

                                            // H5Address fills the title URL, URL and site URL.
                                            // H5Desc fills the content, comment and site.
                                            shareBean.setTitle(h5Title);
                                            shareBean.setTitleUrl(h5ShareAddress);
                                            shareBean.setContentString(h5Desc);
                                            shareBean.setUrl(h5ShareAddress);
                                            shareBean.setComment(h5Desc);
                                            shareBean.setSite(h5Desc);
                                            shareBean.setSiteUrl(h5ShareAddress);
                                            shareBean.setQueryData(id);
                                            shareBean.setQueryData2(userId);
                                            shareBean.setQueryData3(id);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // Only the message is logged, and the user sees nothing.
                                L.e(ex.getMessage());
                            } finally {
                                // finally runs after success, after a non-"0" code and after a
                                // parse failure, so the reward timer starts whenever user info
                                // exists, even if the video did not load.
                                if (MyApplication.getUserInfo() != null) {
                                    yunxing();
                                }
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a transport or HTTP error the timer is not started here. It
                            // starts on a later onResume.
                            T.showShort(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity, "请检查您的网络");
                        }
                    }
            );

            // getCommentNums() uses the same tag.
            jsonObjectRequest.setTag("getVideoList3");
            detailRequest = jsonObjectRequest;
            VolleySingleton.getVolleySingleton(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity, R.string.generic_error);
        }

    }

    /**
     * Requests the same detail as getVideoInfo() but only refreshes nums. The player, share data
     * and follow flags are left as they are. It uses the same request tag.
     */
    public static void getCommentNums() {
        if (MyApplication.isNetworkAvailable(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity)) {
            final Map<String, String> postParam = new HashMap<>();
            postParam.put("token", "");
            postParam.put("userid", "");
            postParam.put("platform", Constant.platform);
            postParam.put("data", Constant.shipinId);
            Log.e("视频播放", new JSONObject(postParam).toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ThreadDetailVideo, new JSONObject(postParam),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("视频播放", response.toString());
                                if (response != null) {
                                    JSONObject status = response.getJSONObject("status");
                                    if (status != null) {
                                        String code = status.get("code").toString();
                                        status.get("desc").toString();
                                        if (code.equals("0")) {
                                            JSONObject result = response.getJSONObject("result");
                                            result.get("NickName").toString();
                                            result.get("HeadImgUrl").toString();
                                            result.get("FansCount").toString();
                                            result.get("VideoUrl").toString();
                                            result.get("ThumbImgUrl").toString();
                                            result.get("Remark").toString();
                                            result.get("PraiseNum").toString();
                                            result.get("ReadTimes").toString();
                                            // Reads the same keys as getVideoInfo(), so a missing
                                            // key throws before nums changes.
                                            String commentNum = result.get("CommentNum").toString();
                                            result.get("CreateTime").toString();

                                            nums = commentNum;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                L.e(ex.getMessage());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            T.showShort(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity, "请检查您的网络");
                        }
                    }
            );

            jsonObjectRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity, R.string.generic_error);
        }

    }

    @Override
    public void onClick(View v) {
        // This local id shadows the static id field inside onClick.
        int id = v.getId();
        switch (id) {
            case R.id.back://返回
                BicycleRidersVideoVertical2Activity.this.finish();
                break;
            case R.id.pinglunImg:
            case R.id.pinglunCount:
                // The flag is set to "1" before pinglunList(), which may call write("1") and set
                // it again.
                Constant.biaoshi = "1";
                pinglunList();
                break;
            case R.id.dianzanImg:
            case R.id.dianzanshu:
                dianzan();
                break;
            case R.id.writeLin:
            case R.id.writePingLunImageView:
            case R.id.writePingLunTextView:
                write("1");
                break;
            case R.id.shareImg:
                // Shares shareBean as the last detail response left it; before any response it
                // holds whatever new ShareBean() starts with.
                MyApplication.showShare4(shareBean, BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity, null, null);
                break;
        }
    }

    /**
     * Posts a like toggle to Constant.ActionThreadLike. The nested map becomes a nested JSON
     * object {queryData: video id}, and token and userid stay empty when no user is logged in.
     * Response code "0" reports a like, "00" an unlike, and any other code a failure.
     */
    public void dianzan() {
        if (MyApplication.isNetworkAvailable(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity)){
            Map<String, String> postParam4 = new HashMap<>();
            postParam4.put("queryData", Constant.shipinId);
            String AccToken = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo info = MyApplication.getUserInfo();
                AccToken = info.getAccToken();
                userid = info.getUserId();
            }
            final Map<String, Object> postParam3 = new HashMap<>();
            postParam3.put("token", AccToken);
            postParam3.put("userid", userid);
            postParam3.put("platform", Constant.platform);
            postParam3.put("data", postParam4);
            Log.e("ActionThreadLike:", new JSONObject(postParam3).toString());
            JsonObjectRequest jsonObjectRequest2 = new JsonObjectRequest(Request.Method.POST, Constant.ActionThreadLike, new JSONObject(postParam3),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("ActionThreadLike:", response.toString());
                                if (response != null) {
                                    JSONObject status = response.getJSONObject("status");
                                    // There is no null check on status, so a missing "status" key
                                    // throws into the catch and shows no toast.
                                    String code = status.get("code").toString();
                                    status.get("desc").toString();
                                    if (code.equals("0")) {
                                        T.showShort(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity, "点赞成功!");
                                    } else if (code.equals("00")) {
                                        T.showShort(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity, "取消点赞成功!");
                                    } else {
                                        T.showShort(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity, "点赞失败!");
                                    }
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Transport errors get generic_server_down here, while the detail
                            // requests show a network toast instead.
                            T.showShort(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity, R.string.generic_server_down);
                        }
                    }
            );

            jsonObjectRequest2.setTag("clickZan");
            VolleySingleton.getVolleySingleton(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity).addToRequestQueue(jsonObjectRequest2);
        } else {
            T.showShort(BicycleRidersVideoVertical2Activity.bicycleRidersVideoVerticalActivity, R.string.generic_error);
        }

    }

    @Override
    public void OnWriteClickListener(MyDialogVerticalWrite myDialogVerticalWrite2, View v) {
        v.getId();
    }

    /**
     * layout_question opens the editor and close dismisses the list. The other ids given to the
     * dialog (tv, quanLinear) fall through the switch.
     */
    @Override
    public void OnCenterItemClick(MyDialogVertical dialog, View view) {
        int i = view.getId();
        switch (i) {
            case R.id.layout_question://写评论
                write("1");
                break;
            case R.id.close:
                myDialog.dismiss();
                break;
        }
    }

    /**
     * Stays false until the first onResume, which follows onCreate. The first load's timer is
     * therefore started by the detail response, and later resumes restart the timer that onPause
     * cleared.
     */
    boolean resumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("hhh", "onResume");
        if (resumed) {
            // yunxing() ignores this call if a timer already exists or no user info is present.
            yunxing();

        } else {
            resumed = true;
        }
    }

    /**
     * enableTranslucentDecor true 透明状态栏
     *
     * @param enableTranslucentDecor
     */
    private void setTranslucentStatus(boolean enableTranslucentDecor) {
        // Changes the copied attributes and only takes effect through setAttributes below.
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (enableTranslucentDecor) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(winParams);
    }

    Handler mHandler = new Handler();
    /**
     * A null value means no timer exists. It becomes non-null in yunxing() and is cleared only by
     * onPause.
     */
    Runnable progressRunnable = null;
    /**
     * Counts up in steps of 12 until it reaches 360, the value that triggers the reward.
     */
    int progress = 0;
    CircleProgressBar circleProgressBar = null;

    /**
     * The first tick runs after 100 ms and each later tick after 1000 ms. 360 / 12 = 30 ticks, so
     * the reward request goes out about 0.1 + 29 × 1 = 29.1 s after start. The null check stops a
     * second timer from starting.
     */
    public void yunxing() {

        if (progressRunnable == null && MyApplication.getUserInfo() != null) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    progress += 12;
                    circleProgressBar.update(progress, "");
                    // Exact equality works because progress starts at 0 and moves only in steps of
                    // 12, and 360 is a multiple of 12.
                    if (progress == 360) {
                        progress = 0;
                        // The runnable is not posted again, but progressRunnable stays non-null.
                        // Later yunxing() calls do nothing until onPause clears it.
                        jiajinbi();
                    } else {
                        mHandler.postDelayed(this, 1000);
                    }
                }
            };
            mHandler.postDelayed(progressRunnable, 100);
        }
    }

    /**
     * Posts data "80" with the user's token and id to Constant.ReadArticle, and on code "0" shows
     * MyApplication's dialog with the same "80". Without a network connection it does nothing, and
     * its error listener stays silent.
     */
    public void jiajinbi() {
        if (MyApplication.isNetworkAvailable(this)) {
            String AccToken = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo info = MyApplication.getUserInfo();
                AccToken = info.getAccToken();
                userid = info.getUserId();
            }
            Map<String, String> postParam2 = new HashMap<>();
            postParam2.put("token", AccToken);
            postParam2.put("userid", userid);
            postParam2.put("platform", Constant.platform);
            postParam2.put("data", "80");

            JSONObject params = new JSONObject(postParam2);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ReadArticle, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("TAG", response.toString());
                            if (response != null) {
                                try {
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    status.get("desc").toString();
                                    if (code.equals("0")) {
                                        // Uses the static instance, not this, as the dialog's
                                        // Context.
                                        MyApplication.showDialog(bicycleRidersVideoVerticalActivity, "80");
                                    }
                                } catch (Exception ex) {
                                    L.e(ex.getMessage());
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }
            );
            jsonObjectRequest.setTag("upVideo1");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonObjectRequest);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Progress built up before the pause is lost: both the counter and the bar go back to 0.
        if (mHandler != null && progressRunnable != null) {
            mHandler.removeCallbacks(progressRunnable);
            // Cleared so that yunxing() can create a new timer on the next resume.
            progressRunnable = null;
            progress = 0;
            circleProgressBar.update(0, "");
        }
        // Runs on every pause, whether or not a timer was active.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // A back press first leaves window fullscreen and only finishes the activity when no
        // fullscreen was active.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so that jiajinbi() cannot run after destruction.
        if (mHandler != null && progressRunnable != null) {
            mHandler.removeCallbacks(progressRunnable);
        }
        if (detailRequest != null) {
            // Volley skips the callbacks of a cancelled request, so the response listener cannot
            // touch the player after this.
            detailRequest.cancel();
        }
        GSYVideoManager.releaseAllVideos();
    }

    Dialog mCoinDialog;

    /**
     * The dialog is built once and reused. message is passed on, but initCoinDialog() does not
     * read it.
     */
    private void showDialog(String message) {
        if (mCoinDialog == null) {
            initCoinDialog(message);
        }
        mCoinDialog.show();
    }

    private void initCoinDialog(String message) {
        // The dismiss below is posted once, when the dialog is built, so only the first show
        // closes itself after about 1000 ms.
        mCoinDialog = new Dialog(this, R.style.dialog_bottom_full2);// 创建Dialog并设置样式主题
        // With both touch-outside and back disabled, only the posted dismiss closes the dialog.
        mCoinDialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog
        mCoinDialog.setCancelable(false);
        Window window = mCoinDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        View v = View.inflate(this, R.layout.renwu_see_layout, null);
        window.setContentView(v);// 设置弹出内容区域

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        handler.postDelayed(new Runnable() {

            @Override

            public void run() {

                //弹窗消失

                if (mCoinDialog != null) {

                    mCoinDialog.dismiss();
                }
            }

        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 909 with RESULT_OK and non-null data is handled. The first selected
        // item's compressed path is stored and shown on the current editor.
        if (data != null && resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case 909:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("hh^^", selectList + "");
                    // An empty selection leaves Constant.pingLunImgPath as it was.
                    if (selectList.size() > 0) {
                        Constant.pingLunImgPath = selectList.get(0).getCompressPath();
                        // myDialog2 must already exist, which write() ensures before any image can
                        // be picked from the editor.
                        myDialog2.showImg("file://" + Constant.pingLunImgPath);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves window fullscreen; otherwise it finishes the activity here without
        // calling super and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            BicycleRidersVideoVertical2Activity.this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
