/*
 * Drives the "my" tab of MainActivity against the test server: the logged-in page with its
 * entries, the logged-out one-key login that falls back to the login screen, the page with no
 * user-center ad, and the update check that downloads and installs a package. Each test builds its
 * activities with Robolectric, clicks views the way a user would, and reads the started intents
 * from the activity shadows. myPage switches to the tab and returns the fragment view that the
 * assertions read.
 */
package com.elvenor.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.ui.car.Ui;
import com.elvenor.ui.login.LoginOnKeyActivity;
import com.elvenor.ui.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPageTest extends UserHostTest {

    private static View myPage(MainActivity main) {
        // Switching the tab is not enough by itself: the wait below makes sure a MyFragment is
        // resumed and has its view before any of it is read.
        MainActivity.selectTab(3, null);
        idleUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyFragment && f.isResumed()));
        // Takes the first MyFragment among the activity's fragments; the wait above guarantees
        // there is one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) return f.getView();
        throw new AssertionError();
    }

    /** E34: my page - logged in it shows the masked phone and opens its entries (意见反馈, 隐私政策 among them); logged out it offers one-key login, which without a SIM number leads to the login screen. */
    @Test
    public void e34_myPage() {
        JsonObject user = loggedIn();
        String phone = user.get("PhoneNumber").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = myPage(main);
        // The page masks the middle of the number. An 11-digit number such as 13912345678 shows as
        // 139****5678, because characters 3 to 6 are replaced by four stars.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) page.findViewById(R.id.my_nick_name_text)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.my_one_key_login).getVisibility());
        page.findViewById(R.id.my_service_2).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each check sees only
        // the activity started by the click just before it.
        assertEquals(MyCollectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Ui.text(page, "意见反馈").performClick();
        assertEquals(MyFeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Ui.text(page, "隐私政策").performClick();
        assertEquals(AppHttp2.privacyPolicyUrl, shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // Clearing the stored user and then building a new MainActivity means the page is created
        // in the logged-out state.
        AppData.setUserModel(null);
        page = myPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        page.findViewById(R.id.my_one_key_login).performClick();
        // The fragment's view has the hosting MainActivity as its context, so its shadow holds the
        // intent that the click started.
        Intent oneKey = shadowOf((MainActivity) page.getContext()).getNextStartedActivity();
        assertEquals(LoginOnKeyActivity.class.getName(), oneKey.getComponent().getClassName());
        // no SIM number in this host: the carrier's pre-verify fails and the login screen opens instead
        LoginOnKeyActivity a = Robolectric.buildActivity(LoginOnKeyActivity.class, oneKey).setup().get();
        // peekNextStartedActivity waits without taking the intent, which leaves it for
        // getNextStartedActivity on the next line.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** E34: with no user-center ad on the server, the my page opens without one. */
    @Test
    public void e34_myPageWithoutAd() {
        // Takes the user-center ad row out of the shared store; the finally block puts it back so
        // later tests still find it.
        JsonObject ad = server.store.find("ads", "Slot", "AdUserCenter");
        server.store.table("ads").remove(ad);
        try {
            loggedIn();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits until the ad set has arrived and its user-center list is empty, so the page is
            // checked after the ad data was applied and not before it loaded.
            idleUntil(() -> AppData.getAd() != null && AppData.getAd().AdUserCenter.isEmpty());
            assertEquals(View.GONE, myPage(main).findViewById(R.id.my_one_key_login).getVisibility());
        } finally {
            server.store.add("ads", ad, false);
        }
    }

    /** E44: check for update - a newer version on the server opens the upgrade page, whose "sure" downloads the package and hands it to the installer. */
    @Test
    public void e44_updateCheck() {
        // The version record's code is far above any installed build, so the check always sees a
        // newer version; the test checks only that the download is non-empty.
        JsonObject v = new JsonObject();
        v.addProperty("VersionCode", "999999");
        v.addProperty("DownLoadAddress", "{base}img/new-app.png");
        server.store.add("versions", v, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        myPage(main).findViewById(R.id.my_item_service3).performClick();
        // The update check answers asynchronously, so this waits for the started activity without
        // taking it off the queue.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VersionUpgradeActivity.class.getName(), next.getComponent().getClassName());

        VersionUpgradeActivity up = Robolectric.buildActivity(VersionUpgradeActivity.class, next).setup().get();
        up.findViewById(R.id.sure).performClick();
        // The upgrade screen finishes once the download is handed to the installer, so that is the
        // point to inspect the intent and the file.
        idleUntil(up::isFinishing);
        Intent install = shadowOf(up).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved as csj.apk in the app's files directory, and any non-empty body
        // shows the download was written.
        assertTrue(new java.io.File(up.getFilesDir(), "csj.apk").length() > 0);
    }
}
