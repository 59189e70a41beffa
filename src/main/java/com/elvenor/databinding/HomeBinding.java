/*
 * Binds the home layout, a LinearLayout root with nine required children: two ViewPager2s, two
 * LinearLayouts, a JoTabLayout, a TextView, a ViewSwitcher, a MagicIndicator and a JoRecyclerView.
 * inflate expands the layout, optionally adds it to parent and calls bind. bind looks the children
 * up one at a time in a fixed order, stores each in a local, and calls the private constructor
 * only after the ninth lookup succeeds. A missing child stops the sequence and raises a
 * NullPointerException naming that child's ID.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;

import jo.android.view.JoRecyclerView;
import jo.android.view.JoTabLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every public field is final and assigned once in the constructor, so the references stay fixed
 * for the life of the holder.
 */
public final class HomeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 homeAdViewpager;

    @NonNull
    public final LinearLayout homeLoadingLayout;

    @NonNull
    public final LinearLayout homeNetUnavailableLayout;

    @NonNull
    public final JoTabLayout homeTabLayout;

    @NonNull
    public final ViewPager2 homeTabViewPager;

    @NonNull
    public final TextView homeUnavailableRefresh;

    @NonNull
    public final ViewSwitcher homeViewSwitcher;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final JoRecyclerView recyclerView1;

    /**
     * Private, so bind is the only caller, and every argument has already passed its null check.
     */
    private HomeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 homeAdViewpager,
            @NonNull LinearLayout homeLoadingLayout, @NonNull LinearLayout homeNetUnavailableLayout,
            @NonNull JoTabLayout homeTabLayout, @NonNull ViewPager2 homeTabViewPager,
            @NonNull TextView homeUnavailableRefresh, @NonNull ViewSwitcher homeViewSwitcher,
            @NonNull MagicIndicator magicIndicator, @NonNull JoRecyclerView recyclerView1) {
        this.rootView = rootView;
        this.homeAdViewpager = homeAdViewpager;
        this.homeLoadingLayout = homeLoadingLayout;
        this.homeNetUnavailableLayout = homeNetUnavailableLayout;
        this.homeTabLayout = homeTabLayout;
        this.homeTabViewPager = homeTabViewPager;
        this.homeUnavailableRefresh = homeUnavailableRefresh;
        this.homeViewSwitcher = homeViewSwitcher;
        this.magicIndicator = magicIndicator;
        this.recyclerView1 = recyclerView1;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // attachToRoot false returns the home layout's root rather than parent; that root is the
        // view bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToRoot) {
            // Requires a non-null parent when attachToRoot is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // Lookup order follows the field declaration order, and the first null among the nine
            // leaves id on that child's ID. If home_tab_layout is absent, home_ad_viewpager,
            // home_loading_layout and home_net_unavailable_layout resolve, then id is set to
            // home_tab_layout and the block is left, so the later children are never looked up.
            id = R.id.home_ad_viewpager;
            ViewPager2 homeAdViewpager = rootView.findViewById(id);
            if (homeAdViewpager == null) {
                break missingId;
            }

            id = R.id.home_loading_layout;
            LinearLayout homeLoadingLayout = rootView.findViewById(id);
            if (homeLoadingLayout == null) {
                break missingId;
            }

            id = R.id.home_net_unavailable_layout;
            LinearLayout homeNetUnavailableLayout = rootView.findViewById(id);
            if (homeNetUnavailableLayout == null) {
                break missingId;
            }

            id = R.id.home_tab_layout;
            JoTabLayout homeTabLayout = rootView.findViewById(id);
            if (homeTabLayout == null) {
                break missingId;
            }

            id = R.id.home_tab_view_pager;
            ViewPager2 homeTabViewPager = rootView.findViewById(id);
            if (homeTabViewPager == null) {
                break missingId;
            }

            id = R.id.home_unavailable_refresh;
            TextView homeUnavailableRefresh = rootView.findViewById(id);
            if (homeUnavailableRefresh == null) {
                break missingId;
            }

            id = R.id.home_view_switcher;
            ViewSwitcher homeViewSwitcher = rootView.findViewById(id);
            if (homeViewSwitcher == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            // The last lookup; passing it means all nine views are non-null.
            id = R.id.recycler_view1;
            JoRecyclerView recyclerView1 = rootView.findViewById(id);
            if (recyclerView1 == null) {
                break missingId;
            }

            // The cast requires the home layout's root to be a LinearLayout.
            return new HomeBinding((LinearLayout) rootView, homeAdViewpager, homeLoadingLayout,
                    homeNetUnavailableLayout, homeTabLayout, homeTabViewPager,
                    homeUnavailableRefresh, homeViewSwitcher, magicIndicator, recyclerView1);
        }
        // Only the first missing ID reaches the message, even if several children are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
