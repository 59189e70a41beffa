/*
 * Robolectric tests of the circle tab's discover feed, topic feed and topic pages, run against the
 * in-process test server whose store under "carsj" holds threads, likes, tags and topic follows.
 * The helpers open the tab and page, bind every list row by laying the list out at a fixed size,
 * and compute expected thread id sets from the store. Each test logs in, waits with idleUntil for
 * the app's static lists to fill, acts on a row, then checks both the screen or model state and
 * the store. Expected and shown posts are compared as id sets, so order is ignored.
 */
package com.selrevan.carsj.fragment;

import com.selrevan.carsj.activity.LoginActivityTest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersTranslateActivity;
import com.selrevan.carsj.activity.BicycleRidersTranslateBaseActivity;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.WebViewSActivity;
import com.selrevan.carsj.activity.BicycleRidersVideoVerticalActivity;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.VolleySingleton;

import apiserver.Store;
import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 车友圈 tab of the older version: the 发现 feed and topics (话题). */
public class CircleFeedTest extends HostTest {

    static Store db() {
        return server.store.sub("carsj");
    }

    /** Opens the main screen on the 车友圈 tab and turns its pager to the page; returns the page's view. */
    static View circle(int index) {
        // main() may first run the launch screen so the home categories exist before the main
        // screen starts.
        MainActivity main = HomeFeedTest.main();
        ViewGroup panel = main.bottomPanel;
        // Every child of the bottom panel is cast to TextView, so a child of another type would
        // fail here; each child whose label matches is clicked.
        for (int i = 0; i < panel.getChildCount(); i++)
            if ("车友圈".contentEquals(((TextView) panel.getChildAt(i)).getText())) panel.getChildAt(i).performClick();
        HomeFeedTest.idle();
        // Passing false switches pages without animation; the idle after it lets the page's
        // fragment create its view, otherwise getView below can be null.
        BicycleRidersFragment.viewPager.setCurrentItem(index, false);
        HomeFeedTest.idle();
        return ((FragmentPagerAdapter) BicycleRidersFragment.viewPager.getAdapter()).getItem(index).getView();
    }

    /** The view with the id inside the row of the list (laid out tall enough for all rows) that shows the text, or null. */
    static View inRow(View root, String text, int id) {
        ViewGroup list = root.findViewById(R.id.recyclerview);
        // A RecyclerView only creates row views during layout, so it is measured and laid out on
        // every call; rows that arrived since the last call are then bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View v = HomeFeedTest.text(list, text);
        while (v != null && v.findViewById(id) == null) v = (View) v.getParent();
        return v == null ? null : v.findViewById(id);
    }

    /** Ids of the shown posts whose tags include one of the given tags (all shown posts when none is given). */
    static Set<String> posts(String... tags) {
        // Tag holds comma-separated names, so a post tagged "自驾游,改装" is counted by posts("改装");
        // only Status "1" posts are counted.
        return db().where("threads", t -> t.get("Status").getAsString().equals("1") && (tags.length == 0
                || List.of(t.get("Tag").getAsString().split(",")).stream().anyMatch(List.of(tags)::contains)))
                .stream().map(t -> t.get("ThreadId").getAsString()).collect(Collectors.toSet());
    }

    /**
     * Collecting to a set drops order and duplicates, so the comparisons with posts() ignore how
     * the app sorts its list.
     */
    static Set<String> ids(List<?> l) {
        return l.stream().map(m -> ((BicycleRiderModel) m).getThreadId()).collect(Collectors.toSet());
    }

    /** S15: 发现 lists the server's posts; like then unlike a post reaches the server; a post opens its page. */
    @Test
    public void s15_discoverFeed() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        View page = circle(0);
        int all = posts().size();
        // The feed's first page holds at most ten posts: with 25 shown posts it waits for 10, and
        // with 4 it waits for 4.
        idleUntil(() -> Constant.bicycleridersLists.size() == Math.min(10, all));
        BicycleRiderModel first = Constant.bicycleridersLists.get(0);
        // The model list can fill before its rows are bound, so the test waits for the row itself.
        idleUntil(() -> inRow(page, first.getTitle(), R.id.giveThumbsImage2) != null);
        View like = inRow(page, first.getTitle(), R.id.giveThumbsImage2);
        TextView count = (TextView) inRow(page, first.getTitle(), R.id.giveThumbsCount);
        int before = Integer.parseInt(count.getText().toString());

        like.performClick();
        idleUntil(() -> "1".equals(first.getIsRed()));
        assertTrue(liked(first.getThreadId(), me));
        // The same count view is read again, so the row must update its text in place rather than
        // being rebound to another view.
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        like.performClick();
        idleUntil(() -> "0".equals(first.getIsRed()));
        assertTrue(!liked(first.getThreadId(), me));

        // ThreadType "2" must open the vertical video screen; any other type opens the web page,
        // and both carry the thread id as "id".
        inRow(page, first.getTitle(), R.id.zongLin).performClick();
        Intent open = shadowOf((android.app.Activity) page.getContext()).getNextStartedActivity();
        String want = first.getThreadType().equals("2") ? BicycleRidersVideoVerticalActivity.class.getName() : WebViewSActivity.class.getName();
        assertEquals(want, open.getComponent().getClassName());
        assertEquals(first.getThreadId(), open.getStringExtra("id"));
    }

    static boolean liked(String thread, UserInfo me) {
        // Only likes of Kind "thread" count, which keeps them apart from the news likes in the
        // same table.
        return !db().where("likes", l -> l.get("Kind").getAsString().equals("thread") && l.get("TargetId").getAsString().equals(thread)
                && l.get("UserId").getAsString().equals(me.getUserId())).isEmpty();
    }

    /**
     * S16: with no followed topic 话题 lists every post; "发现话题" opens all topics, where following one makes 话题 show
     * that topic in its strip and list only its posts.
     */
    @Test
    public void s16_followTopicFiltersFeed() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        View page = circle(1);
        int all = posts().size();
        // Before any follow, the topic strip holds one entry; the followed topic appears later at
        // index 1.
        idleUntil(() -> BicycleRidersOneFragment.mList.size() == 1 && Constant.bicycleridersoneLists.size() == Math.min(10, all));

        inRow(page, "发现话题", R.id.item_img2).performClick();
        Intent next = shadowOf((android.app.Activity) page.getContext()).getNextStartedActivity();
        assertEquals(BicycleRidersTranslateActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records started activities, so the topic list is built from the
        // captured intent to run it.
        BicycleRidersTranslateActivity topics = Robolectric.buildActivity(BicycleRidersTranslateActivity.class, next).setup().get();
        View root = topics.getWindow().getDecorView();
        // The wait covers both the adapter holding every tag and the 改装 row being bound, since the
        // click needs that row's follow icon.
        idleUntil(() -> BicycleRidersTranslateActivity.adapter.getItemCount() == db().table("tags").size() && inRow(root, "改装", R.id.guanzhuImg) != null);
        inRow(root, "改装", R.id.guanzhuImg).performClick();
        idleUntil(() -> db().find("tagfollows", "UserId", me.getUserId()) != null);
        // Following 改装 must store TagId "203" for this user.
        assertEquals("203", db().find("tagfollows", "UserId", me.getUserId()).get("TagId").getAsString());

        topics.findViewById(R.id.back).performClick();
        // After going back, the strip must gain the topic and the list must hold exactly the 改装
        // posts.
        idleUntil(() -> BicycleRidersOneFragment.mList.size() == 2 && ids(Constant.bicycleridersoneLists).equals(posts("改装")));
        assertEquals("改装", BicycleRidersOneFragment.mList.get(1).getmName());
    }

    /** S16: a topic page lists that topic's posts; follow, then unfollow through the confirmation sheet, reach the server. */
    @Test
    public void s16_topicPageFollow() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        // IsFocus "0" opens the page as not followed, so its button must start as 关注.
        Intent in = new Intent().putExtra("name", "自驾游").putExtra("id", "201").putExtra("IsFocus", "0");
        BicycleRidersTranslateBaseActivity topic = Robolectric.buildActivity(BicycleRidersTranslateBaseActivity.class, in).setup().get();
        idleUntil(() -> ids(Constant.bicycleriders_translate_base_Lists).equals(posts("自驾游")));
        TextView follow = topic.findViewById(R.id.guanzhuRight);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        idleUntil(() -> "已关注".equals(follow.getText().toString()));
        // Exactly one follow row is expected, so a single click must not store a duplicate.
        assertEquals(1, db().where("tagfollows", f -> f.get("UserId").getAsString().equals(me.getUserId()) && f.get("TagId").getAsString().equals("201")).size());
        follow.performClick();
        // Unfollowing asks for confirmation first; deleteLin2 in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteLin2).performClick();
        idleUntil(() -> "关注".equals(follow.getText().toString()));
        assertTrue(db().where("tagfollows", "UserId", me.getUserId()).isEmpty());

        BicycleRiderModel post = (BicycleRiderModel) Constant.bicycleriders_translate_base_Lists.get(0);
        View page = topic.getWindow().getDecorView();
        idleUntil(() -> inRow(page, post.getTitle(), R.id.giveThumbsImage2) != null);
        // The count is taken from the model before the click, so the second wait checks that the
        // model itself moved up by one.
        int likes = Integer.parseInt(post.getPraiseNum());
        inRow(page, post.getTitle(), R.id.giveThumbsImage2).performClick();
        idleUntil(() -> liked(post.getThreadId(), me));
        idleUntil(() -> "1".equals(post.getIsRed()) && String.valueOf(likes + 1).equals(post.getPraiseNum()));
    }

    /** S16: following a topic and leaving its page before the answer comes shows nothing on the page left. */
    @Test
    public void s16_followThenLeave() {
        LoginActivityTest.logInQQ("车友");
        Intent in = new Intent().putExtra("name", "自驾游").putExtra("id", "201").putExtra("IsFocus", "0");
        ActivityController<BicycleRidersTranslateBaseActivity> topic = Robolectric.buildActivity(BicycleRidersTranslateBaseActivity.class, in).setup();
        idleUntil(() -> ids(Constant.bicycleriders_translate_base_Lists).equals(posts("自驾游")));
        // The dialog shown before the click is kept, so assertSame can tell whether any new dialog
        // appeared afterwards.
        Dialog before = ShadowDialog.getLatestDialog();

        RequestQueue queue = VolleySingleton.getVolleySingleton(topic.get()).getRequestQueue();
        queue.stop(); // the answer stays on its way until the page is left
        topic.get().findViewById(R.id.guanzhuRight).performClick();
        // The page is fully destroyed while the follow request is still held in the stopped queue.
        topic.pause().stop().destroy();
        queue.start();
        long end = System.currentTimeMillis() + 1000; // the answer has come by then
        // The wait runs on the real clock while idleUntil keeps the main looper running, so the
        // late answer gets delivered.
        idleUntil(() -> System.currentTimeMillis() > end);
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
