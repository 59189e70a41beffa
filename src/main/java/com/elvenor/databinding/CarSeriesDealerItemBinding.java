/*
 * Binds the car_series_dealer_item layout, a LinearLayout root with a Button and TextViews for
 * dealer address, dealer name and reduced price. inflate produces the tree, optionally attaches
 * it, and calls bind. bind resolves the four ids in a fixed order and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSeriesDealerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button carAskPrice;

  @NonNull
  public final TextView carDealerAddress;

  @NonNull
  public final TextView carDealerName;

  @NonNull
  public final TextView carReducePrice;

  private CarSeriesDealerItemBinding(@NonNull LinearLayout rootView, @NonNull Button carAskPrice,
      @NonNull TextView carDealerAddress, @NonNull TextView carDealerName,
      @NonNull TextView carReducePrice) {
    this.rootView = rootView;
    this.carAskPrice = carAskPrice;
    this.carDealerAddress = carDealerAddress;
    this.carDealerName = carDealerName;
    this.carReducePrice = carReducePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSeriesDealerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSeriesDealerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned root stays detached. The one-argument overload takes
    // that path with a null parent.
    View root = inflater.inflate(R.layout.car_series_dealer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSeriesDealerItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run car_ask_price, car_dealer_address, car_dealer_name, then car_reduce_price. The
    // result is typed by the local variable, so a view with the right id but an incompatible class
    // fails with ClassCastException rather than reaching this null path.
    missingId: {
      id = R.id.car_ask_price;
      Button carAskPrice = rootView.findViewById(id);
      if (carAskPrice == null) {
        break missingId;
      }

      id = R.id.car_dealer_address;
      TextView carDealerAddress = rootView.findViewById(id);
      if (carDealerAddress == null) {
        break missingId;
      }

      id = R.id.car_dealer_name;
      TextView carDealerName = rootView.findViewById(id);
      if (carDealerName == null) {
        break missingId;
      }

      id = R.id.car_reduce_price;
      TextView carReducePrice = rootView.findViewById(id);
      if (carReducePrice == null) {
        break missingId;
      }

      return new CarSeriesDealerItemBinding((LinearLayout) rootView, carAskPrice, carDealerAddress,
          carDealerName, carReducePrice);
    }
    // The local String can share the label's name because Java keeps statement labels in a
    // separate namespace from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
