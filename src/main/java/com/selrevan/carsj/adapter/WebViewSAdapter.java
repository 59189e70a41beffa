/*
 * Shows rider posts in a RecyclerView, with an optional header view at position 0 that shifts
 * every data index by one. Each bound row scales its thumbnail to the width stored in the model
 * and sets the image view's height in dp from the thumbnail's height-to-width ratio. It also loads
 * the avatar and fills in the tag, title, name and praise count. Tapping a row opens a video or
 * web page screen depending on thread type, and tapping the avatar opens the poster's profile. The
 * like icon posts a like toggle through Volley, then updates the row and the
 * Constant.webviews_Lists entry at the same index.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersOthersInfoActivity;
import com.selrevan.carsj.activity.BicycleRidersVideoVerticalActivity;
import com.selrevan.carsj.activity.WebViewSActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.BicycleRiderModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewSAdapter extends RecyclerView.Adapter<WebViewSAdapter.CustomViewHolder> {
	public static final int TYPE_NORMAL = 1;
	private static final int TYPE_HEADER = 0;
	private View mHeaderView;
	private AdapterView.OnItemClickListener mListener;
	/**
	 * Replaced by the constructor with the caller's own list, so clearing or filling it also
	 * changes that list.
	 */
	private ArrayList<BicycleRiderModel> arrayListUrls = new ArrayList<BicycleRiderModel>();
	Context mContext;

	public WebViewSAdapter(Context context, ArrayList<BicycleRiderModel> arrayListUrls) {
		this.arrayListUrls = arrayListUrls;
		this.mContext = context;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * The header takes position 0, so getItemCount, getItemViewType and getRealPosition all shift
	 * by one once it is set.
	 */
	public void setHeaderView(View headerView) {
		mHeaderView = headerView;
		notifyItemInserted(0);
	}

	/**
	 * Replaces the contents and reports the removal and insertion as two ranges that start after
	 * the header. For example, with a header, 5 old items and 3 new ones, positions 1 to 5 are
	 * removed and 1 to 3 are inserted. A null list leaves everything unchanged.
	 */
	public void addDatas(ArrayList<BicycleRiderModel> datas) {
		if (null != datas) {
			int s = arrayListUrls.size();
			arrayListUrls.clear();
			notifyItemRangeRemoved(mHeaderView == null ? 0 : 1, s);
			arrayListUrls.addAll(datas);
			notifyItemRangeInserted(mHeaderView == null ? 0 : 1, datas.size());
		}

	}
	
	public void removeDatas() {
		arrayListUrls.clear();
		notifyDataSetChanged();
	}

	public View getHeaderView() {

		return mHeaderView;

	}

	/**
	 * Maps an adapter position to an index in arrayListUrls, so with a header, position 3 becomes
	 * index 2.
	 */
	public int getRealPosition(int position) {
		return mHeaderView == null ? position : position - 1;


	}

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The header type returns a holder that wraps the header view itself, and CustomViewHolder
		// skips its view lookups for it.
		if (mHeaderView != null && viewType == TYPE_HEADER) {
			return new CustomViewHolder(mHeaderView);
		}
		View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.bicycleriders_two_item_layout, null);


		return new CustomViewHolder(item);


	}

	@Override
	public void onBindViewHolder(final CustomViewHolder viewHolder, int position) {

		if (getItemViewType(position) == TYPE_HEADER) {
			return;
		}
		// Captured as final because the like callback later uses this index into
		// Constant.webviews_Lists, so that list must hold this row at the same index.
		final int realPosition = getRealPosition(position);
		final BicycleRiderModel bicycleRiderModel = arrayListUrls.get(realPosition);
		Transformation transformation = new Transformation() {



			@Override
			public Bitmap transform(Bitmap source) {
				// The width string must parse as an int, or the load fails. For example, a 400x600
				// source with width "200" has ratio 1.5 and scales to 200x300.
				int targetWidth = Integer.parseInt(bicycleRiderModel.getThumbImgUrl_Width());

				if (source.getWidth() == 0) {
					return source;
				}

				//按目标宽度等比缩放
				double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
				int targetHeight = (int) (targetWidth * aspectRatio);
				if (targetHeight != 0 && targetWidth != 0) {
					Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
					// The source bitmap is recycled only when a new one was created, since
					// recycling a returned bitmap would leave it unusable.
					if (result != source) {
						// Same bitmap is returned if sizes are the same
						source.recycle();
					}
					return result;
				} else {
					return source;
				}
			}

			@Override
			public String key() {
				return "transformation" + " desiredWidth";
			}
		};

		// Height over width of the thumbnail, for example 600/400 = 1.5. When both are "0" the
		// result is 0/0 = NaN, and a zero width gives infinity; 0.5 is used instead. Both strings must parse as numbers, or
		// parseDouble throws.
		double bili = Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Height()) / Double.parseDouble(bicycleRiderModel.getThumbImgUrl_Width());

		if (Double.isNaN(bili) || Double.isInfinite(bili)) {
			bili = 0.5;
		}

		// A ratio above 1 means the image is taller than it is wide, so it uses the jiazai5
		// placeholder; other images use jiazai.
		if (bili > 1.000) {
			Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl()).placeholder(R.drawable.jiazai5).error(R.drawable.jiazai5).transform(transformation).into(viewHolder.videoplayer);//设置图片的地址
		} else {
			Picasso.with(mContext).load(bicycleRiderModel.getThumbImgUrl()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).transform(transformation).into(viewHolder.videoplayer);//设置图片的地址
		}


		// Sets the image height to 162 dp times the ratio, truncated. For example, 1.5 gives 243
		// dp, which is 486 px at density 2. The cast below requires the image view's parent to be
		// a LinearLayout.
		int r = (int) (162 * bili);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.videoplayer.getLayoutParams();

		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, r, dm);

		params.height = height;
		viewHolder.videoplayer.setLayoutParams(params);

		final String isVideo = bicycleRiderModel.getThreadType();

		// Thread type "2" marks a video. It shows the imageViews overlay, and a tap on the row
		// opens the vertical video screen instead of the web page screen; both receive the thread
		// id under "id".
		if (isVideo.equals("2")) {
			viewHolder.imageViews.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imageViews.setVisibility(View.GONE);
		}

		viewHolder.zongLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isVideo.equals("2")) {
					Intent intent = new Intent(mContext, BicycleRidersVideoVerticalActivity.class);
					intent.putExtra("id", bicycleRiderModel.getThreadId());
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, WebViewSActivity.class);
					intent.putExtra("id", bicycleRiderModel.getThreadId());
					mContext.startActivity(intent);
				}

			}
		});

		String imgUrl = bicycleRiderModel.getHeadImgUrl().toString();
		Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(viewHolder.imageViewHeads);

		final String userId = bicycleRiderModel.getUserId();

		viewHolder.imageViewHeads.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BicycleRidersOthersInfoActivity.class);
				intent.putExtra("userId", userId);
				mContext.startActivity(intent);
			}
		});


		// Only the part before the first comma is kept, so "a,b" shows as "#  a". A tag that
		// starts with a comma has indexOf 0 and is shown whole.
		String tag = bicycleRiderModel.getTag();
		if (tag.indexOf(",") > 0) {
			tag = tag.substring(0, tag.indexOf(","));
		}

		viewHolder.tag.setText("#  " + tag);
		viewHolder.messageContents.setText(bicycleRiderModel.getTitle());
		viewHolder.textViewNames.setText(bicycleRiderModel.getNickName());

		// Starts the icon in the liked state when isRed is "1".
		if (bicycleRiderModel.getIsRed().equals("1")) {
			viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select);//设置图片
		} else {
			viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);//设置图片
		}


		viewHolder.giveThumbsCounts.setText(bicycleRiderModel.getPraiseNum());//点赞总数
		viewHolder.giveThumbsImages.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a network only an error toast is shown. With no logged-in user, the
				// token and userid are sent as empty strings.
				if (MyApplication.isNetworkAvailable(mContext)) {
					String token = "";
					String userId = "";
					if (MyApplication.checkUser()) {
						UserInfo userInfo = MyApplication.getUserInfo();
						token = userInfo.getAccToken();
						userId = userInfo.getUserId();
					}

					Map<String, String> queryData = new HashMap<String, String>();
					queryData.put("queryData", bicycleRiderModel.getThreadId());
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("token", token);
					params.put("userid", userId);
					params.put("platform", Constant.platform);
					params.put("mobileid", AppUtils.getUniquePsuedoID());
					// The thread id is nested in the request body as data.queryData.
					params.put("data", queryData);



					JsonObjectRequest jsonObjectRequests = new JsonObjectRequest(Request.Method.POST, Constant.ActionThreadLike, new JSONObject(params), new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							if (response != null) {
								try {
									JSONObject jsonObject = response.getJSONObject("status");
									String code = jsonObject.get("code").toString();
									String desc = jsonObject.get("desc").toString();
									// Code "0" means the thread is now liked and "00" means the
									// like was removed. In both cases desc holds the new praise
									// count shown below.
									if (code.equals("0")) {
										T.showShort(mContext, "点赞成功!");
										viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select);//设置图片
										// The updated like state and count are written to both the
										// shared list and the holder's views, so a later rebind
										// from that list shows the same values.
										Constant.webviews_Lists.get(realPosition).setIsRed("1");
									} else if (code.equals("00")) {
										T.showShort(mContext, "取消点赞成功!");
										viewHolder.giveThumbsImages.setImageResource(R.drawable.shouye_select2);//设置图片
										Constant.webviews_Lists.get(realPosition).setIsRed("0");
									} else {
										T.showShort(mContext, "点赞失败!");
										return;
									}
									Constant.webviews_Lists.get(realPosition).setPraiseNum(desc);
									viewHolder.giveThumbsCounts.setText(desc);

								} catch (Exception e) {
									L.e(e.getMessage());
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							T.showShort(mContext, "网络不给力，请稍后重试！");
						}
					});
					// The tag lets requests be cancelled in bulk through Volley's queue.
					jsonObjectRequests.setTag("upVideo1");
					VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(jsonObjectRequests);
				} else {
					T.showShort(mContext, R.string.generic_error);
				}

			}

		});

	}


	@Override
	public int getItemCount() {
		// Counts one extra row when a header is set.
		return mHeaderView == null ? arrayListUrls.size() : arrayListUrls.size() + 1;
	}




	@Override
	public int getItemViewType(int position) {
		if (mHeaderView != null && position == 0) {
			return TYPE_HEADER;
		}
		return TYPE_NORMAL;


	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids follow positions rather than items.
		return position;
	}

	class CustomViewHolder extends RecyclerView.ViewHolder {

		private ImageView imageViewHeads;
		private TextView textViewNames;
		private ImageView shareVideos;
		private TextView giveThumbsCounts;
		private ImageView giveThumbsImages;
		private TextView commentCount;
		private ImageView videoplayer;
		private TextView messageContents;
		private TextView tag;
		private LinearLayout zongLin;
		private ImageView imageViews;


		public CustomViewHolder(View itemView) {
			super(itemView);

			// The header view has none of the row widgets, so its fields stay null.
			if (itemView == mHeaderView) {
				return;
			}

			imageViewHeads = itemView.findViewById(R.id.imageViewHead);
			textViewNames = itemView.findViewById(R.id.textViewName);
			shareVideos = itemView.findViewById(R.id.shareVideo);
			giveThumbsImages = itemView.findViewById(R.id.giveThumbsImage2);
			giveThumbsCounts = itemView.findViewById(R.id.giveThumbsCount);

			commentCount = itemView.findViewById(R.id.commentCountid);

			videoplayer = itemView.findViewById(R.id.videoplayer);
			messageContents = itemView.findViewById(R.id.messageContents);
			tag = itemView.findViewById(R.id.tag);

			imageViews = itemView.findViewById(R.id.imageViews);
			zongLin = itemView.findViewById(R.id.zongLin);

		}
	}

}
