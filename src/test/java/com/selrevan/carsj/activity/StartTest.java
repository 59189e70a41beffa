/*
 * Walks the start sequence: the guide with its privacy consent, the splash that loads categories
 * and chooses the ad, the ad screen, and the main shell's tabs, task-centre return and version
 * prompt. Each test builds an activity, waits through idleUntil for server-driven work, and checks
 * the next intent it started instead of launching it. Several inputs are static fields on Constant
 * and MainActivity, so tests set them before building a screen; the no-ad test changes a seeded
 * server row and puts it back in a finally block.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrevan.carsj.R;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.util.DataCacheUtil;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's start: guide, splash, splash ad and the main shell. */
public class StartTest extends HostTest {

    /**
     * getNextStartedActivity removes the intent it returns and gives null when none is left, so
     * repeated calls drain the queue; the version test relies on that.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits for the activity to start another one and returns that intent. */
    static Intent awaitNext(Activity a) {
        // peekNextStartedActivity does not remove the intent, so the wait can poll it and next
        // then takes the same one.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    /** S01: a first run shows the privacy consent; agreeing keeps that and loads the brands; the start button leads on. */
    @Test
    public void s01_guideConsentThenStart() {
        // Clearing the "is" preferences makes this a first run; isfer is read with a default of
        // true, meaning consent not yet given.
        RuntimeEnvironment.getApplication().getSharedPreferences("is", Context.MODE_PRIVATE).edit().clear().commit();
        // A fresh list lets the wait below count only brands loaded after consent.
        Constant.mSortList = new ArrayList<>();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        // Agreeing closes the dialog and stores isfer as false.
        consent.findViewById(R.id.tongyi).performClick();
        assertFalse(consent.isShowing());
        assertFalse(guide.getSharedPreferences("is", Context.MODE_PRIVATE).getBoolean("isfer", true));
        // Brand loading is done when the list holds one entry per row of the brands table.
        idleUntil(() -> Constant.mSortList.size() == server.store.sub("carsj").table("brands").size());
        guide.findViewById(R.id.guide_ib_start).performClick();
        assertEquals(LaunchActivity.class.getName(), next(guide).getComponent().getClassName());

        // Once agreed, the guide passes straight on.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // With isfer false, a second guide finishes at once and starts the splash.
        assertTrue(again.isFinishing());
        assertEquals(LaunchActivity.class.getName(), next(again).getComponent().getClassName());
    }

    /** S02: the splash keeps the server's categories and version, then opens the active splash ad with its fields. */
    @Test
    public void s02_launchLoadsCategoriesAndOpensTheAd() {
        // Cleared so the list size can be compared with the categories table.
        Constant.categoryModelList.clear();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The splash opens the ad only after its server calls return, so the test waits for the
        // started intent.
        Intent ad = awaitNext(launch);

        JsonObject splash = server.store.sub("carsj").find("splash", "Active", "1");
        assertEquals(AdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(splash.get("SlotId").getAsString(), ad.getStringExtra("SlotId"));
        // The ad receives the active splash row's image path; only its ending is checked.
        assertTrue(ad.getStringExtra("MaterialPath").endsWith("img/splash-1.png"));
        int n = server.store.sub("carsj").table("categories").size();
        assertEquals(n, Constant.categoryModelList.size());
        // The categories are kept both in Constant and in the DataCacheUtil cache, the first being
        // "视频".
        assertEquals(n, DataCacheUtil.getInstance(launch).getCategoryModelList().size());
        assertEquals("视频", DataCacheUtil.getInstance(launch).getCategoryModelList().get(0).getCategoryName());
        assertTrue(launch.isFinishing());
    }

    /** S02: with no active splash ad the splash goes straight to the main screen. */
    @Test
    public void s02_noAdGoesToMain() {
        // The active splash row is changed in place; the finally block sets it back so later tests
        // still get an ad.
        JsonObject splash = server.store.sub("carsj").find("splash", "Active", "1");
        splash.addProperty("Active", "0");
        try {
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), awaitNext(launch).getComponent().getClassName());
        } finally {
            splash.addProperty("Active", "1");
        }
    }

    /** S03: a tap on an image ad with a link reports the click and opens the link; skip goes to the main screen. */
    @Test
    public void s03_adTapReportsAndOpensLink() {
        // An image ad with a link and an empty VideoUrl shows the image panel.
        String link = "http://127.0.0.1/api/Share/News/1";
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class)
                .putExtra("MaterialPath", "http://127.0.0.1/img/a.png").putExtra("VideoUrl", "")
                .putExtra("LinkUrl", link).putExtra("SlotId", "41");
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class, in).setup().get();
        assertEquals(View.VISIBLE, ad.findViewById(R.id.guanggao).getVisibility());
        // Clicks for slot 41 are counted before the tap, since other tests may have recorded some.
        int clicks = server.store.sub("carsj").where("adclicks", "SlotId", "41").size();

        ad.findViewById(R.id.advert_img).performClick();
        Intent web = awaitNext(ad);
        assertEquals(WebViewAllActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("url"));
        // The tap records exactly one click on the server before opening the link in the web
        // screen.
        assertEquals(clicks + 1, server.store.sub("carsj").where("adclicks", "SlotId", "41").size());

        // A second ad instance tests skip alone, so the first one's started intents do not mix in.
        AdvertisementActivity skip = Robolectric.buildActivity(AdvertisementActivity.class, in).setup().get();
        skip.findViewById(R.id.advert_finish).performClick();
        assertEquals(MainActivity.class.getName(), next(skip).getComponent().getClassName());
        assertTrue(skip.isFinishing());
    }

    /** S04: the main shell opens on 视频 with the category tabs; the bottom bar switches to 车友圈. */
    @Test
    public void s04_mainShellTabs() {
        // "1.0" is a version the update test shows raises no prompt, so no dialog gets in the way
        // of the tabs.
        Constant.VersionCode = "1.0";
        MainActivity.currFragTag = "";       // static, cleared only when a main screen stops
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.bottom_layout);
        // The bottom bar has five entries, and 视频 is the fragment shown first.
        assertEquals(5, bar.getChildCount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("视频").isVisible());

        bar.getChildAt(1).performClick();
        // Idling lets the fragment switch commit before visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("车友圈", ((TextView) bar.getChildAt(1)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("车友圈").isVisible());
    }

    /** S04: back on the main screen from the task centre (opened on 我的) with its result, 视频 replaces 我的. */
    @Test
    public void s04_taskCentreResultShowsVideos() {
        Constant.VersionCode = "1.0";
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        MainActivity.currFragTag = "";
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        AccountTest.tapText(main.bottomPanel, "我的");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.renwuzhongxin).performClick();
        Intent toTasks = next(main);
        // Stop, restart and start run before the result arrives and resume after it, the order
        // Android uses when returning to a stopped activity.
        c.pause().stop().restart().start();
        // Result code 888 with "result" set is what makes the main screen switch from 我的 to 视频.
        shadowOf(main).receiveResult(toTasks, 888, new Intent().putExtra("result", "ok"));
        c.resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("视频").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("我的").isVisible());
    }

    /** S04: the update prompt shows only when the server's version is higher; "前往" opens the download address. */
    @Test
    public void s04_versionUpdateDecision() {
        Constant.DownLoad = "http://127.0.0.1/api/Share/App";
        // Cases as version and expected prompt: "1.0" and "0.9.5" show none, "1.0.1" and "2.0"
        // show the prompt.
        for (String[] c : new String[][]{{"1.0", "no"}, {"0.9.5", "no"}, {"1.0.1", "yes"}, {"2.0", "yes"}}) {
            Constant.VersionCode = c[0];
            // Resetting makes getLatestDialog null unless this round's screen opens a dialog, so
            // an earlier round's prompt cannot pass the check.
            ShadowDialog.reset();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            if (c[1].equals("no")) {
                assertTrue(c[0], prompt == null || !prompt.isShowing());
                continue;
            }
            assertTrue(c[0], prompt.isShowing());
            // The prompt's buttons are found by walking its views; the second button in that row
            // must be "前往".
            Button go = (Button) findRow(prompt.getWindow().getDecorView()).getChildAt(1);
            assertEquals("前往", go.getText().toString());
            // Earlier intents from the screen are drained so the one read after the tap comes from
            // "前往".
            while (next(main) != null) { }
            go.performClick();
            Intent view = next(main);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Constant.DownLoad, view.getDataString());
        }
        Constant.VersionCode = "1.0";
    }

    /**
     * Depth-first search for the first view group whose first child is a Button, checking a group
     * before its children; returns null when no such group exists.
     */
    private static ViewGroup findRow(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            if (g.getChildCount() > 0 && g.getChildAt(0) instanceof Button) return g;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewGroup r = findRow(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
