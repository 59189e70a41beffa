/*
 * Binds the car_calendar_item layout to five typed child views: a Button, two TextViews, an
 * ImageView and a JoTextView. A binding is made either through inflate, which builds the tree
 * first, or directly through bind for an existing tree. bind succeeds only when every id resolves
 * beneath the given root, and exposes each view through a final field.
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

public final class CarCalendarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button askPrice;

  @NonNull
  public final TextView carDate;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carSeriesName;

  @NonNull
  public final JoTextView carShowPrice;

  private CarCalendarItemBinding(@NonNull LinearLayout rootView, @NonNull Button askPrice,
      @NonNull TextView carDate, @NonNull ImageView carImage, @NonNull TextView carSeriesName,
      @NonNull JoTextView carShowPrice) {
    this.rootView = rootView;
    this.askPrice = askPrice;
    this.carDate = carDate;
    this.carImage = carImage;
    this.carSeriesName = carSeriesName;
    this.carShowPrice = carShowPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent itself, so root is always the layout's own top view. The
    // optional attach below adds it to parent afterwards.
    View root = inflater.inflate(R.layout.car_calendar_item, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true; the one-argument inflate avoids
      // this by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarCalendarItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup exits this block with id still holding the id that failed. Among the five
    // ids, a miss on the third (car_image) skips car_series_name and car_show_price entirely.
    missingId: {
      id = R.id.ask_price;
      Button askPrice = rootView.findViewById(id);
      if (askPrice == null) {
        break missingId;
      }

      id = R.id.car_date;
      TextView carDate = rootView.findViewById(id);
      if (carDate == null) {
        break missingId;
      }

      id = R.id.car_image;
      ImageView carImage = rootView.findViewById(id);
      if (carImage == null) {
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

      return new CarCalendarItemBinding((LinearLayout) rootView, askPrice, carDate, carImage,
          carSeriesName, carShowPrice);
    }
    // getResourceName turns the int id into its full resource name, so the exception text shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
