/*
 * RecyclerView configured from XML. A divider drawable becomes a DividerItemDecoration, or a
 * JoDividerItemDecoration when joDividerLastVisible is false, and joOrientation picks the layout
 * manager. The decoration is kept in a field so setDividerDrawable can swap it, and
 * dividerLastVisible from XML also decides which class that setter builds. setSpanCount and
 * setColumn replace the layout manager at run time, and setColumn also uses the XML divider margin
 * for a JoRecyclerViewMargin. Without attributes, no layout manager is set.
 */
package jo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.jo_library.R;

import jo.android.base.BaseRecyclerViewAdapter;

public class JoRecyclerView extends RecyclerView {
    /**
     * Held so the current divider can be removed before a new one is added; otherwise the dividers
     * would stack.
     */
    private ItemDecoration dividerItemDecoration;
    private boolean dividerLastVisible=true;
    private int dividerMargin = 0;
    private ItemDecoration marginItemDecoration;
    public JoRecyclerView(@NonNull Context context) {
        super(context);
        // With null attrs, handleAttrs does nothing, so a view built in code has no layout manager
        // until one is set.
        handleAttrs(context,null);

    }

    public JoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handleAttrs(context, attrs);

    }

    public JoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleAttrs(context,attrs);
    }

    private void handleAttrs(Context context,AttributeSet attrs){
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.JoRecyclerView);
            Drawable dividerDrawable = typedArray.getDrawable(R.styleable.JoRecyclerView_joDividerDrawable);
            if (dividerDrawable != null) {
                // Read only when a divider drawable is set; otherwise the field keeps its default
                // of true.
                dividerLastVisible = typedArray.getBoolean(R.styleable.JoRecyclerView_joDividerLastVisible,true);
                if (dividerLastVisible) {
                    // In VERTICAL mode, DividerItemDecoration draws the drawable below each item,
                    // including the last.
                    dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                    ((DividerItemDecoration)dividerItemDecoration).setDrawable(dividerDrawable);
                }else{
                    dividerItemDecoration =new JoDividerItemDecoration(dividerDrawable);
                }
                this.addItemDecoration(dividerItemDecoration);
            }
            // Pixel size of the margin, 0 when absent; only setColumn uses it.
            dividerMargin = typedArray.getDimensionPixelSize(R.styleable.JoRecyclerView_joDividerMargin,0);
            int orientation = typedArray.getInt(R.styleable.JoRecyclerView_joOrientation,0);
            if (!isNestedScrollingEnabled()) {
                setHasFixedSize(true);
            }
            // 0 or a negative value gives a vertical list, 1 gives a horizontal list, and any
            // larger value gives a grid with that many spans, e.g. 3 gives three columns.
            if (orientation == 1){
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {

                };
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                setLayoutManager(layoutManager);
            } else if (orientation > 1) {
                GridLayoutManager layoutManager =new GridLayoutManager(getContext(),orientation) {

                };
                setLayoutManager(layoutManager);
            }else{
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
                };
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                setLayoutManager(layoutManager);
            }
            typedArray.recycle();
        }
    }

    /**
     * 设置分割线
     * @param dividerDrawable
     */
    public void setDividerDrawable(@DrawableRes int dividerDrawable) {
        // Resource id 0 only removes the current divider; any other id replaces it.
        if(dividerDrawable==0){
            if(dividerItemDecoration!=null){
                this.removeItemDecoration(dividerItemDecoration);
            }
        }else{
            if(dividerItemDecoration!=null){
                this.removeItemDecoration(dividerItemDecoration);
            }
            Drawable drawable = getContext().getResources().getDrawable(dividerDrawable,getContext().getTheme());
            if (dividerLastVisible) {
                dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                ((DividerItemDecoration)dividerItemDecoration).setDrawable(drawable);
            }else{
                dividerItemDecoration =new JoDividerItemDecoration(drawable);
            }
            this.addItemDecoration(dividerItemDecoration);
        }
    }
    /**
     * Replaces the layout manager with an n-span vertical grid and leaves the decorations as they
     * are.
     */
    public void setSpanCount(int n){
        GridLayoutManager layoutManager =new GridLayoutManager(getContext(),n);
        setLayoutManager(layoutManager);
    }


    @Deprecated
    public void setColumn(int column) {
        RecyclerView.LayoutManager layoutManager;
        if (column > 1) {
            final int spanCount = column * column;//防止header占位两格
            final int columnCount = column;
            GridLayoutManager grid = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
            // Each ordinary item spans column cells, so column items fill one row. For example,
            // column 3 gives 9 spans and items of 3 spans, so three per row, while a header takes
            // all 9.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getAdapter() instanceof BaseRecyclerViewAdapter) {
                        BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) getAdapter();
                        // 类型 -2 为 header，占满整行
                        if (adapter.getItemViewType(position) == -2) {
                            return spanCount;
                        }
                    }
                    return columnCount;
                }


            });
            grid.setSmoothScrollbarEnabled(true);
            grid.setAutoMeasureEnabled(true);
            layoutManager = grid;
            setLayoutManager(layoutManager);
            // Added only when the XML margin is positive. The previous margin decoration is
            // removed first so its offsets are not applied twice.
            if (dividerMargin > 0) {
                if (marginItemDecoration != null) {
                    removeItemDecoration(marginItemDecoration);
                }
                marginItemDecoration = new JoRecyclerViewMargin(column,dividerMargin);
                addItemDecoration(marginItemDecoration);
            }
        }else{
            // Column 1 or less gives a vertical list, and any existing margin decoration stays
            // attached.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            layoutManager = linearLayoutManager;
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            setLayoutManager(layoutManager);
        }

        // Both branches end with fixed size set and nested scrolling turned off.
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
    }
}
