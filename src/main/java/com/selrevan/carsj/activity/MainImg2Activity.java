/*
 * Shows the images of the shared list Constant.shangChuanModelArrayList in a horizontal list with
 * a large preview, and posts an item's edits to Constant.EditImgUpdate. onCreate reads id, Title,
 * Tag and Remark from the launch extras and previews the first image; tapping an item previews
 * that item instead. The publish button sends these fields, the static index and pipe-joined image
 * data, and uploads the files of entries flagged "1". On status code "0" it returns result 1000
 * with an "ok" extra and finishes. The static adapter and bigImg are cleared on destroy only by
 * the instance whose view they reference.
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
import com.selrevan.carsj.adapter.MainImg2Adapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShangChuanModel;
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

/**
 * 详情修改图片
 */
public class MainImg2Activity extends BaseAppActivity {
    private TextView fabu;
    private HorizontalListView listView;
    public static MainImg2Adapter adapter;
    private Handler handler = new Handler();
    public static ImageView bigImg;
    /**
     * Sent as the index parameter on upload; this class only reads it, and it starts at "0".
     */
    public static String index = "0";
    String Title = "";
    String Tag = "";
    String Remark = "";
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle("选择封面");
        showForwardView(R.string.notext, false);
        setContentView(R.layout.activity_mainimg_layout);
        // The launching intent must carry extras; id is sent as the ThreadId parameter.
        Bundle bundle = getIntent().getExtras();

        id = bundle.getString("id");
        Title = bundle.getString("Title");
        Title = bundle.getString("Title");
        Tag = bundle.getString("Tag");
        Remark = bundle.getString("Remark");

        bigImg = findViewById(R.id.bigImg);
        listView = findViewById(R.id.listView);
        fabu = findViewById(R.id.fabu);
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UserInfo userinfo = MyApplication.getUserInfo();

                Map<String, String> params = new HashMap<String, String>();
                params.put("token", userinfo.getAccToken());
                params.put("userid", userinfo.getUserId());
                params.put("Title", Title);
                params.put("Tag", Tag);
                params.put("Remark", Remark);
                params.put("index", index);
                params.put("ThreadId", id);

                PostFormBuilder postFormBuilder = OkHttpUtils.post()
                        .url(Constant.EditImgUpdate);

                String arg;
                String img_1;
                String img2;
                arg = img_1 = img2 = "";

                // Builds three parallel pipe-joined strings with one entry per list item, in list
                // order; a "|" inside a description becomes a space so it cannot split an entry.
                // For example, items (desc "a|b", img "x.jpg", isWang "0") and (desc "c", img
                // "y.jpg", isWang "1") give ImgDesc "a b|c", ImgList "x.jpg|y.jpg|" and ImgType
                // "0|1|".
                for (int i = 0; i < Constant.shangChuanModelArrayList.size(); ++i) {

                    ShangChuanModel model = Constant.shangChuanModelArrayList.get(i);

                    String desc = model.getDesc();
                    String img = model.getImg();
                    String isWang = model.getIsWang();
                    desc = desc.replace("|", " ");
                    arg = arg + desc + "|";
                    img_1 = img_1 + img + "|";
                    img2 = img2 + isWang + "|";
                    // Entries flagged "1" also upload the file at their old path under the form
                    // name mFile, so several files can share that name.
                    if (isWang.equals("1")) {
                        String f = Constant.shangChuanModelArrayList.get(i).getOldUrl();
                        postFormBuilder.addFile("mFile", f, new File(f));

                    }

                }

                params.put("ImgList", img_1);
                params.put("ImgType", img2);
                // Only ImgDesc has its trailing pipe removed; ImgList and ImgType keep theirs.
                params.put("ImgDesc", arg.substring(0, arg.length() - 1));


                // 日志中不输出 token
                Map<String, String> logParams = new HashMap<String, String>(params);
                logParams.remove("token");
                Log.e("params:",logParams.toString());

                // Both callbacks dismiss this dialog, whether the request fails or a response
                // arrives.
                final WaitDialog waitDialog = WaitDialog.showProgressDialog(MainImg2Activity.this, "加载中...");

                postFormBuilder.params(params)
                        .build()
                        .execute(new MyStringCallback() {
                            @Override
                            public void onError(Call call,
                                                Exception e, int id ) {

                                Log.e("onError-response-", e.getMessage());
                                waitDialog.dismiss();
                                T.showShort(MainImg2Activity.this, "上传失败!");
                            }

                            @Override
                            public void onResponse(String response, int id) {

                                waitDialog.dismiss();

                                // The response must be JSON containing a status object. A code
                                // other than "0" only dismisses the dialog, with no message to the
                                // user.
                                JSONObject jsonObject = JSONObject.fromObject(response);
                                Log.e("onResponse-response-", response.toString());

                                jsonObject = jsonObject.getJSONObject("status"); // 状态码
                                if (jsonObject != null && jsonObject.get("code").toString().equals("0")) {


                                    // Reports result code 1000 with extra "ok" to the caller, so
                                    // the launching screen can tell the upload succeeded.
                                    MainImg2Activity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            T.showShort( MainImg2Activity.this,"上传成功!");
                                            Intent intent = new Intent();
                                            intent.putExtra("ok", "ok");
                                            setResult(1000, intent);
                                            finish();
                                        }
                                    });


                                }


                            }
                        });
            }
        });

        adapter = new MainImg2Adapter(MainImg2Activity.this,
                Constant.shangChuanModelArrayList);
        listView.setAdapter(adapter);
        // The first list item is previewed on open, so the shared list must hold at least one
        // entry here.
        Picasso.with(MainImg2Activity.this)
                .load(Constant.shangChuanModelArrayList.get(0).getImg())
                .placeholder(R.drawable.jiazai).error(R.drawable.jiazai)
                .into(bigImg);

        adapter.setOnItemClickLitener(new MainImg2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Loads the tapped item's image into the large preview with the same placeholder
                // and error image.
                Picasso.with(MainImg2Activity.this)
                        .load(Constant.shangChuanModelArrayList.get(position)
                                .getImg()).placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai).into(bigImg);

                Log.e("--",position + Constant.shangChuanModelArrayList.get(position).getImg());


            }
        });

    }


    /**
     * validateReponse returns true for every status, so every response reaches
     * parseNetworkResponse, which returns the body only for codes 200 to 299 and otherwise throws
     * with the code and body in the message.
     */
    abstract class MyStringCallback extends

            Callback<String> {
        @Override
        public String parseNetworkResponse(Response response, int id) throws Exception {
            if (response.code() >= 200 && response.code() < 300) {
                return response.body().string();
            }
            throw new Exception("code is:" + response.code() + "\n" + response.body().string());
        }
        @Override
        public boolean validateReponse(Response response, int id) {
            return true;
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the static references only while they still point at this instance's view, so a
        // newer instance that replaced them keeps its own.
        if (bigImg == findViewById(R.id.bigImg)) {
            bigImg = null;
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes without setting a result and returns false instead of passing the key
            // to super.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
