/*
 * Binds each ShowVideoListModel to a zhibo_parent_layout row with a status badge, a cover image,
 * the start time and the online count. A tap on the row's dianji frame chooses a video path from
 * the item's status. It then stores the item in the static Constant.ZhiBoBean and opens
 * ZhiboChildrenActivity with the path and the item as extras. Views are found again on every bind;
 * the ViewHolder tag only carries them between binds.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.ZhiboChildrenActivity;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.ShowVideoListModel;
import com.selrevan.carsj.util.ScreenUtils;
import com.selrevan.carsj.util.Validation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterZhiBoList extends BaseAdapter {

	Context mContext;;
	AdapterZhiBoList mMsgAdapter;
	List<ShowVideoListModel> arrayListUrls;
;
	public static final String TAG = "JiaoZiVideoPlayer";

	/**
	 * Keeps the caller's list by reference. It must be non-null, because getCount reads its size
	 * without a check.
	 */
	public AdapterZhiBoList(Context context, List<ShowVideoListModel> list,
			AdapterZhiBoList mAdapter) {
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
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder item;
		if (convertView == null) {
			item = new ViewHolder();
			// 获取convertView
			convertView = LayoutInflater.from(mContext).inflate(R.layout.zhibo_parent_layout, null);
			convertView.setTag(item);
		} else {
			item = (ViewHolder) convertView.getTag();
		}
		ShowVideoListModel bean=arrayListUrls.get(position);
		item.dianji=convertView.findViewById(R.id.dianji);
		item.dianji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The static field is set before the activity starts, so it holds whichever item
				// was tapped last.
				Constant.ZhiBoBean=bean;
				String videoPath;
				// Status "2" plays the replay's videoUrl. Any other status tries the m3u8 href
				// first and falls back to the RTMP href when Validation.StrisNull holds for it.
				// For example, status "1" with an empty m3u8 href opens the RTMP href. A null
				// status throws here, inside the click.
				if(bean.getStatus().equals("2")){//回播
					videoPath=bean.getVideoUrl();

				}else{
					videoPath=bean.getM3u8Href();
					if(Validation.StrisNull(videoPath)){
						videoPath=bean.getRtmpHref();
					}
				}

				// 进入直播页
				Intent intent = new Intent(mContext,ZhiboChildrenActivity.class);
				// media_type and decode_type are sent with the same values for replays as for live
				// streams.
				intent.putExtra("media_type","livestream");
				intent.putExtra("decode_type", "software");
				intent.putExtra("videoPath", videoPath);
				// This putExtra overload compiles only if ShowVideoListModel is Serializable or
				// Parcelable.
				intent.putExtra("person_data", bean);
				mContext.startActivity(intent);
			}
		});



		item.status=convertView.findViewById(R.id.status);
		item.fengmian=convertView.findViewById(R.id.fengmian);
		item.startTime=convertView.findViewById(R.id.startTime);
		item.count=convertView.findViewById(R.id.count);
		ScreenUtils.getScreenHeight(mContext);

		String status=bean.getStatus();
		// "0" shows the upcoming badge and "1" the live badge. Every other value, "2" included,
		// shows the replay badge. A null status throws here, and no catch guards this bind.
		if(status.equals("0")){//即将直播
			item.status.setImageResource(R.drawable.zhibo_jijiangzhibo);
		}else if(status.equals("1")){//正在直播
			item.status.setImageResource(R.drawable.zhibo_zhibozhong);
		}else{//直播结束
			item.status.setImageResource(R.drawable.zhibo_huibo);
		}
		item.startTime.setText(bean.getStateTime());
		// The count is joined to a suffix as text; for example, "35" becomes "35人".
		item.count.setText(bean.getOnlineCount()+"人");

		// As with the avatar, no load starts when the URL is empty, so the row shows the
		// placeholder instead.
		String mainImg=bean.getImgPc();
		if (!Validation.StrisNull(
				mainImg)) {
			Picasso.with(mContext).load(
					mainImg).placeholder(R.drawable.jiazai)
					.error(R.drawable.jiazai).into(item.fengmian);
		} else {
			// Cancelling first keeps a pending cover load for the row's previous item from
			// replacing the placeholder.
			Picasso.with(mContext).cancelRequest(item.fengmian);
			item.fengmian.setImageResource(R.drawable.jiazai);
		}


		return convertView;
	}

	class ViewHolder {
		private FrameLayout dianji;
		private ImageView status;
		private ImageView fengmian;
		private TextView startTime;
		private TextView count;
	}
}
