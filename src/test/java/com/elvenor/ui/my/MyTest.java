/*
 * Covers the user's own screens against the test server: profile editing, favourites, follows,
 * reading history with clearing, feedback, and the about and agreement pages. Each test logs in a
 * fresh user when it needs one and seeds server state through AppHttp2 calls, waiting on a flag
 * set in onSuccess. It then builds the screen and polls until the list or the stored user reflects
 * the server. The assertions check both what is on screen and the rows in the server's store.
 */
package com.elvenor.ui.my;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.elvenor.model.CarSeriesHomeModel;
import com.elvenor.model.NewsModel;
import com.google.gson.JsonObject;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.view.JoRadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTest extends UserHostTest {

    /**
     * Gives an empty list while the RecyclerView has no adapter yet, so idleUntil polls can call
     * this before the data arrives without failing.
     */
    private static List<?> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        return rv.getAdapter() == null ? List.of() : ((BaseRecyclerViewAdapter<?>) rv.getAdapter()).getData();
    }

    /**
     * A one-element array lets an anonymous callback set a flag that a lambda can poll; neither
     * can assign a captured local variable.
     */
    private static boolean[] done() {
        return new boolean[1];
    }

    /** Opens a news item as the news screens do (which the server records as read). */
    private static void read(String newsId) {
        NewsModel n = new NewsModel();
        n.NewsId = newsId;
        boolean[] done = done();
        // newsDetail is the call the server counts as a read. The method returns only after
        // onSuccess, so the reads are recorded in the order they are called.
        AppHttp2.newsDetail(new JoHttpCallback2<NewsModel>() {
            @Override
            public void onSuccess(ApiResponse2<NewsModel> resp) {
                done[0] = true;
            }
        }, n);
        idleUntil(() -> done[0]);
    }

    /** E39: edit profile - nickname, 女, birthday and a signature cut to 16 characters go to the server and into the stored user. */
    @Test
    public void e39_editProfile() {
        JsonObject user = loggedIn();
        // The screen is filled from the stored user, so the nickname must match the new server
        // user straight away.
        MyInfoEditActivity a = Robolectric.buildActivity(MyInfoEditActivity.class).setup().get();
        assertEquals(user.get("NickName").getAsString(), ((TextView) a.findViewById(R.id.my_info_nickname)).getText().toString());
        ((EditText) a.findViewById(R.id.my_info_nickname)).setText("新昵称");
        ((TextView) a.findViewById(R.id.my_info_birth_text)).setText("1995-03-07");
        EditText sign = a.findViewById(R.id.my_info_profile_edit);
        // Eighteen characters go in and sixteen remain, which shows the field's length limit cuts
        // the signature before it is saved.
        sign.setText("一二三四五六七八九十一二三四五六七八");
        assertEquals(16, sign.getText().length());
        JoRadioGroup sex = a.findViewById(R.id.my_info_sex_text);
        // The second option of the sex group is the one that later reads 女.
        sex.getChildAt(1).performClick();
        // The right-hand text of the title bar submits the edit.
        a.findViewById(R.id.app_title_right_textview).performClick();
        // The stored user's nickname changes only after the server has accepted the save, so the
        // checks below run after it.
        idleUntil(() -> "新昵称".equals(AppData.getUserModel().NickName));
        // These read the user record that the store returned for this user, after the save reached
        // the server.
        assertEquals("1995-03-07", user.get("Birthday").getAsString());
        assertEquals("一二三四五六七八九十一二三四五六", user.get("Description").getAsString());
        // Editing the profile must keep the same token valid as a session of this user.
        assertTrue(sessionOpen(user));
        // A second screen built from the stored user shows that the chosen sex was kept.
        MyInfoEditActivity again = Robolectric.buildActivity(MyInfoEditActivity.class).setup().get();
        assertEquals("女", ((JoRadioGroup) again.findViewById(R.id.my_info_sex_text)).getText().toString());
    }

    /** E40: my favourites - a collected article shows under its date. */
    @Test
    public void e40_favourites() {
        loggedIn();
        boolean[] done = done();
        // Seeds the favourite through the API before the screen opens, so the list must load it
        // from the server.
        AppHttp2.newsCollect(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                done[0] = true;
            }
        }, "5001");
        idleUntil(() -> done[0]);
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // Rows load asynchronously, so this waits for exactly the one collected item.
        idleUntil(() -> rows(a).size() == 1);
        NewsModel n = (NewsModel) rows(a).get(0);
        assertEquals("5001", n.NewsId);
        assertNotNull(n.Group);
    }

    /** E41: my follows - a followed series shows under its date. */
    @Test
    public void e41_follows() {
        loggedIn();
        boolean[] done = done();
        AppHttp2.carFollow(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                done[0] = true;
            }
        }, "101");
        idleUntil(() -> done[0]);
        MyFollowActivity a = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        idleUntil(() -> rows(a).size() == 1);
        assertEquals("101", ((CarModel) rows(a).get(0)).SeriesId);
    }

    /** E42: history - read articles are listed, newest first; clearing empties the list and the server's record. */
    @Test
    public void e42_historyAndClear() {
        JsonObject user = loggedIn();
        // 5001 is read before 5003, so newest-first ordering puts 5003 at index 0.
        read("5001");
        read("5003");
        MyHistoryActivity a = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        idleUntil(() -> rows(a).size() == 2);
        assertEquals("5003", ((NewsModel) rows(a).get(0)).NewsId);

        // The title bar's right-hand text clears the history; both the list and the server's rows
        // for this user must end up empty.
        a.findViewById(R.id.app_title_right_textview).performClick();
        idleUntil(() -> rows(a).isEmpty());
        assertTrue(server.store.where("history", "UserId", user.get("UserId").getAsString()).isEmpty());
    }

    /** E43: feedback - text and contact reach the server. */
    @Test
    public void e43_feedback() {
        loggedIn();
        // A fresh number used as the contact lets find on Mobile pick out exactly this test's
        // feedback row.
        String contact = newPhone();
        MyFeedbackActivity a = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
        ((EditText) a.findViewById(R.id.feedback_phone)).setText(contact);
        a.findViewById(R.id.submit).performClick();
        // The screen finishes after a successful submit, so the store and the toast are checked
        // from that point on.
        idleUntil(a::isFinishing);
        JsonObject f = server.store.find("feedback", "Mobile", contact);
        assertEquals("希望增加夜间模式", f.get("FContent").getAsString());
        assertEquals("提交成功", toast());
    }

    /** E45: about us loads its page; the login screen's user agreement and privacy links and the register screen's privacy link open their pages. */
    @Test
    public void e45_aboutAndAgreement() {
        // No login is needed here: the about page and the agreement links work for a logged-out
        // user.
        MyAboutActivity a = Robolectric.buildActivity(MyAboutActivity.class).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        assertEquals("http://www.app-site.example/yinsi/about.html", shadowOf(web).getLastLoadedUrl());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_user_service).performClick();
        // Each link starts a page activity with the target address in its "url" extra, which is
        // what these checks read.
        assertEquals(AppHttp2.userServiceUrl, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        login.findViewById(R.id.login_privacy_policy).performClick();
        assertEquals(AppHttp2.privacyPolicyUrl, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.login_privacy_policy).performClick();
        assertEquals(AppHttp2.privacyPolicyUrl, shadowOf(register).getNextStartedActivity().getStringExtra("url"));
    }
}
