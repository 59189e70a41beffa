/*
 * Wraps car_select_type_dialog, a LinearLayout holding one JoRecyclerView that is located by ID.
 * Both inflate overloads pass the inflated root to bind, which either builds the binding or throws
 * a NullPointerException naming recycler_view when it is absent.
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

public final class CarSelectTypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoRecyclerView recyclerView;

  /**
   * Private so that instances come only from bind, after the lookup has been checked for null.
   */
  private CarSelectTypeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull JoRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot stays false so that LayoutInflater returns the dialog layout's root rather than
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.car_select_type_dialog, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break path is taken only when recycler_view is missing from this
    // layout's tree.
    missingId: {
      id = R.id.recycler_view;
      // The search covers only rootView and its descendants, and the assignment throws
      // ClassCastException if the view is not a JoRecyclerView.
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CarSelectTypeDialogBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
