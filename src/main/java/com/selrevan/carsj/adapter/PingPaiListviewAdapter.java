/*
 * Shows PingPaiModelItem car series rows with series name, price, displacement and main image.
 * Rows are recycled through a ViewHolder stored as the row's tag, so views are looked up once per
 * inflated row.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.util.L;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PingPaiListviewAdapter extends BaseAdapter {

	Context contexts;
	private LayoutInflater mInflater;
	// 数据源
	private List<PingPaiModelItem> mDatas;

	/**
	 * The caller's list is kept by reference; it must be non-null for getCount.
	 */
	public PingPaiListviewAdapter(Context context, List<PingPaiModelItem> datas) {
		this.contexts = context;
		mInflater = LayoutInflater.from(context);
		this.mDatas = datas;
		

	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int arg0) {
		return mDatas.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int position, View convert_view, ViewGroup arg2) {
		ViewHolder holder = null;
		// Inflated against arg2 with attachToRoot false, so the parent's layout params apply but
		// the row is not added to it here.
		if (convert_view == null) {
			convert_view = mInflater.inflate(R.layout.pingpai_layout_item,
					arg2, false);

			holder = new ViewHolder();
			holder.titleString = (TextView) convert_view
					.findViewById(R.id.titleString);
			holder.price = convert_view.findViewById(R.id.price);
			holder.ti = convert_view.findViewById(R.id.ti);
			holder.circleImageView = (ImageView) convert_view
					.findViewById(R.id.circleImageView);
			holder.zong = (LinearLayout) convert_view
					.findViewById(R.id.zong);

			convert_view.setTag(holder);
		} else {
			// A recycled row reuses the holder built when it was first inflated.
			holder = (ViewHolder) convert_view.getTag();
		}
		final PingPaiModelItem bean = mDatas.get(position);
		L.e("","333333333333"+bean.getSeriesName());

		holder.titleString.setText(bean.getSeriesName());
		holder.price.setText(bean.getStrPrice());
		holder.ti.setText(bean.getStrDisplacement());

		// Reusing the same ImageView cancels any pending Picasso load for the row's previous item,
		// and jiazai shows while loading or on failure.
		Picasso.with(contexts).load(bean.getMainImg())
				.placeholder(R.drawable.jiazai).error(R.drawable.jiazai)
				.into(holder.circleImageView);
		// The listener is replaced on every bind, including on recycled rows.
		holder.zong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
			}
		});

		return convert_view;
	}

	private class ViewHolder {
		ImageView circleImageView;

		TextView price;

		TextView ti;
		TextView titleString;
		LinearLayout zong;
	}
}
