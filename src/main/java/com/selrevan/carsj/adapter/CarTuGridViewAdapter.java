/*
 * Binds a grid of car series entries, showing each series name and main image. A tap posts the
 * series id to the gallery-detail endpoint, sorts the returned images into the four shared
 * Constant.autolist buckets by gallery type, then opens MouCarPhotoActivity with the series id and
 * name. The adapter keeps at most one request in pendingRequest, and a new tap cancels it before
 * the shared lists are cleared and refilled. The photo screen is started only from the success
 * callback, after parsing has finished or failed.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MouCarPhotoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.AutoGalleryModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.ui.XCRoundRectImageView;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarTuGridViewAdapter extends BaseAdapter{
	private Context mContext;
	private List<PingPaiModelItem> itemGridList;
	/**
	 * Holds the last request queued by a tap, so the next tap can cancel it and a stale response
	 * cannot add images to lists already cleared for another series.
	 */
	private JsonObjectRequest pendingRequest;

	public CarTuGridViewAdapter(Context mContext,List<PingPaiModelItem> itemGridList) {
		super();
		this.mContext = mContext;
		this.itemGridList=itemGridList;
	}


	@Override
	public int getCount() {
		return itemGridList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemGridList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holderView = null;
		// The row view and its holder are created once and reused through the view tag; on reuse
		// only the text, image and click listener are rebound.
		View localView = convertView;if (convertView == null) {
			holderView = new viewHolder();
			localView = LayoutInflater.from(mContext).inflate(
					R.layout.cartuku_layout_item, null);
			holderView.tv = localView.findViewById(R.id.tou);
			holderView.mLayout = localView.findViewById(R.id.mLayout);
			holderView.newsImageView = (XCRoundRectImageView) localView
					.findViewById(R.id.newsImageView);
			localView.setTag(holderView);
		} else {
			holderView = (viewHolder) convertView.getTag();
		}
		holderView.tv.setText(itemGridList.get(position).getSeriesName());
		String mainImg = itemGridList.get(position).getMainImg();
		// The image load is skipped when Validation.StrisNull flags the URL, and then the view
		// shows the placeholder drawable.
		if (!Validation.StrisNull(mainImg)) {
			Picasso.with(mContext).load(mainImg).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holderView.newsImageView);
		} else {
			// Cancelling keeps a load still pending for a recycled view from landing over the
			// placeholder after the view moves to a row without an image.
			Picasso.with(mContext).cancelRequest(holderView.newsImageView);
			holderView.newsImageView.setImageResource(R.drawable.jiazai);
		}
		// A new listener is set on every bind so the captured position matches the row currently
		// shown.
		holderView.mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MyApplication.isNetworkAvailable(mContext)) {
					if (pendingRequest != null) {
						pendingRequest.cancel();
					}
					// The lists are cleared before the request is sent, so they stay empty while
					// it is in flight and after an error.
					Constant.autolist1.clear();
					Constant.autolist2.clear();
					Constant.autolist3.clear();
					Constant.autolist4.clear();

					// With no cached UserInfo, token and userid are still sent, as empty strings.
					UserInfo userInfo = (UserInfo) MyApplication.getmCache().getAsObject("UserInfo");
					String tokenString = "";
					String useridString = "";
					if (userInfo!=null){
						tokenString=userInfo.getAccToken();
						useridString=userInfo.getUserId();
					}

					// The request body nests label "1" and the series id under data, beside token,
					// userid and platform at the top level.
					HashMap<String, String> hashMaps = new HashMap<String, String>();
					hashMaps.put("label", "1");
					hashMaps.put("queryData", itemGridList.get(position).getSeriesId());
					HashMap<String, Object> param = new HashMap<String, Object>();
					param.put("token", tokenString);
					param.put("userid", useridString);
					param.put("platform", Constant.platform);
					param.put("data", hashMaps);

					JsonObjectRequest mJsonObjectRequest2 = new JsonObjectRequest(Request.Method.POST,
							Constant.PostCarImgDetail, new JSONObject(param), new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							Log.e("----222--TAG--222---", response.toString() + "");

							try {
								if (response != null) {
									JSONObject jsonObject = response.getJSONObject("status");// 返回值的状态
									if (jsonObject != null) {
										String code = jsonObject.get("code").toString();
										String desc = jsonObject.get("desc").toString();
										// Only status code "0" parses the result; any other code
										// skips parsing, but the finally block still opens the
										// photo screen.
										if (code.equals("0")) {

											JSONArray imgs = response.getJSONArray("result");
											if (imgs != null) {

												for (int i = 0; i < imgs.length(); i++) {
													JSONObject temp = imgs.getJSONObject(i);
													String autoGalleryType = temp.get("AutoGalleryType").toString();
													JSONArray datatu = temp.getJSONArray("ImgList");

													for (int j = 0; j < datatu.length(); j++) {
														JSONObject temp1 = datatu.getJSONObject(j);
														String img = temp1.get("ThumbnailVirtualPath").toString();
														String imgmax = temp1.get("PublishVirtualPath").toString();
														AutoGalleryModel bean = new AutoGalleryModel(img, imgmax);

														// Types other than "1" to "4" are dropped. Example:
														// an entry with AutoGalleryType "2" and three
														// ImgList items adds three models to autolist2.
														switch (autoGalleryType) {
															case "1":
																Constant.autolist1.add(bean);
																break;
															case "2":
																Constant.autolist2.add(bean);
																break;
															case "3":
																Constant.autolist3.add(bean);
																break;
															case "4":
																Constant.autolist4.add(bean);
																break;
														}
													}


												}


											} else {
												T.showShort(mContext, "当前无数据！");
											}
										}
									}
								}
							} catch (Exception e) {
								L.e(e.getMessage());
							}finally {
								Intent intent = new Intent(mContext,
										MouCarPhotoActivity.class);
								intent.putExtra("id", itemGridList.get(position).getSeriesId());
								intent.putExtra("name", itemGridList.get(position).getSeriesName());
								mContext.startActivity(intent);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							T.showShort(mContext, "网络不给力，请稍后重试！");
						}
					});
					mJsonObjectRequest2.setTag("getVideoList");
					pendingRequest = mJsonObjectRequest2;
					VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(mJsonObjectRequest2);

				} else {
					T.showShort(mContext, R.string.generic_error);
				}

			}
		});

		return localView;
	}

	class viewHolder {
		private TextView tv;
		private LinearLayout mLayout;
		private XCRoundRectImageView newsImageView;
	}
}
