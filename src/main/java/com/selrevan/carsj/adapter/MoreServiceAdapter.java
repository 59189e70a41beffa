/*
 * Shows a list of LanmuModel categories in a RecyclerView, each row with the category name and an
 * image loaded through Picasso, falling back to R.drawable.jiazai6. onCreateViewHolder inflates
 * moreservice_item_layout into a VH, onBindViewHolder fills it from mDatas by position, and
 * tapping a row starts LanMuActivity with that category's id and name as extras.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.LanMuActivity;
import com.selrevan.carsj.model.LanmuModel;
import com.selrevan.carsj.util.Validation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoreServiceAdapter extends RecyclerView.Adapter<MoreServiceAdapter.VH> {

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must be non-null, and any change to it needs a notify call on this adapter before the
     * RecyclerView sees it.
     */
    private List<LanmuModel> mDatas;
    Context context;

    public static class VH extends RecyclerView.ViewHolder {

        public LinearLayout twoLinear;

        public ImageView img;
        public TextView tv;


        public VH(View v) {
            super(v);

            twoLinear=v.findViewById(R.id.twoLinear);
            tv=v.findViewById(R.id.tv);

            img=v.findViewById(R.id.img);
        }

    }

    public MoreServiceAdapter(Context context,List<LanmuModel> mDatas) {
        this.mDatas = mDatas;
        this.context=context;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {


        final LanmuModel lanmuModel=mDatas.get(position);

        holder.tv.setText(lanmuModel.getCategoryName());

        if(!Validation.StrisNull(lanmuModel.getItemImg())){
            Picasso.with(context).load(lanmuModel.getItemImg()).placeholder(R.drawable.jiazai6).error(R.drawable.jiazai6).into(holder.img);
        }else{
            Picasso.with(context).cancelRequest(holder.img);
            holder.img.setImageResource(R.drawable.jiazai6);
        }



        holder.twoLinear.setOnClickListener(
                v->{
                    // The lambda captures this item's lanmuModel, and each bind installs a new
                    // listener, so a recycled row always opens the category it currently shows.
                    Intent intent=new Intent(context,LanMuActivity.class);
                    intent.putExtra("id",lanmuModel.getCategoryId());
                    intent.putExtra("title",lanmuModel.getCategoryName());
                    context.startActivity(intent);


                }


        );
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreservice_item_layout, parent, false);

        return new VH(v);
    }



}
