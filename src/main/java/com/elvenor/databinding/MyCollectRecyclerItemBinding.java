/*
 * Exposes six views of the my_collect_recycler_item layout as final fields beside its LinearLayout
 * root: the cancel and count labels, the image and play-start icons, and the title and type
 * labels. Both inflate overloads end in bind, which resolves the six ids in field order. It
 * constructs the object only when all are present, so holders of an instance never see a null
 * field. The first missing id aborts with a NullPointerException naming it.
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

public final class MyCollectRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsCollectCancel;

  @NonNull
  public final TextView newsCount;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final ImageView newsPlayStart;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView newsType;

  private MyCollectRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newsCollectCancel, @NonNull TextView newsCount,
      @NonNull ImageView newsImage, @NonNull ImageView newsPlayStart,
      @NonNull TextView newsTitle, @NonNull TextView newsType) {
    this.rootView = rootView;
    this.newsCollectCancel = newsCollectCancel;
    this.newsCount = newsCount;
    this.newsImage = newsImage;
    this.newsPlayStart = newsPlayStart;
    this.newsTitle = newsTitle;
    this.newsType = newsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollectRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ params on the layout's root element cannot be resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment happens below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.my_collect_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCollectRecyclerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup overwrites id before testing, so the value at the break is always the id that
    // came back null.
    missingId: {
      id = R.id.news_collect_cancel;
      TextView newsCollectCancel = rootView.findViewById(id);
      if (newsCollectCancel == null) {
        break missingId;
      }

      id = R.id.news_count;
      TextView newsCount = rootView.findViewById(id);
      if (newsCount == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = rootView.findViewById(id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_play_start;
      ImageView newsPlayStart = rootView.findViewById(id);
      if (newsPlayStart == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = rootView.findViewById(id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.news_type;
      TextView newsType = rootView.findViewById(id);
      if (newsType == null) {
        break missingId;
      }

      return new MyCollectRecyclerItemBinding((LinearLayout) rootView, newsCollectCancel, newsCount,
          newsImage, newsPlayStart, newsTitle, newsType);
    }
    // For example, if only news_type is absent, five lookups succeed and the message names
    // news_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
