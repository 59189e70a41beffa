/*
 * Binds the delete image and the text view of the car_search_text_item layout, under a FrameLayout
 * root, into one object. inflate creates and optionally attaches the tree before calling bind.
 * bind checks delete first, then text_view, throws for the first absent one and otherwise builds
 * the instance through the private constructor.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSearchTextItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView textView;

  private CarSearchTextItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView delete,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.delete = delete;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSearchTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSearchTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false; if attachToParent is true the following addView
    // attaches it, and a null parent then throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.car_search_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSearchTextItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; a root that is not a FrameLayout fails this
      // cast.
      return new CarSearchTextItemBinding((FrameLayout) rootView, delete, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
