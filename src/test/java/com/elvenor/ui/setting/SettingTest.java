package com.elvenor.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.CsjWebViewActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.ui.car.Ui;
import com.elvenor.ui.main.MainActivity;
import com.elvenor.ui.my.UserHostTest;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.ui.home.HomeFragmentTest;

import jo.android.view.JoVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends UserHostTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row that holds this label. */
    private static void tapRow(android.app.Activity a, String label) {
        ((View) Ui.text(Ui.root(a), label).getParent()).performClick();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** E46: settings - video autoplay chosen on its page shows on return, the ad switch is stored, the rows 账号安全 and 个人信息收集清单 open their pages. */
    @Test
    public void e46_settings() {
        AppData.setVideoAutoPlay(1);
        AppData.setAdOpen(true);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("移动网络和WIFI", text(s, R.id.item_3));
        s.findViewById(R.id.item_3).performClick();
        Intent i = shadowOf(s).getNextStartedActivityForResult().intent;
        SettingVideoActivity v = Robolectric.buildActivity(SettingVideoActivity.class, i).setup().get();
        v.findViewById(R.id.wifi).performClick();
        shadowOf(s).receiveResult(i, 0, null);
        assertEquals("仅WIFI", text(s, R.id.item_3));
        assertEquals(2, AppData.getVideoAutoPlay());

        ((Switch) s.findViewById(R.id.setting_ad_switch)).setChecked(false);
        assertFalse(AppData.isAdOpen());
        tapRow(s, "账号安全");
        assertEquals(SettingAccountSafeActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        tapRow(s, "个人信息收集清单");
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(CsjWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("yinsi/geren.html"));
    }

    /** E46: the autoplay choice is stored and read back by the 视频 list: "never" leaves its first video still, "all networks" plays it. */
    @Test
    // A phone-sized screen: on the host's default one the list is a pixel shorter than a video row, so no row is whole to play.
    @Config(qualifiers = "w360dp-h780dp")
    public void e46_newsListReadsTheAutoplaySetting() {
        SettingVideoActivity v = Robolectric.buildActivity(SettingVideoActivity.class).setup().get();
        v.findViewById(R.id.close).performClick();
        JoVideo.releaseAllVideos();
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = HomeFragmentTest.tab(c.get(), 2).findViewById(R.id.recycler_view1);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        c.pause().resume();
        assertNull(JoVideo.CURRENT_JZVD);

        v.findViewById(R.id.all).performClick();
        c.pause().resume();
        assertSame(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jo_video), JoVideo.CURRENT_JZVD);
        JoVideo.releaseAllVideos();
    }

    /** E47: log out ends the server session and clears the stored user; the logout row goes. */
    @Test
    public void e47_logout() {
        JsonObject user = loggedIn();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = s.findViewById(R.id.logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        idleUntil(() -> !AppData.isLogin());
        assertEquals(View.GONE, logout.getVisibility());
        assertTrue(server.store.where("users", "UserId", user.get("UserId").getAsString()).contains(user));
        assertFalse(sessionOpen(user));
    }

    /** Token expiry: once the server no longer knows the token (code 2), the check at start and the logout both clear the stored user. */
    @Test
    public void expiredTokenClearsTheStoredUser() {
        server.store.logout(loggedIn());
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.logout).performClick();
        idleUntil(() -> !AppData.isLogin());
        assertEquals(View.GONE, s.findViewById(R.id.logout).getVisibility());

        server.store.logout(loggedIn());
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> !AppData.isLogin());
    }

    /** E48: change phone - the old phone is verified by SMS, the new one gets its own code; server, stored user and account page show it. */
    @Test
    public void e48_changePhone() {
        JsonObject user = loggedIn();
        String old = user.get("PhoneNumber").getAsString(), phone = newPhone();
        SettingAccountSafeActivity safe = Robolectric.buildActivity(SettingAccountSafeActivity.class).setup().get();
        assertEquals(old, text(safe, R.id.setting_change_phone));
        tapRow(safe, "更换手机号");
        SettingVerifyPhoneActivity verify = next(safe, SettingVerifyPhoneActivity.class);
        assertEquals(old, text(verify, R.id.setting_phone));
        verify.findViewById(R.id.setting_get_sms_code).performClick();
        idleUntil(() -> smsCode(old) != null);
        type(verify, R.id.setting_sms_code_edit, smsCode(old));
        verify.findViewById(R.id.next).performClick();
        idleUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);

        SettingChangePhoneActivity change = next(verify, SettingChangePhoneActivity.class);
        type(change, R.id.setting_phone_edit, phone);
        change.findViewById(R.id.setting_get_sms_code).performClick();
        idleUntil(() -> smsCode(phone) != null);
        type(change, R.id.setting_sms_code_edit, smsCode(phone));
        change.findViewById(R.id.sure).performClick();
        idleUntil(() -> phone.equals(text(safe, R.id.setting_change_phone)));
        assertEquals(phone, user.get("PhoneNumber").getAsString());
        assertEquals(phone, AppData.getUserModel().PhoneNumber);
        assertTrue(verify.isFinishing() && change.isFinishing());
    }

    /** E49: change password while logged in - SMS to the user's phone, then the new password. */
    @Test
    public void e49_changePassword() {
        JsonObject user = loggedIn();
        String phone = user.get("PhoneNumber").getAsString();
        SettingAccountSafeActivity safe = Robolectric.buildActivity(SettingAccountSafeActivity.class).setup().get();
        safe.findViewById(R.id.item_2).performClick();
        SettingVerifyPhoneActivity verify = next(safe, SettingVerifyPhoneActivity.class);
        verify.findViewById(R.id.setting_get_sms_code).performClick();
        idleUntil(() -> smsCode(phone) != null);
        type(verify, R.id.setting_sms_code_edit, smsCode(phone));
        verify.findViewById(R.id.next).performClick();
        idleUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);

        SettingChangePasswordActivity change = next(verify, SettingChangePasswordActivity.class);
        type(change, R.id.setting_password_edit1, "changed7");
        type(change, R.id.setting_password_edit2, "changed7");
        change.findViewById(R.id.sure).performClick();
        idleUntil(() -> "changed7".equals(user.get("Password").getAsString()));
        idleUntil(safe::isFinishing);
    }

    /** Password rules: two different entries are stopped on the screen, a password under 6 characters is refused by the server. */
    @Test
    public void newPasswordMustMatchAndHaveSixCharacters() {
        JsonObject user = loggedIn();
        SettingChangePasswordActivity change = Robolectric.buildActivity(SettingChangePasswordActivity.class).setup().get();
        type(change, R.id.setting_password_edit1, "abcdef1");
        type(change, R.id.setting_password_edit2, "abcdef2");
        change.findViewById(R.id.sure).performClick();
        assertEquals("密码不一致", toast());

        type(change, R.id.setting_password_edit1, "abc");
        type(change, R.id.setting_password_edit2, "abc");
        change.findViewById(R.id.sure).performClick();
        idleUntil(() -> "密码至少6位".equals(toast()));
        assertEquals("pass123", user.get("Password").getAsString());
    }

    /** E50: bind WeChat - the tap reaches WeChat (its code trade at WeChat's host is not reachable here); the openid WXLogin hands on is bound on the server and shown. */
    @Test
    public void e50_bindWeChat() {
        JsonObject user = loggedIn();
        SettingThirdAccountBindActivity a = Robolectric.buildActivity(SettingThirdAccountBindActivity.class).setup().get();
        assertEquals("未绑定", text(a, R.id.setting_wx_uid));
        a.findViewById(R.id.setting_bind_wx).performClick();
        assertEquals("com.elvenor.wxapi.WXEntryActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        String openid = "wx" + newPhone();
        android.os.Bundle b = new android.os.Bundle();
        b.putString("openid", openid);
        droid.frame.activity.HandlerMgr.sendMessage(2010, b);
        idleUntil(() -> openid.equals(text(a, R.id.setting_wx_uid)));
        assertEquals(openid, user.get("WxUnionId").getAsString());
    }

    /** E50: delete account - after the confirm dialog the server drops the user and the stored user is cleared. */
    @Test
    public void e50_deleteAccount() {
        JsonObject user = loggedIn();
        SettingAccountSafeActivity safe = Robolectric.buildActivity(SettingAccountSafeActivity.class).setup().get();
        safe.findViewById(R.id.item_4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idleUntil(() -> !AppData.isLogin());
        assertNull(server.store.find("users", "UserId", user.get("UserId").getAsString()));
        assertTrue(safe.isFinishing());
    }
}
