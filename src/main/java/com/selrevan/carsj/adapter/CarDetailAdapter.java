/*
 * Fills news rows from CarDetailModel items, picking a one-image or three-image layout for each
 * item by whether it has a third image URL. getView reads the item's fields, inflates the layout,
 * loads images through Picasso with the jiazai drawable as placeholder and error image, and fills
 * the text views. Tapping the row's news_item3Linear container opens a detail activity keyed by
 * the item's news id.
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
import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.model.CarDetailModel;
import com.selrevan.carsj.util.Validation;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CarDetailAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<CarDetailModel> mDatas;
	Context contexts;

	public CarDetailAdapter(Context context, List<CarDetailModel> mDatas2) {
		mInflater = LayoutInflater.from(context);
		mDatas = mDatas2;
		contexts = context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取下标获取List里面的item
		final CarDetailModel carDetailModel = mDatas.get(position);
		final String newsId = carDetailModel.getNewsId2().toString();
		String title = carDetailModel.getNewsTitle().toString();
		String img1 = carDetailModel.getMainImg();
		String period = carDetailModel.getPublishTime();
		String img2 = carDetailModel.getMainImg2();
		String img3 = carDetailModel.getMainImg3();
		String commentCount = carDetailModel.getCommentCount();
		String sourceWebSite = carDetailModel.getNewsSource();
		carDetailModel.getNewsTitle();
		String categoryId = carDetailModel.getCategoryId(); // 标签格式 正常图文 ； 视频标签

		// Each call inflates a fresh row, so the layout chosen always matches this item's image
		// count.
		View v = null;
		ViewHolder holder = new ViewHolder();
		// When StrisNull accepts img3 the single-image layout news_item2 is used and
		// newsImageView2 and newsImageView3 stay null; otherwise news_item3 supplies the two extra
		// image views.
		if (Validation.StrisNull(img3)) {
			v = mInflater.inflate(R.layout.news_item2, parent, false);
		} else {
			v = mInflater.inflate(R.layout.news_item3, parent, false);
			holder.newsImageView2 = (ImageView) v
                    .findViewById(R.id.newsImageView2);
			holder.newsImageView3 = (ImageView) v
                    .findViewById(R.id.newsImageView3);
		}

		holder.newsImageView = v.findViewById(R.id.newsImageView);
		holder.newsTitle = v.findViewById(R.id.newsTitle);
		holder.newsTimes = v.findViewById(R.id.newsTimes);
		holder.author = v.findViewById(R.id.authorName);
		holder.isReD = v.findViewById(R.id.isRe);
		holder.count = v.findViewById(R.id.commentSum);
		v.setTag(holder);

		// Only the three-image row has the extra image views, so they are filled only when img3 is
		// present; a missing img2 shows the jiazai drawable instead of a Picasso load.
		if (!Validation.StrisNull(img3)) {
			if (Validation.StrisNull(img2)) {
				holder.newsImageView2.setImageResource(R.drawable.jiazai);
			} else {
				Picasso.with(contexts).load(img2).placeholder(R.drawable.jiazai)
						.error(R.drawable.jiazai).into(holder.newsImageView2);
			}
			if (Validation.StrisNull(img3)) {
				holder.newsImageView3.setImageResource(R.drawable.jiazai);
			} else {
				Picasso.with(contexts).load(img3).placeholder(R.drawable.jiazai)
						.error(R.drawable.jiazai).into(holder.newsImageView3);
			}

		}
		// Both layouts must contain news_item3Linear, since the click listener is attached to it
		// in either case.
		LinearLayout news_layout = (LinearLayout) v
                .findViewById(R.id.news_item3Linear);
		if (Validation.StrisNull(img1)) {
			holder.newsImageView.setImageResource(R.drawable.jiazai);
		} else {
			Picasso.with(contexts).load(img1).placeholder(R.drawable.jiazai)
					.error(R.drawable.jiazai).into(holder.newsImageView);
		}

		news_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Category "83" opens MessageDetailActivity with the id as "videoId"; every other
				// category, including null, opens NewsDetailWebViewActivity with it as "id".
				if ("83".equals(categoryId)) {
					Intent intent = new Intent(contexts,
							MessageDetailActivity.class);
					intent.putExtra("videoId", newsId);
					contexts.startActivity(intent);
				} else {
					Intent intent = new Intent(contexts,
							NewsDetailWebViewActivity.class);
					intent.putExtra("id", newsId);
					contexts.startActivity(intent);
				}

			}
		});

		// Titles longer than 30 characters are cut and marked: a 45-character title becomes its
		// first 30 characters plus "...", 33 in all.
		if (title.length() > 30) {
			title = title.substring(0, 30) + "...";
		}
		// 将数据显示在holder的TextView上
		holder.newsTitle.setText(title);

		// Parsing and formatting with the same pattern shows only the yyyy-MM-dd part, because
		// parse stops after the pattern and ignores any trailing time; if parsing fails, date
		// keeps its new Date() value and the current day is shown.
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try {
			date = sdformat.parse(period);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String time = sdformat.format(date);
		holder.newsTimes.setText(time);
		holder.author.setText(sourceWebSite);
		holder.count.setText(commentCount + "评论");
		// The isRe view is hidden on every row.
		holder.isReD.setVisibility(View.GONE);

		return v;
	}

	/**
	 * Holds the row's views for one getView call; newsImageView2 and newsImageView3 are set only
	 * for the three-image layout.
	 */
	class ViewHolder {
		// 新闻图片
		public ImageView newsImageView;
		public ImageView newsImageView2;
		public ImageView newsImageView3;
		public ImageView isReD;
		// 新闻 标题
		public TextView newsTitle;
		// 新闻 时间
		public TextView newsTimes;
		// 新闻 作者
		public TextView author;
		// 新闻 回复数
		public TextView count;
		// 新闻Id
		public String newsId;
	}
	
	
}
