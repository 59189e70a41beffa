/*
 * Shows one summary row for each message category (system, push and subscription), built from a
 * single messageList request. Each returned category model is tagged with its type number and
 * added to the adapter. Tapping a row opens MessageListActivity with that model, which uses the
 * type to pick its title and request. A banner asking the user to enable notifications appears
 * only when notifications are disabled, and it can be closed or used to open the settings.
 */
package com.elvenor.ui.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.MessageModel;
import com.elvenor.model.MessageModelResult;

import droid.frame.utils.android.JoNotify;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.findview.OnClick;
import jo.android.view.JoRecyclerView;

public class MessageActivity extends BaseCsjActivity {

    private JoRecyclerView mRecyclerView;

    /**
     * The custom row holder serves only view type 0; other types, such as the empty view, go to
     * the base adapter.
     */
    private BaseCsjAdapter<MessageModel> adapter = new BaseCsjAdapter<MessageModel>() {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 0) {
                return super.onCreateViewHolder(parent, viewType);
            }
            return new BaseRecyclerViewHolder(R.layout.message_rv_item, parent) {
                private ImageView mLine;
                private ImageView mIcon;
                private TextView mName;
                private TextView mContent;
                private TextView mTime;

                @Override
                public void onBindData(int position) {
                    MessageModel model = getItem(position);
                    mTime.setText(model.AddTime);
                    // The type comes from setType in the request callback. A value outside 1 to 3
                    // leaves the name and icon from whatever row the recycled view showed before.
                    switch (model.type) {
                        case 1: {
                            mName.setText("系统消息");
                            mIcon.setImageResource(R.mipmap.message_sys_icon);
                            break;
                        }
                        case 2: {
                            mName.setText("推送消息");
                            mIcon.setImageResource(R.mipmap.message_push_icon);
                            break;
                        }
                        case 3: {
                            mName.setText("订阅消息");
                            mIcon.setImageResource(R.mipmap.message_category_icon);
                            break;
                        }
                    }
                    mContent.setText(model.Title);
                }

            };
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        setAppTitle("消息", true, "", null);

        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.message_rv_empty);
        AppHttp2.messageList(new JoHttpCallback2<MessageModelResult>() {
            @Override
            public void onSuccess(ApiResponse2<MessageModelResult> resp) {
                // Rows are added in the fixed order system, push, subscription, and null
                // categories are skipped. If data is null, an empty list is set.
                List<MessageModel> messageModels = new ArrayList<>();
                if (null != resp.result.data) {
                    if (resp.result.data.MessgeAdmin != null) {
                        messageModels.add(resp.result.data.MessgeAdmin.setType(1));
                    }
                    if (resp.result.data.MessagePush != null) {
                        messageModels.add(resp.result.data.MessagePush.setType(2));
                    }
                    if (resp.result.data.MessageCategory != null) {
                        messageModels.add(resp.result.data.MessageCategory.setType(3));
                    }
                }
                adapter.setData(messageModels);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, Object data) {
                // The model is passed under "item", the key MessageListActivity reads; its type
                // field decides what that screen loads.
                MessageModel mode = (MessageModel) data;
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", mode);
                startActivity(MessageListActivity.class, bundle);
            }
        });
        // Notification permission is checked only in onCreate, so the banner reflects the state at
        // creation time.
        if (JoNotify.areNotificationsEnabled()) {
            findViewById(R.id.message_push_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.message_push_layout).setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void message_push_open() {
        // Opens the system notification settings through JoNotify, where the user can enable
        // notifications.
        JoNotify.gotoSetting(this);
    }

    /**
     * Hides the parent of the tapped close view, which is the container holding the banner.
     */
    @OnClick
    public void message_push_close(View view) {
        ((ViewGroup) view.getParent()).setVisibility(View.GONE);
    }
}
