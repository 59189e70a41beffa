package com.selrevan.carsj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.HomeFeedTest;
import com.selrevan.carsj.model.MessageDetailModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.VolleySingleton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;

import apiserver.Store;
import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Article and video detail of the older version. */
public class DetailTest extends HostTest {

    static Store db() {
        return server.store.sub("carsj");
    }

    static int marks(String table, String id, String user) {
        return db().where(table, m -> m.get("Kind").getAsString().equals("news") && m.get("TargetId").getAsString().equals(id)
                && m.get("UserId").getAsString().equals(user)).size();
    }

    /** Scrolls the page's list to its end: the rows it shows are the last of the items, in order. */
    static void shownInOrder(android.app.Activity a, List<MessageDetailModel> items) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        List<String> want = new ArrayList<>();
        for (MessageDetailModel m : items) want.add(m.getNewsTitle());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> !HomeFeedTest.all(list, R.id.messageContents).isEmpty());
        List<String> shown = new ArrayList<>();
        for (View t : HomeFeedTest.all(list, R.id.messageContents)) shown.add(((TextView) t).getText().toString());
        assertEquals(want.subList(want.size() - shown.size(), want.size()), shown);
    }

    /** Opens the article as a user does: 推荐, then the article's row. */
    static NewsDetailWebViewActivity fromFeed(String id) {
        String title = db().find("news", "NewsId2", id).get("NewsTitle").getAsString();
        RecyclerView feed = HomeFeedTest.page(HomeFeedTest.main(), 0).findViewById(R.id.recyclerview);
        idleUntil(() -> {
            if (CircleTest.inRow(feed, title, R.id.news_item3Linear) != null) return true;
            // Newer posts may have pushed the article down the feed, onto a later page: scroll on as a user does.
            if (feed.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) feed.smoothScrollBy(0, feed.getHeight() / 2);
            return false;
        });
        CircleTest.inRow(feed, title, R.id.news_item3Linear).performClick();
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NewsDetailWebViewActivity.class, in).setup().get();
    }

    /**
     * S12: an article opened from its row in 推荐 shows the server's like count and author; like ("0") then unlike ("00")
     * from the bottom bar reach the server; the header's collect earns coins the first time ("10"), then un-collects
     * ("00") and collects without coins ("0"); its follow button follows the author; its rows show the related articles.
     */
    @Test
    public void s12_articleLike() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        int before = db().where("likes", l -> l.get("TargetId").getAsString().equals("3") && l.get("Kind").getAsString().equals("news")).size();
        JsonObject n = db().find("news", "NewsId2", "3");
        NewsDetailWebViewActivity a = fromFeed("3");
        TextView count = a.findViewById(R.id.dianzanshu);
        idleUntil(() -> String.valueOf(before).equals(count.getText().toString()));

        a.findViewById(R.id.dianzanImg).performClick();
        idleUntil(() -> "点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, marks("likes", "3", me.getUserId()));
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        a.findViewById(R.id.dianzanImg).performClick();
        idleUntil(() -> "取消点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, marks("likes", "3", me.getUserId()));
        assertEquals(String.valueOf(before), count.getText().toString());

        idleUntil(() -> a.findViewById(R.id.shoucang) != null);
        assertEquals(db().find("users", "UserId", n.get("UserId").getAsString()).get("NickName").getAsString(),
                ((TextView) a.findViewById(R.id.name2)).getText().toString());
        JsonObject u = db().find("users", "UserId", me.getUserId());
        int coins = u.get("JinBi").getAsInt();
        String[] codes = {"10", "00", "0"};
        for (String code : codes) {
            String now = code.equals("00") ? "0" : "1";
            a.findViewById(R.id.shoucang).performClick();
            idleUntil(() -> now.equals(Constant.shoucangStatus));
            assertEquals(Integer.parseInt(now), marks("collects", "3", me.getUserId()));
        }
        assertEquals(coins + 10, u.get("JinBi").getAsInt());

        a.findViewById(R.id.guanzhuImg2).performClick();
        idleUntil(() -> "1".equals(Constant.guanzhuStatus));
        assertTrue(CircleTest.follows(me.getUserId(), n.get("UserId").getAsString()));
        shownInOrder(a, Constant.messageDetailLists);
    }

    /** S13: opening a video counts a play on the server and shows the title and the related videos; like reaches the server. */
    @Test
    public void s13_videoDetailCountsAndLikes() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        JsonObject n = db().find("news", "NewsId2", "6");
        int plays = Integer.parseInt(n.get("ReadTimes").getAsString());
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("videoId", "6");
        MessageDetailActivity a = Robolectric.buildActivity(MessageDetailActivity.class, in).setup().get();
        idleUntil(() -> Integer.parseInt(n.get("ReadTimes").getAsString()) == plays + 1);
        idleUntil(() -> HomeFeedTest.text(a.getWindow().getDecorView(), n.get("NewsTitle").getAsString()) != null);

        a.findViewById(R.id.dianzan).performClick();
        idleUntil(() -> marks("likes", "6", me.getUserId()) == 1);
        shownInOrder(a, Constant.messageDetailLists);
    }

    /** S13: a like the server refuses (signed out) leaves the video's like count shown as it was. */
    @Test
    public void s13_refusedLikeKeepsTheCount() {
        MyApplication.LogoutUser();
        String likes = String.valueOf(db().where("likes", l -> l.get("TargetId").getAsString().equals("6")
                && l.get("Kind").getAsString().equals("news")).size());
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("videoId", "6");
        MessageDetailActivity a = Robolectric.buildActivity(MessageDetailActivity.class, in).setup().get();
        TextView count = a.findViewById(R.id.dianzanshu);
        idleUntil(() -> likes.equals(count.getText().toString()));

        boolean[] answered = {false};
        RequestQueue.RequestFinishedListener<Object> done = r -> answered[0] |= "upVideo".equals(r.getTag());
        RequestQueue queue = VolleySingleton.getVolleySingleton(a).getRequestQueue();
        queue.addRequestFinishedListener(done);
        try {
            a.findViewById(R.id.dianzan).performClick();
            idleUntil(() -> answered[0]);
        } finally {
            queue.removeRequestFinishedListener(done);
        }
        assertEquals(likes, count.getText().toString());
    }
}
