package com.elvenor.ui.login;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.elvenor.app.data.AppData;
import com.elvenor.ui.my.UserHostTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginOnKeyTest extends UserHostTest {

    /** E35: one-key login - the carrier's tokens for the SIM's number go to the server, which logs in that phone's user. */
    @Test
    public void e35_oneKeyLogin() {
        AppData.setUserModel(null);
        String phone = newPhone();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setLine1Number(phone);

        // As the my page does when signed out, the number is fetched first, so the one-key screen does not race its
        // 3 s fallback (a real-time clock) against the host.
        LoginByOneKey.getInstance().preVerify();
        shadowOf(Looper.getMainLooper()).idle();
        LoginOnKeyActivity a = Robolectric.buildActivity(LoginOnKeyActivity.class).setup().get();
        idleUntil(() -> AppData.isLogin() && phone.equals(AppData.getUserModel().PhoneNumber));
        JsonObject user = server.store.find("users", "PhoneNumber", phone);
        assertTrue(sessionOpen(user));
        assertTrue(a.isFinishing());
    }
}
