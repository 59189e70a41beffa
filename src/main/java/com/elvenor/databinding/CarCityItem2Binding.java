/*
 * Binds the car_city_item2 layout, holding its LinearLayout root and the single TextView with id
 * car_city. inflate builds the tree and forwards it to bind, which throws naming car_city when
 * that view is absent.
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

public final class CarCityItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carCity;

  private CarCityItem2Binding(@NonNull LinearLayout rootView, @NonNull TextView carCity) {
    this.rootView = rootView;
    this.carCity = carCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarCityItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarCityItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind always gets the layout's root.
    // attachToParent adds it to parent afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.car_city_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarCityItem2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.car_city;
      TextView carCity = rootView.findViewById(id);
      if (carCity == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when car_city is found.
      return new CarCityItem2Binding((LinearLayout) rootView, carCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
