/*
 * Binds the message_list layout: a LinearLayout root holding a JoRecyclerView and a
 * SmartRefreshLayout. An instance from inflate or bind means both views were found, and getRoot
 * returns the same root that bind received.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jo.android.view.JoRecyclerView;

/**
 * MessageListBinding
 * 消息列表
 * <p>
 * layout/message_list.xml
 */
@SuppressWarnings("all")
public final class MessageListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 消息列表
     */
    @NonNull
    public final JoRecyclerView recyclerView;
    /**
     * 消息列表smart refresh layout
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Private; reached only from bind once both views are non-null.
     */
    private MessageListBinding(@NonNull LinearLayout rootView,
                               @NonNull JoRecyclerView recyclerView,
                               @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives the inflater no parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching is the separate addView step,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // recycler_view is checked before smart_refresh_layout, so if both are absent only
        // recycler_view is reported. Each view is searched from the root through all its
        // descendants, so how the two are nested makes no difference.
        missingId:
        {
            id = R.id.recycler_view;
            JoRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new MessageListBinding((LinearLayout) rootView, recyclerView, smartRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
