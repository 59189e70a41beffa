/*
 * Tests the feedback screens against the test server. Each test logs in with a fresh phone number,
 * so the feedback row found by that number belongs to it alone. Pictures are real temporary PNG
 * files. `pick` taps a screen's add button, then hands the screen a picker result built by
 * `picked` from those files. The screen's own result handling then fills its picture slots before
 * the form is filled in and sent.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrevan.carsj.R;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends HostTest {

    /** A small real PNG file, as the picture picker leaves one on the device. */
    static File png() {
        try {
            // `deleteOnExit` removes the file only when the JVM ends, so it stays readable for the
            // whole test, including the upload.
            File f = File.createTempFile("pick", ".png");
            f.deleteOnExit();
            // An 8×6 RGB image written by ImageIO is a valid PNG that the form can read and
            // upload.
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", f);
            return f;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the picker returns for the chosen files: each picked (and compressed) picture. */
    static Intent picked(File... files) {
        List<LocalMedia> media = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia(f.getPath(), 0, false, 0, 0, 1);
            // The compress path is set to the picked file itself, so the picture's original and
            // compressed paths both point at the same real file.
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            media.add(m);
        }
        // `putIntentResult` packs the list into an Intent in the picker library's own result
        // format, which the screen then reads as a picker answer.
        return PictureSelector.putIntentResult(media);
    }

    /** Taps the view, then answers the picker it opened with the files. */
    static void pick(Activity a, int button, File... files) {
        forgetPickerTap();
        // Clearing earlier started activities makes `getNextStartedActivity` return the intent
        // started by this tap, not a screen opened before it.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(button).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertNotNull("no picker opened", picker);
        // This passes the result to the screen's activity-result handling as a successful answer
        // to the picker intent it started.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked(files));
    }

    /** S37: the help page opens the form; a description, phone and two pictures reach the server and the form closes. */
    @Test
    public void s37_feedbackWithPicturesIsSent() {
        String phone = LoginActivityTest.newPhone();
        LoginActivityTest.logIn(phone);
        FankuihelpActivity help = Robolectric.buildActivity(FankuihelpActivity.class).setup().get();
        View question = ((RecyclerView) help.findViewById(R.id.recyclerview)).getChildAt(0);
        // Tapping the first question's top row expands it, and the assertion checks that its
        // answer text is now shown.
        question.findViewById(R.id.top).performClick();
        assertTrue(question.findViewById(R.id.bottomText).isShown());
        help.findViewById(R.id.fankui).performClick();
        // The form is built from the exact intent the help page started, so it gets whatever
        // extras the help page put in.
        FankuiInfoActivity form = Robolectric.buildActivity(FankuiInfoActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();

        pick(form, R.id.add, png(), png());
        assertEquals(View.VISIBLE, form.findViewById(R.id.L2).getVisibility());
        ((EditText) form.findViewById(R.id.et_Content)).setText("刷新后列表空白 " + phone);
        ((EditText) form.findViewById(R.id.et_Phone)).setText(phone);
        form.findViewById(R.id.btn_sendMessage).performClick();
        // `idleUntil` keeps running queued work until the form finishes itself after the server's
        // answer.
        idleUntil(form::isFinishing);
        JsonObject sent = server.store.sub("carsj").find("feedback", "Mobile", phone);
        assertEquals("刷新后列表空白 " + phone, sent.get("FContent").getAsString());
        assertEquals(2, sent.getAsJsonArray("Imgs").size());
        assertEquals("ok", shadowOf(form).getResultIntent().getStringExtra("ok"));
    }

    /** S37 rules: the form refuses an empty description or a phone that is not 11 digits; a removed picture is not sent. */
    @Test
    public void s37_feedbackFormRules() {
        String phone = LoginActivityTest.newPhone();
        LoginActivityTest.logIn(phone);
        FankuiInfoActivity form = Robolectric.buildActivity(FankuiInfoActivity.class).setup().get();
        form.findViewById(R.id.btn_sendMessage).performClick();
        assertEquals("描述不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_Content)).setText("无法播放");
        ((EditText) form.findViewById(R.id.et_Phone)).setText("1380000");
        form.findViewById(R.id.btn_sendMessage).performClick();
        assertEquals("请正确输入手机号!", ShadowToast.getTextOfLatestToast());

        pick(form, R.id.add, png());
        assertEquals(View.VISIBLE, form.findViewById(R.id.L1).getVisibility());
        // `cha1` removes the only picked picture, which is why the stored `Imgs` array below is
        // expected to be empty.
        form.findViewById(R.id.cha1).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.L1).getVisibility());
        ((EditText) form.findViewById(R.id.et_Phone)).setText(phone);
        form.findViewById(R.id.btn_sendMessage).performClick();
        idleUntil(form::isFinishing);
        assertTrue(server.store.sub("carsj").find("feedback", "Mobile", phone).getAsJsonArray("Imgs").isEmpty());
    }
}
