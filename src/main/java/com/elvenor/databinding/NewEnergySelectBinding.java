/*
 * Binds the new_energy_select layout: a LinearLayout root holding a clear text view, a flow
 * layout, five tab text views, a list view and a refresh container. Both inflate overloads end in
 * bind. bind finds the nine views by ID in the order shown and throws a NullPointerException
 * naming the first ID that has no view. The constructor is private and is called only after all
 * nine lookups succeed.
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
import com.google.android.material.internal.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoRecyclerView;

public final class NewEnergySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conditionClear;

  /**
   * bind assigns the found view to this type, so a view of another class under flow_layout throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView newEnergyTab21;

  @NonNull
  public final TextView newEnergyTab22;

  @NonNull
  public final TextView newEnergyTab23;

  @NonNull
  public final TextView newEnergyTab24;

  @NonNull
  public final TextView newEnergyTab25;

  @NonNull
  public final JoRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private NewEnergySelectBinding(@NonNull LinearLayout rootView, @NonNull TextView conditionClear,
      @NonNull FlowLayout flowLayout, @NonNull TextView newEnergyTab21,
      @NonNull TextView newEnergyTab22, @NonNull TextView newEnergyTab23,
      @NonNull TextView newEnergyTab24, @NonNull TextView newEnergyTab25,
      @NonNull JoRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.conditionClear = conditionClear;
    this.flowLayout = flowLayout;
    this.newEnergyTab21 = newEnergyTab21;
    this.newEnergyTab22 = newEnergyTab22;
    this.newEnergyTab23 = newEnergyTab23;
    this.newEnergyTab24 = newEnergyTab24;
    this.newEnergyTab25 = newEnergyTab25;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEnergySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewEnergySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false returns the layout root itself, not the parent, which is what
    // bind has to receive.
    View root = inflater.inflate(R.layout.new_energy_select, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEnergySelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.condition_clear;
      TextView conditionClear = rootView.findViewById(id);
      if (conditionClear == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      // The five tabs are looked up in numeric order, so if new_energy_tab23 is the first missing
      // one, tabs 21 and 22 were found and the message names new_energy_tab23.
      id = R.id.new_energy_tab21;
      TextView newEnergyTab21 = rootView.findViewById(id);
      if (newEnergyTab21 == null) {
        break missingId;
      }

      id = R.id.new_energy_tab22;
      TextView newEnergyTab22 = rootView.findViewById(id);
      if (newEnergyTab22 == null) {
        break missingId;
      }

      id = R.id.new_energy_tab23;
      TextView newEnergyTab23 = rootView.findViewById(id);
      if (newEnergyTab23 == null) {
        break missingId;
      }

      id = R.id.new_energy_tab24;
      TextView newEnergyTab24 = rootView.findViewById(id);
      if (newEnergyTab24 == null) {
        break missingId;
      }

      id = R.id.new_energy_tab25;
      TextView newEnergyTab25 = rootView.findViewById(id);
      if (newEnergyTab25 == null) {
        break missingId;
      }

      // recycler_view and smart_refresh_layout are also IDs in other layouts here; findViewById
      // only searches this root and its descendants, so each lookup gets this layout's view.
      id = R.id.recycler_view;
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new NewEnergySelectBinding((LinearLayout) rootView, conditionClear, flowLayout,
          newEnergyTab21, newEnergyTab22, newEnergyTab23, newEnergyTab24, newEnergyTab25,
          recyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
