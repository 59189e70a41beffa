package com.elvenor.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.NewsModel;
import com.elvenor.model.UserModel;
import com.elvenor.ui.share.ShareActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import host.HostTest;

import jo.android.base.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static apiserver.ApiServer.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailActivityTest extends HostTest {

    /** Logs in as LoginActivity does (login/AppLogin by account and password) as a new user of the server. */
    public static UserModel login() {
        String phone = "137" + String.format("%08d", System.nanoTime() % 100_000_000L);
        JsonObject user = new JsonObject();
        user.addProperty("UserId", server.store.newId());
        user.addProperty("UserName", phone);
        user.addProperty("PhoneNumber", phone);
        user.addProperty("NickName", "车友" + phone.substring(7));
        user.addProperty("Password", "secret1");
        server.store.add("users", user, false);
        AppData.setUserModel(null);
        AppHttp2.userLoginByAccountPassword(new JoHttpCallback2<UserModel>() {
            @Override
            public void onSuccess(ApiResponse2<UserModel> data) {
                data.result.UserEntity.Token = data.result.Token;
                AppData.setUserModel(data.result.UserEntity);
            }
        }, phone, "secret1");
        idleUntil(AppData::isLogin);
        return AppData.getUserModel();
    }

    /** Opens a news item as a list row does: an Intent with the row's NewsModel in "item". */
    static NewsDetailActivity open(String newsId) {
        // The home page caches the server's ad set before any detail screen opens; do the same.
        AppHttp2.adList(new JoHttpCallback2<AdResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<AdResultModel> resp) {
                AppData.setAd(resp.result.data);
            }
        });
        idleUntil(() -> AppData.getAd() != null);
        NewsModel item = new Gson().fromJson(server.store.find("news", "NewsId", newsId), NewsModel.class);
        return Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("item", item)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        return adapter == null ? 0 : ((BaseRecyclerViewAdapter<?>) adapter).getData().size();
    }

    /** E10: a text article shows the server's title, editor and read count, and related articles. */
    @Test
    public void e10_textNewsShowsTheArticleAndRelatedNews() {
        JsonObject news = server.store.find("news", "NewsId", "5003");
        NewsDetailActivity detail = open("5003");

        idleUntil(() -> text(detail, R.id.news_text_author).equals(s(news, "Redactor")) && rows(detail, R.id.news_recycler_view) > 0);

        assertEquals(s(news, "NewsTitle"), text(detail, R.id.news_title));
        assertEquals(s(news, "ReadTimes") + "次阅读", text(detail, R.id.news_text_read_times));
    }

    /** E11: the server's comments are listed; a posted comment is kept by the server and shown first. */
    @Test
    public void e11_postedCommentIsKeptAndListed() {
        login();
        NewsDetailActivity detail = open("5001");
        idleUntil(() -> rows(detail, R.id.comment_recycler_view) == server.store.where("comments", "NewsId", "5001").size() && rows(detail, R.id.comment_recycler_view) > 0);

        detail.findViewById(R.id.news_comment_edit).performClick();
        Intent input = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsCommentInputActivity.class.getName(), input.getComponent().getClassName());
        NewsCommentInputActivity inputActivity = Robolectric.buildActivity(NewsCommentInputActivity.class, input).setup().get();
        ((TextView) inputActivity.findViewById(R.id.news_comment_edit)).setText("续航实测怎么样？");
        inputActivity.findViewById(R.id.news_comment_submit).performClick();
        idleUntil(inputActivity::isFinishing);

        assertTrue(server.store.where("comments", o -> s(o, "NewsId").equals("5001")
                && s(o, "CommentText").equals("续航实测怎么样？")).size() == 1);
        shadowOf(detail).receiveResult(input, shadowOf(inputActivity).getResultCode(), shadowOf(inputActivity).getResultIntent());
        RecyclerView list = detail.findViewById(R.id.comment_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("续航实测怎么样？", ((TextView) list.getChildAt(0).findViewById(R.id.comment_content)).getText().toString());
    }

    /** E12: liking an article is counted by the server and the count on screen goes up by one. */
    @Test
    public void e12_likeIsCounted() {
        UserModel me = login();
        NewsDetailActivity detail = open("5006");
        idleUntil(() -> text(detail, R.id.like_count).length() > 0);
        String before = text(detail, R.id.like_count);

        detail.findViewById(R.id.like_count).performClick();

        idleUntil(() -> !text(detail, R.id.like_count).equals(before));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(text(detail, R.id.like_count)));
        assertEquals(1, server.store.where("likes", o -> s(o, "Id").equals("5006") && s(o, "UserId").equals(me.UserId)).size());
    }

    /** E13: the collect icon toggles the user's favourite on the server. */
    @Test
    public void e13_collectTogglesTheFavourite() {
        UserModel me = login();
        NewsDetailActivity detail = open("5007");
        idleUntil(() -> text(detail, R.id.news_title).length() > 0);

        detail.findViewById(R.id.news_collect).performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.where("favs", o -> s(o, "Id").equals("5007") && s(o, "UserId").equals(me.UserId)).size());

        detail.findViewById(R.id.news_collect).performClick();
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.where("favs", o -> s(o, "Id").equals("5007") && s(o, "UserId").equals(me.UserId)).isEmpty());
    }

    /** E14: the share panel opens with the article and hands it to WeChat, then closes. */
    @Test
    public void e14_shareHandsTheArticleToWeChat() {
        NewsDetailActivity detail = open("5008");
        idleUntil(() -> text(detail, R.id.news_title).length() > 0);

        detail.findViewById(R.id.share).performClick();
        Intent panel = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals("5008", ((NewsModel) panel.getSerializableExtra("item")).NewsId);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, panel).setup().get();
        share.findViewById(R.id.share_to_wx).performClick();

        Intent wx = shadowOf(share).getNextStartedActivity();
        assertEquals("com.elvenor.wxapi.WXEntryActivity", wx.getComponent().getClassName());
        assertTrue(share.isFinishing());
    }
}
