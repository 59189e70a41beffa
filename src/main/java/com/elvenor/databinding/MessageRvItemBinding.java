/*
 * Binds the message_rv_item layout: text views for content, time and type name, plus two image
 * views for the type icon and split line, under a LinearLayout root. Both inflate methods lead
 * into bind. bind finds the five views in a fixed order and refuses to build a binding unless all
 * are present. The fields are final and assigned once, so one binding keeps pointing at the same
 * views.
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
 * MessageRvItemBinding
 * 消息页面的消息recycler view的每一项消息布局
 * <p>
 * layout/message_rv_item.xml
 */
@SuppressWarnings("all")
public final class MessageRvItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 消息页面消息recycler view的每一项消息内容
     */
    @NonNull
    public final TextView messageContent;
    /**
     * 消息页面消息recycler view的每一项消息的时间
     */
    @NonNull
    public final TextView messageTime;
    /**
     * 消息页面消息recycler view的每一项消息的类型图标
     */
    @NonNull
    public final ImageView messageTypeIcon;
    /**
     * 消息页面消息recycler view的每一项消息的类型名称
     */
    @NonNull
    public final TextView messageTypeName;
    /**
     * 消息页面消息recycler view的每一项消息的分割线
     */
    @NonNull
    public final ImageView splitLine;

    /**
     * Private; bind passes the five views in the same order it found them.
     */
    private MessageRvItemBinding(@NonNull LinearLayout rootView, @NonNull TextView messageContent,
                                 @NonNull TextView messageTime, @NonNull ImageView messageTypeIcon,
                                 @NonNull TextView messageTypeName, @NonNull ImageView splitLine) {
        this.rootView = rootView;
        this.messageContent = messageContent;
        this.messageTime = messageTime;
        this.messageTypeIcon = messageTypeIcon;
        this.messageTypeName = messageTypeName;
        this.splitLine = splitLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageRvItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true, the separate addView adds the
        // root, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.message_rv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageRvItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order is message_content, message_time, message_type_icon, message_type_name,
        // split_line. For example, if message_type_icon is missing, the two text lookups before it
        // succeed, id stays at R.id.message_type_icon, and the last two lookups are skipped.
        missingId:
        {
            id = R.id.message_content;
            TextView messageContent = rootView.findViewById(id);
            if (messageContent == null) {
                break missingId;
            }

            id = R.id.message_time;
            TextView messageTime = rootView.findViewById(id);
            if (messageTime == null) {
                break missingId;
            }

            id = R.id.message_type_icon;
            // If the view with this id is not an ImageView, this assignment throws
            // ClassCastException instead of reaching the error path.
            ImageView messageTypeIcon = rootView.findViewById(id);
            if (messageTypeIcon == null) {
                break missingId;
            }

            id = R.id.message_type_name;
            TextView messageTypeName = rootView.findViewById(id);
            if (messageTypeName == null) {
                break missingId;
            }

            id = R.id.split_line;
            ImageView splitLine = rootView.findViewById(id);
            if (splitLine == null) {
                break missingId;
            }

            // All five views were found. A root that is not a LinearLayout fails this cast with
            // ClassCastException.
            return new MessageRvItemBinding((LinearLayout) rootView, messageContent, messageTime,
                    messageTypeIcon, messageTypeName, splitLine);
        }
        // The resulting NullPointerException names only the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
