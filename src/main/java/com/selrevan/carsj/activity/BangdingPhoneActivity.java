/*
 * Lets a logged-in user bind a phone number in two steps: request an SMS code, then submit the
 * number with the code. onClick validates the input and checks the network before calling postYzm
 * or postBindPhone. Each of these posts a JSON body through the Volley singleton. A successful
 * code request starts MyCountDownTimer, which locks the request button for 60 seconds, and a
 * successful bind writes the new number into the cached UserInfo. user_phone is shared state: it
 * is rewritten from the text field on clicks and read again in the bind response.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BangdingPhoneActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Holds the last number read from edit_user_phone; the bind response stores whatever this
     * field holds when the response arrives.
     */
    String user_phone="";
    /**
     * 60000 ms in total with a tick every 1000 ms. It is created with the activity, reused for
     * every code request and cancelled in onDestroy.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    private Button btn_get_translate;
    private TextView btn_sendMessage;
    private EditText edit_user_phone,edit_user_translate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bangding_phone);
        setTitle("绑定手机号");
        showBackwardView(R.string.notext, true);
        showForwardView(R.string.notext, false);
        btn_get_translate=findViewById(R.id.btn_get_translate);
        btn_get_translate.setOnClickListener(this);
        btn_sendMessage=findViewById(R.id.btn_sendMessage);
        btn_sendMessage.setOnClickListener(this);
        edit_user_phone=findViewById(R.id.edit_user_phone);
        edit_user_translate=findViewById(R.id.edit_user_translate);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_get_translate:
                // The get-code path needs isChinaPhoneLegal to pass and StrisNull to fail for the
                // number; a bad number and a missing network each get their own toast.
                user_phone=edit_user_phone.getText().toString();
                boolean phone=Validation.isChinaPhoneLegal(user_phone);
                boolean istrue=Validation.StrisNull(user_phone);
                if(phone&&!istrue){
                    if(MyApplication.isNetworkAvailable(this)){
                        postYzm();
                    }else{
                        com.selrevan.carsj.util.T.showShort(this,"请检查你的网络!");
                    }
                }else{
                    com.selrevan.carsj.util.T.showShort(this,"请输入正确的手机号!");
                }
                break;
            case R.id.btn_sendMessage:
                user_phone=edit_user_phone.getText().toString();
                String user_translate=edit_user_translate.getText().toString();
                // The submit path checks the number with its own pattern instead of
                // isChinaPhoneLegal: 11 digits starting 13, 14, 15, 17 or 18. For example,
                // 13812345678 passes and 16612345678 does not, since 16 is not a listed prefix.
                String phoneRegex ="^(13[0-9]|14[0-9]|15[0-9]|17[0-9]|18[0-9])\\d{8}$";
                boolean phone2=Validation.Regular(user_phone,phoneRegex);
                boolean istrue2=Validation.StrisNull(user_phone);

                if(phone2&&!istrue2){
                    // The code is only checked with StrisNull here; whether it is correct is
                    // decided by the server response.
                    if(Validation.StrisNull(user_translate)){
                        com.selrevan.carsj.util.T.showShort(this,"请输入验证码!");
                    }else{
                        if(MyApplication.isNetworkAvailable(this)){
                            postBindPhone();
                        }else{
                            com.selrevan.carsj.util.T.showShort(this,"请检查你的网络!");
                        }
                    }
                }else{
                    com.selrevan.carsj.util.T.showShort(this,"请输入正确的手机号!");
                }
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                this.finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Drives the get-code button label while the 60-second lock lasts; isFirst marks the first
     * tick of each run.
     */
    private class MyCountDownTimer extends CountDownTimer {
        boolean isFirst=true;
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
           // Clickability is turned off on every tick and restored only in onFinish, so taps on
           // the button do not reach onClick during the countdown.
           btn_get_translate.setClickable(false);
            // The first tick subtracts one second from the truncated value. If it reports 60000 ms
            // the label reads 59s, while a later tick at 45500 ms reads 45s because integer
            // division drops the remainder.
            if(isFirst){
                btn_get_translate.setText((millisUntilFinished/1000-1)+"s");
                isFirst=false;
            }else{
                btn_get_translate.setText((millisUntilFinished/1000)+"s");
            }
            btn_get_translate.setBackground(getResources().getDrawable(R.drawable.register_grak));
        }

        @Override
        public void onFinish() {
            // Restores the label, clickability and background, and resets isFirst so the next
            // start adjusts its first tick again.
            btn_get_translate.setText("获取");
            btn_get_translate.setClickable(true);
            btn_get_translate.setBackground(getResources().getDrawable(R.drawable.register_redk));
            isFirst=true;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from updating the button after the activity is gone.
        myCountDownTimer.cancel();
    }
    /**
     * 发送验证码
     */
    public void postYzm() {
        //以JSON形式发送，返回的数据也是JSON数据

        if(MyApplication.isNetworkAvailable(this)) {
            Map<String,Object> map=new HashMap<>();
            map.put("token","");
            map.put("userid","");//userid
            map.put("platform",Constant.platform);//设备标识
            // The number is read from the field again rather than from user_phone, and token and
            // userid are sent empty.
            map.put("data",edit_user_phone.getText().toString());//用户账号
            JSONObject object=new JSONObject(map);
            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, Constant.sendSmsMsg1, object,
                    //请求成功的回调
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try{
                                /**
                                 * 请求结果
                                 */
                                if(jsonObject!=null){
                                    // A missing status key makes getJSONObject throw, and the
                                    // catch only logs it. Otherwise desc is always shown, and only
                                    // code "0" starts the countdown, so a rejected request leaves
                                    // the button usable.
                                    JSONObject jsonObject_1=jsonObject.getJSONObject("status");
                                    if(jsonObject_1!=null){
                                        String code=jsonObject_1.get("code").toString();
                                        String desc=jsonObject_1.get("desc").toString();
                                        com.selrevan.carsj.util.T.showShort(BangdingPhoneActivity.this, desc);
                                        if(code.equals("0")){
                                            myCountDownTimer.start();
                                        }

                                    }else{
                                        com.selrevan.carsj.util.T.showShort(BangdingPhoneActivity.this, "网络有些差哦！");
                                    }
                                }
                            }catch (Exception e){
                                L.e(e.getMessage());
                            }
                        }
                    },
                    //错误的回调
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Volley errors show a retry toast and leave the button and countdown
                            // untouched.
                            com.selrevan.carsj.util.T.showShort(BangdingPhoneActivity.this, "网络不给力，请稍后重试！");
                        }
                    });
            jsonObjectRequest.setTag("postYzm");
            VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
        }else{
            com.selrevan.carsj.util.T.showShort(this, R.string.generic_error);
        }
    }
    /**
     * 绑定手机号
     */
    public void postBindPhone() {
        //以JSON形式发送，返回的数据也是JSON数据
        if(MyApplication.isNetworkAvailable(this)) {
            try{
                // Both fields are read again so the request uses their current contents;
                // user_phone is updated too and is what the response later stores.
                user_phone=edit_user_phone.getText().toString();
                String user_translate=edit_user_translate.getText().toString();
                Map<String,Object> map=new HashMap<>();
                // token and userid come from the cached user. The outer catch handles any
                // exception thrown while building the request: no request is sent and an error
                // message is shown.
                map.put("token", MyApplication.getUserInfo().getAccToken());
                map.put("userid",MyApplication.getUserInfo().getUserId());//userid
                map.put("platform",Constant.platform);//设备标识
                map.put("mobileid",user_phone);//（需要绑定的手机号）
                map.put("data",user_translate);//验证码
                JSONObject object=new JSONObject(map);
                JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, Constant.BandMobile, object,
                        //请求成功的回调
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                Log.e("绑定手机号:", jsonObject.toString());
                                try{
                                    /**
                                     * 请求结果
                                     */
                                    if(jsonObject!=null){
                                        JSONObject jsonObject_1=jsonObject.getJSONObject("status");
                                        String code=jsonObject_1.get("code").toString();
                                        String desc=jsonObject_1.get("desc").toString();
                                        // Codes "0" and "10" both store the new number. The whole
                                        // cache is cleared and UserInfo is put back under
                                        // "UserInfo", so other cached entries are dropped. "0"
                                        // then closes the screen, while "10" empties both fields
                                        // and calls showDialog with "100" instead.
                                        if(code.equals("0")){
                                            UserInfo user = MyApplication.getUserInfo();
                                            user.setPhoneNumber(user_phone);
                                            MyApplication.getmCache().clear();
                                            MyApplication.getmCache().put("UserInfo",user);
                                            finish();
                                        }else if(code.equals("10")){
                                            UserInfo user = MyApplication.getUserInfo();
                                            user.setPhoneNumber(user_phone);
                                            MyApplication.getmCache().clear();
                                            MyApplication.getmCache().put("UserInfo",user);
                                            edit_user_phone.setText("");
                                            edit_user_translate.setText("");
                                            MyApplication.showDialog(BangdingPhoneActivity.this,"100");
                                        }
                                        // desc is toasted for every code, including codes that
                                        // change nothing.
                                        com.selrevan.carsj.util.T.showShort(BangdingPhoneActivity.this, desc);
                                    }
                                }catch (Exception e){
                                    L.e(e.getMessage());
                                }
                            }
                        },
                        //错误的回调
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // A network error leaves the cached UserInfo unchanged.
                                com.selrevan.carsj.util.T.showShort(BangdingPhoneActivity.this, "网络不给力，请稍后重试！");
                            }
                        });
                jsonObjectRequest.setTag("postRegister");
                VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
            }catch (Exception e){
                // Reached when reading the cached user or building the request throws; the message
                // is logged and the generic error is shown.
                L.e(e.getMessage());
                com.selrevan.carsj.util.T.showShort(this, R.string.generic_error);
            }
        }
        else{
            // Reached when isNetworkAvailable is false; the same generic error text is shown as
            // for a failure while building the request.
            com.selrevan.carsj.util.T.showShort(this, R.string.generic_error);
        }
    }
}
