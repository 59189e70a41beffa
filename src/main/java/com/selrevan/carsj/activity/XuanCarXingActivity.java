/*
 * Shows car brands in an alphabetical pull-to-refresh list, with a letter side bar and a
 * search-box header, backed by the shared Constant.mSortList cache. onCreate sorts that cache in
 * place, binds an adapter to it, and 100 ms later starts a refresh that calls getCarXing.
 * getCarXing goes to the network only when the cache is empty. It hands the reply's brand list,
 * hot series and hot brands to Constant.keepBrands, then rebuilds the adapter from
 * Constant.mSortList. The static instance field points at the live activity between onCreate and
 * onDestroy.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.SortAdapter2;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.carxingku.PinyinComparator;
import com.selrevan.carsj.carxingku.SideBar;
import com.selrevan.carsj.carxingku.SortModel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.HotBrandModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *	车型选取-选择车型
 */
public class XuanCarXingActivity extends BaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy, so the static field does not keep a destroyed
	 * screen.
	 */
	public static XuanCarXingActivity instance = null;

	int statusBarHeight1 = -1;// 状态栏的高度
	private SideBar sideBar;
	private TextView dialogTxt;
	private SortAdapter2 adapter;
	private PullToRefreshListView sortListView; // 可刷新的listview

	/**
	 * Used once, in onCreate, to sort the shared cache in place; lists stored later by keepBrands
	 * are not sorted in this class.
	 */
	public PinyinComparator comparator = new PinyinComparator();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xuancarxing_layout);

		instance = this;
		setTitle("选车型");
		showBackwardView(R.string.notext, true);

		sideBar = findViewById(R.id.sild_bar);
		dialogTxt = findViewById(R.id.txt_dialog);
		sideBar.setmTextDialog(dialogTxt);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// Adapter positions count only data rows, while the ListView also counts its
				// header, so the header count is added: with one header and the first matching row
				// at 4, selection goes to 5. A result of -1 is treated as no match and scrolls to
				// the top.
				if (position != -1) {
					sortListView.getRefreshableView().setSelection(position + sortListView.getRefreshableView().getHeaderViewsCount());
				} else {
					sortListView.getRefreshableView().setSelection(0);
				}
			}
		});
		sideBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Stops the parent from intercepting the drag, so sliding along the side bar does
				// not pull or scroll the list; returning false leaves the event to the side bar's
				// own handling.
				view.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		// listview
		sortListView = findViewById(R.id.list_view_user_list);
		sortListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		sortListView.getRefreshableView().setDivider(new ColorDrawable(this.getResources().getColor(R.color.hui)));
		sortListView.getRefreshableView().setDividerHeight(1);
		// 设置模式
		sortListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Each pull calls getCarXing, which closes the refresh header itself on every branch.
		sortListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉刷新
				getCarXing();
			}
		});
		//添加listview的头
		View head = View.inflate(XuanCarXingActivity.this, R.layout.xuancarxing_top_layout, null);
		// Added before setAdapter, so this search row sits above the brand rows and is included in
		// getHeaderViewsCount.
		sortListView.getRefreshableView().addHeaderView(head);
		
		EditText xuancar = head.findViewById(R.id.xuancar);
		xuancar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				//跳到车型搜索页面
				Intent intent = new Intent(XuanCarXingActivity.this, CarSearchActivity.class);
				// The value is a string, so the receiving screen has to read it as a string extra.
				intent.putExtra("num", "3");//用来区分从哪个页面跳过来的
				startActivity(intent);
			}
		});
		
		// 根据a-z进行排序源数据
		Collections.sort(Constant.mSortList, comparator);
		// The adapter is given Constant.mSortList itself, so whatever is already cached shows at
		// once; with an empty cache the list starts blank.
		adapter = new SortAdapter2(this, Constant.mSortList);
		sortListView.setAdapter(adapter);
		
		// The first load is posted 100 ms after onCreate, with setRefreshing showing the header as
		// if the user had pulled.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				sortListView.setRefreshing();
				getCarXing();
			}
		}, 100);

	}

	/**
	 * 获取车系
	 */

	public void getCarXing() {
		// A non-empty cache means no request at all: the header is just closed after one second,
		// so pulling never refetches once brands are cached.
		if (Constant.mSortList.size() > 0) {
			sortListView.postDelayed(new Runnable() {

				@Override
				public void run() {
					sortListView.onRefreshComplete();
				}
			}, 1000);
		} else {
			if (MyApplication.isNetworkAvailable(this)) {// 判断网络是否畅通

				String token = "";
				String userid = "";
				if (MyApplication.checkUser()) {
					UserInfo user = MyApplication.getUserInfo();
					token = user.getAccToken();
					userid = user.getUserId();
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", token);
				params.put("userid", userid);
				params.put("platform", Constant.platform);

				// The map becomes a JSON body with three string fields; Volley calls both
				// listeners on the main thread, so they may touch the views directly.
				JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarBrand, new JSONObject(params),
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								try {
									if (response != null) {
										JSONObject status = response.getJSONObject("status");
										if (status != null) {
											String code = status.get("code").toString();
											String desc = status.get("desc").toString();
											if (code.equals("0")) {

												// The reply is parsed into local lists first, so a
												// parse error midway leaves the caches as they were.
												// Clearing mSortList also empties the list the
												// current adapter holds.
												List<PingPaiModelItem> hotSeries = new ArrayList<>();
												List<HotBrandModel> hotBrands = new ArrayList<>();
												List<SortModel> sortList = null;

												// getJSONObject and getJSONArray throw when a key is
												// missing, so a reply without result, HotCar,
												// HotBrand or BrandList goes straight to catch and
												// keepBrands is not called.
												JSONObject result = response.getJSONObject("result");

												// 热门车系
												JSONArray HotCarArray = result.getJSONArray("HotCar");
												// 热门车品牌
												JSONArray HotBrandArray = result.getJSONArray("HotBrand");
												// 汽车品牌
												JSONArray BrandListArray = result.getJSONArray("BrandList");

												// BrandList is grouped: each entry holds its own
												// HotBrand array and every item in it becomes one
												// SortModel, so groups of 3 and 2 brands give 5
												// rows. An empty BrandList leaves sortList null.
												if(BrandListArray!=null && BrandListArray.length()>0){
													
													List<SortModel> mSortList = new ArrayList<SortModel>();
													for (int i = 0; i < BrandListArray.length(); i++) {
														JSONObject BrandListItem_Objcet = BrandListArray.getJSONObject(i);
														JSONArray HotBrand_json=BrandListItem_Objcet.getJSONArray("HotBrand");
														
														for(int j=0;j<HotBrand_json.length();j++){
															JSONObject BrandListItem_Objcet_json=HotBrand_json.getJSONObject(j);
															
															String BrandName = BrandListItem_Objcet_json.get("BrandName").toString();
															String BrandId = BrandListItem_Objcet_json.get("BrandId").toString();
															String BrandImg = BrandListItem_Objcet_json.get("BrandImg").toString();
															String BrandFirstLetter = BrandListItem_Objcet_json.get("BrandFirstLetter").toString();
															
															SortModel mSortModel = new SortModel();
															mSortModel.setId(""+BrandId);
															mSortModel.setName(BrandName);
															mSortModel.setSortLetters(BrandFirstLetter);
															mSortModel.setImgsrc(BrandImg);
															
															mSortList.add(mSortModel);
															
														}
														
													}
													//将所有的汽车品牌缓存起来
													sortList = mSortList;
												}

												// get throws if any of the ten fields is missing,
												// which abandons the whole reply, not just that
												// series.
												if(HotCarArray!=null && HotCarArray.length()>0){
													for (int j = 0; j < HotCarArray.length(); j++) {// 热门车系
														JSONObject HotCarItem_Object = HotCarArray.getJSONObject(j);
														String SeriesName = HotCarItem_Object.get("SeriesName").toString();
														String FullPath_100x75 = HotCarItem_Object.get("FullPath_100x75").toString();
														String FullPath_160x120 = HotCarItem_Object.get("FullPath_160x120").toString();
														String SeriesId = HotCarItem_Object.get("SeriesId").toString();
														String ImgCount = HotCarItem_Object.get("ImgCount").toString();
														String MainImg = HotCarItem_Object.get("MainImg").toString();
														String strDisplacement = HotCarItem_Object.get("strDisplacement").toString();
														String StrLevel = HotCarItem_Object.get("StrLevel").toString();
														String StrPrice = HotCarItem_Object.get("StrPrice").toString();
														String BrandName = HotCarItem_Object.get("BrandName").toString();

														PingPaiModelItem mPingPaiModelItem = new PingPaiModelItem(SeriesName, FullPath_100x75, SeriesId, ImgCount, MainImg, strDisplacement, StrLevel,
																StrPrice, BrandName,FullPath_160x120);
														hotSeries.add(mPingPaiModelItem);

													}
												}

												if(HotBrandArray!=null && HotBrandArray.length()>0){
													for (int s = 0; s < HotBrandArray.length(); s++) {// 热门车品牌
														JSONObject HotBrandItem_Object = HotBrandArray.getJSONObject(s);

														String BrandName = HotBrandItem_Object.get("BrandName").toString();
														String BrandId = HotBrandItem_Object.get("BrandId").toString();
														String BrandImg = HotBrandItem_Object.get("BrandImg").toString();

														HotBrandModel hotBrand = new HotBrandModel(BrandId, BrandName, BrandImg);
														hotBrands.add(hotBrand);

													}
												}
												Constant.keepBrands(hotSeries, hotBrands, sortList);

											}
										}
									}
								} catch (Exception e) {
									L.e(e.getMessage());
								} finally {
									// Runs after success, a non-zero status or an exception alike:
									// a new adapter is built from Constant.mSortList as it stands
									// after keepBrands, and the header is closed.
									adapter = new SortAdapter2(XuanCarXingActivity.this, Constant.mSortList);
									sortListView.setAdapter(adapter);
									adapter.notifyDataSetChanged();
									sortListView.onRefreshComplete();
								}

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								// The cache and adapter are left as they were; only the header
								// closes, so the user can pull again.
								T.showShort(XuanCarXingActivity.this, "网络不给力，请稍后重试！");
								sortListView.onRefreshComplete();
							}

						});
				jsObjRequest.setTag("getVideoList1");
				VolleySingleton.getVolleySingleton(XuanCarXingActivity.this).addToRequestQueue(jsObjRequest);

			} else {
				// 如果没有联网
				T.showShort(this, R.string.generic_error);
				sortListView.onRefreshComplete();

			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// Back finishes the screen directly and returns false instead of using the superclass
		// handling; other keys keep the default.
		case KeyEvent.KEYCODE_BACK:// 返回键
			finish();

			return false;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		instance = null;
	}
}
