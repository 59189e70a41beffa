package com.elvenor.ui.my;

import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.UserModel;
import com.google.gson.JsonObject;


import host.HostTest;


import org.robolectric.shadows.ShadowToast;


/** Base of the tests of the user's screens: users of their own on the stand-in server, and the SMS codes it prints. */
public abstract class UserHostTest extends HostTest {
    private static int phones;

    /** A phone number no other user has. */
    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100_000_000L);
    }

    /** A user of the server's store, with that phone as account name and password "pass123". */
    protected static JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("UserId", server.store.newId());
        u.addProperty("UserName", phone);
        u.addProperty("NickName", "车友" + phone.substring(7));
        u.addProperty("PhoneNumber", phone);
        u.addProperty("Mobile", phone);
        u.addProperty("Password", "pass123");
        return server.store.add("users", u, false);
    }

    /** A new user, logged in with account and password and stored as LoginActivity stores it. */
    protected static JsonObject loggedIn() {
        AppData.setUserModel(null);
        JsonObject u = newUser(newPhone());
        AppHttp2.userLoginByAccountPassword(new JoHttpCallback2<UserModel>() {
            @Override
            public void onSuccess(ApiResponse2<UserModel> resp) {
                resp.result.UserEntity.Token = resp.result.Token;
                AppData.setUserModel(resp.result.UserEntity);
            }
        }, u.get("UserName").getAsString(), "pass123");
        idleUntil(AppData::isLogin);
        return u;
    }

    /** Whether the server holds the stored user's token as a session of that user. */
    protected static boolean sessionOpen(JsonObject user) {
        UserModel m = AppData.getUserModel();
        return m != null && m.Token != null && server.store.session(m.Token, m.UserId) == user;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
