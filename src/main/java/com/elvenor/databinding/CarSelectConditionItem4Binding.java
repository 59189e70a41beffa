/*
 * Wraps car_select_condition_item4, whose root is itself a TextView, so no child lookups are made.
 * Both inflate overloads pass the inflated view to bind, which checks it for null and casts it. As
 * a result, rootView and condition refer to the same object.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import java.util.Objects;

public final class CarSelectConditionItem4Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView condition;

  private CarSelectConditionItem4Binding(@NonNull TextView rootView,
      @NonNull TextView condition) {
    this.rootView = rootView;
    this.condition = condition;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectConditionItem4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectConditionItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot stays false so that the returned view is the layout root rather than the
    // parent. When attaching, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.car_select_condition_item4, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectConditionItem4Binding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is "rootView", before the
    // cast is tried.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the view is not a TextView; the field is the root itself, not a
    // looked-up child.
    TextView condition = (TextView) rootView;

    return new CarSelectConditionItem4Binding((TextView) rootView, condition);
  }
}
