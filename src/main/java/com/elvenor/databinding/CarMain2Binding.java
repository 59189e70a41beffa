/*
 * Binds the car_main2 layout: three plain recycler views, a board recycler view, an index bar and
 * a TextView for the index character. The inflate overloads create the tree and delegate to bind.
 * bind looks up all six children by ID and builds the binding only when each is present, so the
 * public fields are always non-null. The fields are final, so one binding object stays tied to one
 * inflated tree.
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

public final class CarMain2Binding implements ViewBinding {
  /**
   * Private so the root can only be read through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoRecyclerView carBoardRecyclerView;

  @NonNull
  public final JoIndexBar indexBar;

  @NonNull
  public final TextView indexChar;

  @NonNull
  public final JoRecyclerView recyclerView1;

  @NonNull
  public final JoRecyclerView recyclerView2;

  @NonNull
  public final JoRecyclerView recyclerView3;

  private CarMain2Binding(@NonNull LinearLayout rootView,
      @NonNull JoRecyclerView carBoardRecyclerView, @NonNull JoIndexBar indexBar,
      @NonNull TextView indexChar, @NonNull JoRecyclerView recyclerView1,
      @NonNull JoRecyclerView recyclerView2, @NonNull JoRecyclerView recyclerView3) {
    this.rootView = rootView;
    this.carBoardRecyclerView = carBoardRecyclerView;
    this.indexBar = indexBar;
    this.indexChar = indexChar;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach. The root then gets no parent-specific
    // LayoutParams from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutParams match it. Attaching is done with addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.car_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarMain2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order listed, and the first null breaks out with id naming that view. For
    // example, if recycler_view2 is absent, id is R.id.recycler_view2, and recycler_view3 is never
    // checked.
    missingId: {
      id = R.id.car_board_recycler_view;
      JoRecyclerView carBoardRecyclerView = rootView.findViewById(id);
      if (carBoardRecyclerView == null) {
        break missingId;
      }

      // This ID is written as R.id.indexBar, unlike the snake_case IDs around it, and it must
      // match the layout's ID name exactly.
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

      id = R.id.recycler_view1;
      JoRecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      JoRecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.recycler_view3;
      JoRecyclerView recyclerView3 = rootView.findViewById(id);
      if (recyclerView3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a LinearLayout.
      return new CarMain2Binding((LinearLayout) rootView, carBoardRecyclerView, indexBar, indexChar,
          recyclerView1, recyclerView2, recyclerView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
