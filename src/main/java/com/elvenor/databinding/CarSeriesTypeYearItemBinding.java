/*
 * Binds car_series_type_year_item, whose whole layout is a single TextView root, so the binding
 * has no child fields and getRoot returns that TextView.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSeriesTypeYearItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private CarSeriesTypeYearItemBinding(
        @NonNull TextView rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CarSeriesTypeYearItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarSeriesTypeYearItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.car_series_type_year_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarSeriesTypeYearItemBinding bind(@NonNull View rootView) {
        // With no child to look up, this is the only check on the input. Casting null to TextView
        // would succeed, so without this check a null would be stored in the non-null rootView
        // field.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CarSeriesTypeYearItemBinding((TextView) rootView);
    }
}
