/*
 * Shows search results for the query passed in the "searchText" extra: a two-column staggered grid
 * of rider posts under a header with up to two tags and up to four users. The page number and the
 * post list live in static fields of Constant, and the adapter reads that list. getVideoList loads
 * page one from Constant.SearchAllType and redraws the header, while getVideoListMore appends
 * later pages from Constant.ShowListSearch. Pull-to-refresh, load-more and the keyboard search
 * action all lead into those two methods. Views, the adapter and the activity itself are kept in
 * static fields so the static fetch methods and their callbacks can reach them.
 */
package com.selrevan.carsj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.BicycleRidersSearchAllAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.BicycleRidersOneFragment;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.CarModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.RecyclerViewSpacesItemDecoration;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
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
 * Acts as the XRecyclerView loading listener, so pull-down calls onRefresh and scrolling to the
 * end calls onLoadMore. It is also the click listener for the back arrow.
 */
public class BicycleRidersSearchAllActivity extends AppCompatActivity implements XRecyclerView.LoadingListener, View.OnClickListener {

    ImageView back;
    TextView searchText;
    /**
     * Holds the current query. onCreate sets it from the intent, a keyboard search replaces it,
     * and the clear icon empties it. Both fetch methods and the two "more" links read it at the
     * moment they run. It is static, so a second instance of this screen overwrites it.
     */
    public static String searchTextString = "";

    /**
     * Static so the static fetch methods and their callbacks can call refreshComplete on it after
     * each request.
     */
    private static XRecyclerView recyclerView;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * its posted Runnables run on the main thread. It is used only to delay refresh and load-more
     * by 500 ms.
     */
    private Handler handler = new Handler();
    /**
     * Set in onCreate. It serves as the Context for requests, Picasso, toasts and intents inside
     * the static methods, and it stays null until onCreate reaches that assignment.
     */
    private static BicycleRidersSearchAllActivity bicycleRidersSearchAllActivity;
    /**
     * Built over Constant.bicycleriders_searchAll_Lists. Every change to that list becomes visible
     * only after a notifyDataSetChanged on this adapter.
     */
    public static BicycleRidersSearchAllAdapter adapter;


    /**
     * Header root. It is made visible in the finally block of both fetch methods, whether or not
     * the response parsed.
     */
    public static LinearLayout topLin;

    /**
     * Container for the tag rows. It is shown when the response's "tag" array is non-empty and
     * hidden otherwise.
     */
    public static LinearLayout huatiAllLin;

    /**
     * lin1 and lin2 are the rows for the first and second tag. lin2Xian is shown and hidden
     * together with lin2. searchAllLine appears only when there are three or more tags.
     */
    public static LinearLayout lin1;
    public static LinearLayout lin2;
    public static LinearLayout lin2Xian;
    public static LinearLayout searchAllLine;
    /**
     * Round images for the first and second tag, loaded with Picasso from each tag's TagImg.
     */
    public static CircleImageView circleImageView1;
    public static CircleImageView circleImageView2;

    /**
     * Show the TagName of the first and second tag.
     */
    public static TextView title1;
    public static TextView title2;

    /**
     * Opens BicycleRidersSearchMoreActivity with type "1" and the current query.
     */
    public static TextView allTv;
    /**
     * Follow toggle icons for the two tag rows. Each one is set from IsFocus on load and from the
     * server reply after a tap.
     */
    public static ImageView guanzhuImg1;
    public static ImageView guanzhuImg2;
    /**
     * Set back to true when the bottom dialog's close row dismisses it.
     */
    boolean isGz = true;

    /**
     * userAllLin holds the user slots and is hidden when the "user" array is empty. linearymore is
     * shown only when five or more users come back, and it opens BicycleRidersSearchMoreActivity
     * with type "2".
     */
    public static LinearLayout userAllLin;
    public static LinearLayout linearymore;
    /**
     * Slot n shows the user at index n-1 of the response. Slots beyond the user count are hidden
     * by showUsers.
     */
    public static CircleImageView userHeadImg1;
    public static CircleImageView userHeadImg2;
    public static CircleImageView userHeadImg3;
    public static CircleImageView userHeadImg4;

    /**
     * Nickname labels that pair with userHeadImg1 to userHeadImg4. Each label is shown and hidden
     * together with its image.
     */
    public static TextView userTv1;
    public static TextView userTv2;
    public static TextView userTv3;
    public static TextView userTv4;
    /**
     * Built lazily by showDialog on first use and reused after that.
     */
    Dialog mUnfollowDialog;


    /**
     * The order here matters. The static self reference must be set before the adapter and the
     * header are created with it as their Context. The header must exist before
     * recyclerView.refresh() starts a fetch, because the response handler writes straight into the
     * header's static views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //导入布局
        searchTextString = getIntent().getStringExtra("searchText");
        setContentView(R.layout.bicycleriders_searchall_layout);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        searchText = this.findViewById(R.id.searchText);
        searchText.setText(searchTextString);


        //search事件监听
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // any other action returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                    // Surrounding spaces are trimmed before the query is stored, so "  bike " is
                    // sent as "bike".
                    searchTextString = v.getText().toString().trim();

                    // The page counter goes back to 1 so the new query starts from its first page.
                    // The response handler replaces the list.
                    Constant.bicycleriders_searchAll__page = 1;
                    getVideoList();
                    return true;
                }
                return false;
            }
        });

        //获取输入框绘制的图标，并添加点击触摸事件监听，点击后清空输入框中的内容
        searchText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable. Without one, touches
                // go through untouched.
                if (searchText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // A touch counts as a tap on the clear icon when its x lies within the drawable's
                // width from the right edge. For example, with a 600 px field and a 48 px icon,
                // any x above 552 clears it. Clearing does not reload the list, and returning
                // false lets the field still handle the touch.
                if (event.getX() > searchText.getWidth() - searchText.getCompoundDrawables()[2].getBounds().width()) {
                    Log.d("lyb", "444");
                    searchText.setText("");
                    searchTextString = "";
                }
                return false;
            }
        });

        // This must come before the adapter, the header and any fetch, because all of them use
        // this reference as their Context.
        bicycleRidersSearchAllActivity = this;
        //获得recyclerview的实例对象
        recyclerView = findViewById(R.id.recyclerview);
        // 使用瀑布流的效果
        recyclerView.setHasFixedSize(false);
        //设置其布局管理者
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to close
        // gaps after scrolling.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // With no item animator, the full notifyDataSetChanged calls rebind without change
        // animations.
        recyclerView.setItemAnimator(null);

        // 设置无焦点
        recyclerView.setFocusableInTouchMode(false);
        // On every scroll event where the first visible position in the first column is 0, the
        // whole adapter is rebound. findFirstVisibleItemPositions(null) allocates an array with
        // one entry per span, two here.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                StaggeredGridLayoutManager s = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] positions = s.findFirstVisibleItemPositions(null);
                if (positions != null && positions[0] == 0 && adapter != null)
                    adapter.notifyDataSetChanged();
            }

        });
        // This repeats the earlier call, so the animator stays null.
        recyclerView.setItemAnimator(null);

        // 设置item之间的间隔

        Map<String, Integer> values = new HashMap<String, Integer>();
        // A spacing of 10 is set on all four sides of every item. RecyclerViewSpacesItemDecoration
        // reads the keys.
        values.put("right_decoration", 10);
        values.put("left_decoration", 10);
        values.put("top_decoration", 10);
        values.put("bottom_decoration", 10);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(values));

        // 创建Adapter，并指定数据集
        adapter = new BicycleRidersSearchAllAdapter(bicycleRidersSearchAllActivity, Constant.bicycleriders_searchAll_Lists);

        // Stable ids let RecyclerView match items across full data-set changes. This depends on
        // the adapter's getItemId giving each row a lasting id.
        adapter.setHasStableIds(true);
        // 设置Adapter
        recyclerView.setAdapter(adapter);

        // 设置下拉刷新是否可见
        recyclerView.setPullRefreshEnabled(true);
        //设置加载更多监听
        recyclerView.setLoadingListener(this);
        //设置下拉刷新的样式
        recyclerView.setRefreshProgressStyle(22);
        //设置上拉刷新的样式
        recyclerView.setLoadingMoreProgressStyle(4);

        //设置空页面
        recyclerView.setEmptyView(null);
        // Adds the header and binds its views to the static fields before the first fetch fills
        // them.
        addHeader();

        // Starts the first load through the listener's onRefresh, which resets the page and
        // fetches page one.
        recyclerView.refresh();
    }

    /**
     * The back arrow reloads the list in BicycleRidersOneFragment through its static recyclerView,
     * then closes this screen. onKeyDown does the same for the hardware back key.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                BicycleRidersOneFragment.recyclerView.refresh();
                finish();
                break;
        }
    }


    /**
     * Builds the dialog on the first call and reuses the same instance after that.
     */
    private void showDialog() {
        if (mUnfollowDialog == null) {
            initUnfollowDialog();
        }
        mUnfollowDialog.show();

    }

    /**
     * Builds a dialog with the dialog_bottom_full style, pinned to the bottom at full width and
     * content height. It can be cancelled by the back key or by a touch outside.
     */
    private void initUnfollowDialog() {
        mUnfollowDialog = new Dialog(bicycleRidersSearchAllActivity, R.style.dialog_bottom_full);
        mUnfollowDialog.setCanceledOnTouchOutside(true);
        mUnfollowDialog.setCancelable(true);
        Window window = mUnfollowDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(bicycleRidersSearchAllActivity, R.layout.huati_bottom_delete_layout, null);

        //取消关注弹窗: 关闭
        view.findViewById(R.id.closeLin).setOnClickListener((View v) -> {
            if (mUnfollowDialog != null && mUnfollowDialog.isShowing()) {
                mUnfollowDialog.dismiss();
                isGz = true;
            }
        });


        //取消关注弹窗: 确定
        view.findViewById(R.id.deleteLin2).setOnClickListener((View v) -> {
        });

        // The layout is set after the content view so the window stretches to full width while its
        // height follows the content.
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * The header is inflated with a null parent and added through addHeaderView. Its views are
     * stored in static fields so getVideoList and showUsers can fill them after each response.
     */
    private void addHeader() {
        View header = LayoutInflater.from(bicycleRidersSearchAllActivity).inflate(R.layout.bicycleriders_searchall_top_layout, null);
        recyclerView.addHeaderView(header);
        topLin = header.findViewById(R.id.topLin);

        huatiAllLin = header.findViewById(R.id.huatiAllLin);

        lin1 = header.findViewById(R.id.lin1);
        lin2 = header.findViewById(R.id.lin2);
        lin2Xian = header.findViewById(R.id.lin2Xian);
        searchAllLine = header.findViewById(R.id.searchAllLine);
        circleImageView1 = header.findViewById(R.id.circleImageView1);
        circleImageView2 = header.findViewById(R.id.circleImageView2);
        title1 = header.findViewById(R.id.title1);
        title2 = header.findViewById(R.id.title2);
        allTv = header.findViewById(R.id.allTv);
        guanzhuImg1 = header.findViewById(R.id.guanzhuImg1);
        guanzhuImg2 = header.findViewById(R.id.guanzhuImg2);
        userAllLin = header.findViewById(R.id.userAllLin);
        linearymore = header.findViewById(R.id.linearymore);
        userHeadImg1 = header.findViewById(R.id.userHeadImg1);
        userHeadImg2 = header.findViewById(R.id.userHeadImg2);
        userHeadImg3 = header.findViewById(R.id.userHeadImg3);
        userHeadImg4 = header.findViewById(R.id.userHeadImg4);

        userTv1 = header.findViewById(R.id.userTv1);
        userTv2 = header.findViewById(R.id.userTv2);
        userTv3 = header.findViewById(R.id.userTv3);
        userTv4 = header.findViewById(R.id.userTv4);

        // The query is read when the link is clicked, not when the header is built, so a later
        // keyboard search carries over.
        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(bicycleRidersSearchAllActivity, BicycleRidersSearchMoreActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("queryData", searchTextString);
                startActivity(intent);
            }
        });

        // The same target as allTv, but with type "2".
        linearymore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(bicycleRidersSearchAllActivity, BicycleRidersSearchMoreActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("queryData", searchTextString);
                startActivity(intent);
            }
        });
    }

    /**
     * After a 500 ms delay, this resets to page 1, then clears the shared list and notifies the
     * adapter so the old rows disappear before the request goes out. getVideoList clears the list
     * again when its response arrives.
     */
    @Override
    public void onRefresh() {

        handler.postDelayed(new Runnable() {
            public void run() {

                Constant.bicycleriders_searchAll__page = 1;
                Constant.bicycleriders_searchAll_Lists.clear();
                adapter.notifyDataSetChanged();
                getVideoList();

            }
        }, 500);   //0.5秒后执行Runnable中的run方法

    }

    /**
     * After 500 ms, this asks for the next page. Rows that come back are appended to the list, not
     * swapped in for it.
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            public void run() {

                // The counter is raised before the request. A failed request rolls it back; one
                // that returns no rows does not.
                Constant.bicycleriders_searchAll__page++;
                getVideoListMore();

            }
        }, 500);
    }

    /**
     * Each flag shows or hides one head image together with its nickname, using VISIBLE or GONE so
     * hidden slots take no space. It needs addHeader to have run first, because it writes to those
     * static views.
     */
    public static void showUsers(boolean b1, boolean b2, boolean b3, boolean b4) {
        if (b1 == true) {
            userHeadImg1.setVisibility(View.VISIBLE);
            userTv1.setVisibility(View.VISIBLE);
        } else {
            userHeadImg1.setVisibility(View.GONE);
            userTv1.setVisibility(View.GONE);
        }

        if (b2 == true) {
            userHeadImg2.setVisibility(View.VISIBLE);
            userTv2.setVisibility(View.VISIBLE);
        } else {
            userHeadImg2.setVisibility(View.GONE);
            userTv2.setVisibility(View.GONE);
        }

        if (b3 == true) {
            userHeadImg3.setVisibility(View.VISIBLE);
            userTv3.setVisibility(View.VISIBLE);
        } else {
            userHeadImg3.setVisibility(View.GONE);
            userTv3.setVisibility(View.GONE);
        }

        if (b4 == true) {
            userHeadImg4.setVisibility(View.VISIBLE);
            userTv4.setVisibility(View.VISIBLE);
        } else {
            userHeadImg4.setVisibility(View.GONE);
            userTv4.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the first page of posts and rebuilds the tag and user header from the same response.
     * The POST body looks like {"token":…, "userid":…, "platform":…, "mobileid":…,
     * "data":{"page":"1","queryData":"bike"}}.
     */
    public static void getVideoList() {

        if (MyApplication.isNetworkAvailable(bicycleRidersSearchAllActivity)) {

            // Token and user id go out as empty strings when MyApplication.checkUser() is false,
            // so guests can still search.
            String token = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }
            Map<String, String> map = new HashMap<>();
            // The page number is sent as a string, for example "1".
            map.put("page", "" + Constant.bicycleriders_searchAll__page);
            map.put("queryData", searchTextString);

            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("userid", userid);
            params.put("platform", Constant.platform);
            params.put("mobileid", AppUtils.getUniquePsuedoID());
            params.put("data", map);

            // JSONObject(Map) turns the nested data map into a nested JSON object.
            JSONObject jsonObject = new JSONObject(params);

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, Constant.SearchAllType, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The list is cleared before anything is parsed. A response with a
                                // non-zero code, or one that fails to parse, therefore leaves the
                                // grid empty, because finally still notifies the adapter.
                                Constant.bicycleriders_searchAll_Lists.clear();

                                if (response != null) {
                                    // getJSONObject throws when the key is missing. The catch
                                    // block then logs the error, and the finally block still runs.
                                    JSONObject json_status = response.getJSONObject("status");
                                    if (json_status != null) {

                                        // The code is compared through toString, so both a numeric
                                        // 0 and the string "0" count as success.
                                        String code = json_status.get("code").toString();
                                        String desc = json_status.get("desc").toString();

                                        if (code.equals("0")) {

                                            // "rows", "tag" and "user" are all read up front. If
                                            // any one of them is missing, the exception skips
                                            // every later step, so the posts stay cleared and the
                                            // header keeps its previous content.
                                            JSONObject json_result = response.getJSONObject("result");
                                            JSONArray rows = json_result.getJSONArray("rows");

                                            JSONArray tags = json_result.getJSONArray("tag");
                                            JSONArray user = json_result.getJSONArray("user");

                                            if (rows != null && rows.length() > 0) {
                                                /**赋值给适配器开始**/
                                                for (int i = 0; i < rows.length(); i++) {
                                                    // Each row must carry all twelve keys. A missing key
                                                    // throws and stops the loop, and the rows added
                                                    // before it stay in the list. A JSON null field
                                                    // turns into the text "null".
                                                    JSONObject json = rows.getJSONObject(i);

                                                    String ThumbImgUrl = json.get("ThumbImgUrl").toString();
                                                    String Title = json.get("Title").toString();
                                                    String HeadImgUrl = json.get("HeadImgUrl").toString();
                                                    String NickName = json.get("NickName").toString();
                                                    String PraiseNum = json.get("PraiseNum").toString();
                                                    String ThreadId = json.get("ThreadId").toString();
                                                    String UserId = json.get("UserId").toString();

                                                    String ThumbImgUrl_Width = json.get("ThumbImgUrl_Width").toString();
                                                    String ThumbImgUrl_Height = json.get("ThumbImgUrl_Height").toString();
                                                    String Tag = json.get("Tag").toString();
                                                    String ThreadType = json.get("ThreadType").toString();
                                                    String IsRed = json.get("IsRed").toString();

                                                    BicycleRiderModel bi = new BicycleRiderModel(ThumbImgUrl, Title, HeadImgUrl, NickName, PraiseNum, ThreadId, UserId, ThumbImgUrl_Width, ThumbImgUrl_Height,Tag,ThreadType,IsRed);
                                                    Constant.bicycleriders_searchAll_Lists.add(bi);
                                                }
                                            }

                                            //用户
                                            List<CarModel> carModelList = new ArrayList<>();
                                            if (user.length() > 0 && user != null) {
                                                // linearymore is hidden first and is shown again
                                                // only in the case of five or more users below.
                                                userAllLin.setVisibility(View.VISIBLE);
                                                linearymore.setVisibility(View.GONE);
                                                for (int l = 0; l < user.length(); l++) {
                                                    JSONObject json = user.getJSONObject(l);
                                                    String HeadImgUrl = json.get("HeadImgUrl").toString();
                                                    String NickName = json.get("NickName").toString();
                                                    String UserId = json.get("UserId").toString();

                                                    //头像
                                                    CarModel carModel = new CarModel();
                                                    carModel.setId(UserId);
                                                    carModel.setName(NickName);
                                                    carModel.setBrandId(HeadImgUrl);

                                                    carModelList.add(carModel);
                                                }

                                                // The user count picks the slots. One user shows
                                                // slot 1, and so on up to four. Five or more fill
                                                // all four slots and reveal linearymore. With six
                                                // users, for example, slots hold users 0 to 3, and
                                                // the rest are reached only through linearymore.
                                                if (carModelList.size() == 1) {
                                                    showUsers(true, false, false, false);
                                                } else if (carModelList.size() == 2) {
                                                    showUsers(true, true, false, false);
                                                } else if (carModelList.size() == 3) {
                                                    showUsers(true, true, true, false);
                                                } else if (carModelList.size() == 4) {
                                                    showUsers(true, true, true, true);
                                                } else {
                                                    showUsers(true, true, true, true);
                                                    linearymore.setVisibility(View.VISIBLE);
                                                }

                                                // Each slot is filled only when the list is long
                                                // enough. A slot past the count keeps its old image,
                                                // name and listener but is hidden by showUsers.
                                                if (carModelList.size() >= 1) {
                                                    Picasso.with(bicycleRidersSearchAllActivity).load(carModelList.get(0).getBrandId()).into(userHeadImg1);
                                                    userTv1.setText(carModelList.get(0).getName());
                                                    // The listener captures this response's list and a
                                                    // fixed index, so a tap opens
                                                    // BicycleRidersOthersInfoActivity for the user shown
                                                    // when the header was built.
                                                    userHeadImg1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            Intent intent = new Intent(bicycleRidersSearchAllActivity, BicycleRidersOthersInfoActivity.class);
                                                            intent.putExtra("userId", carModelList.get(0).getId());
                                                            bicycleRidersSearchAllActivity.startActivity(intent);

                                                        }
                                                    });
                                                }
                                                if (carModelList.size() >= 2) {
                                                    Picasso.with(bicycleRidersSearchAllActivity).load(carModelList.get(1).getBrandId()).into(userHeadImg2);
                                                    userTv2.setText(carModelList.get(1).getName());
                                                    userHeadImg2.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            Intent intent = new Intent(bicycleRidersSearchAllActivity, BicycleRidersOthersInfoActivity.class);
                                                            intent.putExtra("userId", carModelList.get(1).getId());
                                                            bicycleRidersSearchAllActivity.startActivity(intent);
                                                        }
                                                    });
                                                }
                                                if (carModelList.size() >= 3) {
                                                    Picasso.with(bicycleRidersSearchAllActivity).load(carModelList.get(2).getBrandId()).into(userHeadImg3);
                                                    userTv3.setText(carModelList.get(2).getName());
                                                    userHeadImg3.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            Intent intent = new Intent(bicycleRidersSearchAllActivity, BicycleRidersOthersInfoActivity.class);
                                                            intent.putExtra("userId", carModelList.get(2).getId());
                                                            bicycleRidersSearchAllActivity.startActivity(intent);
                                                        }
                                                    });
                                                }
                                                if (carModelList.size() >= 4) {
                                                    Picasso.with(bicycleRidersSearchAllActivity).load(carModelList.get(3).getBrandId()).into(userHeadImg4);
                                                    userTv4.setText(carModelList.get(3).getName());
                                                    userHeadImg4.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            Intent intent = new Intent(bicycleRidersSearchAllActivity, BicycleRidersOthersInfoActivity.class);
                                                            intent.putExtra("userId", carModelList.get(3).getId());
                                                            bicycleRidersSearchAllActivity.startActivity(intent);
                                                        }
                                                    });
                                                }

                                            } else {
                                                // An empty "user" array hides the whole user
                                                // section.
                                                userAllLin.setVisibility(View.GONE);
                                            }

                                            // The tag header uses only the first two entries of
                                            // "tag". A third entry only decides whether
                                            // searchAllLine is shown.
                                            if (tags.length() > 0 && tags != null) {

                                                huatiAllLin.setVisibility(View.VISIBLE);
                                                int ll = tags.length();
                                                // Row 2, its divider and searchAllLine are hidden
                                                // first, and the blocks below show them again as the
                                                // count allows. One tag shows lin1 only. Two tags
                                                // add lin2 and lin2Xian. Three or more also show
                                                // searchAllLine.
                                                if (ll >= 1) {
                                                    lin2.setVisibility(View.GONE);
                                                    lin2Xian.setVisibility(View.GONE);
                                                    searchAllLine.setVisibility(View.GONE);

                                                    JSONObject json = tags.getJSONObject(0);
                                                    String TagName = json.get("TagName").toString();
                                                    String TagImg = json.get("TagImg").toString();
                                                    String Id = json.get("Id").toString();
                                                    // IsFocus "1" picks the bicycleyiguanzhu drawable,
                                                    // and any other value picks bicycleguanzhu.
                                                    String IsFocus = json.get("IsFocus").toString();

                                                    Picasso.with(bicycleRidersSearchAllActivity).load(TagImg).into(circleImageView1);
                                                    title1.setText(TagName);
                                                    if (IsFocus.equals("1")) {
                                                        guanzhuImg1.setImageResource(R.drawable.bicycleyiguanzhu);
                                                    } else {
                                                        guanzhuImg1.setImageResource(R.drawable.bicycleguanzhu);
                                                    }

                                                    //关注
                                                    guanzhuImg1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            if (MyApplication.isNetworkAvailable(bicycleRidersSearchAllActivity)) {

                                                                if (MyApplication.checkUser()) {

                                                                    UserInfo userInfo = MyApplication.getUserInfo();
                                                                    String token = userInfo.getAccToken();
                                                                    String userid = userInfo.getUserId();

                                                                    Map<String, String> map = new HashMap<>();
                                                                    map.put("label", Id);
                                                                    map.put("queryData", userid);

                                                                    Map<String, Object> params = new HashMap<>();
                                                                    params.put("token", token);
                                                                    params.put("userid", userid);
                                                                    params.put("platform", Constant.platform);
                                                                    params.put("data", map);

                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, Constant.UserTagAction, jsonObject,
                                                                            new Response.Listener<JSONObject>() {
                                                                                @Override
                                                                                public void onResponse(JSONObject response) {
                                                                                    try {

                                                                                        if (response != null) {
                                                                                            JSONObject json_status = response.getJSONObject("status");
                                                                                            if (json_status != null) {

                                                                                                String code = json_status.get("code").toString();
                                                                                                String desc = json_status.get("desc").toString();

                                                                                                // The icon follows the server's reply, not local
                                                                                                // state. Code "0" with desc "00" shows
                                                                                                // bicycleguanzhu, and code "0" with any other desc
                                                                                                // shows bicycleyiguanzhu. A non-zero code shows a
                                                                                                // toast, and a network error leaves the icon
                                                                                                // unchanged with no message.
                                                                                                if (code.equals("0")) {
                                                                                                    if (desc.equals("00")) {
                                                                                                        guanzhuImg1.setImageResource(R.drawable.bicycleguanzhu);
                                                                                                    } else {
                                                                                                        guanzhuImg1.setImageResource(R.drawable.bicycleyiguanzhu);
                                                                                                    }

                                                                                                } else {
                                                                                                    T.showShort(bicycleRidersSearchAllActivity, "操作失败!");
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    } catch (Exception e) {
                                                                                        L.e(e.getMessage());
                                                                                    }

                                                                                }
                                                                            }, new Response.ErrorListener() {
                                                                        @Override
                                                                        public void onErrorResponse(VolleyError error) {

                                                                        }
                                                                    });

                                                                    // Every request in this class uses the tag
                                                                    // "getVideoList3", so cancelling the Volley queue by
                                                                    // that tag drops all of them together.
                                                                    stringRequest.setTag("getVideoList3");
                                                                    VolleySingleton.getVolleySingleton(bicycleRidersSearchAllActivity).addToRequestQueue(stringRequest);

                                                                } else {
                                                                    T.showShort(bicycleRidersSearchAllActivity, "请先登录!");

                                                                }

                                                            } else {
                                                                T.showShort(bicycleRidersSearchAllActivity, R.string.generic_error);

                                                            }

                                                        }
                                                    });

                                                    // The IsFocus passed on is the value from this
                                                    // response. A later tap on the follow icon does not
                                                    // update it.
                                                    lin1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            Intent intent = new Intent(bicycleRidersSearchAllActivity, BicycleRidersTranslateBaseActivity.class);
                                                            intent.putExtra("name", TagName);
                                                            intent.putExtra("id", Id);
                                                            intent.putExtra("IsFocus", IsFocus);
                                                            bicycleRidersSearchAllActivity.startActivity(intent);

                                                        }
                                                    });
                                                }

                                                // The same steps as for the first tag, applied to
                                                // entry 1 and the row-2 views.
                                                if (ll >= 2) {
                                                    lin2.setVisibility(View.VISIBLE);
                                                    lin2Xian.setVisibility(View.VISIBLE);

                                                    JSONObject json = tags.getJSONObject(1);
                                                    String TagName = json.get("TagName").toString();
                                                    String TagImg = json.get("TagImg").toString();
                                                    String Id = json.get("Id").toString();
                                                    String IsFocus = json.get("IsFocus").toString();

                                                    Picasso.with(bicycleRidersSearchAllActivity).load(TagImg).into(circleImageView2);
                                                    title2.setText(TagName);
                                                    if (IsFocus.equals("1")) {
                                                        guanzhuImg2.setImageResource(R.drawable.bicycleyiguanzhu);
                                                    } else {
                                                        guanzhuImg2.setImageResource(R.drawable.bicycleguanzhu);
                                                    }

                                                    //关注
                                                    guanzhuImg2.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            // Has the same network and login checks and the same
                                                            // request shape as the first tag's toggle, but reads
                                                            // this row's Id.
                                                            if (MyApplication.isNetworkAvailable(bicycleRidersSearchAllActivity)) {

                                                                if (MyApplication.checkUser()) {

                                                                    UserInfo userInfo = MyApplication.getUserInfo();
                                                                    String token = userInfo.getAccToken();
                                                                    String userid = userInfo.getUserId();

                                                                    Map<String, String> map = new HashMap<>();
                                                                    map.put("label", Id);
                                                                    map.put("queryData", userid);

                                                                    Map<String, Object> params = new HashMap<>();
                                                                    params.put("token", token);
                                                                    params.put("userid", userid);
                                                                    params.put("platform", Constant.platform);
                                                                    params.put("data", map);

                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, Constant.UserTagAction, jsonObject,
                                                                            new Response.Listener<JSONObject>() {
                                                                                @Override
                                                                                public void onResponse(JSONObject response) {
                                                                                    try {
                                                                                        if (response != null) {
                                                                                            JSONObject json_status = response.getJSONObject("status");
                                                                                            if (json_status != null) {
                                                                                                String code = json_status.get("code").toString();
                                                                                                String desc = json_status.get("desc").toString();

                                                                                                if (code.equals("0")) {
                                                                                                    // Applies the same desc rule as the first row, but
                                                                                                    // to guanzhuImg2.
                                                                                                    if (desc.equals("00")) {
                                                                                                        guanzhuImg2.setImageResource(R.drawable.bicycleguanzhu);
                                                                                                    } else {
                                                                                                        guanzhuImg2.setImageResource(R.drawable.bicycleyiguanzhu);
                                                                                                    }
                                                                                                } else {
                                                                                                    T.showShort(bicycleRidersSearchAllActivity, "操作失败!");
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    } catch (Exception e) {
                                                                                        L.e(e.getMessage());
                                                                                    }

                                                                                }
                                                                            }, new Response.ErrorListener() {
                                                                        @Override
                                                                        public void onErrorResponse(VolleyError error) {

                                                                        }
                                                                    });

                                                                    stringRequest.setTag("getVideoList3");
                                                                    VolleySingleton.getVolleySingleton(bicycleRidersSearchAllActivity).addToRequestQueue(stringRequest);

                                                                } else {
                                                                    T.showShort(bicycleRidersSearchAllActivity, "请先登录!");

                                                                }

                                                            } else {
                                                                T.showShort(bicycleRidersSearchAllActivity, R.string.generic_error);

                                                            }

                                                        }
                                                    });

                                                    // Opens BicycleRidersTranslateBaseActivity for the
                                                    // second tag, with its name, id and response-time
                                                    // IsFocus.
                                                    lin2.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            Intent intent = new Intent(bicycleRidersSearchAllActivity, BicycleRidersTranslateBaseActivity.class);
                                                            intent.putExtra("name", TagName);
                                                            intent.putExtra("id", Id);
                                                            intent.putExtra("IsFocus", IsFocus);
                                                            bicycleRidersSearchAllActivity.startActivity(intent);

                                                        }
                                                    });
                                                }

                                                // The third row of links appears only when at least
                                                // three tags come back.
                                                if (ll >= 3) {
                                                    searchAllLine.setVisibility(View.VISIBLE);

                                                    searchAllLine.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                        }
                                                    });
                                                }

                                            } else {

                                                // An empty "tag" array hides the whole tag section.
                                                huatiAllLin.setVisibility(View.GONE);
                                            }

                                        }

                                    }

                                }
                            } catch (Exception e) {
                                // The finally block runs after success, a non-zero code or a parse
                                // error alike. It shows the header, rebinds the grid and stops the
                                // pull-to-refresh indicator.
                                L.e(e.getMessage());
                            } finally {
                                topLin.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                                recyclerView.refreshComplete();
                            }

                        }
                    }, new Response.ErrorListener() {
                // On a network error the list is not touched. After onRefresh it stays empty,
                // because onRefresh already cleared it. After a keyboard search it keeps the
                // previous query's rows.
                @Override
                public void onErrorResponse(VolleyError error) {
                    recyclerView.refreshComplete();
                    T.showShort(bicycleRidersSearchAllActivity, "请检查您的网络");
                }
            });

            // Adds the request to the shared Volley queue. The response arrives later on the main
            // thread.
            stringRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(bicycleRidersSearchAllActivity).addToRequestQueue(stringRequest);

        } else {
            // Without a network, the refresh indicator is stopped and a toast appears. The page
            // number stays at the value onRefresh or the search action set.
            recyclerView.refreshComplete();
            T.showShort(bicycleRidersSearchAllActivity, R.string.generic_error);
        }
    }

    /**
     * Appends the page held in Constant.bicycleriders_searchAll__page from
     * Constant.ShowListSearch. It uses the same body shape as getVideoList, but it never clears
     * the list and never touches the header. After the first page and two load-mores, for example,
     * it sends "page":"3".
     */
    public static void getVideoListMore() {

        if (MyApplication.isNetworkAvailable(bicycleRidersSearchAllActivity)) {

            String token = "";
            String userid = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }
            Map<String, String> map = new HashMap<>();
            map.put("page", "" + Constant.bicycleriders_searchAll__page);
            map.put("queryData", searchTextString);

            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("userid", userid);
            params.put("platform", Constant.platform);
            params.put("mobileid", AppUtils.getUniquePsuedoID());
            params.put("data", map);

            JSONObject jsonObject = new JSONObject(params);

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, Constant.ShowListSearch, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                if (response != null) {
                                    JSONObject json_status = response.getJSONObject("status");
                                    if (json_status != null) {

                                        String code = json_status.get("code").toString();
                                        String desc = json_status.get("desc").toString();

                                        // Only code "0" appends rows. Any other code adds nothing
                                        // but still reaches the finally block.
                                        if (code.equals("0")) {

                                            JSONObject json_result = response.getJSONObject("result");
                                            JSONArray rows = json_result.getJSONArray("rows");

                                            if (rows != null && rows.length() > 0) {
                                                /**赋值给适配器开始**/
                                                for (int i = 0; i < rows.length(); i++) {
                                                    // Each row is parsed as in getVideoList. A missing
                                                    // key stops the loop partway, and the rows already
                                                    // appended remain.
                                                    JSONObject json = rows.getJSONObject(i);

                                                    String ThumbImgUrl = json.get("ThumbImgUrl").toString();
                                                    String Title = json.get("Title").toString();
                                                    String HeadImgUrl = json.get("HeadImgUrl").toString();
                                                    String NickName = json.get("NickName").toString();
                                                    String PraiseNum = json.get("PraiseNum").toString();
                                                    String ThreadId = json.get("ThreadId").toString();
                                                    String UserId = json.get("UserId").toString();
                                                    String ThumbImgUrl_Width = json.get("ThumbImgUrl_Width").toString();
                                                    String ThumbImgUrl_Height = json.get("ThumbImgUrl_Height").toString();
                                                    String Tag = json.get("Tag").toString();
                                                    String ThreadType = json.get("ThreadType").toString();
                                                    String IsRed = json.get("IsRed").toString();

                                                    BicycleRiderModel bi = new BicycleRiderModel(ThumbImgUrl, Title, HeadImgUrl, NickName, PraiseNum, ThreadId, UserId, ThumbImgUrl_Width, ThumbImgUrl_Height,Tag,ThreadType,IsRed);
                                                    Constant.bicycleriders_searchAll_Lists.add(bi);
                                                }
                                            }


                                        }

                                    }

                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            } finally {

                                // The same finally steps as the first-page load. refreshComplete
                                // is the call used to end the loading state here as well.
                                topLin.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                                recyclerView.refreshComplete();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Undoes the increment from onLoadMore without going below 1. If page 3 fails
                    // it drops back to 2, so the next load-more asks for page 3 again.
                    if (Constant.bicycleriders_searchAll__page > 1) {
                        Constant.bicycleriders_searchAll__page--;
                    }
                    recyclerView.refreshComplete();
                    T.showShort(bicycleRidersSearchAllActivity, "请检查您的网络");
                }
            });

            stringRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(bicycleRidersSearchAllActivity).addToRequestQueue(stringRequest);

        } else {
            // Without a network, the same rollback applies, so the skipped page is requested on
            // the next attempt.
            if (Constant.bicycleriders_searchAll__page > 1) {
                Constant.bicycleriders_searchAll__page--;
            }
            recyclerView.refreshComplete();
            T.showShort(bicycleRidersSearchAllActivity, R.string.generic_error);
        }
    }


    /**
     * The hardware back key reloads the list in BicycleRidersOneFragment and finishes the activity
     * directly, without calling super. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                BicycleRidersOneFragment.recyclerView.refresh();
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


}
