package com.selrevan.carsj.fragment;

import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.AccountTest;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.application.MyApplication;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class TaskTabTest extends HostTest {

    /** S25: a guest's 任务 tab shows the empty task page; tapping 签到 shows the server's refusal. */
    @Test
    public void s25_guestTaskTab() {
        MyApplication.LogoutUser();
        RenWuFragment.Days = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountTest.tapText(main.bottomPanel, "任务");
        idleUntil(() -> "0".equals(RenWuFragment.Days));
        assertEquals("1天", ((TextView) main.findViewById(R.id.qiandaotv1)).getText().toString());

        main.findViewById(R.id.qiandaoImg).performClick();
        idleUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
