/*
 * Binds the car_rank_pw_item layout, whose root is itself the only view, a TextView. The inflate
 * overloads create it and pass it to bind. bind stores that single TextView as both the root and
 * the condition field.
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

public final class CarRankPwItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView condition;

  private CarRankPwItemBinding(@NonNull TextView rootView, @NonNull TextView condition) {
    this.rootView = rootView;
    this.condition = condition;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarRankPwItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarRankPwItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_rank_pw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarRankPwItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID is done. The root is cast to TextView, which throws ClassCastException for
    // any other view type.
    TextView condition = (TextView) rootView;

    // The same TextView object becomes both rootView and condition, so changes through either
    // field affect one view.
    return new CarRankPwItemBinding((TextView) rootView, condition);
  }
}
