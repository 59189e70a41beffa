/*
 * RecyclerView adapter for the user's car models: each row shows brand and series names, a
 * review-status badge, a brand image and a check toggle. The toggle writes isCheck into
 * CheXingActivity.mDatas by position and refreshes CheXingActivity.adapter. It tracks this
 * adapter's rows only when that static list lines up index for index with the list bound here.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.CheXingActivity;
import com.selrevan.carsj.model.CheXingModel;
import com.selrevan.carsj.util.Validation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CheXingAdapter extends RecyclerView.Adapter<CheXingAdapter.VH> {

    /**
     * Holds the six views of chexing_item_layout, looked up once per inflated row.
     */
    public static class VH extends RecyclerView.ViewHolder {

        public TextView nametop;
        public TextView namebottom;
        public TextView shenghe;
        public TextView renzheng;
        public ImageView img;
        public ImageView check;

        public VH(View view) {
            super(view);
            nametop = view.findViewById(R.id.nametop);
            namebottom = view.findViewById(R.id.namebottom);
            shenghe = view.findViewById(R.id.shenghe);
            renzheng = view.findViewById(R.id.renzheng);
            img = view.findViewById(R.id.img);
            check = view.findViewById(R.id.check);
        }
    }

    private List<CheXingModel> mDatas;

    Context context;

    public CheXingAdapter(Context context, List<CheXingModel> data) {
        mDatas = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        CheXingModel bean = mDatas.get(position);
        holder.nametop.setText(bean.getBandName());
        holder.namebottom.setText(bean.getSeriesName());



//		认证状态：0审核中，1认证成功，其他为认证不通过
        final String status = bean.getStatus();


        // Each branch sets the badge text and a text and background colour pair; renzheng reads as
        // verified only for status "1", and a null status throws here.
        if (status.equals("0")) {
            holder.renzheng.setText("未认证");
            holder.shenghe.setText("审核中");
            holder.shenghe.setTextColor(context.getResources().getColor(R.color.s6));
            holder.shenghe.setBackgroundColor(context.getResources().getColor(R.color.s5));
        } else if (status.equals("1")) {
            holder.renzheng.setText("已认证");
            holder.shenghe.setText("审核通过");
            holder.shenghe.setTextColor(context.getResources().getColor(R.color.s2));
            holder.shenghe.setBackgroundColor(context.getResources().getColor(R.color.s1));
        } else {
            holder.renzheng.setText("未认证");
            holder.shenghe.setText("审核失败");
            holder.shenghe.setTextColor(context.getResources().getColor(R.color.s4));
            holder.shenghe.setBackgroundColor(context.getResources().getColor(R.color.s3));

        }


        if (!Validation.StrisNull(bean.getBandImg())) {
            Picasso.with(context).load(bean.getBandImg()).
                    placeholder(R.drawable.jiazai).error(R.drawable.jiazai).
                    into(holder.img);
        } else {
            // Cancelling stops a pending load from a recycled row's previous brand image from
            // replacing the placeholder.
            Picasso.with(context).cancelRequest(holder.img);
            holder.img.setImageResource(R.drawable.jiazai);
        }



		/*是否勾选，1为已勾选，其他为未勾选
         */
        String  check = bean.getIsCheck();
        // Only the exact string "1" shows the checked icon; any other value shows the unchecked
        // one.
        if(check.equals("1")){
            holder.check.setImageResource(R.drawable.chexing_xuan);
        }else{
            holder.check.setImageResource(R.drawable.chexing_weixuan);
        }
        // The handler flips from the state captured at bind time; notifyDataSetChanged rebinds the
        // row so the next tap sees the new value. Example: "1" at bind, a tap writes "0" and shows
        // chexing_weixuan, and the rebind captures "0".
        final String finalCheck = check;
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1是勾选，0是未勾选
                if(finalCheck.equals("1")){
                    holder.check.setImageResource(R.drawable.chexing_weixuan);
                    // The position is the one captured at bind time and indexes
                    // CheXingActivity.mDatas directly.
                    CheXingActivity.mDatas.get(position).setIsCheck("0");
                }else{
                    holder.check.setImageResource(R.drawable.chexing_xuan);
                    CheXingActivity.mDatas.get(position).setIsCheck("1");
                }
                CheXingActivity.adapter.notifyDataSetChanged();
            }
        });
    }



    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the RecyclerView's layout params
        // without attaching it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chexing_item_layout, parent, false);
        return new VH(v);
    }

}
