/*
 * Binds the live_ad_item_in_home layout: a FrameLayout root holding a required ImageView and a
 * required JoTextView. Both inflate paths funnel into bind. bind resolves the two IDs in order and
 * throws a NullPointerException naming the first one absent.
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

import com.elvenor.R;

import jo.android.view.JoTextView;

public final class LiveAdItemInHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final JoTextView time;

  private LiveAdItemInHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull JoTextView time) {
    this.rootView = rootView;
    this.image = image;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAdItemInHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAdItemInHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. A non-null parent only provides layout parameters, and
    // attaching happens through addView when asked.
    View root = inflater.inflate(R.layout.live_ad_item_in_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAdItemInHomeBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // This line is reached only after image was found. If both views are missing, the error
      // names image, not time.
      id = R.id.time;
      JoTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LiveAdItemInHomeBinding((FrameLayout) rootView, image, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
