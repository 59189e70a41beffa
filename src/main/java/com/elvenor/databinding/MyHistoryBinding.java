/*
 * Exposes the recycler view and tab layout of the my_history layout as final fields beside its
 * LinearLayout root. Both inflate overloads end in bind, which resolves the two ids and builds the
 * object only when both are found. Unlike the follow and collect bindings, no refresh layout is
 * looked up.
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

import jo.android.view.JoRecyclerView;
import jo.android.view.JoTabLayout;

public final class MyHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoRecyclerView recyclerView;

  @NonNull
  public final JoTabLayout tabLayout;

  private MyHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull JoRecyclerView recyclerView, @NonNull JoTabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment happens below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      JoTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new MyHistoryBinding((LinearLayout) rootView, recyclerView, tabLayout);
    }
    // If recycler_view is absent, the tab lookup never runs, and the message names recycler_view
    // even when tab_layout is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
