/*
 * Item decoration that spaces items by margin pixels according to the parent's layout manager, and
 * gives the last adapter item no offsets. Grids get a right gap and linear lists a bottom gap. Any
 * other manager gets a right and bottom gap, plus a top gap for the first row and a left gap for
 * the first column.
 */
package jo.android.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class JoRecyclerViewMargin extends RecyclerView.ItemDecoration {
    private int margin;
    private final int columns;

    public JoRecyclerViewMargin(int columns, int margin) {
        this.columns = columns;
        this.margin = margin;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // GridLayoutManager is tested first because it extends LinearLayoutManager.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1) {
                outRect.setEmpty();
            } else {
                outRect.right = margin;
            }

        }else if(parent.getLayoutManager() instanceof LinearLayoutManager){
            if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1) {
                outRect.setEmpty();
            } else {
                outRect.bottom = margin;
            }
        }
        else {
            //瀑布流的处理
            int childPosition = parent.getChildLayoutPosition(view);
            // With columns 3 and margin 8, and none of these being the last item: position 0 gets
            // 8 on all four sides, position 3 gets left, right and bottom, and position 4 gets
            // only right and bottom.
            if (childPosition == state.getItemCount() - 1){
                outRect.setEmpty();
            }else{
                //给右边和下边设置间距
                outRect.right = margin;
                outRect.bottom = margin;
                //上边缘得有值
                if (childPosition < columns){
                    outRect.top = margin;
                }
                //左边缘
                if (childPosition % columns == 0){
                    outRect.left = margin;
                }
            }


        }

    }
}
