/*
 * Binds car_series_type_recommend_item: an ask-price Button, name and price texts and a picture
 * under a LinearLayout root. Inflation and binding are split, so bind can also be used on a view
 * that already exists. All four children must resolve before a binding is created.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSeriesTypeRecommendItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button carAskPrice;

    @NonNull
    public final TextView carName;

    @NonNull
    public final ImageView carPic;

    @NonNull
    public final TextView carPrice;

    private CarSeriesTypeRecommendItemBinding(
        @NonNull LinearLayout rootView, @NonNull Button carAskPrice, @NonNull TextView carName,
        @NonNull ImageView carPic, @NonNull TextView carPrice
    ) {
        this.rootView = rootView;
        this.carAskPrice = carAskPrice;
        this.carName = carName;
        this.carPic = carPic;
        this.carPrice = carPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarSeriesTypeRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarSeriesTypeRecommendItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.car_series_type_recommend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout that contains car_ask_price, car_name, car_pic and
     * car_price; any other views in the tree are ignored.
     */
    @NonNull
    public static CarSeriesTypeRecommendItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.car_ask_price;
            Button carAskPrice = rootView.findViewById(id);
            if (carAskPrice == null) {
                break missingId;
            }

            id = R.id.car_name;
            TextView carName = rootView.findViewById(id);
            if (carName == null) {
                break missingId;
            }

            // car_pic is the only image in this row and must resolve to an ImageView; another view
            // type under this ID raises ClassCastException at this assignment.
            id = R.id.car_pic;
            ImageView carPic = rootView.findViewById(id);
            if (carPic == null) {
                break missingId;
            }

            id = R.id.car_price;
            TextView carPrice = rootView.findViewById(id);
            if (carPrice == null) {
                break missingId;
            }

            // carName and carPrice have the same type, so their argument positions must match the
            // constructor's parameter order exactly.
            return new CarSeriesTypeRecommendItemBinding((LinearLayout) rootView, carAskPrice,
                carName, carPic, carPrice);
        }
        // Example: a row without car_pic stops at the third lookup, and the message reads "Missing
        // required view with ID: <package>:id/car_pic".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
