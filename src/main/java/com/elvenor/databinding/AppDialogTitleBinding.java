/*
 * View binding for app_dialog_title: a LinearLayout root with a close image and a title text view.
 * The inflate methods inflate the layout, attach it to a parent only on request and pass the root
 * to bind. bind resolves both children by id before building the binding.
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

/**
 * Dialog 头部布局
 */
public final class AppDialogTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appDialogClose;

    @NonNull
    public final TextView appDialogTitle;

    private AppDialogTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView appDialogClose,
            @NonNull TextView appDialogTitle) {
        this.rootView = rootView;
        this.appDialogClose = appDialogClose;
        this.appDialogTitle = appDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching yields layout params sized for it; the
        // root is then added separately, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.app_dialog_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppDialogTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId: {
            // The close image is looked up first, so if both views are absent the exception names
            // the close image's id.
            id = R.id.app_dialog_close;
            ImageView appDialogClose = rootView.findViewById(id);
            if (appDialogClose == null) {
                break missingId;
            }

            id = R.id.app_dialog_title;
            TextView appDialogTitle = rootView.findViewById(id);
            if (appDialogTitle == null) {
                break missingId;
            }

            return new AppDialogTitleBinding((LinearLayout) rootView, appDialogClose,
                    appDialogTitle);
        }
        // The message carries the id's full resource name, such as package:id/name, rather than
        // the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
