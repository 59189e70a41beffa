/*
 * Builds the home feed screen: a pull-to-refresh list whose first row is a header holding an image
 * banner, a hidden text banner and four category tiles, followed by article and video rows. A
 * refresh waits 500 ms, then clears the shared Constant.arrayListUrls, resets Constant.video1_page
 * to 1 and sends three POST requests through VolleySingleton: the feed page, the banner list and
 * the category tiles. Load-more only raises the page number and fetches the feed again. Each
 * response handler writes into shared state (Constant lists, the static tile views, mViews) and
 * then tells an adapter to redraw. The inner PageOneAdapter reads the same list object it was
 * given, picks a layout per row from the video URL and third image, and routes taps to detail, web
 * or login screens.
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
import android.widget.AdapterView;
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
import com.bumptech.glide.Glide;
import com.chenyu.library.bannerViewPager.BannerViewPager;
import com.chenyu.library.bannerViewPager.OnPageClickListener;
import com.chenyu.library.bannerViewPager.ViewPagerAdapter;
import com.chenyu.library.bannerViewPager.ViewPagerIndicator;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.LanMuActivity;
import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.activity.MoreServiceActivity;
import com.selrevan.carsj.activity.NewsDetailActivity2;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.activity.WebViewAllActivity;
import com.selrevan.carsj.activity.WebViewPostJinBiActivity;
import com.selrevan.carsj.activity.YaoqingfriendActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.CategoryModel;
import com.selrevan.carsj.bean.LunboModel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;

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
 * Registers itself as the XRecyclerView.LoadingListener, so the list's pull-down gesture calls
 * onRefresh and reaching the end calls onLoadMore. lazyLoad starts the first refresh through the
 * same path.
 */
public class PageOneFragment extends LazyloadFragment implements XRecyclerView.LoadingListener{
    private XRecyclerView recyclerView;
    /**
     * Static, so all instances share one slot, and each run of init replaces it with that
     * instance's adapter. The adapter's removeItem uses this field for its full redraw.
     */
    public static PageOneAdapter adapter;
    /**
     * wangluo is the network-error overlay: it is shown when a feed request fails or there is no
     * network, hidden after a feed response is handled, and tapping it retries. The other two
     * start hidden; haoliduihuancha hides both when tapped.
     */
    private ImageView wangluo,haoliduihuan,haoliduihuancha;
    /**
     * Static tile views set in setHeader and filled by getLanmu. Because they are static, the most
     * recent setHeader call decides which header they point to.
     */
    public static ImageView oneImg,twoImg,threeImg,fourImg;
    public static TextView oneTv,twoTv,threeTv,fourTv;
    private BannerViewPager bannerViewPager;
    private ViewPagerAdapter mAdapter;
    /**
     * Banner page views. After getPostBanner runs, view i and Constant.lunboModels entry i come
     * from the same result row, and the banner click handler relies on that pairing.
     */
    List<View> mViews;
    private MainActivity mMainActivity;
    /**
     * Replaced in onCreate by the KEY_URL argument whenever arguments are present.
     */
    String name = "999";
    String url ="1";
    /**
     * Banner page count. It starts at 1 to match the single placeholder page built in setHeader
     * and is replaced by the length of the banner result.
     */
    int number = 1;
    private static final String KEY_URL = "key_url";
    /**
     * Used as the video play tag, so every player in this list shares one tag.
     */
    private final String TAG = getClass().getSimpleName();
    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }
    @Override
    public void init() {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mMainActivity = (MainActivity)getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerview);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on Constant.arrayListUrls itself, not a copy, so getVideoList only
        // has to append to that list and notify.
        adapter = new PageOneAdapter(getActivity(),Constant.arrayListUrls){

            @Override
            public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }
        };
        //设置adapter
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled (true);
        // With this fragment as listener, refresh() and the list's gestures end in onRefresh and
        // onLoadMore.
        recyclerView.setLoadingListener (this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);
        // Must run after the adapter is created, because setHeader calls adapter.setHeaderView,
        // and after mMainActivity is set, because the header is inflated with it.
        setHeader (recyclerView);
        mMainActivity = (MainActivity)getActivity();
        wangluo = rootView.findViewById(R.id.wangluo);
        // Retries only when the network check passes; refresh() leads to onRefresh, which reloads
        // the feed, banner and tiles. Otherwise the overlay stays visible and a toast explains
        // why.
        wangluo.setOnClickListener(view -> {
            boolean isnet = MyApplication.isNetworkAvailable(mMainActivity);
            if(isnet){
                recyclerView.refresh();
            }else{
                wangluo.setVisibility(View.VISIBLE);
                T.showShort(mMainActivity,"当前网络异常!");
            }
        });
        haoliduihuancha = rootView.findViewById(R.id.haoliduihuancha);
        haoliduihuancha.setVisibility(View.GONE);
        // The close button hides both the exchange image and itself. Nothing in this file shows
        // them again.
        haoliduihuancha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haoliduihuan.setVisibility(View.GONE);
                haoliduihuancha.setVisibility(View.GONE);
            }
        });
        haoliduihuan = rootView.findViewById(R.id.haoliduihuan);
        haoliduihuan.setVisibility(View.GONE);
        // Opens the coin shop page by passing Constant.AppShopIndex and a title to
        // WebViewPostJinBiActivity.
        haoliduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mMainActivity, WebViewPostJinBiActivity.class);
                intent.putExtra("url", Constant.AppShopIndex);
                intent.putExtra("title", "金币商城");
                startActivity(intent);
            }
        });
    }
    /**
     * Inflates the list header, installs it as the adapter's row 0, and wires the banner, the text
     * banner and the five tile buttons. The tile views are stored in the static fields so getLanmu
     * can fill them later.
     */
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(mMainActivity).inflate(R.layout.message_fragment_top,view,false);
        adapter.setHeaderView(header);
        bannerViewPager = header.findViewById(R.id.banner);
        mViews = new ArrayList<>();

            // One placeholder page so the banner has content before getPostBanner replaces mViews
            // with the real pages.
            ImageView imageView = (ImageView) LayoutInflater.from(mMainActivity).inflate(R.layout.banner_item, bannerViewPager, false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.jiazai);
            mViews.add(imageView);

        // The placeholder adapter ignores clicks; getPostBanner installs a new adapter whose click
        // handler reads Constant.lunboModels.
        mAdapter = new ViewPagerAdapter(mViews, new OnPageClickListener() {
            //这里必须实现OnPageClickListener接口，以用以回调处理点击事件
            @Override
            public void onPageClick(View clickView, int position) {

            }
        });
        ViewPagerIndicator mIndicator = new ViewPagerIndicator(mMainActivity);
        mIndicator.setItemCount(number);
        bannerViewPager.setAdapter(mAdapter);
        // The text banner is hidden, but its data and click mapping are still set. The position
        // values below match the order of the three entries added to mDatas.
        TextBannerView tvBanner3 = header.findViewById(R.id.tv_banner);
        tvBanner3.setVisibility(View.GONE);

        List<String> mDatas =new ArrayList<>();
        mDatas.add("邀请好友，一起得金币吧。");
        mDatas.add("看新闻得金币，看的多得的多。");
        mDatas.add("兑换豪礼啦，点击进入吧！");
        tvBanner3.setDatas(mDatas);
        tvBanner3.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                // Position 2 opens the coin shop, position 1 sends users without a login to
                // LoginActivity, and position 0 opens the invite screen or the login screen
                // depending on checkUser.
                if (position == 2){
                    Intent intent = new Intent(mMainActivity, WebViewPostJinBiActivity.class);
                    intent.putExtra("url", Constant.AppShopIndex);
                    intent.putExtra("title", "金币商城");
                    startActivity(intent);
                }else if (position == 1){
                    Intent intent = null;
                    boolean isUser = MyApplication.checkUser();
                    if(!isUser){
                        intent = new Intent(mMainActivity, LoginActivity.class);
                        startActivity(intent);
                    }
                }else if (position == 0) {
                    Intent intent = null;
                    boolean isUser = MyApplication.checkUser();
                    if (isUser) {
                        intent = new Intent(mMainActivity, YaoqingfriendActivity.class);
                    } else {
                        intent = new Intent(mMainActivity, LoginActivity.class);
                    }
                    startActivity(intent);
                }
            }
        });
        // The four category tiles plus the "more" tile. Each of the four opens LanMuActivity with
        // the category id taken from its TextView tag and the title taken from its text.
        LinearLayout oneLinear = header.findViewById(R.id.oneLinear);
        LinearLayout twoLinear = header.findViewById(R.id.twoLinear);
        LinearLayout threeLinear = header.findViewById(R.id.threeLinear);
        LinearLayout fourLinear = header.findViewById(R.id.fourLinear);
        LinearLayout eightLinear = header.findViewById(R.id.eightLinear);
        oneImg = header.findViewById(R.id.oneImg);
        twoImg = header.findViewById(R.id.twoImg);
        threeImg = header.findViewById(R.id.threeImg);
        fourImg = header.findViewById(R.id.fourImg);
        oneTv = header.findViewById(R.id.oneTv);
        twoTv = header.findViewById(R.id.twoTv);
        threeTv = header.findViewById(R.id.threeTv);
        fourTv = header.findViewById(R.id.fourTv);
        oneLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mMainActivity, LanMuActivity.class);
                // The tag is set only by getLanmu. Until that succeeds, getTag() returns null and
                // the tap does nothing.
                if (oneTv.getTag() == null) {
                    return;
                }
                intent.putExtra("id",oneTv.getTag().toString());
                intent.putExtra("title",oneTv.getText().toString());
                mMainActivity.startActivity(intent);
            }
        });
        twoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mMainActivity, LanMuActivity.class);
                if (twoTv.getTag() == null) {
                    return;
                }
                intent.putExtra("id",twoTv.getTag().toString());
                intent.putExtra("title",twoTv.getText().toString());
                mMainActivity.startActivity(intent);
            }
        });
        threeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mMainActivity, LanMuActivity.class);
                if (threeTv.getTag() == null) {
                    return;
                }
                intent.putExtra("id",threeTv.getTag().toString());
                intent.putExtra("title",threeTv.getText().toString());
                mMainActivity.startActivity(intent);
            }
        });
        fourLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mMainActivity, LanMuActivity.class);
                if (fourTv.getTag() == null) {
                    return;
                }
                intent.putExtra("id",fourTv.getTag().toString());
                intent.putExtra("title",fourTv.getText().toString());
                mMainActivity.startActivity(intent);
            }
        });
        // Started from the activity rather than the fragment, so the result with request code 999
        // goes to MainActivity's onActivityResult.
        eightLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mMainActivity, MoreServiceActivity.class);
                mMainActivity.startActivityForResult(intent,999);
            }
        });

    }
    /**
     * Fetches the category list and shows the first four categories on the header tiles. It needs
     * network; otherwise it only shows a toast.
     */
    public void getLanmu() {
        boolean isnet = MyApplication.isNetworkAvailable(mMainActivity);
        if (isnet){
            String accToken ="";
            String userId ="";
            // The token and user id come from the cache entry "UserInfo" and stay empty strings
            // when no entry exists. getVideoList gets them from MyApplication.getUserInfo instead.
            UserInfo mUserInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
            if (mUserInfo != null){
                accToken = mUserInfo.getAccToken();
                userId = mUserInfo.getUserId();
            }
            Map<String, String> map2 = new HashMap<String, String>();

            // The request body has the form {"token":…, "userid":…, "platform":…,
            // "data":{"page":"1"}}, so only the first page of categories is requested.
            map2.put("page","1");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("token", accToken);
            map.put("userid", userId);
            map.put("platform", Constant.platform);
            map.put("data", map2);
            JSONObject jsonObject = new JSONObject(map);
            //创建网络请求对象
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.NewsCategory, jsonObject, new Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {
                    // A missing key or wrong type throws a JSONException inside this try. It is
                    // only logged, and the tiles keep whatever they showed before.
                    try {
                        if(response != null){
                            JSONObject jsonObject = response.getJSONObject("status");
                            if(jsonObject != null){
                                String code = jsonObject.get("code").toString();
                                String desc = jsonObject.get("desc").toString();
                                // Only status code "0" changes the tiles; any other code is
                                // ignored without a message.
                                if (code.equals("0")) {
                                    JSONObject resultJSON = response.getJSONObject("result");

                                    JSONArray jsonArray = resultJSON.getJSONArray("rows");
                                    if(jsonArray != null){
                                        for(int i=0;i<jsonArray.length();i++){
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            String CategoryId = jsonObject1.get("CategoryId").toString();
                                            String ItemImg = jsonObject1.get("ItemImg").toString();
                                            String CategoryName = jsonObject1.get("CategoryName").toString();
                                            // Rows after the fourth are read but not shown. With
                                            // fewer than four rows, the remaining tiles keep their
                                            // old text and tag, which is null before the first
                                            // success, so those tiles stay inert.
                                            if (i ==0){
                                                Glide.with(mMainActivity).load(ItemImg).into(oneImg);
                                                oneTv.setText(CategoryName);
                                                // This tag is the category id that the tile click
                                                // handlers send to LanMuActivity.
                                                oneTv.setTag(CategoryId);
                                            }else if (i==1){
                                                Glide.with(mMainActivity).load(ItemImg).into(twoImg);
                                                twoTv.setText(CategoryName);
                                                twoTv.setTag(CategoryId);
                                            }else if (i==2){
                                                Glide.with(mMainActivity).load(ItemImg).into(threeImg);
                                                threeTv.setText(CategoryName);
                                                threeTv.setTag(CategoryId);
                                            }else if (i==3){
                                                Glide.with(mMainActivity).load(ItemImg).into(fourImg);
                                                fourTv.setText(CategoryName);
                                                fourTv.setTag(CategoryId);
                                            }
                                        }
                                    }else{
                                        T.showShort(mMainActivity,"当前无数据！");
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        L.e(ex.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A Volley error only shows a toast; the tiles are left as they were.
                    T.showShort(mMainActivity,"网络异常！");
                }
            });
            //设置Tag为了取消请求对象
            request.setTag("getVideoList");
            //发送网络请求
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(request);
        }else{
            T.showShort(mMainActivity, R.string.generic_error);
        }
    }
    /**
     * Fetches the banner list, rebuilds the banner pages and their models, and installs an adapter
     * whose clicks report the ad click and then open the matching screen.
     */
    public void getPostBanner() {
        boolean isnet = MyApplication.isNetworkAvailable(mMainActivity);
        if (isnet){
            String accToken ="";
            String userId ="";
            // Same credential lookup as getLanmu: empty token and user id when the cache has no
            // "UserInfo".
            UserInfo mUserInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
            if (mUserInfo != null){
                accToken = mUserInfo.getAccToken();
                userId = mUserInfo.getUserId();
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("token", accToken);
            map.put("userid", userId);
            map.put("platform", Constant.platform);
            JSONObject jsonObject = new JSONObject(map);
            //创建网络请求对象
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.PostBanner2, jsonObject, new Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if(response != null){
                            JSONObject jsonObject = response.getJSONObject("status");
                            if(jsonObject != null){
                                String code = jsonObject.get("code").toString();
                                String desc = jsonObject.get("desc").toString();
                                if (code.equals("0")) {
                                    JSONArray jsonArray = response.getJSONArray("result");
                                    if(jsonArray != null){
                                        // Both lists are cleared before the loop so that index i
                                        // in mViews and in Constant.lunboModels refers to the same
                                        // result row. Example: three rows give number 3, three
                                        // views and three models.
                                        number = jsonArray.length();
                                        Constant.lunboModels.clear();
                                        mViews.clear();
                                        for(int i=0;i<jsonArray.length();i++){
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            String imgPath1 = jsonObject1.get("ImgPath").toString();
                                            String adType = jsonObject1.get("AdType").toString();
                                            String toId = jsonObject1.get("ToId").toString();
                                            String videoUrl = jsonObject1.get("VideoUrl").toString();
                                            String newsTitle = jsonObject1.get("NewsTitle").toString();
                                            String Description = jsonObject1.get("Description").toString();
                                            String shareH5Adress = jsonObject1.get("ShareH5Adress").toString();
                                            String slotId = jsonObject1.get("SlotId").toString();
                                            // Inflated with the pager as parent only for layout
                                            // parameters; attachToRoot is false, so the pager
                                            // adapter adds the view itself.
                                            ImageView imageView = (ImageView) LayoutInflater.from(mMainActivity).inflate(R.layout.banner_item, bannerViewPager, false);
                                            // Rows without an image path show the loading
                                            // placeholder instead of starting a Glide load.
                                            if(Validation.StrisNull(imgPath1)){
                                                imageView.setImageResource(R.drawable.jiazai);
                                            }else{
                                                Glide.with(mMainActivity).load(imgPath1).into(imageView);
                                            }
                                            mViews.add(imageView);
                                            LunboModel lunboModel = new LunboModel(imgPath1,adType,toId,videoUrl,newsTitle,Description,shareH5Adress,slotId);
                                            Constant.lunboModels.add(lunboModel);
                                        }
                                    }else{
                                        T.showShort(mMainActivity,"当前无数据！");
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        L.e(ex.getMessage());
                    } finally {
                        // Because this runs in finally, the banner adapter is rebuilt after a
                        // parse failure as well as after success, using whatever mViews holds at
                        // that point.
                        mAdapter = new ViewPagerAdapter(mViews, new OnPageClickListener() {
                            //这里必须实现OnPageClickListener接口，以用以回调处理点击事件
                            @Override
                            public void onPageClick(View clickView, int position) {
                                // Guards against pages that have no model. Example: when the
                                // response fails before the lists are cleared, mViews still holds
                                // the placeholder while lunboModels may be empty, so tapping
                                // position 0 with size 0 does nothing.
                                if (position >= Constant.lunboModels.size()) {
                                    return;
                                }
                                LunboModel lunboModel = Constant.lunboModels.get(position);
                                String adType = lunboModel.getAdType();
                                // Without network, a banner tap does nothing and shows no message.
                                boolean isnet = MyApplication.isNetworkAvailable(mMainActivity);
                                if (isnet) {
                                    // The click report carries only the ad's slot id in "data",
                                    // with empty token and user id.
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("token", "");
                                    map.put("userid","");
                                    map.put("platform", Constant.platform);
                                    map.put("data", lunboModel.getSlotId());
                                    JSONObject jsonObject = new JSONObject(map);
                                    //创建网络请求对象
                                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.PostAdClickAction, jsonObject, response -> {
                                        try {
                                            if (response != null) {
                                                JSONObject jsonObject1 = response.getJSONObject("status");
                                                if (jsonObject1 != null) {
                                                    String code = jsonObject1.get("code").toString();
                                                    String desc = jsonObject1.get("desc").toString();
                                                    // The report's status code does not change what
                                                    // happens next. Navigation happens in finally for
                                                    // every received response, while a Volley error only
                                                    // shows a toast and opens nothing.
                                                    if (code.equals("0")) {
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                            L.e(ex.getMessage());
                                        } finally {
                                            // Ad type "1" opens the article web detail by ToId.
                                            // All other types are routed by markers inside
                                            // VideoUrl, checked in order: "zhuanti" first, then
                                            // "waiwang".
                                            if (adType.equals("1")) {
                                                //这里跳文章详情
                                                Intent intent2 = new Intent(mMainActivity, NewsDetailWebViewActivity.class);
                                                intent2.putExtra("id",lunboModel.getToId());
                                                mMainActivity.startActivity(intent2);
                                            } else {
                                                String videoUrl = lunboModel.getVideoUrl();
                                                // indexOf greater than 0 requires the marker after
                                                // the first character. A URL that begins with
                                                // "zhuanti" gives 0 and falls through to the
                                                // "waiwang" check.
                                                if(videoUrl.indexOf("zhuanti") > 0){
                                                    Intent intent2 = new Intent(mMainActivity, NewsDetailActivity2.class);
                                                    intent2.putExtra("newsId", lunboModel.getToId());
                                                    intent2.putExtra("newImg",lunboModel.getImgPath());
                                                    intent2.putExtra("newTitle",lunboModel.getNewsTitle());
                                                    intent2.putExtra("Description",lunboModel.getDescription());
                                                    intent2.putExtra("VideoUrl",videoUrl);
                                                    mMainActivity.startActivity(intent2);
                                                }else{
                                                    if(videoUrl.indexOf("waiwang") > 0){
                                                        Intent intent2 = new Intent(mMainActivity, WebViewAllActivity.class);
                                                        intent2.putExtra("url", videoUrl);
                                                        intent2.putExtra("title", "");
                                                        mMainActivity.startActivity(intent2);
                                                    }else{
                                                        // With neither marker present, the row opens the
                                                        // video detail screen using ToId as the video id.
                                                        Intent intent2 = new Intent(mMainActivity, MessageDetailActivity.class);
                                                        intent2.putExtra("videoId", lunboModel.getToId());
                                                        mMainActivity.startActivity(intent2);
                                                    }
                                                }
                                            }
                                        }
                                    }, error -> T.showShort(mMainActivity, "网络异常！"));
                                    //设置Tag为了取消请求对象
                                    request.setTag("getVideoList3");
                                    //发送网络请求
                                    VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(request);
                                }
                            }
                        });
                        // Removes the previous adapter's page views from the pager before the new
                        // adapter is attached.
                        bannerViewPager.removeAllViews();
                        ViewPagerIndicator mIndicator = new ViewPagerIndicator(mMainActivity);
                        mIndicator.setItemCount(number);
                        bannerViewPager.setAdapter(mAdapter);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(mMainActivity,"网络异常！");
                }
            });
            //设置Tag为了取消请求对象
            request.setTag("getVideoList");
            //发送网络请求
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(request);
        }else{
            T.showShort(mMainActivity, R.string.generic_error);
        }
    }
    /**
     * Loads app version data and the full category list into Constant after a 200 ms delay. The
     * Handler is created on the calling thread, so that thread needs a Looper.
     */
    public void lanmu() {
        boolean isnet = MyApplication.isNetworkAvailable(mMainActivity);
        if (isnet){
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    // json数据
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("token", "");
                    map.put("userid", "");
                    map.put("platform", Constant.platform);
                    JSONObject jsonObject = new JSONObject(map);
                    //创建网络请求对象
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.PostCategoryList, jsonObject, response -> {
                        try {
                            if(response != null){
                                // The list is emptied for every non-null response before the
                                // status is checked, so a non-zero code or a parse error leaves
                                // Constant.categoryModelList empty.
                                Constant.categoryModelList.clear();
                                JSONObject jsonObject2 = response.getJSONObject("status");
                                if(jsonObject2 != null){
                                    String code = jsonObject2.get("code").toString();
                                    String desc = jsonObject2.get("desc").toString();
                                    if (code.equals("0")) {
                                        // A response without "AppVersion" throws here and skips
                                        // the category loop, so the list stays empty.
                                        JSONObject AppVersion = response.getJSONObject("AppVersion");

                                        String AppName = AppVersion.get("AppName").toString();
                                        String VersionCode = AppVersion.get("VersionCode").toString();
                                        String DownLoad = AppVersion.get("DownLoad").toString();
                                        // Version name, code and download link are kept in static
                                        // Constant fields for other screens to read.
                                        Constant.AppName = AppName;
                                        Constant.VersionCode = VersionCode;
                                        Constant.DownLoad = DownLoad;

                                        JSONArray jsonArray = response.getJSONArray("CategoryList");
                                        for(int i=0;i<jsonArray.length();i++){
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            String CategoryName = jsonObject1.get("CategoryName").toString();
                                            String CategoryId = jsonObject1.get("CategoryId").toString();
                                            CategoryModel categoryModel = new CategoryModel(CategoryName,CategoryId);
                                            Constant.categoryModelList.add(categoryModel);
                                        }
                                    } else {
                                        switch (code) {
                                            case "2":
                                                break;
                                        }
                                    }
                                }

                            }
                        } catch (Exception ex) {
                            L.e(ex.getMessage());
                        }
                    }, error -> {
                        // On a network error the category list is not touched.
                        T.showShort(mMainActivity,"糟糕，您的网络有些不好了!");
                    });
                    //设置Tag为了取消请求对象
                    request.setTag("getVideoList3");
                    //发送网络请求
                    VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(request);
                }
            },200);
        }else{
            T.showShort(mMainActivity, "糟糕，您的网络有些不好了");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            name = arguments.get(KEY_URL).toString();
        }
    }
    /**
     * Factory that passes url as the KEY_URL argument so it survives fragment re-creation through
     * the arguments Bundle.
     */
    public static Fragment newInstance(String url) {

        Fragment fragment = new PageOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);

        return fragment;
    }
    /**
     * Requests page Constant.video1_page of the feed and appends its rows to
     * Constant.arrayListUrls. onRefresh resets the page to 1 and clears the list first; onLoadMore
     * raises the page before calling.
     */
    public void getVideoList() {

        boolean isnet = MyApplication.isNetworkAvailable(mMainActivity);
        if (isnet) {
            String accToken = "";
            String userId = "";
            // The token and user id stay empty unless checkUser reports a user. In that case
            // getUserInfo is assumed to return one.
            if (MyApplication.checkUser()) {
                //有用户信息
                UserInfo mUserInfo = MyApplication.getUserInfo();
                accToken = mUserInfo.getAccToken();
                userId = mUserInfo.getUserId();
            }

            // json数据
            Map<String, String> map2 = new HashMap<String, String>();
            // The page number is sent as a string. Example: after a refresh and one load-more it
            // is "2".
            map2.put("page",""+ Constant.video1_page);
            map2.put("label", "999");
            map2.put("queryData", "");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("token", accToken);
            map.put("userid", userId);
            map.put("platform", Constant.platform);
            map.put("data", map2);
            JSONObject jsonObject = new JSONObject(map);
            //创建网络请求对象
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.PostVideoList, jsonObject, response -> {
                try {
                    MyApplication.log("PageOneFragment","getVideoList",response.toString());
                    if(response != null){
                        JSONObject jsonObject2 = response.getJSONObject("status");
                        if(jsonObject2 != null){
                            String code = jsonObject2.get("code").toString();
                            String desc = jsonObject2.get("desc").toString();
                            // Only status code "0" appends rows. For other codes the finally block
                            // still redraws the list and ends the spinner.
                            if (code.equals("0")) {
                                JSONObject resultJSON = response.getJSONObject("result");
                                JSONArray jsonArray = resultJSON.getJSONArray("rows");
                                // An empty rows array appends nothing, and the page counter keeps
                                // the value onLoadMore gave it.
                                if(jsonArray.length() > 0){
                                    if(jsonArray != null){
                                        for(int i=0;i<jsonArray.length();i++){
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            String NewsId2 = jsonObject1.get("NewsId2").toString();
                                            String NewsTitle = jsonObject1.get("NewsTitle").toString();
                                            String MainImg = jsonObject1.get("MainImg").toString();
                                            String PublishTime = jsonObject1.get("PublishTime").toString();
                                            String MainImg2 = jsonObject1.get("MainImg2").toString();
                                            String MainImg3 = jsonObject1.get("MainImg3").toString();
                                            String CommentCount = jsonObject1.get("CommentCount").toString();
                                            String NewsSource = jsonObject1.get("NewsSource").toString();
                                            String Istop = jsonObject1.get("Istop").toString();
                                            String Ishot = jsonObject1.get("Ishot").toString();
                                            String CategoryId = jsonObject1.get("CategoryId").toString();
                                            String IsFollow = jsonObject1.get("IsFollow").toString();
                                            String VideoUrl = jsonObject1.get("VideoUrl").toString();
                                            String VideoTime = jsonObject1.get("VideoTime").toString();
                                            String LikeCount = jsonObject1.get("LikeCount").toString();//点赞数量
                                            String IsUp = jsonObject1.get("IsUp").toString();
                                            String HeadImgUrl = jsonObject1.get("HeadImgUrl").toString();
                                            String NickName = jsonObject1.get("NickName").toString();
                                            String ReadTimes = jsonObject1.get("ReadTimes").toString();
                                            String UserId = jsonObject1.get("UserId").toString();
                                            //分享
                                            String ShareH5Adress = jsonObject1.get("ShareH5Adress").toString();
                                            String Description = jsonObject1.get("Description").toString();
                                            String NewsType = jsonObject1.get("NewsType").toString();
                                            String AdLink = jsonObject1.get("AdLink").toString();
                                            // The arguments are positional, so their order must
                                            // match the PostVideoListModel constructor exactly.
                                            PostVideoListModel postVideoListModel = new PostVideoListModel(NewsId2,NewsTitle,MainImg,PublishTime,MainImg2,MainImg3,CommentCount,NewsSource,Istop,Ishot,CategoryId,
                                                    IsFollow,VideoUrl,VideoTime,LikeCount,IsUp,HeadImgUrl,NickName,ReadTimes,UserId,ShareH5Adress,Description,NewsType,AdLink);
                                            // Rows are appended, not replaced. Page 1 starts from
                                            // an empty list only because onRefresh clears it
                                            // before calling this method.
                                            Constant.arrayListUrls.add(postVideoListModel);
                                        }
                                    }
                                }



                            }
                        }
                    }
                } catch (Exception ex) {
                    L.e(ex.getMessage());
                } finally {
                    // Runs after a successful parse and after a parse failure alike: it redraws,
                    // stops the refresh indicator and hides the error overlay.
                    adapter.notifyDataSetChanged();
                    recyclerView.refreshComplete();
                    wangluo.setVisibility(View.GONE);
                    for (int i = 0; i < Constant.arrayListUrls.size(); i++) {

                    }
                }
            }, error -> {
                // A failed page is given back so the next load-more asks for it again. Example:
                // page 3 fails, the counter drops to 2, and the next onLoadMore requests 3. Page 1
                // is never lowered.
                if (Constant.video1_page > 1) {
                    Constant.video1_page--;
                }
                T.showShort(mMainActivity,"亲,您的网络有点小故障哦~");
                wangluo.setVisibility(View.VISIBLE);
                recyclerView.refreshComplete();
            });
            //设置Tag为了取消请求对象
            request.setTag("getVideoList3");
            //发送网络请求
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(request);
        } else {
            // Same rollback as the error path when there is no network, plus the overlay so the
            // user can retry.
            if (Constant.video1_page > 1) {
                Constant.video1_page--;
            }
            T.showShort(mMainActivity, R.string.generic_error);
            wangluo.setVisibility(View.VISIBLE);
            recyclerView.refreshComplete();
        }
    }
    /**
     * Inner class, so it can use mMainActivity and TAG. Adapter position 0 is the header, and
     * adapter position n maps to mData index n-1.
     */
    class PageOneAdapter extends RecyclerView.Adapter<PageOneAdapter.CustomViewHolder> {
        //数据集
        List<Object> mData;
        /**
         * Row types: 1 is a video row, 2 a single-image article and 3 a three-image article.
         * getItemViewType picks them, and onCreateViewHolder maps each to a layout.
         */
        static final int TYPE_DATA1 = 1;
        static final int TYPE_DATA2 = 2;
        static final int TYPE_DATA3 = 3;
        public static final int TYPE_HEADER = 4;
        public static final int TYPE_NORMAL = 5;

        private AdapterView.OnItemClickListener mListener;

        /*
            item点击事件
         */
        public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            this.mListener = listener;
        }
        private View mHeaderView;
        /**
         * Only stores the view and animates an insertion at 0. getItemCount then reports one extra
         * row.
         */
        public void setHeaderView(View headerView) {
            mHeaderView = headerView;
            notifyItemInserted(0);//在插入数据时，RecyclerView自带的动画
        }
        public View getHeaderView() {
            return mHeaderView;
        }
        /**
         * Replaces the list contents. Because init passes Constant.arrayListUrls, this also clears
         * that shared list. Example: 10 old rows and 5 new give removal of 0–9, then insertion of
         * 0–4. Passing mData itself would leave it empty, since it is cleared before the copy.
         */
        public void addDatas(List<PostVideoListModel> datas){
            if(datas != null){
                int start = mData.size();
                mData.clear();
                notifyItemRangeRemoved(0, start);
                mData.addAll(datas);
                notifyItemRangeInserted(0, datas.size());
            }
        }
        /**
         * Logs every current title, then removes the row. Index 0 removes the first element by
         * value and redraws everything through the static adapter; other indexes remove by index
         * and notify the removal and the range after it using that same index.
         */
        public void removeItem(int position){
           for(int i = 0; i<Constant.arrayListUrls.size();i++){
               Log.e("移除"+i,"-"+Constant.arrayListUrls.get(i).getNewsTitle());
           }
            if(position == 0){
                Constant.arrayListUrls.remove(Constant.arrayListUrls.get(0));
                adapter.notifyDataSetChanged();
            }else{
                Constant.arrayListUrls.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position,getItemCount());
            }
        }
        /**
         * 构造函数
         * @param contexts：上下文
         * @param data
         */
        public PageOneAdapter(Context contexts,
                              List data) {
            this.mData = data;
            this.contexts = contexts;
        }

        /**
         * Subtracts one for mHeaderView when a header is set. Example: layout position 3 with a
         * header gives 2.
         */
        public int getRealPosition(RecyclerView.ViewHolder holder) {
            int position = holder.getLayoutPosition();
            return mHeaderView == null ? position : position - 1;
        }
        @Override
        public void onBindViewHolder(final CustomViewHolder customViewHolder,  final int position) {
            try {
                // The layout position is reduced once in getRealPosition and once more here, so
                // layout position 2 reads mData index 0. An index outside the list throws and
                // lands in the outer catch, which ends this bind.
                int pos = getRealPosition(customViewHolder);
                pos = pos-1;
                getItemViewType(pos);

                // The header check uses the adapter position, for which getItemViewType always
                // reports TYPE_HEADER at 0.
                if(getItemViewType(position) == TYPE_HEADER){
                    return;
                }
                PostVideoListModel postVideoListModel = (PostVideoListModel) mData.get(pos);
                String NewsId2 = postVideoListModel.getNewsId2();
                String MainImg = postVideoListModel.getMainImg();
                String NewsTitle = postVideoListModel.getNewsTitle();
                String PublishTime = postVideoListModel.getPublishTime();
                String MainImg2 = postVideoListModel.getMainImg2();
                String MainImg3 = postVideoListModel.getMainImg3();
                String CommentCount = postVideoListModel.getCommentCount();
                String NewsSource = postVideoListModel.getNewsSource();
                String Istop = postVideoListModel.getIstop();
                String Ishot = postVideoListModel.getIshot();
                String TitleDescri = postVideoListModel.getDescription();
                String VideoUrl = postVideoListModel.getVideoUrl();
                String Description = postVideoListModel.getDescription();
                String NickName = postVideoListModel.getNickName();
                String LikeCount = postVideoListModel.getLikeCount();


                String ShareH5Adress = postVideoListModel.getShareH5Adress();


                String NewsType = postVideoListModel.getNewsType();
                String AdLink = postVideoListModel.getAdLink();
                // Long titles are cut for the article row. Example: a 45-character title becomes
                // its first 30 characters plus "...", 33 characters in all.
                if(NewsTitle.length() > 30){
                    //对标题进行截取字符处理
                    NewsTitle = NewsTitle.substring(0,30)+"...";
                }

            // Same test getItemViewType uses: an empty VideoUrl means one of the two article
            // layouts, so the views used here exist in the inflated layout.
            if (Validation.StrisNull(VideoUrl)) {
                //文章文本类
                if (!Validation.StrisNull(MainImg3)) {
                    Glide.with(contexts).load(MainImg2).into(customViewHolder.newsImageView2);
                    Glide.with(contexts).load(MainImg3).into(customViewHolder.newsImageView3);
                } else {
                    // NewsType "9" marks an ad row. Its strip is shown with a close button that
                    // removes the row from the shared list.
                    if (NewsType.equals("9")) {
                        customViewHolder.guanggLin.setVisibility(View.VISIBLE);
                        customViewHolder.guanggclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is recomputed at tap time with the same two
                                // subtractions as in bind, because the row may have moved since it
                                // was bound.
                                int pos = getRealPosition(customViewHolder);
                                //减去头布局
                                pos = pos-1;
                                removeItem(pos);
                            }
                        });
                    }else{
                        // Hidden explicitly so a recycled holder that once showed an ad does not
                        // keep the strip.
                        customViewHolder.guanggLin.setVisibility(View.GONE);
                    }
                }
                if(!Validation.StrisNull(MainImg)){
                    Glide.with(contexts).load(MainImg).into(customViewHolder.newsImageView);
                }else{
                    // Clearing cancels any pending Glide load on this recycled view, so an older
                    // image cannot replace the placeholder later.
                    Glide.with(contexts).clear(customViewHolder.newsImageView);
                    customViewHolder.newsImageView.setImageResource(R.drawable.jiazai);
                }
                String finalNewsTitle1 = NewsTitle;
                // Ad rows open their AdLink in WebViewAllActivity with the shortened title; other
                // articles open the web detail screen by NewsId2.
                customViewHolder.news_Lineary.setOnClickListener(view -> {
                    if (NewsType.equals("9")) {
                        Intent intent = new Intent(mMainActivity, WebViewAllActivity.class);

                        intent.putExtra("url",AdLink);
                        intent.putExtra("title", finalNewsTitle1);
                        mMainActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(contexts, NewsDetailWebViewActivity.class);
                        intent.putExtra("id", NewsId2);
                        contexts.startActivity(intent);
                    }
                });
                customViewHolder.newsTitle.setText(NewsTitle);
                //创建SimpleDateFormat对象实例并定义好转换格式
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                try {
                    date = sdf.parse(PublishTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                customViewHolder.newsTimes.setText(sdf.format(date));
                customViewHolder.author.setText(NewsSource);
                customViewHolder.count.setText(CommentCount + "评论");
                // Istop "1" shows the pinned badge; Istop "0" with Ishot "1" shows the hot badge.
                // Every other combination, including an Istop value other than "0" or "1", hides
                // the badge.
                if(Istop.equals("1")){
                    customViewHolder.isReD.setImageResource(R.drawable.zhiding);
                    customViewHolder.isReD.setVisibility(View.VISIBLE);
                }else{
                    if(Istop.equals("0")){
                        if(Ishot.equals("1")){
                            customViewHolder.isReD.setImageResource(R.drawable.remen);
                            customViewHolder.isReD.setVisibility(View.VISIBLE);
                        }else{
                            customViewHolder.isReD.setVisibility(View.GONE);
                        }
                    }else{
                        customViewHolder.isReD.setVisibility(View.GONE);
                    }
                }
            } else {
                //视频类
                customViewHolder.newsTitle.setText(NewsTitle);
                // Video rows use the holder's code-built ImageView as the player thumbnail and the
                // main image as its picture.
                customViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if(!Validation.StrisNull(postVideoListModel.getMainImg())){
                    Glide.with(contexts).load(postVideoListModel.getMainImg()).into(customViewHolder.imageView);
                }else{
                    customViewHolder.imageView.setImageResource(R.drawable.jiazai);
                }

                //防止错位，这里得清除下
                if (customViewHolder.imageView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) customViewHolder.imageView.getParent();
                    viewGroup.removeView(customViewHolder.imageView);
                }
                String url = postVideoListModel.getVideoUrl();
                String title = postVideoListModel.getNewsTitle();
                Map<String, String> header = new HashMap<>();
                header.put("ee", "33");

                // The player is configured again on every bind. The play tag and play position
                // tell the video manager which row a playing video belongs to. The title is the
                // full one, not the shortened one.
                customViewHolder.gsyVideoOptionBuilder
                        .setIsTouchWiget(true)
                        .setThumbImageView(customViewHolder.imageView)
                        .setUrl(url)
                        .setVideoTitle(title)
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(TAG)
                        .setMapHeadData(header)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(position)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);

                                // Sound is turned on when a video is prepared in the list and when
                                // entering or leaving fullscreen.
                                if (!customViewHolder.gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                    GSYVideoManager.instance().setNeedMute(false);
                                }
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                //全屏不静音
                                GSYVideoManager.instance().setNeedMute(false);
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                                GSYVideoManager.instance().setNeedMute(false);
                                // Uses the first callback argument, cast to String, as the
                                // fullscreen player's title.
                                customViewHolder.gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                            }
                        }).build(customViewHolder.gsyVideoPlayer);

                String finalNewsId = NewsId2;
                // Tapping the thumbnail or the start button opens the video detail screen by news
                // id instead of playing inside the list.
                customViewHolder.gsyVideoPlayer.getThumbImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(contexts, MessageDetailActivity.class);
                        intent.putExtra("videoId", finalNewsId);
                        contexts.startActivity(intent);
                    }
                });
                customViewHolder.gsyVideoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(contexts, MessageDetailActivity.class);
                        intent.putExtra("videoId", finalNewsId);
                        contexts.startActivity(intent);
                    }
                });
                // Title and back button are hidden in the list row, and the fullscreen button's
                // listener is removed.
                customViewHolder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                customViewHolder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                customViewHolder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(null);


                customViewHolder.author.setText(NickName);
                customViewHolder.count.setText(CommentCount + "评论");

                //创建SimpleDateFormat对象实例并定义好转换格式
                SimpleDateFormat sdf = null;
                // Video times are parsed with seconds and shown through MyApplication.showTime. If
                // parsing or formatting throws, the raw PublishTime string is shown.
                try {
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date   date   =   sdf.parse(PublishTime);
                    customViewHolder.newsTimes.setText(MyApplication.showTime(date  ,  "yyyy-MM-dd HH:mm:ss"));
                } catch (Exception e) {
                    customViewHolder.newsTimes.setText(PublishTime);
                }
            }
            } catch (Exception e) {

            }
    }
        /**
         * The context from the constructor, used for Glide loads and for starting the detail
         * activities.
         */
        Context contexts;
    @Override
    public PageOneAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(mHeaderView != null && viewType ==TYPE_HEADER){
            return new CustomViewHolder(mHeaderView);
        }
        int res_id;
        if(viewType == TYPE_DATA1){
            res_id = R.layout.videonepage_layout;
        }else{
            if(viewType == TYPE_DATA2){
                res_id = R.layout.news_item2;
            }else{
                res_id = R.layout.news_item3;
            }

        }
        View view = LayoutInflater.from(parent.getContext()).inflate(res_id, parent, false);
        return new CustomViewHolder(view);
    }
        @Override
        public int getItemCount() {
        // Counts the header as one extra row. Example: 20 rows plus a header give 21.
        return mHeaderView == null ? mData.size() : mData.size()+1;
    }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always reported as the header, even when mHeaderView is null; in that
            // case onCreateViewHolder falls through to news_item3.
            if (position == 0){
                return TYPE_HEADER;
            }
            PostVideoListModel postVideoListModel = (PostVideoListModel) mData.get(position-1);
            String MainImg3 = postVideoListModel.getMainImg3();
            String VideoUrl = postVideoListModel.getVideoUrl();
            String NewsType = postVideoListModel.getNewsType();
            // A video URL wins over the image checks. Without one, an empty third image selects
            // the single-image layout and a present one the three-image layout.
            if (!Validation.StrisNull(VideoUrl)){
                return TYPE_DATA1;
            }
            if (Validation.StrisNull(MainImg3)){
                return TYPE_DATA2;
            } else {
               return TYPE_DATA3;
            }
        }
        @Override
        public long getItemId(int position) {
            // The id is just the position, so it changes whenever rows shift.
            return position;
        }
        /**
         * 自定义item的ViewHolder
         */
        class CustomViewHolder  extends RecyclerView.ViewHolder {
            ImageView imageView;
            GSYVideoOptionBuilder gsyVideoOptionBuilder;
            ImageView newsImageView;
            public ImageView commentVideos,giveThumbsImages,shareVideos,jiaguanzhu,isReD;
            public TextView newsTitle,newsTimes,author,videoTime,commentCount,messageContents,textViewNames,count,playViewCount,giveThumbsCounts;
            public ImageView imageViewHeads,newsImageView2,newsImageView3;
            public StandardGSYVideoPlayer gsyVideoPlayer;
            public LinearLayout news_Lineary,zong;
            public String newsId;
            private LinearLayout guanggLin;
            private ImageView guanggclose;
            public CustomViewHolder(View view) {
                super(view);

            // The header holder keeps all fields null; its views are wired in setHeader instead.
            if(itemView == mHeaderView){
                    return;
                }
                newsImageView = view.findViewById(R.id.newsImageView);
                newsTitle = view.findViewById(R.id.newsTitle);
                newsTimes = view.findViewById(R.id.newsTimes);
                author = view.findViewById(R.id.authorName);
                isReD = view.findViewById(R.id.isRe);
                count = view.findViewById(R.id.commentSum);
                newsImageView2 = view.findViewById(R.id.newsImageView2);
                newsImageView3 = view.findViewById(R.id.newsImageView3);
                news_Lineary = view.findViewById(R.id.news_item3Linear);
                gsyVideoPlayer = view.findViewById(R.id.detail_player);
                newsTitle = view.findViewById(R.id.newsTitle);
                author = view.findViewById(R.id.authorName);
                count = view.findViewById(R.id.commentSum);
                newsTimes = view.findViewById(R.id.newsTimes);
                zong = view.findViewById(R.id.zong);
                // The video thumbnail is built in code, once per holder, and reused on every bind,
                // which is why the bind detaches it from its old parent.
                imageView = new ImageView(mMainActivity);
                gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                guanggLin= view.findViewById(R.id.guanggLin);
                guanggclose = view.findViewById(R.id.guanggclose);
            }
    }
    }
    @Override
    public void lazyLoad() {
        // Starts a list refresh, which through the registered LoadingListener runs onRefresh and
        // loads all three data sets.
        recyclerView.refresh();
    }
    /**
     * Created on the thread that constructs the fragment; onRefresh and onLoadMore post their work
     * to it.
     */
    private Handler handler = new Handler();
    @Override
    public void onRefresh() {
        // After 500 ms the shared list is emptied and redrawn before the requests go out, so the
        // list shows only the header until the feed response arrives. Resetting the page makes
        // getVideoList request page 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Constant.arrayListUrls.clear();
                adapter.notifyDataSetChanged();
                Constant.video1_page = 1;
                getVideoList();
                getPostBanner();
                getLanmu();
            }
        },500);
    }
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raises the page before fetching. getVideoList lowers it again if that request
                // fails or there is no network.
                Constant.video1_page = Constant.video1_page + 1;
                getVideoList();
            }
        },500);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases all players when the fragment pauses, so videos do not keep playing
        // in the background.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players once more on destroy.
        GSYVideoManager.releaseAllVideos();
    }
}
