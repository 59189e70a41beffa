/*
 * Wraps the root of the my_car_follow_indicator_2 layout as a LinearLayout and looks up no child
 * views. Both inflate overloads end in bind, and bind can also wrap a view that was inflated
 * elsewhere.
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

public final class MyCarFollowIndicator2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MyCarFollowIndicator2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCarFollowIndicator2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCarFollowIndicator2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params. The view is attached by hand
    // just below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.my_car_follow_indicator_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCarFollowIndicator2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new MyCarFollowIndicator2Binding((LinearLayout) rootView);
  }
}
