/*
 * View binding for the ad_new_energy_item layout: a LinearLayout root with a car image, name, type
 * and endurance text, plus a tag image. The inflate overloads inflate detached, optionally add the
 * root to a parent, and delegate to bind. bind is also the entry point for a view that is already
 * inflated.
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

/**
 * 新能源
 */
public final class AdNewEnergyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView adCarEndurance;

    @NonNull
    public final ImageView adCarImage;

    @NonNull
    public final TextView adCarName;

    @NonNull
    public final JoTextView adCarType;

    @NonNull
    public final ImageView adTag;

    private AdNewEnergyItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView adCarEndurance, @NonNull ImageView adCarImage,
            @NonNull TextView adCarName, @NonNull JoTextView adCarType,
            @NonNull ImageView adTag) {
        this.rootView = rootView;
        this.adCarEndurance = adCarEndurance;
        this.adCarImage = adCarImage;
        this.adCarName = adCarName;
        this.adCarType = adCarType;
        this.adTag = adTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdNewEnergyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's own layout_ attributes are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdNewEnergyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled after inflating rather than by the inflater, so the same root
        // is returned either way; a true flag with a null parent throws from addView.
        View root = inflater.inflate(R.layout.ad_new_energy_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdNewEnergyItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId: {
            // Ids are checked in a fixed order and the first absent one is reported, so if both
            // the name and the tag are missing only the name's id appears in the exception.
            id = R.id.ad_car_endurance;
            TextView adCarEndurance = rootView.findViewById(id);
            if (adCarEndurance == null) {
                break missingId;
            }

            id = R.id.ad_car_image;
            ImageView adCarImage = rootView.findViewById(id);
            if (adCarImage == null) {
                break missingId;
            }

            id = R.id.ad_car_name;
            TextView adCarName = rootView.findViewById(id);
            if (adCarName == null) {
                break missingId;
            }

            id = R.id.ad_car_type;
            JoTextView adCarType = rootView.findViewById(id);
            if (adCarType == null) {
                break missingId;
            }

            id = R.id.ad_tag;
            ImageView adTag = rootView.findViewById(id);
            if (adTag == null) {
                break missingId;
            }

            // Only reached once all five lookups succeed; the root must be a LinearLayout or the
            // cast throws.
            return new AdNewEnergyItemBinding((LinearLayout) rootView, adCarEndurance, adCarImage,
                    adCarName, adCarType, adTag);
        }
        // The id is resolved to its full resource name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
