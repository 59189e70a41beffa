/*
 * Gives typed access to the dealer_list_empty_view layout, whose holder keeps just its root
 * LinearLayout and no child views. inflate expands the layout and passes the root to bind, which
 * does no ID lookups.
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

public final class DealerListEmptyViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private DealerListEmptyViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DealerListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DealerListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot false makes the call return the inflated root itself, which bind wraps.
        View root = inflater.inflate(R.layout.dealer_list_empty_view, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealerListEmptyViewBinding bind(@NonNull View rootView) {
        // With no children to look up, this null check is the only validation; a null view throws
        // with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DealerListEmptyViewBinding((LinearLayout) rootView);
    }
}
