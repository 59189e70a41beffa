/*
 * Builds a bottom-anchored, full-width input dialog and sends its text, with an optional picture,
 * as a form POST. A text watcher caps the input at 140 characters and keeps the counter current.
 * The uploaded picture path is read from the shared Constant.pingLunImgPath: the close button
 * clears it, showImg displays a preview, and a successful post resets it. fabu validates the
 * input, builds the form and hands the response to posted. replyTo and onPosted are the two hooks
 * a subclass overrides to change the reply target and what is refreshed afterwards.
 */
package com.selrevan.carsj.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.activity.WebViewSActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Bottom comment box of the car-circle article screen (WebViewSActivity): up to 140 characters and
 * one picture (picked with request code 909, path in Constant.pingLunImgPath), posted to
 * SaveThreadComment, or with Constant.biaoshi "2" as a reply (PostId = Constant.postid) to
 * SaveThreadComment2. On success the article's counts and comment list are reloaded.
 */
public class MyDialogWriteNews extends Dialog implements View.OnClickListener {

    protected Context context;
    private int layoutResID;
    /**
     * View ids whose clicks are forwarded, after setContentView, to the OnWriteClickListener
     * through onClick.
     */
    private int[] listenedItems;
    /**
     * Optional; when non-null its onRefresh runs after a successful post, and the subclass passes
     * null here.
     */
    private MyDialogNews myDialog;
    private OnWriteClickListener listener;
    private EditText shuruEditText;
    private ImageView tu;
    /**
     * Container of the picture preview; showImg makes it visible and the close button hides it.
     */
    private View tuFrame;

    public interface OnWriteClickListener {
        void OnWriteClickListener(MyDialogWriteNews dialog, View view);
    }

    public MyDialogWriteNews(Context context, int layoutResID, int[] listenedItems, MyDialogNews myDialog) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.myDialog = myDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(layoutResID);
        final TextView nums = findViewById(R.id.nums);
        shuruEditText = findViewById(R.id.shuruEditText);
        tu = findViewById(R.id.tu);
        tuFrame = findViewById(R.id.tuFrame);
        findViewById(R.id.changeImg).setOnClickListener(v -> photoAndCamera());
        findViewById(R.id.fabu).setOnClickListener(v -> fabu());
        // Closing the preview also clears the shared path, so the next post goes out without a
        // picture.
        findViewById(R.id.close).setOnClickListener(v -> {
            Constant.pingLunImgPath = "";
            tuFrame.setVisibility(View.GONE);
        });
        shuruEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed or pasted past 140 characters is cut to the first 140 and the cursor
                // moves to the end. setText re-enters this watcher with exactly 140 characters,
                // and that pass sets the counter to 140/140, so the early return skips nothing.
                if (s.length() > 140) {
                    T.showShort(context, "超出字数限制");
                    shuruEditText.setText(s.subSequence(0, 140));
                    shuruEditText.setSelection(140);
                    return;
                }
                nums.setText(s.length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The window is widened to the display width so the box spans the screen. The cast means
        // the dialog must be built with an Activity context.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Each id must exist in the inflated layout; a missing one gives a null view and the call
        // would throw.
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnWriteClick(OnWriteClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passes this dialog and the clicked view to the listener; with no listener set, the click
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.OnWriteClickListener(this, view);
        }
    }

    /**
     * Shows the preview and loads imgPath into it, using the same drawable while loading and on
     * failure.
     */
    public void showImg(String imgPath) {
        tuFrame.setVisibility(View.VISIBLE);
        Picasso.with(context).load(imgPath).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(tu);
    }

    /** One picture from the gallery; the host activity gets it under request code 909. */
    private void photoAndCamera() {
        // MULTIPLE mode with at most 1 and at least 0 selections limits the pick to a single
        // image. The camera entry is hidden and the chosen file is compressed.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(0)
                .isCamera(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .forResult(909);
    }

    /** PostId of the comment answered, or null for a new comment. */
    protected String replyTo() {
        // Shared state is read at send time, so whatever Constant.biaoshi and Constant.postid hold
        // when fabu runs decides the target.
        return Constant.biaoshi.equals("2") ? Constant.postid : null;
    }

    /** Reloads what shows the comments once one was posted. */
    protected void onPosted() {
        // The base refreshes myDialog only when one was given; a subclass replaces this whole
        // step.
        WebViewSActivity.ThreadDetailAiticle2();
        if (myDialog != null) {
            myDialog.onRefresh();
        }
    }

    /**
     * Checks run in order: text failing Validation.StrisNull, then no network, then no login. The
     * first failing check shows a toast and stops, and a missing login also opens the login
     * screen.
     */
    private void fabu() {
        String content = shuruEditText.getText().toString();
        if (Validation.StrisNull(content)) {
            T.showShort(context, "评论不能为空哦！");
            return;
        }
        if (!MyApplication.isNetworkAvailable(context)) {
            T.showShort(context, "请检查您的网络!");
            return;
        }
        if (!MyApplication.checkUser()) {
            T.showShort(context, "请先登录!");
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // token and userid come from the stored user, and ThreadId comes from the shared
        // Constant.shipinId.
        UserInfo user = MyApplication.getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("token", user.getAccToken());
        params.put("userid", user.getUserId());
        params.put("ThreadId", Constant.shipinId);
        params.put("PostMessage", content);
        String url = Constant.SaveThreadComment;
        // A non-null reply target adds PostId and switches the endpoint; null keeps the form as a
        // new comment.
        String postId = replyTo();
        if (postId != null) {
            params.put("PostId", postId);
            url = Constant.SaveThreadComment2;
        }
        PostFormBuilder post = OkHttpUtils.post().url(url);
        // The picture goes as a file part named mFile only when the shared path passes the check;
        // otherwise the form carries text alone.
        if (!Validation.StrisNull(Constant.pingLunImgPath)) {
            post.addFile("mFile", Constant.pingLunImgPath, new File(Constant.pingLunImgPath));
        }
        // The body is read as a raw string. Both outcomes go through MyApplication.runOnUIThread
        // before any toast or view work.
        post.params(params).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.runOnUIThread(() -> T.showShort(context, "网络不给力，请稍后重试！"));
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.runOnUIThread(() -> posted(response));
            }
        });
    }

    private void posted(String response) {
        try {
            // Expects a JSON object holding a status object with code, plus desc when the post
            // fails. Codes 0 and 10 both count as success, and 10 also shows MyApplication's
            // dialog for that code.
            JSONObject status = new JSONObject(response).getJSONObject("status");
            String code = status.get("code").toString();
            if (code.equals("0") || code.equals("10")) {
                T.showShort(context, "评论成功!");
                if (code.equals("10")) {
                    MyApplication.showDialog(getContext(), "10");
                }
                // Clearing the path before the refresh and dismiss keeps the next comment from
                // reusing this picture.
                Constant.pingLunImgPath = "";
                onPosted();
                dismiss();
            } else {
                T.showShort(context, status.get("desc").toString());
            }
        } catch (Exception e) {
            // Any parse error, missing key or non-JSON body ends here with the generic server-down
            // message.
            T.showShort(context, R.string.generic_server_down);
        }
    }
}
