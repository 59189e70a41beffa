/*
 * Shows a comment list in a dialog anchored to the bottom of the screen, full width and four
 * fifths of the display height. The list is an XRecyclerView whose pages are fetched by POST
 * through Volley. onRefresh clears the rows and reloads page 1, and onLoadMore appends the next
 * page. pageCount and requestSeq are shared between those callbacks and the response handlers, so
 * replies that arrive after a refresh are dropped. Clicks on the given view ids are forwarded to
 * an OnCenterItemClickListener. The static xRecyclerView and adapter fields point at the list of
 * the dialog currently started.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class MyDialog extends Dialog implements View.OnClickListener, XRecyclerView.LoadingListener {

    private Context context;
    private int layoutResID;  //布局文件id
    private int[] listenedItems;  //布局文件里需要被监听的控件id

    public static XRecyclerView xRecyclerView;
    private Handler handler = new Handler();
    public static VideoPingLunAdapter adapter;
    private XRecyclerView recyclerView;
    private VideoPingLunAdapter listAdapter;
    /**
     * Owned by this dialog and handed to the adapter by reference, so rows appended here appear
     * after notifyDataSetChanged.
     */
    List<MyDialogModel> mDatas = new ArrayList<MyDialogModel>();
    /**
     * Comment count shown in the header until a server reply replaces it with the "records" total.
     */
    String numInt = "";
    TextView tv;
    /**
     * Page to request next, starting at 1; each page's rows are appended to mDatas.
     */
    int pageCount = 1;
    /**
     * Incremented only by onRefresh; each request keeps the value current when it was sent and
     * ignores its reply if the value has changed since.
     */
    private int requestSeq = 0;
    /**
     * Sent as queryData, selecting whose comments are listed.
     */
    String shipinId = "";


    /**
     * 自定义布局的构造方法
     */
    public MyDialog(Context context, int layoutResID, int[] listenedItems, String numInt,String shipinId) {
        // Applies the R.style.dialog theme in place of the default dialog style.
        super(context, R.style.dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.numInt = numInt;
        this.shipinId = shipinId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        //显示在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        setContentView(layoutResID);
        //设置窗口宽度为充满全屏
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 5 / 5; //宽度为屏幕宽度
        p.height = d.getHeight() * 4 / 5; //高度为屏幕高度的4/5
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);

        //binding the listened items
        //将需要设置监听的控件id，设置监听
        for (int listenedItem : listenedItems)
            findViewById(listenedItem).setOnClickListener(this);




        tv = findViewById(R.id.tv);
        tv.setText(numInt + "条评论");


        //实例化 ReyclerView控件
        xRecyclerView = recyclerView = findViewById(R.id.pinglun_recycle);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    xRecyclerView.setLayoutManager(staggeredGridLayoutManager);


        // A null animator turns off item animations when notifyDataSetChanged runs.
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setFocusableInTouchMode(false);

        adapter = listAdapter = new VideoPingLunAdapter(getContext(), mDatas);
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        // Starts the first load: the pull-refresh header is shown and onRefresh fetches page 1.
        xRecyclerView.refresh();





    }







    /**
     * Builds the request for the current pageCount and queues it. When no user is logged in, the
     * token and userid are sent as empty strings.
     */
    public void initData() {
        String tokennew = "";
        String userIDnew = "";

        if (MyApplication.checkUser()){

            UserInfo userInfo = MyApplication.getUserInfo();
            tokennew = userInfo.getAccToken();
            userIDnew = userInfo.getUserId();
        }


        Map<String, String> data = new HashMap<>();
        data.put("page", "" + pageCount);
        data.put("queryData", shipinId);

        Map<String, Object> params = new HashMap<>();
        params.put("token", tokennew);
        params.put("userid", userIDnew);
        params.put("platform", Constant.platform);
        params.put("mobileid", AppUtils.getUniquePsuedoID());
        params.put("data", data);



        final JSONObject jsonObject = new JSONObject(params);
        // Snapshot used by both listeners. Example: a load-more request is sent with seq 0; the
        // user then refreshes, requestSeq becomes 1, and the late reply is discarded.
        final int seq = requestSeq;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.ThreadCommentList, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Drops replies to requests sent before the latest refresh, so old pages are not
                // mixed into the new list.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    if (response != null) {

                        JSONObject status = response.getJSONObject("status");
                        if (status != null) {
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();
                            //请求成功
                            if (code.equals("0")) {
                                JSONObject body = response.getJSONObject("result");
                                JSONArray jsonArray = body.getJSONArray("rows");
                                String records = body.get("records").toString();

                                // Replaces the initial header count with the total the server
                                // reports.
                                tv.setText(records + "条评论");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String NickName = object.get("NickName").toString();
                                        String HeadImgUrl = object.get("HeadImgUrl").toString();
                                        String CreateTime = object.get("CreateTime").toString();
                                        String LikeCount = object.get("LikeCount").toString();
                                        String ChildCount = object.get("ChildCount").toString();
                                        String PostImg = object.get("PostImg").toString();
                                        String PostMessage = object.get("PostMessage").toString();
                                        String PostId = object.get("PostId").toString();
                                        String UserId = object.get("UserId").toString();
                                        // Missing keys make get or getJSONArray throw; the
                                        // remaining rows are then skipped, while rows already
                                        // appended stay in mDatas.
                                        JSONArray SubList = object.getJSONArray("SubList");
                                        String IsRed = object.get("IsRed").toString();

                                        List<subModel> xs = new ArrayList();

                                        if (SubList != null && SubList.length() > 0) {
                                            for (int p = 0; p < SubList.length(); p++) {
                                                JSONObject subObject = SubList.getJSONObject(p);
                                                String NickName1 = subObject.get("NickName").toString();
                                                String PostMessage1 = subObject.get("PostMessage").toString();
                                                String UserId1 = subObject.get("UserId").toString();






                                                xs.add(new subModel(NickName1,PostMessage1,UserId1));

                                            }

                                        }


                                        MyDialogModel itemListBean = new MyDialogModel(NickName, HeadImgUrl, CreateTime, LikeCount, ChildCount, PostImg, PostMessage,
                                                PostId, UserId, xs,IsRed);
                                        // Rows accumulate across pages; only onRefresh empties the
                                        // list.
                                        mDatas.add(itemListBean);
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    L.e(e.getMessage());
                } finally {
                    // Runs for every accepted reply, including failed parses and non-zero codes,
                    // so the list is redrawn and the refresh indicator stops.
                    try {
                        listAdapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();
                    }catch (Exception e){}
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (seq != requestSeq) {
                    return;
                }
                T.showShort(context, context.getResources().getString(R.string.generic_error));
                // A failed load-more steps pageCount back so the next attempt asks for the same
                // page; a failed page 1 leaves the count at 1.
                if (pageCount > 1) {
                    pageCount--;
                }

                //请求失败
                recyclerView.refreshComplete();
            }
        });
        // The tag lets the shared request queue cancel these requests as a group.
        jsonObjectRequest.setTag("getNews1");
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public void onRefresh() {
        try {
            // Clearing and notifying first empties the list at once, before the new page arrives.
            mDatas.clear();
            listAdapter.notifyDataSetChanged();
            pageCount = 1;
            // Invalidates every request still in flight, so their replies are ignored.
            requestSeq++;
            initData();
        }catch (Exception e){}
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent and stepped back if the request fails.
        pageCount += 1;
        // Does not change requestSeq, so earlier load-more replies are still accepted unless a
        // refresh follows.
        initData();

    }









    @Override
    protected void onStart() {
        super.onStart();
        // Points the static fields back at this dialog's list when it is shown again.
        xRecyclerView = recyclerView;
        adapter = listAdapter;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the static fields only if they still point at this dialog, so another dialog
        // started since is not cut off.
        if (xRecyclerView == recyclerView) {
            xRecyclerView = null;
        }
        if (adapter == listAdapter) {
            adapter = null;
        }
    }

    //回调，设置监听器
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        // Must be called before any listened view is clicked, because onClick calls the listener
        // without a null check.
        this.listener = listener;
    }

    //自定义点击接口
    private OnCenterItemClickListener listener;

    /**
     * Receives the dialog together with the clicked view, so one handler can tell the listened ids
     * apart and dismiss the dialog.
     */
    public interface OnCenterItemClickListener {
        public void OnCenterItemClick(MyDialog dialog, View view);
    }

    @Override
    public void onClick(View v) {
        listener.OnCenterItemClick(this, v);
    }


}
