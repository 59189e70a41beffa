/*
 * ViewPager whose finger swiping can be turned off through the jo_scroll_horizontal attribute.
 */
package jo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.elvenor.jo_library.R;

public class JoViewPager extends ViewPager {

    //默认true
    private boolean scrollHorizontal = true;

    public JoViewPager(Context context) {
        super(context);
    }

    public JoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JoViewPager);
        // A missing attribute keeps swiping on; the one-argument constructor never reads
        // attributes and also keeps it on.
        scrollHorizontal = typedArray.getBoolean(R.styleable.JoViewPager_jo_scroll_horizontal, true);
        typedArray.recycle();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off, the pager neither consumes nor intercepts touches, so children still
        // receive them and only finger paging stops; setCurrentItem still changes pages.
        if (scrollHorizontal) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollHorizontal) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
}
