/*
 * Binds the home_car_condition_price_item layout, a LinearLayout root with one TextView whose ID
 * is name. inflate expands the layout, optionally adds it to parent, and calls bind. bind finds
 * the TextView beneath the given root and returns the holder, or throws naming the missing ID.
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

public final class HomeCarConditionPriceItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    private HomeCarConditionPriceItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeCarConditionPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCarConditionPriceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // With attachToRoot false the inflater hands back the layout root, which bind then wraps.
        View root = inflater.inflate(R.layout.home_car_condition_price_item, parent, false);
        if (attachToRoot) {
            // Requires parent to be non-null, since it is dereferenced whenever attachToRoot is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeCarConditionPriceItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other type throws
            // ClassCastException.
            return new HomeCarConditionPriceItemBinding((LinearLayout) rootView, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
