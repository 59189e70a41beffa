/*
 * Lists the car models of one series, grouped by engine displacement, in an expandable list with
 * every group opened. onCreate reads a PingPaiModelItem from the intent, titles the screen with
 * its brand name and, only when the item is present, calls getKuanList. That method clears
 * groupArray and childArray and posts the series id. The response listener fills the two lists in
 * step, adding one group label and one child list per result entry. The finally block then builds
 * a new MyExpandableKuanAdapter over both lists and expands each group, while a static instance
 * field points at the activity between onCreate and onDestroy.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MyExpandableKuanAdapter;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.KuanModel;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuanActivity extends BaseActivity{
    /**
     * Set in onCreate and set back to null in onDestroy.
     */
    public static KuanActivity instance = null;
    ExpandableListView expand_list;
    private List<String> groupArray = new ArrayList<String>();               // 组列表
    /**
     * groupArray.get(i) and childArray.get(i) describe the same group, so the two lists must grow
     * together, one entry each per result item.
     */
    private List<List<KuanModel>> childArray = new ArrayList<List<KuanModel>>();        // 子列表
    PingPaiModelItem pingPaiModelItem;
    /**
     * Brand name used for the title and as the prefix of each group label; stays empty when no
     * item came with the intent.
     */
    String parentNameString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        pingPaiModelItem = (PingPaiModelItem)getIntent().getSerializableExtra("PingPaiModelItem");
        if(pingPaiModelItem != null){
            parentNameString = pingPaiModelItem.getBrandName();
        }
        // With no extra the title is the empty string and no request is made, so the list stays
        // empty.
        setTitle(parentNameString);
        setContentView(R.layout.kuan_layout);
        expand_list=findViewById(R.id.expand_list);
        if(pingPaiModelItem != null){
            getKuanList();
        }
    }
    private void getKuanList() {
        // Both lists are cleared first so a repeated call does not append to old groups.
        childArray.clear();
        groupArray.clear();
        Map<String, Object> dataRequest = new HashMap<>();
        // Token and user id are sent empty, and data is the bare series id rather than a nested
        // object.
        dataRequest.put("token", "");
        dataRequest.put("userid", "");
        dataRequest.put("platform", Constant.platform);
        dataRequest.put("data", pingPaiModelItem.getSeriesId());
        // 创建一个JsonObjectRequest请求对象
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, Constant.PostCarBrandOneDetailHit,
                new JSONObject(dataRequest),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response != null) {
                                //有数据
                                JSONObject statusObj = response.getJSONObject("status");
                                if(statusObj != null){
                                    String code = statusObj.get("code").toString();
                                    String  desc= statusObj.get("desc").toString();
                                    if (code.equals("0")) {
                                        // Here result is an array, one entry per displacement
                                        // group.
                                        JSONArray resultsObj = response.getJSONArray("result");
                                        if (resultsObj != null && resultsObj.length() > 0) {
                                            for (int i = 0; i < resultsObj.length(); i++) {
                                                JSONObject resultObj = resultsObj.getJSONObject(i);
                                                String displacement = resultObj.get("displacement").toString();
                                                // A label is the brand and the displacement joined
                                                // by one space, e.g. brand "Alpha" and displacement
                                                // "1.5T" give "Alpha 1.5T".
                                                String g = parentNameString+" "+displacement;
                                                groupArray.add(g);
                                                JSONArray modelListObj = resultObj.getJSONArray("ModelList");
                                                if (modelListObj != null && modelListObj.length() > 0) {
                                                    // A filled child list is added only when ModelList
                                                    // has items; otherwise an empty one is added.
                                                    List<KuanModel> listk = new ArrayList<KuanModel>();
                                                    for (int j = 0; j < modelListObj.length(); j++) {
                                                        JSONObject item = modelListObj.getJSONObject(j);
                                                        String 车型名称 = item.get("车型名称").toString();
                                                        String ModelId = item.get("ModelId").toString();
                                                        String 发动机排量 = item.get("发动机排量").toString();
                                                        String 厂商指导价 = item.get("厂商指导价").toString();
                                                        String ModelYear = item.get("ModelYear").toString();
                                                        KuanModel kObj = new KuanModel(车型名称,ModelId,发动机排量,厂商指导价,ModelYear);
                                                        listk.add(kObj);
                                                    }
                                                    childArray.add(listk);
                                                } else {
                                                    // The empty child list keeps childArray as long as
                                                    // groupArray, so group index i still finds its own
                                                    // models.
                                                    childArray.add(new ArrayList<KuanModel>());
                                                }
                                            }
                                        }else {
                                            //无数据
                                            T.showShort(KuanActivity.this,"当前无数据！");
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        } finally {

                            // Set in finally, so the adapter is built even after a parse error and
                            // shows the groups parsed before it.
                            expand_list.setAdapter(new MyExpandableKuanAdapter(KuanActivity.this, groupArray, childArray,pingPaiModelItem));
                            // The count is read once before expanding; the new adapter starts with
                            // every group collapsed, so it equals the group count, e.g. 3 groups
                            // give k = 0, 1, 2.
                            int groupSize = expand_list.getCount();
                            for (int k = 0; k < groupSize; k++) {
                                expand_list.expandGroup(k);
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error only a toast is shown and no adapter is set.
                        T.showShort(KuanActivity.this,"网络不给力，请稍后重试！");
                    }
                }
        );
        jsonObjectRequest.setTag("getNews3");
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonObjectRequest);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity and reports the key as not consumed.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static reference keeps it from holding a destroyed activity.
        instance = null;
    }
}
