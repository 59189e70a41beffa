/*
 * Binds each string of datas to the platform's simple_list_item_1 row.
 */
package com.selrevan.carsj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One text row per string of the list.
 */
public class MyNewAdapter extends RecyclerView.Adapter<MyNewAdapter.ViewHolder> {

    /**
     * The caller's list is held as it is, so whoever changes it must notify the adapter before the
     * rows update.
     */
    private final ArrayList<String> datas;

    public MyNewAdapter(ArrayList<String> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up text1 once per holder, so binding only sets the text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
