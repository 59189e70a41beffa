/*
 * A RecyclerView adapter for car-series rows that picks each holder's layout from the view type.
 * Type 20230127 gives a new-energy row with a range label. Types 0, 20230121 and 20230125 share
 * the horizontal car row and differ only in whether the ask-price button shows or the price is
 * hidden. Any other type goes to the base adapter. The one-argument constructor stores its
 * argument in the inherited viewType field.
 */
package com.elvenor.ui.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.AdModel;

import jo.android.base.BaseRecyclerViewHolder;

public class AdAdapter extends BaseCsjAdapter<AdModel> {

    public AdAdapter() {

    }

    public AdAdapter(int viewType) {
        this.viewType = viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // New-energy rows show the series image, name, ad tag and range, but not a price.
        if (viewType == 20230127) {
            return new BaseRecyclerViewHolder(R.layout.ad_new_energy_item, parent) {

                private ImageView mImage;
                private TextView mName;
                private ImageView mAdTag;
                private TextView mType;
                private TextView mEndurance;

                @Override
                public void onBindData(int position) {
                    AdModel item = AdAdapter.this.getItem(position);
                    AdAdapter.this.loadImage(mImage, item.SeriesImg, R.mipmap.car_pic_no);
                    mName.setText(item.SeriesName);
                    // Both visibility branches are set because RecyclerView reuses holders, and a
                    // recycled row must not keep an earlier item's ad tag.
                    if (item.isAd()) {
                        mAdTag.setVisibility(View.VISIBLE);
                    } else {
                        mAdTag.setVisibility(View.GONE);
                    }
                    // For example, Miles 400 shows as "续航: 400km".
                    mEndurance.setText("续航: " + item.Miles + "km");
                }
            };
        }
        //广告车系
        if (viewType == 0 || viewType == 20230121 || viewType == 20230125) {
            return new BaseRecyclerViewHolder(R.layout.car_item_h, parent) {

                private ImageView mImage;
                private TextView mName;
                private TextView sourcePrice;
                private TextView showPrice;
                private ImageView mAdTag;
                private Button mAskPrice;

                @Override
                public void onBindData(int position) {
                    AdModel item = AdAdapter.this.getItem(position);
                    AdAdapter.this.loadImage(mImage, item.SeriesImg, R.mipmap.car_pic_no);
                    mName.setText(item.SeriesName);
                    showPrice.setText(item.StrPrice);
                    if (item.isAd()) {
                        mAdTag.setVisibility(View.VISIBLE);
                    } else {
                        mAdTag.setVisibility(View.GONE);
                    }
                    // viewType here is onCreateViewHolder's parameter, captured by the holder, so
                    // the choice is fixed for the holder's lifetime. The button's tag carries the
                    // row's item, which lets the shared askPriceClickListener tell which row was
                    // tapped.
                    if (viewType == 20230121) {
                        mAskPrice.setVisibility(View.VISIBLE);
                        mAskPrice.setTag(item);
                        mAskPrice.setOnClickListener(AdAdapter.this.askPriceClickListener);
                    }
                    // Type 20230125 rows never show a price.
                    if(viewType==20230125){
                        showPrice.setVisibility(View.GONE);
                    }
                }

            };
        }
        // Types not handled above fall through to the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }
}
