/*
 * Sets up app-wide services when the process starts and exposes them, with shared state, through
 * static members that activities call directly. onCreate fills the static cache, main-thread
 * handler, WeChat API object and instance pointer, so the static helpers that read them are meant
 * to run after it. Session helpers treat the object cached under "UserInfo" as the logged-in user.
 * The share-menu builders read that user before each collect, report, follow or delete request
 * they post through Volley. Their response handlers write status flags in Constant, swap icons on
 * the views passed in, and can pop the timed coin dialog. The rest covers drawable conversion, a
 * connectivity check, a font-scale reset and relative time formatting.
 */
package com.selrevan.carsj.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.UserCollectListActivity;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.ACache;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.LoginService;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import iknow.android.utils.BaseUtils;
import jo.android.base.BaseApp;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nl.bravobit.ffmpeg.FFmpeg;

import org.json.JSONObject;

/**
 * Most members are static, so any class reaches them without holding the application object;
 * getRefWatcher still casts the application context to this type.
 */
public class MyApplication extends BaseApp {
	/**
	 * A no-argument Handler binds to the Looper of the thread that creates it, here the thread
	 * that first loads this class; the coin dialog's timed dismiss is posted through it.
	 */
	public static Handler handler=new Handler();

	private final String TAG = "Car";

	/*加载本地数据管理*/
	public static ACache mCache;

	/*是否打印日志*/
	static boolean isShowLog = false;

	/**
	 * Starts false and is only changed by the background thread that checkLoginUser starts, which
	 * stores the result of LoginService.loginByClientPost.
	 */
	public boolean isLogin = false;

	/*应用信息读取时使用*/
	private static MyApplication mInstance = null;

	/*应用页面列表*/
	private static ArrayList<Activity> activities = new ArrayList<Activity>();

	/**
	 * Handed out by getRefWatcher, which reaches it through the application context rather than
	 * through a static field.
	 */
	private RefWatcher refWatcher;


	/**
	 * The framework creates the Application through this no-argument constructor; the static
	 * instance pointer is filled later, in onCreate.
	 */
	public MyApplication() {
		super();
	}

	/**
	 * Points the static instance at the argument, not at the object being built; onCreate later
	 * overwrites it with the framework-created instance.
	 */
	public MyApplication(MyApplication myApplication) {
		super();
		MyApplication.mInstance = myApplication;
	}

	/**
	 * One mutable LayoutParams per application object; getMywmParams returns this same reference
	 * each time, so changes made by one caller are seen by every other caller.
	 */
	private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

	public WindowManager.LayoutParams getMywmParams() {
		return wmParams;
	}

	/**
	 * Returns null until onCreate, or the copying constructor, has assigned the field.
	 */
	public static MyApplication getmInstance() {
		return mInstance;
	}
	/**
	 * The dialog is reused while mCoinDialog is non-null, so the gold text set at creation stays
	 * even if a different gold value is passed before it closes. Once the timed dismiss clears the
	 * field, the next call builds a fresh dialog.
	 */
	public static void showDialog(Context context,String gold){
		if(null == mCoinDialog){
			initCoinDialog(context,gold);
		}
		MyApplication.mCoinDialog.show();
	}

	/**
	 * Always builds a new dialog and assigns it to the static field, replacing any earlier one
	 * without dismissing it, and each call posts its own 2000 ms dismiss. The context is used for
	 * both the Dialog and the inflated view. With gold "10" the text reads "+ 10 金币".
	 */
	public static void initCoinDialog(Context context,String gold){
		mCoinDialog = new Dialog(context, R.style.dialog_bottom_full2);
		mCoinDialog.setCanceledOnTouchOutside(false);// 点击边缘不消失
		mCoinDialog.setCancelable(true);// 点击返回键消失
		Window window = mCoinDialog.getWindow();
		window.setGravity(Gravity.CENTER);// 设置展示位置

		// Inflated with a null parent, so layout parameters from the layout's root are not
		// applied; the window size is set explicitly below instead.
		View view = View.inflate(context, R.layout.renwu_see_layout, null);
		TextView jinbiTv = view.findViewById(R.id.jinbiTv);
		jinbiTv.setText("+ "+gold+" 金币");
		window.setContentView(view);
		// Wrap-content in both directions sizes the dialog to the inflated view rather than to the
		// style's default width.
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 两秒后自动关闭弹框
		if(handler != null) {
			// After 2000 ms this dismisses whatever dialog mCoinDialog holds at that moment and
			// nulls the field. That is why showDialog rebuilds instead of showing a dismissed
			// instance.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The guard matters when two calls are pending. Each call posts its own
					// runnable; the first to fire dismisses and clears the field, and the later
					// one finds null and does nothing.
					if(MyApplication.mCoinDialog != null){
						MyApplication.mCoinDialog.dismiss();
						mCoinDialog = null;
					}
				}
			},2000);
		}
	}

	/**
	 * Finishes each registered activity in list order, then ends the process with exit status 0.
	 * Activities never passed to addActivity are not finished by the loop, but they end along with
	 * the process.
	 */
	public static void exitApp() {
		// 退出所有activity
		for (Activity activity : activities) {
			activity.finish();
		}

		System.exit(0);
	}

	/**
	 * 封装日志
	 *
	 * */
	public static void log(String tag1, String tag2, String msg) {
		// With logging on, log("remove", "if", "x") writes "remove-if:x" at error level under the
		// tag "log总:". With isShowLog false the call does nothing.
		if (isShowLog) {
			Log.e("log总:", tag1+"-"+tag2+":"+msg);
		}
	}

	/**
	 * 封装 Activity 管理
	 *
	 * */
	public static void addActivity(Activity activity) {
		// 将所有创建的本地对象保存到 activity 集合中
		activities.add(activity);
	}

	/**
	 * Matches with equals through indexOf and removes only the first occurrence, since addActivity
	 * allows duplicates. It also finishes the activity it removes, so calling it closes that
	 * screen and does not merely unregister it. An activity that is not in the list is ignored.
	 */
	public static void removeActivity(Activity activity) {
		// 从集合中移除并结束该 activity
		int mIndex = activities.indexOf(activity);
		if (mIndex != -1) {
			activities.remove(mIndex).finish();
		}
	}

	/**
	 * Works from any Context because it goes through getApplicationContext. The cast throws
	 * ClassCastException if the running application is not this class.
	 */
	public static RefWatcher getRefWatcher(Context context) {
		MyApplication application = (MyApplication) context.getApplicationContext();
		return application.refWatcher;
	}

	/**
	 * MultiDex.install loads the secondary dex files on platforms without native multidex support.
	 * It has to run here, before onCreate, so that classes in those files can be loaded by the
	 * startup code.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	 /**
	  * Assigned in onCreate, which runs on the main thread, so posts made through it run on the UI
	  * thread; it stays null until then.
	  */
	 private static Handler mHandler;
	 /**
	  * Always posts, even when already on the main thread, so r runs on a later loop pass rather
	  * than inline.
	  */
	 public static void runOnUIThread(Runnable r){
		   getMainHandler().post(r);
	 }
	 public static Handler getMainHandler(){
	     return mHandler;
	 }

	/**
	 * Created and registered in onCreate; other classes use this static reference for WeChat
	 * calls.
	 */
	public static IWXAPI api;
	/**
	 * 生命周期为应用周期，早于所有页面的创建
	 * 初始化插件
	 */
	@Override
	public void onCreate() {
		// The order matters. super.onCreate runs first, then the handler and instance pointer are
		// set, then the cache is created before any session helper can read "UserInfo". City data
		// is loaded ahead of time here so pickers do not load it on first use.
		super.onCreate();

		mHandler=new Handler();
		mInstance = MyApplication.this;

		// 创建微信 API 实例
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		// 将该App注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
		//local cache up (set global cache control class)
		mCache = ACache.get(this);
		//net cache up (set global cache control class)
		 new VolleySingleton(this);
		// The city picker singleton is given the application context here, once, before any screen
		// shows a picker.
		CityPickerView.getInstance().init(this);
		//预先加载仿iOS滚轮实现的全部数据
		CityListLoader.getInstance().loadCityData(this);
		//预先加载仿iOS滚轮实现的省市数据
		CityListLoader.getInstance().loadProData(this);
		// BaseUtils keeps the application context for the utility library's later calls.
		BaseUtils.init(this);

		//初始化FFMPEG命令
		initFFmpegBinary(this);
		// Reads the private preference file "is". A missing "isfer" key reads as true, so
		// AppUtils.initApp is skipped until a false value has been stored there.
		SharedPreferences sharedPreferences = getSharedPreferences("is", MODE_PRIVATE);
		boolean isfer = sharedPreferences.getBoolean("isfer", true);
		if (!isfer) {
			AppUtils.initApp(this);//第一次启动不加载三方
		}
	}

	/**
	 * Only checks whether the FFmpeg library supports this CPU architecture and logs when it does
	 * not; startup goes on either way.
	 */
	private void initFFmpegBinary(Context context) {
		FFmpeg ffmpeg = FFmpeg.getInstance(context);
		if (!ffmpeg.isSupported()) {
			Log.e("****Application", "Android cup arch not supported!");
		}
	}

	/**
	 * Returns the shared cache that checkUser, getUserInfo and LogoutUser all read.
	 */
	public static ACache getmCache() {
		return mCache;
	}

	/**
	 * Replacing the cache changes where every session helper looks for "UserInfo", because they
	 * all read this static field.
	 */
	public static void setmCache(ACache mCache) {
		MyApplication.mCache = mCache;
	}

	/**
	 * 检测网络连接状态
	 *
	 * */
	public static boolean isNetworkAvailable(Context context) {
		// Returns true as soon as any network reports the CONNECTED state. That reflects link
		// state, not whether a server can be reached. It returns false when the service is
		// unavailable or reports no networks.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}


	/**
	 * Holds the coin dialog currently built, together with the context it was built with. It is
	 * reset to null by the timed dismiss, and a null value makes showDialog build a fresh dialog.
	 */
	public static Dialog mCoinDialog;

	/**
	 * 检查用户相关信息
	 *
	 * */
	// 检查用户信息
	public static boolean checkUser() {
		// Logged in means only that some object is cached under "UserInfo"; the token is not
		// checked. The cast throws ClassCastException if another type is stored under that key.
		UserInfo asObject = (UserInfo) mCache.getAsObject("UserInfo");
		if (asObject != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same lookup as checkUser. Callers check checkUser first and then call this, reading the
	 * cache twice.
	 */
	public static UserInfo getUserInfo() {
		Object asObject = mCache.getAsObject("UserInfo");
		if (asObject != null) {
			return (UserInfo) asObject;
		} else {
			return null;
		}
	}

	/**
	 * 退出登录，移除缓存的用户信息
	 *
	 * */
	public static void LogoutUser() {
		// A cached user causes only the "UserInfo" entry to be removed. With no user cached, the
		// whole cache is cleared instead. The logged messages call getUserInfo and checkUser
		// again, so they record the state after the removal.
		if (checkUser()) {
			if (mCache.remove("UserInfo")) {
				log("remove", "if", "移除成功" + getUserInfo() + checkUser());
			} else {
				log("remove", "if", "移除失败" + getUserInfo() + checkUser());
			}
		} else {
			log("remove", "else", "移除成功" + getUserInfo() + checkUser());
			mCache.clear();
		}
	}

	/**
	 * 微信登录判断
	 *
	 * */

	public String checkLoginUser() {
		// Starts the check on a background thread and returns null at once. The outcome arrives
		// later in this instance's isLogin field, and nothing notifies the caller when it is set.
		// With no cached user the field is left as it was.
		new Thread() {
			@Override
			public void run() {
				super.run();
				Object asObject = mCache.getAsObject(
						"UserInfo");

				if (asObject != null) {
					UserInfo info = (UserInfo) asObject;
					String token = info.getAccToken();
					String userid = info.getUserId();
					MyApplication.this.isLogin = LoginService.loginByClientPost(token, userid);
				}

			}
		}.start();
		return null;
	}

	/**
	 * Draws the drawable at its intrinsic size into a new bitmap, compresses it to PNG and returns
	 * the Base64 text. Android's DEFAULT flag inserts line breaks into that text. A null drawable
	 * gives null. A drawable with no intrinsic size reports -1, which Bitmap.createBitmap rejects
	 * with an exception. Calls are serialized on the class lock.
	 */
	public static synchronized String drawableToByte(Drawable drawable) {
		if (drawable != null) {
			Bitmap bitmap = Bitmap
					.createBitmap(
							drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight(),
							drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
									: Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			drawable.draw(canvas);
			// This is only the stream's starting capacity, and the stream grows if needed; for a
			// 100×50 bitmap it is 100 × 50 × 4 = 20000 bytes.
			int size = bitmap.getWidth() * bitmap.getHeight() * 4;
			ByteArrayOutputStream out = new ByteArrayOutputStream(size);
			// PNG is lossless, so the quality argument of 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			byte[] imagedata = out.toByteArray();
			return Base64.encodeToString(imagedata, Base64.DEFAULT);
		}
		return null;
	}

	/**
	 * Drawable → Bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Non-opaque drawables get ARGB_8888, which keeps alpha at 4 bytes per pixel. Opaque
		// drawables get RGB_565, at 2 bytes per pixel with no alpha. The drawable must be non-null
		// and have a positive intrinsic size.
		int width = drawable.getIntrinsicWidth(); // 取 drawable 的长宽
		int height = drawable.getIntrinsicHeight();
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(width, height, config); // 建立对应 bitmap
		Canvas canvas = new Canvas(bitmap); // 建立对应 bitmap 的画布
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);// 把 drawable 内容画到画布中
		return bitmap;
	}


	/**
	 * Sends a fixed webpage share straight to the WeChat platform with no chooser UI.
	 */
	public static void shareSampleToWechat(ShareBean shareBean,Context context,ImageView shoucang,ImageView guanzhuImg2){
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setUrl("https://www.mob.com");
		sp.setText("测试分享的文本");
		sp.setTitle("测试分享的标题");
		sp.setTitleUrl("https://www.mob.com");  //网友点进链接后，可以看到分享的详情
		sp.setImageUrl("https://y.gtimg.cn/music/photo_new/T002R300x300M000003bixR51mDMhB.jpg?max_age=2592000");
		sp.setShareType(Platform.SHARE_WEBPAGE);//网页分享
		// With a null listener, the share's success, failure or cancel is not reported back to the
		// app.
		wechat.setPlatformActionListener(null);
		wechat.share(sp);
	}

	/**
	 * Shows the one-key share menu with fixed sample title, text, image and link.
	 */
	public static void showSampleShareMenu(ShareBean shareBean,Context context,ImageView shoucang,ImageView guanzhuImg2){
		OnekeyShare oks = new OnekeyShare();
		// title标题，微信、QQ和QQ空间等使用
		oks.setTitle("标题");
		// 	titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl("https://share.example");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("我是分享文本");

		// Forces the webpage share type on whichever platform the user picks, overriding the type
		// the menu would otherwise choose.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
			}
		});
		oks.setImageUrl("https://media.example/image/share.jpg?download=0");
		//网友点进链接后，可以看到分享的详情
		oks.setUrl("https://share.example");
		// 启动分享GUI
		oks.show(context);
	}

	/**
	 *分享弹框
	 * */
	public static void showShare(final ShareBean shareBean, final Context context,final  ImageView shoucang,final  ImageView guanzhuImg2) {
		// Builds the share menu from shareBean and adds four custom buttons: collect, copy link,
		// report and follow. The collect and follow icons are chosen from Constant's status
		// strings when the menu is built, so a change made while it is open shows on the next
		// build. Each network button checks connectivity and login, then posts token, userid,
		// platform and data as JSON.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
        oks.disableSSOWhenAuthorize();
		// title标题，微信、QQ和QQ空间等使用
		oks.setTitle(shareBean.getTitle());
		// 	titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(shareBean.getTitleUrl());
		// text是分享文本，所有平台都需要这个字段
		oks.setText(shareBean.getContentString());

		oks.setImageUrl("http://app.example/images/smallimg.png");
		// 设置分享类型为网页
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
			}
		});
		//网友点进链接后，可以看到分享的详情
		oks.setUrl(shareBean.getUrl());
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment(shareBean.getComment());
		// 自定义分享平台名称
		oks.setSite(shareBean.getSite());
		oks.setSiteUrl(shareBean.getSiteUrl());
		// shoucangStatus "0" selects the souchang icon, and any other value selects hongshoucang;
		// the status string must be non-null because equals is called on it.
		oks.setCustomerLogo(Constant.shoucangStatus.equals("0")?BitmapFactory.decodeResource(context.getResources(), R.drawable.souchang):BitmapFactory.decodeResource(context.getResources(), R.drawable.hongshoucang), "收藏", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNetworkAvailable(context)) {
					if (checkUser()) {
						final UserInfo info = getUserInfo();
						// 数据
						Map<String, Object> params = new HashMap<>();
						params.put("token", info.getAccToken());
						params.put("userid", info.getUserId());
						params.put("platform", Constant.platform);
						params.put("data", shareBean.getQueryData());
						// The map becomes the JSON body through JSONObject(Map). Volley delivers
						// onResponse and onErrorResponse on the main thread, which is why the
						// handlers can touch views and toasts directly.
						JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.DoCang2,
								new JSONObject(params), new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								if (response != null) {
									try {
										// A missing status object or missing code or desc makes
										// these getters throw JSONException. That lands in the
										// catch below, where it is only logged and no toast is
										// shown.
										JSONObject statusObj = response.getJSONObject("status");
										if (statusObj != null) {
											String code = statusObj.get("code").toString();
											String desc = statusObj.get("desc").toString();

											// "0" and "10" both count as collected and set
											// shoucangStatus to "1". "10" also pops the coin
											// dialog with "10". "00" sets it back to "0" with the
											// grey icon, and any other code shows the server's
											// desc.
											if (code.equals("0")) {
												T.showShort(context, "收藏成功");
												Constant.shoucangStatus = "1";
												if (shoucang != null) {
													shoucang.setImageResource(R.drawable.newshoucang);
												}
											} else if (code.equals("10")) {
												showDialog(context,"10");
												T.showShort(context, "收藏成功");
												Constant.shoucangStatus = "1";
												if(shoucang != null){
													shoucang.setImageResource(R.drawable.newshoucang);
												}
											} else if (code.equals("00")) {
												T.showShort(context, "取消收藏成功");
												Constant.shoucangStatus = "0";
												if(shoucang != null){
													shoucang.setImageResource(R.drawable.newhuishoucang);
												}
											} else {
												T.showShort(context, desc);
											}
										} else {
											T.showShort(context, "当前无信息！");
										}
									} catch (Exception e) {
										L.e(e.getMessage());
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								T.showShort(context, R.string.generic_server_down);
							}
						});
						// Every request built here shares the tag "gz", so cancelling by that tag
						// on the Volley queue cancels all of them together.
						jsonObjectRequest.setTag("gz");
						VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
					} else {
						T.showShort(context, "请登录!");
					}
				} else {
					T.showShort(context, R.string.generic_error);
				}
			}
		});


		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.lianjie), "链接", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Puts the share URL on the clipboard as plain text; no request is made.
				ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(shareBean.getUrl());
				Toast.makeText(context, "复制链接成功!", Toast.LENGTH_LONG).show();
			}
		});


		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.jubao), "举报", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNetworkAvailable(context)) {
					if (checkUser()) {
						UserInfo info = getUserInfo();
						// 数据
						Map<String, Object> datas = new HashMap<>();
						datas.put("queryData", shareBean.getQueryData());//视频id

						Map<String, Object> params = new HashMap<>();
						params.put("token", info.getAccToken());
						params.put("userid", info.getUserId());
						params.put("platform", Constant.platform);
						params.put("data", datas);
						JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.videoReport,
								new JSONObject(params), new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								if (response != null) {
									try {
										JSONObject statusObj = response.getJSONObject("status");
										if (statusObj != null) {
											String code = statusObj.get("code").toString();
											String desc = statusObj.get("desc").toString();

											if (code.equals("0")) {
												T.showShort(context, "举报成功");
											} else if (code.equals("3")) {
												T.showShort(context, "已举报过");
											} else if (code.equals("1")) {
												T.showShort(context, R.string.generic_logout);
											} else {
												T.showShort(context, desc);
											}
										} else {
											T.showShort(context, "当前无信息！");
										}
									} catch (Exception e) {
										L.e(e.getMessage());
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								T.showShort(context, R.string.generic_server_down);
							}
						});
						jsonObjectRequest.setTag("gz");
						VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
					} else {
						T.showShort(context, "请登录!");
					}
				} else {
					T.showShort(context, R.string.generic_error);
				}
			}
		});
		// guanzhuStatus "0" selects the guanzhus icon, and any other value selects yiguanzhus;
		// like the collect icon, it is fixed when the menu is built.
		oks.setCustomerLogo(Constant.guanzhuStatus.equals("0")?BitmapFactory.decodeResource(context.getResources(), R.drawable.guanzhus):BitmapFactory.decodeResource(context.getResources(), R.drawable.yiguanzhus), "关注", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNetworkAvailable(context)) {
					if (checkUser()) {
						UserInfo info = getUserInfo();
						// When the target user id equals the logged-in id, the method stops with a
						// toast before building any request.
						if (info.getUserId().equals(shareBean.getQueryData2())) {
							T.showShort(context, "亲，不能关注自己哦!");
						} else {
							// 数据
							Map<String, Object> datas = new HashMap<>();
							datas.put("FollowUserId", shareBean.getQueryData2());//被关注者的用户id


							Map<String, Object> params = new HashMap<>();
							params.put("token", info.getAccToken());
							params.put("userid", info.getUserId());
							params.put("platform", Constant.platform);
							params.put("data", datas);
							JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.followUserById,
									new JSONObject(params), new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									if (response != null) {
										try {
											JSONObject statusObj = response.getJSONObject("status");
											if (statusObj != null) {
												String code = statusObj.get("code").toString();
												String desc = statusObj.get("desc").toString();

												// "0" sets guanzhuStatus to "1" and "00" sets it to
												// "0", swapping guanzhuImg2 when it is non-null. "1"
												// shows the logout string, and other codes show
												// desc.
												if (code.equals("0")) {
													T.showShort(context, "关注成功");
													Constant.guanzhuStatus = "1";

													if (guanzhuImg2 != null) {
														guanzhuImg2.setImageResource(R.drawable.newsyiguanzhu);
													}
												} else if (code.equals("00")) {
													Constant.guanzhuStatus = "0";
													if(guanzhuImg2!=null){
														guanzhuImg2.setImageResource(R.drawable.newsaddguanzhu);
													}
													T.showShort(context, "取消关注成功");
												} else if (code.equals("1")) {
													T.showShort(context, R.string.generic_logout);
												} else {
													T.showShort(context, desc);
												}
											} else {
												T.showShort(context, "当前无信息！");
											}
										} catch (Exception e) {
											L.e(e.getMessage());
										}
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									T.showShort(context, R.string.generic_server_down);
								}
							});
							jsonObjectRequest.setTag("gz");
							VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
						}
					} else {
						T.showShort(context, "请登录!");
					}
				} else {
					T.showShort(context, R.string.generic_error);
				}
			}
		});
		// 启动分享GUI
		oks.show(context);
	}


	/**
	 *分享弹框
	 * */
	public static void showShare4(final ShareBean shareBean, final Context context,final  ImageView shoucang,final  ImageView guanzhuImg2) {
		// Builds the same menu layout as showShare. Its collect button posts getQueryData3 to
		// Constant.DoCang and logs both the data and the response.
		OnekeyShare  oks = new OnekeyShare();

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，微信、QQ和QQ空间等使用
		oks.setTitle(shareBean.getTitle());
		// 	titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(shareBean.getTitleUrl());
		// text是分享文本，所有平台都需要这个字段
		oks.setText(shareBean.getContentString());
		oks.setImageUrl("http://app.example/images/smallimg.png");
		// 设置分享类型为网页
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
			}
		});
		//网友点进链接后，可以看到分享的详情
		oks.setUrl(shareBean.getUrl());
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment(shareBean.getComment());
		// 自定义分享平台名称
		oks.setSite(shareBean.getSite());
		oks.setSiteUrl(shareBean.getSiteUrl());
		oks.setCustomerLogo(Constant.shoucangStatus.equals("0")?BitmapFactory.decodeResource(context.getResources(), R.drawable.souchang):BitmapFactory.decodeResource(context.getResources(), R.drawable.hongshoucang), "收藏", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MyApplication.isNetworkAvailable(context)) {
					if (MyApplication.checkUser()) {
						final UserInfo info = MyApplication.getUserInfo();
						// 数据
						Map<String, Object> params = new HashMap<>();
						params.put("token", info.getAccToken());
						params.put("userid", info.getUserId());
						params.put("platform", Constant.platform);
						params.put("data", shareBean.getQueryData3());
						// 只记录请求数据，不记录登录凭据
						Log.e("收藏:FS",""+shareBean.getQueryData3());

						JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.DoCang,
								new JSONObject(params), new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								// Here the try also wraps the null check, so a null response and a
								// parse failure both end quietly, with at most a log line.
								try {
									Log.e("收藏:FS",""+response);
									if (response != null) {
										JSONObject statusObj = response.getJSONObject("status");
										if (statusObj != null) {
											String code = statusObj.get("code").toString();
											String desc = statusObj.get("desc").toString();
											if (code.equals("0")) {
												T.showShort(context, "收藏成功");
												Constant.shoucangStatus = "1";
												if (shoucang != null) {
													shoucang.setImageResource(R.drawable.newshoucang);
												}
											} else if (code.equals("10")) {
												showDialog(context,"10");
												T.showShort(context, "收藏成功");
												Constant.shoucangStatus = "1";
												if(shoucang != null){
													shoucang.setImageResource(R.drawable.newshoucang);
												}
											} else if (code.equals("00")) {
												T.showShort(context, "取消收藏成功");
												Constant.shoucangStatus = "0";
												if(shoucang != null){
													shoucang.setImageResource(R.drawable.newhuishoucang);
												}
											} else {
												T.showShort(context, desc);
											}
										} else {
											T.showShort(context, "当前无信息！");
										}
									}
								} catch (Exception e) {
									L.e(e.getMessage());
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								T.showShort(context, R.string.generic_server_down);
							}
						});
						jsonObjectRequest.setTag("gz");
						VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
					} else {
						T.showShort(context, "请登录!");
					}
				} else {
					T.showShort(context, R.string.generic_error);
				}
			}
		});


		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.lianjie), "链接", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(shareBean.getUrl());
				Toast.makeText(context, "复制链接成功!", Toast.LENGTH_LONG).show();
			}
		});


		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.jubao), "举报", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				T.showShort(context, "举报成功");
			}
		});
		oks.setCustomerLogo(Constant.guanzhuStatus.equals("0")?BitmapFactory.decodeResource(context.getResources(), R.drawable.guanzhus):BitmapFactory.decodeResource(context.getResources(), R.drawable.yiguanzhus), "关注", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MyApplication.isNetworkAvailable(context)) {
					if (MyApplication.checkUser()) {
						UserInfo info = MyApplication.getUserInfo();
						// 数据
						Map<String, Object> datas = new HashMap<>();
						datas.put("FollowUserId", shareBean.getQueryData2());//被关注者的用户id


						Map<String, Object> params = new HashMap<>();
						params.put("token", info.getAccToken());
						params.put("userid", info.getUserId());
						params.put("platform", Constant.platform);
						params.put("data", datas);
						JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.followUserById,
								new JSONObject(params), new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								if (response != null) {
									try {
										JSONObject statusObj = response.getJSONObject("status");
										if (statusObj != null) {
											String code = statusObj.get("code").toString();
											String desc = statusObj.get("desc").toString();
											if (code.equals("0")) {
												T.showShort(context, "关注成功");
												Constant.guanzhuStatus = "1";
												if (guanzhuImg2 != null) {
													guanzhuImg2.setImageResource(R.drawable.newsyiguanzhu);
												}
											} else if (code.equals("00")) {
												Constant.guanzhuStatus = "0";
												if(guanzhuImg2!=null){
													guanzhuImg2.setImageResource(R.drawable.newsaddguanzhu);
												}
												T.showShort(context, "取消关注成功");
											} else if (code.equals("1")) {
												T.showShort(context, R.string.generic_logout);
											} else {
												T.showShort(context, desc);
											}
										} else {
											T.showShort(context, "当前无信息！");
										}
									} catch (Exception e) {
										L.e(e.getMessage());
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								T.showShort(context, R.string.generic_server_down);
							}
						});
						jsonObjectRequest.setTag("gz");
						VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
					} else {
						T.showShort(context, "请登录!");
					}
				} else {
					T.showShort(context, R.string.generic_error);
				}
			}
		});
		// 启动分享GUI
		oks.show(context);
	}




	/**
	 *视频分享
	 * */
    public static void showShare2(final ShareBean shareBean, final Context context) {
        // Shows the share menu filled from shareBean with the webpage type forced, without any
        // custom buttons.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等使用
        oks.setTitle(shareBean.getTitle());
        // 	titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(shareBean.getTitleUrl());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareBean.getContentString());

        oks.setImageUrl("http://app.example/images/smallimg.png");
        // 设置分享类型为网页
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
            }
        });
        //网友点进链接后，可以看到分享的详情
        oks.setUrl(shareBean.getUrl());
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(shareBean.getComment());
        // 自定义分享平台名称
        oks.setSite(shareBean.getSite());
        oks.setSiteUrl(shareBean.getSiteUrl());
        // 启动分享GUI
        oks.show(context);
    }

	/**
	 *视频分享弹框
	 * */

    public static void showShare3(final ShareBean shareBean, final Context context) {
		// Builds the menu with collect, report, follow and delete buttons. The icons are fixed
		// rather than read from Constant's status strings, and the collect response updates no
		// status flag or view.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，微信、QQ和QQ空间等使用
		oks.setTitle(shareBean.getTitle());
		// 	titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(shareBean.getTitleUrl());
		// text是分享文本，所有平台都需要这个字段
		oks.setText(shareBean.getContentString());

		oks.setImageUrl("http://app.example/images/smallimg.png");
		// 设置分享类型为网页
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
			}
		});
		//网友点进链接后，可以看到分享的详情
		oks.setUrl(shareBean.getUrl());
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment(shareBean.getComment());
		// 自定义分享平台名称
		oks.setSite(shareBean.getSite());
		oks.setSiteUrl(shareBean.getSiteUrl());
		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.souchang), "收藏", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isNetworkAvailable(context)){
					if(checkUser()){
						UserInfo info = getUserInfo();
						// 数据
						Map<String, Object> datas = new HashMap<>();
						// Collect and report both send the getQueryData id nested as {"queryData":
						// id}, while delete sends getQueryData3.
						datas.put("queryData", shareBean.getQueryData());//视频id

						Map<String, Object> params = new HashMap<>();
						params.put("token", info.getAccToken());
						params.put("userid", info.getUserId());
						params.put("platform", Constant.platform);
						params.put("data", datas);
						JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.userCollectAdd,
								new JSONObject(params), new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								if(response!=null){
									try {
										JSONObject statusObj = response.getJSONObject("status");
										if(statusObj!=null){
											String code = statusObj.get("code").toString();
											String desc = statusObj.get("desc").toString();
											if(code.equals("0")){
												T.showShort(context, "收藏成功");
											}else if (code.equals("10")) {
												showDialog(context,"10");
												T.showShort(context, "收藏成功");
											} else {
												T.showShort(context, desc);
											}
										}else{
											T.showShort(context,"当前无信息！");
										}
									} catch (Exception e) {
										L.e(e.getMessage());
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								T.showShort(context,R.string.generic_server_down);
							}
						});
						jsonObjectRequest.setTag("gz");
						VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
					}else{
						T.showShort(context,"请登录!");
					}
				}else{
					T.showShort(context,R.string.generic_error);
				}
			}
		});
		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.jubao), "举报", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isNetworkAvailable(context)){
					if(checkUser()){
						UserInfo info = getUserInfo();
						// 数据
						Map<String, Object> datas = new HashMap<>();
						datas.put("queryData", shareBean.getQueryData());//视频id

						Map<String, Object> params = new HashMap<>();
						params.put("token", info.getAccToken());
						params.put("userid", info.getUserId());
						params.put("platform", Constant.platform);
						params.put("data", datas);
						JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.videoReport,
								new JSONObject(params), new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								if(response!=null){
									try {
										JSONObject statusObj = response.getJSONObject("status");
										if(statusObj!=null){
											String code = statusObj.get("code").toString();
											String desc = statusObj.get("desc").toString();

											if(code.equals("0")){
												T.showShort(context, "举报成功");
											}else if (code.equals("3")) {
												T.showShort(context, "已举报过");
											} else if(code.equals("1")){
												T.showShort(context,R.string.generic_logout);
											} else{
												T.showShort(context, desc);
											}
										}else{
											T.showShort(context,"当前无信息！");
										}
									} catch (Exception e) {
										L.e(e.getMessage());
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								T.showShort(context,R.string.generic_server_down);
							}
						});
						jsonObjectRequest.setTag("gz");
						VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
					}else{
						T.showShort(context,"请登录!");
					}
				}else{
					T.showShort(context,R.string.generic_error);
				}
			}
		});
		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.guanzhus), "关注", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isNetworkAvailable(context)){
					if(checkUser()){
						UserInfo info = getUserInfo();
						// Blocks following oneself before any request is sent, as in showShare.
						if(info.getUserId().equals(shareBean.getQueryData2())){
							T.showShort(context, "亲，不能关注自己哦!");
						}else{
							// 数据
							Map<String, Object> datas = new HashMap<>();
							datas.put("FollowUserId",shareBean.getQueryData2());//被关注者的用户id


							Map<String, Object> params = new HashMap<>();
							params.put("token", info.getAccToken());
							params.put("userid", info.getUserId());
							params.put("platform", Constant.platform);
							params.put("data", datas);
							JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.followUserById,
									new JSONObject(params), new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									if(response!=null){
										try {
											JSONObject statusObj = response.getJSONObject("status");
											if(statusObj!=null){
												String code = statusObj.get("code").toString();
												String desc = statusObj.get("desc").toString();

												// Every status code, success or not, is reported
												// only through the server's desc text; guanzhuStatus
												// is not touched.
												T.showShort(context,desc);
											}else{
												T.showShort(context,"当前无信息！");
											}
										} catch (Exception e) {
											L.e(e.getMessage());
										}
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									T.showShort(context,R.string.generic_server_down);
								}
							});
							jsonObjectRequest.setTag("gz");
							VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
						}
					}else{
						T.showShort(context,"请登录!");
					}
				}else{
					T.showShort(context,R.string.generic_error);
				}
			}
		});
		oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.shanchu), "删除", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isNetworkAvailable(context)){
					if(checkUser()){
						UserInfo info = getUserInfo();
						// 数据
						Map<String, Object> datas = new HashMap<>();
						datas.put("queryData", shareBean.getQueryData3());//视频id

						Map<String, Object> params = new HashMap<>();
						params.put("token", info.getAccToken());
						params.put("userid", info.getUserId());
						params.put("platform", Constant.platform);
						params.put("data", datas);
						// Posts the removal to Constant.userCollectDel; the list refresh happens
						// in the finally block of the response handler.
						JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.userCollectDel,
								new JSONObject(params), new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
                                // The outer finally refreshes the adapter after every delivered
                                // response, even a null or unparseable one, but not when Volley
                                // calls the error listener. It needs
                                // UserCollectListActivity.userCollectVideoAdapter to be non-null,
                                // and it redraws only what that adapter already holds.
                                try {
                                    if(response!=null){
										try {
											JSONObject statusObj = response.getJSONObject("status");
											if(statusObj!=null){
												String code = statusObj.get("code").toString();
												String desc = statusObj.get("desc").toString();
												if(code.equals("0")){
													T.showShort(context, "删除成功");
												}else{
													T.showShort(context, desc);
												}
											}else{
												T.showShort(context,"当前无信息！");
											}
										} catch (Exception e) {
											L.e(e.getMessage());
										}
                                    }
                                }finally {
                                    UserCollectListActivity.userCollectVideoAdapter.notifyDataSetChanged();
                                }

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								T.showShort(context,R.string.generic_server_down);
							}
						});
						jsonObjectRequest.setTag("gz");
						VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
					}else{
						T.showShort(context,"请登录!");
					}
				}else{
					T.showShort(context,R.string.generic_error);
				}
			}
		});
		// 启动分享GUI
		oks.show(context);
	}



	/*解决无法设置字体过大的问题*/
	@Override
	public Resources getResources() {
		// Each call resets the shared Resources to a default Configuration, whose font scale is 1,
		// so text sizes ignore the system font-size setting. The update runs on every call, not
		// once.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
	
	/**
	 * 资讯客户端通用时间显示
	 * */
	public static String showTime(Date messageTime, String displayTimeFormat) {

		// A null time gives an empty string before any clock arithmetic.
		if(messageTime == null){
			return "";
		}

		// Taking the absolute value means a time 5 minutes in the future reads the same as one 5
		// minutes in the past.
		long timeLapsed = Math.abs(System.currentTimeMillis() - messageTime.getTime());
		// SimpleDateFormat uses the device's default time zone and locale for both patterns in
		// this method.
		SimpleDateFormat sdfTimer = new SimpleDateFormat("HH:mm");
		displayTimeFormat = sdfTimer.format(messageTime).toString();

		if (timeLapsed < (60 * 1000)) {
			// 如果小于一分钟
			long leapSeconds = timeLapsed / 1000;
			// Under one second gives "刚刚", and 45 000 ms gives "45秒前".
			if (leapSeconds == 0) {
				displayTimeFormat = "刚刚";
			}else {
				displayTimeFormat = leapSeconds + "秒前";
			}
		} else if (timeLapsed >= (60 * 1000) && timeLapsed < (60 * 60 * 1000)) {
			// 如果大于等于一分钟并且小于一小时
			long leapMinutes = timeLapsed / (60 * 1000);
			// Exactly 60 000 ms falls here as "1分钟前"; 3 599 999 ms gives "59分钟前".
			displayTimeFormat = leapMinutes + "分钟前";
		} else if (timeLapsed >= (60 * 60 * 1000)
				&& timeLapsed < (24 * 60 * 60 * 1000)) {
			// 如果大于等于一小时小于一天
			long leapHours = timeLapsed / (60 * 60 * 1000);
			// A gap of 90 minutes is 5 400 000 ms, and integer division gives "1小时前".
			displayTimeFormat = leapHours + "小时前";
		} else if (timeLapsed >= (24 * 60 * 60 * 1000)
				&& timeLapsed < (30L * 24 * 60 * 60 * 1000)) {
			// 如果大于等于一天
			long leapDays = timeLapsed / (24 * 60 * 60 * 1000);
			// The 30L keeps the product in long arithmetic: 30 × 86 400 000 = 2 592 000 000, which
			// is above the int maximum of 2 147 483 647. A single day's 86 400 000 fits in an int.
			// Three days gives "3天前".
			displayTimeFormat = leapDays + "天前";
		} else {
			// 否则显示月日时分
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			// From 30 days on, the absolute month-day and hour-minute is shown, for example "03-07
			// 14:05".
			displayTimeFormat = sdf.format(messageTime);
		}

		return displayTimeFormat;
	}

}
