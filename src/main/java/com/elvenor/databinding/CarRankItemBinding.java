/*
 * Binds the car_rank_item layout: a Button, an image and five TextViews for name, rank index, sale
 * trend, sell count and shown price. Both inflate overloads build the tree and pass it to bind.
 * bind checks the seven IDs in order and builds the binding through the private constructor only
 * when every view exists. The binding then keeps final references to those views and to the
 * LinearLayout root for as long as it lives.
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

public final class CarRankItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button carAskPrice;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carRankIndex;

  @NonNull
  public final TextView carSaleTrend;

  @NonNull
  public final TextView carSellCount;

  @NonNull
  public final TextView carShowPrice;

  private CarRankItemBinding(@NonNull LinearLayout rootView, @NonNull Button carAskPrice,
      @NonNull ImageView carImage, @NonNull TextView carName, @NonNull TextView carRankIndex,
      @NonNull TextView carSaleTrend, @NonNull TextView carSellCount,
      @NonNull TextView carShowPrice) {
    this.rootView = rootView;
    this.carAskPrice = carAskPrice;
    this.carImage = carImage;
    this.carName = carName;
    this.carRankIndex = carRankIndex;
    this.carSaleTrend = carSaleTrend;
    this.carSellCount = carSellCount;
    this.carShowPrice = carShowPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout_ attributes are not applied as
    // LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the item root itself. A non-null parent still shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.car_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarRankItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The search stops at the first absent view, and id keeps its ID. For example, a missing
    // car_sale_trend leaves id as R.id.car_sale_trend, and the sell count and price lookups never
    // run.
    missingId: {
      id = R.id.car_ask_price;
      Button carAskPrice = rootView.findViewById(id);
      if (carAskPrice == null) {
        break missingId;
      }

      id = R.id.car_image;
      ImageView carImage = rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_rank_index;
      TextView carRankIndex = rootView.findViewById(id);
      if (carRankIndex == null) {
        break missingId;
      }

      id = R.id.car_sale_trend;
      TextView carSaleTrend = rootView.findViewById(id);
      if (carSaleTrend == null) {
        break missingId;
      }

      id = R.id.car_sell_count;
      TextView carSellCount = rootView.findViewById(id);
      if (carSellCount == null) {
        break missingId;
      }

      id = R.id.car_show_price;
      TextView carShowPrice = rootView.findViewById(id);
      if (carShowPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new CarRankItemBinding((LinearLayout) rootView, carAskPrice, carImage, carName,
          carRankIndex, carSaleTrend, carSellCount, carShowPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
