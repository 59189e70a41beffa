/*
 * Shows BicycleRidersHItemModel topics in a RecyclerView as name-and-avatar items, with one
 * special entry acting as an add button. An item whose id, name and image are all the string "add"
 * shows the add drawable and opens BicycleRidersTranslateActivity. Any other item loads its image
 * through Picasso and opens BicycleRidersTranslateBaseActivity with its name and id. Views come
 * from bicycleriderone_top_item_layout, with one holder per position.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.BicycleRidersTranslateActivity;
import com.selrevan.carsj.activity.BicycleRidersTranslateBaseActivity;
import com.selrevan.carsj.model.BicycleRidersHItemModel;
import com.selrevan.carsj.ui.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private Context mContext;

    private List<BicycleRidersHItemModel> mList;

    public MyAdapter(Context context, List<BicycleRidersHItemModel> mList) {
        this.mList = mList;
        mContext = context;
    }

    /**
     * 创建ViewHolder并加载View对象
     */
    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.bicycleriderone_top_item_layout, null);
        return new ViewHolder(view);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
        final BicycleRidersHItemModel vo = mList.get(position);

        Log.e("----", "BicycleRidersHItemModel:" + vo.getId() + "-" + position);
        // getId must be non-null. getmName and getmImg are read only when the earlier checks
        // match, because && stops at the first false.
        if (vo.getId().equals("add") && vo.getmName().equals("add") && vo.getmImg().equals("add")) {
            holder.text.setText("发现话题");

            // The add entry hides the normal avatar and the logo and shows its icon in item_img2
            // instead, with the border set to the toumingse colour. Its click opens the activity
            // with no extras.
            holder.huati_logo.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.item_img2.setImageResource(R.drawable.bicycleriders_huati_add);
            holder.item_img2.setBorderColor(mContext.getResources().getColor(R.color.toumingse));

            holder.item_img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent2 = new Intent(mContext, BicycleRidersTranslateActivity.class);

                    mContext.startActivity(intent2);

                }
            });

        } else {
            // This branch sets only the text, img and img's listener. getItemViewType gives each
            // position its own view type, so a holder built for the add entry is never rebound
            // here.
            holder.text.setText(vo.getmName());

            Picasso.with(mContext).load(vo.getmImg()).placeholder(R.drawable.jiazai6).error(R.drawable.jiazai6).into(holder.img);

            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent2 = new Intent(mContext, BicycleRidersTranslateBaseActivity.class);

                    intent2.putExtra("name", vo.getmName());
                    intent2.putExtra("id", vo.getId());
                    // This adapter always sends IsFocus as the string "1", not as a number or
                    // boolean.
                    intent2.putExtra("IsFocus", "1");
                    mContext.startActivity(intent2);

                }
            });
        }

    }

    /**
     * 条目数量
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every position a distinct view type. RecyclerView then reuses a
     * holder only for the same position, so no visibility or listener state carries from one item
     * to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView item_img2;

        CircleImageView img;

        ImageView huati_logo;

        TextView text;

        public ViewHolder(View view) {
            super(view);

            img = view.findViewById(R.id.item_img);
            item_img2 = view.findViewById(R.id.item_img2);

            huati_logo = view.findViewById(R.id.huati_logo);

            text = view.findViewById(R.id.item_text);

        }
    }
}
