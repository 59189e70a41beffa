package com.elvenor.ui;

import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.ui.main.MainActivity;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends HostTest {

    /** E01: a later start shows the server's splash ad with its countdown; tapping skip opens the main screen. */
    @Test
    public void e01_splashShowsTheAdThenSkipOpensMain() {
        AppData.setFirstStart("privacy", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View bottom = splash.findViewById(R.id.splash_bottom_layout);
        idleUntil(() -> bottom.getVisibility() == View.VISIBLE);

        splash.findViewById(R.id.splash_finish).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** E01: a splash left (back finishes it) before the ad answers or its 3-second fallback runs opens nothing afterwards. */
    @Test
    public void e01_leavingTheSplashOpensNothingLater() {
        AppData.setFirstStart("privacy", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();

        splash.finish();
        long end = System.currentTimeMillis() + 1000; // the answer has come by then
        idleUntil(() -> System.currentTimeMillis() > end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** E02: the first start goes to the welcome pages instead of the ad. */
    @Test
    public void e02_firstStartGoesToWelcome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** E02: on the welcome pages the user must tick the consent before agreeing; agreeing opens the main screen for good, declining quits. */
    @Test
    public void e02_privacyConsentOpensMainAndDecliningQuits() {
        AppData.setFirstStart("privacy", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.welcome_start).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        CheckBox consent = privacy.findViewById(R.id.checkbox);

        consent.setChecked(false);
        privacy.findViewById(R.id.button2).performClick();
        assertEquals("请勾选同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        consent.setChecked(true);
        privacy.findViewById(R.id.button2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppData.isFirstStart("privacy"));

        AppData.setFirstStart("privacy", true);
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        again.findViewById(R.id.welcome_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertTrue(again.isFinishing());
        assertTrue(AppData.isFirstStart("privacy"));
    }
}
