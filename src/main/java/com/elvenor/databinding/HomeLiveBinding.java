/*
 * Binds the home_live layout, whose root is a SmartRefreshLayout holding a MagicIndicator, a
 * JoRecyclerView and an InnerViewPager. Inflation and direct binding both flow through bind. bind
 * finds the three children by ID and stops at the first absent one with a NullPointerException
 * that carries its resource name. The root itself is exposed twice, through getRoot and through
 * the smartRefreshLayout field.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;
import com.elvenor.app.view.InnerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeLiveBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final JoRecyclerView recyclerView;

  /**
   * This is the same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final InnerViewPager viewPager2;

  private HomeLiveBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull JoRecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull InnerViewPager viewPager2) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and the attachToParent check below is what adds it.
    // That check needs a non-null parent whenever it is true.
    View root = inflater.inflate(R.layout.home_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is not looked up because the root is that view. The cast runs before
      // the view_pager2 check, so a root of the wrong type throws ClassCastException even when
      // view_pager2 is also missing.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.view_pager2;
      InnerViewPager viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new HomeLiveBinding((SmartRefreshLayout) rootView, magicIndicator, recyclerView,
          smartRefreshLayout, viewPager2);
    }
    // id holds the last ID that was assigned. For example, if recycler_view is missing, id is left
    // at R.id.recycler_view and view_pager2 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
