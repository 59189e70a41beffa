/*
 * Sends a private letter. onCreate reads the recipient id from the userId extra. send checks the
 * text, then network, then login, and posts token, userid, platform and a data object of recipient
 * and content through the Volley queue. The screen closes only on status code "0"; code "1" logs
 * the user out, other codes show the server's desc, and a failed request shows a network message.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Write a private letter ("私信") to the user of extra "userId" (Constant.sendMessage).
 */
public class WriteLetterActivity extends BaseActivity {

    private EditText content;
    /**
     * Recipient id from the intent; null if the extra is missing.
     */
    private String toUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_letter_layout);
        setTitle("私信");
        showBackwardView(R.string.notext, true);
        toUserId = getIntent().getStringExtra("userId");
        content = findViewById(R.id.editText);
        findViewById(R.id.save).setOnClickListener(v -> send());
    }

    private void send() {
        // Taken as typed, without trimming, so leading and trailing spaces are checked and sent.
        String text = content.getText().toString();
        if (Validation.StrisNull(text)) {
            T.showShort(this, "私信内容不能为空！");
            return;
        }
        if (!MyApplication.isNetworkAvailable(this)) {
            T.showShort(this, R.string.generic_error);
            return;
        }
        // Login is checked before getUserInfo, whose result is then used without a null check.
        if (!MyApplication.checkUser()) {
            T.showShort(this, "请先登录!");
            return;
        }
        UserInfo user = MyApplication.getUserInfo();
        Map<String, String> data = new HashMap<>();
        // The letter fields are nested under "data", and the auth fields sit at the top level.
        data.put("ToUserId", toUserId);
        data.put("Content", text);
        Map<String, Object> params = new HashMap<>();
        params.put("token", user.getAccToken());
        params.put("userid", user.getUserId());
        params.put("platform", Constant.platform);
        params.put("data", new JSONObject(data));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.sendMessage, new JSONObject(params), response -> {
            try {
                JSONObject status = response.getJSONObject("status");
                String code = status.get("code").toString();
                if (code.equals("0")) {
                    T.showShort(this, "发送成功！");
                    // Only success closes the screen; on any failure the typed text stays, so it
                    // can be sent again.
                    finish();
                } else if (code.equals("1")) {
                    T.showShort(this, "当前用户登录失效!");
                    MyApplication.LogoutUser();
                } else {
                    T.showShort(this, status.get("desc").toString());
                }
            } catch (Exception e) {
                // A reply without status, code or desc ends here with the server-down message.
                T.showShort(this, R.string.generic_server_down);
            }
        }, error -> T.showShort(this, "网络不给力，请稍后重试！"));
        // The tag names this screen's requests in the Volley queue.
        request.setTag("WriteLetterActivity");
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
    }
}
