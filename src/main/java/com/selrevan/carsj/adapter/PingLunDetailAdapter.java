/*
 * Feeds a list of PinglunModel comments into a list view, one row per comment with avatar,
 * nickname, time and text, recycling rows through a ViewHolder kept as the row's tag. Tapping an
 * avatar opens MessageOthersInfoActivity for that commenter's userId. showPopupWindow builds a
 * follow confirmation whose confirm button calls followUser. followUser posts a follow request
 * through the shared Volley queue and, on a success code, flips the given button between two
 * backgrounds. The pop and ll_popup fields are shared between the popup builder and its click
 * handlers.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MessageOthersInfoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.PinglunModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.VolleySingleton;
import com.selrevan.carsj.util.T;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 相关评论
 *
 */
public class PingLunDetailAdapter extends BaseAdapter {
	
	/**
	 * Used to start activities, read resources, show toasts and check the network; the inflater
	 * comes from the same context.
	 */
	Context contexts;
	private LayoutInflater mInflater;
	//数据源
	private List<PinglunModel> mDatas;
	/**
	 * Replaced on each showPopupWindow call, and the popup's listeners read these fields rather
	 * than local copies, so they always act on the most recently built popup.
	 */
	LinearLayout ll_popup;
	PopupWindow pop;
	
	/**
	 * The list is held by reference, so later edits to it show up once the adapter is notified of
	 * the change.
	 */
	public PingLunDetailAdapter(Context context,List<PinglunModel> pinglunModels) {
		mInflater = LayoutInflater.from(context);
		this.mDatas = pinglunModels;
		this.contexts=context;
    
	}
	/**
	 * An empty list gives zero rows; a null list throws here.
	 */
	public int getCount() {
		return mDatas.size();
	}
	public Object getItem(int arg0) {
		return mDatas.get(arg0);
	}
	/**
	 * The position doubles as the id, so an id follows its slot, not its comment, when the list
	 * changes.
	 */
	public long getItemId(int arg0) {
		return arg0;
	}
	public View getView(int position, View convert_view, ViewGroup arg2) {
		ViewHolder holder = null;
		// The findViewById lookups run only when a row is freshly inflated; a recycled row reuses
		// the holder saved in its tag.
		if (convert_view == null) {
			convert_view = mInflater.inflate(R.layout.pinglunlayout, arg2, false);
			
			holder = new ViewHolder();
			holder.iconImage  = convert_view.findViewById(R.id.circleImageView);
			holder.titleString = convert_view.findViewById(R.id.titleString);
			holder.timeString = convert_view.findViewById(R.id.timeString);
			holder.commentString=convert_view.findViewById(R.id.commentString);
			
			
			convert_view.setTag(holder);
		} else {
			holder = (ViewHolder) convert_view.getTag();
		}
		final PinglunModel bean = mDatas.get(position);
		
		String headIcon = bean.getHeadIcon();
		// A null or blank headIcon is turned into null, which Picasso treats as no image and shows
		// the placeholder for, rather than trying to load an empty path.
		Picasso.with(convert_view.getContext())
		.load(headIcon == null || headIcon.trim().length() == 0 ? null : headIcon)
		.placeholder(R.drawable.defaulticon)
		.error(R.drawable.defaulticon)
		.into(holder.iconImage);
		
		// The listener is set again on every bind, so a recycled row opens the user of the item it
		// now shows, captured through the final bean.
		holder.iconImage .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(contexts,MessageOthersInfoActivity.class);
				intent.putExtra("userId", bean.getUserId());
				contexts.startActivity(intent);
			}
		});
		
		holder.titleString.setText(bean.getNickName());

		// A value in yyyy-MM-dd HH:mm:ss form is parsed and reformatted by MyApplication.showTime;
		// a null or differently formatted value makes parse throw, and the raw string is shown as
		// is.
		String timeString = bean.getCreateDate();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dt;
		try {
			dt = sdf.parse(timeString);
			holder.timeString.setText(MyApplication.showTime(dt, "yyyy-MM-dd HH:mm:ss"));
		} catch (Exception e) {
			holder.timeString.setText(timeString);
		}
		holder.commentString.setText(bean.getContent());
		return convert_view;
	}
	

	/**
	 * Caches the four child views of one row so that binding skips the lookups.
	 */
	class ViewHolder {
		public ImageView iconImage;
		public TextView titleString;
		public TextView timeString;
		public TextView commentString;
	}
	
	/**
	 * 关注别人
	 */
	private void followUser(String followUserId,Button guanzhuButton) {
		// There are three outcomes: offline shows a generic error toast, no logged-in user shows
		// the logout toast and logs out, and otherwise the request is sent.
		if (MyApplication.isNetworkAvailable(contexts)) {
			if (MyApplication.checkUser()) {
				UserInfo userInfo = MyApplication.getUserInfo();
				// The follow target goes under "data", while token, userid and platform sit at the
				// top level of the request body.
				Map<String,Object> parent = new HashMap<String,Object>();
				parent.put("FollowUserId",followUserId);
				
				
				
				Map<String,Object> maps = new HashMap<String, Object>();
				maps.put("token", userInfo.getAccToken());
				maps.put("userid", userInfo.getUserId());
				maps.put("platform", Constant.platform);
				maps.put("data", parent);
				JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,Constant.followUserById,
						new JSONObject(maps),new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						Log.e("TAG", arg0.toString());
						if (arg0 != null) {
							try {
								// A missing "status", "code" or "desc" throws, which the catch
								// below only logs, so nothing is shown to the user.
								JSONObject status = arg0.getJSONObject("status");
								if (status!=null) {
									String code = status.get("code").toString();
									String desc = status.get("desc").toString();
									// Codes "0" and "00" both toggle: if the button's current
									// background shares its constant state with yiguanzhu it
									// becomes gz, and otherwise it becomes yiguanzhu, so each
									// successful reply flips the look.
									if (code.equals("0")) {//成功
										if (guanzhuButton.getBackground().getCurrent()
												.getConstantState().equals(contexts.getResources()
														.getDrawable(R.drawable.yiguanzhu).getConstantState())) {
											guanzhuButton
											.setBackground(contexts.getResources().getDrawable(
													R.drawable.gz));
										}else {
											guanzhuButton
											.setBackground(contexts.getResources().getDrawable(
													R.drawable.yiguanzhu));
										}
										
									}else if (code.equals("00")) {
										if (guanzhuButton.getBackground().getCurrent()
												.getConstantState().equals(contexts.getResources()
														.getDrawable(R.drawable.yiguanzhu).getConstantState())) {
											guanzhuButton
											.setBackground(contexts.getResources().getDrawable(
													R.drawable.gz));
										}else {
											guanzhuButton
											.setBackground(contexts.getResources().getDrawable(
													R.drawable.yiguanzhu));
										}
									}else if (code.equals("1")) {//未登录 
										T.showShort(contexts, R.string.generic_logout);
										MyApplication.LogoutUser();
									}else {
										T.showShort(contexts, desc);
									}
								}else{
									T.showShort(contexts, "当前无信息！");
								}
							} catch (Exception e) {
								L.e(e.getMessage());
							}
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Network or HTTP failures show only the server-down toast and leave the
						// button as it was.
						T.showShort(contexts, R.string.generic_server_down);
						
					}
				});
				// The "gz" tag groups these requests in the Volley queue so they can be cancelled
				// together.
				jsonObjectRequest.setTag("gz");
				VolleySingleton.getVolleySingleton(contexts).addToRequestQueue(jsonObjectRequest);
			}else {
				T.showShort(contexts, R.string.generic_logout);
				MyApplication.LogoutUser();
			}
		}else{
			T.showShort(contexts, R.string.generic_error);
		}
		
	}
	
	/**
	 * 关注作者
	 */
	private void showPopupWindow(final String followUserId,final Button guantuButton) {
		// A fresh popup is created on each call and stored in pop, replacing any earlier one.
		pop = new PopupWindow(contexts);
		 
        View view = mInflater.inflate(R.layout.item_popupwindows_gz, null);
        ll_popup = view.findViewById(R.id.ll_popup);
      
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with focusable and outside-touchable, a
        // touch outside or the back key can dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent=view.findViewById(R.id.parent);
        final ImageView imageview_queding = view.findViewById(R.id.imageview_queding);
        final ImageView imageview_quxiao = view.findViewById(R.id.imageview_quxiao);
        parent.setBackgroundResource(R.drawable.gzkuang);
        // Tapping the popup's backdrop cancels without following.
        parent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
        		pop.dismiss();
        		
        		ll_popup.clearAnimation();
			}
		});
        // followUser only queues the request, so the popup closes at once and guantuButton changes
        // later when the reply arrives.
        imageview_queding.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//调接口关注别人
				followUser(followUserId, guantuButton);
				pop.dismiss();
				
        		ll_popup.clearAnimation();
			}
		});
        
        // Cancel dismisses without any request.
        imageview_quxiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		pop.dismiss();
				
        		ll_popup.clearAnimation();
			}
		});
		
	}
	
	


}
