/*
 * Shows BicycleRidersHItemModel items as jinbi_layout rows with three text fields. The view type
 * and item count treat position 0 as a header whenever mHeaderView is non-null, and as a normal
 * row otherwise.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.model.BicycleRidersHItemModel;

import java.util.List;

public class JinBiAdapter extends RecyclerView.Adapter<JinBiAdapter.VH> {
    private View mHeaderView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private List<BicycleRidersHItemModel> mDatas;
    Context context;
    public JinBiAdapter(Context context,List<BicycleRidersHItemModel> mDatas){
        this.mDatas = mDatas;
        this.context=context;
    }
    @Override
    public void onBindViewHolder(VH viewHolder, int i) {
        if (getItemViewType(i) == TYPE_HEADER) {
            return;
        }
        // Fills the jinbi, miaoshu and time fields from getId, getmImg and getmName, indexing
        // mDatas with the adapter position as given.
        BicycleRidersHItemModel model=mDatas.get(i);
        viewHolder.jinbi.setText(model.getId());
        viewHolder.miaoshu.setText(model.getmImg());
        viewHolder.time.setText(model.getmName());
    }

    @Override
    public int getItemCount() {
        // A header adds one row, so 4 items with a header give 5.
        return mHeaderView == null ? mDatas.size() : mDatas.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if(position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }
    @Override
    public JinBiAdapter.VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(mHeaderView != null && i == TYPE_HEADER) {
            return new VH(mHeaderView);
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.jinbi_layout, viewGroup, false);

        return new JinBiAdapter.VH(layout);
    }
    @Override
    public long getItemId(int i) {
        // The id is the position, so it is not stable when rows move.
        return i;
    }

    public class VH extends RecyclerView.ViewHolder{
        public TextView jinbi,miaoshu,time;

        public VH(View itemView) {
            super(itemView);
            // The header view skips the lookups and leaves the text fields null; onBindViewHolder
            // returns before using them for the header type.
            if (itemView == mHeaderView) {
                return;
            }
           jinbi=itemView.findViewById(R.id.jinbi);
            miaoshu=itemView.findViewById(R.id.miaoshu);
            time=itemView.findViewById(R.id.time);
        }
    }
}
