/*
 * Binds the car_compare_item layout, holding its LinearLayout root, an ImageView, three TextViews
 * and a CheckBox. inflate builds the tree and passes the root to bind. bind resolves the five ids
 * in order and returns a binding with final fields only when all are present; otherwise it throws
 * with the first missing id's name.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarCompareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carPrice;

  @NonNull
  public final TextView carSeriesName;

  @NonNull
  public final TextView carTypeName;

  @NonNull
  public final CheckBox checkBox;

  private CarCompareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView carImage,
      @NonNull TextView carPrice, @NonNull TextView carSeriesName, @NonNull TextView carTypeName,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.carPrice = carPrice;
    this.carSeriesName = carSeriesName;
    this.carTypeName = carTypeName;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarCompareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarCompareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. attachToRoot false makes it return the
    // layout's root, which is what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.car_compare_item, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true with a null parent is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarCompareItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The three TextViews share one type, so only their ids tell them apart. If car_price is
    // absent, the walk stops there and car_series_name, car_type_name and checkBox are never
    // looked up.
    missingId: {
      id = R.id.car_image;
      ImageView carImage = rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.car_price;
      TextView carPrice = rootView.findViewById(id);
      if (carPrice == null) {
        break missingId;
      }

      id = R.id.car_series_name;
      TextView carSeriesName = rootView.findViewById(id);
      if (carSeriesName == null) {
        break missingId;
      }

      id = R.id.car_type_name;
      TextView carTypeName = rootView.findViewById(id);
      if (carTypeName == null) {
        break missingId;
      }

      // This id is named checkBox rather than in snake_case. The lookup uses the exact name, so
      // the layout must declare it that way.
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      return new CarCompareItemBinding((LinearLayout) rootView, carImage, carPrice, carSeriesName,
          carTypeName, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
