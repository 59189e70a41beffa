package com.selrevan.carsj.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.selrevan.carsj.R;
import com.selrevan.carsj.fragment.MyTieziOneFragment;
import com.selrevan.carsj.model.UserInfo;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PostsTest extends HostTest {

    static JsonObject thread(String id) {
        return server.store.sub("carsj").find("threads", "ThreadId", id);
    }

    /** S30: my posts lists the user's own post; select all and delete removes it on the server. */
    @Test
    public void s30_myPostsSelectAllDelete() {
        UserInfo me = LoginActivityTest.logIn(LoginActivityTest.newPhone());
        JsonObject mine = thread("104").deepCopy();
        String id = server.store.sub("carsj").newId();
        mine.addProperty("ThreadId", id);
        mine.addProperty("UserId", me.getUserId());
        mine.addProperty("Title", "我的第一帖");
        server.store.sub("carsj").table("threads").add(mine);

        MyTieziOneFragment.myTieziOneList.clear();
        MyTieZiActivity posts = Robolectric.buildActivity(MyTieZiActivity.class, new Intent().putExtra("number", "1")).setup().get();
        idleUntil(() -> MyTieziOneFragment.myTieziOneList.size() == 1);
        assertEquals("我的第一帖", MyTieziOneFragment.myTieziOneList.get(0).getTitle());

        MyTieziOneFragment.quanxuanImg.performClick();
        assertEquals(View.VISIBLE, MyTieziOneFragment.bottomDialog.getVisibility());
        assertEquals("1", MyTieziOneFragment.deleteNums.getText().toString());
        MyTieziOneFragment.deleteLin.performClick();
        idleUntil(() -> thread(id) == null);
        idleUntil(MyTieziOneFragment.myTieziOneList::isEmpty);
    }
}
