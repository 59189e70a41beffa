/*
 * Fills each city card from one XianXingModel. The description lines and each weekday's status are
 * joined into one text block. One clickable row per plate is built into the plate container, and
 * each row starts the plate edit screen for a result with request code 1000.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.model.XianXingModel;
import com.selrevan.carsj.model.XianXingPlate_Model;
import com.selrevan.carsj.model.XianXing_WeekModel;

import java.util.List;

/**
 * Driving-restriction ("限行") cards: per city its rules, the restricted tail numbers of the week and
 * the user's plates with today's status.
 */
class XianXingAdapter extends ArrayAdapter<XianXingModel> {

    /**
     * Layout id from the constructor; it is inflated only when the list passes no recycled view.
     */
    private final int resource;

    public XianXingAdapter(Context context, int resource, List<XianXingModel> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when given, which is why every part of the card is rewritten
        // below, plate rows included.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        XianXingModel model = getItem(position);
        ((TextView) view.findViewById(R.id.cityName)).setText(model.getCityName());
        // Null lists are skipped. Example: lines "A","B" and a week "Mon" with status "1 and 6"
        // give "A\nB\nMon  1 and 6" once the trailing newline is trimmed.
        StringBuilder text = new StringBuilder();
        if (model.getDescription() != null) {
            for (String line : model.getDescription()) {
                text.append(line).append('\n');
            }
        }
        if (model.getWeekNumberList() != null) {
            for (XianXing_WeekModel week : model.getWeekNumberList()) {
                text.append(week.getWeek()).append("  ").append(week.getStatus()).append('\n');
            }
        }
        ((TextView) view.findViewById(R.id.description)).setText(text.toString().trim());
        // One row per plate; tapping it opens the plate's edit screen (delete), which answers 1001 on success.
        LinearLayout rows = view.findViewById(R.id.plate);
        // Clears the rows left from the recycled card's previous city; without this, plates would
        // pile up as the user scrolls.
        rows.removeAllViews();
        if (model.getPlateNumberList() != null) {
            for (XianXingPlate_Model plate : model.getPlateNumberList()) {
                TextView row = new TextView(getContext());
                row.setPadding(0, 8, 0, 8);
                row.setText(plate.getNumber() + "  " + plate.getTodayStatus());
                // Each lambda captures its own plate, so every row opens the plate it shows.
                row.setOnClickListener(v -> {
                    // The context is cast to Activity for startActivityForResult, so the adapter
                    // must be built with an Activity, which then receives request code 1000.
                    Intent intent = new Intent(getContext(), XianXingAddActivity.class);
                    intent.putExtra("title", "编辑车辆");
                    intent.putExtra("object", plate);
                    ((Activity) getContext()).startActivityForResult(intent, 1000);
                });
                rows.addView(row);
            }
        }
        return view;
    }
}
