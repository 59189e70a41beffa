/*
 * Binds the new_energy layout, whose LinearLayout root contains four text views, six list views
 * and a refresh container, to typed fields. The inflate overloads inflate the layout and delegate
 * to bind, and bind can also be called on a root inflated elsewhere. bind resolves the eleven IDs
 * one at a time under the root and stops at the first null, throwing a NullPointerException that
 * names that ID, so the constructor only receives non-null views.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoRecyclerView;

public final class NewEnergyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newEnergyItem1;

  @NonNull
  public final TextView newEnergyItem2;

  @NonNull
  public final TextView newEnergyItem3;

  @NonNull
  public final TextView newEnergyItem4;

  /**
   * Each list field maps to the layout ID with the same digits, for example recyclerView21 to
   * recycler_view21; bind looks them up in the order 1, 21, 22, 23, 3, 4.
   */
  @NonNull
  public final JoRecyclerView recyclerView1;

  @NonNull
  public final JoRecyclerView recyclerView21;

  @NonNull
  public final JoRecyclerView recyclerView22;

  @NonNull
  public final JoRecyclerView recyclerView23;

  @NonNull
  public final JoRecyclerView recyclerView3;

  @NonNull
  public final JoRecyclerView recyclerView4;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private NewEnergyBinding(@NonNull LinearLayout rootView, @NonNull TextView newEnergyItem1,
      @NonNull TextView newEnergyItem2, @NonNull TextView newEnergyItem3,
      @NonNull TextView newEnergyItem4, @NonNull JoRecyclerView recyclerView1,
      @NonNull JoRecyclerView recyclerView21, @NonNull JoRecyclerView recyclerView22,
      @NonNull JoRecyclerView recyclerView23, @NonNull JoRecyclerView recyclerView3,
      @NonNull JoRecyclerView recyclerView4, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.newEnergyItem1 = newEnergyItem1;
    this.newEnergyItem2 = newEnergyItem2;
    this.newEnergyItem3 = newEnergyItem3;
    this.newEnergyItem4 = newEnergyItem4;
    this.recyclerView1 = recyclerView1;
    this.recyclerView21 = recyclerView21;
    this.recyclerView22 = recyclerView22;
    this.recyclerView23 = recyclerView23;
    this.recyclerView3 = recyclerView3;
    this.recyclerView4 = recyclerView4;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // while the parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.new_energy, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEnergyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Worked case: if new_energy_item1 and new_energy_item2 are found but new_energy_item3 is
      // not, id holds R.id.new_energy_item3 at the break and the message ends with
      // id/new_energy_item3; the later views are never looked up.
      id = R.id.new_energy_item1;
      TextView newEnergyItem1 = rootView.findViewById(id);
      if (newEnergyItem1 == null) {
        break missingId;
      }

      id = R.id.new_energy_item2;
      TextView newEnergyItem2 = rootView.findViewById(id);
      if (newEnergyItem2 == null) {
        break missingId;
      }

      id = R.id.new_energy_item3;
      TextView newEnergyItem3 = rootView.findViewById(id);
      if (newEnergyItem3 == null) {
        break missingId;
      }

      id = R.id.new_energy_item4;
      TextView newEnergyItem4 = rootView.findViewById(id);
      if (newEnergyItem4 == null) {
        break missingId;
      }

      id = R.id.recycler_view1;
      JoRecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recycler_view21;
      JoRecyclerView recyclerView21 = rootView.findViewById(id);
      if (recyclerView21 == null) {
        break missingId;
      }

      id = R.id.recycler_view22;
      JoRecyclerView recyclerView22 = rootView.findViewById(id);
      if (recyclerView22 == null) {
        break missingId;
      }

      id = R.id.recycler_view23;
      JoRecyclerView recyclerView23 = rootView.findViewById(id);
      if (recyclerView23 == null) {
        break missingId;
      }

      id = R.id.recycler_view3;
      JoRecyclerView recyclerView3 = rootView.findViewById(id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.recycler_view4;
      JoRecyclerView recyclerView4 = rootView.findViewById(id);
      if (recyclerView4 == null) {
        break missingId;
      }

      // The refresh container is looked up last, so a layout missing both it and an earlier view
      // reports only the earlier one.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast of rootView is only checked here; a root that is not a LinearLayout fails with
      // ClassCastException even after all eleven lookups succeed.
      return new NewEnergyBinding((LinearLayout) rootView, newEnergyItem1, newEnergyItem2,
          newEnergyItem3, newEnergyItem4, recyclerView1, recyclerView21, recyclerView22,
          recyclerView23, recyclerView3, recyclerView4, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
