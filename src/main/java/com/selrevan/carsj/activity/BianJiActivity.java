/*
 * Edits an existing post: onCreate reads the post id, title, remark and pipe-separated image,
 * description and tag strings from the intent extras, loads them into the shared lists, and shows
 * them in a recycler whose header holds the title and remark. Picking pictures appends to the
 * shared list and, on publish, hands the fields to MainImg2Activity. Picking a video sets mFile
 * and calls uploadInit, whose callback stores the token, bucket and object name. Publishing a
 * video then runs httpUpload, which needs those three values, on a worker thread; on success
 * queryVideo fetches the video id, and mHandler stores it and calls releaseActivity, which POSTs
 * the post to Constant.SaveVideo. The counters, mode flag and widgets are static so the static
 * init() can reset them, and that only works after onCreate has assigned them.
 */
package com.selrevan.carsj.activity;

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
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.BianJiAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShangChuanModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.ProgressHUD;
import com.selrevan.carsj.ui.SpacesItemDecoration;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Edit screen for an existing post. Its state lives in static fields and in the shared lists
 * Constant.shangChuanModelArrayList and Constant.stringList; init() resets it and onDestroy
 * clears the two lists.
 */
public class BianJiActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so the static init() can call notifyDataSetChanged after clearing the shared list.
     */
    public static BianJiAdapter adapter;
    private XRecyclerView xRecyclerView;
    /**
     * Static self-reference set in onCreate and used as the Context for the adapter, the item
     * decoration, the header inflation and the validation toasts.
     */
    private static BianJiActivity bianJiActivity;//图片

    //上传
    private ProgressBar progressBar;
    /**
     * Set only from the video pick result; uploadInit, httpUpload and the upload-context calls all
     * read it, and each of those calls toasts and returns when it is still null.
     */
    public static File mFile;//文件

    //普通上传
    private NOSUpload nosUpload = NOSUpload.getInstace(this);
    /**
     * Written on the worker thread by putFileByHttp and set back to null in each terminal upload
     * callback; cancelUpload reads it from onStop.
     */
    private NOSUpload.UploadExecutor executor = null;

    //网易云用到的信息
    private String mNosToken;
    /**
     * These values and mNosToken come from the uploadInit success callback. httpUpload passes them
     * to putFileByHttp, and mObject is also the single id that queryVideo looks up.
     */
    private String mBucket;
    private String mObject;

    /**
     * Remaining picture slots, passed as the picker's maximum. onCreate subtracts the images
     * already on the post, so a post with 5 images leaves 15. Each pick subtracts only the entries
     * it actually added.
     */
    public static int phonoNums = 20; //照片还可以选择的张数
    public static int videoNums = 1; //视频还可以选择的个数
    /**
     * Chooses the publish branch in onClick. A picture result sets it to true and a video result
     * sets it to false.
     */
    public static boolean isPhotos = true;//默认保存的是照片

    /**
     * These widgets are static so init() can change their visibility and the publish icon without
     * an instance.
     */
    public static LinearLayout huati, shipin, tupian;
    public static TextView chogxin; //重新选择
    public static ImageView close, fabuorxia;  //关闭和发布或下一步

    private TextView huatinums;
    /**
     * Both views live in the inflated header, not the activity layout, and onClick and
     * releaseActivity read them on publish.
     */
    TextView title, content;
    public ProgressHUD mProgressHUD;

    //导入时使用到的参数////////
    String id = "";
    /**
     * Raw pipe-separated tag string from the extras. It is passed unchanged to the topic screen so
     * that screen can show the current selection.
     */
    String huatiString = "";
    ///////////////////////

    String TAG = "hh";
    /**
     * Created on the main thread, so runnables posted from the upload worker's catch block run
     * there and can touch the HUD and toasts.
     */
    private Handler handler = new Handler();

    /**
     * Filled by loadDefaultAcceleratorConf during onCreate.
     */
    private AcceleratorConfig acceleratorConf = new AcceleratorConfig();


    /**
     * Rebuilds the post from the extras into the shared lists, configures the upload client from
     * the logged-in user, then wires the views. The recycler is bound directly to
     * Constant.shangChuanModelArrayList, so that list is the single source of the rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shangchuan_layout);
        // Every key read below is expected in the extras; the split calls assume TagList, ImgList
        // and DescList are present.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        String Title = bundle.getString("Title");
        String Remark = bundle.getString("Remark");
        String ImgList = bundle.getString("ImgList");
        String DescList = bundle.getString("DescList");
        String CoverIndex = bundle.getString("CoverIndex");
        String TagList = bundle.getString("TagList");
        huatiString = TagList;

        // split takes a regex and a bare | means alternation there, so the bar is escaped. For
        // example, "a|b|c" gives three elements, and an empty string gives one empty element.
        String[] tags = TagList.split("\\|");
        String[] imgs = ImgList.split("\\|");
        String[] descs = DescList.split("\\|");

        // Each image is paired with the description at the same index, so DescList must have at
        // least as many parts as ImgList. Entries loaded here get status "0"; pictures picked
        // later get "1".
        for (int a = 0; a < imgs.length; a++) {
            ShangChuanModel model = new ShangChuanModel("", imgs[a], descs[a], "", "0");
            // Appends to the shared list rather than replacing it, so init() or onDestroy must have
            // cleared it before this screen opens or old entries stay.
            Constant.shangChuanModelArrayList.add(model);
        }
        // Subtracts the loaded image count from whatever phonoNums currently holds, which is 20
        // only if init() has reset it since the last use.
        phonoNums = phonoNums - imgs.length;


        // Each tag, including an empty one from an empty TagList, goes into the shared topic list.
        // Its size is shown in huatinums and checked on publish.
        for (int b = 0; b < tags.length; b++) {

            Constant.stringList.add(tags[b]);
        }
        // Only the write permission is checked, but both storage permissions are requested
        // together with request code 1.
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, perms, 1);
        }
        // Fills the accelerator settings before the upload client is configured.
        loadDefaultAcceleratorConf();
        // With no user, finish() only schedules the close, so the rest of onCreate still runs and
        // the views are still set up.
        if (nosUpload != null) {
            NOSUpload.Config config = new NOSUpload.Config();
            UserInfo user = MyApplication.getUserInfo();
            if (user != null) {
                config.appKey = user.getWorkGroupId();
                config.accid = user.getQuestion();
                config.token = user.getAnswerQuestion();
                nosUpload.setConfig(config);
            } else {
                T.showShort(this, "当前用户未登录请登录");
                finish();
            }
        }
        progressBar = findViewById(R.id.progress_upload);
        // A maximum of 1000 gives per-mille resolution; onProcess scales the byte ratio to this
        // range.
        progressBar.setMax(1000);

        xRecyclerView = findViewById(R.id.xRecyclerView);
        tupian = findViewById(R.id.tupian);
        shipin = findViewById(R.id.shipin);
        huati = findViewById(R.id.huati);
        close = findViewById(R.id.close);
        fabuorxia = findViewById(R.id.fabuorxia);

        tupian.setOnClickListener(this);//上传照片
        shipin.setOnClickListener(this);//上传视频
        huati.setOnClickListener(this);//进入话题
        close.setOnClickListener(this);//关闭
        fabuorxia.setOnClickListener(this);//发布

        chogxin = findViewById(R.id.chogxin);//重新选择
        chogxin.setOnClickListener(this);
        huatinums = findViewById(R.id.huatinums);
        bianJiActivity = this;

        xRecyclerView.setHasFixedSize(false);
        // A staggered grid with a span count of 1 lays the rows out as a single vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//去除锯齿
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setItemAnimator(null);

        xRecyclerView.setFocusableInTouchMode(false);
        //去除item更新时闪烁
        xRecyclerView.setItemAnimator(null);
        SpacesItemDecoration decoration = new SpacesItemDecoration(bianJiActivity, 8);
        xRecyclerView.addItemDecoration(decoration);

        // The callback writes each edited description back into the model at that position, so the
        // text is kept in the shared list rather than only in the row view.
        adapter = new BianJiAdapter(bianJiActivity, Constant.shangChuanModelArrayList, new BianJiAdapter.ItemCallBack() {
            @Override
            public void callBack(int position, String s) {
                Constant.shangChuanModelArrayList.get(position).setDesc(s);
            }
        });

        // Stable ids let the recycler keep row views matched to items across notifyDataSetChanged
        // calls.
        adapter.setHasStableIds(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        //空白处占位
        xRecyclerView.setEmptyView(null);

        //标题
        final View inflate1;//加载头部
        // The header is inflated without a parent and added through XRecyclerView's header
        // support, so it scrolls with the rows.
        inflate1 = LayoutInflater.from(bianJiActivity).inflate(R.layout.shangchuan_top_layout, null);
        title = inflate1.findViewById(R.id.title);
        content = inflate1.findViewById(R.id.content);
        xRecyclerView.addHeaderView(inflate1);

        // The screen opens in picture mode with the video entry hidden; only init() makes it
        // visible again.
        tupian.setVisibility(View.VISIBLE);
        shipin.setVisibility(View.INVISIBLE);
        // Shows the number of topics loaded from TagList.
        huatinums.setText(Constant.stringList.size() + "");

        title.setText(Title);
        content.setText(Remark);

    }



    /**
     * Sets chunking, retry, timeout and monitoring values; for example, 32 * 1024 is a 32768-byte
     * chunk. If a setter throws, the remaining setters in the try block are skipped and the stack
     * trace is printed.
     */
    private void loadDefaultAcceleratorConf() {
        try {
            acceleratorConf.setChunkSize(32 * 1024);//设置分块长度
            acceleratorConf.setChunkRetryCount(2);//设置分块的重试上传次数
            acceleratorConf.setConnectionTimeout(10000);//设置http建链超时时间
            acceleratorConf.setSoTimeout(30000);//设置上传超时时间
            acceleratorConf.setLbsConnectionTimeout(10000);//设置lbs，获取上传的服务器超时时间
            acceleratorConf.setLbsSoTimeout(10000);//设置lbs，获取上传的服务器等待时间
            acceleratorConf.setRefreshInterval(7200L);//设置从lbs刷新上传的服务器时间间隔
            acceleratorConf.setMonitorInterval(120000L);//设置服务器检测测试包的轮询时间
            acceleratorConf.setMonitorThread(true);//设置是否开启监控测试包线程
        } catch (InvalidChunkSizeException e) {
            e.printStackTrace();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the upload client for a token, bucket and object name for mFile, attaching the user's
     * post name when a user is logged in and an empty string otherwise. The callbacks only post
     * messages, so mHandler handles the results on the main thread.
     */
    public void uploadInit() {
        if (mFile == null) {
            Toast.makeText(this, "请先选择一个文件夹!", Toast.LENGTH_SHORT).show();
        } else {
            String fileName = mFile.getName();

            String uinfo = "";
            if (MyApplication.checkUser()) {
                uinfo = MyApplication.getUserInfo().getPostName();
            }


            // The numeric arguments and the callback address are passed to the client as given.
            nosUpload.fileUploadInit2(fileName, null, -1, 150101,
                    "http://api.video-host.example/api/CheQuan/VideoBack/",
                    uinfo, null, 71811, null, new NOSUploadHandler.UploadInitCallback() {
                        @Override
                        public void onSuccess(String nosToken, String bucket, String objName) {
                            mNosToken = nosToken;
                            mBucket = bucket;
                            mObject = objName;
                            Message msg = Message.obtain(mHandler, HandleMsg.MSG_INIT_SUCCESS);
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            Message message = Message.obtain(mHandler, HandleMsg.MSG_INIT_FAIL);
                            message.arg1 = code;
                            message.obj = msg;
                            mHandler.sendMessage(message);
                        }
                    });
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Runs the upload on a new thread because executor.join() blocks until the upload ends. It
     * must follow a successful uploadInit, since it sends the bucket, object and token stored by
     * that callback.
     */
    private void httpUpload() {
        if (mFile == null) {
            Toast.makeText(this, "请选择一个文件夹!", Toast.LENGTH_SHORT).show();
        } else {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    String uploadContext = nosUpload.getUploadContext(mFile);
                    // A saved non-empty context lets the upload resume; a null or empty one
                    // becomes null, which starts a new upload.
                    if (uploadContext != null && !uploadContext.equals("")) {
                    } else {
                        uploadContext = null;
                    }
                    try {
                        executor = nosUpload.putFileByHttp(mFile, uploadContext, mBucket, mObject, mNosToken, new NOSUploadHandler.UploadCallback() {
                            @Override
                            public void onUploadContextCreate(String token, String context) {
                                // The context is stored per file, so a later call for the same
                                // file can pick up where this one stopped.
                                nosUpload.setUploadContext(mFile, context);
                            }

                            @Override
                            public void onProcess(final long current, final long max) {
                                // For example, 512 of 2048 bytes gives 0.25, and 0.25 times the
                                // maximum of 1000 sets the bar to 250.
                                float percent = (float) current * 1.0f / (float) max;
                                final int progress = (int) ((float) progressBar.getMax() * percent);
                                progressBar.setProgress(progress);
                            }

                            @Override
                            public void onSuccess(CallRet ret) {
                                executor = null;
                                // Clearing the saved context means the next upload of the same
                                // file starts from the beginning instead of resuming.
                                nosUpload.setUploadContext(mFile, "");
                                int code = ret.getHttpCode();
                                // The video id is queried only after an HTTP 200; any other code
                                // closes the wait dialog.
                                if (code == 200) {
                                    queryVideo();
                                } else {
                                    dismissProgressHUD();
                                }
                            }

                            @Override
                            public void onFailure(CallRet ret) {
                                executor = null;
                                // The callback is not known to run on the UI thread, so the toast
                                // is posted with runOnUiThread.
                                runOnUiThread(() -> Toast.makeText(BianJiActivity.this, "上传失败！", Toast.LENGTH_SHORT).show());
                                progressBar.setProgress(0);
                                dismissProgressHUD();
                            }

                            @Override
                            public void onCanceled(CallRet ret) {
                                executor = null;
                                runOnUiThread(() -> Toast.makeText(BianJiActivity.this, "取消上传！", Toast.LENGTH_SHORT).show());
                                progressBar.setProgress(0);
                                dismissProgressHUD();
                            }
                        });
                        // Keeps the worker thread alive until a terminal callback fires.
                        executor.join();
                    } catch (Exception e) {
                        // Any exception from starting or joining the upload closes the HUD and
                        // shows the failure toast on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressHUD();
                                Toast.makeText(BianJiActivity.this, "上传失败！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
            t.start();
        }
    }

    /**
     * Copies the field first, so a callback that sets it to null between the check and the call
     * has no effect here.
     */
    private void cancelUpload() {
        NOSUpload.UploadExecutor executor = this.executor;
        if (executor != null) {
            executor.cancel();
        }
    }

    /**
     * The HUD is created only on video publish, so it may still be null.
     */
    private void dismissProgressHUD() {
        if (mProgressHUD != null) {
            mProgressHUD.cancel();
        }
    }

    /**
     * Looks up the uploaded object by name, and mHandler turns the result into Constant.vid.
     */
    private void queryVideo() {
        List<String> vids = new ArrayList<String>();
        vids.add(mObject);
        nosUpload.videoQuery(vids, new NOSUploadHandler.VideoQueryCallback() {
            @Override
            public void onSuccess(List<NOSUploadHandler.VideoQueryCallback.QueryResItem> items) {
                Message msg = Message.obtain(mHandler, HandleMsg.MSG_QUERYVIDEO_SUCCESS);
                msg.obj = items;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                Message message = Message.obtain(mHandler, HandleMsg.MSG_QUERYVIDEO_FAIL);
                message.arg1 = code;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Builds a JSON body {token, userid, platform, data{Title, Tag, Remark, Vid, VideoUrl}} and
     * queues it with Volley. Vid and VideoUrl come from Constant, which mHandler fills after the
     * upload. It runs only when the network is available; otherwise it just closes the HUD.
     */
    public void releaseActivity() {
        String content1 = content.getText().toString();
        String title1 = title.getText().toString();
        if (MyApplication.isNetworkAvailable(this)) {
            String token = "";
            String userid = "";
            UserInfo user = MyApplication.getUserInfo();
            // Without a user, token and userid are sent as empty strings.
            if (user != null) {
                token = user.getAccToken();
                userid = user.getUserId();
            }

            // Topics are joined with a trailing comma that is then cut off, so ["a","b"] becomes
            // "a,b," and then "a,b".
            String kz = "";
            for (int i = 0; i < Constant.stringList.size(); i++) {
                kz += Constant.stringList.get(i) + ",";
            }

            Map<String, Object> params = new HashMap<>();
            params.put("Title", title1);
            params.put("Tag", kz.substring(0, kz.length() - 1));
            params.put("Remark", content1);
            params.put("Vid", Constant.vid);
            params.put("VideoUrl", Constant.wangyi);

            Map<String, Object> kk = new HashMap<>();
            kk.put("token", token);
            kk.put("userid", userid);
            kk.put("platform", Constant.platform);
            kk.put("data", params);

            JSONObject jsonObject = new JSONObject(kk);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.SaveVideo, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // process response data.
                    try {
                        // Status code "0" means saved and "1" means the account has expired; both
                        // close the screen. Any other code shows the server's desc. The finally
                        // block closes the HUD in every case, including a parse failure.
                        if (response != null) {
                            JSONObject status = response.getJSONObject("status");
                            if (status != null) {
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();

                                if (code.equals("0")) {
                                    T.showShort(BianJiActivity.this, "上传成功！");
                                    finish();
                                } else if (code.equals("1")) {
                                    T.showShort(BianJiActivity.this, "账户已失效，请重新登录！");
                                    finish();
                                } else {
                                    T.showShort(BianJiActivity.this, desc);
                                }
                            }
                        }
                    } catch (Exception e) {

                    } finally {
                        mProgressHUD.cancel();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // process response error.
                    T.showShort(BianJiActivity.this, "亲，网络有点慢，请稍等！" + error.getMessage());
                    mProgressHUD.cancel();
                }
            });

            // The tag lets onStop cancel this request with cancelAll.
            jsonObjectRequest.setTag("releaseActivity");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonObjectRequest);

        } else {
            dismissProgressHUD();
        }
    }

    /**
     * Leaving the foreground cancels any running upload and any pending save request, so each has
     * to be started again from publish.
     */
    @Override
    protected void onStop() {
        super.onStop();
        cancelUpload();

        String TAG = "releaseActivity";
        RequestQueue re = VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue();
        re.cancelAll(TAG);
    }

    @Override
    public void onClick(View v) {
        String title1 = title.getText().toString();
        String content1 = content.getText().toString();
        switch (v.getId()) {
            case R.id.tupian: //添加图片
                // The request code passed here decides which branch onActivityResult takes.
                photoAndCamera(PictureMimeType.ofImage(), phonoNums, CHOOSE_REQUEST);
                break;
            case R.id.shipin: //添加视频
                photoAndCamera(PictureMimeType.ofVideo(), videoNums, REQUEST_CAMERA);
                break;
            case R.id.huati: //话题
                Intent intent = new Intent(BianJiActivity.this, HuaTi2Activity.class);
                intent.putExtra("huati", huatiString);
                // The topic screen is started with request code 1. A result code of 1 with a "yes"
                // extra updates the topic count.
                startActivityForResult(intent, 1);
                break;
            case R.id.chogxin: //重新选择
                // Subtitle editing needs at least two entries in the shared list.
                if (Constant.shangChuanModelArrayList.size() >= 2) {
                    Intent intent2 = new Intent(BianJiActivity.this, ZiMu2Activity.class);
                    startActivity(intent2);
                } else {
                    T.showShort(BianJiActivity.this, "请上传2张以上的图片");
                }

                break;
            case R.id.close: //关闭
                // The shared lists and static counters are reset before closing, so the next
                // screen starts empty.
                BianJiActivity.this.init();
                BianJiActivity.this.finish();
                break;
            case R.id.fabuorxia: //发布
                // The picture branch validates the fields and passes id, title, joined tags and
                // remark to MainImg2Activity with request code 999. A result code of 1000 for that
                // request resets the state and closes this screen.
                if (isPhotos) {
                    if (Validation.StrisNull(title1)) {
                        T.showShort(bianJiActivity, "标题不能为空！");
                        return;
                    }
                    // The 240 limit counts String length, that is, UTF-16 code units.
                    if (content1.length() > 240) {
                        T.showShort(bianJiActivity, "描述不能超过240个字！");
                        return;
                    }
                    if (Constant.stringList.size() <= 0) {
                        T.showShort(bianJiActivity, "至少选择一个话题！");
                        return;
                    }
                    if (Constant.shangChuanModelArrayList.size() <= 0) {
                        T.showShort(bianJiActivity, "至少选择一张图片！");
                        return;

                    }
                    String z = "";
                    for (int i = 0; i < Constant.stringList.size(); i++) {
                        z += Constant.stringList.get(i) + ",";
                    }
                    //图片===========================================
                    Intent intent2 = new Intent(BianJiActivity.this, MainImg2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("Title", title1);
                    bundle.putString("Tag", z.substring(0, z.length() - 1));
                    bundle.putString("Remark", content1);
                    intent2.putExtras(bundle);
                    startActivityForResult(intent2, 999);
                } else if (!isPhotos) {
                    // The video branch runs the same checks except the picture count, then shows
                    // the HUD and starts the upload chain.
                    if (Validation.StrisNull(title1)) {
                        T.showShort(bianJiActivity, "标题不能为空！");
                        return;
                    }
                    if (content1.length() > 240) {
                        T.showShort(bianJiActivity, "描述不能超过240个字！");
                        return;
                    }
                    if (Constant.stringList.size() <= 0) {
                        T.showShort(bianJiActivity, "至少选择一个话题！");
                        return;
                    }
                    // The HUD is dismissed by releaseActivity's response handlers or when the
                    // upload fails.
                    mProgressHUD = ProgressHUD.show(bianJiActivity, "上传中，请耐心等待！", true, true, null);
                    httpUpload();//上传视频

                }
                break;
        }
    }

    /**
     * Restores the initial counts and picture mode, shows every entry widget, clears both shared
     * lists and refreshes the adapter. It relies on the static views and adapter that onCreate
     * assigns.
     */
    public static void init() {
        phonoNums = 20; //照片还可以选择的张数
        videoNums = 1; //视频还可以选择的个数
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
     * Message codes that the upload client callbacks send to mHandler.
     */
    private static class HandleMsg {
        public static final int MSG_INIT_SUCCESS = 0;
        public static final int MSG_INIT_FAIL = 1;
        public static final int MSG_QUERYVIDEO_SUCCESS = 2;
        public static final int MSG_QUERYVIDEO_FAIL = 3;

    }


    /**
     * Built at field initialization on the main thread, so its callback runs there. On init
     * success it stores the public video address, built from the fixed host prefix, bucket and
     * object joined with slashes, in Constant.wangyi. On query success it stores the first item's
     * vid and calls releaseActivity. Both failure codes close the HUD.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandleMsg.MSG_INIT_SUCCESS:
                    Constant.wangyi = "http://nos.netease.com/" + mBucket + "/"
                            + mObject;

                    break;
                case HandleMsg.MSG_INIT_FAIL:
                    int code = msg.arg1;
                    String message = (String) msg.obj;
                    dismissProgressHUD();
                    break;
                case HandleMsg.MSG_QUERYVIDEO_SUCCESS:
                    List<NOSUploadHandler.VideoQueryCallback.QueryResItem> items =
                            (List<NOSUploadHandler.VideoQueryCallback.QueryResItem>) msg.obj;
                    // Only one id was queried, so only the first result is used.
                    Constant.vid = items.get(0).vid;
                    releaseActivity();
                    break;
                case HandleMsg.MSG_QUERYVIDEO_FAIL:
                    int code2 = msg.arg1;
                    String message2 = (String) msg.obj;
                    dismissProgressHUD();
                    break;
            }
            return false;
        }
    });

    /**
     * 图片视频
     */

    private static final int REQUEST_CAMERA = 188; //视频
    /**
     * The picker returns its result to onActivityResult under these request codes.
     */
    private static final int CHOOSE_REQUEST = 909; //照片

    /**
     * Opens the gallery for the given media type with up to maxSelectNum items and cropping and
     * compression enabled, and delivers the selection under req.
     */
    public void photoAndCamera(int media, int maxSelectNum, int req) {
        PictureSelector.create(BianJiActivity.this)
                .openGallery(media)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isCamera(false)// 是否显示拍照按钮
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enableCrop(true)// 是否裁剪
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropCompressQuality(90)
                .synOrAsy(true)// 同步true或异步false 压缩
                .freeStyleCropEnabled(true)
                .glideOverride(100, 200).withAspectRatio(2, 3)
                .hideBottomControls(true).openClickSound(false)//是否开启点击声音
                .isGif(false)// 是否显示gif图片
                .videoQuality(0)// 视频录制质量 0 or 1
                .selectionMedia(null)
                .previewEggs(true)
                .recordVideoSecond(600) //10分钟
                .forResult(req);//结果回调onActivityResult code

    }

    /**
     * A null data intent is ignored entirely. RESULT_OK results are handled by request code; other
     * result codes are the custom values 1 from the topic screen and 1000 from the picture publish
     * screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            if (resultCode == RESULT_OK) {
                if (requestCode == CHOOSE_REQUEST) {
                    try {
                        // 图片选择结果回调--Selector
                        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                        // 结果回调
                        isPhotos = true;
                        if (result.size() > 0) {
                            // Used to subtract only the accepted entries. For example, with 3
                            // rows, 4 picks and 1 rejected, the list grows to 6, so phonoNums
                            // drops by 3.
                            int sizeBefore = Constant.shangChuanModelArrayList.size();
                            for (int j = 0; j < result.size(); j++) {
                                // Only the compressed path's type decides whether a pick is
                                // accepted; the original path's type just chooses which rejection
                                // message is shown.
                                String fileTypeUtil = result.get(j).getCompressPath();
                                String fileTypeUtil2 = result.get(j).getPath();
                                String fileType = FileTypeUtil.getFileType(fileTypeUtil);
                                String fileType2 = FileTypeUtil.getFileType(fileTypeUtil2);
                                boolean imgType = FileTypeUtil.isImgType(fileTypeUtil);
                                boolean isImgType = FileTypeUtil.isImgType(fileTypeUtil2);
                                if (imgType) {
                                    ShangChuanModel model = new ShangChuanModel("",
                                            "file://" + result.get(j).getCompressPath(), "",
                                            result.get(j).getCompressPath(), "1");
                                    Constant.shangChuanModelArrayList.add(model);
                                } else {
                                    if (isImgType) {
                                        T.showShort(this, "只能上传jpg,png,gif,tif,bmp格式的图片!请检查您的照片！");
                                    } else {
                                        T.showShort(this, "只能上传jpg,png,gif,tif,bmp格式的图片!");
                                    }

                                }

                            }
                            // 只减去本次新加入的图片数
                            phonoNums = phonoNums - (Constant.shangChuanModelArrayList.size() - sizeBefore);
                            adapter.notifyDataSetChanged();

                            //下一步
                            fabuorxia.setImageResource(R.drawable.shangchuan_xiayibu);
                            chogxin.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                } else if (requestCode == REQUEST_CAMERA) {
                    try {
                        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                        Log.e("***CHOOSE_REQUEST***", result + "");
                        // Only the first selected video is used.
                        if (result.size() > 0) {
                            isPhotos = false;
                            String path = result.get(0).getPath();
                            mFile = new File(result.get(0).getPath());
                            Log.e("***REQUEST_CAMERA***", path + "");
                            // Requests the upload token right after the pick, so the bucket and
                            // object are ready before publish runs httpUpload.
                            uploadInit();

                            //视频微调
                            VideoTrimmerActivity.call((Activity) this, path);

                        }
                    } catch (Exception e) {
                    }
                }
            } else {
                try {
                    // A result code of 1 comes from the topic screen, and its "yes" extra is the
                    // new topic count text.
                    if (resultCode == 1) {
                        String yesString = data.getStringExtra("yes");
                        huatinums.setText(yesString);
                    } else if (resultCode == 1000) {
                        if (requestCode == 999) {
                            BianJiActivity.this.init();
                            BianJiActivity.this.finish();
                        }
                    }
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Returns a frame chosen by MediaMetadataRetriever's default. The retriever is released in
     * finally even if setDataSource throws, and errors from release are ignored.
     */
    public static Bitmap getVideoThumb(String path) {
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

    //Base64跟Bitmap的相互转化（字符串流转换为Bitmap对象）
    public static Bitmap stringToBitmap(String string) {
        // Stays null if decoding fails, and BitmapFactory also returns null for bytes it cannot
        // decode.
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // 将bitmap转为base64  
    public static String bitmapToString(Bitmap bitmap) {
        // The quality argument is ignored for PNG, which is lossless; Base64.DEFAULT adds line
        // breaks, which stringToBitmap's DEFAULT decode accepts.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * The back key resets the shared state and closes the screen without calling super; every
     * other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        BianJiActivity.this.init();
        BianJiActivity.this.finish();
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared lists are cleared so the next screen does not pick up these topics and
        // pictures.
        Constant.shangChuanModelArrayList.clear();
        Constant.stringList.clear();
    }

}
