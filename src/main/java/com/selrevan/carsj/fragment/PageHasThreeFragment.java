/*
 * Fetches a paged list of news rows for one label from the server with a Volley POST, appends them
 * to a static list and shows them in an XRecyclerView through the nested adapter. lazyLoad and the
 * retry view call recyclerView.refresh, which reaches onRefresh because the fragment is the
 * loading listener. onRefresh clears the list and, after 500 ms, resets the page to 1 and calls
 * getInfoList; onLoadMore raises the page after the same delay. A response appends rows and
 * redraws the list, while a failure rolls the page back and shows the retry view. getInfoList and
 * lazyLoad use recyclerView, adapter and wangluo, so they rely on init having run first.
 */
package com.selrevan.carsj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.activity.WebViewAllActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * News list fragment with pull-to-refresh and paging; items show a pinned or hot icon
 *
 */
public class PageHasThreeFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {
	/**
	 * Bundle key under which newInstance stores the label and onCreate reads it back.
	 */
	private static final String KEY_URL = "key_url";
	/**
	 * Label sent with every list request; it keeps this value when the fragment has no arguments.
	 */
	String name = "82";
	/**
	 * Static, so responses from any instance notify whichever adapter the latest init call
	 * created.
	 */
	private static PageAdapter adapter;
	private XRecyclerView recyclerView;
	/**
	 * One-based page number for the next request: onRefresh sets it to 1, onLoadMore increments it
	 * and the error path decrements it while it is above 1.
	 */
	private int page_page1 = 1;
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Runs the refresh and load-more work 500 ms later; onDestroy empties its queue so no delayed
	 * request starts after destruction.
	 */
	private Handler handler = new Handler();
	/**
	 * Every request issued is kept here so that onDestroy can cancel all of them.
	 */
	private final List<Request<?>> pendingRequests = new ArrayList<>();
	/**
	 * Static list that init passes to the adapter as its data and that removeItem edits directly,
	 * so rows, the adapter and removals all share one list object.
	 */
	public static List<PostVideoListModel> pageList1 = new ArrayList<PostVideoListModel>();
	private MainActivity mMainActivity;
	/**
	 * Shown after a failed request and hidden once any response arrives; tapping it retries.
	 */
	private ImageView wangluo;

	@Override
	public int setContentView() {
		return R.layout.fragment_page;
	}

	@Override
	public void init() {
		recyclerView = rootView.findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The anonymous subclass only delegates to PageAdapter.onCreateViewHolder, so layout
		// choice still follows getItemViewType.
		adapter = new PageAdapter(getActivity(), pageList1) {

			@Override
			public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return super.onCreateViewHolder(parent, viewType);
			}
		};
		recyclerView.setAdapter(adapter);
		recyclerView.setPullRefreshEnabled(true);
		// Pull-to-refresh and scrolling to the end arrive at this fragment's onRefresh and
		// onLoadMore.
		recyclerView.setLoadingListener(this);
		// set refresh style
		recyclerView.setRefreshProgressStyle(22);
		// set loadmore style
		recyclerView.setLoadingMoreProgressStyle(4);
		recyclerView.setEmptyView(null);
		// The cast requires the host activity to be a MainActivity; any other host throws
		// ClassCastException here.
		mMainActivity = (MainActivity) getActivity();

		wangluo = rootView.findViewById(R.id.wangluo);
		// The retry only starts a refresh when a network is available; otherwise the error string
		// is shown and the view stays visible.
		wangluo.setOnClickListener(view -> {
			if (MyApplication.isNetworkAvailable(mMainActivity)) {
				recyclerView.refresh();
			} else {
				T.showShort(mMainActivity,
						getActivity().getResources().getString(R.string.generic_error));
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			// newInstance always stores this key, so fragments built through it get their label; a
			// bundle without the key makes get return null and toString throw.
			name = mBundle.get(KEY_URL).toString();
		}
	}

	/**
	 * Get an instance fragment, through the bundle to pass the parameters
	 * 
	 * @param url label sent with the list request
	 * @return the new fragment
	 */
	public static Fragment newInstance(String url) {
		PageHasThreeFragment fragment = new PageHasThreeFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEY_URL, url);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Requests the current page of the list for this label
	 */
	public void getInfoList() {
		// data
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// The page is sent as a string, for example page_page1 of 3 becomes "3".
		dataMap.put("page", "" + page_page1 + "");
		dataMap.put("label", name);
		dataMap.put("queryData", "");

		// The outer envelope carries an empty token and userid and nests dataMap under "data";
		// JSONObject(Map) turns the nested map into a nested JSON object.
		Map<String, Object> mapMap = new HashMap<String, Object>();
		mapMap.put("token", "");
		mapMap.put("userid", "");
		mapMap.put("platform", Constant.platform);
		mapMap.put("data", dataMap);

		JsonObjectRequest newGetRequest = new JsonObjectRequest(Request.Method.POST, Constant.PostVideoList,
				new JSONObject(mapMap), response -> {
			if (response != null) {
				try {
					// getJSONObject and get throw JSONException when a key is missing, which lands
					// in the catch below and still reaches the finally block.
					JSONObject jsonObject = response.getJSONObject("status");
					if (jsonObject != null) {
						String code = jsonObject.get("code").toString();
						String desc = jsonObject.get("desc").toString();

						if (code.equals("0")) { // 正常返回处理 0代表正常
							// Rows are appended, not replaced; onRefresh empties the list first,
							// so page 1 starts clean while later pages extend what is shown.
							JSONArray rows = response.getJSONObject("result").getJSONArray("rows");
							if (rows != null && rows.length() > 0) {
								for (int i = 0; i < rows.length(); i++) {
									JSONObject obj = rows.getJSONObject(i);
									// Every field is read with get, so a row missing any key
									// throws and ends the loop, keeping the rows already added.
									String NewsId2 = obj.get("NewsId2").toString();
									String NewsTitle = obj.get("NewsTitle").toString();
									String MainImg = obj.get("MainImg").toString();
									String PublishTime = obj.get("PublishTime").toString();
									String MainImg2 = obj.get("MainImg2").toString();
									String MainImg3 = obj.get("MainImg3").toString();
									String CommentCount = obj.get("CommentCount").toString();
									String NewsSource = obj.get("NewsSource").toString();
									String Istop = obj.get("Istop").toString();
									String Ishot = obj.get("Ishot").toString();
									String CategoryId = obj.get("CategoryId").toString();
									String IsFollow = obj.get("IsFollow").toString();
									String VideoUrl = obj.get("VideoUrl").toString();
									String VideoTime = obj.get("VideoTime").toString();
									String LikeCount = obj.get("LikeCount").toString();
									String IsUp = obj.get("IsUp").toString();
									String HeadImgUrl = obj.get("HeadImgUrl").toString();
									String NickName = obj.get("NickName").toString();
									String ReadTimes = obj.get("ReadTimes").toString();
									String UserId = obj.get("UserId").toString();
									String ShareH5Adress = obj.get("ShareH5Adress").toString();
									String Description = obj.get("Description").toString();
									String NewsType = obj.get("NewsType").toString();
									String AdLink = obj.get("AdLink").toString();
									PostVideoListModel pdm = new PostVideoListModel(NewsId2, NewsTitle, MainImg,
											PublishTime, MainImg2, MainImg3, CommentCount,
											NewsSource, Istop, Ishot, CategoryId, IsFollow, VideoUrl,
											VideoTime, LikeCount, IsUp, HeadImgUrl, NickName,
											ReadTimes, UserId, ShareH5Adress, Description, NewsType,AdLink);
									pageList1.add(pdm);
								}
							} else {
								// An empty page does not roll back page_page1, so the next
								// load-more asks for the page after it.
								T.showShort(mMainActivity, "当前无数据！");
							}
						}
					}
				} catch (Exception e) {
					L.e(e.getMessage());
				} finally {
					// Runs whether parsing succeeded, threw, or returned a code other than "0", so
					// any delivered response redraws the list, stops the refresh indicator and
					// hides the retry view.
					adapter.notifyDataSetChanged();
					recyclerView.refreshComplete();
					wangluo.setVisibility(View.GONE);
				}
			} else {
				adapter.notifyDataSetChanged();
				recyclerView.refreshComplete();
				wangluo.setVisibility(View.GONE);
			}

		}, error -> {
			// Undoes the increment from onLoadMore so the next load-more asks for the same page
			// again: a failure on page 3 leaves 2, and the next onLoadMore requests 3 again; page
			// 1 never drops below 1.
			if (page_page1 > 1) {
				page_page1 -= 1;
			}
			T.showShort(mMainActivity, R.string.generic_error);
			wangluo.setVisibility(View.VISIBLE);
			recyclerView.refreshComplete();
		});

		// The request is also recorded in pendingRequests so onDestroy can cancel it.
		newGetRequest.setTag("getNews1");
		pendingRequests.add(newGetRequest);
		VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(newGetRequest);
	}

	@Override
	public void lazyLoad() {
		// Starting the refresh through the view shows its indicator and then calls onRefresh,
		// rather than calling getInfoList directly.
		recyclerView.refresh();
	}

	@Override
	public void onRefresh() {
		// Clearing at once removes stale rows while the refresh indicator shows.
		pageList1.clear();
		adapter.notifyDataSetChanged();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Clearing again just before page 1 is requested drops any rows that a response
				// appended during the 500 ms wait.
				pageList1.clear();
				adapter.notifyDataSetChanged();
				page_page1 = 1;
				getInfoList();
			}
		}, 500);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page is raised only when the delayed task runs, so a load-more cancelled by
				// onDestroy leaves the counter unchanged.
				page_page1++;
				getInfoList();
			}
		}, 500);
	}

	@Override
	public void onDestroy() {
		// Passing null removes every pending callback and message, so no delayed getInfoList runs
		// after this point.
		handler.removeCallbacksAndMessages(null);
		for (Request<?> r : pendingRequests) {
			r.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Binds PostVideoListModel rows into one of two layouts, chosen by whether the row has a third
	 * image.
	 */
	static class PageAdapter extends RecyclerView.Adapter<PageAdapter.CustomViewHolder> {
		/** viewType sign */
		static final int TYPE_DATA1 = 0;
		/**
		 * getItemViewType returns TYPE_DATA2 for rows with a third image and TYPE_DATA1 for the
		 * rest; onCreateViewHolder maps them to news_item3 and news_item2.
		 */
		static final int TYPE_DATA2 = 2;
		private List<Object> mData;
		Context contexts;

		public PageAdapter(Context context, List data) {
			mData = data;
			contexts = context;
		}

		// Deleting data
		public void removeItem(int position) {
			// Removes from pageList1, the same list object as mData when the adapter comes from
			// init.
			pageList1.remove(position);
			// Rebinding the later rows refreshes the positions captured by their close listeners,
			// which would otherwise still point one slot too far.
			notifyItemRemoved(position);
			// Rebind the items from the removed position onwards
			notifyItemRangeChanged(position, getItemCount());
		}

		class CustomViewHolder extends RecyclerView.ViewHolder {
			public ImageView newsImageView;
			public TextView newsTitle;
			public TextView newsTimes;
			public TextView author;
			public ImageView isReD;
			public TextView count;
			public ImageView newsImageView2;
			public ImageView newsImageView3;
			public LinearLayout news_Lineary;
			public String newsId;
			public LinearLayout guanggLin;
			public ImageView guanggclose;
			public CustomViewHolder(View itemView) {
				super(itemView);
				newsImageView = itemView.findViewById(R.id.newsImageView);
				newsTitle = itemView.findViewById(R.id.newsTitle);
				newsTimes = itemView.findViewById(R.id.newsTimes);
				author = itemView.findViewById(R.id.authorName);
				isReD = itemView.findViewById(R.id.isRe);
				count = itemView.findViewById(R.id.commentSum);
				newsImageView2 = itemView.findViewById(R.id.newsImageView2);
				newsImageView3 = itemView.findViewById(R.id.newsImageView3);
				news_Lineary = itemView.findViewById(R.id.news_item3Linear);

				guanggLin = itemView.findViewById(R.id.guanggLin);
				guanggclose = itemView.findViewById(R.id.guanggclose);
			}
		}

		@Override
		public void onBindViewHolder(CustomViewHolder holder, final int position) {
			int viewType = getItemViewType(position);
			PostVideoListModel item = (PostVideoListModel) mData.get(position);
			final String newsId = item.getNewsId2().toString();
			String imageUrl = item.getMainImg().toString();
			final String title = item.getNewsTitle();
			String time = item.getPublishTime();
			String ImageUrl2 = item.getMainImg2();
			String ImageUrl3 = item.getMainImg3();
			String count = item.getCommentCount();
			String author = item.getNewsSource();
			String type = item.getIstop();// (需要判断的字段)
			String type2 = item.getIshot();
			String Description = item.getDescription();// 简介
			String shareH5Adress = item.getShareH5Adress();// 分享链接
			final String NewsType = item.getNewsType();
			final String AdLink = item.getAdLink();
			// Rows with a third image load the second and third images; the rest show the close
			// bar only when NewsType is "9", and that bar removes the row at the position captured
			// at bind time.
			if (!Validation.StrisNull(ImageUrl3)) {
				Picasso.with(contexts).load(ImageUrl2).placeholder(R.drawable.jiazai).error(R.drawable.jiazai)
						.into(holder.newsImageView2);
				Picasso.with(contexts).load(ImageUrl3).placeholder(R.drawable.jiazai).error(R.drawable.jiazai)
						.into(holder.newsImageView3);
			}else{
				Log.e("NewsType:",""+NewsType);
				if(NewsType.equals("9")){
					Log.e("NewsType:",""+NewsType+"if");
					holder.guanggLin.setVisibility(View.VISIBLE);
					holder.guanggclose.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							removeItem(position);
						}
					});
				}else{
					Log.e("NewsType:",""+NewsType+"else");
					holder.guanggLin.setVisibility(View.GONE);
				}
			}
			// With no main image, the pending load is cancelled so a recycled view does not show
			// an earlier row's picture, and the placeholder is set instead.
			if (!Validation.StrisNull(imageUrl)) {
				Picasso.with(contexts).load(imageUrl).placeholder(R.drawable.jiazai).error(R.drawable.jiazai)
						.into(holder.newsImageView);
			}else{
				Picasso.with(contexts).cancelRequest(holder.newsImageView);
				holder.newsImageView.setImageResource(R.drawable.jiazai);
			}

			// NewsType "9" opens AdLink with the title in WebViewAllActivity; any other type opens
			// NewsDetailWebViewActivity with the news id.
			holder.news_Lineary.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(NewsType.equals("9")){
						Intent intentModel = new Intent(contexts, WebViewAllActivity.class);
						intentModel.putExtra("url", AdLink);
						intentModel.putExtra("title", title);
						contexts.startActivity(intentModel);
					}else{
						Intent intentSub = new Intent(contexts, NewsDetailWebViewActivity.class);
						intentSub.putExtra("id", newsId);
						contexts.startActivity(intentSub);
					}
				}
			});
			// 30 is the maximum for the title
			if (title.length() > 30) {
				// A 45-character title shows its first 30 characters plus "...", 33 in all.
				holder.newsTitle.setText(title.substring(0, 30) + "...");
			} else {
				holder.newsTitle.setText(title);
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			try {
				// parse reads the date at the start of the text and ignores anything after it, so
				// a trailing time is dropped; if parsing fails, date keeps the current time and
				// today's date is shown.
				date = sdf.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String reTime = sdf.format(date);
			holder.newsTimes.setText(reTime);
			holder.author.setText(author);
			holder.count.setText(count + "评论");
			// Istop "1" shows the pinned icon even when Ishot is "1"; the hot icon needs Istop
			// exactly "0" and Ishot "1", and any other pair hides the icon.
			if(type.equals("1")) {
				holder.isReD.setVisibility(View.VISIBLE);
				holder.isReD.setImageResource(R.drawable.zhiding);
			}else if(type.equals("0") && type2.equals("1")) {
				holder.isReD.setVisibility(View.VISIBLE);
				holder.isReD.setImageResource(R.drawable.remen);
			}else{
				holder.isReD.setVisibility(View.GONE);
			}
		}
		@Override
		public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			int layout;
			// Unknown view types fall back to the three-image layout.
			switch (viewType) {
			case TYPE_DATA1:
				layout = R.layout.news_item2;
				break;
			case TYPE_DATA2:
				layout = R.layout.news_item3;
				break;
			default:
				layout = R.layout.news_item3;
				break;
			}
			View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
			return new CustomViewHolder(v);
		}

		@Override
		public int getItemCount() {
			return mData.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Uses the same Validation.StrisNull test on MainImg3 as onBindViewHolder, so each
			// row's layout matches the images it binds.
			PostVideoListModel p = (PostVideoListModel) mData.get(position);
			String imageUrl3 = p.getMainImg3();
			if (!Validation.StrisNull(imageUrl3)) {
				return TYPE_DATA2;
			} else {
				return TYPE_DATA1;
			}
		}

		@Override
		public long getItemId(int position) {
			// Returns the position as the id, so a row's id changes when rows above it are
			// removed.
			return position;
		}
	}
}
