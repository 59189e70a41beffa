/*
 * Reuses the parent's rows and replaces each child's click. The row's zong view opens target()
 * with the series bean as extra "PingPaiModelItem". list and mContext come from the parent class.
 * Subclasses override only target() to send the same tap to another screen.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.CarKuDetailsActivity;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.model.PingPaiModel;

import java.util.List;

/**
 * Series of a brand grouped by maker (PingPaiActivity); a tapped series opens its detail screen.
 */
public class MyExpandableListViewAdapter2 extends MyExpandableAddCheAdapter {

    public MyExpandableListViewAdapter2(Context context, PullToRefreshExpandableListView listView, List<PingPaiModel> list,
                                        MyExpandableListViewAdapter2 adapter, String number) {
        super(context, listView, list, adapter, number, null);
    }

    /** The screen opened for a tapped series. */
    protected Class<?> target() {
        return CarKuDetailsActivity.class;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The parent builds the row first, so the listener set below replaces any click listener
        // it put on zong.
        View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        final PingPaiModelItem bean = list.get(groupPosition).getDatas().get(childPosition);
        view.findViewById(R.id.zong).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, target());
            // putExtra accepts the bean only as Serializable or Parcelable.
            intent.putExtra("PingPaiModelItem", bean);
            mContext.startActivity(intent);
        });
        return view;
    }
}
