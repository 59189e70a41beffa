// Stand-in for the QQ SDK's UserInfo (not served): the signed-in QQ user's profile, made from the openid, without any network.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** The listener hears ret, nickname and the avatar urls, or an error when nobody is signed in. */
    public void getUserInfo(IUiListener listener) {
        String openId = token.getOpenId();
        if (!token.isSessionValid()) {
            listener.onError(new UiError(100030, "not signed in", "no valid access token"));
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0).put("msg", "").put("nickname", "QQ_" + openId.substring(0, 6))
                    .put("gender", "").put("figureurl_qq_1", "").put("figureurl_qq_2", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Tencent.answer(listener, response);
    }
}
