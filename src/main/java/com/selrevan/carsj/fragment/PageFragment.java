/*
 * Shows a paged, pull-to-refresh list of posts for one label, which is passed in through the
 * fragment's arguments. XRecyclerView's refresh and load-more callbacks post delayed tasks that
 * set the page counter and call getInfoList. getInfoList sends a Volley POST, and its response
 * handler appends parsed PostVideoListModel rows to pageList1. The nested PageAdapter reads that
 * same list object, so a notifyDataSetChanged is enough to show new rows. The adapter picks one of
 * two layouts per row, loads images with Picasso and opens NewsDetailWebViewActivity on tap;
 * onDestroy drops pending delayed tasks and cancels the latest request.
 */
package com.selrevan.carsj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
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
 * Receives onRefresh and onLoadMore from its XRecyclerView; those callbacks, lazyLoad and the
 * retry click all rely on the views found in init.
 */
public class PageFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {
    private static final String KEY_URL = "key_url";
    /**
     * Label sent with every request; onCreate replaces this default when an argument is present.
     */
    String name = "82";
    private final String TAG = getClass().getSimpleName();
    private XRecyclerView recyclerView;
    /**
     * No-argument Handler, bound to the creating thread's Looper; every task posted here is
     * removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Each instance holds its own adapter; the response handler notifies this instance's
     * adapter.
     */
    private PageAdapter adapter;
    private ImageView wangluo;
    private MainActivity mMainActivity;
    /**
     * Page requested next: onRefresh sets it to 1, onLoadMore adds one, and a failed request takes
     * one back but never goes below 1.
     */
    private int page_page1 = 1;
    /**
     * The adapter keeps this exact list object, so rows must be added to it or cleared from it,
     * never replaced by a new list.
     */
    private List<PostVideoListModel> pageList1 = new ArrayList<>();
    /**
     * Holds only the most recent request; each call to getInfoList overwrites it.
     */
    private Request<?> pendingRequest;


    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }

    @Override
    public void init() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The anonymous subclass only delegates to super, so it behaves like a plain PageAdapter
        // over pageList1.
        adapter = new PageAdapter(getActivity(), pageList1) {
            @Override
            public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        // Routes pull-down and scroll-to-end events to onRefresh and onLoadMore in this fragment.
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);
        // Assumes the host activity is a MainActivity; any other host throws ClassCastException
        // here.
        mMainActivity = (MainActivity) getActivity();
        wangluo = rootView.findViewById(R.id.wangluo);
        // Retry tap: with a network it restarts the refresh cycle that leads to onRefresh,
        // otherwise it only shows the generic error.
        wangluo.setOnClickListener(v -> {
            if (MyApplication.isNetworkAvailable(mMainActivity)) {
                recyclerView.refresh();
            } else {
                T.showShort(mMainActivity, getActivity().getResources().getString(R.string.generic_error));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument string stored by newInstance becomes the request label.
            name = bundle.get(KEY_URL).toString();
        }
    }

    /**
     * Arguments set here survive fragment recreation, so onCreate can read the label back.
     */
    public static Fragment newInstance(String url) {
        Fragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    //加载获取数据方法
    public void getInfoList() {
        Map<String, String> mapData = new HashMap<String, String>();
        // The page counter is sent as text, e.g. page 3 becomes "3".
        mapData.put("page", page_page1 + "");
        mapData.put("label", name);
        mapData.put("queryData", "");

        // Outer body: empty token and userid, the platform constant, and the page map nested under
        // "data"; new JSONObject turns that map into a nested JSON object.
        Map<String, Object> loginData = new HashMap<String, Object>();
        loginData.put("token", "");
        loginData.put("userid", "");
        loginData.put("platform", Constant.platform);
        loginData.put("data", mapData);
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,
                Constant.PostVideoList, new JSONObject(loginData),
                resultData -> {
                    try {
                        if (resultData != null) {
                            JSONObject jso = resultData.getJSONObject("status");
                            if (jso != null) {
                                String code = jso.get("code").toString();
                                String desc = jso.get("desc").toString();
                                // Rows are read only when the status code is exactly "0"; any
                                // other code leaves the list unchanged.
                                if (code.equals("0")) {
                                    JSONObject jso2 = resultData.getJSONObject("result");
                                    JSONArray ff2 = jso2.getJSONArray("rows");
                                    // An empty or absent "rows" array shows a notice instead,
                                    // which after load-more marks the end of the data.
                                    if (ff2 != null && ff2.length() > 0) {
                                        for (int i = 0; i < ff2.length(); i++) {
                                            JSONObject itemJsonObject = ff2.getJSONObject(i);
                                            // A row missing any of these keys throws, and the
                                            // catch ends the loop; rows parsed before it stay. For
                                            // example, if row 3 of 10 lacks a key, rows 0 to 2 are
                                            // kept.
                                            String NewsId2 = itemJsonObject.get("NewsId2").toString();
                                            String NewsTitle = itemJsonObject.get("NewsTitle").toString();
                                            String MainImg = itemJsonObject.get("MainImg").toString();
                                            String PublishTime = itemJsonObject.get("PublishTime").toString();
                                            String MainImg2 = itemJsonObject.get("MainImg2").toString();
                                            String MainImg3 = itemJsonObject.get("MainImg3").toString();
                                            String CommentCount = itemJsonObject.get("CommentCount").toString();
                                            String NewsSource = itemJsonObject.get("NewsSource").toString();
                                            String Istop = itemJsonObject.get("Istop").toString();
                                            String Ishot = itemJsonObject.get("Ishot").toString();
                                            String CategoryId = itemJsonObject.get("CategoryId").toString();
                                            String IsFollow = itemJsonObject.get("IsFollow").toString();
                                            String VideoUrl = itemJsonObject.get("VideoUrl").toString();
                                            String ShareH5Adress = itemJsonObject.get("ShareH5Adress").toString();
                                            PostVideoListModel posts = new PostVideoListModel(NewsId2, NewsTitle, MainImg, PublishTime, MainImg2, MainImg3,
                                                    CommentCount, NewsSource, Istop, Ishot, CategoryId, IsFollow, VideoUrl, ShareH5Adress);
                                            // Pages accumulate here; only onRefresh empties the
                                            // list first.
                                            pageList1.add(posts);
                                        }
                                    } else {
                                        T.showShort(mMainActivity, "当前无数据！");
                                    }
                                }

                            }
                        }

                    } catch (Exception e) {
                        L.e(e.getMessage());
                    } finally {
                        adapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        wangluo.setVisibility(View.GONE);
                    }
                },
                error -> {
                    // Undoes the load-more increment: if page 3 fails the counter returns to 2, so
                    // the next load-more asks for 3 again. Page 1 stays 1.
                    if (page_page1 > 1) {
                        page_page1 -= 1;
                    }
                    // Stops before touching views when the fragment is detached; the page rollback
                    // above has already happened.
                    if (getActivity() == null) {
                        return;
                    }
                    T.showShort(mMainActivity, getActivity().getResources().getString(R.string.generic_error));
                    wangluo.setVisibility(View.VISIBLE);
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                });
        req.setTag("getNews1");
        VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(req);
        // Stored after enqueueing so onDestroy can cancel it.
        pendingRequest = req;
    }

    /**
     * Static, so it holds no reference to the fragment; it takes a raw List and casts each item to
     * PostVideoListModel when binding.
     */
    static class PageAdapter extends RecyclerView.Adapter<PageAdapter.CustomViewHolder> {
        static final int TYPE_DATA1 = 0;
        static final int TYPE_DATA2 = 2;
        private List<Object> mData;
        Context contexts;

        public PageAdapter(Context context, List model) {
            this.mData = model;
            contexts = context;
        }
        /**
         * One holder class serves both layouts; findViewById leaves a field null when its id is
         * absent from the inflated layout.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout news_Lineary;
            public ImageView newsImageView;
            public ImageView newsImageView2;
            public ImageView newsImageView3;
            public ImageView isReD;
            public TextView newsTitle;
            public TextView newsTimes;
            public TextView author;
            public TextView count;
            public String newsId;

            public CustomViewHolder(View view) {
                super(view);
                newsImageView = view.findViewById(R.id.newsImageView);
                newsTitle = view.findViewById(R.id.newsTitle);
                newsTimes = view.findViewById(R.id.newsTimes);
                author = view.findViewById(R.id.authorName);
                isReD = view.findViewById(R.id.isRe);
                count = view.findViewById(R.id.commentSum);
                newsImageView2 = view.findViewById(R.id.newsImageView2);
                newsImageView3 = view.findViewById(R.id.newsImageView3);
                news_Lineary = view.findViewById(R.id.news_item3Linear);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A row with a third image gets the three-image type; every other row gets the
            // single-image type.
            if (!Validation.StrisNull(((PostVideoListModel) mData.get(position)).getMainImg3())) {
                return TYPE_DATA2;
            } else {
                return TYPE_DATA1;
            }
        }


        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            int layout;
            // TYPE_DATA1 inflates news_item2; every other type, including TYPE_DATA2, inflates
            // news_item3.
            if (i == TYPE_DATA1) {
                layout = R.layout.news_item2;
            } else {
                layout = R.layout.news_item3;
            }
            LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
            View mView = mInflater.inflate(layout, null);
            return new CustomViewHolder(mView);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            getItemViewType(position);

            PostVideoListModel model = (PostVideoListModel) mData.get(position);
            String newsId = model.getNewsId2().toString();
            String newsImageUrl = model.getMainImg().toString();
            String title = model.getNewsTitle();
            String times = model.getPublishTime();
            String newsImageUrl2 = model.getMainImg2();
            String newsImageUrl3 = model.getMainImg3();
            String commentCount = model.getCommentCount();
            String newsSource = model.getNewsSource();
            String isStick = model.getIstop();
            String isRe = model.getIshot();
            model.getDescription();
            model.getShareH5Adress();
            // The second and third images load only for rows with a third image, matching the
            // layout chosen in getItemViewType.
            if (!Validation.StrisNull(newsImageUrl3)) {
                Picasso.with(contexts).load(newsImageUrl2)
                        .placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai)
                        .into(holder.newsImageView2);
                Picasso.with(contexts).load(newsImageUrl3)
                        .placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai)
                        .into(holder.newsImageView3);
            }
            if (!Validation.StrisNull(newsImageUrl)) {
                Picasso.with(contexts).load(newsImageUrl)
                        .placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai)
                        .into(holder.newsImageView);
            } else {
                // Cancels any Picasso load still aimed at this recycled view, so a previous row's
                // image cannot arrive later, then shows the placeholder.
                Picasso.with(contexts).cancelRequest(holder.newsImageView);
                holder.newsImageView.setImageResource(R.drawable.jiazai);
            }


            // A new listener is set on every bind and captures this row's newsId; it starts the
            // detail screen from the adapter's stored context.
            holder.news_Lineary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("id", newsId);
                    intent.setClass(contexts, NewsDetailWebViewActivity.class);
                    contexts.startActivity(intent);
                }
            });
            //处理标题长度
            if (title.length() > 30) {
                title = title.substring(0, 30) + "...";
            }
            holder.newsTitle.setText(title);
            //处理时间格式
            String olddateFormat = "yyyy-MM-dd";
            // The same pattern parses and formats, so any trailing time of day is dropped; if
            // parsing fails, d keeps the current date and today's date is shown.
            SimpleDateFormat fd = new SimpleDateFormat(olddateFormat);
            Date d = new Date();
            try {
                d = fd.parse(times);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.newsTimes.setText(fd.format(d));
            holder.author.setText(newsSource);
            holder.count.setText(commentCount + "评论");

            // The top flag wins over hot: Istop "1" shows the top icon even when Ishot is "1", and
            // the hot icon needs Istop to be exactly "0".
            if (isStick.equals("1")) {
                holder.isReD.setVisibility(View.VISIBLE);
                (holder.isReD).setImageResource(R.drawable.zhiding);
            } else if (isStick.equals("0") && isRe.equals("1")) {
                holder.isReD.setVisibility(View.VISIBLE);
                (holder.isReD).setImageResource(R.drawable.remen);
            } else {
                // Hiding is needed because a recycled holder may still show the icon from its
                // previous row.
                holder.isReD.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it changes as soon as the fragment adds or clears rows.
            return mData.size();
        }
    }

    @Override
    public void lazyLoad() {
        // The first visible load goes through refresh, so it follows the same path as a pull-down.
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // Empties the list at once, then again after 500 ms in case rows arrived meanwhile from an
        // earlier request, and only then resets to page 1 and fetches.
        pageList1.clear();
        adapter.notifyDataSetChanged();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageList1.clear();
                adapter.notifyDataSetChanged();
                page_page1 = 1;
                getInfoList();
            }
        }, 500);

    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, load-more keeps existing rows and delays the increment and fetch by
        // 500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number advances before the request is sent; a failed request takes it
                // back, and onRefresh sets it back to 1.
                page_page1 += 1;
                getInfoList();
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every delayed refresh or load-more task, so no fetch starts after destruction.
        handler.removeCallbacksAndMessages(null);
        if (pendingRequest != null) {
            // Cancels only the latest request; earlier ones are not tracked.
            pendingRequest.cancel();
        }
    }
}
