/*
 * Lets the user pick images or one video, fill in a title, remark and topics, and then either hand
 * the images to MainImgActivity or upload the video and post its details to the server. onCreate
 * configures the NOSUpload instance from the logged-in user. A video pick stores the file in mFile
 * and calls uploadInit, which fills mNosToken, mBucket and mObject. Tapping fabuorxia in video
 * mode runs httpUpload on a worker thread, then queryVideo fetches the vid, and mHandler moves
 * each result back to the main thread until releaseActivity sends the JSON request. The selected
 * items, topics, pick counts and mode flag live in static fields and Constant lists shared with
 * other screens, and init resets them.
 */
package com.selrevan.carsj.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.ShangChuanAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShangChuanModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.permissionutils.CheckPermission;
import com.selrevan.carsj.permissionutils.PermissionDialog;
import com.selrevan.carsj.ui.ProgressHUD;
import com.selrevan.carsj.ui.SpacesItemDecoration;
import com.selrevan.carsj.util.FileSizeUtil;
import com.selrevan.carsj.util.FileTypeUtil;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.iknow.android.features.trim.VideoTrimmerActivity;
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

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
 * 上传图片或者视频
 * */
public class ShangChuanActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Its maximum is set to 1000 in initView, so onProcess reports upload progress in thousandths
     * of the file.
     */
    private ProgressBar progressBar;
    /**
     * Set only by a video pick in onActivityResult; uploadInit and httpUpload both show a toast
     * and return while it is null.
     */
    public static File mFile;//待上传的视频文件

    /**
     * Built while the activity is constructed on the main thread, so the upload worker thread uses
     * it to run failure UI work there.
     */
    private Handler handler = new Handler();

    /**
     * Static so the static init method can refresh it after clearing
     * Constant.shangChuanModelArrayList.
     */
    public static ShangChuanAdapter adapter;
    private XRecyclerView xRecyclerView;

    /**
     * These views are static so init, which is static, can reset their visibility and image.
     */
    public static LinearLayout tupian;
    public static LinearLayout shipin;
    public static LinearLayout huati;
    public static TextView chogxin;


    public ProgressHUD mProgressHUD;


    public static ImageView close;


    public static ImageView fabuorxia;


    /**
     * Assigned in initView and used as the Context for the adapter, item decoration, progress HUD
     * and validation messages.
     */
    private static ShangChuanActivity shangChuanActivity;

    /**
     * Shows the "yes" string extra that comes back with result code 1.
     */
    private TextView huatinums;

    /**
     * Both views live in the header inflated in initView, so they are null until initView has run;
     * onClick and releaseActivity read their text.
     */
    private TextView title;
    private TextView content;


    /**
     * Used as maxSelectNum for the video picker; init and a server response put it back to 1.
     */
    public static int videoNums = 1;//可选视频数量

    /**
     * Counts the image picks still allowed. Each image pick lowers it by the number of items
     * added, and the value 20 means nothing has been added yet, which keeps shipin visible.
     */
    public static int phonoNums = 20;//判断是否选或者录制照片，默认20张

    /**
     * Chooses the branch fabuorxia takes: a video pick sets it false, and an image pick or init
     * sets it true.
     */
    public static boolean isPhotos = true;//判断目前是 图片 还是视频

    /**
     * Records which picker view asked for permissions, so onRequestPermissionsResult knows which
     * picker to open; onClick clears it on every tap.
     */
    private String dangqianCaoZuo;

    /**
     * Handles request code 1, the code onClick passes, and looks only at the first permission and
     * its result. If it was granted, the picker is opened with the same type, count and request
     * code that onClick would use. If it was refused, the first permission is mapped to a label
     * and the missing-permission dialog is shown. An empty result array shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("requestCode", "requestCode" + requestCode);
        if (requestCode == 1) {
            Log.d("2022", "当前权限所需的个数" + grantResults.length);
            // Closes the explanation dialog that onClick showed before asking, whatever the
            // outcome.
            PermissionDialog.dimissDialog();
            if (dangqianCaoZuo.equals("shipin")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoAndCamera(PictureMimeType.ofVideo(), videoNums, 188);
                } else {
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // Falls back to the generic label when the first permission is none of the
                        // listed ones.
                        String p = "权限";
                        if (permissions[0].equals(Manifest.permission.CAMERA)) {
                            p = "相机权限";
                        } else if (permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                            p = "音频权限";
                        } else if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            p = "文件存储权限";
                        }
                        CheckPermission.showMissingPermissionDialog(ShangChuanActivity.this, "请开启" + p);
                    }
                }
            } else if (dangqianCaoZuo.equals("tupian")) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoAndCamera(PictureMimeType.ofImage(), phonoNums, 909);
                } else if (grantResults.length > 0) {
                    String p = "权限";
                    if (permissions[0].equals(Manifest.permission.CAMERA)) {
                        p = "相机权限";
                    } else if (permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                        p = "音频权限";
                    } else if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        p = "文件存储权限";
                    }
                    CheckPermission.showMissingPermissionDialog(ShangChuanActivity.this, "请开启" + p);
                }
            }
        }
    }

    /**
     * The accelerator settings are loaded first and NOS is configured before the views exist. If
     * initNOS calls finish, the method still continues into initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shangchuan_layout);
        loadDefaultAcceleratorConf();
        initNOS();
        initView();
    }

    /**
     * Copies three UserInfo values into a NOSUpload.Config as appKey, accid and token. nosUpload
     * is assigned by a field initializer, so it is already set when onCreate calls this. With no
     * user, the method leaves the screen.
     */
    private void initNOS() {

        if (nosUpload != null) {

            UserInfo userinfo = MyApplication.getUserInfo();

            if (userinfo != null) {

                NOSUpload.Config config = new NOSUpload.Config();

                config.appKey = userinfo.getWorkGroupId();

                config.accid = userinfo.getQuestion();

                config.token = userinfo.getAnswerQuestion();

                nosUpload.setConfig(config);

            } else {

                T.showShort(ShangChuanActivity.this, "当前用户未登录请登录");

                // finish only schedules the close, so onCreate still goes on to build the views
                // after this.
                finish();

            }

        }

    }

    private void initView() {
        progressBar = this.findViewById(R.id.progress_upload);
        // 1000 steps give per-mille resolution; for example, 5,000,000 of 20,000,000 bytes maps to
        // 250.
        progressBar.setMax(1000);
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


        huatinums = findViewById(R.id.huatinums);
        // Must be set before the lines below use it as a Context.
        shangChuanActivity = this;

        xRecyclerView.setHasFixedSize(false);
        // A one-column vertical staggered grid, so items stack as a single list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);//1为1列
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setFocusableInTouchMode(false);
        xRecyclerView.setItemAnimator(null);
        SpacesItemDecoration decoration = new SpacesItemDecoration(shangChuanActivity, 8);
        xRecyclerView.addItemDecoration(decoration);
        // The adapter shows the shared Constant.shangChuanModelArrayList. Its callback writes the
        // text edited for an item back into that list's model at the given position, so
        // descriptions outlive the view.
        adapter = new ShangChuanAdapter(shangChuanActivity, Constant.shangChuanModelArrayList, new ShangChuanAdapter.ItemCallBack() {
            @Override
            public void callBack(int position, String conent) {
                Constant.shangChuanModelArrayList.get(position).setDesc(conent);
            }
        });
        // Stable ids let the RecyclerView keep each item's views matched to the same entry when
        // notifyDataSetChanged runs after picks or resets.
        adapter.setHasStableIds(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.setEmptyView(null);
        // Inflated with no parent and added as the list header; title and content are taken from
        // this view.
        View headingview = LayoutInflater.from(shangChuanActivity).inflate(R.layout.shangchuan_top_layout, null);
        title = headingview.findViewById(R.id.title);
        content = headingview.findViewById(R.id.content);
        xRecyclerView.addHeaderView(headingview);

    }


    /**
     * Runs during construction with this as the context, before onCreate calls initNOS.
     */
    private NOSUpload nosUpload = NOSUpload.getInstace(this);
    /**
     * Holds the running upload. Each finishing callback sets it back to null, so a non-null value
     * tells cancelUpload that an upload is still in progress.
     */
    private NOSUpload.UploadExecutor executor = null;


    private AcceleratorConfig acceleratorConf = new AcceleratorConfig();

    private void loadDefaultAcceleratorConf() {
        try {
            // The chunk size is 32 * 1024 = 32768 bytes, with two retries per chunk. The
            // connection and socket timeouts are 10000 and 30000 milliseconds.
            acceleratorConf.setChunkSize(32 * 1024);
            acceleratorConf.setChunkRetryCount(2);
            acceleratorConf.setConnectionTimeout(10000);
            acceleratorConf.setSoTimeout(30000);

            acceleratorConf.setLbsConnectionTimeout(10000);
            acceleratorConf.setLbsSoTimeout(10000);

            acceleratorConf.setRefreshInterval(7200L);

            acceleratorConf.setMonitorInterval(120000L);
            acceleratorConf.setMonitorThread(true);
        } catch (InvalidChunkSizeException e) {
            e.printStackTrace();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }
    }


    /**
     * The three values are filled by the uploadInit success callback. httpUpload, the
     * MSG_INIT_SUCCESS URL and queryVideo, which uses mObject, all read them.
     */
    private String mNosToken;
    private String mBucket;
    private String mObject;

    /**
     * The field is created on the main thread, so messages sent from NOS callback threads are
     * handled there. Returning false lets the Handler continue its normal dispatch.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandleMsg.MSG_INIT_SUCCESS:
                    // Joins the fixed host with the bucket and object, for example bucket "b" and
                    // object "o" give ".../b/o". releaseActivity later sends this as VideoUrl.
                    Constant.wangyi = "http://nos.netease.com/" + mBucket + "/" + mObject;
                    break;
                case HandleMsg.MSG_INIT_FAIL:

                    int code = msg.arg1;
                    String errmsg = (String) msg.obj;
                    // An init failure only closes the HUD, and the code and message are read but
                    // not shown.
                    dismissProgressHUD();
                    break;

                case HandleMsg.MSG_QUERYVIDEO_SUCCESS:

                    List<NOSUploadHandler.VideoQueryCallback.QueryResItem> items = (List<NOSUploadHandler.VideoQueryCallback.QueryResItem>) msg.obj;
                    // queryVideo asks about a single object id, and the first item's vid is kept
                    // for releaseActivity.
                    Constant.vid = items.get(0).vid;
                    // Runs on the main thread because this handler belongs to it, so
                    // releaseActivity can read the header views directly.
                    releaseActivity();
                    break;
                case HandleMsg.MSG_QUERYVIDEO_FAIL:

                    int errCode = msg.arg1;
                    String errMsg = (String) msg.obj;
                    dismissProgressHUD();
                    T.showShort(ShangChuanActivity.this, "上传失败！");
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * The message codes mHandler switches on, one success and one failure code for the init step
     * and for the video query.
     */
    private static class HandleMsg {

        public static final int MSG_INIT_SUCCESS = 0;

        public static final int MSG_INIT_FAIL = 1;

        public static final int MSG_QUERYVIDEO_SUCCESS = 2;

        public static final int MSG_QUERYVIDEO_FAIL = 3;

    }

    /**
     * Called as soon as a video is picked, before the user taps fabuorxia, so the token, bucket
     * and object are usually ready when httpUpload needs them. The file name is passed as the
     * first argument. When checkUser passes, the user's two post names are passed as well. The
     * numeric arguments are passed as they stand.
     */
    public void uploadInit() {

        if (mFile == null) {//选择文件
            Toast.makeText(this, "请先选择一个文件夹!", Toast.LENGTH_SHORT).show();
            return;
        }

        String ext = mFile.getName();

        String postTitle = "";
        String postContent = "";

        if (MyApplication.checkUser()) {
            UserInfo user = MyApplication.getUserInfo();
            postTitle = user.getPostName();
            postContent = user.getPostName2();

        }

        nosUpload.fileUploadInit2(ext, null, -1, 150101, postTitle, postContent, null, 71811, null, new NOSUploadHandler.UploadInitCallback() {
            @Override
            public void onSuccess(String nosToken, String bucketName, String objectName) {
                mNosToken = nosToken;
                mBucket = bucketName;
                mObject = objectName;

                // Both callbacks post to mHandler instead of touching the UI, because they may run
                // off the main thread.
                Message msg = Message.obtain(mHandler, HandleMsg.MSG_INIT_SUCCESS);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFail(int code, String errmsg) {
                Message msg = Message.obtain(mHandler, HandleMsg.MSG_INIT_FAIL);
                msg.arg1 = code;
                msg.obj = errmsg;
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
     * Runs the upload on a new thread, because executor.join blocks until the transfer ends. It
     * first looks up a saved upload context for the file. An empty value counts as none, which
     * starts a fresh upload instead of resuming one. Completion goes to queryVideo, and the other
     * paths reset the progress and close the HUD.
     */
    private void httpUpload() {
        if (mFile == null) {//视频内存路径，准备上传
            Toast.makeText(this, "请选择一个文件夹!", Toast.LENGTH_SHORT).show();
            return;
        }



        new Thread(new Runnable() {
            @Override
            public void run() {
                String newUploadContext = nosUpload.getUploadContext(mFile);
                // onSuccess stores "" as the context, and this check turns that back into null for
                // the next upload.
                String uploadContext = (newUploadContext == null || newUploadContext.equals("")) ? null : newUploadContext;

                try {
                    executor = nosUpload.putFileByHttp(mFile, uploadContext, mBucket, mObject, mNosToken, new NOSUploadHandler.UploadCallback()//视频上传
                    {
                        @Override
                        public void onUploadContextCreate(String key, String uploadContext) {
                            //设置当前的uploadContext，方便之后的上传继续使用同一个nos对象
                            nosUpload.setUploadContext(mFile, uploadContext);
                        }

                        @Override
                        public void onProcess(long current, long total) {
                            // The float cast avoids integer division. For example, current 3 of
                            // total 4 gives 0.75 × 1000 = 750.
                            int process = (int) (((float) current * 1) / total * progressBar.getMax());
                            progressBar.setProgress(process);
                        }

                        @Override
                        public void onSuccess(CallRet ret) {
                            executor = null;
                            //传成功后把上传过的uploadContext清掉
                            nosUpload.setUploadContext(mFile, "");
                            // Only HTTP 200 goes on to the vid query. Any other code just closes
                            // the HUD without a message.
                            if (ret.getHttpCode() == 200) {
                                queryVideo();
                            } else {
                                dismissProgressHUD();
                            }
                        }

                        @Override
                        public void onFailure(CallRet ret) {
                            executor = null;
                            // Toasts need the main thread, and these callbacks may not run there.
                            runOnUiThread(() -> Toast.makeText(ShangChuanActivity.this, "上传失败！", Toast.LENGTH_SHORT).show());
                            progressBar.setProgress(0);
                            dismissProgressHUD();
                        }

                        @Override
                        public void onCanceled(CallRet ret) {
                            executor = null;
                            runOnUiThread(() -> Toast.makeText(ShangChuanActivity.this, "取消上传！", Toast.LENGTH_SHORT).show());
                            progressBar.setProgress(0);
                            dismissProgressHUD();
                        }
                    });

                    // An exception from putFileByHttp or join reaches the catch below, which moves
                    // the HUD and toast work to the main thread through handler.
                    executor.join();
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressHUD();
                            Toast.makeText(ShangChuanActivity.this, "上传失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Does nothing when no upload is running; onStop calls it.
     */
    private void cancelUpload() {
        if (executor != null) {
            executor.cancel();
        }
    }

    /**
     * The HUD exists only after the video branch of onClick has created it, hence the null check.
     */
    private void dismissProgressHUD() {
        if (mProgressHUD != null) {
            mProgressHUD.cancel();
        }
    }

    /**
     * Looks up the uploaded object by mObject and forwards the result list or the error to
     * mHandler. A success there leads to releaseActivity. tag is copied into a local because the
     * callbacks capture it.
     */
    private void queryVideo() {

        String tag = TAG;

        List<String> ids = new ArrayList<String>();
        ids.add(mObject);
        nosUpload.videoQuery(ids, new NOSUploadHandler.VideoQueryCallback() {
            @Override
            public void onSuccess(List<QueryResItem> list) {
                Log.e(tag, "shang list: " + list.toString());
                Message msg = Message.obtain(mHandler, HandleMsg.MSG_QUERYVIDEO_SUCCESS);
                msg.obj = list;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFail(int code, String errmsg) {
                Log.e(tag, "videoQuery fail: " + errmsg);
                Message msg = Message.obtain(mHandler, HandleMsg.MSG_QUERYVIDEO_FAIL);
                msg.arg1 = code;
                msg.obj = errmsg;
                mHandler.sendMessage(msg);
            }
        });
        Log.e("shangchuan,size:", ids.size() + "");
    }

    String TAG = "hh";


    //视频上传完成后提交发布信息
    public void releaseActivity() {
        // Reads the header fields first. When the network check fails, it only closes the HUD and
        // sends nothing.
        String remark = content.getText().toString();
        String titles = title.getText().toString();
        if (MyApplication.isNetworkAvailable(this)) {


            String token = "";

            String userid = "";

            UserInfo userInfo = MyApplication.getUserInfo();

            if (userInfo != null) {
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }

            // Joins the topics with commas, and the trailing one is cut off below: ["a","b"]
            // becomes "a,b," and then "a,b". The cut needs at least one topic, which onClick's
            // video branch checks before uploading.
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < Constant.stringList.size(); i++) {
                stringBuffer.append(Constant.stringList.get(i) + ",");
            }

            String tracMode = stringBuffer.toString();

            // The body has token, userid and platform at the top level, plus a nested data object
            // holding Title, Tag, Remark, Vid and VideoUrl.
            Map<String, Object> map1 = new HashMap<>();
            Map<String, Object> paramsMap = new HashMap<>();

            paramsMap.put("Title", titles);

            paramsMap.put("Tag", tracMode.substring(0, tracMode.length() - 1));

            paramsMap.put("Remark", remark);

            paramsMap.put("Vid", Constant.vid);

            paramsMap.put("VideoUrl", Constant.wangyi);

            map1.put("token", token);
            map1.put("userid", userid);
            map1.put("platform", Constant.platform);
            map1.put("data", paramsMap);

            String TAG = "shangchuan TAG";

            Log.e(TAG, new JSONObject(map1).toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.SaveVideo, new JSONObject(map1),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e(TAG, response.toString());
                            if (response != null) {
                                try {

                                    JSONObject jsonObject = response.getJSONObject("status");
                                    if (jsonObject != null) {
                                        String code = jsonObject.get("code").toString();
                                        String desc = jsonObject.get("desc").toString();
                                        // The selected items are cleared and both counts reset for
                                        // any status code, before the branch. Codes "0" and "1"
                                        // then close the screen, and any other code shows desc and
                                        // stays.
                                        Constant.shangChuanModelArrayList.clear();
                                        phonoNums = 20;
                                        videoNums = 1;
                                        if (code.equals("0")) {
                                            T.showShort(ShangChuanActivity.this, "上传成功！审核成功后立刻显示！");
                                            finish();
                                        } else if (code.equals("1")) {
                                            T.showShort(ShangChuanActivity.this, "账户已失效，请重新登录！");
                                            finish();
                                        } else {
                                            T.showShort(ShangChuanActivity.this, desc);
                                        }
                                    }


                                } catch (Exception e) {
                                } catch (Throwable e) {
                                    // Closes the HUD before the error is rethrown. On the normal
                                    // path, the cancel after the block closes it.
                                    mProgressHUD.cancel();
                                    throw e;
                                }
                            }
                            mProgressHUD.cancel();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            T.showShort(ShangChuanActivity.this, "亲，网络有点慢，请稍等！" + error.getMessage());
                            mProgressHUD.cancel();
                        }
                    });
            // The tag lets onStop cancel this request through the shared queue.
            jsonObjectRequest.setTag("releaseActivity");
            VolleySingleton.getVolleySingleton(ShangChuanActivity.this).addToRequestQueue(jsonObjectRequest);


        } else {
            dismissProgressHUD();
        }

    }


    /**
     * Stops the NOS upload and drops any queued release request. This also happens when another
     * activity is shown over this one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        cancelUpload();

        RequestQueue requestQueue = VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue();

        requestQueue.cancelAll("releaseActivity");

    }

    @Override
    public void onClick(View view) {

        // Both texts are read up front for the fabuorxia checks, and dangqianCaoZuo is cleared so
        // only a picker tap sets it.
        String titles = title.getText().toString();

        String remark = content.getText().toString();

        String tracMode = "";

        dangqianCaoZuo = "";

        switch (view.getId()) {


            // The result comes back with result code 1 and updates huatinums in onActivityResult.
            case R.id.huati:
                //选择话题
                startActivityForResult(new Intent(this, HuaTiActivity.class), 1);

                break;
            case R.id.tupian:
                //照片
                dangqianCaoZuo = "tupian";
                // Asks for the two storage permissions after showing the explanation dialog. When
                // requestPermissions returns true, the picker opens right away. Otherwise
                // onRequestPermissionsResult opens it later.
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissionDialog.show(getResources().getString(R.string.SavePermission));
                if (CheckPermission.requestPermissions(ShangChuanActivity.this, permissionList, 1)) {
                    PermissionDialog.dimissDialog();
                    photoAndCamera(PictureMimeType.ofImage(), phonoNums, 909);
                }
                break;
            case R.id.shipin:
                dangqianCaoZuo = "shipin";
                //视频
                List<String> permissionLists = new ArrayList<>();
                permissionLists.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionLists.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissionDialog.show(getResources().getString(R.string.SavePermission));
                if (CheckPermission.requestPermissions(ShangChuanActivity.this, permissionLists, 1)) {
                    PermissionDialog.dimissDialog();
                    // Request code 188 opens the picker for videos, with videoNums as the maximum.
                    photoAndCamera(PictureMimeType.ofVideo(), videoNums, 188);
                }
                break;
            case R.id.fabuorxia:
                //发布或者下一步

                if (isPhotos) {
                    //针对图片的操作


                    if (Validation.StrisNull(titles)) {
                        T.showShort(shangChuanActivity, "标题不能为空！");
                        return;
                    }


                    // Counts String length, so a remark of 241 characters is rejected and one of
                    // 240 passes.
                    if (remark.length() > 240) {
                        T.showShort(shangChuanActivity, "描述不能超过240个字！");
                        return;
                    }


                    // At least one topic is required; the Tag substring below depends on this.
                    if (Constant.stringList.size() <= 0) {
                        T.showShort(shangChuanActivity, "至少选择一个话题！");
                        return;
                    }


                    if (Constant.shangChuanModelArrayList.size() <= 0) {
                        T.showShort(shangChuanActivity, "至少选择一张图片！");
                        return;
                    }


                    for (int i = 0; i < Constant.stringList.size(); i++) {
                        tracMode = tracMode + (Constant.stringList.get(i) + ",");
                    }
                    // Passes Title, Tag and Remark to MainImgActivity with request code 999. If it
                    // returns result code 1000, onActivityResult resets the state and closes this
                    // screen.
                    Intent intent = new Intent(this, MainImgActivity.class);

                    Bundle bundle = new Bundle();

                    bundle.putString("Title", titles);

                    bundle.putString("Tag", tracMode.substring(0, tracMode.length() - 1));

                    bundle.putString("Remark", remark);

                    intent.putExtras(bundle);

                    startActivityForResult(intent, 999);
                } else {
                    //针对视频的操作


                    if (Validation.StrisNull(titles)) {
                        T.showShort(shangChuanActivity, "标题不能为空！");
                        return;
                    }


                    if (remark.length() > 240) {
                        T.showShort(shangChuanActivity, "描述不能超过240个字！");
                        return;
                    }


                    if (Constant.stringList.size() <= 0) {
                        T.showShort(shangChuanActivity, "至少选择一个话题！");
                        return;
                    }
                    // The HUD is created just before the upload and closed by the upload, query or
                    // release callbacks.
                    mProgressHUD = ProgressHUD.show(shangChuanActivity, "上传中，请耐心等待！", true, true, null);

                    // Uses the token, bucket and object that uploadInit stored when the video was
                    // picked.
                    httpUpload();


                }
                break;
            case R.id.chogxin:
                //重新选择
                if (Constant.shangChuanModelArrayList.size() >= 2) {
                    //排序
                    Intent intent = new Intent(this, ZiMuActivity.class);
                    // Reached only when at least two items are selected; with fewer, the message
                    // below is shown instead.
                    startActivity(intent);
                } else {
                    T.showShort(this, "请上传2张以上的图片");
                }


                break;
            case R.id.close:
                // Clears the shared selections and counts before closing, so the next visit starts
                // empty.
                init();
                finish();
                break;

            default:

                break;

        }
    }

    /**
     * Puts the shared static state back to its starting values, shows the picker views again and
     * refreshes the adapter. It touches static views, so initView must have run first. The close
     * tap, the back key and result 1000 call it.
     */
    public static void init() {
        phonoNums = 20;
        videoNums = 1;
        isPhotos = true;

        shipin.setVisibility(View.VISIBLE);
        tupian.setVisibility(View.VISIBLE);
        chogxin.setVisibility(View.VISIBLE);
        fabuorxia.setImageResource(R.drawable.shangchuan_xiayibu);
        Constant.shangChuanModelArrayList.clear();
        Constant.stringList.clear();
        adapter.notifyDataSetChanged();
    }


    /**
     * Opens the PictureSelector gallery for the given media type, with maxSelectNum as the limit
     * and result as the request code. Compression and a 2:3 crop are on and the camera entry is
     * off. The selection comes back in onActivityResult.
     */
    public void photoAndCamera(int mimeType, int maxSelectNum, int result) {
        PictureSelector.create(this)
                .openGallery(mimeType)
                .maxSelectNum(maxSelectNum)
                //最小选择数量
                .minSelectNum(0)
                .imageFormat(".png")
                .isCamera(false)
                .previewImage(true)
                .previewVideo(true)
                .enableCrop(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .minimumCompressSize(100)
                .cropCompressQuality(90)
                .synOrAsy(true)
                .freeStyleCropEnabled(true)
                .glideOverride(100, 200)
                .withAspectRatio(2, 3)
                .hideBottomControls(true)
                .openClickSound(false)
                .isGif(false)//是否显示gif图片
                .videoQuality(0)//视频录制质量 1或0
                .selectionMedia(null)
                .previewEggs(true)
                .recordVideoSecond(600)
                .forResult(result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens without result data. RESULT_OK carries picker results, result code 1
        // comes from the topic screen, and 1000 with request 999 comes from MainImgActivity.
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 视频选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        Log.e("***CHOOSE_REQUEST***", selectList + "");
                        if (selectList.size() > 0) {
                            isPhotos = false;
                            String picPath = selectList.get(0).getPath();
                            mFile = new File(selectList.get(0).getPath());
                            Log.e("111***REQUEST_CAMERA***", "" + picPath);
                            uploadInit();

                            Log.e("222***REQUEST_CAMERA***", "" + picPath);
                            VideoTrimmerActivity.call((Activity) this, picPath);

                        }
                        break;
                    case 909:
                        //获取到压缩后的图
                        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                        isPhotos = true;
                        if (images.size() > 0) {
                            int sizeBefore = Constant.shangChuanModelArrayList.size();
                            for (int i = 0; i < images.size(); i++) {
                                String PathTu = images.get(i).getCompressPath();
                                String path1 = images.get(i).getPath();
                                FileTypeUtil.getFileType(PathTu);
                                FileTypeUtil.getFileType(path1);
                                boolean fileType = FileTypeUtil.isImgType(PathTu);
                                boolean isIMG = FileTypeUtil.isImgType(path1);
                                if (fileType) {
                                    String tuPic = "file://" + images.get(i).getCompressPath();

                                    // 获取文件的路径的大小
                                    long l = ShangChuanActivity.getFileSize(new File(images.get(i).getCompressPath()));
                                    Log.e("获取文件大小", "222尺寸:" + l);
                                    long fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(images.get(i).getCompressPath(), 3);
                                    Log.e("获取文件大小", "111尺寸:" + fileOrFilesSize);

                                    String compressPath = images.get(i).getCompressPath();
                                    String path = images.get(i).getPath();
                                    Log.e("获取文件大小", "compressPath:" + compressPath);
                                    Log.e("获取文件大小", "Path:" + path);

                                    ShangChuanModel shangChuanModel = new ShangChuanModel("", tuPic, "", compressPath);

                                    Constant.shangChuanModelArrayList.add(shangChuanModel);
                                    long fileOrFilesSize2 = FileSizeUtil.getFileOrFilesSize(compressPath, 3);
                                    Log.e("获取文件大小", "压缩后的尺寸大小:" + fileOrFilesSize2);
                                } else if (isIMG) {
                                    T.showShort(this, "只能上传jpg,png,gif,tif,bmp格式的图片!请检查您的照片！");
                                } else {
                                    T.showShort(this, "只能上传jpg,png,gif,tif,bmp格式的图片!");
                                }
                            }
                            // Only the images this pick added are subtracted from the remaining picks.
                            // For example, 20 with 3 images added leaves 17, which becomes the next
                            // maxSelectNum. If no image was added it stays as it was.
                            phonoNums = phonoNums - (Constant.shangChuanModelArrayList.size() - sizeBefore);
                            // 20 means no image has been added yet, so shipin stays available.
                            // After any image is added, for example 3 leaving 17, shipin is
                            // hidden.
                            if (phonoNums == 20) {
                                shipin.setVisibility(View.VISIBLE);
                            } else {
                                shipin.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            fabuorxia.setImageResource(R.drawable.shangchuan_xiayibu);
                            chogxin.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            } else if (resultCode == 1) {
                // Accepts result code 1 from any request.
                huatinums.setText(data.getStringExtra("yes"));
            } else if (resultCode == 1000 && requestCode == 999) {
                init();
                finish();

            }
        }
    }

    /**
     * 获取指定文件大小
     */
    public static long getFileSize(File file) {
        // Returns what FileInputStream.available reports for a new stream on the file, and 0 when
        // the file is missing or cannot be opened.
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            } catch (Exception e) {
                Log.e("获取文件大小", "文件失败!");
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            // The back key resets the shared state and closes the screen, returning false. Every
            // other key goes to the default handling.
            case KeyEvent.KEYCODE_BACK:

                init();
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

}
