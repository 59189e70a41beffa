/*
 * Binds the news_in_home layout, whose root is a SmartRefreshLayout holding a JoRecyclerView.
 * inflate inflates the layout and passes the root to bind, which finds recyclerView1 by id and
 * throws a NullPointerException with that id's resource name if it is absent.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoRecyclerView;

public final class NewsInHomeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final JoRecyclerView recyclerView1;

  /**
   * Same object as the root returned by getRoot, because bind casts the root instead of looking up
   * an id.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private NewsInHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull JoRecyclerView recyclerView1, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsInHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsInHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself; with attachToParent true, parent must be
    // non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.news_in_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsInHomeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.recycler_view1;
      JoRecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      // A root that is not a SmartRefreshLayout throws ClassCastException here, which happens only
      // after recyclerView1 was found.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new NewsInHomeBinding((SmartRefreshLayout) rootView, recyclerView1, smartRefreshLayout
          );
    }
    // The numeric id becomes its full resource name so the message names the missing view; no
    // binding is returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
