/*
 * Binds the app_title_with_search layout: a LinearLayout root with a back button, a center
 * JoEditText, a center ViewSwitcher, a center TextView and a right-hand text view. inflate passes
 * the inflated tree to bind. bind resolves five children by id in a fixed order, uses the root
 * itself for appTitleLayoutRoot, and throws naming the first child that is absent.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoEditText;

public final class AppTitleWithSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appTitleBackButton;

  @NonNull
  public final JoEditText appTitleCenterEditText;

  @NonNull
  public final ViewSwitcher appTitleCenterSwitcher;

  @NonNull
  public final TextView appTitleCenterTextView;

  /**
   * Same object as rootView; it is taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout appTitleLayoutRoot;

  @NonNull
  public final TextView appTitleRightTextview;

  private AppTitleWithSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appTitleBackButton, @NonNull JoEditText appTitleCenterEditText,
      @NonNull ViewSwitcher appTitleCenterSwitcher, @NonNull TextView appTitleCenterTextView,
      @NonNull LinearLayout appTitleLayoutRoot, @NonNull TextView appTitleRightTextview) {
    this.rootView = rootView;
    this.appTitleBackButton = appTitleBackButton;
    this.appTitleCenterEditText = appTitleCenterEditText;
    this.appTitleCenterSwitcher = appTitleCenterSwitcher;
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
  public static AppTitleWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitleWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, while attaching is left to the
    // addView step below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_title_with_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitleWithSearchBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the exception after the block can name the exact
    // view not found.
    int id;
    missingId: {
      id = R.id.app_title_back_button;
      ImageView appTitleBackButton = rootView.findViewById(id);
      if (appTitleBackButton == null) {
        break missingId;
      }

      id = R.id.app_title_center_editText;
      JoEditText appTitleCenterEditText = rootView.findViewById(id);
      if (appTitleCenterEditText == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so each view only needs to be
      // somewhere in the tree, not a direct child.
      id = R.id.app_title_center_switcher;
      ViewSwitcher appTitleCenterSwitcher = rootView.findViewById(id);
      if (appTitleCenterSwitcher == null) {
        break missingId;
      }

      id = R.id.app_title_center_textView;
      TextView appTitleCenterTextView = rootView.findViewById(id);
      if (appTitleCenterTextView == null) {
        break missingId;
      }

      // No lookup and no id update happen here; a root that is not a LinearLayout fails this cast
      // with ClassCastException rather than the missing-view exception.
      LinearLayout appTitleLayoutRoot = (LinearLayout) rootView;

      id = R.id.app_title_right_textview;
      TextView appTitleRightTextview = rootView.findViewById(id);
      if (appTitleRightTextview == null) {
        break missingId;
      }

      return new AppTitleWithSearchBinding((LinearLayout) rootView, appTitleBackButton,
          appTitleCenterEditText, appTitleCenterSwitcher, appTitleCenterTextView, appTitleLayoutRoot,
          appTitleRightTextview);
    }
    // For example, if app_title_center_switcher is absent, the block ends after the third lookup
    // with id equal to R.id.app_title_center_switcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
