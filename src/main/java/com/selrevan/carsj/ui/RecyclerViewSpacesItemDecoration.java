/*
 * Applies one fixed set of pixel offsets, read from a string-keyed map, to every item regardless
 * of its position.
 */
package com.selrevan.carsj.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Gives every item the offsets (px) named "top_decoration", "bottom_decoration",
 * "left_decoration" and "right_decoration"; a missing key means 0.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The constructor stores the map reference itself, so later changes to the map apply on the
     * next layout pass.
     */
    private final Map<String, Integer> spaces;

    public RecyclerViewSpacesItemDecoration(Map<String, Integer> spaces) {
        this.spaces = spaces;
    }

    private int get(String key) {
        Integer v = spaces.get(key);
        // A key that is present but mapped to null also counts as 0.
        return v == null ? 0 : v;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(get("left_decoration"), get("top_decoration"), get("right_decoration"), get("bottom_decoration"));
    }
}
