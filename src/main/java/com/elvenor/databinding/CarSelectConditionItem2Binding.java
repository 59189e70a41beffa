/*
 * Wraps the car_select_condition_item2 layout, whose root must be a LinearLayout, and exposes six
 * TextViews and one RecyclerView found beneath it by ID. Both inflate overloads pass the inflated
 * root to bind. bind looks each view up in a fixed order and builds the instance only when all
 * seven are present; otherwise it throws. The fields are final, so a binding always points at the
 * views it was built with.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class CarSelectConditionItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView condition1;

  @NonNull
  public final TextView condition2;

  @NonNull
  public final TextView condition3;

  @NonNull
  public final TextView condition4;

  @NonNull
  public final TextView conditionAll;

  @NonNull
  public final TextView conditionType;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private CarSelectConditionItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView condition1, @NonNull TextView condition2, @NonNull TextView condition3,
      @NonNull TextView condition4, @NonNull TextView conditionAll, @NonNull TextView conditionType,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.condition1 = condition1;
    this.condition2 = condition2;
    this.condition3 = condition3;
    this.condition4 = condition4;
    this.conditionAll = conditionAll;
    this.conditionType = conditionType;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectConditionItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectConditionItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is passed as false because LayoutInflater would otherwise return the parent
    // instead of the layout's root, and bind needs the root; the parent is still passed so that
    // layout params are created for it.
    View root = inflater.inflate(R.layout.car_select_condition_item2, parent, false);
    // With attachToRoot true the parent must be non-null, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectConditionItem2Binding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the shared error path below, so the return
    // inside is reached only when every lookup succeeds.
    missingId: {
      id = R.id.condition_1;
      TextView condition1 = rootView.findViewById(id);
      if (condition1 == null) {
        break missingId;
      }

      id = R.id.condition_2;
      TextView condition2 = rootView.findViewById(id);
      if (condition2 == null) {
        break missingId;
      }

      id = R.id.condition_3;
      TextView condition3 = rootView.findViewById(id);
      if (condition3 == null) {
        break missingId;
      }

      id = R.id.condition_4;
      TextView condition4 = rootView.findViewById(id);
      if (condition4 == null) {
        break missingId;
      }

      id = R.id.condition_all;
      TextView conditionAll = rootView.findViewById(id);
      if (conditionAll == null) {
        break missingId;
      }

      id = R.id.condition_type;
      TextView conditionType = rootView.findViewById(id);
      if (conditionType == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so with several views absent the message names the
      // earliest in this order; for example, condition_2 is reported before recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CarSelectConditionItem2Binding((LinearLayout) rootView, condition1, condition2,
          condition3, condition4, conditionAll, conditionType, recyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
