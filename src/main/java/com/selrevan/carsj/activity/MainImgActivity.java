/*
 * Lets the user preview the images queued in Constant.shangChuanModelArrayList and publish them
 * with the title, tag and remark received from the starting intent. The horizontal list shows
 * every queued entry, and a tap loads that entry's image into the large preview. Pressing the
 * publish view posts all local files under one multipart form, together with a |-joined
 * description string and whatever the static index field holds. On a server code of 0 the screen
 * returns result code 1000 with an "ok" extra and closes; the queued list must be non-empty for
 * both the first preview and the description trimming.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MainImgAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.HorizontalListView;
import com.selrevan.carsj.ui.WaitDialog;
import com.selrevan.carsj.util.T;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.platformtools.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

public class MainImgActivity extends BaseAppActivity {
    private TextView fabu;

    private HorizontalListView listView;

    /**
     * Public static, so these references outlive this instance; each onCreate replaces them with
     * the new adapter and preview view.
     */
    public static MainImgAdapter adapter;
    public static ImageView bigImg;
    /**
     * Sent unchanged as the index form field on publish. Being static and never reset in onCreate,
     * it keeps the last value assigned, even from an earlier launch; it starts as "0".
     */
    public static String index = "0";
    private Handler handler = new Handler();

    /**
     * 标题
     */
    String Title = "";
    /**
     * 标签
     */
    String Tag = "";
    /**
     * 备注
     */
    String Remark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainimg_layout);
        // The starting intent must carry extras; a missing Title, Tag or Remark key leaves that
        // field null.
        Bundle extras = getIntent().getExtras();
        Title = extras.getString("Title");
        Tag = extras.getString("Tag");
        Remark = extras.getString("Remark");

        showForwardView(R.string.notext, false);
        setTitle("选择封面");
        bigImg = findViewById(R.id.bigImg);
        listView = findViewById(R.id.listView);
        fabu = findViewById(R.id.fabu);
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = MyApplication.getUserInfo();
                Map<String, String> param = new HashMap<>();
                param.put("token", userInfo.getAccToken());
                param.put("userid", userInfo.getUserId());
                param.put("Title", Title);
                param.put("Tag", Tag);
                param.put("Remark", Remark);
                param.put("index", index);

                PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Constant.SaveImg);

                String ImgDesc = "";

                // Each queued entry adds its local file under the repeated part name mFile and its
                // description to ImgDesc, so file order and description order match.
                for (int i = 0; i < Constant.shangChuanModelArrayList.size(); i++) {
                    String localPath = Constant.shangChuanModelArrayList.get(i).getOldUrl();
                    // Any | inside a description becomes a space, since | separates descriptions;
                    // for example "front|left" and "rear" build "front left|rear|".
                    String desc = Constant.shangChuanModelArrayList.get(i).getDesc().replace("|", " ");
                    postFormBuilder.addFile("mFile", localPath, new File(localPath));
                    ImgDesc += desc + "|";
                }

                // Drops the trailing separator, turning "front left|rear|" into "front left|rear";
                // with no queued images ImgDesc is empty and substring(0, -1) throws, so the list
                // must hold at least one entry.
                param.put("ImgDesc", ImgDesc.substring(0, ImgDesc.length() - 1));

                // Both callbacks dismiss this dialog before anything else.
                final WaitDialog waitDialog = WaitDialog.showProgressDialog(MainImgActivity.this, "加载中...");
                postFormBuilder.params(param).build().execute(new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("msg:", e.getMessage());
                        waitDialog.dismiss();
                        T.showShort(MainImgActivity.this, "上传失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        waitDialog.dismiss();
                        JSONObject jsonObject = JSONObject.fromObject(response);
                        Log.e("msg:", jsonObject.toString());
                        JSONObject status = jsonObject.getJSONObject("status");
                        if (status != null) {
                            String code = status.get("code").toString();
                            final String desc = status.get("desc").toString();
                            // Code 0 hands result code 1000 with an ok extra back to the caller
                            // and finishes; code 2 shows the server's desc; any other code only
                            // leaves the dialog closed.
                            if(code.equals("0")){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        T.showShort(MainImgActivity.this, "上传成功!");
                                        Intent intent = new Intent();
                                        intent.putExtra("ok", "ok");
                                        setResult(1000, intent);
                                        finish();
                                    }
                                });
                            }else if(code.equals("2")){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        T.showShort(MainImgActivity.this, desc);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });

        adapter = new MainImgAdapter(this, Constant.shangChuanModelArrayList);
        listView.setAdapter(adapter);
        // Previews the first queued image at once, so the list must be non-empty here; jiazai is
        // shown while loading and on failure.
        Picasso.with(this).load(Constant.shangChuanModelArrayList.get(0).getImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(bigImg);

        adapter.setOnItemClickLitener(new MainImgAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // This listener only reloads the preview from the tapped position; it does not
                // assign index.
                Picasso.with(MainImgActivity.this).load(Constant.shangChuanModelArrayList.get(position).getImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(bigImg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Finishes directly without setting a result and returns false, so the base class
                // never sees the back key.
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /***
     * 重写okhttp返回结果处理
     */
    abstract class MyStringCallback extends Callback<String> {

        @Override
        public String parseNetworkResponse(Response response, int id) throws Exception {
            // Only 2xx statuses yield the body string; any other status throws with the code and
            // body, which the callback library routes to onError, so a 500 ends in the 上传失败 toast.
            if (response.code() >= 200 && response.code() < 300) {
                return response.body().string();
            } else {
                throw new Exception("code is:" + response.code() + "\n" + response.body().string());
            }
        }

        @Override
        public boolean validateReponse(Response response, int id) {

            // Accepting every response here leaves the status check to parseNetworkResponse.
            return true;
        }
    }
}
