package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.CarTuActivity;
import com.selrevan.carsj.carxingku.SortModel;

import java.util.List;

/**
 * A-Z brand list of the picture library (WatchCarActivity); a tapped brand opens its series
 * pictures (CarTuActivity), as the hot-brand buttons above the list do.
 */
public class SortTuKuAdapter extends SortAdapter2 {

    private final Context context;

    public SortTuKuAdapter(Context context, List<SortModel> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        View row = super.getView(pos, view, parent);
        row.findViewById(R.id.rel).setOnClickListener(v -> {
            Intent intent = new Intent(context, CarTuActivity.class);
            intent.putExtra("BrandId", ((SortModel) getItem(pos)).getId());
            intent.putExtra("titles", ((SortModel) getItem(pos)).getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        return row;
    }
}
