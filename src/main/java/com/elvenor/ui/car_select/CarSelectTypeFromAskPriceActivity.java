/*
 * Lets the user pick a car model from groups passed in as "items", one group per year. initView
 * builds one year tab per group. Tapping a tab highlights it and shows that group's models through
 * a CarTypeAdapter. Tapping a model returns it as "item" in the result and closes the screen.
 */
package com.elvenor.ui.car_select;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.model.CarModel;
import com.elvenor.model.CarSeriesHomeModel;
import com.elvenor.ui.car_type.CarTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.view.JoRecyclerView;

public class CarSelectTypeFromAskPriceActivity extends BaseCsjActivity {

    private JoRecyclerView mRecyclerView;
    private LinearLayout mYearLayout;

    private List<TextView> tab2List = new ArrayList<>();
    private CarTypeAdapter carTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_select_type_from_ask_price);
        setAppTitle("选择车型");
        List<CarSeriesHomeModel.CarInnerModel> data = (ArrayList<CarSeriesHomeModel.CarInnerModel>) getIntent().getSerializableExtra("items");

        // initView creates carTypeAdapter, so the click listener can only be attached after it.
        initView(data);

        carTypeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object dataItem) {
                CarModel carModel = (CarModel) dataItem;

                Intent intent = new Intent();
                intent.putExtra("item", carModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    private void initView(List<CarSeriesHomeModel.CarInnerModel> data) {
        this.carTypeAdapter = new CarTypeAdapter();
        // 年
        for (CarSeriesHomeModel.CarInnerModel item : data) {
            TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.car_series_type_year_item, mYearLayout, false);
            view.setText(item.year);
            tab2List.add(view);
            mYearLayout.addView(view);
        }
        for (TextView view : tab2List) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetTabView((TextView) v);
                    // The tab's child index doubles as the group index, which holds while
                    // mYearLayout contains only these tabs, added in data order.
                    int index = mYearLayout.indexOfChild(v);
                    CarSeriesHomeModel.CarInnerModel item = data.get(index);
                    updateTabContent(item);
                }
            });
        }
        // Selecting the first tab fills the list at start; an empty or missing "items" list has no
        // first tab and fails here.
        tab2List.get(0).performClick();
    }

    // 重置Tab外观
    private void resetTabView(TextView tabView) {
        // The tapped tab gets #3F76F3 and every other tab #77777A, so exactly one tab looks
        // selected.
        for (TextView view : tab2List) {
            if (view == tabView) {
                view.setTextColor(Color.parseColor("#3F76F3"));
            } else {
                view.setTextColor(Color.parseColor("#77777A"));
            }
        }
    }

    private void updateTabContent(CarSeriesHomeModel.CarInnerModel item) {
        List<CarSeriesHomeModel.CarInnerModel> data2 = new ArrayList<>();
        data2.add(item);
        // Wrapping the single group makes carSeries2Type convert only the tapped year; null is
        // passed where CarSelectTypeActivity passes its series model.
        List<CarModel> list = AppData.carSeries2Type(data2, null);
        mRecyclerView.setAdapter(carTypeAdapter);
        carTypeAdapter.setData(list);
    }

}
