/*
 * Account screen that shows the stored phone number and offers three actions: binding or rebinding
 * a phone, opening CheXingActivity, and cancelling the account through a POST to the server. The
 * phone text and the visibility of the cancellation row are computed in onCreate and again in
 * onResume, so changes made in other screens show on return. A bound phone is confirmed through a
 * dialog that is built the first time it is needed and reused afterwards.
 */
package com.selrevan.carsj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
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
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZhanghaoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout shoujihao;
    private TextView phonetv;
    private LinearLayout zhzxLin;
    private LinearLayout chexing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhanghao_layout);
        setTitle("账号管理");
        showBackwardView(R.string.notext, true);
        // The title bar's forward view is hidden on this screen.
        showForwardView(R.string.notext, false);
        phonetv = findViewById(R.id.phonetv);
        shoujihao = findViewById(R.id.shoujihao);
        shoujihao.setOnClickListener(this);
        zhzxLin = findViewById(R.id.lin_zhzx);
        zhzxLin.setOnClickListener(this);
        // The cancellation row only makes sense for a logged-in user, so it is hidden otherwise.
        if (MyApplication.checkUser()) {
            zhzxLin.setVisibility(View.VISIBLE);
        } else {
            zhzxLin.setVisibility(View.GONE);
        }
        chexing = findViewById(R.id.chexing);
        chexing.setOnClickListener(this);

        // Uses an empty phone when there is no user; Validation.StrisNull decides whether the text
        // is shown or cleared.
        UserInfo userInfo = MyApplication.getUserInfo();
        String phone = "";
        if (userInfo != null) {
            phone = userInfo.getPhoneNumber();
        }
        if (!Validation.StrisNull(phone)) {
            phonetv.setText(phone);
        } else {
            phonetv.setText("");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A bound phone goes through the confirmation dialog before rebinding, while an
            // unbound one opens BangdingPhoneActivity directly.
            case R.id.shoujihao:
                UserInfo userInfo = MyApplication.getUserInfo();
                String phone = "";
                if (userInfo != null) {
                    phone= userInfo.getPhoneNumber();
                }
                if (!Validation.StrisNull(phone)) {
                    showDialog();
                } else {
                    Intent intent1 = new Intent(ZhanghaoActivity.this, BangdingPhoneActivity.class);
                    startActivity(intent1);
                }
                break;

            case R.id.lin_zhzx:
                // Sends the cancellation request as soon as the row is tapped.
                postZhangHaoLogut();// 账户注销
                break;

            case R.id.chexing:
                Intent intent = new Intent(ZhanghaoActivity.this, CheXingActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
        // BaseActivity sees the click after the local handling, including for the cases above.
        super.onClick(v);
    }

    /**
     * 账户注销
     */
    public void postZhangHaoLogut() {
        // 是否有可用的网络连接
        if (MyApplication.isNetworkAvailable(this)) {
            // Both values stay empty strings when there is no user.
            String accesstoken = "";
            String userid = "";

            UserInfo userInfo = MyApplication.getUserInfo();
            if (userInfo != null) {
                accesstoken = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }

            Map<String, String> params = new HashMap<>();
            params.put("token", accesstoken);
            params.put("userid", userid);
            params.put("platform", Constant.platform);
            // POSTs token, userid and platform as JSON to Constant.unRegi, and both listeners run
            // on the main thread.
            JsonObjectRequest newsRequest = new JsonObjectRequest(
                    Request.Method.POST, Constant.unRegi, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {

                            try {
                                String code = "";
                                String info = "";
                                if (jsonObject != null) {
                                    JSONObject status = jsonObject
                                            .getJSONObject("status");
                                    if (status != null) {
                                        code = status.get("code").toString();
                                        info = status.get("desc").toString();
                                        // The server's desc is shown for every code, success or
                                        // not.
                                        T.showShort(ZhanghaoActivity.this, info);
                                        // 表示提交数据成功
                                        if (code.equals("0")) {
                                            // After a local logout the row visibility is
                                            // recomputed from checkUser, so the row disappears
                                            // once no user is reported.
                                            MyApplication.LogoutUser();
                                            if (MyApplication.checkUser()) {
                                                zhzxLin.setVisibility(View.VISIBLE);
                                            } else {
                                                zhzxLin.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // Shown when the response has no status object.
                                        T.showShort(ZhanghaoActivity.this, "网络有些差哦！");
                                    }
                                }
                            } catch (Exception e) {
                                // Missing keys or a failed cast are logged and shown as a network
                                // message.
                                L.e(e.getMessage());
                                T.showShort(ZhanghaoActivity.this, "网络有些差哦！");
                            }
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Any Volley error (no response, timeout, error status) gives the same
                            // retry message.
                            T.showShort(ZhanghaoActivity.this, "网络不给力，请稍后重试！");
                        }
                    }
            );
            newsRequest.setTag("postZhangHaoLogut");
            // The queue is obtained with the application context, not the activity.
            VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(newsRequest);
        } else {
            // 没用可用网络则提示用户检查网络
            T.showShort(this, R.string.generic_error);
        }
    }

    /**
     * 显示已绑定手机号的确认dialog
     */
    private void showDialog() {
        // Builds the dialog only on first use; later calls show the same instance.
        if (mPhoneDialog == null) {
            initPhoneDialog();
        }
        mPhoneDialog.show();
    }

    Dialog mPhoneDialog;

    /**
     * 初始化dialog，确定后跳转到绑定手机号页面
     */
    private void initPhoneDialog() {

        mPhoneDialog = new Dialog(this, R.style.dialog_bottom_full);
        // Outside touches do not close the dialog, but the back key still cancels it.
        mPhoneDialog.setCanceledOnTouchOutside(false);
        mPhoneDialog.setCancelable(true);
        Window window = mPhoneDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(this, R.layout.zhanghao_phone, null);

        // quxiao only closes the dialog, while queding closes it and then opens
        // BangdingPhoneActivity.
        view.findViewById(R.id.quxiao).setOnClickListener(v -> {
            if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                mPhoneDialog.dismiss();
            }
        });
        view.findViewById(R.id.queding).setOnClickListener(v -> {
            if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                mPhoneDialog.dismiss();
            }
            Intent intent1 = new Intent(ZhanghaoActivity.this, BangdingPhoneActivity.class);
            startActivity(intent1);
        });

        window.setContentView(view);
        // Set after the content view so the window sizes itself to the inflated layout.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return, so a phone bound in BangdingPhoneActivity
        // or a logout appears without recreating the screen.
        UserInfo userInfo = MyApplication.getUserInfo();
        String phone = "";
        if (userInfo != null) {
            phone = userInfo.getPhoneNumber();
        }
        if (!Validation.StrisNull(phone)) {
            phonetv.setText(phone);
        } else {
            phonetv.setText("");
        }
        if(MyApplication.checkUser()) {
            zhzxLin.setVisibility(View.VISIBLE);
        } else {
            zhzxLin.setVisibility(View.GONE);
        }
    }
}
