/*
 * A NestedScrollView that measures one level deeper than usual. It measures its LinearLayout
 * content child and then measures each of that layout's children itself. A JoRecyclerView
 * grandchild gets the scroll view's raw specs, and every other grandchild gets the margin-aware
 * measurement.
 */
package jo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public class ScrollViewNestedRecyclerView extends NestedScrollView
{
	/**
	 * Scaled touch-slop distance in pixels, set by each constructor from the context's
	 * ViewConfiguration.
	 */
	private int	mTouchSlop;

	public ScrollViewNestedRecyclerView(Context context)
	{
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ScrollViewNestedRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ScrollViewNestedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec,
			int heightUsed)
	{
		// The single content child is a LinearLayout; its children are measured here as well
		LinearLayout layout = (LinearLayout) getChildAt(0);
		// The child argument is ignored and index 0 is measured instead, so anything other than a
		// LinearLayout there fails the cast.
		super.measureChildWithMargins(layout, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
		// These calls run after the LinearLayout has measured its own children, so the sizes set
		// here replace the ones that pass gave them.
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			child = layout.getChildAt(i);
			if (child instanceof JoRecyclerView)
			{
				child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec);
			}
			else
			{
				super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
			}
		}
	}
}
