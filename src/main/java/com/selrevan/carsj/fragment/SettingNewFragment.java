/*
 * Builds the account screen shown inside MainActivity: a three-image banner, a header with avatar,
 * name, follow and fan counts, an invite code, a coin balance, and rows that open other
 * activities. onCreateView binds the views and registers this fragment as the click listener for
 * the header and the rows. On creation and on each resume, when the device is online and a user is
 * stored, it posts a user-center request. The reply fills the header and caches the parsed result
 * as a MineInfo. isShow switches between the logged-out row and the logged-in rows, and runs both
 * right away and after each reply reaches the listener. The coin count lives in a static field so
 * the coin and task rows can forward it, and all requests share one tag so onStop can cancel them.
 */
package com.selrevan.carsj.fragment;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.AboutMeActivity;
import com.selrevan.carsj.activity.FankuihelpActivity;
import com.selrevan.carsj.activity.JinBiActivity;
import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.MineFocusActivity;
import com.selrevan.carsj.activity.Mine_Setting_Activity;
import com.selrevan.carsj.activity.MyTieZiActivity;
import com.selrevan.carsj.activity.RenwuActivity;
import com.selrevan.carsj.activity.UpdateMineActivity;
import com.selrevan.carsj.activity.WebViewAllActivity;
import com.selrevan.carsj.activity.WebViewPostJinBiActivity;
import com.selrevan.carsj.activity.YaoqingfriendActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MineInfo;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.truemi.slideshow.SlideShowView;
import com.truemi.slideshow.adapter.SlideAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * isShow and getMineSetting update the views bound in onCreateView, so they must not run before it.
 */
public class SettingNewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; every findViewById lookup goes through it, and it is the
     * view returned to the fragment manager.
     */
    private View settingLayout;
    /**
     * Host activity cast once in onCreateView; it is the Context for every intent, the request
     * queue, Picasso and the clipboard, and it receives tab switches through
     * setDefaultFirstFragment.
     */
    private MainActivity mMainActivity;

    private TextView fuzhiwenben;
    /**
     * Holds the invite code from the last reply with code "0"; the fuzhiwenben row copies whatever
     * text this view currently shows.
     */
    private TextView wodeyaoqingma;

    private LinearLayout jinbiLin;
    private LinearLayout fankuihelp;
    private LinearLayout renwuzhongxin;
    /**
     * weilogin is visible only when logged out, while login and yaoqingma are visible only when
     * logged in; isShow is the one place that toggles all three.
     */
    private LinearLayout weilogin;
    private LinearLayout login;
    private LinearLayout yaoqingma;
    private LinearLayout jinbishangcheng;
    private LinearLayout haoyouliebiao;
    private LinearLayout yaoqinghaoyou;
    private LinearLayout mytiezi, wodeshoucang, about_we;


    private TextView jinbishu;


    /**
     * Static, so the last balance received is shared by every instance of this fragment and
     * outlives a rebuilt view; it stays "" until a reply with code "0" arrives, and the jinbiLin
     * and renwuzhongxin rows forward it as the "JinBi" extra.
     */
    static String JinBi = "";

    public CircleImageView headImage; //头像
    public TextView nickName; //名字
    public TextView funTv;//粉丝
    public TextView gzTv;//关注
    /**
     * Static copy of the stored user's id, assigned in onCreateView only when checkUser is true;
     * when no user is stored it keeps whatever value it held before, starting from "".
     */
    public static String userId = "";
    public ImageView bianjiImg; //编辑
    public ImageView shezhi; //设置

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here would add it twice.
        settingLayout = inflater.inflate(R.layout.setting_new_layout, container, false);
        // Throws ClassCastException if any other activity hosts this fragment, so a MainActivity
        // host is a precondition.
        mMainActivity = (MainActivity) getActivity();
        // A clickable root consumes taps on its empty areas, so they do not fall through to views
        // drawn beneath this fragment.
        settingLayout.setClickable(true);
        List<String> list = new ArrayList<>();
        String[] title = {" 足球 ", "设计 时尚", " 风华绝代 一代巨星张国荣"};
        SlideShowView slideShowView = settingLayout.findViewById(R.id.slide_show);

        // Three banner images in this order; the item listener below maps positions 0 to 2 onto
        // them, so reordering the array changes which action each image triggers.
        slideShowView.setAdapter(new SlideAdapter(mMainActivity, new int[]
                {R.drawable.banner_1, R.drawable.banner_2,
                        R.drawable.banner_3}));

        //添加点击事件
        slideShowView.setOnItemClickListener(new SlideShowView.OnViewPagerItemClickListener() {
            @Override
            public void onViewPagerItemClick(int position) {
                // Position 0 opens the same page as the jinbishangcheng row, without a login
                // check. Positions 1 and 2 need a stored user and otherwise open LoginActivity.
                if (position == 0) {
                    Intent jinbiIntent = new Intent(mMainActivity, WebViewPostJinBiActivity.class);
                    jinbiIntent.putExtra("url", Constant.AppShopIndex);
                    jinbiIntent.putExtra("title", "金币商城");
                    startActivity(jinbiIntent);
                } else if (position == 1) {
                    if (MyApplication.checkUser()) {
                        // Switches the host activity to the tab with this label instead of
                        // starting a new activity.
                        mMainActivity.setDefaultFirstFragment("视频");
                    } else {
                        Intent btnIntent2 = new Intent(mMainActivity, LoginActivity.class);
                        startActivity(btnIntent2);
                    }
                } else if (position == 2) {
                    Intent btnIntent;
                    if (MyApplication.checkUser()) {
                        btnIntent = new Intent(mMainActivity, YaoqingfriendActivity.class);
                    } else {
                        btnIntent = new Intent(mMainActivity, LoginActivity.class);
                    }
                    startActivity(btnIntent);
                }
            }
        });


        // Each view bound below registers this fragment as its listener, and onClick tells them
        // apart by view id, so a view added here also needs a case there.
        fuzhiwenben = settingLayout.findViewById(R.id.fuzhiwenben);
        fuzhiwenben.setOnClickListener(this);
        jinbishu = settingLayout.findViewById(R.id.jinbishu);
        wodeyaoqingma = settingLayout.findViewById(R.id.wodeyaoqingma);

        weilogin = settingLayout.findViewById(R.id.weilogin);
        login = settingLayout.findViewById(R.id.login);
        yaoqingma = settingLayout.findViewById(R.id.yaoqingma);
        weilogin.setOnClickListener(this);
        jinbiLin = settingLayout.findViewById(R.id.jinbiLin);
        jinbiLin.setOnClickListener(this);
        fankuihelp = settingLayout.findViewById(R.id.fankuihelp);
        fankuihelp.setOnClickListener(this);
        yaoqinghaoyou = settingLayout.findViewById(R.id.yaoqinghaoyou);
        yaoqinghaoyou.setOnClickListener(this);
        jinbishangcheng = settingLayout.findViewById(R.id.jinbishangcheng);
        jinbishangcheng.setOnClickListener(this);
        haoyouliebiao = settingLayout.findViewById(R.id.haoyouliebiao);
        haoyouliebiao.setOnClickListener(this);
        renwuzhongxin = settingLayout.findViewById(R.id.renwuzhongxin);
        renwuzhongxin.setOnClickListener(this);

        headImage = settingLayout.findViewById(R.id.headImage); //头像
        headImage.setOnClickListener(this);

        nickName = settingLayout.findViewById(R.id.nickName); //名字
        funTv = settingLayout.findViewById(R.id.funTv);//粉丝
        gzTv = settingLayout.findViewById(R.id.gzTv);//关注
        funTv.setOnClickListener(this);
        gzTv.setOnClickListener(this);
        bianjiImg = settingLayout.findViewById(R.id.bianjiImg); //编辑
        bianjiImg.setOnClickListener(this);


        shezhi = settingLayout.findViewById(R.id.shezhi);    //设置
        shezhi.setOnClickListener(this);
        // The request's reply arrives later, so the rows bound after this line are ready by then.
        // The synchronous logged-out path calls isShow, and its three views are already bound
        // above.
        getMineSetting(); //个人信息
        mytiezi = settingLayout.findViewById(R.id.mytiezi);   //我的帖子
        mytiezi.setOnClickListener(this);
        wodeshoucang = settingLayout.findViewById(R.id.wodeshoucang);  //我的收藏
        wodeshoucang.setOnClickListener(this);
        about_we = settingLayout.findViewById(R.id.about_we);  //关于我们
        about_we.setOnClickListener(this);

        // Runs on every view creation, so a user who logged in since the last creation replaces
        // the static id.
        if (MyApplication.checkUser()) {
            userId = MyApplication.getUserInfo().UserId;
        }
        // Sets visibility at once from the stored login state rather than waiting for the reply.
        isShow();
        return settingLayout;
    }


    /**
     * Visibility depends only on MyApplication.checkUser at call time, never on reply data, so
     * callers run it after anything that changes login state, such as LogoutUser.
     */
    public void isShow() {
        if (MyApplication.checkUser()) {
            weilogin.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
            yaoqingma.setVisibility(View.VISIBLE);
        } else {
            weilogin.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
            yaoqingma.setVisibility(View.GONE);
        }

    }

    /**
     * 获取并显示个人信息
     */
    public void getMineSetting() {
        // Offline, the only effect is a message through T.showShort; texts and visibility stay as
        // they were.
        if (MyApplication.isNetworkAvailable(mMainActivity)) {

            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                // The body is a JSON object with three string fields: the stored access token, the
                // user id and the platform constant. It is posted to Constant.getUserCenterInfo.
                Map<String, String> param = new HashMap<>();
                param.put("token", userInfo.getAccToken());
                param.put("userid", userInfo.getUserId());
                param.put("platform", Constant.platform);

                // JSONObject(Map) copies the three entries, so the request body is fixed at this
                // point.
                JSONObject jsonObject = new JSONObject(param);
                JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST
                        , Constant.getUserCenterInfo, jsonObject
                        //创建一个内部类Listener<JSONObject>回调。
                        //这个回调方法成功时会返回response参数，我们对参数内容进行解析
                        , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //这里对访问成功之后的结果进行解析并显示
                        try {
                            // Volley delivers the reply on the main thread, which is why the views
                            // can be set directly here.
                            if (response != null) {

                                // A missing "status", "code" or "desc" key throws JSONException,
                                // which the catch passes to L.e. Nothing is updated in that case,
                                // but the finally block still calls isShow.
                                JSONObject statusObject = response.getJSONObject("status");
                                String code = statusObject.get("code").toString();
                                String desc = statusObject.get("desc").toString();
                                // Code "0" fills the header. Code "1" clears the local login and
                                // shows the logged-out row. Any other code passes the server's
                                // desc text to T.showShort.
                                if (code.equals("0")) {
                                    JSONObject dataObject = response.getJSONObject("result");
                                    if (dataObject != null) {

                                        // Every get here runs before the first setText and throws
                                        // on a missing key, so a result lacking any of these keys
                                        // leaves all views unchanged and goes to the catch.
                                        String account = dataObject.get("Account").toString();
                                        String nickName = dataObject.get("NickName").toString();
                                        String headIcon = dataObject.get("HeadIcon").toString();
                                        String videoCount = dataObject.get("VideoCount").toString();
                                        String fansCount = dataObject.get("FansCount").toString();
                                        String followCount = dataObject.get("FollowCount").toString();
                                        String birthday = dataObject.get("Birthday").toString();
                                        String gender = dataObject.get("Gender").toString();
                                        String region = dataObject.get("Region").toString();
                                        String description = dataObject.get("Description").toString();
                                        String yaoQingCode = dataObject.get("YaoQingCode").toString();
                                        // The balance goes into the static field before display,
                                        // so later clicks on jinbiLin or renwuzhongxin forward the
                                        // newest value.
                                        JinBi = dataObject.get("JinBi").toString();
                                        wodeyaoqingma.setText(yaoQingCode);
                                        jinbishu.setText(JinBi);
                                        if (description != null && description.length() >= 0 && !description.equals("null")) {
                                            if (!description.equals("")) {
                                            }
                                        }
                                        // Counts appear as returned with a fixed suffix; for
                                        // example, followCount "12" becomes "12关注".
                                        gzTv.setText(followCount + "关注");
                                        funTv.setText(fansCount + "粉丝");
                                        if (!Validation.StrisNull(nickName)) {
                                            // Names longer than 8 characters are cut to their
                                            // first 9 characters plus "...". For example,
                                            // "abcdefghijkl" (12 characters) becomes
                                            // "abcdefghi...", while "abcdefgh" (8 characters) is
                                            // shown whole.
                                            if (nickName.length() > 8) {
                                                // SettingNewFragment.this is needed because the
                                                // local String nickName shadows the TextView field
                                                // of the same name.
                                                SettingNewFragment.this.nickName.setText(nickName.substring(0, 9) + "...");
                                            } else {
                                                SettingNewFragment.this.nickName.setText(nickName);
                                            }
                                        }

                                        // Picasso loads the avatar asynchronously and shows
                                        // defaulticon while loading and if the load fails.
                                        Picasso.with(mMainActivity).load(headIcon).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(headImage);
                                        Gson gson = new Gson();
                                        // The whole result object is also parsed with Gson and
                                        // stored in the MyApplication cache under "MineInfo". This
                                        // runs after the views are set, so a Gson failure still
                                        // leaves the new texts on screen.
                                        MineInfo mineInfo = gson.fromJson(dataObject.toString(), MineInfo.class);
                                        MyApplication.getmCache().put("MineInfo", mineInfo);

                                    }
                                } else if (code.equals("1")) {
                                    MyApplication.LogoutUser();
                                    isShow();
                                } else {
                                    T.showShort(mMainActivity, desc);
                                }

                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            // Runs for every reply that reaches this listener, including other
                            // codes and parse failures, so the rows match the login state after
                            // each reply. The error listener below does not call it.
                            isShow(); //是否显示登录状态
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and HTTP failures land here and leave views, the static balance
                        // and login state unchanged.
                        T.showShort(mMainActivity, "网络有点不好哦！");
                    }
                });
                // getMineSetting2 uses the same tag, so onStop cancels pending requests from both
                // methods.
                stringRequest.setTag("getMineSetting");
                VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(stringRequest);


            } else {
                // With no stored user, LogoutUser still runs so local login state is reset before
                // isShow hides the logged-in rows.
                MyApplication.LogoutUser();
                isShow();
            }
        } else {
            T.showShort(mMainActivity, "请检查您的网络!");
        }
    }


    /**
     * 获取并刷新个人信息（不更新头像和邀请码）
     */
    public void getMineSetting2() {
        // Sends the same request and handles codes "0", "1" and others, plus the cache and isShow,
        // just as getMineSetting does. It sets only the balance, the counts and the name, and
        // shows the name without the 8-character cut.
        if (MyApplication.isNetworkAvailable(mMainActivity)) {

            if (MyApplication.checkUser()) {
                UserInfo userInfo = MyApplication.getUserInfo();
                Map<String, String> param = new HashMap<>();
                param.put("token", userInfo.getAccToken());
                param.put("userid", userInfo.getUserId());
                param.put("platform", Constant.platform);

                JSONObject jsonObject = new JSONObject(param);
                JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST
                        , Constant.getUserCenterInfo, jsonObject
                        //创建一个内部类Listener<JSONObject>回调。
                        //这个回调方法成功时会返回response参数，我们对参数内容进行解析
                        , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //这里对访问成功之后的结果进行解析并显示
                        try {
                            if (response != null) {

                                JSONObject statusObject = response.getJSONObject("status");
                                String code = statusObject.get("code").toString();
                                String desc = statusObject.get("desc").toString();
                                if (code.equals("0")) {
                                    JSONObject dataObject = response.getJSONObject("result");
                                    if (dataObject != null) {

                                        String account = dataObject.get("Account").toString();
                                        String nickName = dataObject.get("NickName").toString();
                                        String headIcon = dataObject.get("HeadIcon").toString();
                                        String videoCount = dataObject.get("VideoCount").toString();
                                        String fansCount = dataObject.get("FansCount").toString();
                                        String followCount = dataObject.get("FollowCount").toString();
                                        String birthday = dataObject.get("Birthday").toString();
                                        String gender = dataObject.get("Gender").toString();
                                        String region = dataObject.get("Region").toString();
                                        String description = dataObject.get("Description").toString();
                                        String yaoQingCode = dataObject.get("YaoQingCode").toString();
                                        JinBi = dataObject.get("JinBi").toString();
                                        // The balance is stored in the same static field that
                                        // getMineSetting writes, so whichever reply arrives last
                                        // wins.
                                        jinbishu.setText(JinBi);
                                        gzTv.setText(followCount + "关注");
                                        funTv.setText(fansCount + "粉丝");
                                        if (!Validation.StrisNull(nickName)) {
                                            // Unlike getMineSetting, the full name is shown here,
                                            // so a 12-character name appears whole.
                                            SettingNewFragment.this.nickName.setText(nickName);
                                        }

                                        Gson gson = new Gson();
                                        MineInfo mineInfo = gson.fromJson(dataObject.toString(), MineInfo.class);
                                        // Overwrites the same "MineInfo" cache entry that
                                        // getMineSetting writes.
                                        MyApplication.getmCache().put("MineInfo", mineInfo);

                                    }
                                } else if (code.equals("1")) {
                                    MyApplication.LogoutUser();
                                    isShow();
                                } else {
                                    T.showShort(mMainActivity, desc);
                                }

                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {
                            isShow(); //是否显示登录状态
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        T.showShort(mMainActivity, "网络有点不好哦！");
                    }
                });
                stringRequest.setTag("getMineSetting");
                VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(stringRequest);


            } else {
                MyApplication.LogoutUser();
                isShow();
            }
        } else {
            T.showShort(mMainActivity, "请检查您的网络!");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's id. Rows that need an account check checkUser at click
        // time and open LoginActivity when no user is stored.
        switch (v.getId()) {
            case R.id.fuzhiwenben: //复制邀请码
                // Copies the invite code text currently displayed, through the clipboard service
                // obtained from the host activity.
                ClipboardManager cm = (ClipboardManager) mMainActivity.getSystemService(mMainActivity.CLIPBOARD_SERVICE);
                cm.setText(wodeyaoqingma.getText().toString());
                T.showShort(mMainActivity, "复制成功！");
                break;
            case R.id.weilogin: //未登录
                intent = new Intent(mMainActivity, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.jinbiLin: //金币
                intent = new Intent(mMainActivity,
                        JinBiActivity.class);
                // Forwards the static balance, which is still "" if no reply with code "0" has
                // arrived yet.
                intent.putExtra("JinBi", JinBi);
                startActivity(intent);
                break;
            case R.id.fankuihelp: //反馈帮助
                intent = new Intent(mMainActivity,
                        FankuihelpActivity.class);
                startActivity(intent);
                break;

            case R.id.yaoqinghaoyou: //邀请好友
                if (MyApplication.checkUser()) {
                    intent = new Intent(mMainActivity,
                            YaoqingfriendActivity.class);
                } else {
                    intent = new Intent(mMainActivity,
                            LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.jinbishangcheng: //金币商城
                // Same target and extras as banner position 0, and likewise open without a login
                // check.
                Intent jinbiIntent = new Intent(mMainActivity, WebViewPostJinBiActivity.class);
                jinbiIntent.putExtra("url", Constant.AppShopIndex);
                jinbiIntent.putExtra("title", "金币商城");
                startActivity(jinbiIntent);
                break;
            case R.id.haoyouliebiao: //好友列表
                if (MyApplication.checkUser()) {
                    intent = new Intent(mMainActivity, WebViewAllActivity.class);
                    intent.putExtra("url", Constant.FriendListPage);
                    intent.putExtra("title", "好友列表");
                } else {
                    intent = new Intent(mMainActivity, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.renwuzhongxin: //任务中心
                if (MyApplication.checkUser()) {
                    intent = new Intent(mMainActivity, RenwuActivity.class);
                    intent.putExtra("JinBi", JinBi);
                    // Started through the host activity rather than the fragment, so the result
                    // for request code 888 reaches MainActivity's onActivityResult, not this
                    // fragment.
                    mMainActivity.startActivityForResult(intent, 888);
                } else {
                    intent = new Intent(mMainActivity,
                            LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.headImage: //头像
                // When a user is stored, a tap on the avatar does nothing.
                if (!MyApplication.checkUser()) {
                    startActivity(new Intent(mMainActivity, LoginActivity.class));
                }
                break;
            case R.id.bianjiImg:  //编辑图标
                if (!MyApplication.checkUser()) {
                    startActivity(new Intent(mMainActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mMainActivity, UpdateMineActivity.class));
                }

                break;
            case R.id.gzTv:  //已经关注
                if (MyApplication.checkUser()) {
                    intent = new Intent(mMainActivity, MineFocusActivity.class);
                    // MineFocusActivity gets "2" from gzTv and "1" from funTv below as its "name"
                    // extra, so the two counts open the same activity in different modes.
                    intent.putExtra("name", "2");
                } else {
                    intent = new Intent(mMainActivity, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.funTv:    //粉丝
                if (MyApplication.checkUser()) {
                    intent = new Intent(mMainActivity, MineFocusActivity.class);
                    intent.putExtra("name", "1");
                } else {
                    intent = new Intent(mMainActivity, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.shezhi: //设置
                // The shezhi and about_we rows open with no login check.
                startActivity(new Intent(mMainActivity, Mine_Setting_Activity.class));
                break;
            case R.id.mytiezi: //我得帖子
                if (!MyApplication.checkUser()) {
                    intent = new Intent(mMainActivity, LoginActivity.class);
                } else {
                    intent = new Intent(mMainActivity, MyTieZiActivity.class);
                    // MyTieZiActivity gets "1" from mytiezi and "2" from wodeshoucang below as its
                    // "number" extra.
                    intent.putExtra("number", "1");
                }
                startActivity(intent);
                break;
            case R.id.wodeshoucang: //我的收藏
                if (!MyApplication.checkUser()) {
                    intent = new Intent(mMainActivity, LoginActivity.class);
                } else {
                    intent = new Intent(mMainActivity, MyTieZiActivity.class);
                    intent.putExtra("number", "2");
                }
                startActivity(intent);
                break;
            case R.id.about_we: //关于我们
                startActivity(new Intent(mMainActivity, AboutMeActivity.class));
                break;
        }

    }


    /**
     * Cancels by the "getMineSetting" tag on the queue shared through VolleySingleton, covering
     * requests from both getMineSetting and getMineSetting2.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Cancelled Volley requests deliver no callback, so no response updates these views or
        // shows a toast once the fragment has stopped.
        VolleySingleton.getVolleySingleton(mMainActivity).getRequestQueue().cancelAll("getMineSetting");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the header is reloaded when returning from any activity
        // started here. On first display, onCreateView has already queued one request with the
        // same tag.
        getMineSetting();
        // Updates visibility right away from the stored login state; the reply's finally block
        // runs isShow again later.
        isShow();
        // Records this fragment's label in MainActivity's static currFragTag each time it resumes.
        MainActivity.currFragTag = "我的";

    }
}
