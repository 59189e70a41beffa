/*
 * Fetches notices by POST and shows them in a pull-to-refresh list, with the zanwuxaioxi view
 * shown instead when the first page is empty. onCreateView resets Constant.getMine_page to 1
 * before anything reads it and wires the pull listeners. It then runs initListView, which empties
 * the shared rows, queues the request and attaches the adapter. Pull gestures never call
 * getNoticeList; they only move Constant.getMine_page and start a task. A status code of "0"
 * carries rows, "1" logs the user out, and any other code passes the server's desc text to
 * T.showShort.
 */
package com.selrevan.carsj.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MessageActivity;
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
 * Notice list in a pull-to-refresh list. The first page loads here. Later pages load through
 * ContactsItem1Task. Rows live in the static Constant.mineZanList, which both classes share.
 */
public class ContactsFragment_item1 extends BaseFragment {

	/**
	 * Root view inflated in onCreateView. initPTRListView and the zanwuxaioxi lookup find their
	 * views through it, so it must be assigned first.
	 */
	private View contactsLayout;
	/**
	 * Cast without a check, so the host must be a MessageActivity. It also serves as the Context
	 * for requests, the adapter and the date label.
	 */
	private MessageActivity mMainActivity;
	/** 消息列表*/
	public static String url = Constant.noticeList;
	private PullToRefreshListView mPullRefreshListView;
	private ListView actualListView;
	/**
	 * Built in initListView over Constant.mineZanList. The pull listeners hand it to each new
	 * task, and the response listener calls notifyDataSetChanged on it.
	 */
	MineZanAdapter mineZanAdapter;
	private ImageView zanwuxaioxi;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contactsLayout = inflater.inflate(R.layout.mine_zan_layout, container, false);
		
		mMainActivity = (MessageActivity) getActivity();
		// Must be set before initListView, because getNoticeList reads this static counter when it
		// builds the request body.
		Constant.getMine_page=1;
		mMainActivity.getIntent();
		zanwuxaioxi = contactsLayout.findViewById(R.id.zanwuxaioxi);
		
		initPTRListView();
		initListView();
		return contactsLayout;
	}
	
	/**
	 * Attaches the two-way refresh listener. Pulling down sets the page back to 1 and pulling up
	 * advances it; from a fresh screen, two pull-ups make the task ask for page 3.
	 */
	private void initPTRListView() {

		mPullRefreshListView = (PullToRefreshListView) contactsLayout
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Stamps the loading header with the current date and time in abbreviated
						// form.
						String label = DateUtils.formatDateTime(mMainActivity,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						Constant.getMine_page=1;
						new ContactsItem1Task(mPullRefreshListView,
								mineZanAdapter,mMainActivity).execute();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(mMainActivity,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						// Incremented before the task is built, so the task's request reads the
						// new value.
						Constant.getMine_page++;
						new ContactsItem1Task(mPullRefreshListView,
								mineZanAdapter,mMainActivity).execute();
					}
				});

		mPullRefreshListView
				.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

					@Override
					public void onPullEvent(
							PullToRefreshBase<ListView> refreshView,
							PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {

					}
				});

		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {

					}
				});

		mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);

		mPullRefreshListView.getMode();
		// BOTH enables pulling from the top and from the bottom, so either callback above can
		// fire.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

	}

	/**
	 * The shared list is emptied before the request is queued because the response listener only
	 * appends and never clears.
	 */
	private void initListView() {
		Constant.mineZanList.clear();
		getNoticeList();
		// Wraps the same static list instance that responses append to, so notifyDataSetChanged is
		// enough to show new rows.
		mineZanAdapter = new MineZanAdapter(mMainActivity,
				Constant.mineZanList);
		actualListView = mPullRefreshListView.getRefreshableView();
		actualListView.setAdapter(mineZanAdapter);

	}
	/**
	 * 获取通知列表数据
	 */
	public void getNoticeList() {
		
		if (MyApplication.isNetworkAvailable(mMainActivity)) {
			if (MyApplication.checkUser()) {
				UserInfo user = MyApplication.getUserInfo(); 
			
				Map<String, Object> dataMap = new HashMap<String, Object>();
				dataMap.put("page", Constant.getMine_page);

				Map<String, Object> postParams = new HashMap<String, Object>();
				postParams.put("token", user.getAccToken());  
				postParams.put("userid",  user.getUserId());
				postParams.put("platform", Constant.platform);
				postParams.put("data", dataMap);
				JsonObjectRequest mJsonRequest = new JsonObjectRequest(
						com.android.volley.Request.Method.POST,
						Constant.noticeList, new JSONObject(postParams),
						new Response.Listener<JSONObject>() {
							@SuppressWarnings("unused")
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
											// Codes are compared as strings, so a numeric 0 and a
											// string "0" both match after toString.
											if (code.equals("0")) {
												JSONArray jsonArray = response.getJSONObject("result").getJSONArray("rows");
												if (jsonArray != null && jsonArray.length() > 0) {
													mPullRefreshListView.setVisibility(View.VISIBLE);
													zanwuxaioxi.setVisibility(View.GONE);
													for (int i = 0; i < jsonArray.length(); i++) {
														JSONObject chatObj = jsonArray
																.getJSONObject(i);
														// Every key is required. get throws JSONException
														// when one is missing, which jumps to the catch;
														// rows added before that row stay in the shared
														// list, but notifyDataSetChanged is skipped.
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
													mineZanAdapter.notifyDataSetChanged();
													actualListView
													.setAdapter(mineZanAdapter);
												} else {
													mPullRefreshListView.setVisibility(View.GONE);
													zanwuxaioxi.setVisibility(View.VISIBLE);
												}
												
											}else if (code.equals("1")) {
												T.showShort(mMainActivity, R.string.generic_logout);
	                							MyApplication.LogoutUser();
											}else {
												T.showShort(mMainActivity, desc);
											}
										}
									} catch (Exception e) {
										// Parse failures are only logged, and the list keeps
										// whatever rows were added before the failure.
										L.e(e.getMessage());
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								T.showShort(mMainActivity,
										R.string.generic_server_down);
							}
						});
				mJsonRequest.setTag("postMineZan2");
				VolleySingleton.getVolleySingleton(mMainActivity)
						.addToRequestQueue(mJsonRequest);
			} else {
				T.showShort(mMainActivity, R.string.generic_logout);
				MyApplication.LogoutUser();
			}
		} else {
			T.showShort(mMainActivity, R.string.generic_error);
		}
	}
}
