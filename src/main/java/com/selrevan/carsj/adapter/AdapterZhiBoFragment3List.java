/*
 * Binds each VideoPingModel to a zhibo_fragment3_pinglun row that shows the nickname, add time,
 * comment text and a round avatar. A ViewHolder kept as the row's tag is reused, but its text
 * views are looked up again on every bind. The avatar view is found separately and does not go
 * through the holder.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.model.VideoPingModel;
import com.selrevan.carsj.ui.CircleImageView;
import com.selrevan.carsj.util.Validation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterZhiBoFragment3List extends BaseAdapter {

	Context mContext;;
	AdapterZhiBoFragment3List mMsgAdapter;
	List<VideoPingModel> arrayListUrls;
	;
	public static final String TAG = "JiaoZiVideoPlayer";

	/**
	 * Keeps the caller's list by reference. getCount reads its size directly, so the list must be
	 * non-null.
	 */
	public AdapterZhiBoFragment3List(Context context, List<VideoPingModel> list,
			AdapterZhiBoFragment3List mAdapter) {
		this.mContext = context;
		this.mMsgAdapter = mAdapter;
		this.arrayListUrls = list;

	}

	@Override
	public int getCount() {
		return arrayListUrls.size();
	}

	@Override
	public Object getItem(int position) {
		if (arrayListUrls != null) {
			return arrayListUrls.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// Ids are list positions, not comment ids.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder item;
		if (convertView == null) {
			item = new ViewHolder();
			// 获取convertView
			convertView = LayoutInflater.from(mContext).inflate(R.layout.zhibo_fragment3_pinglun, null);
			convertView.setTag(item);
		} else {
			item = (ViewHolder) convertView.getTag();
		}
		VideoPingModel model=arrayListUrls.get(position);
		// The avatar view is looked up on each bind and is not stored in the holder.
		CircleImageView headImg=convertView.findViewById(R.id.circleImageView1);




		item.userName = convertView.findViewById(R.id.userName);
		item.timeString= convertView.findViewById(R.id.timeString);
		item.contentString= convertView.findViewById(R.id.contentString);

		item.userName.setText(model.getNickName());
		item.timeString.setText(model.getAddTime());
		item.contentString.setText(model.getCContent());


		// No load starts when StrisNull holds for the URL; the row then shows the placeholder
		// instead of the avatar it showed before.
		String mainImg=model.getHeadImg();
		if (!Validation.StrisNull(
				mainImg)) {
			Picasso.with(mContext).load(
				mainImg).placeholder(R.drawable.jiazai)
			.error(R.drawable.jiazai).into(headImg);
		} else {
			// Cancelling first keeps a load that is still pending for this recycled row's previous
			// item from landing over the placeholder later.
			Picasso.with(mContext).cancelRequest(headImg);
			headImg.setImageResource(R.drawable.jiazai);
		}

		return convertView;
	}

	class ViewHolder {
		private TextView userName;
		private TextView timeString;
		private TextView contentString;
	}
}
