package com.elvenor.ui;

import android.content.Intent;
import android.view.View;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.ui.main.MainActivity;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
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

    /** E02: the first start goes to the welcome pages instead of the ad. */
    @Test
    public void e02_firstStartGoesToWelcome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
