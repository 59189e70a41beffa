// Stand-in for SecVerify one-key sign-in (not served): answers as the carrier does for a user who signs in, without any network.
package com.mob.secverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;

import java.util.UUID;

public class SecVerify {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean autoFinish = true;
    private static int timeOut = 5000;
    private static UiSettings uiSettings;
    private static OAuthPageEventCallback.OAuthPageEventResultCallback pageEvents;
    private static boolean pageOpen;

    /** The stand-in writes no debug log either way. */
    public static void setDebugMode(boolean debug) {
    }

    /** Whether the sign-in page closes by itself once the tokens are given. */
    public static void autoFinishOAuthPage(boolean auto) {
        autoFinish = auto;
    }

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    /** Time allowed to pre-verify; the stand-in answers at once, well within it. */
    public static void setTimeOut(int millis) {
        timeOut = millis;
    }

    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        pageEvents = new OAuthPageEventCallback.OAuthPageEventResultCallback();
        callback.initCallback(pageEvents);
    }

    /** With the device's number the callback hears success; without one (no SIM, or not readable), failure, as the carrier's. */
    public static void preVerify(final PreVerifyCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (simNumber().isEmpty()) {
                    callback.onFailure(new VerifyException(-1, "无可用的手机号"));
                } else {
                    callback.onComplete(null);
                }
            }
        });
    }

    /**
     * Opens the sign-in page and, as when the user taps the sign-in button, gives the tokens. They are made fresh
     * for each sign-in, as the carrier's are, and the operator token carries the SIM's number, which the app's
     * server gets from the carrier; the operator is the device's carrier, here always China Mobile.
     */
    public static void verify(final PageCallback pageCallback, final GetTokenCallback tokenCallback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                pageOpen = true;
                if (pageEvents != null && pageEvents.opened != null) {
                    pageEvents.opened.handle();
                }
                pageCallback.pageCallback(0, "page opened");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokenCallback.onComplete(new VerifyResult("op" + simNumber() + token.substring(0, 16), token, "CMCC"));
                if (autoFinish) {
                    finishOAuthPage();
                }
            }
        });
    }

    public static void finishOAuthPage() {
        if (!pageOpen) {
            return;
        }
        pageOpen = false;
        if (pageEvents != null && pageEvents.closed != null) {
            pageEvents.closed.handle();
        }
    }

    /** The SIM's number ("" when the device shows none or the app may not read it). */
    private static String simNumber() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            String number = ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return number == null ? "" : number;
        } catch (ReflectiveOperationException | SecurityException e) {
            return "";
        }
    }
}
