package com.elvenor.ui.my;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends UserHostTest {

    private static void type(LoginActivity a, int id, String text) {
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
}
