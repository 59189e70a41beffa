/*
 * Binds the car_sale_bak layout: an app bar, a toolbar, four tab TextViews, a refresh layout and a
 * recycler view, all under a ConstraintLayout root. Both inflate overloads produce the tree and
 * call bind. bind looks up eight children by ID in a fixed order and builds the binding only when
 * every one is present, so all public fields are non-null. Views come from the AndroidX, Material
 * and SmartRefreshLayout libraries, plus a JoRecyclerView, and each field's type must match the
 * class used in the layout.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoRecyclerView;

public final class CarSaleBakBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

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

  @NonNull
  public final Toolbar toolbar;

  private CarSaleBakBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView carSaleTab1, @NonNull TextView carSaleTab2, @NonNull TextView carSaleTab3,
      @NonNull TextView carSaleTab4, @NonNull JoRecyclerView rankRecyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.carSaleTab1 = carSaleTab1;
    this.carSaleTab2 = carSaleTab2;
    this.carSaleTab3 = carSaleTab3;
    this.carSaleTab4 = carSaleTab4;
    this.rankRecyclerView = rankRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSaleBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without parent-specific LayoutParams from its
    // XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSaleBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the ConstraintLayout root for bind. The parent, when
    // given, only supplies LayoutParams until addView is called.
    View root = inflater.inflate(R.layout.car_sale_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSaleBakBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out with id naming that view and skips the rest. For example, if
    // car_sale_tab3 is missing, tab4 and the views after it are never searched, and the message
    // names car_sale_tab3.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout,
      // even after all eight children were found.
      return new CarSaleBakBinding((ConstraintLayout) rootView, appBarLayout, carSaleTab1,
          carSaleTab2, carSaleTab3, carSaleTab4, rankRecyclerView, smartRefreshLayout, toolbar);
    }
    // The message names the first ID that was not found, e.g. "com.elvenor:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
