/*
 * Shows the signed-in user's profile tab: it inflates the layout, routes every tappable row
 * through one shared click listener, and fetches profile data with a Volley POST that fills in the
 * counts, nickname, signature and avatar, then caches the parsed model. The views and the activity
 * are held in static fields so the static getMineSetting can be called without an instance. init
 * must find them before any fetch writes to them, and onDestroyView clears them only while they
 * still belong to this instance's layout. Requests carry a tag so onStop and onDestroyView can
 * cancel them, and onResume fetches again each time the tab resumes.
 */
package com.selrevan.carsj.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.AboutMeActivity;
import com.selrevan.carsj.activity.ActivityExpandableListViewDelete;
import com.selrevan.carsj.activity.ExpandableActivity;
import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.MessageActivity;
import com.selrevan.carsj.activity.MessageOthersInfoActivity;
import com.selrevan.carsj.activity.MineFocusActivity;
import com.selrevan.carsj.activity.MineVideoInfoActivity;
import com.selrevan.carsj.activity.Mine_Setting_Activity;
import com.selrevan.carsj.activity.UpdateMineActivity;
import com.selrevan.carsj.activity.UserCollectListActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MineInfo;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.ProgressHUD;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The "我的" tab, showing the logged-in user's profile and entry points. Views and the activity are
 * static so the static getMineSetting can reach them; they point at the most recently created
 * layout until that layout is destroyed.
 */
public class SettingFragment extends BaseFragment {

	private View settingLayout;
	private ImageView update_mine_image;
	private LinearLayout follow;
	private LinearLayout Fans;
	private LinearLayout btn_setting;
	private LinearLayout setting_share;
	private LinearLayout btn_message;
	/**
	 * Set in onCreateView only when a user is logged in, otherwise it keeps its current static
	 * value; the avatar click passes it as the "userId" extra.
	 */
	public static String userId = "";
	private LinearLayout mine_video;
	private LinearLayout about_we;
	private LinearLayout playcount;
	private LinearLayout userCollectList;
	/**
	 * Overwritten on each successful profile response, together with headIconString; both stay
	 * empty until then.
	 */
	public static String nickNameString ="";//昵称
	public static String headIconString="";//头像路径
	/**
	 * These static views are shared by every instance, so the last layout to run init owns them.
	 */
	private static TextView FollowCount;//关注数
	private static TextView fansCount;//粉丝数
	private static MainActivity mMainActivity;
	private static CircleImageView circleImageView;
	private static TextView nickName;
	private static TextView qianming;
	private LinearLayout circleBj;
	private static LinearLayout gsImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		settingLayout = inflater.inflate(R.layout.setting_layout2, container,
				false);
		settingLayout.setClickable(true);// 防止事件穿透
		// Must be assigned before init(), because init ends with getMineSetting, which returns at
		// once while mMainActivity is null; the cast fails if the host is not a MainActivity.
		mMainActivity = (MainActivity) getActivity();
		init();
		click();
		if(MyApplication.checkUser()){
			userId = MyApplication.getUserInfo().UserId;
		}
		return settingLayout;
	}
  
	/**
	 * One listener serves every row and chooses its action from the clicked view's id.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Without a logged-in user, every row except about_we opens the login screen.
			if (MyApplication.checkUser()==false) {
				// 没有登录用户
				if(v.getId()==R.id.about_we){
					Intent intent = new Intent(mMainActivity, AboutMeActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(mMainActivity, LoginActivity.class);
					startActivity(intent);
				}
				
			}else{
				
				switch (v.getId()) {
				case R.id.setting_share:
					if (MyApplication.checkUser()) {
						ShareBean bean = new ShareBean();
						bean.setTitle("样例应用下载分享");
						bean.setTitleUrl("http://android.myapp.com/myapp/detail.htm?apkName=com.selrevan.carsj&ADTAG=mobile");// 标题的超链接
						bean.setContentString("样例应用：更懂你的汽车视频");
						bean.setImgUrl("http://pp.myapp.com/ma_icon/0/icon_52624305_1517283789/96");
						bean.setUrl("http://android.myapp.com/myapp/detail.htm?apkName=com.selrevan.carsj&ADTAG=mobile");
						bean.setComment("样例应用：更懂你的汽车视频");
						bean.setSite("样例应用：更懂你的汽车视频");
						bean.setSiteUrl("");
						MyApplication.showShare2(bean, mMainActivity);
					} else {
						T.showShort(mMainActivity, "请先登录！");
					}
					break;
				// The "name" extra is "1" for the fans row and "2" for the follow row, so both
				// rows share MineFocusActivity.
				case R.id.Fans:
					Intent fansIntent = new Intent(mMainActivity,
							MineFocusActivity.class);
					fansIntent.putExtra("name", "1");
					startActivity(fansIntent);
					break;
				case R.id.follow:
					Intent followIntent = new Intent(mMainActivity,
							MineFocusActivity.class);
					followIntent.putExtra("name", "2");
					startActivity(followIntent);
					break;
				case R.id.circleImageView:
					Intent MesageOthersInfoIntent = new Intent(mMainActivity,
							MessageOthersInfoActivity.class);
					MesageOthersInfoIntent.putExtra("userId", userId);
					startActivity(MesageOthersInfoIntent);
					break;
				case R.id.update_mine_image:
					Intent updateMineIntent = new Intent(mMainActivity,
							UpdateMineActivity.class);
					startActivity(updateMineIntent);
					break;
				case R.id.btn_setting:
					Intent SettingIntent = new Intent(mMainActivity,
							Mine_Setting_Activity.class);
					startActivity(SettingIntent);
					break;
				case R.id.btn_message:
					Intent MessageActivityIntent = new Intent(mMainActivity,
							MessageActivity.class);
					startActivity(MessageActivityIntent);
					break;
				case R.id.mine_video:
					Intent mine_videoIntent = new Intent(mMainActivity,
							ExpandableActivity.class);
					startActivity(mine_videoIntent);
					break;
				case R.id.about_we:
					Intent about_we_intent = new Intent(mMainActivity,
							AboutMeActivity.class);
					startActivity(about_we_intent);
					break;
				case R.id.playcount:
					Intent playcount_intent = new Intent(mMainActivity,
							ActivityExpandableListViewDelete.class);
					startActivity(playcount_intent);
					break;
				// The signature and nickname texts open the same edit screen as update_mine_image.
				case R.id.qianming:
					Intent qianming_intent = new Intent(mMainActivity,
							UpdateMineActivity.class);
					startActivity(qianming_intent);
					break;
				case R.id.nickName:
					Intent nickNam_intent = new Intent(mMainActivity,
							UpdateMineActivity.class);
					startActivity(nickNam_intent);
					break;
				case R.id.userCollectList:
					Intent userCollectListIntent = new Intent(mMainActivity,UserCollectListActivity.class);
					startActivity(userCollectListIntent);
					break;
				default:
					break;
				}
				
			}
			
		}
	};

	/**
	 * Finds the views and attaches the listener to part of them; click() wires the rest. The fetch
	 * has to come last, because its logged-out branch writes to nickName, qianming and the other
	 * static views synchronously.
	 */
	public void init() {
		update_mine_image = (ImageView) settingLayout
				.findViewById(R.id.update_mine_image);
		circleImageView =settingLayout.findViewById(R.id.circleImageView);
		follow = settingLayout.findViewById(R.id.follow);
		Fans = settingLayout.findViewById(R.id.Fans);
		setting_share = settingLayout.findViewById(R.id.setting_share);
		setting_share.setOnClickListener(listener);
		btn_setting = (LinearLayout) settingLayout
				.findViewById(R.id.btn_setting);
		btn_message = (LinearLayout) settingLayout
				.findViewById(R.id.btn_message);
		mine_video = settingLayout.findViewById(R.id.mine_video);
		mine_video.setOnClickListener(listener);
		about_we = settingLayout.findViewById(R.id.about_we);
		about_we.setOnClickListener(listener);
		playcount = settingLayout.findViewById(R.id.playcount);
		playcount.setOnClickListener(listener);
		fansCount = settingLayout.findViewById(R.id.fansCount);
		FollowCount = settingLayout.findViewById(R.id.FollowCount);
		circleBj = settingLayout.findViewById(R.id.circleBj);
		gsImage = settingLayout.findViewById(R.id.gsImage);
		nickName = settingLayout.findViewById(R.id.nickName);
		qianming = settingLayout.findViewById(R.id.qianming);
		qianming.setOnClickListener(listener);
		nickName.setOnClickListener(listener);
		userCollectList = settingLayout.findViewById(R.id.userCollectList);
		userCollectList.setOnClickListener(listener);
		getMineSetting();
	}

	/**
	 * Kept in a static field; when a bitmap arrives it becomes gsImage's background, built with
	 * the activity's resources, so both must be non-null at delivery.
	 */
	private  static Target target = new Target() {
		
		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
			
		} 
		
		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			gsImage.setBackground(new BitmapDrawable(mMainActivity.getResources(), bitmap));
		}
		
		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
			
		}
	}; 
	/**
	 * 获取个人配置信息
	 */
	public static void getMineSetting() {
		// Before the first onCreateView, or after onDestroyView has cleared the reference, the
		// call does nothing.
		if (mMainActivity == null) {
			return;
		}

		// 检查网络链接
		if (MyApplication.isNetworkAvailable(mMainActivity)) {
			if(MyApplication.checkUser()){
				UserInfo uDm = MyApplication.getUserInfo();
				// The JSON body sent is {token, userid, platform}, taken from the stored UserInfo.
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", uDm.getAccToken());
				params.put("userid", uDm.getUserId());
				params.put("platform", Constant.platform);

				JsonObjectRequest jsObjRequest = new JsonObjectRequest(Method.POST,
						Constant.getUserCenterInfo, new JSONObject(params),
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								// The response carries status.code, status.desc and a result
								// object: code "0" means success, "1" means the session has
								// expired, and anything else shows desc as a toast.
								if (response != null) {
									try {
										JSONObject json = response.getJSONObject("status");
										// Converting with toString lets both a numeric 0 and a
										// string "0" in the JSON match "0".
										String code = json.get("code").toString();
										String desc = json.get("desc").toString();
										if (code.equals("0")) {
											JSONObject jsonObject = response
													.getJSONObject("result");
											if (jsonObject != null) {
												// get throws JSONException for a missing key; every
												// field is read before any view changes, so one
												// missing field leaves the UI as it was.
												String account = jsonObject.get("Account").toString();
												String nickName = jsonObject.get("NickName")
														.toString();
												String head_icon = jsonObject.get("HeadIcon")
														.toString();
												String video_count = jsonObject.get("VideoCount")
														.toString();
												String FansCount = jsonObject.get("FansCount").toString();
												String FollowCount = jsonObject.get("FollowCount").toString();
												String birthDay = jsonObject.get("Birthday")
														.toString();
												String gender = jsonObject.get("Gender").toString();
												String region = jsonObject.get("Region").toString();
												String mDescription = jsonObject.get("Description").toString();
												String des = "更懂你的汽车视频";
												// A JSON null becomes the string "null" after
												// toString, so null, "null" and "" all keep the
												// default slogan; for example, Description null
												// gives "null", and des stays "更懂你的汽车视频".
												if(mDescription!=null && mDescription.length()>=0 && !mDescription.equals("null") && !mDescription.equals("")){
													des = mDescription;
												}
												nickNameString = nickName;
												headIconString = head_icon;
												qianming.setText(des);
												fansCount.setText(FansCount);
												// The class name is needed here because the local
												// strings FollowCount and nickName hide the static
												// views of the same name.
												SettingFragment.FollowCount.setText(FollowCount);
												if(Validation.StrisNull(nickName)==false){
													SettingFragment.nickName.setText(nickName);
												}
												// The avatar loads only for a non-empty URL that
												// passes isImageFile; defaulticon shows while
												// loading and on error, and otherwise the current
												// image stays.
												if(Validation.StrisNull(head_icon)==false && MineVideoInfoActivity.isImageFile(head_icon)){
													Picasso.with(mMainActivity)
													.load(head_icon)
													.placeholder(R.drawable.defaulticon)
													.error(R.drawable.defaulticon)
													.into(circleImageView);
												}
												// Gson maps the whole result object to MineInfo,
												// which is cached under the key "MineInfo".
												MineInfo mineinfo = new Gson().fromJson(jsonObject.toString(), MineInfo.class);
												MyApplication.getmCache().put("MineInfo", mineinfo);
											}

										} else if (code.equals("1")) {
											// On an expired session the user is logged out and the
											// views reset to the signed-out defaults; here
											// nickName is the static view, since the local string
											// is out of scope.
											T.showShort(mMainActivity, "您当前登录状态失效!请重新登录!");
											MyApplication.LogoutUser();
											nickName.setText("未登录");
											qianming.setText("更懂你的汽车视频");
											circleImageView.setImageResource(R.drawable.defaulticon);
											fansCount.setText("0");
											FollowCount.setText("0");
										} else {
											T.showShort(mMainActivity, desc);
										}
									} catch (Exception e) {
										// Any parse or view exception is logged and swallowed, and
										// the views keep their earlier values.
										L.e(e.getMessage());
									}
								}

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								// A network or HTTP failure only shows a toast, and the views are
								// left unchanged.
								T.showShort(mMainActivity, "网络有点不好哦！");
							}
						});

				// tag
				jsObjRequest.setTag("getMineSetting");
				// add to queue
				VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jsObjRequest);
			}else {
				// With no logged-in user, this applies the same signed-out reset as the
				// expired-session branch, without a request.
				MyApplication.LogoutUser();
				nickName.setText("未登录");
				circleImageView.setImageResource(R.drawable.defaulticon);
				qianming.setText("更懂你的汽车视频");
				fansCount.setText("0");
				FollowCount.setText("0");
			}
			
		} else {
			// When offline, only a toast is shown and no request is made.
			T.showShort(mMainActivity, "请检查您的网络!");
		}

	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Cancels by tag, so any pending profile request is dropped, including one started by
		// another instance, and no response lands after the fragment stops.
		VolleySingleton.getVolleySingleton(mMainActivity).getRequestQueue().cancelAll("getMineSetting");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A newer instance's init may have replaced the static views; checking that qianming is
		// still this layout's view keeps an older instance from clearing the newer one's
		// references.
		if (settingLayout != null && qianming == settingLayout.findViewById(R.id.qianming)) {
			VolleySingleton.getVolleySingleton(mMainActivity).getRequestQueue().cancelAll("getMineSetting");
			mMainActivity = null;
			circleImageView = null;
			nickName = null;
			qianming = null;
			fansCount = null;
			FollowCount = null;
			gsImage = null;
		}
	}
	
	/**
	 * Joins the type with the current millisecond time; for example, "img" at 1000 ms gives
	 * "img1000", and null gives "1000".
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public ProgressHUD mProgressHUD;
	/**
	 * Runs after init, since the views it wires are found there.
	 */
	public void click() {
		follow.setOnClickListener(listener);
		Fans.setOnClickListener(listener);
		update_mine_image.setOnClickListener(listener);
		circleImageView.setOnClickListener(listener);
		btn_setting.setOnClickListener(listener);
		btn_message.setOnClickListener(listener);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches again on every resume, so edits made on other screens appear on return; on first
		// display both init and this call send a request.
		getMineSetting();
		MainActivity.currFragTag = "我的";
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
