package com.selrevan.carsj.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleTest extends HostTest {

    /** The first view in the tree that is a T (depth first), or null. */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The view with that id inside the list row that shows the text, or null while no such row is laid out. */
    static View inRow(ViewGroup list, String text, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i).findViewById(id);
        return null;
    }

    static boolean follows(String user, String other) {
        return !server.store.sub("carsj").where("follows", f -> f.get("UserId").getAsString().equals(user)
                && f.get("FollowUserId").getAsString().equals(other)).isEmpty();
    }

    /** S17: searching the circle finds topics and posts; the users' "more" page follows a user. */
    @Test
    public void s17_searchTopicsPostsAndFollowUser() {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        AllSearchActivity search = Robolectric.buildActivity(AllSearchActivity.class).setup().get();
        first(search.findViewById(R.id.searchView), EditText.class).setText("自驾");
        AccountTest.tapText(search.findViewById(R.id.searchView), "搜索");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(BicycleRidersSearchAllActivity.class.getName(), next.getComponent().getClassName());

        Constant.bicycleriders_searchAll_Lists.clear();
        BicycleRidersSearchAllActivity all = Robolectric.buildActivity(BicycleRidersSearchAllActivity.class, next).setup().get();
        idleUntil(() -> !Constant.bicycleriders_searchAll_Lists.isEmpty());
        assertEquals("自驾游", ((TextView) all.findViewById(R.id.title1)).getText().toString());
        assertTrue(Constant.bicycleriders_searchAll_Lists.stream().anyMatch(t -> t.getTitle().equals("川西自驾第一天，风景太美了")));

        Intent users = new Intent().putExtra("type", "2").putExtra("queryData", "车友小王");
        BicycleRidersSearchMoreActivity more = Robolectric.buildActivity(BicycleRidersSearchMoreActivity.class, users).setup().get();
        ViewGroup list = more.findViewById(R.id.recyclerview);
        idleUntil(() -> inRow(list, "车友小王", R.id.guanzhuImg) != null);
        inRow(list, "车友小王", R.id.guanzhuImg).performClick();
        idleUntil(() -> "关注成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows(me.getUserId(), "501"));
    }
}
