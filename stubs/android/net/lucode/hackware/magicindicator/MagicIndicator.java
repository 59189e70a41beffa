// Stand-in for MagicIndicator: the frame that holds a pager's indicator; the code that binds it to the pager
// (com.elvenor.ui.home.HomeAdIndicatorAdapter) puts the dots in it and moves them with the pages.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
