/*
 * Binds the news_in_home_item layout to typed fields so callers can use its views without looking
 * them up again. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * twelve child views by id in a fixed order and checks that each one exists. It then hands them,
 * together with the root, to the private constructor. A binding object therefore exists only when
 * every view was found and the root is a LinearLayout. Each inflate or bind call returns a new
 * object over its own views, and no state is shared between instances.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoFrameLayout;
import jo.android.view.JoImageView;
import jo.android.view.JoVideo;

public final class NewsInHomeItemBinding implements ViewBinding {
  /**
   * The layout's root view, reachable only through getRoot. It is the same object that bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final JoImageView image;

  @NonNull
  public final JoImageView image1;

  @NonNull
  public final JoImageView image2;

  @NonNull
  public final JoImageView image3;

  @NonNull
  public final FrameLayout image3Layout;

  @NonNull
  public final JoVideo joVideo;

  @NonNull
  public final ImageView newsAdClose;

  @NonNull
  public final ImageView newsAdTag;

  @NonNull
  public final JoFrameLayout newsVideoParent;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private NewsInHomeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull JoImageView image, @NonNull JoImageView image1, @NonNull JoImageView image2,
      @NonNull JoImageView image3, @NonNull FrameLayout image3Layout, @NonNull JoVideo joVideo,
      @NonNull ImageView newsAdClose, @NonNull ImageView newsAdTag,
      @NonNull JoFrameLayout newsVideoParent, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.count = count;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image3Layout = image3Layout;
    this.joVideo = joVideo;
    this.newsAdClose = newsAdClose;
    this.newsAdTag = newsAdTag;
    this.newsVideoParent = newsVideoParent;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no LayoutParams from a container, so its
   * layout_* attributes are ignored, and it is not attached anywhere.
   */
  @NonNull
  public static NewsInHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsInHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams for
    // the parent's type. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.news_in_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and which holds all twelve ids, whether it
   * came from inflate or was inflated elsewhere. Only the first missing id in lookup order is
   * reported. For example, if both time and title are absent, the exception names time, because
   * its check runs first.
   */
  @NonNull
  public static NewsInHomeItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.count;
      // findViewById is generic, so each assignment casts the result to the declared type. If a
      // view with this id has another class, the line throws ClassCastException instead of taking
      // the missing-id path.
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.image;
      JoImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image1;
      JoImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      JoImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      JoImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_3_layout;
      FrameLayout image3Layout = rootView.findViewById(id);
      if (image3Layout == null) {
        break missingId;
      }

      id = R.id.jo_video;
      JoVideo joVideo = rootView.findViewById(id);
      if (joVideo == null) {
        break missingId;
      }

      id = R.id.news_ad_close;
      ImageView newsAdClose = rootView.findViewById(id);
      if (newsAdClose == null) {
        break missingId;
      }

      id = R.id.news_ad_tag;
      ImageView newsAdTag = rootView.findViewById(id);
      if (newsAdTag == null) {
        break missingId;
      }

      id = R.id.news_video_parent;
      JoFrameLayout newsVideoParent = rootView.findViewById(id);
      if (newsVideoParent == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new NewsInHomeItemBinding((LinearLayout) rootView, count, image, image1, image2,
          image3, image3Layout, joVideo, newsAdClose, newsAdTag, newsVideoParent, time, title);
    }
    // getResourceName gives the full package:type/entry form of the numeric id for the message,
    // such as an entry under the id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
