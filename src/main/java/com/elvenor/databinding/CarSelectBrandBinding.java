/*
 * Binds the car_select_brand layout to typed fields for a JoRecyclerView, a close view, a
 * JoIndexBar and an index_char text. inflate builds the tree and hands it to bind, which checks
 * the four IDs in a fixed order. It constructs the binding only when all four are found; otherwise
 * it throws, naming the first ID it could not find.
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

import jo.android.view.JoIndexBar;
import jo.android.view.JoRecyclerView;

public final class CarSelectBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoRecyclerView carBoardRecyclerView;

  @NonNull
  public final View close;

  @NonNull
  public final JoIndexBar indexBar;

  @NonNull
  public final TextView indexChar;

  private CarSelectBrandBinding(@NonNull LinearLayout rootView,
      @NonNull JoRecyclerView carBoardRecyclerView, @NonNull View close,
      @NonNull JoIndexBar indexBar, @NonNull TextView indexChar) {
    this.rootView = rootView;
    this.carBoardRecyclerView = carBoardRecyclerView;
    this.close = close;
    this.indexBar = indexBar;
    this.indexChar = indexChar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the inflater does not attach, and the optional
    // addView below does.
    View root = inflater.inflate(R.layout.car_select_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.car_board_recycler_view;
      JoRecyclerView carBoardRecyclerView = rootView.findViewById(id);
      if (carBoardRecyclerView == null) {
        break missingId;
      }

      id = R.id.close;
      // close is typed as plain View, so any widget under that ID satisfies the lookup.
      View close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indexBar;
      JoIndexBar indexBar = rootView.findViewById(id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.index_char;
      TextView indexChar = rootView.findViewById(id);
      if (indexChar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException even though every ID was found.
      return new CarSelectBrandBinding((LinearLayout) rootView, carBoardRecyclerView, close,
          indexBar, indexChar);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
