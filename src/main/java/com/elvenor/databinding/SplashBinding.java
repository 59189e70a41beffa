/*
 * Binds the splash layout, whose root is a FrameLayout, and exposes an ImageView, a LinearLayout,
 * a JoLinearLayout and a TextView. inflate creates the tree and passes it to bind, which looks up
 * the four views by id in a fixed order. It constructs the binding only when all exist; otherwise
 * it throws with the first missing id's name. The constructor is private, so every instance comes
 * from bind with non-null fields.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoLinearLayout;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final LinearLayout splashBottomLayout;

  @NonNull
  public final JoLinearLayout splashFinish;

  @NonNull
  public final TextView splashTime;

  private SplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView adImageView,
      @NonNull LinearLayout splashBottomLayout, @NonNull JoLinearLayout splashFinish,
      @NonNull TextView splashTime) {
    this.rootView = rootView;
    this.adImageView = adImageView;
    this.splashBottomLayout = splashBottomLayout;
    this.splashFinish = splashFinish;
    this.splashTime = splashTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the method returns the layout root. The root is added to
    // parent afterwards only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // Checks run ad_image_view, splash_bottom_layout, splash_finish, splash_time in that order. A
    // null result breaks out with id naming that view, and later views are skipped.
    missingId: {
      id = R.id.ad_image_view;
      ImageView adImageView = rootView.findViewById(id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.splash_bottom_layout;
      LinearLayout splashBottomLayout = rootView.findViewById(id);
      if (splashBottomLayout == null) {
        break missingId;
      }

      id = R.id.splash_finish;
      // Assigning to JoLinearLayout casts the found view, so a view of another class under this id
      // throws ClassCastException.
      JoLinearLayout splashFinish = rootView.findViewById(id);
      if (splashFinish == null) {
        break missingId;
      }

      id = R.id.splash_time;
      TextView splashTime = rootView.findViewById(id);
      if (splashTime == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SplashBinding((FrameLayout) rootView, adImageView, splashBottomLayout,
          splashFinish, splashTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
