package jo.android.view;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class JoTextViewTest extends HostTest {

    /** A JoTextView made in code (no joRadius) takes a fill colour, as the live list's state badge does. */
    @Test
    public void solidColorWithoutRadius() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        JoTextView badge = new JoTextView(screen);
        badge.setJoSolidColor("#71B95D");
        assertTrue(badge.getBackground() instanceof GradientDrawable);
    }
}
