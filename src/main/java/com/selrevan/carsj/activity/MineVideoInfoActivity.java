/*
 * Shows another user's profile: a header filled from one POST request and a date-grouped, paged
 * list of that user's videos filled from another, both sent through the shared Volley queue.
 * onCreate builds the header and starts a background blur of the avatar. It then calls initData,
 * which sets up the list and adapter, and initOnclickListener, which wires paging; a delayed post
 * then fires the first header and list loads. The list rows and the paging counter are the static
 * Constant.videoGroups and Constant.mineVideoInfo_page, so refresh, the pull handlers and
 * MyAdapter all share them. The field IsFollowed, set by postMineInfo, controls whether each row
 * shows a follow badge. Each row can play, like, share or follow through its own request.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MineVideoInfoModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.util.FastBlurUtil;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Profile screen for the user passed in the "userId" extra: a header with avatar, nickname,
 * signature and follow counts, then that user's videos grouped by date. The list data lives in the
 * static Constant.videoGroups, which the adapter reads directly.
 */
public class MineVideoInfoActivity extends Activity implements View.OnClickListener {

	private TextView tv_user_nickName;
	private TextView qianming;
	private TextView tv_fun_count;
	private TextView tv_gz_count;
	private ImageView iamgeview_sendMessage;
	private ImageView iamgeview_gz;
	private CircleImageView circleImageView_user_headIcon;

	/**
	 * The pull-to-refresh wrapper; its inner ExpandableListView, reached through
	 * getRefreshableView, holds the header view and the adapter.
	 */
	private PullToRefreshExpandableListView mExpandList;
	/**
	 * Created in initData; refresh, the pull handlers and the delayed first load all call
	 * notifyDataSetChanged on it after changing Constant.videoGroups.
	 */
	private MyAdapter myAdapter;
	/**
	 * Starts as the "imageViewString" extra and is replaced by the server's HeadIcon once
	 * postMineInfo succeeds. refresh copies whatever value it holds at parse time into every video
	 * row it builds.
	 */
	private String headIconString= "";
	/**
	 * Starts as the "nickNameString" extra and is replaced by the server's NickName in
	 * postMineInfo; refresh copies it into each parsed row, as with headIconString.
	 */
	private String nickNameString = "";
    /**
     * The id of the profile being shown. refresh, gz, the message button and the row avatar click
     * all read it. Because it is static, each onCreate overwrites the one value shared by every
     * instance of this activity.
     */
    public static String userId;
	private ImageView back;
	/**
	 * "1" means the viewer already follows this user. Only the code "0" branch of postMineInfo
	 * sets it, and getChildView reads it to hide the follow badge. Until it is set it stays empty,
	 * so rows built before then show the badge.
	 */
	private String IsFollowed = "";
	/**
	 * The container for the message and follow buttons; onCreate hides it when the viewer is
	 * looking at their own profile.
	 */
	private LinearLayout isShow;
	/**
	 * The header background that receives the blurred avatar built on the background thread in
	 * onCreate.
	 */
	private LinearLayout gsImage;

	/**
	 * Reads the extras, adds the header to the list, then sets up the list and its listeners. The
	 * first network loads wait for the delayed post at the end.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minevideoinfo_layout);

        // Any of these extras may be absent, which leaves the value null; userId in particular
        // becomes the queryData of every list request.
        userId = getIntent().getStringExtra("userId");
		nickNameString = getIntent().getStringExtra("nickNameString");
		headIconString = getIntent().getStringExtra("imageViewString");
		mExpandList = findViewById(R.id.el_main_ordercenter);
		View view = View.inflate(this, R.layout.minevideo_top_layout, null);
		// The header is added to the inner ExpandableListView before initData sets the adapter, so
		// it scrolls together with the grouped videos.
		mExpandList.getRefreshableView().addHeaderView(view);
		gsImage = view.findViewById(R.id.gsImage);
		back = view.findViewById(R.id.back3);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		circleImageView_user_headIcon = (CircleImageView) view
				.findViewById(R.id.circleImageView_user_headIcon);
		tv_user_nickName = view.findViewById(R.id.tv_user_nickName);
		qianming = view.findViewById(R.id.qianming);
		tv_gz_count = view.findViewById(R.id.tv_gz_count);
		tv_fun_count = view.findViewById(R.id.fanCount);
		iamgeview_sendMessage = (ImageView) view
				.findViewById(R.id.iamgeview_sendMessage);
		iamgeview_sendMessage.setOnClickListener(this);
		iamgeview_gz = view.findViewById(R.id.iamgeview_gz);
		iamgeview_gz.setOnClickListener(this);
		isShow=view.findViewById(R.id.isShow);
		// The comparison only runs with a logged-in user, so a guest always sees the message and
		// follow buttons, even on a matching id.
		if(MyApplication.checkUser()){
			if(MyApplication.getUserInfo().getUserId().equals(userId)){
				isShow.setVisibility(View.GONE);
			}

		}

		// The blur runs on a plain thread so that loading and blurring the avatar stay off the
		// main thread. The result is passed back through MyApplication.runOnUIThread because only
		// the main thread may touch gsImage.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// If the header path cannot be decoded as an image file, no blur is made and
				// gsImage keeps the background from the layout.
				if(isImageFile(headIconString)) {
					final Bitmap blurBitmap = FastBlurUtil.GetUrlBitmap(headIconString, 50);
					MyApplication.runOnUIThread(new Runnable() {

						@Override
						public void run() {

							// This BitmapDrawable constructor takes no Resources, so the bitmap is
							// used without scaling for screen density.
							BitmapDrawable bd = new BitmapDrawable(blurBitmap);
							gsImage.setBackground(bd);
						}
					});
				}
			}
		}).start();
		// 初始化其他数据
		initData();
		//设置各种监听
		initOnclickListener();
		// Runs after onCreate returns, on the main-thread Handler. It loads the header info and
		// starts the list's refresh state, then loads page 1 as a pull-down does.
		new Handler().postDelayed(new Runnable() {
			// These steps copy onPullDownToRefresh except for the updated-time label.
			// setRefreshing shows the spinner that the list request's onRefreshComplete later
			// clears.
			public void run() {
				postMineInfo();
				mExpandList.setRefreshing();
				Constant.videoGroups.clear();
				myAdapter.notifyDataSetChanged();
				Constant.mineVideoInfo_page = 1;
				refresh();
			}

		}, 100);
	}
	/**
	 * With inJustDecodeBounds set, decodeFile reads only the image header and allocates no pixels.
	 * BitmapFactory sets outWidth to -1 when decoding fails, so any other width means the path
	 * holds a decodable image.
	 */
	public static boolean isImageFile(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options); // 此时返回的 bitmap 为 null

		return options.outWidth != -1;
	}

	/**
	 * Configures the inner list's look and the pull labels, then attaches MyAdapter.
	 * initOnclickListener must run afterwards, because its handlers call notifyDataSetChanged on
	 * myAdapter.
	 */
	private void initData() {
		// Setting no group indicator, no divider and a transparent selector leaves the group rows
		// to draw themselves through getGroupView.
		mExpandList.getRefreshableView().setGroupIndicator(null);
		mExpandList.getRefreshableView().setDivider(null);
		mExpandList.getRefreshableView().setSelector(
				android.R.color.transparent);
		// BOTH allows pulls from the top and from the bottom. OnRefreshListener2 in
		// initOnclickListener sends a top pull to a reset and a bottom pull to the next page.
		mExpandList.setMode(PullToRefreshBase.Mode.BOTH);
		// The proxy for (true, false) changes only the labels of the top loading layout; the three
		// calls after it set labels on the list itself.
		ILoadingLayout startLabels = mExpandList.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉可以加载更多");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("加载中");// 刷新时
		startLabels.setReleaseLabel("松开加载更多");// 下来达到一定距离时，显示的提示

		mExpandList.setPullLabel("上拉可以刷新");// 刚下拉时，显示的提示
		mExpandList.setLastUpdatedLabel("正在刷新");// 刷新时
		mExpandList.setReleaseLabel("松开后刷新");// 下来达到一定距离时，显示的提示

		myAdapter = new MyAdapter();
		mExpandList.getRefreshableView().setAdapter(myAdapter);
		// Constant.videoGroups is static and may still hold groups from an earlier load. Every
		// existing group is expanded so its videos show straight away.
		for (int i = 0; i < Constant.videoGroups.size(); i++) {
			mExpandList.getRefreshableView().expandGroup(i);
		}
	}

	/**
	 * Sets the group and child click handlers and the two pull actions, all of which read and
	 * write the shared Constant.videoGroups and Constant.mineVideoInfo_page.
	 */
	private void initOnclickListener() {
		// Returning true consumes the group tap, so a user cannot collapse a date group; groups
		// are only ever expanded in code.
		mExpandList.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
				return true;
			}
		});
		// Returning false leaves child taps to the row's own views (player, like, share, follow),
		// which handle their clicks themselves.
		mExpandList.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long l) {
				return false;
			}
		});
		mExpandList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
				// A top pull always restarts from page 1. The list is emptied and redrawn before
				// the request goes out, so the new results never mix with old ones.
				Constant.videoGroups.clear();
				myAdapter.notifyDataSetChanged();
				Constant.mineVideoInfo_page = 1;
				String label = DateUtils.formatDateTime(MineVideoInfoActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
				String label = DateUtils.formatDateTime(MineVideoInfoActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// The page is advanced before the request is sent and stepped back if it fails. Example:
				// first load is page 1, and each pull-up then asks for 2, 3 and so on.
				Constant.mineVideoInfo_page += 1;
				refresh();
			}
		});

		// Allows scrolling while a load is in progress, so the list stays usable during slow
		// requests.
		mExpandList.setScrollingWhileRefreshingEnabled(true);
	}

	/**
	 * 分页显示
	 */
	private void refresh() {
		//分别连接网络获取数据，重新加载页面
		if (MyApplication.isNetworkAvailable(MineVideoInfoActivity.this)) {
			// With no logged-in user the token and userid go out as empty strings, so the list can
			// still load for a guest.
			String accToken = "";
			String userid = "";
			if(MyApplication.checkUser()){
				UserInfo userInfo = MyApplication.getUserInfo();
				userid = userInfo.getUserId();
				accToken = userInfo.getAccToken();
			}
			// The request body nests the page number and the profile owner's id under "data", next
			// to the viewer's token, userid and platform.
			Map<String,Object> content= new HashMap<String, Object>();
			content.put("page", Constant.mineVideoInfo_page);
			content.put("queryData", userId);
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("token", accToken);
			params.put("userid", userid);
			params.put("platform", Constant.platform);
			params.put("data", content);
			Log.e("=--TAG--=", new JSONObject(content).toString());
			// The handlers below run on the main thread, so they can change Constant.videoGroups
			// and the views directly.
			JsonObjectRequest jsObjRequest = new JsonObjectRequest(
					Request.Method.POST, Constant.getOtherYCVideoById,
					new JSONObject(params),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try{
								Log.e("--TAG--", response.toString());
								if (response != null) {
									JSONObject status = response
											.getJSONObject("status");
									if (status != null) {
										String code = status.get("code")
												.toString();
										String desc = status.get("desc")
												.toString();
										// Only code "0" parses rows; each entry of result.rows
										// becomes one date group, named by its DateStr and holding
										// its videoInfoModelList.
										if (code.equals("0")) {
											JSONObject result = response
													.getJSONObject("result");
											JSONArray jsonArray = result
													.getJSONArray("rows");
											if (jsonArray != null) {
												for (int i = 0; i < jsonArray
														.length(); i++) {
													MineVideoInfoModel videoInfoModel = new MineVideoInfoModel();
													JSONObject json = jsonArray
															.getJSONObject(i);
													String name = json.get(
															"DateStr")
															.toString();
													JSONArray jsonArray2 = json
															.getJSONArray("videoInfoModelList");
													// The group name must be a dash-separated value with
													// at least three parts, because getGroupView splits
													// it on "-" and reads indexes 0, 1 and 2.
													videoInfoModel.setName(name);
													if (jsonArray2 != null) {
														List<MineVideoInfoModel.Data> datas = new ArrayList<MineVideoInfoModel.Data>();
														for (int j = 0; j < jsonArray2
																.length(); j++) {
															JSONObject json2 = jsonArray2
																	.getJSONObject(j);
															String NewsId2 = json2
																	.get("NewsId2")
																	.toString();
															String NewsTitle = json2
																	.get("NewsTitle")
																	.toString();
															String MainImg = json2.get("MainImg").toString();
															String PublishTime = json2.get("PublishTime").toString();
															String MainImg2 = json2.get("MainImg2").toString();
															String MainImg3 = json2.get("MainImg3").toString();
															String CommentCount = json2.get("CommentCount").toString();
															String NewsSource = json2.get("NewsSource").toString();
															String Istop = json2.get("Istop").toString();
															String Ishot = json2.get("Ishot").toString();
															String CategoryId = json2.get("CategoryId").toString();
															String IsFollow = json2.get("IsFollow").toString();
															String VideoUrl = json2.get("VideoUrl").toString();
															String VideoTime = json2.get("VideoTime").toString();
															String LikeCount = json2.get("LikeCount").toString();
															String IsUp = json2.get("IsUp").toString();
															// The avatar and nickname for every row come from
															// this activity's fields, not from the row's JSON,
															// so all rows show the profile owner.
															String HeadIcon = headIconString;
															String NickName = nickNameString;
															String ReadTimes = json2.get("ReadTimes").toString();
															String UserId22 = json2.get("UserId").toString();
															String Description = json2.get("Description").toString();

															// Data is an inner class and needs an enclosing
															// MineVideoInfoModel instance; this fresh model
															// serves only that purpose and is then dropped.
															MineVideoInfoModel model = new MineVideoInfoModel();
															MineVideoInfoModel.Data data = model.new Data(
																	NewsId2,
																	NewsTitle,
																	MainImg,
																	PublishTime,
																	MainImg2,
																	MainImg3,
																	CommentCount,
																	NewsSource,
																	Istop,
																	Ishot,
																	CategoryId,
																	IsFollow,
																	VideoUrl,
																	VideoTime,
																	LikeCount,
																	IsUp,
																	HeadIcon,
																	NickName,
																	ReadTimes,
																	UserId22,Description);
															datas.add(data);

														}
														videoInfoModel.setDatas(datas);
														// Groups are appended, not replaced, so each later
														// page extends the list that a top pull or the first
														// load started empty.
														Constant.videoGroups
																.add(videoInfoModel);
													}
												}
											}
										} else if (!code.equals("1")) {
											// Code "1" falls through with no message, and every
											// other code except "0" shows the server's desc in a
											// toast.
											T.showShort(MineVideoInfoActivity.this, "我得视频信息:"+ desc);
										}
									}else {
										// This branch shows a toast when the response holds a null
										// status object.
										T.showShort(MineVideoInfoActivity.this, "当前无信息！");
									}
								}
							}catch (Exception e){
								// A missing key or a type mismatch throws here and stops parsing.
								// Groups added before the failure stay in Constant.videoGroups.
								L.e(e.getMessage());
							}finally {
							// The finally block runs after success and after a parse failure
							// alike, so the list redraws, every group opens and the spinner stops
							// every time a response arrives.
							myAdapter.notifyDataSetChanged();
							for (int i = 0; i < Constant.videoGroups.size(); i++) {
								mExpandList.getRefreshableView()
										.expandGroup(i);
							}
							mExpandList.onRefreshComplete();
						}}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							T.showShort(MineVideoInfoActivity.this, "网络不给力，请稍后重试！");
							// This rolls back the increment made by onPullUpToRefresh, so a failed
							// pull-up retries the same page. Example: a failed request for page 3
							// sets the counter back to 2; page 1 is never lowered below 1.
							if (Constant.mineVideoInfo_page > 1) {
								Constant.mineVideoInfo_page -= 1;
							}
							mExpandList.onRefreshComplete();
						}
					});
			// onStop cancels requests by this tag, so a response that arrives after the screen
			// stops is never delivered to its listener.
			jsObjRequest.setTag("postMineVideoInfo");
			VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(
					jsObjRequest);
		} else {
			// With no network no request is sent and only a toast appears.
			T.showShort(this, R.string.generic_error);
		}
	}

	/**
	 * Dispatches the header's follow and message buttons; the back button has its own listener set
	 * in onCreate.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iamgeview_gz:
			gz();

			break;
		// Messaging needs a logged-in user; a guest is sent to LoginActivity instead.
		case R.id.iamgeview_sendMessage:
            if(MyApplication.checkUser()){
            	Intent intent = new Intent(MineVideoInfoActivity.this,WriteLetterActivity.class);
            	intent.putExtra("userId",userId);
                startActivity(intent);
            }else{
            	T.showShort(MineVideoInfoActivity.this, "请先登录！");
            	startActivity(new Intent(MineVideoInfoActivity.this,LoginActivity.class));
            }
			break;

		default:
			System.out.println("default");
			break;
		}
	}

	/**
	 * Sends a follow request for the profile owner (userId) and switches the header follow icon on
	 * reply. It needs both network and a logged-in user; otherwise it only shows a toast.
	 */
	private void gz() {
		if (MyApplication.isNetworkAvailable(MineVideoInfoActivity.this)) {

			if(MyApplication.checkUser()== true){
				//允许关注
				UserInfo userInfo = MyApplication.getUserInfo();
				// The followed user's id goes under data.FollowUserId; the viewer's own token and
				// userid go at the top level.
				Map<String,Object> content= new HashMap<String, Object>();
				content.put("FollowUserId", userId);
				Map<String,Object> gzmap = new HashMap<String,Object>();
				gzmap.put("token", userInfo.getAccToken());
				gzmap.put("userid",userInfo.getUserId());
				gzmap.put("platform",Constant.platform);
				gzmap.put("data", content);

				JsonObjectRequest jsObjRequest = new JsonObjectRequest(
						Request.Method.POST, Constant.followUserById,
						new JSONObject(gzmap),
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								Log.e("TAG", response.toString());
								if (response != null) {
									try{
										JSONObject status = response
												.getJSONObject("status");
										if (status != null) {
											String code = status.get("code")
													.toString();
											String desc = status.get("desc")
													.toString();
											if (code.equals("0")) {

                                                // The current state is read from the icon: its
                                                // constant state is compared with the yiguanzhu
                                                // drawable, and on a match the icon switches to
                                                // guanzhu, otherwise to yiguanzhu. The same toggle
                                                // runs for code "00".
                                                if(iamgeview_gz.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.yiguanzhu).getConstantState())){
                                                	iamgeview_gz.setImageResource(R.drawable.guanzhu);
                                                }else{
                                                	iamgeview_gz.setImageResource(R.drawable.yiguanzhu);
                                                }

											} else if(code.equals("00")){
												//已经关注过
                                                if(iamgeview_gz.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.yiguanzhu).getConstantState())){
                                                	// Code "00" toggles the icon exactly as code "0"
                                                	// does, so both codes flip the header between its
                                                	// two follow icons.
                                                	iamgeview_gz.setImageResource(R.drawable.guanzhu);
                                                }else{
                                                	iamgeview_gz.setImageResource(R.drawable.yiguanzhu);
                                                }
											}else if (code.equals("1")) {

												// Code "1" shows the logged-out string and clears
												// the stored user through MyApplication.LogoutUser.
												T.showShort(MineVideoInfoActivity.this,
														R.string.generic_logout);
												MyApplication.LogoutUser();

											} else {
												T
												.showShort(MineVideoInfoActivity.this, desc);
											}
										}else{
											T.showShort(MineVideoInfoActivity.this, "当前无信息！");
										}
									}catch (Exception e){
										L.e(e.getMessage());
									}
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								T.showShort(MineVideoInfoActivity.this,
										R.string.generic_server_down);
							}
						});
				// No cancelAll in onStop uses this tag, so a follow reply can still arrive after
				// the screen stops.
				jsObjRequest.setTag("gz");
				VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(
						jsObjRequest);
			}else{
				//需要登录
				T.showShort(MineVideoInfoActivity.this, "请登录!");
			}
		} else {
			T.showShort(MineVideoInfoActivity.this, R.string.generic_error);
		}
	}
	/**
	 * 连接网络获取个人信息
	 */
	public void postMineInfo() {

		// Loads the header for userId and sets nickname, signature, avatar, fan and follow counts,
		// and the follow icon. Unlike refresh, the profile id goes directly under "data" instead
		// of inside a nested map.
		if (MyApplication.isNetworkAvailable(MineVideoInfoActivity.this)) {
			boolean flag1=MyApplication.checkUser();
			String accToken = "";
			String userid = "";
			if(flag1){
				UserInfo userInfo = MyApplication.getUserInfo();
				userid = userInfo.getUserId();
				accToken = userInfo.getAccToken();
			}
			Map<String,Object> content= new HashMap<String, Object>();
			content.put("token", accToken);
			content.put("userid", userid);
			content.put("platform",Constant.platform);
			content.put("data", userId);
			JsonObjectRequest jsObjRequest = new JsonObjectRequest(
					Request.Method.POST, Constant.getUserCenterInfo2,
					new JSONObject(content),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							Log.e("=====TAG====", response.toString());
							if (response != null) {
								try {
									JSONObject status = response
											.getJSONObject("status");
									if (status != null) {
										String code = status.get("code")
												.toString();
										String desc = status.get("desc")
												.toString();
                                          if(code.equals("0")){
                                              JSONObject result = response
                                                      .getJSONObject("result");
                                              // These values are read and discarded. Each get
                                              // still throws if its key is missing, which skips
                                              // the rest of the header update through the catch
                                              // block.
                                              result.get("Account")
                                                      .toString();
                                              String NickName = result
                                                      .get("NickName").toString();
                                              String HeadIcon = result.get("HeadIcon")
                                                      .toString();
                                              result
                                                      .get("VideoCount")
                                                      .toString();
                                              String FansCount = result
                                                      .get("FansCount").toString();
                                              String FollowCount = result.get(
                                                      "FollowCount").toString();
                                              result.get("IsMyself")
                                                      .toString();
                                              // This is the only place the IsFollowed field is
                                              // assigned; rows built after this reply hide or show
                                              // their follow badge from it.
                                              IsFollowed = result.get(
                                                      "IsFollowed").toString();
                                              String description = result.get("Description").toString();
                                              // JSONObject.NULL turns into the text "null" through
                                              // toString, so that text is treated as empty and
                                              // replaced by the default signature.
                                              if((description == null
                                                      || description.length() == 0
                                                      || description.equals("null"))){
                                            	  description = "更懂你的汽车视频";
                                              }

                                              qianming.setText(description);
                                              // Any value other than "1", empty text included,
                                              // shows the not-followed icon.
                                              if(IsFollowed.equals("1")){
                                            	//关注
                                            	  iamgeview_gz.setImageResource(R.drawable.yiguanzhu);
                                              }else{
                                            	//未关注
                                            	  iamgeview_gz.setImageResource(R.drawable.guanzhu);
                                              }
                                              // Picasso loads the avatar only when
                                              // Validation.StrisNull rejects the value; the
                                              // placeholder and error drawable cover the slow and
                                              // failing cases.
                                              if (!Validation
                                                      .StrisNull(HeadIcon)) {
                                                  Picasso.with(MineVideoInfoActivity.this)
                                                          .load(HeadIcon)
                                                          .placeholder(
                                                                  R.drawable.defaulticon)
                                                          .error(R.drawable.defaulticon)
                                                          .into(circleImageView_user_headIcon);
                                              }
                                              // Saving the server's values means list pages parsed
                                              // after this reply copy these values into their
                                              // rows.
                                              headIconString = HeadIcon;
                                              nickNameString = NickName;
                                              tv_user_nickName.setText(NickName);
                                              tv_fun_count.setText(FansCount);
                                              tv_gz_count.setText(FollowCount);
                                          }else if(code.equals("1")){
                                              // Code "1" fills the header the same way as code
                                              // "0", except that IsFollowed here is a local that
                                              // shadows the field. The rows' follow badges
                                              // therefore keep the field's previous value.
                                              JSONObject result = response
                                                      .getJSONObject("result");
                                              result.get("Account")
                                                      .toString();
                                              String NickName = result
                                                      .get("NickName").toString();
                                              String HeadIcon = result.get("HeadIcon")
                                                      .toString();
                                              result
                                                      .get("VideoCount")
                                                      .toString();
                                              String FansCount = result
                                                      .get("FansCount").toString();
                                              String FollowCount = result.get(
                                                      "FollowCount").toString();
                                              result.get("IsMyself")
                                                      .toString();
                                              String IsFollowed = result.get(
                                                      "IsFollowed").toString();
                                              if(IsFollowed.equals("1")){
                                            	//关注
                                            	  iamgeview_gz.setImageResource(R.drawable.yiguanzhu);
                                              }else{
                                            	//未关注
                                            	  iamgeview_gz.setImageResource(R.drawable.guanzhu);
                                              }
                                              String description = result.get("Description").toString();
                                              if((description == null
                                                      || description.length() == 0
                                                      || description.equals("null"))){
                                            	  description = "更懂你的汽车视频";
                                              }

                                              qianming.setText(description);
                                              headIconString = HeadIcon;
                                              nickNameString = NickName;
                                              if (!Validation
                                                      .StrisNull(HeadIcon)) {
                                                  Picasso.with(MineVideoInfoActivity.this)
                                                          .load(HeadIcon)
                                                          .placeholder(
                                                                  R.drawable.defaulticon)
                                                          .error(R.drawable.defaulticon)
                                                          .into(circleImageView_user_headIcon);
                                              }
                                              tv_user_nickName.setText(NickName);
                                              tv_fun_count.setText(FansCount);
                                              tv_gz_count.setText(FollowCount);
                                          }else{
                                        	  	  // Every code except "0" and "1" shows the server's
                                        	  	  // desc after a fixed prefix and leaves the header
                                        	  	  // unchanged.
                                        	  	  T.showShort(MineVideoInfoActivity.this,
    														"我得基本信息:" + desc);
                                          }

									}else {
										T.showShort(MineVideoInfoActivity.this, "当前无信息！");
									}
								}catch (Exception e){
									L.e(e.getMessage());
								}
								
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							T.showShort(MineVideoInfoActivity.this, "网络不给力，请稍后重试！");

						}
					});
			jsObjRequest.setTag("postMineInfo");
			VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(
					jsObjRequest);
		} else {
			T.showShort(MineVideoInfoActivity.this, R.string.generic_error);
		}
	}

	/**
	 * Cancels the profile and list requests by tag so their listeners do not run against a stopped
	 * screen; like and follow requests use other tags.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll(
				"postMineInfo");
		VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll(
				"postMineVideoInfo");
		VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll(
				"postMineVideoInfo1");

	}
	/**
	 * Reads Constant.videoGroups on every call and keeps no copy of its own, so every change to
	 * that list must be followed by notifyDataSetChanged on the main thread.
	 */
	private class MyAdapter extends BaseExpandableListAdapter {

		/**
		 * The count of date groups, one for each entry the list requests have appended so far.
		 */
		@Override
		public int getGroupCount() {
			return Constant.videoGroups.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {

			// The number of videos in one date group; throws if a group has no data list.
			return Constant.videoGroups.get(groupPosition).getDatas().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return Constant.videoGroups.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return Constant.videoGroups.get(groupPosition).getDatas()
					.get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are positions, and hasStableIds returns false, so the list does not keep row
			// identity across data changes.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// A new group row is inflated on every call and convertView is ignored, so no view is
			// reused.
			View view = View.inflate(MineVideoInfoActivity.this,
					R.layout.parent_view, null);
			TextView tv_title = (TextView) view
					.findViewById(R.id.tv_parentview_title);
			TextView tv_date = view.findViewById(R.id.tv_date);
			// Example: a name "a-b-c" shows "c" in tv_date and "b月 a" in the title. A name with
			// fewer than three parts throws ArrayIndexOutOfBoundsException.
			String[] nameStrings = Constant.videoGroups.get(groupPosition)
					.getName().split("-");
			tv_date.setText(nameStrings[2]);
			tv_title.setText(nameStrings[1] + "月 " + nameStrings[0]);
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			// Each child row is inflated fresh, so each call builds its own player and click
			// listeners for the row's video.
			View view = LayoutInflater.from(MineVideoInfoActivity
					.this).inflate(R.layout.message_item_layout,
							null);
			final StandardGSYVideoPlayer gsyVideoPlayer = (StandardGSYVideoPlayer) view
					.findViewById(R.id.detail_player);

			ImageView imageViewHead = (ImageView) view
					.findViewById(R.id.imageViewHead);
			TextView textViewName = (TextView) view
					.findViewById(R.id.textViewName);
			final ImageView giveThumbsImage = (ImageView) view
					.findViewById(R.id.giveThumbsImage2);
			final ImageView shareVideo = (ImageView) view
					.findViewById(R.id.shareVideo);
			final TextView giveThumbsCount = (TextView) view
					.findViewById(R.id.giveThumbsCount);
			final ImageView jiaguanzhu = (ImageView) view.
					findViewById(R.id.jiaguanzhu);
            TextView tv_playCount = (TextView) view.
            		findViewById(R.id.play_count);
            TextView tv_videoTime =(TextView) view.
            		findViewById(R.id.videoTime2);

			// This row's data, reached by the group and child positions that Constant.videoGroups
			// currently holds.
			final MineVideoInfoModel.Data postVideoListModel = Constant.videoGroups
					.get(groupPosition).getDatas().get(childPosition);

            //播放次数
            tv_playCount.setText(postVideoListModel.getReadTimes());
            //秒时间值
            tv_videoTime.setText(postVideoListModel.getVideoTime());
            // The play count, duration and comment count are shown as the server's text, with no
            // formatting.
            TextView commentCount = (TextView) view
            		.findViewById(R.id.commentCountid);
            commentCount.setText(postVideoListModel.getCommentCount());

					//设置视频数据
			if (postVideoListModel.getVideoUrl() == null
					|| postVideoListModel.getNewsTitle() == null
					|| postVideoListModel.getMainImg() == null
					|| postVideoListModel.getVideoUrl().equals("")
					|| postVideoListModel.getNewsId2().equals("")
					|| postVideoListModel.getMainImg().equals("")) {

			}else{
				// The player is set up only if the URL, title and image are present and the URL,
				// id and image are not empty; otherwise it stays unconfigured. setUpLazy with
				// cache true defers loading until playback starts.
				gsyVideoPlayer.setUpLazy(postVideoListModel.getVideoUrl(), true, null, null, "这是title");
				//增加title
				gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
				gsyVideoPlayer.getTitleTextView().setText(postVideoListModel.getNewsTitle());
				//设置返回键
				gsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
				//设置全屏按键功能
				gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The full-screen button opens the player as a window over the activity,
						// which onBackPressed can later close.
						gsyVideoPlayer.startWindowFullscreen(MineVideoInfoActivity.this, false, true);
					}
				});
				// The group and the row within it tell the players of this list apart.
				gsyVideoPlayer.setPlayTag(String.valueOf(groupPosition));
				gsyVideoPlayer.setPlayPosition(childPosition);
				gsyVideoPlayer.setAutoFullWithSize(true);
				//音频焦点冲突时是否释放
				gsyVideoPlayer.setReleaseWhenLossAudio(false);
				//全屏动画
				gsyVideoPlayer.setShowFullAnimation(true);
				//小屏幕双击滑动
				gsyVideoPlayer.setIsTouchWiget(false);

			}

					//设置用户头像

			String HeadImgUrl = postVideoListModel.getHeadImgUrl();
			// The row avatar is loaded only when a URL is present; otherwise the layout's default
			// image stays.
			if (!Validation.StrisNull(HeadImgUrl)) {
				Picasso.with(MineVideoInfoActivity.this)
						.load(HeadImgUrl)
						.placeholder(R.drawable.defaulticon)
						.error(R.drawable.defaulticon).into(imageViewHead);
			}
			// A tap on the avatar opens MessageOthersInfoActivity for the profile owner's userId,
			// not for the row's own UserId.
			imageViewHead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MineVideoInfoActivity.this,MessageOthersInfoActivity.class);
					intent.putExtra("userId", userId);
					startActivity(intent);

				}
			});
					//设置用户名
			textViewName.setText(postVideoListModel.getNickName());

					//设置点赞图片
			if (postVideoListModel.getIsUp().equals("1")) {

				// 已点赞
				giveThumbsImage.setImageResource(R.drawable.shouye_select);

			} else {

				// 未点赞
				giveThumbsImage.setImageResource(R.drawable.shouye_unselect);
			}
					//设置点赞的数量
			giveThumbsCount.setText(postVideoListModel.getLikeCount());
			// An IsUp value of "1" shows the selected like icon. A tap sends a toggle request for
			// this video's NewsId2, and the reply sets both the icon and the count.
			giveThumbsImage.setOnClickListener(new View.OnClickListener() {
						
				@Override
				public void onClick(View v) {
					// Here the user is read from the cache under "UserInfo", not from getUserInfo.
					// With no cached user, the like is still sent with an empty token and userid.
					UserInfo userInfo = (UserInfo) MyApplication
							.getmCache().getAsObject(
									"UserInfo");
					// Both values stay empty when no user is cached, and the request is still
					// sent.
					String accToken = "";
					String userid = "";

					if (userInfo != null) {
						accToken = userInfo.getAccToken();
						userid = userInfo.getUserId();
					}
					Map<String,Object> content= new HashMap<String, Object>();
					content.put("TargetId", postVideoListModel.getNewsId2());
					Map<String,Object> upmap = new HashMap<String,Object>();
					upmap.put("token", accToken);
					upmap.put("userid", userid);
					upmap.put("platform",Constant.platform);
					upmap.put("data", content);
					L.e(new JSONObject(content).toString());
					JsonObjectRequest jsObjRequest = new JsonObjectRequest(
							Request.Method.POST, Constant.upVideo,
							new JSONObject(upmap),
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									Log.e("TAG", response.toString());
									if (response != null) {
										try{
											JSONObject status = response
													.getJSONObject("status");
											String code = status.get("code")
													.toString();
											String desc = status.get("desc")
													.toString();
											// On code "0" (liked) or "00" (unliked), desc carries
											// the new like count, which replaces the shown count
											// directly.
											if (code.equals("0")) {
												//点赞成功
												giveThumbsImage.setImageDrawable(getResources()
														.getDrawable(R.drawable.shouye_select));
												giveThumbsCount.setText(desc);
											} else if (code.equals("00")) {
												//取消点赞成功
												giveThumbsImage
														.setImageDrawable(getResources()
																.getDrawable(R.drawable.shouye_unselect));
												giveThumbsCount.setText(desc);
											} else if (code.equals("1")) {

                                                // Code "1" means the login has expired: a toast asks
                                                // the user to log in again and the stored user is
                                                // cleared.
                                                T.showShort(MineVideoInfoActivity.this, "当前登录状态失效，请重新登录!");
                                                MyApplication.LogoutUser();

											} else {
												T.showShort(MineVideoInfoActivity.this
                                                        ,desc);
											}
										}catch (Exception e){
											L.e(e.getMessage());
										}
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									T.showShort(MineVideoInfoActivity.this, "网络不给力，请稍后重试！");
								}
							});
					// This tag is not among those cancelled in onStop, so a like reply can still
					// reach its listener after the screen stops.
					jsObjRequest.setTag("upVideo1");

					VolleySingleton.getVolleySingleton(MineVideoInfoActivity.this).addToRequestQueue(
							jsObjRequest);
				}
			});
			// Every row gets the share icon set in code, whatever the layout gives it.
			shareVideo.setImageDrawable(getResources().getDrawable(R.drawable.shouye_share));
			// Sharing needs a logged-in user; a guest gets a toast and is sent to LoginActivity.
			shareVideo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//判断用户是否登录
					if (MyApplication.checkUser()) {
						// The video's description is shared when present, else its title, and the
						// same text fills the content, comment and site fields.
						String shareContent = postVideoListModel.getDescription();
						if(Validation.StrisNull(shareContent)){
							shareContent = postVideoListModel.getNewsTitle();
						}
						ShareBean shareBean = new ShareBean();
						shareBean.setTitle(postVideoListModel.getNewsTitle());
						shareBean.setTitleUrl(postVideoListModel
								.getVideoUrl());
						shareBean.setContentString(shareContent);
						shareBean.setImgUrl(postVideoListModel.getMainImg());
						shareBean.setUrl(postVideoListModel.getVideoUrl());

						shareBean.setComment(shareContent);
						shareBean.setSite(shareContent);
						shareBean.setSiteUrl(postVideoListModel.getVideoUrl());
						MyApplication.showShare(shareBean, MineVideoInfoActivity.this,
                                null,null);
					} else {
						T.showShort(MineVideoInfoActivity.this, "请先登录！");
						Intent i = new Intent(MineVideoInfoActivity.this,
								LoginActivity.class);
						startActivity(i);
					}
				}
			});

			//设置+关注标签
            if(IsFollowed.equals("1")){
            	//不显示+关注标签
            	jiaguanzhu.setVisibility(View.GONE);
            }else{
            	//显示+关注标签
            	jiaguanzhu.setVisibility(View.VISIBLE);
            }
            // The badge is hidden when the IsFollowed field is "1" and shown for any other value.
            // A tap follows this row's UserId, and a reply of "0" or "00" hides it.
            jiaguanzhu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (MyApplication.isNetworkAvailable(MineVideoInfoActivity.this)) {

						if(MyApplication.checkUser()== true){
							//允许关注
							UserInfo userInfo = MyApplication.getUserInfo();
							Map<String,Object> content= new HashMap<String, Object>();
							// The badge follows the row's own UserId, not the profile's userId
							// that the header follow button uses.
							content.put("FollowUserId", postVideoListModel.getUserId());
							Map<String,Object> gzmap = new HashMap<String,Object>();
							gzmap.put("token", userInfo.getAccToken());
							gzmap.put("userid",userInfo.getUserId());
							gzmap.put("platform", Constant.platform);
							gzmap.put("data", content);

							JsonObjectRequest jsObjRequest = new JsonObjectRequest(
									Request.Method.POST, Constant.followUserById,
									new JSONObject(gzmap),
									new Response.Listener<JSONObject>() {
										@Override
										public void onResponse(JSONObject response) {
											Log.e("TAG", response.toString());
											if (response != null) {
												try{
													JSONObject status = response
															.getJSONObject("status");
													if (status != null) {
														String code = status.get("code")
																.toString();
														String desc = status.get("desc")
																.toString();
														// Codes "0" and "00" both hide only this row's
														// badge. The header icon and the IsFollowed field
														// stay unchanged, so a redraw built from the field
														// can show the badge again.
														if (code.equals("0")) {

															jiaguanzhu.setVisibility(View.GONE);

														} else if(code.equals("00")){
															//已经关注过
															jiaguanzhu.setVisibility(View.GONE);
														}else if (code.equals("1")) {

															// Code "1" shows the logged-out string but, unlike
															// gz, does not call MyApplication.LogoutUser.
															T.showShort(MineVideoInfoActivity.this,
																	R.string.generic_logout);

														} else {
															T
															.showShort(MineVideoInfoActivity.this, desc);
														}
													}else{
														T.showShort(MineVideoInfoActivity.this, "当前无信息！");
													}
												}catch (Exception e){
													L.e(e.getMessage());
												}
											}
										}
									}, new Response.ErrorListener() {

										@Override
										public void onErrorResponse(VolleyError error) {
											T.showShort(MineVideoInfoActivity.this,
													R.string.generic_server_down);
										}
									});
							jsObjRequest.setTag("gz");
							VolleySingleton.getVolleySingleton(MineVideoInfoActivity.this).addToRequestQueue(
									jsObjRequest);
						}else{
							//需要登录
							T.showShort(MineVideoInfoActivity.this, "请登录!");
						}
					} else {
						T.showShort(MineVideoInfoActivity.this, R.string.generic_error);
					}
				}
			});
			// The returned row is fully built; each of its click listeners captures this row's
			// data and views.
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Rows must be selectable for the list to pass child taps to the listener set in
			// initOnclickListener.
			return true;
		}

	}

	@Override
	public void onBackPressed() {
		// backFromWindowFull returns true when it has just closed a full-screen player. The back
		// press then stops there instead of finishing the activity.
		if (GSYVideoManager.backFromWindowFull(this)) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses whatever GSYVideoManager is playing, so video does not keep running while the
		// screen is hidden.
		GSYVideoManager.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases all players that GSYVideoManager holds when the activity is destroyed.
		GSYVideoManager.releaseAllVideos();
	}
}
