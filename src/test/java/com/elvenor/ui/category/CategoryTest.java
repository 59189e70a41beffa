package com.elvenor.ui.category;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CategoryModel;
import com.elvenor.model.UserModel;
import com.elvenor.ui.news.NewsDetailActivity;
import com.elvenor.ui.news.NewsDetailActivityTest;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static apiserver.ApiServer.s;
import static com.elvenor.ui.news.NewsDetailActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Columns (栏目): a column's page with its articles, the full column list, and subscribing to a column. */
public class CategoryTest extends HostTest {

    /** The columns as the home 栏目 tab gets them (CheQuan/NewsCategory) for the user signed in now. */
    private static ArrayList<CategoryModel> columns() {
        ArrayList<CategoryModel> got = new ArrayList<>();
        AppHttp2.categoryList(new JoHttpCallback2<CategoryModel>() {
            @Override
            public void onSuccess(ApiResponse2<CategoryModel> resp) {
                got.addAll(resp.result.rows);
            }
        });
        idleUntil(() -> !got.isEmpty());
        return got;
    }

    /** Opens a column as the home 栏目 tab does: an Intent with the column's CategoryModel in "item". */
    private static CategoryDetailActivity open(String categoryId) {
        CategoryModel column = columns().stream().filter(c -> c.CategoryId.equals(categoryId)).findFirst().get();
        return Robolectric.buildActivity(CategoryDetailActivity.class, new Intent().putExtra("item", column)).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static boolean subscribed(UserModel me, String categoryId) {
        return !server.store.where("favs", o -> s(o, "Kind").equals("category") && s(o, "UserId").equals(me.UserId)
                && s(o, "Id").equals(categoryId)).isEmpty();
    }

    /** E08: a column shows its name, its number of articles and the articles; 订阅 subscribes the user. */
    @Test
    public void e08_columnShowsItsArticlesAndSubscribes() {
        UserModel me = login();
        CategoryDetailActivity column = open("1");
        int articles = server.store.where("news", "CategoryId", "1").size();
        RecyclerView list = column.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == Math.min(10, articles));

        assertEquals(s(server.store.find("categories", "CategoryId", "1"), "CategoryName"), text(column.findViewById(R.id.category_name)));
        assertTrue(text(column.findViewById(R.id.category_desc)).startsWith("共" + articles + "期/"));
        TextView subscribe = column.findViewById(R.id.category_subscribe);
        assertEquals("订阅", subscribe.getText().toString());

        subscribe.performClick();

        idleUntil(() -> subscribe.getText().toString().equals("已订阅"));
        assertTrue(subscribed(me, "1"));
    }

    /** E08: the full column list (the home tab's last tile) lists every column; a row's button subscribes, a row opens its column. */
    @Test
    public void e08_fullListSubscribesAndOpensAColumn() {
        UserModel me = login();
        ArrayList<CategoryModel> columns = columns();
        CategoryListActivity all = Robolectric.buildActivity(CategoryListActivity.class, new Intent().putExtra("data", columns)).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        assertEquals(server.store.table("categories").size(), list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        String id = columns.get(1).CategoryId;

        row.findViewById(R.id.category_subscribe).performClick();

        idleUntil(() -> text(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_subscribe)).equals("已订阅"));
        assertTrue(subscribed(me, id));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(all).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, ((CategoryModel) opened.getSerializableExtra("item")).CategoryId);
        assertTrue(((CategoryModel) opened.getSerializableExtra("item")).isBooked());
    }

    /** Subscribing needs a signed-in user: signed out, the server refuses, nothing is kept and the button stays 订阅. */
    @Test
    public void subscribingNeedsLogin() {
        AppData.setUserModel(null);
        CategoryDetailActivity column = open("2");
        TextView subscribe = column.findViewById(R.id.category_subscribe);
        int favs = server.store.table("favs").size();

        subscribe.performClick();

        idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订阅", subscribe.getText().toString());
        assertEquals(favs, server.store.table("favs").size());
    }

    /**
     * The subscription toggles on the server and on the button alike, whichever way the column is opened: a column
     * the user subscribed shows 已订阅 when opened from a video's column chip, and 已订阅 then unsubscribes.
     */
    @Test
    public void subscriptionTogglesOnTheServerAndTheButton() {
        UserModel me = login();
        AppHttp2.categorySubscribe(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
            }
        }, "3");
        idleUntil(() -> subscribed(me, "3"));
        NewsDetailActivity video = NewsDetailActivityTest.open("5002");
        idleUntil(() -> text(video.findViewById(R.id.news_category_name)).equals("试驾"));

        ((View) video.findViewById(R.id.news_category_icon).getParent()).performClick();
        Intent chip = shadowOf(video).getNextStartedActivity();
        CategoryDetailActivity column = Robolectric.buildActivity(CategoryDetailActivity.class, chip).setup().get();
        TextView subscribe = column.findViewById(R.id.category_subscribe);
        assertEquals("已订阅", subscribe.getText().toString());
        assertTrue(text(column.findViewById(R.id.category_desc)).startsWith("共" + server.store.where("news", "CategoryId", "3").size() + "期/"));

        subscribe.performClick();

        idleUntil(() -> subscribe.getText().toString().equals("订阅"));
        assertFalse(subscribed(me, "3"));
    }
}
