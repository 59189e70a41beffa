/*
 * Holds direct references to the views of the car_in_home_item1 layout so callers need not look
 * them up again. Both inflate overloads build the view tree and pass it to bind. Code that already
 * has an inflated view calls bind directly. bind finds the five required children by ID and only
 * then calls the private constructor, so every field is non-null and fixed to one tree.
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

import jo.android.view.JoTextView;

public final class CarInHomeItem1Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the View declared by
   * ViewBinding to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoTextView carTag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView showPrice;

  @NonNull
  public final TextView time;

  private CarInHomeItem1Binding(@NonNull LinearLayout rootView, @NonNull JoTextView carTag,
      @NonNull ImageView image, @NonNull TextView name, @NonNull TextView showPrice,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.carTag = carTag;
    this.image = image;
    this.name = name;
    this.showPrice = showPrice;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInHomeItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarInHomeItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the call returns the layout root rather than the
    // parent, while a non-null parent still supplies matching LayoutParams. If attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.car_in_home_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInHomeItem1Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check skips the return, and id still holds the lookup that failed. For
    // example, a missing image leaves id as R.id.image, and the name, price and time lookups never
    // run.
    missingId: {
      id = R.id.car_tag;
      JoTextView carTag = rootView.findViewById(id);
      if (carTag == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.show_price;
      TextView showPrice = rootView.findViewById(id);
      if (showPrice == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a LinearLayout, even
      // if every child was found.
      return new CarInHomeItem1Binding((LinearLayout) rootView, carTag, image, name, showPrice,
          time);
    }
    // Gives the full resource name, e.g. "com.elvenor:id/car_tag", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
