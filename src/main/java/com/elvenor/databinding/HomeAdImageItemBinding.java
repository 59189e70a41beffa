/*
 * Holds the home_ad_image_item layout's FrameLayout root and its two ImageViews, home_ad_icon and
 * home_ad_image. inflate expands the layout, attaches it on request and delegates to bind. bind
 * looks up home_ad_icon and then home_ad_image, returning a holder only when both resolve and
 * otherwise throwing with the resource name of the first one missing.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class HomeAdImageItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView homeAdIcon;

    @NonNull
    public final ImageView homeAdImage;

    private HomeAdImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView homeAdIcon,
            @NonNull ImageView homeAdImage) {
        this.rootView = rootView;
        this.homeAdIcon = homeAdIcon;
        this.homeAdImage = homeAdImage;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeAdImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeAdImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating without attaching returns the root FrameLayout itself rather than parent.
        View root = inflater.inflate(R.layout.home_ad_image_item, parent, false);
        if (attachToRoot) {
            // Runs only when attachToRoot is true, where parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeAdImageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.home_ad_icon;
            ImageView homeAdIcon = rootView.findViewById(id);
            if (homeAdIcon == null) {
                break missingId;
            }

            // Reached only once home_ad_icon is found, so a missing home_ad_image is reported only
            // when the icon exists.
            id = R.id.home_ad_image;
            ImageView homeAdImage = rootView.findViewById(id);
            if (homeAdImage == null) {
                break missingId;
            }

            return new HomeAdImageItemBinding((FrameLayout) rootView, homeAdIcon, homeAdImage);
        }
        // getResourceName gives the "package:type/entry" name of whichever ID was last set before
        // the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
