/*
 * Binds the app_title_main layout, a LinearLayout root holding a message icon, a scan icon and a
 * search EditText. bind casts the root first, then looks up the three children in order and throws
 * naming the first one not found. If all are present, it returns the binding with each child as a
 * public field.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class AppTitleMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed publicly while rootView stays private behind getRoot.
   */
  @NonNull
  public final LinearLayout appTitleLayoutRoot;

  @NonNull
  public final ImageView homeTitleRightMessage;

  @NonNull
  public final ImageView homeTitleScan;

  @NonNull
  public final EditText homeTitleSearch;

  private AppTitleMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appTitleLayoutRoot, @NonNull ImageView homeTitleRightMessage,
      @NonNull ImageView homeTitleScan, @NonNull EditText homeTitleSearch) {
    this.rootView = rootView;
    this.appTitleLayoutRoot = appTitleLayoutRoot;
    this.homeTitleRightMessage = homeTitleRightMessage;
    this.homeTitleScan = homeTitleScan;
    this.homeTitleSearch = homeTitleSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTitleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_title_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitleMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that findViewById could not
    // find.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout throws ClassCastException before any
      // child lookup.
      LinearLayout appTitleLayoutRoot = (LinearLayout) rootView;

      id = R.id.home_title_right_message;
      ImageView homeTitleRightMessage = rootView.findViewById(id);
      if (homeTitleRightMessage == null) {
        break missingId;
      }

      id = R.id.home_title_scan;
      ImageView homeTitleScan = rootView.findViewById(id);
      if (homeTitleScan == null) {
        break missingId;
      }

      id = R.id.home_title_search;
      EditText homeTitleSearch = rootView.findViewById(id);
      if (homeTitleSearch == null) {
        break missingId;
      }

      return new AppTitleMainBinding((LinearLayout) rootView, appTitleLayoutRoot,
          homeTitleRightMessage, homeTitleScan, homeTitleSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without home_title_scan breaks with id set to R.id.home_title_scan,
    // and its resource name is put into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
