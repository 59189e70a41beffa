/*
 * Adapter over a list of News for search results. Each row inflates searchnews_layout_item and
 * caches its image and two text views in a ViewHolder stored as the view tag, so a recycled row
 * skips those lookups.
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
import com.selrevan.carsj.model.News;

import java.util.List;

public class SearchNewsAdapter extends BaseAdapter 
{
	Context contexts;
	private LayoutInflater mInflater;
	// 数据源
	private List<News> mDatas;
	/**
	 * The list is held by reference, and getCount reads its size directly.
	 */
	public SearchNewsAdapter(Context context,
			List<News> datas) {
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
	public long getItemId(int arg0)
	{
		// The position serves as the id.
		return arg0;
	}
	public View getView(int position, View convert_view, ViewGroup arg2)
	{
		 ViewHolder holder = null;
		if (convert_view == null)
		{
			// Inflated against arg2 without attaching, so the parent's layout params apply.
			convert_view = mInflater.inflate(R.layout.searchnews_layout_item, arg2, false);
			holder = new ViewHolder();
			holder.videoImage = convert_view.findViewById(R.id.newsImageView);
			holder.titleString = convert_view.findViewById(R.id.newsTitle);
			// The contentString slot holds the view with id newsTimes.
			holder.contentString = convert_view.findViewById(R.id.newsTimes);
			convert_view.setTag(holder);
		} else {
			holder = (ViewHolder) convert_view.getTag();
		}
		// This lookup runs on every call, for both new and recycled rows.
		LinearLayout	news_Lineary = convert_view.findViewById(R.id.news_Lineary);

		return convert_view;
	}
	
	class ViewHolder {
		public ImageView videoImage;
		public TextView titleString;
		public TextView contentString;
		
	}
}
