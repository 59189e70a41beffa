/*
 * Drives the message centre the way a user does. A signed-in user opens MessageActivity, and the
 * test waits for its channel rows. Tapping the system row opens MessageListActivity, built here
 * from the Intent the first screen started, and that row's "more" button opens CsjWebViewActivity.
 * The rows helper reads the adapter's data, so polling can start before any adapter is attached.
 */
package com.elvenor.ui.message;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.CsjWebViewActivity;
import com.elvenor.model.MessageModel;
import com.elvenor.model.MessageSysModel;
import com.elvenor.ui.my.UserHostTest;

import jo.android.base.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends UserHostTest {

    private static List<?> rows(RecyclerView rv) {
        // A null adapter counts as no rows, so idleUntil can keep polling until the server's
        // answer fills the list.
        return rv.getAdapter() == null ? List.of() : ((BaseRecyclerViewAdapter<?>) rv.getAdapter()).getData();
    }

    /** E32: message centre - one row per channel; the system row opens its paged list, whose "more" opens the web page. */
    @Test
    public void e32_messageCentre() {
        loggedIn();
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        idleUntil(() -> !rows(rv).isEmpty());
        MessageModel sys = (MessageModel) rows(rv).get(0);
        assertEquals(1, sys.type);
        assertEquals("推送消息", ((TextView) rv.getChildAt(1).findViewById(R.id.message_type_name)).getText().toString());

        // Child 0 is the system row, whose model was just checked to have type 1.
        rv.getChildAt(0).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        MessageListActivity l = Robolectric.buildActivity(MessageListActivity.class, list).setup().get();
        RecyclerView lrv = l.findViewById(R.id.recycler_view);
        idleUntil(() -> !rows(lrv).isEmpty());
        MessageSysModel first = (MessageSysModel) rows(lrv).get(0);
        assertFalse(first.MContent.isEmpty());
        // A measure and layout pass makes the loaded rows exist as child views, so getChildAt(0)
        // below has a row to click.
        lrv.measure(0, 0);
        lrv.layout(0, 0, 1000, 2000);
        lrv.getChildAt(0).findViewById(R.id.more).performClick();
        Intent web = shadowOf(l).getNextStartedActivity();
        assertEquals(CsjWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("ad/803"));
    }
}
