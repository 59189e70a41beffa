/*
 * Binds ranked car rows in one of two layouts chosen by view type, numbering them from 1 and
 * colouring the first three ranks differently. The fuller layout adapts to its host: inside
 * CarRankActivity it shows the sale count and a trend button that opens CarTrendActivity with the
 * row's CarModel, and elsewhere it hides the button and shows range or power instead. The compact
 * layout shows only image, rank, name and sale count. Any other view type falls back to the base
 * adapter's holder.
 */
package com.elvenor.ui.car_rank;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.CarModel;

import java.io.Serializable;

import jo.android.base.BaseRecyclerViewHolder;

public class CarRankAdapter extends BaseCsjAdapter<CarModel> {

    public CarRankAdapter() {
    }

    /**
     * Stores the type in the inherited viewType field; the no-argument constructor leaves that
     * field as the base sets it.
     */
    public CarRankAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * One listener is shared by all rows: the CarModel comes from the clicked view's tag set in
     * onBindData and travels under "item", the key CarTrendActivity reads back. The cast requires
     * the adapter's context to be a BaseCsjActivity.
     */
    private View.OnClickListener saleTrendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle b = new Bundle();
            b.putSerializable("item", (Serializable) v.getTag());
            //启动意图
            ((BaseCsjActivity) context).startActivity(CarTrendActivity.class, b);
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument selects the layout: 0 gives the full row and 20230121 gives the
        // compact row.
        if (viewType == 0) {
            return new BaseRecyclerViewHolder(R.layout.car_rank_item, parent) {
                private ImageView mImage;

                private TextView mIndex;
                private TextView mName;

                private TextView mShowPrice;

                private View mAskPrice;

                private TextView mCount;
                private View mSaleTrend;

                @Override
                public void onBindData(int position) {

                    // Positions 0, 1 and 2 share one colour and every later rank gets a second
                    // colour.
                    if (position == 0) {
                        mIndex.setTextColor(Color.parseColor("#FFAD00"));
                    } else if (position == 1) {
                        mIndex.setTextColor(Color.parseColor("#FFAD00"));
                    } else if (position == 2) {
                        mIndex.setTextColor(Color.parseColor("#FFAD00"));
                    } else {
                        mIndex.setTextColor(Color.parseColor("#77777A"));
                    }

                    CarModel item = getItem(position);

                    loadImage(mImage, item.SeriesImg, R.mipmap.car_pic_no);

                    // The rank is 1-based, so position 0 shows "1".
                    mIndex.setText(position + 1 + "");

                    mName.setText(item.SeriesName);

                    mShowPrice.setText(item.getShowPrice());

                    // The tag carries the row's item to the inherited askPriceClickListener, which
                    // is shared across rows.
                    mAskPrice.setTag(item);
                    mAskPrice.setOnClickListener(askPriceClickListener);

                    // The host decides what mCount shows: the sale count with a unit suffix here,
                    // or range or power elsewhere.
                    if (context instanceof CarRankActivity) {
                        mSaleTrend.setVisibility(View.VISIBLE);
                        mSaleTrend.setTag(item);
                        mSaleTrend.setOnClickListener(saleTrendClickListener);

                        mCount.setText(item.getSaleCount() + "\u8f86");
                    } else {
                        mSaleTrend.setVisibility(View.GONE);

                        // A null range, or a zero one such as "0.0", falls back to Powers with a kwh
                        // suffix.
                        if (item.Miles == null || item.Miles.matches("0\\.0+")) {
                            // matches must cover the whole string, so "0.00" takes this branch
                            // while "0" or "00.0" fall through and are shown with km.
                            mCount.setText(item.Powers + "kwh");
                        } else {
                            mCount.setText(item.Miles + "km");
                        }
                    }
                }
            };
        } else if (viewType == 20230121) {
            return new BaseRecyclerViewHolder(R.layout.car_rank_item2, parent) {
                private ImageView mImage;

                private TextView mIndex;
                private TextView mName;

                private TextView mCount;

                @Override
                public void onBindData(int position) {
                    if (position == 0) {
                        mIndex.setTextColor(Color.parseColor("#FFAD00"));
                    } else if (position == 1) {
                        mIndex.setTextColor(Color.parseColor("#FFAD00"));
                    } else if (position == 2) {
                        mIndex.setTextColor(Color.parseColor("#FFAD00"));
                    } else {
                        mIndex.setTextColor(Color.parseColor("#77777A"));
                    }

                    CarModel item = getItem(position);

                    loadImage(mImage, item.SeriesImg, R.mipmap.car_pic_no);

                    mIndex.setText(position + 1 + "");

                    mName.setText(item.SeriesName);

                    // The compact row always shows the sale count, whatever activity hosts it.
                    mCount.setText(item.getSaleCount() + "\u8f86");
                }
            };
        }

        // Unrecognised view types are left to the base adapter.
        return super.onCreateViewHolder(parent, viewType);

    }
}
