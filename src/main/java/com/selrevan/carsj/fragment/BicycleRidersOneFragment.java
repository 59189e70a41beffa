/*
 * Shows a two-column staggered feed of posts with a horizontal strip of tag entries above it,
 * loading both through Volley POST requests. A refresh resets the page counter and the shared post
 * list and rebuilds the tag list around its leading placeholder. It then fetches tags when a user
 * is signed in and chains into the post request, or goes straight to the posts without a user.
 * Load-more bumps the page and appends the next page of posts. State lives in static fields, so
 * the static methods work only after init has run; the nested adapter binds each post card, sizes
 * its thumbnail and sends like toggles.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersOthersInfoActivity;
import com.selrevan.carsj.activity.BicycleRidersVideoVerticalActivity;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.WebViewSActivity;
import com.selrevan.carsj.adapter.MyAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.BicycleRidersHItemModel;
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

/**
 * Registered as the list's loading listener in init, so pull-to-refresh and reaching the end of
 * the list call onRefresh and onLoadMore.
 */
public class BicycleRidersOneFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {


    /**
     * Set by casting getActivity() in init, so the host must be a MainActivity or that cast
     * throws; the static methods use it as the Context for network checks, toasts and the Volley
     * queue.
     */
    private static MainActivity mMainActivity;
    /**
     * Static so the static request methods can reach the list and its adapter; each holds whatever
     * the most recent init built.
     */
    public static XRecyclerView recyclerView;
    public static PageOneAdapter adapter;

    /**
     * Retry image: made visible when a post request fails or there is no network, and hidden once
     * any post response arrives.
     */
    private static ImageView wangluo;
    private Handler       handler    = new Handler();
    /**
     * Entries for the header strip; after every reset index 0 is a placeholder built from three
     * "add" strings, so server entries always start at index 1.
     */
    public static List<BicycleRidersHItemModel> mList = new ArrayList<>();
    static MyAdapter myAdapter;
    private RecyclerView mView;
    List<String> datas = new ArrayList<>();

    @Override
    public int setContentView() {
        return R.layout.bicycleriderstwo_page;
    }

    @Override
    public void init() {
        // Every static method depends on the fields assigned here, so none of them may run before
        // init.
        mMainActivity = (MainActivity) getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(false);
        // Two columns stacked vertically, which gives the uneven card heights set in
        // onBindViewHolder room to interleave.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setFocusableInTouchMode(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // The array holds one first-visible position per span, so positions[0] is the
                // first column's.
                int[] positions = layoutManager1.findFirstVisibleItemPositions(null);
                // While the first column still shows position 0, each scroll callback rebinds the
                // whole list; once that position scrolls away, scrolling triggers nothing.
                if (positions != null && positions[0] == 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recyclerView.setItemAnimator(null);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(getContext(), 8);
        recyclerView.addItemDecoration(spacesItemDecoration);
        // The adapter keeps the Constant list it is given here, so clearing or appending to
        // Constant.bicycleridersoneLists changes what it shows as soon as it is notified.
        adapter = new PageOneAdapter(getActivity(), Constant.bicycleridersoneLists);
        // getItemId returns the position, so with stable ids turned on an item's id is simply its
        // index.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);
        // The header must be inflated here, because refresh paths notify myAdapter and read mList.
        addHeader();
        wangluo = rootView.findViewById(R.id.wangluo);
        wangluo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap retries only when a network is available; otherwise it just shows a toast
                // and the image stays.
                if (MyApplication.isNetworkAvailable(mMainActivity)) {
                    recyclerView.refresh();
                }else{
                    T.showShort(mMainActivity,"您的网络在开小差哦~~");
                }
            }
        });

    }

    private void addHeader() {
        // Inflated without a parent and handed to XRecyclerView as its own header, separate from
        // PageOneAdapter's header handling.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bicycleridersonefragment_top, null);
        recyclerView.addHeaderView(view);
        mView = view.findViewById(R.id.recyc);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mView.setLayoutManager(linearLayoutManager);
        // myAdapter is built over mList itself, so the clear and add calls elsewhere only need a
        // notify to show up.
        myAdapter = new MyAdapter(getContext(), mList);
        mView.setAdapter(myAdapter);

    }

    /**
     * This does the same reset as onRefresh, and ShowTagListByUserId then requests the video list.
     */
    public static void topRefresh(){
        Constant.bicycleridersone_page = 1;
        Constant.bicycleridersoneLists.clear();
        adapter.notifyDataSetChanged();

        mList.clear();
        mList.add(new BicycleRidersHItemModel("add", "add", "add"));
        myAdapter.notifyDataSetChanged();

        ShowTagListByUserId();
    }

    @Override
    public void lazyLoad() {
        // Lazy loading simply starts a pull-to-refresh, which reaches onRefresh through the
        // loading listener.
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the next post request fetch the first page into a list that has just been
        // emptied.
        Constant.bicycleridersone_page = 1;
        Constant.bicycleridersoneLists.clear();
        // Notifying right after the clear removes the old cards while the requests are still in
        // flight.
        adapter.notifyDataSetChanged();

        mList.clear();
        // The placeholder goes back at index 0 so the strip keeps its first slot even if the tag
        // request fails.
        mList.add(new BicycleRidersHItemModel("add", "add", "add"));
        myAdapter.notifyDataSetChanged();

        ShowTagListByUserId();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented only after the 500 ms delay, inside the runnable; a failed or
        // offline request in getVideoList then decrements it back.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Constant.bicycleridersone_page++;
                getVideoList();
            }
        }, 500);
    }

    //获取标签类别
    public static void ShowTagListByUserId() {
        // Tags are requested only for a signed-in user; without one the feed is loaded with no tag
        // filter.
        if(MyApplication.checkUser()) {
            UserInfo USER = MyApplication.getUserInfo();
            String accToken = USER.getAccToken();
            String userid = USER.getUserId();
            if (MyApplication.isNetworkAvailable(mMainActivity)) {
                Map<String, String> data = new HashMap<>();
                // The tag list is always requested as page 1, so every tag the server returns
                // there is loaded in a single call.
                data.put("page", "1");

                Map<String, Object> params = new HashMap<>();
                params.put("token", accToken);
                params.put("userid", userid);
                params.put("platform", Constant.platform);
                params.put("data", data);

                MyApplication.log("BicycleRidersOneFragment", "ShowTagListByUserId请求", new JSONObject(params).toString());
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ShowTagListByUserId,
                        new JSONObject(params), response -> {
                    try {
                        MyApplication.log("BicycleRidersOneFragment", "ShowTagListByUserId结果", new JSONObject(params).toString());
                        if (response != null) {
                            JSONObject status = response.getJSONObject("status");
                            if(status!=null){
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();
                                // Only code "0" rebuilds the list; any other code leaves mList as
                                // the reset left it, holding the placeholder alone.
                                if (code.equals("0")) {
                                    mList.clear();
                                    mList.add(new BicycleRidersHItemModel("add", "add", "add"));
                                    JSONArray rows = response.getJSONObject("result").getJSONArray("rows");

                                    if (rows.length() > 0 && rows != null) {
                                        for (int i = 0; i < rows.length(); i++) {
                                            JSONObject jsonObject = rows.getJSONObject(i);
                                            String tagName = jsonObject.get("TagName").toString();//标签名称
                                            String tagImg = jsonObject.get("TagImg").toString();//标签图片地址
                                            String tagId = jsonObject.get("Id").toString();//标签id
                                            // Each row becomes one strip entry, appended after the
                                            // placeholder in server order.
                                            mList.add(new BicycleRidersHItemModel(tagId, tagImg, tagName));
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        L.e(e.getMessage());
                    } finally {
                        // The finally block runs even when parsing throws, so once a tag response
                        // arrives the post request is always sent.
                        myAdapter.notifyDataSetChanged();
                        getVideoList();
                    }
                }, error -> {
                    // A failed tag request only stops the refresh spinner; no post request
                    // follows, so the list stays empty.
                    recyclerView.refreshComplete();
                });
                // The tag and post requests share this Volley tag, so cancelling that tag on the
                // queue drops either of them.
                jsonObjectRequest.setTag("getVideoList3");
                VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsonObjectRequest);
            } else {
                // No network for a signed-in user ends the refresh with an error toast and
                // requests no posts.
                recyclerView.refreshComplete();
                T.showShort(mMainActivity, R.string.generic_error);
            }

        }else{
            getVideoList();
        }
    }
    //获取视频
    public static void getVideoList() {
        if (MyApplication.isNetworkAvailable(mMainActivity)) {

            // Anonymous requests send empty strings for token and user id rather than leaving the
            // keys out.
            String accToken = "";
            String userid = "";
            if(MyApplication.checkUser()) {
                UserInfo USER = MyApplication.getUserInfo();
                accToken = USER.getAccToken();
                userid = USER.getUserId();
            }

            Map<String, String> data = new HashMap<>();
            data.put("page", Constant.bicycleridersone_page + "");
            String tag = "";
            // queryData is the getmName() value of every entry after the placeholder, each
            // followed by "|", with "," appended; entries "x" and "y" give "x|y|,". With the
            // placeholder alone, the key is omitted.
            if(mList.size()>1){
                for(int i =1;i<mList.size();i++){
                    tag = tag + mList.get(i).getmName()+"|";
                }
                data.put("queryData", tag+",");
            }

            Map<String, Object> params = new HashMap<>();
            params.put("token", accToken);
            params.put("userid", userid);
            params.put("platform", Constant.platform);
            params.put("mobileid", AppUtils.getUniquePsuedoID());
            params.put("data", data);

            MyApplication.log("BicycleRidersOneFragment", "请求", new JSONObject(params).toString());
            // The response handler appends to the shared post list; it never replaces it, which is
            // why the refresh paths clear it first.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ShowList,
                    new JSONObject(params), response -> {

                MyApplication.log("BicycleRidersOneFragment", "getVideoList", response.toString());
                try {
                    if (response != null) {
                        JSONObject status = response.getJSONObject("status");
                        if(status!=null){
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();
                            // Only code "0" adds rows; other codes still fall through to the
                            // finally block, which ends the spinner.
                            if (code.equals("0")) {
                                JSONArray rows = response.getJSONObject("result").getJSONArray("rows");

                                if (rows.length() > 0 && rows != null) {
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject jsonObject = rows.getJSONObject(i);
                                        String thumbimgurl = jsonObject.get("ThumbImgUrl").toString();
                                        String title = jsonObject.get("Title").toString();
                                        String headimgurl = jsonObject.get("HeadImgUrl").toString();
                                        String nickname = jsonObject.get("NickName").toString();
                                        String praisenum = jsonObject.get("PraiseNum").toString();
                                        String threadid = jsonObject.get("ThreadId").toString();
                                        String threadUserId = jsonObject.get("UserId").toString();
                                        String thumbimgurl_width = jsonObject.get("ThumbImgUrl_Width").toString();
                                        String thumbimgurl_height = jsonObject.get("ThumbImgUrl_Height").toString();
                                        String threadTag = jsonObject.get("Tag").toString();
                                        String threaudtype = jsonObject.get("ThreadType").toString();
                                        String isred = jsonObject.get("IsRed").toString();
                                        BicycleRiderModel model = new BicycleRiderModel(thumbimgurl, title, headimgurl, nickname, praisenum, threadid, threadUserId,
                                                thumbimgurl_width, thumbimgurl_height,threadTag,threaudtype,isred);
                                        // Rows are appended in server order, so page 2 follows
                                        // page 1 in the same list.
                                        Constant.bicycleridersoneLists.add(model);
                                    }
                                }
                            }

                        }

                    }
                } catch (Exception e) {
                    L.e(e.getMessage());
                } finally {
                    // Running in finally, this rebinds, stops the spinner and hides the retry
                    // image even when parsing threw.
                    adapter.notifyDataSetChanged();
                    recyclerView.refreshComplete();
                    wangluo.setVisibility(View.GONE);
                }
            }, error -> {
                // A failed request shows the retry image, and tapping it refreshes again. The page
                // counter steps back so the same page is requested again.
                if (Constant.bicycleridersone_page > 1) {
                    Constant.bicycleridersone_page--;
                }
                recyclerView.refreshComplete();
                wangluo.setVisibility(View.VISIBLE);
                T.showShort(mMainActivity, "请检查您的网络");
            });
            jsonObjectRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline loading mirrors the request error path: the page steps back, the spinner
            // stops and the retry image appears.
            if (Constant.bicycleridersone_page > 1) {
                Constant.bicycleridersone_page--;
            }
            recyclerView.refreshComplete();
            wangluo.setVisibility(View.VISIBLE);
            T.showShort(mMainActivity, R.string.generic_error);
        }
    }

    /**
     * Binds post cards from a list it does not copy; it supports an optional leading header view
     * shown at position 0.
     */
    static class PageOneAdapter extends RecyclerView.Adapter<PageOneAdapter.CustomViewHolder> {
        /**
         * This initial list is replaced in the constructor by the list passed in.
         */
        private ArrayList<BicycleRiderModel> arrayListUrls = new ArrayList<>();
        private AdapterView.OnItemClickListener mListener;
        Context mContext;
        /**
         * When this is null, getItemCount equals the list size and every position reports
         * TYPE_NORMAL.
         */
        private View mHeaderView;//顶部视图
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_NORMAL = 1;

        class CustomViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout zongLin;
            private ImageView imageViewHeads;//头像
            private TextView textViewNames;//名字
            private ImageView shareVideos;//分享
            private ImageView giveThumbsImages;//点赞按钮
            private TextView giveThumbsCounts;//点赞数
            private TextView commentCount;//评论数
            private ImageView videoplayer;//视频预览图
            private TextView messageContents;//视频标题
            private TextView tag;//标签
            private ImageView imageViews;//视频标识

            public CustomViewHolder(View itemView) {
                super(itemView);
                // A header holder skips every lookup, so all its view fields stay null and it must
                // never be bound as a post.
                if (itemView == mHeaderView) {
                    return;
                }
                imageViewHeads = itemView.findViewById(R.id.imageViewHead);
                textViewNames = itemView.findViewById(R.id.textViewName);
                shareVideos = itemView.findViewById(R.id.shareVideo);
                giveThumbsImages = itemView.findViewById(R.id.giveThumbsImage2);
                giveThumbsCounts = itemView.findViewById(R.id.giveThumbsCount);
                commentCount = itemView.findViewById(R.id.commentCountid);
                videoplayer = itemView.findViewById(R.id.videoplayer);
                messageContents = itemView.findViewById(R.id.messageContents);
                tag = itemView.findViewById(R.id.tag);
                imageViews = itemView.findViewById(R.id.imageViews);
                zongLin = itemView.findViewById(R.id.zongLin);
            }

        }

        public PageOneAdapter(Context context, ArrayList<BicycleRiderModel> arrayListUrls) {
            // The given list is stored by reference, so changes made through it elsewhere show up
            // here after a notify.
            this.arrayListUrls = arrayListUrls;
            mContext = context;
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            this.mListener = listener;
        }

        /**
         * 设置头部数据,移除头部时传入空即可
         */
        public void setHeaderView(View headerView) {
            this.mHeaderView = headerView;
            // Only an insertion at 0 is announced; the item count grows by one because
            // getItemCount checks mHeaderView.
            notifyItemInserted(0);
        }

        public void addDatas(ArrayList<BicycleRiderModel> datas) {
            //先删除原来的，然后更新
            if (datas != null) {
                // The old size is read before clearing so the removal notice covers exactly the
                // rows that were shown; a null argument leaves everything untouched.
                int oldCount = arrayListUrls.size();
                arrayListUrls.clear();
                notifyItemRangeRemoved(0, oldCount);
                arrayListUrls.addAll(datas);
                notifyItemRangeInserted(0, datas.size());
            }
        }

        /**
         * 获取头部视图
         */
        public View getHeaderView() {
            return mHeaderView;
        }

        /**
         * Converts a holder's layout position into a list index by subtracting one while a header
         * is set.
         */
        public int getRealPosition(RecyclerView.ViewHolder holder) {
            int position = holder.getLayoutPosition();
            return mHeaderView == null ? position : position - 1;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            int type = getItemViewType(position);
            int realPosition = getRealPosition(holder);
            if (getItemViewType(position) == TYPE_HEADER) {
                return;
            }
            // The card's model is looked up by the bound position and captured by the
            // transformation and click handlers below.
            BicycleRiderModel bicycleRiderModel = arrayListUrls.get(position);

            Transformation transformation = new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {

                    // The server-reported width string must parse as an int; the bitmap is scaled
                    // to that many pixels wide.
                    int desiredWidth = Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Width());

                    // The zero-width check comes before the ratio, which would otherwise divide by
                    // zero.
                    if (source.getWidth() == 0) {
                        return source;
                    }

                    //等比例缩放到设置的宽度
                    double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                    // The height keeps the source's proportions: a 400 by 300 source with a
                    // reported width of 200 gives ratio 0.75 and height 150.
                    int desiredHeight = (int) (desiredWidth * aspectRatio);
                    // A zero width or height would make createScaledBitmap fail, so the source is
                    // then returned unscaled.
                    if (desiredHeight != 0 && desiredWidth != 0) {

                        Bitmap result = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false);
                        if (result != source) {
                            // Same bitmap is returned if sizes are the same
                            source.recycle();
                        }
                        return result;
                    } else {
                        return source;
                    }
                }

                @Override
                public String key() {
                    return "transformation" + " desiredWidth";
                }
            };

            // The card height comes from the reported height-to-width ratio, not from the
            // downloaded image; 720 over 480 gives 1.5.
            double thumbImgUrl_Height = Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Height());
            double thumbImgUrl_Width = Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Width());
            double bi = thumbImgUrl_Height / thumbImgUrl_Width;
            // NaN arises from 0 divided by 0 and infinity from a zero width; such items are drawn
            // at half their width.
            if(Double.isNaN(bi) || Double.isInfinite(bi)){
                bi = 0.5;
            }
            // Ratios above 1, which mark tall images, use the jiazai5 placeholder and error image;
            // wide and square ones use jiazai.
            if(bi>1){
                Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl()).placeholder(R.drawable.jiazai5).error(R.drawable.jiazai5)
                        .transform(transformation).into(holder.videoplayer);
            }else {
                Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai)
                        .transform(transformation).into(holder.videoplayer);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.videoplayer.getLayoutParams();

            // The ratio is applied to 162 dp and truncated to whole dp before conversion to
            // pixels: a ratio of 1.5 gives 243 dp and the 0.5 fallback gives 81 dp.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(int)(162*bi),mContext.getResources().getDisplayMetrics());//画面的宽为162
            holder.videoplayer.setLayoutParams(layoutParams);
            final String isVideo = bicycleRiderModel.getThreadType();
            // ThreadType "2" marks a video post; it shows the video badge, and the card click
            // opens the vertical video screen instead of the web view.
            if (isVideo.equals("2")) {
                holder.imageViews.setVisibility(View.VISIBLE);
            } else {
                holder.imageViews.setVisibility(View.GONE);
            }

            holder.zongLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both targets receive the thread id under the same "id" key.
                    if (isVideo.equals("2")) {
                        Intent intent = new Intent(mContext, BicycleRidersVideoVerticalActivity.class);
                        intent.putExtra("id", bicycleRiderModel.getThreadId());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WebViewSActivity.class);
                        intent.putExtra("id", bicycleRiderModel.getThreadId());
                        mContext.startActivity(intent);
                    }
                }
            });

            String headImgUrl = bicycleRiderModel.getHeadImgUrl();
            Picasso.with(mContext).load(headImgUrl).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(holder.imageViewHeads);

            // The avatar click opens the poster's profile screen with the model's user id.
            final String userId = bicycleRiderModel.getUserId();
            holder.imageViewHeads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BicycleRidersOthersInfoActivity.class);
                    intent.putExtra("userId", userId);
                    mContext.startActivity(intent);
                }
            });

            String tag = bicycleRiderModel.getTag();
            // Only the part before the first comma is shown, so "road,city" becomes "road"; a
            // comma at index 0 is not matched and the tag stays whole.
            if (tag.indexOf(",") > 0) {
                tag = tag.substring(0, tag.indexOf(","));
            }
            holder.tag.setText("#  " + tag);

            holder.messageContents.setText(bicycleRiderModel.getTitle());
            String nickName10 = bicycleRiderModel.getNickName();
            // Names longer than five characters are cut to five plus an ellipsis, so "abcdefg"
            // shows as "abcde...".
            if (nickName10.length() > 5) {
                nickName10 = nickName10.substring(0, 5) + "...";
            }
            holder.textViewNames.setText(nickName10);
            // IsRed "1" means this user already liked the post and selects the filled like icon.
            if (bicycleRiderModel.getIsRed().equals("1")) {
                holder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
            } else {
                holder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
            }
            holder.giveThumbsCounts.setText(bicycleRiderModel.getPraiseNum());
            holder.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A like is sent only when a network is available; anonymous users send empty
                    // token and user id.
                    if (MyApplication.isNetworkAvailable(mContext)) {

                        String accToken = "";
                        String userid = "";
                        if(MyApplication.checkUser()) {
                            UserInfo USER = MyApplication.getUserInfo();
                            accToken = USER.getAccToken();
                            userid = USER.getUserId();
                        }


                        Map<String, String> data = new HashMap<>();
                        // The like request carries only the thread id; the server's reply code
                        // decides whether it counted as a like or an unlike.
                        data.put("queryData", bicycleRiderModel.getThreadId());

                        Map<String, Object> params = new HashMap<>();
                        params.put("token", accToken);
                        params.put("userid", userid);
                        params.put("platform", Constant.platform);
                        params.put("mobileid", AppUtils.getUniquePsuedoID());
                        params.put("data", data);

                        MyApplication.log("BicycleRidersOneFragment", "点赞请求", new JSONObject(params).toString());
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ActionThreadLike,
                                new JSONObject(params), response -> {
                            try {
                                MyApplication.log("BicycleRidersOneFragment", "点赞结果", response.toString());
                                if (response != null) {
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // Code "0" means liked and "00" means unliked; both update the
                                    // icon and store the new state on the model, so a rebind keeps
                                    // it.
                                    if (code.equals("0")) {
                                        T.showShort(mContext, "点赞成功!");
                                        holder.giveThumbsImages.setImageResource(R.drawable.shouye_select);
                                        // The cached entry is the model this holder was bound to.
                                        bicycleRiderModel.setIsRed("1");
                                    } else if (code.equals("00")) {
                                        T.showShort(mContext, "取消点赞成功!");
                                        holder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);
                                        bicycleRiderModel.setIsRed("0");
                                    } else {
                                        T.showShort(mContext, "点赞失败!");
                                        // Any other code returns here, leaving the icon, count and
                                        // model unchanged.
                                        return;
                                    }
                                    // desc carries the praise count and is written back.
                                    holder.giveThumbsCounts.setText(desc);
                                    bicycleRiderModel.setPraiseNum(desc);
                                    // The whole list is rebound through the static adapter field,
                                    // which init set to the adapter showing these cards.
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                        }, error -> {
                            T.showShort(mContext, R.string.generic_server_down);
                        });
                        jsonObjectRequest.setTag("clickZan");
                        VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjectRequest);
                    } else {
                        T.showShort(mContext, R.string.generic_error);
                    }
                }
            });
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header holder is created only when a header exists and position 0 asked for it.
            if (mHeaderView != null && viewType == TYPE_HEADER) {
                return new CustomViewHolder(mHeaderView);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bicycleriders_two_item_layout, null);
            return new PageOneAdapter.CustomViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // One extra slot is counted for the header when one is set.
            return mHeaderView == null ? arrayListUrls.size() : arrayListUrls.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (mHeaderView == null) {
                return TYPE_NORMAL;
            }
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_NORMAL;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    /**
     * Lets code outside the fragment rebind the feed; it needs init to have created the adapter.
     */
    public  static  void AdapterNotifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback is paused along with the fragment.
        GSYVideoManager.onPause();
    }


}
