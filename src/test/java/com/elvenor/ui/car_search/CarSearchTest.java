package com.elvenor.ui.car_search;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;

import host.HostTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import jo.android.data.JoSharedPreference;

import static com.elvenor.ui.car.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarSearchTest extends HostTest {

    @Before
    public void noHistory() {
        JoSharedPreference.remove("search_history");
    }

    private static void search(CarSearchActivity a, String keywords) {
        ((EditText) a.findViewById(R.id.app_title_center_editText)).setText(keywords);
        a.findViewById(R.id.app_title_right_textview).performClick();
    }

    private static String shown(RecyclerView history) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count(history); i++) {
            int p = i;
            idleUntil(() -> item(history, p) != null);
            b.append(b.length() > 0 ? "," : "").append(((TextView) item(history, i).findViewById(R.id.text_view)).getText());
        }
        return b.toString();
    }

    /** Searches from the search screen and opens the result page it starts. */
    private static CarSearchResultActivity result(String keywords) {
        CarSearchActivity a = Robolectric.buildActivity(CarSearchActivity.class).setup().get();
        search(a, keywords);
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarSearchResultActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CarSearchResultActivity.class, next).setup().get();
    }

    /** E31: a keyword search opens the result page, which shows the matching brand's card and no series tabs or 询底价. */
    @Test
    public void e31_searchOpensResultWithBrandCard() {
        CarSearchResultActivity result = result("星河");
        assertEquals(View.VISIBLE, result.findViewById(R.id.car_brand_layout).getVisibility());
        assertEquals("星河", ((TextView) result.findViewById(R.id.car_brand_name)).getText().toString());
        assertFalse(result.findViewById(R.id.search_tab1).isShown());
        assertFalse(result.findViewById(R.id.ask_price).isShown());
    }

    /** E31: the result page is labelled with the keyword searched, though the box was edited while the search ran. */
    @Test
    public void e31_resultKeepsSearchedKeyword() {
        CarSearchActivity a = Robolectric.buildActivity(CarSearchActivity.class).setup().get();
        search(a, "星河");
        ((EditText) a.findViewById(R.id.app_title_center_editText)).setText("远航");
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("星河", shadowOf(a).getNextStartedActivity().getStringExtra("keywords"));
    }

    /** E31: a brand found by a search on the result page shows its card and 查看全部车系, after a search that found news only. */
    @Test
    public void e31_brandCardAfterNewsOnlySearch() {
        CarSearchResultActivity result = result("续航");
        assertFalse(result.findViewById(R.id.car_see_all).isShown());
        ((EditText) result.findViewById(R.id.app_title_center_editText)).setText("星河");
        result.findViewById(R.id.app_title_right_textview).performClick();
        idleUntil(() -> "星河".contentEquals(((TextView) result.findViewById(R.id.car_brand_name)).getText()));
        assertTrue(result.findViewById(R.id.car_see_all).isShown());
    }

    /** E31: the series tabs and 询底价 show for a series found, not for a search that finds news only. */
    @Test
    public void e31_seriesTabsOnlyForASeries() {
        CarSearchResultActivity news = result("续航");
        assertFalse(news.findViewById(R.id.search_tab4).isShown());
        assertFalse(news.findViewById(R.id.ask_price).isShown());

        CarSearchResultActivity series = result("星河S5");
        assertEquals("星河S5", ((TextView) series.findViewById(R.id.car_series_name)).getText().toString());
        assertTrue(series.findViewById(R.id.search_tab4).isShown());
        assertTrue(series.findViewById(R.id.ask_price).isShown());
    }

    /** E31: history lists the newest search first, a repeated keyword once; one entry can be deleted; 清空 hides it all. */
    @Test
    public void e31_historyOrderDuplicatesDeleteAndClear() {
        CarSearchActivity a = Robolectric.buildActivity(CarSearchActivity.class).setup().get();
        View section = (View) a.findViewById(R.id.search_history_text).getParent();
        assertEquals(View.GONE, section.getVisibility());
        assertFalse(a.findViewById(R.id.search_history_clear).isShown());
        RecyclerView history = a.findViewById(R.id.recycler_view1);

        search(a, "星河");
        search(a, "远航");
        search(a, "星河");
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals("星河,远航", shown(history));

        item(history, 1).findViewById(R.id.delete).performClick();
        assertEquals("星河", shown(history));
        assertEquals("星河", JoSharedPreference.get("search_history"));

        a.findViewById(R.id.search_history_clear).performClick();
        assertEquals(View.GONE, section.getVisibility());
        CarSearchActivity reopened = Robolectric.buildActivity(CarSearchActivity.class).setup().get();
        assertEquals(View.GONE, ((View) reopened.findViewById(R.id.search_history_text).getParent()).getVisibility());
    }
}
