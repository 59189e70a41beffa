package jo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * LinearLayout，竖向的时候，会自动增加ScrollView
 */
public class JoScrollLinearLayout extends LinearLayout {
    public JoScrollLinearLayout(Context context) {
        super(context);
        setupScroll(context);
    }

    public JoScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScroll(context);
    }

    public JoScrollLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupScroll(context);
    }

    public JoScrollLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupScroll(context);
    }

    private void setupScroll(Context context){
        // The LinearLayout constructor has already applied the orientation from XML here. Built
        // from code, it defaults to horizontal, so no ScrollView is added. The view has no parent
        // yet while it is constructed, so the wrapping runs once it is attached.
        if (getOrientation()==LinearLayout.VERTICAL){
            post(() -> {
                ViewGroup v = (ViewGroup) this.getParent();
                //取出自身在父布局中的位置
                int position = v.indexOfChild(this);
                v.removeView(this);

                ScrollView scrollView = new ScrollView(context);
                // The ScrollView takes this view's layout params so it fills the same slot; this view
                // must be the ScrollView's only child.
                scrollView.setLayoutParams(getLayoutParams());
                scrollView.addView(this);
                v.addView(scrollView,position);
            });
        }
    }
}
