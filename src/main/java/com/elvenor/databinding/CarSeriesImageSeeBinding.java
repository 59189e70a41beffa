/*
 * Binds the car_series_image_see layout, a LinearLayout root whose descendants include two
 * ImageViews, a nested LinearLayout, a TextView, a JoTabLayout and a ViewPager2. inflate turns the
 * layout into views and hands the root to bind. bind finds all six by id and constructs the
 * binding only if every one exists; otherwise it throws with the first missing id's name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;

import jo.android.view.JoTabLayout;

public final class CarSeriesImageSeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appTitleBackButton;

  /**
   * A nested LinearLayout found by id, distinct from rootView, which is the layout's outer view.
   */
  @NonNull
  public final LinearLayout appTitleLayoutRoot;

  @NonNull
  public final ImageView appTitleRightImageView;

  @NonNull
  public final TextView imageIndex;

  @NonNull
  public final JoTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private so that every instance comes through bind, which guarantees all six arguments are
   * non-null.
   */
  private CarSeriesImageSeeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appTitleBackButton, @NonNull LinearLayout appTitleLayoutRoot,
      @NonNull ImageView appTitleRightImageView, @NonNull TextView imageIndex,
      @NonNull JoTabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appTitleBackButton = appTitleBackButton;
    this.appTitleLayoutRoot = appTitleLayoutRoot;
    this.appTitleRightImageView = appTitleRightImageView;
    this.imageIndex = imageIndex;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSeriesImageSeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSeriesImageSeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives root the parent's layout params while leaving it detached
    // until the optional addView below.
    View root = inflater.inflate(R.layout.car_series_image_see, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSeriesImageSeeBinding bind(@NonNull View rootView) {
    // Six lookups run in declared order, and the first null leaves id pointing at that view. For
    // example, if only tab_layout is missing, four lookups succeed and the fifth breaks out with
    // id equal to R.id.tab_layout.
    int id;
    missingId: {
      id = R.id.app_title_back_button;
      ImageView appTitleBackButton = rootView.findViewById(id);
      if (appTitleBackButton == null) {
        break missingId;
      }

      id = R.id.app_title_layout_root;
      LinearLayout appTitleLayoutRoot = rootView.findViewById(id);
      if (appTitleLayoutRoot == null) {
        break missingId;
      }

      // This id mixes case (app_title_right_imageView), so the layout must declare it with exactly
      // that spelling for the lookup to succeed.
      id = R.id.app_title_right_imageView;
      ImageView appTitleRightImageView = rootView.findViewById(id);
      if (appTitleRightImageView == null) {
        break missingId;
      }

      id = R.id.image_index;
      TextView imageIndex = rootView.findViewById(id);
      if (imageIndex == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      JoTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new CarSeriesImageSeeBinding((LinearLayout) rootView, appTitleBackButton,
          appTitleLayoutRoot, appTitleRightImageView, imageIndex, tabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
