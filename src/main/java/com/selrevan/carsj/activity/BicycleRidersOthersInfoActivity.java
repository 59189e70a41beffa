/*
 * Shows another rider's profile page for the user id passed in the "userId" extra. The page has a
 * header with avatar, nickname, fan and follow counts and a follow button, above a two-column
 * staggered grid of that user's posts. onCreate sets up the list and header, then sends two POST
 * requests through the shared Volley queue. getMineInfo fills the header through fuzhi, and
 * getVideoList appends a page of rows to Constant.bicycleriders_othersinfoone_Lists and pushes
 * that list into the adapter. Views, the adapter and the fetched values are held in static fields,
 * so the static request methods only work after onCreate and addHeader have run, and they act on
 * the latest instance. Paging state and the post lists live in Constant and are cleared when the
 * screen is left by its back arrow or the back key.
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
import com.selrevan.carsj.adapter.BicycleRidersOthersInfoAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRiderModel;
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

/**
 * Implements XRecyclerView's loading callbacks for refresh and load-more, and View.OnClickListener
 * for the fan and follow rows.
 */
public class BicycleRidersOthersInfoActivity extends AppCompatActivity implements XRecyclerView.LoadingListener,View.OnClickListener {
    private ImageView back;
    private static XRecyclerView recyclerView;
    public static BicycleRidersOthersInfoAdapter adapter;
    /**
     * Runs the refresh and load-more work 500 ms after the callback fires, on the thread that
     * created the activity.
     */
    private Handler handler = new Handler();//定义一个Handler，用于处理下拉刷新/上拉布局的处理方法
    /**
     * Static reference to the current instance, used as the Context by the static request methods;
     * each onCreate reassigns it.
     */
    private static BicycleRidersOthersInfoActivity bicycleRidersOthersInfoActivity;
    /**
     * Latest profile values from the info request, which fuzhi copies into the header; until the
     * first success the counters keep their "0" defaults.
     */
    static String nickNameString="";
    static String headImgString="";
    static String funCountString="0";
    static String guanzhuCountString="0";
    /**
     * Id of the user whose page is shown, read from the "userId" extra; it is sent with every
     * request and passed to the letter and follow actions.
     */
    static String queryData="";
    static String isFollowString="0";
    static String tieziString="0";
    static String wenzhangString="0";
    /**
     * Header views found in addHeader; they are static so the static methods can reach them, which
     * also means they are null before the first addHeader call.
     */
    private static CircleImageView headImg;
    private static TextView nickName;
    private static TextView funCont;
    private static TextView guanzhuCount,cheyouquanCount,zimeitiCount;
    private static ImageView guanzhuImg,cheyouquan,zimeiti;
    private static LinearLayout tieziLin,zimeitiLin,sixinLin;
    LinearLayout fensiLin,guanzhuLin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it_extra=getIntent();
        // Read before any request is sent, since both loads send queryData.
        queryData=it_extra.getStringExtra("userId");
        setContentView(R.layout.bicycleriders_others_info_layout);
        bicycleRidersOthersInfoActivity=BicycleRidersOthersInfoActivity.this;
        recyclerView= findViewById(R.id.recyclerview);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post lists live in Constant and outlive this activity, so they are emptied
                // before leaving; otherwise the next profile opened would start with this user's
                // rows.
                Constant.bicycleriders_othersinfoone_Lists.clear();
                Constant.bicycleriders_othersinfotwo_Lists.clear();
                adapter.notifyDataSetChanged();

                finish();
            }
        });
        //设置固定大小
        recyclerView.setHasFixedSize(false);
        //创建布局管理
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // With no item animator, the full notifyDataSetChanged calls below redraw without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // A staggered layout returns one first-visible position per span, and only the
                // first span's value is checked. While the top is in view, every scroll event
                // redraws the whole adapter.
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) view.getLayoutManager();
                int firstVisibleItems[] = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                if (firstVisibleItems != null && firstVisibleItems[0] == 0 && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        //设置item 的边距
        recyclerView.setItemAnimator(null);
        // Offsets of 10 on all four sides, passed by these key names to
        // RecyclerViewSpacesItemDecoration.
        HashMap<String, Integer> itemOffsets = new HashMap<>();
        itemOffsets.put("right_decoration", 10);
        itemOffsets.put("left_decoration", 10);
        itemOffsets.put("top_decoration", 10);
        itemOffsets.put("bottom_decoration", 10);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(itemOffsets));

        // The adapter starts on Constant.bicycleriders_othersinfo_Lists; the loads below replace
        // its contents with list one through removeDatas and addDatas.
        adapter = new BicycleRidersOthersInfoAdapter(bicycleRidersOthersInfoActivity, Constant.bicycleriders_othersinfo_Lists);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is off and load-more is on, so reaching the bottom drives onLoadMore,
        // while onRefresh stays registered through setLoadingListener.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        // Order matters here. addHeader must create the header views before getMineInfo's success
        // path calls fuzhi. The page reset and list clear must come before getVideoList so the
        // first load starts at page 1 on an empty list.
        addHeader();
        Constant.bicycleriders_othersinfoone__page=1;
        Constant.bicycleriders_othersinfoone_Lists.clear();
        getMineInfo();
        getVideoList();
    }

    @Override
    public void onClick(View v) {
        // Both rows open MineFocusActivity and differ only in the "name" extra: "1" for the fan
        // row and "2" for the follow row.
        Intent it_g;
        switch (v.getId()) {
            case R.id.fensiLin:
                it_g = new Intent(bicycleRidersOthersInfoActivity, MineFocusActivity.class);
                it_g.putExtra("name", "1");
                startActivity(it_g);
                break;
            case R.id.guanzhuLin:
                it_g = new Intent(bicycleRidersOthersInfoActivity, MineFocusActivity.class);
                it_g.putExtra("name", "2");
                startActivity(it_g);
                break;
        }
    }

    /**
     * Inflates the header layout without a parent and stores its views in the static fields. It
     * then attaches the tab, follow and letter listeners and adds the header to the list as an
     * XRecyclerView header view.
     */
    private  void addHeader() {
        View view = LayoutInflater.from(bicycleRidersOthersInfoActivity).inflate(R.layout.bicycleriders_others_info_head_layout, null);
        headImg = view.findViewById(R.id.headImg);
        nickName = view.findViewById(R.id.nickName);
        funCont = view.findViewById(R.id.funCont);
        guanzhuCount = view.findViewById(R.id.guanzhuCount);
        guanzhuLin= view.findViewById(R.id.guanzhuLin);
        fensiLin= view.findViewById(R.id.fensiLin);
        guanzhuImg= view.findViewById(R.id.guanzhuImg);
        cheyouquan= view.findViewById(R.id.cheyouquan);
        zimeiti= view.findViewById(R.id.zimeiti);
        cheyouquanCount= view.findViewById(R.id.cheyouquanCount);
        zimeitiCount= view.findViewById(R.id.zimeitiCount);
        tieziLin= view.findViewById(R.id.tieziLin);
        zimeitiLin= view.findViewById(R.id.zimeitiLin);
        sixinLin= view.findViewById(R.id.sixinLin);
        tieziLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the grid to list one, shows the cheyouquan marker and hides the zimeiti
                // one; the zimeiti tab does the reverse with list two.
                adapter.removeDatas();
                adapter.addDatas(Constant.bicycleriders_othersinfoone_Lists);
                cheyouquan.setVisibility(View.VISIBLE);
                zimeiti.setVisibility(View.GONE);

            }
        });
        zimeitiLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeDatas();
                adapter.addDatas(Constant.bicycleriders_othersinfotwo_Lists);
                cheyouquan.setVisibility(View.GONE);
                zimeiti.setVisibility(View.VISIBLE);
                // zimeitiCount is made visible here, and the other tab does not hide it again.
                zimeitiCount.setVisibility(View.VISIBLE);
            }
        });
        guanzhuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gz();
            }
        });
        sixinLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing a letter needs a logged-in user; otherwise a prompt is shown and
                // LoginActivity opens on top of this page.
                if (MyApplication.checkUser()) {
                    Intent it_user = new Intent(bicycleRidersOthersInfoActivity,WriteLetterActivity.class);
                    it_user.putExtra("userId", queryData);
                    startActivity(it_user);
                }else {
                    T.showShort(bicycleRidersOthersInfoActivity,"请先登录！");
                    Intent intent = new Intent(bicycleRidersOthersInfoActivity,LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        recyclerView.addHeaderView(view);
    }

    //为下拉刷新中的onRefresh事件提供处理方法,这里面进行了方法延时操作
    public void onRefresh() {
        // Reloads both the header and the first page after 500 ms. The page and list are reset
        // inside the Runnable, just before getVideoList, so the rows on screen stay until then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMineInfo();
                Constant.bicycleriders_othersinfoone__page=1;
                Constant.bicycleriders_othersinfoone_Lists.clear();
                getVideoList();
            }
        }, 500);
    }

    //上拉加载中的onLoadMore事件，提供处理方法
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is raised before the request, and the error paths of getVideoList roll
                // it back: for example, page 3 becomes 4 here and returns to 3 if the request
                // fails.
                Constant.bicycleriders_othersinfoone__page=Constant.bicycleriders_othersinfoone__page+1;
                getVideoList();
            }
        }, 500);// 0.5秒后执行Runnable中的run方法,通知调用更新
    }
    /**
     * Posts token, userid, platform and the viewed id to Constant.UserPageInfo, sending an empty
     * token and userid when no user is stored. On status code "0" the seven result fields are
     * copied into the static strings and fuzhi updates the header; any other code leaves the
     * header unchanged. Whatever the outcome of parsing, list one is appended to the adapter and
     * the list's refreshing state ends. A network error only ends that state and shows a message.
     */
    public static void getMineInfo(){
        if (MyApplication.isNetworkAvailable(bicycleRidersOthersInfoActivity)) {
            final UserInfo user = MyApplication.getUserInfo();
            Map<String, String> datas = new HashMap<>();
            if (user != null) {
                datas.put("token", user.getAccToken());
                datas.put("userid", user.getUserId());
            } else {
                datas.put("token", "");
                datas.put("userid", "");
            }
            datas.put("platform", Constant.platform);
            datas.put("data", queryData);
            JsonObjectRequest volleyRequest = new JsonObjectRequest(Request.Method.POST, Constant.UserPageInfo,
                    new JSONObject(datas), new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            JSONObject status = jsonObject.getJSONObject("status");
                            if (status != null) {
                                // get(...).toString() turns both string and numeric JSON codes
                                // into text, so a code of 0 or "0" matches either way.
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();
                                if (code.equals("0")) {
                                    // If any of the seven keys is absent, get throws and the catch
                                    // logs it. None of the static strings change in that case,
                                    // because they are assigned only after all seven reads
                                    // succeed.
                                    JSONObject result=jsonObject.getJSONObject("result");
                                    //查询成功, 获取数据
                                    String HeadImgUrl= result.get("HeadImgUrl").toString();
                                    String NickName= result.get("NickName").toString();
                                    String AllRecordsMedia= result.get("AllRecordsMedia").toString();
                                    String AllRecordsChe= result.get("AllRecordsChe").toString();
                                    String IsFollowed= result.get("IsFollowed").toString();
                                    String FansCount= result.get("FansCount").toString();
                                    String FollowCount= result.get("FollowCount").toString();
                                    nickNameString=NickName;
                                    headImgString= HeadImgUrl;
                                    funCountString=FansCount;
                                    guanzhuCountString=FollowCount;
                                    isFollowString=IsFollowed;
                                    tieziString=AllRecordsChe;
                                    wenzhangString=AllRecordsMedia;
                                    fuzhi();
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            // Runs whether parsing succeeded or failed, so the list's refresh
                            // state always ends once a non-null response arrives.
                            adapter.addDatas(Constant.bicycleriders_othersinfoone_Lists);
                            adapter.notifyDataSetChanged();
                            recyclerView.refreshComplete();
                        }
                    }  else {
                        adapter.addDatas(Constant.bicycleriders_othersinfoone_Lists);
                        adapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    recyclerView.refreshComplete();
                    T.showShort(bicycleRidersOthersInfoActivity,"请检查您的网络");
                }
            });
            // Both load requests share this tag in the queue.
            volleyRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(bicycleRidersOthersInfoActivity).addToRequestQueue(volleyRequest);
        } else {
            recyclerView.refreshComplete();
            T.showShort(bicycleRidersOthersInfoActivity, R.string.generic_error);
        }
    }
    /**
     * Copies the static profile strings into the header views, so it must run after addHeader and
     * on the main thread. Picasso shows defaulticon while the image loads and when it fails. Only
     * an IsFollowed of "1" selects the followed icon; "0", the default or any other value selects
     * the follow icon.
     */
    public static void fuzhi(){
        Picasso.with(bicycleRidersOthersInfoActivity).load(headImgString).placeholder(R.drawable.defaulticon)//默认图片
                .error(R.drawable.defaulticon).into(headImg);//错误图片
        nickName.setText(nickNameString);
        funCont.setText(funCountString);
        guanzhuCount.setText(guanzhuCountString);
        if(isFollowString.equals("1")){
            guanzhuImg.setImageResource(R.drawable.yiguanzhu_white);
        }else {
            guanzhuImg.setImageResource(R.drawable.guanzhu_white);
        }
        cheyouquanCount.setText(tieziString);
        zimeitiCount.setText(wenzhangString);
    }

    /**
     * Requests page Constant.bicycleriders_othersinfoone__page of the viewed user's posts from
     * Constant.UserPageList and appends each row to list one. Pages therefore accumulate until a
     * refresh or onCreate clears the list. The paging fields are nested under "data", beside
     * token, userid, platform and mobileid. After any response, parsed or not, the adapter is
     * emptied and refilled from list one and the refreshing state ends.
     */
    public static void getVideoList(){
        if (MyApplication.isNetworkAvailable(bicycleRidersOthersInfoActivity)) {
            String token="";
            String userId="";
            // Without a logged-in user, token and userid are sent as empty strings.
            if(MyApplication.checkUser()){
                UserInfo user = MyApplication.getUserInfo();
                token = user.getAccToken();
                userId = user.getUserId();
            }
            Map<String, Object> data = new HashMap<>();
            // The page number is sent as a string: page 2 goes as "2".
            data.put("page", Constant.bicycleriders_othersinfoone__page + "");
            // The id is sent with a leading comma: an id of 15 goes as ",15".
            data.put("queryData", ","+queryData);//id
            data.put("Para","2");
            Map<String, Object> datas = new HashMap<>();
            datas.put("token", token);
            datas.put("userid", userId);
            datas.put("platform", Constant.platform);
            datas.put("mobileid", AppUtils.getUniquePsuedoID());
            datas.put("data", data);
            JsonObjectRequest volleyRequest = new JsonObjectRequest(Request.Method.POST, Constant.UserPageList,
                    new JSONObject(datas), new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            JSONObject status = jsonObject.getJSONObject("status");
                            if (status != null) {
                                String code = status.get("code").toString();
                                String desc = status.get("desc").toString();

                                if (code.equals("0")) {
                                    JSONObject result=jsonObject.getJSONObject("result");
                                    JSONArray jsonArray=result.getJSONArray("rows");
                                    if(jsonArray.length()>0&&jsonArray!=null){
                                        // Each row becomes a BicycleRiderModel with twelve string
                                        // fields in constructor order, the image width and height
                                        // included. If a key is missing in row i, get throws: rows
                                        // before i stay appended and the rest of the page is
                                        // skipped.
                                        for(int i=0;i<jsonArray.length();i++){
                                            JSONObject model=jsonArray.getJSONObject(i);
                                            String ThumbImgUrl= model.get("ThumbImgUrl").toString();
                                            String Title= model.get("Title").toString();
                                            String HeadImgUrl= model.get("HeadImgUrl").toString();
                                            String NickName= model.get("NickName").toString();
                                            String PraiseNum= model.get("PraiseNum").toString();
                                            String ThreadId= model.get("ThreadId").toString();
                                            String UserId= model.get("UserId").toString();
                                            String ThumbImgUrl_Width= model.get("ThumbImgUrl_Width").toString();
                                            String ThumbImgUrl_Height= model.get("ThumbImgUrl_Height").toString();
                                            String Tag= model.get("Tag").toString();
                                            String ThreadType= model.get("ThreadType").toString();
                                            String IsRed= model.get("IsRed").toString();
                                            BicycleRiderModel model_1=new BicycleRiderModel(ThumbImgUrl,Title,HeadImgUrl,NickName,PraiseNum,ThreadId,UserId,ThumbImgUrl_Width,ThumbImgUrl_Height,Tag,ThreadType,IsRed);
                                            Constant.bicycleriders_othersinfoone_Lists.add(model_1);
                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            // Replacing rather than appending keeps the adapter equal to list one,
                            // which already holds every earlier page plus this one.
                            adapter.removeDatas();
                            adapter.addDatas(Constant.bicycleriders_othersinfoone_Lists);
                            recyclerView.refreshComplete();


                        }
                    } else {
                        adapter.removeDatas();
                        adapter.addDatas(Constant.bicycleriders_othersinfoone_Lists);
                        recyclerView.refreshComplete();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    recyclerView.refreshComplete();
                    // Rolls back the increment made by onLoadMore while keeping the page at least
                    // 1, so the next load-more asks for the same page again.
                    if (Constant.bicycleriders_othersinfoone__page > 1) {
                        Constant.bicycleriders_othersinfoone__page = Constant.bicycleriders_othersinfoone__page - 1;
                    }
                    T.showShort(bicycleRidersOthersInfoActivity,"请检查您的网络");
                }
            });
            volleyRequest.setTag("getVideoList3");
            VolleySingleton.getVolleySingleton(bicycleRidersOthersInfoActivity).addToRequestQueue(volleyRequest);
        } else {
            // The same rollback applies when no network is available and no request is sent.
            if (Constant.bicycleriders_othersinfoone__page > 1) {
                Constant.bicycleriders_othersinfoone__page = Constant.bicycleriders_othersinfoone__page - 1;
            }
            recyclerView.refreshComplete();
            T.showShort(bicycleRidersOthersInfoActivity, R.string.generic_error);
        }


    }
    /**
     * Sends a follow request for queryData to Constant.followUserById. Without network or a
     * logged-in user it only shows a message. The server's status code decides the outcome: "0"
     * means followed and "00" means unfollowed. Each of these two sets the icon at once and then
     * calls getMineInfo to reload the counts and follow state. Code "1" logs the user out, and any
     * other code shows the server's desc.
     */
    private void gz() {
        if (MyApplication.isNetworkAvailable(bicycleRidersOthersInfoActivity)) {
            if(MyApplication.checkUser()){
                final UserInfo user = MyApplication.getUserInfo();
                Map<String,Object> data = new HashMap<>();
                data.put("FollowUserId",queryData);
                Map<String,Object> datas = new HashMap<>();
                datas.put("token",user.getAccToken());
                datas.put("userid",user.getUserId());
                datas.put("platform", Constant.platform);
                datas.put("data",data);
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.followUserById, new JSONObject(datas), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            try {
                                JSONObject status = response.getJSONObject("status");
                                if (status != null) {
                                    //拿到结果如果为0则成功,接下来处理业务逻辑
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    if (code.equals("0")) {
                                        T.showShort(bicycleRidersOthersInfoActivity,"关注成功!");
                                        guanzhuImg.setImageResource(R.drawable.yiguanzhu_white);
                                        getMineInfo();

                                    } else if (code.equals("00")){
                                        T.showShort(bicycleRidersOthersInfoActivity,"取消关注成功!");
                                        guanzhuImg.setImageResource(R.drawable.guanzhu_white);
                                        getMineInfo();
                                    } else if (code.equals("1")) {
                                        T.showShort(bicycleRidersOthersInfoActivity, R.string.generic_logout);
                                        MyApplication.LogoutUser();
                                    } else {
                                        T.showShort(bicycleRidersOthersInfoActivity, desc);
                                    }
                                } else {
                                    T.showShort(bicycleRidersOthersInfoActivity, "当前无信息！");
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(bicycleRidersOthersInfoActivity,R.string.generic_server_down);
                    }
                });
                request.setTag("gz");
                VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);

            }else {
                T.showShort(bicycleRidersOthersInfoActivity,"请登录!");
            }
        }else {
            T.showShort(bicycleRidersOthersInfoActivity,R.string.generic_error);
        }
    }

    //因为想要自己处理手机按下键后逻辑，所以重写onKeyDown方法，按下物理键盘回退键处理。
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Handles only the back key. It clears both static post lists as the back arrow does,
        // finishes the activity and returns false; other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Constant.bicycleriders_othersinfoone_Lists.clear();
                Constant.bicycleriders_othersinfotwo_Lists.clear();
                adapter.notifyDataSetChanged();

                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, keyEvent);
        }
    }
}
