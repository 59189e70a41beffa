/*
 * Wraps the inflated setting_third_account_bind layout, whose root is a LinearLayout, and exposes
 * six TextViews from it as final fields. Both inflate overloads end in bind, which looks up each
 * view by id in a fixed order. It either builds the binding or throws, naming the first id it
 * could not find. The constructor is private, so bind is the only way to get an instance, and
 * every field is non-null once an object exists.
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

public final class SettingThirdAccountBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is assigned once in the constructor from a lookup in bind, so it points at a
   * view inside rootView's tree for the binding's lifetime.
   */
  @NonNull
  public final TextView settingBindQq;

  @NonNull
  public final TextView settingBindSina;

  @NonNull
  public final TextView settingBindWx;

  @NonNull
  public final TextView settingQqUid;

  @NonNull
  public final TextView settingSinaUid;

  @NonNull
  public final TextView settingWxUid;

  private SettingThirdAccountBindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingBindQq, @NonNull TextView settingBindSina,
      @NonNull TextView settingBindWx, @NonNull TextView settingQqUid,
      @NonNull TextView settingSinaUid, @NonNull TextView settingWxUid) {
    this.rootView = rootView;
    this.settingBindQq = settingBindQq;
    this.settingBindSina = settingBindSina;
    this.settingBindWx = settingBindWx;
    this.settingQqUid = settingQqUid;
    this.settingSinaUid = settingSinaUid;
    this.settingWxUid = settingWxUid;
  }

  /**
   * Narrows the return type to LinearLayout so callers need no cast; it returns the same view that
   * was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingThirdAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates a detached tree, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingThirdAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than parent; parent is still used to build the root's layout params. Adding the root
    // afterwards by hand keeps the returned view the one bind needs.
    View root = inflater.inflate(R.layout.setting_third_account_bind, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingThirdAccountBindBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and reaching the
    // return means all six views were found. For example, if setting_bind_wx is absent, the first
    // two lookups succeed and id is set to R.id.setting_bind_wx. The check then breaks and the
    // message names that id; the remaining three views are never looked up.
    missingId: {
      id = R.id.setting_bind_qq;
      TextView settingBindQq = rootView.findViewById(id);
      if (settingBindQq == null) {
        break missingId;
      }

      id = R.id.setting_bind_sina;
      TextView settingBindSina = rootView.findViewById(id);
      if (settingBindSina == null) {
        break missingId;
      }

      id = R.id.setting_bind_wx;
      TextView settingBindWx = rootView.findViewById(id);
      if (settingBindWx == null) {
        break missingId;
      }

      id = R.id.setting_qq_uid;
      TextView settingQqUid = rootView.findViewById(id);
      if (settingQqUid == null) {
        break missingId;
      }

      id = R.id.setting_sina_uid;
      TextView settingSinaUid = rootView.findViewById(id);
      if (settingSinaUid == null) {
        break missingId;
      }

      id = R.id.setting_wx_uid;
      TextView settingWxUid = rootView.findViewById(id);
      if (settingWxUid == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new SettingThirdAccountBindBinding((LinearLayout) rootView, settingBindQq,
          settingBindSina, settingBindWx, settingQqUid, settingSinaUid, settingWxUid);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
