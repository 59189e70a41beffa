/*
 * Shows the list of model years in the car series year picker, where the entry matching the
 * current selection is drawn in the theme colour. setData stores the items and the selection
 * together, so the two are replaced as a pair.
 */
package com.elvenor.ui.car_series;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;

import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;

public class CarSeriesYearAdapter extends BaseRecyclerViewAdapter<String> {

    private String selected;

    public void setData(List<String> data, String selected){
        super.setData(data);
        this.selected = selected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0){
            return new BaseRecyclerViewHolder(R.layout.car_series_years_item, parent) {
                private TextView item;
                @Override
                public void onBindData(int position) {
                    String str = getItem(position);
                    // selected must not be null by the time rows are bound. Matching is by prefix,
                    // so the item "2019" is highlighted when the selection is "2019款".
                    if(selected.startsWith(str)){
                        item.setTextColor(context.getColor(R.color.app_theme_color));
                    }else{
                        item.setTextColor(context.getColor(R.color.app_font_2));
                    }
                    if("全部".equals(str))
                        item.setText(str);
                    else {
                        // Appends the suffix and then collapses a doubled one, so "2019" and
                        // "2019款" both end up as "2019款". The "全部" entry is left without a suffix.
                        str = (str + "款").replace("款款", "款");
                        item.setText(str);
                    }
                }
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public static void main(String[] args) {
        // Runs the suffix rule once on a value that already has the suffix: "2019款" becomes
        // "2019款款" and is reduced back to "2019款".
        String str = "2019款";
        str = (str + "款").replace("款款", "款");
        System.out.println(str);
    }


}
