/*
 * Binds the image and name views of the car_select_adapter_item_1 layout, under a LinearLayout
 * root, so callers reach them as fields. inflate builds the tree and calls bind. bind looks up
 * car_image and then car_name, throws naming the first that is absent, and otherwise hands both to
 * the private constructor.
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

public final class CarSelectAdapterItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields are final and set once in the constructor, so a binding keeps pointing at the
   * views it was created with.
   */
  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carName;

  private CarSelectAdapterItem1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView carImage, @NonNull TextView carName) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.carName = carName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectAdapterItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectAdapterItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_select_adapter_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectAdapterItem1Binding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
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

      return new CarSelectAdapterItem1Binding((LinearLayout) rootView, carImage, carName);
    }
    // Reached only after a break, so id is the car_image id if that view was missing and the
    // car_name id otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
