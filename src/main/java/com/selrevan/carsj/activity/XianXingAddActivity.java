/*
 * Adds or deletes one restricted plate, with the mode chosen by the "title" extra. In add mode the
 * user picks a city through the city search screen (request 1001, result 1002) and a one-character
 * prefix through the prefix screen (request 1000, result 1001), then types the rest of the plate.
 * Save posts CityMore and the joined plate to the CityNumber endpoint. Edit mode fills the fields
 * from a XianXingPlate_Model passed in the "object" extra, locks the plate, and turns cancel into
 * delete, which posts to CityNumberDel. Success in either case sets result 1001 and finishes,
 * which makes the list screen reload.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.model.XianXingPlate_Model;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class XianXingAddActivity extends Activity {
    private TextView backText;
    private TextView titleTv;

    private LinearLayout search_di;
    private TextView carCity,jing,number;
    private ImageView cancel,save;
    /**
     * Set only in edit mode, from the model's CityMore. Delete uses it, so it targets the city
     * originally loaded even if the city text is later changed through the search screen.
     */
    private String loadedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xianxing_add_layout);
        Intent intent=getIntent();
        // The title is shown in the header and compared against the add title below to choose the
        // mode.
        String title=intent.getStringExtra("title");

        backText=findViewById(R.id.backText);
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv=findViewById(R.id.title);
        titleTv.setText(title);
        carCity=findViewById(R.id.carCity);
        jing=findViewById(R.id.jing);
        number=findViewById(R.id.number);
        search_di=findViewById(R.id.search_di);
        search_di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(XianXingAddActivity.this,XianXingSearchChengActivity.class);
                // Passes the currently displayed city to the search screen as "citys".
                intent.putExtra("citys",carCity.getText().toString());
                startActivityForResult(intent,1001);

            }
        });

        cancel=findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In add mode cancel simply closes without setting a result, so the list does not
                // reload.
                if(title.equals("添加车辆")){
                    finish();
                }else{
                    final String cityName = loadedCity;
                    String temp_km = jing.getText().toString();
                    String temp_number= number.getText().toString();
                    // For example, jing "京" and number "A12345" give "京A12345", the same form the
                    // edit mode split apart.
                    String temp_all=temp_km+temp_number;


                    del(cityName,temp_all);
                }

            }
        });
        save=findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save reads the displayed city, not loadedCity, so in edit mode it posts whatever
                // city is on screen at that moment.
                final String cityName = carCity.getText().toString();
                String temp_km = jing.getText().toString();
                String temp_number= number.getText().toString();
                String temp_all=temp_km+temp_number;


                add(cityName,temp_all);

            }
        });

        // Add mode: the number field is editable, and tapping the prefix opens the prefix picker.
        if(title.equals("添加车辆")){
            number.setEnabled(true);
            number.setFocusable(true);
            jing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(XianXingAddActivity.this,XianXingChangeCarQianActivity.class);
                    startActivityForResult(intent,1000);
                }
            });

        }else{
            // Edit mode requires an "object" extra holding a XianXingPlate_Model; the cast throws
            // if it is absent or of another type.
            XianXingPlate_Model xianXingPlate_model=(XianXingPlate_Model) getIntent().getSerializableExtra("object");
            loadedCity=xianXingPlate_model.getCityMore();
            carCity.setText(loadedCity);
            String tempnumber=xianXingPlate_model.getNumber();
            // Splits the stored plate into its first character and the remainder, e.g. "京A12345"
            // gives "京" and "A12345"; an empty number throws StringIndexOutOfBoundsException here.
            String first_char=tempnumber.substring(0,1);
            String second_char=tempnumber.substring(1,tempnumber.length());
            jing.setText(first_char);
            number.setText(second_char);

            number.setEnabled(false);
            number.setFocusable(false);
            // Removing the key listener stops typing, and clearing jing's click listener stops
            // prefix changes, so the loaded plate cannot be altered before delete.
            number.setKeyListener(null);
            jing.setOnClickListener(null);
            // The cancel button now acts as delete, so it gets the delete icon.
            cancel.setImageResource(R.drawable.xianxing_del);
        }
    }

    public boolean checkCarNumber(String carNumber) {
        String carnumRegex = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}(([A-HJ-Z]{1}[A-HJ-NP-Z0-9]{5})|([A-HJ-Z]{1}(([DF]{1}[A-HJ-NP-Z0-9]{1}[0-9]{4})|([0-9]{5}[DF]{1})))|([A-HJ-Z]{1}[A-D0-9]{1}[0-9]{3}警)))|([0-9]{6}使)|((([沪粤川云桂鄂陕蒙藏黑辽渝]{1}A)|鲁B|闽D|蒙E|蒙H)[0-9]{4}领)|(WJ[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼·•]{1}[0-9]{4}[TDSHBXJ0-9]{1})|([VKHBSLJNGCE]{1}[A-DJ-PR-TVY]{1}[0-9]{5})";
        return Pattern.matches(carnumRegex, carNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the prefix picker, and its success code 1001 carries "nametop". The
        // value 1001 is reused below as the request code for city search.
        if(requestCode==1000 ){
            if(resultCode==1001){
                jing.setText(data.getStringExtra("nametop"));
            }
        }else if(requestCode==1001){
            if(resultCode==1002){
                carCity.setText(data.getStringExtra("city"));
            }
        }
    }

    /**
     * Body shape: {"token", "userid", "data": {"CityMore", "Number"}}. When offline, only a toast
     * is shown.
     */
    public void del(final String cityMore,final String Number) {
        if (MyApplication.isNetworkAvailable(this)) {


            boolean userstatus = MyApplication.checkUser();
            String token = "";
            String userid = "";
            UserInfo userInfo = null;
            // Not signed in: empty token and userid are still sent.
            if (userstatus) {
                userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }
            Map<String, Object> data1 = new HashMap<String, Object>();
            data1.put("CityMore", cityMore);
            data1.put("Number",Number);

            Map<String, Object> data2 = new HashMap<String, Object>();
            data2.put("token", token);
            data2.put("userid", userid);
            data2.put("data", data1);

            JsonObjectRequest volleyRequest1 = new JsonObjectRequest(
                    Request.Method.POST, Constant.CityNumberDel,new JSONObject(data2),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if(response!=null){
                                    JSONObject statusobj = response.getJSONObject("status");
                                    if (statusobj != null) {
                                        String code = statusobj.get("code").toString();
                                        String desc = statusobj.get("desc").toString();

                                        // On code "0" it toasts, returns 1001 with an empty intent
                                        // and finishes. Any other code shows a failure toast and
                                        // keeps the screen open.
                                        if (code.equals("0")) {
                                            T.showShort( XianXingAddActivity.this, "删除成功");
                                            Intent intent=new Intent();
                                            setResult(1001,intent);
                                            finish();
                                        } else {
                                            T.showShort( XianXingAddActivity.this, "删除失败");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // JSON errors are only logged; the screen stays open and shows no
                                // message.
                                L.e(e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            T.showShort(XianXingAddActivity.this, "网络异常！");
                        }
                    });

            // Shares its tag with the list screen's request on the same singleton queue.
            volleyRequest1.setTag("getVideoList3");

            VolleySingleton.getVolleySingleton(this).addToRequestQueue(volleyRequest1);
        } else {
            T.showShort(this, R.string.generic_error);
        }

    }

    /**
     * Same body and response handling as del, but posts to Constant.CityNumber instead of the
     * delete endpoint.
     */
    public void add(final String cityMore,final String Number) {
        if (MyApplication.isNetworkAvailable(this)) {


            boolean userstatus = MyApplication.checkUser();
            String token = "";
            String userid = "";
            UserInfo userInfo = null;
            if (userstatus) {
                userInfo = MyApplication.getUserInfo();
                token = userInfo.getAccToken();
                userid = userInfo.getUserId();
            }
            Map<String, Object> data1 = new HashMap<String, Object>();
            data1.put("CityMore", cityMore);
            data1.put("Number",Number);

            Map<String, Object> data2 = new HashMap<String, Object>();
            data2.put("token", token);
            data2.put("userid", userid);
            data2.put("data", data1);

            JsonObjectRequest volleyRequest1 = new JsonObjectRequest(
                    Request.Method.POST, Constant.CityNumber,new JSONObject(data2),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if(response!=null){
                                    JSONObject statusobj = response.getJSONObject("status");
                                    if (statusobj != null) {
                                        String code = statusobj.get("code").toString();
                                        String desc = statusobj.get("desc").toString();

                                        if (code.equals("0")) {
                                            T.showShort( XianXingAddActivity.this, "保存成功");
                                            Intent intent=new Intent();
                                            // Uses the same result code as delete, so the list
                                            // screen reloads after either change.
                                            setResult(1001,intent);
                                            finish();
                                        } else {
                                            T.showShort( XianXingAddActivity.this, "保存失败");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                L.e(e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failure: a toast only. The screen stays open so the user can
                            // retry save.
                            T.showShort(XianXingAddActivity.this, "网络异常！");
                        }
                    });

            volleyRequest1.setTag("getVideoList3");

            VolleySingleton.getVolleySingleton(this).addToRequestQueue(volleyRequest1);
        } else {
            T.showShort(this, R.string.generic_error);
        }

    }
}
