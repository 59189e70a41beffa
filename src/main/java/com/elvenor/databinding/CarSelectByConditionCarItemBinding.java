/*
 * Binds the car_select_by_condition_car_item layout to typed fields: an ask-price Button, an image
 * and three texts for level, price and series name. inflate builds the tree and calls bind, which
 * finds the five views by ID in order. It returns a binding only when all five are present;
 * otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSelectByConditionCarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button carAskPrice;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carLevel;

  @NonNull
  public final TextView carPrice;

  @NonNull
  public final TextView carSeriesName;

  private CarSelectByConditionCarItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button carAskPrice, @NonNull ImageView carImage, @NonNull TextView carLevel,
      @NonNull TextView carPrice, @NonNull TextView carSeriesName) {
    this.rootView = rootView;
    this.carAskPrice = carAskPrice;
    this.carImage = carImage;
    this.carLevel = carLevel;
    this.carPrice = carPrice;
    this.carSeriesName = carSeriesName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectByConditionCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectByConditionCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item's own root comes back for bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.car_select_by_condition_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectByConditionCarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup is typed by its target. If the view under car_ask_price is not a Button, the
      // assignment from the generic findViewById fails with ClassCastException rather than the
      // missing-ID error.
      id = R.id.car_ask_price;
      Button carAskPrice = rootView.findViewById(id);
      if (carAskPrice == null) {
        break missingId;
      }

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

      // The argument order matches the private constructor; the root is cast to LinearLayout,
      // which throws ClassCastException for any other root type.
      return new CarSelectByConditionCarItemBinding((LinearLayout) rootView, carAskPrice, carImage,
          carLevel, carPrice, carSeriesName);
    }
    // Only a break reaches here, so id is the ID whose lookup returned null, such as car_price
    // when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
