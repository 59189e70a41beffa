/*
 * Shows one car series: the header image, name, price and displacement come from the
 * PingPaiModelItem passed in the intent, and the series' models are fetched with Volley and split
 * into one tab per year. onCreate first copies the series into static fields (seriesID,
 * titleNameString, selectedKuan) and only then calls init(). Every click handler reads those
 * statics at the moment it fires. Gallery and model replies are written into shared lists on
 * Constant rather than passed through an intent. onDestroy cancels the model request and empties
 * the tab lists and Constant.kuanYearGroups.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.bean.carpkmodel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.MyFragment;
import com.selrevan.carsj.model.AutoGalleryModel;
import com.selrevan.carsj.model.KuanModel;
import com.selrevan.carsj.model.KuanItemModel;
import com.selrevan.carsj.model.KuanEngineGroupModel;
import com.selrevan.carsj.model.KuanYearGroupModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The single listener callback, onFragmentInteraction, only shows the Uri it is given as a toast;
 * all real work happens in onCreate, init and the click handlers.
 */
public class CarKuDetailsActivity extends AppCompatActivity implements MyFragment.OnFragmentInteractionListener {
    /**
     * The pager and the tab strip are linked only at the end of init's reply handling, so until
     * the model reply arrives the pager has no adapter and no tabs show.
     */
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * fragments and titles are parallel lists: page p shows fragments.get(p) under the title
     * titles.get(p), so the two must always grow together, as the loop in init does.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    public static String num = "1";
    private ImageView imageView3;
    /**
     * Header image, filled by Picasso from the series' main image and also used as a button that
     * opens the gallery.
     */
    public ImageView beijing;
    private TextView gongpic, titleString, priceString, xingcheString;
    /**
     * The parameter button and the compare button, whose handlers are set in onCreate.
     */
    private LinearLayout canshupeizhi, chexingpk;
    /**
     * seriesID is the series id, taken from pingPaiModelItem.getSeriesId(); every request and
     * every screen opened here reads it.
     */
    public static String seriesID = "";
    public static String titleNameString = "";
    String parentNameString = "";
    /**
     * Stays null when the intent has no "PingPaiModelItem" extra; the compare handler reads
     * getSeriesId() from it when adding a model.
     */
    public static PingPaiModelItem pingPaiModelItem;

    /**
     * selectedKuan is the chosen model; null means none is chosen yet.
     */
    public static KuanModel selectedKuan;

    /**
     * Kept only so onDestroy can cancel the model-list request if the screen closes before the
     * reply arrives.
     */
    private JsonObjectRequest modelListRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // If the extra is absent, pingPaiModelItem becomes null and the static seriesID,
        // titleNameString and selectedKuan keep whatever an earlier instance of this screen stored, so
        // the requests below reuse that series.
        pingPaiModelItem = (PingPaiModelItem) intent.getSerializableExtra("PingPaiModelItem");
        // setContentView must run before the findViewById calls below, or each of them would
        // return null and the listener setup would fail.
        setContentView(R.layout.activity_tab_layout);
        tabLayout = findViewById(R.id.tl_tabs);
        viewPager = findViewById(R.id.vp_content);
        imageView3 = findViewById(R.id.imageView3);
        // The back icon simply closes this screen.
        imageView3.setOnClickListener(view -> finish());
        beijing = findViewById(R.id.beijing);

        // The header image and the picture count run the same gallery request and both open
        // MouCarPhotoActivity.
        beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network nothing is sent, and only the generic error string is shown.
                if (MyApplication.isNetworkAvailable(CarKuDetailsActivity.this)) {
                    // If no UserInfo is cached, token and user id stay empty strings and the
                    // request is still sent with them.
                    UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
                    String token = "";
                    String UserId = "";
                    if (userInfo != null) {
                        token = userInfo.getAccToken();
                        UserId = userInfo.getUserId();
                    }
                    // The body takes the form {"token", "userid", "platform", "data": {"label":
                    // "1", "queryData": seriesID}}; the nested data map is what identifies the
                    // series to the gallery endpoint.
                    Map<String, Object> data = new HashMap<>();
                    data.put("label", "1");
                    data.put("queryData", seriesID);
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", token);
                    params.put("userid", UserId);
                    params.put("platform", Constant.platform);
                    params.put("data", data);

                    // Volley delivers both the listener and the error listener on the main thread,
                    // which is where the shared lists are changed and startActivity is called.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarImgDetail, new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.e("===CarDetailActivity===", response.toString());
                                    try {
                                        // The four gallery lists are cleared before the status is
                                        // checked, so a failed or non-"0" reply opens the photo
                                        // screen with empty lists, not the previous series' images.
                                        Constant.autolist1.clear();
                                        Constant.autolist2.clear();
                                        Constant.autolist3.clear();
                                        Constant.autolist4.clear();

                                        if (response != null) {
                                            JSONObject status = response.getJSONObject("status");
                                            if (status != null) {
                                                // The code is compared as a string, so only "0"
                                                // counts as success; any other code leaves the four
                                                // lists empty after the clear above.
                                                String code = status.get("code").toString();
                                                String desc = status.get("desc").toString();
                                                if (code.equals("0")) {
                                                    JSONArray Resultsoll = response.getJSONArray("result");
                                                    if (Resultsoll != null) {
                                                        // Each entry of result is one gallery type with its
                                                        // own ImgList, and every image in that list goes to
                                                        // the list chosen by the type.
                                                        for (int s = 0; s < Resultsoll.length(); s++) {
                                                            JSONObject one = Resultsoll.getJSONObject(s);
                                                            String AutoGalleryType = one.get("AutoGalleryType").toString();
                                                            JSONArray ImgList = one.getJSONArray("ImgList");
                                                            for (int sll = 0; sll < ImgList.length(); sll++) {
                                                                JSONObject oneImgList = ImgList.getJSONObject(sll);
                                                                String ThumbnailVirtualPath = oneImgList.get("ThumbnailVirtualPath").toString();
                                                                String PublishVirtualPath = oneImgList.get("PublishVirtualPath").toString();
                                                                AutoGalleryModel model = new AutoGalleryModel(ThumbnailVirtualPath, PublishVirtualPath);
                                                                // Types "1" to "4" map to autolist1 to autolist4,
                                                                // and any other type's images are dropped. For
                                                                // example, an entry of type "3" with two images adds
                                                                // two AutoGalleryModel objects to autolist3.
                                                                switch (AutoGalleryType) {
                                                                    case "1":
                                                                        Constant.autolist1.add(model);
                                                                        break;
                                                                    case "2":
                                                                        Constant.autolist2.add(model);
                                                                        break;
                                                                    case "3":
                                                                        Constant.autolist3.add(model);
                                                                        break;
                                                                    case "4":
                                                                        Constant.autolist4.add(model);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A missing key makes get or getJSONArray throw
                                        // JSONException, which lands here; images parsed before
                                        // the failure stay in their lists.
                                        L.e(e.getMessage());
                                    } finally {
                                        // Because this runs in finally, the photo screen opens
                                        // after any reply, even an unparsable one; only the
                                        // network error listener below skips it.
                                        Intent intent = new Intent(CarKuDetailsActivity.this, MouCarPhotoActivity.class);
                                        intent.putExtra("id", seriesID);
                                        intent.putExtra("name", titleNameString);
                                        startActivity(intent);
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error only the toast appears and the photo screen is
                            // not opened.
                            T.showShort(CarKuDetailsActivity.this, "网络不给力，请稍后重试！");
                        }
                    });
                    // All three requests in this class carry the same tag, so any cancel by this
                    // tag would stop all of them together.
                    jsonObjectRequest.setTag("getVideoList");
                    VolleySingleton.getVolleySingleton(CarKuDetailsActivity.this).addToRequestQueue(jsonObjectRequest);
                } else {
                    // Offline: nothing is sent and nothing opens.
                    T.showShort(CarKuDetailsActivity.this, R.string.generic_error);
                }
            }
        });
        gongpic = findViewById(R.id.gongpic);
        gongpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isNetworkAvailable(CarKuDetailsActivity.this)) {
                    UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
                    String token = "";
                    String UserId = "";
                    if (userInfo != null) {
                        token = userInfo.getAccToken();
                        UserId = userInfo.getUserId();
                    }
                    Map<String, Object> data = new HashMap<>();
                    data.put("label", "1");
                    data.put("queryData", seriesID);
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", token);
                    params.put("userid", UserId);
                    params.put("platform", Constant.platform);
                    params.put("data", data);

                    // Same request, parsing and navigation as the header image handler; a change
                    // to one must be copied to the other, or the two ways into the gallery would
                    // show different results.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarImgDetail, new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.e("===CarDetailActivity===", response.toString());
                                    try {
                                        Constant.autolist1.clear();
                                        Constant.autolist2.clear();
                                        Constant.autolist3.clear();
                                        Constant.autolist4.clear();

                                        if (response != null) {
                                            JSONObject status = response.getJSONObject("status");
                                            if (status != null) {
                                                String code = status.get("code").toString();
                                                String desc = status.get("desc").toString();
                                                if (code.equals("0")) {
                                                    JSONArray Resultsoll = response.getJSONArray("result");
                                                    if (Resultsoll != null) {
                                                        for (int s = 0; s < Resultsoll.length(); s++) {
                                                            JSONObject one = Resultsoll.getJSONObject(s);
                                                            String AutoGalleryType = one.get("AutoGalleryType").toString();
                                                            JSONArray ImgList = one.getJSONArray("ImgList");
                                                            for (int sll = 0; sll < ImgList.length(); sll++) {
                                                                JSONObject oneImgList = ImgList.getJSONObject(sll);
                                                                String ThumbnailVirtualPath = oneImgList.get("ThumbnailVirtualPath").toString();
                                                                String PublishVirtualPath = oneImgList.get("PublishVirtualPath").toString();
                                                                AutoGalleryModel model = new AutoGalleryModel(ThumbnailVirtualPath, PublishVirtualPath);
                                                                switch (AutoGalleryType) {
                                                                    case "1":
                                                                        Constant.autolist1.add(model);
                                                                        break;
                                                                    case "2":
                                                                        Constant.autolist2.add(model);
                                                                        break;
                                                                    case "3":
                                                                        Constant.autolist3.add(model);
                                                                        break;
                                                                    case "4":
                                                                        Constant.autolist4.add(model);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        L.e(e.getMessage());
                                    } finally {
                                        Intent intent = new Intent(CarKuDetailsActivity.this, MouCarPhotoActivity.class);
                                        intent.putExtra("id", seriesID);
                                        intent.putExtra("name", titleNameString);
                                        startActivity(intent);
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            T.showShort(CarKuDetailsActivity.this, "网络不给力，请稍后重试！");
                        }
                    });
                    jsonObjectRequest.setTag("getVideoList");
                    VolleySingleton.getVolleySingleton(CarKuDetailsActivity.this).addToRequestQueue(jsonObjectRequest);
                } else {
                    T.showShort(CarKuDetailsActivity.this, R.string.generic_error);
                }
            }
        });
        titleString = findViewById(R.id.titleString);
        priceString = findViewById(R.id.priceString);
        xingcheString = findViewById(R.id.xingcheString);
        canshupeizhi = findViewById(R.id.canshupeizhi);
        canshupeizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" stands for no chosen model, and the web view then receives only the series.
                String ModelId = "0";
                if (selectedKuan != null) {
                    ModelId = selectedKuan.getModelId();
                }
                // Read when the click happens, not when the listener was set, so it uses whatever
                // series the static holds at that moment.
                String seriesId = seriesID;
                // Builds a one-element list string for the web view; for ModelId "0" and seriesID
                // "12" the extra is [{"ModelId"-"0", "SeriesId"-"12" }].
                String str = "{\"ModelId\"-\"" + ModelId + "\", \"SeriesId\"-\"" + seriesId + "\" }";
                Intent intent = new Intent(CarKuDetailsActivity.this, CarXingPkWebViewActivity.class);
                // The single object is wrapped in brackets so the extra is a one-element list
                // string.
                intent.putExtra("jsonArray", "[" + str + "]");
                startActivity(intent);
            }
        });
        chexingpk = findViewById(R.id.chexingpk);
        chexingpk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A chosen model is added to the comparison list before the compare screen opens,
                // unless it is already in the list.
                if (selectedKuan != null) {
                    int issize=0;

                    // Each entry's id is compared with the chosen model id. The loop does not stop
                    // at the first match; issize just stays 1, so two or more matches act the same
                    // as one.
                    for (int s = 0; s < Constant.carpkmodelLists.size(); s++) {
                        carpkmodel carpkmodel = Constant.carpkmodelLists.get(s);
                        String id = carpkmodel.getId();
                        if(id.equals(selectedKuan.getModelId())){
                            issize=1;
                        }
                    }
                    if(issize!=0){
                        // A duplicate is refused with a toast, but the compare screen still opens
                        // after this.
                        T.showShort(CarKuDetailsActivity.this,"不可重复添加同一款车!");
                    }else{
                        // The new entry holds the model id, the model name, true and the series id
                        // of pingPaiModelItem, and the same object is added to both
                        // carpkmodelLists and listIds.
                        carpkmodel carpkmodel = new carpkmodel(selectedKuan.getModelId(), selectedKuan.get车型名称(), true, pingPaiModelItem.getSeriesId());
                        Constant.carpkmodelLists.add(carpkmodel);
                        Constant.listIds.add(carpkmodel);
                    }
                    // Both branches end by opening CarXingPKActivity; they differ only in whether
                    // a model was added first.
                    Intent intent1 = new Intent(CarKuDetailsActivity.this, CarXingPKActivity.class);
                    startActivity(intent1);
                }else {
                    // With no model chosen, the compare screen opens without anything being added.
                    Intent intent1 = new Intent(CarKuDetailsActivity.this, CarXingPKActivity.class);
                    startActivity(intent1);
                }

            }
        });

        // The header texts and the series statics are refreshed only when the extra is present.
        if (pingPaiModelItem != null) {
            String mainImg = pingPaiModelItem.getMainImg();
            // An empty image path skips Picasso entirely; otherwise jiazai is shown while loading
            // and again if loading fails.
            if (!Validation.StrisNull(mainImg)) {
                Picasso.with(this).load(mainImg).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(beijing);
            }
            titleNameString = pingPaiModelItem.getSeriesName();
            parentNameString = pingPaiModelItem.getBrandName();
            seriesID = pingPaiModelItem.getSeriesId();
            // A newly opened series starts with no model chosen, so the compare and parameter
            // buttons fall back to their no-model paths until something sets selectedKuan.
            selectedKuan=null;

            // For an image count of 25 the label reads "共25图片".
            gongpic.setText("共" + pingPaiModelItem.getImgCount() + "图片");
            titleString.setText(pingPaiModelItem.getSeriesName());
            priceString.setText(pingPaiModelItem.getStrPrice());
            xingcheString.setText(pingPaiModelItem.getStrDisplacement());
        }
        // init() reads seriesID, so it must run after the series fields above are filled; moving
        // it earlier would request the previous or empty series.
        init();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // Shows the Uri from the fragment as a short toast.
        Toast.makeText(CarKuDetailsActivity.this, uri.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the model list for seriesID, sorted by year and then by engine, and builds one tab
     * per year from it.
     */
    public void init() {
        // Offline, no request is made, so the pager never gets an adapter and the screen shows no
        // tabs.
        if (MyApplication.isNetworkAvailable(CarKuDetailsActivity.this)) {
            UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
            String token = "";
            String UserId = "";
            if (userInfo != null) {
                token = userInfo.getAccToken();
                UserId = userInfo.getUserId();
            }
            // Unlike the gallery request, data here is the bare seriesID string, not a nested map.
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("userid", UserId);
            params.put("platform", Constant.platform);
            params.put("data", seriesID);
            // Logs the exact request body, which is the same JSON object that is posted.
            L.e("请求:" + new JSONObject(params).toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarBrandOneDetailList, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            L.e("结果:" + response.toString());
                            try {
                                if (response != null) {
                                    JSONObject status = response.getJSONObject("status");
                                    if (status != null) {
                                        String code = status.get("code").toString();
                                        String desc = status.get("desc").toString();
                                        if (code.equals("0")) {
                                            // The reply is nested three levels deep: each year
                                            // holds engine groups under "teamByEgine", and each
                                            // group holds its models under "list"; one KuanYearGroupModel is
                                            // built per year.
                                            JSONArray result = response.getJSONArray("result");
                                            if (result != null) {
                                                // For a result with years 2020 and 2021, two
                                                // KuanYearGroupModel objects are appended in reply
                                                // order, and the tabs later follow that same order.
                                                for (int f = 0; f < result.length(); f++) {
                                                    JSONObject one = result.getJSONObject(f);
                                                    String year = one.get("year").toString();
                                                    JSONArray teamByEgine = one.getJSONArray("teamByEgine");
                                                    List<KuanEngineGroupModel> engineGroups = new ArrayList<>();
                                                    for (int s = 0; s < teamByEgine.length(); s++) {
                                                        JSONObject enginItem = teamByEgine.getJSONObject(s);
                                                        String enginName = enginItem.get("enginName").toString();
                                                        JSONArray Models = enginItem.getJSONArray("list");
                                                        List<KuanItemModel> modelList = new ArrayList<>();
                                                        // Each model item gives its name, price and id, read
                                                        // as strings, to a KuanItemModel in reply order.
                                                        for (int k = 0; k < Models.length(); k++) {
                                                            JSONObject modelitem = Models.getJSONObject(k);
                                                            String kuanName = modelitem.get("kuanName").toString();
                                                            String price = modelitem.get("price").toString();
                                                            String kuanId = modelitem.get("kuanId").toString();
                                                            KuanItemModel model = new KuanItemModel(kuanName, price, kuanId);
                                                            modelList.add(model);
                                                        }
                                                        KuanEngineGroupModel engineGroup = new KuanEngineGroupModel(enginName, modelList);
                                                        engineGroups.add(engineGroup);
                                                    }
                                                    KuanYearGroupModel yearGroup = new KuanYearGroupModel(year, engineGroups);
                                                    // Years are appended to the shared Constant.kuanYearGroups
                                                    // without clearing it first; it is emptied only in
                                                    // onDestroy, so a second init() on the same screen
                                                    // would list every year twice.
                                                    Constant.kuanYearGroups.add(yearGroup);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure keeps the years appended before it, and the
                                // finally block below still builds tabs from them.
                                L.e(e.getMessage());
                            } finally {
                                // This loop runs whether parsing succeeded or not. A non-"0" code
                                // on an empty Constant.kuanYearGroups gives zero pages and no
                                // tabs.
                                for (int h = 0; h < Constant.kuanYearGroups.size(); h++) {
                                    // The index h is passed along with the year, so each
                                    // fragment's number matches its position in Constant.kuanYearGroups;
                                    // reordering or filtering that list here would break the
                                    // match.
                                    fragments.add(MyFragment.newInstance(Constant.kuanYearGroups.get(h).getYear(), h));
                                    titles.add(Constant.kuanYearGroups.get(h).getYear());
                                }
                                // A new adapter is set each time a reply arrives; it reads
                                // fragments and titles directly, so its page count is their
                                // current size.
                                viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                                    @Override
                                    public Fragment getItem(int position) {
                                        return fragments.get(position);
                                    }
                                    @Override
                                    public int getCount() {
                                        return fragments.size();
                                    }
                                    @Override
                                    public void destroyItem(ViewGroup container, int position, Object object) {
                                        super.destroyItem(container, position, object);
                                    }
                                    @Override
                                    public CharSequence getPageTitle(int position) {
                                        // The tab title for a page is the year string at the same
                                        // index as its fragment.
                                        return titles.get(position);
                                    }
                                });
                                // setupWithViewPager makes one tab per page, named by
                                // getPageTitle, so it must follow setAdapter.
                                tabLayout.setupWithViewPager(viewPager);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error no tabs are built, and the pager stays without an
                    // adapter.
                    T.showShort(CarKuDetailsActivity.this, "网络不给力，请稍后重试！");
                }
            });
            jsonObjectRequest.setTag("getVideoList");
            // Stored before queuing so that onDestroy can still cancel a request that is in
            // flight.
            modelListRequest = jsonObjectRequest;
            VolleySingleton.getVolleySingleton(CarKuDetailsActivity.this).addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline: a toast only, and no tabs.
            T.showShort(CarKuDetailsActivity.this, R.string.generic_error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (modelListRequest != null) {
            // Volley does not deliver a reply for a cancelled request, so the finally block in
            // init cannot add pages to this destroyed screen's pager.
            modelListRequest.cancel();
        }
        // fragments and titles are only ever appended to, so clearing them here together with
        // Constant.kuanYearGroups is the only reset before the next series is loaded.
        fragments.clear();
        titles.clear();
        Constant.kuanYearGroups.clear();
    }
}
