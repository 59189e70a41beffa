/*
 * Robolectric tests for the my-cars screens, run against the local test server. Each test logs in
 * a fresh SMS user and drives CheXingActivity (the list) and AddCheXingActivity (the add form).
 * The outcome is checked both in the server store's "usercars" rows and in the static
 * CheXingActivity.mDatas list. pickInDialog lets a test tap through the brand, series and trim
 * picker dialogs in turn. Static fields on both activities outlive any one screen, so tests reset
 * them before starting or read them after.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrevan.carsj.R;
import com.selrevan.carsj.model.UserInfo;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCarsTest extends HostTest {

    /** Taps the view with that id in the row showing the text, in the list of the dialog on top. */
    private static void pickInDialog(String text, int id) {
        // The latest dialog is looked up again on every call, so successive calls act on whichever
        // picker opened last: brand, then series, then trim.
        ViewGroup list = CircleTest.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Rows may appear only after the looper has run, so the tap waits for a row with both the
        // text and the id. inRow is called again for the click because the wait does not keep its
        // result.
        idleUntil(() -> CircleTest.inRow(list, text, id) != null);
        CircleTest.inRow(list, text, id).performClick();
    }

    /** S28: add a car: brand, series and trim from the pickers, a licence photo, submit; my cars then lists it. */
    @Test
    public void s28_addCarThenListed() throws Exception {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        // name3 is static, so it is reset before any add screen opens; otherwise a value left by
        // an earlier test would still be set.
        AddCheXingActivity.name3 = "";
        CheXingActivity cars = Robolectric.buildActivity(CheXingActivity.class).setup().get();
        // Add is tapped only once the wangluo view is visible, that is, after the list screen's
        // first load has run.
        idleUntil(() -> cars.findViewById(R.id.wangluo).getVisibility() == View.VISIBLE);
        cars.findViewById(R.id.chexing_add).performClick();
        // The add screen is built from the intent the list screen started, so it receives whatever
        // extras that screen passes.
        Intent toAdd = shadowOf(cars).getNextStartedActivity();
        AddCheXingActivity add = Robolectric.buildActivity(AddCheXingActivity.class, toAdd).setup().get();

        // The brand row is tapped through R.id.rel; the series and trim rows are tapped through
        // R.id.zong.
        add.findViewById(R.id.xuanzeCar).performClick();
        pickInDialog("本田", R.id.rel);
        pickInDialog("思域", R.id.zong);
        pickInDialog("2024款 思域 1.5T 豪华型", R.id.zong);
        assertEquals("2024款 思域 1.5T 豪华型", ((TextView) add.findViewById(R.id.tvBottom)).getText().toString());

        add.findViewById(R.id.tupian).performClick();
        // The request the add screen sent to the picture chooser is kept so the result below can
        // answer it.
        Intent toPicker = shadowOf(add).getNextStartedActivityForResult().intent;
        // The photo is a real temporary PNG, marked as compressed with its compress path equal to
        // its path.
        File png = File.createTempFile("licence", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(PostsTest.PNG));
        LocalMedia photo = new LocalMedia();
        photo.setPath(png.getPath());
        photo.setCompressPath(png.getPath());
        photo.setCompressed(true);
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);
        // Feeding RESULT_OK with the picked list back to that request stands in for a user
        // choosing the photo.
        shadowOf(add).receiveResult(toPicker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        add.findViewById(R.id.tijiao).performClick();
        // Submitting is complete once the add screen finishes.
        idleUntil(add::isFinishing);

        List<JsonObject> mine = server.store.sub("carsj").where("usercars", "UserId", me.getUserId());
        assertEquals(1, mine.size());
        // BandName holds the series name, not the brand.
        assertEquals("思域", mine.get(0).get("BandName").getAsString());
        assertTrue(mine.get(0).get("UserCarImg").getAsString().startsWith("{base}files/"));
        CheXingActivity again = Robolectric.buildActivity(CheXingActivity.class).setup().get();
        // mDatas is static; the reopened screen fills it with the one saved car.
        idleUntil(() -> CheXingActivity.mDatas.size() == 1);
        assertEquals("2024款 思域 1.5T 豪华型", CheXingActivity.mDatas.get(0).getSeriesName());
    }

    /** S28: a car picked on an add screen that was then left is not sent by the next add screen, where none was picked. */
    @Test
    public void s28_carPickedOnALeftScreenIsNotSent() throws Exception {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        AddCheXingActivity left = Robolectric.buildActivity(AddCheXingActivity.class).setup().get();
        left.findViewById(R.id.xuanzeCar).performClick();
        pickInDialog("本田", R.id.rel);
        pickInDialog("思域", R.id.zong);
        pickInDialog("2024款 思域 1.5T 豪华型", R.id.zong);
        left.finish();

        AddCheXingActivity add = Robolectric.buildActivity(AddCheXingActivity.class).setup().get();
        FeedbackTest.pick(add, R.id.tupian, FeedbackTest.png());
        add.findViewById(R.id.tijiao).performClick();
        // The toast is checked straight after the click, with no idling, so the refusal happens
        // before any request is sent.
        assertEquals("请选择您要上传的车辆信息!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.sub("carsj").where("usercars", "UserId", me.getUserId()).isEmpty());
    }

    /** S28: coming back to my cars while its list is still loading lists each car once. */
    @Test
    public void s28_carListedOnceWhenLoadsOverlap() throws Exception {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        JsonObject car = new JsonObject();
        // Every text field is set to its own key name, since only the count of listed cars is
        // checked.
        for (String k : new String[]{"BandId", "BandName", "BandImg", "SeriesId", "SeriesName", "UserCarImg"}) car.addProperty(k, k);
        car.addProperty("UserCarId", server.store.sub("carsj").newId());
        car.addProperty("UserId", me.getUserId());
        car.addProperty("Status", "1");
        server.store.sub("carsj").add("usercars", car, false);
        ActivityController<CheXingActivity> cars = Robolectric.buildActivity(CheXingActivity.class).setup();
        idleUntil(() -> CheXingActivity.mDatas.size() == 1);
        // Advances the main looper by one second so work posted with a delay after the first load
        // runs before the screen is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Two pause/resume cycles in a row start loads that overlap; mDatas must still end with a
        // single entry rather than one per load.
        cars.pause().resume().pause().resume();
        idleUntil(() -> CheXingActivity.mDatas.size() == 1);
        // The real-time sleep gives late responses from background threads time to arrive; the
        // idle then delivers them before the final count.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CheXingActivity.mDatas.size());
    }
}
