/*
 * Inflates the car_trend layout, or binds an existing copy, and exposes its LinearLayout root, a
 * TextView for the trend name, a close view and a JoWebView. Callers get a holder from either
 * inflate overload or from bind on an already inflated view. Every path runs the same ordered id
 * lookups, and a missing view ends in a NullPointerException carrying that id's resource name.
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

import jo.android.view.JoWebView;

public final class CarTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carTrendName;

  /**
   * Typed as plain View, so whatever widget carries the close id in the layout satisfies the
   * lookup without a cast.
   */
  @NonNull
  public final View close;

  @NonNull
  public final JoWebView webView;

  private CarTrendBinding(@NonNull LinearLayout rootView, @NonNull TextView carTrendName,
      @NonNull View close, @NonNull JoWebView webView) {
    this.rootView = rootView;
    this.carTrendName = carTrendName;
    this.close = close;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the view is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.car_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarTrendBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order car_trend_name, close, web_view, and the first one not found is
    // the one reported.
    missingId: {
      TextView carTrendName = rootView.findViewById(R.id.car_trend_name);
      if (carTrendName == null) {
        id = R.id.car_trend_name;
        break missingId;
      }
      View close = rootView.findViewById(R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }
      JoWebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        id = R.id.web_view;
        break missingId;
      }
      // Reached only when all three lookups succeed; the root must really be a LinearLayout or the
      // cast throws ClassCastException.
      return new CarTrendBinding((LinearLayout) rootView, carTrendName, close, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
