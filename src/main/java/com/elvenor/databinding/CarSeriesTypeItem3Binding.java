/*
 * Binds car_series_type_item3, a LinearLayout holding group, price and title texts. Compared with
 * the car_series_type_item binding, it has no button or JoTextView fields and exposes only these
 * three TextViews. It follows the same path of inflating, then binding, then reporting the first
 * missing ID.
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

public final class CarSeriesTypeItem3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView carGroup;

    @NonNull
    public final TextView carPrice;

    @NonNull
    public final TextView carTitle;

    private CarSeriesTypeItem3Binding(
        @NonNull LinearLayout rootView, @NonNull TextView carGroup, @NonNull TextView carPrice,
        @NonNull TextView carTitle
    ) {
        this.rootView = rootView;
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
    public static CarSeriesTypeItem3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarSeriesTypeItem3Binding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // A non-null parent here supplies only layout parameters; the inflater never attaches the
        // row itself.
        View root = inflater.inflate(R.layout.car_series_type_item3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarSeriesTypeItem3Binding bind(@NonNull View rootView) {
        // Trace: if car_price is absent, id becomes R.id.car_price, the lookup returns null and
        // the break leaves the block. The message then names car_price, and car_title is never
        // looked up.
        int id;
        missingId: {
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

            // The constructor makes no checks of its own and relies on bind having rejected every
            // null beforehand.
            return new CarSeriesTypeItem3Binding((LinearLayout) rootView, carGroup, carPrice,
                carTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
