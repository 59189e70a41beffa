/*
 * Wraps the my_car_follow_indicator_1 layout, which has no id-bound views, so the binding holds
 * only its LinearLayout root. bind does no lookups; it rejects null and casts the view.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

/**
 * MyCarFollowIndicator1Binding
 * 我的关注车型页面的关注车型的指示符1
 * <p>
 * layout/my_car_follow_indicator_1.xml
 */
@SuppressWarnings("all")
public final class MyCarFollowIndicator1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so the root always passes bind's null check.
     */
    private MyCarFollowIndicator1Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyCarFollowIndicator1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyCarFollowIndicator1Binding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent only gives layout parameters; attaching is the separate addView step and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.my_car_follow_indicator_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyCarFollowIndicator1Binding bind(@NonNull View rootView) {
        // A null view would pass the cast below and leave a null root, so it is rejected here with
        // the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not a LinearLayout throws ClassCastException here.
        return new MyCarFollowIndicator1Binding((LinearLayout) rootView);
    }
}
