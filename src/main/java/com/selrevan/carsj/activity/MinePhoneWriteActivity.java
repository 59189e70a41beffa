/*
 * Binds a phone number. The user types a number, and tapping the code button checks its format and
 * the network. It then starts a 60-second countdown and posts the number to the SMS endpoint so a
 * verification code is sent. While the countdown runs it owns the button: it disables it, rewrites
 * its label each second and restores it on finish. onDestroy stops both the timer and any pending
 * request tagged "postYzm", so neither touches the views after the screen is gone.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MinePhoneWriteActivity extends BaseActivity implements View.OnClickListener{
	private EditText editText;
	private EditText yzm;
	private ImageView  save;
	private Button btn_get_translate;
	/**
	 * Counts 60000 ms down in 1000 ms steps, so the button stays locked for one minute. It is a
	 * single instance, started again on a later tap once the previous count has finished and the
	 * button is clickable again.
	 */
	final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_phone_write_layout);
		this.setTitle("手机绑定");
		showBackwardView(R.string.notext, true);
		editText=findViewById(R.id.editText);
		yzm=findViewById(R.id.yzm);
		btn_get_translate=findViewById(R.id.btn_get_translate);
		btn_get_translate.setOnClickListener(this);
		save=findViewById(R.id.save);
		save.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The number is read before the base handler runs. Only the code button is acted on here;
		// any other click, the save image included, goes only to BaseActivity.onClick.
		String phone = editText.getText().toString();
		super.onClick(v);
		if (v.getId() == R.id.btn_get_translate) {
			// Accepts exactly 11 digits whose first two are 13, 14, 15, 17 or 18. For example
			// 13812345678 passes, while 16812345678 or the ten-digit 1381234567 fail.
			boolean phoneb = Validation.Regular(phone,
					"^(13[0-9]|14[0-9]|15[0-9]|17[0-9]|18[0-9])\\d{8}$");
			boolean phoneb2 = Validation.StrisNull(phone);
			// Both the format check and the non-empty check must hold. The countdown starts before
			// the request is queued, so the button is locked even if the send later fails.
			if (phoneb && !phoneb2) {
				if (MyApplication.isNetworkAvailable(this)) {
					myCountDownTimer.start();
					postYzm();
				}else {
					 T.showShort(this, "请检查你的网络!");
				}
			}else {
				T.showShort(this, "请输入正确的手机号!");
			}
		}
		
	}
	public void postYzm() {
		if (MyApplication.isNetworkAvailable(this)) {
			Map<String, Object> data=new HashMap<String, Object>();
			data.put("token", "");
			data.put("userid", "");
			data.put("platform", Constant.platform);
			// The typed number is the whole payload of data; unlike the list requests in this
			// document, no stored login values are read here.
			data.put("data", editText.getText().toString());
			JsonObjectRequest jsonRequest=new JsonObjectRequest(Request.Method.POST, Constant.sendSmsMsg, new JSONObject(
					data), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					if (response != null) {
						try {
								JSONObject status=response.getJSONObject("status");
								if (status!=null) {
									String code=status.get("code").toString();
									status.get("desc").toString();
									// A status code of "0" means the code was sent, and any other
									// code gives the failure message. A reply without a status
									// object or without its code field lands in the catch, and its
									// message is passed to L.e.
									if (code.equals("0")) {
										T.showShort(MinePhoneWriteActivity.this, "验证码发送成功！");
									}else {
										T.showShort(MinePhoneWriteActivity.this, "验证码发送失败！");
									}
								}else {
									T.showShort(MinePhoneWriteActivity.this, "当前无信息！");
								}
								
						} catch (Exception e) {
							L.e(e.getMessage());
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					T.showShort(MinePhoneWriteActivity.this, "网络不给力，请稍后重试！");
				}
			});
			// The tag is what onDestroy cancels by, so a reply arriving after the screen closes is
			// dropped.
			jsonRequest.setTag("postYzm");
			//将请求加入全局队列中
			VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(jsonRequest);
		}else {
			 T.showShort(this, R.string.generic_error);
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly instead of handing the key to super.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:{
				finish();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myCountDownTimer.cancel();
		VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll(
				"postYzm");
	}
	private class MyCountDownTimer extends CountDownTimer{
		boolean isFirst=true;
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_get_translate.setClickable(false);
			if (isFirst) {
				// The first tick fires right after start with about 60000 ms left, which would
				// read 60s; subtracting one shows 59s. isFirst then switches later ticks to the
				// plain division.
				btn_get_translate.setText((millisUntilFinished / 1000) - 1 + "s后重试");
				isFirst=false;
			} else {
				btn_get_translate.setText(millisUntilFinished / 1000 + "s后重试");
			}
			btn_get_translate.setBackground(getResources().getDrawable(R.drawable.register_grak));
			
		}
		@Override
		public void onFinish() {
			btn_get_translate.setText("重新获取验证码");
			btn_get_translate.setClickable(true);
			btn_get_translate.setBackground(getResources().getDrawable(R.drawable.register_redk));
			// Resetting isFirst makes the next countdown again start its label one second lower.
			isFirst=true;
		}
	}
}
