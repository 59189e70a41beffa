/*
 * Binds the car_series_list layout, a LinearLayout root that contains a JoRecyclerView with id
 * recycler_view. inflate builds the tree and passes it to bind. bind looks up that single child
 * and builds the binding, or throws NullPointerException naming the id when it is absent.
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

public final class CarSeriesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoRecyclerView recyclerView;

  private CarSeriesListBinding(@NonNull LinearLayout rootView,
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
  public static CarSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds root to parent after inflation; false returns it unattached.
    View root = inflater.inflate(R.layout.car_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSeriesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the recycler sits under a LinearLayout and is found by id. In
      // car_series_image_recyclerview, by contrast, the recycler is the root itself and is cast
      // directly.
      id = R.id.recycler_view;
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CarSeriesListBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
