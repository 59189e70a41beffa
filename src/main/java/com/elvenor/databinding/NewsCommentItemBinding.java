/*
 * Binds the news_comment_item layout, a row of ten views under a LinearLayout root: comment
 * content, expand, reply, like count, time and nickname texts, a head image, and a JoLinearLayout
 * holding source name and content texts. inflate creates the tree, optionally attaches it, and
 * passes the root to bind. bind checks the ten ids in alphabetical field order and stops on the
 * first absent one. Every view is required. A layout variant that drops the source block, or any
 * other child, cannot be bound.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoLinearLayout;

public final class NewsCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentExpand;

  @NonNull
  public final ImageView commentHeadImage;

  @NonNull
  public final TextView commentLikeCount;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final TextView commentSourceContent;

  /**
   * Typed as JoLinearLayout; bind assigns it from R.id.comment_source_layout, so a view of another
   * class there throws ClassCastException.
   */
  @NonNull
  public final JoLinearLayout commentSourceLayout;

  @NonNull
  public final TextView commentSourceName;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView commentUserNickname;

  /**
   * Parameters follow field order; bind passes them positionally, so reordering fields or
   * parameters means updating the call at the end of bind as well, since several share the
   * TextView type and a swap would still compile.
   */
  private NewsCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentContent, @NonNull TextView commentExpand,
      @NonNull ImageView commentHeadImage, @NonNull TextView commentLikeCount,
      @NonNull TextView commentReply, @NonNull TextView commentSourceContent,
      @NonNull JoLinearLayout commentSourceLayout, @NonNull TextView commentSourceName,
      @NonNull TextView commentTime, @NonNull TextView commentUserNickname) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.commentExpand = commentExpand;
    this.commentHeadImage = commentHeadImage;
    this.commentLikeCount = commentLikeCount;
    this.commentReply = commentReply;
    this.commentSourceContent = commentSourceContent;
    this.commentSourceLayout = commentSourceLayout;
    this.commentSourceName = commentSourceName;
    this.commentTime = commentTime;
    this.commentUserNickname = commentUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout parameters, while the attach step
    // below stays under the caller's flag.
    View root = inflater.inflate(R.layout.news_comment_item, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCommentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the ten steps sets id and then searches the whole tree under the root. The first
    // null leaves the block with id still set, so the message names the view that is missing.
    missingId: {
      id = R.id.comment_content;
      TextView commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_expand;
      TextView commentExpand = rootView.findViewById(id);
      if (commentExpand == null) {
        break missingId;
      }

      id = R.id.comment_head_image;
      ImageView commentHeadImage = rootView.findViewById(id);
      if (commentHeadImage == null) {
        break missingId;
      }

      id = R.id.comment_like_count;
      TextView commentLikeCount = rootView.findViewById(id);
      if (commentLikeCount == null) {
        break missingId;
      }

      id = R.id.comment_reply;
      TextView commentReply = rootView.findViewById(id);
      if (commentReply == null) {
        break missingId;
      }

      // The source views are looked up from the root, not from commentSourceLayout, so they count
      // as found wherever they sit in the tree.
      id = R.id.comment_source_content;
      TextView commentSourceContent = rootView.findViewById(id);
      if (commentSourceContent == null) {
        break missingId;
      }

      id = R.id.comment_source_layout;
      JoLinearLayout commentSourceLayout = rootView.findViewById(id);
      if (commentSourceLayout == null) {
        break missingId;
      }

      id = R.id.comment_source_name;
      TextView commentSourceName = rootView.findViewById(id);
      if (commentSourceName == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = rootView.findViewById(id);
      if (commentTime == null) {
        break missingId;
      }

      // Last lookup. If it fails, all nine earlier views were found and the error names
      // comment_user_nickname.
      id = R.id.comment_user_nickname;
      TextView commentUserNickname = rootView.findViewById(id);
      if (commentUserNickname == null) {
        break missingId;
      }

      // Positional order must match the constructor; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new NewsCommentItemBinding((LinearLayout) rootView, commentContent, commentExpand,
          commentHeadImage, commentLikeCount, commentReply, commentSourceContent,
          commentSourceLayout, commentSourceName, commentTime, commentUserNickname);
    }
    // Resolves the id from the failed step to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
