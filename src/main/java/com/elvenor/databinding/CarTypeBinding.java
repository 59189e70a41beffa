/*
 * Inflates the car_type layout, or binds an existing copy, and exposes eleven views under a
 * FrameLayout root. One of them is an included sub-layout, which is wrapped in its own
 * CarSeriesBottomBinding instead of being held as a raw view. Both inflate overloads hand the new
 * view to bind. bind looks up each id in a fixed order and stops at the first one missing,
 * throwing a NullPointerException with that id's resource name. Otherwise it returns a holder in
 * which every field refers to a view inside the same root.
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

import jo.android.view.JoRecyclerView;
import jo.android.view.JoTextView;

public final class CarTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appTitleBackButton;

  @NonNull
  public final JoTextView carConfig;

  /**
   * A FrameLayout looked up by car_dealer_fragment. The holder only references it; whatever is
   * placed inside it is managed elsewhere.
   */
  @NonNull
  public final FrameLayout carDealerFragment;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final JoTextView carImageCount;

  @NonNull
  public final TextView carLevel;

  @NonNull
  public final JoTextView carPrice;

  /**
   * Holds a nested binding, not a View. Its root is the view found by car_type_bottom_layout, and
   * its child views are reached through that binding's own fields.
   */
  @NonNull
  public final CarSeriesBottomBinding carTypeBottomLayout;

  @NonNull
  public final TextView carTypeName;

  /**
   * Found by the id recycler_view2. No other recycler view is bound for this layout.
   */
  @NonNull
  public final JoRecyclerView recyclerView2;

  private CarTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView appTitleBackButton,
      @NonNull JoTextView carConfig, @NonNull FrameLayout carDealerFragment,
      @NonNull ImageView carImage, @NonNull JoTextView carImageCount, @NonNull TextView carLevel,
      @NonNull JoTextView carPrice, @NonNull CarSeriesBottomBinding carTypeBottomLayout,
      @NonNull TextView carTypeName, @NonNull JoRecyclerView recyclerView2) {
    this.rootView = rootView;
    this.appTitleBackButton = appTitleBackButton;
    this.carConfig = carConfig;
    this.carDealerFragment = carDealerFragment;
    this.carImage = carImage;
    this.carImageCount = carImageCount;
    this.carLevel = carLevel;
    this.carPrice = carPrice;
    this.carTypeBottomLayout = carTypeBottomLayout;
    this.carTypeName = carTypeName;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Created unattached; a true attachToParent adds it to parent afterwards, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.car_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarTypeBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, so the reported id is the earliest missing one. For example,
    // if both car_price and car_type_name are absent, the message names car_price.
    missingId: {
      ImageView appTitleBackButton = rootView.findViewById(R.id.app_title_back_button);
      if (appTitleBackButton == null) {
        id = R.id.app_title_back_button;
        break missingId;
      }
      JoTextView carConfig = rootView.findViewById(R.id.car_config);
      if (carConfig == null) {
        id = R.id.car_config;
        break missingId;
      }
      FrameLayout carDealerFragment = rootView.findViewById(R.id.car_dealer_fragment);
      if (carDealerFragment == null) {
        id = R.id.car_dealer_fragment;
        break missingId;
      }
      ImageView carImage = rootView.findViewById(R.id.car_image);
      if (carImage == null) {
        id = R.id.car_image;
        break missingId;
      }
      JoTextView carImageCount = rootView.findViewById(R.id.car_image_count);
      if (carImageCount == null) {
        id = R.id.car_image_count;
        break missingId;
      }
      TextView carLevel = rootView.findViewById(R.id.car_level);
      if (carLevel == null) {
        id = R.id.car_level;
        break missingId;
      }
      JoTextView carPrice = rootView.findViewById(R.id.car_price);
      if (carPrice == null) {
        id = R.id.car_price;
        break missingId;
      }
      // The include's root is first found as a plain View by its id, so a missing include is
      // reported here like any other missing view.
      View carTypeBottomLayout = rootView.findViewById(R.id.car_type_bottom_layout);
      if (carTypeBottomLayout == null) {
        id = R.id.car_type_bottom_layout;
        break missingId;
      }
      // Delegates binding of the sub-layout's children to CarSeriesBottomBinding.bind. Anything
      // that call throws is not caught here and propagates before car_type_name and recycler_view2
      // are checked.
      CarSeriesBottomBinding binding_carTypeBottomLayout = CarSeriesBottomBinding.bind(carTypeBottomLayout);
      TextView carTypeName = rootView.findViewById(R.id.car_type_name);
      if (carTypeName == null) {
        id = R.id.car_type_name;
        break missingId;
      }
      JoRecyclerView recyclerView2 = rootView.findViewById(R.id.recycler_view2);
      if (recyclerView2 == null) {
        id = R.id.recycler_view2;
        break missingId;
      }
      // The root must be a FrameLayout for this cast to succeed. The nested binding, not the raw
      // include view, is what gets stored.
      return new CarTypeBinding((FrameLayout) rootView, appTitleBackButton, carConfig,
          carDealerFragment, carImage, carImageCount, carLevel, carPrice,
          binding_carTypeBottomLayout, carTypeName, recyclerView2);
    }
    // Only a break from the labelled block reaches this line, so id always holds the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
