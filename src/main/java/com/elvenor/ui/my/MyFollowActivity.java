/*
 * Lists the user's followed cars under tabs, one page at a time. Each load flattens date-grouped
 * rows into one list, tags every car with its date in group, and hands the list to CarAdapter with
 * the page number the server returned. Tab changes and pull-to-refresh request page 1, and
 * load-more requests the page after the last one received.
 */
package com.elvenor.ui.my;

import android.os.Bundle;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarFollowModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car.CarAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jo.android.view.JoRecyclerView;
import jo.android.view.JoTabLayout;
import jo.android.view.JoTabSelectedListener;

public class MyFollowActivity extends BaseCsjActivity {

    private JoRecyclerView mRecyclerView;
    private JoTabLayout mTabLayout;

    private CarAdapter carAdapter;

    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_follow);
        setAppTitle("我的关注");
        carAdapter = new CarAdapter(20230116);
        mRecyclerView.setAdapter(carAdapter);
        carAdapter.setEmptyView(R.layout.app_recycler_view_empty);
        mTabLayout.addOnTabSelectedListener(new JoTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // Tab positions start at 0 while the request type starts at 1, so the first tab
                // sends type 1, the same value the initial load below uses.
                loadData(1, mTabLayout.getSelectedTabPosition() + 1);
            }
        });
        loadData(1, 1);
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);
        if (isRefresh) {
            loadData(1, mTabLayout.getSelectedTabPosition() + 1);
        }
        if (isLoadMore) {
            // pageNum advances only when a response arrives, so load-more after page 2 has loaded
            // requests page 3.
            loadData(pageNum + 1, mTabLayout.getSelectedTabPosition() + 1);
        }
    }

    private void loadData(int page, int type) {
        AppHttp2.FavouriteCarList(new JoHttpCallback2<CarFollowModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarFollowModel> resp) {
                List<CarModel> dataList = new ArrayList<>();
                for (CarFollowModel date : resp.result.rows) {
                    for (CarModel m : date.seriesList) {
                        m.group = date.date;
                        dataList.add(m);
                    }
                }
                // The server's page number is kept for the next load-more and passed to the
                // adapter with the rows.
                pageNum = resp.result.page;
                carAdapter.setData(dataList, pageNum);
                finishRefreshLoadMore(resp);
            }
        }, page, type);
    }
}
