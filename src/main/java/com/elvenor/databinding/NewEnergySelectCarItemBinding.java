/*
 * Binds the new_energy_select_car_item layout, a LinearLayout holding three image views, five text
 * views and one JoTextView, to public fields. inflate creates the layout and hands the root to
 * bind. bind looks up the nine IDs in order and throws a NullPointerException naming the first
 * missing one, so an instance exists only with every view present. The three-argument inflate lets
 * a caller pass a parent for layout parameters without attaching.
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

import jo.android.view.JoTextView;

public final class NewEnergySelectCarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adTag;

  @NonNull
  public final ImageView carBrandLogo;

  @NonNull
  public final TextView carBrandName;

  @NonNull
  public final TextView carEnergyEndurance;

  /**
   * Declared as JoTextView, so the view under car_energy_type must be of that class for bind to
   * assign it.
   */
  @NonNull
  public final JoTextView carEnergyType;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carPrice;

  @NonNull
  public final TextView carSellCount;

  @NonNull
  public final TextView carSeriesName;

  private NewEnergySelectCarItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView adTag,
      @NonNull ImageView carBrandLogo, @NonNull TextView carBrandName,
      @NonNull TextView carEnergyEndurance, @NonNull JoTextView carEnergyType,
      @NonNull ImageView carImage, @NonNull TextView carPrice, @NonNull TextView carSellCount,
      @NonNull TextView carSeriesName) {
    this.rootView = rootView;
    this.adTag = adTag;
    this.carBrandLogo = carBrandLogo;
    this.carBrandName = carBrandName;
    this.carEnergyEndurance = carEnergyEndurance;
    this.carEnergyType = carEnergyType;
    this.carImage = carImage;
    this.carPrice = carPrice;
    this.carSellCount = carSellCount;
    this.carSeriesName = carSeriesName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEnergySelectCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is detached and no parent layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewEnergySelectCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters here; attachToRoot false keeps the
    // returned view as the layout root for bind.
    View root = inflater.inflate(R.layout.new_energy_select_car_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEnergySelectCarItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so the exception below reports the failing ID; for
      // example, with ad_tag found but car_brand_logo missing, it names car_brand_logo.
      id = R.id.ad_tag;
      ImageView adTag = rootView.findViewById(id);
      if (adTag == null) {
        break missingId;
      }

      id = R.id.car_brand_logo;
      ImageView carBrandLogo = rootView.findViewById(id);
      if (carBrandLogo == null) {
        break missingId;
      }

      id = R.id.car_brand_name;
      TextView carBrandName = rootView.findViewById(id);
      if (carBrandName == null) {
        break missingId;
      }

      id = R.id.car_energy_endurance;
      TextView carEnergyEndurance = rootView.findViewById(id);
      if (carEnergyEndurance == null) {
        break missingId;
      }

      id = R.id.car_energy_type;
      JoTextView carEnergyType = rootView.findViewById(id);
      if (carEnergyType == null) {
        break missingId;
      }

      id = R.id.car_image;
      ImageView carImage = rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.car_price;
      TextView carPrice = rootView.findViewById(id);
      if (carPrice == null) {
        break missingId;
      }

      id = R.id.car_sell_count;
      TextView carSellCount = rootView.findViewById(id);
      if (carSellCount == null) {
        break missingId;
      }

      id = R.id.car_series_name;
      TextView carSeriesName = rootView.findViewById(id);
      if (carSeriesName == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new NewEnergySelectCarItemBinding((LinearLayout) rootView, adTag, carBrandLogo,
          carBrandName, carEnergyEndurance, carEnergyType, carImage, carPrice, carSellCount,
          carSeriesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
