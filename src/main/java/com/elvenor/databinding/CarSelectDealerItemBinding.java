/*
 * Wraps car_select_dealer_item, a LinearLayout holding four TextViews and a CheckBox that are
 * located by ID. Both inflate overloads pass the inflated root to bind. bind checks
 * car_dealer_address, car_dealer_distance, car_dealer_name, car_price and checkBox in that order,
 * and either builds the binding with all five or throws naming the first missing ID. The fields
 * are final and public and cannot be reassigned after construction.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSelectDealerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carDealerAddress;

  @NonNull
  public final TextView carDealerDistance;

  @NonNull
  public final TextView carDealerName;

  @NonNull
  public final TextView carPrice;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Private so that the only path to an instance is bind, which guarantees every argument is
   * non-null.
   */
  private CarSelectDealerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carDealerAddress, @NonNull TextView carDealerDistance,
      @NonNull TextView carDealerName, @NonNull TextView carPrice, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.carDealerAddress = carDealerAddress;
    this.carDealerDistance = carDealerDistance;
    this.carDealerName = carDealerName;
    this.carPrice = carPrice;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectDealerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectDealerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot stays false so that LayoutInflater returns the item's own root instead of the
    // parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.car_select_dealer_item, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectDealerItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it identifies the view that was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping construction and landing on the throw.
    missingId: {
      id = R.id.car_dealer_address;
      TextView carDealerAddress = rootView.findViewById(id);
      if (carDealerAddress == null) {
        break missingId;
      }

      id = R.id.car_dealer_distance;
      TextView carDealerDistance = rootView.findViewById(id);
      if (carDealerDistance == null) {
        break missingId;
      }

      id = R.id.car_dealer_name;
      TextView carDealerName = rootView.findViewById(id);
      if (carDealerName == null) {
        break missingId;
      }

      id = R.id.car_price;
      TextView carPrice = rootView.findViewById(id);
      if (carPrice == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if both car_price and checkBox are absent, only
      // car_price is reported.
      id = R.id.checkBox;
      // The assignment throws ClassCastException if the view with this ID is not a CheckBox.
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CarSelectDealerItemBinding((LinearLayout) rootView, carDealerAddress,
          carDealerDistance, carDealerName, carPrice, checkBox);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
