/*
 * Opens the main activity, switches to the second tab, and checks the car tab. It waits for the
 * server data to fill the brand, hot-brand and chip lists, then checks their sizes and that the
 * hot brand, SUV chip and tiles each start their screens. The Ui helpers item, count, text and
 * next find list items and labels and read the started activity.
 */
package com.elvenor.ui.car;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.model.CarConditionModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car_compare.CarCompareActivity;
import com.elvenor.ui.car_rank.CarRankActivity;
import com.elvenor.ui.car_sale.CarSaleActivity;
import com.elvenor.ui.main.MainActivity;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.elvenor.ui.car.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarMainTest extends HostTest {

    /** E15: the 选车 tab lists every brand and the hot brands; a hot brand opens its series, the SUV chip the filter screen, the 条件选车/促销/排行/对比 tiles their screens. */
    @Test
    public void e15_brandsHotBrandsChipsAndTiles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab2).performClick();
        // The fragment comes in after the tab click, so the test waits for it to be resumed before
        // using its view.
        idleUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CarMainFragment && f.isResumed()));
        View tab = null;
        // Other tabs' fragments share the manager; the loop keeps only the CarMainFragment's view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CarMainFragment) tab = f.getView();
        RecyclerView brands = tab.findViewById(R.id.car_board_recycler_view);
        RecyclerView hot = tab.findViewById(R.id.recycler_view1);
        RecyclerView chips = tab.findViewById(R.id.recycler_view2);
        // The lists fill only once the server answers, so the test waits for five brand rows, a
        // first hot brand and a sixth chip.
        idleUntil(() -> count(brands) == 5 && item(hot, 0) != null && item(chips, 5) != null);
        assertEquals(3, count(hot));                                       // 星河, 远航, 奥锐
        assertTrue(text(item(brands, 0), "奥锐") != null);                 // A first

        // Starts from earlier steps are cleared so the next read returns the one caused by this
        // click.
        shadowOf(main).clearNextStartedActivities();
        item(hot, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CarSeriesListActivity.class.getName(), next.getComponent().getClassName());
        // The BrandName in the extra must appear in the tapped item, which ties the intent to that
        // brand.
        assertTrue(text(item(hot, 0), ((CarModel) next.getSerializableExtra("item")).BrandName) != null);

        item(chips, 5).performClick();                                     // SUV
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(CarSelectByConditionActivity.class.getName(), next.getComponent().getClassName());
        // The chip passes its condition as the serializable extra "level".
        assertEquals("8", ((CarConditionModel) next.getSerializableExtra("level")).value);

        tab.findViewById(R.id.home_car_compare).performClick();
        assertEquals(CarCompareActivity.class.getName(), next(main));
        text(tab, "条件选车").performClick();
        assertEquals(CarSelectByConditionActivity.class.getName(), next(main));
        text(tab, "促销").performClick();
        assertEquals(CarSaleActivity.class.getName(), next(main));
        text(tab, "排行").performClick();
        assertEquals(CarRankActivity.class.getName(), next(main));
    }
}
