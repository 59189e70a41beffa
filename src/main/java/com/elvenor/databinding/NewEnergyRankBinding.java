/*
 * Binds the new_energy_rank layout, whose root is a FrameLayout, to its back button, title text,
 * three rank text views and a list view. inflate creates the layout and passes its root to bind.
 * bind looks up the six IDs in order and throws a NullPointerException naming the first absent
 * one, and it builds an instance only when all six are present.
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

public final class NewEnergyRankBinding implements ViewBinding {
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
  public final JoRecyclerView rankRecyclerView;

  private NewEnergyRankBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appTitleBackButton, @NonNull TextView appTitleCenterTextView,
      @NonNull TextView carRankEnergy, @NonNull TextView carRankLevel,
      @NonNull TextView carRankPrice, @NonNull JoRecyclerView rankRecyclerView) {
    this.rootView = rootView;
    this.appTitleBackButton = appTitleBackButton;
    this.appTitleCenterTextView = appTitleCenterTextView;
    this.carRankEnergy = carRankEnergy;
    this.carRankLevel = carRankLevel;
    this.carRankPrice = carRankPrice;
    this.rankRecyclerView = rankRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEnergyRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent the root gets no parent layout parameters, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewEnergyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // requires; attaching, if asked for, happens afterwards.
    View root = inflater.inflate(R.layout.new_energy_rank, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEnergyRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups start with the title bar views; for example, a layout lacking
      // app_title_back_button fails right here, the message names that ID, and no other lookup is
      // made.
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

      id = R.id.rank_recycler_view;
      JoRecyclerView rankRecyclerView = rootView.findViewById(id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      return new NewEnergyRankBinding((FrameLayout) rootView, appTitleBackButton,
          appTitleCenterTextView, carRankEnergy, carRankLevel, carRankPrice, rankRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
