/*
 * Shows a paged list of posts fetched from the Constant.PostVideoList endpoint, with
 * pull-to-refresh and load-more handled by an XRecyclerView. lazyLoad and the retry image call
 * recyclerView.refresh(), which leads to onRefresh; onRefresh resets the page to 1, and onLoadMore
 * moves to the next page. Both call getInfoList after a 500 ms delay. Each successful response
 * appends rows to the static pageList1, which the adapter reads directly, and then notifies it. A
 * failed request steps the page back and shows the retry image. onDestroy drops queued runnables
 * and cancels every request this instance made.
 */
package com.selrevan.carsj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.activity.WebViewAllActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频
 */
public class PageHasOneFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {
    private XRecyclerView recyclerView;
    /**
     * Runs the delayed refresh and load-more runnables on the main thread; onDestroy removes
     * everything still queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Every request built by getInfoList is added here so that onDestroy can cancel any still in
     * flight.
     */
    private final List<Request<?>> pendingRequests = new ArrayList<>();
    /**
     * Static, so all instances of this fragment share one list. The adapter holds this same object
     * as mData, so adding or clearing here changes what the list shows once the adapter is
     * notified.
     */
    public static List<PostVideoListModel> pageList1 = new ArrayList<>();
    /**
     * Static and replaced on each init(), so the response callbacks and onRefresh always notify
     * the most recently created adapter.
     */
    private static PageAdapter adapter;
    /**
     * Current page. Refresh resets it to 1 and load-more adds 1. A failed request subtracts 1, but
     * never takes it below 1.
     */
    private int page_page1 = 1; // 页码
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Retry image: shown when a request fails, hidden after any response. Tapping it starts a full
     * refresh.
     */
    private ImageView wangluo;
    private MainActivity mMainActivity;

    private static final String KEY_URL = "key_url";
    /**
     * Default label sent with each request when the fragment has no arguments; newInstance
     * replaces it.
     */
    String name = "82";

    /**
     * Supplies the layout resource; init() looks up recyclerview and wangluo in rootView, so both
     * ids must exist in this layout.
     */
    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }

    /**
     * Wires the list, adapter and loading listener, and installs the retry handler. It must run
     * before lazyLoad, because lazyLoad calls refresh on recyclerView.
     */
    @Override
    public void init() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The anonymous subclass only delegates to super, so it behaves exactly like PageAdapter.
        // It is built over pageList1, so removeItem and mData act on the same list.
        adapter = new PageAdapter(getActivity(), pageList1) {
            @Override
            public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mMainActivity = (MainActivity) getActivity();
        wangluo = rootView.findViewById(R.id.wangluo);
        // With a network, refresh() reloads from page 1 through onRefresh. Without one, only a
        // toast appears and the retry image stays visible.
        wangluo.setOnClickListener(v -> {
            if (MyApplication.isNetworkAvailable(mMainActivity)) {
                //判断网络是否可用====================
                recyclerView.refresh();
            } else {
                T.showShort(mMainActivity, getActivity().getResources().getString(R.string.generic_error));
            }

        });
    }

    /**
     * Copies the value stored by newInstance into name. A bundle that lacks key_url would make
     * toString() throw, so arguments should come from newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            name = args.get(KEY_URL).toString();
        }
    }

    /**
     * Stores the given string under KEY_URL. onCreate copies it into name, which getInfoList sends
     * as the "label" parameter.
     */
    public static Fragment newInstance(String url) {
        PageHasOneFragment pageFragment = new PageHasOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    /**
     * Binds PostVideoListModel rows into two layouts, chosen by whether the row has a third image.
     */
    static class PageAdapter extends RecyclerView.Adapter<PageAdapter.CustomViewHolder> {
        /**
         * The same list object passed to the constructor, not a copy; every element must be a
         * PostVideoListModel or the casts in bind and getItemViewType fail.
         */
        private List<Object> mData;
        Context contexts;
        /**
         * View-type codes: TYPE_DATA1 selects news_item2 and TYPE_DATA2 selects news_item3.
         */
        static final int TYPE_DATA1 = 0;
        static final int TYPE_DATA2 = 2;

        /**
         * One holder class serves both layouts. findViewById returns null for an id absent from
         * the inflated layout, so binding touches newsImageView2/3 only for rows with MainImg3 and
         * guanggLin only for rows without it.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            public ImageView newsImageView;
            public TextView newsTitle;
            public TextView newsTimes;
            public TextView author;
            public TextView count;
            public ImageView newsImageView2;
            public ImageView newsImageView3;
            public String newsId;
            public LinearLayout news_Lineary;
            public ImageView isReD;
            public LinearLayout guanggLin;
            public ImageView guanggclose;

            public CustomViewHolder(View layoutView) {
                super(layoutView);
                newsImageView = layoutView.findViewById(R.id.newsImageView);
                newsTitle = layoutView.findViewById(R.id.newsTitle);
                newsTimes = layoutView.findViewById(R.id.newsTimes);
                author = layoutView.findViewById(R.id.authorName);
                isReD = layoutView.findViewById(R.id.isRe);
                count = layoutView.findViewById(R.id.commentSum);
                newsImageView2 = layoutView.findViewById(R.id.newsImageView2);
                newsImageView3 = layoutView.findViewById(R.id.newsImageView3);
                news_Lineary = layoutView.findViewById(R.id.news_item3Linear);
                guanggLin = layoutView.findViewById(R.id.guanggLin);
                guanggclose = layoutView.findViewById(R.id.guanggclose);
            }
        }

        /**
         * Removes the row from pageList1 and animates its removal. The range change that follows
         * rebinds later rows, so click listeners that captured an old position receive the shifted
         * one.
         */
        public void removeItem(int position) {
            pageList1.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
        }

        public PageAdapter(Context contexts, List mData) {
            this.mData = mData;
            this.contexts = contexts;
        }

        /**
         * Reads every field from the model at this position, then fills images, badges, text and
         * click handling.
         */
        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            PostVideoListModel news = (PostVideoListModel) mData.get(position);
            final String newsId = news.getNewsId2().toString();
            String imglink = news.getMainImg().toString();
            final String title = news.getNewsTitle();
            String nTime = news.getPublishTime();
            String mainimg2 = news.getMainImg2();
            String mainimg3 = news.getMainImg3();
            String comC = news.getCommentCount();
            String publisher = news.getNewsSource();
            String isTop = news.getIstop();
            String isHot = news.getIshot();
            String descrip = news.getDescription();
            String h5adress = news.getShareH5Adress();
            final String newsType = news.getNewsType();
            final String adLink = news.getAdLink();
            // A non-empty MainImg3 means a three-image row, so images 2 and 3 are loaded. Other
            // rows show the close bar only when NewsType is "9"; its close button removes the row
            // at the bound position.
            if (!Validation.StrisNull(mainimg3)) {
                Picasso.with(contexts).load(mainimg2).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.newsImageView2);
                Picasso.with(contexts).load(mainimg3).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.newsImageView3);
            } else {
                Log.e("NewsType:", newsType + "");
                if (newsType.equals("9")) {
                    Log.e("NewsType:", newsType + "if");
                    holder.guanggLin.setVisibility(View.VISIBLE);
                    holder.guanggclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageAdapter.this.removeItem(position);
                        }
                    });

                } else {
                    Log.e("NewsType:", newsType + "else");
                    holder.guanggLin.setVisibility(View.GONE);
                }
            }
            // A recycled holder may still have a pending Picasso load. Cancelling it before
            // showing the placeholder stops an earlier row's image from landing here.
            if (!Validation.StrisNull(imglink)) {
                Picasso.with(contexts).load(imglink).placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai)
                        .into(holder.newsImageView);
            } else {
                Picasso.with(contexts).cancelRequest(holder.newsImageView);
                holder.newsImageView.setImageResource(R.drawable.jiazai);
            }
            // NewsType "9" rows open WebViewAllActivity with AdLink and the title. All other rows
            // open NewsDetailWebViewActivity with the NewsId2 value.
            holder.news_Lineary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsType.equals("9")) {
                        Intent intent = new Intent(contexts, WebViewAllActivity.class);
                        intent.putExtra("url", adLink);
                        intent.putExtra("title", title);
                        contexts.startActivity(intent);
                    } else {
                        Intent intent = new Intent(contexts, NewsDetailWebViewActivity.class);
                        intent.putExtra("id", newsId);
                        contexts.startActivity(intent);
                    }
                }
            });
            // Titles longer than 30 characters are cut. For example, a 45-character title becomes
            // its first 30 characters plus "...", which is 33 characters. A title of exactly 30
            // characters is shown unchanged.
            String title2 = title;
            if (title2.length() > 30) {
                title2 = title2.substring(0, 30) + "...";
            }

            holder.newsTitle.setText(title2);
            // The pattern parses only the leading year-month-day and ignores any following text,
            // so the output shows the date alone. On ParseException, date keeps the current time,
            // so today's date is shown.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            try {
                date = formatter.parse(nTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String netTime = formatter.format(date);
            holder.newsTimes.setText(netTime);
            holder.author.setText(publisher);
            holder.count.setText(comC + "评论");
            // The top badge wins over the hot badge. Istop "1" shows zhiding whatever Ishot is.
            // The hot badge (remen) needs Istop "0" and Ishot "1". Any other combination hides the
            // badge.
            if (isTop.equals("1")) {
                holder.isReD.setVisibility(View.VISIBLE);
                holder.isReD.setImageResource(R.drawable.zhiding);
            } else if (isTop.equals("0") && isHot.equals("1")) {
                holder.isReD.setVisibility(View.VISIBLE);
                holder.isReD.setImageResource(R.drawable.remen);
            } else {
                holder.isReD.setVisibility(View.GONE);
            }

        }

        /**
         * Inflates the layout for the view type; any type other than TYPE_DATA1 falls back to
         * news_item3.
         */
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId;
            switch (viewType) {
                case TYPE_DATA1:
                    layoutId = R.layout.news_item2;
                    break;
                case TYPE_DATA2:
                    layoutId = R.layout.news_item3;
                    break;
                default:
                    layoutId = R.layout.news_item3;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new CustomViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * The type depends only on whether MainImg3 is non-empty. This matches the branch in
         * onBindViewHolder, so each holder gets the views its branch uses.
         */
        @Override
        public int getItemViewType(int position) {
            PostVideoListModel news = (PostVideoListModel) mData.get(position);
            String mainimg3 = news.getMainImg3();
            String newsType = news.getNewsType();
            if (!Validation.StrisNull(mainimg3)) {
                return TYPE_DATA2;
            } else {
                return TYPE_DATA1;
            }
        }

        /**
         * Uses the position itself as the item id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }
    }

    /**
     * Posts a JSON body holding token, userid, platform and a "data" object with page, label and
     * queryData. page_page1 must already be set for the wanted page, because the callbacks append
     * rows without checking which page they came from.
     */
    public void getInfoList() {
        String queryData = "";
        Map<String, Object> param = new HashMap<>();
        param.put("page", page_page1 + "");
        param.put("label", name);
        param.put("queryData", queryData);
        Map<String, Object> tm1 = new HashMap<>();
        tm1.put("token", "");
        tm1.put("userid", "");
        tm1.put("platform", Constant.platform);
        tm1.put("data", param);
        final JsonObjectRequest jsonPostRequest = new JsonObjectRequest(
                Request.Method.POST, Constant.PostVideoList, new JSONObject(tm1),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A status code of "0" means success. Any other code adds no rows, but the
                        // finally block still completes the refresh.
                        if (jsonObject != null) {
                            try {
                                JSONObject status = jsonObject.getJSONObject("status");
                                String res = "";
                                String desc = "";
                                if (status != null) {
                                    res = status.get("code").toString();
                                    desc = status.get("desc").toString();
                                    if (res.equals("0")) {
                                        // Each row becomes one PostVideoListModel appended to
                                        // pageList1. obj.get throws JSONException when a key is
                                        // missing, which ends the loop in the catch block; rows
                                        // added before that remain in the list.
                                        JSONArray rows = jsonObject.getJSONObject("result").getJSONArray("rows");
                                        if (rows != null && rows.length() > 0) {
                                            for (int i = 0; i < rows.length(); i++) {
                                                JSONObject obj = rows.getJSONObject(i);
                                                String id = obj.get("NewsId2").toString();
                                                String title = obj.get("NewsTitle").toString();//题目
                                                String mainimg = obj.get("MainImg").toString();//获取图片地址
                                                String newsTime = obj.get("PublishTime").toString();//获取新闻发布时间
                                                String mainimg2 = obj.get("MainImg2").toString();
                                                String mainimg3 = obj.get("MainImg3").toString();//图片3
                                                String commentCount = obj.get("CommentCount").toString();
                                                String newsSource = obj.get("NewsSource").toString();
                                                String istop = obj.get("Istop").toString();
                                                String ishot = obj.get("Ishot").toString();
                                                String categoryId = obj.get("CategoryId").toString();
                                                String isfollow = obj.get("IsFollow").toString();
                                                String videourl = obj.get("VideoUrl").toString();
                                                String videotime = obj.get("VideoTime").toString();
                                                String likecount = obj.get("LikeCount").toString();
                                                String isup = obj.get("IsUp").toString();
                                                String headimgurl = obj.get("HeadImgUrl").toString();
                                                String nickname = obj.get("NickName").toString();
                                                String readimes = obj.get("ReadTimes").toString();
                                                String userid = obj.get("UserId").toString();
                                                String shareh5adress = obj.get("ShareH5Adress").toString();
                                                String description = obj.get("Description").toString();
                                                String newsType = obj.get("NewsType").toString();
                                                String adLink = obj.get("AdLink").toString();
                                                PostVideoListModel news = new PostVideoListModel(id, title, mainimg, newsTime, mainimg2, mainimg3, commentCount,
                                                        newsSource, istop, ishot, categoryId, isfollow, videourl, videotime, likecount, isup, headimgurl, nickname, readimes,
                                                        userid, shareh5adress, description, newsType, adLink);
                                                pageList1.add(news);
                                            }
                                        } else {
                                            // An empty page, whether on a refresh or a load-more,
                                            // only shows a toast; page_page1 keeps the number that
                                            // returned nothing.
                                            T.showShort(mMainActivity, "当前无数据！");
                                        }


                                    }
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            } finally {
                                // Runs on success, on a non-zero code and after a parse error, so
                                // the list is redrawn, the refresh indicator stops and the retry
                                // image hides in every case.
                                adapter.notifyDataSetChanged();
                                recyclerView.refreshComplete();
                                wangluo.setVisibility(View.GONE);
                            }
                        } else {
                            // A null response takes the same completion steps without adding rows.
                            adapter.notifyDataSetChanged();
                            recyclerView.refreshComplete();
                            wangluo.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again. For example, if page 3 fails, the counter goes back to
                        // 2 and the next load-more requests 3. A failed first page stays at 1.
                        if (page_page1 > 1) {
                            page_page1 -= 1;
                        }
                        T.showShort(mMainActivity, R.string.generic_error);
                        // Shows the retry image, whose click handler starts a new refresh once the
                        // network is available.
                        wangluo.setVisibility(View.VISIBLE);
                        recyclerView.refreshComplete();
                    }
                }
        );
        jsonPostRequest.setTag("getNews1");
        // Adds the request before queuing it, so onDestroy can cancel it even if it has not yet
        // been sent.
        pendingRequests.add(jsonPostRequest);
        VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsonPostRequest);
    }

    /**
     * Starts the first load through the list's own refresh, so the refresh indicator shows and
     * onRefresh runs.
     */
    @Override
    public void lazyLoad() {
        recyclerView.refresh();
    }

    /**
     * Clears the rows at once so stale content disappears while the indicator shows. It clears
     * again inside the delayed runnable, so rows appended by a response that arrived during the
     * 500 ms are dropped before page 1 is requested.
     */
    @Override
    public void onRefresh() {
        pageList1.clear();
        adapter.notifyDataSetChanged();
        handler.postDelayed(new Runnable() {
            public void run() {
                pageList1.clear();
                adapter.notifyDataSetChanged();
                page_page1 = 1;
                getInfoList();
            }

        }, 500);
    }

    /**
     * After 500 ms, asks for the next page. The response appends to pageList1 and does not replace
     * it, and a failure steps the counter back.
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            public void run() {
                page_page1 = page_page1 + 1;
                getInfoList();
            }

        }, 500);
    }

    /**
     * Removing all handler callbacks stops a queued refresh or load-more from calling getInfoList
     * after destruction. Cancelling the requests keeps Volley from delivering their listeners,
     * which would touch views and the static adapter.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        for (Request<?> r : pendingRequests) {
            r.cancel();
        }
        super.onDestroy();
    }

}
