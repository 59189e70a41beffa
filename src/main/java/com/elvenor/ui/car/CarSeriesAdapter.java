/*
 * Shows car series grouped by brand in one flat list. setBrands merges every brand's series into a
 * single CarModel list. While binding, each row shows a brand header when its BrandId differs from
 * the row above, so adjacent series of one brand form a section.
 */
package com.elvenor.ui.car;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.CarModel;
import com.elvenor.model.CarSeriesResultModel;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewHolder;

public class CarSeriesAdapter extends BaseCsjAdapter<CarModel> {

    /**
     * Groups with a null Seriess list are skipped, and an empty result gives an empty list. Order
     * follows the incoming groups, which keeps each brand's series contiguous.
     */
    public void setBrands(List<CarSeriesResultModel> result) {
        List<CarModel> list = new ArrayList<>();
        for (CarSeriesResultModel carModels : result) {
            if (carModels.Seriess != null) {
                list.addAll(carModels.Seriess);
            }
        }
        super.setData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 100 and view type 0 use different item layouts. Any other type falls through
        // to the base adapter.
        int layoutId = -1;
        if (viewType == 100) {
            layoutId = R.layout.car_select_series_item;
        }
        if (viewType == 0) {
            layoutId = R.layout.car_series_list_item;
        }
        if (layoutId != -1) {
            return new BaseRecyclerViewHolder(layoutId, parent) {

                private ImageView mImage;
                private TextView mName;
                private TextView mLevel;
                private TextView mShowPrice;
                private TextView mGroup;
                @Override
                public void onBindData(int position) {
                    CarModel data = getItem(position);

                    // The header is hidden first, so a recycled view does not keep it. It is then
                    // shown on the first row or where BrandId changes, which requires a non-null
                    // BrandId.
                    mGroup.setVisibility(View.GONE);
                    if (position == 0) {
                        mGroup.setVisibility(View.VISIBLE);
                    } else {
                        CarModel models = getItem(position - 1);
                        if (!models.BrandId.equals(data.BrandId)) {
                            mGroup.setVisibility(View.VISIBLE);
                        }
                    }

                    loadImage(mImage, data.getSeriesImage());
                    mGroup.setText(data.BrandName);
                    mName.setText(data.SeriesName);
                    // mLevel can be null, so the level text is set only when the bound layout
                    // provides it.
                    if (mLevel != null)
                        mLevel.setText(data.StrLevel);
                    mShowPrice.setText(data.getShowPrice());
                }
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
