/*
 * Lists the messages of one category, which is received as the "item" extra from MessageActivity.
 * Type 1 loads system messages into an inline adapter whose "more" button opens the linked address
 * in a web view. Other types load news items into a NewsAdapter. Pull-to-refresh reloads page 1
 * and load-more requests the page after the one the server last returned; that page number is kept
 * in pageNum.
 */
package com.elvenor.ui.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.base.CsjWebViewActivity;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.MessageModel;
import com.elvenor.model.MessageSysModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.news.NewsAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import jo.android.base.BaseRecyclerViewHolder;
import jo.android.view.JoRecyclerView;

public class MessageListActivity extends BaseCsjActivity {
    private MessageModel messageModel;
    private JoRecyclerView mRecyclerView;
    private NewsAdapter newsAdapter;
    /**
     * Each row tags its "more" button with the row model, so one shared listener can tell which
     * message was tapped.
     */
    private BaseCsjAdapter<MessageSysModel> sysMessageAdapter = new BaseCsjAdapter<MessageSysModel>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 0) {
                return super.onCreateViewHolder(parent, viewType);
            }
            return new BaseRecyclerViewHolder(R.layout.message_list_item, parent) {

                private TextView mTime;
                private TextView mContent;
                private TextView mMore;

                @Override
                public void onBindData(int position) {
                    MessageSysModel model = getItem(position);
                    mTime.setText(model.AddTime);
                    mContent.setText(model.MContent);
                    mMore.setTag(model);
                    mMore.setOnClickListener(moreClickListener);
                }
            };
        }
    };

    /**
     * A single listener for all rows reads the model from the view tag and opens
     * CsjWebViewActivity with its MoreAddress as "url".
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MessageSysModel model = (MessageSysModel) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("url", model.MoreAddress);
            startActivity(CsjWebViewActivity.class, bundle);
        }
    };

    /**
     * Holds the page number the server last returned, not the one requested, and starts at 1.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list);

        // The "item" extra must be present; if it is null, reading type throws.
        messageModel = (MessageModel) getIntent().getSerializableExtra("item");
        // Only types 1 to 3 set a title; any other type keeps the default.
        if (messageModel.type == 1) {
            setAppTitle("系统消息");
        } else {
            if (messageModel.type == 2) {
                setAppTitle("推送消息");
            }
            if (messageModel.type == 3) {
                setAppTitle("订阅消息");
            }
        }
        loadData(1);
    }

    private void loadData(int page) {
        if (messageModel.type == 1) {
            AppHttp2.messageList(new JoHttpCallback2<MessageSysModel>() {
                @Override
                public void onSuccess(ApiResponse2<MessageSysModel> resp) {
                    // The system adapter is attached, and its empty view set, only on page-1
                    // loads, including every refresh; later pages only pass new rows.
                    if (page == 1) {
                        mRecyclerView.setAdapter(sysMessageAdapter);
                        sysMessageAdapter.setEmptyView(R.layout.app_recycler_view_empty);
                    }
                    // The page number comes from the response. For example, if page 3 is requested
                    // and page 3 comes back, the next load-more asks for page 4.
                    pageNum = resp.result.page;
                    sysMessageAdapter.setData(resp.result.rows, pageNum);
                    finishRefreshLoadMore(resp);
                }
            }, page, messageModel.type);
        } else {
            AppHttp2.messageList(new JoHttpCallback2<NewsModel>() {
                @Override
                public void onSuccess(ApiResponse2<NewsModel> resp) {
                    // The news adapter is created and attached once, on the first successful
                    // response, and reused for refreshes and later pages.
                    if (newsAdapter == null) {
                        newsAdapter = new NewsAdapter(202302088);
                        mRecyclerView.setAdapter(newsAdapter);
                        newsAdapter.setEmptyView(R.layout.app_recycler_view_empty);
                    }
                    pageNum = resp.result.page;
                    newsAdapter.setData(resp.result.rows, pageNum);
                    finishRefreshLoadMore(resp);
                }
            }, page, messageModel.type);
        }
    }


    @Override
    public void onRefreshOnLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        // The base handler runs first, and each flag is checked on its own, so a call with both
        // set triggers two loads.
        super.onRefreshOnLoadMore(refreshLayout, isRefresh, isLoadMore);
        if (isRefresh) {
            loadData(1);
        }
        if (isLoadMore) {
            loadData(pageNum + 1);
        }
    }
}
