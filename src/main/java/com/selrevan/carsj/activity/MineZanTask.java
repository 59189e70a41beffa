/*
 * Runs one pull-to-refresh cycle for MineZanActivity. It waits two seconds off the UI thread, then
 * on the UI thread fetches the page held in Constant.getMine_page and appends its rows to
 * Constant.mineZanList. A pull-down clears the list first and a pull-up keeps it, so the list
 * matches the page counter the activity set. When the network is unavailable or the request fails,
 * the counter is stepped back so the failed page is asked for again.
 */
package com.selrevan.carsj.activity;

import android.content.Context;
import android.os.AsyncTask;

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
 * AsyncTask instances run only once, which is why the activity builds a new task for every pull.
 */
class MineZanTask extends AsyncTask<Void, Void, Void>{
	/**
	 * The activity passed in; it is handed to every T.showShort call and to VolleySingleton.
	 */
	private Context context;
	private PullToRefreshListView mPullRefreshListView;
	private MineZanAdapter mAdapter;
	private String name;
	private String url;

  public MineZanTask(PullToRefreshListView pPullRefreshListView, MineZanAdapter pAdapter, Context context,String name,String url) {
    mPullRefreshListView = pPullRefreshListView;
    mAdapter = pAdapter;
    this.name=name;
    this.url=url;
    this.context=context;
  }

  @Override
  protected Void doInBackground(Void... pParams) {
    try {
      // The pause runs on the background thread, so the refresh header stays visible for about two
      // seconds before the fetch is queued.
      Thread.sleep(2000);
    } catch (InterruptedException e) {
    }

    return null;
  }


  @Override
  protected void onPostExecute(Void pResult) {
    super.onPostExecute(pResult);
    final PullToRefreshBase.Mode currentMode;
    // The mode tells which end was pulled. PULL_FROM_START is the pull-down, where the activity
    // has already reset the page to 1, so the old rows are dropped before page 1 is fetched.
    currentMode = mPullRefreshListView.getCurrentMode();
    if (currentMode == PullToRefreshBase.Mode.PULL_FROM_START) {
    	Constant.mineZanList.clear();
    	postMineZan();
    	}else {
    	postMineZan();
		}
    // This runs before any reply arrives. After a pull-down it shows the now empty list, and the
    // listener notifies again once rows are added.
    mAdapter.notifyDataSetChanged();
    // The header closes as soon as the request is queued, not when the server answers.
    mPullRefreshListView.onRefreshComplete();

  }
  /**
   * Same request and row parsing as the activity's postMineZan, but without the progress HUD,
   * under its own tag, and with the page rollback on failure.
   */
  public void postMineZan() {
		if (MyApplication.isNetworkAvailable(context)) {
			if (MyApplication.checkUser()) {
				UserInfo userInfo = MyApplication.getUserInfo();
				Map<String, Object> gps = new HashMap<String, Object>();
				// The page is read when the request is built; for example it is 3 after two
				// pull-ups on a fresh screen.
				gps.put("page", Constant.getMine_page);
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("token", userInfo.getAccToken());
				data.put("userid", userInfo.getUserId());
				data.put("platform", Constant.platform);
				data.put("data", gps);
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
														Constant.mineZanList
																.add(mineZanBean);
													}
													// The adapter is the activity's, built over
													// Constant.mineZanList, so this redraws the same
													// list the rows were added to.
													mAdapter.notifyDataSetChanged();
												} else {
													T
															.showShort(
																	context,
																	"当前无数据！");
												}
											} else if (code.equals("1")) {
												T
														.showShort(
																context,
																R.string.generic_logout);
												// Code "1" logs the user out; any other code shows
												// the server's desc text.
												MyApplication.LogoutUser();
											} else {
												T.showShort(
														context,
														desc);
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
				// This is the tag MineZanActivity.onStop cancels along with its own.
				jsonRequest.setTag("postMineZan3");
				VolleySingleton.getVolleySingleton(context)
						.addToRequestQueue(jsonRequest);
			} else {
				T.showShort(context,
						R.string.generic_logout);
				MyApplication.LogoutUser();
			}

		} else {
			// Offline, the increment from the pull-up is undone: page 3 goes back to 2, so the
			// next pull-up asks for 3 again. Page 1 is never lowered to 0.
			if (Constant.getMine_page > 1) {
				Constant.getMine_page--;
			}
			T.showShort(context, R.string.generic_error);
		}
	}
}
