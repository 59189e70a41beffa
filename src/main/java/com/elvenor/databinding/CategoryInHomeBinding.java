/*
 * Inflates the category_in_home layout, whose root is a SmartRefreshLayout, and exposes two
 * JoRecyclerViews found by id. The root is exposed once more as the smartRefreshLayout field. Both
 * inflate overloads route through bind. bind checks recycler_view1 and then recycler_view2 and
 * throws a NullPointerException naming whichever is found missing first.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoRecyclerView;

public final class CategoryInHomeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final JoRecyclerView recyclerView1;

  @NonNull
  public final JoRecyclerView recyclerView2;

  /**
   * Refers to the same object as rootView. bind fills it from the root instead of by an id lookup,
   * so callers can use either name.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private CategoryInHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull JoRecyclerView recyclerView1, @NonNull JoRecyclerView recyclerView2,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryInHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryInHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; with attachToParent true the view is added to parent afterwards,
    // which then must be non-null.
    View root = inflater.inflate(R.layout.category_in_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryInHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      JoRecyclerView recyclerView1 = rootView.findViewById(R.id.recycler_view1);
      if (recyclerView1 == null) {
        id = R.id.recycler_view1;
        break missingId;
      }
      JoRecyclerView recyclerView2 = rootView.findViewById(R.id.recycler_view2);
      if (recyclerView2 == null) {
        id = R.id.recycler_view2;
        break missingId;
      }
      // No findViewById call and no null check here. The root itself is used, so a root of another
      // type fails on this cast with ClassCastException.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      // The same root object is passed twice, once as rootView and once as smartRefreshLayout.
      return new CategoryInHomeBinding((SmartRefreshLayout) rootView, recyclerView1, recyclerView2,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
