/*
 * Shows a two-column grid of gallery covers for one label and, on a tap, loads that gallery's
 * images before opening the photo screen. newInstance() stores the label in the arguments,
 * onCreate() reads it into name, and init() builds the grid, adapter and retry view over the
 * shared mDatas list. Pull-to-refresh, load-more and the retry view all lead to delayed runnables
 * that set page_page1 and call getInfoList(), whose Volley callbacks fill mDatas and stop the
 * refresh spinner. Tapping a cover clears the four global image lists in Constant, fills them from
 * a detail request and then starts MouCarPhotoActivity.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.CarTuKusActivity;
import com.selrevan.carsj.activity.MouCarPhotoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.CarTuKuModel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.AutoGalleryModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.XCRoundRectImageView;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lljjcoder.widget.RecycleViewDividerForList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid of gallery covers for one label. Pages from the server are added to mDatas, page 1 first, and the list
 * is loaded lazily on first display.
 */
public class TukusHasFragment extends LazyloadFragment implements XRecyclerView.LoadingListener{
    /**
     * Label sent in every list request; it stays "1" when the fragment has no arguments and is
     * otherwise replaced in onCreate().
     */
    String name = "1";
    private static final String KEY_URL = "key_url";
    /**
     * Set in init(); getInfoList() notifies this instance's own adapter.
     */
    private TukusAdapter adapter;
    private CarTuKusActivity carTuKusActivity;
    private XRecyclerView recyclerView;
    private ImageView wangluo;
    /**
     * Page number of the next list request: set to 1 on refresh, raised by load-more, and lowered
     * again by the error listener when the failed request is still the latest page.
     */
    private int page_page1=1;

    /**
     * Held by reference by the adapter, so changes made here appear after notifyDataSetChanged().
     */
    private List<CarTuKuModel> mDatas =new ArrayList<>();

    private final String TAG = getClass().getSimpleName();
    /**
     * Bound to the looper of the thread that creates the fragment; it runs the 500 ms delayed
     * refresh and load-more work, and onDestroy() clears it.
     */
    private Handler handler = new Handler();

    @Override
    public void init() {
        // The host must be a CarTuKusActivity, or this cast throws ClassCastException.
        carTuKusActivity = (CarTuKusActivity) getActivity();

        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(carTuKusActivity,2));
        // The anonymous subclass only calls through to TukusAdapter, so it behaves like the base
        // adapter.
        adapter = new TukusAdapter(carTuKusActivity,mDatas){
            @Override
            public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        // This fragment receives onRefresh() and onLoadMore() from the list.
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);
        recyclerView.addItemDecoration(new RecycleViewDividerForList(carTuKusActivity,
                LinearLayoutManager.HORIZONTAL,false));
        wangluo = rootView.findViewById(R.id.wangluo);
        // The retry view starts a new refresh only when the network is up; otherwise it shows the
        // generic error and stays visible.
        wangluo.setOnClickListener(view -> {
            if (MyApplication.isNetworkAvailable(carTuKusActivity)) {
                recyclerView.refresh();
            } else {
                T.showShort(carTuKusActivity, carTuKusActivity.getResources().getString(R.string.generic_error));
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // newInstance() always puts KEY_URL, so a fragment built through it has this value
            // present.
            name = bundle.get(KEY_URL).toString();
        }
    }

    /**
     * Stores the label under KEY_URL so that onCreate() can read it back after the fragment is
     * created.
     */
    public static Fragment  newInstance(String name){
        TukusHasFragment fragment = new TukusHasFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL,name);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Request body is {token, userid, platform, data:{page, label}}, with the page sent as a
     * string, e.g. "2". Only status.code "0" adds rows. Page 1 rows go to the front, other pages'
     * rows are appended, and nothing is replaced.
     */
    public void getInfoList(){
        // The page is captured at send time because onRefresh() changes page_page1 between its two
        // calls, and the callbacks run later.
        final int requestedPage = page_page1;
        Map<String, Object> map = new HashMap<>();
        map.put("page", ""+page_page1);
        map.put("label", name);
        Map<String, Object> map1 = new HashMap<>();
        // The list request sends an empty token and user id, while the detail request in the
        // adapter takes them from the cached UserInfo.
        map1.put("token", "");
        map1.put("userid", "");
        map1.put("platform", Constant.platform);
        map1.put("data", map);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(JsonRequest.Method.POST, Constant.PostCarImgList,
                new JSONObject(map1), response -> {
            try {

                if (response!=null){

                    JSONObject jsonObject = response.getJSONObject("status");
                    if (jsonObject!=null){
                        // A missing status field makes get() throw JSONException; the catch logs
                        // it and finally still ends the refresh.
                        String code = jsonObject.get("code").toString();
                        String desc = jsonObject.get("desc").toString();
                        if (code.equals("0")){
                            JSONObject objects = response.getJSONObject("result");
                            JSONArray objectArray= objects.getJSONArray("rows");
                            if (objectArray!=null){
                                for (int ii = 0; ii < objectArray.length(); ii++) {
                                    JSONObject obj = objectArray.getJSONObject(ii);
                                    String GalleryName = obj.get("GalleryName").toString();
                                    String AutoGalleryId = obj.get("AutoGalleryId").toString();
                                    String CoverThumbnailFullPath = obj.get("CoverThumbnailFullPath").toString();
                                    String CoverObjectPath = obj.get("CoverObjectPath").toString();
                                    CarTuKuModel carTuKuModel =  new CarTuKuModel(GalleryName, AutoGalleryId,
                                            CoverThumbnailFullPath, CoverObjectPath);
                                    if (requestedPage == 1) {
                                        // Inserting at index ii keeps page-1 rows in server order
                                        // ahead of anything already in the list. For example, if
                                        // page 2 added A and B first, page-1 rows X and Y end up
                                        // as X, Y, A, B.
                                        mDatas.add(ii, carTuKuModel);
                                    } else {
                                        mDatas.add(carTuKuModel);
                                    }
                                }

                            }else{
                                T.showShort(carTuKusActivity,"当前无数据！");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                L.e(e.getMessage());
            }finally {
                // finally runs after every success response, including non-zero codes and parse
                // failures, so each time the grid is redrawn, the spinner stops and the retry view
                // is hidden.
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                wangluo.setVisibility(View.GONE);
            }

        }, error -> {
            // The page is rolled back only if no newer page was requested since. After a refresh
            // page_page1 is 2, so a failed page-1 request leaves it at 2, while a failed page-2
            // request sets it back to 1.
            if (page_page1 == requestedPage) {
                page_page1--;
            }
            T.showShort(carTuKusActivity, carTuKusActivity.getResources().getString(R.string.generic_error));
            // The retry view is shown so the user can start a refresh again.
            wangluo.setVisibility(View.VISIBLE);
            recyclerView.refreshComplete();
        });

        // The tag identifies this request in the shared Volley queue, for example when requests
        // are cancelled by tag.
        jsonRequest.setTag("getNews1");
        VolleySingleton.getVolleySingleton(carTuKusActivity).addToRequestQueue(jsonRequest);

    }

    /**
     * Binds each CarTuKuModel to a cell that shows its name and cover image; mData is the list
     * reference passed in, which here is the fragment's mDatas.
     */
    static class TukusAdapter extends RecyclerView.Adapter<TukusAdapter.CustomViewHolder> {

        private List<CarTuKuModel> mData;
        Context contexts;

        public TukusAdapter(Context context, List data) {
            this.mData = data;
            this.contexts = context;
        }

        static final int TYPE_DATA1 = 0;
        static final int TYPE_AD = 1;
        static final int TYPE_DATA2 = 2;

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when rows are inserted at the front.
            return position;
        }
        @Override
        public int getItemViewType(int position) {
            // Every position gets TYPE_DATA1, so onBindViewHolder always takes that case.
            return TYPE_DATA1;
        }

        @Override
        public int getItemCount() {

            return mData.size();
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            int type = getItemViewType(position);//获取当前布局类型
            switch (type) {
                case TYPE_DATA1:
                    // The cover is loaded from CoverObjectPath rather than the thumbnail path,
                    // with the same drawable used as placeholder and error image.
                    holder.tv.setText(mData.get(position).getGalleryName());
                    //这是Picasso网络图片加载
                    Picasso.with(contexts).load(mData.get(position).getCoverObjectPath())
                            .placeholder(R.drawable.jiazai)
                            .error(R.drawable.jiazai)
                            .into(holder.newsImageView);
                    // A fresh listener is set on every bind, replacing the one from the holder's
                    // previous row; it uses the position captured at bind time.
                    holder.mLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(MyApplication.isNetworkAvailable(contexts)){
                                // The four shared lists are emptied before the request so that
                                // images from a previously opened gallery do not remain.
                                Constant.autolist1.clear();
                                Constant.autolist2.clear();
                                Constant.autolist3.clear();
                                Constant.autolist4.clear();

                                // Token and user id fall back to empty strings when no UserInfo is
                                // cached.
                                UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
                                String token ="";
                                String userId="";
                                if (userInfo != null) {
                                    token = userInfo.getAccToken();
                                    userId = userInfo.getUserId();
                                }
                                Map<String, Object> map = new HashMap<>();
                                final CarTuKuModel item = mData.get(position);
                                // The detail request always sends label "2" together with the
                                // tapped gallery's id as queryData.
                                map.put("label", "2");
                                map.put("queryData", item.getAutoGalleryId());
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("token", token);
                                map1.put("userid", userId);
                                map1.put("platform", Constant.platform);
                                map1.put("data", map);
                                JsonObjectRequest jsonRequest = new JsonObjectRequest(JsonRequest.Method.POST, Constant.PostCarImgDetail, new JSONObject(map1),
                                        new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {

                                                    if (response!=null){

                                                        JSONObject jsonObject = response.getJSONObject("status");
                                                        if (jsonObject!=null){
                                                            String code = jsonObject.get("code").toString();
                                                            String desc = jsonObject.get("desc").toString();
                                                            if (code.equals("0")){
                                                                JSONArray objects = response.getJSONArray("result");
                                                                if (objects!=null){

                                                                    for (int k = 0; k < objects.length(); k++) {
                                                                        JSONObject obj = objects.getJSONObject(k);
                                                                        String AutoGalleryType = obj.get("AutoGalleryType").toString();
                                                                        JSONArray objects1 = obj.getJSONArray("ImgList");
                                                                        for (int jj = 0; jj < objects1.length(); jj++) {
                                                                            JSONObject obj1 = objects1.getJSONObject(jj);
                                                                            String ThumbnailVirtualPath = obj1.get("ThumbnailVirtualPath").toString();
                                                                            String PublishVirtualPath = obj1.get("PublishVirtualPath").toString();
                                                                            AutoGalleryModel autoGalleryModel =  new AutoGalleryModel(ThumbnailVirtualPath, PublishVirtualPath);
                                                                            int bat =-1;
                                                                            // Maps AutoGalleryType "1" to "4" onto bat 0 to 3;
                                                                            // any other type leaves bat at -1, and the next
                                                                            // switch skips that image. For example, type "3"
                                                                            // puts the image in Constant.autolist3.
                                                                            switch (AutoGalleryType){
                                                                                case "1":
                                                                                    bat=0;
                                                                                    break;
                                                                                case "2":
                                                                                    bat=1;
                                                                                    break;
                                                                                case "3":
                                                                                    bat=2;
                                                                                    break;
                                                                                case "4":
                                                                                    bat=3;
                                                                                    break;
                                                                            }
                                                                            switch (bat) {
                                                                                case 0:
                                                                                    Constant.autolist1.add(autoGalleryModel);
                                                                                    break;
                                                                                case 1:
                                                                                    Constant.autolist2.add(autoGalleryModel);
                                                                                    break;
                                                                                case 2:
                                                                                    Constant.autolist3.add(autoGalleryModel);
                                                                                    break;
                                                                                case 3:
                                                                                    Constant.autolist4.add(autoGalleryModel);
                                                                                    break;
                                                                            }
                                                                        }

                                                                    }

                                                                }else{
                                                                    T.showShort(contexts,"当前无数据！");
                                                                }
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    L.e(e.getMessage());
                                                }finally {
                                                    // This runs in finally, so the photo screen opens
                                                    // after any successful HTTP response, even when the
                                                    // code is not "0" or parsing stops part way, with
                                                    // whatever images were added by then; a network
                                                    // error does not open it.
                                                    Intent intent = new Intent(contexts, MouCarPhotoActivity.class);
                                                    intent.putExtra("id", item.getAutoGalleryId());
                                                    intent.putExtra("name", item.getGalleryName());
                                                    contexts.startActivity(intent);
                                                }

                                            }

                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        T.showShort(contexts, "网络不给力，请稍后重试！");
                                    }

                                });
                                jsonRequest.setTag("getVideoList");
                                VolleySingleton.getVolleySingleton(contexts).addToRequestQueue(jsonRequest);

                            }else {
                                T.showShort(contexts, R.string.generic_error);
                            }

                        }
                    });
                    break;
            }

        }
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //LayoutInflater.from指定写法
            View v = LayoutInflater.from(contexts).inflate(R.layout.cartuku_layout_item,null);
            return new CustomViewHolder(v);
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {
            TextView tv;
            XCRoundRectImageView newsImageView;
            LinearLayout mLayout;
            public CustomViewHolder(View itemView) {  //item的根或内部的ui控件
                super(itemView);
                tv = itemView.findViewById(R.id.tou);
                mLayout = itemView.findViewById(R.id.mLayout);
                newsImageView = itemView.findViewById(R.id.newsImageView);
            }
        }
    }

    @Override
    public void lazyLoad() {
        // Relies on init() having set recyclerView; the refresh clears mDatas and reloads pages 1
        // and 2.
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // After a 500 ms delay the list is cleared and pages 1 and 2 are requested back to back.
        // Page 1 rows are inserted at the front, so they precede page 2 rows whichever response
        // arrives first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                // page_page1 ends at 2 after this block, so the next load-more asks for page 3.
                page_page1=1;
                getInfoList();
                page_page1++;
                getInfoList();

            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances before the request and is rolled back if the request
                // fails.
                page_page1++;
                getInfoList();
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        // Drops pending delayed refresh and load-more runnables so they do not run after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int setContentView() {
        // fragment_page must contain the recyclerview and wangluo ids that init() looks up in
        // rootView.
        return R.layout.fragment_page;
    }

}
