/*
 * Binds car_series_type_footer, a LinearLayout root with a single LinearLayout child,
 * car_series_more. Because there is only one required child, bind skips the labeled-block pattern
 * and throws as soon as that lookup returns null.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSeriesTypeFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout carSeriesMore;

    private CarSeriesTypeFooterBinding(
        @NonNull LinearLayout rootView, @NonNull LinearLayout carSeriesMore
    ) {
        this.rootView = rootView;
        this.carSeriesMore = carSeriesMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarSeriesTypeFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarSeriesTypeFooterBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.car_series_type_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarSeriesTypeFooterBinding bind(@NonNull View rootView) {
        // findViewById also checks the root itself, so if the root carried this ID, carSeriesMore
        // and rootView would reference the same view.
        int id = R.id.car_series_more;
        LinearLayout carSeriesMore = rootView.findViewById(id);
        if (carSeriesMore == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }
        // Only carSeriesMore comes from a lookup. rootView is whatever view the caller passed, and
        // this cast raises ClassCastException if that view is not a LinearLayout.
        return new CarSeriesTypeFooterBinding((LinearLayout) rootView, carSeriesMore);
    }
}
