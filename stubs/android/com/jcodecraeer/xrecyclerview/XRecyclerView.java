// Stand-in for the XRecyclerView library: a RecyclerView with a pull-to-refresh header row, added header views,
// a load-more footer, an empty view and refresh / load-more callbacks.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    // View types of the rows this view adds around the caller's adapter; header i uses TYPE_HEADER - i.
    private static final int TYPE_REFRESH = -1000;
    private static final int TYPE_FOOTER = -1001;
    private static final int TYPE_HEADER = -2000;

    private final List<View> headers = new ArrayList<>();
    private final LinearLayout refreshHeader;
    private final LinearLayout footer;
    private final int refreshHeight;
    private Adapter inner;
    private WrapAdapter wrap;
    private View emptyView;
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Both style fields are stored but never read in this stub, so every row keeps a plain
     * ProgressBar; XRecyclerView uses them to pick the animated loader it shows.
     */
    private int refreshStyle = ProgressStyle.BallSpinFadeLoader;
    private int loadingMoreStyle = ProgressStyle.BallSpinFadeLoader;
    private float lastY = -1;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrap.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            wrap.notifyItemRangeChanged(start + offset(), count);
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            wrap.notifyItemRangeChanged(start + offset(), count, payload);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            wrap.notifyItemRangeInserted(start + offset(), count);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            wrap.notifyItemRangeRemoved(start + offset(), count);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            for (int i = 0; i < count; i++) wrap.notifyItemMoved(from + i + offset(), to + i + offset());
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        refreshHeader = row(context);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer = row(context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        footer.setVisibility(INVISIBLE);
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(android.view.Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        // The refresh row and the footer each hold only a plain spinner here; in XRecyclerView the
        // refresh header shows an arrow and status text and the footer shows loading text.
        row.addView(new ProgressBar(context), new LinearLayout.LayoutParams(pad * 4, pad * 4));
        return row;
    }

    /** Rows before the caller's first item: the refresh header and the added headers. */
    private int offset() {
        return 1 + headers.size();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrap != null) wrap.notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView == null || inner == null) return;
        boolean empty = inner.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        super.setVisibility(empty ? GONE : VISIBLE);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) setHeaderHeight(0);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) return;
        loadingMoreEnabled = enabled;
        if (!enabled) loadingMore = false;
        if (wrap != null) wrap.notifyDataSetChanged();
    }

    public void setRefreshProgressStyle(int style) {
        refreshStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreStyle = style;
    }

    /** Shows the refresh row and asks the listener for fresh data, as a completed pull does. */
    public void refresh() {
        if (!pullRefreshEnabled || listener == null) return;
        refreshing = true;
        setHeaderHeight(refreshHeight);
        scrollToPosition(0);
        listener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        loadMoreComplete();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        showFooter(false);
    }

    /** While idle the footer is a 1px invisible row, so reaching the end of the list still shows it as the last row. */
    private void showFooter(boolean show) {
        footer.setVisibility(show ? VISIBLE : INVISIBLE);
        ViewGroup.LayoutParams lp = footer.getLayoutParams();
        lp.height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
        footer.setLayoutParams(lp);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        if (lp.height == height) return;
        lp.height = height;
        refreshHeader.setLayoutParams(lp);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) inner.unregisterAdapterDataObserver(observer);
        inner = adapter;
        wrap = adapter == null ? null : new WrapAdapter();
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        super.setAdapter(wrap);
        checkEmpty();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrap == null || wrap.isOwnRow(position)) return grid.getSpanCount();
                    return own.getSpanSize(position - offset());
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int height = refreshHeader.getLayoutParams().height;
                if (pullRefreshEnabled && !refreshing && listener != null && !canScrollVertically(-1)
                        && (dy > 0 || height > 0)) {
                    setHeaderHeight(Math.max(0, height + (int) (dy / 2)));
                    if (refreshHeader.getLayoutParams().height > 0) return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing) {
                    if (refreshHeader.getLayoutParams().height >= refreshHeight) refresh();
                    else setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null || !loadingMoreEnabled || loadingMore || refreshing
                || inner == null || inner.getItemCount() == 0) return;
        LayoutManager lm = getLayoutManager();
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) last = Math.max(last, p);
        }
        if (last >= wrap.getItemCount() - 1) {
            loadingMore = true;
            showFooter(true);
            listener.onLoadMore();
        }
    }

    /** Puts the refresh row, the headers and the load-more footer around the caller's adapter. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        boolean isOwnRow(int position) {
            return position < offset() || position >= offset() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            if (position < offset()) return TYPE_HEADER - (position - 1);
            if (position >= offset() + inner.getItemCount()) return TYPE_FOOTER;
            // The caller's view types are passed on unchecked in this stub, so an inner type equal
            // to TYPE_REFRESH, TYPE_FOOTER or a current header type is built as that row in
            // onCreateViewHolder; XRecyclerView throws an IllegalStateException for adapter view
            // types in its reserved range.
            return inner.getItemViewType(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return isOwnRow(position) ? NO_ID : inner.getItemId(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH) view = refreshHeader;
            else if (viewType == TYPE_FOOTER) view = footer;
            else if (viewType <= TYPE_HEADER && TYPE_HEADER - viewType < headers.size()) view = headers.get(TYPE_HEADER - viewType);
            else return inner.onCreateViewHolder(parent, viewType);
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            ViewHolder holder = new ViewHolder(view) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isOwnRow(position)) {
                inner.onBindViewHolder(holder, position - offset());
            } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams old = holder.itemView.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams lp = old instanceof StaggeredGridLayoutManager.LayoutParams
                        ? (StaggeredGridLayoutManager.LayoutParams) old
                        : new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        old == null ? ViewGroup.LayoutParams.WRAP_CONTENT : old.height);
                lp.setFullSpan(true);
                holder.itemView.setLayoutParams(lp);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isOwnRow(position)) onBindViewHolder(holder, position);
            else inner.onBindViewHolder(holder, position - offset(), payloads);
        }

        private boolean isInner(ViewHolder holder) {
            int type = holder.getItemViewType();
            return type != TYPE_REFRESH && type != TYPE_FOOTER && !(type <= TYPE_HEADER && TYPE_HEADER - type < headers.size());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (isInner(holder)) inner.onViewRecycled(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (isInner(holder)) inner.onViewAttachedToWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (isInner(holder)) inner.onViewDetachedFromWindow(holder);
        }
    }
}
