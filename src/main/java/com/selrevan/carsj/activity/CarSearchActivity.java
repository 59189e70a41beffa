/*
 * Searches car brands by a typed query and lists the matches. onCreate empties the shared static
 * list Constant.carSearchModelList, binds it to a CarSearchAdapter and puts the search box in a
 * list header. Pressing send or Enter in that box calls searchCarBrands, which POSTs the query
 * through the Volley queue. The response listener rebuilds that same shared list from the returned
 * brands and notifies the adapter, so the adapter and the request callback work on one list
 * object.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.CarSearchAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.CarSearchModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车辆搜索
 */
public class CarSearchActivity extends BaseActivity {

    private ListView listview;
    CarSearchAdapter carSearchAdapter;
    EditText editText;
    /**
     * Passed unchanged to the adapter; it is overwritten from the "num" extra and becomes null
     * when the launching intent omits it.
     */
    String num = "";
    /**
     * Refers to the live activity from onCreate until onDestroy sets it back to null.
     */
    public static CarSearchActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carsearch_layout);
        instance = this;
        setTitle("搜索");
        showBackwardView(R.string.notext, true);
        Intent intent = getIntent();
        num = intent.getStringExtra("num");
        listview = findViewById(R.id.listview);

        // The list is a static field in Constant, so it is emptied before the adapter is bound;
        // otherwise entries left from an earlier search would appear at once.
        Constant.carSearchModelList.clear();
        carSearchAdapter = new CarSearchAdapter(this, Constant.carSearchModelList, num);
        listview.setAdapter(carSearchAdapter);

        View headView = View.inflate(CarSearchActivity.this, R.layout.carsearch_item_layout_top, null);
        // The search field lives in this header view, so it scrolls with the results and is looked
        // up through headView rather than the activity layout.
        listview.addHeaderView(headView);

        editText = headView.findViewById(R.id.searchText);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or to any key event whose code is Enter;
                // the event can be null for editor actions, hence the null check. Returning true
                // marks the action handled even when the text is empty.
                if ((actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                    String aa = editText.getText().toString();
                    // Only a non-empty string is sent; the text is not trimmed, so a single space
                    // still counts as content and triggers a request.
                    if (aa != null && aa.length() > 0){
                        searchCarBrands(aa);
                    }else {
                        T.showShort(CarSearchActivity.this, "搜索内容不能为空!");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the body {token, userid, platform, data: {queryData: content}} and queues a POST to
     * Constant.PostCarImgSearch. token and userid stay empty strings when no UserInfo is cached,
     * so the request is still sent. Without a network connection nothing is queued and only the
     * generic error toast appears.
     */
    public void searchCarBrands(String content) {
        if (MyApplication.isNetworkAvailable(this)) {
            String accToken = "";
            String userId = "";
            UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
            if (userInfo != null) {
                accToken = userInfo.getAccToken();
                userId = userInfo.getUserId();
            }

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("queryData", content);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("token", accToken);
            map.put("userid", userId);
            map.put("platform", Constant.platform);
            map.put("data", params);
            JSONObject jsonObject = new JSONObject(map);
            JsonObjectRequest jo = new JsonObjectRequest(Request.Method.POST, Constant.PostCarImgSearch, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("TAG", response.toString());
                            if (response != null) {
                                try {
                                    JSONObject all = response.getJSONObject("status");
                                    if (all != null) {
                                        // Both code and desc must be present: get throws on a
                                        // missing key, the catch only logs it, and the list stays
                                        // as it was. Any code other than "0" is ignored without a
                                        // message.
                                        String code = all.get("code").toString();
                                        all.get("desc").toString();
                                        if (code.equals("0")) {// 操作正常
                                            // optJSONArray returns null instead of throwing when
                                            // result is absent or not an array, which leads to the
                                            // no-data toast; an empty array instead leaves the
                                            // list empty with no toast.
                                            JSONArray resultArray = response.optJSONArray("result");
                                            if (resultArray != null) {
                                                // Cleared only after every entry has been read, so new
                                                // results replace the old ones instead of being
                                                // appended.
                                                List<CarSearchModel> models = new ArrayList<CarSearchModel>();
                                                for (int i = 0; i < resultArray.length(); i++) {
                                                    JSONObject obj = resultArray.getJSONObject(i);
                                                    // Every result needs BrandName, BrandId and
                                                    // BrandImg. A missing key throws, the catch below
                                                    // only logs it, and the shown list is left as it
                                                    // was for that response.
                                                    String BrandName = obj.get("BrandName").toString();
                                                    String BrandId = obj.get("BrandId").toString();
                                                    String BrandImg = obj.get("BrandImg").toString();
                                                    CarSearchModel model = new CarSearchModel(BrandName, BrandId, BrandImg);
                                                    models.add(model);
                                                }
                                                Constant.carSearchModelList.clear();
                                                Constant.carSearchModelList.addAll(models);
                                                // The shared list is updated in place rather than
                                                // replaced, then the adapter is told to redraw.
                                                carSearchAdapter.notifyDataSetChanged();

                                            } else {
                                                T.showShort(CarSearchActivity.this, "当前无数据！");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    L.e(e.getMessage());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Any Volley failure, such as a timeout or an HTTP error status, ends in this
                    // toast; the current results stay on screen.
                    T.showShort(CarSearchActivity.this, "网络不给力，请稍后重试！");
                }
            });
            // The tag marks this request in the shared Volley queue, where queued requests can be
            // cancelled by tag.
            jo.setTag("getVideoList");
            VolleySingleton.getVolleySingleton(CarSearchActivity.this).addToRequestQueue(jo);
        } else {
            T.showShort(CarSearchActivity.this, R.string.generic_error);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns false, reporting the key as not
        // consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 关闭当前界面
                finish();

                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the finished activity is no longer reachable through
        // instance.
        instance = null;
    }
}
