/*
 * Shows a new-energy car ranking filtered by energy type, price and level. The title from the
 * intent both labels the screen and chooses the ranking type sent to the server. Three tabs toggle
 * the base class's condition popup. Picking a condition resets the tabs, closes the popup and
 * reloads the list with the updated conditionAdapter.selectedMap.
 */
package com.elvenor.ui.car_new_energy;

import android.os.Bundle;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.elvenor.ui.base.BaseWithConditionActivity;
import com.elvenor.ui.car.CarConditionAdapter;
import com.elvenor.ui.car_rank.CarRankAdapter;

import jo.android.findview.OnClick;
import jo.android.util.JoCallback;
import jo.android.view.JoRecyclerView;

public class NewEnergyRankActivity extends BaseWithConditionActivity {

    private JoRecyclerView mRecyclerView;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_energy_rank, false);
        // The title must be present, because loadData calls contains on it.
        title = getIntent().getStringExtra("title");
        setAppTitle(title);

        conditionAdapter = new CarConditionAdapter(new JoCallback() {
            @Override
            public void call(Object... objects) {
                resetTabView(null);
                mPopupWindow.dismiss();
                loadData();
            }
        });
        // The three filter keys start present but with null values, so the first request carries
        // no chosen condition.
        conditionAdapter.selectedMap.put("新能源", null);
        conditionAdapter.selectedMap.put("级别", null);
        conditionAdapter.selectedMap.put("价格", null);
        // tabViewList comes from the base class. It is cleared and refilled with this screen's
        // three tabs so resetTabView walks exactly these.
        tabViewList.clear();
        tabViewList.add((TextView) findViewById(R.id.car_rank_energy));
        tabViewList.add((TextView) findViewById(R.id.car_rank_price));
        tabViewList.add((TextView) findViewById(R.id.car_rank_level));
        carRankAdapter = new CarRankAdapter();
        mRecyclerView.setAdapter(carRankAdapter);
        loadData();
    }

    private void loadData() {
        // Any title containing "电池" gives type 2, and every other title gives type 1. For example,
        // "电池容量榜" maps to 2 and "纯电续航榜" maps to 1.
        int type = title.contains("电池") ? 2 : 1;
        AppHttp2.carNewEnergyRank(new JoHttpCallback2<CarModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarModel> resp) {
                carRankAdapter.setData(resp.result.rows);
                // The empty layout is attached after each reply's rows are set.
                carRankAdapter.setEmptyView(R.layout.app_recycler_view_empty);
            }
        }, conditionAdapter.selectedMap, type);
    }

    private CarRankAdapter carRankAdapter;

    @OnClick
    public void car_rank_energy(TextView textView) {
        resetTabView(textView);
    }

    @OnClick
    public void car_rank_price(TextView textView) {
        resetTabView(textView);
    }

    @OnClick
    public void car_rank_level(TextView textView) {
        resetTabView(textView);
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

}
