/*
 * Turns the city_adapter_item2 layout into an object holding its root LinearLayout and the
 * city_name TextView. The inflate overloads expand the layout and delegate to bind, which resolves
 * the child by ID once so later code reuses the stored reference. A missing child makes bind throw
 * with the resource name in the message.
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

public final class CityAdapterItem2Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cityName;

    private CityAdapterItem2Binding(@NonNull LinearLayout rootView, @NonNull TextView cityName) {
        this.rootView = rootView;
        this.cityName = cityName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityAdapterItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityAdapterItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflated root, not parent, comes back only because attachToRoot is false in this
        // call; attaching is done by hand below.
        View root = inflater.inflate(R.layout.city_adapter_item2, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityAdapterItem2Binding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.city_name;
            TextView cityName = rootView.findViewById(id);
            if (cityName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new CityAdapterItem2Binding((LinearLayout) rootView, cityName);
        }
        // Converts the numeric ID into its "package:type/entry" name so the exception says which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
