/*
 * Shows one brand's car series grouped by brand in an expandable pull-to-refresh list that keeps
 * every group expanded. BrandId, the title and the adapter's number come from the intent. Shortly
 * after creation it shows the refresh header and calls getBrandCars, and each pull-down calls it
 * again. getBrandCars clears the shared Constant.pingpaiLists, posts BrandId, and rebuilds the
 * list as one PingPaiModel per brand holding its series items. Every outcome then notifies the
 * adapter and ends the refresh, and onDestroy clears the shared list again.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MyExpandableListViewAdapter2;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PingPaiModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PingPaiActivity extends BaseActivity{
	/**
	 * Built over Constant.pingpaiLists, so changing that list and then calling
	 * notifyDataSetChanged updates the screen.
	 */
	MyExpandableListViewAdapter2 adapter;
	PullToRefreshExpandableListView expand_list;
	String BrandId="";
	String number="";
	/**
	 * Set in onCreate and set back to null in onDestroy.
	 */
	public static PingPaiActivity instance=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingpai_layout);
		instance=this;
		Intent intent=getIntent();
		BrandId=intent.getStringExtra("BrandId");
		String pingpaiName=intent.getStringExtra("titles");
		number=intent.getStringExtra("number");
		setTitle(pingpaiName);
		showBackwardView(R.string.notext, true);
		expand_list=findViewById(R.id.expand_list);
		expand_list.getRefreshableView().setGroupIndicator(null);
		expand_list.getRefreshableView().setDivider(null);
		// Only pull-down is enabled; one request returns the whole brand, so there is no paging.
		expand_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		expand_list.setOnRefreshListener(new OnRefreshListener<ExpandableListView>(){
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				getBrandCars();
			}
		});
		adapter=new MyExpandableListViewAdapter2(PingPaiActivity.this,expand_list,Constant.pingpaiLists,adapter,number);
		expand_list.getRefreshableView().setAdapter(adapter);
		// Expands whatever groups the shared list already holds when the screen opens.
		for(int i=0;i<Constant.pingpaiLists.size();i++){
			expand_list.getRefreshableView().expandGroup(i);
		}
		// Runs after onCreate returns. setRefreshing shows the header (the library calls no
		// listener for it) and getBrandCars performs the first load.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {  
            public void run() {  
            	// Skips the first load if the screen was closed within the 100 ms delay.
            	if (isDestroyed()) return;
            	expand_list.setRefreshing();
            	getBrandCars();
            }
        }, 100);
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
	
	public void getBrandCars(){
		// Clearing before the request keeps the list empty while loading, and also leaves it empty
		// when offline or on a request error.
		Constant.pingpaiLists.clear();
		if (MyApplication.isNetworkAvailable(PingPaiActivity.this)) {
			String Token="";
			String UserId="";
			// The token and userid are sent only for a logged-in user; otherwise both stay empty
			// strings.
			if(MyApplication.checkUser()){
				UserInfo userInfo=MyApplication.getUserInfo();
				Token=userInfo.getAccToken();
				UserId=userInfo.getUserId();
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("token",Token);
			map.put("userid",UserId);
			map.put("platform", Constant.platform);
			// Here "data" is the plain BrandId string rather than a nested object.
			map.put("data", BrandId);
			JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(
					Method.POST, Constant.PostCarBrandOne, new JSONObject(map),
					new Response.Listener<JSONObject>() { 
						@Override
						public void onResponse(JSONObject response) {
							// A response can arrive after the screen is destroyed; returning early
							// keeps it from touching the views.
							if (isDestroyed()) return;
							try {
								// 接收服务器返回信息
								if (response != null) {
									JSONObject status=response.getJSONObject("status");
									if(status!=null){
										String code=status.get("code").toString();
										String desc=status.get("desc").toString();
										if (code.equals("0")) {
											JSONArray jsonarray1=response.getJSONArray("result");
											// Clearing again means that when two refreshes
											// overlap, the last successful one replaces the groups
											// instead of adding duplicates.
											Constant.pingpaiLists.clear();
											if(jsonarray1!=null&&jsonarray1.length()>0){
												for (int i = 0; i<jsonarray1.length(); i++) {
													PingPaiModel model=new PingPaiModel();
													JSONObject json=jsonarray1.getJSONObject(i);
													String brandName=json.get("BrandName").toString();
													String brandId=json.get("BrandId").toString();
													model.setName(brandName);
													JSONArray jsonarray2=json.getJSONArray("Seriess");
													// A brand whose Seriess array is empty gets no
													// setDatas call but is still added as a group.
													if(jsonarray2!=null && jsonarray2.length()>0){
														 List<PingPaiModelItem> list=new ArrayList<PingPaiModelItem>();
														for(int j=0;j<jsonarray2.length();j++){
															JSONObject js=jsonarray2.getJSONObject(j);
															String name=js.get("SeriesName").toString();
															String listimage=js.get("FullPath_100x75").toString();
															String detailimage=js.get("FullPath_160x120").toString();
															String branname=js.get("BrandName").toString();
															String id=js.get("SeriesId").toString();
															String count=js.get("ImgCount").toString();
															String videoUrl=js.get("MainImg").toString();
															String size=js.get("strDisplacement").toString();
															String innovation=js.get("StrLevel").toString();
															String price=js.get("StrPrice").toString();
															PingPaiModelItem item=new PingPaiModelItem(name,listimage,id,count,videoUrl,size,innovation,price,branname,detailimage);
															list.add(item);
														}
														model.setDatas(list);
													}
													Constant.pingpaiLists.add(model);
												}
											}
											
										}else {
											// A non-zero code shows a toast, and the list stays
											// empty from the earlier clear.
											T.showShort(PingPaiActivity.this, "当前无数据！");
										}
									}
								}
							} catch (Exception e) {
								L.e(e.getMessage());
							} finally {
								// After the rebuild, each group is expanded again so that all
								// series stay visible, and then the header is closed.
								adapter.notifyDataSetChanged();
								for(int i=0;i<Constant.pingpaiLists.size();i++){
									expand_list.getRefreshableView().expandGroup(i);
								}
								expand_list.onRefreshComplete();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (isDestroyed()) return;
							T.showShort(PingPaiActivity.this, "网络异常！");
							adapter.notifyDataSetChanged();
							expand_list.onRefreshComplete();
						}
					});
			// The tag marks this request in the shared Volley queue, which can cancel requests by
			// tag.
			jsonObjectRequest.setTag("getVideoList1");
			VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonObjectRequest);
		} else {
			T.showShort(PingPaiActivity.this, R.string.generic_error);
			adapter.notifyDataSetChanged();
			expand_list.onRefreshComplete();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaves the shared list empty after the screen closes and tells the adapter it changed.
		Constant.pingpaiLists.clear();
		instance=null;
		adapter.notifyDataSetChanged();
	}
}
