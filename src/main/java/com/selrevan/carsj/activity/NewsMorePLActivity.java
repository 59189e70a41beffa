/*
 * Shows one comment with its paged list of replies, loaded from the server through Volley into an
 * XRecyclerView, and lets the user like or unlike that comment or open a reply dialog. onCreate
 * reads the parent comment model handed over by KapActivityInfoTransferManager and fills a header
 * view from it. It then calls refresh, and loading continues through onRefresh or onLoadMore into
 * initData. Those callbacks share three fields with initData's response handlers: pageCount picks
 * the page to request, isRefresh picks which loading indicator to close, and requestSeq lets a
 * refresh discard replies that belong to older requests. Several fields are public static so the
 * dialog and other screens can reach the list, adapter and dialog without an instance.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.selrevan.carsj.adapter.MessageMorePLAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MyDialogModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.MyDialogWriteMessageDetailPL;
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

public class NewsMorePLActivity extends Activity implements
        XRecyclerView.LoadingListener, MyDialogWriteMessageDetailPL.OnWriteClickListener {
    /**
     * Created on the thread that builds the activity, so the 500 ms delayed refresh and load-more
     * runnables run there; onDestroy drops any that are still pending.
     */
    private Handler handler = new Handler();
    /**
     * Reassigned in every onCreate, so the static always points at the list of the most recently
     * created instance.
     */
    public static XRecyclerView xRecyclerView;

    /**
     * Rebuilt on each tap of layout_question; onActivityResult calls showImg on it, so a 909
     * result assumes a tap has already created it.
     */
    public static MyDialogWriteMessageDetailPL myDialog2;
    public static String postid = "";
    /**
     * The same list object is given to the adapter, so the appends in initData and the clears in
     * onRefresh show up after notifyDataSetChanged.
     */
    List<MyDialogModel> mDatas = new ArrayList<MyDialogModel>();
    /**
     * Starts at 1. onLoadMore increments it before requesting, and a failed load-more decrements
     * it: if page 2 fails, the value goes back to 1 and the next load-more asks for 2 again.
     */
    int pageCount = 1;
    /**
     * Only onRefresh bumps this. Each request captures the current value, and a reply whose
     * captured value no longer matches is dropped: a load-more sent at 0 that answers after a
     * refresh has set 1 is not appended to the fresh list.
     */
    private int requestSeq = 0;
    /**
     * The parent comment shown in the header; the like clicks send its post id.
     */
    MyDialogModel myDialogModel = null;

    public static MessageMorePLAdapter adapter;
    /**
     * Set by the delayed runnables, then read when a reply arrives to decide between
     * refreshComplete and loadMoreComplete.
     */
    boolean isRefresh = true;
    private ImageView back;
    TextView tv;
    ImageView zanImg;
    TextView zanCount;
    private LinearLayout layout_question;
    private TextView bicycleriders_huati_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bicycleriders_message_more_layout);
        // The returned model is dereferenced right away, so the launching screen must have stored
        // one before starting this activity.
        myDialogModel= KapActivityInfoTransferManager.ActiveGetValue(NewsMorePLActivity.this,MyDialogModel.class);
        // The chained assignment puts the same post id into both this class's static and
        // Constant.postid.
        Constant.postid = postid=myDialogModel.getPostId();
        tv = findViewById(R.id.bicycleriders_huati_title);
        // Starts from the count carried by the model; the records value of the first successful
        // page replaces it.
        tv.setText("共"+myDialogModel.getChildCount()+"条回复");
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsMorePLActivity.this.finish();
            }

        });
        xRecyclerView = findViewById(R.id.recyc);
        layout_question = findViewById(R.id.layout_question);


        // Each tap sets Constant.biaoshi to "2" and builds a new dialog with an empty id array,
        // replacing any earlier one in myDialog2.
        layout_question.setOnClickListener(v -> {
            Constant.biaoshi = "2";
            myDialog2 = new MyDialogWriteMessageDetailPL(NewsMorePLActivity.this, R.layout.my_dialog_write, new int[]{
            });
            myDialog2.setOnWriteClick(NewsMorePLActivity.this);
            myDialog2.show();


        });


        xRecyclerView.setHasFixedSize(false);
        //设置她的排列
        StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items around to close gaps after
        // scrolling.
        sgm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        xRecyclerView.setLayoutManager(sgm);
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setFocusableInTouchMode(false);
        // Every scroll event whose first visible position is 0 calls notifyDataSetChanged, so the
        // whole list rebinds whenever the top of the list is on screen.
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] positions = layoutManager.findFirstVisibleItemPositions(null);
                if (positions != null && positions[0] == 0 && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        xRecyclerView.setItemAnimator(null);
        adapter = new MessageMorePLAdapter(this, mDatas);
        // With stable ids, RecyclerView matches items across the full notifyDataSetChanged calls
        // by their getItemId values.
        adapter.setHasStableIds(true);
        xRecyclerView.setAdapter(adapter);
        //设置是否下拉刷新
        xRecyclerView.setPullRefreshEnabled(true);
        //设置刷新监听
        xRecyclerView.setLoadingListener(this);
        //设置是否加载更多选项
        xRecyclerView.setLoadingMoreEnabled(true);
        //设置刷新图标
        xRecyclerView.setRefreshProgressStyle(22);
        //加载更多图标
        xRecyclerView.setLoadingMoreProgressStyle(4);

        // Inflated with the list as parent only for its layout params (attach is false), then
        // added as a header so it scrolls together with the replies.
        View view = LayoutInflater.from(this).inflate(R.layout.bicycleriders_message_more_top, xRecyclerView,false);
        xRecyclerView.addHeaderView(view);
        TextView title =view.findViewById(R.id.title);
        CircleImageView headImg =view.findViewById(R.id.headImg);
        TextView titleBottom =view.findViewById(R.id.titleBottom);
        zanCount =view.findViewById(R.id.zanCount);
        zanImg =view.findViewById(R.id.zanImg);
        // "1" selects the liked icon and anything else the plain one; equals is called on the
        // returned value, so it must not be null.
        if(myDialogModel.getIsRed().equals("1")){
            zanImg.setImageResource(R.drawable.redred);
        }else{
            zanImg.setImageResource(R.drawable.newsdianzan);
        }
        TextView content =view.findViewById(R.id.content);
        final ImageView pinglunImg =view.findViewById(R.id.pinglunImg);
        // An empty or null URL, as judged by Validation.StrisNull, is passed to Picasso as null
        // instead of the raw string.
        Picasso.with(NewsMorePLActivity.this).load(Validation.StrisNull(myDialogModel.getHeadImgUrl()) ? null : myDialogModel.getHeadImgUrl()).into(headImg);
        title.setText(myDialogModel.getNickName());
        titleBottom.setText(myDialogModel.getCreateTime());
        zanCount.setText(myDialogModel.getLikeCount());
        content.setText(myDialogModel.getPostMessage());
        // Final so the click listener below can capture it.
        final String pinglunImgString=myDialogModel.getPostImg();
        if(!Validation.StrisNull(pinglunImgString)){
            pinglunImg.setVisibility(View.VISIBLE);
            Picasso.with(NewsMorePLActivity.this).load(pinglunImgString).into(pinglunImg);
            pinglunImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image viewer takes a list, so the single comment image is wrapped in a
                    // one-element list.
                    List<String>  stringList=new ArrayList<String>();
                    stringList.add(pinglunImgString);
                    new ShowImagesDialog(NewsMorePLActivity.this,stringList).show();
                }
            });
        }else{
            pinglunImg.setVisibility(View.GONE);
        }

        //点赞
        zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(myDialogModel.getPostId());
            }
        });
        //点赞
        zanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(myDialogModel.getPostId());
            }
        });
        // Starts the first load through the loading listener registered above, so page 1 arrives
        // by way of onRefresh.
        xRecyclerView.refresh();
    }
   //点赞 取消点赞
    public  void dianzan(String id) {
        // Without a network only a toast is shown and no request is made.
        if(MyApplication.isNetworkAvailable(NewsMorePLActivity.this)){
            String token = "";
            String userid = "";
            // A user who is not logged in sends empty token and userid strings.
            if(MyApplication.checkUser()){
                UserInfo userInfo= MyApplication.getUserInfo();
                token  = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }
         Map<String, String> map2 = new HashMap<String, String>() ;
            map2.put("queryData",id);

           Map<String, String> data = new HashMap<String, String>() ;

            data.put("token", token);
            data.put("userid",userid);
            data.put("platform", Constant.platform);
            data.put("mobileid", AppUtils.getUniquePsuedoID());
            data.put("data", id);


            // The map becomes a flat body such as
            // {"token":"","userid":"","platform":…,"mobileid":…,"data":id}.
            JSONObject jsonObject = new  JSONObject(data);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,Constant.upVedioComment2,jsonObject, new Response.Listener<JSONObject > () {
                @Override
                public void onResponse(JSONObject  response) {
                    if(response!=null){
                        try{
                            // A missing status, code or desc throws; the catch below only logs it,
                            // so the icon and count stay unchanged.
                            JSONObject status = response.getJSONObject("status");
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();
                            if(code.equals("0")){
                                T.showShort(NewsMorePLActivity.this, "点赞成功!");
                                zanImg.setImageResource(R.drawable.redred);
                            }else if(code.equals("00")){
                                T.showShort(NewsMorePLActivity.this, "取消点赞成功!");
                                zanImg.setImageResource(R.drawable.newsdianzan);

                            }else {
                                T.showShort(NewsMorePLActivity.this, "点赞失败!");
                            }
                            // On "0" and "00" the count in desc is shown. "0" means the like was
                            // added and "00" means it was removed, so the same call toggles the
                            // state.
                            if (code.equals("0") || code.equals("00")) {
                                zanCount.setText(desc);
                            }
                        }catch (Exception e){
                            L.e(e.getMessage());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error only a toast appears, and the icon and count
                    // keep their current state.
                    T.showShort(NewsMorePLActivity.this, R.string.generic_server_down);
                }
            });
            request.setTag("clickZan");
            VolleySingleton.getVolleySingleton(NewsMorePLActivity.this).addToRequestQueue(request);
        }else{
            T.showShort(NewsMorePLActivity.this, R.string.generic_error);
        }
    }

    /**
     * Requests page pageCount of the replies to the parent post and appends them to mDatas. Unlike
     * dianzan, the data field is a nested object, e.g. {"data":{"page":"2","queryData":postId}}.
     */
    public  void initData() {
        String token = "";
        String userid = "";
        if(MyApplication.checkUser()){
            UserInfo userInfo= MyApplication.getUserInfo();
            token  = userInfo.getAccToken();
            userid = userInfo.getUserId();
        }

        Map<String, String> map2 = new HashMap<String, String>() ;
        // The page travels as a string: pageCount 3 becomes "3".
        map2.put("page", ""+pageCount);
        map2.put("queryData",myDialogModel.getPostId());

        Map<String, Object> data = new HashMap<String, Object>() ;
        data.put("token", token);
        data.put("userid",userid);
        data.put("platform", Constant.platform);
        data.put("mobileid", AppUtils.getUniquePsuedoID());
        data.put("data", map2);

        JSONObject jsonObject = new  JSONObject(data);
        // Captures the sequence value at send time so both callbacks can tell whether a refresh
        // has happened since.
        final int seq = requestSeq;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,Constant.NewsCommentList3,jsonObject, new Response.Listener<JSONObject > () {
            @Override
            public void onResponse(JSONObject  response) {
                // A stale reply returns before touching the list or either loading indicator.
                if (seq != requestSeq) {
                    return;
                }
                try{
                    if(response!=null){
                        JSONObject status = response.getJSONObject("status");
                        if(status!=null){
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();
                            if(code.equals("0")){
                                JSONObject result = response.getJSONObject("result");
                                JSONArray rows = result.getJSONArray("rows");
                                // records is the total reply count from the server and replaces
                                // the header title count.
                                String records = result.get("records").toString();
                                tv.setText("共"+records+"条回复");
                                // Rows are appended in server order after what is already there,
                                // so page 2 follows page 1 in the list.
                                if(rows!=null&&rows.length()>0){
                                    for(int i=0;i<rows.length();i++){
                                        JSONObject  message = rows.getJSONObject(i);
                                        String NickName = message.get("NickName").toString();
                                        String HeadImgUrl = message.get("HeadImgUrl").toString();
                                        String CreateTime = message.get("CreateTime").toString();
                                        String Support = message.get("Support").toString();
                                        String ChildCount = message.get("ChildCount").toString();
                                        String Img = message.get("Img").toString();
                                        String CommentText = message.get("CommentText").toString();
                                        String CommentId = message.get("CommentId").toString();
                                        String UserId = message.get("UserId").toString();
                                        String isRed = message.get("IsRed").toString();
                                        // A new local model shadows the field, so the header's
                                        // parent model is not replaced; the tenth argument is
                                        // null.
                                        MyDialogModel   myDialogModel  = new MyDialogModel(NickName,HeadImgUrl,CreateTime,Support,ChildCount,Img,CommentText,CommentId, UserId,null,isRed) ;
                                        mDatas.add(myDialogModel);
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    L.e(e.getMessage());
                }finally{
                    adapter.notifyDataSetChanged();
                    if (isRefresh) {
                        xRecyclerView.refreshComplete();
                    } else {
                        xRecyclerView.loadMoreComplete();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The same stale check as the success path, so an old failure neither shows a
                // toast nor changes pageCount.
                if (seq != requestSeq) {
                    return;
                }
                T.showShort(NewsMorePLActivity.this, R.string.generic_server_down);
                if (isRefresh) {
                    xRecyclerView.refreshComplete();
                } else {
                    // Undoes the increment from onLoadMore so the failed page is requested again
                    // next time.
                    pageCount--;
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        request.setTag("getNews1");
        VolleySingleton.getVolleySingleton(NewsMorePLActivity.this).addToRequestQueue(request);
    }

    @Override
    public void onRefresh() {
        // The work is delayed by 500 ms on the activity's handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is emptied and redrawn before the request, so the old replies vanish
                // while page 1 loads.
                mDatas.clear();
                isRefresh = true;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                pageCount = 1;
                // Invalidates every request still in flight, including an unfinished load-more.
                requestSeq++;
                initData();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageCount is raised before initData reads it, so the request asks for the next
                // page.
                isRefresh = false;
                pageCount++;
                initData();
            }
        }, 500);
    }


    @Override
    public void OnWriteClickListener(MyDialogWriteMessageDetailPL myDialog, View v) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry an Intent are handled.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {

                // 图片选择结果
                case 909:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        Constant.pingLunImgPath= selectList.get(0).getCompressPath();
                        myDialog2.showImg("file://"+ Constant.pingLunImgPath);
                    }
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Removes pending delayed runnables so initData does not run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key refreshes the comment dialog on NewsDetailWebViewActivity through
        // its static field, which must be non-null, and then finishes; the top back button only
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NewsDetailWebViewActivity.myDialogMessageDetail.onRefresh();
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
