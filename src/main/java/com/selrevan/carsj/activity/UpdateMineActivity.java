/*
 * Edits the signed-in user's nickname and signature. onCreate fills the two fields from the cached
 * UserInfo. save checks input, then network, then login, and posts token, userid, platform and the
 * new values as JSON through the Volley queue. On success the same UserInfo object is updated and
 * written back to the cache under "UserInfo" before the screen closes. Code "1" logs the user out,
 * and other codes show the server's message.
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
 * Edit my profile: nickname and signature (Constant.updateUserInfo); the cached user is updated
 * so the "我的" page shows the change on return.
 */
public class UpdateMineActivity extends BaseActivity {

    private EditText nickName, qianming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_mine_layout);
        setTitle("编辑资料");
        showBackwardView(R.string.notext, true);
        nickName = findViewById(R.id.nickName);
        qianming = findViewById(R.id.qianming);
        // With no cached user the fields stay empty instead of failing.
        UserInfo user = MyApplication.getUserInfo();
        if (user != null) {
            nickName.setText(user.getNickName());
            qianming.setText(user.getDescription());
        }
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    private void save() {
        // Both values are trimmed, so leading and trailing spaces are gone before the empty check
        // and before sending.
        final String nick = nickName.getText().toString().trim();
        final String desc = qianming.getText().toString().trim();
        if (Validation.StrisNull(nick)) {
            T.showShort(this, "昵称不能为空！");
            return;
        }
        if (!MyApplication.isNetworkAvailable(this)) {
            T.showShort(this, R.string.generic_error);
            return;
        }
        // Login is checked before getUserInfo below, whose result is then used without a null
        // check.
        if (!MyApplication.checkUser()) {
            T.showShort(this, "请先登录!");
            return;
        }
        // Final so the response lambda updates this same object.
        final UserInfo user = MyApplication.getUserInfo();
        Map<String, String> data = new HashMap<>();
        data.put("NickName", nick);
        data.put("Description", desc);
        Map<String, Object> params = new HashMap<>();
        params.put("token", user.getAccToken());
        params.put("userid", user.getUserId());
        params.put("platform", Constant.platform);
        // The edited fields are nested under "data" as their own JSON object, next to the auth
        // fields at the top level.
        params.put("data", new JSONObject(data));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.updateUserInfo, new JSONObject(params), response -> {
            try {
                JSONObject status = response.getJSONObject("status");
                String code = status.get("code").toString();
                // "0" means saved, "1" means the token is no longer valid, and any other code
                // carries its text in desc.
                if (code.equals("0")) {
                    user.setNickName(nick);
                    user.setDescription(desc);
                    // Writing the changed object back to the cache lets screens that read UserInfo
                    // see the new values.
                    MyApplication.getmCache().put("UserInfo", user);
                    T.showShort(this, "保存成功！");
                    finish();
                } else if (code.equals("1")) {
                    T.showShort(this, "当前用户登录失效!");
                    MyApplication.LogoutUser();
                } else {
                    T.showShort(this, status.get("desc").toString());
                }
            } catch (Exception e) {
                T.showShort(this, R.string.generic_server_down);
            }
        }, error -> T.showShort(this, "网络不给力，请稍后重试！"));
        // The tag names this screen's requests in the Volley queue.
        request.setTag("UpdateMineActivity");
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
    }
}
