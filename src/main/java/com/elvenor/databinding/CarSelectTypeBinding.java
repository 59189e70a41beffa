/*
 * Wraps car_select_type, a LinearLayout holding a close view and a JoRecyclerView that are located
 * by ID. Both inflate overloads pass the inflated root to bind. bind looks up close and then
 * recycler_view, and either builds the binding or throws a NullPointerException naming the first
 * missing ID.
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

public final class CarSelectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View close;

  @NonNull
  public final JoRecyclerView recyclerView;

  private CarSelectTypeBinding(@NonNull LinearLayout rootView, @NonNull View close,
      @NonNull JoRecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot stays false so that the returned view is the layout root; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.car_select_type, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectTypeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, and id then still holds the ID that was not found.
    missingId: {
      id = R.id.close;
      // close is typed as a plain View, so any view type with this ID is accepted.
      View close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The assignment throws ClassCastException if the view with this ID is not a JoRecyclerView.
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CarSelectTypeBinding((LinearLayout) rootView, close, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
