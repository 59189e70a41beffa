/*
 * Binds the car_config_webview layout, pairing its LinearLayout root with the JoWebView under id
 * web_view. The inflate overloads create the tree first and then call bind on its root, which
 * either returns both views or throws naming web_view.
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

public final class CarConfigWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoWebView webView;

  private CarConfigWebviewBinding(@NonNull LinearLayout rootView, @NonNull JoWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarConfigWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarConfigWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root rather than parent. A true
    // attachToParent attaches it afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.car_config_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarConfigWebviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.web_view;
      JoWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // If the root of car_config_webview is not a LinearLayout, this cast throws
      // ClassCastException even though web_view was found.
      return new CarConfigWebviewBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
