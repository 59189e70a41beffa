/*
 * Holds the views of the setting_video layout: a LinearLayout root and three TextViews found by
 * id. inflate produces the tree and passes it to bind, which checks all, close and wifi in that
 * order. It returns a binding only if every one is present; otherwise it throws a
 * NullPointerException naming the first id not found.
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

public final class SettingVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView wifi;

  /**
   * The constructor is private, so bind is the only path that creates an instance, which
   * guarantees the three fields are non-null.
   */
  private SettingVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView all,
      @NonNull TextView close, @NonNull TextView wifi) {
    this.rootView = rootView;
    this.all = all;
    this.close = close;
    this.wifi = wifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not parent. Attaching happens
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVideoBinding bind(@NonNull View rootView) {
    int id;
    // For example, if wifi is missing, all and close are found and id becomes R.id.wifi. The null
    // check then breaks out, and the exception names wifi's resource.
    missingId: {
      id = R.id.all;
      TextView all = rootView.findViewById(id);
      if (all == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.wifi;
      TextView wifi = rootView.findViewById(id);
      if (wifi == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SettingVideoBinding((LinearLayout) rootView, all, close, wifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
