/*
 * Binds the login_on_key layout, whose root is a FrameLayout, and keeps its one required text
 * view. Both inflate methods end in bind, which can also be called on an existing tree.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

/**
 * LoginOnKeyBinding
 * 登录一键登录
 * <p>
 * layout/login_on_key.xml
 */
@SuppressWarnings("all")
public final class LoginOnKeyBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so getRoot returns that type and bind casts the passed view to it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * 登录其他方式登录
     */
    @NonNull
    public final TextView loginOtherType;

    private LoginOnKeyBinding(@NonNull FrameLayout rootView, @NonNull TextView loginOtherType) {
        this.rootView = rootView;
        this.loginOtherType = loginOtherType;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginOnKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginOnKeyBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only gives layout parameters; attaching happens in the separate addView step,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.login_on_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginOnKeyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With a single lookup, a missing login_other_type is the only way to reach the error path
        // below.
        missingId:
        {
            id = R.id.login_other_type;
            TextView loginOtherType = rootView.findViewById(id);
            if (loginOtherType == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException at this cast.
            return new LoginOnKeyBinding((FrameLayout) rootView, loginOtherType);
        }
        // The message carries the resource name of login_other_type rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
