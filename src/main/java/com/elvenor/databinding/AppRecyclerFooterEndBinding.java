/*
 * View binding for app_recycler_footer_end, a layout with no bound children, so the binding only
 * holds its LinearLayout root. inflate inflates detached, adds the root to the parent on request
 * and wraps it in bind.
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

/**
 * 加载到底部
 */
public final class AppRecyclerFooterEndBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private AppRecyclerFooterEndBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppRecyclerFooterEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppRecyclerFooterEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_recycler_footer_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppRecyclerFooterEndBinding bind(@NonNull View rootView) {
        // With no child views to look up, the only check is that a view was passed at all; null
        // fails here rather than at a later use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails if the view is not a LinearLayout.
        return new AppRecyclerFooterEndBinding((LinearLayout) rootView);
    }
}
