/*
 * Binds WeChat, QQ and Weibo accounts to the signed-in user, showing each stored id or the unbound
 * label on open. Each tap starts that platform's own login, and the result comes back by two
 * routes. onActivityResult passes returned data to the QQ SDK through Tencent.handleResultData and
 * to Weibo through authorizeCallback, then binds the Weibo "uid" extra. Messages 2012 (QQ) and
 * 2010 (WeChat) carry an openid to handleMessage. Every bind calls userBindThirdAccount with the
 * platform's bind flag and, on success, shows the id in that platform's row.
 */
package com.elvenor.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.app.login.BaseUiListener;
import com.elvenor.app.login.QQLogin;
import com.elvenor.app.login.SinaLogin;
import com.elvenor.app.login.WXLogin;
import com.elvenor.model.UserModel;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.tauth.Tencent;

import jo.android.base.JoBase;
import jo.android.findview.OnClick;
import jo.android.view.JoToast;

public class SettingThirdAccountBindActivity extends BaseCsjActivity {

    private TextView mQQUid;

    private TextView mSinaUid;

    private TextView mWxUid;

    /**
     * Set only after the QQ row is tapped; onActivityResult uses its non-null state to decide
     * whether the QQ SDK gets the result, as mWBAPI does for Weibo.
     */
    private Tencent mTencent;

    private IWBAPI mWBAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_third_account_bind);
        setAppTitle("第三方账号绑定");


        UserModel userModel = AppData.getUserModel();
        // With no stored user, the three rows keep their layout text.
        if (userModel != null) {

            if (JoBase.isNotEmpty(userModel.WxUnionId)) {
                mWxUid.setText(userModel.WxUnionId);
            } else {
                mWxUid.setText("未绑定");
            }

            if (JoBase.isNotEmpty(userModel.QQOpenId)) {
                mQQUid.setText(userModel.QQOpenId);
            } else {
                mQQUid.setText("未绑定");
            }

            if (JoBase.isNotEmpty(userModel.SinaOpenId)) {
                mSinaUid.setText(userModel.SinaOpenId);
            } else {
                mSinaUid.setText("未绑定");
            }
        }

    }

    @OnClick
    public void setting_bind_wx(final TextView view) {
        // Only a row whose text equals "已绑定" is skipped; any other text, including a displayed id,
        // still starts a new login.
        if ("已绑定".equals(view.getText())) {
            return;
        }
        WXLogin wxLogin = new WXLogin();
        wxLogin.regToWx(this);
        wxLogin.reqToken();
    }

    @OnClick
    public void setting_bind_qq(final TextView view) {
        if ("已绑定".equals(view.getText())) {
            return;
        }
        QQLogin qqLogin = new QQLogin();
        mTencent = qqLogin.onClickLogin(this);
        // The open id is read right after login starts and only printed; the id that gets bound
        // comes later in message 2012.
        String openId = mTencent.getOpenId();
        System.out.println(openId);
    }

    @OnClick
    public void setting_bind_sina(final TextView view) {
        if ("已绑定".equals(view.getText())) {
            return;
        }
        SinaLogin sinaLogin = new SinaLogin();
        mWBAPI = sinaLogin.initSdk(this);
        sinaLogin.startAuth(this, mWBAPI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks pass if both rows were tapped during this screen's life, so each SDK then
        // receives every result.
        if (mTencent != null) {
            Tencent.handleResultData(data, new BaseUiListener());
        }

        if (mWBAPI != null) {
            mWBAPI.authorizeCallback(this, requestCode, resultCode, data);
            // A null intent, missing extras or an empty "uid" ends handling here without calling
            // the server.
            Bundle b = data == null ? null : data.getExtras();
            final String uid = b == null ? null : b.getString("uid");
            if (!JoBase.isNotEmpty(uid)) {
                return;
            }
            AppHttp2.userBindThirdAccount(new JoHttpCallback2<String>() {
                @Override
                public void onSuccess(ApiResponse2<String> resp) {
                    JoToast.showShort("绑定成功");
                    mSinaUid.setText(uid);
                }
            }, uid, AppHttp2.Params.BindSina);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // 2012: QQ login succeeded
        if (msg.what == 2012) {
            // The openid is read from the message's Bundle, not from msg.obj.
            final String openid = msg.getData().getString("openid");
            AppHttp2.userBindThirdAccount(new JoHttpCallback2<String>() {
                @Override
                public void onSuccess(ApiResponse2<String> resp) {
                    JoToast.showShort("绑定成功");
                    mQQUid.setText(openid);
                }
            }, openid, AppHttp2.Params.BindQQ);
        }

        // 2010: WeChat login succeeded
        if (msg.what == 2010) {
            final String openid = msg.getData().getString("openid");
            AppHttp2.userBindThirdAccount(new JoHttpCallback2<String>() {
                @Override
                public void onSuccess(ApiResponse2<String> resp) {
                    JoToast.showShort("绑定成功");
                    mWxUid.setText(openid);
                }
            }, openid, AppHttp2.Params.BindWx);
        }
        return super.handleMessage(msg);
    }

}
