/*
 * Hosts a three-page pager of TukusHasFragment instances under a TabLayout whose tab views are
 * reshaped through reflection, with a search button and a back button. onCreate builds the tabs
 * and pages in init, then calls setTabLine, reflex and setTabPadding in that order. The first and
 * third apply layout params at once, while reflex posts its sizing to run after layout, so its
 * widths and margins are the ones left in place. The search button leads to WatchCarActivity,
 * first loading the brand catalogue into the shared Constant lists when mSortList is empty.
 * brandRequesting is the only state kept between calls, and it blocks a second brand request while
 * one is in flight.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.FmPagerAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.carxingku.SortModel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.TukusHasFragment;
import com.selrevan.carsj.model.HotBrandModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.DensityUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarTuKusActivity extends AppCompatActivity {
    private ViewPager viewPager;

    private String[] topics = {"推荐", "视频", "新能源", "新车", "评车", "游记"};

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TabLayout tabLayout;
    private ImageView search;
    private ImageView back;
    /**
     * Set just before the brand request is queued and cleared both in the response's finally block
     * and in the error listener; while it is true, xuanchexin returns without sending anything.
     */
    private boolean brandRequesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartukus_layout);

        // init must run first because it assigns tabLayout, which the three tab-styling calls
        // below read.
        init();
        setTabLine(tabLayout, 22, 22);
        reflex(tabLayout);
        // Runs after setTabLine and gives each tab a fresh weight-1 params object with no margins,
        // so the margins setTabLine set do not survive this step; the work posted by reflex
        // replaces these params again once layout has happened.
        setTabPadding();
        search = findViewById(R.id.searchShouye);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xuanchexin();
            }
        });
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
         viewPager = findViewById(R.id.viewpager);
         tabLayout = findViewById(R.id.tablayout);
        // The pager keeps up to three pages on each side of the current one, which covers all
        // three pages here, so the pager releases none of them when swiping.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        fragments.add(new TukusHasFragment().newInstance("1"));
        fragments.add(new TukusHasFragment().newInstance("2"));
        fragments.add(new TukusHasFragment().newInstance("3"));
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tab list from the adapter's pages, so the three tabs
        // added above are replaced. The titles are therefore set after it, by index, and getTabAt
        // returns null for any index the adapter does not supply.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("新车");
        tabLayout.getTabAt(1).setText("最新");
        tabLayout.getTabAt(2).setText("热门");
    }

    /**
     * Reads TabLayout's private slidingTabIndicator field by reflection. getDeclaredField looks only at the
     * runtime class, so a missing field is caught and printed and the tabs are left as they were.
     * Each tab gets zero width and weight 1 so they share the strip equally, with dp margins
     * converted to pixels.
     */
    public void setTabLine(TabLayout tabLayout, int marginLeft, int marginRight) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        try {
            Field tabStrip0 = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip0.setAccessible(true);
            LinearLayout view0 = (LinearLayout) tabStrip0.get(tabLayout);
            for (int i = 0; i < view0.getChildCount(); i++) {
                View view = view0.getChildAt(i);
                view.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                layoutParams.setMarginStart(DensityUtils.dp2px(getApplicationContext(), marginLeft));
                layoutParams.setMarginEnd(DensityUtils.dp2px(getApplicationContext(), marginRight));
                view.setLayoutParams(layoutParams);
                view.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes each tab to its own label's width with 12dp on either side. The work is posted so it
     * runs after the TabLayout has been laid out, when the labels may already have real widths.
     * The first child of the TabLayout is cast to LinearLayout and treated as the strip holding
     * the tab views.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp12 = DensityUtils.dp2px(tabLayout.getContext(), 12.0F);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);


                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // The width is still 0 if the label has not been laid out yet. measure(0,
                        // 0) passes an UNSPECIFIED spec of size 0 on both axes, so the text
                        // reports its natural, unconstrained width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距为12dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab gets exactly the label's width instead of a weight share, so it
                        // takes width plus both margins: a 100px label with dp12 at 36px occupies
                        // 172px.
                        params.width = width;
                        params.leftMargin = dp12;
                        params.rightMargin = dp12;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Walks slidingTabIndicator by reflection just as setTabLine does, but gives every tab zero
     * padding and an equal weight-1 share with no margins. A missing field is printed and leaves
     * the tabs unchanged.
     */
    public void setTabPadding(){
        Class<?> tabLayoutClass = tabLayout.getClass();
        try {
            Field tabStrip0 = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip0.setAccessible(true);
            LinearLayout view0 = (LinearLayout) tabStrip0.get(tabLayout);
            for (int i = 0; i < view0.getChildCount(); i++) {
                View view = view0.getChildAt(i);
                view.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(layoutParams);
                view.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    //选车
    public void xuanchexin() {
        // The brand list works as a cache. The server is contacted only when it is empty;
        // otherwise the method goes straight to WatchCarActivity.
        if(Constant.mSortList.size()<=0){
            if(MyApplication.isNetworkAvailable(this)){
                // Repeated taps while a request is in flight are dropped rather than queued.
                if(brandRequesting){
                    return;
                }
                // A one-element array holds the token. Without a signed-in user, both token and
                // userid are sent as empty strings.
                final String[] access_token = {""};
                String userinfo="";
                if(MyApplication.checkUser()){
                    UserInfo user=MyApplication.getUserInfo();
                    String toke=user.getAccToken();
                    userinfo=user.getUserId();
                    access_token[0] =toke;
                }
                Map<String, String> params = new HashMap<>();
                params.put("token", access_token[0]);
                params.put("userid", userinfo);
                params.put("platform", Constant.platform);
                // The three params form the JSON body of a POST. Volley delivers both listeners on
                // the main thread, which lets them touch brandRequesting and start activities
                // directly.
                JsonObjectRequest request= new JsonObjectRequest(JsonObjectRequest.Method.POST, Constant.PostCarBrand,new JSONObject(params),new com.android.volley.Response.Listener<JSONObject>(){
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if(response!=null){
                                JSONObject status=response.getJSONObject("status");
                                if(status!=null){
                                    String code=status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // Only code "0" refreshes data. Any other code leaves the
                                    // shared lists untouched, but the finally block still opens
                                    // WatchCarActivity.
                                    if(code.equals("0")){
                                        // All three shared lists are cleared before parsing. A
                                        // JSONException part way through, caught below, therefore
                                        // leaves them empty or partly filled instead of holding
                                        // the previous data.
                                        Constant.hotSeriesList.clear();
                                        Constant.hotBrandList.clear();
                                        Constant.mSortList.clear();
                                        JSONObject result=response.getJSONObject("result");
                                        JSONArray HotCarArray=result.getJSONArray("HotCar");
                                        JSONArray HotBrandArray =result.getJSONArray("HotBrand");
                                        JSONArray BrandListArray=result.getJSONArray("BrandList");
                                        // The BrandList groups are flattened into one list in
                                        // server order: two groups with 3 and 5 brands give 8
                                        // SortModel entries. The list is built locally and
                                        // assigned only at the end, so Constant.mSortList stays
                                        // the cleared list when the array is empty.
                                        if (BrandListArray!=null&&BrandListArray.length()>0) {
                                            List<SortModel> mSortList = new ArrayList<SortModel>();
                                            for (int m = 0; m < BrandListArray.length(); m++) {
                                                JSONObject BrandList = BrandListArray.getJSONObject(m);
                                                JSONArray Brands = BrandList.getJSONArray("HotBrand");
                                                for(int j=0;j<Brands.length();j++){
                                                    JSONObject Brand=Brands.getJSONObject(j);
                                                    String showname=Brand.get("BrandName").toString();
                                                    String BrandId=Brand.get("BrandId").toString();
                                                    String BrandImg=Brand.get("BrandImg").toString();
                                                    String BrandFirstLetter=Brand.get("BrandFirstLetter").toString();
                                                    SortModel p1 = new SortModel();
                                                    p1.setId(""+BrandId);
                                                    p1.setName(showname);
                                                    p1.setSortLetters(BrandFirstLetter);
                                                    p1.setImgsrc(BrandImg);
                                                    mSortList.add(p1);
                                                }
                                            }
                                            Constant.mSortList=mSortList;
                                        }
                                        if (HotCarArray!=null&&HotCarArray.length()>0) {
                                            for (int i = 0; i < HotCarArray.length(); i++) {
                                                JSONObject mySeries = HotCarArray.getJSONObject(i);
                                                String showname = mySeries.get("SeriesName").toString();
                                                String FullPath=mySeries.get("FullPath_100x75").toString();
                                                String FullPathBig=mySeries.get("FullPath_160x120").toString();
                                                String SeriesId=mySeries.get("SeriesId").toString();
                                                String ImgCount=mySeries.get("ImgCount").toString();
                                                String MainImg=mySeries.get("MainImg").toString();
                                                String strDisplacement=mySeries.get("strDisplacement").toString();
                                                String StrLevel=mySeries.get("StrLevel").toString();
                                                String StrPrice=mySeries.get("StrPrice").toString();
                                                String BrandName=mySeries.get("BrandName").toString();
                                                // All ten arguments are Strings, so their order must
                                                // match the constructor's. Here the 160x120 path
                                                // comes last, after BrandName, and a swap would not
                                                // be caught at compile time.
                                                PingPaiModelItem pingPaiModelItem = new PingPaiModelItem(showname,FullPath,SeriesId,ImgCount,MainImg,strDisplacement,StrLevel,StrPrice,BrandName,FullPathBig);
                                                Constant.hotSeriesList.add(pingPaiModelItem);
                                            }
                                        }
                                        if (HotBrandArray!=null&&HotBrandArray.length()>0) {
                                            for (int i = 0; i < HotBrandArray.length(); i++) {
                                                JSONObject myBrandImg = HotBrandArray.getJSONObject(i);
                                                String BrandName = myBrandImg.get("BrandName").toString();
                                                String BrandId = myBrandImg.get("BrandId").toString();
                                                String BrandImg = myBrandImg.get("BrandImg").toString();
                                                // The constructor takes the id before the name,
                                                // which is the reverse of the order the fields are
                                                // read above.
                                                HotBrandModel hotBrand = new HotBrandModel(BrandId,BrandName,BrandImg);
                                                Constant.hotBrandList.add(hotBrand);
                                            }
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            // Any parsing or field-access error is logged and swallowed, and the
                            // finally block still runs.
                            L.e(e.getMessage());
                        }finally {
                            // The reset and the navigation sit in finally, so WatchCarActivity
                            // opens after every delivered response, whatever its code or content.
                            brandRequesting = false;
                            Intent intent = new Intent(CarTuKusActivity.this,WatchCarActivity.class);
                            startActivity(intent);
                        }
                    }
                },new com.android.volley.Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the flag is cleared so a later tap can
                        // retry. No screen is opened.
                        brandRequesting = false;
                        T.showShort(CarTuKusActivity.this,"网络不给力，请稍后重试！");
                    }
                });
                // The tag lets the request be found or cancelled by tag in the shared queue.
                request.setTag("getVideoList1");
                //将该请求加入全局请求队列
                brandRequesting = true;
                VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
            }else {
                // No request is attempted without a network, and the flag stays untouched.
                T.showShort(this, R.string.generic_error);
            }
        }else {
            Intent intent = new Intent(CarTuKusActivity.this, WatchCarActivity.class);
            startActivity(intent);
        }
    }
}
