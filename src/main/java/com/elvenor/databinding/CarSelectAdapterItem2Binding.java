/*
 * Binds the car_select_adapter_item_2 layout to typed fields. inflate builds the view tree and
 * passes it to bind, which finds the name text and the name_layout container by ID and stores them
 * with the root in final fields. bind either returns a binding with every view present or throws,
 * so later code can use the fields without null checks.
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

public final class CarSelectAdapterItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  private CarSelectAdapterItem2Binding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull LinearLayout nameLayout) {
    this.rootView = rootView;
    this.name = name;
    this.nameLayout = nameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectAdapterItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectAdapterItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so root is
    // always the inflated layout itself.
    View root = inflater.inflate(R.layout.car_select_adapter_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectAdapterItem2Binding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break reports the first missing view: name_layout when name
    // exists but name_layout does not.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      return new CarSelectAdapterItem2Binding((LinearLayout) rootView, name, nameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
