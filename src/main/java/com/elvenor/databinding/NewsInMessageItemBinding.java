/*
 * Binds the news_in_message_item layout to seven typed view fields and its LinearLayout root.
 * inflate builds the tree and delegates to bind. bind looks up each required id, stops at the
 * first one that is absent and throws with that id's name. The private constructor runs only on
 * success, so every public field of a returned binding is non-null.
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

import jo.android.view.JoImageView;

public final class NewsInMessageItemBinding implements ViewBinding {
  /**
   * The private root returned by getRoot. Only bind supplies it, cast from the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryDesc;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final JoImageView newsImage;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView time;

  private NewsInMessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryDesc,
      @NonNull ImageView categoryImage, @NonNull LinearLayout categoryLayout,
      @NonNull TextView categoryName, @NonNull JoImageView newsImage, @NonNull TextView newsTitle,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.categoryDesc = categoryDesc;
    this.categoryImage = categoryImage;
    this.categoryLayout = categoryLayout;
    this.categoryName = categoryName;
    this.newsImage = newsImage;
    this.newsTitle = newsTitle;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching. The root then
   * keeps no container-specific LayoutParams.
   */
  @NonNull
  public static NewsInMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsInMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested. The manual addView below does
    // the attaching, and the returned root stays the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.news_in_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched from rootView downward, so a view nested at any depth is found. Lookup
   * order fixes which id the error names when several are missing.
   */
  @NonNull
  public static NewsInMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.category_desc;
      TextView categoryDesc = rootView.findViewById(id);
      if (categoryDesc == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = rootView.findViewById(id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_layout;
      // Only the presence of categoryLayout is checked. bind does not verify that categoryName or
      // the other category views sit inside it, because every lookup starts at rootView.
      LinearLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.news_image;
      JoImageView newsImage = rootView.findViewById(id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = rootView.findViewById(id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though all seven
      // children were found.
      return new NewsInMessageItemBinding((LinearLayout) rootView, categoryDesc, categoryImage,
          categoryLayout, categoryName, newsImage, newsTitle, time);
    }
    // Turns the numeric id held in id into its resource name, so the message shows a readable
    // identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
