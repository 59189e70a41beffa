/*
 * Drives the promotions screen through a brand filter and then a level filter. The brand tab's
 * started intent is fed to a separately built brand picker, whose result is handed back by hand.
 * The level is then picked from the filter popup. Each step waits on the rows because the list
 * reloads after every choice.
 */
package com.elvenor.ui.car_sale;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.ui.car_select.CarSelectBrandActivity;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.elvenor.ui.car.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CarSaleTest extends HostTest {

    /** Text of a view in the first row, or null while that row is not laid out or is the empty view. */
    private static String first(RecyclerView rows, int id) {
        // item() is null until row 0 is laid out, and findViewById gives null when the row lacks
        // the id, so this returns null instead of throwing and idleUntil can keep polling it.
        TextView v = item(rows, 0) == null ? null : item(rows, 0).findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /** E26: promotions list the biggest cut first; a brand picked in the brand picker, then a level, narrow the list. */
    @Test
    public void e26_promotionsByBrandThenLevel() {
        CarSaleActivity a = Robolectric.buildActivity(CarSaleActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.rank_recycler_view);
        // The wait is on a bound name, not on the count, so the assertions below read a laid-out
        // row.
        idleUntil(() -> first(rows, R.id.car_name) != null);
        assertEquals(8, count(rows));
        assertEquals("奥锐A4", first(rows, R.id.car_name));
        assertEquals("2.50万", first(rows, R.id.car_reduce_price));      // 2.50 off at its Guangzhou dealer

        a.findViewById(R.id.car_sale_tab1).performClick();
        Intent toPicker = shadowOf(a).getNextStartedActivity();
        CarSelectBrandActivity picker = Robolectric.buildActivity(CarSelectBrandActivity.class, toPicker).setup().get();
        RecyclerView brands = picker.findViewById(R.id.car_board_recycler_view);
        idleUntil(() -> brandRow(brands, "奥锐") >= 0);
        // brandRow is looked up again here; the wait above guarantees it is no longer -1.
        item(brands, brandRow(brands, "奥锐")).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The two activities are separate, so the picker's result intent is delivered to the
        // promotions screen by hand, paired with the intent that opened the picker.
        shadowOf(a).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // With the brand chosen, two rows remain, and the 2.50万 cut still comes first.
        idleUntil(() -> count(rows) == 2 && first(rows, R.id.car_name) != null);
        assertEquals("2.50万", first(rows, R.id.car_reduce_price));

        a.findViewById(R.id.car_sale_tab3).performClick();
        idleUntil(() -> text(popupChoices(), "SUV") != null);
        text(popupChoices(), "SUV").performClick();
        // The wait is on the expected first name; the count is checked only after that.
        idleUntil(() -> "奥锐Q5 e".equals(first(rows, R.id.car_name)));
        assertEquals(1, count(rows));
    }

    /**
     * Returns the position of the first laid-out row that shows this name, or -1. Rows that are
     * not laid out are skipped, so a row off screen also reads as -1.
     */
    private static int brandRow(RecyclerView brands, String name) {
        for (int i = 0; i < count(brands); i++)
            if (item(brands, i) != null && text(item(brands, i), name) != null) return i;
        return -1;
    }
}
