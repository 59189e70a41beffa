/*
 * Builds the home screen's tab pager and its sign-in button. onCreateView inflates the layout once
 * and keeps it in settingLayout. init then fills a ViewPager with two fixed pages, one page per
 * category cached by DataCacheUtil, and a final live page, adds a tab for each and names them.
 * Three reflection helpers then resize the tab views. The sign-in button image follows the static
 * IsDone flag: initDone reads the status from the server, and qiandao posts a sign-in and on
 * success sets the flag to "1" and shows a coin dialog.
 */
package com.selrevan.carsj.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.SearchShouYeActivity;
import com.selrevan.carsj.activity.WebViewPostJinBiActivity;
import com.selrevan.carsj.adapter.FmPagerAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.CategoryModel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.DataCacheUtil;
import com.selrevan.carsj.util.DensityUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LazyLoadFragmentMain extends BaseFragment {
    private ViewPager viewPager;
    private ImageView qiandao, searchShouye;
    private ImageView shoyelogo;
    private TabLayout tabLayout;
    private View settingLayout;
    /**
     * Sign-in state shared by every instance because it is static. A tap on the sign-in button
     * calls qiandao only while this is "0". initDone sets it from the server's IsDone value, and
     * qiandao sets it to "1" or "0" from its reply.
     */
    public static String IsDone = "0";
    private String[] topics = {"推荐", "视频", "新能源", "新车", "评车", "游记"};
    /**
     * Pages handed to FmPagerAdapter in the same order the tabs are added in init, so page i sits
     * under tab i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is requested again, the layout inflated earlier is reused. It is first
        // detached from its old parent, since a view can have only one parent. init is not run
        // again, so tabs and pages are built once per fragment instance.
        if (settingLayout != null) {
            ViewGroup parent = (ViewGroup) settingLayout.getParent();
            if (parent != null) {
                parent.removeView(settingLayout);
            }
        } else {
            settingLayout = inflater.inflate(R.layout.lazyloadfragmentmain_layout, container, false);
            settingLayout.setClickable(true);
            // Any exception from init, such as one from the category lookup or a tab title, is
            // swallowed, and the layout is still returned with whatever was set up before the
            // failure.
            try {
                init();
            } catch (Exception e) {
            }
            // setTabLine and setTabPadding run synchronously in this order, so the params
            // setTabPadding creates replace the margins setTabLine just set. reflex only posts its
            // work, which runs after layout and edits those params.
            setTabLine(tabLayout, 22, 22);
            reflex(tabLayout);
            setTabPadding();
        }
        // Looked up on every call, including when the cached layout is reused; its click listener
        // does nothing.
        shoyelogo = settingLayout.findViewById(R.id.shoyelogo);
        shoyelogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return settingLayout;
    }


    /**
     * Needs settingLayout inflated first, because every view is looked up in it. Tabs and
     * fragments are added in lockstep; with three cached categories, for example, there are 2 + 3
     * + 1 = 6 pages.
     */
    private void init() {
        qiandao = settingLayout.findViewById(R.id.qiandao);
        qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsDone.equals("0")) {
                    qiandao();
                }
            }
        });
        viewPager = settingLayout.findViewById(R.id.viewpager);
        tabLayout = settingLayout.findViewById(R.id.tablayout);
        // Keeps up to six pages on each side of the current one alive, so with seven pages or
        // fewer no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(6);
        // These two tabs match the two fixed pages added just below.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        fragments.add(new PageOneFragment());
        fragments.add(new PageTwoFragment());
        List<CategoryModel> categoryModelList = DataCacheUtil.getInstance(getContext()).getCategoryModelList();
        // The first three categories each get their own fragment class, and every later one uses
        // PageHasFragment; each page receives its category id. An empty list leaves just the two
        // fixed pages and the live page.
        for (int i = 0; i < categoryModelList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
            if (i == 0) {
                fragments.add(PageHasOneFragment.newInstance(categoryModelList.get(i).getCategoryId()));
            } else if (i == 1) {
                fragments.add(PageHasTwoFragment.newInstance(categoryModelList.get(i).getCategoryId()));
            } else if (i == 2) {
                fragments.add(PageHasThreeFragment.newInstance(categoryModelList.get(i).getCategoryId()));
            } else {
                fragments.add(PageHasFragment.newInstance(categoryModelList.get(i).getCategoryId()));
            }
        }
        tabLayout.addTab(tabLayout.newTab());
        fragments.add(new PageZhiBoFragment());
        viewPager.setAdapter(new FmPagerAdapter(fragments, getActivity().getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Releases every video when another page is selected, so a video on the page being
                // left stops.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles below must be set
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        //        设置tab标签页文字
        tabLayout.getTabAt(0).setText("推荐");
        tabLayout.getTabAt(1).setText("视频");
        // Category tabs start at index 2, after the two fixed tabs; for example, category 0 is
        // written on tab 2 and category 2 on tab 4.
        for (int i = 2; i < (categoryModelList.size() + 2); i++) {
            tabLayout.getTabAt(i).setText(categoryModelList.get(i-2).getCategoryName());
        }
        // The last tab belongs to the live page, which is added last in init.
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).setText("看直播");
        searchShouye = settingLayout.findViewById(R.id.searchShouye);
        searchShouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchShouYeActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // Shows the current sign-in state right after setup; onResume asks again.
        initDone();
    }

    //自定义单TAB长度
    public void setTabLine(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private mTabStrip container by reflection and gives each tab view
        // equal weight with leftDip and rightDip converted to pixels as side margins. If the field
        // is missing or cannot be read, the exception is logged and the tabs stay as they are.
        Class<?> tabLayout = tabs.getClass();
        try {
            Field tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);
            int left = DensityUtils.dp2px(getActivity(), leftDip);
            int right = DensityUtils.dp2px(getActivity(), rightDip);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 shares the strip's width evenly among all tabs.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(left);
                params.setMarginEnd(right);
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Log.e("", e.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("", e.toString());
        }
    }

    /**
     * Posts the resize so it runs after the TabLayout has been laid out. It then sets each tab
     * view's width to its own text's width with 12dp margins on both sides. A missing mTextView
     * field stops the loop at that tab.
     */
    public void reflex(final TabLayout tabLayout) {
        //线的宽度是根据 tabView的宽度来的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp12 = DensityUtils.dp2px(tabLayout.getContext(), 12);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A text view not yet laid out reports width 0. Measuring it with an
                        // unspecified spec (0) gives its natural text width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为12dp  注意这里不能使用Padding 因为线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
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
     * Uses the same mTabStrip lookup as setTabLine, but gives each tab zero padding and equal
     * weight with no margins. Called after setTabLine in onCreateView, it replaces the margins
     * that setTabLine set.
     */
    public void setTabPadding() {
        Field mTabStrip;

        Class<? extends TabLayout> aClass = tabLayout.getClass();
        try {
            mTabStrip = aClass.getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            LinearLayout mTabHost = (LinearLayout) mTabStrip.get(tabLayout);
            for (int i = 0; i < mTabHost.getChildCount(); i++) {
                View child = mTabHost.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the sign-in state each time the page returns, for example after qiandao sent
        // the user to LoginActivity.
        initDone();
        MainActivity.currFragTag = "视频";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player while the fragment is in the background.
        GSYVideoManager.onPause();
    }

    /**
     * Asks the server whether the logged-in user has signed in, then sets IsDone and the button
     * image from the reply. Without network nothing changes. With no logged-in user the flag
     * becomes "0" and the unsigned image is shown. The request is asynchronous, so the image
     * changes only when Volley delivers the reply.
     */
    public void initDone() {
        if (MyApplication.isNetworkAvailable(getContext())) {
            if (MyApplication.checkUser()) {
                UserInfo userInfo1 = MyApplication.getUserInfo();
                String accToken = userInfo1.getAccToken();
                String userId = userInfo1.getUserId();
                Map<String, String> params = new HashMap<>();
                params.put("token", accToken);
                params.put("userid", userId);
                params.put("platform", Constant.platform );
                // The body is the JSON object of token, userid and platform.
                JsonObjectRequest jsonOR = new JsonObjectRequest(Request.Method.POST,
                        Constant.QianDaoStatus, new JSONObject(params), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("TAG", response.toString());
                        if (response != null) {
                            try {
                                // 取出error状态
                                JSONObject returnStatus = response.getJSONObject("status");
                                JSONObject jsonObject = response.getJSONObject("result");
                                String code = returnStatus.get("code").toString();
                                String desc = returnStatus.get("desc").toString();
                                // Only for status code "0" does result.IsDone replace the flag.
                                // "0" then picks the unsigned image, and any other value such as
                                // "1" picks the signed one. Other codes leave the flag and image
                                // unchanged.
                                if (code.equals("0")) {
                                    IsDone = jsonObject.get("IsDone").toString();
                                    Log.e("TAG-IsDone",IsDone.toString());
                                    if (IsDone.equals("0")) {
                                        qiandao.setImageResource(R.drawable.shouye_qiandao);
                                    } else {
                                        qiandao.setImageResource(R.drawable.renwu_yiqiandao);
                                    }
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage()); // 异常输出
                            }
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                jsonOR.setTag("upVideo1");
                VolleySingleton.getVolleySingleton(getContext()).addToRequestQueue(jsonOR);
            } else {
                IsDone = "0";
                qiandao.setImageResource(R.drawable.shouye_qiandao);
            }
        }
    }

    /**
     * Posts a sign-in for the logged-in user. Status code "0" shows the coin dialog with the
     * reply's desc, sets IsDone to "1" and shows the signed image; any other code sets it back to
     * "0". A user who is not logged in gets a toast and is sent to LoginActivity. With no network
     * only the log lines run.
     */
    public void qiandao() {
        Log.e("签到开始了:", "*****");
        if (MyApplication.isNetworkAvailable(getContext())) {
            if (MyApplication.checkUser()) {
                UserInfo userInfo1 = MyApplication.getUserInfo();
                String accToken = userInfo1.getAccToken();
                String userId = userInfo1.getUserId();
                Map<String, String> params = new HashMap<>();
                params.put("token", accToken);
                params.put("userid", userId);
                params.put("platform",Constant.platform );
                Log.e("签到请求数据:", "" + new JSONObject(params));
                JsonObjectRequest jsonOR = new JsonObjectRequest(Request.Method.POST,
                        Constant.QianDaoIndexDo, new JSONObject(params), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("签到返回数据:", response.toString());
                        if (response != null) {
                            try {
                                // 取出error状态
                                JSONObject returnStatus = response.getJSONObject("status");
                                String code = returnStatus.get("code").toString();
                                String desc = returnStatus.get("desc").toString();
                                if (code.equals("0")) {
                                    // desc is shown as the coin amount; a desc of "5" reads
                                    // "金币+5，可兑换礼品".
                                    showDialog(desc);
                                    IsDone = "1";
                                    qiandao.setImageResource(R.drawable.renwu_yiqiandao);
                                } else {
                                    IsDone = "0";
                                    qiandao.setImageResource(R.drawable.shouye_qiandao);
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage()); // 异常输出
                            }
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                jsonOR.setTag("upVideo1");
                VolleySingleton.getVolleySingleton(getContext()).addToRequestQueue(jsonOR);
            } else {
                T.showShort(getContext(), "请先登录!");
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
        Log.e("签到结束了:", "*****");
    }

    /**
     * Created by initCoinDialog on the first successful sign-in and reused after that.
     */
    Dialog mCoinDialog;

    private void showDialog(String desc) {
        // The dialog is built only once; its coin text is set to this sign-in's desc on each call.
        if (mCoinDialog == null) {
            initCoinDialog(desc);
        }
        ((TextView) mCoinDialog.findViewById(R.id.jinbiTv)).setText("金币+"+desc+"，可兑换礼品");
        mCoinDialog.show();
    }

    /**
     * 初始化dialog
     */
    private void initCoinDialog(String desc) {
        //style 在values的style
        mCoinDialog = new Dialog(getContext(), R.style.dialog_bottom_full);
        // A tap outside does not close the dialog, but the back key does, and so do the close and
        // mall buttons.
        mCoinDialog.setCanceledOnTouchOutside(false);
        mCoinDialog.setCancelable(true);
        Window window = mCoinDialog.getWindow();
        //设置窗口居中
        window.setGravity(Gravity.CENTER);
        // Inflated without a parent because it becomes the window's content view below.
        View inflate = View.inflate(getContext(), R.layout.renwu_center_layout, null);
        inflate.findViewById(R.id.closeLin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCoinDialog != null && mCoinDialog.isShowing()) {
                    mCoinDialog.dismiss();
                }
            }
        });
        TextView jinbiTv = inflate.findViewById(R.id.jinbiTv);
        jinbiTv.setText("金币+"+desc+"，可兑换礼品");
        // Opens the coin mall page with its url and title, then dismisses the dialog so it is
        // closed when the user returns.
        inflate.findViewById(R.id.shangcheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebViewPostJinBiActivity.class);
                intent.putExtra("url", Constant.AppShopIndex);
                intent.putExtra("title", "金币商城");
                startActivity(intent);
                if (mCoinDialog != null && mCoinDialog.isShowing()) {
                    mCoinDialog.dismiss();
                }
            }
        });
        window.setContentView(inflate);
        // The window is sized to its content after the view is set, so the centred dialog is only
        // as large as its layout.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
