/*
 * Binds the car_select_brand_hot layout to a JoRecyclerView and a title text. inflate builds the
 * tree and passes it to bind, which requires both IDs and throws a NullPointerException naming the
 * first one absent.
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

import jo.android.view.JoRecyclerView;

public final class CarSelectBrandHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoRecyclerView carBoardRecyclerView;

  @NonNull
  public final TextView title;

  private CarSelectBrandHotBinding(@NonNull LinearLayout rootView,
      @NonNull JoRecyclerView carBoardRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.carBoardRecyclerView = carBoardRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectBrandHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectBrandHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params here; attachment happens below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.car_select_brand_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectBrandHotBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path while id still
    // holds the ID that failed.
    missingId: {
      id = R.id.car_board_recycler_view;
      JoRecyclerView carBoardRecyclerView = rootView.findViewById(id);
      if (carBoardRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException.
      return new CarSelectBrandHotBinding((LinearLayout) rootView, carBoardRecyclerView, title);
    }
    // The resource name is resolved only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
