/*
 * Wraps the home_car_adapter2 layout: a LinearLayout root and one TextView with ID name. inflate
 * expands the layout, attaches it on request and calls bind. bind finds name below the root and
 * returns the holder, or throws with the resource name when it is missing.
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

public final class HomeCarAdapter2Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    private HomeCarAdapter2Binding(@NonNull LinearLayout rootView, @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeCarAdapter2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCarAdapter2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Returns the inflated root because attachToRoot is false here; parent only lends its
        // layout params.
        View root = inflater.inflate(R.layout.home_car_adapter2, parent, false);
        if (attachToRoot) {
            // Needs a non-null parent when attachToRoot is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeCarAdapter2Binding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.name;
            // findViewById searches only rootView and its descendants, so a name view in some
            // other layout is never picked up.
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            return new HomeCarAdapter2Binding((LinearLayout) rootView, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
