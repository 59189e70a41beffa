/*
 * Lists the categories handed over in the launching intent, each row showing an image, name, issue
 * count with last update text and a subscribe button. A tap on the button calls the subscribe API
 * for that row's CategoryId and, on success, flips the item's IsBooked, restyles the button and
 * sends message 2054 with the item. handleMessage reacts to 2054 by copying IsBooked onto the list
 * entry with the same CategoryId, so subscription state stays in step with whatever else sends
 * that message. Tapping a row opens CategoryDetailActivity with the item under "item".
 */
package com.elvenor.ui.category;

import android.os.Bundle;
import android.os.Message;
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
import com.elvenor.model.CategoryModel;

import droid.frame.activity.HandlerMgr;

import java.io.Serializable;
import java.util.ArrayList;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.view.JoButton;
import jo.android.view.JoRecyclerView;

public class CategoryListActivity extends BaseCsjActivity {
    private JoRecyclerView mRecyclerView;

    /**
     * View type 0 gets the category row holder below; any other type falls back to the base
     * adapter's holder.
     */
    public BaseCsjAdapter<CategoryModel> adapter = new BaseCsjAdapter<CategoryModel>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new BaseRecyclerViewHolder(R.layout.category_list_item, parent) {
                    private ImageView mImage;
                    private TextView mName, mUpdateTime;
                    private JoButton mSubscribe;

                    @Override
                    public void onBindData(int position) {
                        CategoryModel item = (CategoryModel) getItem(position);

                        loadImage(mImage, item.ItemImg, 0);
                        mName.setText(item.CategoryName);
                        // Pieces are joined with no separators, so TotalRecord 12 gives "共12期",
                        // followed directly by LastTime and then "更新".
                        mUpdateTime.setText(("共" + item.TotalRecord + "期") + item.LastTime + "更新");

                        // The tag is rewritten on every bind because holders are recycled; the
                        // shared click listener reads it to find which item the button currently
                        // belongs to.
                        mSubscribe.setTag(position);
                        mSubscribe.setOnClickListener(subscribeClickListener);

                        // Style is reapplied on each bind so a recycled button never keeps the
                        // text and colour of the row it showed before.
                        setSubscribeStyle(mSubscribe, item.isBooked());
                    }
                };
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    };

    /**
     * One listener is shared by all rows; it identifies the row only through the position stored
     * in the button's tag.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            CategoryModel item = adapter.getItem(position);

            // Only onSuccess is overridden here, so the item and button change only after the
            // server accepts the request.
            AppHttp2.categorySubscribe(new JoHttpCallback2<String>() {
                @Override
                public void onSuccess(ApiResponse2<String> resp) {
                    JoButton btn = (JoButton) v;
                    // The new state is read from the item itself: if it was subscribed, success
                    // flips it to unsubscribed, otherwise to subscribed.
                    if (item.isBooked()) {
                        item.IsBooked = "0";
                        setSubscribeStyle(btn, false);

                    } else {
                        item.IsBooked = "1";
                        setSubscribeStyle(btn, true);
                    }
                    // Rebinding all rows makes every visible button reflect the item state again,
                    // independent of the button captured in this callback.
                    adapter.notifyDataSetChanged();

                    // Message 2054 carries the changed item so handlers such as handleMessage
                    // below can sync IsBooked by CategoryId.
                    HandlerMgr.sendMessage(2054, item);
                }
            }, item.CategoryId);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_list);
        setAppTitle("全部栏目");

        // The launching intent must carry extras holding a serializable ArrayList of CategoryModel
        // under "data"; the raw cast is unchecked.
        ArrayList<CategoryModel> data = (ArrayList) getIntent().getExtras().getSerializable("data");

        mRecyclerView.setAdapter(adapter);
        adapter.setData(data);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", (Serializable) item);
                startActivity(CategoryDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the first entry whose CategoryId equals the message item's is updated; if none
        // matches the list is left as is.
        if (msg.what == 2054) {
            CategoryModel item = (CategoryModel) msg.obj;
            for (CategoryModel model : adapter.getData()) {
                if (item.CategoryId.equals(model.CategoryId)) {
                    model.IsBooked = item.IsBooked;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The message is always passed on to the base class, whether or not it was handled here.
        return super.handleMessage(msg);
    }

    /**
     * Subscribed shows "已订阅" on an eight-digit ARGB colour, so the background is partly
     * transparent; unsubscribed shows "订阅" on an opaque colour.
     */
    private void setSubscribeStyle(JoButton mSubscribe, boolean isSubscribe) {
        if (isSubscribe) {
            mSubscribe.setText("已订阅");
            mSubscribe.setJoSolidColor("#4df76148");
        } else {
            mSubscribe.setText("订阅");
            mSubscribe.setJoSolidColor("#E71C00");
        }
    }

}
