/*
 * Robolectric tests of the brand, series and photo library screens. Each test builds an activity
 * with extras, waits until rows from the test server are laid out, clicks a row, and checks the
 * Intent it started and the shared Constant lists. The views helper gets its layout from
 * CircleTest.inRow. The started helper waits for an Intent that a click may start only after a
 * load.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.selrevan.carsj.R;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.constant.Constant;

import host.HostTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarPhotoTest extends HostTest {

    /**
     * The Constant lists are static and outlive any one activity. Clearing these five before each
     * test keeps rows or sizes left by an earlier test from satisfying a wait or an assertion.
     */
    @Before
    public void emptyCaches() {
        Constant.pingpaiLists.clear();
        Constant.cartuLists.clear();
        Constant.mSortList.clear();
        Constant.hotSeriesList.clear();
        Constant.hotBrandList.clear();
    }

    /** The next screen the activity started, once it has started one. */
    private static Intent started(android.app.Activity a) {
        // Peeking does not remove the Intent, so the wait leaves it in place for
        // getNextStartedActivity to take and return.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static RecyclerView grid(Fragment page) {
        // getView is null until the fragment's view exists, so call this only after the activity's
        // setup.
        return page.getView().findViewById(R.id.recyclerview);
    }

    /** The views with that id in the laid-out list, in order. */
    static List<View> views(ViewGroup list, int id) {
        // Called only to measure and lay out the list at 1080x4000, so that its adapter creates
        // rows; the returned view is ignored.
        CircleTest.inRow(list, "", id);
        List<View> out = new ArrayList<>();
        // Only rows currently laid out are children, in order from top to bottom. A row without
        // the id adds nothing, so the result can be shorter than the child count.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) out.add(v);
        }
        return out;
    }

    /** S41: a brand's page lists its series (first load on opening); a series opens its detail; leaving empties the shared list. */
    @Test
    public void s41_brandListsItsSeries() {
        // setup drives the activity through create, start and resume, which starts the first
        // series load for brand 601.
        ActivityController<PingPaiActivity> c = Robolectric.buildActivity(PingPaiActivity.class,
                new Intent().putExtra("BrandId", "601").putExtra("titles", "奥迪")).setup();
        PingPaiActivity brand = c.get();
        ListView list = ((PullToRefreshExpandableListView) brand.findViewById(R.id.expand_list)).getRefreshableView();
        idleUntil(() -> CircleTest.inRow(list, "奥迪Q5L", R.id.zong) != null);
        assertTrue(CircleTest.inRow(list, "奥迪A4L", R.id.zong) != null);

        CircleTest.inRow(list, "奥迪Q5L", R.id.zong).performClick();
        // Read without waiting, so the series click must start the detail screen on the spot.
        Intent series = shadowOf(brand).getNextStartedActivity();
        assertEquals(CarKuDetailsActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("702", ((PingPaiModelItem) series.getSerializableExtra("PingPaiModelItem")).getSeriesId());
        // After the full teardown the shared series list must be empty, so the next brand page
        // starts with no rows from this one.
        c.pause().stop().destroy();
        assertTrue(Constant.pingpaiLists.isEmpty());
    }

    /** S41: a brand's page left before its first load answered leaves the shared list empty for the next brand. */
    @Test
    public void s41_brandLeftBeforeItsLoadLeavesNoSeries() throws InterruptedException {
        // Destroyed right after setup, before the first load's response can be handled.
        Robolectric.buildActivity(PingPaiActivity.class,
                new Intent().putExtra("BrandId", "601").putExtra("titles", "奥迪")).setup().pause().stop().destroy();
        // For two seconds of real time, each pass advances the main looper by 50 ms and then
        // sleeps 20 ms. A late response therefore gets time to arrive and be delivered, and it
        // must still leave the list empty.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(Constant.pingpaiLists.isEmpty());
    }

    /** S43: the photo library's "new" tab lists new galleries; a gallery opens its photos sorted into the viewer's tabs. */
    @Test
    public void s43_galleryOpensItsPhotos() {
        CarTuKusActivity library = Robolectric.buildActivity(CarTuKusActivity.class).setup().get();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
        // position 0 is the first tab.
        Fragment page = library.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        RecyclerView rows = grid(page);
        idleUntil(() -> CircleTest.inRow(rows, "雅阁实拍", R.id.mLayout) != null);
        assertTrue(CircleTest.inRow(rows, "奥迪A4L实拍", R.id.mLayout) != null);

        CircleTest.inRow(rows, "雅阁实拍", R.id.mLayout).performClick();
        // Waits for the Intent, since the gallery click may start the viewer only after its photos
        // have loaded.
        Intent photos = started(library);
        assertEquals(MouCarPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("903", photos.getStringExtra("id"));
        // The photos of gallery 903 are split across the three lists as 2, 0 and 2.
        assertEquals(2, Constant.autolist1.size());
        assertEquals(0, Constant.autolist2.size());
        assertEquals(2, Constant.autolist3.size());

        MouCarPhotoActivity viewer = Robolectric.buildActivity(MouCarPhotoActivity.class, photos).setup().get();
        Fragment outside = viewer.getSupportFragmentManager().getFragments().get(0);
        // The viewer's first page shows two images, the same count autolist1 held above.
        assertEquals(2, views(grid(outside), R.id.image_view).size());
    }

    /** S43: brand search finds a brand whose photos open; the hot brands of the search page open a brand's series. */
    @Test
    public void s43_brandSearchAndHotBrands() {
        CarSearchActivity search = Robolectric.buildActivity(CarSearchActivity.class, new Intent().putExtra("num", "1")).setup().get();
        ListView results = search.findViewById(R.id.listview);
        // The search box is a descendant of the list, so it is looked up through the list view.
        EditText box = results.findViewById(R.id.searchText);
        box.setText("本田");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Submitting "本田" must give exactly one match.
        idleUntil(() -> Constant.carSearchModelList.size() == 1);
        // Asks the adapter for the view at position 1 directly, without laying out the list.
        View row = results.getAdapter().getView(1, null, results);
        row.findViewById(R.id.rel).performClick();
        Intent photos = started(search);
        assertEquals(MouCarPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("602", photos.getStringExtra("id"));
        // Brand 602 puts four photos into autolist1.
        assertEquals(4, Constant.autolist1.size());

        CarTuKusActivity library = Robolectric.buildActivity(CarTuKusActivity.class).setup().get();
        library.findViewById(R.id.searchShouye).performClick();
        Intent watch = started(library);
        WatchCarActivity hot = Robolectric.buildActivity(WatchCarActivity.class, watch).setup().get();
        hot.findViewById(R.id.rmlin1).performClick();
        Intent brand = shadowOf(hot).getNextStartedActivity();
        assertEquals(CarTuActivity.class.getName(), brand.getComponent().getClassName());
        CarTuActivity seriesPage = Robolectric.buildActivity(CarTuActivity.class, brand).setup().get();
        ListView series = ((PullToRefreshExpandableListView) seriesPage.findViewById(R.id.expand_list)).getRefreshableView();
        // Waits until two series rows carry the clickable area. The second of them (index 1) is
        // series 702.
        idleUntil(() -> views(series, R.id.zong).size() == 2);
        views(series, R.id.zong).get(1).performClick();
        Intent detail = shadowOf(seriesPage).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("702", ((PingPaiModelItem) detail.getSerializableExtra("PingPaiModelItem")).getSeriesId());
    }
}
