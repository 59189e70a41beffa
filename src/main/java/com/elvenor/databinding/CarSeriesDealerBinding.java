/*
 * Binds the car_series_dealer layout, a LinearLayout containing a location TextView, two tab
 * TextViews and a JoRecyclerView. inflate builds the views from the layout resource and forwards
 * the root to bind. bind finds each child by id, stopping at the first absent one, and only then
 * constructs the binding with the root and the four children.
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

import jo.android.view.JoRecyclerView;

public final class CarSeriesDealerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carDealerLocation;

  @NonNull
  public final TextView carSeriesTab21;

  @NonNull
  public final TextView carSeriesTab22;

  @NonNull
  public final JoRecyclerView recyclerView;

  private CarSeriesDealerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carDealerLocation, @NonNull TextView carSeriesTab21,
      @NonNull TextView carSeriesTab22, @NonNull JoRecyclerView recyclerView) {
    this.rootView = rootView;
    this.carDealerLocation = carDealerLocation;
    this.carSeriesTab21 = carSeriesTab21;
    this.carSeriesTab22 = carSeriesTab22;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSeriesDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSeriesDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create layout params for root. Root is added to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.car_series_dealer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSeriesDealerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so these views may sit at any depth
      // beneath the LinearLayout.
      id = R.id.car_dealer_location;
      TextView carDealerLocation = rootView.findViewById(id);
      if (carDealerLocation == null) {
        break missingId;
      }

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

      id = R.id.recycler_view;
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CarSeriesDealerBinding((LinearLayout) rootView, carDealerLocation, carSeriesTab21,
          carSeriesTab22, recyclerView);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so a missing
    // recycler_view is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
