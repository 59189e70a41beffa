/*
 * Comment-entry screen for a news item: it reads the NewsModel under "item" and an optional
 * "commentId". The user types or picks from a grid of single-code-point strings. The text goes
 * through AppHttp2.newsCommentSubmit, and the saved NewsCommentModel returns to the caller as the
 * "item" result extra. A global-layout listener stores the window's visible height on its first
 * call and afterwards keeps any difference as softKeyboardHeight. The picker button sizes the grid
 * to that height and stops the window resizing, so the grid takes the space the keyboard had used.
 */
package com.elvenor.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.NewsCommentModel;
import com.elvenor.model.NewsModel;

import droid.frame.utils.Android;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.findview.FindView;
import jo.android.findview.OnClick;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoToast;

public class NewsCommentInputActivity extends BaseCsjActivity {

    private NewsModel newsModel;
    /**
     * Null when the extra is absent; passed unchanged to the submit call.
     */
    private String commentId;
    private EditText mCommentEdit;
    private JoRecyclerView mRecyclerView;
    /**
     * Adapter over the picker strings; type 0 uses news_emoj_item, other types go to the base
     * adapter.
     */
    private BaseCsjAdapter<String> adapter = new BaseCsjAdapter<String>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new BaseRecyclerViewHolder(R.layout.news_emoj_item, parent) {
                    private TextView emoj;

                    @Override
                    public void onBindData(int position) {
                        String s = (String) getItem(position);
                        emoj.setText(s);
                    }
                };
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_comment_input);
        // Must run before the code below reads mCommentEdit and mRecyclerView, which are assigned
        // nowhere else in this class.
        FindView.bind(getRootView(), this);

        newsModel = (NewsModel) getIntent().getSerializableExtra("item");
        commentId = getIntent().getStringExtra("commentId");

        findViewById(R.id.news_comment_emoj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ADJUST_NOTHING keeps the layout from shrinking as the keyboard toggles, so the
                // grid sized to softKeyboardHeight fills the keyboard's place; if no height change
                // has been seen yet, the height is 0.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                layoutParams.height = softKeyboardHeight;
                mRecyclerView.setLayoutParams(layoutParams);

                mRecyclerView.setVisibility(View.VISIBLE);
                Android.toggleSoftInput(getActivity());
            }
        });

        List<String> emojs = new ArrayList<>();
        // One string per code point from 0x1F601 up to but not including 0x1F660, 95 entries;
        // these lie above U+FFFF, so Character.toChars returns a surrogate pair and each string
        // has length 2.
        for (int i = 0x1F601; i < 0x1F660; i++) {
            char[] chars = Character.toChars(i);
            String s = new String(chars);
            emojs.add(s);
        }
        adapter.setData(emojs);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                String string = (String) item;
                // append always adds at the end of the text, not at the cursor.
                mCommentEdit.append(string);
            }
        });

        // Its first call records the baseline visible height that later calls compare against.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);

        // Opens with focus and the keyboard requested and the grid hidden; the grid appears only
        // from the picker button.
        mCommentEdit.requestFocus();
        Android.showSoftInput(mCommentEdit);
        mRecyclerView.setVisibility(View.GONE);
    }

    @OnClick
    public void news_comment_submit() {
        try {
            String inputString = mCommentEdit.getText().toString();
            // The text is sent as typed, with no trimming or empty check here.
            AppHttp2.newsCommentSubmit(new JoHttpCallback2<NewsCommentModel>() {
                @Override
                public void onSuccess(ApiResponse2<NewsCommentModel> resp) {
                    JoToast.showShort("发送成功");
                    Intent intent = new Intent();
                    // Only a successful response sets RESULT_OK with the saved comment; closing by
                    // other means leaves the default result.
                    intent.putExtra("item", (Serializable) resp.result.data);
                    NewsCommentInputActivity.this.setResult(Activity.RESULT_OK, intent);
                    NewsCommentInputActivity.this.finish();
                }
            }, newsModel, commentId, inputString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(id = R.id.title_close)
    public void onClose() {
        finish();
    }

    /**
     * Zero until the layout listener sees the visible height differ from its first recorded value.
     */
    private int softKeyboardHeight;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // 0 means no baseline yet; it is set only on the first call and never updated, so every
        // later height is compared with the first one.
        private int mWindowHeight = 0;

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            //获取可见区域的高度
            int screenHeight = r.height();
            //获取可见区域的宽度
            int screenWidth = r.width();
            //上次记录的窗口高度
            int h = mWindowHeight;

            if (h == 0) {
                // 如果本身为0，则是第一次赋初始值
                mWindowHeight = screenHeight;
            } else if (h != screenHeight) {
                // E.g. baseline 2000 and visible height 1200 with the keyboard up give 800; when
                // the height returns to 2000 nothing changes, so 800 is kept.
                softKeyboardHeight = h - screenHeight;
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Matches the no-animation exit used across these screens.
        overridePendingTransition(0, 0);
    }
}
