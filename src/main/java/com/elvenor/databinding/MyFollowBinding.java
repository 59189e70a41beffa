/*
 * Exposes the recycler view, SmartRefreshLayout and tab layout of the my_follow layout as final
 * fields beside its LinearLayout root. Both inflate overloads end in bind, which resolves the
 * three ids in that order and builds the object only when all are present. The ids match those
 * MyCollect2Binding resolves, but each class inflates its own layout.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoRecyclerView;
import jo.android.view.JoTabLayout;

public final class MyFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final JoTabLayout tabLayout;

  private MyFollowBinding(@NonNull LinearLayout rootView,
      @NonNull JoRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull JoTabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment happens below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The declared field type fixes the cast, so a recycler_view id on some other view class
      // throws ClassCastException here.
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      JoTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new MyFollowBinding((LinearLayout) rootView, recyclerView, smartRefreshLayout,
          tabLayout);
    }
    // If the tab layout alone is absent, id ends as R.id.tab_layout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
