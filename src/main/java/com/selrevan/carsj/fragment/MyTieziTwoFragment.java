/*
 * Shows the signed-in user's items in a two-column staggered grid, loading them page by page with
 * POST requests, and lets the user tick items and delete the ticked ones. The list, page number,
 * selected ids and the views the callbacks touch live in static fields, so the fragment, its
 * static getVideoList and the nested adapter all share them. init must run first because every
 * later step reads those views and the adapter. onRefresh restarts at page 1, onLoadMore moves one
 * page on, and each response appends rows or steps the page back on failure.
 * MyTieZiActivity.number picks both the endpoints and which id a ticked item contributes.
 */
package com.selrevan.carsj.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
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
import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.activity.MyTieZiActivity;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.SpacesItemDecoration;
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
 * Fragment state sits mostly in static fields so that the static getVideoList and the static
 * nested adapter, which have no fragment instance, can reach it.
 */
public class MyTieziTwoFragment extends LazyloadFragment implements XRecyclerView.LoadingListener, View.OnClickListener {
    /**
     * Static so the response callbacks of the static getVideoList can call refreshComplete on it.
     */
    private static XRecyclerView recyclerView;
    public static PageTwoAdapter adapter;
    /**
     * The one backing list; the adapter is built on this same reference, so every add or clear
     * here changes what the grid shows and has to be followed by notifyDataSetChanged.
     */
    public static List<BicycleRiderModel> myTieziOneList = new ArrayList<>();
    private static MyTieZiActivity mMainActivity;
    /**
     * Page number sent with each list request; 1 is the first page, and the code never lets it
     * fall below 1.
     */
    public static int myTieziOnePage = 1;
    /**
     * Delays onRefresh and onLoadMore work by 500 ms; its Runnables run on the thread the fragment
     * was created on.
     */
    private Handler handler = new Handler();
    /**
     * Placeholder image shown when a load fails or the first page comes back empty; tapping it
     * retries.
     */
    private static ImageView wangluo;
    /**
     * Bar that is shown while at least one item is ticked and hidden when none is.
     */
    public static LinearLayout bottomDialog;
    public static TextView deleteNums;
    public static ImageView quanxuanImg;
    public static LinearLayout deleteLin;

    @Override
    public void onClick(View v) {
        // Two clickable views route here: the select-all image and the delete bar.
        switch (v.getId()) {
            case R.id.quanxuanImg:
                //全选 or不全选
                if (isQuanxuan && changeArray.size() == myTieziOneList.size()) {
                    isQuanxuan = false;
                    for (int i = 0; i < myTieziOneList.size(); i++) {
                        myTieziOneList.get(i).setXuan(false);
                    }
                    adapter.notifyDataSetChanged();
                    changeArray.clear();
                    bottomDialog.setVisibility(View.GONE);
                    deleteNums.setText("" + 0);
                    quanxuanImg.setImageResource(R.drawable.one_weixuanzhongbig);
                } else {
                    isQuanxuan = true;
                    // Emptied first so ids the user had already ticked one by one are not added
                    // twice; with 2 of 5 ticked, skipping this would leave 7 entries for del to
                    // send.
                    changeArray.clear();
                    for (int i = 0; i < myTieziOneList.size(); i++) {
                        BicycleRiderModel riderListModel = myTieziOneList.get(i);
                        riderListModel.setXuan(true);
                        // The same number test as in del and the adapter, so the collected ids
                        // match the endpoint del will call.
                        if (MyTieZiActivity.number.equals("1")) {
                            changeArray.add(riderListModel.getThreadId());
                        } else {
                            changeArray.add(riderListModel.getFocusId());
                        }
                    }
                    adapter.notifyDataSetChanged();
                    bottomDialog.setVisibility(View.VISIBLE);
                    // After the loop changeArray holds exactly one id per list item, so the list
                    // size is also the selection count.
                    deleteNums.setText("" + myTieziOneList.size());
                    quanxuanImg.setImageResource(R.drawable.one_xuanzhongbig);
                }


                break;
            case R.id.deleteLin:
                del();
                break;
        }
    }

    /**
     * Sends every id in changeArray to the delete endpoint chosen by MyTieZiActivity.number, then
     * on success reloads the grid and resets all selection state. Nothing is sent without a
     * network connection or a signed-in user.
     */
    public void del() {
        //判断网络请求是否正常
        if (MyApplication.isNetworkAvailable(mMainActivity)) {
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();

                // Ids are joined with a comma after each one, so ["12","40"] becomes "12,40,"; an
                // empty selection sends an empty string.
                String ids = "";
                for (String s1 : changeArray) {
                    ids += s1 + ",";
                }

                Map<String, String> queryMap = new HashMap<>();
                queryMap.put("queryData", ids);

                Map<String, Object> requestData = new HashMap<>();
                requestData.put("token", userInfo.getAccToken());
                requestData.put("userid", userInfo.getUserId());
                requestData.put("platform", Constant.platform);
                requestData.put("data", queryMap);

                String url = "";
                // Paired with the id choice in onClick and the adapter: thread ids go to
                // DelMyThread, focus ids to userCollectDel.
                if (MyTieZiActivity.number.equals("1")) {
                    url = Constant.DelMyThread;
                } else {
                    url = Constant.userCollectDel;
                }

                Log.e("删除start:", "" + new JSONObject(queryMap));
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(requestData),
                        response -> {
                            try {
                                Log.e("删除end:", "" + response.toString());
                                if (response != null) {
                                    JSONObject statusObject = response.getJSONObject("status");
                                    if (statusObject != null) {
                                        String code = statusObject.get("code").toString();
                                        String desc = statusObject.get("desc").toString();
                                        // A status code of "0" counts as success; any other code
                                        // has its desc passed to T.showShort.
                                        if (code.equals("0")) {
                                            T.showShort(mMainActivity, "删除成功");
                                            // Reloads the list from the server, since deleted
                                            // items cannot be removed from the page locally by id.
                                            recyclerView.refresh();
                                            bottomDialog.setVisibility(View.GONE);
                                            changeArray.clear();
                                            deleteNums.setText("" + 0);
                                            isQuanxuan = false;
                                            quanxuanImg.setImageResource(R.drawable.one_weixuanzhongbig);
                                        } else {
                                            T.showShort(mMainActivity, desc);
                                        }
                                    } else {
                                        T.showShort(mMainActivity, "当前无信息！");
                                    }
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                        }, error -> T.showShort(mMainActivity, R.string.generic_server_down)
                );
                // The tag lets this request be looked up or cancelled in the Volley queue by the
                // name "gz".
                request.setTag("gz");
                VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(request);

            } else {
                T.showShort(mMainActivity, "请登录!");
            }
        } else {
            T.showShort(mMainActivity, R.string.generic_error);
        }
    }

    /**
     * The static list, page and selection outlive this fragment, so they are reset here; otherwise
     * the next instance would start with the previous instance's rows, page and ticks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isQuanxuan = false;
        myTieziOnePage = 1;
        myTieziOneList.clear();
        changeArray.clear();
    }

    /**
     * Ids of the ticked items, thread ids when MyTieZiActivity.number is "1" and focus ids
     * otherwise; del reads it and the select-all button and each cell's tick image write it.
     */
    public static List<String> changeArray = new ArrayList<>();

    /**
     * Instance field set to true only by the select-all button; the adapter, being a static nested
     * class, cannot reach it.
     */
    public boolean isQuanxuan = false;

    /**
     * Binds the layout's views into the static fields, builds the grid and adapter and registers
     * this fragment as the loading listener; lazyLoad and getVideoList depend on all of this.
     */
    @Override
    public void init() {
        // Reset before the adapter is built so a new fragment starts from page 1 with an empty
        // grid.
        myTieziOnePage = 1;
        myTieziOneList.clear();
        // The cast requires the hosting activity to be a MyTieZiActivity, otherwise init throws
        // ClassCastException.
        mMainActivity = (MyTieZiActivity) getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerview);
        bottomDialog = rootView.findViewById(R.id.bottomDialog);
        deleteNums = rootView.findViewById(R.id.deleteNums);
        quanxuanImg = rootView.findViewById(R.id.quanxuanImg);
        deleteLin = rootView.findViewById(R.id.deleteLin);
        deleteLin.setOnClickListener(this);
        quanxuanImg.setOnClickListener(this);
        bottomDialog.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(false);
        // Two vertical columns; GAP_HANDLING_NONE keeps items from being shifted between columns
        // to close gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(null);
        recyclerView.setFocusableInTouchMode(false);
        // On every scroll event while the item at position 0 is the first visible one in the first
        // column, the whole grid is rebound.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] into = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                if (into != null && into[0] == 0 && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        recyclerView.setItemAnimator(null);
        SpacesItemDecoration decoration = new SpacesItemDecoration(getContext(), 8);
        recyclerView.addItemDecoration(decoration);
        // The adapter shares myTieziOneList by reference rather than holding its own copy.
        adapter = new PageTwoAdapter(getActivity(), myTieziOneList);
        // Ids come from getItemId, which returns the position, so an id follows a slot rather than
        // a particular item.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        recyclerView.setPullRefreshEnabled(true);
        // This fragment receives onRefresh on pull or refresh() and onLoadMore at the bottom of
        // the list.
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        // No empty view is set; the wangluo image plays that role.
        recyclerView.setEmptyView(null);
        //错误时显示的页面
        wangluo = rootView.findViewById(R.id.wangluo);
        // Retries only when a network is available, so a tap while offline sends no request.
        wangluo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isNetworkAvailable(mMainActivity)) {
                    recyclerView.refresh();
                } else {
                    T.showShort(mMainActivity, "您的网络在开小差哦~~");
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        recyclerView.refresh();
    }

    @Override
    public int setContentView() {
        return R.layout.tiezi_page;
    }

    /**
     * After 500 ms resets to page 1, empties the list and requests it again.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myTieziOnePage = 1;
                myTieziOneList.clear();
                // Notified right after clearing so the adapter's count matches the emptied list
                // before the response arrives.
                adapter.notifyDataSetChanged();
                getVideoList();
            }
        }, 500);
    }

    /**
     * Releases every GSYVideoManager player when the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances before the request. A failed response moves it back; an empty
                // one does not, so the next load-more then asks for the following page.
                myTieziOnePage++;
                getVideoList();
            }
        }, 500);
    }

    /**
     * Static loader for the current page. It sends token, userid, platform and the page data,
     * appends each returned row as a BicycleRiderModel, and toggles the wangluo image on empty or
     * failed results. Every path ends with refreshComplete so the spinner stops. It requires init
     * to have run, since it uses the static views, adapter and activity.
     */
    public static void getVideoList() {
        //判断网络请求是否正常
        if (MyApplication.isNetworkAvailable(mMainActivity)) {
            // Without a signed-in user the token and userid stay empty strings and the request is
            // still sent.
            String token = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }

            String url = "";
            Map<String, Object> dataMap = new HashMap<>();
            // Number "1" sends the page as a string with label "1" to ShowList; any other value
            // sends the page as an int to userCollectList.
            if (MyTieZiActivity.number.equals("1")) {
                url = Constant.ShowList;
                dataMap.put("page", "" + myTieziOnePage);
                dataMap.put("label", "1");
            } else {
                url = Constant.userCollectList;
                dataMap.put("page", myTieziOnePage);
            }

            Map<String, Object> requestData = new HashMap<>();
            requestData.put("token", token);
            requestData.put("userid", userid);
            requestData.put("platform", Constant.platform);
            requestData.put("data", dataMap);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(requestData),
                    response -> {
                        // List size before this page is added, so rows appended by a page that
                        // fails part-way through can be cut off again in the catch block.
                        int before = myTieziOneList.size();
                        try {
                            if (response != null) {
                                JSONObject statusObject = response.getJSONObject("status");
                                if (statusObject != null) {
                                    String code = statusObject.get("code").toString();
                                    String desc = statusObject.get("desc").toString();

                                    if (code.equals("0")) {
                                        JSONObject result = response.getJSONObject("result");
                                        JSONArray rows = result.getJSONArray("rows");
                                        // Rows present means append and hide the placeholder; no
                                        // rows goes to the else branch.
                                        if (rows.length() > 0 && rows != null) {
                                            for (int i = 0; i < rows.length(); i++) {
                                                JSONObject mJsonObject = rows.getJSONObject(i);
                                                // Each field is read with get, which throws
                                                // JSONException when a key is missing; that aborts
                                                // the rest of the page and lands in the catch block.
                                                String VideoId = mJsonObject.get("VideoId").toString();
                                                String VideoTitle = mJsonObject.get("VideoTitle").toString();
                                                String MainImg = mJsonObject.get("MainImg").toString();
                                                String PublishTime = mJsonObject.get("PublishTime").toString();
                                                String MainImg2 = mJsonObject.get("MainImg2").toString();
                                                String MainImg3 = mJsonObject.get("MainImg3").toString();
                                                String CommentCount = mJsonObject.get("CommentCount").toString();
                                                String NewsSource = mJsonObject.get("NewsSource").toString();
                                                String Istop = mJsonObject.get("Istop").toString();
                                                String Ishot = mJsonObject.get("Ishot").toString();
                                                String CollectId = mJsonObject.get("CollectId").toString();
                                                String IsFollow = mJsonObject.get("IsFollow").toString();
                                                String VideoUrl = mJsonObject.get("VideoUrl").toString();
                                                String VideoTime = mJsonObject.get("VideoTime").toString();
                                                String UpCount = mJsonObject.get("UpCount").toString();
                                                String IsUp = mJsonObject.get("IsUp").toString();
                                                String HeadIcon = mJsonObject.get("HeadIcon").toString();
                                                String NickName = mJsonObject.get("NickName").toString();
                                                String ReadTimes = mJsonObject.get("ReadTimes").toString();
                                                String UserId = mJsonObject.get("UserId").toString();
                                                String remark = mJsonObject.get("Remark").toString();
                                                String ShareH5Adress = mJsonObject.get("ShareH5Adress").toString();

                                                // Both branches pass a fixed 720 by 377 size, so the
                                                // adapter's ratio is 377 / 720 ≈ 0.524 and the cell
                                                // height (int)(0.524 * 162) = 84 dp. They differ
                                                // only in the eleventh argument, fixed "2" for
                                                // number "1" and the row's NewsType otherwise, and
                                                // NewsType is only read in that second branch.
                                                BicycleRiderModel bicycleRiderModel;
                                                if (MyTieZiActivity.number.equals("1")) {
                                                    bicycleRiderModel = new BicycleRiderModel(MainImg//背景图
                                                            , VideoTitle//头部文字
                                                            , HeadIcon//头像
                                                            , NickName//名字
                                                            , UpCount//点赞数量
                                                            , VideoId//视频Id
                                                            , UserId//点击头像时传的UserId
                                                            , "720", "377"//视频宽高
                                                            , "", "2", false
                                                            , CollectId);
                                                } else {
                                                    String NewsType = mJsonObject.get("NewsType").toString();
                                                    bicycleRiderModel = new BicycleRiderModel(MainImg//背景图
                                                            , VideoTitle//头部文字
                                                            , HeadIcon//头像
                                                            , NickName//名字
                                                            , UpCount//点赞数量
                                                            , VideoId//视频Id
                                                            , UserId//点击头像时传的UserId
                                                            , "720", "377"//视频宽高
                                                            , "", NewsType, false
                                                            , CollectId);
                                                }
                                                myTieziOneList.add(bicycleRiderModel);
                                            }
                                            wangluo.setVisibility(View.GONE);
                                        } else {
                                            // An empty page shows the blank image only when the
                                            // whole list is empty; an empty load-more page keeps
                                            // the existing rows visible.
                                            if (myTieziOneList.size() <= 0) {
                                                wangluo.setImageResource(R.drawable.one_kongbai);
                                                wangluo.setVisibility(View.VISIBLE);
                                            } else {
                                                wangluo.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                            // Example: page 3, 20 rows already, the new page fails at its fourth
                            // row, so rows 20 to 22 are removed and the page goes back to 2. Page
                            // 1 is never stepped back, and its partial rows stay.
                            if (myTieziOnePage > 1) {
                                myTieziOneList.subList(before, myTieziOneList.size()).clear();
                                myTieziOnePage--;
                            }
                        } finally {
                            // Runs after success, empty and exception alike, so the grid is
                            // redrawn and the spinner stops in every case.
                            adapter.notifyDataSetChanged();
                            recyclerView.refreshComplete();
                        }
                    }, error -> {
                // On a transport error the spinner stops, the page steps back so the next
                // load-more retries the same page, and the error image is shown even over existing
                // rows.
                recyclerView.refreshComplete();
                if (myTieziOnePage > 1) {
                    myTieziOnePage--;
                }
                wangluo.setImageResource(R.drawable.jiazai2);
                wangluo.setVisibility(View.VISIBLE);
                T.showShort(mMainActivity, "请检查您的网络");
            }
            );
            // The tag lets this request be looked up or cancelled in the Volley queue by name.
            request.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(request);
        } else {
            // No request is sent without a network connection, so the spinner has to be stopped
            // here directly, and the page steps back as after a failed request.
            if (myTieziOnePage > 1) {
                myTieziOnePage--;
            }
            recyclerView.refreshComplete();
            wangluo.setImageResource(R.drawable.jiazai2);
            wangluo.setVisibility(View.VISIBLE);
            T.showShort(mMainActivity, R.string.generic_error);
        }
    }

    /**
     * Static entry point to redraw the grid from outside the fragment; it requires init to have
     * created the adapter.
     */
    public static void AdapterNotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each model to a cell: cover image sized by the model's height to width ratio, avatar,
     * title, name, tick state and the click targets that open detail pages or the author's
     * profile.
     */
    static class PageTwoAdapter extends RecyclerView.Adapter<PageTwoAdapter.CustomViewHolder> {

        Context mContext;
        private List<BicycleRiderModel> arrayListUrls;

        public PageTwoAdapter(Context mContext, List<BicycleRiderModel> arrayListUrls) {
            this.arrayListUrls = arrayListUrls;
            this.mContext = mContext;
        }

        /**
         * Every position is its own view type, so a holder is only reused for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return arrayListUrls.size();
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mytiezi_adapter_item_layout, null);
            return new CustomViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder viewHolder, final int position) {
            getItemViewType(position);
            viewHolder.biaoqianTitle.setVisibility(View.GONE);
            BicycleRiderModel bicycleRiderModel = arrayListUrls.get(position);
            // Scales the loaded cover to the model's width, keeping its aspect ratio. Example: a
            // 1080 x 1920 source with width 720 gives a ratio of about 1.778 and a target of 720 x
            // 1280. The source is recycled only when a new bitmap was made.
            Transformation transformation = new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    int desiredWidth = Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Width());
                    // A zero source width would make the aspect ratio a division by zero, so the
                    // bitmap is returned unchanged.
                    if (source.getWidth() == 0) {
                        return source;
                    }
                    //按照期望宽度等比缩放
                    int targetWidth = desiredWidth;
                    double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                    int targetHeight = (int) (targetWidth * aspectRatio);
                    // A target size of zero in either direction would not give a usable bitmap, so
                    // the source is kept.
                    if (targetHeight != 0 && targetWidth != 0) {
                        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                        if (result != source) {
                            source.recycle();
                        }
                        return result;
                    } else {
                        return source;
                    }
                }

                @Override
                public String key() {
                    return "transformation desiredWidth";
                }
            };
            Log.e("BicycleRidersF", Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Height()) + "-" + Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Width()));
            // Height over width of the cover; for the fixed 720 by 377 size this is about 0.524.
            double sj = Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Height()) / Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Width());
            // 0 / 0 gives NaN and a zero width infinity. The fallback of 0.5 gives a cell height
            // of (int)(0.5 * 162) = 81 dp.
            if (Double.isNaN(sj) || Double.isInfinite(sj)) {
                sj = 0.5;
            }
            // A cover taller than it is wide gets the jiazai5 placeholder and error image, any
            // other the jiazai ones.
            if (sj > 1) {
                Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl())
                        .placeholder(R.drawable.jiazai5)
                        .error(R.drawable.jiazai5)
                        .transform(transformation)
                        .into(viewHolder.videoplayer);
            } else {
                Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl())
                        .placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai)
                        .transform(transformation)
                        .into(viewHolder.videoplayer);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.videoplayer.getLayoutParams();
            // The ratio times 162 is truncated to whole dp before being converted to pixels for
            // this screen's density.
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) (sj * 162),
                    mContext.getResources().getDisplayMetrics());
            viewHolder.videoplayer.setLayoutParams(params);
            // Type "3" hides imageViews and opens NewsDetailWebViewActivity with extra "id"; any
            // other type opens MessageDetailActivity with "videoId". Both pass the thread id.
            String threadType = bicycleRiderModel.getThreadType();
            if (threadType.equals("3")) {
                viewHolder.imageViews.setVisibility(View.GONE);
            } else {
                viewHolder.imageViews.setVisibility(View.VISIBLE);
            }
            viewHolder.zongLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (threadType.equals("3")) {
                        Intent intent = new Intent(mContext, NewsDetailWebViewActivity.class);
                        intent.putExtra("id", bicycleRiderModel.getThreadId());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, com.selrevan.carsj.activity.MessageDetailActivity.class);
                        intent.putExtra("videoId", bicycleRiderModel.getThreadId());
                        mContext.startActivity(intent);
                    }
                }
            });

            String headImgUrl = bicycleRiderModel.getHeadImgUrl();
            Picasso.with(mContext).load(headImgUrl)
                    .placeholder(R.drawable.defaulticon)
                    .error(R.drawable.defaulticon)
                    .into(viewHolder.imageViewHeads);
            // Captured per bind so the avatar click opens the profile of this cell's author.
            String userId = bicycleRiderModel.getUserId();
            viewHolder.imageViewHeads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BicycleRidersOthersInfoActivity.class);
                    intent.putExtra("userId", userId);
                    mContext.startActivity(intent);
                }
            });
            viewHolder.messageContents.setText(bicycleRiderModel.getTitle());
            viewHolder.textViewNames.setText(bicycleRiderModel.getNickName());
            // The tick icon is reset from the model on every bind, so a rebound cell shows the
            // item's current selection.
            if (bicycleRiderModel.isXuan()) {
                viewHolder.giveThumbsImages.setImageResource(R.drawable.one_xuanzhong);
            } else {
                viewHolder.giveThumbsImages.setImageResource(R.drawable.one_weixuanzhong);
            }
            // Flips the model's tick flag and adds or removes its id in changeArray using the same
            // number rule as select-all. Unticking also resets the big select-all icon.
            viewHolder.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bicycleRiderModel.isXuan()) {
                        viewHolder.giveThumbsImages.setImageResource(R.drawable.one_weixuanzhong);
                        bicycleRiderModel.setXuan(false);
                        quanxuanImg.setImageResource(R.drawable.one_weixuanzhongbig);
                        if (MyTieZiActivity.number.equals("1")) {
                            // remove takes out the first equal string, so one untick removes one
                            // copy of the id.
                            changeArray.remove(bicycleRiderModel.getThreadId());
                        } else {
                            changeArray.remove(bicycleRiderModel.getFocusId());
                        }
                    } else {
                        viewHolder.giveThumbsImages.setImageResource(R.drawable.one_xuanzhong);
                        bicycleRiderModel.setXuan(true);
                        if (MyTieZiActivity.number.equals("1")) {
                            changeArray.add(bicycleRiderModel.getThreadId());
                        } else {
                            changeArray.add(bicycleRiderModel.getFocusId());
                        }
                    }
                    // The bar and the count follow changeArray's size, hiding the bar when it
                    // reaches zero.
                    if (changeArray.size() > 0) {
                        deleteNums.setText("" + changeArray.size());
                        bottomDialog.setVisibility(View.VISIBLE);
                    } else {
                        bottomDialog.setVisibility(View.GONE);
                        deleteNums.setText("" + 0);
                    }
                }
            });
        }

        /**
         * Holds the views of one cell, looked up once when the holder is created.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            //视频封面
            private ImageView videoplayer;
            private ImageView imageViews;
            //头像
            private ImageView imageViewHeads;
            //名字
            private TextView textViewNames;
            //分享视频
            private ImageView shareVideos;
            //选中
            private ImageView giveThumbsImages;
            //评论个数
            private TextView commentCount;
            //标题
            private TextView messageContents;
            //总标签
            private LinearLayout biaoqianTitle;
            //总
            private LinearLayout zongLin;

            public CustomViewHolder(View view) {
                super(view);
                this.imageViewHeads = view.findViewById(R.id.imageViewHead);//头像
                this.textViewNames = view.findViewById(R.id.textViewName);//用户昵称
                this.shareVideos = view.findViewById(R.id.shareVideo);//分享按钮
                this.giveThumbsImages = view.findViewById(R.id.giveThumbsImage2);//点赞 或者选中
                this.commentCount = view.findViewById(R.id.commentCountid);//评论次数
                this.videoplayer = view.findViewById(R.id.videoplayer);//视频预览图
                this.messageContents = view.findViewById(R.id.messageContents);//视频标题
                this.biaoqianTitle = view.findViewById(R.id.biaoqianTitle);//标签
                this.imageViews = view.findViewById(R.id.imageViews);
                this.zongLin = view.findViewById(R.id.zongLin);
            }

        }
    }

}
