/*
 * Binds the splash_privacy layout: a LinearLayout root with three TextViews and a CheckBox looked
 * up by id. inflate produces the view tree and hands it to bind, which checks button1, button2,
 * checkbox and privacy_text1 in turn. It returns a binding only if all four are found. On the
 * first lookup that yields null, it stops and throws a NullPointerException carrying that id's
 * resource name.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class SplashPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view under this id must be a TextView or a subclass; otherwise the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView privacyText1;

  private SplashPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView button1,
      @NonNull TextView button2, @NonNull CheckBox checkbox, @NonNull TextView privacyText1) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.checkbox = checkbox;
    this.privacyText1 = privacyText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. parent is used for layout params and is
    // attached to only when attachToParent is true, in which case a null parent throws.
    View root = inflater.inflate(R.layout.splash_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // For example, if checkbox is absent, button1 and button2 are found and id is set to
    // R.id.checkbox. The check then breaks, and privacy_text1 is never searched.
    missingId: {
      id = R.id.button1;
      TextView button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.privacy_text1;
      TextView privacyText1 = rootView.findViewById(id);
      if (privacyText1 == null) {
        break missingId;
      }

      // A root other than a LinearLayout makes this cast throw ClassCastException.
      return new SplashPrivacyBinding((LinearLayout) rootView, button1, button2, checkbox,
          privacyText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
