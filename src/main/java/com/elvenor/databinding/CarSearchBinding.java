/*
 * Collects the six required views of the car_search layout under a LinearLayout root, three of
 * them JoRecyclerView instances, into a binding object. Callers either inflate, which creates the
 * tree and then binds it, or call bind directly on a tree they already have. bind checks each id
 * in turn and throws naming the first absent one, so a caller either gets a full binding or none.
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

import jo.android.view.JoRecyclerView;

public final class CarSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carSearchMore;

  @NonNull
  public final JoRecyclerView recyclerView1;

  @NonNull
  public final JoRecyclerView recyclerView2;

  @NonNull
  public final JoRecyclerView recyclerView3;

  @NonNull
  public final ImageView searchHistoryClear;

  @NonNull
  public final TextView searchHistoryText;

  private CarSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView carSearchMore,
      @NonNull JoRecyclerView recyclerView1, @NonNull JoRecyclerView recyclerView2,
      @NonNull JoRecyclerView recyclerView3, @NonNull ImageView searchHistoryClear,
      @NonNull TextView searchHistoryText) {
    this.rootView = rootView;
    this.carSearchMore = carSearchMore;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.searchHistoryClear = searchHistoryClear;
    this.searchHistoryText = searchHistoryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_search, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // through the one-argument inflate it is always false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSearchBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.car_search_more;
      TextView carSearchMore = rootView.findViewById(id);
      if (carSearchMore == null) {
        break missingId;
      }

      // The three JoRecyclerView lookups rely on the assignment's target type; if a view with one
      // of these ids exists but is of another class, the implicit cast throws ClassCastException
      // instead of reaching the break.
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

      id = R.id.search_history_clear;
      ImageView searchHistoryClear = rootView.findViewById(id);
      if (searchHistoryClear == null) {
        break missingId;
      }

      id = R.id.search_history_text;
      TextView searchHistoryText = rootView.findViewById(id);
      if (searchHistoryText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so the constructor never sees a null
      // argument.
      return new CarSearchBinding((LinearLayout) rootView, carSearchMore, recyclerView1,
          recyclerView2, recyclerView3, searchHistoryClear, searchHistoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing id, for example "com.elvenor:id/search_history_clear".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
