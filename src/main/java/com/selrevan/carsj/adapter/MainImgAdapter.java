/*
 * Shows a list of ShangChuanModel images and lets exactly one be selected. A red 2-pixel border
 * marks the selection and the others get a white border. A tap moves the selection, redraws all
 * items, stores the index as a string in MainImgActivity.index and then reports it to the
 * registered listener.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MainImgActivity;
import com.selrevan.carsj.model.ShangChuanModel;
import com.selrevan.carsj.ui.MyKuangImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MainImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShangChuanModel> list;//具体内容
    /**
     * Holds one flag per item, and at most one is true. It is sized once in the constructor, so it
     * matches list only while list keeps that size.
     */
    private List<Boolean> isClicks;

    private OnItemClickListener mOnItemClickListener = null;

    public MainImgAdapter(Context mContext, List<ShangChuanModel> list) {
        this.mContext = mContext;
        this.list = list;
        isClicks = new ArrayList<Boolean>();
        // The first item starts selected. An empty list leaves nothing selected.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        Holder holder = null;
        if (view == null) {


            holder = new Holder();
            view = inflater.inflate(R.layout.activity_mainimg_item_layout, null);
            holder.img = view.findViewById(R.id.img);

            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }

        final ShangChuanModel model = list.get(position);

        Picasso.with(mContext).load(model.getImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(holder.img);
        // Both branches set the width to 2, so selected and unselected items differ only in border
        // color.
        if (isClicks.get(position)) {

            holder.img.setBorderColor(mContext.getResources().getColor(R.color.red_color));
            holder.img.setBorderWidth(2);
        } else {
            holder.img.setBorderColor(mContext.getResources().getColor(R.color.white));
            holder.img.setBorderWidth(2);
        }

        // Clears every flag, marks the tapped one and calls notifyDataSetChanged so every item's
        // border is redrawn.
        holder.img.setOnClickListener(v -> {

            for (int i = 0; i < isClicks.size(); i++) {
                isClicks.set(i, false);
            }
            isClicks.set(position, true);
            notifyDataSetChanged();

            MainImgActivity.index = position + "";

            // Called without a null check, so setOnItemClickLitener must run before the first tap.
            mOnItemClickListener.onItemClick(position);


        });

        return view;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class Holder {
        public MyKuangImageView img;
    }

}
