/*
 * Wraps the home_ad_indicator_item layout, a LinearLayout root with a single TextView whose ID is
 * text. inflate expands the layout and passes its root to bind. bind resolves that TextView and
 * returns the holder, or throws naming the ID when it is absent.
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

public final class HomeAdIndicatorItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private HomeAdIndicatorItemBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeAdIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeAdIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // With attachToRoot false the inflater returns the new root, which is what bind needs;
        // parent, if any, only provides layout params.
        View root = inflater.inflate(R.layout.home_ad_indicator_item, parent, false);
        if (attachToRoot) {
            // Needs a non-null parent, since attachToRoot true dereferences it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeAdIndicatorItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new HomeAdIndicatorItemBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
