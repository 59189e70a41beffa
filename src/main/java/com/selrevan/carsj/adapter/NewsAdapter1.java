/*
 * Turns a list of PostVideoListModel news entries into list rows, inflating a new row on every
 * getView call rather than reusing convertView. Each row picks a one-image or three-image layout
 * by whether a third image URL is present. It loads images through Picasso with the jiazai
 * drawable as placeholder and error image, shortens the title, shows the publish day, source and
 * comment count, and sets a pinned or hot badge. Tapping the row's news_item3Linear container
 * starts NewsDetailWebViewActivity with the news id under the "id" extra.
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
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.util.Validation;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsAdapter1 extends BaseAdapter {


	private LayoutInflater mInflater;
	private List<PostVideoListModel> mDatas;
	/**
	 * Kept so the click listener in getView can start the detail activity from the caller's
	 * context.
	 */
	Context contexts;

	public NewsAdapter1(Context context, List<PostVideoListModel> mData) {
		mInflater = LayoutInflater.from(context);
		mDatas = mData;
		contexts = context;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		// The row index serves as the id, so ids follow position rather than the item.
		return position;
	}
	/**
	 * 
	ishot 0不是热点 1是热点
	istop 0 不是置顶 1是置顶
	 */
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// getNewsId2 and getMainImg must not return null here, since toString is called on both.
		final String newsId = mDatas.get(position).getNewsId2().toString();	
		String img=mDatas.get(position).getMainImg().toString();;
		final String newsTitle=mDatas.get(position).getNewsTitle();
		String newsTime=mDatas.get(position).getPublishTime();
		String img2=mDatas.get(position).getMainImg2();
		String img3=mDatas.get(position).getMainImg3();
		String comrnt=mDatas.get(position).getCommentCount();
		String from=mDatas.get(position).getNewsSource();
		String isTou=mDatas.get(position).getIstop();
		String isRe=mDatas.get(position).getIshot();
		String description=mDatas.get(position).getDescription();
		String shareUrl=mDatas.get(position).getShareH5Adress();
		View inflate = null;
		ImageView img_1 = null;
		ImageView img_2 = null;
		ImageView img_3 = null;
		// 没有第三张图时用单图布局，否则用三图布局
		if(Validation.StrisNull(img3)){
		  inflate = mInflater.inflate(R.layout.news_item2, parent, false); 
		  img_1 = inflate.findViewById(R.id.newsImageView);
		}else{
			 inflate = mInflater.inflate(R.layout.news_item3, parent, false); 
			 img_1 = inflate.findViewById(R.id.newsImageView);
			 img_2 = inflate.findViewById(R.id.newsImageView2);
			 img_3 = inflate.findViewById(R.id.newsImageView3);
		}
		TextView title_01 = inflate.findViewById(R.id.newsTitle);
		TextView newsTimes = inflate.findViewById(R.id.newsTimes);
		TextView authorName = inflate.findViewById(R.id.authorName);
        ImageView isRe_01 = inflate.findViewById(R.id.isRe);
        TextView commentSum = inflate.findViewById(R.id.commentSum);
		
        
        //图片
		if(!Validation.StrisNull(img3)){
			Picasso.with(inflate.getContext()).load(img2).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(img_2);
			Picasso.with(inflate.getContext()).load(img3).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(img_3);
		}
		// Looked up after either inflate, so both layouts need this id; it is the click target for
		// the whole row.
		LinearLayout news_item3Linear = inflate.findViewById(R.id.news_item3Linear);

		if(!Validation.StrisNull(img)){
			Picasso.with(inflate.getContext()).load(img).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(img_1);
		}
		//跳转WebView 带新闻id
		news_item3Linear.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(contexts,NewsDetailWebViewActivity.class);
				intent.putExtra("id", newsId);
				contexts.startActivity(intent);
			}
		});
		
		//截取标题 只写前30个
		String gettitle="";
		// For a 45-character title the first 30 characters plus "..." are shown, 33 in all; a
		// title of exactly 30 is kept whole.
		if(newsTitle.length()>30){
			gettitle=newsTitle.substring(0,30)+"...";
		}else{
			gettitle=newsTitle;
		}
		title_01.setText(gettitle);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Defaults to the current time, so if newsTime does not parse as yyyy-MM-dd the row shows
		// today's day; a value with a trailing time part is parsed from its leading date and shown
		// as that day alone.
		Date date = new Date();
		
		try {
			date = sdf.parse(newsTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		newsTimes.setText(sdf.format(date));
		//来源
		authorName.setText(from);
		commentSum.setText(comrnt+"评论");
		// 判断是否是置顶
		if (isTou.equals("1")) {
			// Pinned wins over hot: istop "1" with ishot "1" shows the pinned icon, istop "0" with
			// ishot "1" shows the hot icon, and any other pair hides the badge.
			isRe_01.setImageResource(R.drawable.zhiding);
		} else if(isTou.equals("0") && isRe.equals("1")){
			// 判断是否热点
			isRe_01.setImageResource(R.drawable.remen);
		}else{
			isRe_01.setVisibility(View.GONE);
		} 
		return inflate;
	}



}
