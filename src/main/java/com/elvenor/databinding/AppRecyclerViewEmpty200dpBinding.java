/*
 * Holds the root LinearLayout of the app_recycler_view_empty_200dp layout. An instance comes
 * either from inflate, which inflates the layout and then calls bind, or from bind on a view that
 * already exists.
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

public final class AppRecyclerViewEmpty200dpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AppRecyclerViewEmpty200dpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppRecyclerViewEmpty200dpBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no layout params from a parent and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRecyclerViewEmpty200dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_recycler_view_empty_200dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRecyclerViewEmpty200dpBinding bind(@NonNull View rootView) {
    // bind rejects a null view explicitly, and the cast below throws ClassCastException if the
    // root view is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppRecyclerViewEmpty200dpBinding((LinearLayout) rootView);
  }
}
