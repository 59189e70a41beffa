/*
 * Holds the views of one car_series_sale_item1 entry: an ask-price button, a name and three price
 * texts under a LinearLayout root. inflate builds the tree, by default with no parent and no
 * attachment, and passes it to bind. bind resolves the five children in field order and stops at
 * the first one that is absent.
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

public final class CarSeriesSaleItem1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button carAskPrice;

    @NonNull
    public final TextView carName;

    @NonNull
    public final TextView carSalePrice;

    @NonNull
    public final TextView carShowPrice;

    @NonNull
    public final JoTextView carSourcePrice;

    private CarSeriesSaleItem1Binding(
        @NonNull LinearLayout rootView, @NonNull Button carAskPrice, @NonNull TextView carName,
        @NonNull TextView carSalePrice, @NonNull TextView carShowPrice,
        @NonNull JoTextView carSourcePrice
    ) {
        this.rootView = rootView;
        this.carAskPrice = carAskPrice;
        this.carName = carName;
        this.carSalePrice = carSalePrice;
        this.carShowPrice = carShowPrice;
        this.carSourcePrice = carSourcePrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarSeriesSaleItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarSeriesSaleItem1Binding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // When the single-argument overload is used, parent is null here, so the root gets no
        // layout parameters derived from a parent.
        View root = inflater.inflate(R.layout.car_series_sale_item1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarSeriesSaleItem1Binding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after any break it still holds the ID
        // of the lookup that returned null, which the code after the block turns into the error
        // message.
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

            id = R.id.car_sale_price;
            TextView carSalePrice = rootView.findViewById(id);
            if (carSalePrice == null) {
                break missingId;
            }

            id = R.id.car_show_price;
            TextView carShowPrice = rootView.findViewById(id);
            if (carShowPrice == null) {
                break missingId;
            }

            id = R.id.car_source_price;
            // findViewById casts its result to the variable's type, so a view with this ID that is
            // not a JoTextView fails with ClassCastException at this assignment, before the null
            // check runs.
            JoTextView carSourcePrice = rootView.findViewById(id);
            if (carSourcePrice == null) {
                break missingId;
            }

            return new CarSeriesSaleItem1Binding((LinearLayout) rootView, carAskPrice, carName,
                carSalePrice, carShowPrice, carSourcePrice);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the exception
        // names the view instead of showing an integer. The String may reuse the label's name
        // because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
