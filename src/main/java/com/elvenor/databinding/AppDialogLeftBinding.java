/*
 * View binding for app_dialog_left, a LinearLayout holding one image view. inflate inflates
 * detached, adds the root to the parent only when asked, and hands it to bind. bind finds the
 * image by id and throws, naming the id, if it is absent.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

/**
 * 左按钮
 *
 */
public final class AppDialogLeftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appDialogLeft;

    private AppDialogLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView appDialogLeft) {
        this.rootView = rootView;
        this.appDialogLeft = appDialogLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppDialogLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppDialogLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root without attaching
        // it; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.app_dialog_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppDialogLeftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId: {
            id = R.id.app_dialog_left;
            ImageView appDialogLeft = rootView.findViewById(id);
            if (appDialogLeft == null) {
                break missingId;
            }

            // bind accepts any view whose subtree contains the image, but the root itself must be
            // a LinearLayout for this cast.
            return new AppDialogLeftBinding((LinearLayout) rootView, appDialogLeft);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
