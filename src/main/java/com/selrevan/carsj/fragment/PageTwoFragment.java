/*
 * Shows a pull-to-refresh, paged feed of videos, fetched from the server into the shared list
 * Constant.array4ListUrls and rendered by an adapter that embeds a GSY video player in each row.
 * The first visible load, a pull or a tap on wangluo goes through onRefresh, which resets
 * Constant.video4_page to 1 and clears the list; onLoadMore raises the page instead. Both paths
 * reach the static getVideoList, which appends each returned row and notifies the adapter. Its
 * static fields are assigned in init, so init must run before getVideoList or
 * AdapterNotifyDataSetChanged is called. Rows also post like and follow requests, and a scroll
 * listener releases playback once the playing row leaves the screen.
 */
package com.selrevan.carsj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.activity.MessageOthersInfoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Combines lazy loading from LazyloadFragment with XRecyclerView's refresh and load-more
 * callbacks. Playback state is held by the process-wide GSYVideoManager rather than by this
 * fragment, so the lifecycle overrides at the end forward pause, resume and destroy to it.
 */
public class PageTwoFragment extends LazyloadFragment implements XRecyclerView.LoadingListener{

    /**
     * These fields are static so the static getVideoList and the nested adapter can reach them.
     * They stay null until init runs, and a second instance of this fragment would overwrite them.
     */
    private static XRecyclerView recyclerView;
    public static PageTwoAdapter2 adapter;
    private static ImageView wangluo;
    /**
     * The no-argument constructor binds this Handler to the looper of the thread that builds the
     * fragment. The delayed refresh and load-more runnables run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * init casts the host activity to MainActivity, so this fragment must be hosted by a
     * MainActivity or init throws ClassCastException.
     */
    private static MainActivity mMainActivity;

    /**
     * Holds the overlay of the row whose video last reached onPrepared. The scroll listener makes
     * it visible again when it releases that row's playback.
     */
    static LinearLayout rightBottomLin;
    /**
     * Kept as a field because the scroll listener reads the first and last visible positions from
     * it.
     */
    LinearLayoutManager linearLayoutManager;
    public PageTwoFragment(){}

    @Override
    public void init() {

        // Stored statically before anything else, because the view holder constructor and
        // resolveFullBtn read mMainActivity while rows are built.
        mMainActivity = (MainActivity) getActivity();

        recyclerView = rootView.findViewById(R.id.recyclerview);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter stores the same list object as Constant.array4ListUrls, not a copy. Rows
        // added to or cleared from that list by getVideoList and onRefresh appear only after a
        // notifyDataSetChanged call.
        adapter = new PageTwoAdapter2(getActivity(), Constant.array4ListUrls);
        recyclerView.setAdapter(adapter);

        recyclerView.setPullRefreshEnabled(true);
        // Registers this fragment, so a pull-down calls onRefresh and reaching the end of the list
        // calls onLoadMore.
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);

        // 正在播放的视频滑出屏幕时释放播放
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Declared on the listener object, so the values persist between scroll events.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //如果是释放了或者未开始播放的，就不去管他
                if (GSYVideoManager.instance().getPlayPosition() < 0) {
                    return;
                }
                // This is the adapter position that onBindViewHolder passed to setPlayPosition
                // when the playing row was bound.
                int position = GSYVideoManager.instance().getPlayPosition();
                //根据tag判断和videoplayer不是同一个视频内存对象
                String tag = GSYVideoManager.instance().getPlayTag();
                // Acts only on playback started from this adapter, which tags it with
                // PageTwoAdapter2.TAG. For example, if rows 3 to 6 are visible and position 8 is
                // playing, 8 > 6 and playback is released. If position 5 is playing, nothing
                // happens.
                if (tag.equals(PageTwoAdapter2.TAG) && (position < firstVisibleItem || position > lastVisibleItem)) {
                    //不是全屏的状态才需要处理恢复
                    if (!GSYVideoManager.isFullState(mMainActivity)) {
                        if (rightBottomLin != null) {
                            rightBottomLin.setVisibility(View.VISIBLE);
                        }
                        // Releasing stops the shared player. notifyDataSetChanged then rebinds the
                        // rows, so each one rebuilds its player from the options builder in its
                        // idle state.
                        GSYVideoManager.releaseAllVideos();
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
        recyclerView.setEmptyView(null);

        // wangluo is made visible when a load fails and hidden when a response arrives. Tapping it
        // retries only when MyApplication reports the network as available.
        wangluo = rootView.findViewById(R.id.wangluo);
        wangluo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean availables = MyApplication.isNetworkAvailable(mMainActivity);
                if(availables){
                    // Starts the list's own refresh, which calls onRefresh through the loading
                    // listener registered in init. A retry therefore also resets the page and
                    // clears the list.
                    recyclerView.refresh();
                }else{
                    T.showShort(mMainActivity, "您的网络在开小差哦~~");
                }
            }
        });
    }

    /**
     * The first load uses the same refresh path as a manual pull, so it starts from page 1 with an
     * empty list.
     */
    @Override
    public void lazyLoad() {
        recyclerView.refresh();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_page2;
    }

    /**
     * After a 500 ms delay, resets the page counter to 1 and empties the shared list. It then
     * notifies the adapter before requesting, so the RecyclerView never indexes rows that are no
     * longer in the list while the new page loads.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Constant.video4_page=1;
                Constant.array4ListUrls.clear();
                adapter.notifyDataSetChanged();
                getVideoList();
            }
        }, 500);
    }

    /**
     * Runs the request 500 ms after the end of the list is reached. The page counter is raised
     * before getVideoList reads it, so getVideoList sends the next page number.
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number is increased before the request and is reduced again if the
                // request fails, so a later load-more asks for the same page.
                Constant.video4_page++;
                getVideoList();
            }
        }, 500);
    }

    /**
     * Sends the current page number and appends the returned rows to the shared list. It runs when
     * no network is available too, taking the else branch, which undoes the page step and shows
     * wangluo. It reads only static fields, so it needs init to have run first.
     */
    public static void getVideoList() {

        if(MyApplication.isNetworkAvailable(mMainActivity)) {
            // Without a signed-in user, token and userid are sent as empty strings and the list is
            // still requested.
            String accToken = "";
            String userId = "";

            if (MyApplication.checkUser()) {
                UserInfo user_2 = MyApplication.getUserInfo();
                accToken = user_2.getAccToken();
                userId = user_2.getUserId();
            }

            Map<String, String> dataMap = new HashMap<>();
            // The page number is sent as a string taken from the shared counter that onRefresh and
            // onLoadMore set.
            dataMap.put("page", Constant.video4_page + "");
            dataMap.put("label", "83");

            Map<String, Object> params = new HashMap<>();
            params.put("token", accToken);
            params.put("userid", userId);
            params.put("platform", Constant.platform);
            params.put("mobileid", AppUtils.getUniquePsuedoID());
            params.put("data", dataMap);

            // The nested dataMap becomes the inner "data" object of the JSON body. Around it sit
            // the token, user id, platform and device id fields.
            JSONObject jsonObject = new JSONObject(params);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    Constant.PostVideoList,
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            MyApplication.log("PageTwoFragment", "getVideoList", response.toString());
                            try {
                                if (response != null) {
                                    // getJSONObject throws if "status" is missing. The catch below
                                    // logs that error, and the finally block still stops the
                                    // refresh indicator.
                                    JSONObject status = response.getJSONObject("status");
                                    if (status != null) {
                                        String code = status.get("code").toString();
                                        String desc = status.get("desc").toString();
                                        // Any code other than "0" adds no rows, but it is
                                        // otherwise handled like success: the finally block still
                                        // runs and wangluo is hidden.
                                        if (code.equals("0")) {
                                            JSONArray rows = response.getJSONObject("result").getJSONArray("rows");
                                            if (rows.length() > 0 && rows != null) {
                                                for (int index = 0; index < rows.length(); index++) {
                                                    JSONObject jsonObjectIndex = rows.getJSONObject(index);
                                                    // Every field is read with get(), which throws
                                                    // JSONException when the key is missing. A row
                                                    // without one of these keys stops the loop, and the
                                                    // rows of this page already appended stay in the
                                                    // list.
                                                    String NewsId2 = jsonObjectIndex.get("NewsId2").toString();
                                                    String NewsTitle = jsonObjectIndex.get("NewsTitle").toString();
                                                    String MainImg = jsonObjectIndex.get("MainImg").toString();
                                                    String PublishTime = jsonObjectIndex.get("PublishTime").toString();
                                                    String MainImg2 = jsonObjectIndex.get("MainImg2").toString();
                                                    String MainImg3 = jsonObjectIndex.get("MainImg3").toString();
                                                    String CommentCount = jsonObjectIndex.get("CommentCount").toString();
                                                    String NewsSource = jsonObjectIndex.get("NewsSource").toString();
                                                    String Istop = jsonObjectIndex.get("Istop").toString();
                                                    String Ishot = jsonObjectIndex.get("Ishot").toString();
                                                    String CategoryId = jsonObjectIndex.get("CategoryId").toString();
                                                    String IsFollow = jsonObjectIndex.get("IsFollow").toString();
                                                    String VideoUrl = jsonObjectIndex.get("VideoUrl").toString();
                                                    String VideoTime = jsonObjectIndex.get("VideoTime").toString();
                                                    String LikeCount = jsonObjectIndex.get("LikeCount").toString();
                                                    String IsRed = jsonObjectIndex.get("IsRed").toString();
                                                    String HeadImgUrl = jsonObjectIndex.get("HeadImgUrl").toString();
                                                    String NickName = jsonObjectIndex.get("NickName").toString();
                                                    String ReadTimes = jsonObjectIndex.get("ReadTimes").toString();
                                                    String UserId2 = jsonObjectIndex.get("UserId").toString();
                                                    String Description = jsonObjectIndex.get("Description").toString();
                                                    String shareH5Adress = jsonObjectIndex.get("ShareH5Adress").toString();

                                                    // The constructor takes its arguments by position,
                                                    // so this order must match PostVideoListModel's
                                                    // constructor exactly.
                                                    PostVideoListModel postVideoListModel = new PostVideoListModel(NewsId2, NewsTitle, MainImg, PublishTime, MainImg2, MainImg3, CommentCount, NewsSource, Istop, Ishot, CategoryId, IsFollow, VideoUrl, VideoTime, LikeCount, IsRed, HeadImgUrl, NickName, ReadTimes, UserId2, Description, shareH5Adress);
                                                    // Rows are appended, not replaced. Page 1 after a
                                                    // refresh starts from the list that onRefresh
                                                    // cleared, and each later page extends it.
                                                    Constant.array4ListUrls.add(postVideoListModel);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            } finally {
                                // This runs after success, after a non-zero code and after a parse
                                // failure, so the pull and load-more indicators always stop once a
                                // response arrives.
                                adapter.notifyDataSetChanged();
                                recyclerView.refreshComplete();
                                wangluo.setVisibility(View.GONE);
                            }
                        }
                    },
                    error -> {
                        // For example, a load-more raises the page from 3 to 4, the request fails,
                        // and the page goes back to 3. A failed refresh at page 1 stays at 1
                        // because of the > 1 guard.
                        if (Constant.video4_page > 1) {
                            Constant.video4_page--;
                        }
                        recyclerView.refreshComplete();
                        wangluo.setVisibility(View.VISIBLE);
                        T.showShort(mMainActivity, "请检查您的网络");
                    }
            );
            // The tag lets Volley cancel this request by name through the shared queue.
            jsonObjectRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsonObjectRequest);
        }else{
            // The same rollback as in the error listener, because onLoadMore has already raised
            // the page before this offline branch runs.
            if (Constant.video4_page > 1) {
                Constant.video4_page--;
            }
            recyclerView.refreshComplete();
            wangluo.setVisibility(View.VISIBLE);
            T.showShort(mMainActivity, R.string.generic_error);
        }

    }

    /**
     * A static entry point that lets other code redraw the list after changing the shared rows. It
     * fails with a NullPointerException if called before init has created the adapter.
     */
    public static void AdapterNotifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each PostVideoListModel to a row holding a video player with its thumbnail, author
     * avatar and name, a like button and count, a share button and a follow button. Every bind
     * sets each of these views again, because holders are recycled.
     */
    static class PageTwoAdapter2 extends RecyclerView.Adapter<PageTwoAdapter2.CustomViewHolder> {

        public static final String TAG = "PageTwoAdapter2";

        private List<PostVideoListModel> arrayListUrls;
        Context mContext;
        /**
         * getItemViewType returns this value for every position, so onCreateViewHolder always
         * inflates message_item_layout.
         */
        static final int TYPE_AD = 1;

        public PageTwoAdapter2(Context context, List<PostVideoListModel> arrayListUrls) {
            this.arrayListUrls = arrayListUrls;
            mContext = context;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
            View view = null;
            if (viewType == TYPE_AD) {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.message_item_layout, null);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        0, null);
            }
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder viewHolder, final int position) {
            int viewType = getItemViewType(position);
            // Captured as final so the like response callback can update this model's like flag
            // and count after the request returns.
            final PostVideoListModel postVideoListModel = arrayListUrls.get(position);
            viewHolder.titleTv.setText(postVideoListModel.getNewsTitle());
            // imageView is an ImageView created in the holder, not found in the layout. It is
            // handed to the player as its thumbnail below.
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if(!Validation.StrisNull(postVideoListModel.getMainImg())) {
                Picasso.with(mContext).load(postVideoListModel.getMainImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(viewHolder.imageView);
            }else{
                viewHolder.imageView.setImageResource(R.drawable.jiazai);
            }
            // An Android view can have only one parent. The thumbnail is detached from the player
            // it joined on an earlier bind before the builder attaches it again; otherwise adding
            // it would throw IllegalStateException.
            if (viewHolder.imageView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) viewHolder.imageView.getParent();
                viewGroup.removeView(viewHolder.imageView);
            }

            //隐藏title
            viewHolder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            //隐藏返回键
            viewHolder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            //设置全屏按键功能
            viewHolder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is routed through resolveFullBtn, so fullscreen opens on the
                    // static host activity.
                    resolveFullBtn(viewHolder.gsyVideoPlayer);
                }
            });

            String videoUrl = postVideoListModel.getVideoUrl();
            String newsTitle = postVideoListModel.getNewsTitle();

            Map<String, String> header = new HashMap<>();
            // These entries are passed to the player as extra request headers through
            // setMapHeadData below.
            header.put("ee", "33");
            // Each holder reuses one builder, and build() applies these settings to the holder's
            // player on every bind. setPlayTag and setPlayPosition supply the tag and position
            // that the scroll listener in init compares.
            viewHolder.gsyVideoOptionBuilder
                    .setIsTouchWiget(true)
                    .setThumbImageView(viewHolder.imageView)
                    .setUrl(videoUrl)
                    .setVideoTitle(newsTitle)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setCacheWithPlay(true)
                    .setMapHeadData(header)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(position)
                    .setNeedShowWifiTip(true)
                    .setReleaseWhenLossAudio(true)
                    .setRotateWithSystem(true)
                    .setShowPauseCover(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            super.onClickStartIcon(url, objects);
                            // The overlay is hidden while the video plays. onClickStop shows it
                            // again, and so does the scroll listener when it releases playback.
                            viewHolder.rightBottomLin.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);

                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                            viewHolder.gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            super.onClickResume(url, objects);
                            viewHolder.rightBottomLin.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onClickStop(String url, Object... objects) {
                            super.onClickStop(url, objects);
                            viewHolder.rightBottomLin.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);

                            // Sound is switched on here only for the inline player. Entering and
                            // leaving fullscreen switch it on in their own callbacks.
                            if (!viewHolder.gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);//显示声音
                            }
                            // Records this row's overlay in the fragment's static field, so the
                            // scroll listener can show it again after it releases playback.
                            rightBottomLin = viewHolder.rightBottomLin;
                            viewHolder.rightBottomLin.setVisibility(View.INVISIBLE);
                        }
                    }).build(viewHolder.gsyVideoPlayer);

            // Opens the detail screen for this row, passing its NewsId2 as the "videoId" extra.
            // The row is looked up with the position captured when the row was bound.
            viewHolder.quanjuLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostVideoListModel postVideoList = arrayListUrls.get(position);
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    intent.putExtra("videoId", postVideoList.getNewsId2());
                    mContext.startActivity(intent);
                }
            });

            String headImagUrl = arrayListUrls.get(position).getHeadImgUrl().toString();
            // When Validation.StrisNull flags the avatar URL, the default icon is set directly.
            // Otherwise Picasso loads the URL and falls back to the same icon as placeholder and
            // on error.
            if(!Validation.StrisNull(headImagUrl)) {
                Picasso.with(mContext).load(headImagUrl).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(viewHolder.imageViewHeads);
            }else{
                viewHolder.imageViewHeads.setImageResource(R.drawable.defaulticon);
            }

            // Copied at bind time so the avatar click opens MessageOthersInfoActivity for this
            // row's author.
            final String userId3 = arrayListUrls.get(position).getUserId();

            viewHolder.imageViewHeads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MessageOthersInfoActivity.class);
                    intent.putExtra("userId", userId3);
                    mContext.startActivity(intent);
                }
            });

            viewHolder.textViewNames.setText(arrayListUrls.get(position).getNickName());

            String isUp = arrayListUrls.get(position).getIsUp();
            // Only the exact string "1" shows the liked icon; any other value shows the unliked
            // one.
            if(isUp.equals("1")){
                viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
            }else{
                viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
            }
            viewHolder.giveThumbsCounts.setText(arrayListUrls.get(position).getLikeCount());
            // Sends a like toggle for this row. Unlike getVideoList, "data" here is the bare
            // NewsId2 string rather than a nested object. Without a signed-in user, the token and
            // user id go out as empty strings.
            viewHolder.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(MyApplication.isNetworkAvailable(mContext)) {
                        String userId2 = "";
                        String accToken2 = "";
                        boolean result = MyApplication.checkUser();
                        if (result) {
                            //获取用户信息
                            UserInfo user_2 = MyApplication.getUserInfo();
                            accToken2 = user_2.getAccToken();
                            userId2 = user_2.getUserId();
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", accToken2);
                        params.put("userid", userId2);
                        params.put("platform", Constant.platform);
                        params.put("mobileid", AppUtils.getUniquePsuedoID());
                        params.put("data", arrayListUrls.get(position).getNewsId2());

                        JSONObject jsonObject = new JSONObject(params);

                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                                Request.Method.POST,
                                Constant.ActionNewsLike,
                                jsonObject,
                                response -> {
                                    try{
                                        MyApplication.log("PageTwoFragment","onBindViewHolder_onClick",response.toString());
                                        if(response!=null){
                                            JSONObject status = response.getJSONObject("status");
                                            String code = status.get("code").toString();
                                            String desc = status.get("desc").toString();
                                            // Code "0" means the like was set and "00" that it was
                                            // removed. The local flag is updated to match so a
                                            // rebind keeps the icon. Any other code shows desc as a
                                            // message.
                                            if (code.equals("0")) {
                                                viewHolder.giveThumbsImages.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shouye_select));
                                                postVideoListModel.setIsUp("1");
                                            }else if(code.equals("00")){
                                                viewHolder.giveThumbsImages.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shouye_select2));
                                                postVideoListModel.setIsUp("0");
                                            } else {
                                                T.showShort(mContext, desc);
                                                return;
                                            }
                                            //更新显示信息
                                            viewHolder.giveThumbsCounts.setText(desc);
                                            // For both success codes, desc is treated as the new
                                            // like count text. It is stored in the model so a
                                            // later rebind shows the same count as the view just
                                            // updated.
                                            postVideoListModel.setLikeCount(desc);

                                        }
                                    } catch (Exception e) {
                                        L.e(e.getMessage());
                                    }
                                },
                                error -> T.showShort(mContext,"网络不给力，请稍后重试！"));
                        jsonObjectRequest.setTag("upVideo1");
                        VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjectRequest);
                    }else{
                        T.showShort(mContext, R.string.generic_error);
                    }
                }
            });
            viewHolder.videoTime.setText(arrayListUrls.get(position).getVideoTime());
            // playViewCount is filled from LikeCount, the same value shown in giveThumbsCounts.
            viewHolder.playViewCount.setText(arrayListUrls.get(position).getLikeCount());

            viewHolder.shareVideos.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shouye_share));
            viewHolder.shareVideos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty description, as judged by Validation.StrisNull, falls back to the
                    // title. The content, comment and site fields are then never blank when the
                    // title is set.
                    String description = arrayListUrls.get(position).getDescription();
                    if(Validation.StrisNull(description)){
                        description = arrayListUrls.get(position).getNewsTitle();
                    }

                    // The share address fills the title link, the main link and the site link.
                    // NewsId2 and the author's UserId travel as the two query data values to
                    // MyApplication.showShare2.
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(arrayListUrls.get(position).getNewsTitle());
                    shareBean.setTitleUrl(arrayListUrls.get(position).getShareH5Adress());
                    shareBean.setContentString(description);
                    shareBean.setImgUrl(arrayListUrls.get(position).getMainImg());
                    shareBean.setUrl(arrayListUrls.get(position).getShareH5Adress());
                    shareBean.setComment(description);
                    shareBean.setSite(description);
                    shareBean.setSiteUrl(arrayListUrls.get(position).getShareH5Adress());
                    shareBean.setQueryData(arrayListUrls.get(position).getNewsId2());
                    shareBean.setQueryData2(arrayListUrls.get(position).getUserId());

                    MyApplication.showShare2(shareBean, mContext);
                }
            });

            // INVISIBLE keeps the follow button's space in the row, while a successful follow
            // response below uses GONE.
            if(arrayListUrls.get(position).getIsFollow().equals("1")){
                viewHolder.jiaguanzhu.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.jiaguanzhu.setVisibility(View.VISIBLE);
            }

            // Following needs the network and a signed-in user. Following oneself is blocked by
            // comparing the signed-in user id with the row's author id before any request is sent.
            viewHolder.jiaguanzhu.setOnClickListener(view -> {
                if(MyApplication.isNetworkAvailable(mContext)) {
                    if (MyApplication.checkUser()) {
                        UserInfo user_2 = MyApplication.getUserInfo();
                        if(user_2.getUserId().equals(arrayListUrls.get(position).getUserId())) {
                            T.showShort(mContext, "亲，不能关注自己哦!");
                        }else{
                            // The author to follow is sent inside the "data" object as
                            // FollowUserId, together with the signed-in user's token, id and
                            // platform.
                            Map<String, String> params = new HashMap<>();
                            params.put("FollowUserId", arrayListUrls.get(position).getUserId());
                            Map<String, Object> userData = new HashMap<>();
                            userData.put("token", user_2.getAccToken());
                            userData.put("userid", user_2.getUserId());
                            userData.put("platform", Constant.platform);
                            userData.put("data", params);
                            JSONObject jsonObject = new JSONObject(userData);

                            // 关注用户请求
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                                    Request.Method.POST,
                                    Constant.followUserById,
                                    jsonObject,
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {

                                            if(response!=null){
                                                try {
                                                    JSONObject status = response.getJSONObject("status");
                                                    if (status != null) {
                                                        String code = status.get("code").toString();
                                                        String desc = status.get("desc").toString();
                                                        // Both "0" and "00" hide the button, so a repeated
                                                        // follow reported as already done also clears it.
                                                        // "1" shows the logged-out message resource, and any
                                                        // other code shows desc.
                                                        if (code.equals("0")) {
                                                            viewHolder.jiaguanzhu.setVisibility(View.GONE);
                                                        } else if (code.equals("00")) {
                                                            viewHolder.jiaguanzhu.setVisibility(View.GONE);
                                                        } else if (code.equals("1")) {
                                                            T.showShort(mContext, R.string.generic_logout);
                                                        } else {
                                                            T.showShort(mContext, desc);
                                                        }
                                                    } else {
                                                        T.showShort(mContext, "当前无信息！");
                                                    }
                                                }catch (Exception e) {
                                                    L.e(e.getMessage());
                                                }
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            T.showShort(mContext, R.string.generic_server_down);
                                        }
                                    });
                            // Tagged so the queue can cancel follow requests by this name.
                            jsonObjectRequest.setTag("gz");
                            VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjectRequest);
                        }

                    }else {
                     T.showShort(mContext, "请登录!");
                    }
                }else{
                    T.showShort(mContext, R.string.generic_error);
                }
            });
        }

        /**
         * Passes the static host activity instead of the adapter's context, so the fullscreen
         * player is attached to MainActivity's window.
         */
        private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
            standardGSYVideoPlayer.startWindowFullscreen(mMainActivity, true, true);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position has the same type, so all rows share one pool of holders and one
            // layout.
            return TYPE_AD;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // Reads the shared list live, so any change to Constant.array4ListUrls must be
            // followed by a notify call before the next layout pass, or RecyclerView sees a size
            // it was not told about.
            return arrayListUrls.size();
        }

        /**
         * Finds the row's views once per holder. It also creates the thumbnail view and the
         * options builder that every later bind of this holder reuses.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageViewHeads;
            private TextView textViewNames;
            private ImageView shareVideos;
            private ImageView giveThumbsImages;
            private TextView giveThumbsCounts;
            ImageView jiaguanzhu;
            private TextView playViewCount;
            private TextView videoTime;
            private TextView commentCount;
            private TextView messageContents;
            private TextView titleTv;
            private LinearLayout quanjuLin;
            private StandardGSYVideoPlayer gsyVideoPlayer;
            private LinearLayout rightBottomLin;
            ImageView imageView;
            GSYVideoOptionBuilder gsyVideoOptionBuilder;

            public CustomViewHolder(View convertView) {

                super(convertView);

                imageViewHeads=convertView.findViewById(R.id.imageViewHead);
                textViewNames=convertView.findViewById(R.id.textViewName);
                shareVideos=convertView.findViewById(R.id.shareVideo);
                giveThumbsImages=convertView.findViewById(R.id.giveThumbsImage2);
                giveThumbsCounts=convertView.findViewById(R.id.giveThumbsCount);
                jiaguanzhu=convertView.findViewById(R.id.jiaguanzhu);
                playViewCount=convertView.findViewById(R.id.play_count);
                videoTime=convertView.findViewById(R.id.videoTime2);
                commentCount=convertView.findViewById(R.id.commentCountid);
                titleTv=convertView.findViewById(R.id.titleTv);
                quanjuLin=convertView.findViewById(R.id.quanjuLin);
                gsyVideoPlayer=convertView.findViewById(R.id.detail_player);
                // Built with the static mMainActivity, so holders can only be created after init
                // has assigned it.
                imageView = new ImageView(mMainActivity);
                // One builder per holder, reused and rebuilt into the same player on every bind.
                gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                rightBottomLin=convertView.findViewById(R.id.rightBottomLin);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player when the fragment pauses, since playback belongs to
        // GSYVideoManager rather than to any row view.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared player that onPause paused.
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player, so no video keeps playing or holds resources once this
        // fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

}
