/*
 * Binds MineZanBean entries to rows describing a like or a comment left by another user on a
 * video, with the actor's avatar, the video image and a time label. getView picks the row layout
 * from contentType, loads both images with Picasso and wires the avatar to
 * MessageOthersInfoActivity and the video image to MessageDetailActivity. The time is parsed from
 * createDate and passed through MyApplication.showTime, falling back to the raw text when parsing
 * fails.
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
import com.selrevan.carsj.activity.MessageOthersInfoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.MineZanBean;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The constructor's Context is used for Picasso and for starting activities.
 */
public class MineZanAdapter extends BaseAdapter {
    Context contexts;
    private LayoutInflater mInflater;
    private List<MineZanBean> mDatas;

    /**
     * Keeps the caller's list without copying; it must be non-null for getCount.
     */
    public MineZanAdapter(Context content, List<MineZanBean> mDatas) {
        this.mInflater = LayoutInflater.from(content);
        this.mDatas = mDatas;
        this.contexts = content;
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
        // Position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates mine_zan_layout_item and caches seven child views; a recycled row
        // reads them back from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mine_zan_layout_item, parent, false);
            holder = new ViewHolder();
            holder.iconImage = convertView.findViewById(R.id.circleImageView);
            holder.titleString = convertView.findViewById(R.id.titleString);
            holder.titleString2 = convertView.findViewById(R.id.titleString2);
            holder.commentString = convertView.findViewById(R.id.commentString);
            holder.timeString = convertView.findViewById(R.id.timeString);
            holder.videoImage = convertView.findViewById(R.id.videoImage);
            holder.loveImage = convertView.findViewById(R.id.loveImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MineZanBean bean = mDatas.get(position);
        // Placeholder and error images cover loading and failure; every bind reloads both images,
        // so a recycled row does not keep the old item's pictures.
        Picasso.with(contexts).load(bean.getHeadIcon()).placeholder(R.drawable.defaulticon).error(R.drawable.defaulticon).into(holder.iconImage);
        Picasso.with(contexts).load(bean.getMainImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.videoImage);
        holder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(contexts, MessageOthersInfoActivity.class);
                intent.putExtra("userId",bean.getUserId());
                contexts.startActivity(intent);
            }
        });
        holder.videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(contexts, MessageDetailActivity.class);
                intent.putExtra("videoId",bean.getTargetId());
                contexts.startActivity(intent);
            }
        });

        // contentType "1" hides the comment text and shows the love image with the "赞了你" label;
        // any other value shows the comment text and hides the love image. Both branches set
        // visibility, so a recycled row never keeps the previous item's layout. A null contentType
        // makes this equals call throw.
        if (bean.getContentType().equals("1")){
            holder.titleString.setText(bean.getNickName());
            holder.titleString2.setText("赞了你");
            holder.commentString.setVisibility(View.GONE);
            holder.loveImage.setVisibility(View.VISIBLE);
        }else{
            holder.titleString.setText(bean.getNickName());
            holder.titleString2.setText("评论了你的视频");
            holder.commentString.setVisibility(View.VISIBLE);
            holder.loveImage.setVisibility(View.GONE);
            holder.commentString.setText(bean.getContent());
        }

        String dateStr=bean.getCreateDate();
        // The pattern must match createDate exactly; a value without the seconds part fails to
        // parse.
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date updatedDate=null;
        // Any exception here, including a parse failure or a null dateStr, is caught, and the raw
        // string is shown as-is.
        try{
            updatedDate=format.parse(dateStr);
            holder.timeString.setText(MyApplication.showTime(updatedDate,"yyyy-MM-dd HH:mm:ss"));
        }catch (Exception e){
            //非正常格式直接显示
            holder.timeString.setText(dateStr);
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView iconImage;
        public TextView titleString;
        public TextView titleString2;
        public TextView commentString;
        public ImageView videoImage;
        public TextView timeString;
        public ImageView loveImage;
    }
}
