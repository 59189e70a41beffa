/*
 * Binds the car_rank layout: a title bar with a back button and a centre text, four TextViews for
 * rank criteria, and a recycler view. Either inflate overload produces the tree and calls bind.
 * bind resolves the seven children by ID one after another and returns a binding only if none is
 * missing, so each public field is non-null. getRoot returns the same FrameLayout that bind
 * received.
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

public final class CarRankBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type narrows View to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appTitleBackButton;

  @NonNull
  public final TextView appTitleCenterTextView;

  @NonNull
  public final TextView carRankEnergy;

  @NonNull
  public final TextView carRankLevel;

  @NonNull
  public final TextView carRankPrice;

  @NonNull
  public final TextView carRankYear;

  @NonNull
  public final JoRecyclerView rankRecyclerView;

  private CarRankBinding(@NonNull FrameLayout rootView, @NonNull ImageView appTitleBackButton,
      @NonNull TextView appTitleCenterTextView, @NonNull TextView carRankEnergy,
      @NonNull TextView carRankLevel, @NonNull TextView carRankPrice, @NonNull TextView carRankYear,
      @NonNull JoRecyclerView rankRecyclerView) {
    this.rootView = rootView;
    this.appTitleBackButton = appTitleBackButton;
    this.appTitleCenterTextView = appTitleCenterTextView;
    this.carRankEnergy = carRankEnergy;
    this.carRankLevel = carRankLevel;
    this.carRankPrice = carRankPrice;
    this.carRankYear = carRankYear;
    this.rankRecyclerView = rankRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ XML attributes give it no LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root that bind
    // expects. Attaching happens afterwards and only on request.
    View root = inflater.inflate(R.layout.car_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarRankBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The first view not found breaks out with id still holding its ID, and the remaining lookups
    // are skipped. For example, a missing car_rank_price stops the search before car_rank_year.
    missingId: {
      id = R.id.app_title_back_button;
      ImageView appTitleBackButton = rootView.findViewById(id);
      if (appTitleBackButton == null) {
        break missingId;
      }

      // The resource name here mixes snake_case with a capital V, and it must be used exactly as
      // declared in the layout.
      id = R.id.app_title_center_textView;
      TextView appTitleCenterTextView = rootView.findViewById(id);
      if (appTitleCenterTextView == null) {
        break missingId;
      }

      id = R.id.car_rank_energy;
      TextView carRankEnergy = rootView.findViewById(id);
      if (carRankEnergy == null) {
        break missingId;
      }

      id = R.id.car_rank_level;
      TextView carRankLevel = rootView.findViewById(id);
      if (carRankLevel == null) {
        break missingId;
      }

      id = R.id.car_rank_price;
      TextView carRankPrice = rootView.findViewById(id);
      if (carRankPrice == null) {
        break missingId;
      }

      id = R.id.car_rank_year;
      TextView carRankYear = rootView.findViewById(id);
      if (carRankYear == null) {
        break missingId;
      }

      id = R.id.rank_recycler_view;
      JoRecyclerView rankRecyclerView = rootView.findViewById(id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root handed to bind is not a FrameLayout.
      return new CarRankBinding((FrameLayout) rootView, appTitleBackButton, appTitleCenterTextView,
          carRankEnergy, carRankLevel, carRankPrice, carRankYear, rankRecyclerView);
    }
    // The resource name in the message looks like "com.elvenor:id/rank_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
