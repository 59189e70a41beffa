/*
 * Binds the car_series_image_recyclerview_item layout, which is a single JoImageView serving as
 * its own root. bind checks the view for null, casts it, and returns a binding whose rootView and
 * imageView fields refer to the same object. The inflate overloads create the view from the layout
 * and pass it to bind.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoImageView;

public final class CarSeriesImageRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final JoImageView rootView;

  @NonNull
  public final JoImageView imageView;

  private CarSeriesImageRecyclerviewItemBinding(@NonNull JoImageView rootView,
      @NonNull JoImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public JoImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSeriesImageRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSeriesImageRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_series_image_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSeriesImageRecyclerviewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is done because the root is the image view; any other root class throws
    // ClassCastException here.
    JoImageView imageView = (JoImageView) rootView;

    return new CarSeriesImageRecyclerviewItemBinding((JoImageView) rootView, imageView);
  }
}
