/*
 * Binds the message_list_item layout: three text views under a LinearLayout root. bind, reached
 * directly or through inflate, finds the three views by id and throws on the first that is
 * missing. A returned binding therefore holds only non-null views, which can be reused for each
 * item without further lookups.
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
 * MessageListItemBinding
 * 消息列表item
 * <p>
 * layout/message_list_item.xml
 */
@SuppressWarnings("all")
public final class MessageListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 消息列表item的内容
     */
    @NonNull
    public final TextView content;
    /**
     * 消息列表item的查看详细
     */
    @NonNull
    public final TextView more;
    /**
     * 消息列表item的消息时间
     */
    @NonNull
    public final TextView time;

    /**
     * Private, so the three text views always come from bind's checked lookups.
     */
    private MessageListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
                                   @NonNull TextView more, @NonNull TextView time) {
        this.rootView = rootView;
        this.content = content;
        this.more = more;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing parent without attaching lets it supply layout parameters. Attaching is a
        // separate addView, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.message_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups go content, more, time. For example, with time missing, the first two succeed,
        // id is left at R.id.time, and the error names that view.
        missingId:
        {
            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.more;
            TextView more = rootView.findViewById(id);
            if (more == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new MessageListItemBinding((LinearLayout) rootView, content, more, time);
        }
        // The message names only the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
