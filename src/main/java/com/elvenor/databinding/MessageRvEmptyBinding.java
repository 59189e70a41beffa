/*
 * Wraps the message_rv_empty layout, which has no id-bound views, so the binding holds only its
 * LinearLayout root. bind does no lookups; it checks the view for null and casts it.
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
 * MessageRvEmptyBinding
 * 消息的recycler view的空布局
 * <p>
 * layout/message_rv_empty.xml
 */
@SuppressWarnings("all")
public final class MessageRvEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so the root always passes bind's null check first.
     */
    private MessageRvEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageRvEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageRvEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only gives layout parameters; attaching happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.message_rv_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageRvEmptyBinding bind(@NonNull View rootView) {
        // A null reference would pass the cast below unnoticed and leave the binding with a null
        // root, so it is rejected here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null view that is not a LinearLayout throws ClassCastException here.
        return new MessageRvEmptyBinding((LinearLayout) rootView);
    }
}
