/*
 * Lists CarConditionModel items, showing each one's label in a car_select_condition_item4 row for
 * view type 0 and leaving every other view type to the base adapter.
 */
package com.elvenor.ui.car_select;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.CarConditionModel;

import jo.android.base.BaseRecyclerViewHolder;

public class CarSelectCondition4Adapter extends BaseCsjAdapter<CarConditionModel> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new BaseRecyclerViewHolder(R.layout.car_select_condition_item4, viewGroup) {
                private TextView condition;

                @Override
                public void onBindData(int i) {
                    CarConditionModel item = getItem(i);
                    condition.setText(item.label);
                }
            };
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }
}
