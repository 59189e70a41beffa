/*
 * Wraps the root LinearLayout of the ask_price_dealer_item_footer layout and exposes no child
 * views. inflate inflates the layout, attaches it if asked, and passes the root to bind.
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

public final class AskPriceDealerItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AskPriceDealerItemFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskPriceDealerItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskPriceDealerItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ask_price_dealer_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskPriceDealerItemFooterBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView. A non-null root of
    // another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AskPriceDealerItemFooterBinding((LinearLayout) rootView);
  }
}
