package com.elvenor.ui.car_rank;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.model.CarModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static com.elvenor.ui.car.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarRankTest extends HostTest {

    private static CarRankActivity open() {
        CarRankActivity a = Robolectric.buildActivity(CarRankActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.rank_recycler_view);
        idleUntil(() -> item(rows, 0) != null);
        return a;
    }

    private static String cell(RecyclerView rows, int pos, int id) {
        return ((TextView) item(rows, pos).findViewById(id)).getText().toString();
    }

    /** Taps a filter tab, then the choice with this label in its popup, and waits for the first row to show this count. */
    private static void choose(CarRankActivity a, int tab, String label, RecyclerView rows, String firstCount) {
        a.findViewById(tab).performClick();
        idleUntil(() -> text(popupChoices(), label) != null);
        text(popupChoices(), label).performClick();
        idleUntil(() -> item(rows, 0) != null && firstCount.equals(cell(rows, 0, R.id.car_sell_count)));
    }

    /** E25: the ranking opens on the first month, best seller first, with its count; the trend icon opens that series' chart. */
    @Test
    public void e25_rankingAndTrendIcon() {
        CarRankActivity a = open();
        RecyclerView rows = a.findViewById(R.id.rank_recycler_view);
        assertEquals("2024年3月", ((TextView) a.findViewById(R.id.car_rank_year)).getText().toString());
        assertEquals(8, count(rows));
        assertEquals("极光J1", cell(rows, 0, R.id.car_name));
        assertEquals("5200辆", cell(rows, 0, R.id.car_sell_count));

        item(rows, 0).findViewById(R.id.car_sale_trend).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarTrendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", ((CarModel) next.getSerializableExtra("item")).SeriesId);
    }

    /** E25: month, price and level choices each go to the server as their own field and keep the others. */
    @Test
    public void e25_monthPriceLevelFiltersAsRequestFields() {
        CarRankActivity a = open();
        RecyclerView rows = a.findViewById(R.id.rank_recycler_view);

        choose(a, R.id.car_rank_year, "2024年5月", rows, "6100辆");
        assertEquals("极光J1", cell(rows, 0, R.id.car_name));

        choose(a, R.id.car_rank_price, "10-15万", rows, "3300辆");       // 101 and 301 overlap 10-15万; still May
        assertEquals(2, count(rows));
        assertEquals("星河S5", cell(rows, 0, R.id.car_name));

        choose(a, R.id.car_rank_level, "紧凑型车", rows, "2710辆");      // a_3 within the price range
        assertEquals(1, count(rows));
        assertEquals("蓝鲸L6", cell(rows, 0, R.id.car_name));
    }

    /** E25: the trend page loads the chart page and hands it the series' monthly sales once the page has loaded. */
    @Test
    public void e25_trendChartDataHandedToPage() {
        CarModel row = new CarModel();
        row.SeriesId = "102";
        row.SeriesName = "星河E3";
        CarTrendActivity t = Robolectric.buildActivity(CarTrendActivity.class, new Intent().putExtra("item", row)).setup().get();
        assertEquals("星河E3全国零售量", ((TextView) t.findViewById(R.id.car_trend_name)).getText().toString());
        WebView view = t.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(view);
        idleUntil(() -> web.getLastLoadedUrl() != null);
        assertTrue(web.getLastLoadedUrl().endsWith("index.html#/echarts-line"));
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());   // what the WebView does once the page is in
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("init(") && js.endsWith(")"));
        JsonObject data = JsonParser.parseString(js.substring(5, js.length() - 1)).getAsJsonObject().getAsJsonObject("data");
        assertEquals("星河E3", data.get("SeriesName").getAsString());
        JsonArray months = data.getAsJsonArray("rows");
        assertEquals(3, months.size());
        assertEquals("2024年5月", months.get(2).getAsJsonObject().get("MonthText").getAsString());
        assertEquals("5010", months.get(2).getAsJsonObject().get("SaleCount").getAsString());
    }
}
