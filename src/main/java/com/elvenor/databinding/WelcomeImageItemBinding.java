/*
 * Binds the welcome_image_item layout, a LinearLayout root with one ImageView. inflate builds the
 * tree, and bind looks for the image_view id, returning the binding or throwing a
 * NullPointerException with that id's resource name.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class WelcomeImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  private WelcomeImageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the result the layout root. parent, if given, supplies layout
    // params, and attaching to a null parent throws.
    View root = inflater.inflate(R.layout.welcome_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeImageItemBinding bind(@NonNull View rootView) {
    // With a single lookup, the missing view can only be image_view, so no labeled block or id
    // variable is needed.
    ImageView imageView = rootView.findViewById(R.id.image_view);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.image_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new WelcomeImageItemBinding((LinearLayout) rootView, imageView);
  }
}
