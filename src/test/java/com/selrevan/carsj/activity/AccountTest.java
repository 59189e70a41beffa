/*
 * Robolectric tests of account flows: binding a phone by SMS code, the reward on a first bind, the
 * input checks on the bind screen, logout from settings and account deletion. Each test logs a
 * user in through LoginActivityTest helpers, builds the activity under test, drives it with clicks
 * and typed text, then waits with idleUntil for the asynchronous result. It then compares the user
 * kept in MyApplication with the server's record from serverUser. The helpers are static and keep
 * no state of their own.
 */
package com.selrevan.carsj.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.fragment.HomeFeedTest;
import com.selrevan.carsj.model.UserInfo;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends HostTest {

    /**
     * Looks up the user row keyed by UserId in the carsj sub-store. Tests read its JinBi and
     * Mobile fields, and expect null once the account is deleted.
     */
    public static JsonObject serverUser(String id) {
        return server.store.sub("carsj").find("users", "UserId", id);
    }

    /** Taps the view showing that text inside the view tree (dialog buttons). */
    public static void tapText(View v, String text) {
        // Depth-first walk. Any TextView whose text equals the label is clicked; contentEquals
        // compares with the CharSequence, so styled text still matches. The return ends only this
        // branch, so sibling branches are still searched and every view with that exact text is
        // clicked.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            return;
        }
        // A view that is neither a matching TextView nor a group is ignored, and an empty group
        // loops zero times.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapText(((ViewGroup) v).getChildAt(i), text);
    }

    /**
     * Types the phone and taps the get-code button, then blocks until the code-sent toast shows.
     * After that, LoginActivityTest.smsCode can read the code for that phone.
     */
    private static void requestCode(BangdingPhoneActivity bind, String phone) {
        ((EditText) bind.findViewById(R.id.edit_user_phone)).setText(phone);
        bind.findViewById(R.id.btn_get_translate).performClick();
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** S33: a user without a phone opens binding from the account page's 绑定手机号 row; the first bind gives the 100-coin reward. */
    @Test
    public void s33_firstPhoneBindRewardsCoins() {
        // A static field keeps its value between tests in one process, so it is nulled before the
        // bind that should show the reward.
        MyApplication.mCoinDialog = null;
        // A QQ login gives a user with no phone, which the empty phonetv check right after relies
        // on.
        UserInfo u = LoginActivityTest.logInQQ("qq-bind");
        ZhanghaoActivity account = Robolectric.buildActivity(ZhanghaoActivity.class).setup().get();
        assertEquals("", ((TextView) account.findViewById(R.id.phonetv)).getText().toString());
        ((View) HomeFeedTest.text(account.findViewById(android.R.id.content), "绑定手机号").getParent()).performClick();
        // Only the started intent is checked; the bind screen is then built on its own, without
        // that intent.
        assertEquals(BangdingPhoneActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        BangdingPhoneActivity bind = Robolectric.buildActivity(BangdingPhoneActivity.class).setup().get();
        String phone = LoginActivityTest.newPhone();
        requestCode(bind, phone);
        ((EditText) bind.findViewById(R.id.edit_user_translate)).setText(LoginActivityTest.smsCode(phone));
        bind.findViewById(R.id.btn_sendMessage).performClick();
        // The bind counts as done once the kept user's phone equals the new number.
        idleUntil(() -> phone.equals(MyApplication.getUserInfo().getPhoneNumber()));

        // The latest dialog is taken to be the reward. Its text and the server's JinBi of 100 show
        // the first-bind reward, and Mobile shows the phone was stored.
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+ 100 金币", ((TextView) reward.findViewById(R.id.jinbiTv)).getText().toString());
        assertEquals("100", serverUser(u.getUserId()).get("JinBi").getAsString());
        assertEquals(phone, serverUser(u.getUserId()).get("Mobile").getAsString());
        // After a first bind the bind screen stays open, whereas the re-bind in
        // s33_bindPhoneChecks waits for it to finish.
        assertFalse(bind.isFinishing());
        // A freshly built account page reads the phone again, so the number was kept and not only
        // shown on the old page.
        account = Robolectric.buildActivity(ZhanghaoActivity.class).setup().get();
        assertEquals(phone, ((TextView) account.findViewById(R.id.phonetv)).getText().toString());
    }

    /** S33 checks: bad number and empty code stop on the screen, a wrong code is refused, a re-bind saves without reward. */
    @Test
    public void s33_bindPhoneChecks() {
        // Logging in by phone means the user already has one, so the later bind is a re-bind.
        UserInfo u = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        String old = u.getPhoneNumber();
        BangdingPhoneActivity bind = Robolectric.buildActivity(BangdingPhoneActivity.class).setup().get();
        EditText phoneEdit = bind.findViewById(R.id.edit_user_phone), codeEdit = bind.findViewById(R.id.edit_user_translate);

        // The toast is asserted right after the click with no wait, so this number is refused on
        // the screen before any request.
        phoneEdit.setText("16812345678");
        codeEdit.setText("123456");
        bind.findViewById(R.id.btn_sendMessage).performClick();
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());

        String phone = LoginActivityTest.newPhone();
        requestCode(bind, phone);
        // With a valid number and a code requested, the empty code field is the only fault left.
        codeEdit.setText("");
        bind.findViewById(R.id.btn_sendMessage).performClick();
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());

        // Picks a code that surely differs from the one sent: 000000, or 111111 if 000000 happens
        // to be the real code.
        codeEdit.setText("000000".equals(LoginActivityTest.smsCode(phone)) ? "111111" : "000000");
        bind.findViewById(R.id.btn_sendMessage).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave the kept phone unchanged.
        assertEquals(old, MyApplication.getUserInfo().getPhoneNumber());

        requestCode(bind, phone);
        codeEdit.setText(LoginActivityTest.smsCode(phone));
        bind.findViewById(R.id.btn_sendMessage).performClick();
        // On a re-bind the screen finishes, and JinBi staying 0 shows that no coins are given to a
        // user who already had a phone.
        idleUntil(bind::isFinishing);
        assertEquals(phone, MyApplication.getUserInfo().getPhoneNumber());
        assertEquals("0", serverUser(u.getUserId()).get("JinBi").getAsString());
    }

    /** S32: settings show logout only when logged in; logging out clears the kept user; 账号管理 shows the binding. */
    @Test
    public void s32_settingsLogout() {
        // The user logs in with a phone, so 账号管理 shows the bound state.
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        ZHGLActivity zhgl = Robolectric.buildActivity(ZHGLActivity.class).setup().get();
        assertEquals("已绑定", ((TextView) zhgl.findViewById(R.id.isBangding)).getText().toString());

        Mine_Setting_Activity settings = Robolectric.buildActivity(Mine_Setting_Activity.class).setup().get();
        View logout = settings.findViewById(R.id.tv_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // The dialog's confirm button is found by its label in the window's decor view.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");

        // A false checkUser and a null user show the kept user was cleared, and the settings
        // screen closes itself.
        assertFalse(MyApplication.checkUser());
        assertNull(MyApplication.getUserInfo());
        assertTrue(settings.isFinishing());
        // A settings screen built while logged out hides the logout row as INVISIBLE, not GONE.
        settings = Robolectric.buildActivity(Mine_Setting_Activity.class).setup().get();
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.tv_logout).getVisibility());
    }

    /** S33: deleting the account removes it on the server and logs out locally. */
    @Test
    public void s33_deleteAccount() {
        UserInfo u = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        ZhanghaoActivity account = Robolectric.buildActivity(ZhanghaoActivity.class).setup().get();
        View delete = account.findViewById(R.id.lin_zhzx);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deletion is asynchronous, so the test waits for the local logout. It then checks that
        // the same row was set to GONE and the server row is gone.
        idleUntil(() -> !MyApplication.checkUser());

        assertEquals(View.GONE, delete.getVisibility());
        assertNull(serverUser(u.getUserId()));
    }
}
