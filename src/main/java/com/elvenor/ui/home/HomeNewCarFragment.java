/*
 * Shows a new-car home tab with two lists: recommended cars from homeCarRecommend in the first,
 * and a paged car news list from homeCarNewsList in the second. Both adapters are attached in
 * onViewCreated before their requests go out. The news list moves forward on load-more from the
 * page the server last reported, and message 2051 reloads it from page 1.
 */
package com.elvenor.ui.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.news.NewsAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import droid.frame.activity.HandlerMgr;

import jo.android.base.BaseRecyclerViewHolder;
import jo.android.view.JoRecyclerView;

public class HomeNewCarFragment extends BaseCsjFragment
{
    private JoRecyclerView mRecyclerView1;
    private JoRecyclerView mRecyclerView2;
    /**
     * Holds the page number the last successful news response reported; load-more asks for the one
     * after it.
     */
    private int pageNum = 1;
    /**
     * Created in onViewCreated rather than at field setup, so it is null before then, and
     * loadData's callback writes into it.
     */
    private NewsAdapter newsAdapter;
    private BaseCsjAdapter<CarModel> recommendAdapter = new BaseCsjAdapter<CarModel>()
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Only view type 0 gets the car card layout; any other type is left to the base
            // adapter.
            if (viewType == 0)
            {
                return new BaseRecyclerViewHolder(R.layout.car_in_home_item1, parent)
                {
                    private ImageView mImage;
                    private TextView mName;
                    private TextView mShowPrice;
                    private TextView mTime;
                    private TextView mTag;

                    @Override
                    public void onBindData(int position)
                    {
                        CarModel item = (CarModel) this.getItem(position);
                        loadImage(mImage, item.CImg, R.mipmap.car_pic_no);
                        mName.setText(item.CName);
                        mShowPrice.setText(item.CPrice);
                        mTime.setText(item.CDate);
                        mTag.setText(item.CType);
                    }
                };
            } else
            {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_new_car);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The empty recommend adapter is attached first so the list exists before data arrives;
        // the success callback attaches it again after setData.
        mRecyclerView1.setAdapter(recommendAdapter);
        newsAdapter = new NewsAdapter();
        mRecyclerView2.setAdapter(newsAdapter);

        AppHttp2.homeCarRecommend(new JoHttpCallback2<CarModel>()
        {
            @Override
            public void onSuccess(ApiResponse2<CarModel> resp)
            {
                recommendAdapter.setData(resp.result.rows);
                mRecyclerView1.setAdapter(recommendAdapter);
            }
        });
        loadData(1);
    }

    private void loadData(int page)
    {
        AppHttp2.homeCarNewsList(new JoHttpCallback2<NewsModel>()
        {
            @Override
            public void onSuccess(ApiResponse2<NewsModel> resp)
            {
                // Takes the page the server reports, not the requested one. For example, if page 2
                // comes back, the next load-more asks for 3. A request that never succeeds leaves
                // pageNum unchanged.
                pageNum = resp.result.page;
                newsAdapter.setData(resp.result.rows, pageNum);
                finishRefreshLoadMore(resp);
                // Sent after every successful news page, first or later.
                HandlerMgr.sendMessage(AppConst.msg_id_home_update_success, 0);
            }
        }, page);
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore)
    {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);

        // Refresh is not disabled in this fragment, but refresh events reach only the superclass;
        // this class acts on load-more alone.
        if (isLoadMore)
            loadData(pageNum + 1);
    }
    @Override
    public boolean handleMessage(Message msg)
    {
        // Message 2051 reloads the news list from page 1 and then falls through to the superclass.
        if (msg.what == 2051)
        {
            int position = (Integer) msg.obj;
            loadData(1);
        }
        return super.handleMessage(msg);
    }
}
