/*
 * Binds the news_commit_dialog layout, a LinearLayout root with one text view for the comment
 * count. inflate builds the tree, optionally attaches it, and hands the root to bind. bind looks
 * up that single view and either wraps it with the root or throws naming the missing id.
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

public final class NewsCommitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsCommentCount;

  private NewsCommitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newsCommentCount) {
    this.rootView = rootView;
    this.newsCommentCount = newsCommentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCommitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsCommitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attachment happens in the next branch
    // when requested.
    View root = inflater.inflate(R.layout.news_commit_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCommitDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, leaving the block always means news_comment_count was not found.
    missingId: {
      id = R.id.news_comment_count;
      TextView newsCommentCount = rootView.findViewById(id);
      if (newsCommentCount == null) {
        break missingId;
      }

      // The root cast runs only after the text view is found and throws ClassCastException for a
      // non-LinearLayout root.
      return new NewsCommitDialogBinding((LinearLayout) rootView, newsCommentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
