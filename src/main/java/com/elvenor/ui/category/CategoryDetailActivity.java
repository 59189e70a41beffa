/*
 * Shows one content category: its image, its name, a count of episodes and plays, a subscribe
 * button, and a paged news and video list below. The "item" extra may be a NewsModel, and anything
 * else is cast to CategoryModel. Either way the category id is taken from it for the list and
 * subscribe requests. Subscribing toggles the button and sends message 2054 with the new state,
 * which CategoryInHomeFragment applies to its own category list. Video playback is paused in
 * onPause and released in onDestroy.
 */
package com.elvenor.ui.category;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CategoryModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.news.NewsAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import droid.frame.activity.HandlerMgr;

import java.io.Serializable;

import jo.android.findview.OnClick;
import jo.android.view.JoButton;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoVideo;

public class CategoryDetailActivity extends BaseCsjActivity {

    private String categoryId = null;

    private JoRecyclerView mRecyclerView;
    private ImageView mCategoryImage;
    private TextView
            mCategoryName,
            mCategoryDesc,
            mCategorySeo;
    private JoButton mCategorySubscribe;

    private NewsAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_detail, false);
        setAppTitle("");

        Serializable serializable = getIntent().getSerializableExtra("item");
        // The two models name the same data differently: the count and play totals come from
        // CategoryCount/CategoryReadTimes here and from TotalRecord/TotalHit below.
        if(serializable instanceof NewsModel){
            NewsModel item = (NewsModel) serializable;
            this.categoryId = item.CategoryId;

            loadImage(mCategoryImage, item.getCategoryImg());
            mCategoryName.setText(item.CategoryName);
            mCategoryDesc.setText("共" + item.CategoryCount + "期/" + item.CategoryReadTimes + "播放");
            // Only "1" means subscribed, and any other value, null included, shows the
            // unsubscribed style.
            setSubscribeStyle("1".equals(item.IsBooked));
        }else {
            CategoryModel item = (CategoryModel) serializable;
            this.categoryId = item.CategoryId;

            loadImage(mCategoryImage, item.ItemImg);
            mCategoryName.setText(item.CategoryName);
            mCategoryDesc.setText("共" + item.TotalRecord + "期/" + item.TotalHit + "播放");
            setSubscribeStyle("1".equals(item.IsBooked));
        }

        newsAdapter = new NewsAdapter();
        mRecyclerView.setAdapter(newsAdapter);

        // categoryId must be set before this request, which is why the extra is read first.
        loadData(1);

        setVideoRecyclerViewOnScrollListener(mRecyclerView);
    }

    /**
     * Holds the page number the server last returned, not the one requested. A load-more then asks
     * for the next one, so after page 2 arrives the next request is for page 3.
     */
    private int pageNum = 1;
    private void loadData(int page){
        AppHttp2.categoryNewsList(new JoHttpCallback2<NewsModel>() {
            @Override
            public void onSuccess(ApiResponse2<NewsModel> resp) {
                pageNum = resp.result.page;
                newsAdapter.setData(resp.result.rows, pageNum);
                // Hands the response to the base class to end the pending refresh or load-more.
                finishRefreshLoadMore(resp);
            }
        }, categoryId, page);
    }

    @Override
    public void onRefreshOnLoadMore(@NonNull RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);
        if(isRefresh) loadData(1);
        if(isLoadMore) loadData(pageNum + 1);
    }

    @OnClick
    public void category_subscribe(JoButton view){
        AppHttp2.categorySubscribe(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                CategoryModel categoryModel = new CategoryModel();
                categoryModel.CategoryId = categoryId;
                // The current state is read from the button text: setSubscribeStyle writes "已订阅"
                // only in the subscribed style, so text containing "已" means subscribed and this
                // tap unsubscribes.
                if(view.getText().toString().contains("已")) {
                    setSubscribeStyle(false);
                    categoryModel.IsBooked = "0";
                } else {
                    setSubscribeStyle(true);
                    categoryModel.IsBooked = "1";
                }
                // The message carries only the category id and the new IsBooked value. Receivers
                // match on the id and copy the flag.
                HandlerMgr.sendMessage(2054, categoryModel);
            }
        }, categoryId);
    }

    private void setSubscribeStyle(boolean isSubscribe){
        if(isSubscribe) {
            mCategorySubscribe.setText("已订阅");
            mCategorySubscribe.setTextColor(Color.parseColor("#77777A"));
            mCategorySubscribe.setJoSolidColor("#F7F8FB");
        } else {
            mCategorySubscribe.setText("订阅");
            mCategorySubscribe.setTextColor(Color.parseColor("#FFFFFF"));
            mCategorySubscribe.setJoSolidColor("#6E83F7");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video player whenever this screen leaves the foreground.
        JoVideo.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all videos when the screen is destroyed.
        JoVideo.releaseAllVideos();
    }

}
