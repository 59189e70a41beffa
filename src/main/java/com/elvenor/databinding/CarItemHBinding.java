/*
 * Holds references to the five required views of the car_item_h layout, found once when the
 * binding is created. The inflate overloads create the tree and hand it to bind. bind checks each
 * ID in a fixed order and builds the binding only when all five exist, so no field is ever null.
 * The root is exposed as a FrameLayout through getRoot.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoButton;
import jo.android.view.JoImageView;

public final class CarItemHBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field, and its return type is FrameLayout rather than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adTag;

  @NonNull
  public final JoButton askPrice;

  @NonNull
  public final JoImageView carImage;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carShowPrice;

  private CarItemHBinding(@NonNull FrameLayout rootView, @NonNull ImageView adTag,
      @NonNull JoButton askPrice, @NonNull JoImageView carImage, @NonNull TextView carName,
      @NonNull TextView carShowPrice) {
    this.rootView = rootView;
    this.adTag = adTag;
    this.askPrice = askPrice;
    this.carImage = carImage;
    this.carName = carName;
    this.carShowPrice = carShowPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarItemHBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams until
    // some later code adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarItemHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Adding the root is done by hand below, so that inflate still
    // returns the root view itself.
    View root = inflater.inflate(R.layout.car_item_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarItemHBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this block with id set to the ID just tried. For example, a
    // missing car_image gives id equal to R.id.car_image, and car_name is never searched.
    missingId: {
      id = R.id.ad_tag;
      ImageView adTag = rootView.findViewById(id);
      if (adTag == null) {
        break missingId;
      }

      id = R.id.ask_price;
      JoButton askPrice = rootView.findViewById(id);
      if (askPrice == null) {
        break missingId;
      }

      id = R.id.car_image;
      JoImageView carImage = rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_show_price;
      TextView carShowPrice = rootView.findViewById(id);
      if (carShowPrice == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new CarItemHBinding((FrameLayout) rootView, adTag, askPrice, carImage, carName,
          carShowPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
