/*
 * Wraps car_select_dealer, a LinearLayout holding a JoButton, a JoRecyclerView and two
 * JoTextViews, all located by ID. Both inflate overloads end in bind. bind checks the four views
 * in the order car_dealer_selected_sure, recycler_view, tab1, tab2, and throws a
 * NullPointerException naming the first one absent. Once bind succeeds, callers reach the views
 * through the final public fields.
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
import jo.android.view.JoRecyclerView;
import jo.android.view.JoTextView;

public final class CarSelectDealerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoButton carDealerSelectedSure;

  @NonNull
  public final JoRecyclerView recyclerView;

  @NonNull
  public final JoTextView tab1;

  @NonNull
  public final JoTextView tab2;

  private CarSelectDealerBinding(@NonNull LinearLayout rootView,
      @NonNull JoButton carDealerSelectedSure, @NonNull JoRecyclerView recyclerView,
      @NonNull JoTextView tab1, @NonNull JoTextView tab2) {
    this.rootView = rootView;
    this.carDealerSelectedSure = carDealerSelectedSure;
    this.recyclerView = recyclerView;
    this.tab1 = tab1;
    this.tab2 = tab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot stays false so that the returned view is the layout root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.car_select_dealer, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectDealerBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so that the message after a break names the missing view.
    int id;
    // Any null lookup jumps past the return to the throw; only all four found lets construction
    // happen.
    missingId: {
      id = R.id.car_dealer_selected_sure;
      JoButton carDealerSelectedSure = rootView.findViewById(id);
      if (carDealerSelectedSure == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup is limited to this layout's tree, so another layout using the recycler_view ID
      // does not interfere; a view here of another type fails the assignment with
      // ClassCastException.
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab1;
      JoTextView tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      JoTextView tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CarSelectDealerBinding((LinearLayout) rootView, carDealerSelectedSure,
          recyclerView, tab1, tab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
