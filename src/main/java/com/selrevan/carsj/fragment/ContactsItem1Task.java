/*
 * Waits two seconds off the UI thread, then refetches notices from onPostExecute. It uses the page
 * number the fragment already wrote to Constant.getMine_page. A pull from the start clears
 * Constant.mineZanList before fetching, while a pull from the end appends the next page to it.
 * onRefreshComplete runs as soon as the request is queued, before any response arrives, and the
 * response listener notifies the adapter again when rows come in. A lost network connection or a
 * request error from page 2 onward steps the shared page counter back by one.
 */
package com.selrevan.carsj.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MineZanAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.MineZanBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance is built per pull gesture, because an AsyncTask can be executed only once.
 */
class ContactsItem1Task extends AsyncTask<Void, Void, Void> {
	/**
	 * The adapter the fragment attached over Constant.mineZanList, so notifying it redraws the
	 * visible list.
	 */
	private MineZanAdapter mAdapter;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Used for the network check, the request queue and T.showShort. The fragment passes its
	 * MessageActivity here.
	 */
	private Context context;

	public ContactsItem1Task(PullToRefreshListView mPullRefreshListView,
			MineZanAdapter mineZanAdapter, Context context) {
		this.mPullRefreshListView = mPullRefreshListView;
		this.mAdapter = mineZanAdapter;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Simulates a background job.
		try {
			// Interruption is ignored; onPostExecute runs either way.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// getCurrentMode tells which end was pulled. PULL_FROM_START means a pull-down, where the
		// fragment has already reset the page to 1.
		if (mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			// Do work to refresh the list here.
			L.e("------------", "@@进来了@@");
			// Clearing before the request makes page 1 replace the old rows instead of being
			// appended after them.
			Constant.mineZanList.clear();
			getNoticeList();
		} else {
			// Do work to refresh the list here.
			getNoticeList();
		}

		// Runs right after queuing, so after a pull-down the cleared list shows until the response
		// arrives.
		mAdapter.notifyDataSetChanged();
		// Call onRefreshComplete when the list has been refreshed.
		mPullRefreshListView.onRefreshComplete();

	}

	/**
	 * 获取通知列表数据
	 */
	public void getNoticeList() {
		if (MyApplication.isNetworkAvailable(context)) {
			if (MyApplication.checkUser()) {
				UserInfo user = MyApplication.getUserInfo();
				Map<String, Object> dataMap = new HashMap<String, Object>();
				// Read at request time, after the fragment's reset or increment. From a fresh
				// screen, the second pull-up sends page 3.
				dataMap.put("page", Constant.getMine_page);
				Map<String, Object> postParams = new HashMap<String, Object>();
				postParams.put("token", user.getAccToken());
				postParams.put("userid", user.getUserId());
				postParams.put("platform", Constant.platform);
				postParams.put("data", dataMap);
				// 只记录请求数据，不记录令牌
				L.e("请求:", new JSONObject(dataMap).toString());
				JsonObjectRequest mJsonRequest = new JsonObjectRequest(
						com.android.volley.Request.Method.POST,
						Constant.noticeList, new JSONObject(postParams),
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								if (response != null) {
									try { 
										JSONObject jsonObject = response
												.getJSONObject("status");
										if (jsonObject != null) {
											String code = jsonObject.get("code")
													.toString();
											String desc = jsonObject.get("desc")
													.toString();
											if (code.equals("0")) {
												JSONArray jsonArray = response.getJSONObject("result").getJSONArray("rows");
												// An empty rows array passes this check, adds
												// nothing and only notifies the adapter again.
												if (jsonArray != null) { 
													for (int i = 0; i < jsonArray.length(); i++) {
														JSONObject chatObj = jsonArray
																.getJSONObject(i);
														String account=chatObj.get(
																"Account").toString();
														String createDate=chatObj.get(
																"CreateDate").toString();
														String headIcon=chatObj.get(
																"HeadIcon").toString();
														String mainImg=chatObj.get(
																"MainImg").toString();
														String nickName=chatObj.get(
																"NickName").toString();
														String targetId=chatObj.get(
																"TargetId").toString();
														String userId=chatObj.get(
																"UserId").toString();
														String content=chatObj.get(
																"Content").toString();
														String contentType=chatObj.get(
																"ContentType").toString();
														MineZanBean listbean=new MineZanBean(account,createDate,headIcon,mainImg,nickName,targetId,userId,content,contentType);
														// 添加到列表集合
														Constant.mineZanList.add(listbean);
													}
													mAdapter.notifyDataSetChanged();
												} else {
													T.showShort(context, "当前无数据！");
												}
												
											}else if (code.equals("1")) {
												T.showShort(context, R.string.generic_logout);
	                							MyApplication.LogoutUser();
											}else {
												T.showShort(context, desc);
											}
										}
									} catch (Exception e) {
										L.e(e.getMessage());
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// The page is rolled back, so the next pull-up asks for the failed page again.
								if (Constant.getMine_page > 1) {
									Constant.getMine_page--;
								}
								T.showShort(context,
										R.string.generic_server_down);
							}
						});
				mJsonRequest.setTag("postMineZan3");
				VolleySingleton.getVolleySingleton(context)
						.addToRequestQueue(mJsonRequest);
			} else {
				T.showShort(context, R.string.generic_logout);
				MyApplication.LogoutUser();
			}
		} else {
			// A missing network is handled like a failed request: page 3 drops to 2, so the next
			// pull-up asks for 3 again. Page 1 stays at 1.
			if (Constant.getMine_page > 1) {
				Constant.getMine_page--;
			}
			T.showShort(context, R.string.generic_error);
		}
	}
}
