/*
 * Shows one car series taken from the "PingPaiModelItem" Intent extra. The top of the screen is a
 * header row with the series image, name, price and displacement, plus buttons for photos, model
 * choice, specs and comparison. Below it is a pull-to-refresh list of the series' articles, paged
 * through Constant.cardetail_page into the shared Constant.cardetailLists. kuan() fills the
 * parallel groupArray/childArray from a model request, and showKuanDialog() shows them. The photo
 * buttons fill Constant.autolist1–4 and open the photo screen through openPhotos. Static fields
 * (seriesID, selectedKuan, myAdapter) and Constant lists carry state between these steps and other
 * screens.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.CarDetailAdapter;
import com.selrevan.carsj.adapter.MyExpandableAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.bean.carpkmodel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.AutoGalleryModel;
import com.selrevan.carsj.model.CarDetailModel;
import com.selrevan.carsj.model.KuanModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarDetailActivity extends Activity {

	private ListView actualListView;
	private PullToRefreshListView mPullRefreshListView;
	public static String num = "1";

	private LinearLayout canshupeizhi;
	private LinearLayout chexingpk;
	private ImageView imageView3;
	public ImageView beijing;
	private TextView gongpic;

	private TextView titleString;
	private TextView priceString;
	private TextView xingcheString;
	private ImageView kuanyou;
	String titleNameString = "";
	String parentNameString = "";
	/**
	 * Static so the pull-to-refresh tasks can be handed the same adapter. It is rebuilt in
	 * initListView over Constant.cardetailLists.
	 */
	public static CarDetailAdapter myAdapter;
	PingPaiModelItem pingPaiModelItem;
	/**
	 * The model picked for this series; null means none. The config button then sends ModelId "0",
	 * and the compare button adds nothing.
	 */
	public static KuanModel selectedKuan;
	/**
	 * Set in onCreate from the series item. Used as queryData for the gallery request, as the "id"
	 * extra for the photo screen and as SeriesId for the config screen.
	 */
	public static String seriesID = "";
	WindowManager windowManager = null;
	/**
	 * Reassigned on each opening of the model dialog and handed to MyExpandableAdapter along with
	 * the header text views.
	 */
	public AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardetail_layout);

		windowManager = getWindowManager();

		// initListView and kuan() call getSeriesId() on this without a null check, so the
		// launching Intent must supply the extra.
		pingPaiModelItem = (PingPaiModelItem) this.getIntent()
				.getSerializableExtra("PingPaiModelItem");

		// Must precede initListView, which reads mPullRefreshListView to get the inner list.
		initPTRListView();
		initListView();

		// The header is inflated once and added as a list header, so it scrolls away with the
		// articles.
		final View headerview = View.inflate(this,
				R.layout.cardetail_top_layout, null);
		actualListView.addHeaderView(headerview);

		imageView3 = headerview.findViewById(R.id.imageView3);
		imageView3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		beijing = headerview.findViewById(R.id.beijing);
		beijing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Offline, no request is sent and only the generic error toast appears.
				if (MyApplication.isNetworkAvailable(CarDetailActivity.this)) {

					UserInfo userInfo = null;
					String token = "";
					String userId = "";

					// Without a cached UserInfo, token and userid stay empty strings and the
					// request is still sent.
					userInfo = (UserInfo) MyApplication.getmCache()
							.getAsObject("UserInfo");

					if (userInfo != null) {

						token = userInfo.getAccToken();
						userId = userInfo.getUserId();

					}

					// Body shape: {token, userid, platform, data:{label:"1", queryData:seriesID}}.
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("label", "1");
					params.put("queryData", seriesID);
					Map<String, Object> data = new HashMap<String, Object>();
					data.put("token", token);
					data.put("userid", userId);
					data.put("platform", Constant.platform);
					data.put("data", params);

					JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
							Request.Method.POST, Constant.PostCarImgDetail,
							new JSONObject(data),
							new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject response) {
									Log.e("===CarDetailActivity===",
											"" + response.toString());

									// loaded becomes true only when every entry of "result" was
									// read without an exception.
									if (response != null) {
										boolean loaded = false;
										try { // 捕获所有的异常
											JSONObject status = response
													.getJSONObject("status");
											if (status != null) {
												String code = status
														.get("code").toString();
												String message = status.get(
														"desc").toString();

												// A non-zero code skips parsing, and the finally
												// block then shows a toast instead.
												if (!code.equals("0")) {

												} else {

													JSONArray temp = response
															.getJSONArray("result");
													if (temp != null) {

														// The four shared gallery lists are emptied only
														// once code is "0" and "result" parses. Any other
														// outcome leaves them as they are, and the photo
														// screen is not opened.
														Constant.autolist1
																.clear();
														Constant.autolist2
																.clear();
														Constant.autolist3
																.clear();
														Constant.autolist4
																.clear();

														// Each result entry is one gallery type with its own
														// ImgList. For example,
														// {"AutoGalleryType":"3","ImgList":[a,b]} appends
														// two AutoGalleryModel items to autolist3.
														for (int i = 0; i < temp
																.length(); i++) {

															JSONObject jo = temp
																	.getJSONObject(i);

															String AutoGalleryType = jo
																	.get("AutoGalleryType")
																	.toString();

															JSONArray temp1 = jo
																	.getJSONArray("ImgList");

															for (int j = 0; j < temp1
																	.length(); j++) {
																JSONObject jo1 = temp1
																		.getJSONObject(j);

																String ThumbnailVirtualPath = jo1
																		.get("ThumbnailVirtualPath")
																		.toString();
																String PublishVirtualPath = jo1
																		.get("PublishVirtualPath")
																		.toString();
																AutoGalleryModel autoGalleryModel = new AutoGalleryModel(
																		ThumbnailVirtualPath,
																		PublishVirtualPath);

																// Types other than "1" to "4" match no case, so
																// their images are read but dropped.
																switch (AutoGalleryType) {
																case "1":

																	Constant.autolist1
																			.add(autoGalleryModel);
																	break;
																case "2":

																	Constant.autolist2
																			.add(autoGalleryModel);

																	break;
																case "3":

																	Constant.autolist3
																			.add(autoGalleryModel);

																	break;
																case "4":

																	Constant.autolist4
																			.add(autoGalleryModel);

																	break;
																}

															}

														}
														// Reached only after all entries parse. A failure
														// partway leaves the lists partly filled and loaded
														// false.
														loaded = true;

													}
												}

											}

										} catch (Exception e) {
											// The exception is only logged; the finally block
											// below still runs with loaded false, giving the
											// toast.
											L.e(e.getMessage());
										} finally {
											// In finally so that every parsed reply ends in
											// exactly one outcome: the photo screen or the network
											// toast.
											openPhotos(loaded);
										}
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// A transport failure shows the toast directly; openPhotos is
									// not called and the gallery lists keep their old contents.
									T.showShort(CarDetailActivity.this,
											"网络不给力，请稍后重试！");
								}
							});
					// The tag lets the shared Volley queue cancel these requests as a group.
					jsonObjectRequest.setTag("getVideoList");
					VolleySingleton.getVolleySingleton(CarDetailActivity.this)
							.addToRequestQueue(jsonObjectRequest);

				} else {
					T.showShort(CarDetailActivity.this,
							R.string.generic_error);
				}

			}
		});

		gongpic = headerview.findViewById(R.id.gongpic);
		// The image-count label sends the same gallery request and runs the same parsing as the
		// header image, so either opens the photo screen.
		gongpic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MyApplication.isNetworkAvailable(CarDetailActivity.this)) {

					UserInfo userInfo = null;
					String token = "";
					String userId = "";

					userInfo = (UserInfo) MyApplication.getmCache()
							.getAsObject("UserInfo");

					if (userInfo != null) {

						token = userInfo.getAccToken();
						userId = userInfo.getUserId();

					}

					Map<String, Object> params = new HashMap<String, Object>();
					params.put("label", "1");
					params.put("queryData", seriesID);
					Map<String, Object> data = new HashMap<String, Object>();
					data.put("token", token);
					data.put("userid", userId);
					data.put("platform", Constant.platform);
					data.put("data", params);

					JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
							Request.Method.POST, Constant.PostCarImgDetail,
							new JSONObject(data),
							new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject response) {
									Log.e("===CarDetailActivity===",
											"" + response.toString());

									if (response != null) {
										boolean loaded = false;
										try { // 捕获所有的异常
											JSONObject status = response
													.getJSONObject("status");
											if (status != null) {
												String code = status
														.get("code").toString();
												String message = status.get(
														"desc").toString();

												// Same rule as the header image: a non-zero code
												// leaves loaded false, so the finally block shows
												// the toast.
												if (!code.equals("0")) {

												} else {

													JSONArray temp = response
															.getJSONArray("result");
													if (temp != null) {

														Constant.autolist1
																.clear();
														Constant.autolist2
																.clear();
														Constant.autolist3
																.clear();
														Constant.autolist4
																.clear();

														for (int i = 0; i < temp
																.length(); i++) {

															JSONObject jo = temp
																	.getJSONObject(i);

															String AutoGalleryType = jo
																	.get("AutoGalleryType")
																	.toString();

															JSONArray temp1 = jo
																	.getJSONArray("ImgList");

															for (int j = 0; j < temp1
																	.length(); j++) {
																JSONObject jo1 = temp1
																		.getJSONObject(j);

																String ThumbnailVirtualPath = jo1
																		.get("ThumbnailVirtualPath")
																		.toString();
																String PublishVirtualPath = jo1
																		.get("PublishVirtualPath")
																		.toString();
																AutoGalleryModel autoGalleryModel = new AutoGalleryModel(
																		ThumbnailVirtualPath,
																		PublishVirtualPath);

																switch (AutoGalleryType) {
																case "1":

																	Constant.autolist1
																			.add(autoGalleryModel);

																	break;
																case "2":

																	Constant.autolist2
																			.add(autoGalleryModel);

																	break;
																case "3":

																	Constant.autolist3
																			.add(autoGalleryModel);
																	break;
																case "4":

																	Constant.autolist4
																			.add(autoGalleryModel);

																	break;
																}

															}

														}
														// As above, the photo screen opens only when this
														// line is reached.
														loaded = true;

													}
												}

											}

										} catch (Exception e) {
											L.e(e.getMessage());
										} finally {
											openPhotos(loaded);
										}
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									T.showShort(CarDetailActivity.this,
											"网络不给力，请稍后重试！");
								}
							});
					jsonObjectRequest.setTag("getVideoList");
					VolleySingleton.getVolleySingleton(CarDetailActivity.this)
							.addToRequestQueue(jsonObjectRequest);

				} else {
					T.showShort(CarDetailActivity.this,
							R.string.generic_error);
				}

			}
		});

		titleString = headerview.findViewById(R.id.titleString);
		priceString = headerview.findViewById(R.id.priceString);
		xingcheString = headerview.findViewById(R.id.xingcheString);

		// 款
		kuanyou = headerview.findViewById(R.id.kuanyou);
		// Opens the model dialog over whatever groups kuan() has loaded so far.
		kuanyou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showKuanDialog();
			}
		});

		canshupeizhi = (LinearLayout) headerview
				.findViewById(R.id.canshupeizhi);
		canshupeizhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With no model picked, "0" is sent as the model id.
				String modelIdString = "";
				if (selectedKuan != null) {
					modelIdString = selectedKuan.getModelId();
				} else {
					modelIdString = "0";
				}

				// Combines the model and series ids into one object text. It is then wrapped in
				// brackets and passed as the "jsonArray" extra. With no pick and seriesID "12", it
				// carries ModelId "0" and SeriesId "12".
				String json = "{\"ModelId\"-\"" + modelIdString
						+ "\", " + "\"SeriesId\"-\"" + seriesID + "\" }";
				Intent in2 = new Intent(CarDetailActivity.this,
						CarXingPkWebViewActivity.class);
				in2.putExtra("jsonArray", "[" + json + "]");

				startActivity(in2);

			}
		});

		chexingpk = headerview.findViewById(R.id.chexingpk);
		chexingpk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Without a picked model, nothing is added, but the compare screen below still
				// opens.
				if (selectedKuan != null) {

					boolean isList = false;
					// Linear scan of the shared compare list; any entry whose id equals the picked
					// ModelId blocks adding it again.
					for (int i = 0; i < Constant.carpkmodelLists.size(); i++) {

						if (Constant.carpkmodelLists.get(i).getId()
								.equals(selectedKuan.getModelId())) {

							isList = true;

						}
					}

					if (isList) {

						T.showShort(CarDetailActivity.this,
								"不可重复添加同一款车!");

					} else {

						// The new entry is added to both shared compare lists, with the flag true
						// and the series id from the Intent item.
						carpkmodel cpmd = new carpkmodel(selectedKuan.getModelId(),
								selectedKuan.get车型名称(), true,
								pingPaiModelItem.getSeriesId());
						Constant.carpkmodelLists.add(cpmd);
						Constant.listIds.add(cpmd);

					}

				}

				// Opened in every case, whether a model was added, refused as already present, or
				// not chosen.
				Intent in = new Intent(CarDetailActivity.this,
						CarXingPKActivity.class);
				startActivity(in);

			}
		});

		if (pingPaiModelItem != null) {

			// The image loads only when Validation.StrisNull rejects the string. The same drawable
			// serves as both placeholder and error image.
			String pic = pingPaiModelItem.getMainImg(); // 头部图片
			if (!Validation.StrisNull(pic)) {
				Picasso.with(this).load(pic).placeholder(R.drawable.jiazai)
						.error(R.drawable.jiazai).into(beijing);
			}

			titleNameString = pingPaiModelItem.getSeriesName();
			parentNameString = pingPaiModelItem.getBrandName();
			seriesID = pingPaiModelItem.getSeriesId(); // 车系ID
			// selectedKuan is static. It is cleared for each newly opened series so that a model picked
			// under another series is not reused by the config and compare buttons.
			selectedKuan = null;

			// For an image count of 24 the label reads "共24图片".
			gongpic.setText("共" + pingPaiModelItem.getImgCount() + "图片");

			titleString.setText(pingPaiModelItem.getSeriesName());
			priceString.setText(pingPaiModelItem.getStrPrice());
			xingcheString.setText(pingPaiModelItem.getStrDisplacement());

		}

		// Starts the model request now, so the groups are usually ready by the time the dialog is
		// opened.
		kuan();

	}

	/**
	 * Opens the series' photo screen once a gallery reply was read whole, else says the network
	 * failed.
	 */
	private void openPhotos(boolean loaded) {
		if (!loaded) {
			T.showShort(CarDetailActivity.this, "网络不给力，请稍后重试！");
		} else {
			// The photo screen receives the series id and the series name, not the parsed lists,
			// which it can reach through Constant.
			Intent in = new Intent(CarDetailActivity.this, MouCarPhotoActivity.class);
			in.putExtra("id", seriesID);
			in.putExtra("name", titleNameString);
			startActivity(in);
		}
	}

	/**
	 * Parallel to childArray: index i holds a group label and childArray index i holds that
	 * group's models. The two are only ever added to together.
	 */
	private List<String> groupArray = new ArrayList<String>();

	private List<List<KuanModel>> childArray = new ArrayList<List<KuanModel>>();

	// 款
	public void kuan() {

		// Both lists are cleared before sending, so the dialog shows nothing until a reply is
		// parsed. Offline, they are left untouched.
		if (MyApplication.isNetworkAvailable(CarDetailActivity.this)) {

			groupArray.clear();
			childArray.clear();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("token", "");
			map.put("userid", "");
			map.put("platform", Constant.platform);
			// Unlike getInfoList, the series id is sent directly as "data" rather than inside a
			// nested map.
			map.put("data", pingPaiModelItem.getSeriesId());

			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.POST, Constant.PostCarBrandOneDetailHit,
					new JSONObject(map),
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							Log.e("===kuan===", "" + response.toString());

							if (response != null) {
								try { // 捕获所有的异常
									JSONObject status = response
											.getJSONObject("status");
									if (status != null) {
										String code = status.get("code")
												.toString();
										String message = status.get("desc")
												.toString();

										if (!code.equals("0")) {

										} else {

											JSONArray temp = response
													.getJSONArray("result");

											// An empty or missing result leaves both lists empty,
											// so the dialog opens with no groups.
											if (temp != null
													&& temp.length() > 0) {

												for (int i = 0; i < temp
														.length(); i++) {

													JSONObject jo = temp
															.getJSONObject(i);

													String displacement = jo
															.get("displacement")
															.toString();

													JSONArray jsonArray1 = jo
															.getJSONArray("ModelList");

													// A displacement with no models adds neither a label
													// nor a list, keeping the two lists aligned.
													if (jsonArray1 != null
															&& jsonArray1
																	.length() > 0) {

														List<KuanModel> kuanlistModels = new ArrayList<KuanModel>();

														for (int j = 0; j < jsonArray1
																.length(); j++) {
															JSONObject jo1 = jsonArray1
																	.getJSONObject(j);

															String 车型名称1 = jo1
																	.get("车型名称")
																	.toString(); // 车型名称
															String ModelId1 = jo1
																	.get("ModelId")
																	.toString(); // 车型ID

															String 发动机排量 = jo1
																	.get("发动机排量")
																	.toString();
															String 厂商指导价 = jo1
																	.get("厂商指导价")
																	.toString();

															String ModelYear = jo1
																	.get("ModelYear")
																	.toString(); // 年代款

															KuanModel kuanModel = new KuanModel(
																	车型名称1,
																	ModelId1,
																	发动机排量,
																	厂商指导价,
																	ModelYear);

															kuanlistModels
																	.add(kuanModel);

														}

														// Label is brand name, a space, then displacement.
														// For example, brand "Brand" with "1.5L" gives
														// "Brand 1.5L".
														groupArray.add(parentNameString
																+ " "
																+ displacement);
														// No adapter is notified here. The dialog's adapter
														// is built from these same lists each time the
														// dialog opens.
														childArray
																.add(kuanlistModels);

													}

												}

											}
										}

									}
								} catch (Exception e) {
									// On a parse error, groups added before the failing entry
									// remain.
									L.e(e.getMessage());
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							T.showShort(CarDetailActivity.this,
									"网络不给力，请稍后重试！");
						}
					});
			jsonObjectRequest.setTag("getNews3");
			VolleySingleton.getVolleySingleton(CarDetailActivity.this)
					.addToRequestQueue(jsonObjectRequest);

		} else {
			T.showShort(CarDetailActivity.this, R.string.generic_error);
		}

	}

	// 款弹框
	private void showKuanDialog() {
		dialog = new AlertDialog.Builder(CarDetailActivity.this).create();
		View view = View.inflate(CarDetailActivity.this, R.layout.dailog_set_password, null);
		// Zero padding lets the inflated layout fill the dialog window.
		dialog.setView(view, 0, 0, 0, 0);

		Window window = dialog.getWindow();
		// Captured before show() so its height can be copied back onto the window after showing.
		WindowManager.LayoutParams params = window.getAttributes();
		// Anchors the dialog to the right edge, centred vertically.
		window.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		ExpandableListView expandableListView = (ExpandableListView) view
				.findViewById(R.id.expand_list);
		expandableListView.setAdapter(new MyExpandableAdapter(
				CarDetailActivity.this, groupArray, childArray, dialog,
				titleString, priceString,xingcheString));

		TextView titleNames = view.findViewById(R.id.titleName);
		titleNames.setText(titleNameString);

		ImageView kuanzuo = view.findViewById(R.id.kuanzuo);
		kuanzuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();

			}
		});

		// Read before any group is expanded, when the row count equals the group count. Each group
		// is then expanded so every model shows at once.
		int groupCount = expandableListView.getCount();
		for (int i = 0; i < groupCount; i++) {
			expandableListView.expandGroup(i);
		}

		// The window height is set only after show(), from the attributes captured earlier.
		dialog.show();

		windowManager.getDefaultDisplay();
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.height = params.height;
		dialog.getWindow().setAttributes(attributes);
	}

	private void initPTRListView() {

		// The pull-to-refresh widget wraps a ListView, which is kept in actualListView for the
		// adapter and header.
		mPullRefreshListView = findViewById(R.id.pull_news2_refresh_list);
		actualListView = mPullRefreshListView.getRefreshableView();

		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(
								CarDetailActivity.this,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						// A pull from the top resets paging to the first page before the task
						// runs.
						Constant.cardetail_page = 1;

						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						// The task gets the widget, the shared adapter and the series id for the
						// reload.
						new CarDetailTask(mPullRefreshListView, myAdapter,
								getApplicationContext(),
								pingPaiModelItem.getSeriesId()).execute();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(
								CarDetailActivity.this,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);

						// A pull from the bottom advances the shared page number before loading.
						// For example, page 1 becomes 2.
						Constant.cardetail_page++;
						new CarDetailTask(mPullRefreshListView, myAdapter,
								CarDetailActivity.this,
								pingPaiModelItem.getSeriesId()).execute();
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

		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {

					}
				});

		mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);

		mPullRefreshListView.getMode();

		// BOTH enables both pull directions, so both refresh callbacks above can fire.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	private void initListView() {
		// Clears the shared list and resets the page so another series' articles don't carry over.
		Constant.cardetailLists.clear();
		Constant.cardetail_page = 1;
		// Sends the first-page request. Volley delivers the reply on the main thread after
		// onCreate returns, so myAdapter is already set when the callback notifies it.
		getInfoList();
		myAdapter = new CarDetailAdapter(CarDetailActivity.this,
				Constant.cardetailLists);

		actualListView = mPullRefreshListView.getRefreshableView();
		actualListView.setAdapter(myAdapter);

	}

	public void getInfoList() {

		if (MyApplication.isNetworkAvailable(CarDetailActivity.this)) {

			Map<String, Object> params = new HashMap<String, Object>();

			// The page goes out as a string; page 1 is sent as "1".
			params.put("page", "" + Constant.cardetail_page);
			// The series id travels under the "label" key.
			params.put("label", pingPaiModelItem.getSeriesId());

			Map<String, Object> data = new HashMap<String, Object>();
			data.put("token", "");
			data.put("userid", "");
			data.put("platform", Constant.platform);
			data.put("data", params);

			Log.e("TAG22222111", "" + new JSONObject(data).toString());

			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.POST, Constant.PostCarBrandOneDetail,
					new JSONObject(data),
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							Log.e("TAG22222", "" + response.toString());

							if (response != null) {
								try { // 捕获所有的异常
									JSONObject status = response
											.getJSONObject("status");
									if (status != null) {
										String code = status.get("code")
												.toString();
										String message = status.get("desc")
												.toString();

										if (!code.equals("0")) {

										} else {

											// Here "result" is an object holding a "rows" array,
											// unlike the plain array that kuan() reads.
											JSONObject temp = response
													.getJSONObject("result");

											JSONArray jsonArray1 = temp
													.getJSONArray("rows");

											if (jsonArray1 != null
													&& jsonArray1.length() > 0) {

												for (int i = 0; i < jsonArray1
														.length(); i++) {
													JSONObject jo = jsonArray1
															.getJSONObject(i);
													String NewsId2 = jo
															.get("NewsId2")
															.toString();
													String NewsTitle = jo.get(
															"NewsTitle")
															.toString();
													String MainImg = jo.get(
															"MainImg")
															.toString();
													String PublishTime = jo
															.get("PublishTime")
															.toString();
													String MainImg2 = jo.get(
															"MainImg2")
															.toString();
													String MainImg3 = jo.get(
															"MainImg3")
															.toString();
													String CommentCount = jo
															.get("CommentCount")
															.toString();
													String NewsSource = jo.get(
															"NewsSource")
															.toString();
													String CategoryId = jo.get(
															"CategoryId")
															.toString();

													CarDetailModel itemModel = new CarDetailModel(
															NewsId2, NewsTitle,
															MainImg,
															PublishTime,
															MainImg2,
															MainImg3,
															CommentCount,
															NewsSource,
															CategoryId);

													// Rows are appended, so each page adds to the shared
													// list rather than replacing it.
													Constant.cardetailLists
															.add(itemModel);
												}

											}
										}

									}
								} catch (Exception e) {
									L.e(e.getMessage());
								}
							}

							// Runs for every non-null reply, including error codes and parse
							// failures, redrawing whatever was appended.
							myAdapter.notifyDataSetChanged();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// On a transport error only the toast is shown, and the list is not
							// redrawn.
							T.showShort(CarDetailActivity.this,
									"网络不给力，请稍后重试！");
						}
					});
			jsonObjectRequest.setTag("getNews3");
			VolleySingleton.getVolleySingleton(CarDetailActivity.this)
					.addToRequestQueue(jsonObjectRequest);

		} else {
			T.showShort(CarDetailActivity.this, R.string.generic_error);
		}

	}

}
