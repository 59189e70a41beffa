package com.elvenor.ui.car;

import android.content.Intent;
import android.webkit.WebView;

import com.elvenor.R;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car_series.CarSeriesConfigFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarConfigTest extends HostTest {

    /** E20: 参数配置 of a trim loads the sheet page and hands it the series' trims' parameters, the trim marked selected. */
    @Test
    public void e20_configSheetOfTrim() {
        CarModel trim = new CarModel();                       // as the trim page passes it
        trim.SeriesId = "102";
        trim.TypeId = "1005";
        CarConfigActivity a = Robolectric.buildActivity(CarConfigActivity.class,
                new Intent().putExtra("item", trim).putExtra("typeId", trim.getTypeId())).setup().get();
        WebView view = a.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(view);
        idleUntil(() -> web.getLastLoadedUrl() != null);
        assertTrue(web.getLastLoadedUrl().endsWith("index.html#/contrast-native"));
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());   // what the WebView does once the page is in

        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("setContentText(") && js.endsWith(");"));
        JsonArray args = JsonParser.parseString("[" + js.substring(15, js.length() - 2) + "]").getAsJsonArray();
        JsonArray cars = args.get(0).getAsJsonArray();
        assertEquals(3, cars.size());                          // the three trims of 星河E3
        assertEquals("星河E3", cars.get(1).getAsJsonObject().get("SeriesName").getAsString());
        assertEquals("1005", cars.get(1).getAsJsonObject().get("kuanId").getAsString());
        JsonObject options = args.get(1).getAsJsonObject();
        assertEquals("1005", options.get("selected").getAsString());
        assertEquals(0, options.get("type").getAsInt());
        assertEquals(0, options.get("hasAdd").getAsInt());
    }

    /** E20: the config page recreated (turned, say) holds one sheet, not the restored one plus a new one. */
    @Test
    public void e20_configSheetOnceAfterRecreate() {
        CarModel trim = new CarModel();
        trim.SeriesId = "102";
        trim.TypeId = "1005";
        ActivityController<CarConfigActivity> c = Robolectric.buildActivity(CarConfigActivity.class,
                new Intent().putExtra("item", trim).putExtra("typeId", trim.getTypeId())).setup();
        c.recreate();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarSeriesConfigFragment).count());
    }
}
