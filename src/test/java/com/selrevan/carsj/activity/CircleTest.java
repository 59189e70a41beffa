/*
 * Robolectric tests of the car circle screens: search, post pages with their web article,
 * comments, likes, follows, other users' pages, and the following and fans lists. Tests act
 * through views, then check what the screen shows (texts, counts, toasts) and the records in the
 * test server's "carsj" store. first and shows walk a view tree. inRow and inWindow lay out a
 * list, and laidOut then picks the row that is in view and shows a text. find lays out a screen's
 * recycler view before a lookup, because article views live in its header. Several tests change a
 * server user record and put the old value back in finally, so later tests see the record
 * unchanged.
 */
package com.selrevan.carsj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.selrevan.carsj.R;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.VolleySingleton;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleTest extends HostTest {

    /** The first view in the tree that is a T (depth first), or null. */
    static <T extends View> T first(View v, Class<T> type) {
        // Checks the view itself before its children, so a matching root is returned. The search
        // is pre-order, and the first match in child order wins.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    static boolean shows(View v, String text) {
        // contentEquals compares against the CharSequence, so styled text matches too; the whole
        // text must be equal, not merely contain it.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The view with that id inside the list row that shows the text, or null while no such row is laid out. */
    static View inRow(ViewGroup list, String text, int id) {
        // A list with no exact size gets no height and makes no rows. Measuring and laying it out
        // at a fixed 1080x4000 makes the adapter bind rows before the search. Rows below 4000 px
        // stay out of the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return laidOut(list, text, id);
    }

    /**
     * As inRow, but with the list's window laid out at the screen's size, as a device lays it out: null also while the
     * list has no height.
     */
    static View inWindow(Window window, ViewGroup list, String text, int id) {
        // Lays out the whole window at the display's size instead of a fixed size. If the window's
        // layout gives the list no height, laidOut finds no row and the result is null.
        DisplayMetrics screen = list.getResources().getDisplayMetrics();
        View decor = window.getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return laidOut(list, text, id);
    }

    /** The view with that id inside the row that shows the text and lies within the list's height, or null. */
    private static View laidOut(ViewGroup list, String text, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts only if some part of it lies within 0 to the list's height; for
            // example, with height 0 no row's top can be below 0, so none qualifies. Returns from
            // the first such row showing the text, and findViewById can still yield null when that
            // row lacks the id.
            if (row.getTop() < list.getHeight() && row.getBottom() > 0 && shows(row, text)) return row.findViewById(id);
        }
        return null;
    }

    static boolean follows(String user, String other) {
        // True when the follows table has a record with this UserId and FollowUserId, in that
        // direction only; a record for the pair the other way round does not count.
        return !server.store.sub("carsj").where("follows", f -> f.get("UserId").getAsString().equals(user)
                && f.get("FollowUserId").getAsString().equals(other)).isEmpty();
    }

    /** S17: searching the circle finds topics and posts; the users' "more" page follows a user. */
    @Test
    public void s17_searchTopicsPostsAndFollowUser() {
        // A fresh phone number gives a new user, so follows checked later belong to this test
        // alone.
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        AllSearchActivity search = Robolectric.buildActivity(AllSearchActivity.class).setup().get();
        first(search.findViewById(R.id.searchView), EditText.class).setText("自驾");
        AccountTest.tapText(search.findViewById(R.id.searchView), "搜索");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(BicycleRidersSearchAllActivity.class.getName(), next.getComponent().getClassName());

        // Cleared first, so the wait below is ended only by results of this search.
        Constant.bicycleriders_searchAll_Lists.clear();
        BicycleRidersSearchAllActivity all = Robolectric.buildActivity(BicycleRidersSearchAllActivity.class, next).setup().get();
        idleUntil(() -> !Constant.bicycleriders_searchAll_Lists.isEmpty());
        assertEquals("自驾游", ((TextView) all.findViewById(R.id.title1)).getText().toString());
        assertTrue(Constant.bicycleriders_searchAll_Lists.stream().anyMatch(t -> t.getTitle().equals("川西自驾第一天，风景太美了")));

        Intent users = new Intent().putExtra("type", "2").putExtra("queryData", "车友小王");
        BicycleRidersSearchMoreActivity more = Robolectric.buildActivity(BicycleRidersSearchMoreActivity.class, users).setup().get();
        ViewGroup list = more.findViewById(R.id.recyclerview);
        // Waits until the users list has laid out the 车友小王 row with its follow button.
        idleUntil(() -> inRow(list, "车友小王", R.id.guanzhuImg) != null);
        inRow(list, "车友小王", R.id.guanzhuImg).performClick();
        idleUntil(() -> "关注成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The assertion ties the 车友小王 row to server user 501.
        assertTrue(follows(me.getUserId(), "501"));
    }

    /** S17: after loading more results, a new search from the keyboard lists the new query's first page. */
    @Test
    public void s17_newSearchAfterLoadingMoreStartsAtTheFirstPage() {
        Constant.bicycleriders_searchAll_Lists.clear();
        BicycleRidersSearchAllActivity all = Robolectric.buildActivity(BicycleRidersSearchAllActivity.class,
                new Intent().putExtra("searchText", "自驾")).setup().get();
        idleUntil(() -> !Constant.bicycleriders_searchAll_Lists.isEmpty());
        RecyclerView list = all.findViewById(R.id.recyclerview);
        // Lays out the list so it has children before the scroll callback runs.
        inRow(list, "", 0);
        // Calls the scroll callback directly with the idle state to trigger loading the next page
        // without a real scroll. The wait then expects the page counter at 2.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idleUntil(() -> Constant.bicycleriders_searchAll__page == 2);

        TextView box = all.findViewById(R.id.searchText);
        box.setText("改装");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The new query's results must show up after page 2 was loaded for the old query.
        idleUntil(() -> Constant.bicycleriders_searchAll_Lists.stream().anyMatch(t -> t.getTitle().equals("轮毂改装前后对比")));
    }

    /** S17: a search submitted on the users' "more" page while its first load is on the way lists only the new query's users. */
    @Test
    public void s17_searchMoreListsOnlyTheNewQuery() {
        BicycleRidersSearchMoreActivity more = Robolectric.buildActivity(BicycleRidersSearchMoreActivity.class,
                new Intent().putExtra("type", "2").putExtra("queryData", "")).setup().get();
        AtomicInteger done = new AtomicInteger();
        // Counts finished requests whose URL is exactly Constant.SearchUser. Two finished requests
        // means both the first load and the new search have come back.
        RequestQueue.RequestFinishedListener<Object> count = r -> {
            if (r.getUrl().equals(Constant.SearchUser)) done.incrementAndGet();
        };
        VolleySingleton.getVolleySingleton(more).getRequestQueue().addRequestFinishedListener(count);
        // Lets the first load with the empty query get under way before the new search is
        // submitted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        EditText box = more.findViewById(R.id.searchText);
        box.setText("老李");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> done.get() == 2);
        // The listener is removed so it does not stay on the shared request queue after this test.
        VolleySingleton.getVolleySingleton(more).getRequestQueue().removeRequestFinishedListener(count);
        // Whichever response arrives last, the list must hold only the new query's user.
        assertEquals(List.of("老李说车"), more.mDatas.stream().map(u -> u.getTagName()).collect(Collectors.toList()));
    }

    /** S18: a circle post shows its article and author; like toggles by device, collect and follow are kept by the server. */
    @Test
    public void s18_postDetailLikeCollectFollow() {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        WebViewSActivity post = Robolectric.buildActivity(WebViewSActivity.class, new Intent().putExtra("id", "101")).setup().get();
        WebView web = find(post, R.id.webView);
        // The article is loaded with loadDataWithBaseURL. The wait ends once its data holds a
        // phrase of post 101's body.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("从成都出发"));
        // The author line is "编辑:" followed by the server's nickname for user 503.
        assertEquals("编辑:" + AccountTest.serverUser("503").get("NickName").getAsString(), text(post, R.id.nick));

        TextView likes = find(post, R.id.dianzanshu);
        // The count before the tap is read from the screen. A like must raise it by one, and a
        // second tap must bring it back.
        int before = Integer.parseInt(likes.getText().toString());
        find(post, R.id.dianzan).performClick();
        idleUntil(() -> "点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        find(post, R.id.dianzan).performClick();
        idleUntil(() -> "取消点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(before), likes.getText().toString());

        find(post, R.id.shoucang).performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting must leave exactly one record for this user and post 101, not one per tap.
        assertEquals(1, server.store.sub("carsj").where("collects", c -> c.get("UserId").getAsString().equals(me.getUserId())
                && c.get("TargetId").getAsString().equals("101")).size());
        find(post, R.id.guanzhuImg2).performClick();
        idleUntil(() -> follows(me.getUserId(), "503"));
    }

    /** A post the server no longer has does not show the article of the post opened before it. */
    @Test
    public void removedPostShowsNoEarlierArticle() {
        WebViewSActivity post = Robolectric.buildActivity(WebViewSActivity.class, new Intent().putExtra("id", "101")).setup().get();
        WebView web = find(post, R.id.webView);
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("从成都出发"));

        // Post 100999 is one the server does not have. Its page must not show the phrase from post
        // 101, which was opened just before.
        WebViewSActivity gone = Robolectric.buildActivity(WebViewSActivity.class, new Intent().putExtra("id", "100999")).setup().get();
        WebView goneWeb = find(gone, R.id.webView);
        idleUntil(() -> shadowOf(goneWeb).getLastLoadDataWithBaseURL() != null);
        assertFalse(shadowOf(goneWeb).getLastLoadDataWithBaseURL().data.contains("从成都出发"));
    }

    /** S20: commenting on a circle post through the write dialog stores the comment and raises the post's count. */
    @Test
    public void s20_commentOnPost() {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        WebViewSActivity post = Robolectric.buildActivity(WebViewSActivity.class, new Intent().putExtra("id", "102")).setup().get();
        TextView count = post.findViewById(R.id.pinglunCount);
        idleUntil(() -> shadowOf((WebView) find(post, R.id.webView)).getLastLoadDataWithBaseURL() != null);
        int before = Integer.parseInt(count.getText().toString());

        post.findViewById(R.id.writeLin).performClick();
        // Clicking writeLin shows a dialog, and getLatestDialog returns it.
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.shuruEditText)).setText("路况如何？");
        write.findViewById(R.id.fabu).performClick();
        // Waits for the on-screen comment count to rise by exactly one from the value read before
        // writing.
        idleUntil(() -> String.valueOf(before + 1).equals(count.getText().toString()));
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        // Exactly one stored comment from this user on post 102 with the written text.
        assertEquals(1, server.store.sub("carsj").where("threadcomments", c -> c.get("UserId").getAsString().equals(me.getUserId())
                && c.get("ThreadId").getAsString().equals("102") && c.get("PostMessage").getAsString().equals("路况如何？")).size());
    }

    /** S20: a comment written after the post's comment list was closed shows when the list is opened again. */
    @Test
    public void s20_commentShowsInReopenedList() {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        WebViewSActivity post = Robolectric.buildActivity(WebViewSActivity.class, new Intent().putExtra("id", "102")).setup().get();
        idleUntil(() -> shadowOf((WebView) find(post, R.id.webView)).getLastLoadDataWithBaseURL() != null);
        post.findViewById(R.id.pinglunImg).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ViewGroup rows = list.findViewById(R.id.pinglun_recycle);
        // The list of post 102 shows the comment "恭喜提车！" before it is closed.
        idleUntil(() -> inRow(rows, "恭喜提车！", R.id.zanImg) != null);
        list.findViewById(R.id.close).performClick();

        // The nanoTime suffix makes the text unique, so the row found later can only be this
        // comment.
        String text = "再看一遍" + System.nanoTime();
        Dialog write = CommentTest.write(post.findViewById(R.id.writeLin), text);
        idleUntil(() -> !write.isShowing());
        post.findViewById(R.id.pinglunImg).performClick();
        // rows is the list of the dialog opened first, so this wait can only succeed if reopening
        // shows the new comment in that same list.
        idleUntil(() -> inRow(rows, text, R.id.zanImg) != null);
    }

    /** S20: liking a comment in a circle post's comment list counts it on the server and in the row; a second tap takes it back. */
    @Test
    public void s20_likeComment() {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        // The comment text carries this user's id so it is unique. newId gives the comment a fresh
        // PostId to match likes against.
        String text = "这条路冬天能走吗？" + me.getUserId(), id = server.store.sub("carsj").newId();
        com.google.gson.JsonObject c = new com.google.gson.JsonObject();
        for (String[] kv : new String[][]{{"PostId", id}, {"ThreadId", "102"}, {"ParentPostId", ""}, {"UserId", "502"},
                {"PostMessage", text}, {"PostImg", ""}, {"CreateTime", "2024-05-07 09:00:00"}}) c.addProperty(kv[0], kv[1]);
        // The comment by user 502 is put straight into the store, so the like count starts at 0.
        server.store.sub("carsj").add("threadcomments", c, false);
        WebViewSActivity post = Robolectric.buildActivity(WebViewSActivity.class, new Intent().putExtra("id", "102")).setup().get();
        idleUntil(() -> shadowOf((WebView) find(post, R.id.webView)).getLastLoadDataWithBaseURL() != null);

        post.findViewById(R.id.pinglunImg).performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.pinglun_recycle);
        idleUntil(() -> inRow(list, text, R.id.zanImg) != null);
        inRow(list, text, R.id.zanImg).performClick();
        idleUntil(() -> "点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The row is laid out again by inRow, so the count read is the one after the like.
        assertEquals("1", ((TextView) inRow(list, text, R.id.zanCount)).getText().toString());
        // The like is stored with Kind "post" and the comment's PostId as its TargetId.
        assertEquals(1, server.store.sub("carsj").where("likes", l -> l.get("Kind").getAsString().equals("post")
                && l.get("TargetId").getAsString().equals(id) && l.get("UserId").getAsString().equals(me.getUserId())).size());
        inRow(list, text, R.id.zanImg).performClick();
        idleUntil(() -> "取消点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", ((TextView) inRow(list, text, R.id.zanCount)).getText().toString());
    }

    /** S19: a circle video post shows its author, text and play count in the player; liking it counts up. */
    @Test
    public void s19_videoPostShowsDetailsAndLikes() {
        BicycleRidersVideoVerticalActivity video = Robolectric.buildActivity(BicycleRidersVideoVerticalActivity.class,
                new Intent().putExtra("id", "105")).setup().get();
        // The view may not exist until the video page is bound, so the wait checks for null before
        // reading its text.
        idleUntil(() -> video.findViewById(R.id.content) != null && "周末草原穿越。".equals(text(video, R.id.content)));
        assertEquals(AccountTest.serverUser("503").get("NickName").getAsString(), text(video, R.id.title));
        // Only the suffix is checked, so any count passes.
        assertTrue(text(video, R.id.playcount).endsWith("次播放"));

        TextView likes = video.findViewById(R.id.dianzanshu);
        int before = Integer.parseInt(likes.getText().toString());
        video.findViewById(R.id.dianzanImg).performClick();
        idleUntil(() -> "点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
    }

    /** S21: another user's page shows their counts and posts; following them raises the fans count. */
    @Test
    public void s21_otherUserPageFollow() {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        com.google.gson.JsonObject other = AccountTest.serverUser("503");
        BicycleRidersOthersInfoActivity page = Robolectric.buildActivity(BicycleRidersOthersInfoActivity.class,
                new Intent().putExtra("userId", "503")).setup().get();
        idleUntil(() -> other.get("NickName").getAsString().equals(text(page, R.id.nickName)));
        // The fans count shown before following, which must later rise by one.
        int fans = Integer.parseInt(text(page, R.id.funCont));
        // The number shown as the user's posts must equal the count of threads the server holds
        // for user 503.
        long posts = server.store.sub("carsj").where("threads", "UserId", "503").size();
        assertEquals(String.valueOf(posts), text(page, R.id.cheyouquanCount));
        // The post list must reach that same count.
        idleUntil(() -> Constant.bicycleriders_othersinfo_Lists.size() == posts);

        find(page, R.id.guanzhuImg).performClick();
        idleUntil(() -> String.valueOf(fans + 1).equals(text(page, R.id.funCont)));
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(follows(me.getUserId(), "503"));
    }

    /** S21: another user's video page lists their videos, each row its own video, in order. */
    @Test
    public void s21_otherUserVideoPage() {
        MessageOthersInfoActivity page = Robolectric.buildActivity(MessageOthersInfoActivity.class,
                new Intent().putExtra("userId", "502")).setup().get();
        // The page's list must end up with as many entries as the server has news records for user
        // 502.
        long videos = server.store.sub("carsj").where("news", "UserId", "502").size();
        idleUntil(() -> Constant.message_othersinfo_Lists.size() == videos);
        DetailTest.shownInOrder(page, Constant.message_othersinfo_Lists);
    }

    /** S21: another user's page shows their name also when they have no avatar. */
    @Test
    public void s21_otherUserPageWithoutAvatar() {
        com.google.gson.JsonObject other = AccountTest.serverUser("502");
        String head = other.get("HeadIcon").getAsString();
        // An empty HeadIcon stands for a user without an avatar. The finally block restores the
        // old value even when the wait fails.
        other.addProperty("HeadIcon", "");
        try {
            MessageOthersInfoActivity page = Robolectric.buildActivity(MessageOthersInfoActivity.class,
                    new Intent().putExtra("userId", "502")).setup().get();
            idleUntil(() -> other.get("NickName").getAsString().equals(text(page, R.id.nickName)));
        } finally {
            other.addProperty("HeadIcon", head);
        }
    }

    /** S22: my following list shows whom I follow; confirming unfollow in its popup removes the follow, and the row keeps showing it; fans list shows fans. */
    @Test
    public void s22_followingAndFansLists() {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        com.google.gson.JsonObject follow = new com.google.gson.JsonObject(), fan = new com.google.gson.JsonObject();
        follow.addProperty("UserId", me.getUserId());
        follow.addProperty("FollowUserId", "502");
        fan.addProperty("UserId", "503");
        fan.addProperty("FollowUserId", me.getUserId());
        // The two records make this user follow 502 and make 503 a fan of this user.
        server.store.sub("carsj").table("follows").add(follow);
        server.store.sub("carsj").table("follows").add(fan);
        String nick502 = AccountTest.serverUser("502").get("NickName").getAsString();

        Constant.funList.clear();
        MineFocusActivity following = Robolectric.buildActivity(MineFocusActivity.class, new Intent().putExtra("name", "2")).setup().get();
        // Uses android.R.id.list if the screen has it; otherwise uses the first ListView inside
        // pull_refresh_list.
        ViewGroup list = following.findViewById(android.R.id.list) != null ? following.findViewById(android.R.id.list)
                : first(following.findViewById(R.id.pull_refresh_list), android.widget.ListView.class);
        // Each lookup lays the list out again, so every check sees the rows as they are bound now.
        idleUntil(() -> inRow(list, nick502, R.id.isFocus) != null);
        inRow(list, nick502, R.id.isFocus).performClick();
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.imageview_queding).performClick();
        // Waits until the server's follow is gone and the button's background comes from the same
        // resource as R.drawable.guanzhu. Comparing ConstantState matches drawables loaded from
        // the same resource.
        idleUntil(() -> !follows(me.getUserId(), "502") && inRow(list, nick502, R.id.isFocus).getBackground().getConstantState()
                .equals(following.getDrawable(R.drawable.guanzhu).getConstantState()));
        ((android.widget.ListView) list).invalidateViews(); // the row is bound again, as after scrolling it out and back
        inRow(list, nick502, R.id.isFocus).performClick();
        pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Rebound after the unfollow, the row must offer to follow again; a row that still showed
        // the follow would ask to unfollow instead.
        assertEquals("确定关注？", ((TextView) pop.getContentView().findViewById(R.id.textView8)).getText().toString());

        Constant.funList.clear();
        // Extra "name" of "1" opens the fans list, where the only fan is user 503.
        Robolectric.buildActivity(MineFocusActivity.class, new Intent().putExtra("name", "1")).setup();
        idleUntil(() -> Constant.funList.size() == 1);
        assertEquals("503", Constant.funList.get(0).getOtherId());
    }

    /** S22: in my following list a followed user without a signature shows the default one, not a blank line. */
    @Test
    public void s22_followedUserWithoutSignature() {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        com.google.gson.JsonObject follow = new com.google.gson.JsonObject(), other = AccountTest.serverUser("502");
        follow.addProperty("UserId", me.getUserId());
        follow.addProperty("FollowUserId", "502");
        server.store.sub("carsj").table("follows").add(follow);
        String des = other.get("Description").getAsString(), nick = other.get("NickName").getAsString();
        // An empty Description is the case where no signature is given. It is restored in finally.
        other.addProperty("Description", "");
        try {
            Constant.funList.clear();
            MineFocusActivity following = Robolectric.buildActivity(MineFocusActivity.class, new Intent().putExtra("name", "2")).setup().get();
            ViewGroup list = first(following.findViewById(R.id.pull_refresh_list), android.widget.ListView.class);
            idleUntil(() -> inRow(list, nick, R.id.titleStrings) != null);
            // The row shows this default text in place of the empty signature.
            assertEquals("更懂你的汽车视频", ((TextView) inRow(list, nick, R.id.titleStrings)).getText().toString());
        } finally {
            other.addProperty("Description", des);
        }
    }

    static String text(android.app.Activity a, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) find(a, id)).getText().toString();
    }

    /** A view of the screen, once its list (whose header holds the article views) is laid out. */
    static <T extends View> T find(android.app.Activity a, int id) {
        // Screens with R.id.recyclerview get it laid out first, so its header's views exist before
        // the lookup. The returned view is cast to whatever T the caller expects, without a check.
        if (a.findViewById(R.id.recyclerview) != null) inRow(a.findViewById(R.id.recyclerview), "", 0);
        return a.findViewById(id);
    }
}
