/*
 * Binds the car_series_bottom layout, a LinearLayout carrying a Button, a FrameLayout and two
 * TextViews, to typed final fields. Both inflate overloads end in bind, which resolves each id
 * under the root and passes the four views to the private constructor, so a binding never exists
 * with a missing view.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSeriesBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button carAskPrice;

  @NonNull
  public final FrameLayout carCompareLayout;

  @NonNull
  public final TextView carCompareNum;

  @NonNull
  public final TextView carFollow;

  private CarSeriesBottomBinding(@NonNull LinearLayout rootView, @NonNull Button carAskPrice,
      @NonNull FrameLayout carCompareLayout, @NonNull TextView carCompareNum,
      @NonNull TextView carFollow) {
    this.rootView = rootView;
    this.carAskPrice = carAskPrice;
    this.carCompareLayout = carCompareLayout;
    this.carCompareNum = carCompareNum;
    this.carFollow = carFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSeriesBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSeriesBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so parent only supplies layout params. The explicit addView
    // below is the only place the root is attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.car_series_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSeriesBottomBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and names the
    // failed lookup. For example, a layout lacking car_follow passes three checks and then throws
    // with car_follow's resource name.
    int id;
    missingId: {
      id = R.id.car_ask_price;
      Button carAskPrice = rootView.findViewById(id);
      if (carAskPrice == null) {
        break missingId;
      }

      id = R.id.car_compare_layout;
      FrameLayout carCompareLayout = rootView.findViewById(id);
      if (carCompareLayout == null) {
        break missingId;
      }

      id = R.id.car_compare_num;
      TextView carCompareNum = rootView.findViewById(id);
      if (carCompareNum == null) {
        break missingId;
      }

      id = R.id.car_follow;
      TextView carFollow = rootView.findViewById(id);
      if (carFollow == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CarSeriesBottomBinding((LinearLayout) rootView, carAskPrice, carCompareLayout,
          carCompareNum, carFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
