/*
 * Maps the dealer_list_map layout onto a holder with its root LinearLayout, an ask_price Button,
 * dealer_address and dealer_name TextViews, and an AMap 2D MapView. inflate expands the layout,
 * attaches it to parent on request and calls bind. bind resolves the four children one by one and
 * builds the holder only after all of them are found.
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

import com.amap.api.maps2d.MapView;
import com.elvenor.R;

public final class DealerListMapBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button askPrice;

    @NonNull
    public final TextView dealerAddress;

    @NonNull
    public final TextView dealerName;

    @NonNull
    public final MapView mapView;

    /**
     * Private; bind calls it only after all four lookups succeed, so no field is ever null.
     */
    private DealerListMapBinding(@NonNull LinearLayout rootView, @NonNull Button askPrice,
            @NonNull TextView dealerAddress, @NonNull TextView dealerName, @NonNull MapView mapView) {
        this.rootView = rootView;
        this.askPrice = askPrice;
        this.dealerAddress = dealerAddress;
        this.dealerName = dealerName;
        this.mapView = mapView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DealerListMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DealerListMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater returns the layout's root here because attachToRoot is false; attaching, if
        // asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.dealer_list_map, parent, false);
        if (attachToRoot) {
            // Requires a non-null parent whenever attachToRoot is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealerListMapBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.ask_price;
            Button askPrice = rootView.findViewById(id);
            if (askPrice == null) {
                break missingId;
            }

            id = R.id.dealer_address;
            TextView dealerAddress = rootView.findViewById(id);
            if (dealerAddress == null) {
                break missingId;
            }

            id = R.id.dealer_name;
            TextView dealerName = rootView.findViewById(id);
            if (dealerName == null) {
                break missingId;
            }

            // Lookups run in the order ask_price, dealer_address, dealer_name, mapView. With
            // dealer_name and mapView both absent, id still holds dealer_name when the block is
            // left, so only that name is reported.
            id = R.id.mapView;
            MapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            return new DealerListMapBinding((LinearLayout) rootView, askPrice, dealerAddress,
                    dealerName, mapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
