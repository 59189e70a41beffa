/*
 * Shows a pull-to-refresh list of car series for the label passed in the intent, loading it page
 * by page from the server. A pull in either direction starts a GetDataTask, which waits two
 * seconds off the UI thread and then calls getFilterCars from onPostExecute. A pull from the start
 * clears the shared list and resets the page to 1, while a pull from the end keeps the rows and
 * appends the next page. The page number is kept in the shared Constant.pingPai_page. Rows are
 * appended to Constant.pingpaiLists2, which backs the adapter, and every outcome notifies the
 * adapter and closes the refresh header.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.PingPai2Adapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类品牌列表activity
 */
public class PingPai2Activity extends BaseActivity{
	/**
	 * The pull-to-refresh wrapper; its current mode tells GetDataTask which direction started the
	 * refresh.
	 */
	private PullToRefreshListView mPullRefreshListView;
	private ListView actualListView;
	/**
	 * Static, so it holds whichever adapter the latest onCreate assigned.
	 */
	public static PingPai2Adapter mMsgAdapter;
	/**
	 * This instance's adapter, passed to each GetDataTask so that reassigning the static field
	 * does not change which adapter a task notifies.
	 */
	private PingPai2Adapter mListAdapter;
	/**
	 * Static copy of the label from the latest onCreate. A second instance of this screen
	 * overwrites it for all instances.
	 */
	public static String result="";
	/**
	 * Sent as "label" in every request for this screen.
	 */
	private String mLabel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingpai2_layout);
		Intent intent=getIntent();
		result=intent.getStringExtra("result");
		// Keeps this screen's own copy, so its requests still use its label after another instance
		// overwrites the static result.
		mLabel=result;
		// The list was filled from page 1 by the screen that opened this one.
		Constant.pingPai_page = 1;
		String titleName=intent.getStringExtra("titleName");
		setTitle(titleName);
		initPTRListView();
		initListView();
	}
	
	/**
	 * Wires both pull directions to GetDataTask; Mode.BOTH below is what enables pull-up paging.
	 */
	private void initPTRListView() {
		mPullRefreshListView = findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						PingPai2Activity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);// 设置提示信息
				// A pull-down always restarts at page 1; onPostExecute resets it again before
				// requesting.
				Constant.pingPai_page = 1;
				new GetDataTask(mPullRefreshListView,mListAdapter,PingPai2Activity.this).execute(); 
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						PingPai2Activity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);
				// Advances the page before the request is built. For example, page 3 becomes 4,
				// and the failure paths in getFilterCars decrement it back to 3, so the next
				// pull-up asks for 4 again.
				Constant.pingPai_page++;
				new GetDataTask(mPullRefreshListView,mListAdapter,PingPai2Activity.this).execute(); 
			}
		});
		mPullRefreshListView
		.setOnPullEventListener(new OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(
					PullToRefreshBase<ListView> refreshView,
					State state, Mode direction) {

			}
		});
		/**
		 * 加载完毕底部的提示消息等
		 * 
		 * */
		mPullRefreshListView
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// 底部加载完毕触发的事件，如果没有更多数据就会一直触发该事件,有需求的可以自己加提示消息
					}

				});
				// 刷新时仍允许滑动
				mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
				mPullRefreshListView.getMode();
				mPullRefreshListView.setMode(Mode.BOTH);// 上拉和或者下拉刷新
	}
	/**
	 * 初始化listview
	 */
	private void initListView() {
		// The adapter is backed by the shared Constant.pingpaiLists2. getFilterCars appends to that
		// list and then calls notifyDataSetChanged.
		mMsgAdapter = new PingPai2Adapter(PingPai2Activity.this,Constant.pingpaiLists2,mMsgAdapter);
		// The pull listeners hand this field, not the static one, to each task.
		mListAdapter = mMsgAdapter;
		actualListView = mPullRefreshListView.getRefreshableView();
		actualListView.setAdapter(mMsgAdapter);
		actualListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * Carries the list view and adapter it is given; as an inner class it also reads the
	 * activity's mLabel and calls getFilterCars on the UI thread.
	 */
	class GetDataTask extends AsyncTask<Void, Void, Void> {
		private PullToRefreshListView mPullRefreshListView;
		private PingPai2Adapter mAdapter;
		private PingPai2Activity mainActivity;
				 
		public GetDataTask(PullToRefreshListView mPullRefreshListView,
				PingPai2Adapter mAdapter, PingPai2Activity mainActivity) {
			this.mPullRefreshListView = mPullRefreshListView;
			this.mAdapter = mAdapter;
			this.mainActivity = mainActivity;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Simulates a background job.
			try {
				// Delays the request by two seconds; an interruption is ignored and onPostExecute
				// still runs.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return null;
		}
				 
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// PULL_FROM_START means a pull-down, so the list is rebuilt from page 1; any other
			// mode appends the next page.
			if (mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				// 执行清空操作
				Constant.pingpaiLists2.clear();
				// Notifying right after the clear empties the visible list before the new response
				// arrives.
				mAdapter.notifyDataSetChanged();
				Constant.pingPai_page=1;
				getFilterCars();
			} else {
				getFilterCars();
			}
		}
		/**
		 * Posts {token, userid, platform, data:{page, label}} to Constant.PostCarFilter and
		 * appends the returned rows. It must run on the UI thread, since both it and its callbacks
		 * touch the views.
		 */
		public void getFilterCars(){
			if (MyApplication.isNetworkAvailable(PingPai2Activity.this)) {
				// With no cached UserInfo, token and userid are sent as empty strings.
				UserInfo user=(UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
				String Token="";
				String UserId="";
				if(user!=null){
					Token=user.getAccToken();
					UserId=user.getUserId();
				}
				Map<String,Object> data=new HashMap<String,Object>();
				data.put("page", Constant.pingPai_page);
				// This reads this activity's own label, not the JSON "result" used in the
				// response handler.
				data.put("label",mLabel);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("token",Token);
				map.put("userid",UserId);
				map.put("platform", Constant.platform);
				map.put("data", data);
				
				JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Method.POST, Constant.PostCarFilter, new JSONObject(map),
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								try {
									// 接收服务器返回信息
									if (response != null) {
										JSONObject status=response.getJSONObject("status");
										if(status!=null){
											String code=status.get("code").toString();
											String desc=status.get("desc").toString();
											// Only code "0" adds rows; any other code adds
											// nothing, but the finally block still ends the
											// refresh.
											if (code.equals("0")) {
												JSONObject result=response.getJSONObject("result");
												JSONArray jsonarray1=result.getJSONArray("rows");
												if(jsonarray1!=null){
													// Each row is appended to the end of the shared
													// list, so page 2 follows page 1. A missing key
													// makes get throw, and rows added before it stay in
													// the list.
													for(int i=0;i<jsonarray1.length();i++){
														JSONObject j=jsonarray1.getJSONObject(i);
														String name=j.get("SeriesName").toString();
														String id=j.get("SeriesId").toString();
														String listimage=j.get("FullPath_100x75").toString();
														String detailimage=j.get("FullPath_160x120").toString();
														String branname=j.get("BrandName").toString();
														String count=j.get("ImgCount").toString();
														String videoUrl=j.get("MainImg").toString();
														String size=j.get("strDisplacement").toString();
														String innovation=j.get("StrLevel").toString();
														String price=j.get("StrPrice").toString();
														PingPaiModelItem item=new PingPaiModelItem(name,listimage,id,count,videoUrl,size,innovation,price,branname,detailimage);
														Constant.pingpaiLists2.add(item);
													}
												}
											}
										}
									}
								} catch (Exception e) {
									// Any parse error is only logged.
									L.e(e.getMessage());
								} finally {
									// Runs on success, on a non-zero code and on a parse error
									// alike, so the header never stays open after a response.
									mPullRefreshListView.onRefreshComplete();
									mAdapter.notifyDataSetChanged();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								T.showShort(
										PingPai2Activity.this,
										"网络不给力，请稍后重试！");
								// Only a pull-up undoes its page increment; a pull-down keeps page
								// 1.
								if (mPullRefreshListView.getCurrentMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
									Constant.pingPai_page--;
								}
								mAdapter.notifyDataSetChanged();
								mPullRefreshListView.onRefreshComplete();
							}
						});
				// The tag marks this request in the shared Volley queue, which can cancel requests
				// by tag.
				jsonObjectRequest.setTag("getVideoList");
				VolleySingleton.getVolleySingleton(PingPai2Activity.this).addToRequestQueue(jsonObjectRequest);
			} else {
				T.showShort(PingPai2Activity.this, R.string.generic_error);
				// With no network nothing is sent, and a pull-up gives back its page just as on a
				// request error.
				if (mPullRefreshListView.getCurrentMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
					Constant.pingPai_page--;
				}
				mAdapter.notifyDataSetChanged();
				mPullRefreshListView.onRefreshComplete();
			}
		}
		
	}
	/**
	 * Back finishes the screen and returns false; every other key gets the default handling.
	 */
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
}
