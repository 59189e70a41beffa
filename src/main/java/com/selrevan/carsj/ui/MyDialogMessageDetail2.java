/*
 * Shows a bottom-anchored dialog that lists comments for one item, paging them from the
 * NewsCommentList endpoint into a pull-to-refresh list. onCreate sizes the window, forwards clicks
 * from the bound views and makes this class the list's loading listener. It then calls refresh, so
 * onRefresh resets state and initData sends the first page. onLoadMore advances pageCount and
 * calls initData again, and each response appends rows to mDatas, which the adapter shares.
 * requestSeq changes only on refresh and lets callbacks from an earlier refresh be dropped, while
 * pageCount steps back on failure so the same page is requested again.
 */
package com.selrevan.carsj.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.NewsPingLunDetailAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MyDialogModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.model.subModel;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyDialogMessageDetail2 extends Dialog implements View.OnClickListener, XRecyclerView.LoadingListener {
    /**
     * Must be an Activity, because onCreate casts it to read the display size.
     */
    private Context context;
    private OnCenterItemClickListener listener;
    /**
     * View ids whose clicks go to the listener; each must exist in layoutResID, or onCreate fails
     * on a null view.
     */
    private int[] listenedItem;

    private int layoutResID;
    public XRecyclerView xRecyclerView;
    public NewsPingLunDetailAdapter adapter;

    private Handler handler = new Handler();

    TextView tv;

    /**
     * Backing list shared with the adapter by reference: initData appends to it and onRefresh
     * clears it, so it holds every page loaded since the last refresh, in request order.
     */
    List<MyDialogModel> mDatas = new ArrayList<>();

    /**
     * Count shown in the header until the first successful response replaces it with the server's
     * records value.
     */
    String numInt = "";

    /**
     * One-based page number sent with the next request; onLoadMore raises it before sending, and
     * the failure paths lower it again but never below 1.
     */
    int pageCount = 1;
    /**
     * Raised on each refresh and captured by each request, so a response whose captured value no
     * longer matches belongs to a list that has since been cleared.
     */
    private int requestSeq = 0;
    /**
     * Sent as queryData to select whose comments are listed.
     */
    String shipinId = "";

    /**
     * 自定义布局的构造方法
     *  @param context
     * @param resLayout
     * @param listenedItems
     * @param numInt
     * @param shipinId
     */
    public MyDialogMessageDetail2(Context context, int resLayout, int[] listenedItems, String numInt, String shipinId){
        super(context, R.style.dialog);
        this.context = context;
        layoutResID = resLayout;
        listenedItem = listenedItems;
        this.numInt = numInt;
        this.shipinId = shipinId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window at the bottom; with the sizes set below it covers the full width and
        // the lower four fifths of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(layoutResID);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer arithmetic: on a 1080 x 2000 display this gives width 1080 and height 2000 * 4 /
        // 5 = 1600.
        lp.width = display.getWidth() * 5/5;
        lp.height = display.getHeight() * 4/5;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        //绑定的对话框的事件
        for (int id : listenedItem) {
            // Every bound view sends its click to onClick, which hands it to the listener.
            findViewById(id).setOnClickListener(this);
        }

        tv = findViewById(R.id.tv);
        // Header text is the count followed by a fixed suffix.
        tv.setText(numInt + "条评论");

        xRecyclerView = findViewById(R.id.pinglun_recycle);
        // A single-column vertical staggered grid behaves as a plain vertical list; turning gap
        // handling off stops items from being moved around to fill gaps.
        StaggeredGridLayoutManager linearLayoutManager4 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager4.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        xRecyclerView.setLayoutManager(linearLayoutManager4);
        // With no item animator, the full-list notifyDataSetChanged calls redraw without
        // animation.
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setFocusableInTouchMode(false);
        // The adapter holds mDatas itself, so the list is filled by changing mDatas and notifying,
        // never by passing in a new list.
        adapter = new NewsPingLunDetailAdapter(getContext(), mDatas); //数据适配器
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        // Starts the first load through the refresh path, so onRefresh clears the list, sets page
        // 1 and raises requestSeq before initData runs.
        xRecyclerView.refresh();

    }

    /**
     * Posts one page request with the body {token, userid, platform, mobileid, data: {page,
     * queryData}}, where page is sent as a string; signed-out users send an empty token and
     * userid. Call it only after onCreate, because the callbacks use tv, adapter and
     * xRecyclerView.
     */
    public void initData() {
        String token = "", userid = "";
        if (MyApplication.checkUser()) {
            UserInfo userInfo = MyApplication.getUserInfo();
            token = userInfo.getAccToken();
            userid = userInfo.getUserId();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("page", pageCount + "");
        map.put("queryData", shipinId);

        Map<String, Object> postParams = new HashMap<>();
        postParams.put("token", token);
        postParams.put("userid", userid);
        postParams.put("platform", Constant.platform);
        postParams.put("mobileid", AppUtils.getUniquePsuedoID());
        postParams.put("data", map);

        // Captures the generation at send time; both callbacks compare it with the current value
        // and return at once if a refresh has happened since.
        final int seq = requestSeq;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                Constant.NewsCommentList,
                new JSONObject(postParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            // Rows are read only when the status code is "0"; any other code
                            // leaves the list unchanged, and finally still ends the spinner.
                            if(response!=null){
                                JSONObject jsonObject = response.getJSONObject("status");
                                if (jsonObject != null) {
                                    String code = jsonObject.get("code").toString();
                                    String desc = jsonObject.get("desc").toString();
                                    if (code.equals("0")) {
                                        JSONObject result = response.getJSONObject("result");
                                        // A missing key or a wrong type here throws JSONException,
                                        // which lands in the catch below; rows parsed before the
                                        // throw stay in mDatas.
                                        JSONArray rows = result.getJSONArray("rows");
                                        String records = result.get("records").toString();
                                        // Replaces the header count with the server total, not the
                                        // number of rows loaded so far.
                                        tv.setText(records + "条评论");
                                        if (rows != null && rows.length() > 0) {
                                            for (int i  = 0; i < rows.length(); i++) {
                                                JSONObject jsonObject_2 = rows.getJSONObject(i);
                                                String NickName = jsonObject_2.get("NickName").toString();
                                                String HeadImgUrl = jsonObject_2.get("HeadImgUrl").toString();
                                                String CreateTime = jsonObject_2.get("CreateTime").toString();
                                                String Support = jsonObject_2.get("Support").toString();
                                                String ChildCount = jsonObject_2.get("ChildCount").toString();
                                                String Img = jsonObject_2.get("Img").toString();
                                                String CommentText = jsonObject_2.get("CommentText").toString();
                                                String CommentId = jsonObject_2.get("CommentId").toString();
                                                String UserId = jsonObject_2.get("UserId").toString();
                                                JSONArray subList = jsonObject_2.getJSONArray("SubList");
                                                String IsRed = jsonObject_2.get("IsRed").toString();

                                                // Nested replies from SubList, each kept as
                                                // nickname, text and user id; an empty SubList gives
                                                // an empty list.
                                                List<subModel> subModels = new ArrayList<>();
                                                if (subList != null && subList.length() > 0) {
                                                    for (int j = 0; j < subList.length(); j++) {
                                                        JSONObject jsonObject_3 = subList.getJSONObject(j);
                                                        String NickName3 = jsonObject_3.get("NickName").toString();
                                                        String CommentText3 = jsonObject_3.get("CommentText").toString();
                                                        String UserId3 = jsonObject_3.get("UserId").toString();
                                                        subModel model = new subModel(NickName3, CommentText3, UserId3);
                                                        subModels.add(model);
                                                    }
                                                }
                                                MyDialogModel mydialogModel = new MyDialogModel(NickName,HeadImgUrl,CreateTime,Support,ChildCount,Img,CommentText,CommentId,UserId,subModels,IsRed);
                                                // Rows are appended, so page 2 follows page 1;
                                                // duplicates are kept as they come.
                                                mDatas.add(mydialogModel);
                                            }
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                            // Undoes the page step from onLoadMore so the next load-more asks for
                            // the same page: if page 3 fails, pageCount goes back to 2 and the
                            // next call requests 3 again. Page 1 stays at 1.
                            if (pageCount > 1) {
                                pageCount -= 1;
                            }
                        } finally {
                            // Runs after success and after a parse failure alike, so the list
                            // redraws and the spinner stops; any exception here is dropped so it
                            // cannot escape the callback.
                            try {
                                adapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // On a network or HTTP failure, shows a generic message, steps the page
                        // back as above and stops the spinner.
                        T.showShort(context,context.getResources().getString(R.string.generic_error));
                        if (pageCount > 1) {
                            pageCount -= 1;
                        }
                        xRecyclerView.refreshComplete();
                    }
                });
        // Set the tag on the request.
        request.setTag("getNews1");
        // Every comment dialog tags its requests "getNews1", so cancelling by this tag through
        // the queue stops loads from all of them.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }


    @Override
    public void onRefresh() {
        try {
            // Cleared before the request goes out so the first page is not appended after old
            // rows.
            mDatas.clear();
            adapter.notifyDataSetChanged();
            pageCount = 1;
            // Invalidates every request still in flight, including earlier load-more pages, whose
            // rows would otherwise land in the cleared list.
            requestSeq++;
            initData();
        } catch (Exception e) {
            ;
        }
    }

    @Override
    public void onLoadMore() {
        // Advanced before sending; the failure paths in initData step it back.
        pageCount += 1;
        initData();
    }

    /**
     * 设置对话框的点击监听事件
     *
     * @param listener
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义接口
     */
    public interface OnCenterItemClickListener {
        void OnCenterItemClick(MyDialogMessageDetail2 dialog, View view);
    }

    @Override
    public void onClick(View v) {
        // setOnCenterItemClickListener must have been called before any bound view is clicked,
        // because listener is used without a check.
        listener.OnCenterItemClick(this, v);
    }
}
