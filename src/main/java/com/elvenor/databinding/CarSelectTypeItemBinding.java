/*
 * Wraps the car_select_type_item layout, whose root must be a LinearLayout, and exposes its three
 * TextViews as final fields. Callers either inflate, which builds the view tree and hands it to
 * bind, or call bind on a tree they already hold. bind looks up every required id, and the private
 * constructor only stores what bind found.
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

public final class CarSelectTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carShowPrice;

  @NonNull
  public final TextView carYear;

  @NonNull
  public final TextView name;

  private CarSelectTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView carShowPrice,
      @NonNull TextView carYear, @NonNull TextView name) {
    this.rootView = rootView;
    this.carShowPrice = carShowPrice;
    this.carYear = carYear;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it. Attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.car_select_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the missing id. For example, if car_year is absent, the message names car_year's
    // resource rather than car_show_price.
    missingId: {
      id = R.id.car_show_price;
      TextView carShowPrice = rootView.findViewById(id);
      if (carShowPrice == null) {
        break missingId;
      }

      id = R.id.car_year;
      TextView carYear = rootView.findViewById(id);
      if (carYear == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new CarSelectTypeItemBinding((LinearLayout) rootView, carShowPrice, carYear, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
