/*
 * Lists dealers for a car series in two modes chosen by two text tabs (request type 1 or 2), and
 * shows the current city from the AMap location SDK. Each loadData call records the mode, rebuilds
 * the location client and requests the dealer list. Results replace the adapter data, and a
 * HandlerMgr message carries the response's isred value. Lifecycle callbacks start, stop and
 * destroy the location client. Without location permission, onResume asks through a privacy
 * dialog, gated by the static permissionIndex that the hosting activity resets.
 */
package com.elvenor.ui.car_series;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elvenor.R;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.elvenor.model.DealerModel;
import com.elvenor.ui.car_type.CarTypeActivity;
import com.elvenor.ui.dealer.DealerListMapActivity;

import droid.frame.activity.HandlerMgr;
import droid.frame.utils.android.JoPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewHolder;
import jo.android.findview.OnClick;
import jo.android.util.JoCallback;
import jo.android.view.JoRecyclerView;

//经销商
public class CarSeriesDealerFragment extends BaseCsjFragment {
    /**
     * Counts resumes without location permission. The dialog is shown only while it is 0, and
     * CarSeriesActivity sets it back to 0 when the dealer tab is selected.
     */
    public static int permissionIndex = 0;
    private List<TextView> tab2List = new ArrayList<>();
    private TextView mLocation;
    private JoRecyclerView mRecyclerView;
    private CarModel carModel;

    private AMapLocationClient mLocationClient;
    /**
     * The request type of the last loadData; onResume reuses it so a resume reloads the mode the
     * user picked.
     */
    private int currentPostType = 1;

    private BaseCsjAdapter<DealerModel> adapter = new BaseCsjAdapter<DealerModel>(){
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is the dealer row; other types fall through to the base adapter.
            switch (viewType){
                case 0:
                    return new BaseRecyclerViewHolder(R.layout.car_series_dealer_item, parent) {
                        private TextView mName;
                        private TextView mAddress;
                        private TextView mReducePrice;
                        private View askPrice;

                        @Override
                        public void onBindData(int position) {
                            DealerModel item = (DealerModel) getItem(position);
                            mName.setText(item.dealername);
                            mAddress.setText(item.dealeraddress);
                            mReducePrice.setText("报价"+item.mprice+"万");

                            // The series model rides on the button's tag, so the shared click
                            // listener can tell which series the price request is for.
                            askPrice.setTag(carModel);
                            askPrice.setOnClickListener(askPriceClickListener);
                        }
                    };
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_series_dealer);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        tab2List.clear();
        tab2List.add((TextView) findViewById(R.id.car_series_tab21));
        tab2List.add((TextView) findViewById(R.id.car_series_tab22));
        carModel = (CarModel) getActivity().getIntent().getSerializableExtra("item");


        mRecyclerView.setAdapter(this.adapter);

        // With permission already granted, the list loads here in mode 1; otherwise the request is
        // left to onResume.
        if(JoPermission.isGranted(getActivity(), "location")) {
            loadData(1);
        }

        // When hosted by CarTypeActivity, the map button is hidden.
        if(getContext() instanceof CarTypeActivity){
            findViewById(R.id.car_dealer_location).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This starts the client built by an earlier loadData. The client built by the loadData
        // below replaces it and keeps locating.
        if(mLocationClient!= null){
            mLocationClient.startLocation();
        }
        if(JoPermission.isGranted(getActivity(), "location")) {
            loadData(currentPostType);
        }else{
            // Only the first resume without permission shows the dialog; later ones just raise the
            // counter, so the user is not asked every time. The dialog's callback loads mode 1.
            if(permissionIndex == 0){
                new JoPermission(this.getActivity()).showPrivacyDialog("location").request(new JoCallback() {



                    @Override
                    public void call(Object... args) {
                        loadData(1);
                    }
                });
            }
            permissionIndex++;
        }
    }

    private void loadData(int postType) {
        currentPostType = postType;
        try {
            // The location SDK needs these privacy flags set before a client is built, and the
            // client constructor declares Exception. Any failure here is only logged, so the
            // dealer request below still goes out.
            AMapLocationClient.updatePrivacyAgree(getActivity().getApplicationContext(), true);
            AMapLocationClient.updatePrivacyShow(getActivity().getApplicationContext(), true, true);

            requestLocationLatLng();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppHttp2.dealerList(new JoHttpCallback2<DealerModel>() {
            @Override
            public void onSuccess(ApiResponse2<DealerModel> resp) {
                List<DealerModel> data = resp.result.rows;
                adapter.setData(data);

                HandlerMgr.sendMessage(20221, resp.result.isred);
            }
        }, postType, "北京", carModel);
    }

    private void resetTabView(TextView tab2View) {
        for (TextView tv : tab2List) {
            if(tv == tab2View){
                // The tapped tab turns blue and the other tab grey.
                tv.setTextColor(Color.parseColor("#3F76F3"));
            }else{
                tv.setTextColor(Color.parseColor("#77777A"));
            }
        }
    }

    @OnClick
    public void car_series_tab21(TextView view) {
        resetTabView(view);
        loadData( 1);
    }

    @OnClick
    public void car_series_tab22(TextView view) {
        resetTabView(view);
        loadData( 2);
    }

    @OnClick
    public void car_dealer_location(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", carModel);
        // The current list goes to the map screen. It is cast to Serializable, so the adapter's
        // list type must support that.
        bundle.putSerializable("list", (Serializable)adapter.getData());
        startActivity(DealerListMapActivity.class, bundle);
    }


    private AMapLocationClientOption mLocationOption;

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means a fix was obtained; only the city name is shown, and the
                // coordinates are only logged.
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    int locationType = amapLocation.getLocationType();
                    double currentLat = amapLocation.getLatitude();
                    double currentLon = amapLocation.getLongitude();
                    mLocation.setText(amapLocation.getCity());

                    Log.i("currentLocation", "currentLat : " + currentLat + " currentLon : " + currentLon);
                    float accuracy = amapLocation.getAccuracy();
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };


    /**
     * This builds and configures the client, replacing any earlier one. Locating continues if the
     * earlier client was running; otherwise it begins when startLocation is called in onStart or onResume.
     */
    private void requestLocationLatLng() throws Exception {
            boolean wasStarted = false;
            if(mLocationClient != null){
                // Whether the old client was running is read before it is stopped, so the new one
                // can resume the same state.
                wasStarted = mLocationClient.isStarted();
                mLocationClient.stopLocation();
                // The old client is destroyed before the field is replaced, so it does not keep
                // locating on its own.
                mLocationClient.onDestroy();
                mLocationClient = null;
            }
            mLocationClient = new AMapLocationClient(this.getContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // In continuous mode a new fix is requested every 3500 ms.
            mLocationOption.setInterval(3500);

            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            if(wasStarted){
                mLocationClient.startLocation();
            }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A client exists here only after some loadData call has built one.
        if(mLocationClient!= null){
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mLocationClient!= null){
            // Locating stops while the fragment is paused; onStart or onResume restarts it.
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLocationClient!= null){
            mLocationClient.onDestroy();
        }
    }
}
