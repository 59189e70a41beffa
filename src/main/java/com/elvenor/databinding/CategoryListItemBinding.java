/*
 * Inflates the category_list_item layout, or binds an existing copy, and holds its LinearLayout
 * root with a subscribe JoButton, an ImageView and two TextViews for name and update time. Both
 * inflate overloads lead to bind. bind checks the four ids in field order and either constructs
 * the holder or throws a NullPointerException naming the first id it cannot find.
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

import jo.android.view.JoButton;

public final class CategoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A JoButton looked up by category_subscribe. The same id name is bound in the category_detail
   * layout, but each lookup only searches its own root.
   */
  @NonNull
  public final JoButton categorySubscribe;

  /**
   * Typed as a plain ImageView, unlike the JoImageView used under the same id in the
   * category_in_home item layouts. The lookup relies on the widget this layout declares for the
   * id.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView updateTime;

  private CategoryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull JoButton categorySubscribe, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.categorySubscribe = categorySubscribe;
    this.image = image;
    this.name = name;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and, if attachToParent is true, added to parent in a second
    // step that requires a non-null parent.
    View root = inflater.inflate(R.layout.category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked first. If category_subscribe and name are both missing, the error
    // reports category_subscribe.
    missingId: {
      JoButton categorySubscribe = rootView.findViewById(R.id.category_subscribe);
      if (categorySubscribe == null) {
        id = R.id.category_subscribe;
        break missingId;
      }
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      TextView updateTime = rootView.findViewById(R.id.update_time);
      if (updateTime == null) {
        id = R.id.update_time;
        break missingId;
      }
      // Reached only when all four views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new CategoryListItemBinding((LinearLayout) rootView, categorySubscribe, image, name,
          updateTime);
    }
    // Only a break reaches here, so id always names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
