/*
 * Builds a series detail screen whose header view, inflated from its own layout, is filled from
 * the PingPaiModelItem extra and attached to an XRecyclerView that lists placeholder strings.
 * Tapping the background image or the photo-count label sends the same gallery request for the
 * static seriesID. The reply is sorted into four shared lists on Constant by gallery type, and
 * then the photo screen opens. The model picker, parameter and comparison handlers all read the
 * static selectedKuan, which onCreate resets. kuan() fills groupArray and childArray for
 * showKuanDialog, and getInfoList appends news rows to a shared list and then refreshes the static
 * myAdapter.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.CarDetailAdapter;
import com.selrevan.carsj.adapter.MyExpandableAdapter;
import com.selrevan.carsj.adapter.MyNewAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.bean.carpkmodel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.AutoGalleryModel;
import com.selrevan.carsj.model.CarDetailModel;
import com.selrevan.carsj.model.CarModel;
import com.selrevan.carsj.model.KuanModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Series detail screen, opened with a PingPaiModelItem extra. It shows the series header and opens
 * the photo, parameter and comparison screens. seriesID, selectedKuan, myAdapter and num are public
 * static, so their values are shared by every instance and outlive it.
 */
public class CarDetailNewActivity extends Activity{

    /**
     * Filled only by initModels, which adds fourteen entries on each call.
     */
    private List<CarModel> carModelList = new ArrayList<>();
    private XRecyclerView mRecyclerView;
    private MyNewAdapter mAdapter;
    /**
     * Counts pull-to-refresh gestures. The count is built into the refreshed item labels.
     */
    private int refreshTime = 0;
    private ImageView imageView3,kuanyou;
    public ImageView beijing;
    public static String seriesID="";
    /**
     * getInfoList calls notifyDataSetChanged on this after every successful reply, so it must
     * already hold an adapter by the time such a reply arrives.
     */
    public static CarDetailAdapter myAdapter;
    public static String num="1";
    private TextView gongpic;
    private TextView titleString,priceString,xingcheString;
    private LinearLayout canshupeizhi,chexingpk;

    /**
     * Replaced on every showKuanDialog call, so it always points at the most recent dialog. That
     * dialog is handed to MyExpandableAdapter and cancelled by the kuanzuo button.
     */
    public AlertDialog dialog;
    /**
     * Captured in onCreate. showKuanDialog only reads the default display and the dialog's own
     * attributes.
     */
    WindowManager windowManager = null;
    /**
     * Cleared and refilled by kuan(). showKuanDialog hands these lists to its adapter as they
     * stand when the dialog opens, so they are empty until a kuan() reply has been parsed.
     */
    private List<String> groupArray = new ArrayList<>();
    private List<List<KuanModel>> childArray = new ArrayList<>();
    /**
     * Series name, sent as the "name" extra to the photo screen and shown as the dialog title.
     */
    String titleNameString="";
    /**
     * Brand name, used as the prefix of every group label that kuan() builds.
     */
    String parentNameString="";
    /**
     * The only assignment in this class sets it to null. The parameter and comparison handlers
     * read whatever value it holds when they run.
     */
    public static KuanModel selectedKuan;

    /**
     * Null when the extra is absent. kuan() and getInfoList read its series id directly, so they
     * need the extra to have been present.
     */
    PingPaiModelItem pingPaiModelItem;
    /**
     * Strings shown by MyNewAdapter. Refresh replaces them and load-more appends to them.
     */
    private ArrayList<String> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardetail_layout);
        windowManager = this.getWindowManager();

        Intent intent=this.getIntent();
        // getSerializableExtra returns null when the key is missing. The header block below is
        // guarded for that case.
        pingPaiModelItem = (PingPaiModelItem) intent.getSerializableExtra("PingPaiModelItem");

        // Inflated with no parent, so its child views must be looked up on vs rather than on the
        // activity. It becomes the recycler view's header further down.
        View vs=View.inflate(CarDetailNewActivity.this,R.layout.cardetail_top_layout,null);

        imageView3=vs.findViewById(R.id.imageView3);
        imageView3.setOnClickListener(view -> {
            CarDetailNewActivity.this.finish();
        });

        beijing=vs.findViewById(R.id.beijing);
        // The background image doubles as a button: it fetches the series' gallery and opens the
        // photo screen on success.
        beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection no request is sent, and only the generic error
                // toast appears.
                if (MyApplication.isNetworkAvailable(CarDetailNewActivity.this)) {
                    // With no cached UserInfo, token and userid are sent as empty strings.
                    UserInfo info = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
                    String accToken = "";
                    String userid = "";
                    if (info != null) {
                        accToken = info.getAccToken();
                        userid = info.getUserId();
                    }
                    Map<String, String> param2 = new HashMap<>();
                    param2.put("label","1");
                    // The payload becomes
                    // {"token","userid","platform","data":{"label":"1","queryData":seriesID}}.
                    // JSONObject's map constructor turns the nested map into a nested object.
                    param2.put("queryData", seriesID);

                    Map<String, Object> params = new HashMap<>();
                    params.put("token", accToken);
                    params.put("userid", userid);
                    params.put("platform", Constant.platform);
                    params.put("data", param2);

                    // Volley delivers both listeners on the main thread, which lets them show
                    // toasts and start activities directly.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                            Constant.PostCarImgDetail, new org.json.JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("===CarDettivity===", response.toString());
                            boolean loaded = false;
                            try {
                                if (response != null) {
                                    // getJSONObject throws instead of returning null when the key
                                    // is missing. An absent status therefore ends in the catch
                                    // block with loaded still false.
                                    org.json.JSONObject msg = response.getJSONObject("status");
                                    if (msg != null) {
                                        String code = msg.get("code").toString();
                                        String desc = msg.get("desc").toString();
                                        // code comes from toString, so a numeric 0 and the string
                                        // "0" in the reply both match here.
                                        if (code.equals("0")) {
                                            org.json.JSONArray result = response.getJSONArray("result");
                                            if (result != null) {
                                                // The four shared lists are cleared only when code
                                                // is "0" and result is present. In any other case
                                                // they keep the previous series' images, and the
                                                // photo screen below is not opened.
                                                loaded = true;
                                                Constant.autolist1.clear();
                                                Constant.autolist2.clear();
                                                Constant.autolist3.clear();
                                                Constant.autolist4.clear();
                                                for (int i = 0; i < result.length(); i++) {
                                                    org.json.JSONObject topobejct = result.getJSONObject(i);
                                                    // The type is compared as text. A value of 3 in the
                                                    // JSON becomes "3" and goes to autolist3, while a
                                                    // type outside 1 to 4 matches no case and its images
                                                    // go into none of the lists.
                                                    String strValue = topobejct.get("AutoGalleryType").toString();

                                                    org.json.JSONArray ImgList = topobejct.getJSONArray("ImgList");
                                                    for (int j = 0; j < ImgList.length(); j++) {
                                                        org.json.JSONObject objecttt = ImgList.getJSONObject(j);
                                                        // A missing path key throws here after the four
                                                        // lists were already cleared. The lists then keep
                                                        // the entries parsed so far, while loaded is reset
                                                        // to false.
                                                        String strValue1 = objecttt.get("ThumbnailVirtualPath").toString();
                                                        String strValue2 = objecttt.get("PublishVirtualPath").toString();
                                                        AutoGalleryModel model = new AutoGalleryModel(strValue1, strValue2);
                                                        switch (strValue) {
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
                                // Resetting is needed because loaded was set true before the loop
                                // ran. A failure partway through would otherwise still open the
                                // photo screen.
                                loaded = false;
                                L.e(e.getMessage());
                            } finally {

                                // This runs from finally, but the photo screen opens only after a
                                // reply with code "0" and a result that parsed in full.
                                if (loaded) {
                                Intent intent = new Intent(CarDetailNewActivity.this, MouCarPhotoActivity.class);
                                // seriesID is read when the reply arrives, not when the tap
                                // happened.
                                intent.putExtra("id", seriesID);
                                intent.putExtra("name",titleNameString);
                                startActivity(intent);
                                } else {
                                    T.showShort(CarDetailNewActivity.this, "网络不给力，请稍后重试！");
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // A Volley error, such as a timeout or an HTTP failure, shows the same
                            // retry toast as a failed parse and opens nothing.
                            T.showShort(CarDetailNewActivity.this, "网络不给力，请稍后重试！");
                        }
                    });
                    // The gongpic request uses the same tag, so cancelling by this tag drops
                    // either request.
                    jsonObjectRequest.setTag("getVideoList");

                    /*将网络请求加入队列*/
                    VolleySingleton.getVolleySingleton(CarDetailNewActivity.this).addToRequestQueue(jsonObjectRequest);
                } else {
                    T.showShort(CarDetailNewActivity.this, R.string.generic_error);
                }
            }
        });

        gongpic=vs.findViewById(R.id.gongpic);
        // Repeats the beijing handler step for step, including the payload, parsing and
        // navigation, so a change to either one has to be made in both.
        gongpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isNetworkAvailable(CarDetailNewActivity.this)) {
                    UserInfo info = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
                    String accToken = "";
                    String userid = "";
                    if (info != null) {
                        accToken = info.getAccToken();
                        userid = info.getUserId();
                    }
                    Map<String, String> param2 = new HashMap<>();
                    param2.put("label","1");
                    param2.put("queryData", seriesID);

                    Map<String, Object> params = new HashMap<>();
                    params.put("token", accToken);
                    params.put("userid", userid);
                    params.put("platform", Constant.platform);
                    params.put("data", param2);

                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                            Constant.PostCarImgDetail, new org.json.JSONObject(params), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("===CarDectivity===", response.toString());
                            boolean loaded = false;
                            try {
                                if (response != null) {
                                    org.json.JSONObject msg = response.getJSONObject("status");
                                    if (msg != null) {
                                        String code = msg.get("code").toString();
                                        String desc = msg.get("desc").toString();
                                        if (code.equals("0")) {
                                            org.json.JSONArray result = response.getJSONArray("result");
                                            if (result != null) {
                                                loaded = true;
                                                Constant.autolist1.clear();
                                                Constant.autolist2.clear();
                                                Constant.autolist3.clear();
                                                Constant.autolist4.clear();
                                                for (int i = 0; i < result.length(); i++) {
                                                    org.json.JSONObject topobejct = result.getJSONObject(i);
                                                    String strValue = topobejct.get("AutoGalleryType").toString();

                                                    org.json.JSONArray ImgList = topobejct.getJSONArray("ImgList");

                                                    for (int j = 0; j < ImgList.length(); j++) {
                                                        org.json.JSONObject objecttt = ImgList.getJSONObject(j);
                                                        String strValue1 = objecttt.get("ThumbnailVirtualPath").toString();
                                                        String strValue2 = objecttt.get("PublishVirtualPath").toString();
                                                        AutoGalleryModel model = new AutoGalleryModel(strValue1, strValue2);

                                                        switch (strValue) {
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
                                loaded = false;
                                L.e(e.getMessage());
                            } finally {
                                // Same rule as the background handler: the photo screen opens only
                                // after a reply with code "0" whose result parsed without an
                                // exception.
                                if (loaded) {
                                Intent intent = new Intent(CarDetailNewActivity.this, MouCarPhotoActivity.class);
                                intent.putExtra("id", seriesID);
                                intent.putExtra("name",titleNameString);
                                startActivity(intent);
                                } else {
                                    T.showShort(CarDetailNewActivity.this, "网络不给力，请稍后重试！");
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            T.showShort(CarDetailNewActivity.this, "网络不给力，请稍后重试！");
                        }
                    });
                    jsonObjectRequest.setTag("getVideoList");

                    /*将网络请求加入队列*/
                    VolleySingleton.getVolleySingleton(CarDetailNewActivity.this).addToRequestQueue(jsonObjectRequest);
                } else {
                    T.showShort(CarDetailNewActivity.this, R.string.generic_error);
                }
            }
        });

        titleString=vs.findViewById(R.id.titleString);
        priceString=vs.findViewById(R.id.priceString);
        xingcheString=vs.findViewById(R.id.xingcheString);

        kuanyou=vs.findViewById(R.id.kuanyou);
        // Opens the model dialog with whatever groupArray and childArray hold at that moment.
        kuanyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKuanDialog();
            }
        });

        canshupeizhi=vs.findViewById(R.id.canshupeizhi);
        canshupeizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" is sent as the model id when no model has been picked.
                String ModelId="0";
                if (selectedKuan!=null){
                    ModelId=selectedKuan.getModelId();
                }
                StringBuilder builder=new StringBuilder();
                // Keys and values are joined with '-' rather than ':', so the receiving screen
                // must parse this exact text. With no model picked and seriesID "123", the extra
                // is [{"ModelId"-"0", "SeriesId"-"123" }].
                builder.append("{\"ModelId\"-\"" + ModelId + "\", ");
                builder.append("\"SeriesId\"-\"" + seriesID + "\" }");
                // Wraps the single entry in brackets so the extra reads as a one-element array.
                String jsonArray="[" + builder.toString() + "]";
                Intent intent=new Intent(CarDetailNewActivity.this,CarXingPkWebViewActivity.class);
                intent.putExtra("jsonArray",jsonArray);
                startActivity(intent);
            }
        });

        chexingpk=vs.findViewById(R.id.chexingpk);
        chexingpk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no model picked, nothing is added, and the comparison screen still opens
                // below.
                if (selectedKuan!=null){

                    boolean isz=false;

                    // Compares ids by equals over the whole list, with no early exit. A match at
                    // any index sets isz.
                    for (int i=0;i<Constant.carpkmodelLists.size();i++){
                        if (Constant.carpkmodelLists.get(i).getId().equals(selectedKuan.getModelId())){
                            isz=true;
                        }
                    }

                    if (isz){
                        T.showShort(CarDetailNewActivity.this, "不可重复添加同一款车!");
                    }else{

                        // The series id comes from pingPaiModelItem rather than seriesID. When the
                        // extra is present, onCreate made the two equal.
                        carpkmodel model=new carpkmodel(selectedKuan.getModelId(), selectedKuan.get车型名称(),true, pingPaiModelItem.getSeriesId());

                        // The same model object is added to both shared lists.
                        Constant.carpkmodelLists.add(model);
                        Constant.listIds.add(model);
                    }
                }
                // Runs in every branch, so the comparison screen also opens after the duplicate
                // toast.
                Intent intent=new Intent(CarDetailNewActivity.this,CarXingPKActivity.class);
                startActivity(intent);
            }
        });

        //顶部数据
        if (pingPaiModelItem!=null) {
            String bitmapjpg = pingPaiModelItem.getMainImg();
            // A URL that Validation.StrisNull rejects leaves beijing without a loaded image.
            if (!Validation.StrisNull(bitmapjpg)) {
                /*更改大图可以更改placeholder和error图*/
                Picasso.with(this)
                        .load(bitmapjpg)
                        .placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai)
                        .into(beijing);
            }

            titleNameString=pingPaiModelItem.getSeriesName();
            parentNameString=pingPaiModelItem.getBrandName();
            // seriesID is static, so it outlives this activity. It is only replaced when a
            // PingPaiModelItem extra is present.
            seriesID=pingPaiModelItem.getSeriesId();
            // selectedKuan is static as well. Clearing it here keeps a model picked on a previous
            // series from reaching the parameter and comparison screens.
            selectedKuan=null;
            // The image count from the extra is concatenated into the label text unchanged.
            gongpic.setText("共" + pingPaiModelItem.getImgCount() + "图片");

            titleString.setText(pingPaiModelItem.getSeriesName());
            priceString.setText(pingPaiModelItem.getStrPrice());
            xingcheString.setText(pingPaiModelItem.getStrDisplacement());

        }

        // Unlike the header views, the recycler view belongs to the activity's own layout.
        mRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView .setLayoutManager(layoutManager);
        mRecyclerView .setRefreshProgressStyle(22);

        View header = vs;
        // The header is added before the adapter is set, so it appears above the first item.
        mRecyclerView .addHeaderView(header);
        mRecyclerView .setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The counter is incremented before the delay starts, so the second refresh
                // produces labels such as "item0after 2 times of refresh", with no space before
                // "after".
                refreshTime++;
                // The Handler binds to the looper of the calling thread, the main thread here, so
                // the delayed runnable can update the adapter after 3000 ms.
                new Handler().postDelayed(new Runnable(){
                    public void run() {

                        // Refresh replaces the whole list with exactly 15 new labels, whatever
                        // load-more had appended before.
                        listData.clear();
                        for (int i = 0; i < 15; i++) {
                            listData.add("item" + i + "after " + refreshTime +" times of refresh");
                        }
                        mAdapter.notifyDataSetChanged();
                        // refreshComplete ends the pull indicator. Without it the view would stay
                        // in its refreshing state.
                        mRecyclerView.refreshComplete();
                    }
                }, 3000);            //refresh data here
            }

            @Override
            public void onLoadMore() {
                // Each load-more appends 15 labels after a 3000 ms delay, then ends the footer
                // indicator through loadMoreComplete.
                new Handler().postDelayed(new Runnable(){
                    public void run() {

                        int start = listData.size();
                        for (int i = 0; i < 15; i++) {
                            // The size is read once before the loop. Starting from 15 items, the
                            // labels come out as item15, item16, item17 … item29.
                            listData.add("item" + (start + i));
                        }
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                    }
                }, 3000);
            }
        });
        // The listener reads listData only when it fires, after onCreate has returned, so creating
        // the list here is early enough.
        listData = new ArrayList<>();

        mAdapter = new MyNewAdapter(listData);

        // The initial labels run from item0 to item14, so the first load-more continues at item15.
        for (int i = 0; i < 15; i++) {
            listData.add("item" + i);
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Appends two runs of seven entries, with years 2020 down to 2014. A second call adds fourteen
     * more, because the list is never cleared here.
     */
    private void initModels() {
        for (int i = 0; i < 2; i++) {
            CarModel car = new CarModel("2020", "2", "");
            carModelList.add(car);
            car = new CarModel("2019", "2", "");
            carModelList.add(car);
            car = new CarModel("2018", "2", "");
            carModelList.add(car);
            car = new CarModel("2017", "2", "");
            carModelList.add(car);
            car = new CarModel("2016", "2", "");
            carModelList.add(car);
            car = new CarModel("2015", "2", "");
            carModelList.add(car);
            car = new CarModel("2014", "2", "");
            carModelList.add(car);
        }
    }

    /**
     * Clears both lists before posting. Until the reply is parsed, a dialog opened in between
     * shows no groups.
     */
    public void kuan() {
        if (MyApplication.isNetworkAvailable(CarDetailNewActivity.this)) {
            groupArray.clear();
            childArray.clear();
            /*拼接post数据*/
            Map<String, Object> params = new HashMap<>();
            // Unlike the gallery requests, this one always sends empty token and userid values,
            // whatever user is cached.
            params.put("token", "");
            params.put("userid", "");
            params.put("platform", Constant.platform);
            // data is the bare series id string here, not a nested object.
            params.put("data", pingPaiModelItem.getSeriesId());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    Constant.PostCarBrandOneDetailHit, new JSONObject(params), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("===kuan===", response.toString());
                    try {
                        if (response != null) {
                            org.json.JSONObject msg = response.getJSONObject("status");
                            if (msg != null) {
                                String code = msg.get("code").toString();
                                String desc = msg.get("desc").toString();
                                if (code.equals("0")) {
                                    org.json.JSONArray result = response.getJSONArray("result");
                                    // An empty or missing result leaves both lists empty, so the
                                    // dialog shows no groups.
                                    if (result != null && result.length() > 0) {
                                        for (int jj = 0; jj < result.length(); jj++) {
                                            org.json.JSONObject object1 = result.getJSONObject(jj);
                                            String displacementStr = object1.get("displacement").toString();
                                            // Group labels join the brand and the displacement
                                            // with one space. A brand "B" with displacement "1.5T"
                                            // gives "B 1.5T".
                                            groupArray.add(parentNameString + " " + displacementStr);
                                            org.json.JSONArray ModelList = object1.getJSONArray("ModelList");
                                            if (ModelList != null && ModelList.length() > 0) {
                                                List<KuanModel> cc = new ArrayList<KuanModel>();
                                                for (int jjj = 0; jjj < ModelList.length(); jjj++) {
                                                    org.json.JSONObject object2 = ModelList.getJSONObject(jjj);
                                                    String car_kuan = object2.get("车型名称").toString();
                                                    String ModelId = object2.get("ModelId").toString();
                                                    String displacement = object2.get("发动机排量").toString();
                                                    String officialprice = object2.get("厂商指导价").toString();
                                                    String ModelYear = object2.get("ModelYear").toString();
                                                    // KuanModel takes the model name, id, displacement,
                                                    // guide price and year, in that order.
                                                    cc.add(new KuanModel(car_kuan, ModelId, displacement, officialprice, ModelYear));
                                                }
                                                // Every group gets a label and a child list, which
                                                // is empty when ModelList is, so groupArray and
                                                // childArray stay index-aligned.
                                                childArray.add(cc);
                                            } else {
                                                childArray.add(new ArrayList<KuanModel>());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged. Groups added before the failure remain in
                        // the lists.
                        L.e(e.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(CarDetailNewActivity.this, "网络不给力，请稍后重试！");
                }
            });
            // getInfoList uses the same tag, so cancelling by this tag cancels requests from both
            // methods.
            jsonObjectRequest.setTag("getNews3");
            /*将网络请求加入队列*/
            VolleySingleton.getVolleySingleton(CarDetailNewActivity.this).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(this, R.string.generic_error);
        }
    }

    /**
     * 显示车款选择对话框
     */
    private void showKuanDialog() {
        // A new dialog is built on each call, so each opening gets a fresh adapter over the
        // current lists.
        dialog = new AlertDialog.Builder(this).create();
        View v = View.inflate(this, R.layout.dailog_set_password, null);
        // The custom view is set with zero spacing on all four sides.
        dialog.setView(v,0,0,0,0);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Places the dialog against the right edge of the screen, centred vertically.
        window.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        ExpandableListView expand_list= v.findViewById(R.id.expand_list);
        // The adapter receives the dialog and the three header TextViews along with the group and
        // child lists.
        MyExpandableAdapter adapter = new MyExpandableAdapter(CarDetailNewActivity.this,groupArray,childArray,dialog,titleString,priceString,xingcheString);
        expand_list.setAdapter(adapter);
        TextView titleName= v.findViewById(R.id.titleName);
        titleName.setText(titleNameString);
        ImageView kuanzuo= v.findViewById(R.id.kuanzuo);
        kuanzuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Before any group is expanded, the flat item count equals the number of groups, so this
        // loop expands each group once.
        int groupCount = expand_list.getCount();
        for (int i=0; i<groupCount; i++) {
            expand_list.expandGroup(i);
        }
        // The window's attributes are read back after show and then written again through
        // setAttributes.
        dialog.show();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height=  p.height;
        dialog.getWindow().setAttributes(p);
    }
    /**
     * Posts the page number from Constant.cardetail_page together with the series id sent as
     * "label". Any change to the page value is left to the caller.
     */
    public void getInfoList() {
        //判断网络是否可用
        if (MyApplication.isNetworkAvailable(CarDetailNewActivity.this)) {
            Map<String, String> param2 = new HashMap<>();

            param2.put("page", Constant.cardetail_page + "");
            param2.put("label", pingPaiModelItem.getSeriesId());

            Map<String, Object> params = new HashMap<>();
            params.put("token", "");
            params.put("userid", "");
            params.put("platform", Constant.platform);
            params.put("data", param2);
            Log.e("TAG22222111", new JSONObject(params).toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    Constant.PostCarBrandOneDetail, new JSONObject(params), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("TAG22222", response.toString());
                    try {
                        if (response != null) {
                            org.json.JSONObject msg = response.getJSONObject("status");
                            if (msg != null) {
                                String code = msg.get("code").toString();
                                String desc = msg.get("desc").toString();
                                if (code.equals("0")) {
                                    // Here the rows sit under result.rows, not directly under
                                    // result as in the other replies.
                                    org.json.JSONArray result = response.getJSONObject("result").getJSONArray("rows");
                                    if (result != null && result.length() > 0) {
                                        for (int i = 0; i < result.length(); i++) {
                                            org.json.JSONObject object = result.getJSONObject(i);
                                            String strID = object.get("NewsId2").toString();

                                            CarDetailModel item = null;

                                            String NewsTitle = object.get("NewsTitle").toString();
                                            String MainImg = object.get("MainImg").toString();
                                            String PublishTime = object.get("PublishTime").toString();
                                            String MainImg2 = object.get("MainImg2").toString();
                                            String MainImg3 = object.get("MainImg3").toString();
                                            String CommentCount = object.get("CommentCount").toString();
                                            String NewsSource = object.get("NewsSource").toString();
                                            String CategoryId = object.get("CategoryId").toString();
                                            item = new CarDetailModel(strID, NewsTitle, MainImg, PublishTime, MainImg2, MainImg3, CommentCount, NewsSource, CategoryId);
                                            // Rows are only appended, never cleared here, so each
                                            // page's rows add to those already in
                                            // Constant.cardetailLists.
                                            Constant.cardetailLists.add(item);
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        L.e(e.getMessage());
                    }
                    // Runs after the try block, so the shared adapter is refreshed even after a
                    // parse error or a non-"0" code. It is not refreshed on a network error.
                    myAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    T.showShort(CarDetailNewActivity.this, "网络不给力，请稍后重试！");
                }
            });
            jsonObjectRequest.setTag("getNews3");
            /*将网络请求加入队列*/
            VolleySingleton.getVolleySingleton(CarDetailNewActivity.this).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(this, R.string.generic_error);
        }
    }
}
