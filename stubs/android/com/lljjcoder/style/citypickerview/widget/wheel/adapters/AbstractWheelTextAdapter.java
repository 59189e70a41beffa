// Stand-in for the city picker library's AbstractWheelTextAdapter: gives a WheelView its rows, each the item layout
// (or a plain TextView) showing getItemText(index).
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private int itemResource;
    private int itemTextResource;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /** The row for index, made for parent. */
    public View getItem(int index, ViewGroup parent) {
        // A new row is inflated or created on every call, whereas the library's adapter takes a
        // convertView that it can reuse.
        View view;
        TextView text = null;
        if (itemResource != 0) {
            view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            if (itemTextResource != 0) text = view.findViewById(itemTextResource);
            else if (view instanceof TextView) text = (TextView) view;
        } else {
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(16);
            view = text;
        }
        if (text != null) text.setText(getItemText(index));
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    protected void notifyDataInvalidatedEvent() {
        for (DataSetObserver o : new ArrayList<>(observers)) o.onInvalidated();
    }
}
