/*
 * Inflates the category_detail layout, or binds an existing copy, and exposes nine views under a
 * LinearLayout root. Among them are a back button, two images, three text fields, a subscribe
 * JoButton, a JoRecyclerView and a SmartRefreshLayout. Both inflate overloads pass the new view to
 * bind. bind looks up each id in turn and either builds the holder or throws a
 * NullPointerException naming the first id that is absent.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoButton;
import jo.android.view.JoImageView;
import jo.android.view.JoRecyclerView;

public final class CategoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appTitleBackButton;

  /**
   * Typed as JoImageView, while categoryImage below is a plain ImageView. The lookup only succeeds
   * as written if the layout declares matching widget types for these ids.
   */
  @NonNull
  public final JoImageView carImage;

  @NonNull
  public final TextView categoryDesc;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView categorySeo;

  @NonNull
  public final JoButton categorySubscribe;

  @NonNull
  public final JoRecyclerView recyclerView;

  /**
   * Found by id as a descendant of the root. Here the refresh layout is not the root itself,
   * unlike the category_in_home layout.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private CategoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appTitleBackButton, @NonNull JoImageView carImage,
      @NonNull TextView categoryDesc, @NonNull ImageView categoryImage,
      @NonNull TextView categoryName, @NonNull TextView categorySeo,
      @NonNull JoButton categorySubscribe, @NonNull JoRecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.appTitleBackButton = appTitleBackButton;
    this.carImage = carImage;
    this.categoryDesc = categoryDesc;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
    this.categorySeo = categorySeo;
    this.categorySubscribe = categorySubscribe;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and, when attachToParent is true, added to parent in a
    // separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order with an early exit. If, say, category_seo and recycler_view
    // were both missing, only category_seo would appear in the error.
    missingId: {
      ImageView appTitleBackButton = rootView.findViewById(R.id.app_title_back_button);
      if (appTitleBackButton == null) {
        id = R.id.app_title_back_button;
        break missingId;
      }
      JoImageView carImage = rootView.findViewById(R.id.car_image);
      if (carImage == null) {
        id = R.id.car_image;
        break missingId;
      }
      TextView categoryDesc = rootView.findViewById(R.id.category_desc);
      if (categoryDesc == null) {
        id = R.id.category_desc;
        break missingId;
      }
      ImageView categoryImage = rootView.findViewById(R.id.category_image);
      if (categoryImage == null) {
        id = R.id.category_image;
        break missingId;
      }
      TextView categoryName = rootView.findViewById(R.id.category_name);
      if (categoryName == null) {
        id = R.id.category_name;
        break missingId;
      }
      TextView categorySeo = rootView.findViewById(R.id.category_seo);
      if (categorySeo == null) {
        id = R.id.category_seo;
        break missingId;
      }
      JoButton categorySubscribe = rootView.findViewById(R.id.category_subscribe);
      if (categorySubscribe == null) {
        id = R.id.category_subscribe;
        break missingId;
      }
      JoRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }
      // Last lookup: reaching it means the eight earlier views were all found.
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        id = R.id.smart_refresh_layout;
        break missingId;
      }
      // Requires the layout root to be a LinearLayout. All nine found views go into the
      // constructor in the same order as the fields.
      return new CategoryDetailBinding((LinearLayout) rootView, appTitleBackButton, carImage,
          categoryDesc, categoryImage, categoryName, categorySeo, categorySubscribe, recyclerView,
          smartRefreshLayout);
    }
    // The numeric id is converted to its resource name so the exception message identifies the
    // missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
