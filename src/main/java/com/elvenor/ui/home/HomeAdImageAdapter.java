/*
 * Adapter for the home banner pager, built on BaseCircleAdapter, binding each page's image and
 * showing an ad badge when the banner is an ad. Click handling is installed through setAdItemClick
 * once the adapter is attached to a RecyclerView.
 */
package com.elvenor.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCircleAdapter;
import com.elvenor.model.HomeBannerModel;

import jo.android.base.BaseRecyclerViewHolder;

public class HomeAdImageAdapter extends BaseCircleAdapter<HomeBannerModel> {

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Installed on attach, after the base class has finished its own attach work.
        setAdItemClick();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BaseRecyclerViewHolder(R.layout.home_ad_image_item, parent) {
                private ImageView mImage, mIcon;

                @Override
                public void onBindData(int position) {
                    // The position is wrapped onto the real data with modulo, e.g. 3 banners and
                    // position 7 give 7 % 3 = 1, so at least one banner must be present.
                    HomeBannerModel model = HomeAdImageAdapter.this.getItem(position % HomeAdImageAdapter.this.getDataCount());
                    HomeAdImageAdapter.this.loadImage(mImage, model.ImgPath, 0, 4);

                    // Visibility is set in both branches because recycled holders keep the badge
                    // state of the page they showed before.
                    if (model.isAd()) {
                        mIcon.setVisibility(View.VISIBLE);
                    } else {
                        mIcon.setVisibility(View.GONE);
                    }
                }
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
