package com.selrevan.carsj.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrevan.carsj.R;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.HomeFeedTest;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.VolleySingleton;

import apiserver.Store;
import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Columns (栏目) and the home search of the older version. */
public class ColumnSearchTest extends HostTest {

    static Store db() {
        return server.store.sub("carsj");
    }

    static int likes(String newsId) {
        return db().where("likes", l -> l.get("Kind").getAsString().equals("news") && l.get("TargetId").getAsString().equals(newsId)).size();
    }

    /**
     * S09: the all-columns grid shows the server's columns; a tile opens that column's feed with its rows;
     * like and follow from a row reach the server.
     */
    @Test
    public void s09_columnGridAndFeed() {
        UserInfo me = LoginActivityTest.logInQQ("车友");
        JsonObject cat = db().find("categories", "CategoryId", "84");
        String name = cat.get("CategoryName").getAsString();
        MoreServiceActivity more = Robolectric.buildActivity(MoreServiceActivity.class).setup().get();
        ViewGroup grid = more.findViewById(R.id.recyclerview);
        idleUntil(() -> CircleTest.inRow(grid, name, R.id.twoLinear) != null);
        assertEquals(db().table("categories").size(), MoreServiceActivity.adapter.getItemCount());

        CircleTest.inRow(grid, name, R.id.twoLinear).performClick();
        Intent in = shadowOf(more).getNextStartedActivity();
        assertEquals(LanMuActivity.class.getName(), in.getComponent().getClassName());
        LanMuActivity lanmu = Robolectric.buildActivity(LanMuActivity.class, in).setup().get();
        Set<String> want = db().where("news", "CategoryId", "84").stream().map(n -> n.get("NewsId2").getAsString()).collect(Collectors.toSet());
        idleUntil(() -> lanmu.mDatas.size() == want.size());
        assertEquals(want, lanmu.mDatas.stream().map(PostVideoListModel::getNewsId2).collect(Collectors.toSet()));

        PostVideoListModel first = lanmu.mDatas.get(0);
        ViewGroup list = lanmu.findViewById(R.id.recyclerview);
        idleUntil(() -> CircleTest.inRow(list, first.getNewsTitle(), R.id.giveThumbsImage2) != null);
        int likes = likes(first.getNewsId2());
        CircleTest.inRow(list, first.getNewsTitle(), R.id.giveThumbsImage2).performClick();
        idleUntil(() -> String.valueOf(likes + 1).equals(first.getLikeCount()));
        assertEquals(likes + 1, likes(first.getNewsId2()));

        View follow = CircleTest.inRow(list, first.getNewsTitle(), R.id.jiaguanzhu);
        follow.performClick();
        idleUntil(() -> follow.getVisibility() == View.GONE);
        assertTrue(CircleTest.follows(me.getUserId(), first.getUserId()));
    }

    /** S10: home search lists the server's matching news and videos; an empty query is refused on the screen. */
    @Test
    public void s10_homeSearch() {
        SearchShouYeActivity a = Robolectric.buildActivity(SearchShouYeActivity.class).setup().get();
        EditText box = a.findViewById(R.id.searchText);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());

        box.setText("轿车");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Set<String> want = db().where("news", n -> (n.get("NewsTitle").getAsString() + n.get("Description").getAsString()).contains("轿车"))
                .stream().map(n -> n.get("NewsTitle").getAsString()).collect(Collectors.toSet());
        assertTrue(want.size() > 1 && want.size() < db().table("news").size());
        idleUntil(() -> Constant.postVideoListSearchModels.size() == want.size());
        assertEquals(want, Constant.postVideoListSearchModels.stream().map(PostVideoListModel::getNewsTitle).collect(Collectors.toSet()));
        String shown = Constant.postVideoListSearchModels.get(0).getNewsTitle();
        idleUntil(() -> HomeFeedTest.text(a.getWindow().getDecorView(), shown) != null);
    }

    /** S10: a video row of the home search shows its comment count under its comments label. */
    @Test
    public void homeSearchVideoRowCountsComments() {
        SearchShouYeActivity a = Robolectric.buildActivity(SearchShouYeActivity.class).setup().get();
        EditText box = a.findViewById(R.id.searchText);
        box.setText("实拍");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        String title = db().find("news", "NewsId2", "2").get("NewsTitle").getAsString();
        ViewGroup list = ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        idleUntil(() -> CircleTest.inRow(list, title, R.id.commentSum) != null);
        assertEquals(db().where("comments", "PageId", "2").size() + "评论",
                ((TextView) CircleTest.inRow(list, title, R.id.commentSum)).getText().toString());
    }

    /** A new home search after pulling up through an earlier one lists the new query's first results. */
    @Test
    public void homeSearchAfterPullUps() {
        SearchShouYeActivity a = Robolectric.buildActivity(SearchShouYeActivity.class).setup().get();
        Constant.videosearch_page = 3; // where pulling up twice through an earlier search leaves it
        EditText box = a.findViewById(R.id.searchText);
        box.setText("轿车");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> !Constant.postVideoListSearchModels.isEmpty());
    }

    /** A search screen left while its search is on the way adds nothing to the search list that the next one shows. */
    @Test
    public void newsSearchLeftWhilePending() {
        JsonObject row = db().find("news", "NewsId2", "2").deepCopy();
        row.addProperty("NewsId2", "search-left");
        row.addProperty("CategoryId", "1");
        db().add("news", row, false);
        try {
            String title = row.get("NewsTitle").getAsString();
            RequestQueue queue = VolleySingleton.getVolleySingleton(RuntimeEnvironment.getApplication()).getRequestQueue();
            queue.stop(); // the search stays on its way until the screen is left
            ActivityController<SearchNewsActivity> search = Robolectric.buildActivity(SearchNewsActivity.class,
                    new Intent().putExtra("searchText", title)).setup();
            search.pause().stop().destroy();
            queue.start();
            long end = System.currentTimeMillis() + 1000; // the answer has come by then
            idleUntil(() -> System.currentTimeMillis() > end);
            assertTrue(Constant.searchNewsList.isEmpty());
        } finally {
            db().table("news").remove(row);
        }
    }
}
