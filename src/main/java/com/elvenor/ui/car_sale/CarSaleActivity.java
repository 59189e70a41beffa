/*
 * Shows a paged list of promotion cars filtered by four conditions held in
 * conditionAdapter.selectedMap. The first condition is a brand picked in CarSelectBrandActivity
 * and returned through onActivityResult, while the other three tabs use the popup toggle in
 * resetTabView. Refresh requests page 1 and load-more requests the page after the last one
 * returned. Every filter change reloads from page 1.
 */
package com.elvenor.ui.car_sale;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarConditionModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.base.BaseWithConditionActivity;
import com.elvenor.ui.car.CarAdapter;
import com.elvenor.ui.car.CarConditionAdapter;
import com.elvenor.ui.car_select.CarSelectBrandActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import jo.android.findview.OnClick;
import jo.android.util.JoCallback;
import jo.android.view.JoRecyclerView;

public class CarSaleActivity extends BaseWithConditionActivity {

    private JoRecyclerView mRecyclerView;

    private CarAdapter carSaleAdapter;
    /**
     * Holds the last page the server reported, so load-more asks for pageNum + 1.
     */
    private int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_sale, false);
        setAppTitle("\u4fc3\u9500\u4f18\u60e0");

        initView();
        loadData(1);
    }

    private void loadData(int page) {
        AppHttp2.carSaleList(new JoHttpCallback2<CarModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarModel> resp) {
                // The page number is taken from the response rather than from the argument, so
                // later load-more requests follow what the server says it returned.
                pageNum = resp.result.page;
                carSaleAdapter.setData(resp.result.rows, pageNum);
                finishRefreshLoadMore(resp);
            }
        }, page, conditionAdapter.selectedMap);
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        // Refresh requests page 1 and load-more requests the next page; for example, after page 2
        // has loaded, load-more requests page 3.
        if (isRefresh) {
            loadData(1);
        }

        if (isLoadMore) {
            loadData(pageNum + 1);
        }
    }

    private void initView() {
        // Choosing a condition resets all tabs, closes the popup and reloads from page 1.
        conditionAdapter = new CarConditionAdapter(new JoCallback() {
            @Override
            public void call(Object... args) {
                resetTabView(null);
                mPopupWindow.dismiss();
                onRefreshOnLoadMore(null, true, false);
            }
        });

        // All four keys start null; the first one is filled only by onActivityResult.
        conditionAdapter.selectedMap.put("\u54c1\u724c", null);
        conditionAdapter.selectedMap.put("\u4ef7\u683c", null);
        conditionAdapter.selectedMap.put("\u7ea7\u522b", null);
        conditionAdapter.selectedMap.put("\u65b0\u80fd\u6e90", null);

        tabViewList.add((TextView) findViewById(R.id.car_sale_tab1));
        tabViewList.add((TextView) findViewById(R.id.car_sale_tab2));
        tabViewList.add((TextView) findViewById(R.id.car_sale_tab3));
        tabViewList.add((TextView) findViewById(R.id.car_sale_tab4));

        // The adapter is given view type 20230208, and the empty layout shows when there are no
        // rows.
        carSaleAdapter = new CarAdapter(20230208);
        mRecyclerView.setAdapter(carSaleAdapter);

        carSaleAdapter.setEmptyView(R.layout.app_recycler_view_empty);
    }

    @Override
    protected void resetTabView(TextView currentView) {
        // Same toggle as the ranking screen: a null or "down" tag opens the popup and sets "up",
        // while "up" sets "down" and closes it.
        for (TextView view : tabViewList) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_down2, 0);
            if (view != currentView) {
                view.setTag(null);
            }
        }

        if (currentView == null) {
            return;
        }

        selectedType = currentView.getText().toString();
        if (selectedType.contains("\u5e74")) {
            selectedType = "\u65e5\u671f";
        }

        if (currentView.getTag() == null || "down".equals(currentView.getTag())) {
            currentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_up2, 0);
            currentView.setTag("up");
            showPopup(currentView);
        } else {
            currentView.setTag("down");
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with RESULT_OK is handled, so a cancelled brand pick keeps the current
        // filter; data must be non-null in that case.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String car_brand_id = data.getStringExtra("car_brand_id");
            // The brand condition is built from the brand key, an empty string and the returned
            // id, then the list reloads from page 1.
            conditionAdapter.selectedMap.put("\u54c1\u724c", new CarConditionModel("\u54c1\u724c", "", car_brand_id));
            onRefreshOnLoadMore(null, true, false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    public void car_sale_tab1(TextView view) {
        // This tab uses no popup: resetTabView(null) clears every arrow and tag, then the brand
        // screen opens with request code 100 to match onActivityResult, and "from" carries this
        // class's simple name.
        resetTabView(null);

        Bundle b = new Bundle();
        b.putString("from", CarSaleActivity.class.getSimpleName());
        startActivityForResult(CarSelectBrandActivity.class, 100, b);
    }

    @OnClick
    public void car_sale_tab2(TextView view) {
        resetTabView(view);
    }

    @OnClick
    public void car_sale_tab3(TextView view) {
        resetTabView(view);
    }

    @OnClick
    public void car_sale_tab4(TextView view) {
        resetTabView(view);
    }
}
