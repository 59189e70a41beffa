package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.AddCheXingActivity;
import com.selrevan.carsj.carxingku.SortModel;

import java.util.List;

/**
 * A-Z brand list of the add-a-car screen; a tapped brand is stored as the car's brand and its
 * series dialog opens.
 */
public class SortAddAdapter extends SortAdapter2 {

    private final AddCheXingActivity activity;

    public SortAddAdapter(Context context, List<SortModel> list, AddCheXingActivity activity) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        View row = super.getView(pos, view, parent);
        row.findViewById(R.id.rel).setOnClickListener(v -> {
            AddCheXingActivity.id1 = ((SortModel) getItem(pos)).getId();
            AddCheXingActivity.name1 = ((SortModel) getItem(pos)).getName();
            activity.showDialog1(((SortModel) getItem(pos)).getId());
        });
        return row;
    }
}
