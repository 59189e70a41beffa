/*
 * Checks the phone and posts it to smsUrl() for a code, then posts phone, code and password to
 * submitUrl(). Both go through post(), which wraps the data with an empty token and user id and
 * reads status.code from the reply. A successful code request locks the button for a 60-second
 * countdown, and a successful submit closes the screen. Subclasses can reuse the flow by
 * overriding the three protected getters. Pending requests are cancelled in onStop and the timer
 * in onDestroy.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sign-up with a phone number, an SMS code and a password (Constant.sendSmsMsg, then
 * Constant.registUser); on success the user goes back to the login screen.
 */
public class registerActivity extends BaseActivity {

    private EditText phone, code, password;
    private Button getCode;
    /**
     * Null until the first successful code request.
     */
    private CountDownTimer timer;

    protected String screenTitle() {
        return "注册";
    }

    protected String smsUrl() {
        return Constant.sendSmsMsg;
    }

    protected String submitUrl() {
        return Constant.registUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        setTitle(screenTitle());
        showBackwardView(R.string.notext, true);
        phone = findViewById(R.id.edit_user_phone);
        code = findViewById(R.id.edit_user_translate);
        password = findViewById(R.id.edit_user_password);
        getCode = findViewById(R.id.btn_get_translate);
        getCode.setOnClickListener(v -> {
            if (!Validation.isMobile(phone.getText().toString())) {
                T.showShort(this, "请输入正确的手机号！");
                return;
            }
            // The code request sends the bare phone string as data; close=false makes success
            // start the countdown instead of finishing.
            post(smsUrl(), phone.getText().toString(), "验证码发送成功！", false);
        });
        findViewById(R.id.btn_sendMessage).setOnClickListener(v -> {
            // The phone is not checked again here. The code must pass Validation.StrisNull, and
            // the password needs at least 6 characters: "12345" is refused, "123456" passes.
            if (Validation.StrisNull(code.getText().toString()) || password.getText().length() < 6) {
                T.showShort(this, "请填写验证码和不少于6位的密码！");
                return;
            }
            // Mobile, CheckCode and PassWord are the keys the submit URL receives inside data.
            Map<String, String> data = new HashMap<>();
            data.put("Mobile", phone.getText().toString());
            data.put("CheckCode", code.getText().toString());
            data.put("PassWord", password.getText().toString());
            post(submitUrl(), data, "操作成功，请登录！", true);
        });
    }

    /** Posts {token:"", userid:"", platform, data}; status code "0" shows ok (and closes if asked). */
    private void post(String url, Object data, final String ok, final boolean close) {
        if (!MyApplication.isNetworkAvailable(this)) {
            T.showShort(this, R.string.generic_error);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", "");
        params.put("userid", "");
        params.put("platform", Constant.platform);
        // A Map becomes a JSONObject so it nests as an object; a String such as the phone is put
        // as it is.
        params.put("data", data instanceof Map ? new JSONObject((Map<?, ?>) data) : data);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params), response -> {
            try {
                JSONObject status = response.getJSONObject("status");
                // The code is compared as text, so both a numeric 0 and the string "0" count as
                // success; any other code shows the server's desc and changes nothing.
                if (!status.get("code").toString().equals("0")) {
                    T.showShort(this, status.get("desc").toString());
                    return;
                }
                T.showShort(this, ok);
                if (close) {
                    finish();
                } else {
                    startCountDown();
                }
            } catch (Exception e) {
                T.showShort(this, R.string.generic_server_down);
            }
        }, error -> T.showShort(this, "网络不给力，请稍后重试！"));
        // The tag lets onStop cancel this screen's requests by name.
        request.setTag("registerActivity");
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
    }

    private void startCountDown() {
        // The button is disabled first, so no second code request and no second timer can start
        // while one runs.
        getCode.setEnabled(false);
        // 60000 ms counted in 1000 ms steps; left/1000 drops the remainder, so 59999 shows "59s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                getCode.setText(left / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getCode.setEnabled(true);
                getCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here keeps a late reply from showing a toast or finishing a screen the user
        // has left.
        VolleySingleton.getVolleySingleton(this).getRequestQueue().cancelAll("registerActivity");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer touch the button after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
