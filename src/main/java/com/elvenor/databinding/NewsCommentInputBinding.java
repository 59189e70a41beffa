/*
 * Binds the news_comment_input layout: an edit field, an image named newsCommentEmoj, a submit
 * button, a JoRecyclerView and the LinearLayout root, also exposed as rootLayout. inflate builds
 * the tree and delegates to bind. bind searches for the four children in order and throws naming
 * the first absent id. Only after all four are found does it cast the root and build the binding.
 * As a result, rootView and rootLayout refer to one object.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoRecyclerView;

public final class NewsCommentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText newsCommentEdit;

  @NonNull
  public final ImageView newsCommentEmoj;

  @NonNull
  public final Button newsCommentSubmit;

  /**
   * Typed as JoRecyclerView, so the view with R.id.recycler_view must be of that class for bind to
   * accept it.
   */
  @NonNull
  public final JoRecyclerView recyclerView;

  /**
   * The same object as rootView, set from the root itself rather than found by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private NewsCommentInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText newsCommentEdit, @NonNull ImageView newsCommentEmoj,
      @NonNull Button newsCommentSubmit, @NonNull JoRecyclerView recyclerView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.newsCommentEdit = newsCommentEdit;
    this.newsCommentEmoj = newsCommentEmoj;
    this.newsCommentSubmit = newsCommentSubmit;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent while attachment is left to addView below, which
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCommentInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run news_comment_edit, news_comment_emoj, news_comment_submit, recycler_view. If the
    // submit button is missing, the edit field and image are already found, the recycler view is
    // never searched, and the error names news_comment_submit.
    missingId: {
      id = R.id.news_comment_edit;
      EditText newsCommentEdit = rootView.findViewById(id);
      if (newsCommentEdit == null) {
        break missingId;
      }

      id = R.id.news_comment_emoj;
      ImageView newsCommentEmoj = rootView.findViewById(id);
      if (newsCommentEmoj == null) {
        break missingId;
      }

      id = R.id.news_comment_submit;
      Button newsCommentSubmit = rootView.findViewById(id);
      if (newsCommentSubmit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Done after the lookups, so a missing child is reported even when the root is not a
      // LinearLayout; otherwise this cast throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new NewsCommentInputBinding((LinearLayout) rootView, newsCommentEdit, newsCommentEmoj,
          newsCommentSubmit, recyclerView, rootLayout);
    }
    // Builds a package-qualified resource name for the id left from the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
