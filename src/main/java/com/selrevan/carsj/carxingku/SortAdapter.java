/*
 * Adds nothing to SortAdapter2; it hands the context and SortModel list straight to that adapter's
 * constructor.
 */
package com.selrevan.carsj.carxingku;

import android.content.Context;

import com.selrevan.carsj.adapter.SortAdapter2;

import java.util.List;

/**
 * 按首字母分组的品牌列表 (同 SortAdapter2)
 */
public class SortAdapter extends SortAdapter2 {
    public SortAdapter(Context context, List<SortModel> list) {
        super(context, list);
    }
}
