/*
 * Shows a paged list of news for the car series opened in the host activity. The series id comes
 * from the CarModel in the activity's "item" extra, and each request sends it with a page number.
 * The page in the response becomes pageNum; refresh asks for page 1 and load-more asks for pageNum
 * + 1.
 */
package com.elvenor.ui.car_series;

import android.os.Bundle;
import android.view.View;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.news.NewsAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import jo.android.view.JoRecyclerView;

public class CarSeriesNewsFragment extends BaseCsjFragment
{
    private JoRecyclerView mRecyclerView;
    private String seriesId;
    private NewsAdapter newsAdapter;
    private int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_series_news);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        newsAdapter = new NewsAdapter();
        mRecyclerView.setAdapter(newsAdapter);

        // The host activity's intent must carry a CarModel under "item". Its SeriesId is read once
        // here and reused by every later page request.
        seriesId = ((CarModel) getActivity().getIntent().getSerializableExtra("item")).SeriesId;
        loadData(pageNum);
        getCsjActivity().setVideoRecyclerViewOnScrollListener(mRecyclerView);
    }

    private void loadData(int page)
    {
        AppHttp2.carSeriesNews(new JoHttpCallback2<NewsModel>()
        {
            @Override
            public void onSuccess(ApiResponse2<NewsModel> resp)
            {
                // pageNum follows the page the server reports, not the one requested, and changes
                // only on success, so a failed load-more asks for the same page again next time.
                pageNum = resp.result.page;
                newsAdapter.setData(resp.result.rows, pageNum);
                newsAdapter.setEmptyView(R.layout.app_recycler_view_empty);
                pageNum = resp.result.page;
                finishRefreshLoadMore(resp);
            }
        }, seriesId, page);
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore)
    {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);
        // The two flags are checked independently, so a call with both set sends both a first-page
        // request and a next-page request.
        if (isRefresh)
        {
            loadData(1);
        }
        if (isLoadMore)
        {
            loadData(pageNum + 1);
        }
    }
}
