/*
 * Runs the task page: a seven-day sign-in row, ten task icons, a banner carousel and the user's
 * coin count. init() posts the user's token and id to the task endpoint, and its response fills
 * the static Days, IsDone and renwuArray1 and redraws the sign-in and task icons. onClick reads
 * those values, so task taps do nothing and a sign-in tap sends nothing until a response has
 * arrived. qiandao() picks a coin amount from Days, posts it, then shows a reused coin dialog and
 * calls init() again. onResume reruns init() and getMineSetting(), so flags and balance are
 * refetched each time the page comes to the front.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.truemi.slideshow.SlideShowView;
import com.truemi.slideshow.adapter.SlideAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONObject;

/**
 * Implements OnClickListener so one onClick handles back, the rules link, sign-in and all ten task
 * icons, told apart by view id.
 */
public class RenwuActivity extends Activity implements View.OnClickListener {
    ImageView back3;
    private ImageView qiandaoyuan1, qiandaoyuan2,qiandaoyuan3,qiandaoyuan4,qiandaoyuan5,qiandaoyuan6,qiandaoyuan7;
    private ImageView zuorenwu1,zuorenwu2,zuorenwu3,zuorenwu4,zuorenwu5,zuorenwu6;
    private ImageView zuorenwu11,zuorenwu22,zuorenwu33,zuorenwu44;
    private TextView qiandaotv1,qiandaotv2,qiandaotv3,qiandaotv4,qiandaotv5,qiandaotv6,qiandaotv7;
    private ImageView qiandaoImg;
    private TextView huodongguize,jinbi;
    /**
     * Static fields are shared by every instance of this activity in the process and keep their
     * values when it is recreated; JinBi is overwritten from the "JinBi" intent extra in each
     * onCreate.
     */
    static String JinBi = "";
    /**
     * Days and IsDone start empty, so qiandao() returns early and a sign-in tap counts as not
     * signed until init() gets a code 0 response.
     */
    static String Days = "";
    static String IsDone = "";
    /**
     * Task flags in click order: indexes 0 to 5 belong to zuorenwu1 to zuorenwu6, and 6 to 9 to
     * zuorenwu11, 22, 33 and 44, matching the order renwuImageViewList is filled; null until the
     * first successful init().
     */
    static String[] renwuArray1;
    Dialog mCoinDialog;
    /**
     * Coins for a sign-in, indexed by Days in qiandao(); Days 0 and 7 both map to the first value.
     */
    String[] jinbiArray = {"100","125","150","175","200","230","260"};
    List<ImageView> imageViewList = new ArrayList<>();//图片list
    List<TextView> textViewList = new ArrayList<>();//文字list
    List<ImageView> renwuImageViewList = new ArrayList<>();//任务小图片list
    /**
     * Amount sent by the latest qiandao() call, read again in its response to fill the coin
     * dialog.
     */
    String jinbiString = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renwu_layout);
        JinBi = getIntent().getStringExtra("JinBi");
        qiandaoyuan1 = findViewById(R.id.qiandaoyuan1);
        qiandaoyuan2 = findViewById(R.id.qiandaoyuan2);
        qiandaoyuan3 = findViewById(R.id.qiandaoyuan3);
        qiandaoyuan4 = findViewById(R.id.qiandaoyuan4);
        qiandaoyuan5 = findViewById(R.id.qiandaoyuan5);
        qiandaoyuan6 = findViewById(R.id.qiandaoyuan6);
        qiandaoyuan7 = findViewById(R.id.qiandaoyuan7);

        // Position i in imageViewList and textViewList is day i+1, which is how changeQiandao()
        // addresses them.
        imageViewList.add(qiandaoyuan1);
        imageViewList.add(qiandaoyuan2);
        imageViewList.add(qiandaoyuan3);
        imageViewList.add(qiandaoyuan4);
        imageViewList.add(qiandaoyuan5);
        imageViewList.add(qiandaoyuan6);
        imageViewList.add(qiandaoyuan7);

        qiandaotv1 = findViewById(R.id.qiandaotv1);
        qiandaotv2 = findViewById(R.id.qiandaotv2);
        qiandaotv3 = findViewById(R.id.qiandaotv3);
        qiandaotv4 = findViewById(R.id.qiandaotv4);
        qiandaotv5 = findViewById(R.id.qiandaotv5);
        qiandaotv6 = findViewById(R.id.qiandaotv6);
        qiandaotv7 = findViewById(R.id.qiandaotv7);

        textViewList.add(qiandaotv1);
        textViewList.add(qiandaotv2);
        textViewList.add(qiandaotv3);
        textViewList.add(qiandaotv4);
        textViewList.add(qiandaotv5);
        textViewList.add(qiandaotv6);
        textViewList.add(qiandaotv7);

        zuorenwu1= findViewById(R.id.zuorenwu1);
        zuorenwu2= findViewById(R.id.zuorenwu2);
        zuorenwu3= findViewById(R.id.zuorenwu3);
        zuorenwu4= findViewById(R.id.zuorenwu4);
        zuorenwu5= findViewById(R.id.zuorenwu5);
        zuorenwu6= findViewById(R.id.zuorenwu6);
        zuorenwu1.setOnClickListener(this);
        zuorenwu2.setOnClickListener(this);
        zuorenwu3.setOnClickListener(this);
        zuorenwu4.setOnClickListener(this);
        zuorenwu5.setOnClickListener(this);
        zuorenwu6.setOnClickListener(this);

        // This list's order must match renwuArray1, because changeZuorenwu() marks icon i from
        // entry i and onClick reads entry i for the same icon.
        renwuImageViewList.add(zuorenwu1);
        renwuImageViewList.add(zuorenwu2);
        renwuImageViewList.add(zuorenwu3);
        renwuImageViewList.add(zuorenwu4);
        renwuImageViewList.add(zuorenwu5);
        renwuImageViewList.add(zuorenwu6);

        zuorenwu11 = findViewById(R.id.zuorenwu11);
        zuorenwu22= findViewById(R.id.zuorenwu22);
        zuorenwu33= findViewById(R.id.zuorenwu33);
        zuorenwu44= findViewById(R.id.zuorenwu44);
        zuorenwu11.setOnClickListener(this);
        zuorenwu22.setOnClickListener(this);
        zuorenwu33.setOnClickListener(this);
        zuorenwu44.setOnClickListener(this);
        renwuImageViewList.add(zuorenwu11);
        renwuImageViewList.add(zuorenwu22);
        renwuImageViewList.add(zuorenwu33);
        renwuImageViewList.add(zuorenwu44);

        back3 = findViewById(R.id.back3);
        back3.setOnClickListener(this);


        qiandaoImg= findViewById(R.id.qiandaoImg);
        qiandaoImg.setOnClickListener(this);

        huodongguize= findViewById(R.id.huodongguize);
        huodongguize.setOnClickListener(this);
        jinbi= findViewById(R.id.jinbi);
        jinbi.setText(JinBi);

        // Sends the first task-page request; onResume() runs right after onCreate and sends
        // another.
        init();

        List<String> list = new ArrayList<>();
        String[] bannerTitles = new String[]{" 足球 ", "设计 时尚", " 风华绝代 一代巨星张国荣"};
        SlideShowView mSlideShowView = findViewById(R.id.slide_show);

        // The adapter gets three drawables, so the click handler below sees positions 0 to 2.
        mSlideShowView.setAdapter(new SlideAdapter(this, new int[]{R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3}));
        // Position 0 opens the coin shop for anyone; position 1 only sends a signed-out user to
        // login and does nothing for a signed-in one; position 2 opens the invite page when signed
        // in and login otherwise.
        mSlideShowView.setOnItemClickListener(new SlideShowView.OnViewPagerItemClickListener() {
            @Override
            public void onViewPagerItemClick(int position) {
                Intent intent;
                if (position == 0){
                    intent = new Intent(RenwuActivity.this,WebViewPostJinBiActivity.class);
                    intent.putExtra("url", Constant.AppShopIndex);
                    intent.putExtra("title", "金币商城");
                    startActivity(intent);
                }else if (position == 1){
                    if (!MyApplication.checkUser()){
                        intent = new Intent(RenwuActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                }else if (position == 2){
                    if (MyApplication.checkUser()){
                        intent = new Intent(RenwuActivity.this,YaoqingfriendActivity.class);
                    }else {
                        intent = new Intent(RenwuActivity.this,LoginActivity.class);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    //根据 1,0,0,... 格式更新签到状态
    public void changeQiandao(String[] array) {
        // Only the exact string "1" counts as signed; anything else, such as "0" or "1" with a
        // space, shows the empty circle and a day label, e.g. index 2 gives "3天". The lists hold
        // seven views, so entries past the seventh make get(i) throw, which init()'s response
        // catches and logs.
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals("1")){
                imageViewList.get(i).setImageResource(R.drawable.renwu_quanyou);
                textViewList.get(i).setText("已签到");
                MyApplication.log("changeQiandao:","#####",""+array[i]);
            }else {
                imageViewList.get(i).setImageResource(R.drawable.renwu_quanwu);
                textViewList.get(i).setText((i+1)+"天");
            }
        }
    }
    /**
     * Same rule for task icons: "1" shows the done image and any other value the to-do image;
     * entry i maps to position i of the ten-icon list.
     */
    public void changeZuorenwu(String[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals("1")){
                renwuImageViewList.get(i).setImageResource(R.drawable.yiwancheng);
            }else {
                renwuImageViewList.get(i).setImageResource(R.drawable.zuorenwu);
            }
        }
    }

    /**
     * The dialog is built on the first call and reused after that; each call sets its text to JinBi.
     */
    private void showDialog(String JinBi) {
        if (mCoinDialog == null) {
            initCoinDialog(JinBi);
        }
        ((TextView) mCoinDialog.findViewById(R.id.jinbiTv)).setText("金币+"+JinBi+"，可兑换礼品");
        mCoinDialog.show();
    }

    /**
     * A touch outside does not close this dialog but the back key does; the close area dismisses
     * it, and the shop area opens the coin shop web page and then dismisses it.
     */
    private void initCoinDialog(String JinBi) {
        mCoinDialog = new Dialog(this, R.style.dialog_bottom_full);
        mCoinDialog.setCanceledOnTouchOutside(false);
        mCoinDialog.setCancelable(true);
        Window window = mCoinDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        View view = View.inflate(this, R.layout.renwu_center_layout, null);

        View cloasLin = view.findViewById(R.id.closeLin);
        cloasLin.setOnClickListener(v -> {
            if (mCoinDialog != null && mCoinDialog.isShowing()) {
                mCoinDialog.dismiss();
            }
        });

        TextView jinbiTv = view.findViewById(R.id.jinbiTv);
        jinbiTv.setText("金币+"+JinBi+"，可兑换礼品");
        View shangchengLin = view.findViewById(R.id.shangcheng);
        shangchengLin.setOnClickListener(v -> {
            Intent intent;
            intent = new Intent(RenwuActivity.this,WebViewPostJinBiActivity.class);
            intent.putExtra("url", Constant.AppShopIndex);
            intent.putExtra("title", "金币商城");
            startActivity(intent);
            if (mCoinDialog != null && mCoinDialog.isShowing()) {
                mCoinDialog.dismiss();
            }
        });
        // setLayout comes after setContentView so the window is sized to the inflated content.
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    //按返回键关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this page directly and returns false without calling super; every other
        // key goes to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void onClick(View v) {
        // Task icons are ignored until renwuArray1 is set, since every task case below indexes it;
        // back, rules and sign-in still work. Because the field is static, a value left by an
        // earlier instance passes this check before this instance's own init() answers.
        if (renwuArray1 == null && renwuImageViewList.contains(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back3:
                finish();
                break;
            case R.id.huodongguize: {
                Intent intent = new Intent(this, CarWorldWordActivity.class);
                intent.putExtra("title", "车视界科技活动规则");
                startActivity(intent);
                break;
            }
            case R.id.qiandaoImg:
                // IsDone "1" comes from the last init() response. Any other value, including the
                // empty start value, goes to qiandao(), which sends nothing until init() set Days.
                if (IsDone.equals("1")){//已经签到
                    T.showShort(this, "今天您已签到!");
                }else {
                    qiandao();
                }
                break;
            // Each task case acts only when its flag is "0"; a tap on a task marked "1" does
            // nothing.
            case R.id.zuorenwu1:
                if (renwuArray1[0].equals("0")){
                    Intent intent = new Intent(this, ZhanghaoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.zuorenwu2:
                if (renwuArray1[1].equals("0")){
                    Intent intent = new Intent(this,CheXingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.zuorenwu3:
                if (renwuArray1[2].equals("0")){
                    // This task, like those of zuorenwu4, zuorenwu5 and the upload ones, needs a
                    // signed-in user; a signed-out user gets a toast and the login screen instead.
                    if (MyApplication.checkUser()){
                        Intent intent = new Intent(this, ShangChuanActivity.class);
                        startActivity(intent);
                    }else {
                        T.showShort(RenwuActivity.this, "请先登录!");
                        Intent intent = new Intent(RenwuActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.zuorenwu4:
                if (renwuArray1[3].equals("0")) {
                    if (MyApplication.checkUser()) {
                        Intent intent = new Intent(this, ShangChuanActivity.class);
                        startActivity(intent);
                    } else {
                        T.showShort(RenwuActivity.this, "请先登录!");
                        Intent intent = new Intent(RenwuActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.zuorenwu5:
                if (renwuArray1[4].equals("0")){
                    if (MyApplication.checkUser()){
                        Intent intent = new Intent(this, UpdateMineActivity.class);
                        startActivity(intent);
                    }else {
                        T.showShort(RenwuActivity.this, "请先登录!");
                        Intent intent = new Intent(RenwuActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.zuorenwu11:
                if (renwuArray1[6].equals("0")){
                    if (MyApplication.checkUser()){
                        Intent intent = new Intent(this, ShangChuanActivity.class);
                        startActivity(intent);
                    }else {
                        T.showShort(RenwuActivity.this, "请先登录!");
                        Intent intent = new Intent(RenwuActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.zuorenwu6:
                // Index 5 is this icon's own flag; while it is "0" the icon leads to the
                // invite-code web page.
                if (renwuArray1[5].equals("0")){
                    Intent intent = new Intent(RenwuActivity.this, WebViewAllActivity.class);
                    intent.putExtra("url", Constant.InputYaoCodePage);
                    intent.putExtra("title", "输入邀请码");
                    startActivity(intent);
                } else if (renwuArray1[6].equals("0")) {
                    //已完成时按 zuorenwu11 的任务处理
                    if (MyApplication.checkUser()){
                        Intent intent = new Intent(this, ShangChuanActivity.class);
                        startActivity(intent);
                    }else {
                        T.showShort(RenwuActivity.this, "请先登录!");
                        Intent intent = new Intent(RenwuActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.zuorenwu22:
                // The last three tasks hand result code 888 with result=ok back to the activity
                // that started this one and close the page; setResult must run before finish() for
                // the code to be delivered.
                if (renwuArray1[7].equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "ok");
                    setResult(888, intent);
                    finish();
                }
                break;
            case R.id.zuorenwu33:
                if (renwuArray1[8].equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "ok");
                    setResult(888, intent);
                    finish();
                }
                break;
            case R.id.zuorenwu44:
                if (renwuArray1[9].equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "ok");
                    setResult(888, intent);
                    finish();
                }
                break;
        }
    }

    private void qiandao() {
        if (MyApplication.isNetworkAvailable(this)) {
            // Token and user id stay empty when no user is signed in, and the request is still
            // sent with them.
            String token = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }

            // Empty Days means init() has not yet answered with code 0, so nothing is sent.
            if (Days.isEmpty()) {
                return;
            }
            // Days picks the reward: "3" gives jinbiArray[3] = "175" and "1" gives "125"; "0" and
            // "7" both give "100", which keeps 7 off the seven-entry array. Days must be a number
            // from 0 to 7 for this lookup to succeed.
            if (Days.equals("0")){
              jinbiString = "100";
            }else if(Days.equals("7")){
                jinbiString = "100";
            }else {
                int i = Integer.parseInt(Days);
                jinbiString = jinbiArray[i];
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("userid", userid);
            params.put("platform", Constant.platform);
            // data carries the chosen coin amount as a string.
            params.put("data", jinbiString);

            // new JSONObject(params) turns the map into the JSON body; Volley delivers the
            // listeners on the main thread, so they can update views directly.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Constant.QianDaoAction, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("MessageDetail", response.toString());
                            if (response != null) {
                                try {
                                    MyApplication.log("MessageDetailActivity","_onClick", response.toString());
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // On code 0 the dialog shows the amount just sent, init()
                                    // refetches so the sign-in row and IsDone update, and desc is
                                    // shown as the coin count; any other code changes nothing.
                                    if (code.equals("0")){
                                        showDialog(jinbiString);
                                        init();
                                        jinbi.setText(desc);
                                    }
                                } catch (Exception e) {
                                    // A missing status, code or desc key ends up here and is only
                                    // logged.
                                    L.e(e.getMessage());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(RenwuActivity.this, R.string.generic_server_down);
                }
            });
            // Both requests in this class that post to the task endpoints carry the tag "upVideo",
            // so cancelling that tag on the queue would drop either one.
            jsonRequest.setTag("upVideo");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonRequest);
        } else {
            // Without a network only a toast is shown; nothing is retried.
            T.showShort(this, R.string.generic_error);
        }
    }
    //获取任务页面数据
    private void init() {
        if (MyApplication.isNetworkAvailable(this)) {
            String token = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }
            Map<String, String> params = new HashMap<String, String>();
            // A signed-out user sends empty token and userid, as in qiandao().
            params.put("token", token);
            params.put("userid", userid);
            params.put("platform", Constant.platform);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Constant.TaskPageInit, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("RenwulActivity-vvv", response.toString());
                            if (response != null) {
                                try {
                                    MyApplication.log("RenwulActivity","_init", response.toString());
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    if (code.equals("0")) {
                                        // Expected shape: result holds TaskOne and TaskTwo strings
                                        // and a QianDao object with QianDaoList, Days and IsDone.
                                        // A missing key throws JSONException into the catch below,
                                        // possibly after Days and IsDone were already updated.
                                        JSONObject result = response.getJSONObject("result");
                                        String rank1 = result.getString("TaskOne");
                                        String rank2 = result.getString("TaskTwo");
                                        JSONObject qiandao = result.getJSONObject("QianDao");
                                        String rank3 = qiandao.getString("QianDaoList");
                                        Days = qiandao.getString("Days");
                                        IsDone = qiandao.getString("IsDone");//是否签到
                                        if (IsDone.equals("1")){//已经签到
                                            qiandaoImg.setImageResource(R.drawable.renwu_yiqiandao);
                                        }else {
                                            qiandaoImg.setImageResource(R.drawable.renwu_qiandao);
                                        }

                                        // e.g. QianDaoList "1,1,0,0,0,0,0" marks days 1 and 2 as
                                        // signed and labels the rest "3天" to "7天".
                                        String[] array = rank3.split(",");
                                        changeQiandao(array);
                                        // Joining lines the flags up with the ten icons: TaskOne
                                        // "1,0,0,1,0,0" and TaskTwo "0,1,0,0" give ten entries,
                                        // where index 6 is zuorenwu11's flag. String.split drops
                                        // trailing empty entries, so an empty TaskTwo leaves only
                                        // TaskOne's entries.
                                        String zuoren = rank1+","+rank2;
                                        // renwuArray1 feeds onClick and array2 feeds the icons;
                                        // both come from the same split, so they hold equal
                                        // values.
                                        renwuArray1 = zuoren.split(",");
                                        String[] array2 = zuoren.split(",");
                                        MyApplication.log("任务0:","changeZuorenwu:","-"+array2.length);
                                        changeZuorenwu(array2);
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(RenwuActivity.this, R.string.generic_server_down);
                }
            });
            jsonRequest.setTag("upVideo");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonRequest);
        } else {
            T.showShort(this, R.string.generic_error);
        }
    }
    public void getMineSetting() {
        // Runs only when online and signed in; unlike init() it sends nothing for a signed-out
        // user and shows no toast offline.
        if (MyApplication.isNetworkAvailable(this) && MyApplication.checkUser()) {
            final UserInfo userInfo = MyApplication.getUserInfo();
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", userInfo.getAccToken());
            params.put("userid", userInfo.getUserId());
            params.put("platform", Constant.platform);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Constant.LastUserJinBi, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                try {
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    if (code.equals("0")) {
                                        // result is shown as-is as the coin count, replacing the
                                        // intent value or an earlier sign-in desc.
                                        String result = response.get("result").toString();
                                        jinbi.setText(result);
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            jsonRequest.setTag("getMineSetting");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonRequest);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again whenever this page returns to the front, e.g.
        // after a task screen opened from onClick closes, so task flags and the coin count are
        // refetched then.
        init();
        getMineSetting();
    }
    @Override
    protected void onStart() {
        // Only the base lifecycle call runs here and in onStop.
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
}
