/*
 * Shows another user's profile: a header with avatar, nickname, fan, follow and post counts, a
 * follow toggle and a message entry, above a two-column staggered grid of that user's items loaded
 * page by page. The viewed user's id comes from the userId extra and is sent with every request.
 * The current instance, the header views and the header values are static, which lets the static
 * request methods and fuzhi reach them from Volley callbacks. onCreate builds the grid, adds the
 * header and clears the shared Constant.message_othersinfo_Lists. It then calls getMineInfo for
 * the header and getVideoList for the first two pages. A successful follow or unfollow re-runs
 * getMineInfo.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.selrevan.carsj.adapter.MessageOthersInfoAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.MessageDetailModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.RecyclerViewSpacesItemDecoration;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageOthersInfoActivity extends AppCompatActivity implements XRecyclerView.LoadingListener, View.OnClickListener {
    /**
     * Handle on the most recently created instance. The static methods use it as their context,
     * and getVideoList compares against it to drop replies meant for an earlier instance.
     */
    private static MessageOthersInfoActivity messageOthersInfoActivity;
    private ImageView back;
    /**
     * Wraps the shared static list, so rows added to Constant.message_othersinfo_Lists appear only
     * after notifyDataSetChanged; each new instance replaces it in onCreate.
     */
    public static MessageOthersInfoAdapter adapter;
    private static XRecyclerView recyclerView;
    /**
     * Header values kept as strings: getMineInfo overwrites them from the response and fuzhi
     * copies them into the views. Being static, they still hold the previous profile's values
     * until a new response arrives.
     */
    static String headImgString = "";
    static String nickNameString = "";
    static String isFollowString = "0";
    static String funCountString = "0";
    static String guanzhuCountString = "0";
    static String tieziString = "0";
    static String wenzhangString = "0";
    /**
     * Page number of the grid. It is raised before a request and lowered again when the request
     * fails or there is no network, so the next load-more asks for the same page. For example,
     * page 3 failing drops it to 2, and the next onLoadMore raises it to 3 again.
     */
    static int page = 1;
    /**
     * Id of the viewed user. It is sent as data to UserPageInfo, as queryData in list requests and
     * as FollowUserId when following, and it is forwarded to WriteLetterActivity.
     */
    static String queryData = "";
    LinearLayout fensiLin, guanzhuLin;
    private Handler handler = new Handler();
    /**
     * Static, so fuzhi and getVideoList can write into these views; all of them are assigned in
     * addHeader.
     */
    private static CircleImageView headImg;
    private static TextView nickName, funCont, guanzhuCount, cheyouquanCount, zimeitiCount;
    private static ImageView guanzhuImg, cheyouquan, zimeiti;
    private static LinearLayout tieziLin, zimeitiLin, sixinLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        queryData = intent.getStringExtra("userId");
        setContentView(R.layout.bicycleriders_others_info_layout);
        // Must be set before getMineInfo and getVideoList run, since both use it as context and
        // getVideoList uses it for its owner check.
        messageOthersInfoActivity = this;

        recyclerView = findViewById(R.id.recyclerview);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the shared static list when this screen closes, so this profile's rows
                // do not stay in Constant after leaving.
                Constant.message_othersinfo_Lists.clear();
                adapter.notifyDataSetChanged();
                finish();
            }
        });

        recyclerView.setHasFixedSize(false);
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        recyclerView.setItemAnimator(null);
        // 焦点不在recyclerview上面
        recyclerView.setFocusableInTouchMode(false);
        // findFirstVisibleItemPositions gives one position per span, and only the first span is
        // checked. While it shows position 0, every scroll event re-binds the whole adapter.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] mFirstItems = layoutManager.findFirstVisibleItemPositions(null);
                // 回到顶部时刷新列表
                if (mFirstItems != null && mFirstItems[0] == 0 && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setItemAnimator(null);
        // 条目间距
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 10);
        map.put("left_decoration", 10);
        map.put("top_decoration", 10);
        map.put("bottom_decoration", 10);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));

        // The adapter holds the shared list itself, so later adds and clears on that list are what
        // it displays.
        adapter = new MessageOthersInfoAdapter(messageOthersInfoActivity, Constant.message_othersinfo_Lists);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // Pull refresh is off, which is why onRefresh is empty; load-more stays on and reaches
        // onLoadMore at the end of the list.
        recyclerView.setPullRefreshEnabled(false); // 禁用下拉刷新
        recyclerView.setLoadingListener(this); // 刷新监听事件
        recyclerView.setLoadingMoreEnabled(true); // 启用加载更多

        //设置动画样式
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        // The header must exist before any response arrives, because fuzhi and getVideoList write
        // into its views.
        addHeader();

        // The list is static and may still hold rows from another profile, so it is emptied before
        // the first load.
        Constant.message_othersinfo_Lists.clear();
        adapter.notifyDataSetChanged();
        getMineInfo();
        // 初始化
        page = 1;
        // page is static and would otherwise keep an earlier profile's value, hence the reset just
        // above. This call fetches page 1, and its reply chains page 2.
        getVideoList();
    }

    @Override
    public void onClick(View view) {
        // Both cases open MineFocusActivity and differ only in the name extra; no user id is
        // passed along, and any other view id does nothing.
        switch (view.getId()) {
            case R.id.guanzhuLin:
                Intent intent_1 = new Intent(messageOthersInfoActivity, MineFocusActivity.class);
                intent_1.putExtra("name", "2");// 1粉丝 2关注
                startActivity(intent_1);
                break;
            case R.id.fensiLin:
                Intent intent = new Intent(messageOthersInfoActivity, MineFocusActivity.class);
                intent.putExtra("name", "1");// 1粉丝 2关注
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void addHeader() {
        // Inflated without a parent and added as an XRecyclerView header, so it scrolls with the
        // grid above the items.
        View header = LayoutInflater.from(messageOthersInfoActivity).inflate(R.layout.bicycleriders_others_info_head_layout, null);

        guanzhuLin = header.findViewById(R.id.guanzhuLin);
        fensiLin = header.findViewById(R.id.fensiLin);
        headImg = header.findViewById(R.id.headImg);
        nickName = header.findViewById(R.id.nickName);

        funCont = header.findViewById(R.id.funCont);
        guanzhuCount = header.findViewById(R.id.guanzhuCount);
        guanzhuImg = header.findViewById(R.id.guanzhuImg);
        cheyouquan = header.findViewById(R.id.cheyouquan);
        zimeiti = header.findViewById(R.id.zimeiti);
        cheyouquanCount = header.findViewById(R.id.cheyouquanCount);
        zimeitiCount = header.findViewById(R.id.zimeitiCount);
        tieziLin = header.findViewById(R.id.tieziLin);
        zimeitiLin = header.findViewById(R.id.zimeitiLin);
        sixinLin = header.findViewById(R.id.sixinLin);
        guanzhuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFollow();
            }
        });
        sixinLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writing a message needs a logged-in user. Otherwise a toast is shown and
                // LoginActivity is opened instead of WriteLetterActivity.
                if (MyApplication.checkUser()) {
                    Intent intent = new Intent(messageOthersInfoActivity, WriteLetterActivity.class);
                    intent.putExtra("userId", queryData);
                    startActivity(intent);
                } else {
                    T.showShort(messageOthersInfoActivity, "请先登录！");
                    Intent intent = new Intent(messageOthersInfoActivity, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        recyclerView.addHeaderView(header);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Waits 500 ms before raising page and fetching it. If the activity is destroyed in that
        // time, onDestroy removes the runnable, so neither step happens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                getVideoList();
            }
        }, 500);
    }

    /**
     * Fetches the viewed user's header data. Token and userid are sent as empty strings when no
     * user is stored, so the request goes out even when logged out. On code 0 the seven result
     * fields are stored and shown through fuzhi; any other code changes nothing. A network error
     * or a missing network ends the list's loading state and shows a toast.
     */
    public static void getMineInfo() {
        if (MyApplication.isNetworkAvailable(messageOthersInfoActivity)) {
            UserInfo user = MyApplication.getUserInfo();
            Map eParam = new HashMap<>();
            if (user != null) {
                eParam.put("token", user.getAccToken());
                eParam.put("userid", user.getUserId());
            } else {
                eParam.put("token", "");
                eParam.put("userid", "");
            }
            eParam.put("platform", Constant.platform);
            eParam.put("data", queryData);
            JsonObjectRequest bankListRequest = new JsonObjectRequest(Request.Method.POST, Constant.UserPageInfo,
                    new JSONObject(eParam), response -> {
                if (response != null) {
                    try {
                        JSONObject status = response.getJSONObject("status");
                        if (status != null) {
                            // getJSONObject and get throw JSONException when a key is missing. A
                            // reply without status, result or any of the read fields therefore
                            // lands in the catch and is only logged.
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();
                            if (code.equals("0")) {
                                JSONObject result = response.getJSONObject("result");
                                String HeadImgUrl = result.get("HeadImgUrl").toString();
                                String NickName = result.get("NickName").toString();
                                String AllRecordsMedia = result.get("AllRecordsMedia").toString();
                                String AllRecordsChe = result.get("AllRecordsChe").toString();
                                String IsFollowed = result.get("IsFollowed").toString();
                                String FansCount = result.get("FansCount").toString();
                                String FollowCount = result.get("FollowCount").toString();

                                nickNameString = NickName;
                                headImgString = HeadImgUrl;
                                funCountString = FansCount;
                                guanzhuCountString = FollowCount;
                                isFollowString = IsFollowed;
                                tieziString = AllRecordsChe;
                                wenzhangString = AllRecordsMedia;
                                fuzhi();
                            }
                        }
                    } catch (Exception e) {
                        L.e(e.getMessage());
                    }
                }
            }, volleyError -> {
                recyclerView.refreshComplete();
                T.showShort(messageOthersInfoActivity, "请检查您的网络");
            });
            // Shares its tag with the list requests, so cancelling this tag on the queue covers
            // both.
            bankListRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(messageOthersInfoActivity).addToRequestQueue(bankListRequest);
        } else {
            recyclerView.refreshComplete();
            T.showShort(messageOthersInfoActivity, R.string.generic_error);
        }
    }

    /**
     * Requests the current page of the viewed user's items and appends them to the shared list.
     * The page number travels in the nested data object together with queryData. Every reply that
     * still belongs to this instance notifies the adapter and ends the loading indicator.
     */
    public static void getVideoList() {
        if (MyApplication.isNetworkAvailable(messageOthersInfoActivity)) {
            String user_id = "";
            String user_token = "";
            // When checkUser passes, getUserInfo is taken to be non-null.
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                user_token = userInfo.getAccToken();
                user_id = userInfo.getUserId();
            }
            Map data = new HashMap<>();
            data.put("page", page + "");
            data.put("queryData", queryData);

            Map eParam = new HashMap<>();
            eParam.put("token", user_token);
            eParam.put("userid", user_id);
            eParam.put("platform", Constant.platform);
            eParam.put("data", data);

            // Captures the instance that sent the request. If another instance of this screen has
            // been created since, the two no longer match and both callbacks return early. A late
            // reply for profile A is then not added to profile B's list and does not change B's
            // page.
            final MessageOthersInfoActivity owner = messageOthersInfoActivity;
            JsonObjectRequest bankListRequest = new JsonObjectRequest(Request.Method.POST, Constant.getOtherYCVideoById2,
                    new JSONObject(eParam), response -> {
                if (owner != messageOthersInfoActivity) {
                    return;
                }
                if (response != null) {
                    try {
                        JSONObject status = response.getJSONObject("status");
                        if (status != null) {
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();
                            if (code.equals("0")) {
                                JSONObject result = response.getJSONObject("result");

                                JSONArray rows = result.getJSONArray("rows");
                                String records = result.get("records").toString();
                                // fuzhi also fills cheyouquanCount, from AllRecordsChe, so
                                // whichever of the two responses is handled last decides the
                                // number shown.
                                cheyouquanCount.setText(records);
                                // Rows are appended after those already in the list, so page 2's
                                // items follow page 1's.
                                if (rows.length() > 0 && rows != null) {
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject catJson = rows.getJSONObject(i);
                                        String NewsId2 = catJson.get("NewsId2").toString();
                                        String NewsTitle = catJson.get("NewsTitle").toString();
                                        String MainImg = catJson.get("MainImg").toString();
                                        String NewsType = catJson.get("NewsType").toString();
                                        MessageDetailModel lab = new MessageDetailModel(NewsId2, NewsTitle, MainImg, NewsType);
                                        Constant.message_othersinfo_Lists.add(lab);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        L.e(e.getMessage());
                    }
                }
                // Page two is requested only after page one has arrived, so the pages stay in order.
                if (page == 1) {
                    // This also runs when the first reply had a non-zero code or failed to parse.
                    // Trace: onCreate sets page 1, its reply raises page to 2 and requests again,
                    // that reply sees 2 and stops, and the first onLoadMore then asks for page 3.
                    page++;
                    getVideoList();
                }
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }, volleyError -> {
                if (owner != messageOthersInfoActivity) {
                    return;
                }
                // Undoes the increment made before the request. If page 1 fails, page becomes 0;
                // the next onLoadMore raises it to 1, and that reply chains page 2 again.
                page--;
                recyclerView.refreshComplete();
                T.showShort(messageOthersInfoActivity, "请检查您的网络");
            });
            bankListRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(messageOthersInfoActivity).addToRequestQueue(bankListRequest);
        } else {
            // No request is sent, so the increment is undone right away.
            page--;
            recyclerView.refreshComplete();
            T.showShort(messageOthersInfoActivity, R.string.generic_error);
        }
    }

    /**
     * Fetches the viewed user's threads from UserPageList into
     * Constant.bicycleriders_othersinfotwo_Lists, which is not the list the grid's adapter shows.
     * The page comes from Constant.bicycleriders_othersinfotwo__page, and the request also carries
     * Para 1 and a device id as mobileid. On success it only appends rows: it notifies no adapter
     * and touches no page counter or loading state.
     */
    public static void getVideoList2() {
        if (MyApplication.isNetworkAvailable(messageOthersInfoActivity)) {
            String user_id = "";
            String user_token = "";
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                user_token = userInfo.getAccToken();
                user_id = userInfo.getUserId();
            }
            Map data = new HashMap<>();
            data.put("page", Constant.bicycleriders_othersinfotwo__page + "");
            data.put("queryData", queryData);
            data.put("Para", "1");

            Map eParam = new HashMap<>();
            eParam.put("token", user_token);
            eParam.put("userid", user_id);
            eParam.put("platform", Constant.platform);
            eParam.put("mobileid", AppUtils.getUniquePsuedoID());
            eParam.put("data", data);

            JsonObjectRequest bankListRequest = new JsonObjectRequest(Request.Method.POST, Constant.UserPageList,
                    new JSONObject(eParam), response -> {
                if (response != null) {
                    try {
                        JSONObject status = response.getJSONObject("status");
                        if (status != null) {
                            String code = status.get("code").toString();
                            String desc = status.get("desc").toString();
                            if (code.equals("0")) {
                                JSONObject result = response.getJSONObject("result");

                                JSONArray rows = result.getJSONArray("rows");
                                if (rows.length() > 0 && rows != null) {
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject catJson = rows.getJSONObject(i);
                                        String ThumbImgUrl = catJson.get("ThumbImgUrl").toString();
                                        String Title = catJson.get("Title").toString();
                                        String HeadImgUrl = catJson.get("HeadImgUrl").toString();
                                        String NickName = catJson.get("NickName").toString();
                                        String PraiseNum = catJson.get("PraiseNum").toString();

                                        String ThreadId = catJson.get("ThreadId").toString();
                                        String UserId = catJson.get("UserId").toString();
                                        String ThumbImgUrl_Width = catJson.get("ThumbImgUrl_Width").toString();
                                        String ThumbImgUrl_Height = catJson.get("ThumbImgUrl_Height").toString();
                                        String Tag = catJson.get("Tag").toString();
                                        String ThreadType = catJson.get("ThreadType").toString();
                                        String IsRed = catJson.get("IsRed").toString();

                                        // Any missing field throws before this add. A failing row
                                        // is never added, while rows already added from the same
                                        // page stay.
                                        BicycleRiderModel lab = new BicycleRiderModel(ThumbImgUrl, Title, HeadImgUrl, NickName, PraiseNum, ThreadId, UserId, ThumbImgUrl_Width, ThumbImgUrl_Height, Tag, ThreadType, IsRed);
                                        Constant.bicycleriders_othersinfotwo_Lists.add(lab);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        L.e(e.getMessage());
                    }
                }
            }, volleyError -> {
                T.showShort(messageOthersInfoActivity, "请检查您的网络");
            });
            bankListRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(messageOthersInfoActivity).addToRequestQueue(bankListRequest);
        } else {
            recyclerView.refreshComplete();
            T.showShort(messageOthersInfoActivity, R.string.generic_error);
        }
    }

    /**
     * Sends the follow request for the viewed user; the same call both follows and unfollows, and
     * the reply code says which happened. Nothing is sent without a network or without a logged-in
     * user, and each of those cases shows its own toast.
     */
    private void toggleFollow() {
        if (MyApplication.isNetworkAvailable(messageOthersInfoActivity)) {
            if (MyApplication.checkUser()) {
                UserInfo user = MyApplication.getUserInfo();
                Map data = new HashMap<>();
                data.put("FollowUserId", queryData); //关注的用户id
                Map eParam = new HashMap<>();
                eParam.put("token", user.getAccToken());
                eParam.put("userid", user.getUserId());
                eParam.put("platform", Constant.platform);
                eParam.put("data", data);

                JsonObjectRequest bankListRequest = new JsonObjectRequest(Request.Method.POST, Constant.followUserById,
                        new JSONObject(eParam), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            try {
                                JSONObject status = response.getJSONObject("status");
                                if (status != null) {
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // Code 0 means now followed and 00 means follow removed. Both
                                    // set the image at once and re-run getMineInfo so the counts
                                    // come from the server. Code 1 logs the user out, and any
                                    // other code shows the server's desc.
                                    if (code.equals("0")) {
                                        T.showShort(messageOthersInfoActivity, "关注成功!");
                                        guanzhuImg.setImageResource(R.drawable.yiguanzhu_white);
                                        getMineInfo();
                                    } else if (code.equals("00")) {
                                        T.showShort(messageOthersInfoActivity, "取消关注成功!");
                                        guanzhuImg.setImageResource(R.drawable.guanzhu_white);
                                        getMineInfo();
                                    } else if (code.equals("1")) {
                                        T.showShort(messageOthersInfoActivity, R.string.generic_logout);
                                        MyApplication.LogoutUser();
                                    } else {
                                        T.showShort(messageOthersInfoActivity, desc);
                                    }
                                } else {
                                    T.showShort(messageOthersInfoActivity, "当前无信息！");
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        T.showShort(messageOthersInfoActivity, R.string.generic_server_down);
                    }
                });
                bankListRequest.setTag("gz");
                VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(bankListRequest);
            } else {
                T.showShort(messageOthersInfoActivity, "请登录!");
            }
        } else {
            T.showShort(messageOthersInfoActivity, R.string.generic_error);
        }
    }

    /**
     * Copies the static header strings into the header views, so it must only run after addHeader
     * has assigned them.
     */
    public static void fuzhi() {
        // A blank or whitespace-only URL is passed as null because Picasso rejects an empty path,
        // and with null it shows the defaulticon placeholder. The check trims, but a non-blank URL
        // is loaded as received.
        Picasso.with(messageOthersInfoActivity).load(headImgString.trim().isEmpty() ? null : headImgString).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(headImg);
        nickName.setText(nickNameString);
        funCont.setText(funCountString);
        guanzhuCount.setText(guanzhuCountString);
        // Only the exact string 1 counts as followed; 0, empty or any other value shows
        // guanzhu_white.
        if (isFollowString.equals("1")) {
            guanzhuImg.setImageResource(R.drawable.yiguanzhu_white);
        } else {
            guanzhuImg.setImageResource(R.drawable.guanzhu_white);
        }
        cheyouquanCount.setText(tieziString);
        zimeitiCount.setText(wenzhangString);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the back button: empties the shared list, notifies the adapter, finishes, and
        // returns false so the event is reported as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Constant.message_othersinfo_Lists.clear();
            adapter.notifyDataSetChanged();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending load-more runnable so page++ and getVideoList cannot run after
        // teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
