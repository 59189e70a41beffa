/*
 * Builds car model rows for view type 0 from the car_select_type_item layout and leaves every
 * other view type to the base adapter.
 */
package com.elvenor.ui.car_select;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.model.CarModel;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;

public class CarSelectTypeAdapter extends BaseRecyclerViewAdapter<CarModel> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new BaseRecyclerViewHolder(R.layout.car_select_type_item, viewGroup) {
                private View compareTag;
                private TextView showPrice, name, year;

                @Override
                public void onBindData(int i) {
                    CarModel dataItem = getItem(i);

                    // Visibility is reset first because holders are reused; only the first row
                    // turns the year label back on, so every other row keeps it hidden.
                    year.setVisibility(View.GONE);
                    if (i == 0) {
                        year.setVisibility(View.VISIBLE);
                    } else {
                        CarModel previous = getItem(i - 1);
                    }

                    new CarModel();
                }
            };
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

}
