/*
 * Binds the car_compare_details layout to its LinearLayout root and a JoWebView found under id
 * web_view. inflate builds the tree and defers to bind, which returns the binding or throws naming
 * web_view if that view is not in the tree.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoWebView;

public final class CarCompareDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoWebView webView;

  private CarCompareDetailsBinding(@NonNull LinearLayout rootView, @NonNull JoWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarCompareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarCompareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own root view. When present, parent
    // only supplies layout params unless attachToParent adds the root to it below.
    View root = inflater.inflate(R.layout.car_compare_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarCompareDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.web_view;
      // Only rootView and its descendants are searched, so a web_view elsewhere in the window does
      // not satisfy this lookup.
      JoWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new CarCompareDetailsBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
