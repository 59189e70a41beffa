/*
 * Displays string options for a car filter in four row styles chosen by view type. Type 1 is an
 * icon tile and type 3 a text chip, both driven by the single selectedPosition. Type 4 is a text
 * chip driven by the selectedPositions list for multiple choice, and type 5 is a removable
 * condition tag. Removing a tag edits the adapter's data list directly and rebinds every row.
 */
package com.elvenor.ui.car_select;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.base.JoBase;

public class CarSelectConditionAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * Row indices, not values, of the options selected in view type 4.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    /**
     * Maps each selected string to its index in the current data, so setData must come first. A
     * string not in the data yields -1, which matches no row, and a value listed twice in the data
     * maps to its first occurrence. Rows already on screen show the change only when rebound.
     */
    public void setSelectedPositions(List<String> selectedData) {
        selectedPositions.clear();
        for (String item : selectedData) {
            selectedPositions.add(getData().indexOf(item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new BaseRecyclerViewHolder(R.layout.car_select_adapter_item_1, viewGroup) {
                private TextView name;
                private ImageView image;

                @Override
                public void onBindData(int i) {
                    String dataItem = getItem(i);
                    name.setText(dataItem);
                    if (selectedPosition == i) {
                        name.setSelected(true);
                    } else {
                        name.setSelected(false);
                    }
                    // "型车" is stripped before "车" so a label like "中型车" becomes "中" and not "中型".
                    // TinyPinyin then gives "ZHONG", which is lowercased into the mipmap name
                    // car_type_zhong_1, or car_type_zhong_2 when the row is selected.
                    String pinyin = Pinyin.toPinyin(dataItem.replace("型车", "").replace("车", ""), "");
                    int identifier = JoBase.getIdentifier("car_type_" + pinyin.toLowerCase() + "_" + (selectedPosition == i ? 2 : 1), "mipmap");
                    image.setImageResource(identifier);
                }
            };
        } else if (viewType == 3) {
            return new BaseRecyclerViewHolder(R.layout.car_select_adapter_item_2, viewGroup) {
                private TextView name;
                private LinearLayout nameLayout;

                @Override
                public void onBindData(int i) {
                    String dataItem = getItem(i);
                    name.setText(dataItem);
                    if (selectedPosition == i) {
                        nameLayout.setSelected(true);
                        name.setSelected(true);
                    } else {
                        nameLayout.setSelected(false);
                        name.setSelected(false);
                    }
                }
            };
        } else if (viewType == 4) {
            return new BaseRecyclerViewHolder(R.layout.car_select_adapter_item_2, viewGroup) {
                private TextView name;
                private LinearLayout nameLayout;

                @Override
                public void onBindData(int i) {
                    String dataItem = getItem(i);
                    name.setText(dataItem);
                    if (selectedPositions.contains(i)) {
                        nameLayout.setSelected(true);
                        name.setSelected(true);
                    } else {
                        nameLayout.setSelected(false);
                        name.setSelected(false);
                    }
                }
            };
        } else if (viewType == 5) {
            return new BaseRecyclerViewHolder(R.layout.car_select_condition_item, viewGroup) {
                private TextView condition;
                private ImageView close;

                @Override
                public void onBindData(int i) {
                    condition.setText(getItem(i));
                    // The tag carries this row's position for the shared remove listener.
                    close.setTag(i);
                    close.setOnClickListener(removeConditionClickListener);
                }
            };
        }
        return null;
    }

    private View.OnClickListener removeConditionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag unboxes to an int, so remove(int) deletes by index rather than by value. The
            // full notifyDataSetChanged then rebinds every row, so each remaining close button
            // gets its new position as its tag.
            int position = (int) v.getTag();
            getData().remove(position);
            notifyDataSetChanged();
        }
    };

}
