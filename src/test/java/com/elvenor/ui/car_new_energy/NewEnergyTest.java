package com.elvenor.ui.car_new_energy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.model.CarConditionModel;
import com.elvenor.ui.main.MainActivity;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.elvenor.ui.car.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewEnergyTest extends HostTest {

    private static String first(RecyclerView rows, int id) {
        return ((TextView) item(rows, 0).findViewById(id)).getText().toString();
    }

    /** Taps a filter tab, then the choice with this label in its popup. */
    private static void choose(View tab, String label) {
        tab.performClick();
        idleUntil(() -> text(popupChoices(), label) != null);
        text(popupChoices(), label).performClick();
    }

    /** E29: opened from the 纯电动 chip, the list holds the pure-electric cars; a range choice adds a chip and narrows it; 清空 lists all. */
    @Test
    public void e29_filterFromEnergyChipThenRangeThenClear() {
        Intent chip = new Intent().putExtra("energy", new CarConditionModel("新能源", "纯电动", "3"));
        NewEnergySelectActivity a = Robolectric.buildActivity(NewEnergySelectActivity.class, chip).setup().get();
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        ViewGroup chips = a.findViewById(R.id.flow_layout);
        idleUntil(() -> count(rows) == 3);                        // 星河E3, 远航Y9 EV, 极光J1
        assertEquals(1, chips.getChildCount());
        assertEquals("纯电动", ((TextView) chips.getChildAt(0).findViewById(R.id.condition)).getText().toString());

        choose(a.findViewById(R.id.new_energy_tab22), "600以上");
        idleUntil(() -> count(rows) == 1 && item(rows, 0) != null);
        assertEquals("远航Y9 EV", first(rows, R.id.car_series_name));
        assertEquals("续航: 610km", first(rows, R.id.car_energy_endurance));
        assertEquals(2, chips.getChildCount());

        a.findViewById(R.id.condition_clear).performClick();
        idleUntil(() -> count(rows) == 5);
        assertEquals(0, chips.getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.condition_clear).getVisibility());
    }

    /** E30: the range ranking lists by range (km); the battery ranking lists by capacity (kWh) and narrows by level. */
    @Test
    public void e30_rangeAndBatteryRankings() {
        NewEnergyRankActivity range = Robolectric.buildActivity(NewEnergyRankActivity.class,
                new Intent().putExtra("title", "纯电续航榜")).setup().get();
        RecyclerView rangeRows = range.findViewById(R.id.rank_recycler_view);
        idleUntil(() -> item(rangeRows, 0) != null);
        assertEquals(5, count(rangeRows));
        assertEquals("610km", first(rangeRows, R.id.car_sell_count));

        NewEnergyRankActivity battery = Robolectric.buildActivity(NewEnergyRankActivity.class,
                new Intent().putExtra("title", "电池容量榜")).setup().get();
        RecyclerView rows = battery.findViewById(R.id.rank_recycler_view);
        idleUntil(() -> item(rows, 0) != null);
        assertEquals("230kwh", first(rows, R.id.car_sell_count));

        choose(battery.findViewById(R.id.car_rank_level), "轿车");       // 星河E3, 蓝鲸L6, 极光J1
        idleUntil(() -> count(rows) == 3 && item(rows, 0) != null);
        assertEquals("蓝鲸L6", first(rows, R.id.car_name));
        assertEquals("145kwh", first(rows, R.id.car_sell_count));
    }

    /** Opens the app on its 新能源 tab and returns that tab's view. */
    private static View hub(MainActivity main) {
        main.findViewById(R.id.main_tab3).performClick();
        idleUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewEnergyFragment && f.isResumed()));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NewEnergyFragment) return f.getView();
        throw new AssertionError();
    }

    /** E28: the 新能源 tab shows the hot EV brands plus 更多 and the EV news; a brand opens the filter with it, 纯电续航榜 the range ranking. */
    @Test
    public void e28_newEnergyHub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = hub(main);
        RecyclerView brands = tab.findViewById(R.id.recycler_view1);
        RecyclerView news = tab.findViewById(R.id.recycler_view4);
        idleUntil(() -> count(brands) == 4 && item(brands, 3) != null && count(news) == 7);   // 星河, 远航, 奥锐 + 更多
        assertTrue(text(item(brands, 3), "更多") != null);

        shadowOf(main).clearNextStartedActivities();
        item(brands, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewEnergySelectActivity.class.getName(), next.getComponent().getClassName());
        CarConditionModel brand = (CarConditionModel) next.getSerializableExtra("brand");
        assertTrue(text(item(brands, 0), brand.label) != null);

        tab.findViewById(R.id.new_energy_item1).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewEnergyRankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("纯电续航榜", next.getStringExtra("title"));
    }

    /** E28/E29: each chip row of the hub (price, range, energy) reaches the server as its own field: one matching car each. */
    @Test
    public void e28_chipsAsRequestFields() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = hub(main);
        String[][] cases = {{"5万以下", "极光J1"}, {"400-500", "星河E3"}, {"增程式", "奥锐Q5 e"}};
        int[] rowIds = {R.id.recycler_view21, R.id.recycler_view22, R.id.recycler_view23};
        for (int i = 0; i < 3; i++) {
            RecyclerView chips = tab.findViewById(rowIds[i]);
            String label = cases[i][0];
            idleUntil(() -> chipAt(chips, label) != null);
            shadowOf(main).clearNextStartedActivities();
            chipAt(chips, label).performClick();
            NewEnergySelectActivity a = Robolectric.buildActivity(NewEnergySelectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            RecyclerView rows = a.findViewById(R.id.recycler_view);
            idleUntil(() -> count(rows) == 1 && item(rows, 0) != null);
            assertEquals(label, cases[i][1], first(rows, R.id.car_series_name));
        }
    }

    private static View chipAt(RecyclerView chips, String label) {
        for (int i = 0; i < count(chips); i++)
            if (item(chips, i) != null && text(item(chips, i), label) != null) return item(chips, i);
        return null;
    }
}
