/*
 * Shows one item's comments in a dialog at the bottom of the screen and loads them page by page
 * from a server into an XRecyclerView, with refresh and load-more both going through initData. A
 * request counter, requestSeq, separates refresh generations: onRefresh increases it, each request
 * captures its value, and replies from an older generation are ignored. The Volley callbacks work
 * through instance copies of the list view and adapter, so they act on the dialog that sent the
 * request. mDatas, pageCount and requestSeq are the state the callbacks and the loading methods
 * share.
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

import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.VideoPingLunVerticalAdapter;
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

/**
 * Acts as its own click listener for the views in listenedItem and as the list's loading listener.
 */
public class MyDialogVertical extends Dialog implements View.OnClickListener, XRecyclerView.LoadingListener {
    private OnCenterItemClickListener listener;
    private Handler handler = new Handler();
    private Context context;
    private int layoutResID;
    private int[] listenedItem; //布局中注册点击事件的组件
    TextView tv;

    /**
     * numInt fills the count label until a reply arrives; shipinId is sent with every page
     * request.
     */
    public MyDialogVertical(Context context, int layoutResID, int[] listenedItem, String numInt, String shipinId) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItem;
        this.numInt=numInt;
        this.shipinId=shipinId;
    }

    /**
     * context must be an Activity, because the display size is read through a cast to Activity
     * below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        // Has to come before the findViewById calls, which search this layout.
        setContentView(layoutResID);
        //dialog弹出后会点击屏幕或物理返回键，dialog消失
        Display display = ((Activity)context).getWindowManager()
                .getDefaultDisplay();
       //设置宽度为屏幕宽度，高度为屏幕高度的4/5
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (display.getWidth() * 5/5);
        // With integer math, a 720 by 1280 display gives a width of 720 and a height of 5120/5 =
        // 1024.
        p.height = (display.getHeight() *4/5);

        getWindow().setAttributes(p);

        setCanceledOnTouchOutside(true);


        //注册监听事件
        for (int id : listenedItem) {
            // Each id must exist in the layout, or findViewById returns null and this call throws.
            findViewById(id).setOnClickListener(this);
        }
        tv=findViewById(R.id.tv);
        tv.setText(numInt+"条评论");
        xRecyclerView = findViewById(R.id.pinglun_recycle);
        // The static xRecyclerView is overwritten by the onCreate of any later instance, while
        // recyclerView keeps this dialog's own list for the callbacks.
        recyclerView = xRecyclerView;
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(
                1, StaggeredGridLayoutManager.VERTICAL);
        // 不处理列表项间隙
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setItemAnimator(null);

        xRecyclerView.setFocusableInTouchMode(false);
        adapter=new VideoPingLunVerticalAdapter(getContext(),mDatas);
        // listAdapter does the same for the adapter, so a reply updates the adapter of the dialog
        // that asked for it.
        listAdapter = adapter;
        xRecyclerView.setAdapter(adapter);
        //下拉刷新
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(this);
        // 可以开启上啦加载
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        // Calls onRefresh through the listener, which increases requestSeq and loads page 1.
        xRecyclerView.refresh();
    }

    /** 列表内容 */
    List<MyDialogModel> mDatas =new ArrayList<>();

    public static XRecyclerView xRecyclerView;
    public static VideoPingLunVerticalAdapter adapter;
    private XRecyclerView recyclerView;
    private VideoPingLunVerticalAdapter listAdapter;
    String numInt="";
    int pageCount=1;
    /**
     * The generation counter. Only onRefresh changes it, so load-more replies within the current
     * generation are all applied.
     */
    private int requestSeq=0;
    String shipinId="";
    /**
     * Queues a POST for page pageCount of shipinId; when no user is logged in, token and userid
     * are sent as empty strings.
     */
    public void initData() {
        String accToken = "";
        String userId = "";
        if (MyApplication.checkUser()) {
            UserInfo user = MyApplication.getUserInfo();
            accToken = user.getAccToken();
            userId = user.getUserId();
        }
        Map<String, String> data = new HashMap<>();
        data.put("page", ""+pageCount);
        data.put("queryData",shipinId);

        Map<String, Object> params = new HashMap<>();
        params.put("token", accToken);
        params.put("userid", userId);
        params.put("platform", Constant.platform);
        params.put("mobileid", AppUtils.getUniquePsuedoID());
        params.put("data", data);
        // Example: a request made with requestSeq 1 is in flight when the user pulls to refresh,
        // which makes requestSeq 2 and clears mDatas. When the old reply arrives, 1 != 2, so it is
        // dropped and the old page does not land in the new list.
        final int seq=requestSeq;
        JsonObjectRequest jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                Constant.ThreadCommentList, new JSONObject(params),
                response -> {
                    // A dropped reply touches neither the list nor the spinner; the newer request
                    // handles both.
                    if (seq!=requestSeq) {
                        return;
                    }
                    try {
                        if (response != null) {
                            JSONObject status = response.getJSONObject("status");
                            if (status != null) {
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();
                                // Only the code "0" adds rows; any other code leaves mDatas as it
                                // is, but the finally block still runs.
                                if (code.equals("0")) {
                                    JSONObject jsonObject = response.getJSONObject("result");
                                    JSONArray rows=jsonObject.getJSONArray("rows");
                                    String records=jsonObject.get("records").toString();
                                    // Replaces the initial count with the server's total of
                                    // records.
                                    tv.setText(records+"条评论");
                                    if (rows!=null&&rows.length()>0){
                                        for (int i=0;i<rows.length();i++){
                                            JSONObject item=rows.getJSONObject(i);
                                            String NickName=item.get("NickName").toString();
                                            String HeadImgUrl=item.get("HeadImgUrl").toString();
                                            String CreateTime=item.get("CreateTime").toString();
                                            String LikeCount=item.get("LikeCount").toString();
                                            String ChildCount=item.get("ChildCount").toString();
                                            String PostImg=item.get("PostImg").toString();
                                            String PostMessage=item.get("PostMessage").toString();
                                            String PostId=item.get("PostId").toString();
                                            String UserId=item.get("UserId").toString();

                                            // A missing SubList throws, ends the loop and is only
                                            // logged; rows already added stay.
                                            JSONArray rows2=item.getJSONArray("SubList");
                                            String IsRed=item.get("IsRed").toString();
                                            List<subModel> mList=new ArrayList<>();
                                            if (rows2!=null&&rows2.length()>0){
                                                for (int j=0;j<rows2.length();j++) {
                                                    JSONObject item2=rows2.getJSONObject(j);
                                                    String NickName2=item2.get("NickName").toString();
                                                    String PostMessage2=item2.get("PostMessage").toString();
                                                    String UserId2=item2.get("UserId").toString();
                                                    subModel model=new subModel(NickName2,PostMessage2,UserId2);
                                                    mList.add(model);
                                                }
                                            }
                                            MyDialogModel model=new MyDialogModel(NickName,HeadImgUrl,CreateTime,LikeCount,ChildCount,PostImg,PostMessage,PostId,UserId,mList,IsRed);
                                            // Rows are appended, so successive pages add up in
                                            // arrival order.
                                            mDatas.add(model);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        L.e(e.getMessage());
                    } finally {
                        // The inner try stops an exception from notify or refreshComplete from
                        // leaving the Volley callback.
                        try {
                            listAdapter.notifyDataSetChanged();
                            recyclerView.refreshComplete();
                        }catch (Exception e){}
                    }
                }, error -> {
            // An old error must not change pageCount, which now belongs to the newer generation
            // that refresh reset to 1.
            if (seq!=requestSeq) {
                return;
            }
            T.showShort(context, context.getResources().getString(R.string.generic_error));
            // Takes back the load-more increase so the same page is requested again; for example,
            // failing on page 4 leaves pageCount at 3. Page 1 is never lowered.
            if (pageCount > 1) {
                pageCount--;
            }
            recyclerView.refreshComplete();
        });
        // The tag lets cancelAll on the queue drop these requests together.
        jsonRequest.setTag("getNews1");
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonRequest);
    }

    @Override
    public void onRefresh() {
        // Order matters: the list is cleared and the page reset before requestSeq increases, and
        // requestSeq increases before initData, so the new request captures the new value.
        // Exceptions are swallowed.
        try {
            mDatas.clear();
            listAdapter.notifyDataSetChanged();
            pageCount=1;
            requestSeq++;
            initData();
        }catch (Exception e){}
    }

    @Override
    public void onLoadMore() {
        // The page increases before initData reads it; requestSeq is unchanged, so this reply
        // counts as part of the current generation.
        pageCount++;
        initData();
    }

    /**
     * Must be set before any listed view is tapped, because onClick calls the listener without a
     * null check.
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(MyDialogVertical dialog, View view);
    }

    @Override
    public void onClick(View v) {
        // Passes this dialog and the tapped view to the listener.
        listener.OnCenterItemClick(this, v);
    }
}
