/*
 * Lists the car types of a series, split into groups, with a header shown at the start of each
 * group. The layout depends on the host screen. Inside the ask-price type picker each row shows
 * only the title, the price and the header. Elsewhere each row adds compare, config and ask-price
 * actions. Those actions share listener fields that read their CarModel from the clicked view's
 * tag. Adding a type to comparison updates CarCompareActivity's list, sends message 2023, and
 * redraws every row.
 */
package com.elvenor.ui.car_type;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car.CarConfigActivity;
import com.elvenor.ui.car_compare.CarCompareActivity;
import com.elvenor.ui.car_select.CarSelectTypeFromAskPriceActivity;

import droid.frame.activity.HandlerMgr;

import jo.android.base.BaseRecyclerViewHolder;

public class CarTypeAdapter extends BaseCsjAdapter<CarModel> {

    @Override
    public int getItemViewType(int position) {
        // The view type follows the hosting activity, not the item, so every row on one screen
        // uses the same layout.
        if(context instanceof CarSelectTypeFromAskPriceActivity){
            return 20230102;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 20230102){
            return new BaseRecyclerViewHolder(R.layout.car_series_type_item3, parent) {
                private TextView mTitle, mPrice, mGroup;
                @Override
                public void onBindData(int position) {
                    CarModel item = getItem(position);
                    // A header is shown only when the group differs from the previous row's group,
                    // so the data must arrive ordered by group. For example, groups A, A, B give
                    // headers at rows 0 and 2. A previous row with a null group would throw here.
                    boolean isGone = position > 0 && CarTypeAdapter.this.getItem(position - 1).group.equals(item.group);
                    if(isGone)
                        mGroup.setVisibility(View.GONE);
                    else {
                        mGroup.setVisibility(View.VISIBLE);
                        mGroup.setText(item.group);
                    }
                    mTitle.setText(item.TypeName);
                    mPrice.setText(item.getShowPrice() + "元起");
                }
            };
        }

        if(viewType == 0){
            return new BaseRecyclerViewHolder(R.layout.car_series_type_item, parent) {
                private TextView mTitle, mPrice, mCompare, mGroup;
                private View mConfig, mAskPrice;
                @Override
                public void onBindData(int position) {
                    CarModel item = getItem(position);
                    boolean isGone = position > 0 && CarTypeAdapter.this.getItem(position - 1).group.equals(item.group);
                    if(isGone)
                        mGroup.setVisibility(View.GONE);
                    else {
                        mGroup.setVisibility(View.VISIBLE);
                        mGroup.setText(item.group);
                    }
                    mTitle.setText(item.TypeName);
                    mPrice.setText(item.getShowPrice() + "元起");

                    // An item already in the compare list gets the grey style and no listener.
                    // Clearing the listener stops a recycled holder from keeping the one set for
                    // an earlier item.
                    if (CarCompareActivity.list.contains(item)) {
                        mCompare.setTextColor(Color.parseColor("#D4D5D7"));
                        mCompare.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.car_compare_add_icon2, 0, 0, 0);
                        mCompare.setOnClickListener(null);
                    } else {
                        // The tag carries the item to the shared listener, which has no other way
                        // to know the row.
                        mCompare.setTag(item);
                        mCompare.setTextColor(Color.parseColor("#77777A"));
                        mCompare.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.car_compare_add_icon, 0, 0, 0);
                        mCompare.setOnClickListener(compareClickListener);
                    }

                    mConfig.setTag(item);
                    mConfig.setOnClickListener(configClickListener);

                    mAskPrice.setTag(item);
                    mAskPrice.setOnClickListener(askPriceClickListener);
                }
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * A single listener serves every row. The row's item comes from the view tag set during
     * binding.
     */
    private View.OnClickListener compareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CarCompareActivity.add((CarModel) v.getTag());
            // After the add, message 2023 is sent and all rows are redrawn, so the added row
            // switches to its grey style.
            HandlerMgr.sendMessage(2023, 0);
            notifyDataSetChanged();
        }
    };

    /**
     * Opens the config screen with both the model and its type id, as CarTypeActivity.car_config
     * does.
     */
    private View.OnClickListener configClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CarModel carModel = (CarModel) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", carModel);
            bundle.putSerializable("typeId", carModel.getTypeId());
            startActivity(CarConfigActivity.class, bundle);
        }
    };
}
