/*
 * Wraps the new_energy_select_condition_item layout so callers reach its condition text and delete
 * icon through typed final fields instead of repeated lookups. The inflate methods build the view
 * tree and pass its root to bind. A caller that already holds an inflated tree can call bind
 * directly. Either way, bind resolves both children once and throws at once if either is absent,
 * so a returned binding always holds non-null views.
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

public final class NewEnergySelectConditionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView condition;

  @NonNull
  public final ImageView delete;

  private NewEnergySelectConditionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView condition, @NonNull ImageView delete) {
    this.rootView = rootView;
    this.condition = condition;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEnergySelectConditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to derive layout parameters from, so the
    // root keeps only what the inflater can make without one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewEnergySelectConditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // done by the explicit addView below, so attachToParent true with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.new_energy_select_condition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEnergySelectConditionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so breaking out of this block leaves id naming the
    // first child not found, for example R.id.delete when only the condition text exists.
    missingId: {
      id = R.id.condition;
      TextView condition = rootView.findViewById(id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NewEnergySelectConditionItemBinding((LinearLayout) rootView, condition, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
