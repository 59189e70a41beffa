/*
 * Exposes the image, name and price views of the my_car_follow_item layout as final fields beside
 * its LinearLayout root. Both inflate overloads funnel into bind, which looks up each child by id
 * under the root. It builds the object only when all three are found, so callers may use the
 * fields without null checks. A missing view ends in a NullPointerException that names its id.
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

public final class MyCarFollowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myCarFollowImage;

  @NonNull
  public final TextView myCarFollowName;

  @NonNull
  public final JoTextView myCarFollowPrice;

  private MyCarFollowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView myCarFollowImage, @NonNull TextView myCarFollowName,
      @NonNull JoTextView myCarFollowPrice) {
    this.rootView = rootView;
    this.myCarFollowImage = myCarFollowImage;
    this.myCarFollowName = myCarFollowName;
    this.myCarFollowPrice = myCarFollowPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCarFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCarFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.my_car_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCarFollowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks run image, then name, then price. If name and price are both absent, id still holds
    // the name id when the block is left, so only that one is reported.
    missingId: {
      id = R.id.my_car_follow_image;
      ImageView myCarFollowImage = rootView.findViewById(id);
      if (myCarFollowImage == null) {
        break missingId;
      }

      id = R.id.my_car_follow_name;
      TextView myCarFollowName = rootView.findViewById(id);
      if (myCarFollowName == null) {
        break missingId;
      }

      id = R.id.my_car_follow_price;
      JoTextView myCarFollowPrice = rootView.findViewById(id);
      if (myCarFollowPrice == null) {
        break missingId;
      }

      return new MyCarFollowItemBinding((LinearLayout) rootView, myCarFollowImage, myCarFollowName,
          myCarFollowPrice);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
