/*
 * Binds MyDialogModel comments into RecyclerView rows: avatar, nickname, time, like count, text,
 * an optional picture and up to two reply previews with a link to all replies. Tapping the like
 * icon or count calls dianzan, which posts the comment id with Volley. On reply it writes the new
 * like state and count into the model, and into the views only while their zanImg tag is still
 * that model, because the holder may have been rebound during the request. Some actions leave
 * state in static fields: the replies link sets Constant.biaoshi, and the quanbu area sets
 * Constant.postid before calling NewsDetailWebViewActivity.write.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.activity.NewsMorePLActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.MyDialogModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.model.subModel;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.ui.ShowImagesDialog;
import com.selrevan.carsj.util.AppUtils;
import com.selrevan.carsj.util.KapActivityInfoTransferManager;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewsPingLunDetailAdapter extends RecyclerView.Adapter<NewsPingLunDetailAdapter.VH> {
	Context mContext;

	private List<MyDialogModel> mDatas;
	/**
	 * Same replace pattern as the video list but with no header offset, so removal and insertion
	 * both start at 0. mDatas must be non-null here, while getItemCount treats null as empty.
	 */
	public void addDatas(ArrayList<MyDialogModel> datas) {
		if (datas != null) {
			int oldSize = mDatas.size();
			mDatas.clear();
			notifyItemRangeRemoved(0, oldSize);
			mDatas.addAll(datas);
			notifyItemRangeInserted(0,datas.size());
			
		}
	}

	/**
	 * Keeps the caller's list object; addDatas clears and refills it.
	 */
	public NewsPingLunDetailAdapter(Context context, List<MyDialogModel> data) {
		mContext = context;
		this.mDatas = data;
	}

	@Override
	public void onBindViewHolder(VH holder, final int position) {
		final MyDialogModel myDialogModelDatas = mDatas.get(position);
		
		// An empty avatar URL becomes null so Picasso makes no request for it.
		Picasso.with(mContext).load(Validation.StrisNull(myDialogModelDatas.getHeadImgUrl()) ? null : myDialogModelDatas.getHeadImgUrl())
				.into(holder.headImg);
			
		holder.title.setText(myDialogModelDatas.getNickName());
		holder.titleBottom.setText(myDialogModelDatas.getCreateTime());
		holder.zanCount.setText(myDialogModelDatas .getLikeCount());
		holder.content.setText(myDialogModelDatas .getPostMessage());
		final String pinglunImgString = myDialogModelDatas.getPostImg();
		// Visibility is set on both branches because a recycled holder may still carry the
		// previous row's state.
		if(!Validation.StrisNull(pinglunImgString)){
			holder.pinglunImg.setVisibility(View.VISIBLE);
			Picasso.with(mContext).load(pinglunImgString).into(holder.pinglunImg);
			
			holder.pinglunImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog takes a list of URLs; here it holds just this comment's picture.
					List<String> list = new ArrayList<String>();
					list.add(pinglunImgString);
					new ShowImagesDialog(mContext, list).show();
				}
			});
		}else{
			holder.pinglunImg.setVisibility(View.GONE);
		}
		// The tag marks which comment this row shows now; dianzan compares it by identity before
		// touching the views.
		holder.zanImg.setTag(myDialogModelDatas);
		// getIsRed must be non-null; "1" shows the red liked icon, any other value the plain one.
		if(myDialogModelDatas.getIsRed().equals("1")){
			holder.zanImg.setImageResource(R.drawable.redred);
		}else {
			holder.zanImg.setImageResource(R.drawable.newsdianzan);
		}

		// 点赞
		holder.zanImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The comment bound to this row is the one dianzan updates.
				dianzan(myDialogModelDatas.getPostId(), myDialogModelDatas, holder.zanCount,
						holder.zanImg);
			}
		});
		// 点赞数
		holder.zanCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		
				dianzan(myDialogModelDatas.getPostId(), myDialogModelDatas, holder.zanCount,
						holder.zanImg);
			}
		});
		
		
		String childCount = myDialogModelDatas.getChildCount();
		// childCount must be a decimal integer string, or parseInt throws NumberFormatException.
		int numberStrChildCount_02 = Integer.parseInt(childCount);
		// Example: childCount "5" with two items in subList shows both previews and the link text
		// 共5条回复; childCount "2" shows the previews without the link; a positive count with an
		// empty or null subList hides the reply block again.
		if (numberStrChildCount_02>0) {
			holder.moreLinear.setVisibility(View.VISIBLE);
			if (numberStrChildCount_02>2) {
				holder.search_more.setVisibility(View.VISIBLE);
				holder.neirong3.setText("共"+childCount+"条回复");
				holder.search_more.setOnClickListener( v -> {
					Intent intent = new Intent(mContext,NewsMorePLActivity.class);
					KapActivityInfoTransferManager.ActivePutValue(intent, myDialogModelDatas);
					// Constant.biaoshi is a static field, so setting it here is visible beyond
					// this adapter before NewsMorePLActivity starts.
					Constant.biaoshi = "2";
					mContext.startActivity(intent);
				});
			}else {
				holder.search_more.setVisibility(View.GONE);
			}
			List<subModel> subListNumber = myDialogModelDatas.getSubList();
			
			if (subListNumber!=null && subListNumber.size()>0) {
				String subListNumberNickName = myDialogModelDatas.getSubList().get(0).getNickName();
				String subListNumberPostMessage = myDialogModelDatas.getSubList().get(0).getPostMessage();
				subListNumberNickName = subListNumberNickName+":"+subListNumberPostMessage;
				holder.neirong.setText(subListNumberNickName);
				// Only the first two replies are previewed; the rest are reached through the link.
				if (subListNumber.size()>=2) {
					holder.neirong2.setVisibility(View.VISIBLE);
					subListNumberNickName = myDialogModelDatas.getSubList().get(1).getNickName();
					subListNumberPostMessage = myDialogModelDatas.getSubList().get(1).getPostMessage();
					subListNumberNickName = subListNumberNickName+":"+subListNumberPostMessage;
					holder.neirong2.setText(subListNumberNickName);
				}else {
					holder.neirong2.setVisibility(View.GONE);
				}
			}else {
				holder.moreLinear.setVisibility(View.GONE);
			}
			
		}else {
			holder.moreLinear.setVisibility(View.GONE);
		}
		holder.quanbu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The post id is read from mDatas by the position captured at bind time, not from
				// myDialogModelDatas.
				Constant.postid = mDatas.get(position).getPostId();
				NewsDetailWebViewActivity.write("2");
			}
		});
		
	}
	
	

	/**
	 * 点赞功能
	 * */
	public void dianzan(String postId, final MyDialogModel model,final TextView zancount, final ImageView zanImg) {
		// Without a network the request is never sent and a generic error toast is shown. When no
		// user is logged in, token and userid go out as empty strings; the body is a JSON object
		// with token, userid, platform, mobileid and the comment id under data.
		boolean networkAvailable = MyApplication.isNetworkAvailable(mContext);
		if (networkAvailable) {
			String tokens = "";
			String userids = "";
			boolean userCheck = MyApplication.checkUser();
			if (userCheck) {
				UserInfo user = MyApplication.getUserInfo();
				tokens = user.getAccToken();
				userids = user.getUserId();
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("token", tokens);
			params.put("userid", userids);
			params.put("platform", Constant.platform);
			params.put("mobileid", AppUtils.getUniquePsuedoID());
			params.put("data", postId);

			JsonObjectRequest requests = new JsonObjectRequest(
					Request.Method.POST, Constant.upVedioComment2,
					new JSONObject(params),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							// A reply without a status object, or with no code or desc, throws
							// inside the try; the error message is logged and the model and views
							// stay unchanged.
							if (response != null) {
								try {
									JSONObject status = response
											.getJSONObject("status");
									String code = status.get("code")
											.toString();
									String desc = status.get("desc")
											.toString();
									// Status "0" means liked and "00" means unliked. Any other
									// code leaves the icon, isRed flag and count as they are. In
									// both cases desc is taken as the new like count and written to
									// the model, and to the view while it still shows this comment.
									if (code.equals("0")) {
										T.showShort(mContext,
												"点赞成功!");
										if (zanImg.getTag() == model) zanImg.setImageResource(R.drawable.redred);
										model.setIsRed("1");
									} else if (code.equals("00")) {
										T.showShort(mContext,
												"取消点赞成功!");
										if (zanImg.getTag() == model) zanImg.setImageResource(R.drawable.newsdianzan);
										model.setIsRed("0");
									} else {
										T.showShort(mContext,
												"点赞失败!");
										return;
									}
									model.setLikeCount(desc);
									if (zanImg.getTag() == model) zancount.setText(desc);
								} catch (Exception e) {
									L.e(e.getMessage());
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Transport and server errors leave the model and views untouched and
							// only show a toast.
							T.showShort(mContext,
									R.string.generic_server_down);
						}
					});
			// The tag lets the Volley queue cancel pending like requests as a group with
			// cancelAll.
			requests.setTag("clickZan");
			VolleySingleton.getVolleySingleton(mContext).addToRequestQueue(
					requests);
		} else {
			T.showShort(mContext, R.string.generic_error);
		}
	}


	@Override
	public int getItemCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.video_pinglun_layout, parent, false);
		return new VH(view);

	}

	/**
	 * Static, so it holds no reference to the adapter; the adapter still reads its private fields
	 * directly, which Java allows within the enclosing class.
	 */
	public static class VH extends RecyclerView.ViewHolder {

		private CircleImageView headImg;
		private TextView title, titleBottom, zanCount, content, neirong,neirong2,neirong3;
		private ImageView zanImg, pinglunImg;
		public LinearLayout moreLinear, search_more ,quanbu;

		public VH(View itemView) {
			super(itemView);
			search_more = itemView.findViewById(R.id.search_more);
			headImg = itemView.findViewById(R.id.headImg);
			title = itemView.findViewById(R.id.title);
			titleBottom = itemView.findViewById(R.id.titleBottom);
			zanCount = itemView.findViewById(R.id.zanCount);
			zanImg = itemView.findViewById(R.id.zanImg);
			content = itemView.findViewById(R.id.content);
			pinglunImg = itemView.findViewById(R.id.pinglunImg);
			neirong = itemView.findViewById(R.id.neirong);
			neirong2 = itemView.findViewById(R.id.neirong2);
			neirong3 = itemView.findViewById(R.id.neirong3);
			moreLinear = itemView.findViewById(R.id.moreLinear);
			quanbu = itemView.findViewById(R.id.quanbu);
		}
	}
}
