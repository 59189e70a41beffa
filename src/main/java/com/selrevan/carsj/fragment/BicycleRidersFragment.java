/*
 * Builds a screen with a two-page ViewPager of child fragments tied to a TabLayout, a search
 * button, and a qiandao button whose icon follows the static IsDone flag. initDone posts the
 * user's token, user id and platform to the status endpoint, then stores the returned IsDone and
 * swaps the icon. qiandao posts the same body to a second endpoint; on code "0" it shows a coin
 * dialog and sets IsDone to "1". The inflated root is cached in settingLayout, so init runs once
 * per instance. Each resume refreshes the status, and each pause pauses the GSY video manager.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.AllSearchActivity;
import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.WebViewPostJinBiActivity;
import com.selrevan.carsj.adapter.FmPagerAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BicycleRidersFragment extends BaseFragment {
    /**
     * Static, so it holds the pager of whichever instance ran init last.
     */
    public static ViewPager viewPager;
    private TabLayout tabLayout;
    private ArrayList<Fragment> fragments;
    private ImageView qiandao;
    Dialog mCoinDialog;
    /**
     * "0" means not done; any other value gets the done icon. Being static, the value outlives
     * this instance for as long as the process lives.
     */
    public static String IsDone="0";
    private ImageView searchShouye;
    private View settingLayout;  // 缓存根视图

    /**
     * The list is filled only in init, which runs once because the root view is cached, so the
     * pages are never added twice.
     */
    public BicycleRidersFragment() {
        fragments=new ArrayList<Fragment>();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // A View can have only one parent, so the cached root is detached from its old container
        // before it is returned again; otherwise attaching it to the new container throws
        // IllegalStateException.
        if (settingLayout != null) {
            ViewGroup parent = (ViewGroup) settingLayout.getParent();
            if (parent != null) {
                parent.removeView(settingLayout);
            }
            return settingLayout;
        }

        // Inflated with a null root, so the XML root's layout params are not resolved against the
        // container.
        settingLayout = inflater.inflate(R.layout.lazyloadfragmentmain_layout, null);
        // A clickable root consumes touches so they do not fall through to views beneath this
        // fragment.
        settingLayout.setClickable(true);
        init();
        return settingLayout;
    }

    private void init() {
        qiandao=settingLayout.findViewById(R.id.qiandao);
        qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps send a request only while IsDone is "0"; once it is "1", taps do nothing
                // until a status refresh resets it.
                if(IsDone.equals("0")){

                    qiandao();
                }

            }
        });
        viewPager= settingLayout.findViewById(R.id.viewpager);
        tabLayout= settingLayout.findViewById(R.id.tablayout);
        tabLayout.setSelectedTabIndicatorHeight(0);
        // A limit of 2 covers both pages, so neither child fragment is destroyed when swiping.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs from the adapter, replacing these two. The titles
        // are therefore set after it, and getTabAt(1) relies on the adapter reporting two pages.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // List order is page order: index 0, the Two fragment, gets the first title.
        fragments.add(new BicycleRidersTwoFragment());
        fragments.add(new BicycleRidersOneFragment());
        viewPager.setAdapter(new FmPagerAdapter(fragments,getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("发现");
        tabLayout.getTabAt(1).setText("话题");
        searchShouye = settingLayout.findViewById(R.id.searchShouye);
        searchShouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AllSearchActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // onResume also calls initDone, so the first display sends two status requests.
        initDone();
    }

    // 判断签到状态
    public void initDone() {
        // With no network nothing changes, and the icon keeps its last state.
        if (MyApplication.isNetworkAvailable(getContext())){
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                String accToken = userInfo.getAccToken();
                String userid = userInfo.getUserId();
                Map<String, String> map = new HashMap<>();
                map.put("token", accToken);
                map.put("userid", userid);
                map.put("platform", Constant.platform);
                // Request body: {"token": ..., "userid": ..., "platform": ...}.
                JSONObject jsonObject = new JSONObject(map);
                JsonObjectRequest joRequest = new JsonObjectRequest(
                        Request.Method.POST,
                        Constant.QianDaoStatus,
                        jsonObject,
                        jsonObject1 -> {
                            Log.e("TAG", jsonObject1.toString());
                            if (jsonObject1 != null) {
                                try {
                                    JSONObject status = jsonObject1.getJSONObject("status");
                                    JSONObject result = jsonObject1.getJSONObject("result");
                                    // Comparing toString() output means both a numeric 0 and a
                                    // string "0" count as success.
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    if (code.equals("0")) {
                                        // For example, result {"IsDone":1} becomes "1" and selects
                                        // the done icon. Every value other than "0" does the same.
                                        IsDone = result.get("IsDone").toString();
                                        Log.e("TAG-IsDone", IsDone.toString());
                                        if (IsDone.equals("0")) {
                                            qiandao.setImageResource(R.drawable.shouye_qiandao);
                                        } else {
                                            qiandao.setImageResource(R.drawable.renwu_yiqiandao);
                                        }
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }
                            }

                        },
                        error -> {
                        }
                );
                // Both requests share this tag, so a cancel by tag affects both alike.
                joRequest.setTag("upVideo1");
                VolleySingleton.getVolleySingleton(getContext()).addToRequestQueue(joRequest);
            } else {
                // A signed-out user always sees the not-done icon, and a later tap leads to the
                // login branch of qiandao.
                IsDone = "0";
                qiandao.setImageResource(R.drawable.shouye_qiandao);
            }
        }

    }

    public void qiandao() {
        Log.e("签到开始了:","*****");

        if (MyApplication.isNetworkAvailable(getContext())){
            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                String accToken = userInfo.getAccToken();
                String userid = userInfo.getUserId();
                Map<String, String> map = new HashMap<>();
                map.put("token", accToken);
                map.put("userid", userid);
                map.put("platform", Constant.platform);
                JSONObject jsonObject = new JSONObject(map);
                // 不记录 token
                Log.e("签到请求数据:", "userid=" + userid + ", platform=" + Constant.platform);
                JsonObjectRequest joRequest = new JsonObjectRequest(
                        Request.Method.POST,
                        Constant.QianDaoIndexDo,
                        jsonObject,
                        jsonObject1 -> {
                            Log.e("签到返回数据:", jsonObject1.toString());
                            if (jsonObject1 != null) {
                                try {
                                    JSONObject status = jsonObject1.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // On success, desc becomes the amount in the dialog text. Any
                                    // other code resets the state to not done so the button can be
                                    // tapped again.
                                    if (code.equals("0")) {
                                        showDialog(desc);
                                        IsDone = "1";
                                        qiandao.setImageResource(R.drawable.renwu_yiqiandao);
                                    } else {
                                        IsDone = "0";
                                        qiandao.setImageResource(R.drawable.shouye_qiandao);
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }
                            }
                        },
                        error -> {
                        }
                );
                joRequest.setTag("upVideo1");
                VolleySingleton.getVolleySingleton(getContext()).addToRequestQueue(joRequest);
            } else {
                // Without a signed-in user no request is made; the login screen is opened instead.
                T.showShort(getContext(), "请先登录!");
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
        // Volley is asynchronous, so this logs right after enqueueing, before any response
        // arrives.
        Log.e("签到结束了:","*****");
    }
    /**
     * The dialog is built once and reused, so the text is rewritten on every show. Otherwise it
     * would keep the desc from the first success.
     */
    private void showDialog(String desc) {
        if (mCoinDialog == null) {
            initCoinDialog(desc);
        }
        ((TextView) mCoinDialog.findViewById(R.id.jinbiTv)).setText("金币+"+desc+"，可兑换礼品");
        mCoinDialog.show();
    }
    private void initCoinDialog(String desc) {
        // The dialog is bound to the context at first creation and kept for this fragment's
        // lifetime.
        mCoinDialog = new Dialog(getContext(), R.style.dialog_bottom_full);
        // Outside touches do not close it, but the back key does because it stays cancelable.
        mCoinDialog.setCanceledOnTouchOutside(false);
        mCoinDialog.setCancelable(true);
        Window window = mCoinDialog.getWindow();
        window.setGravity(Gravity.CENTER|Gravity.CENTER);
        View view = View.inflate(getContext(), R.layout.renwu_center_layout, null);

        // The close control only dismisses and leaves IsDone as set by the success branch.
        view.findViewById(R.id.closeLin).setOnClickListener(v->{
            if (mCoinDialog != null && mCoinDialog.isShowing()) {
                mCoinDialog.dismiss();
            }
        });
        TextView tv_msg = view.findViewById(R.id.jinbiTv);
        tv_msg.setText("金币+"+desc+"，可兑换礼品");
        // Opens the web activity with the shop URL and a title as extras, then closes the dialog
        // so it is gone on return.
        view.findViewById(R.id.shangcheng).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebViewPostJinBiActivity.class);
            intent.putExtra("url", Constant.AppShopIndex);
            intent.putExtra("title","金币商城" );
            startActivity(intent);
            if (mCoinDialog != null && mCoinDialog.isShowing()) {
                mCoinDialog.dismiss();
            }
        });
        window.setContentView(view);
        // Set after setContentView so the window wraps the inflated layout instead of taking the
        // theme's default size.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the status on every resume so the icon reflects changes made on other
        // screens, and records this screen's tag in MainActivity.
        initDone();
        MainActivity.currFragTag="车友圈";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback in the shared video manager whenever this screen leaves the foreground.
        GSYVideoManager.onPause();
    }

}
