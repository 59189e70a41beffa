/*
 * Shows a paged, pull-to-refresh list of posts for one label, fetched by JSON POST to
 * Constant.PostVideoList through Volley. newInstance puts the label in the arguments, onCreate
 * copies it into name, and init wires the XRecyclerView to a PageAdapter over pageList1. lazyLoad
 * and the retry view call recyclerView.refresh(); onRefresh resets to page 1 and clears the list,
 * while onLoadMore advances the page. After a 500 ms delay, both call getInfoList, which appends
 * parsed rows to pageList1 and notifies the adapter. pageList1 and adapter are static, so every
 * instance of this fragment shares them; onDestroy drops pending delayed calls and cancels queued
 * requests.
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

public class PageHasTwoFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {
    /**
     * Argument key that newInstance writes the label under and onCreate reads it back from.
     */
    private static final String KEY_URL = "key_url";
    /**
     * Assigned in init and used by the network callbacks and refresh handlers; being static, it
     * holds whichever adapter the most recent init created.
     */
    private static PageAdapter adapter;
    /**
     * Backing list for the adapter: getInfoList appends to it, onRefresh clears it and removeItem
     * deletes from it; being static, it outlives and is shared by fragment instances.
     */
    public static List<PostVideoListModel> pageList1 = new ArrayList<PostVideoListModel>();

    private MainActivity mMainActivity;
    private XRecyclerView recyclerView;
    /**
     * Retry view, made visible when a request fails and hidden again after any response.
     */
    private ImageView wangluo;

    /**
     * Label sent as "label" in the request body; it stays at this default when the fragment has no
     * arguments.
     */
    String name = "82";

    /**
     * Page sent to the server, starting at 1; onLoadMore raises it before requesting, onRefresh
     * resets it, and a failed request lowers it again.
     */
    private int page_page1 = 1;

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Runs the delayed refresh and load-more work; onDestroy removes everything it still has
     * queued.
     */
    private Handler handler = new Handler();
    /**
     * Every request this fragment has queued, kept so onDestroy can cancel them all.
     */
    private final List<Request<?>> pendingRequests = new ArrayList<>();

    @Override
    public void init() {
        // Reads from rootView, so it must run after the base class has inflated the layout from
        // setContentView.
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's mData is this same pageList1 object, so removeItem's edits to pageList1
        // and the adapter's reads of mData stay in step.
        adapter = new PageAdapter(getActivity(), pageList1) {
            @Override
            public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }
        };
        recyclerView.setAdapter(adapter);


        recyclerView.setPullRefreshEnabled(true);
        // Makes this fragment receive the onRefresh and onLoadMore callbacks that drive
        // getInfoList.
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);

        // The cast requires the host activity to be a MainActivity; the reference is used for
        // toasts, the network check and the Volley queue.
        mMainActivity = (MainActivity) getActivity();

        wangluo = rootView.findViewById(R.id.wangluo);
        //网错重新加载
        wangluo.setOnClickListener(view -> {
            // Retries only when the network is available, by starting the refresh cycle that ends
            // in onRefresh; otherwise it shows the generic error toast.
            boolean isConect = MyApplication.isNetworkAvailable(mMainActivity);
            if (isConect) {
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
            // Replaces the default label with the one newInstance stored, which getInfoList then
            // sends as "label".
            name = bundle.get(KEY_URL).toString();
        }
    }

    /**
     * Factory that passes the label through the fragment arguments, so the value is still there
     * when the system recreates the fragment and calls onCreate again.
     */
    public static Fragment newInstance(String url) {
        PageHasTwoFragment fragment = new PageHasTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Binds PostVideoListModel rows to one of two layouts; the choice depends on whether the row
     * has a third image (MainImg3).
     */
    static class PageAdapter extends RecyclerView.Adapter<PageAdapter.CustomViewHolder> {

        Context contexts;

        static final int TYPE_DATA1 = 0;
        static final int TYPE_DATA2 = 2;

        private List<Object> mData;

        /**
         * Takes a raw List; every element must be a PostVideoListModel, because binding and type
         * lookup cast each item to that class.
         */
        public PageAdapter(Context contexts, List data) {
            this.mData = data;
            this.contexts = contexts;
        }

        /**
         * One holder class serves both layouts, looking up all view ids in whichever layout was
         * inflated.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            public String newsId;
            public ImageView newsImageView;
            public ImageView newsImageView2;
            public ImageView newsImageView3;
            public TextView newsTitle;
            public TextView newsTimes;
            public TextView author;
            public TextView count;
            public ImageView isReD;//热点
            public LinearLayout news_Lineary;
            public LinearLayout guanggLin;//创建实例item3广告

            public ImageView guanggclose;//广告x叉

            public CustomViewHolder(View itemView) {
                super(itemView);

                newsImageView = itemView.findViewById(R.id.newsImageView);
                newsTitle = itemView.findViewById(R.id.newsTitle);
                newsTimes = itemView.findViewById(R.id.newsTimes);
                author = itemView.findViewById(R.id.authorName);
                isReD = itemView.findViewById(R.id.isRe);
                count = itemView.findViewById(R.id.commentSum);
                newsImageView2 = itemView.findViewById(R.id.newsImageView2);
                newsImageView3 = itemView.findViewById(R.id.newsImageView3);

                news_Lineary = itemView.findViewById(R.id.news_item3Linear);
                guanggLin = itemView.findViewById(R.id.guanggLin);
                guanggclose = itemView.findViewById(R.id.guanggclose);

            }
        }


        /**
         * 移除item，并刷新视图
         */
        public void removeItem(int position) {
            // Removes from pageList1, which is the same list as mData when the adapter is built in
            // init.
            pageList1.remove(position);
            notifyItemRemoved(position);
            // Rebinding the rows after the removed one refreshes the positions captured by their
            // click listeners; without it, a later close click would remove the wrong index.
            notifyItemRangeChanged(position, getItemCount());
        }


        @Override
        public void onBindViewHolder(CustomViewHolder holder, final int position) {
            final int typed = getItemViewType(position);
            final PostVideoListModel item = (PostVideoListModel) mData.get(position);

            String id = item.getNewsId2().toString();
            String newsImageViewStr = item.getMainImg().toString();
            final String title = item.getNewsTitle();
            String newsTimess = item.getPublishTime();
            String newsImageView2Str = item.getMainImg2();
            String newsImageView3Str = item.getMainImg3();
            String commentSum = item.getCommentCount();
            String newsSource = item.getNewsSource();
            String isTop = item.getIstop();
            String isHot = item.getIshot();
            String description = item.getDescription();
            String shareH5Adress = item.getShareH5Adress();
            String NewsType = item.getNewsType();
            final String AdLink = item.getAdLink();

            // A non-empty third image means the three-image layout: images 2 and 3 are loaded, and
            // the ad block is only shown or hidden in the else branch.
            if (!Validation.StrisNull(newsImageView3Str)) {
                Picasso.with(contexts).load(newsImageView2Str).placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai).into(holder.newsImageView2);
                Picasso.with(contexts).load(newsImageView3Str).placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai).into(holder.newsImageView3);
            } else {
                Log.e("NewsType:", "" + NewsType);
                // When NewsType is "9" the row shows guanggLin, and its close button deletes the
                // row; any other type hides that block.
                if (NewsType.equals("9")) {
                    Log.e("NewsType:", NewsType + "if");
                    holder.guanggLin.setVisibility(View.VISIBLE);
                    //广告关闭ｘ
                    holder.guanggclose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Uses the position captured at bind time, which removeItem's range
                            // notification keeps current for the remaining rows.
                            removeItem(position);
                        }
                    });
                } else {
                    Log.e("NewsType:", NewsType + "else");
                    holder.guanggLin.setVisibility(View.GONE);
                }

            }
            // With no main image, any pending Picasso load for this recycled view is cancelled, so
            // a late image from an earlier row cannot replace the placeholder.
            if (!Validation.StrisNull(newsImageViewStr)) {
                Picasso.with(contexts).load(newsImageViewStr).placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai).into(holder.newsImageView);
            } else {
                Picasso.with(contexts).cancelRequest(holder.newsImageView);
                holder.newsImageView.setImageResource(R.drawable.jiazai);
            }

            holder.news_Lineary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with NewsType "9" open AdLink with the title in WebViewAllActivity; all
                    // other rows open NewsDetailWebViewActivity with the news id.
                    if (NewsType.equals("9")) {
                        Intent someIntent = new Intent(contexts, WebViewAllActivity.class);
                        someIntent.putExtra("url", AdLink);
                        someIntent.putExtra("title", title);
                        contexts.startActivity(someIntent);
                    } else {
                        Intent someIntent = new Intent(contexts, NewsDetailWebViewActivity.class);
                        someIntent.putExtra("id", id);
                        contexts.startActivity(someIntent);
                    }
                }
            });
            String tt;
            // Titles longer than 30 characters are cut down; for example, a 45-character title
            // shows its first 30 characters plus "...", 33 characters in all.
            if (title.length() > 30) {
                tt = title.substring(0, 30) + "...";
                holder.newsTitle.setText(tt);
            } else {
                holder.newsTitle.setText(title);
            }

            // Parsing with "yyyy-MM-dd" reads only the leading date part, so any time part after
            // it is ignored; if parsing fails, newTime keeps the current moment and today's date
            // is shown.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            Date newTime = new Date();
            try {
                newTime = df.parse(newsTimess);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String date = df.format(newTime);
            holder.newsTimes.setText(date);
            holder.author.setText(newsSource);

            // The count text is the raw CommentCount string with the "评论" suffix appended.
            holder.count.setText(commentSum + "评论");

            //这里设置标记置顶 还是 热点 圖片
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

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = R.layout.news_item3;
            // Type 0 inflates news_item2 and type 2 inflates news_item3; getItemViewType returns
            // only those two values, so the news_item3 default covers any other type.
            if (viewType == TYPE_DATA1) {
                layout = R.layout.news_item2;
            } else if (viewType == TYPE_DATA2) {
                layout = R.layout.news_item3;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new CustomViewHolder(view);
        }


        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {

            PostVideoListModel pp;
            pp = (PostVideoListModel) mData.get(position);

            // Rows with a non-empty MainImg3 get TYPE_DATA2 (the three-image layout); all others
            // get TYPE_DATA1.
            int type = TYPE_DATA1;
            if (!Validation.StrisNull(pp.getMainImg3())) {
                type = TYPE_DATA2;
            } else {
                type = TYPE_DATA1;
            }
            return type;
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just adapter positions, so they change whenever a row is removed.
            return position;
        }

    }

    /**
     * Requests page page_page1 for label name and appends the returned rows to pageList1; the
     * caller must clear the list first when it wants a fresh first page.
     */
    public void getInfoList() {
        JSONObject data = null;
        //请求json
        Map dataMap = new HashMap();
        dataMap.put("page", page_page1 + "");
        dataMap.put("label", name);
        dataMap.put("queryData", "");

        Map map = new HashMap();
        map.put("token", "");
        map.put("userid", "");
        map.put("platform", Constant.platform);
        map.put("data", dataMap);

        // Body shape is
        // {"token":"","userid":"","platform":...,"data":{"page":"<n>","label":name,"queryData":""}},
        // with the page number sent as a string.
        data = new JSONObject(map);

        String url = Constant.PostVideoList;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                url, data,
                response -> {

                    if (response != null) {
                        try {
                            //获取headers
                            JSONObject jsonReturn = response.getJSONObject("status");
                            if (jsonReturn != null) {
                                String code = jsonReturn.get("code").toString();
                                String desc = jsonReturn.get("desc").toString();

                                // Rows are appended only when status.code is "0"; any other code
                                // adds nothing, but the finally block still ends the refresh
                                // spinner.
                                if (code.equals("0")) {
                                    //后去body
                                    JSONObject jsonbody = response.getJSONObject("result");
                                    JSONArray jsonArray = jsonbody.getJSONArray("rows");
                                    // An empty rows array shows the "no data" toast; when loading
                                    // more, this is how the end of the list appears.
                                    if (jsonArray != null && jsonArray.length() > 0) {

                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                                            // JSONObject.get throws on a missing key, so one
                                            // absent field aborts the loop; rows added before that
                                            // point stay in the list.
                                            String newsId = jsonobject.get("NewsId2").toString();

                                            String titile = jsonobject.get("NewsTitle").toString();

                                            String newsImageViewStr = jsonobject.get("MainImg").toString();

                                            String newsTimes = jsonobject.get("PublishTime").toString();

                                            String newsImageView2 = jsonobject.get("MainImg2").toString();

                                            String newsImageView3 = jsonobject.get("MainImg3").toString();

                                            String commentSum = jsonobject.get("CommentCount").toString();

                                            String newsSource = jsonobject.get("NewsSource").toString();

                                            String isTop = jsonobject.get("Istop").toString();

                                            String isHot = jsonobject.get("Ishot").toString();

                                            String categoryId = jsonobject.get("CategoryId").toString();

                                            String isFollow = jsonobject.get("IsFollow").toString();

                                            String videoUrl = jsonobject.get("VideoUrl").toString();

                                            String videoTime = jsonobject.get("VideoTime").toString();

                                            String likeCount = jsonobject.get("LikeCount").toString();

                                            String isUp = jsonobject.get("IsUp").toString();

                                            String headImgUrl = jsonobject.get("HeadImgUrl").toString();

                                            String nickName = jsonobject.get("NickName").toString();

                                            String readTimes = jsonobject.get("ReadTimes").toString();

                                            String userId = jsonobject.get("UserId").toString();

                                            String shareH5Adress = jsonobject.get("ShareH5Adress").toString();

                                            String description = jsonobject.get("Description").toString();

                                            String NewsType = jsonobject.get("NewsType").toString();

                                            String AdLink = jsonobject.get("AdLink").toString();

                                            PostVideoListModel p = new PostVideoListModel(newsId, titile,
                                                    newsImageViewStr, newsTimes, newsImageView2,
                                                    newsImageView3, commentSum, newsSource,
                                                    isTop, isHot, categoryId,
                                                    isFollow, videoUrl, videoTime,
                                                    likeCount, isUp, headImgUrl,
                                                    nickName, readTimes, userId,
                                                    shareH5Adress, description, NewsType, AdLink);
                                            // Rows are appended, not replaced, so page 2 follows
                                            // page 1; only onRefresh empties the list.
                                            pageList1.add(p);
                                        }

                                    } else {
                                        T.showShort(mMainActivity, "当前无数据！");
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Parse failures are only logged; the finally block below still runs.
                            L.e(e.getMessage());
                        } finally {
                            // Runs after success, a non-zero code or a parse error alike: it
                            // redraws the list, stops the spinner and hides the retry view.
                            adapter.notifyDataSetChanged();
                            recyclerView.refreshComplete();
                            wangluo.setVisibility(View.GONE);
                        }

                    } else {
                        adapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();
                        wangluo.setVisibility(View.GONE);
                    }

                },
                error -> {
                    // Rolls back the page that onLoadMore added; for example, a failed page 3 goes
                    // back to 2, so the next load-more asks for 3 again. Page 1 is never lowered.
                    if (page_page1 > 1) {
                        page_page1 -= 1;
                    }
                    T.showShort(mMainActivity, getActivity().getResources().getString(R.string.generic_error));
                    wangluo.setVisibility(View.VISIBLE);
                    recyclerView.refreshComplete();
                });

        // Tags the request so it can be found in the shared Volley queue; each request is also
        // kept in pendingRequests for onDestroy.
        jsObjRequest.setTag("getNews1");
        pendingRequests.add(jsObjRequest);
        VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsObjRequest);

    }

    @Override
    public void lazyLoad() {
        // Triggers the first load through the same refresh path as a pull gesture.
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // Clears at once so the stale rows disappear while the 500 ms delay runs.
        pageList1.clear();
        adapter.notifyDataSetChanged();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears again right before the request, dropping any rows a late response
                // appended during the delay, then resets to page 1.
                pageList1.clear();
                adapter.notifyDataSetChanged();
                page_page1 = 1;
                getInfoList();
            }
        }, 500);

    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advances the page before requesting it; the error callback undoes this when the
                // request fails.
                page_page1++;
                getInfoList();

            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        // Removing the queued runnables and cancelling every queued request keeps getInfoList and
        // its callbacks from touching views after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        for (Request<?> r : pendingRequests) {
            r.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int setContentView() {
        // This layout must contain the recyclerview and wangluo ids that init looks up.
        return R.layout.fragment_page;
    }
}
