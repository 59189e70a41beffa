/*
 * Binds the car_series_image_recyclerview layout, whose root view is itself a JoRecyclerView, so
 * no id lookup is needed. bind casts the root once and stores the same object as both rootView and
 * recyclerView. inflate builds the view and delegates to bind.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoRecyclerView;

public final class CarSeriesImageRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final JoRecyclerView rootView;

  @NonNull
  public final JoRecyclerView recyclerView;

  private CarSeriesImageRecyclerviewBinding(@NonNull JoRecyclerView rootView,
      @NonNull JoRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public JoRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSeriesImageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSeriesImageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_series_image_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSeriesImageRecyclerviewBinding bind(@NonNull View rootView) {
    // The root is the only view, so a null root is the only failure checked here, reported with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException.
    JoRecyclerView recyclerView = (JoRecyclerView) rootView;

    return new CarSeriesImageRecyclerviewBinding((JoRecyclerView) rootView, recyclerView);
  }
}
