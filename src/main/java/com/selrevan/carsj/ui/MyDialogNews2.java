/*
 * Shows a comment list for one item in a dialog at the bottom of the screen, loading the comments
 * from a server one page at a time and adding them to an XRecyclerView. onCreate sizes the window,
 * sends taps on the given views to a listener, builds the list and starts a refresh.
 * Pull-to-refresh reaches onRefresh, which empties the list and reloads page 1. Scrolling to the
 * end reaches onLoadMore, which moves to the next page. Both call initData, whose Volley callbacks
 * add rows to mDatas, update the count label and stop the spinner, so mDatas and pageCount are the
 * state all these paths share.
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
import com.selrevan.carsj.adapter.VideoPingLunNewsAdapter;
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
 * Acts as its own click listener for the views named in listenedItem and as the list's loading
 * listener.
 */
public class MyDialogNews2 extends Dialog implements View.OnClickListener, XRecyclerView.LoadingListener {
    private OnCenterItemClickListener listener;
    private Handler handler = new Handler();
    private Context context;
    private int layoutResID;
    private int[] listenedItem; //布局中注册点击事件的组件
    TextView tv;

    /**
     * numInt is only the count shown before the first reply arrives; shipinId is sent as queryData
     * with every page request.
     */
    public MyDialogNews2(Context context, int layoutResID, int[] listenedItem, String numInt,String shipinId) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItem;
        this.numInt=numInt;
        this.shipinId=shipinId;
    }

    /**
     * Runs once, when the dialog is first created; context must be an Activity, because the
     * display size is read through a cast to Activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(layoutResID);
        //dialog弹出后会点击屏幕或物理返回键，dialog消失
        Display display = ((Activity)context).getWindowManager()
                .getDefaultDisplay();
       //设置宽度为屏幕宽度，高度为屏幕高度的4/5
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The multiplication happens before the division, so a 1080 by 1920 display gives a width
        // of 1080 and a height of 7680/5 = 1536; a height of 1001 gives 4004/5 = 800 after
        // truncation.
        p.width = (display.getWidth() * 5/5);
        p.height = (display.getHeight() *4/5);

        // Writing the changed attributes back is what applies the new size to the window.
        getWindow().setAttributes(p);

        setCanceledOnTouchOutside(true);


        //注册监听事件
        for (int id : listenedItem) {
            // Each id must name a view in the layout, otherwise findViewById returns null and this
            // call throws.
            findViewById(id).setOnClickListener(this);
        }
        tv=findViewById(R.id.tv);
        // Shows the count given by the caller until a reply's records value replaces it.
        tv.setText(numInt+"条评论");
        // xRecyclerView is static and shared by all instances, so the most recently created
        // dialog's list is the one it holds.
        xRecyclerView = findViewById(R.id.pinglun_recycle);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(
                1, StaggeredGridLayoutManager.VERTICAL);
        // 不处理列表项间隙
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setItemAnimator(null);

        xRecyclerView.setFocusableInTouchMode(false);
        // The adapter gets mDatas, the list that the callbacks add to and that onRefresh clears.
        adapter=new VideoPingLunNewsAdapter(getContext(),mDatas);
        xRecyclerView.setAdapter(adapter);
        //下拉刷新
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(this);
        // 可以开启上啦加载
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        // refresh() shows the pull-down spinner and calls onRefresh through the listener set
        // above, so page 1 loads as soon as the dialog is created.
        xRecyclerView.refresh();
    }

    public static XRecyclerView xRecyclerView;

    /** 列表内容 */
    List<MyDialogModel> mDatas =new ArrayList<>();
    public static VideoPingLunNewsAdapter adapter;
    String numInt="";
    /**
     * The 1-based page number for the next request: onRefresh sets it to 1, onLoadMore increases
     * it, and a failed request takes the increase back.
     */
    int pageCount=1;
    String shipinId="";
    /**
     * Builds the request body from pageCount and shipinId and queues a POST; Volley runs both
     * callbacks on the main thread by default, so they can change the views directly.
     */
    public void initData() {
        String accToken = "";
        String userId = "";
        // When no user is logged in, token and userid are sent as empty strings.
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
        // The body has a nested data object, for example
        // {"token":"","data":{"page":"1","queryData":shipinId},...}.
        params.put("data", data);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                Constant.ThreadCommentList, new JSONObject(params),
                response -> {
                    try {
                        if (response != null) {
                            JSONObject status = response.getJSONObject("status");
                            if (status != null) {
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();
                                // Only the code "0" counts as success; with any other code the
                                // list stays as it is, but the finally block still redraws it and
                                // stops the spinner.
                                if (code.equals("0")) {
                                    JSONObject jsonObject = response.getJSONObject("result");
                                    JSONArray rows=jsonObject.getJSONArray("rows");
                                    String records=jsonObject.get("records").toString();
                                    // records is the total from the server, so the label shows
                                    // that number followed by the Chinese text for "comments".
                                    tv.setText(records+"条评论");
                                    // An empty page adds nothing and shows a short notice that
                                    // there is no more data.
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

                                            // getJSONArray throws if SubList is missing, and the
                                            // catch below only logs it; rows added before this one
                                            // stay in mDatas.
                                            JSONArray rows2=item.getJSONArray("SubList");
                                            String IsRed=item.get("IsRed").toString();
                                            List<subModel> mList=new ArrayList<>();
                                            // Each reply becomes a subModel with name, message and
                                            // user id, kept in server order.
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
                                            // Rows are appended, so pages build up in the order
                                            // their replies arrive.
                                            mDatas.add(model);
                                        }
                                    }else {
                                        T.showShort(context,"没有更多数据了！");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A missing key or a wrong type stops the loop at that row and is only
                        // logged.
                        L.e(e.getMessage());
                    } finally {
                        // Runs after success, after a non-zero code and after an exception, so the
                        // list is redrawn and the spinner stopped in each of these cases.
                        adapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                    }
                }, error -> {
            T.showShort(context, context.getResources().getString(R.string.generic_error));
            // Takes back the increase so that the next onLoadMore asks for the same page: a
            // failure on page 3 leaves pageCount at 2, and the next scroll requests 3 again. Page
            // 1 stays 1.
            if (pageCount > 1) {
                pageCount--;
            }
            xRecyclerView.refreshComplete();
        });
        // The tag lets cancelAll on the queue drop every request marked this way.
        jsonRequest.setTag("getNews1");
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonRequest);
    }

    @Override
    public void onRefresh() {
        try {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            pageCount=1;
            initData();
        }catch (Exception e){}
    }

    @Override
    public void onLoadMore() {
        // Increases the page first so initData sends the new number.
        pageCount++;
        initData();
    }

    /**
     * Must be called before any listed view is tapped, since onClick calls the listener without
     * checking for null.
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(MyDialogNews2 dialog, View view);
    }

    @Override
    public void onClick(View v) {
        // Passes the tapped view and this dialog to the listener.
        listener.OnCenterItemClick(this, v);
    }
}
