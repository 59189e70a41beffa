/*
 * Lets the user add a vehicle, or edit one passed in through KapActivityInfoTransferManager, by
 * choosing a brand and then a series in full-screen dialogs, picking one photo from the gallery
 * and posting everything as a multipart form. The brand dialog is built once in onCreate. The
 * series and model dialogs are rebuilt on every showDialog1 and showDialog2 call, and each of
 * these takes the brand id or series item it is given and fetches the next list with Volley. The
 * chosen brand and series are kept in public static fields: onCreate fills them from the edited
 * model or resets them, and fabu reads them on submit. The brand, hot-series, hot-brand and series
 * lists are static lists on Constant, so a brand list fetched once is reused by later instances,
 * while onDestroy empties pingpaiLists.
 */
package com.selrevan.carsj.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MyExpandableAddCheAdapter;
import com.selrevan.carsj.adapter.MyExpandableKuanAddCheAdapter;
import com.selrevan.carsj.adapter.SortAddAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.carxingku.PinyinComparator;
import com.selrevan.carsj.carxingku.SideBar;
import com.selrevan.carsj.carxingku.SortModel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.HotBrandModel;
import com.selrevan.carsj.model.CheXingModel;
import com.selrevan.carsj.model.KuanModel;
import com.selrevan.carsj.model.PingPaiModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.WaitDialog;
import com.selrevan.carsj.util.FileTypeUtil;
import com.selrevan.carsj.util.KapActivityInfoTransferManager;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens for clicks on the three views wired in onCreate, and passes itself to the list adapters
 * it builds along with the activity context.
 */
public class AddCheXingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout xuanzeCar;
    private LinearLayout tupian;

    public TextView tvTop;
    public TextView tvBottom;
    public ImageView pictureImg;
    public ImageView xingshiImg;
    public TextView tijiao;

    private SideBar sideBar;
    private TextView dialogTxt;
    public Dialog mBrandDialog;
    public Dialog mSeriesDialog;
    public Dialog mKuanDialog;
    private SortAddAdapter adapter;
    public PinyinComparator comparator = new PinyinComparator();
    private PullToRefreshListView sortListView;

    /**
     * These are static, so their values outlive this activity instance. onCreate either fills them
     * from the edited model or sets them all to empty strings, and fabu later reads them to build
     * the form.
     */
    public static String id1 = "", id2 = "", id3 = "",UserCarImg="",UserCarId="";
    public static String name1 = "", name2 = "", name3 = "";
    /**
     * Brand image URL. In edit mode it comes from getBandImg, and fabu sends it as BandImg.
     */
    public static String picture = "";

    /**
     * Set in onCreate and not read anywhere else in this class.
     */
    int widthPixels = 0;
    /**
     * Local path of the chosen photo, set in onActivityResult. It stays empty until a picture is
     * picked, and fabu attaches a file only when it is non-empty.
     */
    public String paths = "";
    /**
     * True when no CheXingModel was handed over. In that case tijiao requires a photo and a series
     * before it submits.
     */
    boolean isAdd = true;
    /**
     * Handed unchanged to MyExpandableAddCheAdapter in initSeriesDialog.
     */
    String number = "2";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_chexing_layout);
        // A null result means the screen was opened to add a vehicle; a model means the screen
        // edits that vehicle.
        CheXingModel cheXingModel = KapActivityInfoTransferManager.ActiveGetValue(this, CheXingModel.class);
        // Asks for storage access without waiting for the answer, so the rest of onCreate runs
        // either way.
        requestWritePermission();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Integer math runs left to right, so a 1080-pixel-wide display gives 1080*3 = 3240, then
        // 3240/4 = 810.
        widthPixels = metric.widthPixels * 3 / 4;

        xuanzeCar = findViewById(R.id.xuanzeCar);
        xuanzeCar.setOnClickListener(this);
        tupian = findViewById(R.id.tupian);
        tupian.setOnClickListener(this);

        tvTop = findViewById(R.id.tvTop);
        tvBottom = findViewById(R.id.tvBottom);
        pictureImg = findViewById(R.id.pictureImg);
        xingshiImg = findViewById(R.id.xingshiImg);
        tijiao = findViewById(R.id.tijiao);
        tijiao.setOnClickListener(this);

        // Built before the mode check, so the brand fetch in getCarXing starts as the screen opens
        // (when the cached list is empty), not when the user first taps xuanzeCar.
        initBrandDialog();
        // Edit mode copies the stored ids, names and image URLs into the static fields. fabu then
        // sends UserCarId, which tells the server which vehicle to update.
        if (cheXingModel != null) {
            isAdd = false;
            setTitle("车辆编辑");
            UserCarId=cheXingModel.getUserCarId();
            UserCarImg=cheXingModel.getUserCarImg();
            id2=cheXingModel.getBandId();
            id3=cheXingModel.getSeriesId();
            picture=cheXingModel.getBandImg();
            name2=cheXingModel.getBandName();
            name3=cheXingModel.getSeriesName();

            MyApplication.log("0000","000",UserCarId);
            MyApplication.log("0000","000",UserCarImg);
            MyApplication.log("0000","000",id2);
            MyApplication.log("0000","000",id3);
            MyApplication.log("0000","000",picture);
            MyApplication.log("0000","000",name2);
            MyApplication.log("0000","000",name3);

            tvTop.setText(name2);
            tvBottom.setText(name3);

            // Each image loads only when its URL is non-empty. Otherwise the view keeps its layout
            // image. The placeholder doubles as the error image, so a failed load looks the same
            // as a pending one.
            if (!Validation.StrisNull(picture)){
                Picasso.with(AddCheXingActivity.this).load(picture).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(pictureImg);
            }

            // UserCarImg is the vehicle's existing photo URL. It is shown here and sent back
            // unchanged by fabu unless a new file is picked.
            if (!Validation.StrisNull(UserCarImg)){
                Picasso.with(AddCheXingActivity.this).load(UserCarImg).placeholder(R.drawable.chexing_xingshi).error(R.drawable.chexing_xingshi).into(xingshiImg);
            }
        } else {
            // Add mode clears every static field, so choices left over from an earlier screen are
            // not sent with a new vehicle.
            isAdd = true;
            setTitle("车辆认证");
            UserCarId="";
            UserCarImg="";
            id1="";
            id2="";
            id3="";
            name1="";
            name2="";
            name3="";
            picture="";
        }
    }

    private void requestWritePermission() {
        // Asks only when the permission is not yet granted, using request code 1.
        if (ActivityCompat.checkSelfPermission(AddCheXingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AddCheXingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xuanzeCar:
                showDialog();
                break;
            case R.id.tupian:
                // PhotoMaxPic limits the gallery to a single picture. The code 909 must match the
                // case in onActivityResult, or the chosen image is ignored.
                int PhotoMaxPic = 1;
                photoAndCamera(PictureMimeType.ofImage(), PhotoMaxPic, 909);//打开图片选择

                break;
            case R.id.tijiao:
                // In add mode the photo is checked before the series, so a user missing both sees
                // the photo message first. A non-empty name3 stands for a finished series choice.
                if (isAdd){
                    if (Validation.StrisNull(paths)){
                        T.showShort(AddCheXingActivity.this, "必须上传行驶证件照!");
                    }else if (Validation.StrisNull(name3)){
                        T.showShort(AddCheXingActivity.this,"请选择您要上传的车辆信息!");
                    }else {
                        fabu();
                    }
                }else {
                    // Edit mode submits without checks. The existing UserCarImg and the stored
                    // brand and series go out unless the user changed them.
                    fabu();
                }
                break;
        }
        // Every click is also passed to BaseActivity's onClick after the switch, including the
        // three ids handled above.
        super.onClick(v);
    }

    private void showDialog() {
        // onCreate already builds the dialog, so this rebuild runs only if the field has been set
        // to null.
        if (mBrandDialog == null) {
            initBrandDialog();
        }
        mBrandDialog.show();
    }

    private void initBrandDialog() {
        // The dialog style and the right gravity, together with the MATCH_PARENT layout set at the
        // end, make it fill the screen. Touching outside or pressing back closes it.
        mBrandDialog = new Dialog(AddCheXingActivity.this,
                R.style.dialog_bottom_full);
        mBrandDialog.setCanceledOnTouchOutside(true);
        mBrandDialog.setCancelable(true);
        Window window = mBrandDialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        View view = View.inflate(AddCheXingActivity.this, R.layout.xuanzepingpai_layout,
                null);
        sideBar = view.findViewById(R.id.sild_bar);
        dialogTxt = view.findViewById(R.id.txt_dialog);
        // The SideBar is given the dialog's TextView for showing the letter being touched.
        sideBar.setmTextDialog(dialogTxt);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no brand starts with the touched letter,
                // and the list then jumps to the top. Otherwise the list's header count is added,
                // because ListView positions count headers. For example, a letter first found at
                // adapter row 5 with one header selects position 6.
                if (position != -1) {
                    sortListView.getRefreshableView().setSelection(position + sortListView.getRefreshableView().getHeaderViewsCount());
                } else {
                    sortListView.getRefreshableView().setSelection(0);
                }
            }
        });
        sideBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from taking over drag gestures that start on the SideBar, so
                // sliding down the letters keeps updating the selection.
                v.getParent().requestDisallowInterceptTouchEvent(true);

                // Returns false so the SideBar's own touch handling still runs after this
                // listener.
                return false;
            }
        });

        sortListView = (PullToRefreshListView) view
                .findViewById(R.id.list_view_user_list);
        // A transparent selector hides the press highlight, and the divider is one pixel in the
        // hui colour.
        sortListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        sortListView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.hui)));// 设置分割线颜色
        sortListView.getRefreshableView().setDividerHeight( 1);
        // Pull-to-refresh is turned off. The view is used here only as a plain list, and
        // getCarXing calls onRefreshComplete on it.
        sortListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // 根据a-z进行排序源数据
        Collections.sort(Constant.mSortList, comparator);
        // The sort and this first adapter use whatever Constant.mSortList holds when the dialog is
        // built, which is empty on the very first launch and the cached brands after that.
        adapter = new SortAddAdapter(this, Constant.mSortList, this);
        sortListView.setAdapter(adapter);
        // 添加内容
        getCarXing();
        // The content view is set after the request is queued. The response arrives later on the
        // main thread and swaps the adapter in place.
        window.setContentView(view);
        window.setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

    }

    public void getCarXing() {
        // Brands are fetched only when the static cache is empty. A later instance with a filled
        // list skips the network and just ends the refresh state.
        if (Constant.mSortList.size() <= 0) {
            // With no network, the generic error string is passed to T.showShort and nothing else
            // changes.
            if (MyApplication.isNetworkAvailable(AddCheXingActivity.this)) {
                String accTokenString = "";
                String useridString = "";
                // A guest sends empty token and userid values. Only platform is always filled.
                if (MyApplication.checkUser()) {
                    UserInfo userInfo = MyApplication.getUserInfo();
                    accTokenString = userInfo.getAccToken();
                    useridString = userInfo.getUserId();
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", accTokenString);
                params.put("userid", useridString);
                params.put("platform", Constant.platform);

                // The params map is posted as a JSON object body to Constant.PostCarBrand.
                JsonObjectRequest req = new JsonObjectRequest(
                        Request.Method.POST, Constant.PostCarBrand,
                        new JSONObject(params),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject status) {
                                try {
                                    if (status != null) {
                                        JSONObject statusObj = status
                                                .getJSONObject("status");
                                        if (statusObj != null) {
                                            String code = statusObj.get("code")
                                                    .toString();
                                            String desc = statusObj.get("desc")
                                                    .toString();
                                            // Only code "0" fills the lists. For any other code
                                            // the lists keep their old contents, and the finally
                                            // block still rebuilds the adapter.
                                            if (code.equals("0")) {
                                                // All three static caches are emptied before
                                                // parsing. A parse error partway through therefore
                                                // leaves them partly filled rather than holding the
                                                // previous data.
                                                Constant.hotSeriesList.clear();
                                                Constant.hotBrandList.clear();
                                                Constant.mSortList.clear();
                                                // org.json's getJSONObject and getJSONArray throw
                                                // when a key is missing. Such a reply drops into the
                                                // catch, and then into the finally.
                                                JSONObject fromObject = status
                                                        .getJSONObject("result");
                                                JSONArray HotCar = fromObject
                                                        .getJSONArray("HotCar");// 热卖车型
                                                JSONArray HotBrand = fromObject
                                                        .getJSONArray("HotBrand");// 人气品牌
                                                JSONArray BrandList = fromObject
                                                        .getJSONArray("BrandList");// 品牌索引对象

                                                if (BrandList != null
                                                        && BrandList.length() > 0) {
                                                    // Each BrandList entry is a letter group holding its
                                                    // own HotBrand array, and the groups are flattened
                                                    // into one list. For example, groups with 3 and 2
                                                    // brands give 5 SortModels in server order.
                                                    List<SortModel> arList = new ArrayList<SortModel>();
                                                    for (int i = 0; i < BrandList
                                                            .length(); i++) {
                                                        JSONObject brand = BrandList
                                                                .getJSONObject(i);
                                                        JSONArray HotBrand2 = brand
                                                                .getJSONArray("HotBrand");
                                                        for (int j = 0; j < HotBrand2
                                                                .length(); j++) {
                                                            JSONObject HotBrand2Obj = HotBrand2
                                                                    .getJSONObject(j);
                                                            String BrandName1 = HotBrand2Obj
                                                                    .get("BrandName")
                                                                    .toString();
                                                            String BrandId1 = HotBrand2Obj
                                                                    .get("BrandId")
                                                                    .toString();
                                                            String BrandImg1 = HotBrand2Obj
                                                                    .get("BrandImg")
                                                                    .toString();
                                                            String BrandFirstLetter1 = HotBrand2Obj
                                                                    .get("BrandFirstLetter")
                                                                    .toString();
                                                            SortModel sortModel = new SortModel();
                                                            sortModel.setId(""
                                                                    + BrandId1);
                                                            sortModel
                                                                    .setName(BrandName1);
                                                            // The sort letter is taken as-is from
                                                            // BrandFirstLetter rather than computed on the
                                                            // device.
                                                            sortModel.setSortLetters(BrandFirstLetter1);
                                                            sortModel
                                                                    .setImgsrc(BrandImg1);
                                                            arList.add(sortModel);
                                                        }

                                                    }
                                                    // The reference is replaced with the new list. When
                                                    // BrandList is empty, mSortList remains the emptied
                                                    // list from the clear step.
                                                    Constant.mSortList = arList;
                                                }

                                                // Hot series are stored only in
                                                // Constant.hotSeriesList. This screen does not
                                                // display them.
                                                if (HotCar != null
                                                        && HotCar.length() > 0) {
                                                    for (int i = 0; i < HotCar
                                                            .length(); i++) {
                                                        JSONObject car = HotCar
                                                                .getJSONObject(i);
                                                        String CarName = car
                                                                .get("SeriesName")
                                                                .toString();
                                                        String CarImgUrl = car
                                                                .get("FullPath_100x75")
                                                                .toString();
                                                        String CarImgUrl2 = car
                                                                .get("FullPath_160x120")
                                                                .toString();
                                                        String Id = car.get(
                                                                "SeriesId")
                                                                .toString();
                                                        String ImgCount = car
                                                                .get("ImgCount")
                                                                .toString();
                                                        String MainImg = car
                                                                .get("MainImg")
                                                                .toString();
                                                        String strDisplacement = car
                                                                .get("strDisplacement")
                                                                .toString();
                                                        String StrLevel = car
                                                                .get("StrLevel")
                                                                .toString();
                                                        String StrPrice = car
                                                                .get("StrPrice")
                                                                .toString();
                                                        String BrandName = car
                                                                .get("BrandName")
                                                                .toString();
                                                        // Argument order matches getSeriesList: name, 100x75
                                                        // image, series id, image count, main image,
                                                        // displacement, level, price, brand name, then the
                                                        // 160x120 image.
                                                        PingPaiModelItem pingPaiModelItem = new PingPaiModelItem(
                                                                CarName,
                                                                CarImgUrl, Id,
                                                                ImgCount,
                                                                MainImg,
                                                                strDisplacement,
                                                                StrLevel,
                                                                StrPrice,
                                                                BrandName,
                                                                CarImgUrl2);
                                                        Constant.hotSeriesList
                                                                .add(pingPaiModelItem);
                                                    }
                                                }
                                                // Hot brands become HotBrandModel entries in
                                                // Constant.hotBrandList, storing id, name and logo
                                                // URL.
                                                if (HotBrand != null
                                                        && HotBrand.length() > 0) {
                                                    for (int j = 0; j < HotBrand
                                                            .length(); j++) {
                                                        JSONObject HotBrandObj = HotBrand
                                                                .getJSONObject(j);
                                                        String BrandNameObj = HotBrandObj
                                                                .get("BrandName")
                                                                .toString();
                                                        String BrandId = HotBrandObj
                                                                .get("BrandId")
                                                                .toString();
                                                        String BrandLogUrl = HotBrandObj
                                                                .get("BrandImg")
                                                                .toString();
                                                        HotBrandModel hotBrand = new HotBrandModel(
                                                                BrandId,
                                                                BrandNameObj,
                                                                BrandLogUrl);
                                                        Constant.hotBrandList
                                                                .add(hotBrand);
                                                    }
                                                }

                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    // Logged with an empty tag. The finally block below runs after
                                    // this.
                                    Log.e("", e.getMessage());
                                } finally {
                                    // getCarXing assigns a new list object to Constant.mSortList,
                                    // and the adapter built in initBrandDialog still holds the old
                                    // one, so a fresh adapter is built here. Calling
                                    // notifyDataSetChanged on the old adapter alone would not show
                                    // the new data. This runs even when the request failed or
                                    // returned a non-zero code.
                                    adapter = new SortAddAdapter(AddCheXingActivity.this,
                                            Constant.mSortList, AddCheXingActivity.this);
                                    sortListView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    sortListView.onRefreshComplete();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport failure reaches only this listener. The success listener and
                        // its finally block do not run, so the current adapter and list stay as
                        // they were.
                        T.showShort(AddCheXingActivity.this, "网络不给力，请稍后重试！");
                    }
                });
                // Uses the same tag as the request in getSeriesList, so cancelling requests by this
                // tag in Volley cancels both kinds.
                req.setTag("getVideoList1");
                // Queued on the app-wide Volley queue under the shared tag set above.
                VolleySingleton.getVolleySingleton(AddCheXingActivity.this)
                        .addToRequestQueue(req);
            } else {
                T.showShort(AddCheXingActivity.this, R.string.generic_error);
            }
        } else {
            // The cached path only clears any refresh indicator, one second later.
            sortListView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    sortListView.onRefreshComplete();
                }
            }, 1000);
        }

    }

    /**
     * Each call builds a new dialog and replaces mSeriesDialog, and the series list is fetched
     * again.
     */
    public void showDialog1(String id) {
        // Builds a fresh dialog for the given brand id, then shows it while the series request is
        // still in flight.
        initSeriesDialog(id);
        mSeriesDialog.show();
    }

    /**
     * Both fields are replaced by every initSeriesDialog call. getSeriesList's response updates
     * whichever adapter and list are current when it arrives.
     */
    PullToRefreshExpandableListView expand_list;
    MyExpandableAddCheAdapter adapter2;

    private void initSeriesDialog(String id) {
        // Empties the shared series list first, so the new dialog does not show the previous
        // brand's series while loading.
        Constant.pingpaiLists.clear();
        mSeriesDialog = new Dialog(AddCheXingActivity.this,
                R.style.dialog_bottom_full);
        mSeriesDialog.setCanceledOnTouchOutside(true);
        mSeriesDialog.setCancelable(true);
        Window window = mSeriesDialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        View view = View.inflate(AddCheXingActivity.this,
                R.layout.pingpai_addche_layout, null);
        expand_list = (PullToRefreshExpandableListView) view
                .findViewById(R.id.expand_list);
        // Hides the expand/collapse arrows and the dividers. Groups are kept expanded by
        // getSeriesList.
        expand_list.getRefreshableView().setGroupIndicator(null);
        expand_list.getRefreshableView().setDivider(null);
        expand_list.setMode(PullToRefreshBase.Mode.DISABLED);
        // The listener captures this call's brand id. If a refresh fires, it reloads the same
        // brand.
        expand_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                getSeriesList(id);
            }
        });
        // adapter2 is read before it is reassigned, so the constructor receives the previous
        // adapter, which is null on the first call.
        adapter2 = new MyExpandableAddCheAdapter(AddCheXingActivity.this, expand_list,
                Constant.pingpaiLists, adapter2, number, AddCheXingActivity.this);
        expand_list.getRefreshableView().setAdapter(adapter2);
        // pingpaiLists was cleared above, so this loop has nothing to expand yet. Groups are
        // expanded again in getSeriesList once the data arrives.
        for (int i = 0; i < Constant.pingpaiLists.size(); i++) {
            expand_list.getRefreshableView().expandGroup(i);
        }
        // 添加内容
        getSeriesList(id);
        // The dialog's content and full-screen size are set after the request is queued, as in
        // initBrandDialog.
        window.setContentView(view);

        window.setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

    }

    public void getSeriesList(String id) {
        // Clears the list up front, so the adapter shows nothing until the reply arrives.
        Constant.pingpaiLists.clear();
        if (MyApplication.isNetworkAvailable(AddCheXingActivity.this)) {
            String accTokenString = "";
            String useridString = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                accTokenString = userInfo.getAccToken();
                useridString = userInfo.getUserId();
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", accTokenString);
            params.put("userid", useridString);
            params.put("platform", Constant.platform);
            // data carries the brand id that identifies which brand's series to return.
            params.put("data", id);

            JsonObjectRequest req = new JsonObjectRequest(
                    Request.Method.POST, Constant.PostCarBrandOne,
                    new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject status) {
                            try {
                                if (status != null) {
                                    JSONObject statusObj = status
                                            .getJSONObject("status");
                                    if (statusObj != null) {
                                        String code = statusObj.get("code")
                                                .toString();
                                        String desc = statusObj.get("desc")
                                                .toString();
                                        if (code.equals("0")) {
                                            JSONArray result = status
                                                    .getJSONArray("result");// 品牌对象
                                            // Cleared again just before filling, so entries added
                                            // while this request was in flight are not kept
                                            // alongside the new ones.
                                            Constant.pingpaiLists.clear();
                                            if (result != null) {
                                                if (result.length() > 0) {
                                                    for (int i = 0; i < result
                                                            .length(); i++) {
                                                        // Each result entry becomes one group, named by
                                                        // BrandName. Its series become the group's children.
                                                        PingPaiModel carContent = new PingPaiModel();
                                                        JSONObject resultObj = result
                                                                .getJSONObject(i);
                                                        String BrandName = resultObj.get(
                                                                "BrandName")
                                                                .toString();
                                                        String BrandId = resultObj
                                                                .get("BrandId")
                                                                .toString();
                                                        carContent
                                                                .setName(BrandName);
                                                        JSONArray Seriess = resultObj
                                                                .getJSONArray("Seriess");
                                                        // An entry with no series still becomes a group, but
                                                        // setDatas is never called for it.
                                                        if (Seriess != null
                                                                && Seriess.length() > 0) {
                                                            List<PingPaiModelItem> listCar = new ArrayList<PingPaiModelItem>();
                                                            for (int j = 0; j < Seriess
                                                                    .length(); j++) {
                                                                JSONObject SeriessObj = Seriess
                                                                        .getJSONObject(j);
                                                                String SeriesName = SeriessObj
                                                                        .get("SeriesName")
                                                                        .toString();
                                                                String CarImgUrl = SeriessObj
                                                                        .get("FullPath_100x75")
                                                                        .toString();
                                                                String CarImgUrl2 = SeriessObj
                                                                        .get("FullPath_160x120")
                                                                        .toString();
                                                                String BrandNameObj = SeriessObj
                                                                        .get("BrandName")
                                                                        .toString();
                                                                String SeriesId = SeriessObj
                                                                        .get("SeriesId")
                                                                        .toString();
                                                                String ImgCount = SeriessObj
                                                                        .get("ImgCount")
                                                                        .toString();
                                                                String MainImg = SeriessObj
                                                                        .get("MainImg")
                                                                        .toString();
                                                                String strDisplacement = SeriessObj
                                                                        .get("strDisplacement")
                                                                        .toString();
                                                                String StrLevel = SeriessObj
                                                                        .get("StrLevel")
                                                                        .toString();
                                                                String StrPrice = SeriessObj
                                                                        .get("StrPrice")
                                                                        .toString();
                                                                PingPaiModelItem carItem = new PingPaiModelItem(
                                                                        SeriesName,
                                                                        CarImgUrl,
                                                                        SeriesId,
                                                                        ImgCount,
                                                                        MainImg,
                                                                        strDisplacement,
                                                                        StrLevel,
                                                                        StrPrice,
                                                                        BrandNameObj,
                                                                        CarImgUrl2);
                                                                listCar.add(carItem);
                                                            }

                                                            carContent.setDatas(listCar);
                                                        }
                                                        // The group is added whether or not it has series,
                                                        // so every brand entry in the reply shows a header.
                                                        Constant.pingpaiLists.add(carContent);

                                                    }
                                                }
                                            }

                                        } else {
                                            // A non-zero code leaves the list empty, because it
                                            // was cleared before the request.
                                            T.showShort(AddCheXingActivity.this,
                                                    "当前无数据！");
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                L.e(e.getMessage());
                            } finally {
                                // Runs on success, on non-zero codes and on parse errors. It
                                // refreshes the adapter and expands every group currently in the
                                // list.
                                adapter2.notifyDataSetChanged();
                                for (int i = 0; i < Constant.pingpaiLists.size(); i++) {
                                    expand_list.getRefreshableView().expandGroup(i);
                                }
                                expand_list.onRefreshComplete();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a transport error the finally block above does not run, so the list stays
                    // empty and onRefreshComplete is not called.
                    T.showShort(AddCheXingActivity.this, "网络异常！");
                }
            });
            // Shares the tag used in getCarXing.
            req.setTag("getVideoList1");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(req);
        } else {
            T.showShort(AddCheXingActivity.this, R.string.generic_error);
        }
    }

    /**
     * Like showDialog1, this rebuilds the dialog each time and shows it before the model list has
     * loaded.
     */
    public void showDialog2(PingPaiModelItem carItem) {
        initKuanDialog(carItem);
        mKuanDialog.show();
    }

    /**
     * Replaced on each initKuanDialog call. getKuanList's response sets the adapter on the current
     * instance.
     */
    ExpandableListView expand_list2;

    private void initKuanDialog(PingPaiModelItem carItem) {
        mKuanDialog = new Dialog(AddCheXingActivity.this,
                R.style.dialog_bottom_full);
        mKuanDialog.setCanceledOnTouchOutside(true);
        mKuanDialog.setCancelable(true);
        Window window = mKuanDialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        View view = View.inflate(AddCheXingActivity.this,
                R.layout.kuan_addche_layout, null);
        // The brand name becomes the prefix of every group label in getKuanList. With a null item,
        // the previous value stays.
        if (carItem != null) {
            parentNameString = carItem.getBrandName();
        }
        expand_list2 = (ExpandableListView) view
                .findViewById(R.id.expand_list);
        // Called before setContentView. The view is already inflated, so the response can fill
        // expand_list2 whenever it arrives.
        getKuanList(carItem);
        window.setContentView(view);

        window.setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    /**
     * Parallel lists: groupArray holds one label per displacement, and childArray holds the models
     * at the same index.
     */
    private List<String> groupArray = new ArrayList<String>();
    private List<List<KuanModel>> childArray = new ArrayList<List<KuanModel>>();
    String parentNameString = "";

    private void getKuanList(final PingPaiModelItem carItem) {
        // Both lists are emptied at the start of each request, so a new series never shows the
        // previous one's models.
        groupArray.clear();
        childArray.clear();
        Map<String, String> params = new HashMap<String, String>();
        // Unlike the brand and series requests, this one always sends empty token and userid
        // values.
        params.put("token", "");
        params.put("userid", "");
        params.put("platform", Constant.platform);
        // data carries the chosen series id.
        params.put("data", carItem.getSeriesId());

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,
                Constant.PostCarBrandOneDetailHit, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject status) {
                        Log.e("========TAG", status.toString());
                        try {
                            if (status != null) {
                                JSONObject statusObj = status
                                        .getJSONObject("status");
                                if (statusObj != null) {
                                    String code = statusObj
                                            .get("code").toString();
                                    String desc = statusObj
                                            .get("desc").toString();
                                    // Only code "0" fills the lists. Other codes fall through to
                                    // the finally block, which shows empty groups.
                                    if (code.equals("0")) {
                                        JSONArray result = status.getJSONArray("result");
                                        if (result != null) {
                                            if (result.length() > 0) {
                                                for (int i = 0; i < result.length(); i++) {
                                                    JSONObject resultObj = result.getJSONObject(i);
                                                    String displacement = resultObj.get("displacement").toString();
                                                    // The label joins brand and displacement with a
                                                    // space, so brand "X" with displacement "1.5L" gives
                                                    // "X 1.5L".
                                                    groupArray.add(parentNameString + " " + displacement);
                                                    Log.e("========displacement", displacement.toString());
                                                    JSONArray modelList = resultObj.getJSONArray("ModelList");
                                                    if (modelList != null) {
                                                        if (modelList.length() > 0) {
                                                            // A displacement with no models gets an empty
                                                            // child list, so groupArray and childArray line up
                                                            // by index.
                                                            List<KuanModel> listKuan = new ArrayList<KuanModel>();
                                                            for (int j = 0; j < modelList.length(); j++) {
                                                                JSONObject modelListObj = modelList.getJSONObject(j);
                                                                // The model fields are read by their Chinese JSON
                                                                // keys exactly as the server sends them, and passed
                                                                // to KuanModel in this order.
                                                                String 车型名称 = modelListObj.get("车型名称").toString();
                                                                String ModelId = modelListObj.get("ModelId").toString();
                                                                String 发动机排量 = modelListObj.get("发动机排量").toString();
                                                                String 厂商指导价 = modelListObj.get("厂商指导价").toString();
                                                                String ModelYear = modelListObj.get("ModelYear").toString();
                                                                KuanModel kuanModel = new KuanModel(车型名称, ModelId, 发动机排量, 厂商指导价, ModelYear);
                                                                listKuan.add(kuanModel);
                                                            }
                                                            childArray.add(listKuan);
                                                        } else {
                                                            childArray.add(new ArrayList<KuanModel>());
                                                        }
                                                    }
                                                }
                                            } else {
                                                // An empty result array gives a message, and the
                                                // finally block then shows an empty list.
                                                T.showShort(AddCheXingActivity.this, "当前无数据！");
                                            }
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            // A new adapter over the shared lists is set every time, even after a
                            // parse error, with carItem passed through to the adapter.
                            expand_list2.setAdapter(new MyExpandableKuanAddCheAdapter(AddCheXingActivity.this, groupArray, childArray, carItem, AddCheXingActivity.this));
                            // The count is taken right after setAdapter and before any group is
                            // expanded, so it counts only groups. Three displacements give 3, and
                            // each is then expanded.
                            int groupCount = expand_list2.getCount();
                            for (int i = 0; i < groupCount; i++) {
                                expand_list2.expandGroup(i);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(AddCheXingActivity.this, "网络不给力，请稍后重试！");
                    }
                });
        // Uses its own tag, separate from the brand and series requests.
        req.setTag("getNews3");
        VolleySingleton.getVolleySingleton(AddCheXingActivity.this).addToRequestQueue(req);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes this screen directly instead of letting super handle the key. Every
            // other key goes to super.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * requestCode is handed to forResult, and onActivityResult matches it.
     */
    public void photoAndCamera(int chooseMode, int maxPic, int requestCode) {
        // Opens the gallery in the mode passed in. maxSelectNum caps the count even though the
        // selection mode is MULTIPLE, and isCamera(false) offers no camera button.
        PictureSelector.create(AddCheXingActivity.this)
                .openGallery(chooseMode)//.ofAll()：全部.ofImage()：图片.ofVideo()：视频.ofAudio()：音频
                .maxSelectNum(maxPic)//  最大图片选择数量 int
                .minSelectNum(0)// 最小选择数量  int
                .imageFormat(".png")
                .isCamera(false)// 是否显示拍照按钮    true or false
                .previewImage(true) //是否可预览大图    true or false
                .previewVideo(true) // 是否可预览视频    true or false
                .enableCrop(false)// 是否裁剪           true or false
                .selectionMode(PictureConfig.MULTIPLE)//选择图片模式 ：MULTIPLE multiple 多选 or  SINGLE single 单选
                .compress(true)//  是否压缩             true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropCompressQuality(90) // 裁剪压缩质量 int
                .synOrAsy(true) //true表示同步，false表示异步
                .freeStyleCropEnabled(true) //true为自由裁剪，false为强制缩放
                .glideOverride(100, 200)//glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(3, 2)   //裁剪比例   int  3 2
                .hideBottomControls(true)//是否显示底部裁剪比例选择栏      true or false
                .openClickSound(false)//是否开启点击声音               true or false
                .isGif(true)// 是否显示gif图片    true or false
                .videoQuality(1)// 视频录制质量 0 or 1   int
                .selectionMedia(null)// 是否传入已选图片   List<LocalMedia> list
                .previewEggs(true)//预览图片显示预览框         true or false
                .recordVideoSecond(600)//录制视频秒数   int
                .forResult(requestCode);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and empty results are ignored, and paths keeps its earlier value.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = null;
                switch (requestCode) {
                    case 909:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                        for (int i = 0; i < selectList.size(); i++) {
                            // Only the compressed path is uploaded. The original path is used only
                            // to choose which message to give when the compressed one is not an
                            // image.
                            String compressPath = selectList.get(i).getCompressPath();//压缩后path，需判断media.isCompressed();是否为true
                            String path1 = selectList.get(i).getPath();
                            String fileType = FileTypeUtil.getFileType(compressPath);
                            String fileType1 = FileTypeUtil.getFileType(path1);
                            boolean imgType = FileTypeUtil.isImgType(compressPath);
                            boolean imgType1 = FileTypeUtil.isImgType(path1);
                            if (imgType){
                                // With several selections, each valid one overwrites paths, so the
                                // last recognised image is the one uploaded.
                                paths = compressPath;
                                MyApplication.log("AddCheXingActivity", "path:" + compressPath, "path1:" + path1);
                                if (!Validation.StrisNull(compressPath)){
                                    // Decodes the file at full size and shows it as the preview in
                                    // xingshiImg.
                                    Bitmap bitmap = BitmapFactory.decodeFile(compressPath);
                                    xingshiImg.setImageBitmap(bitmap);
                                    MyApplication.log("AddCheXingActivity", "path:" + compressPath, "path1:" + path1);
                                }

                            }else if(imgType1){
                                // Reached when the compressed path is not recognised as an image
                                // but the original is.
                                T.showShort(this,"只能上传jpg,png,gif,tif,bmp格式的图片!请检查您的照片！");
                            }else {
                                // Reached when neither path is recognised as an image.
                                T.showShort(this,"只能上传jpg,png,gif,tif,bmp格式的图片!");
                            }
                        }

                        break;
                }

            }
        }

    }

    public void fabu() {
        // The user's token and id are read without the checkUser guard used by the fetch methods.
        UserInfo userInfo = MyApplication.getUserInfo();
        //创建一个Map集合
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getAccToken());
        params.put("userid", userInfo.getUserId());
        // UserCarId is empty in add mode and holds the stored id in edit mode. Both modes post to
        // Constant.AddUpdateUserCar.
        params.put("UserCarId", UserCarId);
        params.put("BandId", id2);
        params.put("BandName", name2);
        params.put("BandImg", picture);
        params.put("SeriesId", id3);
        params.put("SeriesName", name3);
        params.put("UserCarImg", UserCarImg);

        PostFormBuilder post = OkHttpUtils.post().
                url(Constant.AddUpdateUserCar);

        // The photo goes out as form field mFile only when a new one was picked. Otherwise the
        // server gets just the UserCarImg URL.
        if (!Validation.StrisNull(paths)) {
            File file = new File(paths);
            post.addFile("mFile", paths, file);
        }

        // The wait dialog is shown before the request and dismissed in both onError and
        // onResponse.
        final WaitDialog waitDialog = WaitDialog.showProgressDialog(this,"加载中...");

        post
                .params(params)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        // On failure, the exception message is logged and the wait dialog is
                        // dismissed, with no message to the user.
                        com.tencent.mm.sdk.platformtools.Log.e("msg:", e.getMessage());
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        waitDialog.dismiss();
                        // The body is parsed with net.sf.json rather than org.json.
                        net.sf.json.JSONObject jsonObject = net.sf.json.JSONObject.fromObject(response);
                        com.tencent.mm.sdk.platformtools.Log.e("msg:", jsonObject.toString());
                        {
                            net.sf.json.JSONObject statusObj = jsonObject
                                    .getJSONObject("status");
                            if (statusObj != null) {
                                String code = statusObj.get("code")
                                        .toString();
                                final String desc = statusObj.get("desc")
                                        .toString();
                                // Code "0" gives a message and closes the screen. It runs through
                                // runOnUiThread, so the UI work is on the main thread whichever
                                // thread calls back.
                                if (code.equals("0")) {
                                    AddCheXingActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            T.showShort(AddCheXingActivity.this,"上传成功!");
                                            finish();
                                        }
                                    });
                                }else if (code.equals("2")){
                                    // Code "2" shows the server's desc text. Any other code ends
                                    // here with only the wait dialog dismissed.
                                    AddCheXingActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            T.showShort(AddCheXingActivity.this,desc);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });

    }


    /**
     * Turns a response into its body text, and throws for any status outside 200–299, so such
     * replies never reach onResponse.
     */
    abstract class MyStringCallback extends com.zhy.http.okhttp.callback.Callback<String> {

        @Override
        public String parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
            // A 201 returns the body. A 404 throws an Exception whose message is "code is:404", a
            // newline, then the body.
            if (response.code() >= 200 && response.code() < 300) {
                return response.body().string();
            } else {
                throw new Exception("code is:" + response.code() + "\n" + response.body().string());
            }

        }

        @Override
        public boolean validateReponse(okhttp3.Response response, int id) {
            // Accepting every response here leaves status checking to parseNetworkResponse.
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pingpaiLists is static, so it is emptied here. mSortList and the hot lists are kept for
        // the next instance's getCarXing check.
        Constant.pingpaiLists.clear();
    }
}
