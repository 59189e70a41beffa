/*
 * Binds the app_web_view layout: a LinearLayout root that must contain a JoWebView with id
 * jo_web_view. bind returns the binding only when that view is found; otherwise it throws a
 * NullPointerException carrying the id's resource name.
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

public final class AppWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoWebView joWebView;

  private AppWebViewBinding(@NonNull LinearLayout rootView, @NonNull JoWebView joWebView) {
    this.rootView = rootView;
    this.joWebView = joWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWebViewBinding bind(@NonNull View rootView) {
    // With a single lookup, a break always means jo_web_view was not found, and id still holds
    // R.id.jo_web_view.
    int id;
    missingId: {
      id = R.id.jo_web_view;
      JoWebView joWebView = rootView.findViewById(id);
      if (joWebView == null) {
        break missingId;
      }

      return new AppWebViewBinding((LinearLayout) rootView, joWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
