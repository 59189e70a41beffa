/*
 * Runs one-tap phone-number login through the SecVerify SDK. start() configures the authorization
 * page, shows a loading dialog, starts a pre-verify if none has finished, and spawns a thread that
 * waits for pre-verify before calling verify(). verify() opens the page, and the token it returns
 * goes to tokenToPhone, which exchanges it with the server for a user and stores it. A polling
 * timeout, a failed pre-verify and a tap on the custom text all go through gotoLoginActivity. The
 * shared context field marks a live flow: it is cleared on fallback, on page close and after
 * login, so later callbacks skip their work.
 */
package com.elvenor.ui.login;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.LoginResultModel;
import com.elvenor.model.UserModel;
import com.elvenor.ui.my.LoginActivity;
import com.mob.secverify.CustomUIRegister;
import com.mob.secverify.CustomViewClickListener;
import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.PageCallback;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.mob.tools.utils.ResHelper;

import droid.frame.activity.HandlerMgr;

import java.util.ArrayList;
import java.util.List;

import jo.android.view.JoToast;

public class LoginByOneKey {
    private final String TAG = LoginByOneKey.class.getSimpleName();
    /**
     * A single shared instance, so isPreVerifyDone carries over between start calls and a finished
     * pre-verify is reused.
     */
    private static LoginByOneKey instance;
    /**
     * Volatile because the polling thread and SDK callbacks both read it and clear it.
     */
    private volatile BaseCsjActivity context;
    /**
     * Written by the preVerify callbacks and polled by the thread in start.
     */
    private volatile boolean isPreVerifyDone;

    private LoginByOneKey() {
    }

    public static LoginByOneKey getInstance() {
        if (instance == null) {
            instance = new LoginByOneKey();
        }
        return instance;
    }

    public void start(BaseCsjActivity context) {
        this.context = context;
        SecVerify.setDebugMode(false);
        SecVerify.autoFinishOAuthPage(false);
        customizeUi();
        context.showLoadingDialog();
        // Skipped when an earlier pre-verify succeeded, so the thread goes straight to verify.
        if (!isPreVerifyDone) {
            preVerify();
        }

        // Resetting the counter gives each start a full 3000 ms wait.
        duration = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 200 ms, and after 15 ticks (3000 ms) falls back and ends. Once
                // isPreVerifyDone is true, verify() runs only if context has not been cleared.
                while (!isPreVerifyDone) {
                    try {
                        Thread.sleep(200);
                        duration += 200;
                        if (duration >= 3000) {
                            gotoLoginActivity();
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (context != null) {
                    verify();
                }
            }
        }).start();
    }

    /**
     * Milliseconds waited so far by the current polling thread.
     */
    private int duration = 0;

    private void gotoLoginActivity() {
        // A null context means the flow has already ended, so a second fallback, such as a timeout
        // after a pre-verify failure, does nothing.
        if (context == null) {
            return;
        }
        context.startActivity(LoginActivity.class);
        // The page must be closed here because start turned off the SDK's automatic closing.
        SecVerify.finishOAuthPage();
        HandlerMgr.sendFinishMessage(LoginOnKeyActivity.class,true);
        context = null;
    }


    /**
     * Needs context already set, because the custom TextView is built with it.
     */
    private void customizeUi() {
        SecVerify.setUiSettings(new UiSettings.Builder()
                .setImmersiveTheme(true) //设置是否为全屏|沉浸式主题
                .setImmersiveStatusTextColorBlack(true) //沉浸式主题下，状态栏的文字颜色为黑色
                .setNavCloseImgId(R.mipmap.app_title_back2)
                .setNavCloseImgHidden(false)

                .setLogoImgId(R.mipmap.logo_big)//应用图标资源
                .setLogoWidth(120)
                .setLogoHeight(70)

                // 登录按钮(本机号码一键登录)
                .setLoginBtnTextSize(R.dimen.one_key_login_font_size_12sp)
                .setLoginBtnImgId(R.drawable.app_button_blue_bg)
                .setLoginBtnTextId("一键登录")

                // 切换账号
                .setSwitchAccHidden(true)
                .setSwitchAccTextSize(R.dimen.one_key_login_font_size_12sp)

                // 本机号码
                .setNumberColorId(R.color.app_font_1)
                .setNumberSizeId(R.dimen.one_key_login_font_size_12sp)
                .setNumberOffsetY(R.dimen.one_key_login_margin_150dp)

                // 勾选;协议;协议颜色;
                .setCheckboxImgId(R.drawable.app_checkbox_blue_selector)
                .setAgreementColorId(R.color.one_key_login_agreement_color)
                .setAgreementGravityLeft(true)
                .setAgreementBaseTextColorId(R.color.app_font_2)
                .setAgreementTextSize(R.dimen.one_key_login_font_size_12sp)
                .setAgreementCmccText("中国移动认证服务")
                .setAgreementCuccText("中国联通认证服务")
                .setAgreementCtccText("中国电信认证服务")
                .setAgreementTextStart("已阅读并同意")
                .setAgreementTextAnd1("和")
                .setAgreementTextAnd2("、")
                .setAgreementTextEnd("")
                .setAgreementHidden(false)
                .setAgreementAlignParentRight(false)
                .setCusAgreementNameId1("用户协议")
                .setCusAgreementUrl1(AppHttp2.userServiceUrl)
                .setCusAgreementNameId2("隐私政策")
                .setCusAgreementUrl2(AppHttp2.privacyPolicyUrl)
                .setCusAgreementColor1(R.color.app_font_blue_color)
                .setCusAgreementColor2(R.color.app_font_blue_color)

                // Slogan：
                .setSloganTextSize(R.dimen.one_key_login_font_size_12sp)
                .setSloganOffsetY(R.dimen.one_key_login_margin_130dp)
                .build());

        // TextView
        TextView tv = new TextView(context);
        tv.setId(R.id.customized_view_id);
        tv.setText("其他方式登录");
        tv.setTextColor(context.getColor(R.color.app_font_2));
        // 布局参数
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Places the text 150 dp above the bottom, converted to pixels for this device.
        lp.bottomMargin = ResHelper.dipToPx(context, 150);
        tv.setLayoutParams(lp);
        // 添加自定义视图
        List<View> viewList = new ArrayList<>();
        viewList.add(tv);
        CustomUIRegister.addCustomizedUi(viewList, new CustomViewClickListener() {
            @Override
            public void onClick(View customizedView) {
                // 跳转其他页面
                if (customizedView.getId() == R.id.customized_view_id) {
                    gotoLoginActivity();
                }
            }
        });
    }

    private void verify() {
        //获取当前系统时间，毫秒级，自1970年1月1日0时起的毫秒数
        long startTime = System.currentTimeMillis();
        //监听授权页打开和关闭事件

        SecVerify.OtherOAuthPageCallBack(new OAuthPageEventCallback() {
            @Override
            public void initCallback(OAuthPageEventResultCallback resultCallback) {
                resultCallback.pageOpenCallback(new OAuthPageEventCallback.PageOpenedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " pageOpened");
                        Log.e(TAG, System.currentTimeMillis() - startTime + "ms is the time pageOpen take ");
                    }
                });

                resultCallback.pageCloseCallback(new OAuthPageEventCallback.PageClosedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " pageClosed");
                        // Closing the page ends the flow, so later callbacks see no context.
                        context = null;
                    }
                });
            }
        });
        SecVerify.verify(new PageCallback() {
            @Override
            public void pageCallback(int code, String desc) {
                // Runs for every page result code; context must still be set, otherwise this
                // dereference fails.
                context.dismissLoadingDialog();
                HandlerMgr.sendFinishMessage(LoginOnKeyActivity.class, true);
            }
        }, new GetTokenCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                //该处调起登录接口
                tokenToPhone(data);
            }

            @Override
            public void onFailure(VerifyException e) {
                //获取 token 失败
                JoToast.showLong(e.getMessage());
                System.out.println(e);
            }
        });
    }

    private void tokenToPhone(VerifyResult data) {
        // Closes the SDK's progress dialog before the server request starts.
        CommonProgressDialog.dismissProgressDialog();
        if (data != null) {
            Log.d(TAG, "operator: " + data.getOperator());
            // 在这里将token传到自己服务端去完成登录校验
            AppHttp2.userLoginByOneKeyToken(new JoHttpCallback2<LoginResultModel>() {
                @Override
                public void onSuccess(ApiResponse2<LoginResultModel> resp) {
                    try {
                        LoginResultModel data = resp.result.data;
                        UserModel model = data.UserEntity;
                        model.Token = data.Token;
                        AppData.setUserModel(model);
                        SecVerify.finishOAuthPage();
                        context = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, data.getToken(), data.getOpToken(), data.getOperator());
        }
    }

    public void preVerify() {
        // Clears the flag first, so the polling thread waits for this round's result.
        isPreVerifyDone = false;
        //设置预取号超时时间
        SecVerify.setTimeOut(5000);
        //调用预取号接口
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                isPreVerifyDone = true;
            }

            @Override
            public void onFailure(VerifyException e) {
                isPreVerifyDone = false;
                e.printStackTrace();
                // Falls back only while a flow is live; a failure after fallback or login is only
                // printed.
                if (context != null) {
                    gotoLoginActivity();
                }
            }
        });
    }
}
