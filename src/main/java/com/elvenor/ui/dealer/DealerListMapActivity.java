/*
 * Shows the dealers for one car series on a 2D AMap map, reading the car from the intent under
 * "item" and the dealer list under "list". One marker is added per dealer with the dealer attached
 * as the marker's object, and a panel shows the name and address of the first dealer, switching to
 * whichever marker is tapped. The MapView gets its own lifecycle calls relayed from the activity's
 * callbacks, and the ask-price button hands the car to the base class.
 */
package com.elvenor.ui.dealer;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.model.CarModel;
import com.elvenor.model.DealerModel;

import java.util.List;

import jo.android.findview.OnClick;

public class DealerListMapActivity extends BaseCsjActivity {

    private MapView mapView;
    private AMap aMap;
    private TextView mDealerName, mDealerAddress;
    private CarModel carModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_list_map);

        carModel = (CarModel) getIntent().getSerializableExtra("item");
        List<DealerModel> data = (List<DealerModel>) getIntent().getSerializableExtra("list");
        // carModel is dereferenced here, so the intent must include a CarModel under "item".
        setAppTitle(carModel.SeriesName + "经销商");

        // The MapView needs onCreate with the saved state before getMap can be used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();  //初始化地图控制器对象

        for (DealerModel model : data) {
            MarkerOptions markerOption = new MarkerOptions();
            // The marker icon bitmap is decoded again for every dealer.
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.mipmap.dealer_location_icon)));
            double lat = model.dealerlat;
            double lon = model.dealerlon;
            markerOption.position(new LatLng(lat, lon));
            Marker dealerMarker = aMap.addMarker(markerOption);
            dealerMarker.setVisible(true);
            // remember which dealer this marker belongs to
            dealerMarker.setObject(model);

            // The listener is set inside the loop, so each pass replaces the previous one and only
            // one listener is left; with an empty list none is set. Returning false leaves the
            // click unconsumed, so the map's default marker handling still runs.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    initView((DealerModel) marker.getObject());
                    return false;
                }
            });
        }

        // An empty list hides the whole panel that holds the dealer name; otherwise the first
        // dealer fills it until a marker is tapped.
        if (data.isEmpty()) {
            ((ViewGroup) mDealerName.getParent()).setVisibility(View.GONE);
        } else {
            initView(data.get(0));
        }
    }

    private void initView(DealerModel model) {
        mDealerName.setText(model.dealername);
        mDealerAddress.setText(model.dealeraddress);
    }

    /**
     * Opens the base class's ask-price flow for the car this screen was opened with.
     */
    @OnClick
    public void ask_price() {
        super.onclickAskPrice(carModel);
    }

    /**
     * Each lifecycle callback from here on is relayed to mapView after super, since an AMap
     * MapView relies on its host to forward onResume, onPause, onSaveInstanceState and onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
