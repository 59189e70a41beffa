/*
 * Shows a list of items, each with a cover image and a title, with an optional single header view
 * at adapter position 0. Whether mHeaderView is set shifts every data row down by one, and
 * getItemCount, getItemViewType, getRealPosition and the notify calls in addDatas all check it.
 * Each data row loads its image with Picasso or shows the placeholder directly. It shows the title
 * or a fixed fallback text. Tapping the row container opens MessageDetailActivity with the item's
 * getNewsId2 value as the "videoId" extra. The list passed to the constructor is held by
 * reference, so addDatas and removeDatas change the caller's list too.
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
import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.model.MessageDetailModel;
import com.selrevan.carsj.util.Validation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.CustomViewHolder>{
    /**
     * getItemViewType returns these values. onCreateViewHolder builds a header holder only for
     * TYPE_HEADER, and only while a header is set.
     */
    public static final int TYPE_HEADER = 0;//说明是带有Header的
    public static final int TYPE_NORMAL=1;

    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private ArrayList<MessageDetailModel> arrayListUrls=new ArrayList<>();
    private View mHeaderView;
    private AdapterView.OnItemClickListener mListener;
    Context mContext;
    //为了设置监听时使用
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        mListener=listener;
    }

    public MessageDetailAdapter(Context context, ArrayList<MessageDetailModel> urls){
        arrayListUrls=urls;
        mContext=context;
    }


    /**
     * Once a header is set, getItemCount grows by one and every data row moves down one position.
     */
    public void setHeaderView(View headerView){
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Replaces the whole contents rather than appending: it reports the old rows as removed and
     * the new ones as inserted, both starting after the header. With a header, 5 old items and 3
     * new, it reports removal of (1, 5) and then insertion of (1, 3). A null argument leaves the
     * list and the views unchanged.
     */
    public void addDatas(ArrayList<MessageDetailModel> datas) {
        if (datas != null) {
            // The old size has to be read before clear() so the removal range covers every row
            // that was shown.
            int tempPos = arrayListUrls.size();
            arrayListUrls.clear();
            notifyItemRangeRemoved(mHeaderView == null ? 0 : 1, tempPos);
            arrayListUrls.addAll(datas);
            notifyItemRangeInserted(mHeaderView == null ? 0 : 1, datas.size());
        }
    }
    /**
     * The header, if any, stays; only the data rows go, with a full refresh.
     */
    public void removeDatas(){
        arrayListUrls.clear();
        this.notifyDataSetChanged();
    }
    public View getHeaderView(){
        return mHeaderView;
    }

    /**
     * With a header, position 3 maps to list index 2; without one the position is used as is. The
     * list (XRecyclerView) has its own rows before this adapter's, so the position handed to
     * onBindViewHolder is used, not the holder's layout position.
     */
    public int getRealPosition(int position) {
        return mHeaderView == null ? position : position -1;
    }


    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        int type = getItemViewType(position);
        final int realPosition = getRealPosition(position);
        if (type==TYPE_HEADER){
            return;
        }else{

            final MessageDetailModel bicycleRiderModel = arrayListUrls.get(realPosition);
            // Made visible on every bind, so every row shows this view.
            holder.imageViews.setVisibility(View.VISIBLE);
            final String mainImg = bicycleRiderModel.getMainImg();
            // The placeholder shows while a remote image loads and also when it fails. Without a
            // URL it is set directly.
            if (!Validation.StrisNull(mainImg)){
                Picasso.with(mContext).load(mainImg).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.videoplayer);
            }else{
                holder.videoplayer.setImageResource(R.drawable.jiazai);
            }
            String newsTitle = bicycleRiderModel.getNewsTitle();
            if (!Validation.StrisNull(newsTitle)){
                holder.messageContents.setText(newsTitle);
            }else{
                holder.messageContents.setText("更懂你的汽车视频");
            }

            // A new listener is set on each bind so that a recycled holder opens the item it now
            // shows, not the one it showed before.
            holder.zongLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext,MessageDetailActivity.class);
                    intent.putExtra("videoId",bicycleRiderModel.getNewsId2());
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every header holder wraps the same mHeaderView instance.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new CustomViewHolder(mHeaderView);
        }
        View layout= LayoutInflater.from(parent.getContext()).inflate(R.layout.message_video_item_layout,parent,false);
        return new CustomViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return mHeaderView ==null?arrayListUrls.size():arrayListUrls.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder{
        private ImageView  videoplayer,imageViews;//视频
        private TextView messageContents;
        private LinearLayout zongLin;
        public CustomViewHolder(View itemView) {
            super(itemView);
            // The header view is not the row layout, so the lookups are skipped and the header
            // holder's fields stay null.
            if (itemView == mHeaderView) {
                return;
            }
            videoplayer = itemView.findViewById(R.id.videoplayer);
            messageContents = itemView.findViewById(R.id.messageContents);
            imageViews = itemView.findViewById(R.id.imageViews);
            zongLin = itemView.findViewById(R.id.zongLin);
        }


    }
}
