/*
 * Holds the two TextViews of the city_index_item layout, city_first_char and city_name, together
 * with the root LinearLayout. inflate expands the layout, optionally adds it to a parent, then
 * hands the root to bind. bind looks up both children in a fixed order and constructs the holder
 * only when both exist.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CityIndexItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cityFirstChar;

    @NonNull
    public final TextView cityName;

    private CityIndexItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cityFirstChar,
            @NonNull TextView cityName) {
        this.rootView = rootView;
        this.cityFirstChar = cityFirstChar;
        this.cityName = cityName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityIndexItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating with attachToRoot false keeps the return value as the new root; parent, when
        // given, only shapes its layout params.
        View root = inflater.inflate(R.layout.city_index_item, parent, false);
        if (attachToRoot) {
            // Reached only when attachToRoot is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityIndexItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.city_first_char;
            TextView cityFirstChar = rootView.findViewById(id);
            if (cityFirstChar == null) {
                break missingId;
            }

            // Checked after city_first_char, so if both are absent the exception names only
            // city_first_char.
            id = R.id.city_name;
            TextView cityName = rootView.findViewById(id);
            if (cityName == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout.
            return new CityIndexItemBinding((LinearLayout) rootView, cityFirstChar, cityName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
