/*
 * Binds the car_select_brand_all_item layout, whose root is a JoLinearLayout, to typed fields.
 * inflate creates the tree and calls bind, which looks up the first-character text, the logo image
 * and the brand name text in that order and throws on the first one absent. The root is exposed
 * twice, through getRoot() and through layoutRoot.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoLinearLayout;

public final class CarSelectBrandAllItemBinding implements ViewBinding {
  @NonNull
  private final JoLinearLayout rootView;

  @NonNull
  public final TextView carBrandFirstChar;

  @NonNull
  public final ImageView carBrandLogo;

  @NonNull
  public final TextView carBrandName;

  @NonNull
  public final JoLinearLayout layoutRoot;

  private CarSelectBrandAllItemBinding(@NonNull JoLinearLayout rootView,
      @NonNull TextView carBrandFirstChar, @NonNull ImageView carBrandLogo,
      @NonNull TextView carBrandName, @NonNull JoLinearLayout layoutRoot) {
    this.rootView = rootView;
    this.carBrandFirstChar = carBrandFirstChar;
    this.carBrandLogo = carBrandLogo;
    this.carBrandName = carBrandName;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public JoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectBrandAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectBrandAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build the root's layout params
    // from parent without adding it; the addView below attaches only when asked.
    View root = inflater.inflate(R.layout.car_select_brand_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectBrandAllItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.car_brand_first_char;
      TextView carBrandFirstChar = rootView.findViewById(id);
      if (carBrandFirstChar == null) {
        break missingId;
      }

      id = R.id.car_brand_logo;
      ImageView carBrandLogo = rootView.findViewById(id);
      if (carBrandLogo == null) {
        break missingId;
      }

      id = R.id.car_brand_name;
      TextView carBrandName = rootView.findViewById(id);
      if (carBrandName == null) {
        break missingId;
      }

      // The root view itself is the layout_root view.
      JoLinearLayout layoutRoot = (JoLinearLayout) rootView;

      // The cast on rootView above and this one act on the same object, so layoutRoot ==
      // getRoot(). A root that is not a JoLinearLayout fails there with ClassCastException instead
      // of the missing-ID error.
      return new CarSelectBrandAllItemBinding((JoLinearLayout) rootView, carBrandFirstChar,
          carBrandLogo, carBrandName, layoutRoot);
    }
    // getResourceName gives the full name of the ID that was missing, in the package:id/name form,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
