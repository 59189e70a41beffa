package com.elvenor.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;
import com.elvenor.app.base.BaseCircleAdapter;
import com.elvenor.model.CategoryModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.car.CarSelectByConditionActivity;
import com.elvenor.ui.category.CategoryDetailActivity;
import com.elvenor.ui.main.MainActivity;
import com.elvenor.ui.news.NewsDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.fragment.app.FragmentManager;

import host.HostTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import jo.android.base.BaseFragment;
import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.view.JoTabLayout;

import static apiserver.ApiServer.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the main screen and its sub-tabs (推荐 直播 视频 新闻 栏目 新车), as a user sees them. */
public class HomeFragmentTest extends HostTest {
    private MainActivity main;

    @Before
    public void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Selects a home sub-tab of the main screen as the user does and gives its page. */
    public static View tab(MainActivity main, int position) {
        ((JoTabLayout) main.findViewById(R.id.home_tab_layout)).getTabAt(position).select();
        ViewPager2 pager = main.findViewById(R.id.home_tab_view_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        idleUntil(() -> pager.getCurrentItem() == position && pages.findViewHolderForAdapterPosition(position) != null);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(View page, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.findViewById(id)).getAdapter();
        return adapter == null ? 0 : ((BaseRecyclerViewAdapter<?>) adapter).getData().size();
    }

    private static Object item(View page, int id, int position) {
        return ((BaseRecyclerViewAdapter<?>) ((RecyclerView) page.findViewById(id)).getAdapter()).getItem(position);
    }

    private static void tapRow(View page, int id, int position) {
        ((RecyclerView) page.findViewById(id)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int rowsOnServer(String table) {
        return Math.min(10, server.store.table(table).size());
    }

    /** E04: the home page shows the server's banners and search keywords; the 条件选车 tile opens car selection. */
    @Test
    public void e04_homeShowsBannersKeywordsAndTiles() {
        ViewPager2 banners = main.findViewById(R.id.home_ad_viewpager);
        TextView search = main.findViewById(R.id.home_title_search);
        idleUntil(() -> banners.getAdapter() != null && search.getText().length() > 0);

        assertEquals(server.store.table("banners").size(), ((BaseCircleAdapter<?>) banners.getAdapter()).getDataCount());
        assertTrue(search.getText().toString().startsWith(s(server.store.table("keywords").get(0), "KeyWord")));

        main.findViewById(R.id.home_select_car_by_condition).performClick();
        assertEquals(CarSelectByConditionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** E05: the 新闻 feed lists the server's articles (no videos); tapping a row opens its detail. */
    @Test
    public void e05_newsFeedListsArticlesAndOpensOne() {
        View news = tab(main, 3);
        long articles = server.store.table("news").stream().filter(n -> !s(n, "NewsType").equals("3")).count();
        idleUntil(() -> rows(news, R.id.recycler_view1) == Math.min(10, articles));

        tapRow(news, R.id.recycler_view1, 0);

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((NewsModel) item(news, R.id.recycler_view1, 0)).NewsId, ((NewsModel) detail.getSerializableExtra("item")).NewsId);
    }

    /** E05: after the main screen is recreated (rotation, process restore), the 视频 tab still lists only videos. */
    @Test
    public void e05_videoFeedAfterRecreation() throws ReflectiveOperationException {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        tab(screen.get(), 2);
        dropAnswersInFlight(); // the other pages' answers would reach pages that the recreation destroys
        screen.recreate();
        View videos = tab(screen.get(), 2);
        idleUntil(() -> rows(videos, R.id.recycler_view1) > 0);
        for (int i = 0; i < rows(videos, R.id.recycler_view1); i++) {
            assertEquals("3", ((NewsModel) item(videos, R.id.recycler_view1, i)).NewsType);
        }
    }

    /** E06: the 直播 tab lists the server's lives with their state; tapping one opens it as a live detail. */
    @Test
    public void e06_livesListedAndOpened() {
        View lives = tab(main, 1);
        idleUntil(() -> rows(lives, R.id.recycler_view) == rowsOnServer("lives"));

        tapRow(lives, R.id.recycler_view, 0);

        NewsModel opened = (NewsModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("item");
        assertTrue(opened.isLive());
        assertEquals(opened.NewsId, s(server.store.find("lives", "Id", opened.NewsId), "Id"));
    }

    /** E07: the 栏目 tab shows the server's columns and their latest articles; a column icon opens that column. */
    @Test
    public void e07_columnsListedAndOpened() {
        View columns = tab(main, 4);
        idleUntil(() -> rows(columns, R.id.recycler_view1) == rowsOnServer("categories")
                && rows(columns, R.id.recycler_view2) == rowsOnServer("news"));

        tapRow(columns, R.id.recycler_view1, 0);

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(s(server.store.table("categories").get(0), "CategoryId"), ((CategoryModel) detail.getSerializableExtra("item")).CategoryId);
    }

    /** E09: the 新车 tab shows the server's new cars and the articles about them. */
    @Test
    public void e09_newCarTabShowsNewCarsAndTheirNews() {
        View newCars = tab(main, 5);
        long cars = server.store.table("series").stream().filter(o -> !s(o, "CDate").isEmpty()).count();
        idleUntil(() -> rows(newCars, R.id.recycler_view1) == cars && rows(newCars, R.id.recycler_view2) > 0);

        for (int i = 0; i < rows(newCars, R.id.recycler_view2); i++) {
            String series = s(server.store.find("news", "NewsId", ((NewsModel) item(newCars, R.id.recycler_view2, i)).NewsId), "SeriesId");
            assertFalse(s(server.store.find("series", "SeriesId", series), "CDate").isEmpty());
        }
    }

    /** Paging: the 推荐 feed loads its next page on load-more, and load-more stops once page == total. */
    @Test
    public void loadMoreStopsAtTheLastPage() {
        View feed = tab(main, 0);
        int all = server.store.table("news").size();
        assertTrue("the seed needs more than one page", all > 10 && all <= 20);
        idleUntil(() -> rows(feed, R.id.recycler_view1) == 10);
        SmartRefreshLayout refresh = feed.findViewById(R.id.smart_refresh_layout);

        // What the refresh layout's load-more listener calls when the user scrolls past the end.
        ((BaseFragment) FragmentManager.findFragment(refresh)).onRefreshOnLoadMore(refresh, false, true);
        idleUntil(() -> rows(feed, R.id.recycler_view1) == all);

        assertFalse("load-more goes on after the last page", refresh.autoLoadMore());
    }
}
