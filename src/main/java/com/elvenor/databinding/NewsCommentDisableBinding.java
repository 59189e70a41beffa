/*
 * Binds the news_comment_disable layout, whose LinearLayout root also serves as layoutRoot, and
 * its close button. inflate creates the tree and calls bind. bind casts the root first, then looks
 * up the single button and throws if it is absent. rootView and layoutRoot hold the same object,
 * so either can be used to change the container.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class NewsCommentDisableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView: bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final Button newsCommentClose;

  private NewsCommentDisableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull Button newsCommentClose) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.newsCommentClose = newsCommentClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCommentDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsCommentDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding to it is done by the next branch.
    View root = inflater.inflate(R.layout.news_comment_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCommentDisableBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a non-LinearLayout root throws ClassCastException
    // before the button is checked.
    LinearLayout layoutRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.news_comment_close;
      Button newsCommentClose = rootView.findViewById(id);
      if (newsCommentClose == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as layoutRoot.
      return new NewsCommentDisableBinding((LinearLayout) rootView, layoutRoot, newsCommentClose);
    }
    // id can only be R.id.news_comment_close here, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
