/*
 * Shows MessageDetailModel entries, each a main image and a title, in a RecyclerView, with an
 * optional header view placed before them at position 0. Once a header is set, every adapter
 * position is one past its list index: getItemCount adds one, getItemViewType marks position 0 as
 * the header, getRealPosition subtracts one, and onCreateViewHolder hands back the header view
 * itself. addDatas swaps the whole list with range notifications that start after the header, and
 * tapping a row starts NewsDetailWebViewActivity with that item's news id.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.model.MessageDetailModel;
import com.selrevan.carsj.util.Validation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsDetailWebViewAdapter extends RecyclerView.Adapter<NewsDetailWebViewAdapter.CustomViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list object, so addDatas and
     * removeDatas clear and refill that same list.
     */
    private ArrayList<MessageDetailModel> arrayListUrls = new ArrayList<MessageDetailModel>();
    Context mContext;
   
    private View mHeaderView;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 0;


    public NewsDetailWebViewAdapter(Context context, ArrayList<MessageDetailModel> list) {
    	
    	this.arrayListUrls = list;
    	this.mContext = context;
    	
    }

    private AdapterView.OnItemClickListener mListener;

    // 提供set监听的方法
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
    }
    
    /**
     * Reports one new row at position 0, matching getItemCount growing by one as mHeaderView goes
     * from null to a view.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    
    /**
     * Replaces the whole list: with a header, 5 old items and 3 new ones, positions 1 to 5 are
     * reported removed and 1 to 3 inserted, so the count goes from 6 to 4. A null argument changes
     * nothing; an empty list just clears.
     */
    public void addDatas(ArrayList<MessageDetailModel> datas) {
        if (datas != null) {
            int oldSize = arrayListUrls.size();
            arrayListUrls.clear();
            notifyItemRangeRemoved(mHeaderView == null ? 0 : 1, oldSize);
            arrayListUrls.addAll(datas);
            notifyItemRangeInserted(mHeaderView == null ? 0 : 1, datas.size());
            
        }
    }
    
    /**
     * The header, if any, stays; only the list items go.
     */
    public void removeDatas() {
        arrayListUrls.clear();
        notifyDataSetChanged();
    }
    
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Maps an adapter position to its list index. With a header, position 3 is list item 2, and the
     * header itself maps to -1. The list (XRecyclerView) has its own rows before this adapter's, so
     * the position handed to onBindViewHolder is used, not the holder's layout position.
     */
    public int getRealPosition(int position) {
        return mHeaderView == null ? position : position - 1;
    }
    
    class CustomViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout zongLin;
        private ImageView videoplayer;
        private TextView messageContents;
        private ImageView imageViews;

        public CustomViewHolder(View itemView) {
            super(itemView);

            // The header is matched by identity, and its holder leaves all four fields null;
            // onBindViewHolder returns before touching them for the header row.
            if (itemView == mHeaderView) {
                return;
            }
            videoplayer = itemView.findViewById(R.id.videoplayer);
            messageContents = itemView.findViewById(R.id.messageContents);
            imageViews = itemView.findViewById(R.id.imageViews);
            zongLin = itemView.findViewById(R.id.zongLin);
        }
    }
    

	@Override
	public void onBindViewHolder(CustomViewHolder holder, int position) {
		int type = getItemViewType(position);

		// For the header this is -1, which is why the type check returns before the list is read.
		int realPosition = getRealPosition(position);
		if (type == TYPE_HEADER){
			return;
		}


		//注意  由于添加了Header 这里的Item下标用去掉Header后的下标
		final MessageDetailModel bicycleRiderModel = arrayListUrls.get(realPosition);
        // imageViews is hidden on every bind; nothing here makes it visible.
        holder.imageViews.setVisibility(View.GONE);
        String img = bicycleRiderModel.getMainImg();
        if (!Validation.StrisNull(img)) {// 判断是否为空
            Picasso.with(mContext).load(img).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.videoplayer);
        } else {
            // Setting the placeholder directly keeps a recycled holder from still showing the
            // previous row's image.
            holder.videoplayer.setImageResource(R.drawable.jiazai);
        }
        String resumes = bicycleRiderModel.getNewsTitle();  //新闻标题
        if (!Validation.StrisNull(resumes)) {// 判断内容是否为空
        	holder.messageContents.setText(resumes);
        } else {
        	holder.messageContents.setText("更懂你的汽车视频");
        }
		// The listener captures the model of this binding; a later bind of the same holder
		// replaces it.
		holder.zongLin.setOnClickListener(new View.OnClickListener() {  //链接点击
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NewsDetailWebViewActivity.class);
				intent.putExtra("id", bicycleRiderModel.getNewsId2());
				mContext.startActivity(intent);
			}
		});

	}

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 is only produced when a header exists, since getItemViewType returns
        // TYPE_NORMAL for every position without one.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new CustomViewHolder(mHeaderView);
        }
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_video_item_layout, parent, false);
        return new CustomViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return mHeaderView == null ? arrayListUrls.size() : arrayListUrls.size()+1;
	}

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_NORMAL;
            }
        }
    }
    
	@Override
	public long getItemId(int position) {
		return position;
	}

}
