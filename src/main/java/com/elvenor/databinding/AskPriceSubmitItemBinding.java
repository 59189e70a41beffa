/*
 * Binds the ask_price_submit_item layout, whose LinearLayout root must contain a Button, an
 * ImageView, a TextView and a JoTextView under fixed ids. Both inflate overloads end in bind,
 * which can also be called on a tree inflated elsewhere. bind collects the four children into one
 * object with final fields, or throws when any of them is absent.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoTextView;

public final class AskPriceSubmitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button askPrice;

  @NonNull
  public final ImageView carPic;

  @NonNull
  public final TextView carSeriesName;

  @NonNull
  public final JoTextView carShowPrice;

  private AskPriceSubmitItemBinding(@NonNull LinearLayout rootView, @NonNull Button askPrice,
      @NonNull ImageView carPic, @NonNull TextView carSeriesName,
      @NonNull JoTextView carShowPrice) {
    this.rootView = rootView;
    this.askPrice = askPrice;
    this.carPic = carPic;
    this.carSeriesName = carSeriesName;
    this.carShowPrice = carShowPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskPriceSubmitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskPriceSubmitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.ask_price_submit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskPriceSubmitItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss, so id ends on that view. A tree
    // lacking both car_pic and car_show_price is reported as missing car_pic.
    missingId: {
      id = R.id.ask_price;
      Button askPrice = rootView.findViewById(id);
      if (askPrice == null) {
        break missingId;
      }

      id = R.id.car_pic;
      ImageView carPic = rootView.findViewById(id);
      if (carPic == null) {
        break missingId;
      }

      id = R.id.car_series_name;
      TextView carSeriesName = rootView.findViewById(id);
      if (carSeriesName == null) {
        break missingId;
      }

      id = R.id.car_show_price;
      JoTextView carShowPrice = rootView.findViewById(id);
      if (carShowPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new AskPriceSubmitItemBinding((LinearLayout) rootView, askPrice, carPic, carSeriesName,
          carShowPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
