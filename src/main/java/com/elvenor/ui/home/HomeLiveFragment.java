/*
 * Shows a home tab of live videos: an ad banner pager above a paged list, each filled by its own
 * AppHttp2 request started in onViewCreated. A tap on a banner page or a list row goes through
 * onClick, which turns the LiveModel into a NewsModel and opens NewsDetailActivity. The banner
 * moves forward every three seconds through handler message 2057, which reposts itself only while
 * isScroll is set between onResume and onPause. Load-more asks for the page after the one the
 * server last reported, and message 2051 reloads the list from page 1.
 */
package com.elvenor.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvenor.R;
import com.elvenor.app.AppConst;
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

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeLiveFragment extends BaseCsjFragment
{
    private JoRecyclerView mRecyclerView;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager2;
    /**
     * Holds the page number the server reported, not the one requested. It changes only in the
     * list request's success callback, so if a request never succeeds, the next load-more asks for
     * the same page again.
     */
    private int pageNum = 1;

    /**
     * Every list row shares this listener. It sends the row's model to onClick, the same path that
     * banner taps take.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener itemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener()
    {
        @Override
        public void onItemClick(int position, Object item)
        {
            onClick(item);
        }
    };

    /**
     * True only while the fragment is resumed; handleMessage checks it before moving the banner.
     */
    private boolean isScroll = false;
    private BaseCsjAdapter<LiveModel> newsAdapter = new BaseCsjAdapter<LiveModel>()
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Only view type 0 gets the live item layout; any other type is left to the base
            // adapter.
            if (viewType == 0)
            {
                return new BaseRecyclerViewHolder(R.layout.live_video_item_in_home, parent)
                {
                    private ImageView mVideoImage;
                    private TextView mTitle;
                    private TextView mCount;//播放次数
                    private JoTextView mVideoState;
                    private JoTextView mVideoPlayTime;

                    @Override
                    public void onBindData(int position)
                    {
                        LiveModel item = (LiveModel) this.getItem(position);
                        loadImage(mVideoImage, item.ImgPc);
                        mTitle.setText(item.Title);
                        mCount.setText(item.getOnlineCount() + "播放");
                        // Both badges are hidden first because a recycled holder keeps the
                        // visibility from its previous row. The status branches below then show
                        // only what applies. For example, status "1" shows the state badge in
                        // green and keeps the start time hidden. A status outside "0" to "2"
                        // leaves both badges hidden, although their text is still set.
                        mVideoState.setVisibility(View.GONE);
                        mVideoPlayTime.setVisibility(View.GONE);
                        mVideoState.setText(item.StatusStr);
                        //开播
                        mVideoPlayTime.setText(item.StateTime + "开播");
                        if ("0".equals(item.Status))
                        {
                            mVideoState.setJoSolidColor("#6EB9FF");
                            mVideoState.setVisibility(View.VISIBLE);
                            mVideoPlayTime.setVisibility(View.VISIBLE);
                        }
                        //直播中
                        if ("1".equals(item.Status))
                        {
                            mVideoState.setJoSolidColor("#71B95D");
                            mVideoState.setVisibility(View.VISIBLE);
                        }
                        //已结束
                        if ("2".equals(item.Status))
                        {
                            mVideoState.setJoSolidColor("#FF6E6E");
                            mVideoState.setVisibility(View.VISIBLE);
                        }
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

    /**
     * Builds the detail screen's model from a LiveModel. The explicit assignments run after
     * copyProperties, so they win over anything the copy wrote to those fields.
     */
    private void onClick(Object item)
    {
        LiveModel param = (LiveModel) item;
        NewsModel model = new NewsModel();
        TUtils.copyProperties(model, item);
        model.NewsId = param.Id;
        model.MainImg = param.ImgPc;
        model.NewsTitle = param.Title;
        model.Status = param.Status;
        model.StatusTime = param.StateTime;
        model.ShareH5Adress = param.H5Address;
        model.H5Logo = param.H5Logo;
        model.Description = param.H5Desc;
        model.ReadTimes = param.OnlineCount;
        // Status "2" plays VideoUrl; every other status, including null, plays M3u8Href.
        if ("2".equals(param.Status))
            model.VideoUrl = param.VideoUrl;
        else
            model.VideoUrl = param.M3u8Href;
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", model);
        startActivity(NewsDetailActivity.class, bundle);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is off, so onRefreshOnLoadMore only acts on load-more. A reload from
        // page 1 arrives as message 2051 instead.
        smartRefreshLayout.setEnableRefresh(false);
        mRecyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(itemClickListener);
        // Each successful ad response builds a new AdAdapter and binds the indicator only after
        // the pager holds it.
        AppHttp2.liveVideoAd(new JoHttpCallback2<LiveModel>()
        {
            @Override
            public void onSuccess(ApiResponse2<LiveModel> resp)
            {
                AdAdapter adapter = new AdAdapter(getContext(), resp.result.rows);
                mViewPager2.setAdapter(adapter);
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
                pageNum = resp.result.page;
                newsAdapter.setData(resp.result.rows, pageNum);
                finishRefreshLoadMore(resp);
                HandlerMgr.sendMessage(AppConst.msg_id_home_update_success, 0);
            }
        }, page);
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore)
    {
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);

        // Refresh events reach only the superclass; this class adds work for load-more alone.
        if (isLoadMore)
            loadData(pageNum + 1);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        isScroll = true;
        // Removing any pending 2057 first keeps a single loop running. Without it, a pause and
        // resume within three seconds would leave two messages cycling, and the banner would skip
        // pages.
        HandlerMgr.removeMessage(2057);
        HandlerMgr.sendMessageDelayed(2057, 3000);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The pending 2057 stays queued. When it arrives while paused, handleMessage drops it
        // without reposting, which ends the loop until onResume starts a new one.
        isScroll = false;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        if (msg.what == 2057)
        {
            // Returning here without reposting is what stops the loop, and the superclass never
            // sees the message.
            if (!isScroll)
                return true;

            // The ad pager may not have loaded yet or may be empty
            PagerAdapter pagerAdapter = mViewPager2.getAdapter();
            // The modulo wraps the last page back to the first: with 3 ads and page 2 showing, (2
            // + 1) % 3 = 0. The check skips the move before any ad adapter is set or when the
            // response had no rows, which also avoids a modulo by zero. The message is reposted
            // either way.
            if (pagerAdapter != null && pagerAdapter.getCount() > 0)
                mViewPager2.setCurrentItem((mViewPager2.getCurrentItem() + 1) % pagerAdapter.getCount());
            HandlerMgr.sendMessageDelayed(msg.what, 3000);
        } else if (msg.what == 2051)
        {
            // Also falls through to the superclass after the reload.
            loadData(1);
        }
        return super.handleMessage(msg);
    }

    /**
     * Inflates one page per ad model up front in the constructor; the pager only attaches and
     * detaches those same views.
     */
    private class AdAdapter extends PagerAdapter
    {
        private Context context;
        private ArrayList<View> imageViewList = new ArrayList<>();


        public AdAdapter(Context context, List<LiveModel> models)
        {
            for (final LiveModel model : models)
            {
                View view = LayoutInflater.from(context).inflate(R.layout.live_ad_item_in_home, null);
                ImageView imageView = view.findViewById(R.id.image);
                JoTextView timeView = view.findViewById(R.id.time);
                getCsjActivity().loadImage(imageView, model.ImgPc, 0, 8);
                // Only status "0" gets the blue badge with the start time; every other status
                // hides the time view.
                if ("0".equals(model.Status))
                    timeView.setJoSolidColor("#6EB9FF");
                if ("0".equals(model.Status))
                {
                    timeView.setText(model.StateTime + "开播");
                    timeView.setVisibility(View.VISIBLE);
                } else
                    timeView.setVisibility(View.GONE);
                // The listener captures this loop pass's own final model, so each page opens its
                // own ad through the same onClick as list rows.
                imageView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        HomeLiveFragment.this.onClick(model);
                    }
                });
                imageViewList.add(view);
            }
            this.context = context;
        }

        @Override
        public int getCount()
        {
            return imageViewList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position)
        {
            // Returns the prebuilt view rather than inflating, so a view removed in destroyItem
            // can be attached again later.
            View view = imageViewList.get(position);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

    }
}
