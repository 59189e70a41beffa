/*
 * Sends one id to the Constant.ActionThreadLike endpoint as a JSON POST through the queue held by
 * VolleySingleton, and passes a message chosen by the response status code to T.showShort. The
 * server's status.desc text is stored in the static nums field. The response listener writes that
 * field and clickZan reads and returns it, so every call shares it.
 */
package com.selrevan.carsj.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyUtils {
    /**
     * Shared across all calls. It is reset at the start of each clickZan and overwritten by
     * whichever response arrives, so overlapping calls see each other's values.
     */
    static String nums = "";

    public static String clickZan(final Context context, final String id) {
        nums = "";
        // Without a network connection no request is built, and only the generic error string is
        // passed to T.showShort.
        if (MyApplication.isNetworkAvailable(context)) {
            Map<String, Object> Data = new HashMap<>();
            Data.put("queryData", id);

            // Request body: the id nested under data.queryData, alongside platform and a device id
            // from AppUtils.getUniquePsuedoID.
            final Map<String, Object> map = new HashMap<>();
            map.put("token", "");
            map.put("userid", "");
            map.put("platform", Constant.platform);
            map.put("mobileid", AppUtils.getUniquePsuedoID());
            map.put("data", Data);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    Constant.ActionThreadLike, new JSONObject(map), new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        try {
                            // Expects a shape like {"status":{"code":...,"desc":...}}. A missing
                            // status, code or desc throws JSONException, which is caught and
                            // handed to L.e, and nums keeps its previous value.
                            JSONObject status = response.getJSONObject("status");
                            String code = status.get("code").toString();
                            nums = status.get("desc").toString();
                            // Code "0" selects the success message, "00" the cancel message, and
                            // any other code the failure message. desc has already been stored in
                            // nums in every case.
                            if (code.equals("0")) {
                                T.showShort(context, "点赞成功!");
                            } else if (code.equals("00")) {
                                T.showShort(context, "取消点赞成功!");
                            } else {
                                T.showShort(context, "点赞失败!");
                            }

                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every Volley error, whatever its type, gets the server-down message here
                    // instead of going through VolleyErrorHelper.
                    T.showShort(context, R.string.generic_server_down);
                }
            });
            // The tag lets requests of this kind be cancelled together through Volley's
            // RequestQueue.cancelAll(tag).
            jsonObjectRequest.setTag("clickZan");
            VolleySingleton.getVolleySingleton(context).addToRequestQueue(jsonObjectRequest);
        } else {
            T.showShort(context, R.string.generic_error);
        }

        // Returns nums as it stands right after enqueueing. The listener's write to nums happens
        // only when Volley later delivers the response.
        return nums;
    }
}
