/*
 * Final step of the selection. It loads the models of the series passed as "item" and turns them
 * into CarModel rows with AppData.carSeries2Type. Tapping a row closes the brand, series and type
 * screens through HandlerMgr finish messages and adds the chosen model to CarCompareActivity.
 */
package com.elvenor.ui.car_select;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.elvenor.model.CarSeriesHomeModel;
import com.elvenor.ui.car_compare.CarCompareActivity;

import droid.frame.activity.HandlerMgr;

import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.findview.OnClick;

public class CarSelectTypeActivity extends BaseCsjActivity {

    private RecyclerView mRecyclerView;
    private CarSelectTypeAdapter adapter = new CarSelectTypeAdapter();
    private CarModel carModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_select_type);
        setAppTitle("选车型");

        // Kept in a field because the network callback passes it to carSeries2Type; it must be set
        // before loadData runs.
        carModel = (CarModel) getIntent().getSerializableExtra("item");

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object dataItem) {
                // Finish messages go to all three selection screens, so the whole selection stack
                // closes on one tap before the model is added for comparison.
                HandlerMgr.sendFinishMessage(CarSelectTypeActivity.class, true);
                HandlerMgr.sendFinishMessage(CarSelectSeriesActivity.class, true);
                HandlerMgr.sendFinishMessage(CarSelectBrandActivity.class, true);
                CarModel dataItem1 = (CarModel) dataItem;
                CarCompareActivity.add(dataItem1);
            }
        });

        mRecyclerView.setAdapter(adapter);
        loadData(carModel.SeriesId);
    }

    private void loadData(String seriesId) {
        showLoadingDialog();
        AppHttp2.carSeriesHome(new JoHttpCallback2<CarSeriesHomeModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarSeriesHomeModel> resp) {
                dismissLoadingDialog();
                List<CarModel> list = AppData.carSeries2Type(resp.result.data.ModelList, carModel);
                adapter.setData(list);
            }
        }, seriesId);
    }

    @OnClick
    public void close() {
        finish();
    }

}
