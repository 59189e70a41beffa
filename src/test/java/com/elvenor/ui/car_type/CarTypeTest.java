package com.elvenor.ui.car_type;

import android.content.Intent;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car_series.CarSeriesDealerFragment;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class CarTypeTest extends HostTest {

    /** E22: a trim's page shows its name and price and counts the series' photos. */
    @Test
    public void e22_trimPage() {
        // the ad set is fetched and kept by the home page, which every car page reads
        AppHttp2.adList(new JoHttpCallback2<AdResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<AdResultModel> resp) {
                AppData.setAd(resp.result.data);
            }
        });
        idleUntil(() -> AppData.getAd() != null);
        CarModel trim = new CarModel();
        trim.SeriesId = "101";
        trim.TypeId = "1001";
        trim.TypeName = "2024款 2.0T 舒适型";
        trim.price = "10.98万";
        CarTypeActivity a = Robolectric.buildActivity(CarTypeActivity.class, new Intent().putExtra("item", trim)).setup().get();
        TextView count = a.findViewById(R.id.car_image_count);
        idleUntil(() -> count.getText().toString().equals("11张"));
        assertEquals("2024款 2.0T 舒适型", ((TextView) a.findViewById(R.id.car_type_name)).getText().toString());
        assertEquals("10.98万", ((TextView) a.findViewById(R.id.car_price)).getText().toString());
    }

    /** E22: a trim's page opens when the server has fewer than three trim ads. */
    @Test
    public void e22_trimPageWithOneAd() {
        AdResultModel kept = AppData.getAd();
        AppHttp2.adList(new JoHttpCallback2<AdResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<AdResultModel> resp) {
                resp.result.data.AdModel = resp.result.data.AdModel.subList(0, 1);
                AppData.setAd(resp.result.data);
            }
        });
        idleUntil(() -> AppData.getAd() != null && AppData.getAd().AdModel.size() == 1);
        CarModel trim = new CarModel();
        trim.SeriesId = "101";
        trim.TypeId = "1001";
        trim.TypeName = "2024款 2.0T 舒适型";
        try {
            CarTypeActivity a = Robolectric.buildActivity(CarTypeActivity.class, new Intent().putExtra("item", trim)).setup().get();
            assertEquals("2024款 2.0T 舒适型", ((TextView) a.findViewById(R.id.car_type_name)).getText().toString());
        } finally {
            AppData.setAd(kept);   // the other tests see the server's ads
        }
    }

    /** E22: a trim's page recreated (turned, say) holds one dealer list, not the restored one plus a new one. */
    @Test
    public void e22_trimPageRecreatedHoldsOneDealerList() {
        AdResultModel kept = AppData.getAd();
        AdResultModel noAds = new AdResultModel();
        noAds.AdModel = new ArrayList<>();
        AppData.setAd(noAds);
        CarModel trim = new CarModel();
        trim.SeriesId = "101";
        trim.TypeId = "1001";
        try {
            ActivityController<CarTypeActivity> c = Robolectric.buildActivity(CarTypeActivity.class, new Intent().putExtra("item", trim)).setup();
            c.recreate();
            assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof CarSeriesDealerFragment).count());
        } finally {
            AppData.setAd(kept);
        }
    }
}
