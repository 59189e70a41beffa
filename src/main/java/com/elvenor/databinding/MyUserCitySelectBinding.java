/*
 * Holds the root of the my_user_city_select layout together with its index bar, two image views
 * and list view, each found by ID. Both inflate methods inflate the layout and hand the root to
 * bind. bind performs the four lookups in order and throws a NullPointerException naming the first
 * missing ID, so an instance always carries four non-null views.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoIndexBar;
import jo.android.view.JoRecyclerView;

public final class MyUserCitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoIndexBar indexBar;

  @NonNull
  public final ImageView leftClose;

  @NonNull
  public final ImageView myUserCityClose;

  @NonNull
  public final JoRecyclerView recyclerView;

  private MyUserCitySelectBinding(@NonNull LinearLayout rootView, @NonNull JoIndexBar indexBar,
      @NonNull ImageView leftClose, @NonNull ImageView myUserCityClose,
      @NonNull JoRecyclerView recyclerView) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.leftClose = leftClose;
    this.myUserCityClose = myUserCityClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyUserCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout_ attributes have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyUserCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_user_city_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyUserCitySelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order and id is set just before each one, so the reported ID is
      // the first missing one even when several are absent.
      id = R.id.index_bar;
      JoIndexBar indexBar = rootView.findViewById(id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.left_close;
      ImageView leftClose = rootView.findViewById(id);
      if (leftClose == null) {
        break missingId;
      }

      id = R.id.my_User_city_close;
      ImageView myUserCityClose = rootView.findViewById(id);
      if (myUserCityClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new MyUserCitySelectBinding((LinearLayout) rootView, indexBar, leftClose,
          myUserCityClose, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
