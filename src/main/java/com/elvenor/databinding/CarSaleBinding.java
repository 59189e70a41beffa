/*
 * Holds typed references to the views of the car_sale layout so callers can reach them without
 * their own lookups. Both inflate overloads create the view tree and hand it to bind. bind looks
 * up eight required views by id, stops at the first one it cannot find and reports it, and
 * otherwise passes them all to the private constructor. The resulting object keeps no state beyond
 * those final references, and getRoot returns the same top view that was bound.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoRecyclerView;

public final class CarSaleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the bound view to FrameLayout, so the top
   * view of the layout must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appTitleBackButton;

  @NonNull
  public final TextView appTitleCenterTextView;

  @NonNull
  public final TextView carSaleTab1;

  @NonNull
  public final TextView carSaleTab2;

  @NonNull
  public final TextView carSaleTab3;

  @NonNull
  public final TextView carSaleTab4;

  @NonNull
  public final JoRecyclerView rankRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, so bind is the only way to build an instance; it runs only after every lookup
   * succeeded, which is why each argument can be marked non-null.
   */
  private CarSaleBinding(@NonNull FrameLayout rootView, @NonNull ImageView appTitleBackButton,
      @NonNull TextView appTitleCenterTextView, @NonNull TextView carSaleTab1,
      @NonNull TextView carSaleTab2, @NonNull TextView carSaleTab3, @NonNull TextView carSaleTab4,
      @NonNull JoRecyclerView rankRecyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.appTitleBackButton = appTitleBackButton;
    this.appTitleCenterTextView = appTitleCenterTextView;
    this.carSaleTab1 = carSaleTab1;
    this.carSaleTab2 = carSaleTab2;
    this.carSaleTab3 = carSaleTab3;
    this.carSaleTab4 = carSaleTab4;
    this.rankRecyclerView = rankRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the new view gets no parent layout params and
    // is not added anywhere; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent serves
    // only for layout params, and the explicit addView below does the attaching. A caller that
    // passes attachToParent true must therefore give a non-null parent.
    View root = inflater.inflate(R.layout.car_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSaleBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.app_title_back_button;
      ImageView appTitleBackButton = rootView.findViewById(id);
      if (appTitleBackButton == null) {
        break missingId;
      }

      id = R.id.app_title_center_textView;
      TextView appTitleCenterTextView = rootView.findViewById(id);
      if (appTitleCenterTextView == null) {
        break missingId;
      }

      id = R.id.car_sale_tab1;
      TextView carSaleTab1 = rootView.findViewById(id);
      if (carSaleTab1 == null) {
        break missingId;
      }

      id = R.id.car_sale_tab2;
      TextView carSaleTab2 = rootView.findViewById(id);
      if (carSaleTab2 == null) {
        break missingId;
      }

      id = R.id.car_sale_tab3;
      TextView carSaleTab3 = rootView.findViewById(id);
      if (carSaleTab3 == null) {
        break missingId;
      }

      id = R.id.car_sale_tab4;
      TextView carSaleTab4 = rootView.findViewById(id);
      if (carSaleTab4 == null) {
        break missingId;
      }

      id = R.id.rank_recycler_view;
      JoRecyclerView rankRecyclerView = rootView.findViewById(id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the top view is a FrameLayout; a different root type throws
      // ClassCastException here even though every id was found.
      return new CarSaleBinding((FrameLayout) rootView, appTitleBackButton, appTitleCenterTextView,
          carSaleTab1, carSaleTab2, carSaleTab3, carSaleTab4, rankRecyclerView, smartRefreshLayout);
    }
    // Reached only when a required view was missing. The message carries the resource name, for
    // example "com.elvenor:id/car_sale_tab3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
