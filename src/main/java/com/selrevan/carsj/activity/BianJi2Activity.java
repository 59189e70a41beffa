/*
 * Loads an existing post for editing from the launching intent's extras, puts its title, remark,
 * tags and video into the shared Constant lists and fields, and shows them in a one-column list
 * with a header. It also lets the user pick new images or a video. Picking a video stores it in
 * mFile and calls uploadInit, whose success fills mNosToken, mBucket and mObject. Publishing with
 * isUpdate set then runs httpUpload on a worker thread, then queryVideo after HTTP 200, then
 * releaseActivity, which posts the edit through Volley. Library callbacks reach the main thread
 * through mHandler. Much of the state is static and shared through Constant, and init() resets it.
 */
package com.selrevan.carsj.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.BianJi2Adapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShangChuanModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.permissionutils.CheckPermission;
import com.selrevan.carsj.permissionutils.PermissionDialog;
import com.selrevan.carsj.ui.ProgressHUD;
import com.selrevan.carsj.ui.SpacesItemDecoration;
import com.selrevan.carsj.ui.WaitDialog;
import com.selrevan.carsj.util.FileTypeUtil;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.iknow.android.features.trim.VideoTrimmer2Activity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.cloud.nos.android.core.CallRet;
import com.netease.cloud.nos.android.exception.InvalidChunkSizeException;
import com.netease.cloud.nos.android.exception.InvalidParameterException;
import com.netease.vcloudnosupload.AcceleratorConfig;
import com.netease.vcloudnosupload.NOSUpload;
import com.netease.vcloudnosupload.NOSUploadHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The public static views, counters and adapter let the static init() and other classes change
 * this screen without an instance; each onCreate points them at the newest instance's views.
 */
public class BianJi2Activity extends AppCompatActivity implements View.OnClickListener {
    TextView title, content;
    public static LinearLayout tupian, shipin, huati;
    public static ImageView fabuorxia, close;
    public static TextView chogxin;
    private TextView huatinums;
    /**
     * Picks the branch the publish button takes: true sends the images on to MainImg2Activity,
     * false validates and publishes the video edit. Picking images sets it true and picking a
     * video sets it false.
     */
    public static boolean isPhotos = false;
    static boolean is = true;
    /**
     * Remaining image picks passed to the picker as its maximum. After images are picked it is
     * lowered by the current list size, so 20 with 3 items in the list becomes 17. init() sets it
     * back to 20.
     */
    public static int phonoNums = 20;
    /**
     * Maximum videos passed to the picker. onCreate sets it to 0 because the existing video
     * already fills the list, and an update upload only starts while it is 0.
     */
    public static int videoNums = 1;
    public static BianJi2Adapter adapter;
    private static BianJi2Activity bianJiActivity;
    private XRecyclerView xRecyclerView;
    /**
     * When true, publishing uploads mFile first and then sends the new vid and URL. When false,
     * releaseActivity runs at once with the Constant.vid and Constant.wangyi values loaded in
     * onCreate.
     */
    public static boolean isUpdate = false;
    /**
     * The video picked in onActivityResult. uploadInit and httpUpload both return early with a
     * toast while it is null.
     */
    public static File mFile;
    /**
     * ThreadId of the post being edited, read from the extras. It is sent as ThreadId in
     * releaseActivity and passed on to MainImg2Activity.
     */
    String id = "";
    private ProgressBar progressBar;
    /**
     * Bound to the main looper because the activity is created on the main thread, so the upload
     * worker can post failure UI through it.
     */
    private Handler handler = new Handler();
    /**
     * Set by the uploadInit success callback and read later by httpUpload and queryVideo, so a
     * successful init has to come before the upload starts.
     */
    private String mNosToken, mBucket, mObject; //上传相关临时变量
    private AcceleratorConfig acceleratorConf = new AcceleratorConfig(); //加速器配置
    //更新UI操作
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandleMsg.MSG_INIT_SUCCESS:
                    // The bucket and object returned by upload init build the public video URL.
                    // releaseActivity later sends this as VideoUrl. MSG_INIT_FAIL and
                    // MSG_QUERYVIDEO_FAIL only close the wait dialog.
                    Constant.wangyi = "http://nos.netease.com/" + mBucket + "/" + mObject;
                    break;
                case HandleMsg.MSG_QUERYVIDEO_SUCCESS:
                    List<NOSUploadHandler.VideoQueryCallback.QueryResItem> list =
                            (List<NOSUploadHandler.VideoQueryCallback.QueryResItem>) msg.obj;
                    // Only the first result is read, because queryVideo asks about a single object
                    // name.
                    Constant.vid = list.get(0).vid;
                    releaseActivity();
                    break;
                case HandleMsg.MSG_INIT_FAIL:
                case HandleMsg.MSG_QUERYVIDEO_FAIL:
                    dismissWaitDialog();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Created in a field initializer with this activity as the context, before onCreate runs.
     */
    private NOSUpload nosUpload = NOSUpload.getInstace(this); //声明nos上传类的引用
    private NOSUpload.UploadExecutor executor = null; //声明nos上传操作进行的引用

    /**
     * Topic tags as one pipe-separated string from the Tag extra. It is also passed to
     * HuaTi2Activity so the current topics can be shown there.
     */
    String huatiString = "";
    WaitDialog waitDialog;
    public ProgressHUD mProgressHUD;
    String TAG = "hh";

    /**
     * Needs an extras bundle with id, Title, Remark, VideoUrl, Vid, ThreadId, Tag and ThumbImgUrl.
     * Tag must not be null, because it is split directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shangchuan_layout);
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        String Remark = "", Title = "", VideoUrl = "", Vid = "", ThumbImgUrl = "", ThreadId = "", Tag = "";
        Title = bundle.getString("Title");
        Remark = bundle.getString("Remark");
        VideoUrl = bundle.getString("VideoUrl");
        Vid = bundle.getString("Vid");
        ThreadId = bundle.getString("ThreadId");
        Tag = bundle.getString("Tag");
        ThumbImgUrl = bundle.getString("ThumbImgUrl");
        // The existing vid and URL are loaded into Constant first, so publishing without a new
        // upload sends the video back as it is.
        Constant.vid = Vid;
        Constant.wangyi = VideoUrl;
        huatiString = Tag;
        // Splits on a literal pipe, so "a|b" adds "a" and "b" to Constant.stringList. An empty Tag
        // gives one empty string, which still counts as one topic.
        String[] splits = huatiString.split("\\|");
        // The existing video becomes the only list item, with type "0". Image items added in
        // onActivityResult use "1".
        ShangChuanModel shangChuanModel = new ShangChuanModel("", ThumbImgUrl, "", VideoUrl, "0");
        Constant.shangChuanModelArrayList.add(shangChuanModel);
        videoNums = 0;
        for (int i = 0; i < splits.length; i++) {
            Constant.stringList.add(splits[i]);
        }
        loadDefaultAcceleratorConf();
        // The NOS config takes its appKey, accid and token from the logged-in user's record. With
        // no user, a toast is shown and the activity is finished.
        if (null != nosUpload) {
            UserInfo userInfo_2 = MyApplication.getUserInfo();
            if (null != userInfo_2) {
                NOSUpload.Config config = new NOSUpload.Config();
                config.appKey = userInfo_2.getWorkGroupId();
                config.accid = userInfo_2.getQuestion();
                config.token = userInfo_2.getAnswerQuestion();
                nosUpload.setConfig(config);
            } else {
                T.showShort(this, "当前用户未登录请登录");
                finish();
            }
        }

        this.progressBar = this.findViewById(R.id.progress_upload);
        // A maximum of 1000 lets onProcess show progress in steps of 0.1 percent.
        this.progressBar.setMax(1000);
        xRecyclerView = findViewById(R.id.xRecyclerView);
        tupian = findViewById(R.id.tupian);
        shipin = findViewById(R.id.shipin);
        huati = findViewById(R.id.huati);
        close = findViewById(R.id.close);
        fabuorxia = findViewById(R.id.fabuorxia);
        tupian.setOnClickListener(this);
        shipin.setOnClickListener(this);
        huati.setOnClickListener(this);
        close.setOnClickListener(this);
        fabuorxia.setOnClickListener(this);
        chogxin = findViewById(R.id.chogxin);
        chogxin.setOnClickListener(this);
        chogxin.setVisibility(View.INVISIBLE);
        huatinums = findViewById(R.id.huatinums);
        bianJiActivity = this;

        xRecyclerView.setHasFixedSize(false);
        //瀑布流
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setFocusableInTouchMode(false);
        xRecyclerView.setItemAnimator(null);
        SpacesItemDecoration decoration = new SpacesItemDecoration(bianJiActivity, 8);
        xRecyclerView.addItemDecoration(decoration);
        // The adapter shares Constant.shangChuanModelArrayList, so adding or clearing items
        // elsewhere only shows after notifyDataSetChanged. The callback writes an edited
        // description back into the item at pos.
        adapter = new BianJi2Adapter(bianJiActivity, Constant.shangChuanModelArrayList, new BianJi2Adapter.ItemCallBack() {
            @Override
            public void callBack(int pos, String content1) {
                Constant.shangChuanModelArrayList.get(pos).setDesc(content1);
            }
        });
        adapter.setHasStableIds(true);
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.setEmptyView(null);
        // The header holds the title and remark fields. onClick and releaseActivity read their
        // text when publishing.
        View view = LayoutInflater.from(bianJiActivity).inflate(R.layout.shangchuan_top_layout, null);
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content);
        xRecyclerView.addHeaderView(view);
        // Edit mode hides image picking, keeps video picking and shows the publish icon on the
        // action button. init() later shows all of them and switches to the next-step icon.
        tupian.setVisibility(View.INVISIBLE);
        shipin.setVisibility(View.VISIBLE);
        // The topic count shown comes from the number of split tags. HuaTi2Activity can change it
        // later through result code 1.
        huatinums.setText("" + Constant.stringList.size());
        title.setText(Title);
        content.setText(Remark);
        fabuorxia.setImageResource(R.drawable.shangchuan_fabu);

    }

    /**
     * Chunk size is 32 * 1024 = 32768 bytes with 2 retries per chunk. The timeouts are in
     * milliseconds, so 10 * 1000 is 10 s. The refresh interval is 7200, two hours in seconds, and
     * the monitor interval is 120000 ms. If a setter throws, the trace is printed and the setters
     * after it are skipped.
     */
    private void loadDefaultAcceleratorConf() {
        try {
            acceleratorConf.setChunkSize(32 * 1024);
            acceleratorConf.setChunkRetryCount(2);
            acceleratorConf.setConnectionTimeout(10 * 1000);// 10s
            acceleratorConf.setSoTimeout(30 * 1000);// 30s
            acceleratorConf.setLbsConnectionTimeout(10 * 1000);// 10s
            acceleratorConf.setLbsSoTimeout(10 * 1000); // 10s
            acceleratorConf.setRefreshInterval(2 * 60 * 60);//2h
            acceleratorConf.setMonitorInterval(2 * 60 * 1000); //2min
            acceleratorConf.setMonitorThread(true);
        } catch (InvalidChunkSizeException e) {
            e.printStackTrace();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Message codes passed from NOS callbacks to mHandler. The two success codes drive the flow
     * and the failure codes close the wait dialog.
     */
    private static class HandleMsg {
        public static final int MSG_INIT_SUCCESS = 0;
        public static final int MSG_INIT_FAIL = 1;
        public static final int MSG_QUERYVIDEO_SUCCESS = 2;
        public static final int MSG_QUERYVIDEO_FAIL = 3;
    }

    /** 创建上传对象 */
    public void uploadInit() {
        // fileType stays null and is passed to fileUploadInit2 as it is.
        String fileType = null;
        if (mFile == null) {
            Toast.makeText(this, "请先选择一个文件夹!", Toast.LENGTH_SHORT).show();
            return;
        }
        String uploadFileName = mFile != null ? mFile.getName() : "";

        String accid = "";
        // accid is sent empty when no user is logged in.
        if (MyApplication.checkUser()) {
            UserInfo userInfo_2 = MyApplication.getUserInfo();
            accid = userInfo_2.getPostName();
        }
        int videoPreset = 150101;
        String videoCallback = "http://api.backend.example/api/CheQuan/VideoBack/";
        // Init runs asynchronously and is started as soon as a video is picked. Success saves the
        // token, bucket and object and sends MSG_INIT_SUCCESS. Failure sends MSG_INIT_FAIL with
        // the code in arg1 and the text in obj.
        nosUpload.fileUploadInit2(uploadFileName, fileType, -1, videoPreset, videoCallback, accid, null, 71811, null, new NOSUploadHandler.UploadInitCallback() {
            @Override
            public void onSuccess(String nosToken, String bucket, String object) {
                mNosToken = nosToken;
                mBucket = bucket;
                mObject = object;

                Message msg = Message.obtain(mHandler, HandleMsg.MSG_INIT_SUCCESS);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {
                Message msg = Message.obtain(mHandler, HandleMsg.MSG_INIT_FAIL);
                msg.arg1 = errorCode;
                msg.obj = errorDesc;
                mHandler.sendMessage(msg);
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The upload runs on a new thread because executor.join() blocks until the transfer ends. It
     * depends on mBucket, mObject and mNosToken from an earlier successful uploadInit.
     */
    private void httpUpload() {
        if (mFile == null) {
            Toast.makeText(this, "请选择一个文件夹!", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取断点续传信息
                String context = nosUpload.getUploadContext(mFile);
                // Resume data is stored for each file. A missing or empty value becomes null, so
                // the upload starts from the first byte.
                if (context == null || context.equals("")) {
                    context = null;
                }

                try {
                    executor = nosUpload.putFileByHttp(mFile, context, mBucket, mObject, mNosToken, new NOSUploadHandler.UploadCallback() {
                        @Override
                        public void onUploadContextCreate(String requestId, String context) {
                            // Saving the context lets a later upload of the same file continue
                            // from the last chunk the server confirmed.
                            nosUpload.setUploadContext(mFile, context);//nos服务器返回了断点续传信息，保存断点续传信息。
                        }

                        @Override
                        public void onProcess(long current, long total) {
                            int totalProgress = progressBar.getMax();
                            // The 1.0f forces floating-point division. For example, 256 of 1024
                            // bytes gives 0.25, which times the maximum of 1000 sets progress to
                            // 250. With integer division every value would be 0 until the end.
                            float div = 1.0f * current / total;
                            int curProgress = (int) (div * totalProgress);
                            progressBar.setProgress(curProgress);
                        }

                        @Override
                        public void onSuccess(CallRet ret) {
                            // Clearing executor turns cancelUpload into a no-op once the transfer
                            // has ended. The resume context for the file is then cleared, so the
                            // next upload starts over.
                            executor = null;
                            //上传成功清空断点续传信息
                            nosUpload.setUploadContext(mFile, "");
                            int resCode = ret.getHttpCode();
                            // Only HTTP 200 goes on to queryVideo, which leads to releaseActivity
                            // through mHandler. Any other code just closes the wait dialog.
                            if (resCode == 200) {
                                queryVideo();
                            } else {
                                dismissWaitDialog();
                            }
                        }

                        @Override
                        public void onFailure(CallRet ret) {
                            executor = null;
                            // The toast is posted with runOnUiThread because this callback may run
                            // off the main thread.
                            runOnUiThread(() -> Toast.makeText(BianJi2Activity.this, "上传失败！", Toast.LENGTH_SHORT).show());
                            progressBar.setProgress(0);
                            dismissWaitDialog();
                        }

                        @Override
                        public void onCanceled(CallRet ret) {
                            executor = null;
                            runOnUiThread(() -> Toast.makeText(BianJi2Activity.this, "取消上传！", Toast.LENGTH_SHORT).show());
                            progressBar.setProgress(0);
                            dismissWaitDialog();
                        }
                    });
                    // join holds this worker until a terminal callback fires. An exception from
                    // the start or the join closes the wait dialog and shows a message.
                    executor.join();
                } catch (Exception e) {
                    // Failure UI is posted to the main-thread handler because this catch runs on
                    // the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissWaitDialog();
                            Toast.makeText(BianJi2Activity.this, "上传失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    //页面停止时，取消上传操作
    private void cancelUpload() {
        // executor is non-null only between putFileByHttp and a terminal callback, so a stop
        // during that window cancels the transfer.
        if (executor != null) {
            executor.cancel();
        }
    }

    /**
     * waitDialog stays null until a publish starts, so the check lets failure paths call this at
     * any time.
     */
    private void dismissWaitDialog() {
        if (waitDialog != null)
            waitDialog.cancel();
    }

    /**
     * Looks up the uploaded object by the name returned from init. Success or failure goes back to
     * mHandler so that releaseActivity or the dialog close runs on the main thread.
     */
    private void queryVideo() {
        List<String> vidList = new ArrayList<>();
        vidList.add(mObject);

        nosUpload.videoQuery(vidList, new NOSUploadHandler.VideoQueryCallback() {
            @Override
            public void onSuccess(List<QueryResItem> list) {
                Log.e(TAG, "shang list: " + list.toString());
                Message msg = Message.obtain(mHandler, HandleMsg.MSG_QUERYVIDEO_SUCCESS);
                msg.obj = list;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFail(int i, String s) {
                Log.e(TAG, "videoQuery fail: " + s);
                Message msg = Message.obtain(mHandler, HandleMsg.MSG_QUERYVIDEO_FAIL);
                msg.arg1 = i;
                msg.obj = s;
                mHandler.sendMessage(msg);
            }
        });
        Log.e("shangchuan,size:", vidList.size() + "");
    }

    /**
     * Sends the edit as an envelope with token, userid and platform, plus a data object holding
     * title, tags, remark, vid, video URL and thread id. Without a network it only closes the wait
     * dialog and shows no message.
     */
    public void releaseActivity() {
        String labels = "";
        String content1 = content.getText().toString();
        String titles = title.getText().toString();
        if (MyApplication.isNetworkAvailable(this)) {
            UserInfo userInfo = MyApplication.getUserInfo();
            String accToken = "";
            String userid = "";
            if (userInfo != null) {
                accToken = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }
            for (int i = 0; i < Constant.stringList.size(); i++) {
                labels += Constant.stringList.get(i) + ",";
            }
            // Drops the last comma from the joined tags, so ["a","b"] first becomes "a,b," and
            // then "a,b".
            labels = labels.substring(0, labels.length() - 1);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("Title", titles);
            map.put("Tag", labels);
            map.put("Remark", content1);
            map.put("Vid", Constant.vid);
            map.put("VideoUrl", Constant.wangyi);
            map.put("ThreadId", id);
            HashMap<String, Object> map1 = new HashMap<String, Object>();
            map1.put("token", accToken);
            map1.put("userid", userid);
            map1.put("platform", Constant.platform);
            map1.put("data", map);
            // JSONObject turns the nested HashMap into a nested JSON object under the "data" key.
            JSONObject jsonObject = new JSONObject(map1);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Constant.EditVideoUpdate, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                try {
                                    // Reads the status object: code "0" means saved and "1" means
                                    // the login expired, and both close the screen. Any other code
                                    // shows the server's desc and leaves the screen open for
                                    // another try.
                                    JSONObject jsonObject1 = response.getJSONObject("status");
                                    if (jsonObject1 != null) {
                                        String code = jsonObject1.get("code").toString();
                                        String desc = jsonObject1.get("desc").toString();
                                        if (code.equals("0")) {
                                            T.showShort(BianJi2Activity.this, "上传成功！");
                                            finish();
                                        } else if (code.equals("1")) {
                                            T.showShort(BianJi2Activity.this, "账户已失效，请重新登录！");
                                            finish();
                                        } else {
                                            T.showShort(BianJi2Activity.this, desc);
                                        }
                                    }
                                } catch (Exception e) {
                                } finally {
                                    // The finally block closes the wait dialog whether parsing
                                    // succeeds or throws.
                                    if (waitDialog != null)
                                        waitDialog.cancel();
                                }
                            } else {
                                if (waitDialog != null)
                                    waitDialog.cancel();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(BianJi2Activity.this, "亲，网络有点慢，请稍等！" + error.getMessage());
                    if (waitDialog != null)
                        waitDialog.cancel();
                }
            });
            // The tag lets onStop cancel this request if it is still queued or in flight.
            jsonRequest.setTag("releaseActivity");
            VolleySingleton.getVolleySingleton(BianJi2Activity.this).addToRequestQueue(jsonRequest);
        } else {
            dismissWaitDialog();
        }
    }

    /**
     * Leaving the screen cancels any running upload and any pending releaseActivity request, so
     * their callbacks do not act on a stopped screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        cancelUpload();
        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll("releaseActivity");
    }

    /**
     * Records which picker button was last tapped, "tupian" or "shipin", so
     * onRequestPermissionsResult opens the matching picker. Each click resets it to "".
     */
    private String dangqianCaoZuo;

    @Override
    public void onClick(View view) {
        String titles = title.getText().toString();
        String content1 = content.getText().toString();
        String laebles = "";
        dangqianCaoZuo = "";
        switch (view.getId()) {
            case R.id.tupian://点击图片
                dangqianCaoZuo = "tupian";
                List<String> permissionTupian = new ArrayList<>();
                permissionTupian.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionTupian.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissionDialog.show(getResources().getString(R.string.SavePermission));
                // A true result closes the dialog and opens the picker now. A false result leaves
                // the picker to onRequestPermissionsResult, which handles request code 1.
                if (!CheckPermission.requestPermissions(this, permissionTupian, 1)) {
                } else {
                    PermissionDialog.dimissDialog();
                    // Request code 909 marks an image pick in onActivityResult. The picker's
                    // maximum is the remaining phonoNums.
                    photoAndCamera(PictureMimeType.ofImage(), phonoNums, 909);
                }
                break;
            case R.id.shipin://点击视频
                dangqianCaoZuo = "shipin";
                List<String> permission = new ArrayList<>();
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissionDialog.show(getResources().getString(R.string.SavePermission));
                if (!CheckPermission.requestPermissions(this, permission, 1)) {
                } else {
                    PermissionDialog.dimissDialog();
                    // Video picks use PictureConfig.CHOOSE_REQUEST, which onActivityResult handles
                    // separately from the 909 image picks.
                    photoAndCamera(PictureMimeType.ofVideo(), videoNums, PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.huati://点击话题
                // Request code 1. A result code of 1 from this screen carries the new topic count
                // in the "yes" extra.
                Intent intent = new Intent(BianJi2Activity.this, HuaTi2Activity.class);
                intent.putExtra("huati", huatiString);
                startActivityForResult(intent, 1);
                break;
            case R.id.close://关闭
                // Resets the shared static state before closing, so the next screen to use
                // Constant starts empty.
                init();
                finish();
                break;
            case R.id.chogxin://重新编辑
                // The caption editor opens only when the shared list holds two or more items.
                if (Constant.shangChuanModelArrayList.size() >= 2) {
                    startActivity(new Intent(BianJi2Activity.this, ZiMu2Activity.class));
                } else {
                    T.showShort(BianJi2Activity.this, "请上传2张以上的图片");
                }
                break;
            case R.id.fabuorxia://下一步/发布
                if (isPhotos) {//图片
                    if (Validation.StrisNull(titles)) {
                        T.showShort(bianJiActivity, "标题不能为空！");
                    } else if (content1.length() > 240) {
                        T.showShort(bianJiActivity, "描述不能超过240个字！");
                    } else if (Constant.stringList.size() <= 0) {
                        T.showShort(bianJiActivity, "至少选择一个话题！");
                    } else if (Constant.shangChuanModelArrayList.size() <= 0) {
                        T.showShort(bianJiActivity, "至少选择一张图片！");
                    } else {
                        for (int j = 0; j < Constant.stringList.size(); j++) {
                            laebles += Constant.stringList.get(j) + ",";
                        }
                        // Joins the topics into a comma list and drops the last comma before they
                        // are sent to MainImg2Activity.
                        laebles = laebles.substring(0, laebles.length() - 1);
                        Intent intent2 = new Intent(BianJi2Activity.this, MainImg2Activity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("Title", titles);
                        bundle.putString("Tag", laebles);
                        bundle.putString("Remark", content1);
                        intent2.putExtras(bundle);
                        // Request code 999. If it returns result code 1000, onActivityResult
                        // resets the state and closes this screen.
                        startActivityForResult(intent2, 999);
                    }
                } else {//视频
                    if (Validation.StrisNull(titles)) {
                        T.showShort(bianJiActivity, "标题不能为空！");
                    } else if (content1.length() > 240) {
                        T.showShort(bianJiActivity, "描述不能超过240个字！");
                    } else if (Constant.stringList.size() <= 0) {
                        T.showShort(bianJiActivity, "至少选择一个话题！");
                    } else {
                        // With isUpdate set, publishing uploads mFile first and releaseActivity
                        // runs from mHandler after queryVideo. Otherwise releaseActivity runs at
                        // once with the existing vid and URL.
                        if(isUpdate){
                            if(videoNums == 0){
                                waitDialog = WaitDialog.showProgressDialog(this, "加载中...");
                                httpUpload();
                            }else{
                                T.showShort(bianJiActivity, "您还未选择您要修改的视频！");
                            }
                        }else {
                            waitDialog = WaitDialog.showProgressDialog(this, "加载中...");
                            releaseActivity();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Static, so it acts on the views and adapter from the latest onCreate, which must have run
     * first. It restores the counters and flags, shows all three buttons, switches to the
     * next-step icon, clears both shared lists and refreshes the list.
     */
    public static void init() {
        phonoNums = 20;
        videoNums = 1;
        isPhotos = false;
        is = true;
        shipin.setVisibility(View.VISIBLE);
        tupian.setVisibility(View.VISIBLE);
        chogxin.setVisibility(View.VISIBLE);
        fabuorxia.setImageResource(R.drawable.shangchuan_xiayibu);
        Constant.shangChuanModelArrayList.clear();
        Constant.stringList.clear();
        adapter.notifyDataSetChanged();
    }


    /**
     * Opens the PictureSelector gallery for the given media type and maximum count, with cropping,
     * compression and no camera entry. The result comes back to onActivityResult under
     * requestCode.
     */
    public void photoAndCamera(int type, int num, int requestCode) {
        PictureSelector.create(BianJi2Activity.this)
                .openGallery(type)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(num)
                .minSelectNum(0)
                .imageFormat(".png")
                .isCamera(false)
                .previewImage(true)
                .previewVideo(true)
                .enableCrop(true)// 是否裁剪
                .selectionMode(PictureConfig.MULTIPLE)// 多选or单选
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropCompressQuality(90)
                .synOrAsy(true)// 开启同步或异步方式压缩
                .freeStyleCropEnabled(true)
                .glideOverride(100, 200)// glide 加载宽高，越小图片列表越流畅
                .withAspectRatio(2, 3)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .openClickSound(false)// 是否开启点击声音
                .isGif(false)//不显示gif
                .videoQuality(0)
                .selectionMedia(null)// 是否传入已选图片
                .previewEggs(true)
                .recordVideoSecond(600)           //视频最大的拍摄时间  10分钟

                .forResult(requestCode);
    }

    //获取缩略图
    public static Bitmap getVideoThumb(String path) {
        // Returns a frame from the video at path. The retriever is released in finally even when
        // setDataSource throws, and errors from release are ignored.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Handles only request code 1 and checks only the first result. When granted, it opens the
     * picker the last tapped button asked for. When denied, it names the first requested
     * permission in the prompt, so a storage request shows the file-storage wording. An empty
     * grantResults array shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //requestCode标示请求的标示码
        Log.e("requestCode", "requestCode" + requestCode);
        switch (requestCode) {
            case 1:
                Log.d("2022","当前权限所需的个数"+ grantResults.length);
                String permissionName = "";
                PermissionDialog.dimissDialog();
                if (dangqianCaoZuo.equals("shipin")) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        photoAndCamera(PictureMimeType.ofVideo(), videoNums, PictureConfig.CHOOSE_REQUEST);
                    } else {
                        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                                permissionName = "相机权限";
                            } else if (permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                                permissionName = "音频权限";
                            } else if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                permissionName = "文件存储权限";
                            } else {
                                permissionName = "权限";
                            }
                            CheckPermission.showMissingPermissionDialog(this, "请开启" + permissionName);
                        }
                    }
                } else if (dangqianCaoZuo.equals("tupian")) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        photoAndCamera(PictureMimeType.ofImage(), phonoNums, 909);
                    } else if (grantResults.length > 0) {
                        if (permissions[0].equals(Manifest.permission.CAMERA)) {
                            permissionName = "相机权限";
                        } else if (permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                            permissionName = "音频权限";
                        } else if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            permissionName = "文件存储权限";
                        } else {
                            permissionName = "权限";
                        }
                        CheckPermission.showMissingPermissionDialog(this, "请开启" + permissionName);
                    }
                }
                break;
        }
    }

    /**
     * A null data intent is ignored. RESULT_OK handles picker results for video and images. Other
     * result codes carry the topic count from HuaTi2Activity or the finish signal from
     * MainImg2Activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST://选择视频
                        try {
                            // 视频选择结果回调
                            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                            // Only the first selected video is used. Its path becomes mFile,
                            // uploadInit starts at once, and then the trimming screen opens on the
                            // same path.
                            Log.e("***CHOOSE_REQUEST***", "" + selectList);
                            if (selectList.size() > 0) {
                                isPhotos = false;
                                String img_url = selectList.get(0).getPath();
                                mFile = new File(selectList.get(0).getPath());
                                Log.e("***REQUEST_CAMERA***", "" + img_url);
                                uploadInit();
                                VideoTrimmer2Activity.call((Activity) this, img_url);//视频裁剪
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 909:
                        try {
                            // 图片选择结果回调
                            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                            // isPhotos becomes true even when nothing was selected. Each selected
                            // item is added only if its compressed path is an image type.
                            isPhotos = true;
                            if (selectList.size() > 0) {

                                //压缩后
                                for (int i = 0; i < selectList.size(); i++) {
                                    String fileType1 = FileTypeUtil.getFileType(selectList.get(i).getCompressPath());
                                    String fileType2 = FileTypeUtil.getFileType(selectList.get(i).getPath());
                                    // When the compressed file is not an image but the original
                                    // is, a message asks the user to check the photo. Otherwise
                                    // the plain format message is shown.
                                    if (FileTypeUtil.isImgType(selectList.get(i).getCompressPath())) {
                                        ShangChuanModel shangChuanModel = new ShangChuanModel("", "file://" + selectList.get(i).getCompressPath(), "", selectList.get(i).getCompressPath(), "1");

                                        Constant.shangChuanModelArrayList.add(shangChuanModel);
                                    } else if (FileTypeUtil.isImgType(selectList.get(i).getPath())) {
                                        T.showShort(this, "只能上传jpg,png,gif,tif,bmp格式的图片!请检查您的照片！");
                                    } else {
                                        T.showShort(this, "只能上传jpg,png,gif,tif,bmp格式的图片!");
                                    }
                                }

                                // The remaining count is lowered by the whole list size, so 20
                                // with 3 items becomes 17.
                                phonoNums -= Constant.shangChuanModelArrayList.size();
                                adapter.notifyDataSetChanged();
                                fabuorxia.setImageResource(R.drawable.shangchuan_xiayibu);
                                chogxin.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {

                        }break;
                }
            } else {
                try {
                    // Result code 1 is taken as the topic screen's count, whatever the request
                    // code.
                    if (resultCode == 1) {
                        huatinums.setText(data.getStringExtra("yes"));
                    }else if(requestCode == 999 && resultCode == 1000){
                        init();
                        finish();
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * string转成bitmap
     */
    public static Bitmap stringToBitmap(String st) {
        //Base64解码后生成Bitmap
        Bitmap bitmap = null;
        // Decodes with Base64.DEFAULT. Malformed Base64 is caught and printed and gives null, and
        // bytes that are not an image also give null from decodeByteArray.
        try {
            byte[] input = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /***
     * bitmap转成string
     */
    public static String bitmapToString(Bitmap bitmap) {
        //将Bitmap转换成字符串
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT adds line
        // breaks to the encoded output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared list, URL and vid are cleared so the next screen does not pick them up.
        // Constant.stringList is cleared here as well as in init().
        Constant.shangChuanModelArrayList.clear();
        Constant.stringList.clear();
        Constant.wangyi = "";
        Constant.vid = "";
    }

    /**
     * The back key resets the shared state through init() and then finishes. All other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键：重置并关闭页面
                init();
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
