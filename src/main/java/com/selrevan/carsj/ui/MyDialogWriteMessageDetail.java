/*
 * Bottom-anchored, full-width dialog for writing a comment of up to 140 characters with an
 * optional picture, and posting it as a multipart form for MessageDetailActivity. onCreate sets
 * the layout and then initView wires the controls: the picture button opens a gallery picker on
 * the host activity, the close button clears the shared Constant.pingLunImgPath, and the publish
 * button runs fabu. fabu sends the text with the user's token and id and the static
 * Constant.shipinId as PageId, and picks a top-level or a reply endpoint from Constant.biaoshi. On
 * status code 0 or 10 it clears the picture path, reloads the detail through static
 * MessageDetailActivity members and dismisses.
 */
package com.selrevan.carsj.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.iknow.android.utils.UIThreadUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.squareup.picasso.Picasso;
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

@SuppressWarnings("DanglingJavadoc")
public class MyDialogWriteMessageDetail extends Dialog implements View.OnClickListener {

    private Context context;
    private int layoutResID;         //布局文件id
    /**
     * Each id gets this dialog as click listener in initView and must exist in the layout named by
     * layoutResID.
     */
    private int[] listenedItem;    //要监听的控件id
    private OnWriteClickListener listener;
    private Handler handler = new Handler();
    private MyDialogMessageDetail myDialog;
    EditText shuruEditText;
    ImageView changeImg;
    ImageView tu;//回复图片
    FrameLayout tuFrame;


    List<String> mDatas = new ArrayList<String>();


    /**
     * Receives this dialog and the clicked view for every click on a view listed in listenedItem.
     */
    public interface OnWriteClickListener {
        public void OnWriteClickListener(MyDialogWriteMessageDetail dialog, View view);
    }

    /**
     * 自定义布局的构造方法
     */
    public MyDialogWriteMessageDetail(Context context, int layoutResID, int[] listenedItems) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItems;

    }

    public MyDialogWriteMessageDetail(Context context, int layoutResID, int[] listenedItems, MyDialogMessageDetail myDialog) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItems;
        this.myDialog = myDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        setContentView(layoutResID);             //设置布局
        // initView must follow setContentView, because its findViewById calls search the layout
        // just set.
        initView();


    }

    TextView numsText;

    private void initView() {
        //已输入字数
        numsText = this.findViewById(R.id.nums);
        //输入的内容
        shuruEditText = this.findViewById(R.id.shuruEditText);
        //添加图片的按钮切换
        changeImg = this.findViewById(R.id.changeImg);
        //回复的图片
        tu = this.findViewById(R.id.tu);
        //回复的图片的layout
        tuFrame = this.findViewById(R.id.tuFrame);


        changeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for images only, at most one item, with request code 909; the result is
                // delivered to the hosting activity's onActivityResult.
                photoAndCamera(PictureMimeType.ofImage(), 1, 909);
            }
        });

        // 发布按钮的点击
        findViewById(R.id.fabu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fabu();
            }
        });


        //删除图片
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fabu attaches a file only while this shared static path is non-empty, so
                // clearing it here removes the picture from the next post.
                Constant.pingLunImgPath = "";
                findViewById(R.id.tuFrame).setVisibility(View.GONE);
            }
        });

        //输入改变
        shuruEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field's own Editable so that, after truncation, the variable can be
                // re-read from the new text.
                Editable editable = shuruEditText.getText();
                int len = editable.length();

                numsText.setText(len + "/140");
                // The setText below fires this method again with 140 characters, which fails the
                // test, so truncation happens once. Example: typing into 140 characters gives 141;
                // the first 140 are kept and the final character is dropped.
                if (len > 140) {
                    T.showShort(context, "\u8d85\u51fa\u5b57\u6570\u9650\u5236");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 140);
                    shuruEditText.setText(newStr);
                    editable = shuruEditText.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        // A cursor at 141 moves to 140; a cursor inside the kept text keeps its
                        // position.
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * 设置dialog的宽度
         * */
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();//获取屏幕宽、高用
        // The display came from casting context to Activity, so the dialog must be built with an
        // Activity.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();  //获取对话框当前的参数值
        // The width equals the display width, so the dialog spans the screen.
        lp.width = display.getWidth() * 5 / 5;       //宽度为屏幕宽度
        this.getWindow().setAttributes(lp);                                 //设置生效
        this.setCanceledOnTouchOutside(true);


        // setOnWriteClick must be called before any of these views is clicked, because onClick
        // calls listener without a check.
        for (int id : listenedItem) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnWriteClick(OnWriteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.OnWriteClickListener(this, view);
    }

    /**
     * Shows the picture frame and loads imgPath into tu with Picasso, using one drawable as
     * placeholder and on error; the upload path in Constant.pingLunImgPath is not touched.
     */
    public void showImg(String imgPath) {
        tuFrame.setVisibility(View.VISIBLE);
        Picasso.with(context)
                .load(imgPath)

                .placeholder(R.drawable.jiazai)
                .error(R.drawable.jiazai)
                .into(tu);
    }

    /**
     * Hides the frame only; Constant.pingLunImgPath stays set, so fabu still uploads the file.
     */
    public void goneImg() {
        tuFrame.setVisibility(View.GONE);
    }


    /**
     * Starts the picture selector for a result on the host; context must be a
     * MessageDetailActivity or the cast throws. The camera is off, compression is on, and count
     * caps the number of picks.
     */
    public void photoAndCamera(int type, final int count, final int requestCode) {
        PictureSelector.create((MessageDetailActivity) context)
                .openGallery(type)
                .maxSelectNum(count)
                .minSelectNum(0)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isCamera(false)
                .previewImage(true)
                .previewVideo(true)
                .enableCrop(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .minimumCompressSize(100)
                .cropCompressQuality(90)
                .synOrAsy(true)
                .freeStyleCropEnabled(true)
                .glideOverride(100, 200)
                .withAspectRatio(3, 2)
                .hideBottomControls(true)
                .openClickSound(false)
                .isGif(true)
                .videoQuality(1)
                .selectionMedia(null)
                .previewEggs(true)
                .recordVideoSecond(600)
                .forResult(requestCode);
    }


    /**
     * 发布回复
     */
    public void fabu() {
        final String content = shuruEditText.getText().toString();

        // Empty input, as judged by Validation.StrisNull, only shows a toast and sends nothing.
        if (Validation.StrisNull(content)) {
            T.showShort(context, "\u8bc4\u8bba\u4e0d\u80fd\u4e3a\u7a7a\u54e6\uff01");
            return;
        }
        // The network is checked before the login; a missing login shows a toast and starts
        // LoginActivity instead of posting.
        if (MyApplication.isNetworkAvailable(context)) {
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();

                String token = userInfo.getAccToken();
                String userid = userInfo.getUserId();
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("userid", userid);
                //视频ID
                params.put("PageId", Constant.shipinId);
                //评论内容
                params.put("CommentText", content);

                //提交地址
                String url = Constant.SaveNewsComment;

                // A biaoshi of 2 marks a reply to a comment: ParentCommentId comes from
                // Constant.postid and the post goes to SaveNewsComment2. A value of 1, or any
                // other value, posts to SaveNewsComment without a parent id. Constant.biaoshi must
                // be non-null here.
                if (Constant.biaoshi.equals("2")) {//回复回复
                    params.put("ParentCommentId", Constant.postid);
                    url = Constant.SaveNewsComment2;
                } else if (Constant.biaoshi.equals("1")) {
                    url = Constant.SaveNewsComment;
                }


                PostFormBuilder postFormBuilder = OkHttpUtils
                        .post()
                        .url(url);
                // The file is sent under form field mFile only when the shared path is non-empty;
                // otherwise the post carries text only.
                if (!Validation.StrisNull(Constant.pingLunImgPath)) {
                    File mFile = new File(Constant.pingLunImgPath);
                    //添加文件
                    postFormBuilder.addFile("mFile", Constant.pingLunImgPath, mFile);
                }
                // 只记录参数名，不把token写进日志
                Log.e("pinglun:eeee", params.keySet().toString());
                postFormBuilder.params(params)
                        .build()
                        .execute(new MyStringCallback() {
                            // Reached on network failure and, through parseNetworkResponse, on any
                            // status outside 200 to 299, with the HTTP code and body in the
                            // exception message.
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Log.e("onError-response-", e.getMessage());
                                T.showShort(context, "\u8bc4\u8bba\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                // The body must be a JSON object with a status object holding code
                                // and desc, or fromObject and the field reads throw.
                                JSONObject object = JSONObject.fromObject(response);
                                Log.e("onResponse-response-", response.toString());
                                JSONObject status = object.getJSONObject("status");
                                if (null != status) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();

                                    // Code 0 shows a success toast, clears the picture path,
                                    // reloads the detail and closes the dialog, all on the main
                                    // thread through UIThreadUtil.
                                    if (code.equals("0")) {
                                        UIThreadUtil.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                T.showShort(context, "\u8bc4\u8bba\u6210\u529f!");

                                                // Any exception from the static refresh calls is
                                                // caught and ignored, so dismiss still runs and the
                                                // dialog closes even if the detail page could not
                                                // reload.
                                                try {
                                                    Constant.pingLunImgPath = "";
                                                    MessageDetailActivity.getVideoDetail2();
                                                    MessageDetailActivity.myDialogMessageDetail.onRefresh();

                                                } catch (Exception e) {

                                                }


                                                //关闭当前dialog
                                                dismiss();
                                                return;
                                            }
                                        });

                                    } else if (code.equals("10")) {
                                        // Code 10 shows MyApplication's dialog for 10 instead of
                                        // the success toast, then does the same cleanup, reload
                                        // and dismiss as code 0.
                                        UIThreadUtil.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {


                                                MyApplication.showDialog(getContext(), "10");
                                                try {
                                                    Constant.pingLunImgPath = "";
                                                    MessageDetailActivity.getVideoDetail2();
                                                    MessageDetailActivity.myDialogMessageDetail.onRefresh();

                                                } catch (Exception e) {

                                                }


                                                //关闭当前dialog
                                                dismiss();
                                                return;
                                            }
                                        });


                                    } else {
                                        // Any other code shows the server's desc and leaves the
                                        // dialog open with its text, so the user can retry.
                                        T.showShort(context, desc);
                                    }
                                }
                            }
                        });


            } else {
                T.showShort(context, "\u8bf7\u5148\u767b\u5f55!");
                Intent login = new Intent(context, LoginActivity.class);
                context.startActivity(login);
            }


        } else {
            T.showShort(context, "\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc!");

        }

    }

    /**
     * validateReponse returns true, so every status reaches parseNetworkResponse, which returns
     * the body for 200 to 299 and throws otherwise, routing that case to onError.
     */
    abstract class MyStringCallback extends Callback<String> {

        @Override
        public boolean validateReponse(Response response, int id) {
            return true;
        }

        @Override
        public String parseNetworkResponse(Response response, int id) throws Exception {
            // Example: a 200 hands the body to onResponse; a 500 throws with the message code
            // is:500, a newline and the body.
            if (response.code() >= 200 && response.code() < 300) {

                String body = response.body().string() ;

                return body;
            } else {

                throw new Exception("code is:" + response.code() + "\n" + response.body().string()) ;
            }
        }

    }

}
