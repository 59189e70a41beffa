/*
 * Grid adapter of filter options that remembers one chosen option per condition type and
 * highlights it. A click records the option under its type, redraws every row, then passes the
 * option to the optional callback; the no-argument constructor supplies no callback. View type 0
 * renders the option row, and other view types go to BaseCsjAdapter.
 */
package com.elvenor.ui.car;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.CarConditionModel;

import java.util.LinkedHashMap;
import java.util.Map;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.util.JoCallback;

public class CarConditionAdapter extends BaseCsjAdapter<CarConditionModel> {

    /**
     * Keyed by CarConditionModel.type, so a new pick replaces the previous one of the same type,
     * and LinkedHashMap keeps types in the order first chosen. It is public, so hosts read the
     * current picks from it directly.
     */
    public Map<String, CarConditionModel> selectedMap = new LinkedHashMap<>();

    public CarConditionAdapter() {
        this(null);
    }

    public CarConditionAdapter(JoCallback callback) {
        setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                CarConditionModel condition = (CarConditionModel) item;
                selectedMap.put(condition.type, condition);
                // A full refresh is needed because the previously highlighted row of this type
                // must lose its highlight too.
                notifyDataSetChanged();

                if (callback != null) {
                    callback.call(condition);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BaseRecyclerViewHolder(R.layout.car_rank_pw_item, parent) {

                private TextView condition;

                @Override
                public void onBindData(int position) {
                    CarConditionModel item = getItem(position);
                    condition.setText(item.label);

                    // 未选择时默认高亮第一项
                    CarConditionModel selectedItem = selectedMap.get(item.type);
                    // Example: with a price pick of value 3, only the row whose value equals 3
                    // lights up; with no price pick, the row at position 0 lights up instead.
                    if ((selectedItem != null && item.value.equals(selectedItem.value))
                            || selectedItem == null && position == 0
                    ) {
                        condition.setBackgroundResource(R.drawable.app_button_light_bg);
                        condition.setTextColor(context.getColor(R.color.app_font_3));
                    } else {
                        condition.setBackgroundResource(R.drawable.app_button_empty_bg);
                        condition.setTextColor(Color.parseColor("#77777A"));
                    }
                }
            };
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

}
