/*
 * Shows one comment, passed in as a MyDialogModel, as a header above a paged list of its replies,
 * and lets the user like or unlike it. onCreate reads the model, fills the header, sets up the
 * XRecyclerView and calls refresh to start loading. onRefresh and onLoadMore each wait 500 ms,
 * adjust pageCount, isRefresh and the shared mDatas list, then call initData to post a page
 * request. Each reply appends rows and stops the matching spinner. requestSeq lets a refresh
 * discard replies from older requests.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.BicycleRidersMessageMoreAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MyDialogModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.MyDialogWrite2;
import com.selrevan.carsj.ui.ShowImagesDialog;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.KapActivityInfoTransferManager;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BicycleRidersMessageMoreActivity extends Activity implements  XRecyclerView.LoadingListener,MyDialogWrite2.OnWriteClickListener{
	/**
	 * Because these are static, the list view, the post id and the adapter can be read from other
	 * classes, and each one is overwritten by whichever instance ran onCreate last.
	 */
	public static XRecyclerView xRecyclerView;
	public static String postid="";
	private ImageView back;
	private MyDialogWrite2 myDialog2;
	private TextView bicycleriders_huati_title;
	private LinearLayout layout_question;
	private Handler handler = new Handler();
	TextView tv ;
	TextView zanCount ;
	ImageView zanImg ;
	List<MyDialogModel> mDatas = new ArrayList<MyDialogModel>();
	/**
	 * A 1-based page number sent with each list request. onLoadMore raises it before sending, and
	 * a failed load-more lowers it again.
	 */
	int pageCount = 1;
	/**
	 * Generation counter that each refresh increments. Every request captures the value at send
	 * time, and a reply whose value no longer matches is ignored. For example, page 2 is sent with
	 * seq 3, then a pull-to-refresh makes it 4, so the page-2 reply returns before touching
	 * mDatas.
	 */
	private int requestSeq = 0;
	public static BicycleRidersMessageMoreAdapter adapter;
	MyDialogModel myDialogModel = null;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.bicycleriders_message_more_layout);
		// The model must have been supplied; a null here throws on the next line.
		myDialogModel = KapActivityInfoTransferManager.ActiveGetValue(this, MyDialogModel.class);
		postid = myDialogModel.getPostId();
		tv = findViewById(R.id.bicycleriders_huati_title);
		// Shows the model's child count until the first page reply replaces it with the server's
		// records total.
		tv.setText("共"+myDialogModel.getChildCount()+"条回复");
		back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		xRecyclerView = findViewById(R.id.recyc);
		layout_question = findViewById(R.id.layout_question);
		// A new write dialog is built on each tap and kept in myDialog2, which onActivityResult
		// later uses to preview a picked image.
		layout_question.setOnClickListener(v -> {
			myDialog2 = new MyDialogWrite2(BicycleRidersMessageMoreActivity.this,R.layout.my_dialog_write);
			myDialog2.setOnWriteClick(BicycleRidersMessageMoreActivity.this);
			myDialog2.show();
			
		});
		xRecyclerView.setHasFixedSize(false);
		// A one-column staggered grid acts as a vertical list; GAP_HANDLING_NONE stops the manager
		// from moving items to fill gaps.
		StaggeredGridLayoutManager manager  = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);  
		manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		xRecyclerView.setLayoutManager(manager);
		xRecyclerView.setItemAnimator(null);
		xRecyclerView.setFocusableInTouchMode(false);
		xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				super.onScrolled(view, dx, dy);
				 StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)view.getLayoutManager();
                 // 滚动到顶部时刷新列表
                 int[] positions = layoutManager.findFirstVisibleItemPositions(null);
                 // With one span, positions[0] is the first visible item; every scroll event while
                 // it is 0 rebinds the whole adapter.
                 if (positions != null && positions[0]==0) {
					if(adapter!=null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
		xRecyclerView.setItemAnimator(null);
		adapter = new BicycleRidersMessageMoreAdapter(BicycleRidersMessageMoreActivity.this, mDatas);
		// Must be set before setAdapter, because RecyclerView rejects this change once the adapter
		// has observers.
		adapter.setHasStableIds(true);
		xRecyclerView.setAdapter(adapter);
		xRecyclerView.setPullRefreshEnabled(true);
		xRecyclerView.setLoadingListener(this);
		xRecyclerView.setLoadingMoreEnabled(true);
		// 设置刷新和加载样式
		xRecyclerView.setRefreshProgressStyle(22);
		xRecyclerView.setLoadingMoreProgressStyle(4);
		// The header is inflated without attaching, then added to the list so it scrolls with the
		// replies; its views are filled once from the passed model.
		View header = LayoutInflater.from(BicycleRidersMessageMoreActivity.this).inflate(R.layout.bicycleriders_message_more_top, xRecyclerView,false);
		xRecyclerView.addHeaderView(header);
		TextView title = header.findViewById(R.id.title);
		CircleImageView headImg = header.findViewById(R.id.headImg);
		TextView titleBottom  = header.findViewById(R.id.titleBottom);
		zanCount  = header.findViewById(R.id.zanCount);
		zanImg  = header.findViewById(R.id.zanImg);
		// Only the exact string "1" selects the red icon, and any other value selects the plain
		// one; a null value would throw.
		if(myDialogModel.getIsRed().equals("1")) {
			zanImg.setImageResource(R.drawable.redred);
		}else {
			zanImg.setImageResource(R.drawable.newsdianzan);
		}
		TextView content  = header.findViewById(R.id.content);
		ImageView pinglunImg  = header.findViewById(R.id.pinglunImg);
		// A blank URL is turned into null so Picasso gets no empty path.
		Picasso.with(BicycleRidersMessageMoreActivity.this)
		.load(Validation.StrisNull(myDialogModel.getHeadImgUrl()) ? null : myDialogModel.getHeadImgUrl())
		.into(headImg);
		title.setText(myDialogModel.getNickName());
		titleBottom.setText(myDialogModel.getCreateTime());
		zanCount.setText(myDialogModel.getLikeCount());
		content.setText(myDialogModel.getPostMessage());
		final String pinglunImgString = myDialogModel.getPostImg();
		// The image is shown only when the model has a non-empty image URL, and tapping it opens a
		// viewer holding that single image.
		if(!Validation.StrisNull(pinglunImgString)) {
			pinglunImg.setVisibility(View.VISIBLE);
			 Picasso.with(BicycleRidersMessageMoreActivity.this)
			 .load(pinglunImgString)
			 .into(pinglunImg);
			pinglunImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					List<String> images = new ArrayList<>();
					images.add(pinglunImgString);
					ShowImagesDialog dialog = new ShowImagesDialog(BicycleRidersMessageMoreActivity.this, images);
					dialog.show();
				}
			});
		}else {
			pinglunImg.setVisibility(View.GONE);
		}
		// The icon and the count both trigger the same like toggle for this post's id.
		zanImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dianzan(myDialogModel.getPostId());
			}
		});
		zanCount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dianzan(myDialogModel.getPostId());
			}
		});
		// Starts the first page load through the loading listener, once everything above is wired.
		xRecyclerView.refresh();

		
	}


	 /**
	  * Without a network it only shows the error. Otherwise it posts the id to the like endpoint
	  * with the token and user id, which are empty strings when no user is signed in, plus the
	  * platform and the value of AppUtils.getUniquePsuedoID().
	  */
	 public void dianzan(String guidId) {
		 if (!MyApplication.isNetworkAvailable(BicycleRidersMessageMoreActivity.this)) {
				T.showShort(BicycleRidersMessageMoreActivity.this, R.string.generic_error);
			} else {
				String token = "";// 秘钥
				String userId = "";
				if (MyApplication.checkUser()) {
					UserInfo user = MyApplication.getUserInfo();
					token = user.getAccToken();
					userId = user.getUserId();
				}
				// The body nests the payload as {token, userid, platform, mobileid,
				// data:{queryData:<id>}}.
				Map<String, Object> queryDataMap =new HashMap<String, Object>();
				queryDataMap.put("queryData", guidId);
				Map<String, Object> data = new HashMap<>();
				data.put("token", token);
				data.put("userid",userId);
				data.put("platform", Constant.platform);
				data.put("mobileid",AppUtils.getUniquePsuedoID());
				data.put("data", queryDataMap);
				JSONObject jsonob = new JSONObject(data);
				Log.e("ActionThreadLike:",jsonob.toString());
				JsonObjectRequest jsonobject = new JsonObjectRequest(Request.Method.POST, Constant.ActionThreadCommentLike, jsonob,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject arg0) {
								try {
									Log.e("ActionThreadLike:",arg0.toString());
									if (arg0 != null) {
										JSONObject jsonObject = arg0.getJSONObject("status");
										// get throws if status, code or desc is missing; the catch
										// only logs, so nothing on screen changes.
										String code = jsonObject.get("code").toString();
										String desc = jsonObject.get("desc").toString();
										// Code "0" means the like was added, and "00" means it was
										// removed. Anything else counts as a failure, and the icon
										// and count are left as they were.
										if (code.equals("0")) {
											T.showShort(BicycleRidersMessageMoreActivity.this, "点赞成功!");
											zanImg.setImageResource(R.drawable.redred);
										} else if(code.equals("00")) {//已经点赞
											T.showShort(BicycleRidersMessageMoreActivity.this, "取消点赞成功!");
											zanImg.setImageResource(R.drawable.newsdianzan);
										}else {
											T.showShort(BicycleRidersMessageMoreActivity.this, "点赞失败!");
											return;
										}
										// desc carries the new like count.
										zanCount.setText(desc);
									}
								} catch (Exception e) {
									L.e(e.getMessage());
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError arg0) {
								T.showShort(BicycleRidersMessageMoreActivity.this, R.string.generic_server_down);
							}
						});
				jsonobject.setTag("clickZan");
				VolleySingleton.getVolleySingleton(BicycleRidersMessageMoreActivity.this).addToRequestQueue(jsonobject);
			}
		 
	   }
	 
	   /**
	    * Posts one page request for the current pageCount and post id. It neither clears mDatas
	    * nor changes pageCount, so callers set both first.
	    */
	   public void initData() {
			String token = "";// 秘钥
			String userId = "";
			if (MyApplication.checkUser()) {
				UserInfo user = MyApplication.getUserInfo();
				token = user.getAccToken();
				userId = user.getUserId();
			}
			Map<String, Object> queryDataMap =new HashMap<String, Object>();
			// The page goes out as a string, for example "2" for the second page.
			queryDataMap.put("page", pageCount+"");
			queryDataMap.put("queryData", myDialogModel.getPostId());
			Map<String, Object> data = new HashMap<>();
			data.put("token", token);
			data.put("userid",userId);
			data.put("platform",Constant.platform);
			data.put("mobileid",AppUtils.getUniquePsuedoID());
			data.put("data", queryDataMap);
			JSONObject jsonob = new JSONObject(data);
			final int seq = requestSeq;
			JsonObjectRequest jsonobject = new JsonObjectRequest(Request.Method.POST, Constant.ThreadCommentList2, jsonob,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject arg0) {
							// A reply from before the latest refresh is dropped without touching
							// the list or the spinner, and the newer request stops the spinner
							// instead.
							if (seq != requestSeq) {
								return;
							}
							Log.e("MyDialog",arg0.toString());
							try {
								if (arg0 != null) {
									JSONObject jsonObject = arg0.getJSONObject("status");
									if(jsonObject!=null) {
										String code = jsonObject.get("code").toString();
										String desc = jsonObject.get("desc").toString();
										if (code.equals("0")) {
											JSONObject jsonObjectResult = arg0.getJSONObject("result");
											JSONArray jsonArray =  jsonObjectResult.getJSONArray("rows");
											// records is the server's total reply count, and it
											// replaces the count taken from the model.
											String count = jsonObjectResult.get("records").toString();
											tv.setText("共"+count+"条回复");
											if (jsonArray != null &&  jsonArray.length()>0) {
												// Each row is appended after the items already
												// present, so page 2 follows page 1. A missing field
												// throws, and the catch then skips the rest of that
												// page.
												for (int i = 0; i < jsonArray.length(); i++) {
													JSONObject jsonObject2 = jsonArray.getJSONObject(i);
													String nickName  = jsonObject2.get("NickName").toString();
													String imgUrl  = jsonObject2.get("HeadImgUrl").toString();
													String createDt  = jsonObject2.get("CreateTime").toString();
													String clickNum  = jsonObject2.get("LikeCount").toString();
													String commentCount  = jsonObject2.get("ChildCount").toString();
													String commentUrl  = jsonObject2.get("PostImg").toString();
													String title  = jsonObject2.get("PostMessage").toString();
													String postid  = jsonObject2.get("PostId").toString();
													String acc_id  = jsonObject2.get("UserId").toString();
													String isLike  = jsonObject2.get("IsRed").toString();
													MyDialogModel myDialog = new MyDialogModel(nickName, imgUrl, createDt, clickNum, commentCount, commentUrl, title, postid, acc_id,null,isLike);
													mDatas.add(myDialog);
												}
											}
										}
									}
								}
							} catch (Exception e) {
								L.e(e.getMessage());
							}finally {
								// finally runs even when parsing fails, so any reply that passes
								// the seq check stops its spinner and shows the rows added so far.
								adapter.notifyDataSetChanged();
								if (isRefresh) {
									xRecyclerView.refreshComplete();
								} else {
									xRecyclerView.loadMoreComplete();
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							if (seq != requestSeq) {
								return;
							}
							// On a network error, the toast shows the server-down message.
							T.showShort(BicycleRidersMessageMoreActivity.this, R.string.generic_server_down);
							if (isRefresh) {
								xRecyclerView.refreshComplete();
							} else {
								// Stepping back lets the next load-more ask for the same page
								// again; for example, page 3 fails, the count returns to 2, and
								// the next onLoadMore sends 3.
								pageCount--;
								xRecyclerView.loadMoreComplete();
							}
						}
					});
			jsonobject.setTag("getNews1");
			VolleySingleton.getVolleySingleton(BicycleRidersMessageMoreActivity.this).addToRequestQueue(jsonobject);
	   }

	 /**
	  * Tells the shared reply handlers which spinner to stop; it is read when a reply arrives, not
	  * captured when the request is sent.
	  */
	 boolean isRefresh = true;
		@Override
		public void onRefresh() {
			// Both loaders run 500 ms later on this handler, and onDestroy removes any runs still
			// pending.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mDatas.clear();
					isRefresh = true;
					mDatas.clear();
					// Notifying before the request empties the screen at once, and raising
					// requestSeq below invalidates any page request still in flight.
					adapter.notifyDataSetChanged();
					pageCount=1;
					requestSeq++;
					 initData();
				}
			}, 500);
		}

		@Override
		public void onLoadMore() {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					isRefresh = false;
					// Advances before the request, for example from 1 to 2 on the first load-more.
					pageCount++;
					initData();
				}
			}, 500);

		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (data != null && resultCode == RESULT_OK) {
				switch (requestCode) {
				// Only requestCode 909 is handled. The first picked item's compressed path is
				// stored in Constant.pingLunImgPath and previewed in myDialog2, which must already
				// have been opened.
				case 909:
					List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
					if (localMedia.size() > 0) {
						Constant.pingLunImgPath = localMedia.get(0).getCompressPath();
						myDialog2.showImg("file://"+Constant.pingLunImgPath);
						
					}
					break;
				}
			}
		}

		/**
		 * Required by MyDialogWrite2.OnWriteClickListener; here the click does nothing.
		 */
		@Override
		public void OnWriteClickListener(MyDialogWrite2 myDialog, View v) {
		}
		
		
	    @Override
		protected void onDestroy() {
			// Drops pending delayed refresh and load-more runs so they cannot fire after the
			// activity is destroyed.
			handler.removeCallbacksAndMessages(null);
			super.onDestroy();
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Calls onRefresh on BicycleRidersVideoVerticalActivity's static myDialog, which
				// must be non-null, then closes. Returning false skips the default back handling.
				BicycleRidersVideoVerticalActivity.myDialog.onRefresh();
				finish();
				return false;
			default:
				return super.onKeyDown(keyCode, event);
			}
		}
}
