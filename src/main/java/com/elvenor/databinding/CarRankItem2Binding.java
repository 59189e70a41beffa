/*
 * Binds the car_rank_item2 layout, whose LinearLayout root holds an image and three TextViews for
 * name, rank index and sell count. The inflate overloads create the tree and hand it to bind. bind
 * confirms that all four children exist before the private constructor runs, so callers always get
 * non-null fields tied to one tree.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarRankItem2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carRankIndex;

  @NonNull
  public final TextView carSellCount;

  private CarRankItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageView carImage,
      @NonNull TextView carName, @NonNull TextView carRankIndex, @NonNull TextView carSellCount) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.carName = carName;
    this.carRankIndex = carRankIndex;
    this.carSellCount = carSellCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarRankItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root has no parent-derived LayoutParams after inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarRankItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.car_rank_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarRankItem2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any missing view breaks out with id set to that view's ID. For example, if car_rank_index is
    // absent, car_sell_count is never looked up, and the message names car_rank_index.
    missingId: {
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

      id = R.id.car_sell_count;
      TextView carSellCount = rootView.findViewById(id);
      if (carSellCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CarRankItem2Binding((LinearLayout) rootView, carImage, carName, carRankIndex,
          carSellCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
