/*
 * Shows the signed-in user's driving-restriction entries grouped by city, and reloads them
 * whenever the add screen reports a change. getForbidList posts the token and user id to the
 * forbid-list endpoint, parses each returned row into a city model (a comma-split description,
 * week entries and plate entries) and rebinds the list view. The xianXingModels list persists
 * across loads and is cleared and refilled on each code-0 response. Both add buttons start
 * XianXingAddActivity with request code 1000, and onActivityResult reloads only when that screen
 * returns result 1001.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.model.XianXingModel;
import com.selrevan.carsj.model.XianXingPlate_Model;
import com.selrevan.carsj.model.XianXing_WeekModel;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class XianXingActivity extends AppCompatActivity {

    private ListView mlistview;
    /**
     * Replaced with a new instance on every response, always built over the same xianXingModels
     * list.
     */
    XianXingAdapter adapter;
    private TextView backText;

    private  ImageView xianxing_add;
    /**
     * Survives across reloads; getForbidList clears it only on a code-0 response, so other
     * outcomes redisplay the previous rows.
     */
    private List<XianXingModel> xianXingModels=new ArrayList<>();
    private  ImageView xianxing_new_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xianxing_main_layout);

        backText=findViewById(R.id.backText);
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        xianxing_new_add=findViewById(R.id.xianxing_new_add);

        // Stays hidden until a successful response comes back with zero rows; getForbidList is the
        // only place that shows it.
        xianxing_new_add.setVisibility(View.GONE);
        // Same action as xianxing_add; request code 1000 is what onActivityResult checks before
        // reloading.
        xianxing_new_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XianXingActivity.this,XianXingAddActivity.class);
                intent.putExtra("title","添加车辆");
                startActivityForResult(intent,1000);
            }
        });
        xianxing_add=findViewById(R.id.xianxing_add);
        xianxing_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XianXingActivity.this,XianXingAddActivity.class);
                intent.putExtra("title","添加车辆");
                startActivityForResult(intent,1000);
            }
        });
        mlistview=findViewById(R.id.mlistview);
        // Initial load; later loads come only from onActivityResult.
        getForbidList();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1000 ){
            // XianXingAddActivity sets 1001 after a successful save or delete; closing it with
            // back or cancel without setResult yields RESULT_CANCELED, so no reload happens.
            if(resultCode==1001){
                getForbidList();
            }
        }
    }
    /**
     * Without a network it shows a toast and leaves the list untouched; otherwise it queues one
     * POST whose callbacks update the list.
     */
    public void getForbidList(){
        if (MyApplication.isNetworkAvailable(this)) {


            boolean userstatus = MyApplication.checkUser();
            String token = "";
            String userid = "";
            UserInfo userInfo = null;
            // When no user is signed in, token and userid go out as empty strings rather than
            // being omitted.
            if (userstatus) {
                userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }
            Map<String, Object> data2 = new HashMap<String, Object>();
            data2.put("token", token);
            data2.put("userid", userid);

            // Request body is {"token": ..., "userid": ...}.
            JsonObjectRequest volleyRequest1 = new JsonObjectRequest(
                    Request.Method.POST, Constant.ForbidList,new JSONObject(data2),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if(response!=null){
                                    // A missing "status" or "code" key throws JSONException, which
                                    // the catch logs; the finally block still rebinds the list.
                                    JSONObject statusobj = response.getJSONObject("status");
                                    if (statusobj != null) {
                                        String code = statusobj.get("code").toString();
                                        String desc = statusobj.get("desc").toString();

                                        // For any code other than "0" nothing is cleared or shown,
                                        // and the finally block redisplays the existing rows.
                                        if(code.equals("0")){
                                            JSONObject resultObj = response.getJSONObject("result");
                                            JSONArray rows = resultObj.getJSONArray("rows");
                                            // Cleared before refilling so that a reload does not
                                            // append duplicates of the earlier rows.
                                            xianXingModels.clear();
                                            if(rows.length()>0 && rows!=null){
                                                xianxing_new_add.setVisibility(View.GONE);
                                                for(int i=0;i<rows.length();i++){
                                                    JSONObject jsonObject=rows.getJSONObject(i);
                                                    String City=jsonObject.get("City").toString();
                                                    String Description=jsonObject.get("Description").toString();

                                                    // For example, "a,b" becomes ["a", "b"]; an empty
                                                    // Description still yields one empty element.
                                                    String[] string = Description.split(",");
                                                    List<String> Description_list=new ArrayList<>();
                                                    for (int j=0;j<string.length;j++){
                                                        Description_list.add(string[j]);
                                                    }

                                                    // A missing WeekNumberList or PlateNumberList throws
                                                    // and stops the loop. Rows parsed up to that point
                                                    // stay in xianXingModels and are still displayed.
                                                    JSONArray WeekNumberList=jsonObject.getJSONArray("WeekNumberList");
                                                    List<XianXing_WeekModel> xianXing_weekModels=new ArrayList<>();
                                                    for(int j=0;j<WeekNumberList.length();j++){
                                                        JSONObject jsonObject1=WeekNumberList.getJSONObject(j);
                                                        String Week=jsonObject1.get("Week").toString();
                                                        String Status=jsonObject1.get("Status").toString();
                                                        XianXing_WeekModel xianXing_weekModel=new XianXing_WeekModel(Week,Status);
                                                        xianXing_weekModels.add(xianXing_weekModel);
                                                    }

                                                    JSONArray PlateNumberList=jsonObject.getJSONArray("PlateNumberList");
                                                    List<XianXingPlate_Model> xianXingPlate_models=new ArrayList<>();
                                                    if(PlateNumberList.length()>0){
                                                        for(int k=0;k<PlateNumberList.length();k++){
                                                            JSONObject jsonObject2=PlateNumberList.getJSONObject(k);
                                                            String City_String=jsonObject2.get("City").toString();
                                                            String CityMore=jsonObject2.get("CityMore").toString();
                                                            String Number=jsonObject2.get("Number").toString();
                                                            String LastForbidDate=jsonObject2.get("LastForbidDate").toString();
                                                            String TodayStatus=jsonObject2.get("TodayStatus").toString();

                                                            XianXingPlate_Model xianXingPlate_model=new XianXingPlate_Model(City_String,CityMore,Number,LastForbidDate,TodayStatus);
                                                            xianXingPlate_models.add(xianXingPlate_model);
                                                        }
                                                    }

                                                    // Models are added in the same order as the server's
                                                    // rows.
                                                    XianXingModel xianXingModel=new XianXingModel(City,Description_list,xianXing_weekModels,xianXingPlate_models);

                                                    xianXingModels.add(xianXingModel);
                                                }
                                            }else{
                                                // Zero rows after a successful call: the list is
                                                // already empty, and the extra add button is
                                                // revealed.
                                                xianxing_new_add.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Parse failures are only logged; the user gets no toast.
                                L.e(e.getMessage());
                            }finally {
                                // Runs after both success and parse failure, so the list view
                                // always reflects the current contents of xianXingModels.
                                adapter = new XianXingAdapter(XianXingActivity.this, R.layout.xianxing_item,xianXingModels);
                                mlistview.setAdapter(adapter);
                                adapter. notifyDataSetChanged();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Transport or HTTP failure: a toast only. The adapter is not rebound
                            // and the old rows remain.
                            T.showShort(XianXingActivity.this, "网络异常！");
                        }
                    });

            // The add screen's requests use the same tag, so cancelling by tag on the shared queue
            // would drop both.
            volleyRequest1.setTag("getVideoList3");

            VolleySingleton.getVolleySingleton(this).addToRequestQueue(volleyRequest1);
        } else {
            // Offline: a generic error toast, and no request is made.
            T.showShort(this, R.string.generic_error);
        }

    }
}
