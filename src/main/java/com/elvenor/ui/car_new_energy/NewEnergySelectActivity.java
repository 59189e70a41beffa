/*
 * Lists new-energy cars that match the filters in conditionAdapter.selectedMap, whose brand,
 * range, price and energy values start from the extras NewEnergyFragment sends. Chosen filters
 * appear as removable chips in mFlowLayout. Each chip deletion, clear-all, popup pick or
 * brand-screen result updates the map, rebuilds the chips and reloads page 1. Paging shares the
 * pageNum field between loadData and onRefreshOnLoadMore, the same way the fragment does.
 */
package com.elvenor.ui.car_new_energy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarBrandResultModel;
import com.elvenor.model.CarConditionModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.base.BaseWithConditionActivity;
import com.elvenor.ui.car.CarAdapter;
import com.elvenor.ui.car.CarConditionAdapter;
import com.elvenor.ui.car_select.CarSelectBrandActivity;
import com.google.android.material.internal.FlowLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jo.android.findview.OnClick;
import jo.android.util.JoCallback;
import jo.android.view.JoRecyclerView;

public class NewEnergySelectActivity extends BaseWithConditionActivity {

    private JoRecyclerView mRecyclerView;
    private FlowLayout mFlowLayout;
    private TextView mClear;
    /**
     * These are this class's own five tabs, and resetTabView here iterates this list.
     */
    private List<TextView> tabViewList;
    private CarAdapter carAdapter;
    /**
     * Holds the label of the last tapped tab, except that any label containing "年" (year) is
     * stored as "日期" (date).
     */
    private String selectedType;
    /**
     * Holds the full brand result from the fragment's "更多" cell, forwarded to
     * CarSelectBrandActivity. It is null when the screen was opened by any other entry.
     */
    private CarBrandResultModel carBrandResultModel;
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_energy_select);
        setAppTitle("新能源车");
        tabViewList = new ArrayList<>();
        tabViewList.add((TextView) findViewById(R.id.new_energy_tab21));
        tabViewList.add((TextView) findViewById(R.id.new_energy_tab22));
        tabViewList.add((TextView) findViewById(R.id.new_energy_tab23));
        tabViewList.add((TextView) findViewById(R.id.new_energy_tab24));
        tabViewList.add((TextView) findViewById(R.id.new_energy_tab25));

        // Only the extras the caller put are non-null, so a single chip tap in the fragment starts
        // this screen with exactly one filter set.
        carBrandResultModel = (CarBrandResultModel) getIntent().getSerializableExtra("data");
        CarConditionModel brand = (CarConditionModel) getIntent().getSerializableExtra("brand");
        CarConditionModel price = (CarConditionModel) getIntent().getSerializableExtra("price");
        CarConditionModel endurance = (CarConditionModel) getIntent().getSerializableExtra("endurance");
        CarConditionModel energy = (CarConditionModel) getIntent().getSerializableExtra("energy");

        conditionAdapter = new CarConditionAdapter(new JoCallback() {
            @Override
            public void call(Object... objects) {
                resetTabView(null);
                mPopupWindow.dismiss();
                updateCondition();
                loadData(1);
            }
        });
        // Every caller leaves the level filter ("级别") empty, and the initial updateCondition shows
        // chips for whatever extras arrived.
        conditionAdapter.selectedMap.put("品牌", brand);// 选择条件
        conditionAdapter.selectedMap.put("续航", endurance);
        conditionAdapter.selectedMap.put("价格", price);
        conditionAdapter.selectedMap.put("级别", null);
        conditionAdapter.selectedMap.put("新能源", energy);
        updateCondition();

        carAdapter = new CarAdapter(2023_02_08);
        mRecyclerView.setAdapter(carAdapter);
        // The loading dialog is shown only for the first load, and each successful loadData
        // dismisses it.
        showLoadingDialog();
        loadData(1);
    }

    /**
     * The pageNum parameter shadows the field, so the field is changed only from the server's page
     * in the reply.
     */
    private void loadData(int pageNum) {
        AppHttp2.carNewEnergySelectList(new JoHttpCallback2<CarModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarModel> resp) {
                NewEnergySelectActivity.this.pageNum = resp.result.page;
                carAdapter.setData(resp.result.rows, NewEnergySelectActivity.this.pageNum);
                dismissLoadingDialog();
                finishRefreshLoadMore(resp);
            }
        }, conditionAdapter.selectedMap, pageNum);
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);
        if (isRefresh) {
            loadData(1);
        }
        if (isLoadMore) {
            loadData(pageNum + 1);
        }
    }

    /**
     * Rebuilds every chip from scratch. Each non-null condition whose label isn't "不限" (unlimited)
     * gets a chip whose delete button nulls that key, refreshes the popup adapter and reloads page
     * 1. The clear button is visible while at least one chip exists.
     */
    private void updateCondition() {
        mFlowLayout.removeAllViews();
        for (String key : conditionAdapter.selectedMap.keySet()) {
            CarConditionModel carConditionModel = conditionAdapter.selectedMap.get(key);
            if (carConditionModel != null) {
                // A "不限" condition stays in the map and is still sent with requests, but it gets
                // no chip.
                if (!"不限".equals(carConditionModel.label)) {
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.new_energy_select_condition_item, mFlowLayout, false);
                    TextView textView = linearLayout.findViewById(R.id.condition);
                    textView.setText(carConditionModel.label);
                    mFlowLayout.addView(linearLayout);
                    linearLayout.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener captures its own key, so each chip clears only the
                            // filter it was built for.
                            conditionAdapter.selectedMap.put(key, null);
                            conditionAdapter.notifyDataSetChanged();
                            updateCondition();
                            loadData(1);
                        }
                    });
                }
            }
            if (mFlowLayout.getChildCount() > 0) {
                mClear.setVisibility(View.VISIBLE);
            } else {
                mClear.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void resetTabView(TextView textView) {
        for (TextView view : tabViewList) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_down2, 0);
            if (view != textView) {
                view.setTag(null);
            }
        }
        if (textView != null) {
            // This is set before the toggle, so the label is recorded even when the tap closes the
            // popup.
            selectedType = textView.getText().toString();
            if (selectedType.contains("年")) {
                selectedType = "日期";
            }
            if (textView.getTag() == null || "down".equals(textView.getTag())) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_up2, 0);
                textView.setTag("up");
                showPopup(textView);
            } else {
                textView.setTag("down");
                mPopupWindow.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code new_energy_tab21 uses for CarSelectBrandActivity. Only a
        // RESULT_OK reply replaces the "品牌" filter.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            CarConditionModel carConditionModel = (CarConditionModel) data.getSerializableExtra("brand");
            conditionAdapter.selectedMap.put("品牌", carConditionModel);
            loadData(1);
            updateCondition();
        }
    }

    @OnClick
    public void new_energy_tab21(TextView textView) {
        // The brand tab opens a separate screen rather than the popup, so every tab is reset to
        // down first.
        resetTabView(null);
        Bundle bundle = new Bundle();
        bundle.putString("from", NewEnergySelectActivity.class.getSimpleName());
        bundle.putSerializable("data", carBrandResultModel);
        startActivityForResult(CarSelectBrandActivity.class, 100, bundle);
    }

    @OnClick
    public void new_energy_tab22(TextView textView) {
        resetTabView(textView);
    }

    @OnClick
    public void new_energy_tab23(TextView textView) {
        resetTabView(textView);
    }

    @OnClick
    public void new_energy_tab24(TextView textView) {
        resetTabView(textView);
    }

    @OnClick
    public void new_energy_tab25(TextView textView) {
        resetTabView(textView);
    }

    @OnClick
    public void condition_clear(TextView textView) {
        // Keys stay in the map with null values, which removes every chip while the map still
        // lists every filter key.
        for (String s : conditionAdapter.selectedMap.keySet()) {
            conditionAdapter.selectedMap.put(s, null);
        }
        updateCondition();
        loadData(1);
    }

}
