/*
 * Adapter whose view type 0 rows show a brand icon and name; other view types use the base
 * adapter's holders.
 */
package com.elvenor.ui.car_brand;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.CarModel;

import jo.android.base.BaseRecyclerViewHolder;

public class CarBrandVerticalAdapter extends BaseCsjAdapter<CarModel> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0)
            return new BaseRecyclerViewHolder(R.layout.car_select_brand_hot_item, parent) {

                private ImageView mIcon;
                private TextView mName;

                @Override
                public void onBindData(int position) {
                    CarModel item = getItem(position);
                    // An item whose BrandName is exactly "更多" shows a bundled icon, and every
                    // other item loads its BrandImg.
                    if ("更多".equals(item.BrandName))
                        mIcon.setImageResource(R.mipmap.car_brand_more_icon);
                    else
                        loadImage(mIcon, item.BrandImg);
                    mName.setText(item.BrandName);
                }

            };
        // Any view type other than 0 falls back to the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

}
