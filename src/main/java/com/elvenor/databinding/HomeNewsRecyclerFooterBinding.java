/*
 * Binds the home_news_recycler_footer layout, a LinearLayout root with one required TextView.
 * inflate creates the view detached, adds it to parent if asked, and passes it to bind. bind
 * returns the binding or throws a NullPointerException with the missing ID's resource name.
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

public final class HomeNewsRecyclerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsMore;

  private HomeNewsRecyclerFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newsMore) {
    this.rootView = rootView;
    this.newsMore = newsMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewsRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewsRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_news_recycler_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewsRecyclerFooterBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    String missingId;
    // The name is resolved inside the block, so no separate int id is kept. The label and the
    // String share a name, which Java allows because labels have their own namespace.
    missingId: {
      TextView newsMore = rootView.findViewById(R.id.news_more);
      if (newsMore == null) {
        missingId = rootView.getResources().getResourceName(R.id.news_more);
        break missingId;
      }
      // A root that is not a LinearLayout fails here with ClassCastException.
      return new HomeNewsRecyclerFooterBinding((LinearLayout) rootView, newsMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
