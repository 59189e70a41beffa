package com.selrevan.carsj.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.constant.AndroidtoJs;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class InfoScreensTest extends HostTest {

    /** S34: the about page shows the installed version. */
    @Test
    public void s34_aboutShowsTheVersion() {
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.banbenhao)).getText().toString());
    }

    /** S35: the web viewer loads the given page under its title; the page's "test" bridge opens a user's page. */
    @Test
    public void s35_webViewerLoadsThePageAndBridgesToTheApp() {
        String url = "http://127.0.0.1:" + server.port() + "/api/Task/FriendListPage";
        WebViewAllActivity web = Robolectric.buildActivity(WebViewAllActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "好友列表")).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals("好友列表", ((TextView) web.findViewById(R.id.titles)).getText().toString());

        ((AndroidtoJs) shadowOf(view).getJavascriptInterface("test")).getClient("502");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent user = shadowOf(web).getNextStartedActivity();
        assertEquals(BicycleRidersOthersInfoActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("502", user.getStringExtra("userId"));
    }

    /** S35: the friend list's own screen loads the page it is given; the page's scripts, which reach the bridge, get no file access. */
    @Test
    public void s35_friendListScreenGivesThePageNoFileAccess() {
        String url = "http://127.0.0.1:" + server.port() + "/api/Task/FriendListPage";
        HaoyouliebiaoActivity list = Robolectric.buildActivity(HaoyouliebiaoActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "好友列表")).setup().get();
        WebView view = list.findViewById(R.id.webView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertFalse(view.getSettings().getAllowFileAccess());
    }
}
