// Stand-in for ShareSDK's PlatformDb (not served): the signed-in user's data on a platform.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {
    final HashMap<String, Object> data = new HashMap<>();

    /** The user's data as JSON (userID, token, openid, nickname, icon, expiresIn), "{}" before sign-in. */
    public String exportData() {
        return new JSONObject(data).toString();
    }
}
