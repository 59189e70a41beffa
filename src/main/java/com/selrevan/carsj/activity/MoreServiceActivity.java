/*
 * Shows a four-column grid of categories fetched from the server in one POST request made when the
 * screen opens. getLanmu builds the request from the cached user. On a success status it appends
 * one LanmuModel per returned row to mDatas, the list the adapter was built over, then notifies
 * the adapter. The adapter is also published in a static field, and onDestroy clears that field
 * only while it still points at this instance's adapter. The back text closes the screen.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MoreServiceAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.LanmuModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.SpacesItemDecoration;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreServiceActivity extends Activity implements View.OnClickListener {

    /**
     * Backing list shared by reference with the adapter; response rows are added here directly, so
     * the adapter must be notified after each change.
     */
    List<LanmuModel> mDatas = new ArrayList<>();

    public static MoreServiceAdapter adapter;
    /**
     * Remembers which adapter this instance created, so onDestroy can tell whether the static
     * field still belongs to it or was replaced by a later instance.
     */
    private MoreServiceAdapter ownAdapter;
    Intent intent;
    private XRecyclerView xRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_service);

        TextView tv = findViewById(R.id.back);
        tv.setOnClickListener(this);

        xRecyclerView = findViewById(R.id.recyclerview);
        // Four spans laid out vertically give four items per row.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager1);

        //设置item之间间距
        SpacesItemDecoration decoration = new SpacesItemDecoration(this,8);
        xRecyclerView.addItemDecoration(decoration);

        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setRefreshProgressStyle(22);

        xRecyclerView.setLoadingMoreProgressStyle(4);
        // Pull-to-refresh and load-more are both off, so the list is filled only by the single
        // getLanmu call below.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        adapter = new MoreServiceAdapter(this, mDatas);
        ownAdapter = adapter;
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.refresh();
        getLanmu();

    }

    public  void getLanmu() {
        // Without a connection a toast is shown and no request is made, leaving the grid empty.
        if (!MyApplication.isNetworkAvailable(this)) {
            T.showShort(this, R.string.generic_error);
            return;
        }
        UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
        String accToken = "";
        String userId = "";
        // With no cached UserInfo, token and userid are sent as empty values rather than being
        // omitted.
        if (userInfo != null) {
            accToken = userInfo.getAccToken();
            userId = userInfo.getUserId();
        }
        Map<String, String> data = new HashMap<>();
        data.put("page", "1");
        Map<String, Object> map = new HashMap<>();
        map.put("token", accToken);
        map.put("userid", userId);
        map.put("platform", Constant.platform);
        // The body nests page 1 under data beside token, userid and platform, so this request
        // always asks for page 1.
        map.put("data", data);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.NewsCategory, new JSONObject
                (map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("!!!栏目!TAG!!!", response.toString());
                try {
                    if (response != null) {
                        JSONObject status = response.getJSONObject("status");
                        if (status == null) return;
                        String code = status.get("code").toString();
                        String desc = status.get("desc").toString();
                        // Only status code "0" counts as success; for other codes desc is read but
                        // nothing is shown and the list stays unchanged.
                        if (code.equals("0")) {
                            JSONObject jsonObject = response.getJSONObject("result");
                            JSONArray jsonArray = jsonObject.getJSONArray("rows");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Keys map in order to the LanmuModel constructor: CategoryId,
                                    // ItemImg, CategoryName.
                                    String categoryId = object.get("CategoryId").toString();
                                    String itemImg = object.get("ItemImg").toString();
                                    String categoryName = object.get("CategoryName").toString();
                                    LanmuModel list = new LanmuModel( categoryId, itemImg, categoryName);
                                    // Rows are appended rather than replacing earlier ones, so
                                    // another call to getLanmu adds the categories again.
                                    mDatas.add(list);
                                }
                            } else {
                                T.showShort(MoreServiceActivity.this, "当前无数据！");
                            }
                        }
                    }
                } catch (Exception e) {
                    L.e(e.getMessage());
                } finally {
                    // Runs even after a parse error, so rows added before the failure still
                    // appear; the null check covers a response that arrives after onDestroy
                    // cleared the static field.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(MoreServiceActivity.this, "网络异常！");
            }
        });
        // The tag lets the shared Volley queue find this request later, for example to cancel it
        // with cancelAll.
        jsonObjectRequest.setTag("getVideoList");
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonObjectRequest);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Comparing references leaves a newer instance's adapter in the static field if that
        // instance has already started.
        if (adapter == ownAdapter) {
            adapter = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    // 检测用户是否授权的权限
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 is handled; when the first result is not granted, the user is told
        // to enable location in settings.
        if (requestCode == 200) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
