/*
 * Inflates or wraps the home_icon_include layout, whose root is a LinearLayout holding four
 * required TextViews, and keeps those views in final fields. Both inflate overloads end in bind,
 * the only place views are looked up. A caller therefore gets either a binding with every field
 * set or a NullPointerException naming the first absent ID. The private constructor does no
 * checks, so instances come only from the static methods.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class HomeIconIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeCarCompare;

  @NonNull
  public final TextView homeCarRank;

  @NonNull
  public final TextView homeCarSale;

  @NonNull
  public final TextView homeSelectCarByCondition;

  private HomeIconIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeCarCompare, @NonNull TextView homeCarRank,
      @NonNull TextView homeCarSale, @NonNull TextView homeSelectCarByCondition) {
    this.rootView = rootView;
    this.homeCarCompare = homeCarCompare;
    this.homeCarRank = homeCarRank;
    this.homeCarSale = homeCarSale;
    this.homeSelectCarByCondition = homeSelectCarByCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeIconIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIconIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view here. A non-null parent only
    // supplies the root's layout parameters, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.home_icon_include, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The one-argument inflate passes null and false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeIconIncludeBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.home_car_compare;
      TextView homeCarCompare = rootView.findViewById(id);
      if (homeCarCompare == null) {
        break missingId;
      }

      id = R.id.home_car_rank;
      TextView homeCarRank = rootView.findViewById(id);
      if (homeCarRank == null) {
        break missingId;
      }

      id = R.id.home_car_sale;
      TextView homeCarSale = rootView.findViewById(id);
      if (homeCarSale == null) {
        break missingId;
      }

      id = R.id.home_select_car_by_condition;
      TextView homeSelectCarByCondition = rootView.findViewById(id);
      if (homeSelectCarByCondition == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException, not the missing-view error.
      return new HomeIconIncludeBinding((LinearLayout) rootView, homeCarCompare, homeCarRank,
          homeCarSale, homeSelectCarByCondition);
    }
    // Reached only by a break. For example, if home_car_rank is absent, id still holds
    // R.id.home_car_rank and the last two lookups are skipped. The message then ends with that
    // ID's name, in the form package:id/home_car_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
