/*
 * Fills a list with one inflated tile per CarTukuBean, showing a fixed drawable when the bean's
 * image URL passes Validation.StrisNull. Convert views are not reused, so each call inflates a new
 * row and holder.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.bean.CarTukuBean;
import com.selrevan.carsj.util.Validation;

import java.util.List;

public class CarTuKuAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	private List<CarTukuBean> mDatas;
	Context contexts;

	public CarTuKuAdapter(Context  context, List<CarTukuBean> data) {
		mInflater = LayoutInflater.from(context);
		mDatas = data;
		contexts=context;
	}

	public int getCount() {

		return mDatas.size();
	}

	public Object getItem(int position) {

		return mDatas.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {



			CarTukuBean bean = mDatas.get(position);
			// A null id, image URL or title throws at these toString calls.
			String id = bean.getId().toString();
			String imageUrl =bean.getImageUrl().toString();
			String titleString = bean.getTitleString().toString();
			ViewHolder holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.cartuku_layout_item,
					parent, false);
			holder.newsImageView = convertView.findViewById(R.id.newsImageView);
			convertView.setTag(holder);
			// When the URL is flagged, no image is set and the tile keeps what the layout defines.
			if (!Validation.StrisNull(imageUrl)) {
				holder.newsImageView.setImageResource(R.drawable.test);
			}




		return convertView;
	}

	class ViewHolder {
		public ImageView newsImageView;
		public String newsId;

	}

}
