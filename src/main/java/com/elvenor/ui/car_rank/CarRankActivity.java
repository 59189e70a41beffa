/*
 * Shows a sales ranking list that can be narrowed by four tab conditions, one of which is a date.
 * It first requests the available dates and turns each row into a condition model. It then builds
 * the views, preselects the first date, and requests the ranking with the selected-condition map,
 * binding the rows to CarRankAdapter. Tab clicks go through resetTabView, which flips each tab's
 * arrow and its "up"/"down" tag and opens or closes the popup. Picking a condition in the popup
 * resets the tabs, dismisses the popup and reloads the list. The condition adapter and the list
 * adapter exist only once the date response has arrived.
 */
package com.elvenor.ui.car_rank;

import android.os.Bundle;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarConditionModel;
import com.elvenor.model.CarModel;
import com.elvenor.model.CarRankDateModel;
import com.elvenor.ui.base.BaseWithConditionActivity;
import com.elvenor.ui.car.CarConditionAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jo.android.findview.OnClick;
import jo.android.util.JoCallback;
import jo.android.view.JoRecyclerView;

public class CarRankActivity extends BaseWithConditionActivity {

    private JoRecyclerView mRecyclerView;

    private TextView mRankYear;

    private CarRankAdapter carRankAdapter;

    /**
     * Filled once from the date response; initView preselects its first entry and showPopup copies
     * it for the date tab.
     */
    private List<CarConditionModel> dateConditionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.car_rank, false);
        setAppTitle("\u9500\u91cf\u6392\u884c\u699c");
        mRefreshLayout.setEnableLoadMore(false);
        // Content stays hidden behind a loading dialog until loadData succeeds, which makes it
        // visible and dismisses the dialog.
        setContentViewVisible(false);
        showLoadingDialog();

        AppHttp2.carRankDate(new JoHttpCallback2<CarRankDateModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarRankDateModel> resp) {
                // Each date row becomes a condition that carries the same type key initView uses
                // for the date entry of selectedMap, with the month text as the shown label and
                // the month value as the request value.
                dateConditionList = new ArrayList<>();

                for (CarRankDateModel item : resp.result.rows) {
                    CarConditionModel conditionModel = new CarConditionModel();
                    conditionModel.type = "\u65e5\u671f";
                    conditionModel.label = item.MonthText;
                    conditionModel.value = item.MonthVal;
                    dateConditionList.add(conditionModel);
                }

                // Order matters: initView needs dateConditionList filled, and loadData reads
                // conditionAdapter.selectedMap, which only exists after initView creates the
                // adapter.
                initView();
                loadData();
            }
        });

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    private void loadData() {
        AppHttp2.carRankList(new JoHttpCallback2<CarModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarModel> resp) {
                setContentViewVisible(true);
                dismissLoadingDialog();
                // Each successful load hands the returned rows to the adapter through setData.
                carRankAdapter.setData(resp.result.rows);
            }
        }, conditionAdapter.selectedMap);
    }

    private void initView() {
        // Runs when a condition is chosen: resetTabView(null) clears every tab's arrow and tag,
        // then the popup closes and the list is fetched again with the updated map.
        conditionAdapter = new CarConditionAdapter(new JoCallback() {
            @Override
            public void call(Object... args) {
                resetTabView(null);
                mPopupWindow.dismiss();
                loadData();
            }
        });

        // Needs at least one date row, because get(0) throws IndexOutOfBoundsException on an empty
        // list.
        CarConditionModel conditionModel = dateConditionList.get(0);
        mRankYear.setText(conditionModel.label);

        // The date key starts with the first month selected; the other three keys are present but
        // null until a condition is picked for them.
        conditionAdapter.selectedMap.put("\u65e5\u671f", conditionModel);
        conditionAdapter.selectedMap.put("\u4ef7\u683c", null);
        conditionAdapter.selectedMap.put("\u7ea7\u522b", null);
        conditionAdapter.selectedMap.put("\u65b0\u80fd\u6e90", null);

        // resetTabView walks this list, so every tab that should toggle its arrow must be added
        // here.
        tabViewList.add((TextView) findViewById(R.id.car_rank_year));
        tabViewList.add((TextView) findViewById(R.id.car_rank_price));
        tabViewList.add((TextView) findViewById(R.id.car_rank_level));
        tabViewList.add((TextView) findViewById(R.id.car_rank_energy));

        onRefreshOnLoadMore(null, true, false);

        carRankAdapter = new CarRankAdapter();
        mRecyclerView.setAdapter(carRankAdapter);
    }

    @Override
    protected void showPopup(TextView view) {
        // The date tab's text is set to a month label; when the clicked tab's text contains this
        // character, its popup gets a fresh copy of the date options, and otherwise
        // conditionDataList is left as it stands for the base call.
        if (view.getText().toString().contains("\u5e74")) {
            conditionDataList = new ArrayList<>(dateConditionList);
        }

        super.showPopup(view);
    }

    @Override
    protected void resetTabView(TextView currentView) {
        // Every arrow is set to point down, and every other tab loses its tag, so a tab clicked
        // right after another tab always opens on its first click.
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
        // Date-tab text is mapped to the same key the date entry uses in selectedMap.
        if (selectedType.contains("\u5e74")) {
            selectedType = "\u65e5\u671f";
        }

        System.out.println(selectedType);
        System.out.println(currentView.getTag());

        // The tag drives a toggle: a first click moves it from null to "up" and opens the popup, a
        // second click on the same tab sets "down" and dismisses it, and a third click opens it
        // again.
        if (currentView.getTag() == null || "down".equals(currentView.getTag())) {
            currentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_arrow_up2, 0);
            currentView.setTag("up");
            showPopup(currentView);
        } else {
            currentView.setTag("down");
            mPopupWindow.dismiss();
        }
    }

    @OnClick
    public void car_rank_year(TextView view) {
        resetTabView(view);
    }

    @OnClick
    public void car_rank_price(TextView view) {
        resetTabView(view);
    }

    @OnClick
    public void car_rank_level(TextView view) {
        resetTabView(view);
    }

    @OnClick
    public void car_rank_energy(TextView view) {
        resetTabView(view);
    }

    /**
     * The body is empty and both refresh and load-more are disabled in onCreate, so the list
     * reloads only through loadData.
     */
    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
    }
}
