/*
 * Collects the fifteen child views of the car_series_type layout under a LinearLayout root: texts,
 * an image, a year container, a NestedScrollView and two JoRecyclerViews. inflate produces the
 * tree, and bind resolves each child by ID in a fixed order. bind stops at the first lookup that
 * returns null and throws with that view's resource name. Every field is final and set once, so
 * binding another inflation yields a new instance rather than updating this one.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoRecyclerView;
import jo.android.view.JoTextView;

public final class CarSeriesTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JoTextView carConfig;

    @NonNull
    public final JoTextView carImageNeishi;

    @NonNull
    public final JoTextView carImageWaiguan;

    @NonNull
    public final JoTextView carImageZhongkong;

    @NonNull
    public final TextView carLevel;

    @NonNull
    public final TextView carRank;

    @NonNull
    public final ImageView carSeriesImage;

    @NonNull
    public final TextView carSeriesName;

    @NonNull
    public final JoTextView carShowPrice;

    @NonNull
    public final TextView carTypeLoadAll;

    @NonNull
    public final TextView carTypeRecommend;

    @NonNull
    public final LinearLayout carYearLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final JoRecyclerView recyclerView1;

    @NonNull
    public final JoRecyclerView recyclerView2;

    /**
     * The constructor is private, so instances come only from bind, which has already null-checked
     * every argument.
     */
    private CarSeriesTypeBinding(
        @NonNull LinearLayout rootView, @NonNull JoTextView carConfig,
        @NonNull JoTextView carImageNeishi, @NonNull JoTextView carImageWaiguan,
        @NonNull JoTextView carImageZhongkong, @NonNull TextView carLevel,
        @NonNull TextView carRank, @NonNull ImageView carSeriesImage,
        @NonNull TextView carSeriesName, @NonNull JoTextView carShowPrice,
        @NonNull TextView carTypeLoadAll, @NonNull TextView carTypeRecommend,
        @NonNull LinearLayout carYearLayout, @NonNull NestedScrollView nestedScrollView,
        @NonNull JoRecyclerView recyclerView1, @NonNull JoRecyclerView recyclerView2
    ) {
        this.rootView = rootView;
        this.carConfig = carConfig;
        this.carImageNeishi = carImageNeishi;
        this.carImageWaiguan = carImageWaiguan;
        this.carImageZhongkong = carImageZhongkong;
        this.carLevel = carLevel;
        this.carRank = carRank;
        this.carSeriesImage = carSeriesImage;
        this.carSeriesName = carSeriesName;
        this.carShowPrice = carShowPrice;
        this.carTypeLoadAll = carTypeLoadAll;
        this.carTypeRecommend = carTypeRecommend;
        this.carYearLayout = carYearLayout;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarSeriesTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarSeriesTypeBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // The root is added to parent before bind runs, so with attachToParent true a bind failure
        // leaves the inflated tree attached to parent.
        View root = inflater.inflate(R.layout.car_series_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarSeriesTypeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the shared
        // error path with one break, instead of repeating the throw fifteen times.
        missingId: {
            // Order matters for reporting. If both car_config and recycler_view2 were absent, id
            // would still equal R.id.car_config at the break, so only that first name appears in
            // the message.
            id = R.id.car_config;
            JoTextView carConfig = rootView.findViewById(id);
            if (carConfig == null) {
                break missingId;
            }

            id = R.id.car_image_neishi;
            JoTextView carImageNeishi = rootView.findViewById(id);
            if (carImageNeishi == null) {
                break missingId;
            }

            id = R.id.car_image_waiguan;
            JoTextView carImageWaiguan = rootView.findViewById(id);
            if (carImageWaiguan == null) {
                break missingId;
            }

            id = R.id.car_image_zhongkong;
            JoTextView carImageZhongkong = rootView.findViewById(id);
            if (carImageZhongkong == null) {
                break missingId;
            }

            id = R.id.car_level;
            TextView carLevel = rootView.findViewById(id);
            if (carLevel == null) {
                break missingId;
            }

            id = R.id.car_rank;
            TextView carRank = rootView.findViewById(id);
            if (carRank == null) {
                break missingId;
            }

            id = R.id.car_series_image;
            ImageView carSeriesImage = rootView.findViewById(id);
            if (carSeriesImage == null) {
                break missingId;
            }

            id = R.id.car_series_name;
            TextView carSeriesName = rootView.findViewById(id);
            if (carSeriesName == null) {
                break missingId;
            }

            // In this layout car_show_price is bound as a JoTextView, while the sale and item2
            // bindings bind the same ID as a plain TextView; each binding casts to its own
            // layout's type.
            id = R.id.car_show_price;
            JoTextView carShowPrice = rootView.findViewById(id);
            if (carShowPrice == null) {
                break missingId;
            }

            id = R.id.car_type_load_all;
            TextView carTypeLoadAll = rootView.findViewById(id);
            if (carTypeLoadAll == null) {
                break missingId;
            }

            id = R.id.car_type_recommend;
            TextView carTypeRecommend = rootView.findViewById(id);
            if (carTypeRecommend == null) {
                break missingId;
            }

            id = R.id.car_year_layout;
            LinearLayout carYearLayout = rootView.findViewById(id);
            if (carYearLayout == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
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

            // The root cast happens only after all fifteen lookups succeed. A root that is not a
            // LinearLayout therefore raises ClassCastException here rather than the
            // NullPointerException used for absent children.
            return new CarSeriesTypeBinding((LinearLayout) rootView, carConfig, carImageNeishi,
                carImageWaiguan, carImageZhongkong, carLevel, carRank, carSeriesImage,
                carSeriesName, carShowPrice, carTypeLoadAll, carTypeRecommend, carYearLayout,
                nestedScrollView, recyclerView1, recyclerView2);
        }
        // Example: if only recycler_view2 was absent, id holds R.id.recycler_view2, and the
        // message ends with a name of the form <package>:id/recycler_view2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
