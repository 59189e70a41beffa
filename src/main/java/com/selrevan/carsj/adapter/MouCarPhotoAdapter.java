/*
 * Backs an AdapterView with MouCarPhotoBean items, giving each position one image row from
 * moucarphoto_layout_item.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.bean.MouCarPhotoBean;
import com.selrevan.carsj.util.Validation;

import java.util.List;

public class MouCarPhotoAdapter extends BaseAdapter {

	 private LayoutInflater mInflater;

	 private List<MouCarPhotoBean> mDatas;
	    Context contexts;

	 public MouCarPhotoAdapter(Context contexts, List<MouCarPhotoBean> mData)
	    {
	        mInflater = LayoutInflater.from(contexts);
	        this.mDatas = mData;
	        this.contexts=contexts;
	    }

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id shifts when items before it are inserted or
		// removed.
		return position;
	}

	/**
	 * Inflates a new row on every call instead of reusing convertView, then stores the ViewHolder
	 * as the row's tag. getId and getImageUrl must both return non-null values, because toString
	 * is called on each.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MouCarPhotoBean newsList = mDatas.get(position);
	String newsId=newsList.getId().toString();
	String ImageUrl=newsList.getImageUrl().toString();




		ViewHolder holder = new ViewHolder();

		convertView = mInflater.inflate(R.layout.moucarphoto_layout_item, parent,false);

		holder.newsImageView= convertView.findViewById(R.id.newsImageView);




		convertView.setTag(holder);

		// When Validation.StrisNull(ImageUrl) is false, the image is set to R.drawable.test;
		// otherwise the layout's own image stays.
		if(!Validation.StrisNull(ImageUrl)){
			holder.newsImageView.setImageResource(R.drawable.test);
		}

		return convertView;
	}

	class ViewHolder
	{
		public String newsId;

		public ImageView newsImageView;

	}

}
