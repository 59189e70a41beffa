/*
 * Wraps car_select_result_item, a LinearLayout holding an ImageView and two TextViews that are
 * located by ID. Both inflate overloads pass the inflated root to bind. bind checks car_image,
 * car_name and car_price in that order, and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class CarSelectResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carPrice;

  private CarSelectResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView carImage, @NonNull TextView carName, @NonNull TextView carPrice) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.carName = carName;
    this.carPrice = carPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot stays false so that the returned view is the item's root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.car_select_result_item, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectResultItemBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the error can name the missing view.
    int id;
    // A null lookup breaks out of this block to the throw; construction happens only when all
    // three are found.
    missingId: {
      id = R.id.car_image;
      // findViewById searches rootView and its descendants, and the assignment throws
      // ClassCastException if the view with this ID is not an ImageView.
      ImageView carImage = rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a LinearLayout.
      return new CarSelectResultItemBinding((LinearLayout) rootView, carImage, carName, carPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
