/*
 * Lists car brands by name and logo, reusing recycled rows through a ViewHolder, and turns a row
 * tap into a server request whose handling depends on num. With num "1" it posts the brand id to
 * Constant.PostCarImgDetail, sorts the returned images by AutoGalleryType into the four shared
 * Constant.autolist lists and opens MouCarPhotoActivity; any other num goes through fangwen, which
 * posts to Constant.PostCarBrandOne, rebuilds Constant.pingpaiLists and opens PingPaiActivity.
 * Those static lists are filled before the Intent is sent. Both responses start the activity from
 * a finally block, so it opens even when parsing fails, while a Volley error only shows a toast.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MouCarPhotoActivity;
import com.selrevan.carsj.activity.PingPaiActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.AutoGalleryModel;
import com.selrevan.carsj.model.CarSearchModel;
import com.selrevan.carsj.model.PingPaiModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarSearchAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<CarSearchModel> mDatas;
	Context contexts;
	/**
	 * Chooses what a row tap does: "1" loads the photo gallery, "2" calls fangwen with "1", and
	 * any other value calls it with "2".
	 */
	String num;

	public CarSearchAdapter(Context context, List<CarSearchModel> mDatas2,
			String number) {
		mInflater = LayoutInflater.from(context);
		mDatas = mDatas2;
		contexts = context;
		num = number;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Rows are inflated only when there is none to recycle; a recycled row already carries its
		// ViewHolder as its tag, so the findViewById lookups run once per row view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.carsearch_layout_item,
					parent, false);
			holder = new ViewHolder();
			holder.newsImageView = (ImageView) convertView
					.findViewById(R.id.user_head);
			holder.txt_user_name = (TextView) convertView
					.findViewById(R.id.txt_user_name);
			holder.rel = convertView.findViewById(R.id.rel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 获取下标获取List里面的item
		CarSearchModel carModel = mDatas.get(position);
		// id and name are final so the click listener, which replaces any listener left on a
		// recycled row, keeps this position's brand.
		final String id = carModel.getBrandId();
		final String name = carModel.getBrandName();
		holder.txt_user_name.setText(name);

		Picasso.with(contexts).load(carModel.getBrandImg())
				.placeholder(R.drawable.jiazai).error(R.drawable.jiazai)
				.into(holder.newsImageView);

		holder.rel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (num.equals("1")) {
					if (MyApplication.isNetworkAvailable(contexts)) {
						// The user is read from the cache under "UserInfo"; without one, token and
						// userid are sent as empty strings and the request still goes out.
						UserInfo user = (UserInfo) MyApplication.getmCache()
								.getAsObject("UserInfo");
						String token = "";
						String userid = "";
						if (user != null) {
							token = user.getAccToken();
							userid = user.getUserId();
						}

						// The body nests the query as {token, userid, platform, data: {label: "2",
						// queryData: brand id}}; new JSONObject(Params) turns the inner map into a
						// nested JSON object.
						Map<String, Object> dataParams = new HashMap<String, Object>();
						dataParams.put("label", "2");
						dataParams.put("queryData", id);

						Map<String, Object> Params = new HashMap<String, Object>();
						Params.put("token", token);
						Params.put("userid", userid);
						Params.put("platform", Constant.platform);
						Params.put("data", dataParams);
						JsonObjectRequest request = new JsonObjectRequest(
								Request.Method.POST, Constant.PostCarImgDetail,
								new JSONObject(Params),
								new Response.Listener<JSONObject>() {

									@Override
									public void onResponse(JSONObject response) {
										Log.e("------TAG-----",response.toString());
										try {
											// The four shared gallery lists are emptied first, so a
											// failed reply opens the photo screen without the previous
											// series' images.
											Constant.autolist1.clear();
											Constant.autolist2.clear();
											Constant.autolist3.clear();
											Constant.autolist4.clear();
											if (response != null) {
												// 获取返回结果
												JSONObject status = response
														.getJSONObject("status");
												if (status != null) {
													String code = status.get(
															"code").toString();
													String desc = status.get(
															"desc").toString();
													// Only code "0" refills the gallery lists, and any
													// other code leaves them empty.
													if (code.equals("0")) {
														JSONArray result = response
																.getJSONArray("result");
														if (result != null) {
															for (int i = 0; i < result
																	.length(); i++) {
																JSONObject result3 = result
																		.getJSONObject(i);
																String AutoGalleryType = result3
																		.get("AutoGalleryType")
																		.toString();
																// Each result entry holds one AutoGalleryType and
																// its ImgList; every image in that list becomes an
																// AutoGalleryModel of thumbnail and publish paths
																// and joins the list for that type.
																JSONArray mImgList = result3
																		.getJSONArray("ImgList");
																for (int j = 0; j < mImgList
																		.length(); j++) {
																	JSONObject mImgList2 = mImgList
																			.getJSONObject(j);
																	String ThumbnailVirtualPath = mImgList2
																			.get("ThumbnailVirtualPath")
																			.toString();
																	String PublishVirtualPath = mImgList2
																			.get("PublishVirtualPath")
																			.toString();
																	AutoGalleryModel autoModel = new AutoGalleryModel(
																			ThumbnailVirtualPath,
																			PublishVirtualPath);

																	// Types "1" to "4" map to autolist1 to autolist4; an
																	// image of any other type is dropped.
																	switch (AutoGalleryType) {
																	case "1":
																		Constant.autolist1
																				.add(autoModel);
																		break;

																	case "2":
																		Constant.autolist2
																				.add(autoModel);
																		break;

																	case "3":
																		Constant.autolist3
																				.add(autoModel);
																		break;

																	case "4":
																		Constant.autolist4
																				.add(autoModel);
																		break;

																	default:
																		break;
																	}

																}
															}

														} else {
															T
																	.showShort(
																			contexts,
																			"当前无数据！");
														}

													}
												}

											}

										} catch (Exception e) {
											// A missing key makes the org.json getters throw,
											// which lands here; the lists may then be partly
											// filled, and the finally block still opens the
											// gallery.
											L.e(e.getMessage());
										} finally {
											// Runs after success, a non-zero code or a parse error
											// alike, passing the brand id and name on to
											// MouCarPhotoActivity.
											Intent intent = new Intent(
													contexts,
													MouCarPhotoActivity.class);
											intent.putExtra("id", id);
											intent.putExtra("name", name);
											contexts.startActivity(intent);
										}
									}
								}, new Response.ErrorListener() {

									// On a network failure no activity opens, and because clearing
									// happens only in onResponse the gallery lists keep their
									// previous contents.
									@Override
									public void onErrorResponse(
											VolleyError error) {
										T.showShort(contexts, "网络不给力，请稍后重试！");
									}
								});

						// The tag lets the request queue cancel this request by tag; fangwen uses
						// a different tag.
						request.setTag("getVideoList");
						// 请求放进队列
						VolleySingleton.getVolleySingleton(contexts)
								.addToRequestQueue(request);
					} else {
						// Without a network connection nothing is sent and only the generic error
						// toast appears.
						T.showShort(contexts, R.string.generic_error);
					}
				} else if (num.equals("2")) {
					fangwen(id, name, "1");
				} else {
					fangwen(id, name, "2");
				}

			}
		});

		return convertView;
	}

	/**
	 * Caches the row's logo, name and the rel container that receives the click listener.
	 */
	class ViewHolder {
		public ImageView newsImageView;
		public TextView txt_user_name;
		private RelativeLayout rel;
	}

	/**
	 * Posts the brand id to Constant.PostCarBrandOne and opens PingPaiActivity with the id, name
	 * and number as extras; number arrives as "1" or "2" from the row listener. Unlike the gallery
	 * request, data is the bare id string, and the user comes from MyApplication.checkUser and
	 * getUserInfo rather than from the cache.
	 */
	public void fangwen(final String id, final String name, final String number) {
		if (MyApplication.isNetworkAvailable(contexts)) {
			String token = "";
			String userid = "";
			if (MyApplication.checkUser()) {
				UserInfo userInfo = MyApplication.getUserInfo();
				token = userInfo.getAccToken();
				userid = userInfo.getUserId();
			}
			Map<String, Object> Params = new HashMap<String, Object>();
			Params.put("token", token);
			Params.put("userid", userid);
			Params.put("platform", Constant.platform);
			Params.put("data", id);
			JsonObjectRequest request = new JsonObjectRequest(
					Request.Method.POST, Constant.PostCarBrandOne,
					new JSONObject(Params),
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							Log.e("1111TAG",response.toString());
							try {
								if (response != null) {
									// 获取返回结果
									JSONObject status = response
											.getJSONObject("status");
									if (status != null) {
										String code = status.get("code")
												.toString();
										String desc = status.get("desc")
												.toString();
										if (code.equals("0")) {
											JSONArray result = response
													.getJSONArray("result");
											// pingpaiLists is cleared only after code "0", so a
											// non-zero code shows a toast and PingPaiActivity
											// still opens with the list unchanged; an empty result
											// leaves the list empty.
											Constant.pingpaiLists.clear();
											if (result != null
													&& result.length() > 0) {
												for (int i = 0; i < result
														.length(); i++) {
													// Each result entry becomes one PingPaiModel named
													// by its BrandName, and its Seriess entries become
													// PingPaiModelItem rows.
													PingPaiModel model = new PingPaiModel();
													JSONObject result3 = result
															.getJSONObject(i);
													String Name = result3.get(
															"BrandName")
															.toString();
													String brandId = result3
															.get("BrandId")
															.toString();
													model.setName(Name);
													JSONArray seriessArray = result3
															.getJSONArray("Seriess");
													// setDatas is skipped for a brand whose Seriess
													// array is empty.
													if (seriessArray != null
															&& seriessArray
																	.length() > 0) {
														List<PingPaiModelItem> itemModelList;
														itemModelList = new ArrayList<PingPaiModelItem>();
														for (int j = 0; j < seriessArray.length(); j++) {
															JSONObject seriessObj = seriessArray
																	.getJSONObject(j);

															String BrandName = seriessObj.get(
																	"BrandName")
																	.toString();
															String FullPath_100x75 = seriessObj
																	.get("FullPath_100x75")
																	.toString();
															String FullPath_160x120 = seriessObj
																	.get("FullPath_160x120")
																	.toString();
															String BrandName2 = seriessObj
																	.get("BrandName")
																	.toString();
															String SeriesId = seriessObj
																	.get("SeriesId")
																	.toString();
															String ImgCount = seriessObj
																	.get("ImgCount")
																	.toString();
															String MainImg = seriessObj
																	.get("MainImg")
																	.toString();
															String strDisplacement = seriessObj
																	.get("strDisplacement")
																	.toString();
															String StrLevel = seriessObj
																	.get("StrLevel")
																	.toString();
															String StrPrice = seriessObj
																	.get("StrPrice")
																	.toString();

															// Arguments must follow the PingPaiModelItem
															// constructor's parameter order, since all are
															// strings and a swap would still compile.
															itemModelList
																	.add(new PingPaiModelItem(
																			BrandName,
																			FullPath_100x75,
																			SeriesId,
																			ImgCount,
																			MainImg,
																			strDisplacement,
																			StrLevel,
																			StrPrice,
																			BrandName2,
																			FullPath_160x120));

														}
														model.setDatas(itemModelList);
													}

													Constant.pingpaiLists
															.add(model);

												}

											}

										} else {
											T.showShort(contexts,
													"当前无数据！");
										}
									}

								}

							} catch (Exception e) {
								// Parse errors are logged and the finally block still opens
								// PingPaiActivity, with pingpaiLists holding whatever it had when
								// the error occurred.
								L.e(e.getMessage());
							} finally {
								Intent intent = new Intent(contexts,
										PingPaiActivity.class);
								intent.putExtra("BrandId", id);
								intent.putExtra("titles", name);
								intent.putExtra("number", number);
								contexts.startActivity(intent);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// A network error shows a toast and opens nothing.
							T.showShort(contexts, "网络异常！");
						}
					});
			request.setTag("getVideoList1");
			// 请求放进队列
			VolleySingleton.getVolleySingleton(contexts).addToRequestQueue(
					request);
		} else {
			T.showShort(contexts, R.string.generic_error);
		}
	}

}
