/*
 * Shows one comment with its replies: the comment model passed from the previous screen fills a
 * header, and replies are fetched page by page from Constant.NewsCommentList3 into mDatas for a
 * pull-to-refresh list. onRefresh and onLoadMore wait 500 ms, set pageCount, isFresh and
 * requestSeq, then call initData, whose callback appends rows and ends the matching refresh or
 * load-more state. Tapping the like icon or count toggles a like through dianzan, and the question
 * bar opens a write dialog whose picked image comes back through onActivityResult. The list,
 * adapter and post id are static and reassigned in each onCreate.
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

public class MessageMorePLActivity extends Activity implements XRecyclerView.LoadingListener, MyDialogWriteMessageDetailPL.OnWriteClickListener {
    TextView tv;

    private ImageView back;
    public static XRecyclerView xRecyclerView;
    private Handler handler = new Handler();
    public static MessageMorePLAdapter adapter;

    /**
     * Set from the passed model in onCreate and copied into Constant.postid as well.
     */
    public static String postid = "";
    List<MyDialogModel> mDatas = new ArrayList<>();
    /**
     * 1-based page sent to the server: reset to 1 on refresh, raised on load-more, stepped back
     * when a load-more fails.
     */
    int pageCount = 1;
    /**
     * Generation counter: initData captures it, and a reply whose captured value differs is
     * dropped. Only onRefresh raises it, so a page still loading when the user refreshes cannot
     * append to the cleared list; e.g. page 3 sent with seq 1, a refresh makes seq 2, and the page
     * 3 reply is ignored.
     */
    private int requestSeq = 0;
    /**
     * Comment shown in the header; it must be available from the transfer manager when onCreate
     * runs, since its post id is read straight away.
     */
    MyDialogModel myDialogModel = null;
    ImageView zanImg;
    TextView zanCount;
    private TextView bicycleriders_huati_title;
    private LinearLayout layout_question;

    /**
     * Static and assigned only when the question bar is tapped; onActivityResult shows the picked
     * image in it, so the dialog must exist by then.
     */
    public static MyDialogWriteMessageDetailPL myDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bicycleriders_message_more_layout);
        myDialogModel = KapActivityInfoTransferManager.ActiveGetValue(this, MyDialogModel.class);
        postid = myDialogModel.getPostId();
        Constant.postid = postid;

        tv = findViewById(R.id.bicycleriders_huati_title);
        // Initial count from the passed model; replaced by the server's records once a page
        // arrives.
        tv.setText("共" + myDialogModel.getChildCount() + "条回复");

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xRecyclerView = findViewById(R.id.recyc);

        layout_question = findViewById(R.id.layout_question);
        layout_question.setOnClickListener(v -> {
            Constant.biaoshi = "2";
            myDialog2 = new MyDialogWriteMessageDetailPL(this, R.layout.my_dialog_write, new int[]{});
            myDialog2.setOnWriteClick(MessageMorePLActivity.this);
            myDialog2.show();
        });

        xRecyclerView.setHasFixedSize(false);
        // A single span makes this a one-column vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);// 不移动

        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setFocusableInTouchMode(false);
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Passing null lets the manager allocate the array; with one span it has a single
                // entry.
                int[] ivs = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);

                // Redraws the whole list on every scroll callback while position 0 is the first
                // visible item.
                if (ivs != null && ivs[0] == 0) {
                    if (adapter != null) {

                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        xRecyclerView.setItemAnimator(null);
        adapter = new MessageMorePLAdapter(this, mDatas);
        adapter.setHasStableIds(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        // Inflated against the list for layout params but not attached; addHeaderView places it
        // above the replies.
        View header = (LayoutInflater.from(this)).inflate(R.layout.bicycleriders_message_more_top, xRecyclerView, false);
        xRecyclerView.addHeaderView(header);

        TextView title = header.findViewById(R.id.title);
        CircleImageView headImg = header.findViewById(R.id.headImg);
        TextView titleBottom = header.findViewById(R.id.titleBottom);
        zanCount = header.findViewById(R.id.zanCount);
        zanImg = header.findViewById(R.id.zanImg);

        // An IsRed of "1" shows the liked icon; any other value shows the plain one.
        if (myDialogModel.getIsRed().equals("1")) {
            zanImg.setImageResource(R.drawable.redred);
        } else {
            zanImg.setImageResource(R.drawable.newsdianzan);
        }

        TextView content = header.findViewById(R.id.content);
        ImageView pinglunImg = header.findViewById(R.id.pinglunImg);

        // An empty head URL is passed as null, so Picasso issues no request for it.
        Picasso.with(this).load(Validation.StrisNull(myDialogModel.getHeadImgUrl()) ? null : myDialogModel.getHeadImgUrl()).into(headImg);
        title.setText(myDialogModel.getNickName());
        titleBottom.setText(myDialogModel.getCreateTime());
        zanCount.setText(myDialogModel.getLikeCount());
        content.setText(myDialogModel.getPostMessage());

        final String pinglunImgString = myDialogModel.getPostImg();
        // The image view appears only when the post has an image; a tap opens the image viewer
        // with that single URL.
        if (!Validation.StrisNull(pinglunImgString)) {
            pinglunImg.setVisibility(View.VISIBLE);
            Picasso.with(this).load(pinglunImgString).into(pinglunImg);

            pinglunImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    List<String> urls = new ArrayList<>();
                    urls.add(pinglunImgString);
                    ShowImagesDialog myDialog = new ShowImagesDialog(MessageMorePLActivity.this, urls);
                    myDialog.show();
                }
            });
        } else {
            pinglunImg.setVisibility(View.GONE);
        }


        // Both the icon and the count send the post id to dianzan.
        zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dianzan(myDialogModel.getPostId());
            }
        });
        zanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dianzan(myDialogModel.getPostId());
            }
        });
        // Triggers the loading listener's onRefresh, which fetches page 1.
        xRecyclerView.refresh();
    }

    /**
     * 点赞
     */
    public void dianzan(String data) {
        // Without a network only a generic error toast is shown and no request is sent.
        if (MyApplication.isNetworkAvailable(MessageMorePLActivity.this)) {
            String userId = "";
            String token = "";
            // Signed-out users still send the request, with empty token and userid strings.
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userId = userInfo.getUserId();
            }
            final Map<String, String> map1 = new HashMap<>();
            map1.put("queryData", data);
            Map<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("userid", userId);
            map.put("platform", Constant.platform);
            map.put("mobileid", AppUtils.getUniquePsuedoID());

            // Unlike initData, the post id goes as the plain data string, not inside a nested
            // object.
            map.put("data", data);

            JsonObjectRequest xyRequest = new JsonObjectRequest(Request.Method.POST, Constant.upVedioComment2,
                    new JSONObject(map), response -> {
                if (response != null) {
                    try {
                        // A missing status, code or desc throws and is only logged; the icon and
                        // count stay as they were.
                        JSONObject status = response.getJSONObject("status");
                        String code = status.get("code").toString();

                        String desc = status.get("desc").toString();

                        // "0" means liked and "00" means unliked. The count text is set from desc
                        // for both; a failure leaves it.
                        if (code.equals("0")) {
                            T.showShort(MessageMorePLActivity.this, "点赞成功!");
                            zanImg.setImageResource(R.drawable.redred);
                        } else if (code.equals("00")) {
                            T.showShort(MessageMorePLActivity.this, "取消点赞成功!");
                            zanImg.setImageResource(R.drawable.newsdianzan);
                        } else {
                            T.showShort(MessageMorePLActivity.this, "点赞失败!");
                            return;
                        }
                        zanCount.setText(desc);

                    } catch (Exception e) {
                        L.e(e.getMessage());
                    }
                }
            }, error -> T.showShort(MessageMorePLActivity.this, R.string.generic_server_down));
            // Tags the request so the shared Volley queue can cancel it by tag.
            xyRequest.setTag("clickZan");
            VolleySingleton.getVolleySingleton(MessageMorePLActivity.this).addToRequestQueue(xyRequest);
        } else {
            T.showShort(MessageMorePLActivity.this, R.string.generic_error);

        }
    }


    /**
     * Posts page pageCount of replies for the header comment and appends them to mDatas; callers
     * set pageCount, isFresh and requestSeq first. Both callbacks ignore replies from an earlier
     * refresh generation.
     */
    public void initData() {
        String userId = "";
        String token = "";
        if (MyApplication.checkUser()) {
            UserInfo userInfo = MyApplication.getUserInfo();
            token = userInfo.getAccToken();
            userId = userInfo.getUserId();
        }

        // Page and post id travel nested under data, e.g. {"page":"2","queryData":<post id>}.
        final Map<String, String> map1 = new HashMap<>();
        map1.put("page", pageCount + "");
        map1.put("queryData", myDialogModel.getPostId());


        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("userid", userId);
        map.put("platform", Constant.platform);
        map.put("mobileid", AppUtils.getUniquePsuedoID());

        map.put("data", map1);
        MyApplication.log("MessageMorePLActivity", "initData()", new JSONObject(map).toString());
        // Captured now and compared when the reply comes; see requestSeq.
        final int seq = requestSeq;
        JsonObjectRequest xyRequest = new JsonObjectRequest(Request.Method.POST, Constant.NewsCommentList3,
                new JSONObject(map), response -> {
            if (seq != requestSeq) {
                return;
            }
            try {
                MyApplication.log("MessageMorePLActivity", "initData()", response.toString());
                if (response != null) {
                    JSONObject status = response.getJSONObject("status");
                    if (status != null) {
                        String code = status.get("code").toString();
                        String desc = status.get("desc").toString();
                        // Only code 0 changes the list; any other code still reaches the finally
                        // block, so the spinner stops with nothing added.
                        if (code.equals("0")) {
                            JSONObject result = response.getJSONObject("result");
                            JSONArray rows = result.getJSONArray("rows");
                            String records = result.get("records").toString();
                            // records replaces the header's reply count with the server total.
                            tv.setText("共" + records + "条回复");
                            if (rows != null) {
                                if (rows.length() > 0) {
                                    // Rows are appended, so page 2 follows page 1. A row lacking
                                    // any of these keys throws, the rest of that page is skipped,
                                    // and rows read before it stay.
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject info = rows.getJSONObject(i);
                                        String NickName = info.get("NickName").toString();
                                        String HeadImgUrl = info.get("HeadImgUrl").toString();
                                        String CreateTime = info.get("CreateTime").toString();
                                        String Support = info.get("Support").toString();
                                        String ChildCount = info.get("ChildCount").toString();
                                        String Img = info.get("Img").toString();
                                        String CommentText = info.get("CommentText").toString();
                                        String commentId = info.get("CommentId").toString();
                                        String UserId = info.get("UserId").toString();
                                        String IsRed = info.get("IsRed").toString();

                                        // This local shadows the field, so the header's comment is
                                        // left unchanged.
                                        MyDialogModel myDialogModel = new MyDialogModel(NickName, HeadImgUrl, CreateTime, Support, ChildCount, Img, CommentText, commentId, UserId, null, IsRed);
                                        mDatas.add(myDialogModel);

                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                L.e(e.getMessage());
            } finally {
                // Runs after success and parse failure alike, so the list redraws and the matching
                // spinner stops; isFresh is read when the reply arrives, not when the request was
                // sent.
                adapter.notifyDataSetChanged();
                if (isFresh) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }

        }, error -> {
            if (seq != requestSeq) {
                return;
            }
            T.showShort(MessageMorePLActivity.this, getResources().getString(R.string.generic_error));
            // Network errors call refreshComplete whatever isFresh is. A failed load-more steps
            // the page back.
            if (!isFresh) {
                pageCount--;
            }
            xRecyclerView.refreshComplete();
        });
        xyRequest.setTag("getNews1");
        VolleySingleton.getVolleySingleton(MessageMorePLActivity.this).addToRequestQueue(xyRequest);
    }

    /**
     * True for a refresh, false for a load-more; chooses which completion initData reports.
     */
    boolean isFresh = true;

    @Override
    public void onRefresh() {
        // After 500 ms it clears the rows, returns to page 1 and raises requestSeq so older
        // replies are dropped, then fetches.
        handler.postDelayed(() -> {
            mDatas.clear();
            isFresh = true;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            pageCount = 1;
            requestSeq++;
            initData();

        }, 500);
    }

    @Override
    public void onLoadMore() {
        // requestSeq is not raised here, so a load-more reply is accepted unless a refresh starts
        // meanwhile.
        handler.postDelayed(() -> {
            isFresh = false;
            // Incremented before the request and reverted when the request fails.
            pageCount++;
            initData();

        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && RESULT_OK == resultCode && requestCode == 909) {
            List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
            if (selectMedia.size() > 0) {
                Constant.pingLunImgPath = selectMedia.get(0).getCompressPath();
                myDialog2.showImg("file://" + Constant.pingLunImgPath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 按下的是BACK时刷新上一页后关闭
                MessageDetailActivity.myDialogMessageDetail.onRefresh();
                finish();
                // Returning false after finishing keeps the back key from the base handler.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void OnWriteClickListener(MyDialogWriteMessageDetailPL dialog, View view) {

    }
}
