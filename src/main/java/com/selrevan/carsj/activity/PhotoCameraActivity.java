/*
 * Sends a video to the server in three steps. First it takes a video path, either from the launch
 * intent or from the picker or camera result, and shows the video's first frame. It then asks the
 * NOS upload SDK for a bucket, object and token (uploadInit), and uploads the file on a background
 * thread when the user taps publish. Finally it queries the video's vid and posts the title,
 * description, vid and URL with Volley (releaseActivity). SDK callbacks reach the main thread only
 * through mHandler, and results pass between steps in the m* fields and the static Constant
 * fields.
 */
package com.selrevan.carsj.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.ProgressHUD;
import com.selrevan.carsj.util.FileUtil;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.netease.cloud.nos.android.core.CallRet;
import com.netease.cloud.nos.android.exception.InvalidChunkSizeException;
import com.netease.cloud.nos.android.exception.InvalidParameterException;
import com.netease.vcloudnosupload.AcceleratorConfig;
import com.netease.vcloudnosupload.NOSUpload;
import com.netease.vcloudnosupload.NOSUploadHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PhotoCameraActivity extends BaseActivity {

    /**
     * Starts with the values from loadDefaultAcceleratorConf; each entry point then overwrites the
     * connection timeout, chunk size, refresh interval and both retry counts before doing its
     * work.
     */
    private AcceleratorConfig acceleratorConf = new AcceleratorConfig();
    private static final int IMAGE = 300;
    private EditText videoTitle;
    private EditText videoContent;
    static  File file;
    ImageView imageView;
    private ProgressBar progressBar;
    private Button btn_StartVideoCamera;
    /**
     * Created while the activity is being constructed on the main thread, so messages posted from
     * SDK callback threads are handled on the main thread. Returning false leaves each message
     * unconsumed, which is harmless because the Handler's own handleMessage is not overridden.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandleMsg.MSG_INIT_FAIL:
                    int errorCode = msg.arg1;
                    String errorMsg = (String) msg.obj;
                    break;

                case HandleMsg.MSG_INIT_SUCCESS:
                    Constant.wangyi = "http://nos.netease.com/"+mBucket+"/"+mObject;
                    break;
                // Reads only the first query result, so the list is expected to hold at least one
                // item. Its vid feeds the release request, which is the last step of the chain.
                case HandleMsg.MSG_QUERYVIDEO_SUCCESS:
                    List<NOSUploadHandler.VideoQueryCallback.QueryResItem> list = (List<NOSUploadHandler.VideoQueryCallback.QueryResItem>) msg.obj;
                    Constant.vid = list.get(0).vid;
                    releaseActivity();
                    break;
                // The error code and message are read but not shown; the user sees only a generic
                // failure toast, and the HUD opened in onClick is dismissed.
                case HandleMsg.MSG_QUERYVIDEO_FAIL:
                    int queryErrorCode = msg.arg1;
                    String queryErrorMsg = (String) msg.obj;
                    mProgressHUD.cancel();
                    T.showShort(PhotoCameraActivity.this, "上传失败！");
                    break;

            }
            return false;
        }
    });

    /**
     * Message codes shared by the SDK callbacks and mHandler; init results use 0 and 1, video
     * query results use 2 and 3.
     */
    private static class HandleMsg {
        public static final int MSG_INIT_FAIL = 1;
        public static final int MSG_INIT_SUCCESS = 0;

        public static final int MSG_QUERYVIDEO_FAIL = 3;
        public static final int MSG_QUERYVIDEO_SUCCESS = 2;
    }

    String name = "1";
    String TAG = "photoCameraActivity";

    /**
     * Reads "name" and "path" from the intent. A missing path opens the picker or the camera; a
     * given path is loaded straight away and starts the upload init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.releaselayout);
        setTitle(getResources().getString(R.string.sendVideo));
        showBackwardView(R.string.notext, true);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String bendi = intent.getStringExtra("path");
        // Permission is only requested here. The code goes on without waiting for the result, so
        // the file checks below may run before the user answers.
        String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (ActivityCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }
        loadDefaultAcceleratorConf();
        // The SDK credentials come from the logged-in user's fields. With no user, the screen
        // finishes, although the rest of onCreate still runs in this call.
        if (nosUpload != null) {
            UserInfo info = MyApplication.getUserInfo();
            if (info != null) {
                NOSUpload.Config config = new NOSUpload.Config();
                config.appKey = info.getWorkGroupId();
                config.accid = info.getQuestion();
                config.token = info.getAnswerQuestion();
                nosUpload.setConfig(config);
            } else {
                T.showShort(PhotoCameraActivity.this, "当前用户未登录请登录");
                finish();
            }
        }
        btn_StartVideoCamera = findViewById(R.id.button);//选择文件夹
        btn_StartVideoCamera.setOnClickListener(this);
        progressBar = findViewById(R.id.progress_upload);
        progressBar.setMax(1000);
        videoTitle = findViewById(R.id.videoTitle);//视频标题
        videoContent = findViewById(R.id.videoContent);//视频描述
        imageView = findViewById(R.id.imageViewVideo);
        // Shows whatever frame is left in the static Constant.bitmap until a new frame is
        // extracted below.
        imageView.setImageBitmap(Constant.bitmap);
        //SDCard需要权限 权限为android.permission.WRITE_EXTERNAL_STORAGE
        String status = Environment.getExternalStorageState();
        if (bendi == null) {
            // No video handed in: 选择 ("2") opens the system's video picker, 拍摄 the camera; onActivityResult reads it.
            startActivityForResult(name.equals("2") ? new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                    : new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 200);
        } else if(name.equals("2")){
            try {
                // 30 * 1000 = 30000 for the timeout and 4 * 1024 = 4096 for the chunk size. The
                // same five settings are repeated in onClick and onActivityResult.
                acceleratorConf.setConnectionTimeout(Integer.parseInt("30")*1000);
                acceleratorConf.setChunkSize(Integer.parseInt("4")*1024);
                acceleratorConf.setRefreshInterval(Integer.parseInt("1")*1000);
                acceleratorConf.setChunkRetryCount(Integer.parseInt("1"));
                acceleratorConf.setQueryRetryCount(Integer.parseInt("1"));
                Constant.bendi = bendi;
                mFile = new File(Constant.bendi);
                L.e(TAG, "Constant.bendi:" + Constant.bendi);
                // Only an existing file gets a thumbnail and an upload init. Otherwise mFile still
                // points at the missing path and only a toast is shown.
                if (new File(Constant.bendi).exists()) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(Constant.bendi);
                    Constant.bitmap = retriever.getFrameAtTime();
                    retriever.release();
                    imageView.setImageBitmap(Constant.bitmap);
                    uploadInit();
                } else {
                    T.showShort(PhotoCameraActivity.this, "本地视频没有找到");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (InvalidChunkSizeException e) {
                e.printStackTrace();
            } catch (InvalidParameterException e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }else {
            // In this branch the external storage must be mounted before the path is used; the
            // name "2" branch above skips that check.
            if ("mounted".equals(status)) {
                try {
                    acceleratorConf.setConnectionTimeout(Integer.parseInt("30")*1000);
                    acceleratorConf.setChunkSize(Integer.parseInt("4")*1024);
                    acceleratorConf.setRefreshInterval(Integer.parseInt("1")*1000);
                    acceleratorConf.setChunkRetryCount(Integer.parseInt("1"));
                    acceleratorConf.setQueryRetryCount(Integer.parseInt("1"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (InvalidChunkSizeException e) {
                    e.printStackTrace();
                } catch (InvalidParameterException e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Constant.bendi = bendi;
                    mFile = new File(Constant.bendi);
                    if (new File(Constant.bendi).exists()) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(Constant.bendi);
                        L.e(TAG, "Constant.bendi:" + Constant.bendi);
                        Constant.bitmap = retriever.getFrameAtTime();
                        retriever.release();
                        imageView.setImageBitmap(Constant.bitmap);
                        uploadInit();
                    } else {
                        T.showShort(PhotoCameraActivity.this, "本地视频没有找到");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(PhotoCameraActivity.this, "请检查内存卡", Toast.LENGTH_SHORT).show();
            }
        }
        // The counter shows 50 minus the typed length, e.g. 12 characters give 38. Past 50 it goes
        // negative, e.g. 55 gives -5, and onClick then rejects the text.
        final TextView leftNum = findViewById(R.id.leftNum);
        videoContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                leftNum.setText("剩余字数：" + (50 - s.length()));
            }
        });
    }

    /**
     * Reapplies the accelerator settings on every click before handling the button.
     */
    @Override
    public void onClick(View v) {
        try {
            acceleratorConf.setConnectionTimeout(Integer.parseInt("30")*1000);
            acceleratorConf.setChunkSize(Integer.parseInt("4")*1024);
            acceleratorConf.setRefreshInterval(Integer.parseInt("1")*1000);
            acceleratorConf.setChunkRetryCount(Integer.parseInt("1"));
            acceleratorConf.setQueryRetryCount(Integer.parseInt("1"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (InvalidChunkSizeException e) {
            e.printStackTrace();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Publishing calls httpUpload, which needs the bucket, object and token stored by
        // uploadInit's success callback, so the init must have finished before the user taps.
        switch (v.getId()) {
            case R.id.button://选择文件夹发布
                String title = videoTitle.getText().toString();
                String content = videoContent.getText().toString();
                // Checks run in order: an empty title wins over a description that is too long,
                // and only valid input shows the HUD.
                if (Validation.StrisNull(title)) {
                    T.showShort(PhotoCameraActivity.this, "视频标题不能为空！");
                } else if (content.length() > 50) {
                    T.showShort(PhotoCameraActivity.this, "描述不能超过50个字！");
                } else {
                    // The HUD is dismissed when the upload or the vid query fails, or in the
                    // release request's response or error listener.
                    mProgressHUD = ProgressHUD.show(this, "上传中，请耐心等待！", true, true, null);
                    httpUpload();
                }
                break;
            case R.id.button_backward:
                finish();
                break;
        }
    }

    /**
     * 获取文件在文件系统的真实路径
     */
    public static String getRealFilePath(final Context context, final Uri fileUrl) {
        // Resolves a Uri to a file path: a null Uri gives null, a Uri with no scheme or a file
        // scheme gives its path, and a content Uri gives the MediaStore DATA column. Any other
        // scheme gives null.
        if (null == fileUrl) {
            return null;
        }
        final String scheme = fileUrl.getScheme();
        String data = null;
        if (scheme == null)
            data = fileUrl.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = fileUrl.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The DATA column belongs to the shared MediaStore media columns, so the Audio
            // constant also reads the path of a video row.
            Cursor cursor = context.getContentResolver().query(fileUrl, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // Null when the cursor is null, has no rows, or lacks the column; callers pass this
        // straight to new File.
        return data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 resolves the path with getRealFilePath, and IMAGE (300) resolves it
        // with FileUtil.getPath.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            // Same settings as in onCreate: 30000 timeout, 4096 chunk size, 1000 refresh interval,
            // one retry each.
            try {
                acceleratorConf.setConnectionTimeout(Integer.parseInt("30")*1000);
                acceleratorConf.setChunkSize(Integer.parseInt("4")*1024);
                acceleratorConf.setRefreshInterval(Integer.parseInt("1")*1000);
                acceleratorConf.setChunkRetryCount(Integer.parseInt("1"));
                acceleratorConf.setQueryRetryCount(Integer.parseInt("1"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (InvalidChunkSizeException e) {
                e.printStackTrace();
            } catch (InvalidParameterException e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            // A null path from getRealFilePath makes new File throw, and the catch below swallows
            // it, so no thumbnail is shown and no init runs.
            try {
                //获取来自图册的VIDEO文件的路径
                Constant.bendi = getRealFilePath(PhotoCameraActivity.this, data.getData());
                mFile = new File(Constant.bendi);
                if (new File(Constant.bendi).exists()) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(Constant.bendi);
                    L.e(TAG, "Constant.bendi:" + Constant.bendi);
                    //获取第一帧图像的bitmap对象
                    Constant.bitmap = retriever.getFrameAtTime();
                    retriever.release();
                    imageView.setImageBitmap(Constant.bitmap);
                    uploadInit();
                } else {
                    T.showShort(PhotoCameraActivity.this, "本地视频没有找到");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                acceleratorConf.setConnectionTimeout(Integer.parseInt("30")*1000);
                acceleratorConf.setChunkSize(Integer.parseInt("4")*1024);
                acceleratorConf.setRefreshInterval(Integer.parseInt("1")*1000);
                acceleratorConf.setChunkRetryCount(Integer.parseInt("1"));
                acceleratorConf.setQueryRetryCount(Integer.parseInt("1"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (InvalidChunkSizeException e) {
                e.printStackTrace();
            } catch (InvalidParameterException e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            // FileUtil.getPath resolves the Uri here instead of getRealFilePath, and the File is
            // built before the try, outside the exception handling.
            String filepath = FileUtil.getPath(PhotoCameraActivity.this, data.getData());
            Constant.bendi = filepath;
            mFile = new File(filepath);
            L.e(TAG, "Constant.bendi:" + Constant.bendi);
            if (new File(Constant.bendi).exists()) {
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(Constant.bendi);
                    //获取第一帧图像的bitmap对象
                    Constant.bitmap = retriever.getFrameAtTime();
                    retriever.release();
                    imageView.setImageBitmap(Constant.bitmap);
                    uploadInit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                T.showShort(PhotoCameraActivity.this, "本地视频没有找到");
            }
        } else {
            // Reached on a cancelled result, a null intent, or any other request code, and it
            // always closes the screen.
            T.showShort(PhotoCameraActivity.this, "您取消了操作！");
            finish();
        }
    }

    /**
     * Returns the external storage root as a string when the state is MEDIA_MOUNTED.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        }
        return sdDir.toString();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and returns false; every other key goes to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //设备旋转时调用此方法
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Asks the SDK to prepare an upload for mFile's name, with the user's post name when checkUser
     * passes and "" otherwise. The result arrives on an SDK callback and is sent to mHandler.
     */
    private void uploadInit() {
        if (mFile == null) {
            Toast.makeText(this, "请先选择一个文件夹!", Toast.LENGTH_SHORT).show();
            return;
        }
        String filename = mFile.getName();
        String postname = "";
        if (MyApplication.checkUser()) {
            UserInfo user = MyApplication.getUserInfo();
            postname = user.getPostName();
        }

        // The numeric and null arguments are passed to the SDK as they stand; only the file name
        // and post name vary.
        nosUpload.fileUploadInit2(filename, null, -1, 150101, null, postname, null, 71811, null, new NOSUploadHandler.UploadInitCallback() {
            @Override

            public void onSuccess(String nosToken, String bucket, String object) {
                // These fields are written on the callback's thread before the message is posted;
                // httpUpload and queryVideo read them later.
                mNosToken = nosToken;
                mBucket = bucket;
                mObject = object;
                Message message = Message.obtain(mHandler, HandleMsg.MSG_INIT_SUCCESS);
                mHandler.sendMessage(message);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Message message = Message.obtain(mHandler, HandleMsg.MSG_INIT_FAIL);
                message.arg1 = errorCode;
                message.obj = errorMsg;
                mHandler.sendMessage(message);
            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Runs the transfer on a new thread because executor.join blocks until the upload ends. The
     * callbacks chain into queryVideo on success or dismiss the HUD on any other outcome.
     */
    private void httpUpload() {
        if (mFile == null) {
            Toast.makeText(this, "请选择一个文件夹!", Toast.LENGTH_SHORT).show();
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A saved upload context lets the SDK resume an earlier, unfinished transfer of
                // the same file; an empty one is turned into null so a fresh upload starts.
                String uploadContext = nosUpload.getUploadContext(mFile);
                if (uploadContext == null || uploadContext.equals("")) {
                    uploadContext = null;
                }
                try {
                    executor = nosUpload.putFileByHttp(mFile, uploadContext, mBucket, mObject, mNosToken, new NOSUploadHandler.UploadCallback() {
                        @Override
                        public void onUploadContextCreate(String bucket, String object) {
                            // Stores the resume context as soon as the SDK creates it, so a
                            // cancelled or failed transfer can continue on the next httpUpload.
                            nosUpload.setUploadContext(mFile, object);
                        }

                        @Override
                        public void onProcess(long uploadIndex, long totalSize) {
                            // Scales bytes sent to the bar's max of 1000, e.g. 2 MB sent of 8 MB
                            // gives 0.25 * 1000 = 250.
                            int process = (int) ((float) uploadIndex * 1.0f / (float) totalSize * (float) progressBar.getMax());
                            progressBar.setProgress(process);
                        }

                        @Override
                        public void onSuccess(CallRet ret) {
                            executor = null;
                            // Clears the saved context after a finished upload so the same file
                            // starts over next time. Cancel and failure leave it in place.
                            nosUpload.setUploadContext(mFile, "");
                            // Only HTTP 200 moves on to the vid query; any other code just
                            // dismisses the HUD with no message.
                            if (ret.getHttpCode() == 200) {
                                queryVideo();
                            } else {
                                mProgressHUD.cancel();
                            }

                        }

                        @Override
                        public void onFailure(CallRet ret) {
                            // Nulling the executor in every terminal callback keeps cancelUpload
                            // from acting on a finished upload.
                            executor = null;
                            runOnUiThread(() -> Toast.makeText(PhotoCameraActivity.this, "上传失败！", Toast.LENGTH_SHORT).show());
                            progressBar.setProgress(0);
                            mProgressHUD.cancel();
                        }

                        @Override
                        public void onCanceled(CallRet ret) {
                            executor = null;
                            runOnUiThread(() -> Toast.makeText(PhotoCameraActivity.this, "取消上传！", Toast.LENGTH_SHORT).show());
                            progressBar.setProgress(0);
                            mProgressHUD.cancel();
                        }
                    });
                    // Blocks this worker thread until the transfer ends. Any exception from the
                    // upload call or the join ends the thread silently.
                    executor.join();
                } catch (Exception e) {
                }
            }
        });
        thread.start();
    }

    /**
     * Does nothing when no transfer is running; otherwise the SDK reports the end through
     * onCanceled.
     */
    private void cancelUpload() {
        if (executor != null) {
            executor.cancel();
        }
    }

    /**
     * Set in onClick and dismissed by the upload failure, cancel and non-200 paths, the query
     * failure, and both release listeners.
     */
    public ProgressHUD mProgressHUD;

    /**
     * 发布视频
     */
    public void releaseActivity() {

        // The typed description is sent as Remark; an empty one sends "".
        String sign = videoContent.getText().toString();
        // Holds the description sent as Remark, starting from "".
        String content = "";
        if (!Validation.StrisNull(sign)) {
            content = videoContent.getText().toString();
        } else {
            content = "";
        }
        // Without a network nothing is sent and the HUD is left to the caller.
        if (MyApplication.isNetworkAvailable(PhotoCameraActivity.this)) {
            //取用户
            String accesstoken = "";
            String userid = "";
            // The cached UserInfo gives the token and user id; when it is missing both stay "".
            UserInfo user = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
            if (user != null) {
                accesstoken = user.getAccToken();
                userid = user.getUserId();
            }
            // Inner payload: the title, the description, the vid from the query step and the URL
            // built at init success.
            Map<String, Object> map = new HashMap<>();
            map.put("VideoTitle", videoTitle.getText().toString());
            map.put("Remark", content);
            map.put("Vid", Constant.vid);
            map.put("VideoUrl", Constant.wangyi);
            // The outer body wraps the payload as "data", next to token, userid and platform.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("token", accesstoken);
            paramsMap.put("userid", userid);
            paramsMap.put("platform", Constant.platform);
            paramsMap.put("data", map);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.upVideoImg,
                    new JSONObject(paramsMap),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("TAG", response.toString());
                            try {
                                if (response != null) {
                                    JSONObject status = response.getJSONObject("status");
                                    if (status != null) {
                                        String code = status.get("code").toString();
                                        String desc = status.get("desc").toString();
                                        // Status code "0" means the release was accepted; "1"
                                        // means the account is no longer valid, which logs the
                                        // user out. Any other code shows the server's desc and
                                        // keeps the screen open.
                                        if (code.equals("0")) {
                                            T.showShort(PhotoCameraActivity.this, "上传成功！");
                                            finish();
                                        } else if (code.equals("1")) {
                                            T.showShort(PhotoCameraActivity.this, "账户已失效，请重新登录！");
                                            MyApplication.LogoutUser();
                                            finish();
                                        } else {
                                            T.showShort(PhotoCameraActivity.this, desc);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            } finally {
                                // Runs on every path, including a malformed response, so the HUD
                                // never outlives the response.
                                mProgressHUD.cancel();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(PhotoCameraActivity.this, "亲，网络有点慢，请稍等！" + error.getMessage());
                    mProgressHUD.cancel();
                }
            });
            // The tag lets onStop cancel this request if the screen stops before it completes.
            jsonObjectRequest.setTag("releaseActivity");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonObjectRequest);

        }
    }

    /**
     * Looks up the uploaded object by name to get its vid. Both outcomes go through mHandler so
     * the release step runs on the main thread.
     */
    private void queryVideo() {
        List<String> objectNames = new ArrayList<>();
        objectNames.add(mObject);
        nosUpload.videoQuery(objectNames, new NOSUploadHandler.VideoQueryCallback() {
            @Override
            public void onSuccess(List<QueryResItem> list) {
                Log.e(TAG, "list: " + list.toString());
                Message message = Message.obtain(mHandler, HandleMsg.MSG_QUERYVIDEO_SUCCESS);
                message.obj = list;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Log.e(TAG, "videoQuery fail: " + errorMsg);
                Message message = Message.obtain(mHandler, HandleMsg.MSG_QUERYVIDEO_FAIL);
                message.arg1 = errorCode;
                message.obj = errorMsg;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Base settings applied once in onCreate. Chunk size 32 * 1024 = 32768 and monitor interval 2
     * * 60 * 1000 = 120000. The later per-action settings replace only the timeout, chunk size,
     * refresh interval and retry counts, so the socket, LBS and monitor values keep these
     * defaults.
     */
    private void loadDefaultAcceleratorConf() {
        try {
            acceleratorConf.setChunkSize(32 * 1024);
            acceleratorConf.setChunkRetryCount(2);
            acceleratorConf.setConnectionTimeout(10 * 1000);
            acceleratorConf.setSoTimeout(30 * 1000);
            acceleratorConf.setLbsConnectionTimeout(10 * 1000);
            acceleratorConf.setLbsSoTimeout(10 * 1000);
            // 2 * 60 * 60 = 7200, whereas the per-action settings later pass 1 * 1000 for the same
            // setter.
            acceleratorConf.setRefreshInterval(2 * 60 * 60);
            acceleratorConf.setMonitorInterval(2 * 60 * 1000);//2分钟
            acceleratorConf.setMonitorThread(true);
        } catch (InvalidChunkSizeException e) {
            e.printStackTrace();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created while the activity is constructed, so it already exists when onCreate configures it.
     */
    private NOSUpload nosUpload = NOSUpload.getInstace(this);
    /**
     * Non-null only while a transfer started by httpUpload is running.
     */
    private NOSUpload.UploadExecutor executor = null;
    /**
     * Bucket, object and token come from the init callback; the object name also keys the vid
     * query.
     */
    private String mObject;
    /**
     * Set from the chosen or handed-in path before the existence check, so it can name a file that
     * is not there.
     */
    private File mFile;
    private String mBucket;
    private String mNosToken;

    /*********************************************************
     * 返回监听事件
     ********************************************************/
    @Override
    public void onBackward(View v) {
        // Finishes after the base class has handled the backward action.
        super.onBackward(v);
        finish();
    }

    /**
     * Leaving the screen stops any running transfer and the pending release request. The saved
     * upload context stays, so a later upload of the same file can resume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        cancelUpload();
        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll("releaseActivity");
    }
}
