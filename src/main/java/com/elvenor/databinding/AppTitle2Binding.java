/*
 * Binds the app_title_2 layout: a LinearLayout root with a back button, a center image, a center
 * text and a right-hand text view. bind finds each child by id in declaration order and stops at
 * the first absent one, throwing with that view's resource name. Otherwise it returns a binding
 * whose public fields give direct access to the children.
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

public final class AppTitle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appTitleBackButton;

  @NonNull
  public final ImageView appTitleCenterImageView;

  @NonNull
  public final TextView appTitleCenterTextView;

  /**
   * Refers to the same object as rootView; bind takes it from the root itself instead of doing a
   * lookup.
   */
  @NonNull
  public final LinearLayout appTitleLayoutRoot;

  @NonNull
  public final TextView appTitleRightTextview;

  private AppTitle2Binding(@NonNull LinearLayout rootView, @NonNull ImageView appTitleBackButton,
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
  public static AppTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so layout params are resolved, but attaches only if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.app_title_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitle2Binding bind(@NonNull View rootView) {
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

      // The root is used as appTitleLayoutRoot without a findViewById call, so id is not updated
      // here and this step cannot break out. A root that is not a LinearLayout fails here with
      // ClassCastException instead.
      LinearLayout appTitleLayoutRoot = (LinearLayout) rootView;

      id = R.id.app_title_right_textview;
      TextView appTitleRightTextview = rootView.findViewById(id);
      if (appTitleRightTextview == null) {
        break missingId;
      }

      return new AppTitle2Binding((LinearLayout) rootView, appTitleBackButton,
          appTitleCenterImageView, appTitleCenterTextView, appTitleLayoutRoot, appTitleRightTextview
          );
    }
    // id still names the last lookup tried, which is the missing view. For example, it holds
    // R.id.app_title_right_textview if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
