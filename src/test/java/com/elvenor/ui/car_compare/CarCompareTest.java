package com.elvenor.ui.car_compare;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car_select.CarSelectTypeActivity;

import host.HostTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.elvenor.ui.car.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarCompareTest extends HostTest {

    @Before
    public void emptyCompareList() {
        CarCompareActivity.list.clear();
    }

    private static CarModel series(String id) {
        CarModel m = new CarModel();
        m.SeriesId = id;
        return m;
    }

    /** Opens the trim picker of the compare chain for a series and taps the trim at this position. */
    private static void pickTrim(String seriesId, int position) {
        CarSelectTypeActivity picker = Robolectric.buildActivity(CarSelectTypeActivity.class,
                new Intent().putExtra("item", series(seriesId)).putExtra("from", "CarCompareActivity")).setup().get();
        RecyclerView trims = picker.findViewById(R.id.recycler_view);
        idleUntil(() -> item(trims, position) != null);
        item(trims, position).performClick();
    }

    private static RecyclerView compareRows(CarCompareActivity a) {
        return a.findViewById(R.id.recycler_view1);
    }

    /** E27: a trim picked in the chain is listed on the compare page, checked; 开始对比 opens the sheet with its id. */
    @Test
    public void e27_pickTrimThenCompare() {
        pickTrim("101", 0);
        CarCompareActivity a = Robolectric.buildActivity(CarCompareActivity.class).setup().get();
        RecyclerView rows = compareRows(a);
        assertEquals(1, count(rows));
        idleUntil(() -> item(rows, 0) != null);
        assertTrue(((CheckBox) item(rows, 0).findViewById(R.id.checkBox)).isChecked());

        a.findViewById(R.id.car_compare_button).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarCompareDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CarCompareActivity.list.get(0).getTypeId(), next.getStringExtra("typeId"));
    }

    /** E27: picking the same trim twice lists it once, and the list outlives the compare page. */
    @Test
    public void e27_noDuplicatesAndKeptBetweenOpenings() {
        pickTrim("101", 0);
        pickTrim("101", 0);
        pickTrim("101", 1);
        ActivityController<CarCompareActivity> first = Robolectric.buildActivity(CarCompareActivity.class).setup();
        assertEquals(2, count(compareRows(first.get())));
        first.pause().stop().destroy();

        CarCompareActivity again = Robolectric.buildActivity(CarCompareActivity.class).setup().get();
        assertEquals(2, count(compareRows(again)));
    }

    /** E27: at most four cars are checked: a fifth listed car starts unchecked and cannot be checked. */
    @Test
    public void e27_atMostFourChecked() {
        for (int i = 0; i < 3; i++) pickTrim("101", i);
        for (int i = 0; i < 2; i++) pickTrim("102", i);
        CarCompareActivity a = Robolectric.buildActivity(CarCompareActivity.class).setup().get();
        RecyclerView rows = compareRows(a);
        assertEquals(5, count(rows));
        assertEquals(4, a.getAllSelectedIds().size());
        idleUntil(() -> item(rows, 4) != null);
        CheckBox fifth = item(rows, 4).findViewById(R.id.checkBox);
        assertFalse(fifth.isChecked());

        fifth.performClick();
        assertFalse(fifth.isChecked());
        assertEquals(4, a.getAllSelectedIds().size());
    }
}
