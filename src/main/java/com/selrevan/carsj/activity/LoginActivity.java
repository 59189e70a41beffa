/*
 * Drives a login screen that signs a user in either by phone number plus SMS code or through a
 * third-party social platform, then stores the server's user record in the app cache and closes.
 * All clicks go through onClick. The send-code button calls postYzm, which starts the 60-second
 * countdown on success. The login button runs verifyNumber and then postLogin. Each social icon
 * calls platformLogin, whose callback picks postWechatLogin, postQQLogin or postWeiboLogin. Every
 * login request is a Volley JSON POST to the same login endpoint, wrapping a data object whose
 * LoginType selects the method and whose yaoqingcode comes from the static info field set
 * asynchronously in onCreate.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareQQBean;
import com.selrevan.carsj.bean.ShareSinaWeiBoBean;
import com.selrevan.carsj.bean.ShareWXBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.ProgressHUD;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.google.gson.Gson;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers itself as the click listener for every tappable view wired in init, so each such view
 * id needs a case in onClick or it falls to the empty default.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText username, edit_user_translate;

    private Button btn_login, btn_get_translate;
    private TextView tv_register;
    /**
     * Holds the user parsed by postLogin or postLogins; the social paths parse into a local
     * variable instead and leave this field unchanged.
     */
    private UserInfo userInfo;
    private EditText password;
    private ImageView wechatLogin, qqLogin, sinaweiboLogin;

    private CheckBox checkBox;
    private TextView tv_car_world_agreement, tv_car_world_agreement2;

    private TextView tv_update_pwd;
    /**
     * Starts as the user_phone intent extra, used to prefill the phone field, and is overwritten
     * with the raw field text whenever a code is requested.
     */
    private String user_phone;

    /**
     * Created only in verifyNumber just before postLogin calls it; postLogin's callbacks cancel
     * it, so postLogin must not run before it exists.
     */
    public ProgressHUD mProgressHUD;

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns: empty phone,
     * malformed phone, empty code, agreement unchecked. The trimmed phone goes into the static
     * phone1, so it outlives this instance. Only when every check passes and the network is up is
     * the progress dialog shown and postLogin sent.
     */
    private void verifyNumber(){
        phone1 = username.getText().toString().trim();
        String CheckCode = edit_user_translate.getText().toString().trim();

        boolean checked = checkBox.isChecked();
        //正则判断手机号是否合法
        if (Validation.StrisNull(phone1)) {
            T.showShort(this, "请输入手机号!不能为空!");
            return;
        }
        if (!Validation.isMobile(phone1)) {
            T.showShort(this, "请输入正确的手机号!");
            return;
        }
        if (Validation.StrisNull(CheckCode)) {
            T.showShort(this, "验证码不能为空!");
            return;
        }
        if (!checked) {
            T.showShort(this, "请同意车世界《用户服务协议》和《隐私政策》!");
            return;
        }
        if (MyApplication.isNetworkAvailable(LoginActivity.this)) {
            mProgressHUD = ProgressHUD.show(this, "登录中...", true, true, null);
            postLogin(phone1);
        } else {
            T.showShort(this, "请检查你的网络!");
        }
    }

	/**
	 * Extra named name from the launching intent; it becomes null when absent, which the
	 * "renwu".equals checks tolerate because the literal is the receiver.
	 */
	String name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wrapped so that a failed lookup leaves name as it was rather than aborting onCreate.
		try {
			name = getIntent().getStringExtra("name");
		} catch (Exception e) {
		}
		// The install-attribution data arrives asynchronously; key1 from its JSON goes into the
		// static info, which every login request sends as yaoqingcode. A login sent before this
		// callback, or after a parse failure, carries whatever info already held, initially the
		// empty string.
		ShareInstall.getInstance().getInfo(getIntent(), new AppGetInfoListener() {
			@Override
			public void onGetInfoFinish(String data) {
				Log.e("ShareInstall", "info = " + data);
				try {
					info = net.sf.json.JSONObject.fromObject(data).getString("key1").toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		// The layout must be set before init, since init looks up every view by id.
		setContentView(R.layout.login_activity);
		Intent intent = getIntent();
		if (intent != null) {
			user_phone = intent.getStringExtra("user_phone");
		}
		setTitle(R.string.notext);
		showBackwardView(R.string.notext, true);

		init();

		// Runs after init so that username is bound; before init the field would still be null.
		if (user_phone != null) {
			username.setText(user_phone);
		}
		ImageButton button_backward = findViewById(R.id.button_backward);
		button_backward.setOnClickListener(this);
		// Moves each cursor to the end of any prefilled text.
		username.setSelection(username.getText().toString().length());
		password.setSelection(password.getText().toString().length());

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_translate:
			//正则判断手机号是否合法
			user_phone = username.getText().toString();
			if (!Validation.isChinaPhoneLegal(user_phone) || Validation.StrisNull(user_phone)) {
				T.showShort(this, "请输入正确的手机号!");
				return;
			}
			if (MyApplication.isNetworkAvailable(LoginActivity.this)) {
				postYzm();
			} else {
				T.showShort(this, "请检查你的网络!");
			}
			break;
		case R.id.btn_login:
			verifyNumber();
			break;
		case R.id.tv_register:
			Intent intent = new Intent(LoginActivity.this, registerActivity.class);

			startActivity(intent);
			break;

		case R.id.wechatLogin:
			// Each social button checks the agreement box itself, because these paths never pass
			// through verifyNumber.
			boolean bb = checkBox.isChecked();// 是否同意用户车世界协议

			if (bb) {
				platformLogin(Wechat.NAME);
			} else {
				T.showShort(LoginActivity.this, "请同意车世界《用户服务协议》和《隐私政策》!");
			}
			break;
		case R.id.qqLogin:
			boolean mm = checkBox.isChecked();// 是否同意用户车世界协议

			if (mm) {
				platformLogin(QQ.NAME);
			} else {
				T.showShort(LoginActivity.this, "请同意车世界《用户服务协议》和《隐私政策》!");
			}

			break;
		case R.id.sinaweiboLogin:
			boolean mms = checkBox.isChecked();// 是否同意用户车世界协议

			if (mms) {
				platformLogin(SinaWeibo.NAME);
			} else {
				T.showShort(LoginActivity.this, "请同意车世界《用户服务协议》和《隐私政策》!");
			}

			break;
		case R.id.button_backward:
			finish();
			break;
		case R.id.tv_update_pwd:
			Intent intent1 = new Intent(LoginActivity.this, UpdatePwdActivity.class);

			startActivity(intent1);
			break;
		case R.id.tv_car_world_agreement:
			Intent intent2 = new Intent(this, WebViewAllActivity.class);
			intent2.putExtra("url", "http://www.app-site.example/yinsi/xieyi.html");
			intent2.putExtra("title", "示例科技用户协议");
			startActivity(intent2);
			break;
		case R.id.tv_car_world_agreement2:
			Intent intent3 = new Intent(this, WebViewAllActivity.class);
			intent3.putExtra("url", "http://www.app-site.example/yinsi/mob.html");
			intent3.putExtra("title", "示例科技隐私政策");
			startActivity(intent3);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the phone field's current text as data, with empty token and userid. The countdown
	 * starts only when status.code is "0"; any other code shows the server's desc. A body without
	 * a status key makes getJSONObject throw, and that exception is only logged, so the user sees
	 * no message in that case.
	 */
	public void postYzm() {
		if (MyApplication.isNetworkAvailable(this)) {
			// 请求数据
			Map<String, String> map1 = new HashMap<>();
			map1.put("token", "");
			map1.put("userid", "");
			map1.put("platform", Constant.platform);
			map1.put("data", username.getText().toString());
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.sendSmsMsg2,
					new JSONObject(map1), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					if (response != null) {
						try {
							JSONObject status = response.getJSONObject("status");
							if (status != null) {
								String code = status.get("code").toString();
								String desc = status.get("desc").toString();
								if (code.equals("0")) {
									myCountDownTimer.start();
									T.showShort(LoginActivity.this, "验证码发送成功！");
								} else {
									T.showShort(LoginActivity.this, desc);
								}
							} else {
								T.showShort(LoginActivity.this, "当前无信息！");
							}
						} catch (Exception e) {
							L.e(e.getMessage());
						}
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					T.showShort(LoginActivity.this, "网络不给力，请稍后重试！");
				}
			});
			// Tagged postYzm, which onStop does not cancel, so a pending code request can still
			// complete after the screen stops.
			request.setTag("postYzm");
			VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
		} else {
			T.showShort(this, R.string.generic_error);
		}
	}

	// 第三方登录，拿到平台返回的用户信息后登录
	private void platformLogin(String name) {
		Platform plat = ShareSDK.getPlatform(name);
		plat.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				arg2.printStackTrace();
			}

			// 回调的地方说明登陆成功
			// 拿到平台返回的用户信息登陆到自己应用服务器使用
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				if (name.equals(Wechat.NAME)) {
					String exportData = platform.getDb().exportData();
					Gson gson = new Gson();
					ShareWXBean shareWXBean = gson.fromJson(exportData.toString(), ShareWXBean.class);
					Log.e("微信第四方返回结果:", shareWXBean.toString());
					// The bean's token is passed as the code argument of postWechatLogin, so the
					// server receives it under the key code next to openid.
					String token = shareWXBean.getToken();
					String openid = shareWXBean.getOpenid();// 用户标识id
					postWechatLogin(token, openid);
				} else if (name.equals(QQ.NAME)) {
					String exportData = platform.getDb().exportData();
					Gson gson = new Gson();
					ShareQQBean shareQQBean = gson.fromJson(exportData.toString(), ShareQQBean.class);
					String openid = shareQQBean.getUserID();// 用户标识id
					String nickname = shareQQBean.getNickname();// 昵称
					// The profile's icon value is what gets sent as headimg.
					String headimg = shareQQBean.getIcon();
					postQQLogin(nickname, headimg, openid);
				} else if (name.equals(SinaWeibo.NAME)) {
					String exportData = platform.getDb().exportData();
					Gson gson = new Gson();
					ShareSinaWeiBoBean shareSinaWeiBoBean = gson.fromJson(exportData.toString(),
							ShareSinaWeiBoBean.class);
					String openid = shareSinaWeiBoBean.getUserID();// 用户标识id
					String nickname = shareSinaWeiBoBean.getNickname();// 昵称
					String headimg = shareSinaWeiBoBean.getIcon();
					postWeiboLogin(nickname, headimg, openid);
				}
			}

			// 取消操作
			@Override
			public void onCancel(Platform arg0, int arg1) {
			}
		});
		plat.showUser(null);
	}

	/**
	 * 60 000 ms in 1 000 ms steps; a single instance per activity, restarted on each successful
	 * code send.
	 */
	final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

	/**
	 * Locks the send-code button and shows the seconds left while running. At the end it unlocks
	 * the button and restores its label and red background.
	 */
	private class MyCountDownTimer extends CountDownTimer {

		/**
		 * Set false after the first tick and reset in onFinish, so every run applies the
		 * first-tick adjustment exactly once.
		 */
		boolean isFirst = true;

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Reapplied on every tick so the button stays locked for the whole run.
			btn_get_translate.setClickable(false);
			if (isFirst) {
				// Worked case: if the first tick reports 60 000 ms left, 60 000 / 1 000 is 60, and
				// subtracting one shows 59. The subtraction happens on the long before string
				// concatenation. Later ticks show the plain quotient.
				btn_get_translate.setText((millisUntilFinished / 1000) - 1 + "s后重试");
				isFirst = false;
			} else {
				btn_get_translate.setText(millisUntilFinished / 1000 + "s后重试");
			}
			btn_get_translate.setBackground(getResources().getDrawable(R.drawable.register_grak));
		}

		@Override
		public void onFinish() {
			btn_get_translate.setText("重新获取验证码");
			btn_get_translate.setClickable(true);
			btn_get_translate
					.setBackground(getResources().getDrawable(R.drawable.register_redk));
			isFirst = true;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Binds views and registers this activity as their click listener; the code field and the
	 * checkbox get no listener because they are only read.
	 */
	public void init() {
		username = findViewById(R.id.edit_user_name);
		password = findViewById(R.id.edit_user_password);

		tv_register = findViewById(R.id.tv_register);
		tv_register.setOnClickListener(this);
		btn_login = findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		tv_update_pwd = findViewById(R.id.tv_update_pwd);
		tv_update_pwd.setOnClickListener(this);
		wechatLogin = findViewById(R.id.wechatLogin);
		wechatLogin.setOnClickListener(this);
		qqLogin = findViewById(R.id.qqLogin);
		qqLogin.setOnClickListener(this);
		sinaweiboLogin = findViewById(R.id.sinaweiboLogin);
		sinaweiboLogin.setOnClickListener(this);
		btn_get_translate = findViewById(R.id.btn_get_translate);
		btn_get_translate.setOnClickListener(this);
		edit_user_translate = findViewById(R.id.edit_user_translate);
		checkBox = findViewById(R.id.checkBox);
		tv_car_world_agreement = findViewById(R.id.tv_car_world_agreement);
		tv_car_world_agreement.setOnClickListener(this);
		tv_car_world_agreement2 = findViewById(R.id.tv_car_world_agreement2);
		tv_car_world_agreement2.setOnClickListener(this);
	}

	// 登录
	public void postLogin(String mobile) {
		if (MyApplication.isNetworkAvailable(this)) {
			// 请求数据
			String CheckCode = edit_user_translate.getText().toString().trim();
			Map<String, String> map = new HashMap<>();
			map.put("Mobile", mobile);
			map.put("CheckCode", CheckCode);
			Map<String, Object> map2 = new HashMap<>();
			map2.put("LoginType", "6");
			map2.put("CheckCodeLogin", map);
			map2.put("yaoqingcode", info);
			Map<String, Object> map1 = new HashMap<>();
			map1.put("token", "");
			map1.put("userid", "");
			map1.put("platform", Constant.platform);
			map1.put("data", map2);
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.loginUser,
					new JSONObject(map1), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {
						L.e("登录结果:" + response.toString());
						if (response != null) {
							// Cancelling before parsing means the dialog closes even when the body
							// lacks a status.
							mProgressHUD.cancel();
							JSONObject status = response.getJSONObject("status");
							String code = status.get("code").toString();
							String desc = status.get("desc").toString();
							if (code.equals("0")) {
								JSONObject result = response.getJSONObject("result");
								L.e("登录:" + result);
								if (result != null) {
									Gson gson = new Gson();
									userInfo = gson.fromJson(result.toString(), UserInfo.class);
									L.e("登录userInfo:" + userInfo);
									// Stored before finish so the cache entry already exists when
									// the calling screen resumes.
									MyApplication.getmCache().put("UserInfo", userInfo);
									// 555 is the result the launcher sees only when it passed name
									// renwu; otherwise no result is set, so the caller gets
									// RESULT_CANCELED.
									if ("renwu".equals(name)) {

										Intent intent = new Intent();
										setResult(555, intent);
										L.e("LoginActivity传值555:*************");
									}
									finish();
								}
							}
							T.showShort(LoginActivity.this, desc);
						}

					} catch (Exception e) {
						L.e(e.getMessage());
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					T.showShort(LoginActivity.this, R.string.generic_server_down);
					// The dialog must also close on a network failure, or it would stay on screen.
					mProgressHUD.cancel();
				}
			});
			request.setTag("postLogin");
			VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
		} else {
			T.showShort(this, R.string.generic_error);
		}
	}

	// 登录
	public void postLogins(String mobile) {
		if (MyApplication.isNetworkAvailable(this)) {
			// 请求数据
			String CheckCode = edit_user_translate.getText().toString().trim();
			Map<String, String> map = new HashMap<>();
			map.put("Mobile", mobile);
			Map<String, Object> map2 = new HashMap<>();
			map2.put("LoginType", "5");
			map2.put("MobileLogin", map);
			map2.put("yaoqingcode", info);
			Map<String, Object> map1 = new HashMap<>();
			map1.put("token", "");
			map1.put("userid", "");
			map1.put("platform", Constant.platform);
			map1.put("data", map2);
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.loginUser,
					new JSONObject(map1), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {
						L.e("登录结果:" + response.toString());
						if (response != null) {
							JSONObject status = response.getJSONObject("status");
							String code = status.get("code").toString();
							String desc = status.get("desc").toString();
							if (code.equals("0")) {
								JSONObject result = response.getJSONObject("result");
								L.e("登录:" + result);
								if (result != null) {
									Gson gson = new Gson();
									userInfo = gson.fromJson(result.toString(), UserInfo.class);
									MyApplication.getmCache().put("UserInfo", userInfo);
									if ("renwu".equals(name)) {

										Intent intent = new Intent();
										setResult(555, intent);
										L.e("LoginActivity传值555:*************");
									}
									finish();
								}
							}
							T.showShort(LoginActivity.this, desc);
						}

					} catch (Exception e) {
						L.e(e.getMessage());
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					T.showShort(LoginActivity.this, R.string.generic_server_down);

				}
			});
			request.setTag("postLogin");
			VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
		} else {
			T.showShort(this, R.string.generic_error);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll("postLogin");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				return false;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Static, so these values are shared by every instance and survive after the activity
	 * finishes; info is the invite value sent as yaoqingcode.
	 */
	static String info = "";
	static String phone1 = "";
	static String token = "";

	// 微信登录
	public void postWechatLogin(String code, String openid) {
		if (MyApplication.isNetworkAvailable(this)) {
			// 请求数据

			Map<String, String> map = new HashMap<>();
			map.put("openid", openid);
			map.put("code", code);
			Map<String, Object> map2 = new HashMap<>();
			map2.put("LoginType", "1");
			map2.put("username", "");
			map2.put("password", "");
			map2.put("WeixinLoginData", map);
			map2.put("yaoqingcode", info);
			Map<String, Object> map1 = new HashMap<>();
			map1.put("token", "");
			map1.put("userid", "");
			map1.put("platform", Constant.platform);
			map1.put("data", map2);
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.loginUser,
					new JSONObject(map1), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {
						L.e("登录结果postLogin2:" + response.toString());
						if (response != null) {
							JSONObject status = response.getJSONObject("status");
							String code = status.get("code").toString();
							String desc = status.get("desc").toString();
							if (code.equals("0")) {
								JSONObject result = response.getJSONObject("result");
								if (result != null) {
									Gson gson = new Gson();
									UserInfo userInfo = gson.fromJson(result.toString(), UserInfo.class);
									MyApplication.getmCache().put("UserInfo", userInfo);
									T.showShort(LoginActivity.this, "登录成功!");

									if ("renwu".equals(name)) {
										Intent intent = new Intent();
										setResult(555, intent);
										L.e("LoginActivity传值555:*************");
									}
									finish();
								}
							}
							L.e("登录结果postLogin2:" + desc);
						}

					} catch (Exception e) {
						L.e(e.getMessage());
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					T.showShort(LoginActivity.this, R.string.generic_server_down);
					L.e("登录结果postLogin2:" + error.getMessage() + "-" + error.networkResponse + "-"
							+ error.getLocalizedMessage());
				}
			});
			// postLogin2 and postLogin3 fall outside onStop's cancel, so social logins can
			// complete even after the screen stops.
			request.setTag("postLogin2");
			VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
		} else {
			T.showShort(this, R.string.generic_error);
		}
	}

	// QQ登录
	public void postQQLogin(String nickname, String headimg, String openid) {
		if (MyApplication.isNetworkAvailable(this)) {
			// 请求数据
			Map<String, String> map = new HashMap<>();
			map.put("openid", openid);// openid
			map.put("nickname", nickname);// nickname
			map.put("headimg", headimg);// 头像地址

			Map<String, Object> map2 = new HashMap<>();
			map2.put("LoginType", "2");
			map2.put("username", "");
			map2.put("password", "");
			map2.put("yaoqingcode", info);
			map2.put("QQLoginData", map);
			Map<String, Object> map1 = new HashMap<>();
			map1.put("token", "");
			map1.put("userid", "");
			map1.put("platform", Constant.platform);
			map1.put("data", map2);
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.loginUser,
					new JSONObject(map1), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {
						if (response != null) {
							JSONObject status = response.getJSONObject("status");
							String code = status.get("code").toString();
							String desc = status.get("desc").toString();
							if (code.equals("0")) {
								JSONObject result = response.getJSONObject("result");
								if (result != null) {
									Gson gson = new Gson();
									UserInfo userInfo = gson.fromJson(result.toString(), UserInfo.class);
									MyApplication.getmCache().put("UserInfo", userInfo);
									T.showShort(LoginActivity.this, "登录成功!");
									if ("renwu".equals(name)) {
										Intent intent = new Intent();
										setResult(555, intent);
										L.e("LoginActivity传值555:*************");
									}
									finish();
								}
							}
							L.e("desc:" + desc);
						}

					} catch (Exception e) {
						L.e(e.getMessage());
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					T.showShort(LoginActivity.this, R.string.generic_server_down);
				}
			});
			request.setTag("postLogin3");
			VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
		} else {
			T.showShort(this, R.string.generic_error);
		}
	}

	// 新浪微博登录
	public void postWeiboLogin(String nickname, String headimg, String openid) {
		if (MyApplication.isNetworkAvailable(this)) {
			// 请求数据
			Map<String, String> map = new HashMap<>();
			map.put("openid", openid);// openid
			map.put("nickname", nickname);// nickname
			map.put("headimg", headimg);// 头像地址

			Map<String, Object> map2 = new HashMap<>();
			map2.put("LoginType", "3");
			map2.put("username", "");
			map2.put("password", "");
			map2.put("yaoqingcode", info);
			map2.put("SinaLoginData", map);
			Map<String, Object> map1 = new HashMap<>();
			map1.put("token", "");
			map1.put("userid", "");
			map1.put("platform", Constant.platform);
			map1.put("data", map2);

			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.loginUser,
					new JSONObject(map1), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {
						if (response != null) {
							JSONObject status = response.getJSONObject("status");
							String code = status.get("code").toString();
							String desc = status.get("desc").toString();
							if (code.equals("0")) {
								JSONObject result = response.getJSONObject("result");
								if (result != null) {
									Gson gson = new Gson();
									UserInfo userInfo = gson.fromJson(result.toString(), UserInfo.class);
									MyApplication.getmCache().put("UserInfo", userInfo);
									T.showShort(LoginActivity.this, "登录成功!");
									if ("renwu".equals(name)) {
										Intent intent = new Intent();
										setResult(555, intent);
										L.e("LoginActivity传值555:*************");
									}
									finish();
								}
							}
							L.e("desc:" + desc);
						}

					} catch (Exception e) {
						L.e(e.getMessage());
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					T.showShort(LoginActivity.this, R.string.generic_server_down);
				}
			});
			request.setTag("postLogin3");
			VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(request);
		} else {
			T.showShort(this, R.string.generic_error);
		}
	}

}
