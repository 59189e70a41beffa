/*
 * Shows a paged news list for one label in a RecyclerView and autoplays the video in the item at
 * playPosition for labels "1" and "2". The label comes from the constructor or the arguments
 * bundle and is read back in onCreate; page 1 loads when the view is created, and later pages load
 * on load-more. playPosition is shared by the scroll listener, onResume and playVideo: scrolling
 * pulls it back into the fully visible range and starts playback there. handleMessage reloads page
 * 1 on message 2051 and sets the current video's volume on message 20221227.
 */
package com.elvenor.ui.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.app.view.RecyclerViewOnScrollListener;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.news.NewsAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import droid.frame.activity.HandlerMgr;

import java.util.Objects;

import jo.android.util.JoNetwork;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoVideo;

public class HomeNewsFragment extends BaseCsjFragment {

    private JoRecyclerView mRecyclerView1;
    private NewsAdapter adapter;
    /**
     * Stays "1" when the no-argument constructor is used without arguments. The label also goes
     * into the arguments, so a fragment that the system recreates with that constructor gets it back.
     */
    private String label = "1";

    public HomeNewsFragment() {
    }

    /**
     * Writes the label to both the field and the arguments, so onCreate reads back the same value.
     */
    public HomeNewsFragment(String label) {
        this.label = label;
        Bundle args = new Bundle();
        args.putString("label", label);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take priority over the field; if they exist but hold no "label", label becomes
        // null and no autoplay happens, because neither "1" nor "2" matches.
        if (getArguments() != null) {
            label = getArguments().getString("label");
        }
        super.setContentView(R.layout.news_in_home);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback at playPosition when the fragment returns; this does nothing if that
        // position has no bound view holder.
        playVideo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before loadData, because the success callback writes rows into
        // it.
        this.adapter = new NewsAdapter();
        mRecyclerView1.setAdapter(this.adapter);
        loadData(1, label);

        // 仅标签 1 和 2 自动播放视频
        if ("2".equals(label) || "1".equals(label)) {
            mRecyclerView1.addOnScrollListener(new RecyclerViewOnScrollListener() {

                private int preFirstVisible = 0;
                private int preLastVisible = 0;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        //获取第一个完全可见view的位置
                        int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                        //获取最后一个完全可见view的位置
                        int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Example: playPosition 0, and after a scroll items 3 to 5 are fully
                        // visible, so playPosition becomes 3 and plays; scrolling back until the
                        // last fully visible item is 2 sets playPosition to 2; while playPosition
                        // stays inside the range, nothing changes. If no item is fully visible,
                        // both positions are -1, playPosition becomes -1 and playVideo finds no
                        // holder.
                        if (firstItem > playPosition || lastItem < playPosition) {
                            if (firstItem > playPosition) {
                                playPosition = firstItem;
                                playVideo();
                            }
                            if (lastItem < playPosition) {
                                playPosition = lastItem;
                                playVideo();
                            }
                        }
                    }
                }
            });
        }
    }

    private void loadData(int page, String label) {
        AppHttp2.newsList(new JoHttpCallback2<NewsModel>() {
            @Override
            public void onSuccess(ApiResponse2<NewsModel> resp) {
                // pageNum is overwritten with the page the server reports, and load-more
                // increments from that value.
                pageNum = resp.result.page;
                adapter.setData(resp.result.rows, pageNum);
                finishRefreshLoadMore(resp);
                HandlerMgr.sendMessage(AppConst.msg_id_home_update_success, 0);
            }
        }, page, label);
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        if (isLoadMore) {
            // The pre-increment requests the next page, e.g. pageNum 1 asks for page 2; refresh is
            // left to the base class.
            loadData(++pageNum, label);
        }
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);
    }

    /**
     * Current page number, set from each response and reset to 1 by message 2051.
     */
    protected int pageNum = 1;

    private int playPosition = 0; // 播放视频 位置

    private void playVideo() {
        if ("2".equals(label) || "1".equals(label)) {
            RecyclerView.ViewHolder holder = mRecyclerView1.findViewHolderForAdapterPosition(playPosition);
            if (holder != null) {
                JoVideo video = holder.itemView.findViewById(R.id.jo_video);
                if (video != null) {
                    ViewGroup itemParent = (ViewGroup) video.getParent();
                    // The item's content is not visible yet; a later onResume or scroll calls this
                    // again.
                    if (itemParent.getVisibility() != RecyclerView.VISIBLE) {
                        return; // 内容可见后，再播放视频
                    }
                    // Setting 1 always autoplays, setting 2 autoplays only on Wi-Fi, and other
                    // values never start the video.
                    int videoAutoPlay = AppData.getVideoAutoPlay();
                    if (videoAutoPlay == 1 || (videoAutoPlay == 2 && JoNetwork.isWifiConnected())) {
                        ImageView volume = holder.itemView.findViewById(R.id.volume);
                        // The volume view's tag picks the start argument: no tag passes 0f, any
                        // tag passes -1f.
                        if (volume.getTag() == null) {
                            video.startVideo(0f);
                        } else {
                            video.startVideo(-1f);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj must be an Integer; only the fragment whose label equals obj + 1 reloads page 1,
        // e.g. obj 0 reloads the fragment labelled "1".
        if (msg.what == 2051) {

            int index = 1 + (int) msg.obj;
            if (Objects.equals("" + index, label)) {
                label = String.valueOf(index);
                loadData(pageNum = 1, label);
            }
        }
        // Applies the autoplay setting to the current video: 0 sets volume 0, 1 sets 0.5, and 2
        // sets 0.5 only on Wi-Fi; JoVideo.CURRENT_JZVD must be non-null here.
        if (msg.what == 20221227) {
            int videoAutoPlay = AppData.getVideoAutoPlay();
            if (videoAutoPlay == 0) {
                JoVideo.CURRENT_JZVD.mediaInterface.setVolume(0f, 0f);
            } else if (videoAutoPlay == 2 && JoNetwork.isWifiConnected()) {
                JoVideo.CURRENT_JZVD.mediaInterface.setVolume(0.5f, 0.5f);
            }
            if (videoAutoPlay == 1) {
                JoVideo.CURRENT_JZVD.mediaInterface.setVolume(0.5f, 0.5f);
            }
        }
        // Every message is still passed to the base class, including the two handled here.
        return super.handleMessage(msg);
    }
}
