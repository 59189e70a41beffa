/*
 * Binds the car_series_image layout, four TextViews and a ViewPager2 inside a LinearLayout root.
 * inflate and bind share one checking path, so a binding obtained either way holds five non-null
 * views plus the root.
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
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;

public final class CarSeriesImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carSeriesTab21;

  @NonNull
  public final TextView carSeriesTab22;

  @NonNull
  public final TextView carSeriesTab23;

  @NonNull
  public final TextView carSeriesTab24;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Stores the root and the five views exactly as bind found them; it performs no checks of its
   * own.
   */
  private CarSeriesImageBinding(@NonNull LinearLayout rootView, @NonNull TextView carSeriesTab21,
      @NonNull TextView carSeriesTab22, @NonNull TextView carSeriesTab23,
      @NonNull TextView carSeriesTab24, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.carSeriesTab21 = carSeriesTab21;
    this.carSeriesTab22 = carSeriesTab22;
    this.carSeriesTab23 = carSeriesTab23;
    this.carSeriesTab24 = carSeriesTab24;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSeriesImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSeriesImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The root joins parent solely through the
    // addView call, and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.car_series_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSeriesImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five lookups run top to bottom, and the first null breaks out. For example, with tab21
      // to tab23 present but car_series_tab24 absent, id holds car_series_tab24 at the break and
      // the exception message names it.
      id = R.id.car_series_tab21;
      TextView carSeriesTab21 = rootView.findViewById(id);
      if (carSeriesTab21 == null) {
        break missingId;
      }

      id = R.id.car_series_tab22;
      TextView carSeriesTab22 = rootView.findViewById(id);
      if (carSeriesTab22 == null) {
        break missingId;
      }

      id = R.id.car_series_tab23;
      TextView carSeriesTab23 = rootView.findViewById(id);
      if (carSeriesTab23 == null) {
        break missingId;
      }

      id = R.id.car_series_tab24;
      TextView carSeriesTab24 = rootView.findViewById(id);
      if (carSeriesTab24 == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reaching here means all five lookups succeeded. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new CarSeriesImageBinding((LinearLayout) rootView, carSeriesTab21, carSeriesTab22,
          carSeriesTab23, carSeriesTab24, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
