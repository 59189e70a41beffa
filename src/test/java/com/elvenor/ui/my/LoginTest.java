package com.elvenor.ui.my;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.model.UserModel;
import com.elvenor.ui.setting.SettingChangePasswordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends UserHostTest {

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** E36: SMS login - the code sent to the phone logs in (a new user), the user and token are stored, a wrong code is refused. */
    @Test
    public void e36_smsCodeLogin() {
        AppData.setUserModel(null);
        String phone = newPhone();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_phone_edit, phone);
        a.findViewById(R.id.login_get_sms_code).performClick();
        idleUntil(() -> smsCode(phone) != null && "动态码已发送".equals(toast()));
        String code = smsCode(phone);

        a.findViewById(R.id.login_button).performClick();
        assertEquals("请同意并勾选\"用户协议\"和\"隐私政策\"", toast());
        ((CheckBox) a.findViewById(R.id.login_checkBox)).setChecked(true);
        type(a, R.id.login_sms_code_edit, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        a.findViewById(R.id.login_button).performClick();
        idleUntil(() -> "验证码错误".equals(toast()));
        assertFalse(AppData.isLogin());

        type(a, R.id.login_sms_code_edit, code);
        a.findViewById(R.id.login_button).performClick();
        idleUntil(AppData::isLogin);
        JsonObject user = server.store.find("users", "PhoneNumber", phone);
        assertNotNull(user);
        assertTrue(sessionOpen(user));
        assertEquals(phone, AppData.getUserModel().PhoneNumber);
        assertTrue(a.isFinishing());
    }

    /** E36: a phone number with one digit too many is refused on the screen before any SMS code is requested. */
    @Test
    public void e36_smsCodeWrongPhone() {
        String phone = newPhone() + "0";
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_phone_edit, phone);
        a.findViewById(R.id.login_get_sms_code).performClick();
        assertEquals("请输入正确的手机号", toast());
    }

    /** E36: account + password login with the image code; a wrong image code is stopped on the screen, a wrong password refused by the server. */
    @Test
    public void e36_accountPasswordLogin() {
        AppData.setUserModel(null);
        JsonObject user = newUser(newPhone());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView mode = a.findViewById(R.id.login_by_account_password);
        mode.performClick();
        assertEquals("忘记密码", mode.getText().toString());
        idleUntil(() -> a.findViewById(R.id.login_code_image).getTag() != null);
        String captcha = a.findViewById(R.id.login_code_image).getTag().toString();
        ((CheckBox) a.findViewById(R.id.login_checkBox)).setChecked(true);
        type(a, R.id.login_phone_edit, user.get("UserName").getAsString());
        type(a, R.id.login_password_edit, "pass123");

        type(a, R.id.login_image_code_edit, captcha + "1");
        a.findViewById(R.id.login_button).performClick();
        assertEquals("请输入正确的图片验证码", toast());

        type(a, R.id.login_image_code_edit, captcha);
        type(a, R.id.login_password_edit, "wrong-pass");
        a.findViewById(R.id.login_button).performClick();
        idleUntil(() -> "用户名或密码错误".equals(toast()));
        assertFalse(AppData.isLogin());

        type(a, R.id.login_password_edit, "pass123");
        a.findViewById(R.id.login_button).performClick();
        idleUntil(AppData::isLogin);
        assertTrue(sessionOpen(user));
        assertEquals("登录成功", toast());
    }

    /** The account-mode login screen, with the agreement ticked. */
    private static LoginActivity accountLogin() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.login_checkBox)).setChecked(true);
        a.findViewById(R.id.login_by_account_password).performClick();
        return a;
    }

    /** E37: register from the login screen - SMS code to the new phone, user name and password; the new user is logged in. */
    @Test
    public void e37_register() {
        AppData.setUserModel(null);
        LoginActivity login = accountLogin();
        login.findViewById(R.id.register_button).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        String phone = newPhone(), name = "reg" + phone;
        type(a, R.id.login_phone_edit, phone);
        a.findViewById(R.id.login_get_sms_code).performClick();
        idleUntil(() -> smsCode(phone) != null);
        type(a, R.id.login_username_edit, name);
        type(a, R.id.user_password_edit, "secret9");
        type(a, R.id.login_sms_code_edit, smsCode(phone));
        ((CheckBox) a.findViewById(R.id.login_checkBox)).setChecked(true);
        a.findViewById(R.id.register_button).performClick();

        idleUntil(AppData::isLogin);
        JsonObject user = server.store.find("users", "PhoneNumber", phone);
        assertEquals(name, user.get("UserName").getAsString());
        assertEquals("secret9", user.get("Password").getAsString());
        assertTrue(sessionOpen(user));
        idleUntil(login::isFinishing);
    }

    /** E38: forgot password - verify the phone by SMS, set a new password, and be logged in again with it. */
    @Test
    public void e38_forgotPassword() {
        AppData.setUserModel(null);
        String phone = newPhone();
        JsonObject user = newUser(phone);
        LoginActivity login = accountLogin();
        login.findViewById(R.id.login_by_account_password).performClick();
        LoginForgetPwdActivity a = Robolectric.buildActivity(LoginForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(a, R.id.login_phone_edit, phone);
        a.findViewById(R.id.login_get_sms_code).performClick();
        idleUntil(() -> smsCode(phone) != null);
        type(a, R.id.login_sms_code_edit, smsCode(phone));
        a.findViewById(R.id.login_next).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(phone, next.getStringExtra("phone"));
        SettingChangePasswordActivity change = Robolectric.buildActivity(SettingChangePasswordActivity.class, next).setup().get();
        type(change, R.id.setting_password_edit1, "newpass8");
        type(change, R.id.setting_password_edit2, "newpass8");
        change.findViewById(R.id.sure).performClick();
        idleUntil(AppData::isLogin);
        assertEquals("newpass8", user.get("Password").getAsString());
        assertTrue(sessionOpen(user));
    }

    /** E36: QQ login - QQ's answer and profile go to the server, which signs in the user of that QQ openid. */
    @Test
    public void e36_qqLogin() {
        AppData.setUserModel(null);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.login_checkBox)).setChecked(true);
        a.findViewById(R.id.login_by_qq).performClick();
        idleUntil(AppData::isLogin);
        UserModel m = AppData.getUserModel();
        JsonObject user = server.store.session(m.Token, m.UserId);
        assertFalse(user.get("QQOpenId").getAsString().isEmpty());
        assertTrue(m.NickName.startsWith("QQ_"));
        assertTrue(a.isFinishing());
    }

    /**
     * E36: WeChat login - the tap reaches WeChat, whose answer (the code) opens WXEntryActivity; WXLogin then trades
     * the code at WeChat's own host, which has no setting and is not reachable here. What WXLogin hands on after that
     * (message 2011: unionid, nickname, avatar) logs in the user of that unionid.
     */
    @Test
    public void e36_weChatLogin() {
        AppData.setUserModel(null);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.login_checkBox)).setChecked(true);
        a.findViewById(R.id.login_by_weixin).performClick();
        Intent wx = shadowOf(a).getNextStartedActivity();
        assertEquals("com.elvenor.wxapi.WXEntryActivity", wx.getComponent().getClassName());
        assertNotNull(wx.getStringExtra("wx_resp_code"));

        String unionid = "wx" + newPhone();
        android.os.Bundle b = new android.os.Bundle();
        b.putString("openid", unionid);
        b.putString("nickname", "微信车友");
        b.putString("headimgurl", "");
        droid.frame.activity.HandlerMgr.sendMessage(2011, b);
        idleUntil(AppData::isLogin);
        assertEquals(unionid, server.store.session(AppData.getUserModel().Token, null).get("WxUnionId").getAsString());
        assertEquals("微信车友", AppData.getUserModel().NickName);
    }
}
