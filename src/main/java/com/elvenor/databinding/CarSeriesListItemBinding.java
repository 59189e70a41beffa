/*
 * Binds the car_series_list_item layout, a LinearLayout root with an ImageView and four TextViews.
 * inflate and bind form one path. bind looks up the five ids in order and stops at the first
 * absent one; otherwise it passes root and children to the private constructor, so every public
 * field of a returned binding is non-null.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSeriesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carLevel;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carSeriesGroup;

  @NonNull
  public final TextView carShowPrice;

  private CarSeriesListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView carImage,
      @NonNull TextView carLevel, @NonNull TextView carName, @NonNull TextView carSeriesGroup,
      @NonNull TextView carShowPrice) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.carLevel = carLevel;
    this.carName = carName;
    this.carSeriesGroup = carSeriesGroup;
    this.carShowPrice = carShowPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSeriesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSeriesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached with parent's layout params, then added to parent only on
    // request. With the one-argument overload there is no parent and no attachment.
    View root = inflater.inflate(R.layout.car_series_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSeriesListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // car_show_price is also used by car_select_type_item. Each binding searches only under its
      // own root, so reusing the id across layouts does not conflict.
      id = R.id.car_image;
      ImageView carImage = rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.car_level;
      TextView carLevel = rootView.findViewById(id);
      if (carLevel == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_series_group;
      TextView carSeriesGroup = rootView.findViewById(id);
      if (carSeriesGroup == null) {
        break missingId;
      }

      id = R.id.car_show_price;
      TextView carShowPrice = rootView.findViewById(id);
      if (carShowPrice == null) {
        break missingId;
      }

      return new CarSeriesListItemBinding((LinearLayout) rootView, carImage, carLevel, carName,
          carSeriesGroup, carShowPrice);
    }
    // For example, a layout lacking car_series_group passes the image, level and name lookups,
    // then breaks with id equal to R.id.car_series_group and throws with that resource's name
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
