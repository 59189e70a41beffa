package com.selrevan.carsj.activity;

import android.widget.CheckBox;
import android.widget.EditText;

import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.model.UserInfo;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends HostTest {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    /** A phone number no other test uses. */
    public static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** The last SMS code the server printed for the phone. */
    public static String smsCode(String phone) {
        String code = HostTest.smsCode(phone);
        assertNotNull("no SMS code for " + phone, code);
        return code;
    }

    /** Logs in through the login screen with an SMS code, as a user does; returns the user the program keeps. */
    public static UserInfo logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(phone);
        login.findViewById(R.id.btn_get_translate).performClick();
        idleUntil(() -> HostTest.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.edit_user_translate)).setText(smsCode(phone));
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        return MyApplication.getUserInfo();
    }

    /** Logs in a new QQ user (no phone bound) through the login screen's QQ call. */
    public static UserInfo logInQQ(String nick) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.postQQLogin(nick, "", "QQ" + newPhone());
        idleUntil(login::isFinishing);
        return MyApplication.getUserInfo();
    }

    /** S31: SMS login stores the server's user (with its session token) in ACache; the server knows that session. */
    @Test
    public void s31_smsLoginKeepsTheUser() {
        String phone = newPhone();
        UserInfo u = logIn(phone);

        assertTrue(MyApplication.checkUser());
        assertEquals(phone, u.getMobile());
        assertNotNull(server.store.sub("carsj").session(u.getAccToken(), u.getUserId()));
    }

    /** S31: a wrong code is refused with the server's words and nobody is logged in; no agreement, no request. */
    @Test
    public void s31_wrongCodeOrNoAgreementLogsNobodyIn() {
        String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_user_translate)).setText("000000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请同意车世界《用户服务协议》和《隐私政策》!", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(MyApplication.checkUser());
    }

    /** S31: WeChat sign-in (ShareSDK stand-in) logs in the same server user each time. */
    @Test
    public void s31_wechatLoginKeepsTheUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.wechatLogin).performClick();
        idleUntil(login::isFinishing);
        UserInfo first = MyApplication.getUserInfo();
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());

        MyApplication.LogoutUser();
        assertFalse(MyApplication.checkUser());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) again.findViewById(R.id.checkBox)).setChecked(true);
        again.findViewById(R.id.wechatLogin).performClick();
        idleUntil(again::isFinishing);
        assertEquals(first.getUserId(), MyApplication.getUserInfo().getUserId());
    }
}
