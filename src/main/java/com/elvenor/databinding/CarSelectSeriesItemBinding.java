/*
 * Wraps car_select_series_item, a LinearLayout holding an ImageView and three TextViews that are
 * located by ID. Both inflate overloads pass the inflated root to bind. bind checks car_image,
 * car_name, car_series_group and car_show_price in that order, and either builds the binding with
 * all four or throws naming the first one absent. The public fields are final, so they keep the
 * views found at bind time.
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

public final class CarSelectSeriesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carSeriesGroup;

  @NonNull
  public final TextView carShowPrice;

  private CarSelectSeriesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView carImage, @NonNull TextView carName, @NonNull TextView carSeriesGroup,
      @NonNull TextView carShowPrice) {
    this.rootView = rootView;
    this.carImage = carImage;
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
  public static CarSelectSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot stays false so that LayoutInflater returns the item's own root instead of the
    // parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.car_select_series_item, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectSeriesItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it identifies the view that was not found.
    int id;
    // Each null lookup jumps past the return to the throw, so a partly filled binding is never
    // built.
    missingId: {
      id = R.id.car_image;
      ImageView carImage = rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if car_series_group and car_show_price are both absent,
      // only car_series_group is reported.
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

      // The cast requires the layout's root to be a LinearLayout.
      return new CarSelectSeriesItemBinding((LinearLayout) rootView, carImage, carName,
          carSeriesGroup, carShowPrice);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
