// Stand-in for the city list library's RecycleViewDividerForList: a 1px light grey line after each item of a list,
// drawn under items for HORIZONTAL and at their right for VERTICAL; lastLine says whether the last item gets one too.
package com.lljjcoder.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDividerForList extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final boolean lastLine;
    private final Paint paint = new Paint();

    public RecycleViewDividerForList(Context context, int orientation, boolean lastLine) {
        this.orientation = orientation;
        this.lastLine = lastLine;
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    private boolean draws(View child, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && (lastLine || adapter == null || position < adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!draws(view, parent)) outRect.set(0, 0, 0, 0);
        else if (orientation == LinearLayoutManager.HORIZONTAL) outRect.set(0, 0, 0, 1);
        else outRect.set(0, 0, 1, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!draws(child, parent)) continue;
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
            }
        }
    }
}
