/*
 * Shows a two-column staggered grid of rider posts, fetched page by page from a JSON endpoint,
 * with pull-to-refresh, load-more and a like toggle on each card. The fragment, its static helpers
 * and the nested adapter share the static fields set in init, plus the list and page counter held
 * in Constant. The adapter wraps that same list, so getVideoList appends server rows to it and
 * then notifies the adapter. init must run before lazyLoad, onRefresh, onLoadMore or getVideoList,
 * because they use the static recycler view, adapter, activity and retry image it assigns. Refresh
 * resets the page to 1 and clears the list, load-more advances the page, and failures step it
 * back.
 */
package com.selrevan.carsj.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersOthersInfoActivity;
import com.selrevan.carsj.activity.BicycleRidersVideoVerticalActivity;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.WebViewSActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.SpacesItemDecoration;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BicycleRidersTwoFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {
    /**
     * Static so the static getVideoList and its callbacks can reach the view; it holds whatever
     * the latest init call assigned.
     */
    private static XRecyclerView recyclerView;
    /**
     * Public static so the static helpers and the like callbacks can reach it; each init replaces
     * it.
     */
    public static PageTwoAdapter adapter;
    private static MainActivity mMainActivity;
    /**
     * Main-thread handler, used here only to delay load-more by 500 ms.
     */
    private Handler handler = new Handler();
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Retry image: shown when a fetch fails or the network is down, hidden after any response from
     * the list endpoint; tapping it starts a refresh.
     */
    private static ImageView wangluo;

    @Override
    public void init() {
        mMainActivity = (MainActivity) getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(false);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between the two spans to
        // close gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPositions gives the first visible position in each span;
                // only the first span is checked, and while it reads 0, every scroll event rebinds
                // all items.
                int[] positions = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
                if (positions != null && positions[0] == 0){
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recyclerView.setItemAnimator(null);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(getContext(),8);
        recyclerView.addItemDecoration(spacesItemDecoration);
        // The adapter keeps a reference to Constant.bicycleridersLists itself, so changes that
        // getVideoList or onRefresh make to that list appear after a notify call.
        adapter = new PageTwoAdapter(getActivity(), Constant.bicycleridersLists);
        // Stable ids come from getItemId, which returns the position.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);

        wangluo = rootView.findViewById(R.id.wangluo);
        wangluo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry image only asks XRecyclerView to start a refresh when the network is
                // up; otherwise it just shows a toast.
                if (MyApplication.isNetworkAvailable(mMainActivity)){
                    recyclerView.refresh();
                }else {
                    T.showShort(mMainActivity,"您的网络在开小差哦~~");
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1: the list is emptied and the adapter notified before the request
        // goes out, so the grid stays blank until the response arrives.
        Constant.bicycleriders_page = 1;
        Constant.bicycleridersLists.clear();
        adapter.notifyDataSetChanged();;
        getVideoList();
    }

    @Override
    public void onLoadMore() {
        // The page counter is bumped inside the delayed task, so the increment and the fetch
        // happen together after the 500 ms wait.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: after page 2 has loaded, this requests page 3; if that fails, the error
                // handler steps back to 2, so the next load-more asks for 3 again.
                Constant.bicycleriders_page ++;
                getVideoList();
            }
        },500);
    }
    /**
     * Static so it can run without a fragment reference, relying on the static fields set in init.
     * Rows are appended to the shared list in server order, with no check for duplicates across
     * pages.
     */
    public static void getVideoList() {
        if (MyApplication.isNetworkAvailable(mMainActivity)){
            // A guest sends empty token and userid strings rather than leaving the keys out.
            String accToken = "";
            String userId = "";
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                accToken = user.getAccToken();
                userId = user.getUserId();
            }

            // Request body is {token, userid, platform, mobileid, data:{page}}, with the page
            // number sent as a string.
            Map<String, String> data = new HashMap<>();
            String page = "" + Constant.bicycleriders_page;
            data.put("page", page);
            Map<String,Object> dataMap = new HashMap<>();
            dataMap.put("token", accToken);
            dataMap.put("userid", userId);
            dataMap.put("platform", Constant.platform);
            dataMap.put("mobileid", AppUtils.getUniquePsuedoID());
            dataMap.put("data", data);
            JSONObject jsonObject = new JSONObject(dataMap);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST
                    , Constant.ShowList, jsonObject, response -> {
                try {
                    if (response != null){
                        JSONObject status = response.getJSONObject("status");
                        if (status != null){
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();
                            // Only status code "0" adds rows. Any other code still reaches the
                            // finally block, which ends the refresh and hides the retry image,
                            // leaving the list as it was.
                            if (code.equals("0")){
                                JSONObject result = response.getJSONObject("result");
                                JSONArray rows = result.getJSONArray("rows");
                                if (rows.length() > 0 && rows != null){
                                    for (int i = 0;i < rows.length();i ++){
                                        JSONObject o = rows.getJSONObject(i);
                                        // get throws on a missing key, so a row lacking any field
                                        // stops the loop; rows already added from that page stay
                                        // in the list.
                                        String ThumbImgUrl = o.get("ThumbImgUrl").toString();
                                        String Title = o.get("Title").toString();
                                        String HeadImgUrl = o.get("HeadImgUrl").toString();
                                        String NickName = o.get("NickName").toString();
                                        String PraiseNum = o.get("PraiseNum").toString();
                                        String ThreadId = o.get("ThreadId").toString();
                                        String UserId = o.get("UserId").toString();
                                        // Width and height stay strings here; onBindViewHolder
                                        // parses them for the card height and the thumbnail scale.
                                        String ThumbImgUrl_Width = o.get("ThumbImgUrl_Width").toString();
                                        String ThumbImgUrl_Height = o.get("ThumbImgUrl_Height").toString();
                                        String Tag = o.get("Tag").toString();
                                        String threadType = o.get("ThreadType").toString();
                                        String isRed = o.get("IsRed").toString();
                                        BicycleRiderModel bicycleRiderModel = new BicycleRiderModel(ThumbImgUrl,Title
                                                ,HeadImgUrl,NickName,PraiseNum,ThreadId,UserId,ThumbImgUrl_Width
                                                , ThumbImgUrl_Height, Tag, threadType, isRed);
                                        Constant.bicycleridersLists.add(bicycleRiderModel);
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    L.e(e.getMessage());
                }finally {
                    // Runs for success, non-zero codes and parse errors alike.
                    adapter.notifyDataSetChanged();
                    recyclerView.refreshComplete();
                    wangluo.setVisibility(View.GONE);
                }

            }, e -> {
                // On a Volley error the list is left untouched and the retry image is shown. The
                // page counter steps back so the same page is requested again.
                if (Constant.bicycleriders_page > 1){
                    Constant.bicycleriders_page --;
                }
                recyclerView.refreshComplete();
                wangluo.setVisibility(View.VISIBLE);
                T.showShort(mMainActivity,"请检查您的网络");
            });
            request.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(request);
        }else {
            // With no network this applies the same page rollback as a failed request, but shows
            // the generic error string.
            if (Constant.bicycleriders_page > 1){
                Constant.bicycleriders_page --;
            }
            recyclerView.refreshComplete();
            wangluo.setVisibility(View.VISIBLE);
            T.showShort(mMainActivity,R.string.generic_error);
        }

    }

    /**
     * Static hook that rebinds the grid after the shared list changes; it needs init to have run
     * first.
     */
    public static void AdapterNotifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int setContentView() {
        return R.layout.bicycleriderstwo_page;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every video held by GSYVideoManager when this page leaves the
        // foreground.
        GSYVideoManager.releaseAllVideos();

    }

    /**
     * Binds one card per BicycleRiderModel: a thumbnail sized from server dimensions, the avatar,
     * the title, a shortened nickname, the like state and count, and tap targets that open the
     * post, open the author or toggle the like.
     */
    static class PageTwoAdapter extends RecyclerView.Adapter<PageTwoAdapter.CustomViewHolder> {
        private List<BicycleRiderModel> arrayListUrls;
        Context mContext;

        public PageTwoAdapter(Context context, List<BicycleRiderModel> urls) {
            this.arrayListUrls = urls;
            mContext = context;
        }

        /**
         * Replaces the whole content. The size is read before clear so the removal notice covers
         * the old items, then the new items are announced as inserted from 0. Since the list is
         * Constant's shared list, this also replaces the fragment's data. Null input is ignored.
         */
        public void addDatas(ArrayList<BicycleRiderModel> datas) {
            if (datas != null){
                int size = this.arrayListUrls.size();
                this.arrayListUrls.clear();
                notifyItemRangeRemoved(0, size);
                this.arrayListUrls.addAll(datas);
                notifyItemRangeInserted(0, datas.size());
            }
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageViewHeads;
            private TextView textViewNames;
            private ImageView shareVideos;
            private ImageView giveThumbsImages;
            private TextView giveThumbsCounts;
            private TextView commentCount;
            private ImageView imageViews;
            private ImageView videoplayer;
            private TextView messageContents;
            private LinearLayout biaoqianTitle;
            private LinearLayout zongLin;

            public CustomViewHolder(View view) {
                super(view);
                imageViewHeads = ((ImageView) view.findViewById(R.id.imageViewHead));
                textViewNames = ((TextView) view.findViewById(R.id.textViewName));
                shareVideos = ((ImageView) view.findViewById(R.id.shareVideo));
                giveThumbsImages = ((ImageView) view.findViewById(R.id.giveThumbsImage2));
                giveThumbsCounts = ((TextView) view.findViewById(R.id.giveThumbsCount));
                commentCount = ((TextView) view.findViewById(R.id.commentCountid));
                videoplayer = view.findViewById(R.id.videoplayer);
                messageContents = ((TextView) view.findViewById(R.id.messageContents));
                biaoqianTitle = ((LinearLayout) view.findViewById(R.id.biaoqianTitle));
                imageViews = view.findViewById(R.id.imageViews);
                zongLin = view.findViewById(R.id.zongLin);
            }
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.bicycleriders_two_item_layout, null);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder viewHolder, final int i) {
            int type = getItemViewType(i);
                viewHolder.biaoqianTitle.setVisibility(View.GONE);

            final BicycleRiderModel bicycleRiderModel = arrayListUrls.get(i);
            Transformation transformation = new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    // Scales the bitmap to the server's width while keeping the bitmap's own
                    // height/width ratio. Example: a 400x300 source with width "200" gives ratio
                    // 0.75 and a 200x150 result. parseInt throws on a non-numeric width.
                    int desiredWidth = Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Width());
                    // Guards the division by the source width below.
                    if (source.getWidth() == 0){
                        return source;
                    }
                    //按设置的宽度等比缩放图片
                    double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                    int targetHeight = (int) (desiredWidth * aspectRatio);
                    // createScaledBitmap rejects zero sizes, so a zero target returns the source
                    // unchanged.
                    if (targetHeight != 0 && desiredWidth != 0){
                        Bitmap result = Bitmap.createScaledBitmap(source,desiredWidth,targetHeight,false);
                        // Picasso expects the input to be recycled when a different bitmap is
                        // returned, but not when createScaledBitmap hands back the same object.
                        if (result != source){
                            source.recycle();
                        }
                        return result;
                    }else {
                        return source;
                    }
                }

                @Override
                public String key() {
                    return "transformation" + " desiredWidth";
                }
            };
//计算高宽比
            double aspectRatio = Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Height())
                    / Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Width());
            // Height/width from the server strings: "0"/"0" gives NaN and a zero width gives
            // infinity; both fall back to 0.5. parseDouble throws on non-numeric text.
            if (Double.isNaN(aspectRatio) || Double.isInfinite(aspectRatio)){
                aspectRatio = 0.5;
            }
            // Tall images (ratio above 1) get the jiazai5 placeholder; all others get jiazai.
            if (aspectRatio > 1){
                Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl()).placeholder(R.drawable.jiazai5)
                        .error(R.drawable.jiazai5).transform(transformation).into(viewHolder.videoplayer);
            }else {
                Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl()).placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai).transform(transformation).into(viewHolder.videoplayer);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    viewHolder.videoplayer.getLayoutParams();
            // Card height is the ratio times 162 dp, truncated, then converted to pixels. Example:
            // 300/200 gives 1.5, so 243 dp; the 0.5 fallback gives 81 dp.
            int pixels = (int) (aspectRatio * 162);
            layoutParams.height = (int)
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixels, mContext.getResources()
                            .getDisplayMetrics());
            viewHolder.videoplayer.setLayoutParams(layoutParams);

            final String isVideo = bicycleRiderModel.getThreadType();// 是否是视频的种类
            // ThreadType "2" marks a video: the overlay image is shown, and a tap opens the
            // vertical video screen. Any other type opens the web view. Both pass the ThreadId as
            // "id".
            if (isVideo.equals("2")) {
                viewHolder.imageViews.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageViews.setVisibility(View.GONE);
            }
            viewHolder.zongLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isVideo.equals("2")){
                        Intent intent = new Intent(mContext, BicycleRidersVideoVerticalActivity.class);
                        intent.putExtra("id",bicycleRiderModel.getThreadId());
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, WebViewSActivity.class);
                        intent.putExtra("id",bicycleRiderModel.getThreadId());
                        mContext.startActivity(intent);
                    }
                }
            });


            String headImgUrl = bicycleRiderModel.getHeadImgUrl();
            Picasso.with(mContext).load(headImgUrl).placeholder(R.drawable.defaulticon)
                    .error(R.drawable.defaulticon).into(viewHolder.imageViewHeads);

            final String userId = bicycleRiderModel.getUserId();
            viewHolder.imageViewHeads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BicycleRidersOthersInfoActivity.class);
                    intent.putExtra("userId", userId);
                    mContext.startActivity(intent);
                }
            });
            viewHolder.messageContents.setText(bicycleRiderModel.getTitle());

            //判断姓名是否大于5个
            String nickName = bicycleRiderModel.getNickName();
            // Example: "abcdefgh" shows as "abcde..."; names of five characters or fewer show
            // unchanged. A null nickname throws here.
            if (nickName.length() > 5){
                nickName = nickName.substring(0,5)+"...";
            }
            viewHolder.textViewNames.setText(nickName);

            // IsRed "1" means the current user has liked the post, which picks the filled icon.
            if (bicycleRiderModel.getIsRed().equals("1")){
                viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
            }else {
                viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
            }
            viewHolder.giveThumbsCounts.setText(bicycleRiderModel.getPraiseNum());
            // Tapping the like icon posts the thread id, and the reply code decides the new icon,
            // flag and count.
            viewHolder.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.isNetworkAvailable(mContext)){
                        String accToken = "";
                        String userId = "";
                        if (MyApplication.checkUser()) {
                            UserInfo user = MyApplication.getUserInfo();
                            accToken = user.getAccToken();
                            userId = user.getUserId();
                        }
                        Map<String, String> data = new HashMap<>();
                        // Request body is {token, userid, platform, mobileid, data:{queryData:
                        // threadId}}.
                        data.put("queryData", bicycleRiderModel.getThreadId());
                        Map<String,Object> dataMap = new HashMap<>();
                        dataMap.put("token", accToken);
                        dataMap.put("userid", userId);
                        dataMap.put("platform", Constant.platform);
                        dataMap.put("mobileid", AppUtils.getUniquePsuedoID());
                        dataMap.put("data", data);
                        JSONObject jsonObject = new JSONObject(dataMap);
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST
                                , Constant.ActionThreadLike, jsonObject, response -> {
                            if (response != null){
                                try {
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();

                                    // Code "0" marks the post liked and "00" unliked; any other
                                    // code shows a failure toast and returns before the count is
                                    // touched.
                                    if (code.equals("0")){
                                        T.showShort(mContext,"点赞成功!");
                                        viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
                                        // The model captured at bind time is updated directly,
                                        // wherever it now sits in the shared list.
                                        bicycleRiderModel.setIsRed("1");
                                    }else if (code.equals("00")){
                                        T.showShort(mContext,"取消点赞成功!");
                                        viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
                                        bicycleRiderModel.setIsRed("0");
                                    }else {
                                        T.showShort(mContext,"点赞失败!");
                                        return;
                                    }
                                    // desc is stored as the praise count.
                                    bicycleRiderModel.setPraiseNum(desc);
                                    viewHolder.giveThumbsCounts.setText(desc);
                                    // Rebinds every item through the static adapter; the tapped
                                    // card already shows the new state.
                                    adapter.notifyDataSetChanged();
                                }catch (Exception e){
                                    L.e(e.getMessage());
                                }
                            }

                        }, e -> {
                            T.showShort(mContext, R.string.generic_server_down);
                        });
                        request.setTag("clickZan");
                        VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(request);
                    }else {
                        T.showShort(mContext, R.string.generic_error);
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder is only reused for the same
            // position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, matching setHasStableIds(true) in init.
            return position;
        }

        @Override
        public int getItemCount() {
            return arrayListUrls.size();
        }
    }
}
