/*
 * Binds the app_title_x layout, a LinearLayout root with a back ImageView, a center ImageView, a
 * center TextView and a right TextView. Callers inflate it, optionally attaching it to a parent,
 * or bind an existing tree. bind checks the four children in order and throws for the first
 * missing one, so a returned binding never holds a null field.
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

public final class AppTitleXBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appTitleBackButton;

  @NonNull
  public final ImageView appTitleCenterImageView;

  @NonNull
  public final TextView appTitleCenterTextView;

  /**
   * Same reference as rootView, assigned in bind directly from the root view.
   */
  @NonNull
  public final LinearLayout appTitleLayoutRoot;

  @NonNull
  public final TextView appTitleRightTextview;

  private AppTitleXBinding(@NonNull LinearLayout rootView, @NonNull ImageView appTitleBackButton,
      @NonNull ImageView appTitleCenterImageView, @NonNull TextView appTitleCenterTextView,
      @NonNull LinearLayout appTitleLayoutRoot, @NonNull TextView appTitleRightTextview) {
    this.rootView = rootView;
    this.appTitleBackButton = appTitleBackButton;
    this.appTitleCenterImageView = appTitleCenterImageView;
    this.appTitleCenterTextView = appTitleCenterTextView;
    this.appTitleLayoutRoot = appTitleLayoutRoot;
    this.appTitleRightTextview = appTitleRightTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTitleXBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitleXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_title_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitleXBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so a break leaves the failing id in place for the
    // message below.
    int id;
    missingId: {
      id = R.id.app_title_back_button;
      ImageView appTitleBackButton = rootView.findViewById(id);
      if (appTitleBackButton == null) {
        break missingId;
      }

      id = R.id.app_title_center_imageView;
      ImageView appTitleCenterImageView = rootView.findViewById(id);
      if (appTitleCenterImageView == null) {
        break missingId;
      }

      id = R.id.app_title_center_textView;
      TextView appTitleCenterTextView = rootView.findViewById(id);
      if (appTitleCenterTextView == null) {
        break missingId;
      }

      // The root doubles as appTitleLayoutRoot. Since no lookup happens here, id keeps the center
      // text view's id until the next step sets it.
      LinearLayout appTitleLayoutRoot = (LinearLayout) rootView;

      id = R.id.app_title_right_textview;
      TextView appTitleRightTextview = rootView.findViewById(id);
      if (appTitleRightTextview == null) {
        break missingId;
      }

      return new AppTitleXBinding((LinearLayout) rootView, appTitleBackButton,
          appTitleCenterImageView, appTitleCenterTextView, appTitleLayoutRoot, appTitleRightTextview
          );
    }
    // Turns the id into its resource name. For example, for a missing back button the id is
    // R.id.app_title_back_button and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
