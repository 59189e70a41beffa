/*
 * A task-center screen for the hosting MainActivity: a banner carousel, a seven-day sign-in row,
 * ten task buttons and a coin balance, all refreshed from the server each time the fragment
 * resumes. onResume sends two independent POSTs: getMineSetting fills the balance, and init stores
 * the sign-in state (Days, IsDone) and the task flags (renwuArray1) in static fields and repaints
 * the views through changeQiandao and changeZuorenwu. Tapping the sign-in image runs qiandao,
 * which needs Days from an earlier init; on success it shows the coin dialog, calls init again and
 * writes the returned balance. Task taps read renwuArray1 to decide whether to open a screen, so
 * they do nothing until init has succeeded once in the process.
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

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.CarWorldWordActivity;
import com.selrevan.carsj.activity.CheXingActivity;
import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.ShangChuanActivity;
import com.selrevan.carsj.activity.UpdateMineActivity;
import com.selrevan.carsj.activity.WebViewAllActivity;
import com.selrevan.carsj.activity.WebViewPostJinBiActivity;
import com.selrevan.carsj.activity.YaoqingfriendActivity;
import com.selrevan.carsj.activity.ZhanghaoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.truemi.slideshow.SlideShowView;
import com.truemi.slideshow.adapter.SlideAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One OnClickListener (this) serves the sign-in image, the rules link and all ten task buttons,
 * and onClick tells them apart by view id.
 */
public class RenWuFragment extends BaseFragment implements View.OnClickListener {

    private View settingLayout;
    private MainActivity mMainActivity;
    private ImageView qiandaoImg;
    private TextView huodongguize;
    /**
     * Created lazily on the first successful sign-in and then reused, so its views and click
     * handlers are built only once.
     */
    Dialog mCoinDialog;
    private TextView jinbi;
    /**
     * Coin amounts for the sign-in reward; qiandao indexes it with the parsed Days value, so it
     * must keep seven entries (indices 0 to 6).
     */
    String[] jinbiArray = {"100", "125", "150", "175", "200", "230", "260"};
    private ImageView qiandaoyuan1;
    private ImageView qiandaoyuan2;
    private ImageView qiandaoyuan3;
    private ImageView qiandaoyuan4;
    private ImageView qiandaoyuan5;
    private ImageView qiandaoyuan6;
    private ImageView qiandaoyuan7;
    /**
     * Filled in onCreateView in day order but not read in this class; changeQiandao works on the
     * individual fields.
     */
    List<ImageView> imageViewList = new ArrayList<>();
    private TextView qiandaotv1;
    private TextView qiandaotv2;
    private TextView qiandaotv3;
    private TextView qiandaotv4;
    private TextView qiandaotv5;
    private TextView qiandaotv6;
    private TextView qiandaotv7;
    List<TextView> textViewList = new ArrayList<>();
    /**
     * Static, so values from the last init response outlive this instance; an empty Days makes
     * qiandao return without sending a request.
     */
    static String Days = "";
    /**
     * "1" means today's sign-in is done; onClick then shows a toast instead of calling qiandao,
     * and init picks the image to match.
     */
    static String IsDone = "";
    /**
     * Only read in onCreateView as the first balance text; getMineSetting and a successful qiandao
     * overwrite the view later.
     */
    static String JinBi = "";
    private ImageView zuorenwu1;
    private ImageView zuorenwu2;
    private ImageView zuorenwu3;
    private ImageView zuorenwu4;
    private ImageView zuorenwu5;
    private ImageView zuorenwu6;
    /**
     * Holds the ten task buttons in the same order as the renwu flag array (six from the first
     * group, then four from the second), and onClick uses it only through contains.
     */
    List<ImageView> renwuImageViewList = new ArrayList<>();
    /**
     * Static, and set by init before changeZuorenwu runs, so it stays non-null for the rest of the
     * process once any init has succeeded.
     */
    static String[] renwuArray1;
    private ImageView zuorenwu11;
    private ImageView zuorenwu22;
    private ImageView zuorenwu33;
    private ImageView zuorenwu44;
    /**
     * Set by qiandao before the request is queued and read again in its response listener, so the
     * dialog shows the same amount that was sent.
     */
    String jinbiString = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must define every id looked up below; a missing id yields null and the later
        // setOnClickListener call throws.
        settingLayout = inflater.inflate(R.layout.renwu_layout, container, false);
        mMainActivity = ((MainActivity) getActivity());
        // The root view consumes taps that its child views don't handle.
        settingLayout.setClickable(true);

        //首页广告轮播
        List<String> tites = new ArrayList<>();
        tites.add(" 足球 ");
        tites.add("设计 时尚");
        tites.add(" 风华绝代 一代巨星张国荣");
        SlideShowView slideShowView = settingLayout.findViewById(R.id.slide_show);
        // The three drawables give carousel positions 0, 1 and 2, which the click listener below
        // relies on.
        slideShowView.setAdapter(new SlideAdapter(mMainActivity, new int[]{R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3}));

        slideShowView.setOnItemClickListener(new SlideShowView.OnViewPagerItemClickListener() {
            @Override
            public void onViewPagerItemClick(int position) {
                // Position 0 opens the coin shop web page, 1 switches MainActivity to its video
                // tab (or to login when no user is signed in), and 2 opens the invite screen (or
                // login).
                if (position == 0) {
                    Intent intent = new Intent(mMainActivity, WebViewPostJinBiActivity.class);
                    intent.putExtra("url", Constant.AppShopIndex);
                    intent.putExtra("title", "金币商城");
                    startActivity(intent);
                } else if (position == 1) {
                    if (MyApplication.checkUser()) {
                        mMainActivity.setDefaultFirstFragment("视频");
                    } else {
                        Intent intent = new Intent(mMainActivity, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (position == 2) {
                    // Both branches replace this empty Intent, so startActivity always gets either
                    // the invite or the login screen.
                    Intent intent = new Intent();
                    if (MyApplication.checkUser()) {
                        intent = new Intent(mMainActivity, YaoqingfriendActivity.class);
                    } else {
                        intent = new Intent(mMainActivity, LoginActivity.class);
                    }

                    startActivity(intent);
                }
            }
        });


        //签到任务
        qiandaoyuan1 = settingLayout.findViewById(R.id.qiandaoyuan1);
        qiandaoyuan2 = settingLayout.findViewById(R.id.qiandaoyuan2);
        qiandaoyuan3 = settingLayout.findViewById(R.id.qiandaoyuan3);
        qiandaoyuan4 = settingLayout.findViewById(R.id.qiandaoyuan4);
        qiandaoyuan5 = settingLayout.findViewById(R.id.qiandaoyuan5);
        qiandaoyuan6 = settingLayout.findViewById(R.id.qiandaoyuan6);
        qiandaoyuan7 = settingLayout.findViewById(R.id.qiandaoyuan7);

        // These lists are instance fields, so if onCreateView runs again on the same fragment they
        // grow with duplicates; only renwuImageViewList is read, and contains still matches.
        imageViewList.add(qiandaoyuan1);
        imageViewList.add(qiandaoyuan2);
        imageViewList.add(qiandaoyuan3);
        imageViewList.add(qiandaoyuan4);
        imageViewList.add(qiandaoyuan5);
        imageViewList.add(qiandaoyuan6);
        imageViewList.add(qiandaoyuan7);
        qiandaotv1 = settingLayout.findViewById(R.id.qiandaotv1);
        qiandaotv2 = settingLayout.findViewById(R.id.qiandaotv2);
        qiandaotv3 = settingLayout.findViewById(R.id.qiandaotv3);
        qiandaotv4 = settingLayout.findViewById(R.id.qiandaotv4);
        qiandaotv5 = settingLayout.findViewById(R.id.qiandaotv5);
        qiandaotv6 = settingLayout.findViewById(R.id.qiandaotv6);
        qiandaotv7 = settingLayout.findViewById(R.id.qiandaotv7);

        textViewList.add(qiandaotv1);
        textViewList.add(qiandaotv2);
        textViewList.add(qiandaotv3);
        textViewList.add(qiandaotv4);
        textViewList.add(qiandaotv5);
        textViewList.add(qiandaotv6);
        textViewList.add(qiandaotv7);

        zuorenwu1 = settingLayout.findViewById(R.id.zuorenwu1);
        zuorenwu2 = settingLayout.findViewById(R.id.zuorenwu2);
        zuorenwu3 = settingLayout.findViewById(R.id.zuorenwu3);
        zuorenwu4 = settingLayout.findViewById(R.id.zuorenwu4);
        zuorenwu5 = settingLayout.findViewById(R.id.zuorenwu5);
        zuorenwu6 = settingLayout.findViewById(R.id.zuorenwu6);
        // All six buttons of the first group are sent to onClick, which ignores them while
        // renwuArray1 is still null.
        zuorenwu1.setOnClickListener(this);
        zuorenwu2.setOnClickListener(this);
        zuorenwu3.setOnClickListener(this);
        zuorenwu4.setOnClickListener(this);
        zuorenwu5.setOnClickListener(this);
        zuorenwu6.setOnClickListener(this);

        renwuImageViewList.add(zuorenwu1);
        renwuImageViewList.add(zuorenwu2);
        renwuImageViewList.add(zuorenwu3);
        renwuImageViewList.add(zuorenwu4);
        renwuImageViewList.add(zuorenwu5);
        renwuImageViewList.add(zuorenwu6);

        zuorenwu11 = settingLayout.findViewById(R.id.zuorenwu11);
        zuorenwu22 = settingLayout.findViewById(R.id.zuorenwu22);
        zuorenwu33 = settingLayout.findViewById(R.id.zuorenwu33);
        zuorenwu44 = settingLayout.findViewById(R.id.zuorenwu44);
        zuorenwu11.setOnClickListener(this);
        zuorenwu22.setOnClickListener(this);
        zuorenwu33.setOnClickListener(this);
        zuorenwu44.setOnClickListener(this);
        // The second group is appended after the first, so list position 6 is zuorenwu11 and
        // matches renwu index 6.
        renwuImageViewList.add(zuorenwu11);
        renwuImageViewList.add(zuorenwu22);
        renwuImageViewList.add(zuorenwu33);
        renwuImageViewList.add(zuorenwu44);


        qiandaoImg = settingLayout.findViewById(R.id.qiandaoImg);
        qiandaoImg.setOnClickListener(this);
        huodongguize = settingLayout.findViewById(R.id.huodongguize);
        huodongguize.setOnClickListener(this);

        jinbi = settingLayout.findViewById(R.id.jinbi);
        // Until getMineSetting answers, the balance shows whatever JinBi holds.
        jinbi.setText(JinBi);

        return settingLayout;
    }

    //根据签到数组刷新七天的签到状态
    public void changeQiandao(String[] qiandaoArray) {

        // Needs at least seven entries, one per day; a "1" draws the filled circle with this
        // label, anything else the empty circle with the day number. For "1,1,0,0,0,0,0" days 1
        // and 2 read 已签到 and days 3 to 7 read 3天 to 7天. A shorter array throws
        // ArrayIndexOutOfBoundsException, which init's try block catches after the earlier days
        // are already repainted.
        String yiqiandao = "已签到";
        if (qiandaoArray[0].equals("1")) {
            qiandaoyuan1.setImageResource(R.drawable.renwu_quanyou);
            qiandaotv1.setText(yiqiandao);
        } else {
            qiandaoyuan1.setImageResource(R.drawable.renwu_quanwu);
            qiandaotv1.setText("1天");
        }
        if (qiandaoArray[1].equals("1")) {
            qiandaoyuan2.setImageResource(R.drawable.renwu_quanyou);
            qiandaotv2.setText(yiqiandao);
        } else {
            qiandaoyuan2.setImageResource(R.drawable.renwu_quanwu);
            qiandaotv2.setText("2天");
        }
        if (qiandaoArray[2].equals("1")) {
            qiandaoyuan3.setImageResource(R.drawable.renwu_quanyou);
            qiandaotv3.setText(yiqiandao);
        } else {
            qiandaoyuan3.setImageResource(R.drawable.renwu_quanwu);
            qiandaotv3.setText("3天");
        }
        if (qiandaoArray[3].equals("1")) {
            qiandaoyuan4.setImageResource(R.drawable.renwu_quanyou);
            qiandaotv4.setText(yiqiandao);
        } else {
            qiandaoyuan4.setImageResource(R.drawable.renwu_quanwu);
            qiandaotv4.setText("4天");
        }
        if (qiandaoArray[4].equals("1")) {
            qiandaoyuan5.setImageResource(R.drawable.renwu_quanyou);
            qiandaotv5.setText(yiqiandao);
        } else {
            qiandaoyuan5.setImageResource(R.drawable.renwu_quanwu);
            qiandaotv5.setText("5天");
        }
        if (qiandaoArray[5].equals("1")) {
            qiandaoyuan6.setImageResource(R.drawable.renwu_quanyou);
            qiandaotv6.setText(yiqiandao);
        } else {
            qiandaoyuan6.setImageResource(R.drawable.renwu_quanwu);
            qiandaotv6.setText("6天");
        }
        if (qiandaoArray[6].equals("1")) {
            qiandaoyuan7.setImageResource(R.drawable.renwu_quanyou);
            qiandaotv7.setText(yiqiandao);
        } else {
            qiandaoyuan7.setImageResource(R.drawable.renwu_quanwu);
            qiandaotv7.setText("7天");
        }

    }

    /**
     * Needs at least ten flags: indices 0 to 5 drive zuorenwu1 to zuorenwu6 and 6 to 9 drive
     * zuorenwu11 to zuorenwu44; "1" shows the completed image and anything else shows the to-do
     * image.
     */
    public void changeZuorenwu(String[] renwu) {

        if (renwu[0].equals("1")) {
            zuorenwu1.setImageResource(R.drawable.yiwancheng);
        } else {
            zuorenwu1.setImageResource(R.drawable.zuorenwu);
        }
        if (renwu[1].equals("1")) {
            zuorenwu2.setImageResource(R.drawable.yiwancheng);
        } else {
            zuorenwu2.setImageResource(R.drawable.zuorenwu);
        }
        if (renwu[2].equals("1")) {
            zuorenwu3.setImageResource(R.drawable.yiwancheng);
        } else {
            zuorenwu3.setImageResource(R.drawable.zuorenwu);
        }
        if (renwu[3].equals("1")) {
            zuorenwu4.setImageResource(R.drawable.yiwancheng);
        } else {
            zuorenwu4.setImageResource(R.drawable.zuorenwu);
        }
        if (renwu[4].equals("1")) {
            zuorenwu5.setImageResource(R.drawable.yiwancheng);
        } else {
            zuorenwu5.setImageResource(R.drawable.zuorenwu);
        }
        if (renwu[5].equals("1")) {
            zuorenwu6.setImageResource(R.drawable.yiwancheng);
        } else {
            zuorenwu6.setImageResource(R.drawable.zuorenwu);
        }
        // From here the flags come from the part of the combined string that followed TaskOne, as
        // long as TaskOne held exactly six values.
        if (renwu[6].equals("1")) {
            zuorenwu11.setImageResource(R.drawable.yiwancheng);
        } else {
            zuorenwu11.setImageResource(R.drawable.zuorenwu);
        }
        if (renwu[7].equals("1")) {
            zuorenwu22.setImageResource(R.drawable.yiwancheng);
        } else {
            zuorenwu22.setImageResource(R.drawable.zuorenwu);
        }
        if (renwu[8].equals("1")) {
            zuorenwu33.setImageResource(R.drawable.yiwancheng);
        } else {
            zuorenwu33.setImageResource(R.drawable.zuorenwu);
        }
        if (renwu[9].equals("1")) {
            zuorenwu44.setImageResource(R.drawable.yiwancheng);
        } else {
            zuorenwu44.setImageResource(R.drawable.zuorenwu);
        }

    }

    /**
     * Called only from qiandao's success path with the amount that was just sent to the server.
     */
    private void showDialog(String jinbi) {
        // initCoinDialog sets the text once when it builds the dialog; the line below sets it
        // again so a reused dialog shows the current amount.
        if (mCoinDialog == null) {
            // 初始化弹框内容
            initCoinDialog(jinbi);
        }
        ((TextView) mCoinDialog.findViewById(R.id.jinbiTv)).setText("金币+" + jinbi + "，可兑换礼品");
        // 显示弹框
        mCoinDialog.show();
    }

    /**
     * The dialog's look comes from the dialog_bottom_full style and the renwu_center_layout view,
     * with the window centred and sized to its content.
     */
    private void initCoinDialog(String jinbi) {
        // 建立dialog
        mCoinDialog = new Dialog(mMainActivity, R.style.dialog_bottom_full);
        // Touches outside the dialog leave it open, while the back key still cancels it because of
        // setCancelable(true).
        mCoinDialog.setCanceledOnTouchOutside(false);
        mCoinDialog.setCancelable(true);

        Window window = mCoinDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        View view = View.inflate(mMainActivity, R.layout.renwu_center_layout, null);

        // The handlers read the mCoinDialog field rather than a local, and the isShowing check
        // lets a second tap do nothing once the dialog has closed.
        view.findViewById(R.id.closeLin).setOnClickListener((View v) -> {
            if (mCoinDialog != null && mCoinDialog.isShowing()) {
                mCoinDialog.dismiss();
            }

        });
        TextView jinbiTv = view.findViewById(R.id.jinbiTv);
        jinbiTv.setText("金币+" + jinbi + "，可兑换礼品");

        // The shop button opens the same page as carousel position 0 and then closes the dialog,
        // so it is gone when the user comes back.
        view.findViewById(R.id.shangcheng).setOnClickListener((View v) -> {

            Intent intent = new Intent(mMainActivity, WebViewPostJinBiActivity.class);
            intent.putExtra("url", Constant.AppShopIndex);
            intent.putExtra("title", "金币商城");
            startActivity(intent);
            if (mCoinDialog != null && mCoinDialog.isShowing()) {
                mCoinDialog.dismiss();
            }
        });

        // setLayout comes after setContentView so the wrap-content size applies to the view that
        // was just set.
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        // Task buttons are ignored while renwuArray1 is still null, which stops the renwuArray1[i]
        // reads below from throwing before init has succeeded; the sign-in image and the rules
        // link are not in the list and pass through.
        if (renwuArray1 == null && renwuImageViewList.contains(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.qiandaoImg:
                // Before init has answered, IsDone is not "1", so qiandao runs but returns early
                // because Days is still empty.
                if (IsDone.equals("1")) {
                    T.showShort(mMainActivity, "今天您已签到!");
                } else {
                    qiandao();
                }
                break;
            case R.id.huodongguize:
                Intent intent = new Intent(mMainActivity, CarWorldWordActivity.class);
                intent.putExtra("title", "车视界科技活动规则");
                startActivity(intent);
                break;
            // Each task case acts only while its flag is "0"; a finished task ("1") does nothing
            // when tapped, and so does any other value.
            case R.id.zuorenwu1://绑定账号
                if (renwuArray1[0].equals("0")) {
                    startActivity(new Intent(mMainActivity, ZhanghaoActivity.class));
                }

                break;
            case R.id.zuorenwu2://选择车型
                if (renwuArray1[1].equals("0")) {
                    startActivity(new Intent(mMainActivity, CheXingActivity.class));
                }

                break;
            // The cases for zuorenwu3, zuorenwu4, zuorenwu5 and zuorenwu11 check for a signed-in
            // user first and otherwise show a toast and open LoginActivity; zuorenwu1, zuorenwu2
            // and zuorenwu6 skip that check.
            case R.id.zuorenwu3:
                if (renwuArray1[2].equals("0")) {
                    if (MyApplication.checkUser()) {
                        startActivity(new Intent(mMainActivity, ShangChuanActivity.class));
                    } else {
                        T.showShort(mMainActivity, "请先登录!");
                        startActivity(new Intent(mMainActivity, LoginActivity.class));
                    }

                }
                break;
            case R.id.zuorenwu4:
                if (renwuArray1[3].equals("0")) {
                    if (MyApplication.checkUser()) {
                        startActivity(new Intent(mMainActivity, ShangChuanActivity.class));
                    } else {
                        T.showShort(mMainActivity, "请先登录!");
                        startActivity(new Intent(mMainActivity, LoginActivity.class));
                    }

                }

                break;
            case R.id.zuorenwu5://填写信息
                if (renwuArray1[4].equals("0")) {
                    if (MyApplication.checkUser()) {
                        startActivity(new Intent(mMainActivity, UpdateMineActivity.class));
                    } else {
                        T.showShort(mMainActivity, "请先登录!");
                        startActivity(new Intent(mMainActivity, LoginActivity.class));
                    }


                }

                break;
            case R.id.zuorenwu6://输入邀请码
                if (renwuArray1[5].equals("0")) {
                    Intent intent5 = new Intent(mMainActivity, WebViewAllActivity.class);
                    intent5.putExtra("url", Constant.InputYaoCodePage);
                    intent5.putExtra("title", "输入邀请码");
                    startActivity(intent5);
                }

                break;
            case R.id.zuorenwu11:
                if (renwuArray1[6].equals("0")) {
                    if (MyApplication.checkUser()) {
                        startActivity(new Intent(mMainActivity, ShangChuanActivity.class));
                    } else {
                        T.showShort(mMainActivity, "请先登录!");
                        startActivity(new Intent(mMainActivity, LoginActivity.class));
                    }

                }

                break;
            // The last three tasks only switch MainActivity to the video tab through
            // setDefaultFirstFragment, the same call carousel position 1 makes.
            case R.id.zuorenwu22:
                if (renwuArray1[7].equals("0")) {
                    mMainActivity.setDefaultFirstFragment("视频");
                }

                break;
            case R.id.zuorenwu33:
                if (renwuArray1[8].equals("0")) {
                    mMainActivity.setDefaultFirstFragment("视频");
                }

                break;
            case R.id.zuorenwu44:
                if (renwuArray1[9].equals("0")) {
                    mMainActivity.setDefaultFirstFragment("视频");
                }
                break;
        }
    }

    /**
     * Sends the sign-in claim: it picks the reward from Days, posts it under "data", and on
     * success shows the coin dialog, refreshes the whole page through init and sets the balance
     * from the response.
     */
    private void qiandao() {
        if (MyApplication.isNetworkAvailable(mMainActivity)) {
            String token = "";
            String userid = "";
            // Without a signed-in user the request still goes out, with empty token and userid.
            if (MyApplication.checkUser()) {
                final UserInfo user = MyApplication.getUserInfo();
                token = user.getAccToken();
                userid = user.getUserId();
            }
            // Days is filled only by a successful init, so this check stops a claim from being
            // sent before the page state is known.
            if (Days.isEmpty()) {
                return;
            }
            // Days "0" and "7" both give "100"; values 1 to 6 index jinbiArray, for example Days
            // "3" gives jinbiArray[3] = "175" and Days "6" gives "260".
            if (Days.equals("0")) {
                jinbiString = "100";
            } else if (Days.equals("7")) {
                jinbiString = "100";
            } else {
                // parseInt throws NumberFormatException for non-numeric text, and a number above 6
                // falls outside jinbiArray's seven entries.
                int days = Integer.parseInt(Days);

                jinbiString = jinbiArray[days];
            }

            String url = Constant.QianDaoAction;
            Map<String, Object> param = new HashMap<>();
            param.put("token", token);
            param.put("userid", userid);
            param.put("platform", Constant.platform);
            param.put("data", jinbiString);

            // 日志中不输出token
            Map<String, Object> logParam = new HashMap<>(param);
            // The logged map is a copy, so removing the token here does not take it out of the
            // request body built from param.
            logParam.remove("token");
            Log.e("MessageDetail-vvv", new JSONObject(logParam).toString());

            JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(param),
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("MessageDetail", response.toString());
                            // Status code "0" means success; any other code shows the server's
                            // desc text as a toast, and a malformed body is caught and logged
                            // through L.e.
                            if (response != null) {
                                try {
                                    MyApplication.log("MessageDetailActivity", "_onClick", response.toString());
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    if (code.equals("0")) {
                                        showDialog(jinbiString);
                                        init();
                                        // On success the status desc is shown as the new coin
                                        // balance.
                                        jinbi.setText(desc);
                                    } else {
                                        T.showShort(mMainActivity, desc);
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }

                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    // Network or HTTP failures only show the generic server-down toast; nothing
                    // else changes, so the user can tap again.
                    T.showShort(mMainActivity, R.string.generic_server_down);
                }
            });
            // Shares the "upVideo" tag with init, and onStop cancels only the "getMineSetting"
            // tag.
            mRequest.setTag("upVideo");

            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(mRequest);
        } else {
            T.showShort(mMainActivity, R.string.generic_error);
        }
    }

    /**
     * Loads the task page state and repaints the sign-in image, the seven-day row and the ten task
     * buttons; it is called from onResume and again after each successful sign-in.
     */
    private void init() {
        if (MyApplication.isNetworkAvailable(mMainActivity)) {
            String token = "";
            String userid = "";
            // As in qiandao, the request is sent with empty credentials when no user is signed in.
            if (MyApplication.checkUser()) {
                final UserInfo user = MyApplication.getUserInfo();
                token = user.getAccToken();
                userid = user.getUserId();
            }
            String url = Constant.TaskPageInit;
            Map<String, Object> param = new HashMap<>();
            param.put("token", token);
            param.put("userid", userid);
            param.put("platform", Constant.platform);

            // 日志中不输出token
            Map<String, Object> logParam = new HashMap<>(param);
            logParam.remove("token");
            Log.e("MessageDetail", new JSONObject(logParam).toString());

            JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(param),
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("RenwulActivity-vvv", response.toString());
                            if (response != null) {
                                try {
                                    MyApplication.log("RenwulActivity", "_init", response.toString());
                                    JSONObject status = response.getJSONObject("status");
                                    String code = status.get("code").toString();
                                    String desc = status.get("desc").toString();
                                    // Any other code leaves Days, IsDone, renwuArray1 and every
                                    // view as they were, without a message.
                                    if (code.equals("0")) {
                                        JSONObject result = response.getJSONObject("result");
                                        String TaskOne = result.getString("TaskOne");
                                        String TaskTwo = result.getString("TaskTwo");
                                        JSONObject qiandao = result.getJSONObject("QianDao");
                                        String qianDaoList = qiandao.getString("QianDaoList");
                                        //1,1,1,1,1,1,1
                                        Days = qiandao.getString("Days");

                                        // The static IsDone decides both this image and the branch
                                        // onClick takes on the next tap of the sign-in image.
                                        IsDone = qiandao.getString("IsDone");
                                        if (IsDone.equals("1")) {
                                            qiandaoImg.setImageResource(R.drawable.renwu_yiqiandao);
                                        } else {
                                            qiandaoImg.setImageResource(R.drawable.renwu_qiandao);
                                        }

                                        // String.split drops trailing empty strings, so a list
                                        // ending in a comma gives fewer than seven entries and
                                        // changeQiandao throws into the catch below.
                                        String[] qiandaoArray = qianDaoList.split(",");
                                        Log.e("RenwulActivity-签到七天的数组", qiandaoArray.toString());
                                        changeQiandao(qiandaoArray);

                                        // TaskOne and TaskTwo are joined with a comma so one split
                                        // gives a single flat array. For example "1,0,1,0,0,1" and
                                        // "0,0,1,0" give ten flags, indices 0 to 9.
                                        String renwu = TaskOne + "," + TaskTwo;
                                        // renwuArray1 is a separate array from the one painted
                                        // below, and it is assigned before painting so taps work
                                        // even if changeZuorenwu throws partway.
                                        renwuArray1 = renwu.split(",");
                                        String[] renwuArray2 = renwu.split(",");
                                        MyApplication.log("任务0:", "changeZuorenwu:", "-" + renwuArray2.length);
                                        changeZuorenwu(renwuArray2);
                                    }
                                } catch (Exception e) {
                                    // Parse errors and short arrays end up here, and views updated
                                    // before the throw keep their new state.
                                    L.e(e.getMessage());
                                }

                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    T.showShort(mMainActivity, R.string.generic_server_down);
                }
            });
            mRequest.setTag("upVideo");

            VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(mRequest);
        } else {
            T.showShort(mMainActivity, R.string.generic_error);
        }
    }

    /**
     * Fetches the coin balance into the jinbi view; it does nothing without a network or a
     * signed-in user, and a failed request changes nothing.
     */
    public void getMineSetting() {
        if (MyApplication.isNetworkAvailable(mMainActivity)) {
            if (MyApplication.checkUser()) {
                final UserInfo user = MyApplication.getUserInfo();


                String url = Constant.LastUserJinBi;
                Map<String, Object> param = new HashMap<>();
                param.put("token", user.getAccToken());
                param.put("userid", user.getUserId());
                param.put("platform", Constant.platform);


                JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(param),
                        new com.android.volley.Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (response != null) {
                                    try {
                                        JSONObject status = response.getJSONObject("status");
                                        String code = status.get("code").toString();
                                        String desc = status.get("desc").toString();
                                        if (code.equals("0")) {
                                            // The result field is shown as given, with no number
                                            // parsing.
                                            String result = response.get("result").toString();
                                            jinbi.setText(result);

                                        }
                                    } catch (Exception e) {
                                        L.e(e.getMessage());
                                    }

                                }
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    // Errors are ignored on purpose, so the balance keeps its last text.
                    @Override
                    public void onErrorResponse(VolleyError e) {

                    }
                });
                mRequest.setTag("getMineSetting");
                VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(mRequest);
            }

        }
    }

    @Override
    public void onStop() {

        super.onStop();
        // Only the balance request is cancelled when the fragment stops; that prevents a late
        // response from writing to the view of a stopped fragment.
        VolleySingleton.getVolleySingleton(mMainActivity).getRequestQueue().cancelAll("getMineSetting");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two requests are independent, and their responses may arrive in either order;
        // neither depends on the other's result.
        getMineSetting();

        init();
        // Records that the task tab is current, under the same Chinese label the other fragments
        // use for their tabs.
        MainActivity.currFragTag = "任务";
    }
}
