/*
 * Thin subclass of the SmartRefreshLayout refresh container; both constructors only pass their
 * arguments to the superclass.
 */
package jo.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JoRefreshLayout extends SmartRefreshLayout {

    public JoRefreshLayout(Context context) {
        super(context);
    }

    public JoRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
