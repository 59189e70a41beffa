/*
 * Binds the car_city_item3 layout to its LinearLayout root and the one TextView found under id
 * car_city. Both inflate variants finish in bind, which either returns the pair or throws an
 * exception whose text names car_city.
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

public final class CarCityItem3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carCity;

  private CarCityItem3Binding(@NonNull LinearLayout rootView, @NonNull TextView carCity) {
    this.rootView = rootView;
    this.carCity = carCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarCityItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarCityItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it provide layout params, while attachToRoot false keeps the returned
    // view the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.car_city_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarCityItem3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // With only one lookup, a break here always reports car_city; the id is searched for only
    // within rootView's subtree.
    missingId: {
      id = R.id.car_city;
      TextView carCity = rootView.findViewById(id);
      if (carCity == null) {
        break missingId;
      }

      return new CarCityItem3Binding((LinearLayout) rootView, carCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
