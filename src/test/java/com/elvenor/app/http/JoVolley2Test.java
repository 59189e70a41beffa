/*
 * Calls the app's AppHttp2 requests against the test server, with the callbacks written the way
 * the screens write them. Answers arrive asynchronously, so each callback stores its response in
 * an AtomicReference, and idleUntil polls those until they are filled before any assert runs. The
 * tests cover the three ways to read a success, a refused call reaching onFailed with its status,
 * and an unreachable server reaching onFailed with no status.
 */
package com.elvenor.app.http;

import com.elvenor.app.data.AppData;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.NewsModel;
import com.elvenor.model.SearchKeywordModel;

import host.HostTest;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import static apiserver.ApiServer.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** How the app's calls (AppHttp2 over JoVolley2) read the server's answers; callbacks are written as the screens write them. */
public class JoVolley2Test extends HostTest {

    /** Tag "object" reads result as the object, tag "list" reads result.rows, no tag reads the page (rows, page, total). */
    @Test
    public void tagsChooseHowTheResultIsRead() {
        // These holders are written inside the callbacks and read by the wait condition and the
        // asserts.
        AtomicReference<AdResultModel> object = new AtomicReference<>();
        AtomicReference<ApiResponse2<SearchKeywordModel>.Result> list = new AtomicReference<>();
        AtomicReference<ApiResponse2<NewsModel>.Result> paged = new AtomicReference<>();
        AppHttp2.adScreen(new JoHttpCallback2<AdResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<AdResultModel> resp) {
                object.set(resp.result.data);
            }
        });
        AppHttp2.searchKeywords(new JoHttpCallback2<SearchKeywordModel>() {
            @Override
            public void onSuccess(ApiResponse2<SearchKeywordModel> resp) {
                list.set(resp.result);
            }
        });
        AppHttp2.newsList(new JoHttpCallback2<NewsModel>() {
            @Override
            public void onSuccess(ApiResponse2<NewsModel> resp) {
                paged.set(resp.result);
            }
        }, 2, "1");
        // All three requests are in flight together and may finish in any order, so the wait needs
        // all three to be filled.
        idleUntil(() -> object.get() != null && list.get() != null && paged.get() != null);

        // s reads the string field SlotId from the ad row stored under slot AdScreen.
        assertEquals(s(server.store.find("ads", "Slot", "AdScreen"), "SlotId"), object.get().AdScreen.get(0).SlotId);
        assertEquals(server.store.table("keywords").size(), list.get().rows.size());
        assertEquals(s(server.store.table("keywords").get(0), "KeyWord"), list.get().rows.get(0).KeyWord);
        int news = server.store.table("news").size();
        assertEquals(2, paged.get().page);
        // Ten rows per page: with 13 news rows, the total is (13 + 9)/10 = 2 pages, and page 2
        // holds 13 - 10 = 3 rows. The rows check therefore expects between 11 and 20 news rows.
        assertEquals((news + 9) / 10, paged.get().total);
        assertEquals(news - 10, paged.get().rows.size());
    }

    /** A refused call (non-zero status) goes to onFailed with the server's code and message, not to onSuccess. */
    @Test
    public void nonZeroStatusGoesToOnFailed() {
        // Clearing the user makes the server refuse the collect call, which it answers with status
        // code 2.
        AppData.setUserModel(null);
        AtomicReference<ApiResponse2<String>> ok = new AtomicReference<>(), failed = new AtomicReference<>();
        AppHttp2.newsCollect(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                ok.set(resp);
            }

            @Override
            public void onFailed(ApiResponse2<String> resp) {
                failed.set(resp);
            }
        }, "5001");
        // The wait ends on whichever callback fires; the asserts then check which one it was.
        idleUntil(() -> ok.get() != null || failed.get() != null);

        assertNull(ok.get());
        assertEquals(2, failed.get().status.code);
        assertTrue(failed.get().status.desc.length() > 0);
    }

    /** A server that cannot be reached ends in onFailed without a status. */
    @Test
    public void networkErrorGoesToOnFailed() throws Exception {
        // The base URL is kept so the finally block can point later tests back at the test server.
        String base = System.getProperty("csj.api.url");
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the request cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("csj.api.url", "http://localhost:" + closedPort + "/");
        try {
            AtomicReference<ApiResponse2<NewsModel>> ok = new AtomicReference<>(), failed = new AtomicReference<>();
            AppHttp2.newsList(new JoHttpCallback2<NewsModel>() {
                @Override
                public void onSuccess(ApiResponse2<NewsModel> resp) {
                    ok.set(resp);
                }

                @Override
                public void onFailed(ApiResponse2<NewsModel> resp) {
                    failed.set(resp);
                }
            }, 1, "1");
            idleUntil(() -> ok.get() != null || failed.get() != null);

            assertNull(ok.get());
            // No answer came back, so there is no status to read.
            assertNull(failed.get().status);
        } finally {
            System.setProperty("csj.api.url", base);
        }
    }
}
