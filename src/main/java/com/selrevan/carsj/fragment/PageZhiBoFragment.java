/*
 * Shows a pull-to-refresh, paged list of live-stream entries and opens a player screen when one is
 * tapped. The entries are fetched by POST from Constant.ShowVideoList and kept in the shared
 * Constant.showVideoListModelList. init stores the list, adapter and retry view in static fields.
 * lazyLoad, the retry view and pulls then reach onRefresh or onLoadMore, which set
 * Constant.ShowVideoList_page after a 500 ms delay and call getVideoList. getVideoList appends
 * parsed rows to the shared list, which the adapter reads directly, so a notify is enough to show
 * them. getVideoList and AdapterNotifyDataSetChanged are static and read those static fields, so
 * init must have run before either is called.
 */
package com.selrevan.carsj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.ZhiboChildrenActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShowVideoListModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageZhiBoFragment extends LazyloadFragment implements XRecyclerView.LoadingListener{

    /**
     * Static so the static getVideoList can reach an activity for network checks, toasts and the
     * request queue; it holds the activity of whichever instance last ran init.
     */
    private static MainActivity mMainActivity ;

    /**
     * The list, adapter and retry view are static for the same reason, and a later init replaces
     * them.
     */
    private static XRecyclerView recyclerView;
    public static PageTwoAdapter adapter;
    /**
     * Posts the refresh and load-more work 500 ms later on the looper of the thread that created
     * this handler.
     */
    private Handler handler = new Handler();
    /**
     * Retry view: shown when a fetch fails or no network is reported, hidden after any server
     * response.
     */
    private static ImageView wangluo;


    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }

    @Override
    public void init() {
        mMainActivity = (MainActivity) getActivity();

        //配置recyclerview
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps the shared list itself, not a copy, so rows that getVideoList adds
        // appear once the adapter is notified.
        adapter = new PageTwoAdapter(getActivity(), Constant.showVideoListModelList);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        // A pull from the top calls onRefresh on this fragment, and reaching the end calls
        // onLoadMore.
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);

        wangluo = rootView.findViewById(R.id.wangluo);
        wangluo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNetworkAvailable = MyApplication.isNetworkAvailable(mMainActivity);
                // Only starts a new refresh when a network is reported; otherwise it shows a toast
                // and sends no request.
                if (isNetworkAvailable) {
                    recyclerView.refresh();
                } else {
                    T.showShort(mMainActivity, "您的网络在开小差哦~~");
                }
            }
        });

    }

    @Override
    public void lazyLoad() {
        // Starts the list's refresh, which reaches onRefresh through the loading listener set in
        // init.
        recyclerView.refresh();
    }


    @Override
    public void onRefresh() {
        // Resets to page 1 and empties the shared list before fetching. Notifying the adapter in
        // between keeps old rows off screen while the request is in flight, and the reply then
        // refills the list from the first page.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Constant.ShowVideoList_page = 1;
                Constant.showVideoListModelList.clear();
                adapter.notifyDataSetChanged();
                getVideoList();
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared GSY video player whenever this fragment pauses.
        GSYVideoManager.onPause();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request and is rolled back if the request
        // fails, so the next load-more asks for the same page again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Constant.ShowVideoList_page++;
                getVideoList();
            }
        }, 500);
    }

    /**
     * Fetches page Constant.ShowVideoList_page and appends its rows, but never clears the list, so
     * a caller that restarts from scratch must clear it first, as onRefresh does. Signed-out users
     * still send a request, with an empty token and userid. Every path ends the list's refresh
     * state. The page is stepped back only when it is above 1, so a failed fetch of page 1 leaves
     * it at 1 rather than 0.
     */
    public static void getVideoList() {
        boolean isNetworkAvailable_3 = MyApplication.isNetworkAvailable(mMainActivity);
        if (isNetworkAvailable_3) {
            String token = "";
            String userId = "";
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                token = user.getAccToken();
                userId = user.getUserId();
            }

            Map<String, Object> params = new HashMap<String, Object>();
            // The page number is sent as a string.
            params.put("page", Constant.ShowVideoList_page + "");

            Map<String, Object> TokenMap = new HashMap<String, Object>();
            TokenMap.put("token", token);
            TokenMap.put("userid", userId);
            TokenMap.put("platform", Constant.platform);
            TokenMap.put("data", params);
            // Body shape: {token, userid, platform, data: {page}}.
            JSONObject js3 = new JSONObject(TokenMap);

            JsonObjectRequest setShowVideoList = new JsonObjectRequest(Request.Method.POST, Constant.ShowVideoList, js3, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject3) {
                    if (jsonObject3 != null) {
                        try {
                            JSONObject statusJSONObject = jsonObject3.getJSONObject("status");
                            if (statusJSONObject != null) {
                                String code = statusJSONObject.get("code").toString();
                                String desc = statusJSONObject.get("desc").toString();
                                // Only code "0" adds rows. Any other code still runs the finally
                                // block, so the spinner stops and the retry view hides, but
                                // nothing is added and desc is not shown.
                                if (code.equals("0")) {
                                    JSONArray jsonlist = jsonObject3.getJSONObject("result").getJSONArray("rows");
                                    if (jsonlist.length() > 0 && jsonlist != null) {
                                        for (int i = 0; i < jsonlist.length(); i++) {
                                            JSONObject row = jsonlist.getJSONObject(i);

                                            // Each field is read with get, which throws when the
                                            // key is absent. The catch then ends the loop, and
                                            // rows already added from this page stay in the list.
                                            String bean_Id = row.get("Id").toString();
                                            String bean_statusStr = row.get("StatusStr").toString();
                                            String bean_status = row.get("Status").toString();
                                            String bean_imgPc = row.get("ImgPc").toString();
                                            String bean_rtmpHref = row.get("RtmpHref").toString();
                                            String bean_m3u8Href = row.get("M3u8Href").toString();
                                            String bean_videoUrl = row.get("VideoUrl").toString();
                                            String bean_stateTime = row.get("StateTime").toString();
                                            String bean_endTime = row.get("EndTime").toString();
                                            String bean_onlineCount = row.get("OnlineCount").toString();
                                            String bean_remark = row.get("Remark").toString();
                                            String bean_zanCount = row.get("ZanCount").toString();
                                            String bean_title = row.get("Title").toString();
                                            ShowVideoListModel bean = new ShowVideoListModel(bean_Id, bean_statusStr, bean_status, bean_imgPc, bean_rtmpHref,
                                                    bean_m3u8Href, bean_videoUrl, bean_stateTime, bean_endTime, bean_onlineCount, bean_remark, bean_zanCount,
                                                    bean_title);
                                            // Rows are appended without checking Id, so an entry
                                            // fetched twice is listed twice.
                                            Constant.showVideoListModelList.add(bean);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            // Runs after success, after a non-zero code and after a parse error
                            // alike.
                            adapter.notifyDataSetChanged();
                            recyclerView.refreshComplete();
                            wangluo.setVisibility(View.GONE);
                        }
                    } else {
                        // A null body ends the refresh the same way and leaves the list untouched.
                        adapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();
                        wangluo.setVisibility(View.GONE);
                    }
                }
            }, error -> {
                {
                    // A Volley failure shows the retry view and a toast instead of changing the
                    // list.
                    recyclerView.refreshComplete();
                    wangluo.setVisibility(View.VISIBLE);
                    T.showShort(mMainActivity, "请检查您的网络");
                    if (Constant.ShowVideoList_page > 1) {
                        Constant.ShowVideoList_page--;
                    }
                }
            });
            // Tags the request so the queue can match it by this tag.
            setShowVideoList.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(setShowVideoList);
        } else {
            // No network: handled like a Volley failure but with the generic_error message, and no
            // request is queued.
            recyclerView.refreshComplete();
            wangluo.setVisibility(View.VISIBLE);
            T.showShort(mMainActivity, R.string.generic_error);
            if (Constant.ShowVideoList_page > 1) {
                Constant.ShowVideoList_page--;
            }
        }
    }


    /**
     * Binds each entry of the shared list to one zhibo_parent_layout row: status icon, start time,
     * online count and cover image. Tapping a row opens ZhiboChildrenActivity.
     */
    static class PageTwoAdapter extends RecyclerView.Adapter<PageTwoAdapter.CustomViewHolder> {
        Context mContext;
        /**
         * The only view type; getItemViewType returns it for every position.
         */
        static final int TYPE_AD = 1;

        class CustomViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout dianji;
            private ImageView status;
            private TextView startTime;
            private TextView count;
            private ImageView fengmian;


            public CustomViewHolder(View itemView) {
                super(itemView);
                dianji = itemView.findViewById(R.id.dianji);
                status = itemView.findViewById(R.id.status);
                startTime = itemView.findViewById(R.id.startTime);
                count = itemView.findViewById(R.id.count);
                fengmian = itemView.findViewById(R.id.fengmian);
            }
        }


        private List<ShowVideoListModel> arrayListUrls;


        public PageTwoAdapter(Context context, List<ShowVideoListModel> arrayListUrls) {
            this.arrayListUrls = arrayListUrls;
            mContext = context;
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, int position) {

            int viewType = getItemViewType(position);
            final ShowVideoListModel bean = arrayListUrls.get(position);

            holder.dianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped entry is stored in Constant.ZhiBoBean and is also passed as an
                    // extra.
                    Constant.ZhiBoBean = bean;

                    String path = "";
                    String mStatus = bean.getStatus();
                    // Status "2" plays VideoUrl. Any other status uses M3u8Href, or RtmpHref when
                    // Validation.StrisNull is true for M3u8Href; for example, a status "1" entry
                    // whose M3u8Href fails that check plays its RtmpHref.
                    if (mStatus.equals("2")) { //0未开始 1进行中 2已结束
                        path = bean.getVideoUrl();

                    } else {
                        path = bean.getM3u8Href();
                        boolean b = Validation.StrisNull(path);
                        if (b) {
                            path = bean.getRtmpHref();
                        }
                    }
                    Intent i = new Intent(mContext, ZhiboChildrenActivity.class);
                    // media_type and decode_type are fixed for every entry, including finished
                    // ones.
                    i.putExtra("media_type", "livestream");
                    i.putExtra("decode_type", "software");
                    i.putExtra("videoPath", path);
                    // The bean itself is put in the Intent, so ShowVideoListModel must be a type
                    // Intent extras accept, such as Serializable or Parcelable.
                    i.putExtra("person_data", bean);
                    mContext.startActivity(i);
                }
            });

            String mStatus = bean.getStatus();
            if (mStatus.equals("0")) { //0未开始 1进行中 2已结束
                holder.status.setImageResource(R.drawable.zhibo_jijiangzhibo);

            } else if (mStatus.equals("1")) {//0未开始 1进行中 2已结束
                holder.status.setImageResource(R.drawable.zhibo_zhibozhong);
            } else {
                // Any status other than "0" or "1", not only "2", gets this icon.
                holder.status.setImageResource(R.drawable.zhibo_huibo);
            }

            holder.startTime.setText(bean.getStateTime());
            holder.count.setText(bean.getOnlineCount() + "人");
            String imgPc=bean.getImgPc();

            if(!Validation.StrisNull(imgPc)){
                Picasso.with(mContext)
                        .load(imgPc)
                        .placeholder(R.drawable.jiazai)//占位图片
                        .error(R.drawable.jiazai)//错误图片
                        .into(holder.fengmian);
            } else {
                // Cancels any load still pending for this recycled view, so an older image cannot
                // replace the placeholder later.
                Picasso.with(mContext).cancelRequest(holder.fengmian);
                holder.fengmian.setImageResource(R.drawable.jiazai);
            }
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so the same entry can get a different id after the list changes.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_AD;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Starts at 0 and is only set for TYPE_AD, the one type getItemViewType produces.
            int mLayout = 0;
            switch (viewType) {
                case TYPE_AD:
                    mLayout = R.layout.zhibo_parent_layout;
                    break;
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
            return new CustomViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's current size, so the count changes as soon as the list does,
            // before any notify.
            return arrayListUrls.size();
        }
    }


    /**
     * Lets other code redraw the list after changing Constant.showVideoListModelList; init must
     * have set the adapter first.
     */
    public static void AdapterNotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }


}
