// Stand-in for SecVerify's OAuthPageEventCallback (not served): lets the app hear the sign-in page open and close.
package com.mob.secverify;

public interface OAuthPageEventCallback {

    /** Called once with the holder the app registers its page listeners in. */
    void initCallback(OAuthPageEventResultCallback resultCallback);

    interface PageOpenedCallback {
        void handle();
    }

    interface PageClosedCallback {
        void handle();
    }

    class OAuthPageEventResultCallback {
        PageOpenedCallback opened;
        PageClosedCallback closed;

        public void pageOpenCallback(PageOpenedCallback callback) {
            opened = callback;
        }

        public void pageCloseCallback(PageClosedCallback callback) {
            closed = callback;
        }
    }
}
