/*
 * Shows one post as a fixed header and pages its replies into a single-column list below it,
 * loading each page with a Volley POST. Pull-to-refresh and load-more each wait 500 ms, set
 * isRefresh and pageCount, and then call initData. initData tags each request with the current
 * requestSeq so that replies to requests sent before the latest refresh are dropped. The header's
 * like icon and count call dianzan, which toggles the like on the server and shows the count it
 * returns. The Back key refreshes the dialog held by WebViewSActivity before finishing.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.BicycleRidersMessageMoreNewsAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MyDialogModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.MyDialogWriteNews2;
import com.selrevan.carsj.ui.ShowImagesDialog;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.KapActivityInfoTransferManager;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the list's refresh and load-more listener and as the write dialog's click listener,
 * whose callback here has an empty body.
 */
public class BicycleRidersMessageMoreNewsActivity extends Activity implements XRecyclerView.LoadingListener, MyDialogWriteNews2.OnWriteClickListener{
    /**
     * Public static, so other classes can reach the current list and adapter; each onCreate
     * overwrites both.
     */
    public static XRecyclerView xRecyclerView;
    public static BicycleRidersMessageMoreNewsAdapter adapter;
    private Handler handler = new Handler();
    /**
     * The same list object the adapter holds. It is changed in place: cleared on refresh and
     * appended to by each page response, followed by notifyDataSetChanged.
     */
    List<MyDialogModel> mDatas = new ArrayList<>();

    /**
     * One-based page number sent as "page". It is reset to 1 on refresh, raised by load-more, and
     * lowered again when a load-more fails.
     */
    int pageCount = 1;
    /**
     * Generation counter that only onRefresh raises. For example, a page-2 request is sent with
     * seq 0, the user then refreshes so requestSeq becomes 1, and the late page-2 reply sees 0 !=
     * 1 and is ignored.
     */
    private int requestSeq = 0;
    /**
     * The post passed in by the previous screen. Its PostId is the query for both the reply list
     * and the like toggle.
     */
    MyDialogModel myDialogModel = null;
    TextView zanCount;
    ImageView zanImg;

    private ImageView back;
    private TextView bicycleriders_huati_title;
    private LinearLayout layout_question;
    private MyDialogWriteNews2 myDialog2;
    TextView tv;

    /**
     * Set by onRefresh or onLoadMore just before initData. The callbacks read it to choose between
     * refreshComplete and loadMoreComplete.
     */
    boolean isRefresh = true;//是否是刷新
    public static String postid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bicycleriders_message_more_layout);

        // The model must have been supplied, since the lines that follow dereference it right
        // away.
        myDialogModel = KapActivityInfoTransferManager.ActiveGetValue(this,MyDialogModel.class);

        postid = myDialogModel.getPostId();
        tv = findViewById(R.id.bicycleriders_huati_title);
        // Starts from the count the model carries; the first successful page replaces it with the
        // server's "records" total.
        tv.setText("共"+myDialogModel.getChildCount()+"条回复");

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        xRecyclerView = findViewById(R.id.recyc);
        layout_question = findViewById(R.id.layout_question);
        // Each tap builds a new dialog. onActivityResult later previews an image through
        // myDialog2, so it expects a dialog opened here.
        layout_question.setOnClickListener(v->{
            myDialog2 = new MyDialogWriteNews2(BicycleRidersMessageMoreNewsActivity.this, R.layout.my_dialog_write,new int[0]);
            myDialog2.setOnWriteClick(this);
            myDialog2.show();
        });
        xRecyclerView.setHasFixedSize(false);
        // One span in vertical orientation, which gives a plain single-column list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        xRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        xRecyclerView.setItemAnimator(null); //不闪动；
        xRecyclerView.setFocusableInTouchMode(false);
        // On every scroll event where the first visible position is 0, all rows are rebound.
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager sgl = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // The returned array has one entry per span, and there is one span here, so
                // tops[0] is the whole answer.
                int[] tops = sgl.findFirstVisibleItemPositions(null);
                if (tops != null && tops[0] == 0) {
                    if (adapter!=null)
                    adapter.notifyDataSetChanged();
                }
            }
        });
        xRecyclerView.setItemAnimator(null);
        adapter = new BicycleRidersMessageMoreNewsAdapter(this, mDatas);
        // Must come before setAdapter, because RecyclerView rejects a stable-id change once an
        // adapter has registered observers.
        adapter.setHasStableIds(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);

        // Inflated against the list for layout params but not attached, because addHeaderView
        // places it above the replies.
        View headView = LayoutInflater.from(BicycleRidersMessageMoreNewsActivity.this).inflate(R.layout.bicycleriders_message_more_top, xRecyclerView, false);
        xRecyclerView.addHeaderView(headView);
        TextView title = headView.findViewById(R.id.title);
        CircleImageView headImg = headView.findViewById(R.id.headImg);
        TextView titleBottom = headView.findViewById(R.id.titleBottom);
        zanCount = headView.findViewById(R.id.zanCount);

        zanImg = headView.findViewById(R.id.zanImg);
        // Exactly "1" shows the liked icon; any other value shows the unliked one.
        if (myDialogModel.getIsRed().equals("1")){
            zanImg.setImageResource(R.drawable.redred);
        }else {
            zanImg.setImageResource(R.drawable.newsdianzan);
        }
        TextView content = headView.findViewById(R.id.content);

        final ImageView pinglunImg = headView.findViewById(R.id.pinglunImg);
        // An empty or null URL is passed as null, so Picasso gets no path to load.
        Picasso.with(BicycleRidersMessageMoreNewsActivity.this).load(Validation.StrisNull(myDialogModel.getHeadImgUrl()) ? null : myDialogModel.getHeadImgUrl()).into(headImg);
        title.setText(myDialogModel.getNickName());
        titleBottom.setText(myDialogModel.getCreateTime());
        zanCount.setText(myDialogModel.getLikeCount());
        content.setText(myDialogModel.getPostMessage());
        final String pinglunImgString = myDialogModel.getPostImg();
        // The post image is shown and made tappable only when a path exists. A tap opens the
        // viewer with a one-element list.
        if (!Validation.StrisNull(pinglunImgString)) {
            pinglunImg.setVisibility(View.VISIBLE);
            Picasso.with(BicycleRidersMessageMoreNewsActivity.this).load(pinglunImgString).into(pinglunImg);
            pinglunImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> imgList = new ArrayList<>();
                    imgList.add(pinglunImgString);
                    ShowImagesDialog showImagesDialog = new ShowImagesDialog(BicycleRidersMessageMoreNewsActivity.this, imgList);
                    showImagesDialog.show();
                }
            });
        }else {
            pinglunImg.setVisibility(View.GONE);
        }
        // The icon and the count both toggle the like on the header post's id.
        zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(myDialogModel.getPostId());
            }
        });
        zanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(myDialogModel.getPostId());
            }
        });
        // Starts the first load: refresh() leads to onRefresh, which fetches page 1.
        xRecyclerView.refresh();
    }

    /**
     * Checks the network first and sends the id as data.queryData next to the identity fields. The
     * reply code decides the outcome: "0" means liked, "00" means unliked, and anything else
     * toasts a failure and leaves the count unchanged. Only the header views are updated, whatever
     * id is passed.
     */
    public void dianzan(String id){
        if (MyApplication.isNetworkAvailable(BicycleRidersMessageMoreNewsActivity.this)) {
            String token = "";
            String userId = "";
            // With no signed-in user, token and userid stay empty strings and are still sent.
            if (MyApplication.checkUser()){
                UserInfo user = MyApplication.getUserInfo();
                token = user.getAccToken();
                userId = user.getUserId();
            }
            Map<String, String> paramsData = new HashMap<>();
            paramsData.put("queryData", id);
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("userid", userId);
            params.put("platform", Constant.platform);
            params.put("mobileid", AppUtils.getUniquePsuedoID());
            params.put("data", paramsData);
            final JsonObjectRequest mine = new JsonObjectRequest(Request.Method.POST,
                    Constant.ActionThreadCommentLike, new JSONObject(params), response -> {
                try {
                    Log.e("ActionThreadLike:",response.toString());
                    if (response != null) {
                        // A missing "status" or "code" throws. The catch below only logs it, so
                        // the user sees nothing.
                        JSONObject status = response.getJSONObject("status");
                        String code = status.get("code").toString();
                        String desc = status.get("desc").toString();
                        // On success "desc" is written into zanCount as the like count shown to
                        // the user.
                        if (code.equals("0")) {
                            T.showShort(BicycleRidersMessageMoreNewsActivity.this, "点赞成功!");
                            zanImg.setImageResource(R.drawable.redred);
                            //点赞操作
                        } else if (code.equals("00")) {
                            T.showShort(BicycleRidersMessageMoreNewsActivity.this,"取消点赞成功!");
                            zanImg.setImageResource(R.drawable.newsdianzan);
                            //取消点赞操作
                        }else {
                            T.showShort(BicycleRidersMessageMoreNewsActivity.this,"点赞失败!");
                            // Returning here skips the count update below.
                            return;
                        }
                        //显示服务器返回的点赞数量
                        zanCount.setText(desc);
                    }
                } catch (Exception e) {
                    L.e(e.getMessage());
                }
            },error -> T.showShort(this,R.string.generic_server_down));
            // The tag groups like requests in the shared queue.
            mine.setTag("clickZan");
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(mine);
        } else {
            T.showShort(BicycleRidersMessageMoreNewsActivity.this, R.string.generic_error);
        }
    }

    /**
     * Requests page pageCount of replies to the header post. On code "0" it sets the total from
     * "records" and appends each row as a model. Whatever the outcome of a current request, the
     * finally block refreshes the list and stops the spinner that isRefresh selects.
     */
    public void initData() {
        String userId = "";
        String token = "";
        if (MyApplication.checkUser()) {
            UserInfo user = MyApplication.getUserInfo();
            token = user.getAccToken();
            userId = user.getUserId();
        }
        Map<String, String> paramsData = new HashMap<>();
        paramsData.put("page", pageCount + "");
        paramsData.put("queryData", myDialogModel.getPostId());
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("userid", userId);
        params.put("platform", Constant.platform);
        params.put("mobileid", AppUtils.getUniquePsuedoID());
        params.put("data", paramsData);
        // Captured when the request is built and compared in both callbacks against the live
        // counter.
        final int seq = requestSeq;
        final JsonObjectRequest mine = new JsonObjectRequest(Request.Method.POST, Constant.ThreadCommentList2,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A stale reply returns before the try, so it neither touches mDatas nor stops a
                // spinner; the newer request does both.
                if (seq != requestSeq) {
                    return;
                }
                Log.e("MyDialog",response.toString());
                try {
                    if (response != null) {
                        JSONObject status = response.getJSONObject("status");
                        if (status != null) {
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();

                            // Any other code appends nothing, but the finally block still stops
                            // the spinner.
                            if (code.equals("0")) {
                                // A missing "result", "rows" or "records" throws into the catch.
                                // Rows already appended before an exception stay in the list.
                                JSONObject result = response.getJSONObject("result");
                                JSONArray rows = result.getJSONArray("rows");
                                String records = result.get("records").toString();
                                tv.setText("共"+records+"条回复");

                                // An empty page appends nothing, and the load-more spinner simply
                                // stops.
                                if (rows != null && rows.length() > 0) {
                                    for (int i = 0; i < rows.length(); i++) {
                                        // Each field is read with get, which throws if the key is
                                        // absent. A JSON null arrives as the text "null".
                                        JSONObject row = rows.getJSONObject(i);
                                        String NickName = row.get("NickName").toString();
                                        String HeadImgUrl = row.get("HeadImgUrl").toString();

                                        String CreateTime = row.get("CreateTime").toString();
                                        String LikeCount = row.get("LikeCount").toString();
                                        String ChildCount = row.get("ChildCount").toString();
                                        String PostImg = row.get("PostImg").toString();
                                        String PostMessage = row.get("PostMessage").toString();
                                        String PostId = row.get("PostId").toString();
                                        String UserId = row.get("UserId").toString();
                                        String IsRed = row.get("IsRed").toString();
                                        MyDialogModel message = new MyDialogModel(NickName, HeadImgUrl, CreateTime, LikeCount, ChildCount,
                                                PostImg, PostMessage, PostId, UserId,null,IsRed);
                                        mDatas.add(message);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    L.e(e.getMessage());
                } finally {
                    // Runs after success, after a non-zero code and after a parse failure alike.
                    adapter.notifyDataSetChanged();
                    if (isRefresh){
                        xRecyclerView.refreshComplete();
                    }else {
                        xRecyclerView.loadMoreComplete();
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (seq != requestSeq) {
                    return;
                }
                // Any network or server error stops the matching spinner, and a failed load-more
                // steps the page back. Nothing is removed from mDatas.
                T.showShort(BicycleRidersMessageMoreNewsActivity.this, getResources().getString(R.string.generic_error));
                if (isRefresh){
                    xRecyclerView.refreshComplete();
                }else {
                    // Lets the next load-more ask for the same page again. For example, page 3
                    // fails, pageCount drops to 2, and the next load-more raises it back to 3.
                    pageCount--;
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        mine.setTag("getNews1");
        VolleySingleton.getVolleySingleton(BicycleRidersMessageMoreNewsActivity.this).addToRequestQueue(mine);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // After 500 ms the list is emptied and redrawn before page 1 is requested. Raising
        // requestSeq discards any reply still in flight.
        handler.postDelayed(()->{
            mDatas.clear();
            isRefresh = true;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            pageCount = 1;
            requestSeq++;
            initData();
        },500);
    }
    @Override
    public void onLoadMore() {
        // The counter is not raised here, so the request shares the generation of the last refresh
        // and is accepted unless another refresh follows.
        handler.postDelayed(()->{
            isRefresh = false;
            pageCount++;
            initData();
        },500);
    }

    @Override
    public void OnWriteClickListener(MyDialogWriteNews2 myDialogWriteNews, View view) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909: {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("hh^^", "" + selectList);
                    if (selectList.size() > 0) {
                        Constant.pingLunImgPath = selectList.get(0).getCompressPath();
                        myDialog2.showImg("file://"+Constant.pingLunImgPath);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first refreshes the static dialog on WebViewSActivity, which must be set by then,
        // and then finishes. Other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //返回时刷新上一级对话框
                WebViewSActivity.myDialog.onRefresh();
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
