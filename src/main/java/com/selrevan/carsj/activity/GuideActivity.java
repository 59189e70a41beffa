/*
 * Runs the app's first screen: a three-page image guide, a one-time consent dialog, and a
 * background fetch of car brand data. onCreate reads a flag from the "is" preferences. On first
 * launch it shows the dialog; otherwise it starts the brand request and moves straight on to
 * LaunchActivity. Agreeing in the dialog clears the flag, initializes the app and starts the same
 * request, leaving the user on the pager, where the start button opens LaunchActivity. The parsed
 * brand data is handed to Constant.keepBrands rather than kept in this activity.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.GuidePageAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.carxingku.SortModel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.HotBrandModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuideActivity extends Activity implements
        ViewPager.OnPageChangeListener {
    private ViewPager vp;
    private List<View> viewList;
    private ViewGroup vg;
    private int[] imageIdArray;// 图片资源id组
    private ImageView[] ivPointArray;// 小圆点图片的集合
    private ImageView iv_point;// 放在布局中的点点图片
    private ImageButton ib_start;// 立即体验按钮
    /**
     * Built by initPrivacyDialog on the first showDialog call and reused afterwards; null until
     * then.
     */
    Dialog mPrivacyDialog;
    /**
     * Editor for the "is" preferences, kept from onCreate so the agree handler can clear the
     * first-launch flag.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "isfer" defaults to true when absent, so a fresh install counts as a first launch until
        // the user agrees in the dialog.
        SharedPreferences preferences = getSharedPreferences("is",
                MODE_PRIVATE);
        boolean isFerst = preferences.getBoolean("isfer", true);
        editor = preferences.edit();
        setContentView(R.layout.activity_guide);
        ib_start = this.findViewById(R.id.guide_ib_start);
        // onPageSelected makes this button visible only on the last guide page.
        ib_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, LaunchActivity.class);
                startActivity(intent);
                GuideActivity.this.finish();
            }
        });
        // The pager is built in both branches, even when the activity finishes right after.
        initViewPager();
        if (isFerst) {
            showDialog();
        } else {
            // The request is queued before finish; its callback writes only to Constant, so it can
            // complete after this activity is gone.
            getBrandList();
            Intent intent = new Intent(GuideActivity.this, LaunchActivity.class);
            startActivity(intent);
            GuideActivity.this.finish();
        }
    }

    //获取车型品牌数据
    public void getBrandList() {
        // Skips the request entirely while Constant.mSortList is non-empty.
        if (Constant.mSortList.size() <= 0) {
            String tokenuser;
            String userific;
            boolean isUser = MyApplication.checkUser();
            // Without a logged-in user, token and userid are still sent, as empty strings.
            if (isUser) {
                UserInfo userInfo = MyApplication.getUserInfo();
                tokenuser = userInfo.getAccToken();
                userific = userInfo.getUserId();
            } else {
                tokenuser = "";
                userific = "";
            }
            Map<String, String> params = new HashMap<>();
            params.put("token", tokenuser);
            params.put("userid", userific);
            params.put("platform", Constant.platform);
            // The map becomes the JSON request body, e.g. token and userid empty plus the platform
            // value for a guest.
            JSONObject jsonObject = new JSONObject(params);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarBrand,
                    jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Only status code "0" counts as success; any other code stores
                                // nothing, and a missing key or bad value throws into the catch.
                                if (null != response) {
                                    JSONObject status = response.getJSONObject("status");
                                    if (null != status) {
                                        String strCode = status.get("code").toString();
                                        String strDesc = status.get("desc").toString();
                                        if (strCode.equals("0")) {
                                            List<PingPaiModelItem> hotSeries = new ArrayList<>();
                                            List<HotBrandModel> hotBrands = new ArrayList<>();
                                            // Stays null when BrandList is empty, and keepBrands
                                            // then receives null for it.
                                            List<SortModel> sortList = null;
                                            JSONObject object = response.getJSONObject("result");
                                            // getJSONArray throws when a key is missing, so if any
                                            // of these three arrays is absent the whole response
                                            // is discarded.
                                            JSONArray jsonArrayCar = object.getJSONArray("HotCar");//热门车型
                                            JSONArray jsonArrayBrand = object.getJSONArray("HotBrand");//热门品牌
                                            JSONArray jsonArrayBrandList = object.getJSONArray("BrandList");//车型列表
                                            // 查找品牌列表中的品牌数据
                                            if (jsonArrayBrandList != null&&jsonArrayBrandList.length()>0){

                                                List<SortModel> mSortModels = new ArrayList<>();

                                                // Each BrandList entry carries its own HotBrand
                                                // array; all are flattened into one list in server
                                                // order, e.g. groups of 3 and 4 brands yield 7
                                                // SortModels.
                                                for (int k = 0; k < jsonArrayBrandList.length(); k++) {
                                                    JSONArray jsonArrayHotBrandS = jsonArrayBrandList.getJSONObject(k).getJSONArray("HotBrand");
                                                    for (int f = 0; f < jsonArrayHotBrandS.length(); f++) {
                                                        JSONObject object21 = jsonArrayHotBrandS.getJSONObject(f);
                                                        String BrandName = object21.get("BrandName").toString();
                                                        String BrandId = object21.get("BrandId").toString();
                                                        String BrandImg = object21.get("BrandImg").toString();
                                                        String BrandFirstLetter = object21.get("BrandFirstLetter").toString();
                                                        SortModel mSortModel = new SortModel();
                                                        mSortModel.setId("" + BrandId);
                                                        mSortModel.setName(BrandName);
                                                        // The server's BrandFirstLetter is used as the sort
                                                        // letter as it comes; no letter is computed here.
                                                        mSortModel.setSortLetters(BrandFirstLetter);
                                                        mSortModel.setImgsrc(BrandImg);
                                                        mSortModels.add(mSortModel);
                                                    }
                                                    // Reassigned on every outer pass, but always to the
                                                    // same list, so after the loop sortList holds every
                                                    // brand.
                                                    sortList = mSortModels;
                                                }
                                            }
                                            if (jsonArrayCar != null && jsonArrayCar.length() > 0) {
                                                for (int j = 0; j < jsonArrayCar.length(); j++) {
                                                    JSONObject object2 = jsonArrayCar.getJSONObject(j);
                                                    String SeriesName = object2.get("SeriesName").toString();
                                                    String FullPath_100x75 = object2.get("FullPath_100x75").toString();

                                                    String FullPath_160x120 = object2.get("FullPath_160x120").toString();

                                                    String SeriesId = object2.get("SeriesId").toString();
                                                    String ImgCount = object2.get("ImgCount").toString();
                                                    String MainImg = object2.get("MainImg").toString();
                                                    String strDisplacement = object2.get("strDisplacement").toString();
                                                    String StrLevel = object2.get("StrLevel").toString();
                                                    String StrPrice = object2.get("StrPrice").toString();
                                                    String BrandName = object2.get("BrandName").toString();
                                                    // The constructor takes FullPath_160x120 last, not
                                                    // in the order the fields are read.
                                                    PingPaiModelItem carModel = new PingPaiModelItem(SeriesName, FullPath_100x75,
                                                            SeriesId, ImgCount, MainImg, strDisplacement, StrLevel, StrPrice, BrandName, FullPath_160x120);
                                                    hotSeries.add(carModel);
                                                }
                                            }
                                            if (jsonArrayBrand != null && jsonArrayBrand.length() > 0) {
                                                for (int j = 0; j < jsonArrayBrand.length(); j++) {
                                                    JSONObject object3 = jsonArrayBrand.getJSONObject(j);
                                                    String BrandName1 = object3.get("BrandName").toString();
                                                    String BrandId1 = object3.get("BrandId").toString();
                                                    String BrandImg1 = object3.get("BrandImg").toString();
                                                    HotBrandModel hotBrand = new HotBrandModel(BrandId1, BrandName1, BrandImg1);
                                                    hotBrands.add(hotBrand);
                                                }
                                            }
                                            // The two hot lists may be empty but are never null;
                                            // only sortList can be null.
                                            Constant.keepBrands(hotSeries, hotBrands, sortList);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // On any exception keepBrands is not called, and the error is only
                                // logged.
                                L.e(e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
            // The tag lets requests marked "mm" be cancelled together through the Volley queue.
            jsonObjectRequest.setTag("mm");
            VolleySingleton.getVolleySingleton(GuideActivity.this).addToRequestQueue(jsonObjectRequest);
        }
    }

    private void showDialog() {
        // Builds the dialog once; later calls show the same instance.
        if (mPrivacyDialog == null) {
            initPrivacyDialog();
        }
        mPrivacyDialog.show();
    }

    private void initPrivacyDialog() {
        mPrivacyDialog = new Dialog(this, R.style.DialogTheme);
        // Neither outside taps nor the back key close the dialog, so the user must press one of
        // its two buttons.
        mPrivacyDialog.setCanceledOnTouchOutside(false);
        mPrivacyDialog.setCancelable(false);
        Window window = mPrivacyDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(this, R.layout.yinsiguize_layout, null);
        window.setContentView(view);
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView neirong = view.findViewById(R.id.neirong);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("\t\t请充分阅读并理解《用户协议》和《隐私政策》，点击按钮代表你已知悉并同意前述协议及以下约定：我们可能在您使用相关功能或服务时，需要在您的设备中开启特定的访问权限，以实现这些权限所涉及功能可能正常使用，包括：\n" +
                "\t\t1、在您开启网络权限后，可实现使用网络浏览新闻内容；\n" +
                "\t\t2、在您开启系统通知权限后，我们可以向您发送通知，“通知”可能包括提醒、声音和图标标记；\n" +
                "\t\t3、在您开启位置权限后，您允许我们获取您的位置信息，以便您了解更多本地的资讯；\n" +
                "\t\t4、在您开启相册权限后，您允许我们访问您的相册、图片，以便使您可以下载保存图片或上传图片；\n" +
                "\t\t5、在您开启相机权限后，您允许我们访问相机，以便使您可以使用扫描功能、拍摄上传照片或视频。\n" +
                "上述权限均不会默认开启，我们会在相关的应用场景中向您申请，只有经过您明示授权才会开启、在实现功能或服务时使用，不会在功能或服务不需要时而通过您授权的权限收集信息。\n" +
                "\t\t同时我们也会接入第三方服务商提供的SDK（详细信息请参阅隐私政策）。\n" +
                "您可以查看完整版《用户协议》和《隐私政策》。在您同意并接受后，将可以使用蓝鲸网络为您提供的全部功能。");
        // Span 10–16 covers exactly 《用户协议》: the two leading tabs are indices 0–1, 请充分阅读并理解 is 2–9,
        // and the bracketed title is 10–15. Editing the opening text shifts these offsets.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuideActivity.this, WebViewAllActivity.class);
                intent.putExtra("url", "http://www.policy.example/yinsi/xieyi.html");
                intent.putExtra("title", "蓝鲸网络用户协议");
                startActivity(intent);
            }
        }, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        neirong.setText(ssb);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ssb.setSpan(colorSpan, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Span 17–23 covers 《隐私政策》, which starts right after 和 at index 16. The end is exclusive,
        // so index 22 (》) is the last character covered.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuideActivity.this, WebViewAllActivity.class);

                intent.putExtra("url", "http://www.policy.example/yinsi/mob.html");
                intent.putExtra("title", "蓝鲸网络隐私政策");
                startActivity(intent);
            }
        }, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        neirong.setText(ssb);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ssb.setSpan(colorSpan1, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links would be
        // colored but would not respond.
        neirong.setMovementMethod(LinkMovementMethod.getInstance());
        // This final setText shows both links with both colors applied.
        neirong.setText(ssb);
        TextView tongyi = view.findViewById(R.id.tongyi);
        tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the cleared flag is saved before app
                // initialization starts, and later launches skip the dialog.
                editor.putBoolean("isfer", false);
                editor.commit();
                mPrivacyDialog.dismiss();
                // This activity calls AppUtils.initApp only here, after consent; the later-launch
                // branch in onCreate does not call it.
                AppUtils.initApp(getApplication());
                getBrandList();
            }
        });

        TextView butongyi = view.findViewById(R.id.butongyi);
        butongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining ends the process at once; the flag stays true, so the dialog appears
                // again on the next launch.
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
            }
        });
    }


    /**
     * Adds one dot per guide page to guide_ll_point and keeps them in ivPointArray by page index.
     */
    private void initPoint() {
        vg = findViewById(R.id.guide_ll_point);
        ivPointArray = new ImageView[viewList.size()];
        for (int i = 0, length = viewList.size(); i < length; i++) {
            // 循环加入点点图片组
            iv_point = new ImageView(GuideActivity.this);
            // Size and padding are raw pixels, not dp.
            iv_point.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            iv_point.setPadding(30, 10, 30, 0);
            ivPointArray[i] = iv_point;
            if (i == 0) {
                // 默认选中第一张图片
                iv_point.setBackgroundResource(R.drawable.kaiqi);
            } else {
                iv_point.setBackgroundResource(R.drawable.kaiqi);
            }
            vg.addView(ivPointArray[i]);
        }
    }

    private void initViewPager() {
        vp = findViewById(R.id.guide_vp);

        // 图片资源的id
        imageIdArray = new int[]{R.drawable.one, R.drawable.two,
                R.drawable.three};
        // 获取View集合
        viewList = new ArrayList<View>();
        // One LayoutParams instance is shared by every page and fills the pager.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Creates one ImageView per drawable, so the page count follows imageIdArray's length
        // (three).
        for (int i = 0, length = imageIdArray.length; i < length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundResource(imageIdArray[i]);
            viewList.add(iv);
        }

        vp.setAdapter(new GuidePageAdapter(viewList));
        // Page changes come back to this activity; only onPageSelected acts on them.
        vp.setOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        for (int length = imageIdArray.length, i = 0; i < length; i++) {

        }
        // 最后一页显示立即体验按钮
        if (position == imageIdArray.length - 1) {
            // With three images, position 2 is the last page; positions 0 and 1 hide the button.
            ib_start.setVisibility(View.VISIBLE);
        } else {
            ib_start.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu, search and back return false without calling super, so these keys skip the
        // Activity's default handling while the guide is shown; all other keys go to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return false;
            case KeyEvent.KEYCODE_SEARCH:
                return false;
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

}
