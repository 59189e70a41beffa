/*
 * Shows browsing history under tabs, and the tab position plus one is the label sent to the
 * server. Labels 1 and 2 load news rows into MyNewsCollectAdapter, and any higher label loads car
 * rows into CarAdapter. Each successful load sets the matching adapter on the list, so the one
 * view switches between them. The title's clear action deletes history for the selected label and
 * empties the matching adapter locally, and pageNum, set from each response, drives load-more.
 */
package com.elvenor.ui.my;

import android.os.Bundle;
import android.view.View;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarFollowModel;
import com.elvenor.model.CarModel;
import com.elvenor.model.HistoryItemModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.car.CarAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jo.android.view.JoRecyclerView;
import jo.android.view.JoTabLayout;
import jo.android.view.JoTabSelectedListener;
import jo.android.view.JoToast;

public class MyHistoryActivity extends BaseCsjActivity {

    private JoRecyclerView mRecyclerView;
    private JoTabLayout mTabLayout;

    private MyNewsCollectAdapter newsAdapter;
    private CarAdapter carAdapter;

    private int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_history);
        setAppTitle("浏览历史", true, "清除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int label = mTabLayout.getSelectedTabPosition() + 1;
                showLoadingDialog();
                AppHttp2.historyListClear(new JoHttpCallback2<String>() {
                    @Override
                    public void onSuccess(ApiResponse2<String> resp) {
                        dismissLoadingDialog();
                        JoToast.showShort("删除成功");
                        // Uses the same label test as loadData to choose the adapter to empty. No
                        // reload follows; the list is simply cleared.
                        if (label <= 2) {
                            newsAdapter.setData(new ArrayList<>());
                        }
                        else {
                            carAdapter.setData(new ArrayList<>());
                        }
                    }
                }, label);
            }
        });

        newsAdapter = new MyNewsCollectAdapter();
        carAdapter = new CarAdapter(20230116);

        newsAdapter.setEmptyView(R.layout.app_recycler_view_empty);
        carAdapter.setEmptyView(R.layout.app_recycler_view_empty);

        mTabLayout.addOnTabSelectedListener(new JoTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs always starts again from page 1 of the new label.
                int label = tab.getPosition() + 1;
                loadData(label, 1);
            }
        });
        // pageNum is still 1 here, so the first tab's first page loads.
        loadData(1, pageNum);
    }

    private void loadData(int label, int page) {
        if (label <= 2) {
            AppHttp2.historyList(new JoHttpCallback2<HistoryItemModel>() {
                @Override
                public void onSuccess(ApiResponse2<HistoryItemModel> resp) {
                    List<NewsModel> dataList = new ArrayList<>();
                    // Rows are grouped by date. Each news item is tagged with its date in Group
                    // before the groups are flattened into one list.
                    for (HistoryItemModel date : resp.result.rows) {
                        for (NewsModel m : date.newsList) {
                            m.Group = date.date;
                            dataList.add(m);
                        }
                    }
                    pageNum = resp.result.page;
                    newsAdapter.setData(dataList, pageNum);
                    mRecyclerView.setAdapter(newsAdapter);
                    finishRefreshLoadMore(dataList);
                }
            }, page, label);
        }
        else {
            AppHttp2.historyList(new JoHttpCallback2<CarFollowModel>() {
                @Override
                public void onSuccess(ApiResponse2<CarFollowModel> resp) {
                    List<CarModel> dataList = new ArrayList<>();
                    for (CarFollowModel date : resp.result.rows) {
                        for (CarModel m : date.seriesList) {
                            m.group = date.date;
                            dataList.add(m);
                        }
                    }
                    pageNum = resp.result.page;
                    // Unlike the news branch, the car adapter receives the requested page rather
                    // than the page in the response.
                    carAdapter.setData(dataList, page);
                    mRecyclerView.setAdapter(carAdapter);
                    finishRefreshLoadMore(dataList);
                }
            }, page, label);
        }
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);
        // Refresh reloads page 1, and load-more asks for the page after the last one received, for
        // whichever tab is selected.
        int page = isLoadMore ? pageNum + 1 : 1;
        loadData(mTabLayout.getSelectedTabPosition() + 1, page);
    }
}
