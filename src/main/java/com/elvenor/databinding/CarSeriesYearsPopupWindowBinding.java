/*
 * Inflates the car_series_years_popup_window layout, or binds an existing copy, and exposes its
 * FrameLayout root plus a JoRecyclerView and a NestedScrollView looked up by id. Both inflate
 * overloads pass the new view to bind. bind checks each id in turn and either builds the holder or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoRecyclerView;

public final class CarSeriesYearsPopupWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by recycler_view anywhere below the root, so it need not be a direct child of the
   * FrameLayout.
   */
  @NonNull
  public final JoRecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  private CarSeriesYearsPopupWindowBinding(@NonNull FrameLayout rootView,
      @NonNull JoRecyclerView recyclerView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSeriesYearsPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSeriesYearsPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always created detached; with attachToParent true it is added to parent in a
    // second step, which then must not be null.
    View root = inflater.inflate(R.layout.car_series_years_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSeriesYearsPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss: if both views are absent, the message
    // names recycler_view, not scroll_view.
    missingId: {
      JoRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }
      return new CarSeriesYearsPopupWindowBinding((FrameLayout) rootView, recyclerView, scrollView);
    }
    // getResourceName turns the numeric id back into its resource name so the message shows which
    // layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
