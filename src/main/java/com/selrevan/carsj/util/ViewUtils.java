/*
 * Sizes the cells of a GridView so that as many columns of a given dp width fit as the grid's
 * inner width allows, and makes each item exactly one column wide, and square when equalHeight is
 * set. The grid's column count is worked out once and cached in the grid's own tag under
 * GRIDVIEW_ITEM. Each later item reuses that cached count to compute its width.
 */
package com.selrevan.carsj.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ViewUtils {
    /**
     * Key for View.setTag/getTag. On the grid it holds the cached Integer column count, and on an
     * item a non-null value skips the resizing.
     */
    public static int GRIDVIEW_ITEM = 538063958;

    // 根据itemWidth计算类型GridView/Listview下的Item的宽/高比重

    /**
     * @param item
     *            展开的item
     * @param gridView
     *            Item所在的GridView
     * @param itemDp
     *            一个Item的dp
     * @param horizontalSpacingDp
     *            Gridview中Item的横向间距
     * @param verticalSpacingDp
     *            Gridview中Item的纵向间距
     * @param equalHeight
     *            是否需要等高
     */
    public static void setGridViewItemWith(View item, ViewGroup gridView,
                                           int itemDp, int horizontalSpacingDp, int verticalSpacingDp,
                                           boolean equalHeight) {
        // 不支持GridView以外的Item自适应
        if (!(gridView instanceof GridView)) {
            return;
        }
        // 已经初始化过了，不需要重置width
        if (item.getTag(GRIDVIEW_ITEM) != null) {
            return;
        }

        // Until the grid has been laid out its width is 0, so the item is left unsized rather than
        // dividing a zero width.
        if (gridView.getWidth() == 0) {
            // 如果GridView还没绘制出来，则直接返回，可能会引起不对齐的问题。
            return;
        }

        // 在外部不适合完成时，在此完成Item宽度设置工作。
        GridView gridview = (GridView) gridView;

        // The dp arguments are scaled to pixels with this factor, while widths and padding read
        // from the grid are already in pixels.
        float density = gridview.getContext().getResources()
                .getDisplayMetrics().density;

        if (gridview.getTag(GRIDVIEW_ITEM) == null) {
            // Example: width 1080 px, no padding, itemDp 100, spacing 10, density 3 gives 1080 /
            // 330 = 3.27, truncated to 3 columns. A result of 0 is raised to 1 both here and in
            // the cached tag.
            int numColumns = (int) ((gridview.getWidth()
                    - gridview.getPaddingLeft() - gridview.getPaddingRight()) / ((itemDp + horizontalSpacingDp) * density));
            gridview.setVerticalSpacing((int) (verticalSpacingDp * density));
            gridview.setHorizontalSpacing((int) (horizontalSpacingDp * density));
            gridview.setNumColumns(numColumns > 0 ? numColumns : 1);
            gridview.setTag(GRIDVIEW_ITEM, numColumns > 0 ? numColumns : 1);
        }

        if (item.getTag(GRIDVIEW_ITEM) == null) {
            int fullWidth = gridview.getWidth() - gridview.getPaddingLeft()
                    - gridview.getPaddingRight();// gridView的真实宽度
            // Continuing the example: (1080 - 10 × 3 × (3 - 1)) / 3 = 1020 / 3 = 340 px per
            // column, truncated to int. The Integer cast depends on the grid tag holding the value
            // stored above.
            int columnWidth = (int) ((fullWidth - horizontalSpacingDp * density
                    * ((Integer) gridview.getTag(GRIDVIEW_ITEM) - 1)) /
                    (int) gridview.getTag(GRIDVIEW_ITEM)); //列宽＝(GridView的宽度-横向间距×(列数-1))/列数
            ViewGroup.LayoutParams itemParam = item.getLayoutParams();
            itemParam.width = columnWidth;
            if (equalHeight)
                itemParam.height = columnWidth;
            item.setLayoutParams(itemParam);
        }
    }
}
