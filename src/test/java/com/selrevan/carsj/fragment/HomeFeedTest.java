package com.selrevan.carsj.fragment;

import com.selrevan.carsj.activity.LoginActivityTest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.LaunchActivity;
import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.activity.WebViewAllActivity;
import com.selrevan.carsj.activity.ZhiboChildrenActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.DataCacheUtil;
import com.selrevan.carsj.util.VolleySingleton;
import com.android.volley.RequestQueue;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import apiserver.Store;
import host.HostTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 视频 tab of the older version: sign-in, recommended, video, category and live feeds. */
public class HomeFeedTest extends HostTest {

    static Store db() {
        return server.store.sub("carsj");
    }

    /** Every view with the id under root, in layout order. */
    public static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** The first view showing exactly this text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void loggedOut() {
        MyApplication.LogoutUser();
    }

    /** Starts the main screen and turns the 视频 tab's pager to the page; returns the page's view. */
    public static View page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(index, false);
        idle();
        LazyLoadFragmentMain home = (LazyLoadFragmentMain) main.getSupportFragmentManager().findFragmentByTag("视频");
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    public static MainActivity main() {
        Constant.VersionCode = "1.0";
        MainActivity.currFragTag = "";
        if (DataCacheUtil.getInstance(RuntimeEnvironment.getApplication()).getCategoryModelList().isEmpty()) {
            // The splash keeps the server's categories for the home tabs, as on every start.
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            idleUntil(launch::isFinishing);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** S05: logged out, the sign icon asks for login; logged in, it signs in once, shows the coins and is then done. */
    @Test
    public void s05_dailySignIn() {
        MainActivity main = main();
        idle();
        main.findViewById(R.id.qiandao).performClick();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        UserInfo me = LoginActivityTest.logInQQ("车友");
        // The page asks for today's state twice (on creation and on resume): tap once both have answered.
        AtomicInteger asking = new AtomicInteger();
        VolleySingleton.getVolleySingleton(main).getRequestQueue().addRequestEventListener((request, event) -> {
            if (request.getUrl().equals(Constant.QianDaoStatus) && event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                asking.incrementAndGet();
            } else if (request.getUrl().equals(Constant.QianDaoStatus) && event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                asking.decrementAndGet();
            }
        });
        LazyLoadFragmentMain.IsDone = "";
        main = main();
        idleUntil(() -> "0".equals(LazyLoadFragmentMain.IsDone) && asking.get() == 0);
        main.findViewById(R.id.qiandao).performClick();
        idleUntil(() -> "1".equals(LazyLoadFragmentMain.IsDone));
        JsonObject coin = db().where("coins", "UserId", me.getUserId()).get(0);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("金币+" + coin.get("Jinbi").getAsString() + "，可兑换礼品", ((TextView) reward.findViewById(R.id.jinbiTv)).getText().toString());
        assertEquals(1, db().where("signins", "UserId", me.getUserId()).size());

        // The next start reads "done" from the server; a tap then sends nothing.
        LazyLoadFragmentMain.IsDone = "0";
        main = main();
        idleUntil(() -> "1".equals(LazyLoadFragmentMain.IsDone));
        main.findViewById(R.id.qiandao).performClick();
        idle();
        assertEquals(1, db().where("coins", c -> c.get("UserId").getAsString().equals(me.getUserId())).size());
    }

    /** S06: the recommended page shows the server's banners, column tiles and every news/video row. */
    @Test
    public void s06_recommendedFeed() {
        View page = page(main(), 0);
        idleUntil(() -> Constant.arrayListUrls.size() == Math.min(10, db().table("news").size()));
        idleUntil(() -> text(page, db().table("categories").get(0).get("CategoryName").getAsString()) != null);
        TextView one = page.findViewById(R.id.oneTv);
        assertEquals(db().table("categories").get(0).get("CategoryId").getAsString(), one.getTag().toString());

        page.findViewById(R.id.oneLinear).performClick();
        Intent lanmu = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        assertEquals(one.getText().toString(), lanmu.getStringExtra("title"));
    }

    /**
     * S06: a column tile tapped before the columns have come does nothing; a video row of 推荐 shows its comment count;
     * scrolling while a pulled refresh is on its way keeps the feed whole.
     */
    @Test
    public void s06_recommendedFeedEarlyTapCountsAndRefresh() {
        View page = page(main(), 0);
        shadowOf((Activity) page.getContext()).clearNextStartedActivities();
        page.findViewById(R.id.oneLinear).performClick();
        assertNull(shadowOf((Activity) page.getContext()).getNextStartedActivity());
        // The page loads half a second after it shows (the list may still hold an earlier screen's rows).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil(() -> Constant.arrayListUrls.size() == Math.min(10, db().table("news").size()));
        XRecyclerView list = page.findViewById(R.id.recyclerview);
        PostVideoListModel video = Constant.arrayListUrls.stream()
                .filter(n -> !n.getVideoUrl().isEmpty() && !n.getCommentCount().equals(n.getLikeCount())).findFirst().get();
        list.scrollToPosition(Constant.arrayListUrls.indexOf(video) + 2);
        idleUntil(() -> text(page, video.getNewsTitle()) != null);
        View row = text(page, video.getNewsTitle());
        while (all(row, R.id.commentSum).isEmpty()) row = (View) row.getParent();
        assertEquals(video.getCommentCount() + "评论", ((TextView) all(row, R.id.commentSum).get(0)).getText().toString());

        // The answer to the refresh is held back until the user has scrolled.
        RequestQueue queue = VolleySingleton.getVolleySingleton(page.getContext()).getRequestQueue();
        queue.stop();
        try {
            list.refresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            list.scrollBy(0, list.getHeight());
        } finally {
            queue.start();
        }
        idleUntil(() -> Constant.arrayListUrls.size() == Math.min(10, db().table("news").size()));
    }

    /** S07: the video page lists only videos; like toggles ("0" then "00") and the count follows the server. */
    @Test
    public void s07_videoFeedLikeAndFollow() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        View page = page(main(), 1);
        int videos = (int) db().table("news").stream().filter(n -> !n.get("VideoUrl").getAsString().isEmpty()).count();
        idleUntil(() -> Constant.array4ListUrls.size() == videos);
        idleUntil(() -> !all(page, R.id.giveThumbsImage2).isEmpty());
        String id = Constant.array4ListUrls.get(0).getNewsId2();
        String author = Constant.array4ListUrls.get(0).getUserId();
        View like = all(page, R.id.giveThumbsImage2).get(0);
        TextView count = (TextView) all(page, R.id.giveThumbsCount).get(0);
        int before = likes(id);

        like.performClick();
        idleUntil(() -> likes(id) == before + 1);
        idleUntil(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals("1", Constant.array4ListUrls.get(0).getIsUp());
        like.performClick();
        idleUntil(() -> "0".equals(Constant.array4ListUrls.get(0).getIsUp()));
        assertEquals(before, likes(id));

        View follow = all(page, R.id.jiaguanzhu).get(0);
        follow.performClick();
        idleUntil(() -> follow.getVisibility() == View.GONE);
        assertNotNull(db().find("follows", "UserId", me.getUserId()));
        assertEquals(author, db().find("follows", "UserId", me.getUserId()).get("FollowUserId").getAsString());
    }

    /** Code "1" (login expired): following with a dropped session says so and follows nobody. */
    @Test
    public void s07_expiredLoginFollowsNobody() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        View page = page(main(), 1);
        idleUntil(() -> !all(page, R.id.jiaguanzhu).isEmpty());
        db().logout(db().find("users", "UserId", me.getUserId()));
        View follow = all(page, R.id.jiaguanzhu).get(0);
        follow.performClick();
        String expired = page.getContext().getString(R.string.generic_logout);
        idleUntil(() -> expired.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertTrue(db().where("follows", "UserId", me.getUserId()).isEmpty());
    }

    static int likes(String newsId) {
        return db().where("likes", l -> l.get("Kind").getAsString().equals("news") && l.get("TargetId").getAsString().equals(newsId)).size();
    }

    /** S08: a category page shows that category's rows; its ad row opens the ad's link. */
    @Test
    public void s08_categoryFeedAndAdRow() {
        JsonObject ad = db().find("news", "NewsType", "9");
        String cat = ad.get("CategoryId").getAsString();
        int index = 2;
        while (!db().table("categories").get(index - 2).get("CategoryId").getAsString().equals(cat)) index++;
        View page = page(main(), index);
        String title = ad.get("NewsTitle").getAsString();
        int inCat = db().where("news", "CategoryId", cat).size();
        idleUntil(() -> PageHasThreeFragment.pageList1.size() == inCat);
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.recyclerview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> text(page, title) != null);

        View row = text(page, title);
        while (row.getId() != R.id.news_item3Linear && all(row, R.id.news_item3Linear).isEmpty()) row = (View) row.getParent();
        (row.getId() == R.id.news_item3Linear ? row : all(row, R.id.news_item3Linear).get(0)).performClick();
        Intent web = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        assertEquals(WebViewAllActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ad.get("AdLink").getAsString().replace("{base}", "http://127.0.0.1:" + server.port() + "/"), web.getStringExtra("url"));
    }

    /** S08: from the 4th category on (one page class for all), 用车 → 新能源 → 用车: each page keeps its own category's rows. */
    @Test
    public void s08_laterCategoriesKeepTheirRows() {
        MainActivity main = main();
        String one = db().table("categories").get(3).get("CategoryId").getAsString();
        String two = db().table("categories").get(4).get("CategoryId").getAsString();
        View first = page(main, 5);
        idleUntil(() -> shows(first, one));
        View second = page(main, 6);
        idleUntil(() -> shows(second, two));
        page(main, 5);
        assertTrue(shows(first, one));
    }

    /**
     * S08: the first and third category pages (one static list each), left with an answer on its way and a pull-down
     * waiting: the next main screen's page lists the rows that a page left alone lists.
     */
    @Test
    public void s08_pageLeftWhileLoadingAddsNoRowsLater() {
        RequestQueue queue = VolleySingleton.getVolleySingleton(RuntimeEnvironment.getApplication()).getRequestQueue();
        java.util.Set<Object> pending = java.util.concurrent.ConcurrentHashMap.newKeySet();
        RequestQueue.RequestEventListener track = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.add(request);
            else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.remove(request);
        };
        for (int index : new int[]{2, 4}) {
            List<PostVideoListModel> rows = index == 2 ? PageHasOneFragment.pageList1 : PageHasThreeFragment.pageList1;
            page(main(), index);
            idleUntil(() -> !rows.isEmpty());
            int alone = rows.size();

            queue.addRequestEventListener(track);
            queue.stop();
            try {
                MainActivity.currFragTag = "";
                org.robolectric.android.controller.ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
                View page = page(left.get(), index);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                ((XRecyclerView) page.findViewById(R.id.recyclerview)).refresh();
                left.pause().stop().destroy();
                page(main(), index);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            } finally {
                queue.start();
            }
            idleUntil(pending::isEmpty);
            queue.removeRequestEventListener(track);
            assertEquals(alone, rows.size());
        }
    }

    /** Whether the page shows rows, each of them a row of the category. */
    static boolean shows(View page, String cat) {
        List<View> rows = all(page, R.id.newsTitle);
        return !rows.isEmpty() && rows.stream().allMatch(t -> !db().where("news", n -> n.get("CategoryId").getAsString().equals(cat)
                && n.get("NewsTitle").getAsString().equals(((TextView) t).getText().toString())).isEmpty());
    }

    /** S11: the live page lists the server's lives; a tap opens the live room with the stream or the recording. */
    @Test
    public void s11_livesOpenTheRoom() {
        View page = page(main(), db().table("categories").size() + 2);
        idleUntil(() -> Constant.showVideoListModelList.size() == db().table("lives").size() && !all(page, R.id.dianji).isEmpty());
        all(page, R.id.dianji).get(0).performClick();
        Intent room = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        assertEquals(ZhiboChildrenActivity.class.getName(), room.getComponent().getClassName());
        JsonObject live = db().find("lives", "Id", Constant.ZhiBoBean.getId());
        String want = live.get("Status").getAsString().equals("2") ? "VideoUrl" : "M3u8Href";
        assertTrue(room.getStringExtra("videoPath").endsWith(live.get(want).getAsString().replace("{base}", "")));
    }

    /** S11: sharing a live whose title is empty shares under the app's name, not an empty title. */
    @Test
    public void s11_untitledLiveSharesUnderTheAppName() {
        List<String> titles = new ArrayList<>();
        for (JsonObject live : db().table("lives")) {
            titles.add(live.get("Title").getAsString());
            live.addProperty("Title", "");
        }
        try {
            View page = page(main(), db().table("categories").size() + 2);
            idleUntil(() -> !Constant.showVideoListModelList.isEmpty() && Constant.showVideoListModelList.get(0).getTitle().isEmpty()
                    && !all(page, R.id.dianji).isEmpty());
            all(page, R.id.dianji).get(0).performClick();
            Intent intent = shadowOf((Activity) page.getContext()).getNextStartedActivity();
            ZhiboChildrenActivity room = Robolectric.buildActivity(ZhiboChildrenActivity.class, intent).setup().get();
            room.findViewById(R.id.share).performClick();
            String app = room.getApplicationInfo().loadLabel(room.getPackageManager()).toString();
            assertEquals(app, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            for (int i = 0; i < titles.size(); i++) db().table("lives").get(i).addProperty("Title", titles.get(i));
        }
    }
}
