package com.selrevan.carsj.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.adapter.CarDetailAdapter;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.CarDetailModel;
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
 * After a fixed delay, fetches one page of rows into the shared Constant.cardetailLists and then
 * ends the pull-to-refresh animation.
 */
class CarDetailTask  extends AsyncTask<Void, Void, Void> {
private String id ;
private	 PullToRefreshListView mPullRefreshListView;
private	 CarDetailAdapter mAdapter;
private	 Context mContext;
private	 boolean mClearOnSuccess;
	public CarDetailTask(PullToRefreshListView mPullRefreshListView,
			CarDetailAdapter mAdapter, Context context,String id) {
			this.mPullRefreshListView=mPullRefreshListView;
			this.mAdapter=mAdapter;
			this.mContext=context;
			this.id=id;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Simulates a background job.
		try {
			// Waits 2000 ms before onPostExecute runs; an interrupt is ignored, so the request is
			// still sent.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}

		return null;
	}

	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// A pull from the start clears the shared list once a page arrives, so the fetched page
		// replaces the rows; a pull from the end appends to them.
		if (mPullRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			mClearOnSuccess = true;
			getInfoList();
			
		} else {
			getInfoList();
		}

		mAdapter.notifyDataSetChanged();
		// This notify and onRefreshComplete run as soon as the request is queued; the rows appear
		// later, through the notify in the response handler.
		mPullRefreshListView.onRefreshComplete();
	}

	public void getInfoList() {
			Map<String, String> mData=new HashMap<String,String>();
			mData.put("page", Constant.cardetail_page+"");
			mData.put("label", id);
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("token", "");
			dataMap.put("userid", "");
			dataMap.put("platform", Constant.platform);
			dataMap.put("data", mData);
			JsonObjectRequest newsRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostCarBrandOneDetail,
					new JSONObject(dataMap), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					Log.e("TAG", response.toString());
					try {
						if (response != null) {
							JSONObject status = response.getJSONObject("status");
							if (status != null) {
								String code = status.get("code").toString();
								String desc = status.get("desc").toString();
								// Rows are added only when the status code is "0"; any other code
								// leaves the list unchanged.
								if (code.equals("0")) {
									JSONObject result = response.getJSONObject("result");
									JSONArray data = result.getJSONArray("rows");
									if (mClearOnSuccess) {
										Constant.cardetailLists.clear();
									}
									if (data != null && data.length() > 0) {
										for (int i = 0; i < data.length(); i++) {
											JSONObject item = data.getJSONObject(i);
											// A missing key throws and ends the loop in the catch
											// below, which notifies the adapter of the rows added.
											String R_id = item.get("NewsId2").toString();
											String newstitle = item.get("NewsTitle").toString();
											String MainImg = item.get("MainImg").toString();
											String PublishTime = item.get("PublishTime").toString();
											String MainImg2 = item.get("MainImg2").toString();
											String MainImg3 = item.get("MainImg3").toString();
											String CommentCount = item.get("CommentCount").toString();
											String NewsSource = item.get("NewsSource").toString();
											String CategoryId = item.get("CategoryId").toString();
											CarDetailModel categoryModel = new CarDetailModel(R_id, newstitle, MainImg, PublishTime, MainImg2, MainImg3, CommentCount, NewsSource, CategoryId);
										 Constant.cardetailLists.add(categoryModel);
										}
									}
									mAdapter.notifyDataSetChanged();
								}
							}
						}
					} catch (Exception e) {
						mAdapter.notifyDataSetChanged();
						L.e(e.getMessage());
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					// A network error shows a toast, and the existing rows are kept. The page is
					// rolled back, so the next pull-up asks for the failed page again.
					if (Constant.cardetail_page > 1) {
						Constant.cardetail_page--;
					}
					T.showShort(mContext,"网络不给力，请稍后重试！");
				}
			});
 // The tag lets requests queued here be cancelled as a group.
 newsRequest.setTag("getNews3");
			VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(newsRequest);


	}
}
