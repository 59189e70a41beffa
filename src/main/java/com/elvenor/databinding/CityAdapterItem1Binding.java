/*
 * Wraps the city_adapter_item1 layout in a typed holder so callers reach its TextView without
 * doing their own lookups. Either inflate overload expands the layout and passes the resulting
 * root to bind. bind finds the child by ID and builds the holder, or throws naming the ID it could
 * not find.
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

public final class CityAdapterItem1Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cityChar;

    /**
     * Private, so bind is the only way to get an instance, and both fields are set to non-null
     * views.
     */
    private CityAdapterItem1Binding(@NonNull LinearLayout rootView, @NonNull TextView cityChar) {
        this.rootView = rootView;
        this.cityChar = cityChar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityAdapterItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityAdapterItem1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is false here, so the call returns the layout's own root rather than
        // parent, which is what bind expects; parent only supplies layout params.
        View root = inflater.inflate(R.layout.city_adapter_item1, parent, false);
        if (attachToRoot) {
            // parent is dereferenced here, so a true attachToRoot needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityAdapterItem1Binding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.city_char;
            TextView cityChar = rootView.findViewById(id);
            if (cityChar == null) {
                break missingId;
            }

            return new CityAdapterItem1Binding((LinearLayout) rootView, cityChar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
