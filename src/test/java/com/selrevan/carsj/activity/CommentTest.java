package com.selrevan.carsj.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.HomeFeedTest;
import com.selrevan.carsj.model.UserInfo;

import apiserver.Store;
import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Comments on articles and videos of the older version: write, list, like, reply, reply thread. */
public class CommentTest extends HostTest {

    static Store db() {
        return server.store.sub("carsj");
    }

    static String f(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static NewsDetailWebViewActivity article(String id) {
        NewsDetailWebViewActivity a = DetailTest.fromFeed(id);
        TextView count = a.findViewById(R.id.pinglunCount);
        idleUntil(() -> String.valueOf(db().where("comments", "PageId", id).size()).equals(count.getText().toString()));
        return a;
    }

    /** Taps the view that opens the comment writer, types the text and sends it. */
    static Dialog write(View opener, String text) {
        opener.performClick();
        Dialog w = ShadowDialog.getLatestDialog();
        ((EditText) w.findViewById(R.id.shuruEditText)).setText(text);
        w.findViewById(R.id.fabu).performClick();
        return w;
    }

    /** Writes and waits until the server holds the comment and the writer has closed. */
    static JsonObject send(View opener, String text) {
        Dialog w = write(opener, text);
        idleUntil(() -> !w.isShowing());
        return db().find("comments", "CommentText", text);
    }

    /**
     * S14: comments written on an article are listed; liking one reaches the server; replies go to the tapped comment
     * (not the row at another position); past two replies the row opens the reply thread page, which lists them all
     * and adds a reply of its own to the same comment.
     */
    @Test
    public void s14_articleCommentsLikeRepliesAndThread() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        NewsDetailWebViewActivity a = article("5");
        String t1 = "写得好" + System.nanoTime(), t2 = "同感" + System.nanoTime();
        JsonObject c1 = send(a.findViewById(R.id.writeLin), t1);
        assertEquals("5", f(c1, "PageId"));
        assertEquals(me.getUserId(), f(c1, "UserId"));
        assertEquals("", f(c1, "ParentCommentId"));
        send(a.findViewById(R.id.writeLin), t2);
        TextView count = a.findViewById(R.id.pinglunCount);
        idleUntil(() -> String.valueOf(db().where("comments", "PageId", "5").size()).equals(count.getText().toString()));

        count.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ViewGroup rows = list.findViewById(R.id.pinglun_recycle);
        // newest first, and only the first row fits the list on this screen: which of the two is first depends on
        // whether they were sent within the same second
        idleUntil(() -> (CircleTest.inWindow(list.getWindow(), rows, t1, R.id.zanImg) != null
                || CircleTest.inWindow(list.getWindow(), rows, t2, R.id.zanImg) != null)
                && CircleTest.inRow(rows, t1, R.id.zanImg) != null && CircleTest.inRow(rows, t2, R.id.zanImg) != null);
        CircleTest.inRow(rows, t1, R.id.zanImg).performClick();
        idleUntil(() -> "1".equals(((TextView) CircleTest.inRow(rows, t1, R.id.zanCount)).getText().toString()));
        assertEquals(1, db().where("likes", l -> f(l, "Kind").equals("comment") && f(l, "TargetId").equals(f(c1, "CommentId"))).size());

        for (int i = 1; i <= 3; i++) {
            idleUntil(() -> CircleTest.inRow(rows, t1, R.id.quanbu) != null);
            JsonObject reply = send(CircleTest.inRow(rows, t1, R.id.quanbu), "回复" + i + "-" + t1);
            assertEquals(f(c1, "CommentId"), f(reply, "ParentCommentId"));
        }
        idleUntil(() -> {
            View more = CircleTest.inRow(rows, t1, R.id.search_more);
            return more != null && more.getVisibility() == View.VISIBLE;
        });
        assertEquals("共3条回复", ((TextView) CircleTest.inRow(rows, t1, R.id.neirong3)).getText().toString());

        CircleTest.inRow(rows, t1, R.id.search_more).performClick();
        Intent thread = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsMorePLActivity.class.getName(), thread.getComponent().getClassName());
        NewsMorePLActivity page = Robolectric.buildActivity(NewsMorePLActivity.class, thread).setup().get();
        idleUntil(() -> page.mDatas.size() == 3);
        assertEquals("共3条回复", ((TextView) page.findViewById(R.id.bicycleriders_huati_title)).getText().toString());
        JsonObject own = send(page.findViewById(R.id.layout_question), "楼中楼" + t1);
        assertEquals(f(c1, "CommentId"), f(own, "ParentCommentId"));
        idleUntil(() -> page.mDatas.size() == 4);
    }

    /** S14: a comment written on a video reaches the server, raises the video's count and shows in its comment list. */
    @Test
    public void s14_videoComment() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("videoId", "7");
        MessageDetailActivity a = Robolectric.buildActivity(MessageDetailActivity.class, in).setup().get();
        TextView count = a.findViewById(R.id.pinglunCount);
        idleUntil(() -> String.valueOf(db().where("comments", "PageId", "7").size()).equals(count.getText().toString()));
        String text = "好视频" + System.nanoTime();
        JsonObject c = send(a.findViewById(R.id.writeLin), text);
        assertEquals("7", f(c, "PageId"));
        assertEquals(me.getUserId(), f(c, "UserId"));
        idleUntil(() -> String.valueOf(db().where("comments", "PageId", "7").size()).equals(count.getText().toString()));

        count.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        idleUntil(() -> CircleTest.inWindow(list.getWindow(), list.findViewById(R.id.pinglun_recycle), text, R.id.zanImg) != null);
    }

    /** A comment whose author has no avatar (an empty path) is listed in the article's comment list. */
    @Test
    public void commentWithoutAvatar() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        db().find("users", "UserId", me.getUserId()).addProperty("HeadIcon", "");
        NewsDetailWebViewActivity a = article("8");
        String text = "无头像" + System.nanoTime();
        send(a.findViewById(R.id.writeLin), text);
        RecyclerView rows = openList(a, "8");
        idleUntil(() -> CircleTest.inRow(rows, text, R.id.zanImg) != null);
    }

    /** S14: back on a video screen after another one's comment list was open, a comment written there shows in its own list. */
    @Test
    public void s14_videoCommentShowsInItsListAfterAnotherScreensList() {
        LoginActivityTest.logInQQ("车友");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("videoId", "7");
        ActivityController<MessageDetailActivity> first = Robolectric.buildActivity(MessageDetailActivity.class, in).setup();
        RecyclerView rows = openList(first.get(), "7");
        idleUntil(() -> CircleTest.inRow(rows, "学到了，下次看车用上。", R.id.zanImg) != null);
        ShadowDialog.getLatestDialog().dismiss();
        openList(Robolectric.buildActivity(MessageDetailActivity.class, in).setup().get(), "7");
        ShadowDialog.getLatestDialog().dismiss();

        first.pause().resume();
        String text = "回到前一个" + System.nanoTime();
        send(first.get().findViewById(R.id.writeLin), text);
        openList(first.get(), "7");
        idleUntil(() -> CircleTest.inRow(rows, text, R.id.zanImg) != null);
    }

    /** S14: a pull-up that fails in a video's or an article's comment list leaves its page to the next pull-up. */
    @Test
    public void s14_failedCommentPageComesWithTheNextPullUp() {
        for (String id : new String[]{"9", "1"})
            for (int i = 0; i < 11; i++) {
                JsonObject c = new JsonObject();
                for (String[] kv : new String[][]{{"CommentId", db().newId()}, {"PageId", id}, {"ParentCommentId", ""}, {"UserId", "501"},
                        {"CommentText", "第" + i + "条"}, {"Img", ""}, {"CreateTime", String.format("2024-05-07 09:00:%02d", i)}}) c.addProperty(kv[0], kv[1]);
                db().add("comments", c, false);
            }
        pullUpAfterAFailure(Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("videoId", "9")).setup().get(), "9");
        pullUpAfterAFailure(Robolectric.buildActivity(NewsDetailWebViewActivity.class, new Intent().putExtra("id", "1")).setup().get(), "1");
    }

    /** Taps the screen's comment count once it shows the server's, and hands back the list of the dialog it opens. */
    static RecyclerView openList(Activity a, String id) {
        TextView count = a.findViewById(R.id.pinglunCount);
        idleUntil(() -> String.valueOf(db().where("comments", "PageId", id).size()).equals(count.getText().toString()));
        count.performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.pinglun_recycle);
    }

    /** Opens the comment list, fails its first pull-up, and waits for the next pull-up to bring the second page. */
    static void pullUpAfterAFailure(Activity a, String id) {
        RecyclerView rows = openList(a, id);
        int all = db().where("comments", c -> f(c, "PageId").equals(id) && f(c, "ParentCommentId").isEmpty()).size();
        // the refresh row and the load-more row around the rows
        idleUntil(() -> rows.getAdapter().getItemCount() == 2 + 10);
        String url = Constant.NewsCommentList;
        Constant.NewsCommentList = url + "-gone";
        try {
            int toasts = ShadowToast.shownToastCount();
            pullUp(rows);
            idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            Constant.NewsCommentList = url;
        }
        pullUp(rows);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2 + all);
    }

    static void pullUp(RecyclerView rows) {
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        CircleTest.inRow(rows, "", 0);
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Comment posting refused: logged out, the writer does not open and the login screen starts; an empty comment is
     * refused on the screen; with an expired session (code "1") the server's reason is shown and nothing is stored.
     */
    @Test
    public void commentRefused() {
        MyApplication.LogoutUser();
        NewsDetailWebViewActivity a = article("8");
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.writeLin).performClick();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        UserInfo me = LoginActivityTest.logInQQ("车友");
        int stored = db().table("comments").size();
        Dialog w = write(a.findViewById(R.id.writeLin), "");
        assertEquals("评论不能为空哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(true, w.isShowing());

        db().logout(db().find("users", "UserId", me.getUserId()));
        String text = "过期" + System.nanoTime();
        ((EditText) w.findViewById(R.id.shuruEditText)).setText(text);
        w.findViewById(R.id.fabu).performClick();
        idleUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(db().find("comments", "CommentText", text));
        assertEquals(stored, db().table("comments").size());
    }
}
