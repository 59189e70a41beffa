/*
 * Binds the setting_logoff layout's single Button to the field sure and keeps its LinearLayout
 * root for getRoot. inflate creates the tree and forwards it to bind. bind either returns a
 * binding holding both views or throws naming the missing id.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class SettingLogoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sure;

  private SettingLogoffBinding(@NonNull LinearLayout rootView, @NonNull Button sure) {
    this.rootView = rootView;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left unattached and has no container LayoutParams.
   */
  @NonNull
  public static SettingLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching LayoutParams and keeps it
    // as the return value.
    View root = inflater.inflate(R.layout.setting_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLogoffBinding bind(@NonNull View rootView) {
    // With one required view there is no sequence of checks, so a plain if replaces the labelled
    // block used for multiple lookups.
    int id = R.id.sure;
    Button sure = rootView.findViewById(id);
    if (sure == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException when the view is not a LinearLayout.
    return new SettingLogoffBinding((LinearLayout) rootView, sure);
  }
}
