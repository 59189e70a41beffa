package com.elvenor.ui.main;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.model.NewsModel;
import com.elvenor.model.UserModel;
import com.elvenor.ui.news.NewsDetailActivity;
import com.elvenor.ui.news.NewsDetailActivityTest;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends HostTest {

    /** E03: a push for a news item opens its detail; the tab bar switches the main pages. */
    @Test
    public void e03_pushOpensTheNewsAndTabsSwitchPages() {
        Intent push = new Intent().putExtra("newsType", "0").putExtra("newsId", "5001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", ((NewsModel) detail.getSerializableExtra("item")).NewsId);

        ViewPager2 pages = main.findViewById(R.id.view_pager2);
        main.findViewById(R.id.main_tab3).performClick();
        assertEquals(2, pages.getCurrentItem());
        main.findViewById(R.id.main_tab1).performClick();
        assertEquals(0, pages.getCurrentItem());
    }

    /** E03: a video push opens its detail with the pushed video URL; back once warns, back again at once closes the app. */
    @Test
    public void e03_videoPushAndDoubleBackExit() {
        Intent push = new Intent().putExtra("newsType", "3").putExtra("newsId", "5002").putExtra("videoUrl", "v.mp4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        NewsModel item = (NewsModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("item");
        assertEquals("5002", item.NewsId);
        assertEquals("v.mp4", item.VideoUrl);

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** Token expiry: when the server no longer knows the session (code 2), the main screen logs the user out. */
    @Test
    public void expiredSessionLogsOut() {
        UserModel me = NewsDetailActivityTest.login();
        server.store.logout(server.store.find("users", "UserId", me.UserId));
        assertTrue(AppData.isLogin());

        Robolectric.buildActivity(MainActivity.class).setup();

        idleUntil(() -> !AppData.isLogin());
        assertFalse(AppData.isLogin());
    }
}
