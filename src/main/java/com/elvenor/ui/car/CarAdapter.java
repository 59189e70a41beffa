/*
 * Binds CarModel rows for several car lists, choosing a row layout from the view-type code and,
 * for some codes, from the class of the hosting context. Code 20230208 yields the new-energy
 * select row in NewEnergySelectActivity and the sale row in CarSaleActivity, while 20230210 yields
 * the condition-search row only in CarSelectByConditionActivity. Codes 20230116, 20230121 and 0
 * each map to one layout regardless of screen. Any code/context pair that no branch accepts falls
 * through to BaseCsjAdapter. Ask-price buttons store their CarModel as the view tag and share
 * askPriceClickListener.
 */
package com.elvenor.ui.car;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.AdModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car_new_energy.NewEnergySelectActivity;
import com.elvenor.ui.car_sale.CarSaleActivity;

import droid.frame.utils.sqlite.TUtils;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewHolder;
import jo.android.base.JoBase;

/**
 * <pre>
 * 用于车系展示
 * </pre>
 */

public class CarAdapter extends BaseCsjAdapter<CarModel> {

    public CarAdapter() {
    }

    /**
     * Stores the row code in the inherited viewType field; the no-argument form leaves that field
     * untouched.
     */
    public CarAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Turns ad entries into CarModel rows by copying matching properties with
     * TUtils.copyProperties, one new CarModel per AdModel in the same order. It then hands the
     * list to setData with 1 as the second argument. An empty list yields empty data; a null list
     * throws in the loop.
     */
    public void setAdData(List<AdModel> dataList) {
        List<CarModel> carModelList = new ArrayList<>();
        for (AdModel model : dataList) {
            CarModel item = new CarModel();
            TUtils.copyProperties(item, model);
            carModelList.add(item);
        }
        super.setData(carModelList, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context check travels with the code because 20230208 is shared: the hosting screen
        // decides between this layout and the sale layout below.
        if (context instanceof NewEnergySelectActivity && viewType == 20230208) {
            return new BaseRecyclerViewHolder(R.layout.new_energy_select_car_item, parent) {
                private ImageView mBrandLogo;
                private ImageView mCarImage;
                private TextView mBrandName;
                private TextView mSeriesName;
                private TextView mPrice;
                private TextView mType;
                private TextView mEndurance;
                private TextView mCount;

                @Override
                public void onBindData(int position) {
                    CarModel item = getItem(position);
                    loadImage(mBrandLogo, item.BrandLogo);
                    loadImage(mCarImage, item.getSeriesImage());

                    mBrandName.setText(item.BrandName);
                    mSeriesName.setText(item.SeriesName);
                    mPrice.setText(item.getShowPrice());
                    mType.setText(item.EnergyStr);
                    // Miles of 450 shows as 续航: 450km; the sale count is formatted the same way
                    // with the 辆 unit.
                    mEndurance.setText("续航: " + item.Miles + "km");
                    mCount.setText("销量: " + item.getSaleCount() + "辆");
                }
            };
        } else if (context instanceof CarSaleActivity && viewType == 20230208) {
            return new BaseRecyclerViewHolder(R.layout.car_sale_item, parent) {
                private ImageView mImage;
                private TextView mName;
                private TextView mLevel;
                private TextView mShowPrice;
                private TextView mReducePrice;
                private View askPrice;

                @Override
                public void onBindData(int position) {
                    CarModel item = getItem(position);
                    // Sale rows load SeriesImg with R.mipmap.car_pic_no, and the reduction is
                    // lowerprice with a 万 suffix, e.g. 1.5 becomes 1.5万.
                    loadImage(mImage, item.SeriesImg, R.mipmap.car_pic_no, 4);
                    mName.setText(item.SeriesName);
                    mLevel.setText(item.StrLevel);
                    mShowPrice.setText(item.getShowPrice());
                    mReducePrice.setText(item.lowerprice + "万");
                    askPrice.setTag(item);
                    askPrice.setOnClickListener(askPriceClickListener);
                }
            };
        } else if (viewType == 20230210 && context instanceof CarSelectByConditionActivity) {
            return new BaseRecyclerViewHolder(R.layout.car_select_by_condition_car_item, parent) {
                private ImageView mImage;
                private TextView mName;
                private TextView mLevel;
                private TextView mPrice;
                private Button mAskPrice;

                @Override
                public void onBindData(int position) {
                    CarModel item = getItem(position);
                    // The image comes from FullPath here rather than SeriesImg, with 0 in place of
                    // a drawable argument.
                    loadImage(mImage, item.FullPath, 0, 4);
                    mName.setText(item.SeriesName);
                    mLevel.setText(item.StrLevel);
                    mPrice.setText(item.getShowPrice());
                    mAskPrice.setTag(item);
                    mAskPrice.setOnClickListener(askPriceClickListener);
                }
            };
        } else if (viewType == 20230116) {
            return new BaseRecyclerViewHolder(R.layout.my_car_item, parent) {
                private ImageView mImage;
                private TextView mName;
                private TextView mPrice;
                private TextView mLevel;
                private TextView mGroup;

                @Override
                public void onBindData(int position) {
                    CarModel item = getItem(position);
                    loadImage(mImage, item.getSeriesImage());

                    // A row carrying a type id names the specific model and hides the level line;
                    // a series-only row shows the series name plus the level.
                    if (JoBase.isNotEmpty(item.getTypeId())) {
                        mName.setText(item.getTypeName());
                        mLevel.setVisibility(View.GONE);
                    } else {
                        mName.setText(item.SeriesName);
                        mLevel.setVisibility(View.VISIBLE);
                    }
                    mLevel.setText(item.StrLevel);
                    mPrice.setText(item.getShowPrice());
                    mGroup.setText(item.group);

                    // The group header shows on the first row and wherever the group differs from
                    // the previous row's, so groups A, A, B give show, hide, show. This relies on
                    // rows of one group being adjacent in the data.
                    if (position == 0) {
                        mGroup.setVisibility(View.VISIBLE);
                    } else {
                        CarModel preItem = getItem(position - 1);

                        if (preItem.group.equals(item.group)) {
                            mGroup.setVisibility(View.GONE);
                        } else {
                            mGroup.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
        } else if (viewType == 20230121) {
            return new BaseRecyclerViewHolder(R.layout.car_series_type_item2, parent) {
                private ImageView mImage;
                private TextView mName;
                private TextView mShowPrice;
                private TextView mAskPrice;

                @Override
                public void onBindData(int position) {
                    CarModel item = getItem(position);
                    // Only the image, series name, price and ask-price button are bound for this
                    // layout.
                    loadImage(mImage, item.SeriesImg);

                    mName.setText(item.SeriesName);
                    mShowPrice.setText(item.getShowPrice());

                    mAskPrice.setTag(item);
                    mAskPrice.setOnClickListener(askPriceClickListener);
                }
            };
        } else if (viewType == 0) {
            return new BaseRecyclerViewHolder(R.layout.car_item_h, parent) {

                private ImageView image;
                private TextView name;
                private TextView sourcePrice;
                private TextView showPrice;
                private Button askPrice;

                @Override
                public void onBindData(int position) {
                    CarModel item = getItem(position);
                    // This layout reads the C-prefixed fields: CImg with the car_pic_no drawable,
                    // and CName and CPrice as given.
                    loadImage(image, item.CImg, R.mipmap.car_pic_no);
                    name.setText(item.CName);
                    showPrice.setText(item.CPrice);
                }
            };
        } else {
            // Every other code, and any context mismatch above, is left to BaseCsjAdapter.
            return super.onCreateViewHolder(parent, viewType);
        }
    }
}
