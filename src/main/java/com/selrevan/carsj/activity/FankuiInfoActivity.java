/*
 * Feedback form with a description of up to 200 characters, an 11-character phone number and up to
 * four attached images. Picked images are kept as ShangChuanModel entries in mData. fuzhu redraws
 * four preview slots from mData and recomputes phonoNums, the number of images the picker may
 * still add. Sending builds a multipart POST with OkHttpUtils that carries the token, user id,
 * text and each image file, under a wait dialog. On status "0" the activity returns result 1000
 * with an "ok" extra and finishes.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShangChuanModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.ProgressHUD;
import com.selrevan.carsj.ui.WaitDialog;
import com.selrevan.carsj.util.FileTypeUtil;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.sdk.platformtools.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

public class FankuiInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView btn_sendMessage;
    private EditText et_Content;
    private EditText et_Phone;
    /**
     * 进度对话框
     */
    public ProgressHUD mProgressHUD;
    /**
     * The remaining picker quota; fuzhu keeps it at 4 minus the size of mData.
     */
    int phonoNums = 4;//还可以选择的图片个数
    /**
     * The order of entries is the slot order: entry i is drawn in imageViewList slot i and removed
     * by delete button i+1.
     */
    ArrayList<ShangChuanModel> mData = new ArrayList<ShangChuanModel>();//列表
    private ImageView Img1, Img2, Img3, Img4;
    /**
     * Index 0 to 3 hold Img1 to Img4, in the same order as linearLayoutList.
     */
    List<ImageView> imageViewList = new ArrayList<>();

    private LinearLayout L1, L2, L3, L4;
    /**
     * Index 0 to 3 hold the slot containers L1 to L4, whose visibility fuzhu sets.
     */
    List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
    private ImageView cha1, cha2, cha3, cha4, add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fankuiinfo_layout);
        // Resets the quota on every creation, since no images are chosen yet.
        phonoNums = 4;
        et_Content = findViewById(R.id.et_Content);
        et_Phone = findViewById(R.id.et_Phone);
        setTitle("意见反馈");
        showBackwardView(R.string.notext, true);
        btn_sendMessage = findViewById(R.id.btn_sendMessage);
        btn_sendMessage.setOnClickListener(this);
        Img1 = findViewById(R.id.Img1);
        Img2 = findViewById(R.id.Img2);
        Img3 = findViewById(R.id.Img3);
        Img4 = findViewById(R.id.Img4);
        imageViewList.add(Img1);
        imageViewList.add(Img2);
        imageViewList.add(Img3);
        imageViewList.add(Img4);
        L1 = findViewById(R.id.L1);
        L2 = findViewById(R.id.L2);
        L3 = findViewById(R.id.L3);
        L4 = findViewById(R.id.L4);
        // All preview slots start hidden until images are picked.
        L1.setVisibility(View.GONE);
        L2.setVisibility(View.GONE);
        L3.setVisibility(View.GONE);
        L4.setVisibility(View.GONE);
        linearLayoutList.add(L1);
        linearLayoutList.add(L2);
        linearLayoutList.add(L3);
        linearLayoutList.add(L4);
        cha1 = findViewById(R.id.cha1);
        cha1.setOnClickListener(this);
        cha2 = findViewById(R.id.cha2);
        cha2.setOnClickListener(this);
        cha3 = findViewById(R.id.cha3);
        cha3.setOnClickListener(this);
        cha4 = findViewById(R.id.cha4);
        cha4.setOnClickListener(this);
        add = findViewById(R.id.add);
        add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Delegates to BaseActivity's click handling first, then handles this screen's own views.
        super.onClick(v);
        switch (v.getId()) {
            // Opens the gallery, limited to the remaining phonoNums images, with request code 909,
            // which onActivityResult checks for.
            case R.id.add:
                //添加控件
                photoAndCamera(PictureMimeType.ofImage(), phonoNums, 909);
                break;
            case R.id.btn_sendMessage:
                //发送
                String Content = et_Content.getText().toString();
                String Phone = et_Phone.getText().toString();
                // Checks run in this order and stop at the first failure. For the phone number
                // only emptiness and a length of exactly 11 characters are tested.
                if (Validation.StrisNull(Content)) {
                    T.showShort(this, "描述不能为空!");
                } else if (Content.length() > 200) {
                    T.showShort(this, "描述不能超过200个字!");
                } else if (Validation.StrisNull(Phone)) {
                    T.showShort(this, "手机号不能为空!");
                } else if (Phone.length() != 11) {
                    T.showShort(this, "请正确输入手机号!");
                } else {
                    sendFankui();
                }
                break;
            // Removing an entry shifts the later ones down one index, so fuzhu redraws every slot
            // from mData.
            case R.id.cha1:
                mData.remove(0);
                fuzhu();
                break;
            case R.id.cha2:
                mData.remove(1);
                fuzhu();
                break;
            case R.id.cha3:
                mData.remove(2);
                fuzhu();
                break;
            case R.id.cha4:
                mData.remove(3);
                fuzhu();
                break;
        }
    }

    /*
       图片视频选择器   nums 可以选择的图片和视频个数
    */
    public void photoAndCamera(int type, int nums, int code) {
        // Sets up the picker for gallery-only multiple selection with compression on. Crop-related
        // options have no effect while enableCrop is false, and the result comes back to
        // onActivityResult under the given request code.
        PictureSelector.create(FankuiInfoActivity.this)
                .openGallery(type)//全部·PictureMimeType.ofAll()、图片·PictureMimeType.ofImage()、视频·PictureMimeType.ofVideo()、音频·PictureMimeType.ofAudio()
                .maxSelectNum(nums)// 最大图片选择数量，这是判断长度，当时给你结果的时候用结果的长度判断
                .minSelectNum(0)// 最小选择数量，
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isCamera(false)
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选PictureConfig.MULTIPLE 或 PictureConfig.SINGLE
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .synOrAsy(true)//同步true或异步false 压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .glideOverride(100, 200)
                .withAspectRatio(3, 2)
                // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)//是否隐藏uCrop工具栏 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .videoQuality(1)// 视频录制质量
                .selectionMedia(null)// 是否传入已选图片
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .recordVideoSecond(600)//录制视频秒数 int
                .forResult(code);//结果回调onActivityResult code
    }

    /**
     * 图片选择器结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the 909 picker request is handled; a cancelled pick
        // changes nothing.
        if (data != null && resultCode == RESULT_OK && requestCode == 909) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    String CompressPath = selectList.get(i).getCompressPath();
                    String Path = selectList.get(i).getPath();
                    FileTypeUtil.getFileType(CompressPath);
                    FileTypeUtil.getFileType(Path);
                    // Only the compressed path must be an image type. When it is not but the
                    // original path is, a different message is shown.
                    boolean isimg = FileTypeUtil.isImgType(CompressPath);
                    boolean isimg2 = FileTypeUtil.isImgType(Path);
                    if (isimg == true) {
                        // The compressed file path is what later gets previewed and uploaded.
                        ShangChuanModel Model = new ShangChuanModel("", "file://" + selectList.get(i).getCompressPath(), "", selectList.get(i).getCompressPath());
                        mData.add(Model);
                    } else {
                        if (isimg2 == true) {
                            T.showShort(this, "只能上传jpg,png,gif,tif,bmp格式的图片!请检查您的照片！");
                        } else {
                            T.showShort(this, "只能上传jpg,png,gif,tif,bmp格式的图片!");
                        }
                    }
                }
                // fuzhu overwrites this value from mData.size(). Example: with 4 free and 2
                // picked, both give 2.
                phonoNums = phonoNums - mData.size();
                fuzhu();
            }
        }
    }

    /**
     * 按已选图片数量刷新预览区域和剩余可选数量
     */
    public void fuzhu() {
        //初始化
        linearLayoutList.get(0).setVisibility(View.GONE);
        linearLayoutList.get(1).setVisibility(View.GONE);
        linearLayoutList.get(2).setVisibility(View.GONE);
        linearLayoutList.get(3).setVisibility(View.GONE);
        // Size n sets phonoNums to 4-n and shows the first n slots. The rest are INVISIBLE,
        // keeping their space, and only at size 0 do all four stay GONE. Example: size 2 shows
        // slots 0 and 1, keeps 2 and 3 invisible, and sets phonoNums to 2. A size above 4 matches
        // no case and leaves every slot GONE.
        switch (mData.size()) {
            case 0:
                mData.clear();
                phonoNums = 4;
                break;
            case 1:
                phonoNums = 3;
                linearLayoutList.get(0).setVisibility(View.VISIBLE);
                linearLayoutList.get(1).setVisibility(View.INVISIBLE);
                linearLayoutList.get(2).setVisibility(View.INVISIBLE);
                linearLayoutList.get(3).setVisibility(View.INVISIBLE);
                break;
            case 2:
                phonoNums = 2;
                linearLayoutList.get(0).setVisibility(View.VISIBLE);
                linearLayoutList.get(1).setVisibility(View.VISIBLE);
                linearLayoutList.get(2).setVisibility(View.INVISIBLE);
                linearLayoutList.get(3).setVisibility(View.INVISIBLE);

                break;
            case 3:
                phonoNums = 1;
                linearLayoutList.get(0).setVisibility(View.VISIBLE);
                linearLayoutList.get(1).setVisibility(View.VISIBLE);
                linearLayoutList.get(2).setVisibility(View.VISIBLE);
                linearLayoutList.get(3).setVisibility(View.INVISIBLE);
                break;
            case 4:
                phonoNums = 0;
                linearLayoutList.get(0).setVisibility(View.VISIBLE);
                linearLayoutList.get(1).setVisibility(View.VISIBLE);
                linearLayoutList.get(2).setVisibility(View.VISIBLE);
                linearLayoutList.get(3).setVisibility(View.VISIBLE);
                break;
        }
        // Decodes each stored file into a Bitmap on the calling thread. Slots at or beyond the
        // current size keep their previous bitmap but are hidden.
        for (int i = 0; i < mData.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(mData.get(i).getOldUrl());
            imageViewList.get(i).setImageBitmap(bitmap);
        }
    }

    /**
     * OnKeyDown监听器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns false; other keys get the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Checks the content for emptiness again, then needs a network connection and a logged-in
     * user. If checkUser returns false, nothing is shown or sent.
     */
    private void sendFankui() {
        String Content = et_Content.getText().toString();
        String Phone = et_Phone.getText().toString();
        if (Validation.StrisNull(Content)) {
            T.showShort(this, "私信内容不能为空！");
        } else {
            if (MyApplication.isNetworkAvailable(this)) {
                if (MyApplication.checkUser()) {
                    UserInfo user = MyApplication.getUserInfo();
                    // These plain form fields go alongside the file parts in one multipart body.
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("token", user.getAccToken());
                    data.put("userid", user.getUserId());
                    data.put("FContent", Content);
                    data.put("Mobile", Phone);

                    PostFormBuilder post = null;
                    post = OkHttpUtils.post().url(Constant.FeedBack);
                    for (int i = 0; i < mData.size(); i++) {
                        String oldUrl2 = mData.get(i).getOldUrl();
                        // Every image is sent under the same field name "mFile", and its local
                        // path is used as the file name.
                        post.addFile("mFile", oldUrl2, new File(oldUrl2));
                    }

                    // The dialog is dismissed in both the error and the response callback.
                    final WaitDialog d = WaitDialog.showProgressDialog(this, "加载中...");
                    post.params(data)
                            .build()
                            .execute(new MyStringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Errors include transport failures and the exception that
                                    // parseNetworkResponse throws for a non-2xx status.
                                    Log.e("msg:", e.getMessage());
                                    d.dismiss();
                                    T.showShort(FankuiInfoActivity.this, R.string.generic_error);
                                }

                                @Override
                                public void onResponse(final String response, int id) {
                                    d.dismiss();

                                    // Parses the body with json-lib. Only code "0" (success) and
                                    // "2" (show desc) get handling; any other code only dismisses
                                    // the dialog.
                                    JSONObject jsonObject = JSONObject.fromObject(response);
                                    Log.e("msg:", jsonObject.toString());
                                    JSONObject sta = jsonObject.getJSONObject("status");
                                    if (sta != null) {
                                        final String code = sta.get("code").toString();
                                        final String msg = sta.get("desc").toString();
                                        if (code.equals("0")) {
                                            // The toast and finish are posted to the main thread
                                            // through runOnUiThread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    T.showShort(FankuiInfoActivity.this, "上传成功!");
                                                    Intent intent = new Intent();
                                                    intent.putExtra("ok", "ok");
                                                    // Result code 1000 with extra ok="ok" tells the
                                                    // caller that the feedback was accepted.
                                                    FankuiInfoActivity.this.setResult(1000, intent);
                                                    finish();
                                                }
                                            });
                                        } else if (code.equals("2")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    T.showShort(FankuiInfoActivity.this, msg);
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                }
            } else {
                T.showShort(this, R.string.generic_error);
            }
        }
    }

    /**
     * Turns the HTTP response into its body text for the String callbacks above.
     */
    abstract class MyStringCallback extends Callback<String> {
        @Override
        public String parseNetworkResponse(Response response, int id) throws Exception {
            // A 2xx status returns the body. Any other status throws with the status code and body
            // in the message.
            if (response.code() >= 200 && response.code() < 300) {
                return response.body().string();
            } else {
                throw new Exception("code is:" + response.code() + "\n" + response.body().string());
            }
        }

        @Override
        public boolean validateReponse(Response response, int id) {
            // Returns true, which leaves the status check to parseNetworkResponse.
            return true;
        }
    }

}
