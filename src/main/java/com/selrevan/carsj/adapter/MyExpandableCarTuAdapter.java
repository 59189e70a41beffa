package com.selrevan.carsj.adapter;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.selrevan.carsj.activity.CarDetailActivity;
import com.selrevan.carsj.model.PingPaiModel;

import java.util.List;

/**
 * Series of a brand in the picture library (CarTuActivity); a tapped series opens the series
 * screen with its picture galleries.
 */
public class MyExpandableCarTuAdapter extends MyExpandableListViewAdapter2 {

    public MyExpandableCarTuAdapter(Context context, PullToRefreshExpandableListView listView, List<PingPaiModel> list,
                                    MyExpandableCarTuAdapter adapter, String number) {
        super(context, listView, list, null, number);
    }

    @Override
    protected Class<?> target() {
        return CarDetailActivity.class;
    }
}
