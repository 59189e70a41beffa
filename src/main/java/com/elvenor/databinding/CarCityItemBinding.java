/*
 * Binds the car_city_item layout, exposing its LinearLayout root and a JoTextView under id
 * car_city. inflate builds the tree and then defers to bind, which finds that view within the
 * given tree or throws naming car_city.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoTextView;

public final class CarCityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoTextView carCity;

  private CarCityItemBinding(@NonNull LinearLayout rootView, @NonNull JoTextView carCity) {
    this.rootView = rootView;
    this.carCity = carCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own top view. Attaching is left to the
    // check below, which calls addView on parent and so needs it to be non-null.
    View root = inflater.inflate(R.layout.car_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarCityItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.car_city;
      // The JoTextView type is enforced by this assignment, so a car_city view of another class
      // fails with ClassCastException rather than being reported missing.
      JoTextView carCity = rootView.findViewById(id);
      if (carCity == null) {
        break missingId;
      }

      return new CarCityItemBinding((LinearLayout) rootView, carCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
