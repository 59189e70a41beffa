/*
 * Binds the app_recycler_view_empty layout, whose root is a LinearLayout with no child views
 * exposed. inflate inflates the layout and hands the root to bind, which wraps it.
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

public final class AppRecyclerViewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AppRecyclerViewEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppRecyclerViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRecyclerViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_recycler_view_empty, parent, false);
    // Attaching only after inflation means addView uses the layout params already created from
    // parent. The caller must pass a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRecyclerViewEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppRecyclerViewEmptyBinding((LinearLayout) rootView);
  }
}
