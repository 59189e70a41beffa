/*
 * Tests the 任务 tab of MainActivity against the in-process API server from HostTest. The tests wait
 * on the static fields Days and IsDone of RenWuFragment to know when the tab's server answers have
 * arrived. The second test then moves the stored sign-in back one day and brings the tab back on
 * screen to check the next day's reward.
 */
package com.selrevan.carsj.fragment;

import android.widget.TextView;

import com.google.gson.JsonObject;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.AccountTest;
import com.selrevan.carsj.activity.LoginActivityTest;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.model.UserInfo;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

public class TaskTabTest extends HostTest {

    /** S25: a guest's 任务 tab shows the empty task page; tapping 签到 shows the server's refusal. */
    @Test
    public void s25_guestTaskTab() {
        MyApplication.LogoutUser();
        // Days is static and would keep an earlier test's value. Clearing it means the wait for
        // "0" below passes only once this run's answer has arrived.
        RenWuFragment.Days = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountTest.tapText(main.bottomPanel, "任务");
        idleUntil(() -> "0".equals(RenWuFragment.Days));
        assertEquals("1天", ((TextView) main.findViewById(R.id.qiandaotv1)).getText().toString());

        main.findViewById(R.id.qiandaoImg).performClick();
        idleUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** S26: on the 任务 tab, the next day's sign-in dialog shows that day's coins, not the first day's. */
    @Test
    public void s26_nextDaySignInShowsItsCoins() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        // IsDone is cleared for the same reason, so each wait below sees a value set during this
        // test.
        RenWuFragment.IsDone = "";
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        AccountTest.tapText(main.bottomPanel, "任务");
        idleUntil(() -> "0".equals(RenWuFragment.IsDone));
        main.findViewById(R.id.qiandaoImg).performClick();
        idleUntil(() -> "1".equals(RenWuFragment.IsDone));
        assertEquals("金币+100，可兑换礼品", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.jinbiTv)).getText().toString());

        // A day later: the sign-in is yesterday's, and the tab, back on screen, offers today's.
        JsonObject signIn = server.store.sub("carsj").where("signins", "UserId", me.getUserId()).get(0);
        // LocalDate.toString gives the ISO year-month-day form, which this record's Date is set
        // in.
        signIn.addProperty("Date", LocalDate.now().minusDays(1).toString());
        // The test relies on pausing and resuming the activity to have the tab ask the server for
        // its sign-in state again.
        app.pause().resume();
        // IsDone returning to "0" shows that the reload treated the back-dated sign-in as not
        // today's.
        idleUntil(() -> "0".equals(RenWuFragment.IsDone));
        main.findViewById(R.id.qiandaoImg).performClick();
        idleUntil(() -> "1".equals(RenWuFragment.IsDone));
        assertEquals("金币+125，可兑换礼品", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.jinbiTv)).getText().toString());
    }
}
