/*
 * A LinearLayout that measures any JoRecyclerView child with the parent's own width and height
 * specs, without taking off that child's margins or the space already used by earlier children.
 * Every other child is measured the usual LinearLayout way.
 */
package jo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutNestedRecyclerView extends LinearLayout
{

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec,
			int heightUsed)
	{
		// LinearLayout calls this for each child on each measure pass, so a class name is printed
		// once per child per pass.
		System.out.println(child.getClass().getName());
		// JoRecyclerView gets the parent's specs directly, without margins or used space
		if (child instanceof JoRecyclerView)
		{
			child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec);
		}
		else
		{
			super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
		}
	}

	public LinearLayoutNestedRecyclerView(Context context)
	{
		super(context);
	}

	public LinearLayoutNestedRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LinearLayoutNestedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public LinearLayoutNestedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

}
