/*
 * Wraps car_select_condition_item, a LinearLayout holding an ImageView and a TextView that are
 * located by ID. Both inflate overloads pass the layout root to bind. bind looks up
 * car_select_close and then car_select_condition, and either builds the binding with both views or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSelectConditionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carSelectClose;

  @NonNull
  public final TextView carSelectCondition;

  private CarSelectConditionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView carSelectClose, @NonNull TextView carSelectCondition) {
    this.rootView = rootView;
    this.carSelectClose = carSelectClose;
    this.carSelectCondition = carSelectCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectConditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectConditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot stays false so that the returned view is the layout root; the parent only
    // supplies layout params here and is attached to below.
    View root = inflater.inflate(R.layout.car_select_condition_item, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectConditionItemBinding bind(@NonNull View rootView) {
    // Tracks the ID last looked up, so the error message can name it.
    int id;
    // A missing view breaks out of this block to the throw below; the constructor is reached only
    // when both lookups succeed.
    missingId: {
      id = R.id.car_select_close;
      // findViewById searches rootView and its descendants, and the assignment throws
      // ClassCastException if the view with this ID is not an ImageView.
      ImageView carSelectClose = rootView.findViewById(id);
      if (carSelectClose == null) {
        break missingId;
      }

      id = R.id.car_select_condition;
      TextView carSelectCondition = rootView.findViewById(id);
      if (carSelectCondition == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CarSelectConditionItemBinding((LinearLayout) rootView, carSelectClose,
          carSelectCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
