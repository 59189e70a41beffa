/*
 * Binds the car_select_city layout to nine typed fields: a search JoEditText, close and page-close
 * controls, three WheelViews from the city picker library, two JoRecyclerViews and a JoButton.
 * inflate builds the tree and hands it to bind, which checks each ID in turn and constructs the
 * binding only when every view is present. The fields are final and set once, so a binding stays
 * attached to the tree it was built from; bind on a fresh tree yields a separate binding.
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
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import jo.android.view.JoButton;
import jo.android.view.JoEditText;
import jo.android.view.JoRecyclerView;

public final class CarSelectCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoEditText carCitySearchEdit;

  @NonNull
  public final ImageView close;

  @NonNull
  public final WheelView idCity;

  @NonNull
  public final WheelView idDistrict;

  @NonNull
  public final WheelView idProvince;

  @NonNull
  public final TextView pageClose;

  @NonNull
  public final JoRecyclerView recyclerView1;

  @NonNull
  public final JoRecyclerView recyclerView2;

  @NonNull
  public final JoButton sure;

  private CarSelectCityBinding(@NonNull LinearLayout rootView,
      @NonNull JoEditText carCitySearchEdit, @NonNull ImageView close, @NonNull WheelView idCity,
      @NonNull WheelView idDistrict, @NonNull WheelView idProvince, @NonNull TextView pageClose,
      @NonNull JoRecyclerView recyclerView1, @NonNull JoRecyclerView recyclerView2,
      @NonNull JoButton sure) {
    this.rootView = rootView;
    this.carCitySearchEdit = carCitySearchEdit;
    this.close = close;
    this.idCity = idCity;
    this.idDistrict = idDistrict;
    this.idProvince = idProvince;
    this.pageClose = pageClose;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; the optional addView below attaches, so the root
    // returned is always the layout's own root.
    View root = inflater.inflate(R.layout.car_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nine lookups run in the order below; the first that returns null ends the search and
      // its ID goes into the exception.
      id = R.id.car_city_search_edit;
      JoEditText carCitySearchEdit = rootView.findViewById(id);
      if (carCitySearchEdit == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The wheels are found in the order city, district, province, so if several are missing the
      // error names id_city first.
      id = R.id.id_city;
      WheelView idCity = rootView.findViewById(id);
      if (idCity == null) {
        break missingId;
      }

      id = R.id.id_district;
      WheelView idDistrict = rootView.findViewById(id);
      if (idDistrict == null) {
        break missingId;
      }

      id = R.id.id_province;
      WheelView idProvince = rootView.findViewById(id);
      if (idProvince == null) {
        break missingId;
      }

      id = R.id.page_close;
      TextView pageClose = rootView.findViewById(id);
      if (pageClose == null) {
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

      // sure is the last check, so its absence is reported only when the eight views before it
      // exist.
      id = R.id.sure;
      JoButton sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // All nine views plus the root go to the constructor in its parameter order; the root must
      // be a LinearLayout or the cast throws ClassCastException.
      return new CarSelectCityBinding((LinearLayout) rootView, carCitySearchEdit, close, idCity,
          idDistrict, idProvince, pageClose, recyclerView1, recyclerView2, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
