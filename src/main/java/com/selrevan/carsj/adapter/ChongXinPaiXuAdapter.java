/*
 * RecyclerView adapter for uploaded images, with an optional header view at position 0. When a
 * header is set, getItemCount adds one and getItemViewType marks position 0 as the header type,
 * which onCreateViewHolder wraps directly instead of inflating a row. addDatas replaces the whole
 * list with a range removal followed by a range insertion.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.model.ShangChuanModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChongXinPaiXuAdapter extends RecyclerView.Adapter<ChongXinPaiXuAdapter.CustomViewHolder>{

    private AdapterView.OnItemClickListener mListener;
    private ArrayList<ShangChuanModel> arrayListUrls = new ArrayList<ShangChuanModel>();
    private int positions =0;
    Context mContext;

    public ChongXinPaiXuAdapter(Context context, ArrayList<ShangChuanModel> arrayListUrls) {
        super();
        this.arrayListUrls = arrayListUrls;
        this.mContext = context;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        mListener = listener;
    }

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    private View mHeaderView;

    /**
     * Reports the header as a newly inserted first item, which shifts the existing rows down by
     * one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public void addDatas(ArrayList<ShangChuanModel> datas){
        if(datas!=null){
            // The old size is saved before clearing because the removal notice needs the number of
            // rows that were shown. Example: 5 old and 3 new send remove(0,5) then insert(0,3).
            int startInsertPosition = arrayListUrls.size();
            arrayListUrls.clear();
            notifyItemRangeRemoved(0,startInsertPosition);  //注意  因为现在多了一个HeaderView，如果你刷新全部，需要使用notifyItemRangeRemoved
            arrayListUrls.addAll(datas);
            notifyItemRangeInserted(0,datas.size());
        }
    }


    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Subtracts one when a header occupies position 0; e.g. layout position 3 with a header gives
     * 2.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        int pos = getRealPosition(holder);
        // Header rows return before any data is read, since their holder has no img view.
        if(getItemViewType(position) == TYPE_HEADER) return;

        // The XRecyclerView's refresh row comes first, so the layout position is one past the index.
        ShangChuanModel bean = arrayListUrls.get(pos - 1);

            Picasso.with(mContext).load(bean.getImg())
                    .placeholder(R.drawable.jiazai)
                    .error(R.drawable.jiazai)
                    .into(holder.img);

        }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(mHeaderView != null && viewType == TYPE_HEADER)
            return new CustomViewHolder(mHeaderView);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with a null parent, so the row's root layout params from XML are not applied.
        return new CustomViewHolder(layoutInflater.inflate(R.layout.chongxinpaixu_item_layout, null));
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public int getItemCount() {
        // The header adds one row; e.g. 4 images with a header give 5.
        return mHeaderView == null ? arrayListUrls.size() : arrayListUrls.size()+1;

    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView img;

        public CustomViewHolder(View view) {
            super(view);
            // For the header holder img stays null, which is why binding stops early for the
            // header type.
            if(itemView == mHeaderView) return;
            img = view.findViewById(R.id.img);

        }

    }

}
