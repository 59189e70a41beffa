/*
 * Binds the two text views of the car_search_result_item layout and its LinearLayout root into one
 * object. inflate creates the tree and calls bind, which looks up car_name and then car_price and
 * throws naming the first one missing; only when both are found does it call the private
 * constructor.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carPrice;

  private CarSearchResultItemBinding(@NonNull LinearLayout rootView, @NonNull TextView carName,
      @NonNull TextView carPrice) {
    this.rootView = rootView;
    this.carName = carName;
    this.carPrice = carPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached; the caller has to add it to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSearchResultItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.car_name;
      TextView carName = rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_price;
      TextView carPrice = rootView.findViewById(id);
      if (carPrice == null) {
        break missingId;
      }

      // The LinearLayout cast holds only if the layout's top view is of that class; both children
      // are already known to be non-null here.
      return new CarSearchResultItemBinding((LinearLayout) rootView, carName, carPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
