/*
 * Gives typed access to the twenty-one required views of the car_search_result layout, whose top
 * view is a LinearLayout. inflate creates the tree and hands it to bind. bind looks each id up in
 * a fixed order, leaves the labeled block at the first null and throws, and otherwise passes every
 * view to the private constructor. The object holds only these final references and adds no
 * behavior beyond getRoot.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoButton;
import jo.android.view.JoRecyclerView;

public final class CarSearchResultBinding implements ViewBinding {
  /**
   * Not among the looked-up ids; it is the view given to bind, so getRoot returns exactly what the
   * caller bound or what inflate produced.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as JoButton, so the layout element with the ask_price id must be of that class; a view
   * of another class with that id fails with ClassCastException during bind.
   */
  @NonNull
  public final JoButton askPrice;

  @NonNull
  public final TextView carBrandDesc;

  @NonNull
  public final LinearLayout carBrandLayout;

  @NonNull
  public final ImageView carBrandLogo;

  @NonNull
  public final TextView carBrandName;

  @NonNull
  public final TextView carBrandSaleCount;

  @NonNull
  public final TextView carSeeAll;

  @NonNull
  public final TextView carSeriesDesc;

  @NonNull
  public final ImageView carSeriesImage;

  @NonNull
  public final LinearLayout carSeriesLayout;

  @NonNull
  public final TextView carSeriesName;

  @NonNull
  public final TextView carSeriesShowPrice;

  /**
   * recyclerView1 and recyclerView2 use the same ids as the lists in CarSearchBinding; each
   * binding searches only the tree under its own root, so the shared names do not collide.
   */
  @NonNull
  public final JoRecyclerView recyclerView1;

  @NonNull
  public final TextView recyclerView1Title;

  @NonNull
  public final JoRecyclerView recyclerView2;

  /**
   * searchCarLayout, carBrandLayout and carSeriesLayout are bound as LinearLayout, so changing any
   * of those elements to another layout class means changing its type here, in the constructor and
   * in bind.
   */
  @NonNull
  public final LinearLayout searchCarLayout;

  @NonNull
  public final TextView searchTab1;

  @NonNull
  public final TextView searchTab2;

  @NonNull
  public final TextView searchTab3;

  @NonNull
  public final TextView searchTab4;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Twenty-two parameters in a fixed order; adding a view means changing this signature, the field
   * list and the call at the end of bind together, since arguments of the same type could be
   * swapped without a compile error.
   */
  private CarSearchResultBinding(@NonNull LinearLayout rootView, @NonNull JoButton askPrice,
      @NonNull TextView carBrandDesc, @NonNull LinearLayout carBrandLayout,
      @NonNull ImageView carBrandLogo, @NonNull TextView carBrandName,
      @NonNull TextView carBrandSaleCount, @NonNull TextView carSeeAll,
      @NonNull TextView carSeriesDesc, @NonNull ImageView carSeriesImage,
      @NonNull LinearLayout carSeriesLayout, @NonNull TextView carSeriesName,
      @NonNull TextView carSeriesShowPrice, @NonNull JoRecyclerView recyclerView1,
      @NonNull TextView recyclerView1Title, @NonNull JoRecyclerView recyclerView2,
      @NonNull LinearLayout searchCarLayout, @NonNull TextView searchTab1,
      @NonNull TextView searchTab2, @NonNull TextView searchTab3, @NonNull TextView searchTab4,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.askPrice = askPrice;
    this.carBrandDesc = carBrandDesc;
    this.carBrandLayout = carBrandLayout;
    this.carBrandLogo = carBrandLogo;
    this.carBrandName = carBrandName;
    this.carBrandSaleCount = carBrandSaleCount;
    this.carSeeAll = carSeeAll;
    this.carSeriesDesc = carSeriesDesc;
    this.carSeriesImage = carSeriesImage;
    this.carSeriesLayout = carSeriesLayout;
    this.carSeriesName = carSeriesName;
    this.carSeriesShowPrice = carSeriesShowPrice;
    this.recyclerView1 = recyclerView1;
    this.recyclerView1Title = recyclerView1Title;
    this.recyclerView2 = recyclerView2;
    this.searchCarLayout = searchCarLayout;
    this.searchTab1 = searchTab1;
    this.searchTab2 = searchTab2;
    this.searchTab3 = searchTab3;
    this.searchTab4 = searchTab4;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so the root gets layout params suited to it; the view
    // is added by the explicit addView, never by the inflater.
    View root = inflater.inflate(R.layout.car_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws while the incomplete tree is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static CarSearchResultBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // If several ids are absent, the order of these checks decides which one the exception
      // names: askPrice is checked first and smartRefreshLayout last.
      id = R.id.ask_price;
      JoButton askPrice = rootView.findViewById(id);
      if (askPrice == null) {
        break missingId;
      }

      id = R.id.car_brand_desc;
      TextView carBrandDesc = rootView.findViewById(id);
      if (carBrandDesc == null) {
        break missingId;
      }

      id = R.id.car_brand_layout;
      LinearLayout carBrandLayout = rootView.findViewById(id);
      if (carBrandLayout == null) {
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

      id = R.id.car_brand_sale_count;
      TextView carBrandSaleCount = rootView.findViewById(id);
      if (carBrandSaleCount == null) {
        break missingId;
      }

      id = R.id.car_see_all;
      TextView carSeeAll = rootView.findViewById(id);
      if (carSeeAll == null) {
        break missingId;
      }

      id = R.id.car_series_desc;
      TextView carSeriesDesc = rootView.findViewById(id);
      if (carSeriesDesc == null) {
        break missingId;
      }

      id = R.id.car_series_image;
      ImageView carSeriesImage = rootView.findViewById(id);
      if (carSeriesImage == null) {
        break missingId;
      }

      id = R.id.car_series_layout;
      LinearLayout carSeriesLayout = rootView.findViewById(id);
      if (carSeriesLayout == null) {
        break missingId;
      }

      id = R.id.car_series_name;
      TextView carSeriesName = rootView.findViewById(id);
      if (carSeriesName == null) {
        break missingId;
      }

      id = R.id.car_series_show_price;
      TextView carSeriesShowPrice = rootView.findViewById(id);
      if (carSeriesShowPrice == null) {
        break missingId;
      }

      // Both list lookups expect JoRecyclerView; a view of another class under these ids throws
      // ClassCastException at the assignment instead of taking the break.
      id = R.id.recycler_view1;
      JoRecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recycler_view1_title;
      TextView recyclerView1Title = rootView.findViewById(id);
      if (recyclerView1Title == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      JoRecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.search_car_layout;
      LinearLayout searchCarLayout = rootView.findViewById(id);
      if (searchCarLayout == null) {
        break missingId;
      }

      id = R.id.search_tab1;
      TextView searchTab1 = rootView.findViewById(id);
      if (searchTab1 == null) {
        break missingId;
      }

      id = R.id.search_tab2;
      TextView searchTab2 = rootView.findViewById(id);
      if (searchTab2 == null) {
        break missingId;
      }

      id = R.id.search_tab3;
      TextView searchTab3 = rootView.findViewById(id);
      if (searchTab3 == null) {
        break missingId;
      }

      id = R.id.search_tab4;
      TextView searchTab4 = rootView.findViewById(id);
      if (searchTab4 == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // All twenty-one lookups have succeeded by now; the root cast means the layout's top view
      // must be a LinearLayout or this line throws ClassCastException.
      return new CarSearchResultBinding((LinearLayout) rootView, askPrice, carBrandDesc,
          carBrandLayout, carBrandLogo, carBrandName, carBrandSaleCount, carSeeAll, carSeriesDesc,
          carSeriesImage, carSeriesLayout, carSeriesName, carSeriesShowPrice, recyclerView1,
          recyclerView1Title, recyclerView2, searchCarLayout, searchTab1, searchTab2, searchTab3,
          searchTab4, smartRefreshLayout);
    }
    // Reached only after a break. The message names the missing id, for example
    // "com.elvenor:id/search_tab4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
