/*
 * Checks, on an Activity built by Robolectric, that a JoScrollLinearLayout given a vertical
 * orientation attribute and added to a FrameLayout ends up as the first child of a ScrollView.
 * That ScrollView stands as the frame's first child.
 */
package jo.android.view;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class JoScrollLinearLayoutTest extends HostTest {

    /** A vertical JoScrollLinearLayout, as a layout inflates it, puts itself in a ScrollView in its place. */
    @Test
    public void verticalOneScrolls() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(screen);
        screen.setContentView(parent);
        JoScrollLinearLayout column = new JoScrollLinearLayout(screen,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.orientation, "vertical").build());

        parent.addView(column);
        // Lets work posted to the main looper during addView run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ScrollView.class, parent.getChildAt(0).getClass());
        assertSame(column, ((ScrollView) parent.getChildAt(0)).getChildAt(0));
    }
}
