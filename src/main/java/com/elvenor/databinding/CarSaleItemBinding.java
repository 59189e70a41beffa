/*
 * Binds the six required child views of the car_sale_item layout, whose top view is a
 * LinearLayout, into one object of final fields. inflate builds the tree and defers to bind. bind
 * looks each id up in a fixed order, jumps out of the labeled block on the first null, and
 * otherwise constructs the binding. Because only bind calls the private constructor, a returned
 * instance always has every field set.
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

public final class CarSaleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button carAskPrice;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carLevel;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carReducePrice;

  @NonNull
  public final TextView carShowPrice;

  private CarSaleItemBinding(@NonNull LinearLayout rootView, @NonNull Button carAskPrice,
      @NonNull ImageView carImage, @NonNull TextView carLevel, @NonNull TextView carName,
      @NonNull TextView carReducePrice, @NonNull TextView carShowPrice) {
    this.rootView = rootView;
    this.carAskPrice = carAskPrice;
    this.carImage = carImage;
    this.carLevel = carLevel;
    this.carName = carName;
    this.carReducePrice = carReducePrice;
    this.carShowPrice = carShowPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps layout params from parent without adding the view,
    // so the addView call is the only attach and happens once.
    View root = inflater.inflate(R.layout.car_sale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSaleItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first in the sequence
      // is named in the exception; if car_ask_price is gone, it is reported no matter what else is
      // missing.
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

      id = R.id.car_name;
      TextView carName = rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_reduce_price;
      TextView carReducePrice = rootView.findViewById(id);
      if (carReducePrice == null) {
        break missingId;
      }

      id = R.id.car_show_price;
      TextView carShowPrice = rootView.findViewById(id);
      if (carShowPrice == null) {
        break missingId;
      }

      return new CarSaleItemBinding((LinearLayout) rootView, carAskPrice, carImage, carLevel,
          carName, carReducePrice, carShowPrice);
    }
    // Runs only after a break, with id left at the lookup that returned null; getResourceName
    // turns that integer into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
