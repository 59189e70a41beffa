package com.elvenor.ui.car_series;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car_compare.CarCompareActivity;
import com.elvenor.ui.car_type.CarTypeActivity;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.elvenor.ui.car.Ui.*;
import static org.junit.Assert.assertEquals;

public class CarSeriesTest extends HostTest {

    private static CarSeriesActivity open(int tab) {
        CarModel series = new CarModel();
        series.SeriesId = "101";
        series.SeriesName = "星河S5";
        return Robolectric.buildActivity(CarSeriesActivity.class,
                new Intent().putExtra("item", series).putExtra("position", tab)).setup().get();
    }

    private static View page(int i) {
        return CarSeriesActivity.fragmentList.get(i).getView();
    }

    /** E17: the series home lists the trims of the first model year; 对比 adds a trim once and counts it; a trim opens its page. */
    @Test
    public void e17_seriesHomeTrimsCompareAndOpen() {
        CarCompareActivity.list.clear();
        CarSeriesActivity a = open(0);
        RecyclerView trims = page(0).findViewById(R.id.recycler_view1);
        idleUntil(() -> item(trims, 0) != null);
        assertEquals("星河S5", ((TextView) page(0).findViewById(R.id.car_series_name)).getText().toString());

        item(trims, 0).findViewById(R.id.car_compare).performClick();
        idleUntil(() -> item(trims, 0) != null);
        item(trims, 0).findViewById(R.id.car_compare).performClick();   // already added: no second entry
        assertEquals(1, CarCompareActivity.list.size());
        idleUntil(() -> "1".contentEquals(((TextView) page(0).findViewById(R.id.car_compare_num)).getText()));

        item(trims, 0).performClick();
        assertEquals(CarTypeActivity.class.getName(), next(a));
    }

    /** E18: the 资讯 tab lists the series' articles. */
    @Test
    public void e18_seriesNews() {
        open(1);
        RecyclerView news = page(1).findViewById(R.id.recycler_view);
        idleUntil(() -> count(news) > 0);
    }

    /** E19: the 图片 tab has one page per photo category. */
    @Test
    public void e19_seriesGalleryCategories() {
        open(2);
        ViewPager2 pages = page(2).findViewById(R.id.view_pager2);
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 4);
    }

    /** E19: after the screen is recreated (a rotation), the gallery's first category shows its pictures again. */
    @Test
    public void e19_galleryAfterRecreation() throws ReflectiveOperationException {
        CarModel series = new CarModel();
        series.SeriesId = "101";
        ActivityController<CarSeriesActivity> screen = Robolectric.buildActivity(CarSeriesActivity.class,
                new Intent().putExtra("item", series).putExtra("position", 2)).setup();
        idleUntil(() -> pictures(screen.get()) > 0);
        dropAnswersInFlight(); // the other pages' answers would reach pages that the recreation destroys

        screen.recreate();
        idleUntil(() -> pictures(screen.get()) > 0);
    }

    /** How many pictures the gallery's category pages list, all shown ones together. */
    private static int pictures(CarSeriesActivity screen) {
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarSeriesImageInnerFragment && f.getView() != null)
                .mapToInt(f -> count(f.getView().findViewById(R.id.recycler_view))).sum();
    }
}
