/*
 * Binds one car_series_type_item2 row: ad-tag and car images, name and price texts, and an
 * ask-price button inside a LinearLayout. inflate defaults to no parent and no attachment, then
 * delegates to bind. bind checks the five IDs in order and builds the holder only when all of them
 * resolve; the first absent ID aborts with a NullPointerException naming it.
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

public final class CarSeriesTypeItem2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView carAdTag;

    @NonNull
    public final Button carAskPrice;

    @NonNull
    public final ImageView carImage;

    @NonNull
    public final TextView carName;

    @NonNull
    public final TextView carShowPrice;

    private CarSeriesTypeItem2Binding(
        @NonNull LinearLayout rootView, @NonNull ImageView carAdTag, @NonNull Button carAskPrice,
        @NonNull ImageView carImage, @NonNull TextView carName, @NonNull TextView carShowPrice
    ) {
        this.rootView = rootView;
        this.carAdTag = carAdTag;
        this.carAskPrice = carAskPrice;
        this.carImage = carImage;
        this.carName = carName;
        this.carShowPrice = carShowPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarSeriesTypeItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarSeriesTypeItem2Binding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // The layout resource is fixed only here. Passing a different tree straight to bind still
        // works if it holds these five IDs with compatible view types.
        View root = inflater.inflate(R.layout.car_series_type_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarSeriesTypeItem2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // car_ad_tag is checked first, so a row that lacks both the ad tag and the image
            // reports car_ad_tag.
            id = R.id.car_ad_tag;
            ImageView carAdTag = rootView.findViewById(id);
            if (carAdTag == null) {
                break missingId;
            }

            // The view at car_ask_price must be a Button. A view of another type under this ID
            // raises ClassCastException at this assignment, not the missing-view exception.
            id = R.id.car_ask_price;
            Button carAskPrice = rootView.findViewById(id);
            if (carAskPrice == null) {
                break missingId;
            }

            id = R.id.car_image;
            ImageView carImage = rootView.findViewById(id);
            if (carImage == null) {
                break missingId;
            }

            id = R.id.car_name;
            TextView carName = rootView.findViewById(id);
            if (carName == null) {
                break missingId;
            }

            id = R.id.car_show_price;
            TextView carShowPrice = rootView.findViewById(id);
            if (carShowPrice == null) {
                break missingId;
            }

            return new CarSeriesTypeItem2Binding((LinearLayout) rootView, carAdTag, carAskPrice,
                carImage, carName, carShowPrice);
        }
        // This line is reached only through a break, because the success path returns inside the
        // block; the throw therefore never follows a constructed binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
