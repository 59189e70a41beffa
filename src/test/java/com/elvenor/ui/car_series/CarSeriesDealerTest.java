/*
 * Checks the series screen opened straight at page index 4 with no location available. Its 4S
 * listing shows only the series' dealers in 北京, each with a price. The map button then starts the
 * dealer map with those same dealers passed as a serializable list.
 */
package com.elvenor.ui.car_series;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.model.CarModel;
import com.elvenor.ui.dealer.DealerListMapActivity;

import host.HostTest;

import java.net.Proxy;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.elvenor.ui.car.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CarSeriesDealerTest extends HostTest {

    /** E21: without location, the 4S tab lists the series' dealers in the app's city (北京) with their prices; 地图 hands them to the map. */
    @Test
    public void e21_dealersWithoutLocation() {
        CarModel series = new CarModel();
        series.SeriesId = "101";
        series.SeriesName = "星河S5";
        CarSeriesActivity a = Robolectric.buildActivity(CarSeriesActivity.class,
                new Intent().putExtra("item", series).putExtra("position", 4)).setup().get();
        // fragmentList is static on CarSeriesActivity and is read directly to reach page 4's view
        // after setup.
        android.view.View tab = CarSeriesActivity.fragmentList.get(4).getView();
        RecyclerView dealers = tab.findViewById(R.id.recycler_view);
        // The dealer sub-tab is tapped before the wait, so the rows counted are the ones it loads.
        tab.findViewById(R.id.car_series_tab21).performClick();
        idleUntil(() -> count(dealers) == 2 && item(dealers, 0) != null);     // 朝阳店 and 顺驰汽车城, not the 上海/广州 ones
        assertEquals("星河汽车北京朝阳店", ((TextView) item(dealers, 0).findViewById(R.id.car_dealer_name)).getText().toString());
        assertEquals("报价9.78万", ((TextView) item(dealers, 0).findViewById(R.id.car_reduce_price)).getText().toString());

        tab.findViewById(R.id.car_dealer_location).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(DealerListMapActivity.class.getName(), map.getComponent().getClassName());
        // A size of 2 equals the listed count, so the map receives only the filtered dealers.
        assertEquals(2, ((List<?>) map.getSerializableExtra("list")).size());
    }
}
