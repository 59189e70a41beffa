/*
 * Shows a live-video home tab: a ViewPager2 ad carousel backed by a BaseCircleAdapter above a
 * paged list, each loaded by its own AppHttp2 request started in onViewCreated. Banner pages and
 * list rows share one click listener, which turns the tapped LiveModel into a NewsModel and opens
 * NewsDetailActivity. There is no auto-advance timer. The list moves forward on load-more, and
 * message 2051 reloads it from page 1.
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
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.BaseCircleAdapter;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.LiveModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.news.NewsDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import droid.frame.activity.HandlerMgr;
import droid.frame.utils.sqlite.TUtils;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.view.JoRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeLiveFragmentCopy extends BaseCsjFragment
{
    private JoRecyclerView mRecyclerView;
    private MagicIndicator mMagicIndicator;
    private ViewPager2 mViewPager2;
    /**
     * Holds the page number the server last reported; load-more requests the page after it.
     */
    private int pageNum = 1;

    /**
     * Sets fewer fields by hand than HomeLiveFragment's onClick: status and times are not
     * assigned, and the video URL is always M3u8Href whatever the status. The assignments run
     * after copyProperties, so they override it.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener itemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener()
    {
        @Override
        public void onItemClick(int position, Object item)
        {
            LiveModel param = (LiveModel) item;
            NewsModel model = new NewsModel();
            TUtils.copyProperties(model, item);
            model.NewsId = param.Id;
            model.MainImg = param.ImgPc;
            model.NewsTitle = param.Title;
            model.ShareH5Adress = param.H5Address;
            model.Description = param.H5Desc;
            model.VideoUrl = param.M3u8Href;
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", model);
            startActivity(NewsDetailActivity.class, bundle);
        }
    };

    /**
     * Banner adapter: view type 0 gets the ad layout, and any other type goes to the base adapter.
     */
    private BaseCircleAdapter<LiveModel> adAdapter = new BaseCircleAdapter<LiveModel>()
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (viewType == 0)
            {
                return new BaseRecyclerViewHolder(R.layout.live_ad_item_in_home, parent)
                {
                    private ImageView image;

                    @Override
                    public void onBindData(int position)
                    {
                        LiveModel item = (LiveModel) this.getItem(position);
                        // Binds only the image for each ad; no status or time is shown.
                        loadImage(image, item.ImgPc);
                    }
                };
            } else
            {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
    };

    /**
     * List adapter: each row shows the cover, title and online count followed by the play label.
     */
    private BaseCsjAdapter<LiveModel> liveAdapter = new BaseCsjAdapter<LiveModel>()
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (viewType == 0)
            {
                return new BaseRecyclerViewHolder(R.layout.live_video_item_in_home, parent)
                {
                    private ImageView mVideoState;
                    private ImageView mVideoImage;
                    private TextView title;
                    private TextView count;

                    @Override
                    public void onBindData(int position)
                    {
                        LiveModel item = (LiveModel) this.getItem(position);
                        loadImage(mVideoImage, item.ImgPc);
                        title.setText(item.Title);
                        count.setText(item.getOnlineCount() + "播放");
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
        setContentView(R.layout.home_live);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is off, so onRefreshOnLoadMore acts only on load-more.
        smartRefreshLayout.setEnableRefresh(false);
        // ViewPager2 keeps one page on each side of the visible one attached.
        mViewPager2.setOffscreenPageLimit(1);
        mViewPager2.setAdapter(adAdapter);
        // Both adapters get the same listener, so a banner tap and a row tap open the detail
        // screen the same way.
        adAdapter.setOnItemClickListener(itemClickListener);

        mRecyclerView.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(itemClickListener);

        // The indicator is bound only inside this success callback, after the rows are set. If the
        // ad request never succeeds, the indicator stays unbound.
        AppHttp2.liveVideoAd(new JoHttpCallback2<LiveModel>()
        {
            @Override
            public void onSuccess(ApiResponse2<LiveModel> resp)
            {
                adAdapter.setData(resp.result.rows);
                HomeAdIndicatorAdapter.bind(getActivity(), mMagicIndicator, mViewPager2);
            }
        });
        loadData(1);
    }

    private void loadData(int page)
    {
        AppHttp2.liveNewsList(new JoHttpCallback2<LiveModel>()
        {
            @Override
            public void onSuccess(ApiResponse2<LiveModel> resp)
            {
                // pageNum changes only on success. A failed load leaves it, so the next load-more
                // asks for the same page. For example, after the server returns page 2, load-more
                // requests page 3.
                pageNum = resp.result.page;
                liveAdapter.setData(resp.result.rows, pageNum);
                finishRefreshLoadMore(resp);
                // Sent after every successful page, whether first or later.
                HandlerMgr.sendMessage(AppConst.msg_id_home_update_success, 0);
            }
        }, page);
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore)
    {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);

        // Refresh events go only to the superclass.
        if (isLoadMore)
            loadData(pageNum + 1);
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Message 2051 reloads the list from page 1 and still falls through to the superclass.
        if (msg.what == 2051)
        {
            int position = (Integer) msg.obj;
            loadData(1);
        }
        return super.handleMessage(msg);
    }

}
