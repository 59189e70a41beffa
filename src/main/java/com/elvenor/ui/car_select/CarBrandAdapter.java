/*
 * Shows car brands in a list, grouping rows under their first letter, and decides what tapping a
 * brand does. The host activity fills the list through setDataWithIndex, which also returns the
 * distinct letters for an index bar, and getPosition maps a tapped letter back to a row. When the
 * adapter is attached, setOnItemClickEvent reads the host intent's "from" extra and installs one
 * click listener. That listener returns the brand as an activity result, posts it through
 * HandlerMgr, or opens the next selection screen.
 */
package com.elvenor.ui.car_select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.model.CarConditionModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car.CarSeriesListActivity;
import com.elvenor.ui.car_compare.CarCompareActivity;
import com.elvenor.ui.car_new_energy.NewEnergySelectActivity;
import com.elvenor.ui.car_sale.CarSaleActivity;

import droid.frame.activity.HandlerMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.base.JoFragmentActivity;
import jo.android.view.JoLinearLayout;

public class CarBrandAdapter extends BaseRecyclerViewAdapter<CarModel> {

    /**
     * Delegates to the base adapter; brand rows are built for view type 0 in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        CarModel dataItem = getItem(position);
        return super.getItemViewType(position);
    }

    /**
     * Collects each BrandFirstLetter once, in order of first appearance, then hands the list to
     * the base adapter unchanged. For letters A, A, B, D, D the result is [A, B, D]. Nothing is
     * sorted here, so the letters run alphabetically only if the caller passes brands already in
     * that order.
     */
    public List<CharSequence> setDataWithIndex(List<CarModel> items) {
        List<CharSequence> indexChar = new ArrayList<>();
        for (CarModel item : items) {
            String c = item.BrandFirstLetter;
            if (indexChar.contains(c))
                continue;
            indexChar.add(c);
        }
        super.setData(items);
        return indexChar;
    }

    /**
     * Sorts in place by BrandFirstLetter with String.compareTo; Collections.sort is stable, so
     * brands sharing a letter keep their relative order.
     */
    private void sort(List<CarModel> items) {
        Collections.sort(items, new Comparator<CarModel>() {
            @Override
            public int compare(CarModel o1, CarModel o2) {
                return o1.BrandFirstLetter.compareTo(o2.BrandFirstLetter);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Runs the base attach first, then chooses the click listener, so the host activity's
        // intent must already hold its "from" extra when the list is attached.
        super.onAttachedToRecyclerView(recyclerView);
        setOnItemClickEvent();
    }

    /**
     * Picks one of five listeners by comparing "from" with simple class names such as
     * "CarSaleActivity". The first two branches return the brand through setResult, the
     * CarCompareActivity branch continues to series selection, and the JoFragmentActivity branch
     * posts message 2043 and closes. Any other value, including a missing extra, opens the series
     * list.
     */
    public void setOnItemClickEvent() {
        String from = context.getIntent().getStringExtra("from");
        if (CarSaleActivity.class.getSimpleName().equals(from)) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object dataItem) {
                    CarModel carModel = (CarModel) dataItem;
                    Intent intent = new Intent();
                    intent.putExtra("car_brand_name", carModel.BrandName);
                    intent.putExtra("car_brand_id", carModel.BrandId);
                    context.setResult(Activity.RESULT_OK, intent);
                    context.finish();
                }
            });
        } else if (NewEnergySelectActivity.class.getSimpleName().equals(from)) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object dataItem) {
                    CarModel carModel = (CarModel) dataItem;
                    Intent intent = new Intent();
                    // Wraps name and id in a CarConditionModel so the caller receives the brand as
                    // one condition object under "brand".
                    intent.putExtra("brand", new CarConditionModel("品牌", carModel.BrandName, carModel.BrandId));
                    context.setResult(Activity.RESULT_OK, intent);
                    context.finish();
                }
            });
        } else if (CarCompareActivity.class.getSimpleName().equals(from)) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object dataItem) {
                    CarModel carModel = (CarModel) dataItem;
                    Bundle bundle = new Bundle();
                    bundle.putString("from", from);
                    bundle.putSerializable("item", carModel);
                    ((BaseCsjActivity) context).startActivity(CarSelectSeriesActivity.class, bundle);
                }
            });
        } else if (JoFragmentActivity.class.getSimpleName().equals(from)) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object dataItem) {
                    CarModel carModel = (CarModel) dataItem;
                    Bundle bundle = new Bundle();
                    bundle.putString("car_brand_name", carModel.BrandName);
                    bundle.putString("car_brand_id", carModel.BrandId);
                    HandlerMgr.sendMessage(2043, bundle);
                    context.finish();
                }
            });
        } else {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object dataItem) {
                    CarModel carModel = (CarModel) dataItem;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", carModel);
                    bundle.putString("from", from);
                    ((BaseCsjActivity) context).startActivity(CarSeriesListActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new BaseRecyclerViewHolder(R.layout.car_select_brand_all_item, viewGroup) {
                private TextView mFirstChar, mName;
                private JoLinearLayout mLayoutRoot;
                private ImageView mLogo;

                @Override
                public void onBindData(int i) {
                    CarModel dataItem = getItem(i);
                    mFirstChar.setVisibility(View.GONE);
                    // The letter header shows on the first row, on row 1 when a header layout is
                    // set, and wherever the letter differs from the previous row; for letters A,
                    // A, B it appears on rows 0 and 2. Visibility is reset to GONE first because
                    // holders are reused.
                    if (i == 0 || (headerViewLayout != 0 && i == 1)) {
                        mFirstChar.setVisibility(View.VISIBLE);
                    } else {
                        CarModel model_previous = getItem(i - 1);
                        if (!model_previous.BrandFirstLetter.equals(dataItem.BrandFirstLetter)) {
                            mFirstChar.setVisibility(View.VISIBLE);
                        }
                    }
                    mFirstChar.setText(dataItem.BrandFirstLetter);
                    mName.setText(dataItem.BrandName);
                    Glide.with(context).load(dataItem.BrandImg).into(mLogo);
                }
            };
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    /**
     * 获取index在列表中第一次出现的位置
     */
    public int getPosition(CharSequence indexChar) {
        // Returns the row of the first brand whose BrandFirstLetter matches indexChar, or -1 when
        // no brand uses that letter; the loop stops at the first match.
        List<CarModel> items = getData();
        for (CarModel item : items) {
            if (!indexChar.toString().equals(item.BrandFirstLetter))
                continue;
            return items.indexOf(item);
        }
        return -1;
    }

}
