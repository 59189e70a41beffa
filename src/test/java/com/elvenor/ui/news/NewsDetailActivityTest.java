package com.elvenor.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.LiveModel;
import com.elvenor.model.NewsCommentModel;
import com.elvenor.model.NewsModel;
import com.elvenor.model.UserModel;
import com.elvenor.ui.home.HomeFragmentTest;
import com.elvenor.ui.main.MainActivity;
import com.elvenor.ui.share.ShareActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.elvenor.ui.my.UserHostTest;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.view.JoVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

import static apiserver.ApiServer.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailActivityTest extends UserHostTest {

    /** Logs in as LoginActivity does (login/AppLogin by account and password) as a new user of the server. */
    public static UserModel login() {
        loggedIn();
        return AppData.getUserModel();
    }

    /** Opens a news item as a list row does: an Intent with the row's NewsModel in "item". */
    public static NewsDetailActivity open(String newsId) {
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

    /** Leaves the player as the screen's onDestroy does: the host never destroys screens, and a player left current breaks later screens. */
    /** Taps the first row of a home sub-tab's list that the test picks, as the user does, and opens the detail it starts. */
    private static NewsDetailActivity openFromHome(int tab, int list, Predicate<Object> pick) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = HomeFragmentTest.tab(main, tab).findViewById(list);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && AppData.getAd() != null);
        List<?> items = ((BaseRecyclerViewAdapter<?>) rows.getAdapter()).getData();
        int position = items.indexOf(items.stream().filter(pick).findFirst().get());
        rows.scrollToPosition(position);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The player the detail screen put in its video frame, or null. */
    private static JoVideo player(Activity a) {
        ViewGroup frame = a.findViewById(R.id.news_video_parent);
        return frame.getChildCount() > 0 && frame.getChildAt(0) instanceof JoVideo ? (JoVideo) frame.getChildAt(0) : null;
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

        // The page shows its content once the server's detail came.
        idleUntil(() -> detail.findViewById(R.id.web_view).isShown() && rows(detail, R.id.news_recycler_view) > 0);

        assertEquals(s(news, "NewsTitle"), text(detail, R.id.news_title));
        assertEquals(s(news, "ReadTimes") + "次阅读", text(detail, R.id.news_text_read_times));
        assertEquals(s(news, "Redactor"), text(detail, R.id.news_text_author));
        // The video and live blocks are hidden on an article.
        assertFalse(detail.findViewById(R.id.news_play_count).isShown());
        assertFalse(detail.findViewById(R.id.news_live_like_button).isShown());
    }

    /** E10: a row of the 视频 tab opens the video with the server's title, play count and column; the player gets its URL. */
    @Test
    public void e10_videoOpensFromItsRowWithThePlayer() {
        NewsDetailActivity detail = openFromHome(2, R.id.recycler_view1, o -> true);
        JsonObject video = server.store.find("news", "NewsId", ((NewsModel) detail.getIntent().getSerializableExtra("item")).NewsId);
        idleUntil(() -> text(detail, R.id.news_category_name).equals(s(video, "CategoryName")) && player(detail) != null);

        assertEquals(s(video, "NewsTitle"), text(detail, R.id.news_title));
        assertEquals(s(video, "ReadTimes") + "播放", text(detail, R.id.news_play_count));
        assertEquals(s(video, "VideoUrl").replace("{base}", server.base()), player(detail).jzDataSource.getCurrentUrl());
    }

    /** E10: a live row of the 直播 tab opens the live with the server's title and description; the player gets its stream. */
    @Test
    public void e10_liveOpensFromItsRowWithTheStream() {
        NewsDetailActivity detail = openFromHome(1, R.id.recycler_view, o -> "1".equals(((LiveModel) o).Status));
        JsonObject live = server.store.find("lives", "Id", ((NewsModel) detail.getIntent().getSerializableExtra("item")).NewsId);
        WebView description = detail.findViewById(R.id.news_live_desc);
        idleUntil(() -> shadowOf(description).getLastLoadData() != null && player(detail) != null);

        assertEquals(s(live, "Title"), text(detail, R.id.news_title));
        assertEquals(s(live, "ReMark"), shadowOf(description).getLastLoadData().data);
        assertEquals(s(live, "M3u8Href").replace("{base}", server.base()), player(detail).jzDataSource.getCurrentUrl());
    }

    /** E10: the live announced for later (预告) opens and shows its related car from the server. */
    @Test
    public void e10_announcedLiveShowsItsCar() {
        NewsDetailActivity detail = openFromHome(1, R.id.recycler_view, o -> "周末试驾会预告".equals(((LiveModel) o).Title));
        JsonObject live = server.store.find("lives", "Id", ((NewsModel) detail.getIntent().getSerializableExtra("item")).NewsId);
        idleUntil(() -> text(detail, R.id.news_about_car_series_title).equals(s(server.store.find("series", "SeriesId", s(live, "SeriesId")), "SeriesName")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.news_car_layout).getVisibility());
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

    /** E11: a reply to a comment is kept by the server under that comment and listed first, quoting the comment it answers. */
    @Test
    public void e11_replyIsKeptAndQuotesTheComment() {
        login();
        NewsDetailActivity detail = open("5001");
        RecyclerView list = detail.findViewById(R.id.comment_recycler_view);
        idleUntil(() -> rows(detail, R.id.comment_recycler_view) > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        NewsCommentModel answered = (NewsCommentModel) ((BaseRecyclerViewAdapter<?>) list.getAdapter()).getItem(0);

        list.getChildAt(0).findViewById(R.id.comment_reply).performClick();
        Intent input = shadowOf(detail).getNextStartedActivity();
        NewsCommentInputActivity inputActivity = Robolectric.buildActivity(NewsCommentInputActivity.class, input).setup().get();
        ((TextView) inputActivity.findViewById(R.id.news_comment_edit)).setText("同问，什么时候到店？");
        inputActivity.findViewById(R.id.news_comment_submit).performClick();
        idleUntil(inputActivity::isFinishing);

        assertEquals(1, server.store.where("comments", o -> s(o, "ParentCommentId").equals(answered.CommentId)
                && s(o, "CommentText").equals("同问，什么时候到店？")).size());
        shadowOf(detail).receiveResult(input, shadowOf(inputActivity).getResultCode(), shadowOf(inputActivity).getResultIntent());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.getChildAt(0);
        assertEquals("同问，什么时候到店？", ((TextView) row.findViewById(R.id.comment_content)).getText().toString());
        assertEquals("原评论: " + answered.NickName, ((TextView) row.findViewById(R.id.comment_source_name)).getText().toString());
        assertEquals(answered.CommentText, ((TextView) row.findViewById(R.id.comment_source_content)).getText().toString());
    }

    /** E12: liking an article is counted by the server and the count on screen goes up by one. */
    @Test
    public void e12_likeIsCounted() {
        UserModel me = login();
        int reads = Integer.parseInt(s(server.store.find("news", "NewsId", "5006"), "ReadTimes"));
        NewsDetailActivity detail = open("5006");
        // The server counts the reading as it sends the detail: once the page shows that count, tap like, as a user does.
        idleUntil(() -> text(detail, R.id.news_text_read_times).equals((reads + 1) + "次阅读"));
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

    /** E14: the panel shares the article to QQ (QQ answers the share done) and to WeChat Moments. */
    @Test
    public void e14_shareToQQAndMoments() {
        Intent panel = new Intent().putExtra("item", new Gson().fromJson(server.store.find("news", "NewsId", "5008"), NewsModel.class));
        ShareActivity qq = Robolectric.buildActivity(ShareActivity.class, panel).setup().get();
        qq.findViewById(R.id.share_to_qq).performClick();
        idleUntil(() -> "qq分享完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(qq.isFinishing());

        ShareActivity moments = Robolectric.buildActivity(ShareActivity.class, panel).setup().get();
        moments.findViewById(R.id.share_to_wx_pyq).performClick();
        assertEquals("com.elvenor.wxapi.WXEntryActivity", shadowOf(moments).getNextStartedActivity().getComponent().getClassName());
        assertTrue(moments.isFinishing());
    }

    /** E11: liking a comment is kept by the server and its count on screen goes up by one. */
    @Test
    public void e11_commentLikeIsCounted() {
        UserModel me = login();
        NewsDetailActivity detail = open("5001");
        RecyclerView list = detail.findViewById(R.id.comment_recycler_view);
        idleUntil(() -> rows(detail, R.id.comment_recycler_view) > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        NewsCommentModel liked = (NewsCommentModel) ((BaseRecyclerViewAdapter<?>) list.getAdapter()).getItem(0);
        TextView count = list.getChildAt(0).findViewById(R.id.comment_like_count);
        String before = count.getText().toString().trim();

        count.performClick();

        idleUntil(() -> !count.getText().toString().trim().equals(before));
        assertEquals((before.isEmpty() ? 0 : Integer.parseInt(before)) + 1, Integer.parseInt(count.getText().toString()));
        assertEquals(1, server.store.where("likes", o -> s(o, "Id").equals(liked.CommentId) && s(o, "UserId").equals(me.UserId)).size());
    }
}
