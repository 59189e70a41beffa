/*
 * Exposes the content layout, date, image, title and split line views of the my_collect_item2
 * layout as final fields beside its LinearLayout root. Both inflate overloads end in bind, which
 * resolves those five ids in that order. It builds the object only if every one is found;
 * otherwise it reports the first missing id through a NullPointerException.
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

public final class MyCollectItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoLinearLayout contentLayout;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ImageView splitLine;

  private MyCollectItem2Binding(@NonNull LinearLayout rootView,
      @NonNull JoLinearLayout contentLayout, @NonNull TextView newsDate,
      @NonNull ImageView newsImage, @NonNull TextView newsTitle, @NonNull ImageView splitLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.newsDate = newsDate;
    this.newsImage = newsImage;
    this.newsTitle = newsTitle;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollectItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment happens below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.my_collect_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCollectItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      JoLinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.news_date;
      TextView newsDate = rootView.findViewById(id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = rootView.findViewById(id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = rootView.findViewById(id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.split_line;
      // split_line is looked up as an ImageView. A view of another type under that id throws
      // ClassCastException at this assignment instead of reaching the null check.
      ImageView splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      // contentLayout is a JoLinearLayout child found by id and is distinct from the root. The
      // root itself is only cast, not searched for.
      return new MyCollectItem2Binding((LinearLayout) rootView, contentLayout, newsDate, newsImage,
          newsTitle, splitLine);
    }
    // If news_image and news_title are both absent, id still holds news_image, the earlier lookup,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
