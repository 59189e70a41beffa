/*
 * Tests the task centre's daily sign-in and coins, the coin history, and the invite page's code
 * and sharing, against rows in the server's signins and users tables. RenwuActivity keeps Days and
 * renwuArray1 in static fields; openTasks blanks Days and waits for the screen to fill it again,
 * which marks the sign-in data as loaded. The offline test clears those statics so nothing left by
 * an earlier test stands in for data the screen never fetched.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrevan.carsj.R;
import com.selrevan.carsj.model.UserInfo;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskCoinsTest extends HostTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The JinBi extra is the coin balance the task centre starts from.
     */
    private static RenwuActivity openTasks(String jinBi) {
        RenwuActivity.Days = "";
        RenwuActivity tasks = Robolectric.buildActivity(RenwuActivity.class, new Intent().putExtra("JinBi", jinBi)).setup().get();
        idleUntil(() -> !RenwuActivity.Days.isEmpty());
        return tasks;
    }

    /**
     * Counts all sign-in rows the server holds for one user.
     */
    private static int signIns(String userId) {
        return server.store.sub("carsj").where("signins", "UserId", userId).size();
    }

    /** S25/S26: signing in on the task centre adds the day's coins; the coin history then lists the sign-in. */
    @Test
    public void s25_signInThenCoinHistory() {
        // A fresh user has no sign-in rows, so today is day one and the first slot shows "1天".
        UserInfo u = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        RenwuActivity tasks = openTasks("0");
        assertEquals("1天", text(tasks, R.id.qiandaotv1));

        // After the tap, the first slot turns to "已签到" and the dialog and balance both show 100
        // coins.
        tasks.findViewById(R.id.qiandaoImg).performClick();
        idleUntil(() -> "已签到".equals(text(tasks, R.id.qiandaotv1)));
        assertEquals("金币+100，可兑换礼品", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.jinbiTv)).getText().toString());
        assertEquals("100", text(tasks, R.id.jinbi));

        JinBiActivity history = Robolectric.buildActivity(JinBiActivity.class, new Intent().putExtra("JinBi", "100")).setup().get();
        // The history's adapter is static; the wait ends when it holds the one sign-in entry.
        idleUntil(() -> JinBiActivity.adapter.getItemCount() == 1);
        // The row's getmImg carries the label "签到" and getId the amount "100".
        assertEquals("签到", history.mDatas.get(0).getmImg());
        assertEquals("100", history.mDatas.get(0).getId());
    }

    /** Sign-in rules: once a day (a second tap is refused on the spot), and the day's amount follows the server's streak. */
    @Test
    public void signInOnceADayAmountByStreak() {
        UserInfo u = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        // Seeds sign-ins for yesterday and the day before, so today is the third day of the
        // streak.
        for (int back = 1; back <= 2; back++) {
            JsonObject s = new JsonObject();
            s.addProperty("UserId", u.getUserId());
            s.addProperty("Date", LocalDate.now().minusDays(back).toString());
            server.store.sub("carsj").table("signins").add(s);
        }
        RenwuActivity tasks = openTasks("0");
        // The two past days show in slots one and two, and slot three waits with "3天".
        assertEquals("已签到", text(tasks, R.id.qiandaotv2));
        assertEquals("3天", text(tasks, R.id.qiandaotv3));

        tasks.findViewById(R.id.qiandaoImg).performClick();
        idleUntil(() -> "已签到".equals(text(tasks, R.id.qiandaotv3)));
        // Worked case: day one pays 100, while this third day of the streak pays 150.
        assertEquals("金币+150，可兑换礼品", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.jinbiTv)).getText().toString());
        assertEquals("150", text(tasks, R.id.jinbi));

        // The second tap is refused with the toast at once, before the looper is idled.
        tasks.findViewById(R.id.qiandaoImg).performClick();
        assertEquals("今天您已签到!", ShadowToast.getTextOfLatestToast());
        // After idling, the user has the two seeded rows plus today's, 3 in all, and the server
        // balance is 150.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, signIns(u.getUserId()));
        assertEquals("150", AccountTest.serverUser(u.getUserId()).get("JinBi").getAsString());
    }

    /** Tapping a task tile or the sign-in button on a task page opened offline leaves the screen open and sends nothing. */
    @Test
    public void tapsOnTaskPageOpenedOffline() {
        UserInfo u = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        // Both statics are cleared so the screen cannot reuse task data loaded by an earlier test.
        RenwuActivity.renwuArray1 = null;
        RenwuActivity.Days = "";
        NetworkInfo net = ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The network is off only while the screen is built and back on for the taps, so the test
        // checks what a screen opened offline does later.
        shadowOf(net).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        RenwuActivity tasks = Robolectric.buildActivity(RenwuActivity.class, new Intent().putExtra("JinBi", "0")).setup().get();
        shadowOf(net).setConnectionStatus(NetworkInfo.State.CONNECTED);
        tasks.findViewById(R.id.zuorenwu1).performClick();
        tasks.findViewById(R.id.qiandaoImg).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(tasks.isFinishing());
        // No sign-in row means the tap sent nothing to the server.
        assertEquals(0, signIns(u.getUserId()));
    }

    /** S27: the invite page shows the user's invite code and shares to WeChat. */
    @Test
    public void s27_invitePageSharesToWechat() {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        // The expected invite code is read from the user's server row.
        String code = AccountTest.serverUser(com.selrevan.carsj.application.MyApplication.getUserInfo().getUserId()).get("YaoQingCode").getAsString();
        YaoqingfriendActivity invite = Robolectric.buildActivity(YaoqingfriendActivity.class).setup().get();
        WebView web = invite.findViewById(R.id.webView);
        // The page loads its HTML with loadDataWithBaseURL; the wait ends once that HTML contains
        // the code.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(code));

        invite.findViewById(R.id.yaowechat).performClick();
        idleUntil(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful share leaves a non-empty URL in the static shareBean.
        assertTrue(YaoqingfriendActivity.shareBean.getUrl().length() > 0);
    }

    /** After logging out, the invite page no longer shows the previous user's invite code. */
    @Test
    public void invitePageAfterLogout() {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        String code = AccountTest.serverUser(com.selrevan.carsj.application.MyApplication.getUserInfo().getUserId()).get("YaoQingCode").getAsString();
        // A controller is kept so the first page can be destroyed before the logout.
        org.robolectric.android.controller.ActivityController<YaoqingfriendActivity> first = Robolectric.buildActivity(YaoqingfriendActivity.class).setup();
        WebView web = first.get().findViewById(R.id.webView);
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(code));
        first.pause().stop().destroy();

        com.selrevan.carsj.application.MyApplication.LogoutUser();
        YaoqingfriendActivity invite = Robolectric.buildActivity(YaoqingfriendActivity.class).setup().get();
        WebView again = invite.findViewById(R.id.webView);
        // The wait is for any loaded HTML, which must then not contain the old code.
        idleUntil(() -> shadowOf(again).getLastLoadDataWithBaseURL() != null);
        assertFalse(shadowOf(again).getLastLoadDataWithBaseURL().data.contains(code));
    }
}
