package com.elvenor.ui.car;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.model.CarConditionModel;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.elvenor.ui.car.Ui.*;
import static org.junit.Assert.assertEquals;

public class CarSelectByConditionTest extends HostTest {

    private CarSelectByConditionActivity open(Intent intent) {
        // the level row is swapped for a body style's list by an earlier 轿车/SUV tap; start from the plain one
        CarSelectByConditionActivity.allDataList.set(1, AppData.getConditionWithBuXian("级别"));
        CarSelectByConditionActivity a = Robolectric.buildActivity(CarSelectByConditionActivity.class, intent).setup().get();
        idleUntil(() -> title(a).startsWith("共"));
        return a;
    }

    private static String title(CarSelectByConditionActivity a) {
        return ((TextView) a.findViewById(R.id.app_title_center_textView)).getText().toString();
    }

    /** Taps the button with this label in the condition row at this position, then waits for the new count. */
    private static void tap(CarSelectByConditionActivity a, int row, String label, String expectedTitle) {
        RecyclerView rows = a.findViewById(R.id.recycler_view1);
        idleUntil(() -> item(rows, row) != null && text(item(rows, row), label) != null);
        text(item(rows, row), label).performClick();
        idleUntil(() -> title(a).equals(expectedTitle));
    }

    /** E24: opened from the "10-15万" chip, the list holds the matching series; adding SUV narrows it. */
    @Test
    public void e24_filterByPriceThenLevel() {
        Intent intent = new Intent().putExtra("price", new CarConditionModel("价格", "10-15万", 4));
        CarSelectByConditionActivity a = open(intent);
        RecyclerView cars = a.findViewById(R.id.recycler_view2);
        assertEquals("共2款车型符合条件", title(a));
        assertEquals(2, count(cars));

        tap(a, 1, "SUV", "共1款车型符合条件");
        assertEquals(1, count(cars));
    }

    /** E24: each row's choice goes into its own slot; "不限" empties just that slot; 轿车 opens its sub-levels; 重置 clears all. */
    @Test
    public void e24_conditionsMapSlotsBuXianAndReset() {
        CarSelectByConditionActivity a = open(new Intent());
        assertEquals("共8款车型符合条件", title(a));

        tap(a, 2, "纯电动", "共3款车型符合条件");       // energy slot
        tap(a, 0, "8-10万", "共1款车型符合条件");        // price slot, energy kept
        tap(a, 0, "不限", "共3款车型符合条件");          // price "不限": only energy left
        tap(a, 1, "轿车", "共2款车型符合条件");          // 轿车 = level a: 102, 501
        tap(a, 1, "小型车", "共1款车型符合条件");        // its sub-level a_2 replaces a

        a.findViewById(R.id.app_title_right_textview).performClick();
        idleUntil(() -> title(a).equals("共8款车型符合条件"));
    }
}
