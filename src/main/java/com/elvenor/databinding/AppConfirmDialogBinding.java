/*
 * View binding for app_confirm_dialog: a LinearLayout root with a title and left and right button
 * text views. Callers either inflate through one of the inflate methods or pass an existing view
 * to bind. Every route builds the binding in bind, which fails fast when a required view is
 * absent.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

/**
 * 确定取消 dialog
 */
public final class AppConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogLeftButton;

    @NonNull
    public final TextView dialogRightButton;

    @NonNull
    public final TextView dialogTitle;

    private AppConfirmDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dialogLeftButton, @NonNull TextView dialogRightButton,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogLeftButton = dialogLeftButton;
        this.dialogRightButton = dialogRightButton;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached; the caller must add it somewhere for it to show.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the parent only shapes the root's layout params, and
        // attaching is done by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.app_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppConfirmDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId: {
            // Lookups run left button, right button, then title, so the earliest missing one in
            // that order is reported.
            id = R.id.dialog_left_button;
            TextView dialogLeftButton = rootView.findViewById(id);
            if (dialogLeftButton == null) {
                break missingId;
            }

            id = R.id.dialog_right_button;
            TextView dialogRightButton = rootView.findViewById(id);
            if (dialogRightButton == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if bind is given a view
            // of another type.
            return new AppConfirmDialogBinding((LinearLayout) rootView, dialogLeftButton,
                    dialogRightButton, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
