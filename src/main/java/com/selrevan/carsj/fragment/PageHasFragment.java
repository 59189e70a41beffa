/*
 * Loads a paged list of news and video posts for one label from a server and shows them in a
 * pull-to-refresh, load-more list. newInstance stores the label in the arguments, and onCreate
 * copies it into name. init wires the list, its PageAdapter and the retry image. onRefresh and
 * onLoadMore each wait 500 ms, set page_page1 and call getInfoList, which posts the page and label
 * and appends the parsed rows to pageList1. pageList1 is the same list object the adapter draws
 * from, so changes to it only appear after a notify call. init must run before lazyLoad, the
 * callbacks or any request, because they use the views and adapter it assigns.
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

public class PageHasFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {
    /**
     * Shared with PageAdapter as its mData. Rows are appended by getInfoList, cleared by onRefresh
     * and removed by PageAdapter.removeItem.
     */
    public List<PostVideoListModel> pageList1 = new ArrayList<>();
    private final String TAG = this.getClass().getSimpleName();
    private static final String KEY_URL = "key_url";
    /**
     * Label sent with every request. It keeps this default only when the fragment has no
     * arguments.
     */
    String name = "82";
    /**
     * 1-based page number for the next request. onRefresh resets it to 1, onLoadMore raises it,
     * and a failed load-more lowers it again.
     */
    private int page_page1 = 1;
    private PageAdapter adapter;
    private XRecyclerView recyclerView;
    /**
     * Created with no looper argument, so the delayed refresh and load-more runnables run on the
     * looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    private MainActivity mMainActivity;

    /**
     * Retry image: a failed request shows it, and the finally block of any parsed response hides
     * it again.
     */
    private ImageView wangluo;

    /**
     * Sets up the list over pageList1 and registers this fragment for its refresh and load-more
     * callbacks. It also assigns mMainActivity, so the host activity must be a MainActivity or the
     * cast throws.
     */
    @Override
    public void init() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PageAdapter(getActivity(), pageList1);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);
        mMainActivity = (MainActivity) getActivity();
        wangluo = rootView.findViewById(R.id.wangluo);
        wangluo.setOnClickListener(v -> {
            // A tap only starts a refresh when a network is available; otherwise the list is left
            // as it is and the generic error string is shown.
            if (MyApplication.isNetworkAvailable(mMainActivity)) {
                recyclerView.refresh();
            } else {
                T.showShort(mMainActivity, getActivity().getResources().getString(R.string.generic_error));
            }

        });

    }


    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }

    /**
     * If arguments exist, they must hold KEY_URL, as newInstance guarantees. A bundle without that
     * key makes the toString call fail.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            name = bundle.get(KEY_URL).toString();
        }

    }

    /**
     * The parameter becomes the request label; for example, newInstance("12") makes every request
     * of that fragment send label "12".
     */
    public static Fragment newInstance(String param) {
        PageHasFragment fragment = new PageHasFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, param);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Builds the body {token:"", userid:"", platform, data:{page, label, queryData:""}} with the
     * page as a string, so page_page1 = 3 sends "3". The request goes through the shared Volley
     * queue, and only the listeners below change the list.
     */
    public void getInfoList() {
        JSONObject params = null;
        Map<String, Object> mapdata = new HashMap<String, Object>();
        mapdata.put("page", page_page1 + "");
        mapdata.put("label", name);
        mapdata.put("queryData", "");
        Map<String, Object> mapres = new HashMap<String, Object>();
        mapres.put("token", "");
        mapres.put("userid", "");
        mapres.put("platform", Constant.platform);
        mapres.put("data", mapdata);
        params = new JSONObject(mapres);
        String url = Constant.PostVideoList;
        JsonObjectRequest jsnoreq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response != null) {
                        JSONObject statusObj = response.getJSONObject("status");
                        if (statusObj != null) {
                            String codestr = (statusObj.get("code")).toString();
                            String descstr = (statusObj.get("desc")).toString();
                            // Only status code "0" counts as success. Any other code adds nothing
                            // and shows no message, but the finally block still redraws the list
                            // and hides the retry image.
                            if (codestr.equals("0")) {

                                JSONObject registerobj = response.getJSONObject("result");
                                JSONArray dataarray = registerobj.getJSONArray("rows");
                                // Rows are appended, not swapped in: onRefresh has already emptied
                                // the list for page 1, so later pages add to the end. An empty
                                // rows array only triggers the T.showShort notice, and page_page1
                                // keeps its raised value.
                                if (dataarray != null && dataarray.length() > 0) {
                                    for (int i = 0; i < dataarray.length(); i++) {
                                        JSONObject dataobj = dataarray.getJSONObject(i);
                                        // Each row must carry all 24 keys. JSONObject.get throws
                                        // for a missing key, which ends the loop, but rows added
                                        // before it stay in the list. A JSON null arrives as the
                                        // text "null".
                                        String NewsId2str = (dataobj.get("NewsId2")).toString();
                                        String NewsTitlestr = (dataobj.get("NewsTitle")).toString();
                                        String MainImgstr = (dataobj.get("MainImg")).toString();
                                        String PublishTimestr = (dataobj.get("PublishTime")).toString();
                                        String MainImg2str = (dataobj.get("MainImg2")).toString();
                                        String MainImg3str = (dataobj.get("MainImg3")).toString();
                                        String CommentCountstr = (dataobj.get("CommentCount")).toString();
                                        String NewsSourcestr = (dataobj.get("NewsSource")).toString();
                                        String Istopstr = (dataobj.get("Istop")).toString();
                                        String Ishotstr = (dataobj.get("Ishot")).toString();
                                        String CategoryIdstr = (dataobj.get("CategoryId")).toString();
                                        String IsFollowstr = (dataobj.get("IsFollow")).toString();
                                        String VideoUrlstr = (dataobj.get("VideoUrl")).toString();
                                        String VideoTimestr = (dataobj.get("VideoTime")).toString();
                                        String LikeCountstr = (dataobj.get("LikeCount")).toString();
                                        String IsUpstr = (dataobj.get("IsUp")).toString();
                                        String HeadImgUrlstr = (dataobj.get("HeadImgUrl")).toString();
                                        String NickNamestr = (dataobj.get("NickName")).toString();
                                        String ReadTimesstr = (dataobj.get("ReadTimes")).toString();
                                        String UserIdstr = (dataobj.get("UserId")).toString();
                                        String ShareH5Adressstr = (dataobj.get("ShareH5Adress")).toString();
                                        String Descriptionstr = (dataobj.get("Description")).toString();
                                        String NewsTypeStr = (dataobj.get("NewsType")).toString();
                                        String AdLinkStr = (dataobj.get("AdLink")).toString();
                                        PostVideoListModel pageInfosModel = new PostVideoListModel(NewsId2str, NewsTitlestr, MainImgstr, PublishTimestr, MainImg2str, MainImg3str, CommentCountstr, NewsSourcestr, Istopstr, Ishotstr,
                                                CategoryIdstr, IsFollowstr, VideoUrlstr, VideoTimestr, LikeCountstr, IsUpstr, HeadImgUrlstr, NickNamestr, ReadTimesstr, UserIdstr, ShareH5Adressstr, Descriptionstr, NewsTypeStr, AdLinkStr);
                                        pageList1.add(pageInfosModel);
                                    }
                                } else {
                                    T.showShort(mMainActivity, "当前无数据！");
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while parsing, such as a missing key or a non-object row,
                    // lands here. The error is passed to L.e and the partial results are kept.
                    L.e(ex.getMessage());
                } finally {
                    // This runs after success, a non-zero code or a parse exception alike. It
                    // redraws the list, stops the refresh or load-more indicator and hides the
                    // retry image.
                    adapter.notifyDataSetChanged();
                    recyclerView.refreshComplete();
                    wangluo.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failure shows the retry image; the page list stays as it was
                // and a load-more's page number is taken back.
                if (page_page1 > 1) {
                    page_page1 -= 1;
                }
                T.showShort(mMainActivity, R.string.generic_error);
                wangluo.setVisibility(View.VISIBLE);
                recyclerView.refreshComplete();
            }
        });

        // The tag lets Volley's cancelAll(tag) on the same queue find this request.
        jsnoreq.setTag("getNews1");
        VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsnoreq);
    }

    /**
     * Starts the list's own refresh, which reaches onRefresh through the listener registered in
     * init.
     */
    @Override
    public void lazyLoad() {
        recyclerView.refresh();
    }

    /**
     * The first clear empties the screen at once. The second clear, 500 ms later, also drops any
     * rows a slower load-more response appended during the wait, before page 1 is fetched again.
     */
    @Override
    public void onRefresh() {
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

    /**
     * Nothing stops paging at the end of the data. After a refresh loads page 1, two load-mores
     * ask for pages 2 and 3, even if page 2 came back empty.
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number advances before the request goes out; a failed request takes it
                // back, and onRefresh resets it to 1.
                page_page1++;
                getInfoList();
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Renders pageList1 with two layouts, chosen by whether a row has a third image. Ad rows,
     * NewsType "9", get a close control that removes them from the shared list.
     */
    static class PageAdapter extends RecyclerView.Adapter<PageAdapter.CustomViewHolder> {
        /**
         * Declared raw, but every element is cast to PostVideoListModel in getItemViewType and
         * onBindViewHolder. Any other element type throws ClassCastException there.
         */
        private List<Object> mData;
        Context contexts;

        /**
         * Only TYPE_DATA1 is tested in onCreateViewHolder; any other value, including TYPE_DATA2,
         * inflates news_item3.
         */
        final static int TYPE_DATA1 = 0;
        final static int TYPE_DATA2 = 2;

        /**
         * One holder class serves both layouts. onBindViewHolder touches newsImageView2 and
         * newsImageView3 only for rows with a third image, which are TYPE_DATA2 holders, and
         * touches guanggLin and guanggclose only for the other rows.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {

            public ImageView newsImageView;
            public TextView newsTitle;
            public TextView newsTimes;
            public TextView author;
            public TextView count;
            public ImageView isReD;
            public String newsId;
            public ImageView newsImageView2;
            public ImageView newsImageView3;
            public LinearLayout news_Lineary;

            public LinearLayout guanggLin;
            public ImageView guanggclose;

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
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId = viewType == TYPE_DATA1 ? R.layout.news_item2 : R.layout.news_item3;
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new CustomViewHolder(view);
        }

        /**
         * Because the range change follows the removal, later rows are rebound, and the positions
         * captured by their close listeners at bind time are refreshed.
         */
        public void removeItem(int position) {
            // Removes from mData, which is this page's pageList1 as init hands it to the adapter,
            // so getItemCount drops by one.
            mData.remove(position);
            //刷新被删除数据，以及其后面的数据
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
        }

        /**
         * Fills the holder from the row at position. The same null check on MainImg3 that
         * getItemViewType uses picks between the three-image branch and the ad-strip branch, so
         * each branch meets the matching layout.
         */
        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            PostVideoListModel pageInfosModel = (PostVideoListModel) mData.get(position);
            final String newsId = pageInfosModel.getNewsId2().toString();
            String imagrUrl = pageInfosModel.getMainImg().toString();
            final String title = pageInfosModel.getNewsTitle();
            String times = pageInfosModel.getPublishTime();
            String newsImageView2 = pageInfosModel.getMainImg2();
            String newsImageView3 = pageInfosModel.getMainImg3();
            String count = pageInfosModel.getCommentCount();
            String name = pageInfosModel.getNewsSource();
            String isR = pageInfosModel.getIstop();
            String ishot = pageInfosModel.getIshot();
            String newsdetial = pageInfosModel.getDescription();
            String shareH5Adress = pageInfosModel.getShareH5Adress();
            String NewsType = pageInfosModel.getNewsType();
            String AdLink = pageInfosModel.getAdLink();

            if (!Validation.StrisNull(newsImageView3)) {
                Picasso.with(contexts).load(newsImageView2).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.newsImageView2);
                Picasso.with(contexts).load(newsImageView3).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.newsImageView3);
            } else {
                Log.e("NewsType:", NewsType + "");

                // Non-"9" rows hide the strip explicitly, because a recycled holder may last have
                // shown an ad row.
                if (NewsType.equals("9")) {
                    Log.e("NewsType:", NewsType + "" + "if");
                    holder.guanggLin.setVisibility(View.VISIBLE);
                    holder.guanggclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured when this holder was last bound.
                            // removeItem's range notification rebinds later rows so their captured
                            // positions stay current.
                            removeItem(position);
                        }
                    });

                } else {
                    Log.e("NewsType:", NewsType + "" + "else");
                    holder.guanggLin.setVisibility(View.GONE);

                }
            }
            // With no main image URL, a pending Picasso load on the recycled view is cancelled
            // first, so it cannot land over the placeholder set next.
            if (!Validation.StrisNull(imagrUrl)) {
                Picasso.with(contexts).load(imagrUrl).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.newsImageView);
            } else {
                Picasso.with(contexts).cancelRequest(holder.newsImageView);
                holder.newsImageView.setImageResource(R.drawable.jiazai);
            }

            holder.news_Lineary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ad rows open WebViewAllActivity with AdLink and the title. Every other row
                    // opens NewsDetailWebViewActivity with NewsId2 as "id". contexts is the
                    // activity passed in init.
                    if (NewsType.equals("9")) {
                        Intent intent = new Intent(contexts, WebViewAllActivity.class);
                        intent.putExtra("url", AdLink);
                        intent.putExtra("title", title);
                        contexts.startActivity(intent);
                    } else {
                        Intent intent = new Intent(contexts, NewsDetailWebViewActivity.class);
                        intent.putExtra("id", newsId);
                        contexts.startActivity(intent);
                    }
                }
            });
            String titles = title;

            // Titles longer than 30 chars are cut and marked; for example, a 35-char title shows
            // its first 30 chars plus "...", 33 in all.
            if (title.length() > 30) {
                titles = title.substring(0, 30);
                titles += "...";
            }
            holder.newsTitle.setText(titles);

            // parse reads a leading year-month-day and ignores any text after it. If parsing
            // throws ParseException, date keeps the current time, so the row shows today's date.
            SimpleDateFormat formatterold = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            try {
                date = formatterold.parse(times);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            holder.newsTimes.setText(formatterold.format(date));
            holder.author.setText(name);
            holder.count.setText(count + "评论");
            // The pinned badge wins: Istop "1" shows zhiding even when Ishot is also "1". The hot
            // badge remen needs Istop exactly "0" with Ishot "1", and every other combination
            // hides the badge.
            if (isR.equals("1")) {
                holder.isReD.setVisibility(View.VISIBLE);
                holder.isReD.setImageResource(R.drawable.zhiding);
            } else if (isR.equals("0") && ishot.equals("1")) {
                holder.isReD.setVisibility(View.VISIBLE);
                holder.isReD.setImageResource(R.drawable.remen);
            } else {
                holder.isReD.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }


        /**
         * A non-null third image URL selects TYPE_DATA2. Any other row, whatever its NewsType, is
         * TYPE_DATA1.
         */
        @Override
        public int getItemViewType(int position) {
            PostVideoListModel pageInfosModel = (PostVideoListModel)mData.get(position);
            String imagrUrl3 = pageInfosModel.getMainImg3();
            if (!Validation.StrisNull(imagrUrl3)) {
                return TYPE_DATA2;
            }

            return TYPE_DATA1;
        }

        /**
         * Ids equal positions, so a row's id changes when removeItem shifts the rows after it.
         */
        @Override
        public long getItemId(int position) {

            return position;
        }


        /**
         * Keeps the passed list itself, so the fragment's later appends and clears on pageList1
         * are what this adapter reads.
         */
        public PageAdapter(Context context, List data) {
            this.mData = data;
            contexts = context;
        }


    }

}
