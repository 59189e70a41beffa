/*
 * Robolectric tests for editing existing posts. Picture posts go through BianJiActivity and then
 * the cover page MainImg2Activity; video posts go through BianJi2Activity, whose topics are edited
 * on HuaTi2Activity. Each test seeds a thread with post() and opens an edit screen with an intent
 * carrying that post's fields. It then reads the returned store object, which reflects later
 * server changes. The draft lives in static state (the Constant lists and BianJiActivity fields),
 * which the @Before method and open() reset so that no test sees another's pictures or topics.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;

import host.HostTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostEditTest extends HostTest {

    @Before
    public void emptyDraft() {
        Constant.shangChuanModelArrayList.clear();
        Constant.stringList.clear();
        // These statics keep their values across tests, so each test starts from these settings.
        BianJiActivity.phonoNums = 20;
        BianJiActivity.isPhotos = true;
    }

    /** A post of the given user on the server; with a video when video is true, else with one picture. */
    private static JsonObject post(String userId, boolean video) {
        String id = server.store.sub("carsj").newId();
        JsonObject t = new JsonObject();
        t.addProperty("ThreadId", id);
        // "2" marks a video post and "1" a picture post.
        t.addProperty("ThreadType", video ? "2" : "1");
        t.addProperty("Title", "旧标题" + id);
        t.addProperty("Tag", "自驾游");
        t.addProperty("Remark", "旧描述");
        t.addProperty("UserId", userId);
        // Stored URLs use the {base} prefix; the edit intents give the same files as full URLs
        // built from base().
        t.addProperty("VideoUrl", video ? "{base}files/v" + id + ".mp4" : "");
        t.addProperty("Vid", video ? "vid" + id : "");
        JsonArray imgs = new JsonArray();
        JsonObject img = new JsonObject();
        img.addProperty("Url", "{base}img/thread-101-0.png");
        img.addProperty("Desc", "图1");
        // A video post keeps an empty Imgs array; only a picture post gets the one picture.
        if (!video) imgs.add(img);
        t.add("Imgs", imgs);
        t.addProperty("Status", "1");
        t.addProperty("StatusWord", "审核通过");
        t.addProperty("CreateTime", "2024-05-07 09:00:00");
        t.addProperty("ReadTimes", "0");
        t.addProperty("ThumbImgUrl", "{base}img/thread-101.png");
        t.addProperty("ThumbImgUrl_Width", "720");
        t.addProperty("ThumbImgUrl_Height", "540");
        // The stored object is returned, so tests read the server's changes straight from it.
        return server.store.sub("carsj").add("threads", t, true);
    }

    /**
     * Ends in a slash so that paths such as img/... can be appended directly.
     */
    private static String base() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /** S38: editing a picture post keeps its picture, adds a picked one, and the cover page saves both with the new title. */
    @Test
    public void s38_editPicturePostAddsAPicture() {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        JsonObject t = post(MyApplication.getUserInfo().getUserId(), false);
        BianJiActivity edit = Robolectric.buildActivity(BianJiActivity.class, new Intent()
                .putExtra("id", t.get("ThreadId").getAsString()).putExtra("Title", "旧标题").putExtra("Remark", "旧描述")
                .putExtra("ImgList", base() + "img/thread-101-0.png").putExtra("DescList", "图1")
                .putExtra("CoverIndex", "0").putExtra("TagList", "自驾游")).setup().get();
        // Together with the picture already passed in ImgList, this one pick makes two in the
        // draft.
        FeedbackTest.pick(edit, R.id.tupian, FeedbackTest.png());
        assertEquals(2, Constant.shangChuanModelArrayList.size());
        ((TextView) edit.findViewById(R.id.title)).setText("新标题");
        // On a picture post, publishing opens the cover page rather than sending.
        edit.findViewById(R.id.fabuorxia).performClick();

        Intent toCover = shadowOf(edit).getNextStartedActivity();
        MainImg2Activity cover = Robolectric.buildActivity(MainImg2Activity.class, toCover).setup().get();
        // The cover page is what sends the edit; it finishes once the save is done.
        cover.findViewById(R.id.fabu).performClick();
        idleUntil(cover::isFinishing);
        assertEquals("新标题", t.get("Title").getAsString());
        assertEquals(2, t.getAsJsonArray("Imgs").size());
        // The kept picture is stored in its {base} form, although the edit intent gave it as a
        // full URL.
        assertEquals("{base}img/thread-101-0.png", t.getAsJsonArray("Imgs").get(0).getAsJsonObject().get("Url").getAsString());

        // Robolectric does not pass a result between separately built activities, so the cover
        // page's result is handed to the edit screen here.
        shadowOf(edit).receiveResult(toCover, shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());
        assertTrue(edit.isFinishing());
        // Once the edit is done, the static picture draft is empty, so the next edit starts clean.
        assertTrue(Constant.shangChuanModelArrayList.isEmpty());
    }

    /** S38: editing a video post's text sends it with its video; editing another user's post is refused and the page stays. */
    @Test
    public void s38_editVideoPostOnlyOwn() {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        JsonObject mine = post(MyApplication.getUserInfo().getUserId(), true);
        JsonObject other = post("503", true);
        // The post belongs to user 503, so the server refuses the edit. The toast is awaited
        // because it arrives only after the request returns.
        BianJi2Activity edit = open(other);
        edit.findViewById(R.id.fabuorxia).performClick();
        idleUntil(() -> "只能编辑自己的帖子".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("旧标题" + other.get("ThreadId").getAsString(), other.get("Title").getAsString());

        // open() clears the draft lists again before the user's own post is opened.
        edit = open(mine);
        ((TextView) edit.findViewById(R.id.content)).setText("新描述");
        edit.findViewById(R.id.fabuorxia).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("新描述", mine.get("Remark").getAsString());
        // The stored VideoUrl is the full URL from the intent, so the video is sent back
        // unchanged.
        assertEquals(base() + "files/v" + mine.get("ThreadId").getAsString() + ".mp4", mine.get("VideoUrl").getAsString());
    }

    /** S38: a saved edit leaves no topics behind: editing the post again counts its one topic once. */
    @Test
    public void s38_editAgainCountsTopicsOnce() {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        Intent in = edit(post(MyApplication.getUserInfo().getUserId(), true), "自驾游");
        // A controller is kept so the first screen can be taken through its whole teardown before
        // the same intent is opened again.
        ActivityController<BianJi2Activity> first = Robolectric.buildActivity(BianJi2Activity.class, in).setup();
        first.get().findViewById(R.id.fabuorxia).performClick();
        idleUntil(first.get()::isFinishing);
        first.pause().stop().destroy();

        BianJi2Activity again = Robolectric.buildActivity(BianJi2Activity.class, in).setup().get();
        // "1", not "2": the first screen's topic does not linger in the static list and is not
        // counted again.
        assertEquals("1", ((TextView) again.findViewById(R.id.huatinums)).getText().toString());
    }

    /** S38: publishing an edit with no network closes the wait dialog again. */
    @Test
    public void s38_publishOfflineClosesWaitDialog() {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        BianJi2Activity edit = open(post(MyApplication.getUserInfo().getUserId(), true));
        ConnectivityManager cm = (ConnectivityManager) edit.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the ConnectivityManager reports is replaced with a disconnected one, so
        // the publish finds no connection.
        for (NetworkInfo n : cm.getAllNetworkInfo())
            shadowOf(cm).setNetworkInfo(n.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, n.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        edit.findViewById(R.id.fabuorxia).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle, the latest dialog, the wait dialog, must be closed rather than left
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** S38: a post with ten topics: on the topic page one of them can still be removed. */
    @Test
    public void s38_removeTopicAtTheLimit() {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        JsonObject t = post(MyApplication.getUserInfo().getUserId(), true);
        BianJi2Activity edit = Robolectric.buildActivity(BianJi2Activity.class,
                edit(t, "自驾游|话题1|话题2|话题3|话题4|话题5|话题6|话题7|话题8|话题9")).setup().get();
        // Picking an already chosen topic removes it, so the count falls from ten to nine even
        // though the list was full.
        PostsTest.pickTopic(edit, HuaTi2Activity.class, "自驾游");
        assertEquals("9", ((TextView) edit.findViewById(R.id.huatinums)).getText().toString());
        assertFalse(Constant.stringList.contains("自驾游"));
    }

    /** The edit screen's intent for the post, with the given topics. */
    private static Intent edit(JsonObject t, String tags) {
        // The id goes under both "id" and "ThreadId". The video, vid and thumbnail are given as
        // full URLs built from base(), matching what post() stores under {base}.
        String id = t.get("ThreadId").getAsString();
        return new Intent().putExtra("id", id).putExtra("ThreadId", id).putExtra("Title", t.get("Title").getAsString())
                .putExtra("Remark", "旧描述").putExtra("Tag", tags).putExtra("VideoUrl", base() + "files/v" + id + ".mp4")
                .putExtra("Vid", "vid" + id).putExtra("ThumbImgUrl", base() + "img/thread-101.png");
    }

    /**
     * Unlike edit(), open() clears the draft lists first and always passes the single topic 自驾游.
     */
    private static BianJi2Activity open(JsonObject t) {
        Constant.shangChuanModelArrayList.clear();
        Constant.stringList.clear();
        String id = t.get("ThreadId").getAsString();
        return Robolectric.buildActivity(BianJi2Activity.class, new Intent().putExtra("id", id).putExtra("ThreadId", id)
                .putExtra("Title", t.get("Title").getAsString()).putExtra("Remark", "旧描述").putExtra("Tag", "自驾游")
                .putExtra("VideoUrl", base() + "files/v" + id + ".mp4").putExtra("Vid", "vid" + id)
                .putExtra("ThumbImgUrl", base() + "img/thread-101.png")).setup().get();
    }
}
