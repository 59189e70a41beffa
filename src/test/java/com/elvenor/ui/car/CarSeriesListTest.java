/*
 * Checks under Robolectric that the series list opened for a brand titles itself with the brand
 * name and lists that brand's two series, polling with idleUntil rather than asserting right after
 * setup.
 */
package com.elvenor.ui.car;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.model.CarModel;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.elvenor.ui.car.Ui.*;
import static org.junit.Assert.assertEquals;

public class CarSeriesListTest extends HostTest {

    /** E16: a brand's page lists its series. */
    @Test
    public void e16_brandSeriesList() {
        CarModel brand = new CarModel();
        brand.BrandId = "1";
        brand.BrandName = "星河";
        // The brand travels as the "item" extra with only BrandId and BrandName set.
        CarSeriesListActivity a = Robolectric.buildActivity(CarSeriesListActivity.class,
                new Intent().putExtra("item", brand)).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The count of 2 matches the two series names checked at the end.
        idleUntil(() -> count(list) == 2);
        assertEquals("星河", ((TextView) a.findViewById(R.id.app_title_center_textView)).getText().toString());
        // text() skips views that are not visible, so both names must show in laid-out rows.
        idleUntil(() -> text(list, "星河S5") != null && text(list, "星河E3") != null);
    }
}
