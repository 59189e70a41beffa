/*
 * Lists private-letter conversations from Constant.getMessageList in a pull-to-refresh list whose
 * header row holds a search box. onCreateView wires the pull listeners and runs initListView,
 * which clears Constant.privateLetterList and requests page 1 with an empty query; it then adds
 * the header. A search, a pull-down and a pull-up all send the box's trimmed text as queryData, so
 * paging stays within the current filter. A search or pull-down resets Constant.privateLetter_page
 * to 1, while a pull-up increments it before PrivateLetterTask2 starts. A status code of "0"
 * carries rows, "1" logs the user out, and other codes pass the server's desc to T.showShort.
 */
package com.selrevan.carsj.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MessageActivity;
import com.selrevan.carsj.adapter.PrivateLetterAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PrivateLetterBean;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.ProgressHUD;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactsFragment_item2 extends BaseFragment  {

	/**
	 * Inflated root view; it must be assigned before initPTRListView and the zanwuxaioxi lookup
	 * use it.
	 */
	private View contactsLayout;
	/**
	 * Cast without a check, so the host must be a MessageActivity. It also serves as the Context
	 * for requests, the adapter and the header inflation.
	 */
	private MessageActivity mMainActivity;
	/** 消息列表*/
	private PullToRefreshListView mPullRefreshListView;
	private ListView actualListView;
	/**
	 * Built in initListView over the static Constant.privateLetterList. Each PrivateLetterTask2
	 * receives it, and responses call notifyDataSetChanged on it.
	 */
	PrivateLetterAdapter privateLetterAdapter;
	private ImageView zanwuxaioxi;
	public ProgressHUD mProgressHUD;
	/**
	 * Search box from the header row. The pull listeners read its text on every pull, so they
	 * depend on it being assigned in onCreateView.
	 */
	EditText editText = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contactsLayout = inflater.inflate(R.layout.minefocus_layout, container, false);
		
		mMainActivity = (MessageActivity) getActivity();
		zanwuxaioxi = contactsLayout.findViewById(R.id.zanwuxaioxi);
		initPTRListView();
		initListView();
		
		// Inflated with no parent, then added as the list's header, so it scrolls with the rows.
		View headView = View.inflate(mMainActivity, R.layout.minefocus_layout_top, null);
		actualListView.addHeaderView(headView);
		editText=headView.findViewById(R.id.searchKuang);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Accepts the keyboard's Send action or a hardware Enter key. Returning true
				// consumes the event, while false lets other actions through.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// Trimmed, so a box holding only spaces counts as empty and sends no request.
					String content = editText.getText().toString().trim();
					if (null != content && content.length() > 0) {
						// A new search starts again from page 1.
						Constant.privateLetter_page=1;
						privateLetterList(content);
					}else{
						T.showShort(mMainActivity, "搜索内容不能为空!");
					}
					return true;
				}
				return false;
			}

		});
			
		return contactsLayout;
	}
	
	
	
	/**
	 * Same two-way setup as the notice list, except each pull also reads the search box and hands
	 * the text to PrivateLetterTask2. After searching "abc" and pulling up twice, the task gets
	 * page 3 with "abc".
	 */
	private void initPTRListView() {

		mPullRefreshListView = (PullToRefreshListView) contactsLayout
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(mMainActivity,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						Constant.privateLetter_page=1;
						String content = editText.getText().toString().trim();
						new PrivateLetterTask2(mPullRefreshListView,
								privateLetterAdapter,mMainActivity,content).execute();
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
						// Advanced before the task is built, so the task sees the new page number.
						Constant.privateLetter_page++;
						String content = editText.getText().toString().trim();
						new PrivateLetterTask2(mPullRefreshListView,
								privateLetterAdapter,mMainActivity,content).execute();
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
		// BOTH lets a pull from either end start a task.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

	}

	/**
	 * The shared list is emptied first so rows from an earlier screen cannot remain. The first
	 * request sends an empty queryData.
	 */
	private void initListView() {
		Constant.privateLetterList.clear();
		privateLetterList("");
		privateLetterAdapter = new PrivateLetterAdapter(mMainActivity,
				Constant.privateLetterList);
		actualListView = mPullRefreshListView.getRefreshableView();
		actualListView.setAdapter(privateLetterAdapter);

	}
	/**
	 * 获取聊天列表数据
	 */
	public void privateLetterList(String content) {
		if (MyApplication.isNetworkAvailable(mMainActivity)) {
			if (MyApplication.checkUser()) {
				UserInfo user = MyApplication.getUserInfo(); 
				
				Map<String, Object> dataMap = new HashMap<String, Object>();
				// page and queryData travel together under data, as {"page":1,"queryData":"abc"},
				// beside token, userid and platform at the top level.
				dataMap.put("page", Constant.privateLetter_page);
				dataMap.put("queryData", content);

				Map<String, Object> postParams = new HashMap<String, Object>();
				postParams.put("token", user.getAccToken());  
				postParams.put("userid",  user.getUserId());
				postParams.put("platform", Constant.platform);
				postParams.put("data", dataMap);
				JsonObjectRequest mJsonRequest = new JsonObjectRequest(
						com.android.volley.Request.Method.POST,
						Constant.getMessageList, new JSONObject(postParams),
						new Response.Listener<JSONObject>() {
							@SuppressWarnings("unused")
							@Override
							public void onResponse(JSONObject response) {
								Log.e("TAG", response.toString());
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
												// getJSONObject and getJSONArray throw when a key is
												// missing instead of returning null. An absent
												// result or rows therefore lands in the catch and
												// leaves the list as it was.
												JSONArray jsonArray = response.getJSONObject("result").getJSONArray("rows");
												if (jsonArray != null && jsonArray.length() > 0) {
													// Rows replace the list. A search without rows empties
													// it but keeps it, with its search box, on screen; an
													// empty first load hides it.
													Constant.privateLetterList.clear();
													mPullRefreshListView.setVisibility(View.VISIBLE);
													zanwuxaioxi.setVisibility(View.GONE);
													for (int i = 0; i < jsonArray.length(); i++) {
														JSONObject chatObj = jsonArray
																.getJSONObject(i);
														 /*
														  FromUserId：发消息的用户Id
														  NickName：发消息的用户昵称
														  FromUserHeadIcon：发消息的用户头像
														  Content：内容
														  CreateDate：创建时间
														  */
														String fromUserId=chatObj.get(
																"FromUserId").toString();
														// Reads Account without keeping it, but the key is
														// still required. A row without it throws, ends
														// parsing in the catch and leaves the rows added so
														// far undisplayed until the next notify.
														chatObj.get(
																"Account").toString();
														String fromUserName=chatObj.get(
																"NickName").toString();
														String fromUserHeadIcon=chatObj.get(
																"FromUserHeadIcon").toString();
														// This local hides the method's content parameter
														// only inside the loop. The else-if below still
														// tests the search text.
														String content=chatObj.get(
																"Content").toString();
														String createDate=chatObj.get(
																"CreateDate").toString();
														PrivateLetterBean listbean=new PrivateLetterBean(fromUserId,fromUserHeadIcon,fromUserName,content,createDate);
														// 添加到聊天列表集合
														Constant.privateLetterList.add(listbean);

													}
													privateLetterAdapter.notifyDataSetChanged();
												} else if (content.length() > 0) {
													Constant.privateLetterList.clear();
													privateLetterAdapter.notifyDataSetChanged();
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
										// Parse errors are only logged, so the user is not told.
										L.e(e.getMessage());
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Every Volley failure gets this same message, whatever its cause.
								T.showShort(mMainActivity,
										"网络不给力，请稍后重试！");
							}
						});
				// Tag by which this request can be found in the shared Volley queue, for example
				// to cancel it.
				mJsonRequest.setTag("privateLetterList");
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
