/*
 * Binds the ersion_upgrade layout: a root LinearLayout holding two JoButton children with IDs
 * cancel and sure. inflate expands the layout, optionally attaches it to parent, and calls bind.
 * bind finds each button by ID and returns a holder, or throws with the name of the first absent
 * ID.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoButton;

public final class ErsionUpgradeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JoButton cancel;

    @NonNull
    public final JoButton sure;

    private ErsionUpgradeBinding(@NonNull LinearLayout rootView, @NonNull JoButton cancel,
            @NonNull JoButton sure) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.sure = sure;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErsionUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErsionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing false keeps the inflated root as the return value, so bind receives the layout
        // root rather than parent.
        View root = inflater.inflate(R.layout.ersion_upgrade, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErsionUpgradeBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.cancel;
            // The found view is assigned to a JoButton, so a view with this ID of another type
            // fails with ClassCastException.
            JoButton cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            // Checked only after cancel is found; if both are missing the message names cancel.
            id = R.id.sure;
            JoButton sure = rootView.findViewById(id);
            if (sure == null) {
                break missingId;
            }

            return new ErsionUpgradeBinding((LinearLayout) rootView, cancel, sure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
