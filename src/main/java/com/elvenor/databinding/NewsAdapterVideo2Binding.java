/*
 * Binds the news_adapter_video2 layout to typed fields: a JoVideo, its length text, and the count,
 * remark and title texts, all under a LinearLayout root. inflate builds the tree and delegates to
 * bind. bind resolves each child in declaration order and throws a NullPointerException naming the
 * first id it cannot find. The binding keeps plain references and does no work on the views
 * itself.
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

import jo.android.view.JoVideo;

public final class NewsAdapterVideo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the JoVideo type, so the view at R.id.jo_video must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final JoVideo joVideo;

  @NonNull
  public final TextView joVideoLen;

  @NonNull
  public final TextView newsCount;

  @NonNull
  public final TextView newsRemark;

  @NonNull
  public final TextView newsTitle;

  private NewsAdapterVideo2Binding(@NonNull LinearLayout rootView, @NonNull JoVideo joVideo,
      @NonNull TextView joVideoLen, @NonNull TextView newsCount, @NonNull TextView newsRemark,
      @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.joVideo = joVideo;
    this.joVideoLen = joVideoLen;
    this.newsCount = newsCount;
    this.newsRemark = newsRemark;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAdapterVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAdapterVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent while attachment is left to addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_adapter_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAdapterVideo2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run jo_video, jo_video_len, news_count, news_remark, news_title. Each writes id
    // first, so the catch-all code after the block knows which lookup broke out.
    missingId: {
      id = R.id.jo_video;
      // findViewById is generic, so the result is cast to JoVideo on assignment; a view of another
      // class under this id throws ClassCastException rather than triggering the missing-id path.
      JoVideo joVideo = rootView.findViewById(id);
      if (joVideo == null) {
        break missingId;
      }

      id = R.id.jo_video_len;
      TextView joVideoLen = rootView.findViewById(id);
      if (joVideoLen == null) {
        break missingId;
      }

      id = R.id.news_count;
      TextView newsCount = rootView.findViewById(id);
      if (newsCount == null) {
        break missingId;
      }

      id = R.id.news_remark;
      TextView newsRemark = rootView.findViewById(id);
      if (newsRemark == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = rootView.findViewById(id);
      if (newsTitle == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root itself must be a LinearLayout for this
      // cast.
      return new NewsAdapterVideo2Binding((LinearLayout) rootView, joVideo, joVideoLen, newsCount,
          newsRemark, newsTitle);
    }
    // Resolving the name needs the id to exist in the app's resources, which holds for the R.id
    // constants used above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
