/*
 * Tests the 我的 tab of MainActivity against the in-process API server from HostTest. Each test
 * signs in a fresh phone user, changes that user's record in the server's carsj store, and opens
 * the tab through openMine. It then waits with idleUntil for the page's network answer before it
 * checks views, the clipboard, the kept user and the next started activity.
 */
package com.selrevan.carsj.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.LoginActivityTest;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.MineFocusActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.model.UserInfo;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MinePageTest extends HostTest {

    /** Opens the 我的 tab of the main screen. */
    static MainActivity openMine() {
        // setup() drives the activity through create to resumed and visible, so bottomPanel
        // already holds its tabs when the loop reads it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup panel = main.bottomPanel;
        // Every child of bottomPanel is cast to TextView. The loop clicks each child whose text is
        // exactly 我的, and work that the click posts runs only when the looper idles below.
        for (int i = 0; i < panel.getChildCount(); i++)
            if ("我的".contentEquals(((TextView) panel.getChildAt(i)).getText())) panel.getChildAt(i).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Returns before the page's network answer has arrived, so callers wait for it with
        // idleUntil.
        return main;
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** S29: my page shows the server's profile (coins, invite code, counts) in the signed-in panel; copy code; the following count opens the list. */
    @Test
    public void s29_minePageShowsProfile() {
        UserInfo u = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        JsonObject su = server.store.sub("carsj").find("users", "UserId", u.getUserId());
        // The coins are set on the server record before the tab opens, so 260 can appear on screen
        // only if the page read the server's profile.
        su.addProperty("JinBi", "260");
        MainActivity main = openMine();
        idleUntil(() -> "260".equals(text(main, R.id.jinbishu)));

        assertEquals(su.get("YaoQingCode").getAsString(), text(main, R.id.wodeyaoqingma));
        // A freshly registered user follows nobody, so the count reads 0.
        assertEquals("0关注", text(main, R.id.gzTv));
        assertEquals(View.GONE, main.findViewById(R.id.weilogin).getVisibility());
        assertTrue(main.findViewById(R.id.nickName).isShown() && main.findViewById(R.id.fuzhiwenben).isShown());
        // isShown is false when any ancestor is not visible, so this holds because weilogin itself
        // is GONE.
        assertFalse(((ViewGroup) main.findViewById(R.id.weilogin)).getChildAt(0).isShown());
        main.findViewById(R.id.fuzhiwenben).performClick();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(su.get("YaoQingCode").getAsString(), cm.getText().toString());

        main.findViewById(R.id.gzTv).performClick();
        // getNextStartedActivity hands back the intent that the tap started, without launching it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MineFocusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("name"));
    }

    /** Login expiry: when the server has ended the session (code "1"), my page drops the kept user and shows 未登录, hiding the signed-in panel. */
    @Test
    public void expiredSessionLogsOut() {
        UserInfo u = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        // Only the server's session ends here. The app keeps the user until the page's request is
        // answered.
        server.store.sub("carsj").logout(server.store.sub("carsj").find("users", "UserId", u.getUserId()));
        MainActivity main = openMine();
        // checkUser turning false is the sign that the page's answer dropped the kept user.
        idleUntil(() -> !MyApplication.checkUser());

        assertEquals(View.VISIBLE, main.findViewById(R.id.weilogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.login).getVisibility());
        assertFalse(main.findViewById(R.id.nickName).isShown() || main.findViewById(R.id.fuzhiwenben).isShown());
        assertTrue(((ViewGroup) main.findViewById(R.id.weilogin)).getChildAt(0).isShown());
        assertFalse(MyApplication.checkUser());
    }
}
