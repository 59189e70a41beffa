/*
 * Wraps the car_series_news layout, whose SmartRefreshLayout root holds a JoRecyclerView, so
 * callers reach both views through fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind finds the child, casts the root and builds the
 * holder; a caller that already has the view can call bind directly.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoRecyclerView;

public final class CarSeriesNewsBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final JoRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private CarSeriesNewsBinding(
        @NonNull SmartRefreshLayout rootView, @NonNull JoRecyclerView recyclerView,
        @NonNull SmartRefreshLayout smartRefreshLayout
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarSeriesNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarSeriesNewsBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Passing parent with attachToRoot false still lets the parent supply layout parameters
        // for the root. The addView call then attaches only when asked, so attachToParent true
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.car_series_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarSeriesNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            JoRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // This field and rootView are the same object, because the root itself serves as the
            // refresh layout. A root of any other type fails here with ClassCastException.
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

            return new CarSeriesNewsBinding((SmartRefreshLayout) rootView, recyclerView,
                smartRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
