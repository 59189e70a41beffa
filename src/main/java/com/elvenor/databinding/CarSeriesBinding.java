/*
 * Binds the car_series layout, a LinearLayout root holding a JoTabLayout and a ViewPager2, which
 * are looked up by id and kept in final fields. inflate creates the tree and delegates to bind, so
 * both paths run the same checks, and getRoot returns the root for the caller to place on screen.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;

import jo.android.view.JoTabLayout;

public final class CarSeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoTabLayout tabLayout1;

  @NonNull
  public final ViewPager2 viewPager2;

  private CarSeriesBinding(@NonNull LinearLayout rootView, @NonNull JoTabLayout tabLayout1,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout1 = tabLayout1;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on root. addView
    // then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.car_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSeriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if both ids are absent only tab_layout1 is reported. Either
      // one missing throws a NullPointerException built from the id's resource name.
      id = R.id.tab_layout1;
      JoTabLayout tabLayout1 = rootView.findViewById(id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new CarSeriesBinding((LinearLayout) rootView, tabLayout1, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
