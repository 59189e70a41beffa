/*
 * Base fragment for the app's screens. It adds view lookup, title-bar setup, image and ad loading
 * through the hosting BaseCsjActivity, and refresh-layout bookkeeping after paged API responses.
 * The search hint text comes from keywords kept in a static list, so once a fetch returns rows,
 * every fragment instance reuses them without a new request. Lookups go through the fragment's
 * view, so the view-based helpers only work after that view exists.
 */
package com.elvenor.app.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.elvenor.R;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.app.title.AppTitle;
import com.elvenor.model.AdModel;
import com.elvenor.model.SearchKeywordModel;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseFragment;

public abstract class BaseCsjFragment extends BaseFragment {

    /**
     * App标题栏
     */
    protected AppTitle appTitle;

    /**
     * Static, so the cache outlives single fragments and is shared by all subclasses. It stays
     * empty, and is fetched again on each updateKeyword, for as long as the server returns no
     * rows.
     */
    private static List<SearchKeywordModel> keywordModels = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * @param viewId 控件ID
     * @param <T>    view
     * @return 返回 view
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findViewById(int viewId) {
        // Searches only within this fragment's own view, with an unchecked cast to the caller's
        // expected type.
        return (T) getView().findViewById(viewId);
    }

    /**
     * @param view       标题栏 view
     * @param title      标题
     * @param isGoBackMy 是否可以回退
     */
    public void setAppTitle(View view, String title, boolean isGoBackMy) {
        // Each call builds a new AppTitle over the given view and stores it in appTitle.
        appTitle = new AppTitle(getActivity(), view);
        appTitle.setTitle(isGoBackMy, title);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    public BaseCsjActivity getCsjActivity() {
        return (BaseCsjActivity) getContext();
    }

    public void finishRefreshLoadMore(ApiResponse2 resp) {
        // Integer.MAX_VALUE as maxPage means no page cap, so only reaching total or an empty page
        // ends loading.
        finishRefreshLoadMore(resp, Integer.MAX_VALUE);
    }

    /**
     * Load more stops when page equals total, e.g. page 3 of 3. An empty first page (page 0)
     * disables load more without setting no-more-data. An empty later page sets no-more-data. When
     * rows are non-empty, reaching maxPage also stops: with maxPage 5, page 5 stops even if total
     * is 10.
     */
    public void finishRefreshLoadMore(ApiResponse2 resp, int maxPage) {
        // Without a refresh layout nothing is updated.
        if (smartRefreshLayout != null) {
            int rowCount = resp.result.rows == null ? 0 : resp.result.rows.size();
            int page = resp.result.page;
            // This first pass settles no-more-data for the page-0 empty case, which below only
            // disables loading; e.g. page 0, total 3, no rows leaves no-more-data false.
            if (page == resp.result.total) {
                smartRefreshLayout.setNoMoreData(true);
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setNoMoreData(false);
                smartRefreshLayout.setEnableLoadMore(true);
            }

            if (page == 0 && rowCount <= 0) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else if (rowCount <= 0) {
                smartRefreshLayout.setNoMoreData(true);
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
                smartRefreshLayout.finishLoadMore();
                if (page >= maxPage || page == resp.result.total) {
                    smartRefreshLayout.setEnableLoadMore(false);
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                    smartRefreshLayout.setNoMoreData(false);
                }
            }
            // Both indicators are stopped whichever gesture started the request, so the same
            // method serves refresh and load-more callbacks.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Requires an ImageView with id ad_image_view in this fragment's layout.
     */
    public void loadAd(AdModel adModel) {
        ((BaseCsjActivity) getContext()).loadAd(adModel, (ImageView) findViewById(R.id.ad_image_view));
    }

    protected void updateKeyword() {
        // A null or empty cache triggers a request; otherwise the cached keywords are shown at
        // once.
        if (keywordModels == null || keywordModels.isEmpty()) {
            AppHttp2.searchKeywords(new JoHttpCallback2<SearchKeywordModel>() {
                @Override
                public void onSuccess(ApiResponse2<SearchKeywordModel> resp) {
                    keywordModels = resp.result.rows == null ? new ArrayList<SearchKeywordModel>() : resp.result.rows;
                    // The response can arrive after the view is gone, so the cache is still stored
                    // but the text is only set while a view exists.
                    if (getView() != null) {
                        updateKeywordText();
                    }
                }
            });
        } else {
            updateKeywordText();
        }
    }

    private void updateKeywordText() {
        // Joins keywords with " | ", e.g. A, B and C give "A | B | C"; an empty cache sets empty
        // text.
        StringBuilder keywords = new StringBuilder();
        for (SearchKeywordModel model : keywordModels) {
            if (keywords.length() > 0) {
                keywords.append(" | ");
            }
            keywords.append(model.KeyWord);
        }
        TextView searchKeywords = findViewById(R.id.home_title_search);
        searchKeywords.setText(keywords);
    }

    /**
     * @param imageView 图片控件
     * @param url       图片地址
     */
    @Deprecated
    public void loadImage(ImageView imageView, String url) {
        ((BaseCsjActivity) getContext()).loadImage(imageView, url, 0, 0);
    }

    /**
     * @param imageView  图片控件
     * @param url        图片地址
     * @param defaultPic 默认图
     */
    public void loadImage(ImageView imageView, String url, int defaultPic) {
        ((BaseCsjActivity) getContext()).loadImage(imageView, url, defaultPic, 0);
    }

    /**
     * @param imageView       图片控件
     * @param url             图片地址
     * @param requestListener 加载监听器
     */
    public void loadImage(ImageView imageView, String url, RequestListener<Drawable> requestListener) {
        ((BaseCsjActivity) getContext()).loadImage(imageView, url, requestListener);
    }
}
