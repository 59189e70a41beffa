/*
 * Home search screen: the user types into an EditText in the list header and submits, and
 * getVideoList POSTs the text with label "999" and Constant.videosearch_page to
 * Constant.PostVideoList, adding the token and user id when MyApplication.checkUser() is true.
 * Each response clears the static list Constant.postVideoListSearchModels and refills it from the
 * returned rows, then refreshes the static adapter mMsgAdapter, which wraps that list. Pull-down
 * sets the page counter to 1 and pull-up raises it before GetSearchTask is started with the same
 * adapter. A request error steps the counter back by one but not below 1.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.VideoListAdapter;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.model.UserInfo;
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

public class SearchShouYeActivity extends BaseActivity {
	
	/**
	 * Static, so the reference outlives this activity; initListView replaces it and passes the
	 * previous value to the new adapter's constructor.
	 */
	public static VideoListAdapter mMsgAdapter;
	private ListView actualListView;
	/**
	 * Set to this in onCreate and used as the Context inside the anonymous listeners.
	 */
	private SearchShouYeActivity mMainActivity;
	private PullToRefreshListView mPullRefreshListView;	
	private ImageView wangluo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_layout2);
		setTitle("首页搜索");
		showBackwardView(R.string.notext, true);
		mMainActivity = this;
		wangluo = findViewById(R.id.wangluo);
		// INVISIBLE hides the view but keeps its space in the layout.
		wangluo.setVisibility(View.INVISIBLE);
		
		initPTRListView();
		initListView();
	}

	private void initPTRListView() {
		mPullRefreshListView = findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mMainActivity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				
				// A pull-down restarts from page 1 before GetSearchTask runs.
				Constant.videosearch_page = 1;
				new GetSearchTask(mPullRefreshListView, mMsgAdapter,mMainActivity).execute();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mMainActivity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Raised before the task runs so the next page is requested; the error listener
				// lowers it again if that request fails.
				Constant.videosearch_page ++;
				new GetSearchTask(mPullRefreshListView, mMsgAdapter,mMainActivity).execute();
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
		// BOTH enables both pull directions, so both refresh callbacks can fire.
		mPullRefreshListView.setMode(Mode.BOTH);
	}
	
	private void initListView() {
		//加载listview数据
		Constant.postVideoListSearchModels.clear();
		mMsgAdapter = new VideoListAdapter(mMainActivity, Constant.postVideoListSearchModels,mMsgAdapter);				
		actualListView = mPullRefreshListView.getRefreshableView();
		actualListView.setAdapter(mMsgAdapter);
		
		//加载listview顶部View
		View view = View.inflate(mMainActivity, R.layout.carsearch_item_shouye_layout_top, null);
			   // Once the header is added it takes ListView position 0, so list positions are one
			   // ahead of indexes into Constant.postVideoListSearchModels.
			   actualListView.addHeaderView(view);
		final EditText editText = view.findViewById(R.id.searchText);
		editText .setOnEditorActionListener(new TextView.OnEditorActionListener() {  
            @Override  
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
                // Fires for the IME send action or an Enter key; event is null for IME actions
                // that carry no key event, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                		|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {  
                   
                	String searchText = editText.getText().toString();
                	
                	// Empty input produces a message and no request.
                	if (searchText!=null&&searchText.length()>0) {
                		// Each new search starts at page 1.
                		Constant.videosearch_page = 1;
                		getVideoList(searchText);
					}else {
						T.showShort(mMainActivity, "搜索内容不能为空!");
					}
                	
                    // The action is consumed whether or not a request was sent.
                    return true;  
                }else {
                    return false;
				}
               
            }
        });
		
		actualListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
			}
		});
	}
	
	public void getVideoList(String searchText){
		//1. 判断网络
		if (!MyApplication.isNetworkAvailable(mMainActivity)) {
			T.showShort(mMainActivity, R.string.generic_error);
			return;
		} else {
			// Signed-out users send empty strings for token and userid.
			String token ="";
			String userId ="";
			if (MyApplication.checkUser()) {
				UserInfo user = MyApplication.getUserInfo();
					token = user.getAccToken();
					userId = user.getUserId();
			}
			// 构建请求数据			
			Map<String, String> m2 = new HashMap<String, String>();
			// With page 1 and text "suv" the data object is
			// {"page":"1","label":"999","queryData":"suv"}, nested under "data" next to token,
			// userid and platform.
			m2.put("page", Constant.videosearch_page+"");
			m2.put("label", "999");
			m2.put("queryData", searchText);
			
			Map<String, Object> m1 = new HashMap<String, Object>(); 
			m1.put("token", token);
			m1.put("userid", userId);
			m1.put("platform", Constant.platform);
			m1.put("data", m2);

			// 2.2发起请求
			JsonObjectRequest jr2 = new JsonObjectRequest(Method.POST, Constant.PostVideoList, new JSONObject(m1),

					new Listener<JSONObject>() {

						// 2.3请求回调
						@Override
						public void onResponse(JSONObject arg0) {
							// The clear runs at the start of every response, even a null body or a
							// non-"0" code, so a pull-up shows only the newly requested page
							// rather than appending to the earlier ones.
							Constant.postVideoListSearchModels.clear();
							if (arg0 != null) {
								try {
									JSONObject jj2 = arg0.getJSONObject("status");
									if (jj2 != null) {
										String code = jj2.get("code").toString();
										String desc = jj2.get("desc").toString();
										if (code.equals("0")) {
											JSONObject jj3 = arg0.getJSONObject("result");
											JSONArray ja2 = jj3.getJSONArray("rows");
											// The adapter is notified only in this branch, after
											// every row has been added.
											if (ja2 .length() > 0 && ja2 != null) {
												for (int x = 0; x < ja2.length(); x++) {
													JSONObject jl2 = ja2 .getJSONObject(x);
													String NewsId2 = jl2.get("NewsId2").toString();
													String NewsTitle = jl2.get("NewsTitle").toString();
													String MainImg = jl2.get("MainImg").toString();
													String PublishTime = jl2.get("PublishTime").toString();
													String MainImg2 = jl2.get("MainImg2").toString();
													String MainImg3 = jl2.get("MainImg3").toString();
													String CommentCount = jl2.get("CommentCount").toString();
													String NewsSource = jl2.get("NewsSource").toString();
													String Istop = jl2.get("Istop").toString();
													String Ishot = jl2.get("Ishot").toString();
													String CategoryId = jl2.get("CategoryId").toString();
													String IsFollow = jl2.get("IsFollow").toString();
													String VideoUrl = jl2.get("VideoUrl").toString();
													// Unlike the news search, these rows also carry
													// video, like, author, read-count, description, type
													// and ad fields, which go to the 24-argument
													// constructor.
													String VideoTime = jl2.get("VideoTime").toString();
													String LikeCount = jl2.get("LikeCount").toString();
													String IsUp = jl2.get("IsUp").toString();
													String HeadImgUrl = jl2.get("HeadImgUrl").toString();
													String NickName = jl2.get("NickName").toString();
													String ReadTimes = jl2.get("ReadTimes").toString();
													String UserId = jl2.get("UserId").toString();
													String ShareH5Adress = jl2.get("ShareH5Adress").toString();
													String Description = jl2.get("Description").toString();
													String NewsType = jl2.get("NewsType").toString();
													String AdLink = jl2.get("AdLink").toString();
													PostVideoListModel flm = new PostVideoListModel(NewsId2, NewsTitle,
															MainImg, PublishTime, MainImg2, MainImg3, CommentCount,
															NewsSource, Istop, Ishot, CategoryId, IsFollow, VideoUrl, VideoTime, LikeCount, IsUp, HeadImgUrl, NickName, ReadTimes, UserId, ShareH5Adress, Description, NewsType, AdLink);
													Constant.postVideoListSearchModels.add(flm);
												}
												mMsgAdapter.notifyDataSetChanged();
											}
										}
									}
								}catch(Exception e){
									// A parse failure is logged, rows already added stay in the
									// list, and the adapter is not notified.
									L.e(e.getMessage());
								}
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							// The page is rolled back, so the next pull-up asks for the failed page again.
							if (Constant.videosearch_page > 1) {
								Constant.videosearch_page--;
							}
							T.showShort(mMainActivity, "网络不给力，请稍后重试！");
						}
					});
							// 设置请求标签
							jr2.setTag("getVideoList3");
							// 加入队列
							VolleySingleton.getVolleySingleton(mMainActivity).addToRequestQueue(jr2);
		}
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
}
