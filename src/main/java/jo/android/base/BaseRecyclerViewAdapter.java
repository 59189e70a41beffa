/*
 * Adapter that lays out an optional header row, then the data rows, then an optional footer row,
 * or a single empty row when there is no data and an empty layout is set. getItemCount and
 * getItemViewType define that layout, and getItem maps adapter positions back to list indexes.
 * onCreateViewHolder builds holders only for the special rows, so a subclass has to handle the
 * data view type. onBindViewHolder stores each row's position in the view's tag_position tag,
 * which the shared click and long-click listeners read to report position and item.
 */
package jo.android.base;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.jo_library.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * setData and appendData copy into this list, so the caller's list is never kept.
     */
    private List<T> dataList = new ArrayList<>();
    public Activity context;
    protected OnItemClickListener onItemClickListener;
    /**
     * Position of the last click that reached a data row.
     */
    public int onItemClickPosition;
    /**
     * -1 means nothing is selected.
     */
    protected int selectedPosition = -1;
    /**
     * Returned by getItemViewType for every data row, so all data rows share one view type at a
     * time.
     */
    protected int viewType = DEFAULT_VIEW_TYPE;
    /**
     * Negative, so they stay apart from the default type 0.
     */
    public static final int EMPTY_VIEW_TYPE = -1, FOOTER_VIEW_TYPE = -2, HEADER_VIEW_TYPE = -3;
    protected static final int DEFAULT_VIEW_TYPE = 0;
    /**
     * 0 means that row is not shown.
     */
    protected int emptyViewLayout = 0, headerViewLayout = 0, footerViewLayout = 0;
    private OnItemLongClickListener onItemLongClickListener;
    protected BaseRecyclerViewAdapter<T>.onTouchListenerImpl touchListener = new onTouchListenerImpl();
    protected RecyclerView mRecyclerView;
    
    public BaseRecyclerViewAdapter setData(List<T> dataList) {
        // Cleared first so that a null or empty list empties the adapter; with an empty layout
        // set, the empty row then appears.
        this.dataList.clear();
        if (dataList != null && !dataList.isEmpty()) {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
        return this;
    }
    
    /**
     * 设置列表数据,传入当前页码, page==1 等效于 setData(dataList)
     */
    public void setData(List<T> dataList, int page) {
        if (page == 1) {
            setData(dataList);
        } else {
            appendData(dataList);
        }
    }
    
    /**
     * 追加数据，已存在的相同数据先移除
     */
    public void appendData(List<T> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            if (getData() != null) {
                // removeAll matches by equals, so an item already present is dropped and re-added
                // at the end. E.g. [A, B, C] appended with [B, D] gives [A, C, B, D].
                getData().removeAll(dataList);
            }
            getData().addAll(dataList);
            notifyDataSetChanged();
        }
    }
    
    /**
     * 获取列表
     */
    public List<T> getData() {
        return dataList;
    }
    
    /**
     * 设置选中的位置，传入null时清除选中
     */
    public BaseRecyclerViewAdapter setSelectedPosition(Integer selectedPosition) {
        if (selectedPosition == null) {
            this.selectedPosition = -1;
        } else {
            this.selectedPosition = selectedPosition;
        }
        return this;
    }
    
    /**
     * 获取item被选中的位置
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
    
    /**
     * 同一ViewHolder实现多布局
     * if (viewType == 1) {
     * inflate = LayoutInflater.from(context).inflate(R.layout.item_listview, parent, false);
     * } else if (viewType == 2) {
     * inflate = LayoutInflater.from(context).inflate(R.layout.item_listview2, parent, false);
     * }
     * onBindData方法if判断对比
     */
    public BaseRecyclerViewAdapter setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
    
    public T getItem(int position) {
        // The header position and any position past the data, such as the footer, give null. E.g.
        // with a header and 3 items, positions 1 to 3 map to indexes 0 to 2 and position 4 returns
        // null.
        if (headerViewLayout != 0 && position == 0) {
            return null;
        }
        //判断是否超出集合范围
        if (position >= dataList.size() + (headerViewLayout != 0 ? 1 : 0)) {
            return null;
        }
        if (headerViewLayout != 0) {
            return dataList.get(position - 1);
        }
        return dataList.get(position);
    }
    
    public interface OnItemClickListener {
        /**
         * @param position 列表位置
         * @param model    数据模型
         */
        void onItemClick(int position, Object model);
    }
    
    /**
     * 设置item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    public interface OnItemLongClickListener {
        void onItemLongClick(int position, Object data);
    }
    
    /**
     * 设置item长按监听
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
    
    /**
     * 设置空视图布局
     */
    public void setEmptyView(int emptyViewLayout) {
        this.emptyViewLayout = emptyViewLayout;
    }
    
    /**
     * 设置头视图布局
     */
    public void setHeaderViewLayout(int headerViewLayout) {
        this.headerViewLayout = headerViewLayout;
    }
    
    /**
     * 设置尾视图布局
     */
    public void setFooterView(int footerViewLayout) {
        //更换尾视图布局时清空回收池，避免复用旧布局
        if (mRecyclerView != null && this.footerViewLayout != 0 && this.footerViewLayout != footerViewLayout) {
            mRecyclerView.getRecycledViewPool().clear();
        }
        this.footerViewLayout = footerViewLayout;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Checked first, so the empty row wins over the header when there is no data.
        if (emptyViewLayout != 0 && dataList.isEmpty()) {
            return EMPTY_VIEW_TYPE;
        }
        if (headerViewLayout != 0 && position == 0) {
            return HEADER_VIEW_TYPE;
        }
        // The footer is the last row only when there is data; getItemCount adds no footer to an
        // empty list.
        if (dataList != null && !dataList.isEmpty() && footerViewLayout != 0 && position == getItemCount() - 1) {
            return FOOTER_VIEW_TYPE;
        }
        return viewType;
    }
    
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // The RecyclerView's context must be an Activity or this cast throws; the special-row
        // holders are inflated with it.
        context = (Activity) recyclerView.getContext();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the special rows are built here; the data view type from setViewType reaches the
        // exception unless a subclass overrides this method.
        if (viewType == EMPTY_VIEW_TYPE) {
            return new BaseRecyclerViewHolder(context, emptyViewLayout, parent) {
                @Override
                public void onBindData(int position) {
                
                }
            };
        } else if (viewType == HEADER_VIEW_TYPE) {
            return new BaseRecyclerViewHolder(context, headerViewLayout, parent) {
                @Override
                public void onBindData(int position) {
                
                }
            };
        } else if (viewType == FOOTER_VIEW_TYPE) {
            return new BaseRecyclerViewHolder(context, footerViewLayout, parent) {
                @Override
                public void onBindData(int position) {
                
                }
            };
        } else {
            throw new RuntimeException("onCreateViewHolder未设置正确的layout");
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseRecyclerViewHolder) {
            BaseRecyclerViewHolder holder1 = (BaseRecyclerViewHolder) holder;
            // The tag is rewritten on every bind, so a recycled view reports its current position
            // when clicked.
            holder1.itemView.setTag(R.id.tag_position, position);
            // Listeners are attached at bind time, so a listener set after rows were bound takes
            // effect only when those rows are bound again.
            if (onItemClickListener != null) {
                holder1.itemView.setOnClickListener(clickListener);
            }
            if (onItemLongClickListener != null) {
                holder1.itemView.setOnLongClickListener(longClickListener);
            }
            // Holders that are not BaseRecyclerViewHolder are not bound here.
            holder1.onBindData(position);
        }
    }
    
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Unlike the click listener, this does not filter out header, footer and empty rows;
            // getItem returns null for them.
            if (onItemLongClickListener != null) {
                int tag = (int) v.getTag(R.id.tag_position);
                T data = getItem(tag);
                onItemLongClickListener.onItemLongClick(tag, data);
            }
            // Returning false leaves the long press unconsumed, so the view may still report a
            // click when it is released.
            return false;
        }
    };
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer tag = (Integer) v.getTag(R.id.tag_position);
            // Clicks on header, footer and empty rows are ignored and do not change
            // onItemClickPosition.
            if (getItemViewType(tag) == FOOTER_VIEW_TYPE || getItemViewType(tag) == HEADER_VIEW_TYPE || getItemViewType(tag) == EMPTY_VIEW_TYPE) {
                return;
            }
            onItemClickPosition = tag;
            if (onItemClickListener != null) {
                T data = getItem(tag);
                onItemClickListener.onItemClick(tag, data);
            }
        }
    };
    
    @Override
    public int getItemCount() {
        //有空视图
        if (emptyViewLayout != 0 && dataList.isEmpty()) {
            return 1;
        }
        // Without an empty layout, an empty list shows only the header row if one is set, and
        // otherwise no rows.
        if (dataList.isEmpty()) {
            if (headerViewLayout != 0) {
                return 1;
            } else {
                return 0;
            }
        }
        //头视图与尾视图各占一项
        int itemCount = dataList.size();
        if (headerViewLayout != 0) {
            itemCount++;
        }
        if (footerViewLayout != 0) {
            itemCount++;
        }
        // E.g. 3 items with both a header and a footer give 5.
        return itemCount;
    }
    
    /**
     * 返回当前列表的页数，每页10条，列表为空时返回-1
     */
    public int getPage() {
        // E.g. 25 items give 2, because integer division drops the partial page; 5 items give 0.
        if (dataList == null || dataList.isEmpty()) {
            return -1;
        }
        return dataList.size() / 10;
    }
    
    /**
     * On touch down it fires performClick at once, and every action returns false, so the view's
     * own touch handling still runs.
     */
    class onTouchListenerImpl implements View.OnTouchListener {
        
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.performClick();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    return false;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            return false;
        }
    }
    
}
