/*
 * Adapter for the search-history chips: view type 0 binds each keyword into a text item with a
 * visible delete icon, and any other type falls back to the base adapter's holder. One shared
 * click listener reads the keyword from the icon's tag, removes it from the adapter's own list,
 * redraws, and saves the remaining list under "search_history".
 */
package com.elvenor.ui.car_search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;

import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.data.JoSharedPreference;

public class CarSearchHistoryAdapter extends BaseRecyclerViewAdapter<String> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BaseRecyclerViewHolder(R.layout.car_search_text_item, parent) {

                private TextView textView;
                private ImageView delete;

                @Override
                public void onBindData(int position) {

                    String keywords = getItem(position);
                    textView.setText(keywords);
                    delete.setVisibility(View.VISIBLE);
                    // The keyword rides on the icon as its tag so the single shared listener knows
                    // which entry to remove.
                    delete.setTag(keywords);
                    delete.setOnClickListener(deleteClickListener);
                }
            };
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String keywords = (String) v.getTag();
            List<String> data = getData();
            // List.remove(Object) drops only the first equal entry; the list saved below is the
            // adapter's list after that removal.
            data.remove(keywords);

            notifyDataSetChanged();
            JoSharedPreference.put("search_history", data);
        }
    };
}
