/*
 * Robolectric tests of the car library screens. They cover hot series and brands on the library
 * fragment, model-year tabs and price-ask leads on a series page, the filter screen's live match
 * count and result list, the compare list, and the brand index from a bundled database. Constant
 * holds static lists shared by these screens, and CarKuDetailsActivity.selectedKuan holds the
 * picked trim; emptyCaches clears most of them before each test. Flows are driven by clicks,
 * synthetic touch drags and range-bar values, with idleUntil waiting on asynchronous loads.
 * Effects on the server are read from the leads table of the carsj sub-store.
 */
package com.selrevan.carsj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.selrevan.carsj.R;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.carxingku.SortModel;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.CarModelLibraryFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import host.HostTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarLibraryTest extends HostTest {

    /**
     * Fixed series passed as the PingPaiModelItem extra to series pages and the trim picker. The
     * compare check in s44 expects its trims under SeriesId 701.
     */
    private static final PingPaiModelItem A4L = new PingPaiModelItem("奥迪A4L", "", "701", "36", "", "2.0T", "中型车", "30.58-40.18万", "奥迪", "");

    /**
     * Runs before each test. These lists and selectedKuan are static, so data loaded by one test
     * would otherwise appear in the counts and lists checked by the next. pingpaiLists2 is not
     * cleared here.
     */
    @Before
    public void emptyCaches() {
        Constant.mSortList.clear();
        Constant.hotSeriesList.clear();
        Constant.hotBrandList.clear();
        Constant.kuanYearGroups.clear();
        Constant.carpkmodelLists.clear();
        Constant.listIds.clear();
        CarKuDetailsActivity.selectedKuan = null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Shows the car library fragment over the main screen; returns its view. */
    private static View library(MainActivity main) {
        // commitNow runs the transaction at once, so getView already returns the created view; a
        // plain commit would not have run by the time the method returns.
        CarModelLibraryFragment library = new CarModelLibraryFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
        return library.getView();
    }

    /** S39: the car library shows the hot series and hot brands; a hot series opens its detail, a hot brand its series page. */
    @Test
    public void s39_libraryOpensHotSeriesAndBrands() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = library(main);
        // Waits for the first hot series and the first hot brand to load. It then drops activities
        // started during the main screen's own setup, so the next intent read comes from the tap.
        idleUntil(() -> "奥迪A4L".equals(text(root, R.id.tv1)) && "奥迪".equals(text(root, R.id.iv001)));
        shadowOf(main).clearNextStartedActivities();

        root.findViewById(R.id.tv1).performClick();
        Intent series = shadowOf(main).getNextStartedActivity();
        assertEquals(CarKuDetailsActivity.class.getName(), series.getComponent().getClassName());
        // The series page gets the whole item as a serializable extra, while the brand page gets
        // only a BrandId string.
        assertEquals("701", ((PingPaiModelItem) series.getSerializableExtra("PingPaiModelItem")).getSeriesId());

        root.findViewById(R.id.rmlin1).performClick();
        Intent brand = shadowOf(main).getNextStartedActivity();
        assertEquals(PingPaiActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("601", brand.getStringExtra("BrandId"));
    }

    /** S39: an empty hot-brand slot opens nothing; after a pull to refresh a hot series still opens its detail. */
    @Test
    public void s39_emptyBrandSlotAndHotSeriesAfterRefresh() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = library(main);
        idleUntil(() -> "奥迪".equals(text(root, R.id.iv001)));
        shadowOf(main).clearNextStartedActivities();
        // The rmlin4 slot is expected to be empty, so tapping it starts no activity.
        root.findViewById(R.id.rmlin4).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        PullToRefreshListView pull = root.findViewById(R.id.list_view_user_list);
        // Synthetic drag from one start time, 50 ms apart: down at y=100, moves to 140, 160 and
        // 1000, then up at 1000. The pull of 900 pixels is asserted to start a refresh.
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 140, 160, 1000, 1000};
        for (int i = 0; i < ys.length; i++)
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 200, ys[i], 0));
        assertTrue(pull.isRefreshing());
        // The refresh must start and then finish before the hot series is tapped again.
        idleUntil(() -> !pull.isRefreshing());
        root.findViewById(R.id.tv1).performClick();
        assertEquals("701", ((PingPaiModelItem) shadowOf(main).getNextStartedActivity().getSerializableExtra("PingPaiModelItem")).getSeriesId());
    }

    /** S40 + S45: a series page shows one tab per model year with its trims; asking a trim's price leaves a lead on the server. */
    @Test
    public void s40_seriesShowsYearTabsAndAskPriceSendsALead() {
        CarKuDetailsActivity detail = Robolectric.buildActivity(CarKuDetailsActivity.class,
                new Intent().putExtra("PingPaiModelItem", A4L)).setup().get();
        TabLayout tabs = detail.findViewById(R.id.tl_tabs);
        // Two tabs plus a price button mean both model years and their trims are drawn. The first
        // tab is 2024, and the first trim row starts with the 2024 name.
        idleUntil(() -> tabs.getTabCount() == 2 && detail.findViewById(R.id.imageViews2) != null);
        assertEquals("奥迪A4L", text(detail.getWindow().getDecorView(), R.id.titleString));
        assertEquals("2024", tabs.getTabAt(0).getText().toString());
        assertTrue(text(detail.getWindow().getDecorView(), R.id.one).startsWith("2024款 奥迪A4L"));

        askPrice(detail.findViewById(R.id.imageViews2));
        // The lead carries the phone that askPrice typed.
        assertEquals("13911112222", server.store.sub("carsj").table("leads").get(0).get("pmobile").getAsString());
    }

    /** S45: after one trim's price was asked, asking another trim's price leaves a lead for that other trim. */
    @Test
    public void s45_askPriceOfASecondTrimSendsThatTrim() {
        CarKuDetailsActivity detail = Robolectric.buildActivity(CarKuDetailsActivity.class,
                new Intent().putExtra("PingPaiModelItem", A4L)).setup().get();
        idleUntil(() -> detail.findViewById(R.id.imageViews2) != null);
        // Trims are reached by their row text through CircleTest helpers, not by position.
        ExpandableListView trims = CircleTest.first(detail.getWindow().getDecorView(), ExpandableListView.class);
        for (String trim : new String[]{"2024款 奥迪A4L 2.0T 舒适型", "2024款 奥迪A4L 2.0T 豪华型"}) {
            askPrice(CircleTest.inRow(trims, trim, R.id.imageViews2));
        }
        // Both asks wait for their own lead. The lead at index 0 is expected to be the second
        // ask's, with 802 in seriaid.
        assertEquals("802", server.store.sub("carsj").table("leads").get(0).get("seriaid").getAsString());
    }

    /** Taps a price button, fills the price dialog with a name and the phone 13911112222, sends it and waits for the lead. */
    private static void askPrice(View button) {
        // Counts leads first, so the wait below ends on exactly one new lead whatever earlier asks
        // left.
        int leads = server.store.sub("carsj").table("leads").size();
        button.performClick();
        // The price button is expected to open its dialog at once; after the name and phone are
        // filled in, carT sends it.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.cName)).setText("王先生");
        ((EditText) ask.findViewById(R.id.cPhone)).setText("13911112222");
        ask.findViewById(R.id.carT).performClick();
        idleUntil(() -> server.store.sub("carsj").table("leads").size() == leads + 1);
    }

    /** S42: choosing a level updates the live match count; the result button opens the matching series list. */
    @Test
    public void s42_filterCountsMatchesAndListsThem() {
        ShaiXuanActivity filter = Robolectric.buildActivity(ShaiXuanActivity.class).setup().get();
        TextView count = filter.findViewById(R.id.jieguo);
        // With nothing chosen the count covers all 6 cars; choosing the jibiefenlei2 level narrows
        // it to 2.
        idleUntil(() -> count.getText().toString().equals("有6款车符合要求"));

        filter.findViewById(R.id.jibiefenlei2).performClick(); // 中型车
        idleUntil(() -> count.getText().toString().equals("有2款车符合要求"));
        count.performClick();
        // The list page starts only after an asynchronous step, so the test peeks until an intent
        // is queued, then takes it.
        idleUntil(() -> shadowOf(filter).peekNextStartedActivity() != null);
        Intent result = shadowOf(filter).getNextStartedActivity();
        assertEquals(PingPai2Activity.class.getName(), result.getComponent().getClassName());

        PingPai2Activity list = Robolectric.buildActivity(PingPai2Activity.class, result).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The page loads into the static Constant.pingpaiLists2, and only a lower bound of 2 rows
        // is asserted on the adapter.
        idleUntil(() -> Constant.pingpaiLists2.size() == 2);
        assertEquals("有2款车符合要求", result.getStringExtra("titleName"));
        assertTrue(rows.getAdapter().getCount() >= 2);
    }

    /** S42: a series list pulled down after another filter's list was opened reloads its own filter's series. */
    @Test
    public void s42_seriesListReloadsItsOwnFilter() {
        // emptyCaches does not clear pingpaiLists2, so it is emptied here.
        Constant.pingpaiLists2.clear();
        // Two list pages with the result extras ,7 and ,12 share that static list. The second page
        // is built last, then the first is pulled to refresh.
        PingPai2Activity small = Robolectric.buildActivity(PingPai2Activity.class,
                new Intent().putExtra("result", ",7").putExtra("titleName", "有2款车符合要求")).setup().get();
        Robolectric.buildActivity(PingPai2Activity.class,
                new Intent().putExtra("result", ",12").putExtra("titleName", "有1款车符合要求")).setup();
        View pull = small.findViewById(R.id.pull_refresh_list);
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 140, 160, 1000, 1000};
        for (int i = 0; i < ys.length; i++)
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 200, ys[i], 0));
        // After the refresh the shared list holds the first page's two series, 思域 then 卡罗拉, and
        // not the second page's single result.
        idleUntil(() -> Constant.pingpaiLists2.size() == 2);
        assertEquals("思域", Constant.pingpaiLists2.get(0).getSeriesName());
        assertEquals("卡罗拉", Constant.pingpaiLists2.get(1).getSeriesName());
    }

    /** S42 rules: the price label follows the range; a second tap deselects; reset returns to all cars. */
    @Test
    public void s42_filterLabelsAndToggles() {
        ShaiXuanActivity filter = Robolectric.buildActivity(ShaiXuanActivity.class).setup().get();
        TextView count = filter.findViewById(R.id.jieguo);
        TextView price = filter.findViewById(R.id.buxian);
        com.jaygoo.widget.RangeSeekBar bar = filter.findViewById(R.id.seekbar2);
        idleUntil(() -> count.getText().toString().equals("有6款车符合要求"));

        // setValue updates the price label at once (asserted with no wait) while the count is
        // awaited. Range 0-12 gives the below-12 label and 2 cars, 20-100 the above-20 label and
        // 3, and 10-20 the between label and 4.
        bar.setValue(0, 12);
        assertEquals("12万元以下", price.getText().toString());
        idleUntil(() -> count.getText().toString().equals("有2款车符合要求"));
        bar.setValue(20, 100);
        assertEquals("20万元以上", price.getText().toString());
        idleUntil(() -> count.getText().toString().equals("有3款车符合要求"));
        bar.setValue(10, 20);
        assertEquals("10-20万元之间", price.getText().toString());
        idleUntil(() -> count.getText().toString().equals("有4款车符合要求"));

        filter.findViewById(R.id.jibiefenlei6).performClick(); // 紧凑型SUV
        idleUntil(() -> count.getText().toString().equals("有1款车符合要求"));
        // A second tap on the same level brings the count back to 4, so it deselects while the
        // 10-20 range stays.
        filter.findViewById(R.id.jibiefenlei6).performClick();
        idleUntil(() -> count.getText().toString().equals("有4款车符合要求"));
        // pailiang1 is chosen just before reset, so reset is shown to clear both the price range
        // and that choice, back to 不限 and 6 cars.
        filter.findViewById(R.id.pailiang1).performClick();
        filter.findViewById(R.id.chongzhi).performClick();
        assertEquals("不限", price.getText().toString());
        idleUntil(() -> count.getText().toString().equals("有6款车符合要求"));
    }

    /** S44: a trim picked on a series page joins the compare list; comparing opens the compare page with it. */
    @Test
    public void s44_pickedTrimIsCompared() {
        CarKuDetailsActivity detail = Robolectric.buildActivity(CarKuDetailsActivity.class,
                new Intent().putExtra("PingPaiModelItem", A4L)).setup().get();
        // Picks a trim on the picker; chexingpk then adds it to the compare list.
        pickTrim();
        detail.findViewById(R.id.chexingpk).performClick();
        Intent pk = shadowOf(detail).getNextStartedActivity();
        CarXingPKActivity compare = Robolectric.buildActivity(CarXingPKActivity.class, pk).setup().get();
        assertEquals("1", text(compare.getWindow().getDecorView(), R.id.shuliang));

        compare.findViewById(R.id.kaishiduibi).performClick();
        Intent web = shadowOf(compare).getNextStartedActivity();
        assertEquals(CarXingPkWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The compare page passes the selected trims in a jsonArray string. The expected fragment
        // uses the picked trim's ModelId and series 701 in that string's own format.
        assertTrue(web.getStringExtra("jsonArray").contains("\"ModelId\"-\"" + CarKuDetailsActivity.selectedKuan.getModelId() + "\", \"SeriesId\"-\"701\""));
    }

    /** S44 rules: the same trim is not added twice; unticking leaves nothing to compare and comparing is refused. */
    @Test
    public void s44_compareSelectionRules() {
        CarKuDetailsActivity detail = Robolectric.buildActivity(CarKuDetailsActivity.class,
                new Intent().putExtra("PingPaiModelItem", A4L)).setup().get();
        pickTrim();
        detail.findViewById(R.id.chexingpk).performClick();
        // The second add of the same trim is refused by a toast, and the list keeps one entry.
        detail.findViewById(R.id.chexingpk).performClick();
        assertEquals("不可重复添加同一款车!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Constant.carpkmodelLists.size());

        // Built with no intent, yet it still lists the trim added above from the static compare
        // list.
        CarXingPKActivity compare = Robolectric.buildActivity(CarXingPKActivity.class).setup().get();
        shadowOf(compare).clearNextStartedActivities();
        ListView rows = compare.findViewById(R.id.listview);
        // The row is taken straight from the adapter and its xuanze toggle is clicked. The count
        // goes from 1 to 0, then back to 1 on the second click below.
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.xuanze).performClick();
        assertEquals("0", text(compare.getWindow().getDecorView(), R.id.shuliang));
        compare.findViewById(R.id.kaishiduibi).performClick();
        assertEquals("请至少选择1款车型!", ShadowToast.getTextOfLatestToast());
        // With nothing selected, the compare button only shows a toast and starts nothing.
        assertNull(shadowOf(compare).getNextStartedActivity());
        row.findViewById(R.id.xuanze).performClick();
        assertEquals("1", text(compare.getWindow().getDecorView(), R.id.shuliang));
    }

    /** The trim picker of a series: tapping a trim makes it the series page's chosen model. */
    private static void pickTrim() {
        // Waiting for zong means the trims have loaded, and tapping it finishes the picker.
        KuanActivity kuan = Robolectric.buildActivity(KuanActivity.class, new Intent().putExtra("PingPaiModelItem", A4L)).setup().get();
        idleUntil(() -> kuan.findViewById(R.id.zong) != null);
        kuan.findViewById(R.id.zong).performClick();
        assertTrue(kuan.isFinishing());
    }

    /** S49: the brand index read from the bundled database, in letter order. */
    @Test
    public void s49_brandIndexFromBundledDatabase() {
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        ListView list = info.findViewById(R.id.list_view_user_list);
        // Read during setup with no wait: ten brands, with 奥迪 first and 领克 last.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("奥迪", ((SortModel) list.getAdapter().getItem(0)).getName());
        assertEquals("领克", ((SortModel) list.getAdapter().getItem(9)).getName());
    }
}
