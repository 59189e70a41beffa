/*
 * Checks a login by POSTing token, userid and platform as JSON to Constant.checkLoginApp and
 * reading status.code from the JSON reply. The call blocks for up to the connect and read
 * timeouts. A non-200 response and any exception both end in false.
 */
package com.selrevan.carsj.util;

import com.selrevan.carsj.constant.Constant;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查登录状态 (同步请求, 需在子线程调用)
 */
public class LoginService {
    /** 服务器确认 token 有效 (status.code 为 "0") 时返回 true */
    public static boolean loginByClientPost(String token, String userid) {
        HttpURLConnection conn = null;
        try {
            JSONObject params = new JSONObject();
            params.put("token", token);
            params.put("userid", userid);
            params.put("platform", Constant.platform);
            // An empty data object is sent along with the credentials.
            params.put("data", new JSONObject());
            conn = (HttpURLConnection) new URL(Constant.checkLoginApp).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // Output must be enabled before getOutputStream is called, so that the JSON body can
            // be written.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the stream completes the body before getResponseCode waits for the reply.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(params.toString().getBytes("UTF-8"));
            }
            if (conn.getResponseCode() != 200) {
                return false;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                // Collects the body in 4 KB chunks until read returns -1 (or 0).
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            JSONObject response = new JSONObject(body.toString("UTF-8"));
            // code is compared as text, so both a number 0 and the string "0" pass. A missing
            // status or code throws JSONException, which ends in false.
            return "0".equals(response.getJSONObject("status").get("code").toString());
        } catch (Exception e) {
            L.e("LoginService", String.valueOf(e));
            return false;
        } finally {
            // Releases the connection on every exit, including the early return for a non-200
            // code.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
