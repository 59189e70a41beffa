/*
 * View binding for the ad_image_include layout, whose root is a FrameLayout holding the ad image
 * view and a tag image. inflate always inflates without attaching, then adds the root itself if
 * asked. Both paths end in bind, which looks up each child by id and throws if one is absent.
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

import jo.android.view.JoImageView;

/**
 * 图片
 */
public final class AdImageIncludeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final JoImageView adImageView;

    @NonNull
    public final ImageView adTag;

    private AdImageIncludeBinding(@NonNull FrameLayout rootView, @NonNull JoImageView adImageView,
            @NonNull ImageView adTag) {
        this.rootView = rootView;
        this.adImageView = adImageView;
        this.adTag = adTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdImageIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdImageIncludeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent still supplies layout params here; when attachToParent is true the parent must
        // be non-null, or addView throws.
        View root = inflater.inflate(R.layout.ad_image_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdImageIncludeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId: {
            id = R.id.ad_image_view;
            JoImageView adImageView = rootView.findViewById(id);
            if (adImageView == null) {
                break missingId;
            }

            id = R.id.ad_tag;
            ImageView adTag = rootView.findViewById(id);
            if (adTag == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type fails here
            // with ClassCastException.
            return new AdImageIncludeBinding((FrameLayout) rootView, adImageView, adTag);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
