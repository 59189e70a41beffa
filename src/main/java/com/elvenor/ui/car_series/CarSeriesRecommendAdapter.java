/*
 * Recycler adapter for recommended car models, where each row of view type 0 binds an ask-price
 * button to its CarModel. The car is stored as the button's tag and the shared
 * askPriceClickListener is attached, so a single listener serves every row; other view types use
 * the base adapter's holder.
 */
package com.elvenor.ui.car_series;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.CarModel;

import jo.android.base.BaseRecyclerViewHolder;

public class CarSeriesRecommendAdapter extends BaseCsjAdapter<CarModel>
{
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 0)
        {
            return new BaseRecyclerViewHolder(R.layout.car_series_type_recommend_item, parent)
            {
                private Button askPrice;
                private ImageView pic;
                private TextView name;
                private TextView price;

                @Override
                public void onBindData(int position)
                {
                    CarModel item = CarSeriesRecommendAdapter.this.getItem(position);

                    // Setting the tag on every bind keeps a recycled row's button pointing at the
                    // car that row now shows.
                    askPrice.setTag(item);
                    askPrice.setOnClickListener(askPriceClickListener);
                }
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
