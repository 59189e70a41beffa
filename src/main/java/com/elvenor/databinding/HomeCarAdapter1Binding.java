/*
 * Holds the home_car_adapter1 layout's LinearLayout root, an ImageView with ID image and a
 * TextView with ID name. inflate expands the layout, attaches it if asked and calls bind. bind
 * resolves image and then name and builds the holder, or throws naming the first ID it could not
 * find.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class HomeCarAdapter1Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    /**
     * Private, so instances come only from bind, after both lookups succeed.
     */
    private HomeCarAdapter1Binding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeCarAdapter1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCarAdapter1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot false keeps the returned view as the layout's own root, for bind to wrap.
        View root = inflater.inflate(R.layout.home_car_adapter1, parent, false);
        if (attachToRoot) {
            // parent is dereferenced here, so attachToRoot true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeCarAdapter1Binding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // Checked only after image resolves; with both missing, the message names image.
            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            return new HomeCarAdapter1Binding((LinearLayout) rootView, image, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
