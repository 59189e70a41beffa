/*
 * Binds the car_select_brand_hot_item layout to a car_icon image and a car_name text. inflate
 * builds the tree and calls bind, which requires both views and throws on the first missing ID;
 * getRoot() returns the root LinearLayout.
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

public final class CarSelectBrandHotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final TextView carName;

  private CarSelectBrandHotItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView carIcon,
      @NonNull TextView carName) {
    this.rootView = rootView;
    this.carIcon = carIcon;
    this.carName = carName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectBrandHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectBrandHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item's own root, which bind needs; the parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.car_select_brand_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectBrandHotItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // car_icon is looked up before car_name, so when both are missing only car_icon is reported.
      id = R.id.car_icon;
      ImageView carIcon = rootView.findViewById(id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout, or this cast throws ClassCastException.
      return new CarSelectBrandHotItemBinding((LinearLayout) rootView, carIcon, carName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
