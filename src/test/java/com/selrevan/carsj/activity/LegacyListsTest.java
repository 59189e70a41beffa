package com.selrevan.carsj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.ContactsFragment_item2;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LegacyListsTest extends HostTest {

    private static final String VIDEO = "纯电车真实续航测试：高速120公里能跑多远";

    /** S47: play history lists a watched video; a long press and confirming deletes it on the server and from the list. */
    @Test
    public void s47_playHistoryDeletes() {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        String me = MyApplication.getUserInfo().getUserId();
        JsonObject h = new JsonObject();
        h.addProperty("HistoryId", server.store.sub("carsj").newId());
        h.addProperty("UserId", me);
        h.addProperty("VideoId", "4");
        h.addProperty("CreateDate", "2024-05-06 10:00:00");
        server.store.sub("carsj").add("history", h, true);
        Constant.videoPlayHistory_page = 1;

        ActivityExpandableListViewDelete history = Robolectric.buildActivity(ActivityExpandableListViewDelete.class).setup().get();
        ExpandableListView list = ((PullToRefreshExpandableListView) history.findViewById(R.id.expandablelist)).getRefreshableView();
        idleUntil(() -> CircleTest.shows(layout(list), "  " + VIDEO));
        int row = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        for (Button b : buttons(confirm)) if ("确定".contentEquals(b.getText())) b.performClick();
        idleUntil(() -> server.store.sub("carsj").where("history", "UserId", me).isEmpty() && Constant.historyEarlierList.isEmpty());
    }

    private static java.util.List<Button> buttons(Dialog d) {
        java.util.List<Button> out = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, java.util.List<Button> out) {
        if (v instanceof Button) out.add((Button) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** S47: a user's profile page loads their videos on opening, grouped by day. */
    @Test
    public void s47_profileListsTheUsersVideos() {
        MineVideoInfoActivity profile = Robolectric.buildActivity(MineVideoInfoActivity.class,
                new Intent().putExtra("userId", "503").putExtra("nickNameString", "老王").putExtra("imageViewString", "")).setup().get();
        ExpandableListView list = ((PullToRefreshExpandableListView) profile.findViewById(R.id.el_main_ordercenter)).getRefreshableView();
        idleUntil(() -> titles(list).contains(VIDEO));
        assertTrue(titles(list).contains("山路试驾：四驱系统到底有没有用"));
        assertEquals(2, titles(list).size());
    }

    /** The titles of the videos the profile list holds, over all its day groups. */
    private static java.util.List<String> titles(ExpandableListView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        android.widget.ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++)
            for (int c = 0; c < a.getChildrenCount(g); c++)
                out.add(((com.selrevan.carsj.model.MineVideoInfoModel.Data) a.getChild(g, c)).getNewsTitle());
        return out;
    }

    private static ListView layout(ListView list) {
        CircleTest.inRow(list, "", View.NO_ID);
        return list;
    }

    /** Opens comment 401's detail and sends a reply to it there; returns the reply box. */
    private static TextView replyInDetail(String text) {
        Constant.pinglunDetail_page = 1;
        PingLunDetailActivity detail = Robolectric.buildActivity(PingLunDetailActivity.class, new Intent()
                .putExtra("commentId", "401").putExtra("userId", "501").putExtra("IconImage", "").putExtra("nickName", "车友")
                .putExtra("timeString", "2024-05-06").putExtra("UpCount", "0").putExtra("IsUp", "0")
                .putExtra("CommentString", "横评很实用，空间确实重要。").putExtra("videoId", "1").putExtra("url", "1")).setup().get();
        ListView replies = ((PullToRefreshListView) detail.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        idleUntil(() -> CircleTest.shows(layout(replies), "谢谢支持！"));

        TextView box = detail.findViewById(R.id.edit_comment);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> CircleTest.shows(layout(replies), text));
        return box;
    }

    /** S48: a comment's detail lists its replies; a reply sent from it is kept under that comment and shown. */
    @Test
    public void s48_commentDetailRepliesAndSends() {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        String text = "同意 " + MyApplication.getUserInfo().getUserId();
        TextView box = replyInDetail(text);
        assertEquals("401", server.store.sub("carsj").find("comments", "CommentText", text).get("ParentCommentId").getAsString());
        assertEquals("", box.getText().toString());
    }

    /** S48: a reply whose author has no avatar (an empty path) is listed like any other. */
    @Test
    public void s48_replyWithoutAvatar() {
        String me = LoginActivityTest.logIn(LoginActivityTest.newPhone()).getUserId();
        server.store.sub("carsj").find("users", "UserId", me).addProperty("HeadIcon", "");
        replyInDetail("无头像 " + me);
    }

    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** S47: the notices tab lists the notices the server keeps for the user. */
    @Test
    public void s47_noticesList() {
        String me = LoginActivityTest.logIn(LoginActivityTest.newPhone()).getUserId();
        String text = "您的投稿已通过审核 " + me;
        server.store.sub("carsj").add("notices", row("NoticeId", server.store.sub("carsj").newId(), "UserId", me, "Content", text,
                "ContentType", "3", "TargetId", "", "MainImg", "{base}img/notice-1.png", "CreateDate", "2024-05-07 09:00:00"), true);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        idleUntil(() -> CircleTest.shows(layout(list), text));
    }

    /**
     * S48: the private-letter list (in the message screen) shows the letters sent to the user; its search narrows them,
     * and a search without matches empties the list but keeps it, with its search box, for the next search.
     */
    @Test
    public void s48_privateLettersListAndSearch() {
        lettersThenSearch("2024-05-07 09:00:00", list -> {
            TextView search = list.findViewById(R.id.searchKuang);
            search.setText("无此内容");
            search.onEditorAction(EditorInfo.IME_ACTION_SEND);
            idleUntil(Constant.privateLetterList::isEmpty);
            assertTrue(search.isShown());
        });
    }

    /** S48: a letter of 25 days ago shows its age in days; a search after a pull-up lists the matches from the first page. */
    @Test
    public void s48_privateLetterAgeAndSearchAfterPullUp() {
        String old = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 25 * 86_400_000L));
        lettersThenSearch(old, list -> {
            assertTrue(CircleTest.shows(list, "25天前"));
            Constant.privateLetter_page = 2; // as a pull-up leaves it
        });
    }

    /** Sends a new user two letters (the camping one at campDate), lists them, runs between on the list, then searches for 露营. */
    private static void lettersThenSearch(String campDate, java.util.function.Consumer<ListView> between) {
        String me = LoginActivityTest.logIn(LoginActivityTest.newPhone()).getUserId();
        String camp = "周末去露营吗？" + me, care = "保养在哪家做的？" + me;
        server.store.sub("carsj").add("messages", row("MessageId", server.store.sub("carsj").newId(), "FromUserId", "502",
                "ToUserId", me, "Content", camp, "CreateDate", campDate), true);
        server.store.sub("carsj").add("messages", row("MessageId", server.store.sub("carsj").newId(), "FromUserId", "503",
                "ToUserId", me, "Content", care, "CreateDate", "2024-05-07 10:00:00"), true);
        Constant.privateLetter_page = 1;
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ContactsFragment_item2 letters = new ContactsFragment_item2();
        messages.getSupportFragmentManager().beginTransaction().add(android.R.id.content, letters).commitNow();
        ListView list = ((PullToRefreshListView) letters.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        idleUntil(() -> CircleTest.shows(layout(list), camp) && CircleTest.shows(layout(list), care));
        between.accept(list);

        TextView search = letters.getView().findViewById(R.id.searchKuang);
        search.setText("露营");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> CircleTest.shows(layout(list), camp) && !CircleTest.shows(list, care));
    }

    /** S48: likes received lists who liked the user's videos. */
    @Test
    public void s48_likesReceived() {
        String me = LoginActivityTest.logIn(LoginActivityTest.newPhone()).getUserId();
        JsonObject video = server.store.sub("carsj").find("news", "NewsId2", "4").deepCopy();
        String id = server.store.sub("carsj").newId();
        video.addProperty("NewsId2", id);
        video.addProperty("UserId", me);
        server.store.sub("carsj").add("news", video, false);
        server.store.sub("carsj").add("likes", row("Kind", "news", "TargetId", id, "UserId", "502",
                "CreateDate", "2024-05-07 09:00:00", "CollectId", server.store.sub("carsj").newId()), true);
        MineZanActivity likes = Robolectric.buildActivity(MineZanActivity.class, new Intent().putExtra("name", "1")).setup().get();
        ListView list = ((PullToRefreshListView) likes.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        idleUntil(() -> CircleTest.shows(layout(list), "赞了你"));
        assertTrue(CircleTest.shows(list, AccountTest.serverUser("502").get("NickName").getAsString()));
        assertEquals(1, Constant.mineZanList.size());
    }
}
