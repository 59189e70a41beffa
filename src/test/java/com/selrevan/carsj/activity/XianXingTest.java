/*
 * Tests the driving-restriction tool: the city list, adding a plate, refusing a duplicate and
 * deleting a plate from its row, checking the server's plates table through hasPlate. The list
 * starts the add screen without asking for a result, and the add screen ends with result code 1001
 * on success, so the tests deliver 1001 to the list themselves. After that result the list
 * reloads, and plates reads the current rows of a city's card from its adapter.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevan.carsj.R;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class XianXingTest extends HostTest {

    /**
     * A plate matches when its Number equals the full plate text and its UserId is that of the
     * user with the given phone; the user row is looked up again for each plate row.
     */
    private static boolean hasPlate(String userPhone, String number) {
        return server.store.sub("carsj").where("plates", p -> p.get("Number").getAsString().equals(number)
                && server.store.sub("carsj").find("users", "Mobile", userPhone).get("UserId").getAsString().equals(p.get("UserId").getAsString())).size() > 0;
    }

    /** The plate rows of a city's card. */
    private static ViewGroup plates(ListView rows, int city) {
        // getView with a null convertView builds a fresh row from the adapter's current data; the
        // tests find Beijing at position 0 and Chengdu at 1.
        return (ViewGroup) rows.getAdapter().getView(city, null, rows).findViewById(R.id.plate);
    }

    private static XianXingAddActivity addScreen(XianXingActivity list) {
        // The add button starts the add screen as a plain start, so its intent is taken with
        // getNextStartedActivity.
        list.findViewById(R.id.xianxing_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(XianXingAddActivity.class, add).setup().get();
    }

    /**
     * Fills city, prefix and the rest; the stored plate joins prefix and rest, e.g. "京" and
     * "B67890" give "京B67890".
     */
    private static void fill(XianXingAddActivity add, String city, String prefix, String rest) {
        ((TextView) add.findViewById(R.id.carCity)).setText(city);
        ((TextView) add.findViewById(R.id.jing)).setText(prefix);
        ((TextView) add.findViewById(R.id.number)).setText(rest);
    }

    /** S46: the restriction tool lists each city's rules; a plate added on the add screen is kept by the server and listed. */
    @Test
    public void s46_addAPlateAndSeeItListed() {
        String phone = LoginActivityTest.newPhone();
        LoginActivityTest.logIn(phone);
        XianXingActivity list = Robolectric.buildActivity(XianXingActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.mlistview);
        // The list is ready once its adapter holds the two city cards.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);

        XianXingAddActivity add = addScreen(list);
        fill(add, "北京市", "京", "B67890");
        add.findViewById(R.id.save).performClick();
        idleUntil(add::isFinishing);

        // The add screen ends with result code 1001 after a successful save.
        assertEquals(1001, shadowOf(add).getResultCode());
        assertTrue(hasPlate(phone, "京B67890"));
        // 1001 is delivered to the list by hand, which makes it load the new plate into Beijing's
        // card.
        shadowOf(list).receiveResult(new Intent(list, XianXingAddActivity.class), 1001, new Intent());
        idleUntil(() -> plates(rows, 0).getChildCount() == 1);
        // Only the start of the row text is checked, since the plate number comes first.
        assertTrue(((TextView) plates(rows, 0).getChildAt(0)).getText().toString().startsWith("京B67890"));
    }

    /** S46 rules: a plate already added is refused and the screen stays; deleting from a plate's row removes it; a second delete fails. */
    @Test
    public void s46_duplicatePlateIsRefusedAndDeleteRemovesIt() {
        String phone = LoginActivityTest.newPhone();
        LoginActivityTest.logIn(phone);
        XianXingActivity list = Robolectric.buildActivity(XianXingActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.mlistview);
        idleUntil(() -> rows.getAdapter() != null);
        XianXingAddActivity first = addScreen(list);
        fill(first, "成都市", "川", "A12345");
        first.findViewById(R.id.save).performClick();
        idleUntil(first::isFinishing);

        XianXingAddActivity again = addScreen(list);
        fill(again, "成都市", "川", "A12345");
        again.findViewById(R.id.save).performClick();
        // Saving the same plate again brings the failure toast, and the screen stays open.
        idleUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        shadowOf(list).receiveResult(new Intent(list, XianXingAddActivity.class), 1001, new Intent());
        idleUntil(() -> plates(rows, 1).getChildCount() == 1);
        // Tapping the plate's row opens the add screen with that plate filled in.
        plates(rows, 1).getChildAt(0).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        XianXingAddActivity del = Robolectric.buildActivity(XianXingAddActivity.class, edit).setup().get();
        assertEquals("A12345", ((TextView) del.findViewById(R.id.number)).getText().toString());
        // On a screen opened from a plate's row, the cancel button deletes that plate on the
        // server.
        del.findViewById(R.id.cancel).performClick();
        idleUntil(del::isFinishing);
        assertFalse(hasPlate(phone, "川A12345"));

        // Reusing the same intent after the delete targets a plate that no longer exists, so
        // deleting fails and the screen stays.
        XianXingAddActivity delAgain = Robolectric.buildActivity(XianXingAddActivity.class, edit).setup().get();
        delAgain.findViewById(R.id.cancel).performClick();
        idleUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(delAgain.isFinishing());
    }
}
