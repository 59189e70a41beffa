/*
 * Shows the results of a keyword search and lets the user search again in place. onCreate takes
 * the SearchResultModel and keyword passed in the intent and hands them to setData, which fills a
 * brand or series card, the promotion list and the news list. A new search updates the same
 * history preference as the entry screen and calls loadData(1), which rebuilds the screen through
 * setData. Load-more requests later pages and passes their rows to the news adapter, with pageNum
 * holding the last page loaded. Card taps open the series list, series tabs or price enquiry using
 * the models setData stored.
 */
package com.elvenor.ui.car_search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.CarModel;
import com.elvenor.model.NewsModel;
import com.elvenor.model.SearchResultModel;
import com.elvenor.ui.ad.AdAdapter;
import com.elvenor.ui.car.CarSeriesListActivity;
import com.elvenor.ui.car_series.CarSeriesActivity;
import com.elvenor.ui.news.NewsAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jo.android.data.JoSharedPreference;
import jo.android.findview.OnClick;
import jo.android.view.JoEditText;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoVideo;

public class CarSearchResultActivity extends BaseCsjActivity {

    /**
     * Last page loaded into the news list: load-more requests pageNum + 1, and a page-1 search
     * resets it to 1.
     */
    private int pageNum = 1;
    private JoEditText mSearchEditText;

    private NewsAdapter newsAdapter;

    private JoRecyclerView mRecyclerView1;
    private JoRecyclerView mRecyclerView2;

    private ViewGroup mBrandLayout;

    private ImageView mBrandLogo;
    private TextView mBrandName;
    private TextView mBrandDesc;
    private TextView mBrandSaleCount;

    private ViewGroup mSeriesLayout;

    private TextView mSeriesName;
    private TextView mSeriesDesc;

    private TextView mSeriesShowPrice;
    private ImageView mSeriesImage;

    /**
     * Series shown in the series card, used by ask_price and the search_tab handlers; it is
     * assigned only when the series branch of setData finds a series.
     */
    private CarModel carSeriesModel;

    private TextView mSeeAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.car_search_result);
        setAppTitle(null, true, "搜索", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doSearch();
            }
        });

        // Extras written by CarSearchActivity.doSearch; setData reads fields of searchResult, so
        // it needs a non-null "search" extra.
        SearchResultModel searchResult = (SearchResultModel) getIntent().getSerializableExtra("search");
        String keywords = getIntent().getStringExtra("keywords");
        mSearchEditText = findViewById(R.id.app_title_center_editText);


        setData(keywords, searchResult);

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });


        // Pull-to-refresh is turned off, so onRefreshOnLoadMore only has load-more to handle; the
        // news list also gets the base class's video scroll listener.
        mRefreshLayout.setEnableRefresh(false);
        super.setVideoRecyclerViewOnScrollListener(mRecyclerView2);
    }

    private void setData(String keywords, SearchResultModel searchResult) {
        mSearchEditText.setText(keywords);

        //品牌和车系
        CarModel brand = searchResult.Brand;
        findViewById(R.id.search_car_layout).setVisibility(View.VISIBLE);
        // The brand card wins when the result carries a named brand whose id is not "0"; otherwise
        // the first series, if any, fills the series card, and with no series the whole car block
        // is hidden.
        if (brand != null && brand.BrandName != null && (!"0".equals(brand.BrandId))) {
            //品牌信息
            mBrandLayout.setVisibility(View.VISIBLE);
            mSeriesLayout.setVisibility(View.GONE);

            loadImage(mBrandLogo, brand.BrandLogo, 0, 0);
            mBrandName.setText(brand.BrandName);
            mBrandDesc.setText(brand.strBodyStructure);

            // Both count views carry the brand as their tag for car_brand_sale_count. With
            // SaleCount 8 the texts read 在售8款车系 and 查看全部车系(8).
            mBrandSaleCount.setTag(brand);
            mBrandSaleCount.setText("在售" + brand.SaleCount + "款车系");

            //查看全部车系
            mSeeAll.setTag(brand);
            mSeeAll.setText("查看全部车系(" + brand.SaleCount + ")");
            mSeeAll.setVisibility(View.VISIBLE);
        } else {
            //车系信息
            mBrandLayout.setVisibility(View.GONE);
            mSeriesLayout.setVisibility(View.VISIBLE);
            mSeeAll.setVisibility(View.GONE);

            if (!isEmpty(searchResult.SeriesList)) {
                // Only the first series in the result is shown.
                CarModel series = searchResult.SeriesList.get(0);
                carSeriesModel = series;

                mSeriesName.setText(series.SeriesName);
                mSeriesDesc.setText(carSeriesModel.strBodyStructure);
                mSeriesShowPrice.setText(carSeriesModel.getShowPrice());

                loadImage(mSeriesImage, carSeriesModel.SeriesImg);
            } else {
                findViewById(R.id.search_car_layout).setVisibility(View.GONE);
            }
        }

        //搜索推广
        AdAdapter adAdapter = new AdAdapter();
        // A fresh ad adapter is set on every setData call, so a repeated search drops old
        // promotions; the section title is made visible only when ad data has a search-result
        // slot.
        mRecyclerView1.setAdapter(adAdapter);

        AdResultModel ad = AppData.getAd();
        if (ad != null && ad.AdSearchResult != null) {
            adAdapter.setData(ad.AdSearchResult);
            findViewById(R.id.recycler_view1_title).setVisibility(View.VISIBLE);
        }

        //资讯列表
        newsAdapter = new NewsAdapter(keywords);
        // The news adapter is rebuilt with the keyword on each call and replaces the previous one,
        // so load-more after a new search feeds this instance.
        newsAdapter.setData(searchResult.NewsList);
        mRecyclerView2.setAdapter(newsAdapter);
        newsAdapter.setEmptyView(R.layout.app_recycler_view_empty);

        // With neither news nor series, the cards are hidden, even if a brand was found above.
        if (isEmpty(searchResult.NewsList) && isEmpty(searchResult.SeriesList)) {
            mBrandLayout.setVisibility(View.GONE);
            mSeriesLayout.setVisibility(View.GONE);
            mSeeAll.setVisibility(View.GONE);
        }
    }

    private void doSearch() {
        String keywords = mSearchEditText.getText().toString();
        // Same history update as the entry screen, but it is followed by a page-1 reload of this
        // screen instead of opening another one.
        if (keywords != null && !keywords.isEmpty()) {
            //更新历史记录
            List<String> list = JoSharedPreference.getList("search_history");
            if (list != null) {
                list.remove(keywords);
            } else {
                list = new ArrayList<>();
            }
            list.add(0, keywords);
            //用逗号将字符串连接起来
            String s = String.join(",", list);
            JoSharedPreference.put("search_history", s);

            loadData(1);
        }
    }

    private void loadData(int _page) {
        // The keyword is read once and captured by the callbacks, so setData labels results with
        // the text that was actually sent.
        String keywords = mSearchEditText.getText().toString();

        // Page 1 returns a full SearchResultModel and rebuilds the whole screen; later pages
        // return NewsModel rows only.
        if (_page == 1) {
            AppHttp2.search(new JoHttpCallback2<SearchResultModel>() {
                @Override
                public void onSuccess(ApiResponse2<SearchResultModel> resp) {
                    SearchResultModel data = resp.result.data;
                    pageNum = 1;
                    setData(keywords, data);
                }
            }, keywords, _page);
        } else {
            AppHttp2.search(new JoHttpCallback2<NewsModel>() {
                @Override
                public void onSuccess(ApiResponse2<NewsModel> resp) {
                    // pageNum follows the page the server reports, e.g. a response with page 3
                    // makes the next load-more ask for 4; finishRefreshLoadMore then ends the
                    // load-more state.
                    pageNum = resp.result.page;
                    newsAdapter.setData(resp.result.rows, pageNum);
                    finishRefreshLoadMore(resp);
                }
            }, keywords, _page);
        }
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);

        if (isLoadMore) {
            loadData(pageNum + 1);
        }
    }

    @OnClick
    public void car_see_all(View view) {
        // The see-all view carries the same brand tag, so it shares the sale-count handler.
        car_brand_sale_count(view);
    }

    @OnClick
    public void car_brand_sale_count(View view) {
        Bundle bundle = new Bundle();
        // The clicked view's tag is the brand CarModel stored by setData.
        bundle.putSerializable("item", (Serializable) view.getTag());
        startActivity(CarSeriesListActivity.class, bundle);
    }

    private void gotoCarSeries(int showTab) {
        Bundle bundle = new Bundle();
        // showTab is sent as "position" together with the stored series.
        bundle.putInt("position", showTab);
        bundle.putSerializable("item", carSeriesModel);
        startActivity(CarSeriesActivity.class, bundle);
    }

    @OnClick
    public void ask_price() {
        onclickAskPrice(carSeriesModel);
    }

    @OnClick
    public void search_tab1() {
        // The four tabs map to positions 0, 3, 2 and 1 in that order.
        gotoCarSeries(0);
    }

    @OnClick
    public void search_tab2() {
        gotoCarSeries(3);
    }

    @OnClick
    public void search_tab3() {
        gotoCarSeries(2);
    }

    @OnClick
    public void search_tab4() {
        gotoCarSeries(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses JoVideo playback when the screen leaves the foreground.
        JoVideo.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video player once the screen is destroyed.
        JoVideo.releaseAllVideos();
    }
}
