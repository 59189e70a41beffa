/*
 * Plays one video in a vertical player screen, loading its details from the server by the id
 * passed in the starting intent and filling the player's overlay with author, description, counts,
 * like state and share data. onCreate stores that id in Constant.shipinId and in a static field,
 * builds the comment dialog, then calls getVideoInfo(); its response configures the player and
 * starts it. The player's onPrepared callback starts a progress ring for a logged-in user, and a
 * full ring posts a request through jiajinbi(). A static reference to the current activity, set in
 * onCreate, lets the static methods write(), jiajinbi() and getCommentNums() reach the screen, and
 * static fields such as nums carry the comment count between the detail responses, pinglunList()
 * and the dialogs. Overlay taps come back to onClick, which routes them to the comment list or
 * writer, the like toggle or sharing, while onPause and onResume stop and restart the ring and the
 * shared video manager.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.systembar.SystemBarTintManager;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.CircleProgressBar;
import com.selrevan.carsj.ui.MyDialog;
import com.selrevan.carsj.ui.MyDialogWrite;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the overlay views wired in getVideoInfo(), plus the two
 * dialog listener interfaces so MyDialog and MyDialogWrite report their taps back to this
 * activity.
 */
public class BicycleRidersVideoVerticalActivity extends AppCompatActivity implements View.OnClickListener ,MyDialog.OnCenterItemClickListener , MyDialogWrite.OnWriteClickListener
{
   /**
    * Static so the static write() can hand it to each new MyDialogWrite; each onCreate replaces it
    * with a dialog built for the current video id.
    */
   public static MyDialog myDialog;
    public static MyDialogWrite myDialog2;
    /**
     * Set only by a successful detail response in getVideoInfo(); being static, the value outlives
     * the instance that set it.
     */
    private static String ThumbImgUrl="";//视频封面图
       private static String VideoUrl="";//视频链接
     /**
      * Comment count as text, written by both getVideoInfo() and getCommentNums() and read by
      * pinglunList() and by the MyDialog constructor in onCreate.
      */
     public static String nums="";
      private static String NickName="";
      /**
       * Video id from the intent extra "id"; copied into shareBean's first and third query data.
       */
      public static String id="";
    /**
     * Author id taken from the detail response's UserId and copied into shareBean's second query
     * data.
     */
    public  static String userId="";
    /**
     * Filled by getVideoInfo() after a status "0" response, whether or not the response has a
     * video URL, and passed to MyApplication.showShare4 when the share icon is tapped.
     */
    ShareBean shareBean=new ShareBean();



    /**
     * 金币弹窗
     */
    Dialog mCoinDialog;

    /**
     * The dialog is built once and then reused. The one-second auto-dismiss is posted only from
     * initCoinDialog(), so only the first show() gets it.
     */
    private void showDialog(String flag) {
       // 显示金币dialog
        if (mCoinDialog == null) {
            initCoinDialog(flag);
        }

        mCoinDialog.show();
    }
    /**
     * Created with no Looper argument during activity construction, so it is bound to the main
     * thread; the dialog dismiss and the delayed startPlayLogic both run there.
     */
    private Handler handler = new Handler ();
    private void initCoinDialog(final String flag) {
        mCoinDialog = new Dialog(this, R.style.dialog_bottom_full2);
        // With both outside touches and back cancelling switched off, only an explicit dismiss()
        // closes this dialog.
        mCoinDialog.setCanceledOnTouchOutside(false);
        mCoinDialog.setCancelable(false);


        Window window = mCoinDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        View view = View.inflate(BicycleRidersVideoVerticalActivity.this, R.layout.renwu_see_layout, null);



        window.setContentView(view);
        // Both sizes are WRAP_CONTENT, so the window takes the size of the inflated layout while
        // CENTER gravity keeps it in the middle of the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(lp.width, lp.height);

        // The check guards against mCoinDialog having been cleared before the second passes.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (mCoinDialog != null) {
                    mCoinDialog.dismiss();
                }
            }
        }, 1000);
    }

    /**
     * Static so the progress runnable can call it; it reads the activity through the static
     * reference, so it must not run before onCreate has set that reference.
     */
    public static void jiajinbi() {
        if (MyApplication.isNetworkAvailable(bicycleRidersVideoVerticalActivity)) {
            String token = "";
            String userid = "";
            // Without a logged-in user, token and userid stay empty strings and are still sent in
            // the body.
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();

            }

            Map<String, Object> mapObj = new HashMap<String, Object>();
            mapObj.put("token", token);
            mapObj.put("userid", userid);
            mapObj.put("platform", Constant.platform);
            // The same literal "80" sent here as data is passed to MyApplication.showDialog when
            // the server answers with status code "0".
            mapObj.put("data", "80");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ReadArticle, new JSONObject(mapObj),
                    response -> {



                        Log.e("TAG",response.toString());
                        String code = "";
                        String desc = "";
                        if (response != null) {
                            try {
                                // A missing status object or code or desc field throws
                                // JSONException, which the catch below logs, so no dialog appears.
                                JSONObject statusObj = response.getJSONObject("status");

                                code = statusObj.get("code").toString();
                                desc = statusObj.get("desc").toString();
                                // Any code other than "0" is ignored without a message, and the
                                // error listener below is empty, so a failed request gives no
                                // feedback.
                                if (code.equals("0")) {

                                    MyApplication.showDialog(bicycleRidersVideoVerticalActivity,"80");
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                        }


                    }, error -> {



            });
            jsonObjectRequest.setTag("upVideo1");
            // Volley delivers the response on the main thread, which lets the listener open the
            // dialog directly.
            VolleySingleton.getVolleySingleton(bicycleRidersVideoVerticalActivity).addToRequestQueue(jsonObjectRequest);
        }
    }










    /**
     * Degrees filled on the ring; the runnable adds 12 per tick, so it runs 0, 12, 24 and so on up
     * to 360.
     */
    int progress=0;
    Handler mHandler = new Handler();
    /**
     * Non-null from the moment yunxing() builds a cycle until onPause clears it, including after a
     * cycle has finished, so a finished ring is not restarted until the activity pauses and
     * resumes.
     */
    Runnable progressRunnable = null;

    /**
     * Hidden in onCreate and made visible only when yunxing() starts a cycle.
     */
    CircleProgressBar progressBar=null;



    //在onResume中使用progressRunnable开始运行
    boolean resumedOnce=false;


    //运行进度条
    public void yunxing(){
        // Starts only when no cycle is pending and a user is logged in; a second call during a
        // cycle does nothing, so onPrepared and onResume cannot stack two runnables.
        if(progressRunnable == null&&MyApplication.getUserInfo()!=null) {
            progressBar.setVisibility(View.VISIBLE);
            progressRunnable = new Runnable() {
              @Override
                public void run() {

                // Worked example: the first tick comes 100 ms after scheduling and every later one
                // 1000 ms after the previous, so 360 is reached on the 30th tick, about 29.1
                // seconds in.
                progress+=12;
                progressBar.update(progress, "");
                // The equality test relies on 360 being an exact multiple of 12; progress drops
                // back to 0 before jiajinbi() runs.
                if (progress == 360) {
                    progress=0;
                    jiajinbi();
                    // Returning without a repost ends the cycle, while progressRunnable stays
                    // non-null.
                    return;
                }

                mHandler.postDelayed(this, 1000);
              }
          };

          // The first tick runs after 100 ms rather than a full second, so the ring moves almost
          // at once.
          mHandler.postDelayed(progressRunnable, 100);
      }

  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
        // Resets the shared follow and collect flags for the new screen; a successful detail
        // response later overwrites them with IsFollowed and IsCang.
        Constant.guanzhuStatus="0";
        Constant.shoucangStatus="0";
        // This must be assigned before getVideoInfo() and before any static method runs, since all
        // of them read it.
        bicycleRidersVideoVerticalActivity=this;

      // The same extra goes to Constant.shipinId, which the requests and MyDialog read, and to the
      // static id used for sharing.
      Constant.shipinId=getIntent().getStringExtra("id");
        id=getIntent().getStringExtra("id");
      setContentView(R.layout.bicycleriders_video_vertical_layout);
      // The thumbnail view is created in code and later given to the player builder as its cover
      // image.
      imageView=new ImageView(bicycleRidersVideoVerticalActivity);
      gsyVideoOptionBuilder=new GSYVideoOptionBuilder();
        progressBar=findViewById(R.id.circleProgressBar);
        progressBar.setVisibility(View.GONE);
        // The listener only shows a login hint when no user is logged in; for a logged-in user a
        // tap does nothing.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!MyApplication.checkUser()){

                    T.showShort(BicycleRidersVideoVerticalActivity.this, "登录后才会有奖励哦！");
                }
            }
        });
        gsyVideoPlayer=findViewById(R.id.detail_player);

        // Built before getVideoInfo() so pinglunList() always has a dialog to show; it receives
        // nums as it stands now, which is "" or the value left by an earlier detail response.
        myDialog = new MyDialog(this, R.layout.dialog_pinglun_layout, new int[]{R.id.tv, R.id.layout_question, R.id.quanLinear, R.id.close},nums,Constant.shipinId);
        //设置点击逻辑
        myDialog.setOnCenterItemClickListener(this);


        // Runs last, after every view lookup above, because its response writes into those fields.
        getVideoInfo();

    }

    /**
     * A logged-in user gets a new MyDialogWrite on every call, linked to the current myDialog and
     * reporting to this activity; otherwise a toast shows and LoginActivity opens.
     */
    public static void write(String biaoshi) {
        if(MyApplication.checkUser()) {
            // Constant.biaoshi is set only on the logged-in path; every call in this class passes
            // "1".
            Constant.biaoshi = biaoshi;
            myDialog2 = new MyDialogWrite(bicycleRidersVideoVerticalActivity, R.layout.my_dialog_write, new int[]{}, myDialog
            );
            myDialog2.setOnWriteClick(bicycleRidersVideoVerticalActivity);
            myDialog2.show();
        }else {
            T.showShort(bicycleRidersVideoVerticalActivity, "请先登录!");
            Intent intent=new Intent(bicycleRidersVideoVerticalActivity,LoginActivity.class);
            bicycleRidersVideoVerticalActivity.startActivity(intent);

        }


    }

//评论弹框
    public void pinglunList() {
        // nums must hold a decimal integer. It is "" until a detail response sets it, which
        // counts as zero.
        if (!nums.isEmpty() && Integer.parseInt(nums)>0) {
            // Worked example: nums "3" opens the comment list, while "0" or "" falls through to
            // the writer.
            myDialog.show();

        }else {

            // With no comments to list, the writer opens directly, so the user can add the first
            // one.
            write("1");

        }
    }


    /**
     * Overlay views inside the player layout, looked up in getVideoInfo(); they stay null until a
     * status "0" response with a video URL arrives.
     */
    TextView titleBottom;
    TextView title;
    ImageView back;

    CircleImageView head_imageview;
    StandardGSYVideoPlayer gsyVideoPlayer;
    public ImageView imageView;
    public GSYVideoOptionBuilder gsyVideoOptionBuilder;

    TextView content;
    TextView timeDate;
    TextView timeTv;
    TextView playcount;
    TextView pinglunCount;
    TextView dianzanshu;

    LinearLayout writeLin;
    ImageView pinglunImg;
    ImageView dianzanImg;
    ImageView shareImg;


    //获取视频详情并初始化播放器
    public void getVideoInfo() {
        // Without a network it only shows a generic error toast and sends nothing.
        if (MyApplication.isNetworkAvailable(bicycleRidersVideoVerticalActivity)) {
            String token = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }

            Map<String, Object> mapObj = new HashMap<String, Object>();
            mapObj.put("token", token);
            mapObj.put("userid", userid);
            mapObj.put("platform", Constant.platform);
            // mobileid is sent along with the credentials, which stay empty strings when no user
            // is logged in.
            mapObj.put("mobileid",AppUtils.getUniquePsuedoID());
            mapObj.put("data", Constant.shipinId);
            // The logged copy is made from mapObj without the token, so the request body itself
            // still carries it.
            Map<String, Object> logMap = new HashMap<String, Object>(mapObj);
            logMap.remove("token");
            Log.e("视频播放",new JSONObject(logMap).toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    Constant.ThreadDetailVideo,
                    new JSONObject(mapObj), response -> {
                // One try block covers the whole response, so any exception stops every step after
                // it, including the share data, and is only logged.
                try {
                    Log.e("视频播放",response.toString());

                    String code = "";
                    String desc = "";
                    if (response != null) {
                        JSONObject statusObj = response.getJSONObject("status");
                        if (statusObj != null) {
                            code = statusObj.get("code").toString();
                            desc = statusObj.get("desc").toString();
                            if (code.equals("0")) {

                                JSONObject resultObj = response.getJSONObject("result");

                                // JSONObject.get throws when a key is absent, so every one of
                                // these result fields must be present or nothing below it is
                                // applied.
                                NickName = resultObj.get("NickName").toString();
                                String HeadImgUrl= resultObj.get("HeadImgUrl").toString();
                                String FansCount= resultObj.get("FansCount").toString();
                                VideoUrl= resultObj.get("VideoUrl").toString();
                                ThumbImgUrl= resultObj.get("ThumbImgUrl").toString();
                                String Remark= resultObj.get("Remark").toString();
                                String PraiseNum= resultObj.get("PraiseNum").toString();
                                String ReadTimes= resultObj.get("ReadTimes").toString();
                                String CommentNum= resultObj.get("CommentNum").toString();
                                String CreateTime= resultObj.get("CreateTime").toString();


                                // These shared flags are replaced with the server's values for
                                // this video.
                                Constant.guanzhuStatus= resultObj.get("IsFollowed").toString();
                                Constant.shoucangStatus= resultObj.get("IsCang").toString();

                                String shareUrl= resultObj.get("H5Address").toString();
                                String shareContent= resultObj.get("H5Desc").toString();
                                String shareTitle= resultObj.get("H5Title").toString();

                                String IsRed= resultObj.get("IsRed").toString();


                                // Updates the shared comment count that pinglunList() reads.
                                nums=CommentNum;
                                userId=resultObj.get("UserId").toString();
                                // The player is configured only when Validation.StrisNull reports
                                // the URL as not null; otherwise the overlay stays unset while the
                                // share data below is still filled.
                                if(!Validation.StrisNull(VideoUrl))
                                {//视频封面图


                                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                                    // A missing thumbnail URL shows the jiazai drawable directly;
                                    // a failed load also falls back to it through error().
                                    if(!Validation.StrisNull(ThumbImgUrl)){
                                        Picasso.with(bicycleRidersVideoVerticalActivity).load(ThumbImgUrl).error(R.drawable.jiazai).into(imageView);
                                    }else {
                                        imageView.setImageResource(R.drawable.jiazai);
                                    }


                                    // A View can have only one parent, so imageView is detached
                                    // before the builder attaches it to the player again.
                                    if (imageView.getParent() != null) {
                                        ((ViewGroup) imageView.getParent()).removeView(imageView);
                                    }

                                    gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                                    gsyVideoPlayer.getTitleTextView().setText(NickName);

                                    gsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
                                    // The fullscreen button is hidden, so entering full screen is
                                    // left to the library's automatic rotation set below.
                                    gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
                                     titleBottom = gsyVideoPlayer.findViewById(R.id.titleBottom);
                                    titleBottom.setText(FansCount+"粉丝");


                                    title = gsyVideoPlayer.findViewById(R.id.title);
                                    title.setText(NickName);


                                    back = gsyVideoPlayer.findViewById(R.id.back);
                                          // This back view gets its own listener, which releases
                                          // every video before finishing, rather than going
                                          // through onClick.
                                          back.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            GSYVideoManager.releaseAllVideos();
                                                            finish();

                                                        }
                                                    });

                                   head_imageview = gsyVideoPlayer.findViewById(R.id.head_imageview);

                                    Picasso.with(bicycleRidersVideoVerticalActivity).load(HeadImgUrl).into(head_imageview);




                                    content = gsyVideoPlayer.findViewById(R.id.content);
                                            content.setText(Remark);


                                    timeDate= gsyVideoPlayer.findViewById(R.id.timeDate);
                                    timeTv= gsyVideoPlayer.findViewById(R.id.timeTv);
                                    // indexOf("") returns 0, so timeDate gets an empty string and
                                    // timeTv gets the whole CreateTime.
                                    int index = CreateTime.indexOf("");
                                    timeDate.setText(CreateTime.substring(0,index));
                                    timeTv.setText(CreateTime.substring(index,CreateTime.length()));

                                   playcount= gsyVideoPlayer.findViewById(R.id.playcount);
                                           playcount.setText(ReadTimes+"次播放");

                                   pinglunCount= gsyVideoPlayer.findViewById(R.id.pinglunCount);
                                    pinglunCount.setText(CommentNum);

                                   dianzanshu= gsyVideoPlayer.findViewById(R.id.dianzanshu);
                                           dianzanshu.setText(PraiseNum);

                                           // Inside the lambda, this is the activity, so taps on
                                           // these views reach the activity's onClick.
                                           pinglunCount.setOnClickListener(this);
                                           dianzanshu.setOnClickListener(this);

                                    pinglunImg= gsyVideoPlayer.findViewById(R.id.pinglunImg);
                                    dianzanImg= gsyVideoPlayer.findViewById(R.id.dianzanImg);
                                           pinglunImg.setOnClickListener(this);
                                           dianzanImg.setOnClickListener(this);

                                    writeLin= gsyVideoPlayer.findViewById(R.id.writeLin);
                                    writeLin.setOnClickListener(this);

                                    shareImg= gsyVideoPlayer.findViewById(R.id.shareImg);
                                    shareImg.setOnClickListener(this);

                                    // Only IsRed equal to "1" shows the red like icon; any other
                                    // value shows the plain one.
                                    if(IsRed.equals("1")){
                                        dianzanImg.setImageResource(R.drawable.redred);
                                    }else {
                                        dianzanImg.setImageResource(R.drawable.bicycleriders_dianzan);

                                    }

                                    String source1 = VideoUrl;
                                    // This map goes to setMapHeadData, which passes it to the
                                    // player as request headers for the video URL.
                                    Map<String, String> header = new HashMap();
                                    header.put("ee", "33");
                                    // The player loops, caches while playing and rotates to full
                                    // screen automatically with landscape locked.
                                    gsyVideoOptionBuilder
                                            .setIsTouchWiget(true)
                                            .setThumbImageView(imageView)
                                            .setUrl(source1)
                                            .setVideoTitle(NickName)
                                            .setCacheWithPlay(true)
                                            .setRotateViewAuto(true)
                                            .setLockLand(true)
                                            .setPlayTag("")
                                            .setLooping(true)
                                            .setMapHeadData(header)
                                            .setShowFullAnimation(true)
                                            .setNeedLockFull(true)
                                            .setPlayPosition(1)
                                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                                @Override
                                                public void onPrepared(String url, Object... objects) {
                                                    super.onPrepared(url, objects);

                                                    // Sound is turned on when playback is ready, unless
                                                    // the player is already in full screen.
                                                    if(!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                                        GSYVideoManager.instance().setNeedMute(false);
                                                    }
                                                    // Starts the progress ring only for a logged-in
                                                    // user; together with resumedOnce, this is how the
                                                    // ring starts on the first visit.
                                                    if( MyApplication.getUserInfo()!=null) {
                                                        yunxing();
                                                    }
                                                }

                                                @Override
                                                public void onQuitFullscreen(String url, Object... objects) {
                                                    super.onQuitFullscreen(url, objects);
                                                    GSYVideoManager.instance().setNeedMute(false);
                                                }

                                                @Override
                                                public void onEnterFullscreen(String url, Object... objects) {
                                                    super.onEnterFullscreen(url, objects);
                                                    GSYVideoManager.instance().setNeedMute(false);
                                                    // Casts the first extra callback argument to String
                                                    // for the fullscreen title; any other type there
                                                    // throws ClassCastException.
                                                    gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);


                                                }
                                            }).build(gsyVideoPlayer);


                                   // Playback starts one second after the builder has set up the
                                   // player, on the same handler used for the coin dialog.
                                   handler.postDelayed(new Runnable() {
                                        public void run() {

                                                    gsyVideoPlayer.startPlayLogic();

                                        }
                                    }, 1000);



                                }
                                // The share data is set after the player block, so it is filled
                                // for any status "0" response whose fields all parse.
                                shareBean.setTitle(shareTitle);
                                shareBean.setTitleUrl(shareUrl);
                                shareBean.setContentString(shareContent);
                                shareBean.setUrl(shareUrl);
                                shareBean.setComment(shareContent);
                                shareBean.setSite(shareContent);
                                shareBean.setSiteUrl(shareUrl);
                                shareBean.setQueryData(id);
                                shareBean.setQueryData2(userId);
                                shareBean.setQueryData3(id);



                            }
                        }
                    }
                } catch (Exception e) {
                    L.e(e.getMessage());
                }
            }, error -> {
                // Any Volley error, not only a lost connection, shows this message.
                T.showShort(bicycleRidersVideoVerticalActivity, "请检查您的网络");
            });
            // getVideoInfo() and getCommentNums() share this tag, so cancelling by tag affects both.
            jsonObjectRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(bicycleRidersVideoVerticalActivity).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(bicycleRidersVideoVerticalActivity, R.string.generic_error);
        }

    }


    /**
     * 视频信息
     */
    public static void getCommentNums() {
        // Sends the same detail request as getVideoInfo() but uses the response only to refresh
        // nums.
        if (MyApplication.isNetworkAvailable(bicycleRidersVideoVerticalActivity)) {
            String token = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }

            Map<String, Object> mapObj = new HashMap<String, Object>();
            mapObj.put("token", token);
            mapObj.put("userid", userid);
            mapObj.put("platform", Constant.platform);
            mapObj.put("mobileid",AppUtils.getUniquePsuedoID());
            mapObj.put("data", Constant.shipinId);
            Map<String, Object> logMap = new HashMap<String, Object>(mapObj);
            logMap.remove("token");
            Log.e("视频播放",new JSONObject(logMap).toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    Constant.ThreadDetailVideo,
                    new JSONObject(mapObj), response -> {
                try {
                    Log.e("视频播放",response.toString());

                    String code = "";
                    String desc = "";
                    if (response != null) {
                        JSONObject statusObj = response.getJSONObject("status");
                        if (statusObj != null) {
                            code = statusObj.get("code").toString();
                            desc = statusObj.get("desc").toString();
                            if (code.equals("0")) {

                                JSONObject resultObj = response.getJSONObject("result");

                                // These locals shadow the static NickName, VideoUrl and
                                // ThumbImgUrl, so this response leaves those fields unchanged; the
                                // values are read only so that a missing key aborts as it does in
                                // getVideoInfo().
                                String NickName = resultObj.get("NickName").toString();
                                String HeadImgUrl= resultObj.get("HeadImgUrl").toString();
                                String FansCount= resultObj.get("FansCount").toString();
                                String VideoUrl= resultObj.get("VideoUrl").toString();
                                String ThumbImgUrl= resultObj.get("ThumbImgUrl").toString();
                                String Remark= resultObj.get("Remark").toString();
                                String PraiseNum= resultObj.get("PraiseNum").toString();
                                String ReadTimes= resultObj.get("ReadTimes").toString();
                                String CommentNum= resultObj.get("CommentNum").toString();
                                String CreateTime= resultObj.get("CreateTime").toString();
                                // nums changes only if every field above was present and the code
                                // was "0".
                                nums=CommentNum;


                            }
                        }
                    }
                } catch (Exception e) {
                    L.e(e.getMessage());
                }
            }, error -> {
                T.showShort(bicycleRidersVideoVerticalActivity, "请检查您的网络");
            });
            jsonObjectRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(bicycleRidersVideoVerticalActivity).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(bicycleRidersVideoVerticalActivity, R.string.generic_error);
        }

    }

    /**
     * Assigned in onCreate and never cleared in the code shown; every static method and listener
     * here reaches the screen through it.
     */
    static BicycleRidersVideoVerticalActivity  bicycleRidersVideoVerticalActivity;
    @Override
    public void onClick(View v) {
        // Every branch leads to a comment dialog, the like request or sharing; the two write ids
        // route to write("1") like writeLin.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.pinglunImg:
                // The comment icon and count both set biaoshi to "1" before opening, matching what
                // write("1") sets.
                Constant.biaoshi="1";
                pinglunList();
                break;
            case R.id.pinglunCount:
                Constant.biaoshi="1";
                pinglunList();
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
            case R.id.shareImg:
                // shareBean holds what the last successful detail response set; before one
                // arrives, nothing from the server has been put in it.
                Log.e("####:",shareBean.toString());
             MyApplication.showShare4(shareBean,bicycleRidersVideoVerticalActivity,null,null);
             break;
            case R.id.writePingLunTextView:
               write("1");
                break;
            case R.id.writePingLunImageView:
                write("1");
                break;
        }
    }

    //点赞
    public void dianzan(){
        // Only reachable from the like icon and count, which get this listener in getVideoInfo()
        // right after their fields are assigned, so both views exist when the response arrives.
        if (MyApplication.isNetworkAvailable(bicycleRidersVideoVerticalActivity)) {
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("queryData", Constant.shipinId);
            Map<String, Object> mapObj = new HashMap<String, Object>();
            // The request always sends empty token and userid, whether a user is logged in or not,
            // along with mobileid.
            mapObj.put("token", "");
            mapObj.put("userid", "");
            mapObj.put("platform", Constant.platform);
            mapObj.put("mobileid", AppUtils.getUniquePsuedoID());
            // The video id is wrapped in a nested object under queryData rather than sent as a
            // plain string like the other requests.
            mapObj.put("data", dataMap);
            Log.e("ActionThreadLike:",new JSONObject(mapObj).toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ActionThreadLike, new JSONObject(mapObj),
                    response -> {

                        try {

                            Log.e("ActionThreadLike:",response.toString());

                            if(response!=null){
                                JSONObject statusObj = response.getJSONObject("status");

                                String code=statusObj.get("code").toString();
                                String desc=statusObj.get("desc").toString();

                                // "0" means the like was added and "00" means it was removed; any
                                // other code is reported as a failure and changes nothing. In both
                                // cases desc becomes the new count text.
                                if (code.equals("0")) {
                                    T.showShort(bicycleRidersVideoVerticalActivity,"点赞成功!");
                                    // The icon follows the server's answer, not the current state,
                                    // so repeated taps alternate between "0" and "00" only as the
                                    // server reports them.
                                    dianzanImg.setImageResource(R.drawable.redred);

                                }else if (code.equals("00")) {
                                    T.showShort(bicycleRidersVideoVerticalActivity,"取消点赞成功!");
                                    dianzanImg.setImageResource(R.drawable.bicycleriders_dianzan);
                                }else {
                                    T.showShort(bicycleRidersVideoVerticalActivity,"点赞失败!");
                                    return;
                                }
                                dianzanshu.setText(desc);
                            }




                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }

                    }, error -> {
                // Network or server errors show the server-down message and leave the icon and
                // count unchanged.
                T.showShort(bicycleRidersVideoVerticalActivity, R.string.generic_server_down);
            });
            jsonObjectRequest.setTag("clickZan");
            VolleySingleton.getVolleySingleton(bicycleRidersVideoVerticalActivity).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(bicycleRidersVideoVerticalActivity, R.string.generic_error);
        }


    }


    @Override
    public  void OnWriteClickListener(MyDialogWrite dialog, View v) {

        v.getId();
    }

    @Override
    public void OnCenterItemClick(MyDialog dialog, View view) {
        int id = view.getId();


        // Only close and layout_question act; taps on the other registered ids, tv and quanLinear,
        // reach no case here.
        switch (id){
            case R.id.close:
                myDialog.dismiss();
                break;
            case R.id.layout_question:
                write("1");
                break;

        }
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the shared video manager before the progress ring logic runs.
        GSYVideoManager.onResume();
        Log.e("hhh","onResume");

      // The first onResume follows onCreate, when the video has not been prepared yet, so it only
      // sets the flag and leaves the first start to onPrepared; every later resume calls yunxing()
      // directly.
      if(resumedOnce) {
          yunxing();
      }else{
        resumedOnce=true;
      }

    }




    @Override
    protected void onPause() {
        super.onPause();

        // Stopping the cycle also clears progressRunnable and resets progress and the bar, so a
        // pause loses partial progress: at 180 the next cycle starts again from 0 and needs all 30
        // ticks.
        if(mHandler != null&&progressRunnable!=null) {
            mHandler.removeCallbacks(progressRunnable);
            progressRunnable=null;
            progress=0;
            progressBar.update(0, "");
        }
       // Any exception from pausing the video manager is swallowed so the pause can go on.
       try {
           GSYVideoManager.onPause();
       }catch (Exception e){
           // 暂停失败时忽略
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    public void onBackPressed() {
        // When the player reports it handled the press by leaving full screen, the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the progress runnable is removed here, then all players are released.
        if(mHandler != null&&progressRunnable!=null) {
            mHandler.removeCallbacks(progressRunnable);

        }
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调

        if (data != null) {
            // Only a RESULT_OK result with data is handled, and only for request code 909; other
            // codes are ignored.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 909:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        Log.e("hh^^",selectList+"");

                        // An empty selection changes nothing; with several items only the first
                        // one's compressed path is used.
                        if(selectList.size()>0){

                            Constant.pingLunImgPath=selectList.get(0).getCompressPath();

                            // Shows the picked image in the current write dialog as a file URI;
                            // myDialog2 is the one created by the last write() call.
                            myDialog2.showImg("file://"+Constant.pingLunImgPath);


                        }

                        break;


                }
            }
        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                break;
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes the activity here and returns without calling
                // super.onKeyDown, so onBackPressed's full-screen check does not run for this key.
                finish();

                return false;
            // Home and menu fall through to the default handling.
            case KeyEvent.KEYCODE_MENU:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 透明状态栏
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the FLAG_TRANSLUCENT_STATUS bit, leaving the other window flags
            // as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * 沉浸式状态栏
     */
    SystemBarTintManager tintManager;


}
