/*
 * Shows the user's saved news in a paged list filtered by tab. Selecting a tab or refreshing loads
 * page 1 of the type equal to the tab position plus one, and loading more asks for the page after
 * the last one the server reported. Each response's date groups are flattened into one list, with
 * every item tagged by its group's date, and passed with the page number to the adapter.
 */
package com.elvenor.ui.my;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.NewsCollectModel;
import com.elvenor.model.NewsModel;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jo.android.view.JoTabLayout;
import jo.android.view.JoTabSelectedListener;

public class MyCollectActivity extends BaseCsjActivity {

    private RecyclerView mRecyclerView;
    private JoTabLayout mTabLayout;
    private MyNewsCollectAdapter newsAdapter;
    private int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collect2);
        setAppTitle("我的收藏");

        newsAdapter = new MyNewsCollectAdapter();
        mRecyclerView.setAdapter(newsAdapter);
        newsAdapter.setEmptyView(R.layout.app_recycler_view_empty);
        mTabLayout.addOnTabSelectedListener(new JoTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // Tab positions are zero-based and types one-based: the first tab loads type 1,
                // the third type 3.
                loadData(mTabLayout.getSelectedTabPosition() + 1, 1);
            }
        });

        loadData(1, 1);
    }

    private void loadData(int type, int pageNum) {
        AppHttp2.newsCollectList(new JoHttpCallback2<NewsCollectModel>() {
            @Override
            public void onSuccess(ApiResponse2<NewsCollectModel> data) {
                List<NewsModel> values = new ArrayList<>();
                // Rows for two dates holding 3 and 2 items give a flat list of 5, the first three
                // carrying the first date in Group.
                for (NewsCollectModel ncm : data.result.rows) {
                    for (NewsModel nm : ncm.newsList) {
                        nm.Group = ncm.date;
                        values.add(nm);
                    }
                }

                // The field changes only on success, to the page the server reports, so a failed
                // load-more does not skip a page; the parameter shadows it, hence the qualified
                // name.
                MyCollectActivity.this.pageNum = data.result.page;
                newsAdapter.setData(values, MyCollectActivity.this.pageNum);

                finishRefreshLoadMore(values);
            }
        }, type, pageNum);
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);
        int type = mTabLayout.getSelectedTabPosition() + 1;
        // Both flags are checked separately: refresh resets to page 1, and load more asks for
        // pageNum plus one, such as 3 after page 2 arrived.
        if (isRefresh) {
            pageNum = 1;
            loadData(type, 1);
        }
        if (isLoadMore) {
            loadData(type, pageNum + 1);
        }
    }
}
