/*
 * Shows a two-column staggered grid of either the user's own posts (when MyTieZiActivity.number is
 * "1") or the threads they follow (any other value), with pull-to-refresh, paging and multi-select
 * batch delete. The list, page counter, selected ids, adapter and views are static, so the static
 * getVideoList and the adapter's click handlers read and write the same state that the fragment
 * set up in init. Both refresh and load-more wait 500 ms on the handler, then call getVideoList,
 * whose Volley callback inserts rows and notifies the adapter. Row checkboxes and the select-all
 * image fill changeArray with thread ids or focus ids, and del posts them and then refreshes the
 * list.
 */
package com.selrevan.carsj.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersOthersInfoActivity;
import com.selrevan.carsj.activity.BicycleRidersVideoVerticalActivity;
import com.selrevan.carsj.activity.MyTieZiActivity;
import com.selrevan.carsj.activity.WebViewSActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.SpacesItemDecoration;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads lazily through LazyloadFragment: init wires the views once, then lazyLoad triggers the
 * first refresh; the fragment listens both to XRecyclerView pull/load events and to clicks on the
 * delete and select-all controls.
 */
public class MyTieziOneFragment extends LazyloadFragment implements XRecyclerView.LoadingListener ,View.OnClickListener{
	/**
	 * Static so the static getVideoList and the adapter can reach them; they are only valid after
	 * init has run.
	 */
	private static MyTieZiActivity mMainActivity;
	private static XRecyclerView recyclerView;
	/**
	 * Last page number requested; incremented before each fetch and decremented when a fetch
	 * beyond page 1 fails, so the next load-more retries the same page.
	 */
	public static int myTieziOnePage = 1;
	/**
	 * Same list instance handed to the adapter in init, so adding or clearing here changes what
	 * the grid shows once notifyDataSetChanged is called.
	 */
	public static List<BicycleRiderModel> myTieziOneList = new ArrayList<>();
	/**
	 * Ids of the checked rows, thread ids in own-posts mode and focus ids otherwise; its size
	 * drives the count label and whether the bottom bar is shown.
	 */
	public static List<String> changeArray = new ArrayList<>();

	/**
	 * Posts the delayed refresh and load-more work on the thread that created the fragment.
	 */
	private Handler handler = new Handler();
	public static PageTwoAdapter adapter;
	/**
	 * Status image shown for an empty list or a failed load; tapping it reloads when the network
	 * is up.
	 */
	private static ImageView wangluo;

	/**
	 * Delete bar that is visible only while changeArray is non-empty.
	 */
	public static LinearLayout bottomDialog;
	public static TextView deleteNums;
	public static ImageView quanxuanImg;
	public static LinearLayout deleteLin;
	//选中状态
	public boolean isQuanxuan = false;//没有选中

	@Override
	public void onClick(View v) {
		// Select-all toggles off only when it is on and every row is selected; in any other state
		// it selects all rows.
		switch (v.getId()){
			case R.id.deleteLin:
			    del();
				break;
		    case R.id.quanxuanImg:
			    //点全选
				if(isQuanxuan && changeArray.size() == myTieziOneList.size()){

					isQuanxuan = false;
					// Clears each row's flag, then redraws and empties the selection so the
					// checkboxes, the count and the bar stay in step.
					for (int i= 0 ; i < myTieziOneList.size();i++){

						BicycleRiderModel bicycleRiderModel = myTieziOneList.get(i);
						bicycleRiderModel.setXuan(false);
					}
					adapter.notifyDataSetChanged();
					changeArray.clear();
					bottomDialog.setVisibility(View.GONE);
					deleteNums.setText("" + 0);
					quanxuanImg.setImageResource(R.drawable.one_weixuanzhongbig);

				}else {

					isQuanxuan = true;
					// Rebuilt from scratch rather than appended to, so rows already checked by
					// hand are not added twice.
					changeArray.clear();
					for (int i= 0 ; i < myTieziOneList.size();i++){
						BicycleRiderModel bicycleRiderModel = myTieziOneList.get(i);
						bicycleRiderModel.setXuan(true);
						// The id sent for deletion depends on the mode: a thread id for own posts,
						// a focus id for followed threads.
						if(MyTieZiActivity.number.equals("1")){
							changeArray.add(bicycleRiderModel.getThreadId());
						}else {
							changeArray.add(bicycleRiderModel.getFocusId());
						}

					}
					adapter.notifyDataSetChanged();
					bottomDialog.setVisibility(View.VISIBLE);
					deleteNums.setText("" + changeArray.size());
					quanxuanImg.setImageResource(R.drawable.one_xuanzhongbig);
				}

				break;

		}
	}
	/**
	 * Sends every id in changeArray to the delete endpoint for the current mode, then reloads the
	 * list on success; it needs both network and a logged-in user and only shows a toast
	 * otherwise.
	 */
	public void del() {
		if (MyApplication.isNetworkAvailable(mMainActivity)) {

			if (MyApplication.checkUser()) {
				UserInfo userInfo = MyApplication.getUserInfo();
				StringBuilder chuanStr = new StringBuilder();

				// Joins the ids with a trailing comma each, e.g. ["12","34"] gives "12,34,"; an
				// empty selection sends "".
				for (String changeStr : changeArray) {

					chuanStr.append(changeStr + ",");
				}
				// Request body is {token, userid, platform, data: {queryData}}, the same envelope
				// getVideoList uses.
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("queryData", chuanStr.toString());
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("token", userInfo.getAccToken());
				data.put("userid", userInfo.getUserId());
				data.put("platform", Constant.platform);
				data.put("data", params);
				String url = null;
				 if(MyTieZiActivity.number.equals("1")){

					 url = Constant.DelMyThread;
				 }else {
					 url = Constant.ThreadFocusDel;
				 }

				JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
						url,
						new JSONObject(data),
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								try {
									if (response != null) {
										JSONObject jsonObject1 = response.getJSONObject("status");

										if (jsonObject1 != null) {
											String code2 = jsonObject1.get("code").toString();
											String desc2 = jsonObject1.get("desc").toString();
											// Status code "0" means success; any other code shows
											// the server's desc text.
											if (code2.equals("0")) {

												T.showShort(mMainActivity, "删除成功");
												// Reloads from page 1 so deleted rows disappear,
												// then clears the selection UI to match.
												recyclerView.refresh();
												bottomDialog.setVisibility(View.GONE);
												changeArray.clear();
												deleteNums.setText("0");

											} else {
												T.showShort(mMainActivity, desc2);
											}

										} else {
											T.showShort(mMainActivity, "当前无信息！");
										}
									}
								} catch (Exception e) {
									L.e(e.getMessage());
								}
							}
						},
						new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError arg0) {

								T.showShort(mMainActivity, R.string.generic_server_down);
							}
						});

				// The tag lets the Volley queue cancel this request by name.
				request.setTag("gz");
				VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(
						request);
			} else {
				T.showShort(mMainActivity, "请登录!");
			}
		}else {
			T.showShort(mMainActivity, R.string.generic_error);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		isQuanxuan =false;
		myTieziOnePage = 1;
		myTieziOneList.clear();
		changeArray.clear();
	}
	@Override
	public int setContentView() {
		return R.layout.tiezi_page;
	}

	@Override
	public void init() {

		myTieziOnePage = 1;
		myTieziOneList.clear();
		// The host must be a MyTieZiActivity; any other activity makes this cast throw.
		mMainActivity = (MyTieZiActivity) getActivity();
		recyclerView = rootView.findViewById(R.id.recyclerview);
		bottomDialog = rootView.findViewById(R.id.bottomDialog);
		deleteNums = rootView.findViewById(R.id.deleteNums);
		quanxuanImg =rootView.findViewById(R.id.quanxuanImg);
		deleteLin = rootView.findViewById(R.id.deleteLin);
		deleteLin.setOnClickListener(this);
		quanxuanImg.setOnClickListener(this);
		bottomDialog.setVisibility(View.GONE);

		recyclerView.setHasFixedSize(false);
		// Two vertical columns; gap handling is off, so the grid does not move items between
		// columns by itself.
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		recyclerView.setLayoutManager(staggeredGridLayoutManager);
		recyclerView.setItemAnimator(null);
		//去掉自动焦点
		recyclerView.setFocusableInTouchMode(false);
		// When the first column scrolls back to its first item, the whole grid is rebound so rows
		// laid out while scrolling are measured again.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
				// The array holds one first-visible position per column; only the first column's
				// entry is checked.
				int[] positions = layoutManager.findFirstVisibleItemPositions(null);
				if (null != positions && 0 == positions[0] && adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
		recyclerView.setItemAnimator(null);

		SpacesItemDecoration decoration=new SpacesItemDecoration(getContext(),8);
		recyclerView.addItemDecoration(decoration);
		adapter = new PageTwoAdapter(getActivity(), myTieziOneList);
		// Ids come from getItemId, which returns the position.
		adapter.setHasStableIds(true);
		recyclerView.setAdapter(adapter);
		recyclerView.setPullRefreshEnabled(true);
		recyclerView.setLoadingListener(this);
		recyclerView.setRefreshProgressStyle(22);
		recyclerView.setLoadingMoreProgressStyle(4);

		// No empty view is set; the wangluo image covers the empty and error states instead.
		recyclerView.setEmptyView(null);

		wangluo = rootView.findViewById(R.id.wangluo);

		wangluo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				if(MyApplication.isNetworkAvailable(mMainActivity)){

					recyclerView.refresh();

				}else {
					T.showShort(mMainActivity, "您的网络在开小差哦~~");
				}
			}
		});
	}

	@Override
	public void lazyLoad() {

		recyclerView.refresh();

	}

	@Override
	public void onRefresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//加载数据
				myTieziOnePage = 1;
				myTieziOneList.clear();
				getVideoList();
				myTieziOnePage ++;
				getVideoList();

				// Runs right after the requests are queued, while the list was just cleared, so
				// this mainly resets the select-all state, the count and the bar.
				isQuanxuan=false;
				for (int i= 0 ; i < myTieziOneList.size();i++){

					BicycleRiderModel bicycleRiderModel = myTieziOneList.get(i);
					bicycleRiderModel.setXuan(false);
				}
				adapter.notifyDataSetChanged();
				changeArray.clear();
				bottomDialog.setVisibility(View.GONE);
				deleteNums.setText("" + 0);
				quanxuanImg.setImageResource(R.drawable.one_weixuanzhongbig);

			}
		}, 500);
	}

	@Override
	public void onPause() {
		super.onPause();
		GSYVideoManager.releaseAllVideos();
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//加载数据
				myTieziOnePage ++;
				getVideoList();
			}
		}, 500);
	}



	/**
	 * Loads page myTieziOnePage and adds its rows to myTieziOneList, page 1 rows at the front. It never clears the list;
	 * callers clear it when restarting. If no user is logged in, it sends an empty token and
	 * userid.
	 */
	public static void getVideoList() {

		if (MyApplication.isNetworkAvailable(mMainActivity)) {

			String token = "";
			String userid = "";
			if (MyApplication.checkUser()) {
				UserInfo userInfo = MyApplication.getUserInfo();
				token = userInfo.getAccToken();
				userid = userInfo.getUserId();
			}
			String url = null;

			Map<String, Object> params = new HashMap<String, Object>();
			// Own posts send the page as a string plus label "1"; followed threads send the page
			// as a number.
			if(MyTieZiActivity.number.equals("1")){
				url = Constant.ShowList_MyThread;
				params.put("page", myTieziOnePage + "");
				params.put("label", "1");
			}else{

				url = Constant.ThreadFocusList;
				params.put("page", myTieziOnePage);
			}
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("token", token);
			data.put("userid", userid);
			data.put("platform", Constant.platform);
			data.put("data", params);
			// Captured now because myTieziOnePage may change before the response arrives, as
			// onRefresh changes it between two calls.
			final int requestPage = myTieziOnePage;
			MyApplication.log("&&&U", "", "" + new JSONObject(data).toString());
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
					url,
					new JSONObject(data),
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {

							try {

								MyApplication.log("&&&U", "", "" + response.toString());
								if (response != null) {
									JSONObject jsonObject1 = response.getJSONObject("status");
									if (jsonObject1 != null) {
										String code2 = jsonObject1.get("code").toString();
										String desc2 = jsonObject1.get("desc").toString();
										if (code2.equals("0")) {

											JSONObject jsonObject2 = response.getJSONObject("result");
											JSONArray arrays = jsonObject2.getJSONArray("rows");
											if (arrays.length() > 0 && arrays != null) {
												// Page 1 rows are inserted from index 0 and every
												// other page is appended at the end; insertAt++
												// keeps each page in server order.
												int insertAt = requestPage == 1 ? 0 : myTieziOneList.size();
												for (int i = 0; i < arrays.length(); i++) {
													BicycleRiderModel bicycleRiderModel = null;
													JSONObject array = arrays.getJSONObject(i);
													String thumbImgUrl = array.get("ThumbImgUrl").toString();
													String title =  array.get("Title").toString();
													String headImgUrl =  array.get("HeadImgUrl").toString();
													String nickName =  array.get("NickName").toString();
													String praiseNum =  array.get("PraiseNum").toString();
													String threadId =  array.get("ThreadId").toString();
													String userId =  array.get("UserId").toString();
													String widthStr =  array.get("ThumbImgUrl_Width").toString();
													String heightStr =  array.get("ThumbImgUrl_Height").toString();
													String tagStr =  array.get("Tag").toString();
													String threadTypeStr =  array.get("ThreadType").toString();
													// Own posts carry a review Status and StatusWord;
													// followed threads carry a FocusId, the id used when
													// deleting them.
													if(MyTieZiActivity.number.equals("1")){

														String mmstatus = array.get("Status").toString();
														String statusWord = array.get("StatusWord").toString();
														bicycleRiderModel = new BicycleRiderModel(thumbImgUrl, title,  headImgUrl, nickName, praiseNum,
																threadId, userId, widthStr, heightStr, tagStr,
																threadTypeStr,false,   mmstatus, statusWord);
														}else{
														String mmfocusid = array.get("FocusId").toString();
														bicycleRiderModel = new BicycleRiderModel(thumbImgUrl, title,  headImgUrl, nickName, praiseNum,
																threadId, userId, widthStr, heightStr, tagStr,
																threadTypeStr,false,   mmfocusid);
													}

													myTieziOneList.add(insertAt++, bicycleRiderModel);
												}
												wangluo.setVisibility(View.GONE);
											} else {
												// An empty page only shows the blank image if
												// nothing is loaded at all; otherwise it just means
												// there are no more rows.
												if (myTieziOneList.size() <= 0) {
													wangluo.setImageResource(R.drawable.one_kongbai);
													wangluo.setVisibility(View.VISIBLE);
												}else {
													wangluo.setVisibility(View.GONE);

												}
											}
										} else {
											T.showShort(mMainActivity, desc2);
										}
									}
								}
							} catch (Exception e) {
								L.e(e.getMessage());
							} finally {
								adapter.notifyDataSetChanged();
								recyclerView.refreshComplete();
							}
						}
					},
					new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							recyclerView.refreshComplete();
							// Steps the counter back after a failed later page, e.g. a failed page
							// 4 leaves it at 3 so the next load-more asks for 4 again; page 1 is
							// never stepped below 1.
							if (requestPage > 1) {
								myTieziOnePage--;
							}

							wangluo.setImageResource(R.drawable.jiazai2);
							wangluo.setVisibility(View.VISIBLE);

							T.showShort(mMainActivity, "请检查您的网络");
						}
					});
			request.setTag("getVideoList3");
			VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(
					request);

		} else {
			// Without network no request is sent, so the page increment made by the caller is
			// undone here and the spinner stopped.
			if (myTieziOnePage > 1) {
				myTieziOnePage--;
			}
			recyclerView.refreshComplete();
			wangluo.setImageResource(R.drawable.jiazai2);
			wangluo.setVisibility(View.VISIBLE);

			T.showShort(mMainActivity,
					R.string.generic_error);
		}
	}



	/**
	 * Lets other classes redraw the grid; it must only be called after init has created the
	 * adapter.
	 */
	public static void AdapterNotifyDataSetChanged() {

		adapter.notifyDataSetChanged();
	}


	/**
	 * Binds each BicycleRiderModel to a card with thumbnail, title, author, status badge and
	 * checkbox, and updates the fragment's static selection state directly from the checkbox
	 * clicks.
	 */
	static class PageTwoAdapter extends RecyclerView.Adapter<PageTwoAdapter.CustomViewHolder> {

		Dialog mHintDialog;

		private List<BicycleRiderModel> arrayListUrls;
		Context mContext;

		public PageTwoAdapter(Context context, List<BicycleRiderModel> arrayListUrls) {

			this.arrayListUrls = arrayListUrls;
			this.mContext = context;
		}

		@NonNull
		@Override
		public PageTwoAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mytiezi_adapter_item_layout, null);
			return new CustomViewHolder(view);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		@Override
		public void onBindViewHolder(@NonNull final CustomViewHolder viewHolder, final int position) {

			getItemViewType(position);
			viewHolder.biaoqianTitle.setVisibility(View.GONE);

			final BicycleRiderModel bicycleRiderModel = arrayListUrls.get(position);


			// In own-posts mode the badge shows review state: "0" under review, "1" approved, "2"
			// rejected; other values keep whatever image the holder already had.
			if(MyTieZiActivity.number.equals("1")){

				viewHolder.tieImg.setVisibility(View.VISIBLE);
				String status = bicycleRiderModel.getStatus();
				if(status.equals("0")){

					viewHolder.tieImg.setImageResource(R.drawable.tie_zhong);
				}
				else  if(status.equals("1")){
					viewHolder.tieImg.setImageResource(R.drawable.tie_yi);
				}else if(status.equals("2")){

					viewHolder.tieImg.setImageResource(R.drawable.tie_wei);
				}

			}else {

				viewHolder.tieImg.setVisibility(View.GONE);
			}

			// Scales the downloaded bitmap to the row's ThumbImgUrl_Width and keeps the source's
			// aspect ratio, e.g. a 400x300 source with width 800 gives 800x600.
			Transformation transformation = new Transformation() {

				@Override
				public Bitmap transform(Bitmap source) {

					int targetWidth = Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Width());
					if (source.getWidth() == 0) {
						return source;
					}
					double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
					int targetHeight = (int) (targetWidth * aspectRatio);
					// A zero target size, e.g. a width field of "0", returns the source unchanged,
					// because createScaledBitmap rejects zero dimensions.
					if (targetHeight != 0 && targetWidth != 0) {
						Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
						// Picasso requires the input bitmap to be recycled when a transform
						// returns a new one.
						if (result != source) {
							source.recycle();
						}
						return result;
					} else {
						return source;
					}
				}

				@Override
				public String key() {
					return "transformation" + " desiredWidth";
				}
			};
			// The variable names are swapped: width holds the height field and height holds the
			// width field, so changeDouble is height divided by width.
			String string = bicycleRiderModel.getThumbImgUrl_Height();
			String thumbImgUrl_width = bicycleRiderModel.getThumbImgUrl_Width();

			double width = Double.parseDouble(string);
			double height = Double.parseDouble(thumbImgUrl_width);

			double changeDouble = width/height;
			// 0/0 gives NaN and a zero height with a non-zero width gives Infinity; both fall
			// back to 0.5.
			if (Double.isNaN(changeDouble) || Double.isInfinite(changeDouble)) {
				changeDouble = 0.5;
			}
			// Tall images (ratio above 1) get the jiazai5 placeholder; all others get jiazai.
			if(changeDouble > 1){
				Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl()).placeholder(R.drawable.jiazai5).error(R.drawable.jiazai5).transform(transformation).into(viewHolder.videoplayer);

			}else {
				Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).transform(transformation).into(viewHolder.videoplayer);

			}


			LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewHolder.videoplayer.getLayoutParams();
			int dp2px = 162;

			// The card height is the ratio times 162 dp, e.g. 1280/720 gives 1.78 → 288 dp,
			// 720/1280 gives 0.5625 → 91 dp, and the 0.5 fallback gives 81 dp.
			int cpp = (int)(changeDouble*dp2px);
			layoutParams2.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cpp, mContext.getResources().getDisplayMetrics());
			viewHolder.videoplayer.setLayoutParams(layoutParams2);

			final String isVideo = bicycleRiderModel.getThreadType();
			// ThreadType "2" marks a video: it shows the play icon and opens the vertical video
			// screen; any other type opens the web view.
			if(isVideo.equals("2")){ //是视频

				viewHolder.imageViews.setVisibility(View.VISIBLE);

			}else {
				viewHolder.imageViews.setVisibility(View.GONE);

			}

			viewHolder.zongLin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Own posts open only when approved ("1"); rejected ones ("2") show the reason
					// from StatusWord in a dialog and pending ones ("0") show a toast. Followed
					// threads always open.
					if(MyTieZiActivity.number.equals("1")){

						final String mmStatus = bicycleRiderModel.getStatus();
						bicycleRiderModel.getStatusWord();
						if(mmStatus.equals("1")){
							if (isVideo.equals("2")) {

								Intent intent = new Intent(mContext, BicycleRidersVideoVerticalActivity.class);
								intent.putExtra("id", bicycleRiderModel.getThreadId());
								mContext.startActivity(intent);

							}else {
								Intent intent = new Intent(mContext, WebViewSActivity.class);
								intent.putExtra("id", bicycleRiderModel.getThreadId());
								mContext.startActivity(intent);
							}
						}else if(mmStatus.equals("2")){

							PageTwoAdapter.this.showDialog(bicycleRiderModel.getStatusWord());

						}else if(mmStatus.equals("0")){

							T.showShort(mContext, "亲，正在审核中！");

						}
					}else {

						if (isVideo.equals("2")) {

							Intent intent = new Intent(mContext, BicycleRidersVideoVerticalActivity.class);
							intent.putExtra("id", bicycleRiderModel.getThreadId());
							mContext.startActivity(intent);

						}else {
							Intent intent = new Intent(mContext, WebViewSActivity.class);
							intent.putExtra("id", bicycleRiderModel.getThreadId());
							mContext.startActivity(intent);
						}
					}
				}
			});


			final String headImgUrl = bicycleRiderModel.getHeadImgUrl();
			Picasso.with(mContext).load(headImgUrl).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(viewHolder.imageViewHeads);
			final String userId = bicycleRiderModel.getUserId();

			// Tapping the avatar opens that author's profile by their user id.
			viewHolder.imageViewHeads.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, BicycleRidersOthersInfoActivity.class);
					intent.putExtra("userId", userId);
					mContext.startActivity(intent);
				}
			});

			viewHolder.messageContents.setText(bicycleRiderModel.getTitle());
			viewHolder.textViewNames.setText(bicycleRiderModel.getNickName());

			// The checkbox image follows the model's flag, so rebinding after select-all or
			// refresh shows the right state.
			if(bicycleRiderModel.isXuan()){

				viewHolder.giveThumbsImages.setImageResource(R.drawable.one_xuanzhong);
			}else {
				viewHolder.giveThumbsImages.setImageResource(R.drawable.one_weixuanzhong);
			}

			viewHolder.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// In own-posts mode rows still under review cannot be checked; any other row
					// toggles its flag and its id in changeArray.
					if(MyTieZiActivity.number.equals("1")){
						if(bicycleRiderModel.getStatus().equals("0")){

							T.showShort(mContext, "审核中的内容不可勾选！");

						}else {
							if(bicycleRiderModel.isXuan()){

								viewHolder.giveThumbsImages.setImageResource(R.drawable.one_weixuanzhong);
								bicycleRiderModel.setXuan(false);
								// Unchecking any row also turns the select-all image back to
								// unchecked.
								quanxuanImg.setImageResource(R.drawable.one_weixuanzhongbig);
								if(MyTieZiActivity.number.equals("1")){
									// remove(Object) drops one matching id; the list is not
									// indexed by position.
									changeArray.remove(bicycleRiderModel.getThreadId());
								}else{
									changeArray.remove(bicycleRiderModel.getFocusId());
								}

							}else {
								viewHolder.giveThumbsImages.setImageResource(R.drawable.one_xuanzhong);
								bicycleRiderModel.setXuan(true);
								if(MyTieZiActivity.number.equals("1")){
									changeArray.add(bicycleRiderModel.getThreadId());
								}else{
									changeArray.add(bicycleRiderModel.getFocusId());
								}

							}
							// Shows the bar with the count while anything is selected, and hides
							// it with 0 once the last row is unchecked.
							if(changeArray.size() > 0){
								deleteNums.setText("" + changeArray.size());
								bottomDialog.setVisibility(View.VISIBLE);
							}else {
								bottomDialog.setVisibility(View.GONE);
								deleteNums.setText("" + 0);
							}
						}
					}else {
						if(bicycleRiderModel.isXuan()){

							viewHolder.giveThumbsImages.setImageResource(R.drawable.one_weixuanzhong);
							bicycleRiderModel.setXuan(false);
							quanxuanImg.setImageResource(R.drawable.one_weixuanzhongbig);
							if(MyTieZiActivity.number.equals("1")){
								changeArray.remove(bicycleRiderModel.getThreadId());
							}else{
								changeArray.remove(bicycleRiderModel.getFocusId());
							}

						}else {
							viewHolder.giveThumbsImages.setImageResource(R.drawable.one_xuanzhong);
							bicycleRiderModel.setXuan(true);
							if(MyTieZiActivity.number.equals("1")){
								changeArray.add(bicycleRiderModel.getThreadId());
							}else{
								changeArray.add(bicycleRiderModel.getFocusId());
							}

						}
						if(changeArray.size() > 0){
							deleteNums.setText("" + changeArray.size());
							bottomDialog.setVisibility(View.VISIBLE);
						}else {
							bottomDialog.setVisibility(View.GONE);
							deleteNums.setText("" + 0);
						}
					}
				}
			});

		}

		@Override
		public int getItemCount() {
			return arrayListUrls.size();
		}

		/**
		 * Caches the card's child views once per holder so binding does not look them up again.
		 */
		class CustomViewHolder extends RecyclerView.ViewHolder {

			private ImageView imageViewHeads;
			private TextView textViewNames;
			private TextView commentCount;
			private ImageView giveThumbsImages;
			private ImageView shareVideos;

			private ImageView videoplayer;
			private TextView messageContents;
			private LinearLayout biaoqianTitle;

			private ImageView imageViews;
			private LinearLayout zongLin;
			private ImageView tieImg;


			public CustomViewHolder(View view) {
				super(view);

				imageViewHeads = view.findViewById(R.id.imageViewHead);
				textViewNames = view.findViewById(R.id.textViewName);

				shareVideos = view.findViewById(R.id.shareVideo);
				giveThumbsImages = view.findViewById(R.id.giveThumbsImage2);
				commentCount = view.findViewById(R.id.commentCountid);

				videoplayer = view.findViewById(R.id.videoplayer);
				messageContents = view.findViewById(R.id.messageContents);
				biaoqianTitle = view.findViewById(R.id.biaoqianTitle);

				imageViews = view.findViewById(R.id.imageViews);
				zongLin = view.findViewById(R.id.zongLin);
				tieImg = view.findViewById(R.id.tieImg);


			}
		}

		/**
		 * Builds a new dialog on each call, then shows it with the given rejection reason.
		 */
		private void showDialog(String statusWord) {

			initHintDialog(statusWord);
			mHintDialog.show();


		}
		private void initHintDialog(String statusWord) {
			// Cancelling by the back key or an outside touch is disabled, so only the close icon
			// or the iknow button dismisses the dialog.
			mHintDialog = new Dialog(mContext, R.style.DialogTheme);
			mHintDialog.setCanceledOnTouchOutside(false);
			mHintDialog.setCancelable(false);

			Window window = mHintDialog.getWindow();
			window.setGravity(Gravity.CENTER);
			View view = View.inflate(mContext, R.layout.tishi_layout, null);
			window.setContentView(view);

			window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			TextView neirong = view.findViewById(R.id.neirong);
			neirong.setText(statusWord);
			// Lets a long reason scroll inside the text view instead of stretching the dialog.
			neirong.setMovementMethod(ScrollingMovementMethod.getInstance());

			ImageView close = view.findViewById(R.id.close);

			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mHintDialog.dismiss();
				}
			});

			LinearLayout iknow = view.findViewById(R.id.iknow);
			iknow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mHintDialog.dismiss();
				}
			});
		}
	}
}
