/*
 * Inflates the category_in_home_item2 layout, or binds an existing copy, and holds its
 * LinearLayout root with a JoImageView and three TextViews for source, title and update time.
 * Either inflate overload produces a detached or attached root and passes it to bind. bind looks
 * up the four ids in order, then either constructs the holder or throws a NullPointerException
 * carrying the missing id's resource name.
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

import jo.android.view.JoImageView;

public final class CategoryInHomeItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id name, image, as the item1 layout. The binding looks it up only within this
   * item's own root, so the two layouts do not clash.
   */
  @NonNull
  public final JoImageView image;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateTime;

  private CategoryInHomeItem2Binding(@NonNull LinearLayout rootView, @NonNull JoImageView image,
      @NonNull TextView source, @NonNull TextView title, @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.image = image;
    this.source = source;
    this.title = title;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryInHomeItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryInHomeItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; a true attachToParent adds it to parent
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.category_in_home_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryInHomeItem2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, source, title, update_time and stop at the first miss. For example, with
    // title and update_time both absent, the message names title.
    missingId: {
      JoImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      TextView source = rootView.findViewById(R.id.source);
      if (source == null) {
        id = R.id.source;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      TextView updateTime = rootView.findViewById(R.id.update_time);
      if (updateTime == null) {
        id = R.id.update_time;
        break missingId;
      }
      // Runs only after all four lookups succeed; the root must be a LinearLayout for the cast to
      // pass.
      return new CategoryInHomeItem2Binding((LinearLayout) rootView, image, source, title,
          updateTime);
    }
    // Reached only through a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
