/*
 * Binds the message layout: a push-notification row (close icon, container layout, open button)
 * and a JoRecyclerView under a LinearLayout root. Both inflate methods lead into bind. bind finds
 * each view by id and throws if any is absent, so every public field of an instance is non-null.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoRecyclerView;

/**
 * MessageBinding
 * 消息
 * <p>
 * layout/message.xml
 */
@SuppressWarnings("all")
public final class MessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 消息中心消息推送关闭
     */
    @NonNull
    public final ImageView messagePushClose;
    /**
     * 消息中心消息推送布局
     */
    @NonNull
    public final LinearLayout messagePushLayout;
    /**
     * 消息中心消息推送开启
     */
    @NonNull
    public final Button messagePushOpen;
    /**
     * 消息中心recycler view
     */
    @NonNull
    public final JoRecyclerView recyclerView;

    /**
     * Only bind calls this, after every lookup succeeded.
     */
    private MessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView messagePushClose,
                           @NonNull LinearLayout messagePushLayout, @NonNull Button messagePushOpen,
                           @NonNull JoRecyclerView recyclerView) {
        this.rootView = rootView;
        this.messagePushClose = messagePushClose;
        this.messagePushLayout = messagePushLayout;
        this.messagePushOpen = messagePushOpen;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the root to parent only when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Views are searched in the order message_push_close, message_push_layout,
        // message_push_open, recycler_view. The first missing one leaves its id in id, and the
        // rest are skipped.
        missingId:
        {
            id = R.id.message_push_close;
            ImageView messagePushClose = rootView.findViewById(id);
            if (messagePushClose == null) {
                break missingId;
            }

            id = R.id.message_push_layout;
            // findViewById is generic, so if a view with this id is not a LinearLayout, this
            // assignment throws ClassCastException instead of taking the break.
            LinearLayout messagePushLayout = rootView.findViewById(id);
            if (messagePushLayout == null) {
                break missingId;
            }

            id = R.id.message_push_open;
            Button messagePushOpen = rootView.findViewById(id);
            if (messagePushOpen == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            JoRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new MessageBinding((LinearLayout) rootView, messagePushClose, messagePushLayout,
                    messagePushOpen, recyclerView);
        }
        // Resolves the id to its resource name; a missing recycler_view, for example, is reported
        // by name, not by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
