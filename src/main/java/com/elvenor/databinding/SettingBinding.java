/*
 * Binds the setting layout's nine views to public final fields and keeps its LinearLayout root
 * private. The views are three LinearLayout items, two TextView items, a JoButton, a Switch and a
 * TextView. Either inflate overload inflates the tree and forwards the root to bind. bind looks up
 * each id in order and builds the binding only if all nine exist; otherwise it throws naming the
 * first id that was not found.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoButton;

public final class SettingBinding implements ViewBinding {
  /**
   * The view tree's root, returned by getRoot. It is always the view handed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final LinearLayout item5;

  @NonNull
  public final LinearLayout item6;

  @NonNull
  public final LinearLayout item7;

  @NonNull
  public final JoButton logout;

  @NonNull
  public final Switch settingAdSwitch;

  @NonNull
  public final TextView settingCacheSize;

  private SettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item1,
      @NonNull TextView item2, @NonNull TextView item3, @NonNull LinearLayout item5,
      @NonNull LinearLayout item6, @NonNull LinearLayout item7, @NonNull JoButton logout,
      @NonNull Switch settingAdSwitch, @NonNull TextView settingCacheSize) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.logout = logout;
    this.settingAdSwitch = settingAdSwitch;
    this.settingCacheSize = settingCacheSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching. The root gets no LayoutParams
   * from a container.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching yields LayoutParams for that parent's type and
    // returns the layout's own root.
    View root = inflater.inflate(R.layout.setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched from rootView through its descendants. The check order below fixes
   * which id is reported when more than one is missing. For example, with logout and
   * setting_cache_size both absent, logout is named.
   */
  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.item_1;
      LinearLayout item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      // item2 is read as a TextView while item1 is a LinearLayout. The generic lookup casts to
      // whatever type is declared, so a class mismatch here throws ClassCastException rather than
      // the missing-view error.
      id = R.id.item_2;
      TextView item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      TextView item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_5;
      LinearLayout item5 = rootView.findViewById(id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item_6;
      LinearLayout item6 = rootView.findViewById(id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item_7;
      LinearLayout item7 = rootView.findViewById(id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.logout;
      JoButton logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.setting_ad_switch;
      // android.widget.Switch is bound directly. Code reading or setting its checked state must go
      // through this field, because bind does no more than locate it.
      Switch settingAdSwitch = rootView.findViewById(id);
      if (settingAdSwitch == null) {
        break missingId;
      }

      id = R.id.setting_cache_size;
      TextView settingCacheSize = rootView.findViewById(id);
      if (settingCacheSize == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast can still throw
      // ClassCastException.
      return new SettingBinding((LinearLayout) rootView, item1, item2, item3, item5, item6, item7,
          logout, settingAdSwitch, settingCacheSize);
    }
    // The message uses the resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
