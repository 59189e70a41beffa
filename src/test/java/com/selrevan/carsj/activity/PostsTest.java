/*
 * Drives the post, favourites and publish screens with Robolectric against the server store that
 * HostTest exposes. Each test logs in a fresh phone number, seeds or reads rows in the "carsj"
 * store, builds the activity, taps views and uses idleUntil to wait for the server rows or the
 * static lists to change. The fragments keep their lists and selection views in static fields, so
 * tests clear those lists before building a screen; otherwise items left by an earlier test would
 * satisfy the size checks. Screens started for a result are never really launched: the helpers
 * take the intent the screen started, build the target activity from it, and hand its result code
 * and intent back with receiveResult. pickPhoto and pickTopic wrap that handoff for the photo
 * picker and the topic page.
 */
package com.selrevan.carsj.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.MyTieziOneFragment;
import com.selrevan.carsj.fragment.MyTieziTwoFragment;
import com.selrevan.carsj.model.UserInfo;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostsTest extends HostTest {

    /**
     * Looks a thread row up by ThreadId; the delete test waits until this returns null for the
     * removed id.
     */
    static JsonObject thread(String id) {
        return server.store.sub("carsj").find("threads", "ThreadId", id);
    }

    /** S30: my posts lists the user's own post; select all and delete removes it on the server. */
    @Test
    public void s30_myPostsSelectAllDelete() {
        // A new phone number gives a user with no posts, so the list below can hold only the one
        // seeded here.
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        // Copying thread 104 gives the new row every field the list reads; deepCopy leaves the
        // seeded 104 unchanged when the id, owner and title are overwritten.
        JsonObject mine = thread("104").deepCopy();
        // A fresh id from the store makes the copy a separate row rather than a second 104.
        String id = server.store.sub("carsj").newId();
        mine.addProperty("ThreadId", id);
        mine.addProperty("UserId", me.getUserId());
        mine.addProperty("Title", "我的第一帖");
        server.store.sub("carsj").table("threads").add(mine);

        // The list is static and survives between tests, so it is emptied first and size() == 1
        // then counts only this post.
        MyTieziOneFragment.myTieziOneList.clear();
        // The "number" extra picks the screen's mode: "1" here lists the user's own posts, and the
        // favourites test opens the same activity with "2".
        MyTieZiActivity posts = Robolectric.buildActivity(MyTieZiActivity.class, new Intent().putExtra("number", "1")).setup().get();
        // The list fills asynchronously from the server, so the test waits before reading it.
        idleUntil(() -> MyTieziOneFragment.myTieziOneList.size() == 1);
        assertEquals("我的第一帖", MyTieziOneFragment.myTieziOneList.get(0).getTitle());

        // With one post, select-all shows the bottom bar, and the selected count reads "1".
        MyTieziOneFragment.quanxuanImg.performClick();
        assertEquals(View.VISIBLE, MyTieziOneFragment.bottomDialog.getVisibility());
        assertEquals("1", MyTieziOneFragment.deleteNums.getText().toString());
        MyTieziOneFragment.deleteLin.performClick();
        // Waits for the row to leave the server first, then for the local list to empty.
        idleUntil(() -> thread(id) == null);
        idleUntil(MyTieziOneFragment.myTieziOneList::isEmpty);
    }

    /**
     * Adds a collect row for the user; Kind decides which favourites tab lists it ("thread" on the
     * first, "news" on the second), and TargetId points at that row's id.
     */
    static void collect(String user, String kind, String id) {
        JsonObject c = new JsonObject();
        c.addProperty("Kind", kind);
        c.addProperty("TargetId", id);
        c.addProperty("UserId", user);
        c.addProperty("CreateDate", "2024-05-07 09:00:00");
        c.addProperty("CollectId", server.store.sub("carsj").newId());
        server.store.sub("carsj").add("collects", c, true);
    }

    /**
     * Counts one user's collect rows of one kind; the un-collect steps wait for this count to
     * reach 0 on the server.
     */
    static int collects(String user, String kind) {
        return server.store.sub("carsj").where("collects", c -> c.get("UserId").getAsString().equals(user) && c.get("Kind").getAsString().equals(kind)).size();
    }

    /** S30: my favourites lists the collected post and the collected video; un-collecting either removes it on the server. */
    @Test
    public void s30_favouritesListAndUncollect() {
        // The fresh user collects thread 101 and news 4, so each favourites tab should list
        // exactly one item.
        String me = LoginActivityTest.logIn(LoginActivityTest.newPhone()).getUserId();
        collect(me, "thread", "101");
        collect(me, "news", "4");
        // Both tab fragments keep static lists, so both are cleared before the screen loads.
        MyTieziOneFragment.myTieziOneList.clear();
        MyTieziTwoFragment.myTieziOneList.clear();
        MyTieZiActivity favourites = Robolectric.buildActivity(MyTieZiActivity.class, new Intent().putExtra("number", "2")).setup().get();
        idleUntil(() -> MyTieziOneFragment.myTieziOneList.size() == 1);
        ((com.google.android.material.tabs.TabLayout) favourites.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The second tab's list is checked only after tab 1 is selected, and the test waits for it
        // to load.
        idleUntil(() -> MyTieziTwoFragment.myTieziOneList.size() == 1);
        // Expected titles are read from the seeded rows, so the test does not hard-code them.
        assertEquals(thread("101").get("Title").getAsString(), MyTieziOneFragment.myTieziOneList.get(0).getTitle());
        // News rows are looked up by NewsId2, the same id given to collect as TargetId.
        assertEquals(server.store.sub("carsj").find("news", "NewsId2", "4").get("NewsTitle").getAsString(),
                MyTieziTwoFragment.myTieziOneList.get(0).getTitle());

        // Select-all then delete on the post tab removes only the thread collect; the video tab is
        // cleared the same way afterwards.
        MyTieziOneFragment.quanxuanImg.performClick();
        MyTieziOneFragment.deleteLin.performClick();
        idleUntil(() -> collects(me, "thread") == 0);
        MyTieziTwoFragment.quanxuanImg.performClick();
        MyTieziTwoFragment.deleteLin.performClick();
        idleUntil(() -> collects(me, "news") == 0);
    }

    /** S24: a new image post: pick a topic, hand back the picked photo (the picker is a device screen), name it, publish. */
    @Test
    public void s24_createImagePost() throws Exception {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        // Both Constant lists are static; clearing them makes the counts below start at zero.
        Constant.stringList.clear();
        Constant.shangChuanModelArrayList.clear();
        // The storage permissions are granted before the screen is built, so the topic and photo
        // steps run with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShangChuanActivity up = Robolectric.buildActivity(ShangChuanActivity.class).setup().get();

        // After one topic is picked, the topic counter on the post reads "1".
        pickTopic(up, HuaTiActivity.class, "自驾游");
        assertEquals("1", ((TextView) up.findViewById(R.id.huatinums)).getText().toString());

        pickPhoto(up);
        // One picked photo adds exactly one upload entry to the static list.
        assertEquals(1, Constant.shangChuanModelArrayList.size());

        // The title field lives inside the form's recycler, so it is looked up within that view
        // group.
        ViewGroup form = up.findViewById(R.id.xRecyclerView);
        CircleTest.inRow(form, "", 0);
        ((EditText) form.findViewById(R.id.title)).setText("周末去露营");
        // The publish-or-next button starts MainImgActivity for a result; its intent is taken and
        // built by hand in the next lines.
        up.findViewById(R.id.fabuorxia).performClick();
        Intent toPublish = shadowOf(up).getNextStartedActivityForResult().intent;
        MainImgActivity publish = Robolectric.buildActivity(MainImgActivity.class, toPublish).setup().get();
        // Publishing uploads and finishes the screen once the server accepts it; the new thread
        // row must carry the user, the picked topic as Tag and one image.
        publish.findViewById(R.id.fabu).performClick();
        idleUntil(publish::isFinishing);
        JsonObject t = server.store.sub("carsj").find("threads", "Title", "周末去露营");
        assertEquals(me.getUserId(), t.get("UserId").getAsString());
        assertEquals("自驾游", t.get("Tag").getAsString());
        assertEquals(1, t.getAsJsonArray("Imgs").size());

        // Handing the publish screen's result back to the post screen makes it finish as well.
        shadowOf(up).receiveResult(toPublish, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        assertTrue(up.isFinishing());
    }

    /** S24: a second pick counts only its own photo against what may still be picked. */
    @Test
    public void s24_secondPickCountsItsOwnPhotos() throws Exception {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        Constant.shangChuanModelArrayList.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShangChuanActivity up = Robolectric.buildActivity(ShangChuanActivity.class).setup().get();
        // phonoNums is a static count of photos still allowed, read before any pick.
        int left = ShangChuanActivity.phonoNums;

        pickPhoto(up);
        forgetPickerTap();
        pickPhoto(up);
        // Worked case: with N allowed, the first pick leaves N-1 and the second, counting only its
        // own photo, leaves N-2; counting both photos again on the second pick would give N-3.
        assertEquals(left - 2, ShangChuanActivity.phonoNums);
    }

    /** Taps the post's photo button and hands back one picked photo (the picker is a device screen). */
    static void pickPhoto(Activity post) throws Exception {
        // The photo button starts the picker for a result; the picker is a device screen, so the
        // test writes a temp image and returns it as the picked media.
        post.findViewById(R.id.tupian).performClick();
        Intent toPicker = shadowOf(post).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("pick", ".png");
        // Fills the temp file with the bytes held in the PNG constant.
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        // Path and compressed path name the same file and the item is marked compressed, so
        // whichever path the screen reads points to the image.
        picked.setCompressPath(png.getPath());
        picked.setCompressed(true);
        // PictureSelector.putIntentResult wraps the media list in the result intent the picker
        // would return.
        shadowOf(post).receiveResult(toPicker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
    }

    /** S23: the 发布 tab asks for a login; 选择 (video picker) and 拍摄 (camera) hand the publish screen a video, uploaded (NOS) and published with its description. */
    @Test
    public void s23_publishVideo() throws Exception {
        // Starts logged out so the publish tab's buttons answer with the login prompt.
        MyApplication.LogoutUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountTest.tapText(main.bottomPanel, "发布");
        // Idling the main looper lets the publish panel open before its buttons are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.select).performClick();
        assertEquals("请登录！", ShadowToast.getTextOfLatestToast());

        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        File video = File.createTempFile("clip", ".mp4");
        // The video file gets 4096 zero bytes; the failure test instead deletes its file so the
        // upload cannot read it.
        Files.write(video.toPath(), new byte[4096]);
        // The two arrays pair by index: the select button must start ACTION_PICK and the shoot
        // button ACTION_VIDEO_CAPTURE.
        int[] buttons = {R.id.select, R.id.ps};
        String[] actions = {Intent.ACTION_PICK, MediaStore.ACTION_VIDEO_CAPTURE};
        for (int i = 0; i < 2; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(PhotoCameraActivity.class.getName(), next.getComponent().getClassName());
            PhotoCameraActivity publish = Robolectric.buildActivity(PhotoCameraActivity.class, next).setup().get();
            // On setup the publish screen itself starts the picker or camera for a result, and
            // that intent's action is checked.
            Intent host = shadowOf(publish).getNextStartedActivityForResult().intent;
            assertEquals(actions[i], host.getAction());
            // The temp file's Uri is returned as the chosen or recorded video.
            shadowOf(publish).receiveResult(host, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
            ((EditText) publish.findViewById(R.id.videoTitle)).setText("我的提车视频" + i);
            ((EditText) publish.findViewById(R.id.videoContent)).setText("等了两个月" + i);
            // The round index is part of the title, so each round finds its own news row.
            publish.findViewById(R.id.button).performClick();
            idleUntil(publish::isFinishing);
            assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
            JsonObject news = server.store.sub("carsj").find("news", "NewsTitle", "我的提车视频" + i);
            assertEquals(me.getUserId(), news.get("UserId").getAsString());
            assertEquals("等了两个月" + i, news.get("Description").getAsString());
            // The stored VideoUrl must point at the upload host, showing the file was uploaded
            // before the row was written.
            assertTrue(news.get("VideoUrl").getAsString().startsWith("http://nos.netease.com/"));
        }
    }

    /** S23: an upload that fails (the picked video is gone) says so and ends the wait. */
    @Test
    public void s23_failedUploadEndsTheWait() throws Exception {
        LoginActivityTest.logIn(LoginActivityTest.newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountTest.tapText(main.bottomPanel, "发布");
        shadowOf(Looper.getMainLooper()).idle();
        // An empty temp file is handed over and then deleted, so the upload has no file to send.
        File video = File.createTempFile("clip", ".mp4");
        main.findViewById(R.id.select).performClick();
        PhotoCameraActivity publish = Robolectric.buildActivity(PhotoCameraActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Intent host = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(host, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        video.delete();
        ((EditText) publish.findViewById(R.id.videoTitle)).setText("我的提车视频");

        publish.findViewById(R.id.button).performClick();
        // The wait ends on the failure toast and then on the progress dialog closing, so a failure
        // that left it showing would time out here.
        idleUntil(() -> "上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> !publish.mProgressHUD.isShowing());
    }

    /**
     * Taps the post's topic button, taps the topic on the topic page (HuaTiActivity or HuaTi2Activity) once its list
     * shows it in the page's window, finishes there and hands the page's result back to the post.
     */
    static void pickTopic(Activity post, Class<? extends Activity> page, String topic) {
        // The topic button starts the topic page for a result; the page is built from that intent.
        post.findViewById(R.id.huati).performClick();
        Intent toTopics = shadowOf(post).getNextStartedActivityForResult().intent;
        Activity topics = Robolectric.buildActivity(page, toTopics).setup().get();
        ViewGroup list = topics.findViewById(R.id.recyclerview);
        // The topic list loads asynchronously, so the row is tapped only once it can be found.
        idleUntil(() -> CircleTest.inWindow(topics.getWindow(), list, topic, R.id.lin) != null);
        CircleTest.inRow(list, topic, R.id.lin).performClick();
        // The finish button sets the page's result, which is then delivered to the post unchanged.
        topics.findViewById(R.id.wanchengLin).performClick();
        shadowOf(post).receiveResult(toTopics, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
    }

    /**
     * Base64 text that pickPhoto decodes into the temp file's bytes.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
}
