/*
 * Inflates the category_in_home_item1 layout, or binds an existing copy, and holds its
 * JoFrameLayout root with a JoImageView and a JoTextView found by the ids image and more. Both
 * inflate overloads end in bind. bind returns a fully populated holder or throws a
 * NullPointerException naming the first id not found.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoFrameLayout;
import jo.android.view.JoImageView;
import jo.android.view.JoTextView;

public final class CategoryInHomeItem1Binding implements ViewBinding {
  @NonNull
  private final JoFrameLayout rootView;

  @NonNull
  public final JoImageView image;

  @NonNull
  public final JoTextView more;

  private CategoryInHomeItem1Binding(@NonNull JoFrameLayout rootView, @NonNull JoImageView image,
      @NonNull JoTextView more) {
    this.rootView = rootView;
    this.image = image;
    this.more = more;
  }

  @Override
  @NonNull
  public JoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryInHomeItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryInHomeItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater use the parent's layout params; the
    // optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.category_in_home_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryInHomeItem1Binding bind(@NonNull View rootView) {
    int id;
    // image is checked before more, so when both are absent the error names image.
    missingId: {
      JoImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      JoTextView more = rootView.findViewById(R.id.more);
      if (more == null) {
        id = R.id.more;
        break missingId;
      }
      // The cast requires the item's root element to be a JoFrameLayout; a different root type
      // raises ClassCastException rather than the missing-id exception.
      return new CategoryInHomeItem1Binding((JoFrameLayout) rootView, image, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
