/*
 * Runs one pull-to-refresh load for the search news screen: about two seconds in the background,
 * then on the main thread it sends the same POST that SearchNewsActivity sends, for the current
 * Constant.searchNews_page. onPostExecute clears Constant.searchNewsList when the pull came from
 * the start, so a pull-down replaces the results and a pull-up appends the next page. It refreshes
 * the adapter and ends the refresh indicator as soon as the request is queued, and the response
 * listener refreshes the adapter again after it parses rows. With no network, or on a request
 * error, the shared page counter is stepped back by one but not below 1.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.adapter.NewsAdapter1;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchNewsTask extends AsyncTask<Void, Void, Void> {
	
	private PullToRefreshListView mPullRefreshListView;
	private NewsAdapter1 mAdapter;
	private String searchText;
	private Context context;
	
	/**
	 * The context is used for the network check, for messages and to reach the Volley singleton.
	 */
	public SearchNewsTask(PullToRefreshListView listView,NewsAdapter1 adapter,Context c,String searchText) {
		mPullRefreshListView = listView;
		mAdapter = adapter;
		this.searchText=searchText;
		this.context=c;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// Simulates a background job.
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// getCurrentMode reports which end started the refresh; PULL_FROM_START matches
		// onPullDownToRefresh, which has already set the page to 1.
		if (mPullRefreshListView.getCurrentMode() == Mode.PULL_FROM_START) {	
			Constant.searchNewsList.clear();
			postSearchNews();
			
		} else {
			postSearchNews();
		}
		// This notify and onRefreshComplete run right after the request is queued, before any
		// response; new rows appear through the listener's own notify in its finally block.
		mAdapter.notifyDataSetChanged();
		mPullRefreshListView.onRefreshComplete();
	}
	
	public void postSearchNews(){
		//1. 判断网络
		if (!MyApplication.isNetworkAvailable(context)) {
			// This undoes the increment made in onPullUpToRefresh, so a failed pull-up from page 3
			// leaves the counter at 2 and the next pull-up asks for page 3 again; the guard keeps
			// a pull-down's page 1 at 1.
			if (Constant.searchNews_page > 1) {
				Constant.searchNews_page--;
			}
			T.showShort(context, "当前无网络！");
			return;
		} else {
			
			// 2. 发起请求
			
				// 2.1 构建请求数据			
				Map<String, String> m2 = new HashMap<String, String>();
				// The body has the same shape as SearchNewsActivity's: an empty token and userid,
				// the platform, and a nested data object holding page, label "1" and queryData.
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
										JSONObject jj2 = arg0.getJSONObject("status");
										if (jj2 != null) {
											String code = jj2.get("code").toString();
											String desc = jj2.get("desc").toString();
											// Only code "0" adds rows; a missing key throws, is
											// logged in the catch, and leaves the rows added so
											// far in place.
											if (code.equals("0")) {
												JSONObject jj3 = arg0.getJSONObject("result");
												JSONArray ja2 = jj3.getJSONArray("rows");
												if (ja2 != null && ja2.length() > 0) {
													for (int x = 0; x < ja2.length(); x++) {
														JSONObject jl2 = ja2 .getJSONObject(x);
														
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
														// Appending lets a pull-up add the next page below
														// the rows already shown.
														Constant.searchNewsList.add(flm);
													}
												} else {
													T.showShort(context, "当前无数据！");
												}
											}
										}
									}
								}catch(Exception e){
									L.e(e.getMessage());
								} finally {
							    	mAdapter.notifyDataSetChanged();
							}
						}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// The page is rolled back, so the next pull-up asks for the failed page again.
						if (Constant.searchNews_page > 1) {
							Constant.searchNews_page--;
						}
						T.showShort(context, "网络不给力，请稍后重试！");
					}
				});
			
			//设置请求标签
				jr2.setTag("getNews1");
				//加入队列
				VolleySingleton.getVolleySingleton(context).addToRequestQueue(jr2);
		}
	}
	
}
