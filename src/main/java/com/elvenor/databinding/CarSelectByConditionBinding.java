/*
 * Binds the car_select_by_condition layout to typed fields: an expand-all container with its text,
 * two JoRecyclerViews and a SmartRefreshLayout. inflate builds the tree and hands it to bind,
 * which looks up the five IDs in order and constructs the binding only if each one is found. A
 * binding therefore always carries all five views plus the root. The fields are final, so they
 * stay tied to that one tree.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoRecyclerView;

public final class CarSelectByConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carSelectExpandAll;

  @NonNull
  public final TextView carSelectExpandText;

  @NonNull
  public final JoRecyclerView recyclerView1;

  @NonNull
  public final JoRecyclerView recyclerView2;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private CarSelectByConditionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carSelectExpandAll, @NonNull TextView carSelectExpandText,
      @NonNull JoRecyclerView recyclerView1, @NonNull JoRecyclerView recyclerView2,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.carSelectExpandAll = carSelectExpandAll;
    this.carSelectExpandText = carSelectExpandText;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectByConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectByConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; the optional addView below is what attaches the root.
    View root = inflater.inflate(R.layout.car_select_by_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectByConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: expand container, expand text, recycler_view1, recycler_view2,
      // refresh layout. The first missing one stops the search and is the one reported.
      id = R.id.car_select_expand_all;
      LinearLayout carSelectExpandAll = rootView.findViewById(id);
      if (carSelectExpandAll == null) {
        break missingId;
      }

      id = R.id.car_select_expand_text;
      TextView carSelectExpandText = rootView.findViewById(id);
      if (carSelectExpandText == null) {
        break missingId;
      }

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

      // findViewById searches the whole subtree, so the refresh layout is found wherever it sits
      // under the root, even if it wraps the recycler views.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException rather than
      // the missing-ID error.
      return new CarSelectByConditionBinding((LinearLayout) rootView, carSelectExpandAll,
          carSelectExpandText, recyclerView1, recyclerView2, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
