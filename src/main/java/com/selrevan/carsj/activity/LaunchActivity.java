/*
 * Shows the launch screen, then after about one second moves on to either a full-screen
 * advertisement or the main screen. When the network is reachable, a delayed Runnable queues a
 * Volley JSON POST. The request fetches app version data and the category list, stores them in
 * Constant's shared static fields and the DataCacheUtil cache, and then picks the next activity
 * from the response's result object. Parse errors, a non-zero status code, request errors and the
 * offline branch fall back to MainActivity. Each route calls finish() so the launch screen does
 * not stay on the back stack.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.CategoryModel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.util.DataCacheUtil;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class LaunchActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * Ad fields read from the response's result object and passed unchanged to
     * AdvertisementActivity as Intent extras of the same names; they stay empty unless a response
     * with a non-empty result arrives.
     */
    String MaterialPath = "";
    String VideoUrl = "";
    String LinkUrl = "";
    String SlotId = "";

    /**
     * Reference to this activity, so code inside the anonymous Runnable can pass it as a Context
     * to VolleySingleton.
     */
    private LaunchActivity launchActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch);
        launchActivity = this;
        init();
    }

    /**
     * Chooses between the online and offline paths once; both wait about 1000 ms before leaving,
     * so the launch layout stays visible for at least that long.
     */
    public void init() {
        if (MyApplication.isNetworkAvailable(launchActivity)) {
            // A Handler created here on the UI thread runs the Runnable on that same thread after
            // the delay, so the request is queued from the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Request body is a JSON object with token and userid sent as empty strings,
                    // plus the platform constant.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("token", "");
                    map.put("userid", "");
                    map.put("platform", Constant.platform);
                    JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCategoryList, new JSONObject(map), response -> {
                        try {
                            MyApplication.log("LaunchActivity", "init", response.toString());
                            Log.e("--", response.toString());
                            if (response != null) {
                                // The shared list is cleared before refilling so repeated launches
                                // do not append duplicates; it is cleared even when the status
                                // code turns out to be non-zero.
                                Constant.categoryModelList.clear();
                                JSONObject statusObj = response.getJSONObject("status");
                                if (statusObj != null) {
                                    String code = statusObj.get("code").toString();
                                    String desc = statusObj.get("desc").toString();
                                    if (code.equals("0")) { //ok
                                        // getJSONObject and getJSONArray throw JSONException when
                                        // a key is missing or has another type, and the catch
                                        // below turns that into a MainActivity launch; AppVersion,
                                        // CategoryList and result must all be present to reach the
                                        // ad.
                                        JSONObject appVersionObj = response.getJSONObject("AppVersion");
                                        String AppName = appVersionObj.get("AppName").toString();
                                        String VersionCode = appVersionObj.get("VersionCode").toString();
                                        String DownLoad = appVersionObj.get("DownLoad").toString();
                                        Constant.AppName = AppName;
                                        Constant.VersionCode = VersionCode;
                                        Constant.DownLoad = DownLoad;
                                        JSONArray categoryListArray = response.getJSONArray("CategoryList");
                                        // Each CategoryList entry becomes one CategoryModel, kept
                                        // in server order; an empty array leaves the list empty,
                                        // and routing still goes ahead.
                                        for (int i = 0; i < categoryListArray.length(); i++) {
                                            JSONObject object = categoryListArray.getJSONObject(i);
                                            String CategoryName = object.get("CategoryName").toString();
                                            String CategoryId = object.get("CategoryId").toString();
                                            CategoryModel model = new CategoryModel(CategoryName, CategoryId);
                                            Constant.categoryModelList.add(model);
                                        }

                                        // Saved after the loop so the cache receives the complete
                                        // list rather than a partial one.
                                        DataCacheUtil.getInstance(LaunchActivity.this).saveCategoryModelList(Constant.categoryModelList);

                                        //result部分
                                        JSONObject resultObj = response.getJSONObject("result");
                                        // A non-empty result object opens AdvertisementActivity
                                        // with the four fields, while {} opens MainActivity. All
                                        // four keys are read with get, so a result missing any of
                                        // them throws and falls back to MainActivity.
                                        if (resultObj != null && resultObj.length() > 0) {
                                            MaterialPath = resultObj.get("MaterialPath").toString();
                                            VideoUrl = resultObj.get("VideoUrl").toString();
                                            LinkUrl = resultObj.get("LinkUrl").toString();
                                            SlotId = resultObj.get("SlotId").toString();
                                            MyApplication.log("LaunchActivity", "init", resultObj.toString());
                                            //开屏广告视频页
                                            Intent intent = new Intent(LaunchActivity.this, AdvertisementActivity.class);
                                            intent.putExtra("MaterialPath", MaterialPath);
                                            intent.putExtra("VideoUrl", VideoUrl);
                                            intent.putExtra("LinkUrl", LinkUrl);
                                            intent.putExtra("SlotId", SlotId);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                    } else {
                                        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception raised while handling the response, including JSON
                            // errors, logs its message and then continues to MainActivity.
                            L.e(e.getMessage());
                            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, error -> {
                        // Volley error listener: shows a short toast and moves on to MainActivity
                        // without retrying.
                        T.showShort(LaunchActivity.this, "糟糕，您的网络有些不好了!");
                        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    });

                    // The tag lets this request be found or cancelled in the queue by that name.
                    jsObjRequest.setTag("getVideoList3");
                    VolleySingleton.getVolleySingleton(launchActivity).addToRequestQueue(jsObjRequest);
                }
            }, 1000);
        } else {
            // Offline path: shows the same toast, then leaves after the same one-second delay
            // without sending any request.
            T.showShort(this, "糟糕，您的网络有些不好了!");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer is cancelled inside its own task because it only needs to fire
                    // once; cancelling also lets its thread end.
                    timer.cancel();
                    Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }, 1000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, Menu and Search return false without reaching super.onKeyDown, so those keys get
        // no default handling while the launch screen waits; other keys are passed on.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                return false;
            case KeyEvent.KEYCODE_MENU:

                return false;
            case KeyEvent.KEYCODE_SEARCH:
                return false;
        }

        return super.onKeyDown(keyCode, event);
    }

}
