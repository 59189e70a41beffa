/*
 * Shows a brand list sorted by first letter with a letter sidebar for jumping. Above it sits a
 * header with eight hot-series text slots and eight hot-brand slots (logo plus name), all filled
 * from one POST to Constant.PostCarBrand. onCreateView builds the views, wires pull-to-refresh,
 * fills the slot lists by index, and then calls getBrandList. getBrandList either redraws from the
 * shared caches Constant.mSortList, hotSeriesList and hotBrandList, or requests fresh data and
 * refills them. Tapping a series slot finds its cached series through xuanchu and opens the
 * details screen; tapping a brand slot sends its stored BrandId to PingPaiActivity. fangwen loads
 * one brand's series into Constant.pingpaiLists before opening that same brand screen.
 */
package com.selrevan.carsj.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.CarKuDetailsActivity;
import com.selrevan.carsj.activity.CarSearchActivity;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.PingPaiActivity;
import com.selrevan.carsj.activity.ShaiXuanActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.carxingku.PinyinComparator;
import com.selrevan.carsj.carxingku.SideBar;
import com.selrevan.carsj.carxingku.SortAdapter;
import com.selrevan.carsj.carxingku.SortModel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.HotBrandModel;
import com.selrevan.carsj.model.PingPaiModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车款库
 */
public class CarModelLibraryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView and returned as the fragment's view; every other view
     * here is looked up inside it or inside the list header.
     */
    private View carModelLibraryLayout;


    /**
     * Tapping this image retries the load. It is made invisible once getBrandList has been started
     * while the network is available.
     */
    private ImageView wangluo;

    /**
     * Host activity, used as the Context for requests, toasts, Glide loads and every Intent
     * started here.
     */
    private MainActivity mMainActivity;

    private ImageView shaixuan;

    int statusBarHeight1 = -1;
    private SideBar sideBar;
    private TextView dialogTxt;
    /**
     * Static, so it refers to the list of whichever instance ran onCreateView last. Every adapter
     * swap and sidebar jump goes through it.
     */
    public static ListView sortListView;
    /**
     * Orders brands by their sort letters. It runs before each new SortAdapter is built, so the
     * sidebar positions match the visible order.
     */
    public PinyinComparator comparator = new PinyinComparator();

    /**
     * After each assignment this is the same list object as Constant.mSortList, so sorting it also
     * sorts the shared cache in place.
     */
    private List<SortModel> sortModelList;
    /**
     * Replaced with a new SortAdapter each time the brand list changes; the sidebar asks it for
     * the first row of a letter.
     */
    private SortAdapter adapter;
    private PullToRefreshListView pullToRefreshListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        carModelLibraryLayout = inflater.inflate(R.layout.carmodellibrarylayout, container, false);
        // A clickable root takes the taps that reach it, so they are not handed on to views lying
        // behind this layout.
        carModelLibraryLayout.setClickable(true);

        wangluo = carModelLibraryLayout.findViewById(R.id.wangluo);
        // mMainActivity is assigned further down, but this listener only runs on a later tap,
        // after onCreateView has set the field.
        wangluo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isNetworkAvailable(mMainActivity)) {
                    getBrandList();
                    wangluo.setVisibility(View.INVISIBLE);
                } else {
                    T.showShort(mMainActivity, "当前网络异常!");
                }
            }
        });

        mMainActivity = (MainActivity) getActivity();
        mFragmentManager = getFragmentManager();


        final LinearLayout linearLayoutContentCar = carModelLibraryLayout.findViewById(R.id.linearLayoutContentCar);


        sideBar = carModelLibraryLayout.findViewById(R.id.sild_bar);
        dialogTxt = (TextView) carModelLibraryLayout
                .findViewById(R.id.txt_dialog);
        // The sidebar shows the letter under the finger in dialogTxt while it is being dragged.
        sideBar.setmTextDialog(dialogTxt);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    // getPositionForSection returns the adapter row of the first brand with that
                    // letter, or -1. ListView positions count header rows too, so the header count
                    // is added. Example: with one header and the first "B" brand at adapter row 3,
                    // the selection becomes 4.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                    } else {
                        // A letter with no brands scrolls back to the top, which is the header.
                        sortListView.setSelection(0);
                    }
                } catch (Exception e) {
                }
            }
        });

        sideBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the pull-to-refresh parent from taking over a vertical drag that starts on
                // the sidebar, so the drag changes letters instead of scrolling or refreshing.
                // Returning false still lets SideBar run its own touch handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        pullToRefreshListView = carModelLibraryLayout.findViewById(R.id.list_view_user_list);
        // The inner ListView holds the adapter and the header; the wrapper only adds the pull
        // gesture around it.
        sortListView = pullToRefreshListView.getRefreshableView();

        // A transparent selector hides the press highlight; rows are divided by 1-pixel lines in
        // the hui colour.
        sortListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        sortListView.setDivider(new ColorDrawable(getResources().getColor(R.color.hui)));
        sortListView.setDividerHeight(1);
        // A refresh starts only when the list is pulled down from its top.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Unlike getBrandList, a pull always sends a request even when the caches are full. It
        // calls onRefreshComplete from both the success and the error listener so the refresh
        // header closes.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (MyApplication.isNetworkAvailable(mMainActivity)) {

                    // Without a logged-in user, token and userid go out as empty strings; the
                    // request is still sent.
                    String accToken = "";
                    String userId = "";
                    if (MyApplication.checkUser()) {
                        UserInfo user = MyApplication.getUserInfo();
                        accToken = user.getAccToken();
                        userId = user.getUserId();
                    }
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("token", accToken);
                    params.put("userid", userId);
                    params.put("platform", Constant.platform);
                    // The body is the JSON object {"token": ..., "userid": ..., "platform": ...}
                    // built from the map.
                    final JSONObject jsonRequest = new JSONObject(params);

                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarBrand, jsonRequest, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                if (response != null) {
                                    // Only status.code "0" touches the caches; any other code
                                    // leaves the lists and slots as they were, and the finally
                                    // block still closes the refresh.
                                    JSONObject jsonObject = response.getJSONObject("status");
                                    if (jsonObject != null) {
                                        String code = jsonObject.get("code").toString();
                                        String desc = jsonObject.get("desc").toString();
                                        if (code.equals("0")) {
                                            // The caches are emptied before parsing. If a later
                                            // getJSONArray or get throws, they hold only the items
                                            // parsed up to that point.
                                            Constant.hotSeriesList.clear();
                                            Constant.hotBrandList.clear();
                                            // If BrandList turns out to be empty, this fresh empty
                                            // list stays as the cache, so the next getBrandList
                                            // sends a new request instead of redrawing.
                                            Constant.mSortList = new ArrayList<SortModel>();
                                            JSONObject jsonObject1 = response.getJSONObject("result");
                                            JSONArray jsonArray1 = jsonObject1.getJSONArray("HotCar");
                                            JSONArray jsonArray2 = jsonObject1.getJSONArray("HotBrand");
                                            JSONArray jsonArray3 = jsonObject1.getJSONArray("BrandList");
                                            // BrandList is an array of groups, each with its own
                                            // "HotBrand" array; the brands of every group are
                                            // added to one flat list.
                                            if (jsonArray3 != null && jsonArray3.length() > 0) {
                                                List<SortModel> sortedList = new ArrayList<SortModel>();
                                                for (int i = 0; i < jsonArray3.length(); i++) {
                                                    JSONObject jsonObject111 = jsonArray3.getJSONObject(i);
                                                    JSONArray jsonArray4 = jsonObject111.getJSONArray("HotBrand");
                                                    for (int i1 = 0; i1 < jsonArray4.length(); i1++) {
                                                        JSONObject jsonObject11 = jsonArray4.getJSONObject(i1);
                                                        String BrandName = jsonObject11.get("BrandName").toString();
                                                        String BrandId = jsonObject11.get("BrandId").toString();
                                                        String BrandImg = jsonObject11.get("BrandImg").toString();
                                                        String BrandFirstLetter = jsonObject11.get("BrandFirstLetter").toString();

                                                        SortModel sortItem = new SortModel();
                                                        sortItem.setId("" + BrandId);
                                                        sortItem.setName(BrandName);
                                                        sortItem.setSortLetters(BrandFirstLetter);
                                                        sortItem.setImgsrc(BrandImg);
                                                        sortedList.add(sortItem);
                                                    }
                                                    // These steps run once per group on the same growing
                                                    // list. Each time the list is re-sorted and a new
                                                    // adapter is set, so after the last group the list
                                                    // shows every brand.
                                                    sortModelList = sortedList;
                                                    // The new list replaces the shared cache, so
                                                    // getBrandList and a later onCreateView show it
                                                    // without another request.
                                                    Constant.mSortList = sortedList;
                                                    // 根据a-z进行排序
                                                    Collections.sort(sortModelList, comparator);
                                                    adapter = new SortAdapter(mMainActivity, sortModelList);
                                                    sortListView.setAdapter(adapter);
                                                }
                                            }


                                            // Hot car i fills text slot i and is cached in
                                            // hotSeriesList in the same order. The header has
                                            // eight slots.
                                            if (jsonArray1 != null && jsonArray1.length() > 0) {

                                                for (int i = 0; i < jsonArray1.length(); i++) {
                                                    JSONObject jsonObject11 = jsonArray1.getJSONObject(i);
                                                    // FullPath_100x75 is the small image and
                                                    // FullPath_160x120 the large one; the large path is
                                                    // the last argument of the PingPaiModelItem
                                                    // constructor.
                                                    String SeriesName = jsonObject11.get("SeriesName").toString();//车系名称
                                                    String FullPath_100x75 = jsonObject11.get("FullPath_100x75").toString();//xiao
                                                    String Fullpath_bg = jsonObject11.get("FullPath_160x120").toString();//大

                                                    String SeriesId = jsonObject11.get("SeriesId").toString();
                                                    String ImgCount = jsonObject11.get("ImgCount").toString();
                                                    String MainImg = jsonObject11.get("MainImg").toString();

                                                    String strDisplacement = jsonObject11.get("strDisplacement").toString();
                                                    String StrLevel = jsonObject11.get("StrLevel").toString();
                                                    String StrPrice = jsonObject11.get("StrPrice").toString();
                                                    String BrandName = jsonObject11.get("BrandName").toString();

                                                    // Shows the full series name, the same name that goes
                                                    // into hotSeriesList and that xuanchu matches.
                                                    tvLists.get(i).setText(SeriesName);
                                                    // The tag keeps the SeriesId, but a tap finds the
                                                    // series by the slot text through xuanchu, not by
                                                    // this tag.
                                                    tvLists.get(i).setTag(SeriesId);
                                                    // The constructor arguments are positional: name,
                                                    // small image, id, image count, main image,
                                                    // displacement, level, price, brand name, large
                                                    // image. Any change to the order must match
                                                    // PingPaiModelItem.
                                                    PingPaiModelItem pingPaiModelItem = new PingPaiModelItem(SeriesName, FullPath_100x75, SeriesId, ImgCount, MainImg, strDisplacement, StrLevel, StrPrice, BrandName, Fullpath_bg);
                                                    Constant.hotSeriesList.add(pingPaiModelItem);
                                                }

                                            }

                                            // Hot brand i puts its name and BrandId into name slot
                                            // i and its logo into image slot i; xuanCarSlot later
                                            // reads that BrandId tag.
                                            if (jsonArray2 != null && jsonArray2.length() > 0) {

                                                for (int i = 0; i < jsonArray2.length(); i++) {
                                                    JSONObject jsonObject11 = jsonArray2.getJSONObject(i);
                                                    String BrandName = jsonObject11.get("BrandName").toString();//品牌名称
                                                    String BrandId = jsonObject11.get("BrandId").toString();
                                                    String BrandImg = jsonObject11.get("BrandImg").toString();
                                                    ivLists.get(i).setText(BrandName);
                                                    ivLists.get(i).setTag(BrandId);
                                                    // Glide.with(activity) ties the image load to the
                                                    // activity's lifecycle.
                                                    Glide.with(mMainActivity).load(BrandImg).into(ivImageLists.get(i));

                                                    HotBrandModel hotBrand = new HotBrandModel(BrandId, BrandName, BrandImg);
                                                    Constant.hotBrandList.add(hotBrand);
                                                }

                                            }

                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A missing key or a wrong type lands here: the message is logged
                                // and a generic error toast is shown.
                                L.e(e.getMessage());
                                T.showShort(mMainActivity, R.string.generic_error);
                            } finally {
                                // Runs after a success, a non-zero code and a parse failure alike,
                                // so the pull header is always released once a response arrives.
                                pullToRefreshListView.onRefreshComplete();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a Volley error the caches and slots keep their old contents and
                            // only the refresh header is closed.
                            T.showShort(mMainActivity, "网络不给力，请稍后重试！");
                            pullToRefreshListView.onRefreshComplete();
                        }
                    });

                    // All three requests in this class share this tag, so cancelling the tag on
                    // the queue would cancel any of them.
                    jsonObjectRequest.setTag("getVideoList1");
                    VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsonObjectRequest);
                } else {
                    // Without a network no request is made and only a toast is shown.
                    T.showShort(mMainActivity, R.string.generic_error);
                }
            }
        });

        // Shows the cached list at once, before any request. Constant.mSortList must be non-null
        // here, because it is sorted right away.
        sortModelList = Constant.mSortList;

        // 根据a-z进行排序源数据
        Collections.sort(sortModelList, comparator);
        adapter = new SortAdapter(mMainActivity, sortModelList);
        sortListView.setAdapter(adapter);

        // The header holds the search field and the sixteen hot slots. It is part of the ListView,
        // so it scrolls away with the brand list.
        View inflate = View.inflate(mMainActivity, R.layout.carmodeltop, null);
        sortListView.addHeaderView(inflate);

        final EditText mEditText = inflate.findViewById(R.id.searchEdit);
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field opens CarSearchActivity with extra num set to "2"; searching
                // happens there.
                Intent intent = new Intent(mMainActivity, CarSearchActivity.class);
                intent.putExtra("num", "2");
                startActivity(intent);
            }
        });

        /**
         * 车型头
         */
        ivLists.clear();
        ivImageLists.clear();
        tvLists.clear();

        tv1 = inflate.findViewById(R.id.tv1);
        tv2 = inflate.findViewById(R.id.tv2);
        tv3 = inflate.findViewById(R.id.tv3);
        tv4 = inflate.findViewById(R.id.tv4);
        tv5 = inflate.findViewById(R.id.tv5);
        tv6 = inflate.findViewById(R.id.tv6);
        tv7 = inflate.findViewById(R.id.tv7);
        tv8 = inflate.findViewById(R.id.tv8);


        // The list order fixes the mapping: hot series i is shown in tv(i+1), so series 0 goes to
        // tv1 and series 7 to tv8.
        tvLists.add(tv1);
        tvLists.add(tv2);
        tvLists.add(tv3);
        tvLists.add(tv4);
        tvLists.add(tv5);
        tvLists.add(tv6);
        tvLists.add(tv7);
        tvLists.add(tv8);

        // Series slot taps go to this fragment's onClick, which resolves the slot through xuanchu.
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);


        iv01 = inflate.findViewById(R.id.iv01);
        iv02 = inflate.findViewById(R.id.iv02);
        iv03 = inflate.findViewById(R.id.iv03);
        iv04 = inflate.findViewById(R.id.iv04);
        iv05 = inflate.findViewById(R.id.iv05);
        iv06 = inflate.findViewById(R.id.iv06);
        iv07 = inflate.findViewById(R.id.iv07);
        iv08 = inflate.findViewById(R.id.iv08);

        // Logo targets for hot brands, in the same index order as the name slots below.
        ivImageLists.add(iv01);
        ivImageLists.add(iv02);
        ivImageLists.add(iv03);
        ivImageLists.add(iv04);
        ivImageLists.add(iv05);
        ivImageLists.add(iv06);
        ivImageLists.add(iv07);
        ivImageLists.add(iv08);

        iv001 = inflate.findViewById(R.id.iv001);
        iv002 = inflate.findViewById(R.id.iv002);
        iv003 = inflate.findViewById(R.id.iv003);
        iv004 = inflate.findViewById(R.id.iv004);
        iv005 = inflate.findViewById(R.id.iv005);
        iv006 = inflate.findViewById(R.id.iv006);
        iv007 = inflate.findViewById(R.id.iv007);
        iv008 = inflate.findViewById(R.id.iv008);

        // These are TextViews; each holds a hot brand's name as text and its BrandId as tag.
        ivLists.add(iv001);
        ivLists.add(iv002);
        ivLists.add(iv003);
        ivLists.add(iv004);
        ivLists.add(iv005);
        ivLists.add(iv006);
        ivLists.add(iv007);
        ivLists.add(iv008);

        // Each rmlin layout wraps one hot brand. A tap is routed to the name slot with the same
        // number, which carries the BrandId.
        rmlin1 = inflate.findViewById(R.id.rmlin1);
        rmlin2 = inflate.findViewById(R.id.rmlin2);
        rmlin3 = inflate.findViewById(R.id.rmlin3);
        rmlin4 = inflate.findViewById(R.id.rmlin4);
        rmlin5 = inflate.findViewById(R.id.rmlin5);
        rmlin6 = inflate.findViewById(R.id.rmlin6);
        rmlin7 = inflate.findViewById(R.id.rmlin7);
        rmlin8 = inflate.findViewById(R.id.rmlin8);

        rmlin1.setOnClickListener(this);
        rmlin2.setOnClickListener(this);
        rmlin3.setOnClickListener(this);
        rmlin4.setOnClickListener(this);
        rmlin5.setOnClickListener(this);
        rmlin6.setOnClickListener(this);
        rmlin7.setOnClickListener(this);
        rmlin8.setOnClickListener(this);


        // The filter button opens ShaiXuanActivity with no extras.
        shaixuan = carModelLibraryLayout.findViewById(R.id.shaixuan);
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mMainActivity, ShaiXuanActivity.class);
                startActivity(intent);
            }
        });

        // The first load runs only after tvLists, ivLists and ivImageLists are filled, because
        // both branches of getBrandList write into them by index.
        if (MyApplication.isNetworkAvailable(mMainActivity)) {
            getBrandList();
            wangluo.setVisibility(View.INVISIBLE);
        } else {
            T.showShort(mMainActivity, "当前网络异常!");
        }
        // Returned to the framework, which attaches it to the container.
        return carModelLibraryLayout;
    }

    /**
     * Slot lists filled in onCreateView. getBrandList and the refresh listener reach the slots
     * only through their indexes.
     */
    private List<TextView> tvLists = new ArrayList<TextView>();
    private List<TextView> ivLists = new ArrayList<TextView>();
    private List<ImageView> ivImageLists = new ArrayList<ImageView>();


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the static MainActivity.currFragTag is set to "任务".
        MainActivity.currFragTag = "任务";
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 加载品牌列表与热门车型、热门品牌，已有缓存时直接显示
     */
    public void getBrandList() {
        // A non-empty brand cache counts as loaded data, and the hot lists are assumed to come
        // from the same response. Example: coming back with 120 cached brands redraws the list and
        // header without any request.
        if (Constant.mSortList.size() > 0) {
            sortModelList = Constant.mSortList;

            // 根据a-z进行排序源数据
            Collections.sort(sortModelList, comparator);
            adapter = new SortAdapter(mMainActivity, sortModelList);
            sortListView.setAdapter(adapter);

            // Slot i takes cached item i, and its text is the full series name that xuanchu
            // compares against.
            for (int i = 0; i < (Constant.hotSeriesList.size()); i++) {
                String BrandName = Constant.hotSeriesList.get(i).getSeriesName();
                tvLists.get(i).setText(BrandName);
                tvLists.get(i).setTag(Constant.hotSeriesList.get(i).getSeriesId());
            }

            for (int i = 0; i < (Constant.hotBrandList.size()); i++) {
                ivLists.get(i).setText(Constant.hotBrandList.get(i).getName());
                ivLists.get(i).setTag(Constant.hotBrandList.get(i).getId());
                Glide.with(mMainActivity).load(Constant.hotBrandList.get(i).getImg()).into(ivImageLists.get(i));
            }
        } else {
            // With an empty cache a request is sent. There is no pull header to close on this
            // path, so the listeners only update views and toasts.
            if (MyApplication.isNetworkAvailable(mMainActivity)) {

                String accToken = "";
                String userId = "";
                if (MyApplication.checkUser()) {
                    UserInfo user = MyApplication.getUserInfo();
                    accToken = user.getAccToken();
                    userId = user.getUserId();
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put("token", accToken);
                params.put("userid", userId);
                params.put("platform", Constant.platform);
                final JSONObject jsonRequest = new JSONObject(params);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarBrand, jsonRequest, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            if (response != null) {
                                JSONObject jsonObject = response.getJSONObject("status");
                                if (jsonObject != null) {
                                    String code = jsonObject.get("code").toString();
                                    String desc = jsonObject.get("desc").toString();
                                    if (code.equals("0")) {
                                        Constant.hotSeriesList.clear();
                                        Constant.hotBrandList.clear();
                                        // clear() empties the cache list object in place, and
                                        // sortModelList may point to that same object; it is
                                        // replaced by the new list further down.
                                        Constant.mSortList.clear();
                                        JSONObject jsonObject1 = response.getJSONObject("result");
                                        JSONArray jsonArray1 = jsonObject1.getJSONArray("HotCar");
                                        JSONArray jsonArray2 = jsonObject1.getJSONArray("HotBrand");
                                        JSONArray jsonArray3 = jsonObject1.getJSONArray("BrandList");
                                        if (jsonArray3 != null && jsonArray3.length() > 0) {
                                            List<SortModel> sortedList = new ArrayList<SortModel>();
                                            for (int i = 0; i < jsonArray3.length(); i++) {
                                                JSONObject jsonObject111 = jsonArray3.getJSONObject(i);
                                                JSONArray jsonArray4 = jsonObject111.getJSONArray("HotBrand");
                                                for (int i1 = 0; i1 < jsonArray4.length(); i1++) {
                                                    JSONObject jsonObject11 = jsonArray4.getJSONObject(i1);
                                                    String BrandName = jsonObject11.get("BrandName").toString();
                                                    String BrandId = jsonObject11.get("BrandId").toString();
                                                    String BrandImg = jsonObject11.get("BrandImg").toString();
                                                    String BrandFirstLetter = jsonObject11.get("BrandFirstLetter").toString();

                                                    SortModel sortItem = new SortModel();
                                                    sortItem.setId("" + BrandId);
                                                    sortItem.setName(BrandName);
                                                    sortItem.setSortLetters(BrandFirstLetter);
                                                    sortItem.setImgsrc(BrandImg);
                                                    sortedList.add(sortItem);
                                                }
                                                sortModelList = sortedList;
                                                Constant.mSortList = sortedList;
                                                // 根据a-z进行排序
                                                Collections.sort(sortModelList, comparator);
                                                adapter = new SortAdapter(mMainActivity, sortModelList);
                                                sortListView.setAdapter(adapter);
                                            }
                                        }


                                        // Hot series are written to the slots while parsing and
                                        // again from the cache in the finally block.
                                        if (jsonArray1 != null && jsonArray1.length() > 0) {

                                            for (int i = 0; i < jsonArray1.length(); i++) {
                                                JSONObject jsonObject11 = jsonArray1.getJSONObject(i);
                                                String SeriesName = jsonObject11.get("SeriesName").toString();//车系名称
                                                String FullPath_100x75 = jsonObject11.get("FullPath_100x75").toString();//xiao
                                                String Fullpath_bg = jsonObject11.get("FullPath_160x120").toString();//大

                                                String SeriesId = jsonObject11.get("SeriesId").toString();
                                                String ImgCount = jsonObject11.get("ImgCount").toString();
                                                String MainImg = jsonObject11.get("MainImg").toString();

                                                String strDisplacement = jsonObject11.get("strDisplacement").toString();
                                                String StrLevel = jsonObject11.get("StrLevel").toString();
                                                String StrPrice = jsonObject11.get("StrPrice").toString();
                                                String BrandName = jsonObject11.get("BrandName").toString();

                                                // Shows the full series name, the text xuanchu
                                                // later matches against getSeriesName.
                                                tvLists.get(i).setText(SeriesName);
                                                tvLists.get(i).setTag(SeriesId);
                                                PingPaiModelItem pingPaiModelItem = new PingPaiModelItem(SeriesName, FullPath_100x75, SeriesId, ImgCount, MainImg, strDisplacement, StrLevel, StrPrice, BrandName, Fullpath_bg);
                                                Constant.hotSeriesList.add(pingPaiModelItem);
                                            }
                                        }

                                        // Hot brands are only cached here; the finally block
                                        // writes them to the slots.
                                        if (jsonArray2 != null && jsonArray2.length() > 0) {

                                            for (int i = 0; i < jsonArray2.length(); i++) {
                                                JSONObject jsonObject11 = jsonArray2.getJSONObject(i);
                                                String BrandName = jsonObject11.get("BrandName").toString();//品牌名称
                                                String BrandId = jsonObject11.get("BrandId").toString();
                                                String BrandImg = jsonObject11.get("BrandImg").toString();

                                                HotBrandModel hotBrand = new HotBrandModel(BrandId, BrandName, BrandImg);
                                                Constant.hotBrandList.add(hotBrand);
                                            }

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            // Repaints the header from the caches whether parsing succeeded or
                            // threw, so after a failure the slots show whatever items were parsed
                            // before it.
                            for (int i = 0; i < (Constant.hotSeriesList.size()); i++) {
                                String BrandName = Constant.hotSeriesList.get(i).getSeriesName();
                                tvLists.get(i).setText(BrandName);
                                tvLists.get(i).setTag(Constant.hotSeriesList.get(i).getSeriesId());
                            }

                            for (int i = 0; i < (Constant.hotBrandList.size()); i++) {
                                ivLists.get(i).setText(Constant.hotBrandList.get(i).getName());
                                ivLists.get(i).setTag(Constant.hotBrandList.get(i).getId());
                                Glide.with(mMainActivity).load(Constant.hotBrandList.get(i).getImg()).into(ivImageLists.get(i));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a Volley error the caches and slots are left unchanged; only a toast
                        // is shown.
                        T.showShort(mMainActivity, "网络不给力，请稍后重试！");
                    }
                });

                jsonObjectRequest.setTag("getVideoList1");
                VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsonObjectRequest);
            } else {
                // Without a network and with an empty cache, nothing is loaded and a generic error
                // toast is shown.
                T.showShort(mMainActivity, R.string.generic_error);
            }
        }
    }

    /**
     * The eight wrappers, series slots, logos and brand-name slots of the header, assigned in
     * onCreateView and kept in step with the index lists above.
     */
    private LinearLayout rmlin1, rmlin2, rmlin3, rmlin4, rmlin5, rmlin6, rmlin7, rmlin8;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
    private ImageView iv01, iv02, iv03, iv04, iv05, iv06, iv07, iv08;
    private TextView iv001, iv002, iv003, iv004, iv005, iv006, iv007, iv008;


    /**
     * Finds the cached hot car whose full series name equals the slot's text. Returns the first
     * match, or null when nothing matches, which is always the case while hotSeriesList is empty.
     */
    public PingPaiModelItem xuanchu(TextView mTextView) {
        String submitName = mTextView.getText().toString();
        PingPaiModelItem item = null;
        for (int i = 0; i < Constant.hotSeriesList.size(); i++) {
            // The text match is exact, so a slot still showing layout text that no cached series
            // has gives null.
            if (Constant.hotSeriesList.get(i).getSeriesName().equals(submitName)) {
                item = Constant.hotSeriesList.get(i);
                return item;
            }
        }
        return item;
    }


    @Override
    public void onClick(View view) {

        // Series slots open the details screen; brand wrappers are handed to xuanCarSlot with the
        // name slot of the same number.
        switch (view.getId()) {
            case R.id.tv1:
                // A null result, for example on a tap before any data has loaded, opens nothing.
                PingPaiModelItem item01 = xuanchu(tv1);
                if (item01 != null) {
                    Intent intent01 = new Intent(mMainActivity, CarKuDetailsActivity.class);
                    // putExtra only takes objects that are Serializable or Parcelable, so
                    // PingPaiModelItem must be one of them for this to compile.
                    intent01.putExtra("PingPaiModelItem", item01);
                    mMainActivity.startActivity(intent01);
                }
                break;
            case R.id.tv2:
                PingPaiModelItem item02 = xuanchu(tv2);
                if (item02 != null) {
                    Intent intent01 = new Intent(mMainActivity, CarKuDetailsActivity.class);
                    intent01.putExtra("PingPaiModelItem", item02);
                    mMainActivity.startActivity(intent01);
                }
                break;
            case R.id.tv3:
                PingPaiModelItem item03 = xuanchu(tv3);
                if (item03 != null) {
                    Intent intent01 = new Intent(mMainActivity, CarKuDetailsActivity.class);
                    intent01.putExtra("PingPaiModelItem", item03);
                    mMainActivity.startActivity(intent01);
                }
                break;
            case R.id.tv4:
                PingPaiModelItem item04 = xuanchu(tv4);
                if (item04 != null) {
                    Intent intent01 = new Intent(mMainActivity, CarKuDetailsActivity.class);
                    intent01.putExtra("PingPaiModelItem", item04);
                    mMainActivity.startActivity(intent01);
                }
                break;
            case R.id.tv5:
                PingPaiModelItem item05 = xuanchu(tv5);
                if (item05 != null) {
                    Intent intent01 = new Intent(mMainActivity, CarKuDetailsActivity.class);
                    intent01.putExtra("PingPaiModelItem", item05);
                    mMainActivity.startActivity(intent01);
                }
                break;
            case R.id.tv6:
                PingPaiModelItem item06 = xuanchu(tv6);
                if (item06 != null) {
                    Intent intent01 = new Intent(mMainActivity, CarKuDetailsActivity.class);
                    intent01.putExtra("PingPaiModelItem", item06);
                    mMainActivity.startActivity(intent01);
                }
                break;
            case R.id.tv7:
                PingPaiModelItem item07 = xuanchu(tv7);
                if (item07 != null) {
                    Intent intent01 = new Intent(mMainActivity, CarKuDetailsActivity.class);
                    intent01.putExtra("PingPaiModelItem", item07);
                    mMainActivity.startActivity(intent01);
                }
                break;
            case R.id.tv8:
                PingPaiModelItem item08 = xuanchu(tv8);
                if (item08 != null) {
                    Intent intent01 = new Intent(mMainActivity, CarKuDetailsActivity.class);
                    intent01.putExtra("PingPaiModelItem", item08);
                    mMainActivity.startActivity(intent01);
                }
                break;
            // The name slot is passed rather than the wrapper because the BrandId tag and the
            // title are kept on the name slot.
            case R.id.rmlin1:
                xuanCarSlot(iv001);
                break;
            case R.id.rmlin2:
                xuanCarSlot(iv002);
                break;
            case R.id.rmlin3:
                xuanCarSlot(iv003);
                break;
            case R.id.rmlin4:
                xuanCarSlot(iv004);
                break;
            case R.id.rmlin5:
                xuanCarSlot(iv005);
                break;
            case R.id.rmlin6:
                xuanCarSlot(iv006);
                break;
            case R.id.rmlin7:
                xuanCarSlot(iv007);
                break;
            case R.id.rmlin8:
                xuanCarSlot(iv008);
                break;
        }
    }

    /**
     * Opens the brand of a hot-brand slot. Nothing happens while the slot holds no BrandId.
     */
    private void xuanCarSlot(TextView slot) {
        if (slot.getTag() != null) {
            // The tag is the BrandId and the text is the brand name, which is used as the screen
            // title.
            xuanCar(slot.getTag().toString(), slot.getText().toString());
        }
    }

    /**
     * Opens the brand screen with the same three extras that fangwen sends, without loading
     * anything first.
     */
    public void xuanCar(String brandId, String title) {
        Intent intent = new Intent(mMainActivity, PingPaiActivity.class);
        intent.putExtra("BrandId", brandId);
        intent.putExtra("titles", title);
        intent.putExtra("number", "1");
        mMainActivity.startActivity(intent);
    }

    /**
     * Posts the brand id as "data" to PostCarBrandOne. It fills Constant.pingpaiLists with one
     * PingPaiModel per returned brand, each holding its parsed series, and then opens
     * PingPaiActivity for id and name.
     */
    public void fangwen(final String id, final String name) {
        if (MyApplication.isNetworkAvailable(mMainActivity)) {

            String accToken = "";
            String userId = "";
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                accToken = user.getAccToken();
                userId = user.getUserId();
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", accToken);
            params.put("userid", userId);
            params.put("platform", Constant.platform);
            params.put("data", id);
            final JSONObject jsonRequest = new JSONObject(params);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarBrandOne, jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (response != null) {
                            JSONObject jsonObject = response.getJSONObject("status");
                            if (jsonObject != null) {
                                String code = jsonObject.get("code").toString();
                                String desc = jsonObject.get("desc").toString();
                                if (code.equals("0")) {
                                    JSONArray jsonArray1 = response.getJSONArray("result");
                                    // The list is cleared only after a "0" code, so other codes
                                    // leave the previous brand's series in place while the screen
                                    // still opens.
                                    Constant.pingpaiLists.clear();
                                    if (jsonArray1 != null && jsonArray1.length() > 0) {
                                        for (int i = 0; i < jsonArray1.length(); i++) {
                                            PingPaiModel pingPaiModel = new PingPaiModel();
                                            JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                                            String BrandName = jsonObject1.get("BrandName").toString();
                                            String BrandId = jsonObject1.get("BrandId").toString();

                                            pingPaiModel.setName(BrandName);
                                            // A brand with a missing or empty Seriess array gets
                                            // no setDatas call, but it is still added to the list.
                                            JSONArray jsonArray11 = jsonObject1.getJSONArray("Seriess");
                                            if (jsonArray11 != null && jsonArray11.length() > 0) {
                                                List<PingPaiModelItem> lists = new ArrayList<PingPaiModelItem>();
                                                for (int i1 = 0; i1 < jsonArray11.length(); i1++) {
                                                    JSONObject jsonObject2 = jsonArray11.getJSONObject(i1);

                                                    String SeriesName = jsonObject2.get("BrandName").toString();//车系名称
                                                    String FullPath_100x75 = jsonObject2.get("FullPath_100x75").toString();//xiao
                                                    String Fullpath_bg = jsonObject2.get("FullPath_160x120").toString();//大
                                                    String BrandName1 = jsonObject2.get("BrandName").toString();
                                                    String SeriesId = jsonObject2.get("SeriesId").toString();
                                                    String ImgCount = jsonObject2.get("ImgCount").toString();
                                                    String MainImg = jsonObject2.get("MainImg").toString();

                                                    String strDisplacement = jsonObject2.get("strDisplacement").toString();
                                                    String StrLevel = jsonObject2.get("StrLevel").toString();
                                                    String StrPrice = jsonObject2.get("StrPrice").toString();

                                                    PingPaiModelItem item = new PingPaiModelItem(SeriesName, FullPath_100x75, SeriesId, ImgCount, MainImg, strDisplacement, StrLevel, StrPrice, BrandName1, Fullpath_bg);
                                                    lists.add(item);
                                                }

                                                pingPaiModel.setDatas(lists);
                                            }
                                            Constant.pingpaiLists.add(pingPaiModel);
                                        }
                                    }
                                } else {
                                    // A non-zero code shows this toast, and the finally block
                                    // still opens the brand screen.
                                    T.showShort(mMainActivity, "当前无数据！");
                                }
                            }
                        }
                    } catch (Exception e) {
                        L.e(e.getMessage());
                    } finally {
                        // Opens the brand screen after a success, a non-zero code or a parse error
                        // alike; only a Volley error or no network keeps it from opening.
                        Intent intent = new Intent(mMainActivity, PingPaiActivity.class);
                        intent.putExtra("BrandId", id);
                        intent.putExtra("titles", name);
                        intent.putExtra("number", "1");
                        mMainActivity.startActivity(intent);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a Volley error the brand screen is not opened and pingpaiLists is left
                    // unchanged.
                    T.showShort(mMainActivity, "网络异常！");
                }
            });

            jsonObjectRequest.setTag("getVideoList1");
            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(mMainActivity, R.string.generic_error);
        }
    }

}
