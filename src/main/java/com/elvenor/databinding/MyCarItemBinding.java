/*
 * Exposes the group, image, level, name and price views of the my_car_item layout as final fields
 * beside its LinearLayout root. Both inflate overloads end in bind, which resolves all five
 * children by id in that order. It builds the object only when every lookup succeeds; the first
 * missing id becomes a NullPointerException carrying its resource name.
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

public final class MyCarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carGroup;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carLevel;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carPrice;

  private MyCarItemBinding(@NonNull LinearLayout rootView, @NonNull TextView carGroup,
      @NonNull ImageView carImage, @NonNull TextView carLevel, @NonNull TextView carName,
      @NonNull TextView carPrice) {
    this.rootView = rootView;
    this.carGroup = carGroup;
    this.carImage = carImage;
    this.carLevel = carLevel;
    this.carName = carName;
    this.carPrice = carPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment happens below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.my_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.car_group;
      // findViewById casts to the declared type at assignment. A view with this id that is not a
      // TextView therefore throws ClassCastException rather than reaching the null check.
      TextView carGroup = rootView.findViewById(id);
      if (carGroup == null) {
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

      id = R.id.car_price;
      TextView carPrice = rootView.findViewById(id);
      if (carPrice == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; anything else throws
      // ClassCastException.
      return new MyCarItemBinding((LinearLayout) rootView, carGroup, carImage, carLevel, carName,
          carPrice);
    }
    // If car_image is the first absent view, id still equals R.id.car_image here, and the message
    // carries its name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
