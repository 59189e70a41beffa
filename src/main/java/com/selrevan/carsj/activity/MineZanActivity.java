/*
 * Shows a paged list of likes, comments or mentions, chosen by the "name" intent extra, which also
 * picks one of two endpoints. State is shared through statics in Constant: getMine_page holds the
 * page to fetch and mineZanList holds the rows the adapter displays. onCreate resets the page and
 * fetches page 1 itself. It also wires pull-to-refresh so pulling down resets to page 1 and
 * pulling up advances one page. Each pull hands off to a new MineZanTask with the same adapter and
 * url. onStop cancels requests from both this activity and the task by their tags.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.MineZanAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.MineZanBean;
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

public class MineZanActivity extends BaseActivity {
	private ListView actualListView;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Static, and handed to each MineZanTask through its constructor; url is set again on every
	 * onCreate.
	 */
	public static String name;
	public static String url = Constant.getLikeList;
	MineZanAdapter mineZanAdapter;
	public ProgressHUD mProgressHUD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_zan_layout);
		// Every new screen starts from page 1, overriding any page left in the shared counter by
		// an earlier instance.
		Constant.getMine_page = 1;
		name = getIntent().getStringExtra("name");
		// The intent must carry a "name" extra, since a null value throws here. "2" selects the
		// comments endpoint; "1", "3" and any other value use the likes endpoint and differ only
		// in title.
		if (name.equals("1")) {
			this.setTitle("赞");
			url = Constant.getLikeList;
		} else if (name.equals("2")) {
			this.setTitle("评论");
			url = Constant.getCommentMeList;
		} else if (name.equals("3")) {
			this.setTitle("@我的");
			url = Constant.getLikeList;
		} else {
			this.setTitle("赞");
			url = Constant.getLikeList;
		}
		showBackwardView(R.string.notext, true);
		initPTRListView();
		initListView();
	}

	private void initPTRListView() {
		mPullRefreshListView = findViewById(R.id.pull_refresh_list);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Stamps the refresh header with the current date and time in abbreviated
						// form.
						String label = DateUtils.formatDateTime(
								MineZanActivity.this,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						// Pull-down restarts at page 1. The task then sees PULL_FROM_START and
						// clears the list before fetching.
						Constant.getMine_page=1;
						new MineZanTask(mPullRefreshListView, mineZanAdapter,
								MineZanActivity.this, name, url).execute();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(
								MineZanActivity.this,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						// Pull-up asks for the next page, for example page 2 after the first load.
						// The task rolls this back when offline or when the fetch fails.
						Constant.getMine_page+=1;
						new MineZanTask(mPullRefreshListView, mineZanAdapter,
								MineZanActivity.this, name, url).execute();
					}
				});
		mPullRefreshListView
				.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
					@Override
					public void onPullEvent(
							PullToRefreshBase<ListView> refreshView,
							PullToRefreshBase.State state,
							PullToRefreshBase.Mode direction) {

					}
				});

		PullToRefreshBase.OnLastItemVisibleListener listener = new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
			}
		};
		mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
		mPullRefreshListView.setOnLastItemVisibleListener(listener);
		mPullRefreshListView.getMode();
		// BOTH enables pulling from either end, which is what triggers the two callbacks above.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	private void initListView() {
		// Clearing first drops rows left in the shared list by an earlier visit, so page 1 is not
		// appended to stale rows.
		Constant.mineZanList.clear();
		// The request is only queued here and answered after onCreate returns, so mineZanAdapter,
		// assigned just below, already exists when the listener uses it.
		postMineZan();
		mineZanAdapter = new MineZanAdapter(MineZanActivity.this,
				Constant.mineZanList);
		actualListView = mPullRefreshListView.getRefreshableView();
		actualListView.setAdapter(mineZanAdapter);
	}

	public void postMineZan() {
		if (MyApplication.isNetworkAvailable(this)) {
			if (MyApplication.checkUser()) {
				UserInfo userInfo = MyApplication.getUserInfo();
				Map<String, Object> gps = new HashMap<String, Object>();
				// Only the page number goes in the nested data object; token and userid come from
				// the stored login.
				gps.put("page", Constant.getMine_page);
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("token", userInfo.getAccToken());
				data.put("userid", userInfo.getUserId());
				data.put("platform", Constant.platform);
				data.put("data", gps);
				// The HUD is shown only for this first load. Every path below cancels it: a null
				// reply, any status, a parse error or a network error.
				mProgressHUD = ProgressHUD.show(MineZanActivity.this, "加载中", true,
						true, null);
				JsonObjectRequest jsonRequest = new JsonObjectRequest(
						Request.Method.POST, url, new JSONObject(data),
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								if (response != null) {
									try {
										JSONObject status = response
												.getJSONObject("status");
										if (status != null) {
											String code = status.get("code")
													.toString();
											String desc = status.get("desc")
													.toString();
											// Code "0" carries result.rows, and each row's nine
											// fields are read as strings. A row missing any field
											// throws, so the rest of the page is skipped while
											// rows already added stay unshown until the next
											// notify.
											if (code.equals("0")) {
												JSONArray jsonArray = response
														.getJSONObject("result")
														.getJSONArray("rows");
												if (jsonArray != null) {
													for (int i = 0; i < jsonArray
															.length(); i++) {
														JSONObject jsonObject = jsonArray
																.getJSONObject(i);
														String Account = jsonObject
																.get("Account")
																.toString();
														String CreateDate = jsonObject
																.get("CreateDate")
																.toString();
														String HeadIcon = jsonObject
																.get("HeadIcon")
																.toString();
														String MainImg = jsonObject
																.get("MainImg")
																.toString();
														String NickName = jsonObject
																.get("NickName")
																.toString();
														String TargetId = jsonObject
																.get("TargetId")
																.toString();
														String UserId = jsonObject
																.get("UserId")
																.toString();
														String Content = jsonObject
																.get("Content")
																.toString();
														String ContentType = jsonObject
																.get("ContentType")
																.toString();
														MineZanBean mineZanBean = new MineZanBean(
																Account,
																CreateDate,
																HeadIcon,
																MainImg,
																NickName,
																TargetId,
																UserId,
																Content,
																ContentType);
														// Rows are appended, never replaced, so the list
														// grows page by page until a pull-down or a new
														// screen clears it.
														Constant.mineZanList
																.add(mineZanBean);
													}
													mineZanAdapter
															.notifyDataSetChanged();
													actualListView
															.setAdapter(mineZanAdapter);
												} else {
													T
															.showShort(
																	MineZanActivity.this,
																	"当前无数据！");
												}
											} else if (code.equals("1")) {
												T
														.showShort(
																MineZanActivity.this,
																R.string.generic_logout);
												MyApplication.LogoutUser();
											} else {
												T.showShort(
														MineZanActivity.this,
														desc);
											}
										}
									} catch (Exception e) {
										L.e(e.getMessage());
									} finally {
										mProgressHUD.cancel();
									}
								} else {
									mProgressHUD.cancel();
								}

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								T.showShort(MineZanActivity.this,
										R.string.generic_server_down);
								mProgressHUD.cancel();
							}
						});
				jsonRequest.setTag("postMineZan2");
				VolleySingleton.getVolleySingleton(getApplicationContext())
						.addToRequestQueue(jsonRequest);
			} else {
				// With no stored user the same logout path runs and no request is sent.
				T.showShort(MineZanActivity.this,
						R.string.generic_logout);
				MyApplication.LogoutUser();
			}

		} else {
			T.showShort(this, R.string.generic_error);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Both tags are cancelled: "postMineZan2" is this activity's first load and "postMineZan3"
		// the task's pull requests. This way no callback updates the list or the HUD after the
		// screen stops.
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.getRequestQueue().cancelAll("postMineZan2");
		VolleySingleton.getVolleySingleton(getApplicationContext())
				.getRequestQueue().cancelAll("postMineZan3");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity directly instead of handing the key to super.
		case KeyEvent.KEYCODE_BACK: {
			finish();
			return false;
		}
		}
		return super.onKeyDown(keyCode, event);
	}
}
