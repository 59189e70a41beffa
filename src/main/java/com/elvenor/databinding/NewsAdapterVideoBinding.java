/*
 * Binds the news_adapter_video layout to typed fields: a JoVideo, a FrameLayout named
 * jo_video_parent, a length text, and count, remark and title texts under a LinearLayout root.
 * inflate creates the tree, optionally attaches it, and hands the root to bind. bind checks six
 * ids in a fixed order and returns a fully populated binding or throws naming the first missing
 * id. Field names differ from the other news adapter bindings (homeNewsCount, homeNewsRemark)
 * because they follow the ids in this layout.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoVideo;

public final class NewsAdapterVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeNewsCount;

  @NonNull
  public final TextView homeNewsRemark;

  @NonNull
  public final JoVideo joVideo;

  @NonNull
  public final TextView joVideoLen;

  /**
   * A separate reference to the FrameLayout, held alongside joVideo; both are looked up from the
   * root independently.
   */
  @NonNull
  public final FrameLayout joVideoParent;

  @NonNull
  public final TextView newsTitle;

  private NewsAdapterVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeNewsCount, @NonNull TextView homeNewsRemark, @NonNull JoVideo joVideo,
      @NonNull TextView joVideoLen, @NonNull FrameLayout joVideoParent,
      @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.homeNewsCount = homeNewsCount;
    this.homeNewsRemark = homeNewsRemark;
    this.joVideo = joVideo;
    this.joVideoLen = joVideoLen;
    this.joVideoParent = joVideoParent;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the following branch does that itself, so the root
    // joins the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.news_adapter_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAdapterVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is home_news_count, home_news_remark, jo_video, jo_video_len, jo_video_parent,
    // news_title. Because findViewById searches the whole tree, jo_video is found whether or not
    // it sits inside jo_video_parent.
    missingId: {
      id = R.id.home_news_count;
      TextView homeNewsCount = rootView.findViewById(id);
      if (homeNewsCount == null) {
        break missingId;
      }

      id = R.id.home_news_remark;
      TextView homeNewsRemark = rootView.findViewById(id);
      if (homeNewsRemark == null) {
        break missingId;
      }

      id = R.id.jo_video;
      JoVideo joVideo = rootView.findViewById(id);
      if (joVideo == null) {
        break missingId;
      }

      id = R.id.jo_video_len;
      TextView joVideoLen = rootView.findViewById(id);
      if (joVideoLen == null) {
        break missingId;
      }

      id = R.id.jo_video_parent;
      // The type is checked on assignment, so an id mapped to a non-FrameLayout view throws
      // ClassCastException instead of the missing-view error.
      FrameLayout joVideoParent = rootView.findViewById(id);
      if (joVideoParent == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = rootView.findViewById(id);
      if (newsTitle == null) {
        break missingId;
      }

      // Builds the binding only after all six lookups succeed, and fails with ClassCastException
      // if the root is not a LinearLayout.
      return new NewsAdapterVideoBinding((LinearLayout) rootView, homeNewsCount, homeNewsRemark,
          joVideo, joVideoLen, joVideoParent, newsTitle);
    }
    // Reports the name of the id that broke out of the block, not every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
