/*
 * Lists private-letter entries (PrivateLetterBean) with the sender's avatar, nickname, message
 * text and time. Tapping the avatar opens MessageOthersInfoActivity with that sender's userId.
 * Rows recycle through a ViewHolder stored as the tag. Times are reformatted by
 * MyApplication.showTime, and the raw text is shown when parsing fails.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MessageOthersInfoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.PrivateLetterBean;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 私信
 * 
 */
public class PrivateLetterAdapter extends BaseAdapter {
	Context contexts;
	private LayoutInflater mInflater;
	// 数据源
	private List<PrivateLetterBean> mDatas;

	/**
	 * The list is held by reference, not copied; a null list makes getCount throw.
	 */
	public PrivateLetterAdapter(Context context,
			List<PrivateLetterBean> datas) {
		mInflater = LayoutInflater.from(context);
		this.mDatas = datas;
		this.contexts = context;

	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int arg0) {
		return mDatas.get(arg0);
	}

	public long getItemId(int arg0) {
		// The position serves as the item id.
		return arg0;
	}

	public View getView(int position, View convert_view, ViewGroup arg2) {
		ViewHolder holder = null;
		// Views are looked up only when a row is first inflated; recycled rows take the holder
		// from their tag.
		if (convert_view == null) {
			convert_view = mInflater.inflate(R.layout.privateletter_layout_item, arg2, false);

			holder = new ViewHolder();
			holder.iconImage = (ImageView) convert_view
					.findViewById(R.id.circleImageView);
			holder.titleString = (TextView) convert_view
					.findViewById(R.id.titleString);
			holder.contentString = (TextView) convert_view
					.findViewById(R.id.contentString);
			holder.timeString = (TextView) convert_view
					.findViewById(R.id.timeString);

			convert_view.setTag(holder);
		} else {
			holder = (ViewHolder) convert_view.getTag();
		}
		final PrivateLetterBean bean = mDatas.get(position);

		// The icon URL goes to Picasso as is, with jiazai shown while loading and on error.
		Picasso.with(convert_view.getContext()).load(bean.getUserIcon())
				.placeholder(R.drawable.jiazai).error(R.drawable.jiazai)
				.into(holder.iconImage);
		// Set on every bind, so the final bean makes a recycled row open the sender it currently
		// shows.
		holder.iconImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				Intent intent=new Intent(contexts,MessageOthersInfoActivity.class);
				intent.putExtra("userId", bean.getUserId());
				contexts.startActivity(intent);
				
				
			}
		});
		
		holder.titleString.setText(bean.getUserNickName());
		holder.contentString.setText(bean.getUserContent());
		// The time is parsed as yyyy-MM-dd HH:mm:ss; a null or differently shaped value makes
		// parse throw, and the catch shows the raw string instead.
		String timeString = bean.getUserTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dt;
		try {
			dt = sdf.parse(timeString);
			holder.timeString.setText(MyApplication.showTime(dt,"yyyy-MM-dd HH:mm:ss"));
		} catch (Exception e) {
			holder.timeString.setText(timeString);
		}

		return convert_view;
	}

	/**
	 * Holds the row's four views between binds.
	 */
	class ViewHolder {
		public ImageView iconImage;
		public TextView titleString;
		public TextView timeString;
		public TextView contentString;
	}

}
