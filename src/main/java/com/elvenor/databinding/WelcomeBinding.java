/*
 * Binds the welcome layout: a FrameLayout root holding a ViewPager2 and an ImageView. inflate
 * builds the tree and calls bind, which finds view_pager2 and then welcome_start by id. It returns
 * the binding only when both exist; otherwise it throws a NullPointerException naming the first
 * one missing.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ImageView welcomeStart;

  private WelcomeBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager2,
      @NonNull ImageView welcomeStart) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
    this.welcomeStart = welcomeStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the return value is the layout root. Attaching is done by hand
    // afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    // If view_pager2 is missing, welcome_start is not searched and the message names view_pager2.
    missingId: {
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.welcome_start;
      ImageView welcomeStart = rootView.findViewById(id);
      if (welcomeStart == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new WelcomeBinding((FrameLayout) rootView, viewPager2, welcomeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
