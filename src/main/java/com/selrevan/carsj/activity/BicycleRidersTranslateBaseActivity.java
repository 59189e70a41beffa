/*
 * Shows a two-column staggered feed of posts under one tag and lets the user follow or unfollow
 * that tag. The tag name, tag id and starting follow flag come from the launching intent, and the
 * name becomes the query sent by the static getVideoList. That method relies on the static
 * adapter, list view and activity reference that onCreate sets. Refresh and load-more callbacks
 * move the page counter in Constant, then call getVideoList, which appends rows to the shared list
 * in Constant. Follow taps go through gz, whose server answer sets the icons, the text and isGz.
 */
package com.selrevan.carsj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.BicycleRidersTranslateBaseAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.BicycleRidersOneFragment;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.BicycleRidersGuanZhuDialog;
import com.selrevan.carsj.ui.SpacesItemDecoration;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BicycleRidersTranslateBaseActivity extends AppCompatActivity implements XRecyclerView.LoadingListener,View.OnClickListener {
    /**
     * Query text sent with every list request; onCreate sets it to the tag name followed by "|,",
     * so a name X gives "X|,". It is static so the static getVideoList can read it.
     */
    static String queryData="";
    /**
     * Static so getVideoList and the scroll listener can reach it; it wraps the shared list in
     * Constant, so rows added there appear after notifyDataSetChanged.
     */
    public static BicycleRidersTranslateBaseAdapter adapter;
    private static XRecyclerView recyclerView;
    /**
     * Set to the current instance in onCreate; the static getVideoList uses it as the context for
     * network checks, toasts and the request queue.
     */
    private static BicycleRidersTranslateBaseActivity bicycleRidersTranslateBaseActivity;
    private LinearLayout sendMessage;
    ImageView back,searchShouye;
    private Handler handler = new Handler();
    private TextView tag;
    private LinearLayout guanzhuLineary;
    ImageView guanzhu;
    /**
     * Small dialog showing the followed or unfollowed icon; it is shown after each follow answer
     * and cancelled one second later by DismissDialogTask.
     */
    BicycleRidersGuanZhuDialog mMyDialog;
    /**
     * Tag id from the intent, sent as the label of each follow request.
     */
    static String id="";
    String  IsFocus="";
    /**
     * Bottom sheet that asks before unfollowing; showDialog builds it on first use.
     */
    Dialog mUnfollowDialog;
    ImageView guanzhuLeft;
    TextView guanzhuRight;
    /**
     * True while the tag is shown as followed; it decides whether a tap on the follow icon or text
     * opens the unfollow sheet or calls gz at once.
     */
    boolean isGz=true;
    private TextView bicycleriders_huati_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        String name=intent.getStringExtra("name");
        queryData=name+"|,";
        id=intent.getStringExtra("id");
        IsFocus=intent.getStringExtra("IsFocus");
        setContentView(R.layout.bicycleriders_translate_base_layout);
        // The list lives in Constant and can still hold rows from an earlier visit, so it is
        // emptied before the adapter is bound and the page starts blank.
        Constant.bicycleriders_translate_base_Lists.clear();
        tag=findViewById(R.id.tag);
        tag.setText("# "+name);
        sendMessage=findViewById(R.id.sendMessage);
        sendMessage.setOnClickListener(this);
        back=findViewById(R.id.back);
        back.setOnClickListener(this);
        searchShouye=findViewById(R.id.searchShouye);
        searchShouye.setVisibility(View.GONE);
        guanzhuLineary=findViewById(R.id.guanzhuLineary);
        guanzhuLineary.setOnClickListener(this);
        guanzhuLeft=findViewById(R.id.guanzhuLeft);
        guanzhuLeft.setOnClickListener(this);
        guanzhuRight=findViewById(R.id.guanzhuRight);
        guanzhuRight.setOnClickListener(this);
        bicycleriders_huati_title=findViewById(R.id.bicycleriders_huati_title);
        bicycleriders_huati_title.setVisibility(View.GONE);
        // Stored before any load can run, since the static getVideoList reads this reference.
        bicycleRidersTranslateBaseActivity=this;
        //RecyclerView设置状态
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(false);
        //绑定数据
        StaggeredGridLayoutManager recyclerViewManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//不处理瀑布流间隙
        recyclerView.setLayoutManager(recyclerViewManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//滚动到顶部时刷新
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // One entry per span, here two; entry 0 is the first visible position of the first
                // column, so a value of 0 means the feed is at its top and is redrawn.
                int[] firstPositions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
                if (firstPositions != null) {
                    //拿到positons[0]的位置
                    if (firstPositions[0] == 0) {
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        recyclerView.setItemAnimator(null);
        SpacesItemDecoration decoration=new SpacesItemDecoration(bicycleRidersTranslateBaseActivity,8);
        recyclerView.addItemDecoration(decoration);
        // The adapter is given the Constant list itself, so getVideoList only appends to that list
        // and notifies the adapter.
        adapter = new BicycleRidersTranslateBaseAdapter(bicycleRidersTranslateBaseActivity,Constant.bicycleriders_translate_base_Lists);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);//设置适配器
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setEmptyView(null);
        // Starts the first load: the loading listener set above receives onRefresh, which resets
        // the page and calls getVideoList.
        recyclerView.refresh();
        View view=getLayoutInflater().inflate(R.layout.bicycleriders_guanzhu_layout,null);
        guanzhu=view.findViewById(R.id.guanzhu);
        // Built with the icon view from the layout inflated above, so gz can change that icon
        // later.
        mMyDialog=new BicycleRidersGuanZhuDialog(this,0,0,view, R.style.DialogTheme);
        mMyDialog.setCancelable(false);
        // Only the exact value "1" counts as followed; any other value shows the red follow prompt
        // and sets isGz false.
        if(IsFocus.equals("1")){
            guanzhu.setImageResource(R.drawable.bicycleriders_yiguanzhu);
            guanzhuLeft.setImageResource(R.drawable.bicyclerider_bottom_yiguanzhu);
            guanzhuRight.setText("已关注");
            guanzhuRight.setTextColor(getResources().getColor(R.color.black2));
            isGz=true;
        }else{
            guanzhu.setImageResource(R.drawable.bicycleriders_noguanzhu);
            guanzhuLeft.setImageResource(R.drawable.bicycleriders_translate_guanzhu);
            guanzhuRight.setText("关注");
            guanzhuRight.setTextColor(getResources().getColor(R.color.red_color));
            isGz=false;

        }
    }

    /**
     * Posting needs a signed-in user, otherwise the login screen opens; back refreshes the list in
     * BicycleRidersOneFragment before closing. The follow icon and the follow text act the same:
     * when followed they open the unfollow sheet, else they send the follow request at once.
     */
    public void onClick(View b){
        switch (b.getId()) {
            case R.id.sendMessage:

                if(MyApplication.checkUser()){//判断用户是否登录了

                    startActivity(new Intent(this,ShangChuanActivity.class));
                }else{
                    T.showShort(this,"请先登录!");
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            case R.id.back:
                BicycleRidersOneFragment.recyclerView.refresh();
                finish();
                break;
            case R.id.guanzhuLeft:
                if(isGz){
                    showDialog();
                }else{
                    gz();
                }
                break;
            case R.id.guanzhuRight:
                if(isGz){
                    showDialog();
                }else{
                    gz();
                }
                break;
        }
    }
    /**
     * Builds the sheet only on the first call and reuses it afterwards.
     */
    private void showDialog(){
        if(mUnfollowDialog==null){
            initUnfollowDialog();
        }
        mUnfollowDialog.show();
    }
    private void initUnfollowDialog(){
        mUnfollowDialog = new Dialog(bicycleRidersTranslateBaseActivity, R.style.dialog_bottom_full);
        mUnfollowDialog.setCanceledOnTouchOutside(true);
        mUnfollowDialog.setCancelable(true);
        Window window = mUnfollowDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        final View view = View.inflate(bicycleRidersTranslateBaseActivity, R.layout.huati_bottom_delete_layout, null);
        View closeLin=view.findViewById(R.id.closeLin);
        // Closing the sheet keeps the tag followed, so isGz is set back to true; nothing happens
        // if the sheet is not showing.
        closeLin.setOnClickListener((View xv)->{
            if(mUnfollowDialog!=null){
                if(mUnfollowDialog.isShowing()){
                    mUnfollowDialog.dismiss();
                    isGz=true;
                }
            }
        });
        View deleteLin=view.findViewById(R.id.deleteLin2);
        // Confirming sends the same toggle request as a follow tap; gz closes the sheet when the
        // answer arrives.
        deleteLin.setOnClickListener((View v)->{
            gz();
        });
        //将布局设置给Dialog
        window.setContentView(view);
        //设置Dialog宽度铺满、高度自适应
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Sends the follow toggle for this tag id with the user's id and token, and stops with a toast
     * when there is no network or no signed-in user. The server answer, not the tap, decides the
     * new state shown.
     */
    public void gz(){
        if (!MyApplication.isNetworkAvailable(bicycleRidersTranslateBaseActivity)) {
            T.showShort(bicycleRidersTranslateBaseActivity,R.string.generic_error);
            return;
        }
        String tokene = "";
        String userId ="";
        if(MyApplication.checkUser()){//判断用户是否登录了
            UserInfo userInfo = MyApplication.getUserInfo();
            tokene = userInfo.getAccToken();
            userId = userInfo.getUserId();
        }else{
            T.showShort(bicycleRidersTranslateBaseActivity,"请先登录!");
            return;
        }
        Map data=new HashMap<>();
        data.put("label",id);
        data.put("queryData",userId);
        Map parms=new HashMap<>();
        parms.put("token",tokene);
        parms.put("userid",userId);
        parms.put("platform",Constant.platform);
        parms.put("data",data);
        JSONObject jsonRequest = new JSONObject(parms);
        JsonObjectRequest request =new JsonObjectRequest(Request.Method.POST,Constant.UserTagAction, jsonRequest, (JSONObject responseInfo)->{

                        try { JSONObject statusObj = responseInfo != null ? responseInfo.getJSONObject("status") : null;
                            if (statusObj != null) {
                                String code = statusObj.get("code").toString();
                                String desc = statusObj.get("desc").toString();
                                // Code "0" is success and desc then gives the new state: desc "0"
                                // means followed, so isGz becomes true and the next tap opens the
                                // unfollow sheet; any other desc means unfollowed.
                                if (code.equals("0")) {
                                    if(desc.equals("0")){
                                        guanzhu.setImageResource(R.drawable.bicycleriders_yiguanzhu);
                                        guanzhuLeft.setImageResource(R.drawable.bicyclerider_bottom_yiguanzhu);
                                        guanzhuRight.setText("已关注");
                                        guanzhuRight.setTextColor(getResources().getColor(R.color.black2));
                                        isGz=true;
                                    }else{
                                        guanzhu.setImageResource(R.drawable.bicycleriders_noguanzhu);
                                        guanzhuLeft.setImageResource(R.drawable.bicycleriders_translate_guanzhu);
                                        guanzhuRight.setText("关注");
                                        guanzhuRight.setTextColor(getResources().getColor(R.color.red_color));
                                        isGz=false;
                                    }
                                } else if (code.equals("00")) {
                                } else {
                                    T.showShort(bicycleRidersTranslateBaseActivity,"操作失败!");
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }finally {
                            // Runs for every answer that reaches this handler, even a failure code
                            // or a parse error, so the state dialog shows for one second each
                            // time.
                            mMyDialog.show();
                            handler.postDelayed(new DismissDialogTask(BicycleRidersTranslateBaseActivity.this), 1000);
                        }
                    // Closes the unfollow sheet when the request came from it.
                    if(mUnfollowDialog!=null){
                        if(mUnfollowDialog.isShowing()){
                            mUnfollowDialog.dismiss();
                        }
                    }
                }, (VolleyError errorInfo)->{
                });
        // Same tag as the list request, so cancelling it in onDestroy drops both kinds of request.
        request.setTag("getVideoList3");
        VolleySingleton.getVolleySingleton(bicycleRidersTranslateBaseActivity).addToRequestQueue(request);
    }

    private void addHeader() {
        final View header = LayoutInflater.from(bicycleRidersTranslateBaseActivity).inflate(R.layout.bicycleriders_huati_main_head_layout,null);
                recyclerView.addHeaderView(header);
    }

    @Override
    public void onRefresh() {
        // The work runs 500 ms later. The list is cleared before the request is sent, so it stays
        // empty until the response arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page 1 asks for the first rows again.
                Constant.bicycleriders_translate_base__page=1;
                Constant.bicycleriders_translate_base_Lists.clear();
                adapter.notifyDataSetChanged();
                getVideoList();
            }
        },500);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The counter moves forward before the request; a failed request moves it back.
                Constant.bicycleriders_translate_base__page++;
                getVideoList();
            }
        },500);
    }

    /**
     * Static, so it works only from the static fields set in onCreate and the page counter and
     * list in Constant. A signed-out user sends an empty token and user id. Rows from the answer
     * are appended, so a refresh must empty the list first, as onRefresh does.
     */
    public static void getVideoList(){
        if (!MyApplication.isNetworkAvailable(bicycleRidersTranslateBaseActivity)) {
            // Undoes the step taken in onLoadMore; page 1 stays 1 so a refresh still asks for the
            // first page. For example page 3 drops to 2, and the next load-more asks for 3 again.
            if (Constant.bicycleriders_translate_base__page > 1) {
                Constant.bicycleriders_translate_base__page--;
            }
            recyclerView.refreshComplete();
                           T.showShort(bicycleRidersTranslateBaseActivity,R.string.generic_error);
                 return;
        }
        String tokene = "";
        String userId ="";
        if(MyApplication.checkUser()){//判断用户是否登录了
            UserInfo userInfo = MyApplication.getUserInfo();
            tokene = userInfo.getAccToken();
            userId = userInfo.getUserId();
        }
        Map data=new HashMap<>();
        data.put("page",""+Constant.bicycleriders_translate_base__page);
        data.put("queryData",queryData);
        Map parms=new HashMap<>();
        parms.put("token",tokene);
        parms.put("userid",userId);
        parms.put("platform",Constant.platform);
        parms.put("mobileid",AppUtils.getUniquePsuedoID());
        parms.put("data",data);
        JSONObject jsonRequest = new JSONObject(parms);
        JsonObjectRequest request =new JsonObjectRequest(Request.Method.POST, Constant.ShowList, jsonRequest, (JSONObject responseInfo)->{

                        try { JSONObject statusObj = responseInfo != null ? responseInfo.getJSONObject("status") : null;
                            if (statusObj != null) {
                                String code = statusObj.get("code").toString();
                                String message = statusObj.get("desc").toString();
                                // Only code "0" adds rows; any other code leaves the list as it
                                // is.
                                if (code.equals("0")) {
                                    JSONArray list = responseInfo.getJSONObject("result").getJSONArray("rows");
                                    if (list.length() > 0 && list != null) {
                                        for (int i = 0; i < list.length(); i++) {
                                            JSONObject obj = list.getJSONObject(i);//获取迭代的实例
                                            String ThumbImgUrl = obj.get("ThumbImgUrl").toString(); //缩略图
                                            String Title = obj.get("Title").toString();//主题
                                            String HeadImgUrl = obj.get("HeadImgUrl").toString();//头像图片
                                            String NickName = obj.get("NickName").toString();//昵称
                                            String PraiseNum = obj.get("PraiseNum").toString();//赞数量
                                            String ThreadId = obj.get("ThreadId").toString();
                                            String UserId = obj.get("UserId").toString();
                                            String ThumbImgUrl_Width = obj.get("ThumbImgUrl_Width").toString();
                                            String ThumbImgUrl_Height = obj.get("ThumbImgUrl_Height").toString();
                                            String Tag=obj.get("Tag").toString();
                                            String ThreadType=obj.get("ThreadType").toString();
                                            String IsRed=obj.get("IsRed").toString();
                                            BicycleRiderModel bicycleRiderModel=new BicycleRiderModel(ThumbImgUrl,Title,HeadImgUrl,NickName,PraiseNum,ThreadId,UserId,ThumbImgUrl_Width,ThumbImgUrl_Height,Tag,ThreadType,IsRed);
                                            // Rows are added in answer order; if a row lacks a
                                            // field, get throws, the catch logs it, and rows added
                                            // before it stay in the list.
                                            Constant.bicycleriders_translate_base_Lists.add(bicycleRiderModel);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }finally {
                            // Runs for every answer, so the loading spinner stops and the view
                            // matches the list.
                            adapter.notifyDataSetChanged();
                            recyclerView.refreshComplete();
                        }
                    }, (VolleyError errorInfo)->{
                        // A failed request gives back the page that onLoadMore added, as in the
                        // offline case above.
                        if (Constant.bicycleriders_translate_base__page > 1) {
                            Constant.bicycleriders_translate_base__page--;
                        }
                        recyclerView.refreshComplete();
                            T.showShort(bicycleRidersTranslateBaseActivity,"请检查您的网络");
                    });
            request.setTag("getVideoList3");
        VolleySingleton.getVolleySingleton(bicycleRidersTranslateBaseActivity).addToRequestQueue(request);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Acts like the back icon: refreshes the list in BicycleRidersOneFragment, closes
                // the page and returns false.
                BicycleRidersOneFragment.recyclerView.refresh();
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A follow or list answer that comes after the page is gone must not reach its dialog or
        // list.
        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll("getVideoList3");
    }
}
