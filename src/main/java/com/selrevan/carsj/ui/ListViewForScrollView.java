/*
 * Lets a ListView sit inside a scrolling parent. onMeasure passes an AT_MOST height spec with a
 * very large limit, so the list measures tall enough to show every row instead of a single row.
 * onInterceptTouchEvent asks the parents not to intercept the gesture once a touch starts.
 */
package com.selrevan.carsj.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {
    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
         try
        {
        // MeasureSpec keeps the mode in the top two bits of the int, so the size must fit in the
        // remaining 30 bits; shifting MAX_VALUE right by 2 gives the largest size that fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        }
        catch (  Exception e)
        {
            throw e;
        }

    }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Called on each ACTION_DOWN, so ancestors leave every new gesture to this
                        // list.
                        this.requestDisallowInterceptTouchEvent(true);
                        break;

                    default:
                        break;
                }
                return super.onInterceptTouchEvent(ev);
            }


}
