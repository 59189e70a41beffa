/*
 * Shows search results for the text passed in the launching Intent under "searchText", in a
 * pull-to-refresh list backed by the static list Constant.searchNewsList. onCreate reads the text,
 * wires the pull gestures in initPTRListView, then initListView clears the shared list, sends the
 * first POST and binds the adapter. Pull-down sets the static page counter
 * Constant.searchNews_page to 1 and pull-up raises it before handing off to SearchNewsTask, which
 * reads the same counter and list. Each successful response appends its rows to the shared list
 * and refreshes the adapter. onDestroy cancels queued requests tagged "postSearchNews".
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.NewsAdapter1;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.ui.ProgressHUD;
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

public class SearchNewsActivity extends BaseActivity{
	
	private ListView actualListView;
	private PullToRefreshListView mPullRefreshListView;
	
	/**
	 * Wraps Constant.searchNewsList itself, so rows appended by either this class or
	 * SearchNewsTask show up after notifyDataSetChanged.
	 */
	NewsAdapter1 searchNewsAdapter;
	public ProgressHUD mProgressHUD;
	
	/**
	 * Replaced in onCreate by the Intent extra; getStringExtra gives null when the extra is
	 * absent, and that value is then sent as queryData.
	 */
	String searchText="";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_news_layout);
		searchText =getIntent().getStringExtra("searchText");
		showBackwardView(R.string.notext, true);
		setTitle(R.string.notext);
		initPTRListView();
		initListView();
	}
	


	private void initPTRListView(){
		mPullRefreshListView = findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Formats the current time with date and time, abbreviated, as the header's
				// last-updated text.
				String label = DateUtils.formatDateTime(SearchNewsActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				
				// Restarting at page 1 pairs with SearchNewsTask clearing the list for a
				// PULL_FROM_START refresh, so a pull-down replaces the results instead of
				// appending to them.
				Constant.searchNews_page = 1;
				new SearchNewsTask(mPullRefreshListView, searchNewsAdapter,SearchNewsActivity.this,searchText).execute();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(SearchNewsActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// The counter is raised before the task runs so the request asks for the next
				// page; after page 1 has loaded, a pull-up requests page 2 and its rows are
				// appended.
				Constant.searchNews_page ++;
				new SearchNewsTask(mPullRefreshListView, searchNewsAdapter,SearchNewsActivity.this,searchText).execute();
			}
		});
		mPullRefreshListView.setOnPullEventListener(new OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
			}
		});
		mPullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
			}
		});
		mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
		mPullRefreshListView.getMode();
		// BOTH enables pulling from the start and from the end, so both callbacks of the refresh
		// listener can fire.
		mPullRefreshListView.setMode(Mode.BOTH);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back finishes the activity directly and returns false without passing the event to
			// super.
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initListView() {
		// The list is static and outlives earlier screens, so it is emptied here to keep an
		// earlier search's rows from showing.
		Constant.searchNewsList.clear();
		// This only queues the request; searchNewsAdapter is assigned on the next line, and the
		// response handler's finally block depends on it being set.
		postSearchNews();
		searchNewsAdapter = new NewsAdapter1(SearchNewsActivity.this, Constant.searchNewsList);				
		actualListView = mPullRefreshListView.getRefreshableView();
		actualListView.setAdapter(searchNewsAdapter);
	}
	
	public void postSearchNews(){
		//1. 判断网络
		if (!MyApplication.isNetworkAvailable(this)) {
			// Without network nothing is sent and the page counter is left as it is.
			T.showShort(this, "当前无网络！");
			return;
		} else {
			
			// 2. 发起请求
			
				// 2.1 构建请求数据			
				Map<String, String> m2 = new HashMap<String, String>();
				// With page 2 and text "abc" the body becomes
				// {"token":"","userid":"","platform":Constant.platform,"data":{"page":"2","label":"1","queryData":"abc"}};
				// new JSONObject turns the nested map into a nested object.
				m2.put("page", Constant.searchNews_page+"");
				m2.put("label", "1");
				m2.put("queryData", searchText);
				
				Map<String, Object> m1 = new HashMap<String, Object>(); 
				m1.put("token", "");
				m1.put("userid", "");
				m1.put("platform", Constant.platform);
				m1.put("data", m2);

				// 2.2发起请求
				JsonObjectRequest jr2 = new JsonObjectRequest(Method.POST, Constant.getNewsListBtLabel, new JSONObject(m1),

						new Listener<JSONObject>() {

							// 2.3请求回调
							@Override
							public void onResponse(JSONObject arg0) {
								try {
									if (arg0 != null) {
										// getJSONObject and getJSONArray throw JSONException when
										// a key is missing; the catch below logs it, and rows
										// already added stay in the list.
										JSONObject jj2 = arg0.getJSONObject("status");
										if (jj2 != null) {
											String code = jj2.get("code").toString();
											String desc = jj2.get("desc").toString();
											// Only status code "0" is read as success; any other
											// code adds nothing.
											if (code.equals("0")) {
												JSONObject jj3 = arg0.getJSONObject("result");
												JSONArray ja2 = jj3.getJSONArray("rows");
												if (ja2 != null && ja2.length() > 0) {
													for (int x = 0; x < ja2.length(); x++) {
														JSONObject jl2 = ja2 .getJSONObject(x);
														
														// get throws for a missing key, which ends the loop
														// for the remaining rows; a JSON null becomes the
														// string "null".
														String NewsId2  = jl2.get("NewsId2").toString();
														String NewsTitle  = jl2.get("NewsTitle").toString();
														String MainImg  = jl2.get("MainImg").toString();
														String PublishTime  = jl2.get("PublishTime").toString();
														String MainImg2  = jl2.get("MainImg2").toString();
														String MainImg3  = jl2.get("MainImg3").toString();
														String CommentCount  = jl2.get("CommentCount").toString();
														String NewsSource  = jl2.get("NewsSource").toString();
														String Istop  = jl2.get("Istop").toString();
														String Ishot  = jl2.get("Ishot").toString();
														String CategoryId  = jl2.get("CategoryId").toString();
														String IsFollow  = jl2.get("IsFollow").toString();
														String VideoUrl  = jl2.get("VideoUrl").toString();
														String ShareH5Adress  = jl2.get("ShareH5Adress").toString();
														
														
														PostVideoListModel flm=new PostVideoListModel(NewsId2,NewsTitle,MainImg, PublishTime, MainImg2, MainImg3, CommentCount, NewsSource, Istop, Ishot, CategoryId, IsFollow, VideoUrl, ShareH5Adress);
														// Rows are appended, never replaced, so each loaded
														// page adds to the list.
														Constant.searchNewsList.add(flm);
													}
												} else {
													// An empty rows array only produces a message; the
													// list is unchanged.
													T.showShort(SearchNewsActivity.this, "当前无数据！");
												}
											}
										}
									}
								}catch(Exception e){
									L.e(e.getMessage());
								} finally {
									// Runs after success, failure or an empty result alike, so the
									// list view always matches the shared list.
									searchNewsAdapter.notifyDataSetChanged();
							}
						}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Unlike SearchNewsTask, this first-page error path leaves the page
						// counter unchanged.
						T.showShort(SearchNewsActivity.this, "网络不给力，请稍后重试！");
					}
				});
			
			//设置请求标签
				jr2.setTag("postSearchNews");
				//加入队列
				VolleySingleton.getVolleySingleton(SearchNewsActivity.this).addToRequestQueue(jr2);
		}
	}
	
	 protected void onDestroy() {
	        super.onDestroy();
	        // Only the "postSearchNews" tag is cancelled; requests sent by SearchNewsTask carry
	        // the tag "getNews1".
	        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue().cancelAll("postSearchNews");
	  }
}
