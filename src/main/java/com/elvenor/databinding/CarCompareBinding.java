/*
 * Binds the car_compare layout, whose LinearLayout root holds two LinearLayout groups, three
 * Buttons, a title TextView and two JoRecyclerViews, all required. inflate creates the tree and
 * hands the root to bind. bind walks the eight ids in a fixed order and builds a binding only when
 * every view is found. Callers reach each child through the public final fields, and getRoot
 * returns the top LinearLayout for placing the tree on screen.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoRecyclerView;

public final class CarCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carCompareAddLayout;

  @NonNull
  public final Button carCompareButton;

  @NonNull
  public final Button carCompareClearButton;

  @NonNull
  public final Button carCompareDeleteButton;

  @NonNull
  public final LinearLayout carCompareEditLayout;

  @NonNull
  public final TextView carCompareHistoryTitle;

  @NonNull
  public final JoRecyclerView recyclerView1;

  @NonNull
  public final JoRecyclerView recyclerView2;

  private CarCompareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carCompareAddLayout, @NonNull Button carCompareButton,
      @NonNull Button carCompareClearButton, @NonNull Button carCompareDeleteButton,
      @NonNull LinearLayout carCompareEditLayout, @NonNull TextView carCompareHistoryTitle,
      @NonNull JoRecyclerView recyclerView1, @NonNull JoRecyclerView recyclerView2) {
    this.rootView = rootView;
    this.carCompareAddLayout = carCompareAddLayout;
    this.carCompareButton = carCompareButton;
    this.carCompareClearButton = carCompareClearButton;
    this.carCompareDeleteButton = carCompareDeleteButton;
    this.carCompareEditLayout = carCompareEditLayout;
    this.carCompareHistoryTitle = carCompareHistoryTitle;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than parent,
    // which bind needs. When parent is non-null it still supplies layout params.
    View root = inflater.inflate(R.layout.car_compare, parent, false);
    if (attachToParent) {
      // parent is required to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarCompareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order matters only for the error. Ids are tried from car_compare_add_layout through
    // recycler_view2, and the first null stops the walk. A tree lacking both
    // car_compare_clear_button and recycler_view1 is therefore reported as missing
    // car_compare_clear_button.
    missingId: {
      id = R.id.car_compare_add_layout;
      LinearLayout carCompareAddLayout = rootView.findViewById(id);
      if (carCompareAddLayout == null) {
        break missingId;
      }

      id = R.id.car_compare_button;
      Button carCompareButton = rootView.findViewById(id);
      if (carCompareButton == null) {
        break missingId;
      }

      id = R.id.car_compare_clear_button;
      Button carCompareClearButton = rootView.findViewById(id);
      if (carCompareClearButton == null) {
        break missingId;
      }

      id = R.id.car_compare_delete_button;
      Button carCompareDeleteButton = rootView.findViewById(id);
      if (carCompareDeleteButton == null) {
        break missingId;
      }

      id = R.id.car_compare_edit_layout;
      LinearLayout carCompareEditLayout = rootView.findViewById(id);
      if (carCompareEditLayout == null) {
        break missingId;
      }

      id = R.id.car_compare_history_title;
      TextView carCompareHistoryTitle = rootView.findViewById(id);
      if (carCompareHistoryTitle == null) {
        break missingId;
      }

      // Both recycler views have to be present; a tree with recycler_view1 alone still fails,
      // reporting recycler_view2.
      id = R.id.recycler_view1;
      JoRecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      JoRecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several of them share a type, so
      // swapping two Buttons or two LinearLayouts here would compile yet wire fields to the wrong
      // views.
      return new CarCompareBinding((LinearLayout) rootView, carCompareAddLayout, carCompareButton,
          carCompareClearButton, carCompareDeleteButton, carCompareEditLayout,
          carCompareHistoryTitle, recyclerView1, recyclerView2);
    }
    // The message uses the full resource name of whichever id stopped the walk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
