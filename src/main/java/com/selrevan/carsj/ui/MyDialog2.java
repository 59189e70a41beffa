/*
 * Shows a bottom-anchored dialog that pages through comments fetched by Volley POST requests from
 * Constant.ThreadCommentList for the id passed as shipinId, appending each parsed row to mDatas,
 * which feeds the adapter of a pull-to-refresh XRecyclerView. onCreate builds the views and calls
 * refresh on the list. onRefresh then empties the list, resets to page 1 and calls initData, while
 * onLoadMore advances pageCount and calls initData for the next page. initData snapshots
 * requestSeq and the page number, and its callbacks drop any reply whose snapshot no longer
 * matches, so only the latest refresh session changes the list or the page counter. Taps on the
 * configured view ids are forwarded to an OnCenterItemClickListener.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.VideoPingLunAdapter;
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

public class MyDialog2 extends Dialog implements View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * Static, so each new MyDialog2 replaces these references for the whole process; they point at
     * the views of whichever instance ran onCreate last.
     */
    public static XRecyclerView xRecyclerView;
    public static VideoPingLunAdapter adapter;
    TextView tv;

    private int layoutResID;
    private int[] listenedItem;
    private OnCenterItemClickListener listener;
    private Handler handler = new Handler();
    /**
     * Rows handed to the adapter; the response handler appends to this list and onRefresh clears
     * it, each followed by notifyDataSetChanged.
     */
    List<MyDialogModel> mDatas = new ArrayList<>();

    /**
     * Comment count shown in the header until the first successful reply replaces it with the
     * server's records value.
     */
    String numInt = "";
    /**
     * Next page to request, starting at 1; onLoadMore raises it before sending, and a failed page
     * above 1 lowers it back.
     */
    int pageCount = 1;
    /**
     * Session counter: onRefresh increments it, and each request captures its value so that
     * callbacks from before the latest refresh are ignored.
     */
    private int requestSeq = 0;
    String shipinId = "";

    private Context context;

    /**
     * context must be an Activity because onCreate casts it to read the display size; shipinId is
     * sent as the queryData field of every page request.
     */
    public MyDialog2(Context context, int layoutResID, int[] listenedItem,String numInt,String shipinId) {
        super(context,  R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItem;
        this.numInt = numInt;
        this.shipinId = shipinId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(layoutResID);
        // Throws ClassCastException here if the dialog was built with a non-Activity context.
        Activity a = (Activity) context;
        Display d = a.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 5 / 5; //宽度为屏幕宽度
        // Multiplying before dividing keeps integer precision: a 1920-pixel-high display gives
        // 1920 * 4 / 5 = 1536 pixels, whereas 1920 * (4 / 5) would be 0.
        p.height = d.getHeight() * 4 / 5; // 高度为总屏幕的4/5
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);

        // Every id must exist in layoutResID, otherwise findViewById returns null and this line
        // throws.
        for (int id : listenedItem) {
            findViewById(id).setOnClickListener(this);
        }


        tv = findViewById(R.id.tv);
        tv.setText(numInt+"条评论");
        xRecyclerView = findViewById(R.id.pinglun_recycle);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setFocusableInTouchMode(false);
        adapter = new VideoPingLunAdapter(getContext(),mDatas);
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(MyDialog2.this);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        // Starts the first load through the refresh path, so page 1 is fetched with the same list
        // reset and session bump as a pull-to-refresh.
        xRecyclerView.refresh();

    }
    /**
     * Builds and queues one POST for the page in pageCount, then returns; the outcome arrives
     * later in one of the two callbacks below.
     */
    public void initData(){
        String accToken = "";
        String uid = "";

        // Without a signed-in user, token and userid go out at their initial values.
        if(MyApplication.checkUser()){
            UserInfo userInfo =  MyApplication.getUserInfo();
             accToken =userInfo.getAccToken();
             uid = userInfo.getUserId();

        }
        // Snapshot the session and the page at send time, because onRefresh or onLoadMore may
        // change both fields before the reply arrives.
        final int seq = requestSeq;
        final int requestedPage = pageCount;
        // Body shape: top-level token, userid, platform and mobileid, plus a nested data object
        // holding page as a string, e.g. "2", and queryData.
        Map<String, String> data = new HashMap<>();
        data.put("page",pageCount+"");
        data.put("queryData",shipinId);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", accToken);
        paramsMap.put("userid", uid);
        paramsMap.put("platform", Constant.platform);
        paramsMap.put("mobileid", AppUtils.getUniquePsuedoID());
        paramsMap.put("data", data);
        JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.POST, Constant.ThreadCommentList,
                new JSONObject(paramsMap),
                response -> {
                    // A refresh happened after this request was sent, so these rows belong to the
                    // cleared list and appending them would mix sessions.
                    if (seq != requestSeq) {
                        return;
                    }
                    try {
                        if(response != null) {
                            JSONObject jo0 = response.getJSONObject("status");
                            if (jo0 != null) {
                                String codeStatus = jo0.get("code").toString();
                                String msgStatus = jo0.get("desc").toString();

                                // Only code "0" counts as success; any other code adds nothing
                                // and, for page 2 or later, rolls pageCount back.
                                if (codeStatus.equals("0")) {


                                    //刷新成功的时候
                                    JSONObject jo = response.getJSONObject("result");
                                    //解析数组
                                    JSONArray array = jo.getJSONArray("rows");

                                    // The header shows the server's total, not mDatas.size(), so
                                    // it stays correct while only some pages are loaded.
                                    String records= jo.get("records").toString();
                                    tv.setText(records+"条评论");

                                    // A successful reply with no rows leaves pageCount at the
                                    // empty page's number, so after an empty page 4 the next
                                    // load-more asks for page 5.
                                    if(array != null && array.length() > 0) {


                                        // Each row becomes one MyDialogModel; a missing key throws
                                        // JSONException, which keeps the rows already appended and
                                        // skips the rest of the page.
                                        for (int i = 0; i < array.length(); i++) {
                                            //解析每个数组中的每个数据
                                            JSONObject job = array.getJSONObject(i);
                                            String NickName = job.get("NickName").toString();
                                            String HeadImgUrl = job.get("HeadImgUrl").toString();
                                            String CreateTime = job.get("CreateTime").toString();
                                            String LikeCount = job.get("LikeCount").toString();
                                            String ChildCount = job.get("ChildCount").toString();
                                            String PostImg = job.get("PostImg").toString();
                                            String PostMessage = job.get("PostMessage").toString();
                                            String PostId = job.get("PostId").toString();
                                            //UserId
                                            String UserId = job.get("UserId").toString();

                                            JSONArray arrayTemp = job.getJSONArray("SubList");
                                            String IsRed = job.get("IsRed").toString();
                                            List<subModel> tempList = new ArrayList<>();
                                            if(arrayTemp != null && arrayTemp.length() > 0) {

                                                for (int t = 0; t < arrayTemp.length(); t++) {
                                                    JSONObject jobTemp = arrayTemp.getJSONObject(t);
                                                    String NickName8 = jobTemp.get("NickName").toString();
                                                    String PostMessage8 = jobTemp.get("PostMessage").toString();
                                                    String UserId8 = jobTemp.get("UserId").toString();

                                                    subModel model8 = new subModel(NickName8,PostMessage8,UserId8);
                                                    tempList.add(model8);


                                                }

                                            }


                                            MyDialogModel model = new MyDialogModel( NickName,  HeadImgUrl,  CreateTime,  LikeCount,  ChildCount,  PostImg,  PostMessage,  PostId,  UserId ,tempList,IsRed);


                                            mDatas.add(model);

                                        }

                                    }
                                    else{

                                        T.showShort(context,"没有更多数据了！");

                                    }

                                } else if (requestedPage > 1) {
                                    // Roll back so the next load-more retries the same page: a
                                    // failing page 4 sets pageCount to 3, and onLoadMore raises it
                                    // to 4 again.
                                    pageCount = requestedPage - 1;
                                }


                            }
                        }

                    } catch (Exception ex) {

                        L.e(ex.getMessage());
                    } finally {
                        // Runs after success, error code or parse exception alike, so rows
                        // appended before a failure still appear and the progress indicator is
                        // stopped.
                        adapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();

                    }

                }, error ->{
            // Same staleness check as the success path, so a failure from an older session cannot
            // rewind the page counter of a newer one.
            if (seq != requestSeq) {
                return;
            }
            // Page 1 is the floor that onRefresh sets, so it is never rolled back.
            if (requestedPage > 1) {
                pageCount = requestedPage - 1;
            }
            T.showShort(context, context.getResources().getString(R.string.generic_error));
            xRecyclerView.refreshComplete();

        });

        // Every comment dialog uses the same tag, so cancelling by tag affects them all.
        myReq.setTag("getNews1");
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(myReq);

    }

    /**
     * Order matters: the list is cleared and redrawn empty first, then requestSeq is bumped before
     * initData, so the new request carries the new session value and older replies are dropped.
     */
    @Override
    public void onRefresh() {
        try {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            pageCount = 1;
            requestSeq++;
            initData();
        }catch (Exception e){

        }

    }

    /**
     * Raises pageCount before initData because initData reads it to build the request; requestSeq
     * is unchanged, so this page joins the current session.
     */
    @Override
    public void onLoadMore() {

        pageCount = pageCount + 1;

        initData();


    }

    /**
     * Receives the dialog and the tapped view for each id given in listenedItem.
     */
    public interface OnCenterItemClickListener {
        void OnCenterItemClick(MyDialog2 dialog, View view);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A listener must be set before any listened view is tapped, because it is called without a
     * check.
     */
    @Override
    public void onClick(View v) {
        listener.OnCenterItemClick(this, v);
    }
}
