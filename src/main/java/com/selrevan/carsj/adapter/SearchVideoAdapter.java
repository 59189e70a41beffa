/*
 * Shows video search results (SearchVideoBean) with cover image, title, remark, uploader nickname
 * and play count. Tapping the cover opens MessageDetailActivity for that video's videoId. Rows
 * recycle through a ViewHolder stored as the tag, so child views are looked up once per inflated
 * row.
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
import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.bean.SearchVideoBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/*
 * 搜索视频
 */
public class SearchVideoAdapter extends BaseAdapter 
{
	Context contexts;
	private LayoutInflater mInflater;
	// 数据源
	private List<SearchVideoBean> mDatas;

	/**
	 * The list is kept by reference; a null list makes getCount throw.
	 */
	public SearchVideoAdapter(Context context,
			List<SearchVideoBean> datas) {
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
		return arg0;
	}
	
	public View getView(int position, View convert_view, ViewGroup arg2) {
		ViewHolder holder = null;
		// Lookups run only on inflate; recycled rows reuse the holder in their tag.
		if (convert_view == null) {
			convert_view = mInflater.inflate(R.layout.search_video_layout_item,
					arg2, false);

			holder = new ViewHolder();
			holder.videoImage = (ImageView) convert_view
					.findViewById(R.id.videoImage);
			holder.titleString = (TextView) convert_view
					.findViewById(R.id.titleString);
			holder.contentString = (TextView) convert_view
					.findViewById(R.id.contentString);
			holder.nickNameString = (TextView) convert_view
					.findViewById(R.id.nickNameString);
			holder.countString = (TextView) convert_view
					.findViewById(R.id.countString);

			convert_view.setTag(holder);
		} else {
			holder = (ViewHolder) convert_view.getTag();
		}
		final SearchVideoBean bean = mDatas.get(position);

		// Picasso shows jiazai while the cover loads and on failure.
		Picasso.with(convert_view.getContext()).load(bean.getMainImg())
				.placeholder(R.drawable.jiazai).error(R.drawable.jiazai)
				.into(holder.videoImage);
		// The listener is rebound each time, so a recycled row opens the video it now shows.
		holder.videoImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//跳转到视频详情页
				Intent intent=new Intent(contexts,MessageDetailActivity.class);
				intent.putExtra("videoId", bean.getVideoId());
				contexts.startActivity(intent);
			}
		});

		holder.titleString.setText(bean.getVideoTitle());

		// A null or empty remark is replaced by a fixed caption, so such rows still show a line of
		// text.
		String remark = bean.getRemark();
		if (remark == null || remark.equals("") || remark.length() < 0) {
			remark = "更懂你的汽车视频 ";
		}
		holder.contentString.setText(remark);

		holder.nickNameString.setText(bean.getNickName());

		// The play count is passed to setText straight from the bean.
		holder.countString.setText(bean.getPlayCount());

		return convert_view;
	}
	
	class ViewHolder {
		public ImageView videoImage;
		public TextView titleString;
		public TextView contentString;
		public TextView nickNameString;
		public TextView countString;
	}
}
