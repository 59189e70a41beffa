/*
 * Binds car_series_type_item, a LinearLayout row with an ask-price Button, compare and config
 * JoTextViews, and group, price and title TextViews. bind looks up the six IDs in the same order
 * as the fields are declared. It creates the holder only after all six resolve, and reports the
 * first absent ID by resource name.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoTextView;

public final class CarSeriesTypeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button askPrice;

    @NonNull
    public final JoTextView carCompare;

    @NonNull
    public final JoTextView carConfig;

    @NonNull
    public final TextView carGroup;

    @NonNull
    public final TextView carPrice;

    @NonNull
    public final TextView carTitle;

    private CarSeriesTypeItemBinding(
        @NonNull LinearLayout rootView, @NonNull Button askPrice, @NonNull JoTextView carCompare,
        @NonNull JoTextView carConfig, @NonNull TextView carGroup, @NonNull TextView carPrice,
        @NonNull TextView carTitle
    ) {
        this.rootView = rootView;
        this.askPrice = askPrice;
        this.carCompare = carCompare;
        this.carConfig = carConfig;
        this.carGroup = carGroup;
        this.carPrice = carPrice;
        this.carTitle = carTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarSeriesTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarSeriesTypeItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Each call inflates a fresh tree from car_series_type_item, so every binding returned
        // here owns its own set of views.
        View root = inflater.inflate(R.layout.car_series_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarSeriesTypeItemBinding bind(@NonNull View rootView) {
        // With all six views present the block ends at its return. The code after the block runs
        // only when a break fired, so at that point id always holds one of the six IDs.
        int id;
        missingId: {
            id = R.id.ask_price;
            Button askPrice = rootView.findViewById(id);
            if (askPrice == null) {
                break missingId;
            }

            // carCompare and carConfig share the JoTextView type. A view at either ID that is not
            // a JoTextView fails with ClassCastException at the assignment, before the null check.
            id = R.id.car_compare;
            JoTextView carCompare = rootView.findViewById(id);
            if (carCompare == null) {
                break missingId;
            }

            id = R.id.car_config;
            JoTextView carConfig = rootView.findViewById(id);
            if (carConfig == null) {
                break missingId;
            }

            id = R.id.car_group;
            TextView carGroup = rootView.findViewById(id);
            if (carGroup == null) {
                break missingId;
            }

            id = R.id.car_price;
            TextView carPrice = rootView.findViewById(id);
            if (carPrice == null) {
                break missingId;
            }

            id = R.id.car_title;
            TextView carTitle = rootView.findViewById(id);
            if (carTitle == null) {
                break missingId;
            }

            // carGroup, carPrice and carTitle are all TextViews, so swapping their positions here
            // would still compile but would attach each field to the wrong view; the order must
            // track the constructor's parameter list.
            return new CarSeriesTypeItemBinding((LinearLayout) rootView, askPrice, carCompare,
                carConfig, carGroup, carPrice, carTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
