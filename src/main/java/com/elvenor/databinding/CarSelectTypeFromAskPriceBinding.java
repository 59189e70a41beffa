/*
 * Wraps car_select_type_from_ask_price, a LinearLayout holding a nested LinearLayout and a
 * JoRecyclerView that are located by ID. Both inflate overloads pass the inflated root to bind.
 * bind looks up car_year_layout and then recycler_view, and either builds the binding or throws a
 * NullPointerException naming the first missing ID.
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

import jo.android.view.JoRecyclerView;

public final class CarSelectTypeFromAskPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carYearLayout;

  @NonNull
  public final JoRecyclerView recyclerView;

  private CarSelectTypeFromAskPriceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carYearLayout, @NonNull JoRecyclerView recyclerView) {
    this.rootView = rootView;
    this.carYearLayout = carYearLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectTypeFromAskPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectTypeFromAskPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot stays false so that the returned view is the layout root rather than the
    // parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.car_select_type_from_ask_price, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectTypeFromAskPriceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, and id then still holds the ID that was not found.
    missingId: {
      id = R.id.car_year_layout;
      // The assignment throws ClassCastException if the view with this ID is not a LinearLayout.
      LinearLayout carYearLayout = rootView.findViewById(id);
      if (carYearLayout == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if both views are absent, only car_year_layout is
      // reported.
      id = R.id.recycler_view;
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must also be a LinearLayout for this cast to succeed.
      return new CarSelectTypeFromAskPriceBinding((LinearLayout) rootView, carYearLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
