/*
 * Signs a user in by phone plus SMS code, by account plus password with a locally drawn numeric
 * image captcha, or by QQ, WeChat and Weibo authorization whose results arrive through
 * handleMessage and onActivityResult. The form that on_login_button validates is decided by the
 * phone field's hint, which login_by_account_password switches to "账号" while it reveals the
 * password and captcha rows. Each route that reaches the server passes the returned result to
 * loginSuccess, which stores the user, sends message 2013 and finishes. The overridden finish then
 * opens the activity named in the "to" extra once logged in. The QQ and Weibo handles are kept
 * mutually exclusive, so onActivityResult only processes the provider chosen last.
 */
package com.elvenor.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elvenor.ui.main.MainActivity;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import droid.frame.activity.HandlerMgr;
import droid.frame.utils.http.HttpClient;

import java.util.Objects;

import jo.android.findview.OnClick;
import jo.android.text.JoTextWatcher;
import jo.android.util.JoCaptcha;
import jo.android.view.JoToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * handleMessage is overridden here to take third-party login data, and every message is still
 * passed on to the base class afterwards.
 */
public class LoginActivity extends BaseCsjActivity {

    private EditText   mPhoneEdit;
    private TextView   mGetSmsCode;
    private EditText   mSmsCodeEdit;
    private EditText   mPasswordEdit;
    private EditText   mImageCodeEdit;
    private ImageView  mCodeImage;
    private LinearLayout mLoginLayout;
    private TextView   mLoginTitle;
    private TextView   mSmsCountDown;
    private Button     mLoginButton;
    /**
     * Holds the SMS resend countdown so onDestroy can cancel it; a running timer would otherwise
     * keep updating views after the screen is gone.
     */
    private CountDownTimer mCountDownTimer;
    private int loginType = 0;
    private String unionid = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        setAppTitle("");

        // Both SMS fields share one watcher because the button styling depends on the phone and
        // code lengths together. The watchers are field initializers, so they already exist when
        // onCreate attaches them.
        mPhoneEdit.addTextChangedListener(smsLoginWatcher);
        mSmsCodeEdit.addTextChangedListener(smsLoginWatcher);

        // Tapping the image draws a fresh four-digit numeric captcha sized to the view and keeps
        // its answer in the view's tag, which on_login_button compares against the typed code.
        mCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 验证码类型：数字
                JoCaptcha joCaptcha = JoCaptcha.getInstance().setType(JoCaptcha.TYPE.NUMBER)
                        // 验证码尺寸：图片控件的宽高
                        .setSize(mCodeImage.getWidth(), mCodeImage.getHeight())
                        // 验证码背景色：白色；验证码长度：4位
                        .setBackgroundColor(Color.WHITE).setLength(4).setLineNumber(2);

                Bitmap bitmap = joCaptcha.create();
                mCodeImage.setImageBitmap(bitmap);
                // The tag is the only place the expected answer is kept; regenerating replaces it,
                // so the code of an earlier image stops matching.
                mCodeImage.setTag(joCaptcha.getCode());
            }
        });

        // Password and captcha fields share the watcher that styles the button for account login.
        mPasswordEdit .addTextChangedListener(passwordLoginWatcher);
        mImageCodeEdit.addTextChangedListener(passwordLoginWatcher);
    }

    /**
     * Validates the number before asking for a login-type SMS code. String.matches needs the whole
     * text to match, so "13812345678" passes, while "23812345678", a 10-digit entry or trailing
     * characters show the error toast.
     */
    @OnClick
    public void on_login_get_sms_code(View view) {
        if (isEmpty(mPhoneEdit) || mPhoneEdit.getText().length()  < 11 ||
                !mPhoneEdit.getText().toString().matches("1[0-9]{10}")) {
            JoToast.showShort("请输入正确的手机号");
            return;
        }
        AppHttp2.userSendSms(new JoHttpCallback2<Object>() {
            @Override
            public void onSuccess(ApiResponse2<Object> data) {
                JoToast.showShort("动态码已发送");

                // Hiding the link during the countdown is what stops a second request before the
                // 60 seconds end; onFinish shows it again.
                mGetSmsCode.setVisibility(View.INVISIBLE);

                // Counts 60000 ms in 1000 ms steps; with 42000 ms left the label reads "42秒"
                // through integer division.
                CountDownTimer cdt = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mSmsCountDown.setVisibility(View.VISIBLE);
                        mSmsCountDown.setText(millisUntilFinished / 1000 + "秒");
                    }
                    @Override
                    public void onFinish() {
                        mGetSmsCode.setVisibility(View.VISIBLE);
                        mSmsCountDown.setVisibility(View.GONE);
                    }
                };
                cdt.start();
                mCountDownTimer = cdt;
            }
        }, mPhoneEdit.getText(), AppHttp2.Params.SmsType_login);

    }

    /**
     * Gate for every login action: returns false with a toast unless the agreement checkbox is
     * ticked, so no server request or third-party SDK starts without it.
     */
    private boolean checkLogin() {
        CheckBox checkBox = findViewById(R.id.login_checkBox);
        if (!checkBox.isChecked()) {
            JoToast.showShort("请同意并勾选\"用户协议\"和\"隐私政策\"");
            return false;
        }
        return true;
    }

    @OnClick
    public void on_login_button() {
        if (!checkLogin()) {
            return;
        }

        // The hint text is the mode flag: it contains "账号" only after login_by_account_password
        // switched the form; otherwise the SMS branch runs.
        if (mPhoneEdit.getHint().toString().contains("账号")) {
            if (isEmpty(mPhoneEdit)) {JoToast.showShort("请输入账号");return;}
            if (isEmpty(mPasswordEdit.getText())) {JoToast.showShort("请输入密码");return;}
            // Compares the stored captcha answer with the entry exactly, so "0427" typed as "427"
            // fails.
            if (!Objects.equals(mCodeImage.getTag().toString(), mImageCodeEdit.getText().toString())) {
                JoToast.showShort("请输入正确的图片验证码");return;
            }

            // Sends the account text and password; on success the server's result goes through
            // loginSuccess like the other routes.
            AppHttp2.userLoginByAccountPassword(new JoHttpCallback2<UserModel>() {
                @Override
                public void onSuccess(ApiResponse2<UserModel> data) {
                    JoToast.showShort("登录成功");
                    loginSuccess( data.result);
                }
            }, mPhoneEdit.getText(), mPasswordEdit.getText());
        } else {
            // Repeats the phone check from on_login_get_sms_code because the number can be edited
            // after the code was requested.
            if (isEmpty(mPhoneEdit) || mPhoneEdit.getText().length()  < 11 ||
                    !mPhoneEdit.getText().toString().matches("1[0-9]{10}")) {
                JoToast.showShort("请输入正确的手机号");
                return;
            }
            // Only emptiness is checked here; the six-digit length affects nothing but the button
            // styling in smsLoginWatcher.
            if (isEmpty(mSmsCodeEdit)) {JoToast.showShort("请输入验证码");return;}

            AppHttp2.userLoginByPhoneSmsCode(new JoHttpCallback2<UserModel>() {
                @Override
                public void onSuccess(ApiResponse2<UserModel> data) {
                    JoToast.showShort("登录成功");
                    loginSuccess( data.result);
                }
            }, mPhoneEdit.getText(), mSmsCodeEdit.getText());
        }
    }

    /**
     * Copies the top-level token onto the user entity before storing it, so the saved user carries
     * its own token.
     */
    private void loginSuccess(final ApiResponse2<UserModel>.Result result) {
        result.UserEntity.Token = result.Token;
        AppData.setUserModel(result.UserEntity);
        // When the caller put MainActivity's simple name in the "from" extra, the main screen is
        // switched to tab index 3 before this one closes.
        String fromClassName = getIntent().getStringExtra("from");
        if (MainActivity.class.getSimpleName().equals(fromClassName)) {
            MainActivity.selectTab(3, null);
        }
        HandlerMgr.sendMessage(2013, null); // 登录成功事件
        // This calls the finish override below, which also opens the "to" target when
        // AppData.isLogin() holds.
        finish();
    }

    /**
     * Styling only; the button stays clickable, so on_login_button validates again. Phone length
     * is measured after trim, so "13812345678 " with a trailing space still counts as 11.
     */
    private TextWatcher smsLoginWatcher = new JoTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (mPhoneEdit.getText().toString().trim().length() == 11) {
                mGetSmsCode.setTextColor(getColor(R.color.app_font_1));
            } else {
                mGetSmsCode.setTextColor(Color.parseColor("#ADADB2"));
            }

            // The button looks enabled only at 11 phone characters and exactly 6 code characters;
            // 5 or 7 code digits keep the grey background.
            if (mPhoneEdit.getText().toString().trim().length() == 11 && mSmsCodeEdit.getText().toString().trim().length() == 6) {
                mLoginButton.setTextColor(Color.parseColor("#FFFFFF"));
                mLoginButton.setBackgroundResource(R.drawable.app_button_blue_bg);
            } else{
                mLoginButton.setTextColor(Color.parseColor("#ADADB2"));
                mLoginButton.setBackgroundResource(R.drawable.login_button_disable);
            }
        }
    };
    /**
     * Account-mode styling needs an 11-character account, a password of at least 6 characters and
     * a 4-character captcha; unlike the SMS watcher it does not trim, so a trailing space changes
     * the count.
     */
    private TextWatcher passwordLoginWatcher = new JoTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (mPhoneEdit.getText().length() == 11 && mPasswordEdit.getText().length() >= 6 &&
                    mImageCodeEdit.getText().length() == 4) {
                mLoginButton.setTextColor(Color.parseColor("#FFFFFF"));
                mLoginButton.setBackgroundResource(R.drawable.app_button_blue_bg);
            } else{
                mLoginButton.setTextColor(Color.parseColor("#ADADB2"));
                mLoginButton.setBackgroundResource(R.drawable.login_button_disable);
            }
        }
    };

    //===============================================================
    // 第三方登录
    //===============================================================
    // QQ、微信登录回调
    @Override
    public boolean handleMessage(Message msg) {

        // Message 2012 carries openid, access_token and expires_in; loading them into mTencent
        // first makes the user-info request below use that token.
        if(msg.what== 2012){
            Bundle data = msg.getData();

            final String openid  = data.getString("openid");
            String access_token = data.getString("access_token");
            String expires_in = data.getString("expires_in");
            mTencent.setOpenId(openid);
            mTencent.setAccessToken(access_token, expires_in);

            QQToken qqToken = mTencent.getQQToken();
            // Reads the nickname and the figureurl_qq_2 avatar URL from the profile JSON, then
            // signs in with the server. getString throws for a missing key, which lands in the
            // catch and shows the failure toast; onError, onCancel and onWarning do nothing.
            IUiListener iUiListener = new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    JSONObject resultJson = (JSONObject) response;
                    try{
                        final String nickname = resultJson.getString("nickname");//获得用户昵称
                        final String profileImageUrl = resultJson.getString("figureurl_qq_2");//获得头像的url

                        AppHttp2.userLoginByQQ(new JoHttpCallback2<UserModel>() {
                            @Override
                            public void onSuccess(ApiResponse2<UserModel> data) {
                                dismissLoadingDialog();
                                System.out.println(data);
                                JoToast.showShort("登录成功");
                                loginSuccess( data.result);
                            }
                        }, openid, nickname, profileImageUrl);

                    }
                    catch (Exception e){
                        e.printStackTrace();
                        dismissLoadingDialog();
                        JoToast.showShort("登录失败");
                    }
                }
                @Override
                public void onError(UiError uiError) {
                }
                @Override
                public void onCancel() {
                }
                @Override
                public void onWarning(int i) {
                }
            };
            // The profile request starts only here, after the listener is built; its response
            // comes to onComplete.
            UserInfo mInfo = new UserInfo(this, qqToken);
            mInfo.getUserInfo(iUiListener);

        }
        // Message 2010 carries an openid and access token; a freshly registered WXLogin uses them
        // to request the user's profile.
        if(msg.what==2010){
            Bundle data = msg.getData();
            final String openid = data.getString("openid");
            String accessToken = data.getString("accessToken");

            WXLogin mWXLogin = new WXLogin();
            mWXLogin.regToWx(this);
            mWXLogin.reqUserInfo(openid, accessToken);
        }
        // Message 2011 carries openid, nickname and avatar URL, which go straight to the server
        // login; this path shows no toast.
        if(msg.what==2011){
            Bundle data = msg.getData();
            final String openid = data.getString("openid");
            final String nickname = data.getString("nickname");
            final String headimgurl = data.getString("headimgurl");

            AppHttp2.userLoginByWx(new JoHttpCallback2<UserModel>() {
                @Override
                public void onSuccess(ApiResponse2<UserModel> data) {
                    loginSuccess( data.result);
                }
            }, openid, nickname, headimgurl);
        }

        return super.handleMessage(msg);
    }

    // QQ登录
    private Tencent mTencent;
    /**
     * Only the provider whose handle is set gets the result; login_by_qq and login_by_sina each
     * clear the other's handle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null) {
            Tencent.handleResultData(data, new BaseUiListener());
        }

        // 微博登录
        if (mWBAPI != null) {
            // The Weibo SDK receives the raw result first; the extras are read afterwards only
            // when an Intent came back.
            mWBAPI.authorizeCallback(this, requestCode, resultCode, data);
            if (data == null) {
                return;
            }

            // The name and avatar actually sent to the server come from the profile fetched below;
            // uid from here is reused as the account id.
            final String access_token = data.getStringExtra("access_token");
            final String uid          = data.getStringExtra("uid");
            final String userName     = data.getStringExtra("userName");
            final String userIcon     = data.getStringExtra("com.sina.weibo.intent.extra.USER_ICON");

            try{
                showLoadingDialog();

                // The profile GET runs in doInBackground, off the UI thread, as Android requires
                // for network access; onPostExecute runs back on the UI thread to parse it and
                // call the server.
                new AsyncTask<Void, Integer, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        String url = "https://api.weibo.com/2/users/show.json?access_token="+access_token+"&uid="+uid;
                        return new HttpClient().get(url);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        try {
                            // A null or malformed response, or a missing screen_name or
                            // profile_image_url key, throws into the catch, which closes the
                            // loading dialog and toasts failure.
                            JSONObject jo = new JSONObject(result);
                            final String userName = jo.getString("screen_name"); // 昵称
                            final String userIcon = jo.getString("profile_image_url"); // 头像
                            System.out.println(userIcon);

                            AppHttp2.userLoginBySina(new JoHttpCallback2<UserModel>() {
                                @Override
                                public void onSuccess(ApiResponse2<UserModel> data) {
                                    dismissLoadingDialog();
                                    System.out.println(data);
                                    JoToast.showShort("登录成功");
                                    loginSuccess( data.result);
                                }
                            }, uid, userName, userIcon);

                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoadingDialog();
                            JoToast.showShort("登录失败");
                        }
                    }
                }.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts WeChat authorization with a newly registered WXLogin; this method itself sends
     * nothing to the server.
     */
    @OnClick
    public void login_by_weixin() {
        if (!checkLogin()) {
            return;
        }

        WXLogin mWXLogin = new WXLogin();
        mWXLogin.regToWx(this);
        mWXLogin.reqToken();
    }

    @OnClick
    public void login_by_qq() {
        if (!checkLogin()) {
            return;
        }

        QQLogin mQQLogin = new QQLogin();
        // Clearing the Weibo handle keeps onActivityResult from treating the QQ result as a Weibo
        // one.
        mWBAPI = null;
        mTencent = mQQLogin.onClickLogin(this);
    }

    private IWBAPI mWBAPI;
    @OnClick
    public void login_by_sina() {
        if (!checkLogin()) {
            return;
        }

        SinaLogin mSinaLogin = new SinaLogin();
        // Mirror of the QQ case: clears mTencent, and keeps the handle from initSdk for
        // authorizeCallback in onActivityResult.
        mTencent = null;
        mWBAPI = mSinaLogin.initSdk(this);
        mSinaLogin.startAuth(this, mWBAPI);
    }

    //===============================================================
    // 其他
    //===============================================================
    @OnClick
    public void login_by_account_password(TextView view) {
        // The same view changes role: while it reads "忘记密码" it opens password recovery; otherwise
        // it switches the form to account mode and relabels itself, so a second tap goes to
        // recovery.
        if (view.getText().equals("忘记密码")) {
            startActivity(LoginForgetPwdActivity.class);
        } else {
            // on_login_button reads this hint to pick account login; plain text input allows
            // non-numeric accounts.
            mPhoneEdit.setHint("账号");
            mPhoneEdit.setInputType(InputType.TYPE_CLASS_TEXT);

            // Hides the SMS code row and shows the password and captcha rows by toggling their
            // parent LinearLayouts.
            mGetSmsCode.setVisibility(View.GONE);
            ((LinearLayout)mSmsCodeEdit.getParent()).setVisibility(View.GONE);

            ((LinearLayout)mPasswordEdit.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout)mImageCodeEdit.getParent()).setVisibility(View.VISIBLE);
            view.setText("忘记密码");

            // Posted rather than run directly so the first captcha is drawn later on the UI
            // thread, giving the just-shown image a chance to be sized for setSize.
            mCodeImage.post(new Runnable() {
                @Override
                public void run() {
                    mCodeImage.performClick();
                }
            });
            findViewById(R.id.register_button).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every finish call: when AppData reports a login and the "to" extra holds a fully
     * qualified class name, that activity starts before this one closes. A bad name raises
     * ClassNotFoundException, which is printed, and the screen still finishes.
     */
    @Override
    public void finish() {
        if (AppData.isLogin()) {
            try {
                Intent intent = getIntent();
                String activity = intent.getStringExtra("to");
                if (activity != null) {
                    Class<?> clz = Class.forName(activity);
                    startActivity(clz);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so no later tick touches views of the destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick
    public void register_button() {
        startActivity(RegisterActivity.class);
    }

    /**
     * Both agreement links delegate to base-class handlers.
     */
    @OnClick(id = R.id.login_privacy_policy)
    public void onClickPrivacyPolicy(View view) {
        onclickPrivacyPolicy();
    }

    @OnClick
    public void login_user_service() {
        onclickServiceAgreement();
    }
}
