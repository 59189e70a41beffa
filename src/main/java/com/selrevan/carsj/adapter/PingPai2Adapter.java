/*
 * Lists PingPaiModelItem car series, each row showing series name, price, displacement and a
 * 160x120 image, and recycles rows through a ViewHolder kept as the tag. Tapping a row's zong
 * layout opens CarKuDetailsActivity with the whole item passed as an extra.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.CarKuDetailsActivity;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PingPai2Adapter extends BaseAdapter {
	public static final String TAG = "PingPai2Adapter";
	PingPai2Adapter mMsgAdapter;
	Context mContext;
	List<PingPaiModelItem> pingPaiModelItems;

	public PingPai2Adapter(Context mContext,
			List<PingPaiModelItem> pingPaiModelItems, PingPai2Adapter mMsgAdapter) {
		super();
		this.mContext = mContext;
		this.pingPaiModelItems = pingPaiModelItems;
		this.mMsgAdapter = mMsgAdapter;
	}

	@Override
	public int getCount() {
		// getItem returns null for a null list, but this call throws on one.
		return pingPaiModelItems.size();
	}

	@Override
	public Object getItem(int position) {
		return pingPaiModelItems != null ? pingPaiModelItems.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// On inflate the holder starts empty; its views are filled in below on every bind, for new
		// and recycled rows alike.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the layout params on the root of pingpai_layout_item
			// are not applied.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.pingpai_layout_item, null);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleString = (TextView) convertView
				.findViewById(R.id.titleString);
		holder.price = convertView.findViewById(R.id.price);
		holder.ti = convertView.findViewById(R.id.ti);
		holder.circleImageView = (ImageView) convertView
				.findViewById(R.id.circleImageView);
		holder.zong = convertView.findViewById(R.id.zong);

		final PingPaiModelItem bean = pingPaiModelItems.get(position);

		holder.titleString.setText(bean.getSeriesName());
		holder.price.setText( bean.getStrPrice());
		holder.ti.setText(bean.getStrDisplacement());

		// Picasso shows jiazai while loading and when the load fails.
		Picasso.with(mContext).load(bean.getFullPath_160x120())
				.placeholder(R.drawable.jiazai).error(R.drawable.jiazai)
				.into(holder.circleImageView);
	
		// The listener is replaced on each bind, so a recycled row opens the item it now shows.
		holder.zong.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				
				// 车型库详情
				Intent intent = new Intent(mContext, CarKuDetailsActivity.class);
				// The whole bean goes in under the key "PingPaiModelItem", which the detail
				// activity has to read back with the same key.
				intent.putExtra("PingPaiModelItem", bean);
				mContext.startActivity(intent);
		
			
				
			}
		});
		return convertView;

	}

	class ViewHolder {
		private TextView titleString;
		private TextView price;
		private TextView ti;
		private ImageView circleImageView;
		private LinearLayout zong;
	}

}
