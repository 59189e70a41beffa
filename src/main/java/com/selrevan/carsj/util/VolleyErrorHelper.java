/*
 * Turns a Volley failure into a message string for display. getMessage sorts the error by type:
 * timeouts map to the server-down string, ServerError and AuthFailureError go to
 * handleServerError, and anything else, including network errors, gets the generic error string.
 * handleServerError looks at the HTTP status and, for a few codes, prefers an "error" field from
 * the JSON response body.
 */
package com.selrevan.carsj.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.selrevan.carsj.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class VolleyErrorHelper {
    /**
     * 不同的错误的返回结果不同，这里需要统一返回处理
     *
     * @param error   错误信息
     * @param context 上下文
     * @return 此函数返回错误提示
     */
    public static String getMessage(Object error, Context context) {
        // TimeoutError is tested first in this else-if chain, so it never reaches the server or
        // network checks.
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.generic_server_down);
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.generic_error);
        }
        return context.getResources().getString(R.string.generic_error);
    }

    /**
     * 判断是否是网络错误
     *
     * @param error 错误信息
     * @return 是否
     */
    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    /**
     * 判断是否是服务器错误
     *
     * @param error 错误信息
     * @return 是否
     */
    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * 服务器错误统一处理
     *
     * @param error   错误信息
     * @param context 上下文
     * @return 错误提示
     */
    private static String handleServerError(Object error, Context context) {
        // The cast holds because isServerProblem admitted only ServerError or AuthFailureError,
        // both VolleyError subclasses.
        VolleyError response = (VolleyError) error;
        NetworkResponse networkResponse = response.networkResponse;

        // With no network response there is no status code to inspect, so the generic error string
        // is returned.
        if (networkResponse != null) {
            switch (networkResponse.statusCode) {
                case 404:
                case 422:
                case 401:
                    try {
                        // The body is decoded with the platform default charset and parsed as a
                        // flat string map. For example, a 422 body {"error":"phone taken"} yields
                        // "phone taken".
                        String data = new String(networkResponse.data);
                        Map<String, String> result = new Gson().fromJson(data,
                                new TypeToken<Map<String, String>>() {
                                }.getType());

                        if (result != null && result.containsKey("error")) {
                            return result.get("error");
                        }

                    } catch (Exception e) {
                        // A body that is not a flat JSON object makes Gson throw. The exception is
                        // printed and control falls through to the message fallback below.
                        e.printStackTrace();
                    }
                    // Without a usable "error" field, the VolleyError's own message is used, and
                    // if that is null, the generic string.
                    String message = response.getMessage();
                    return message != null ? message
                            : context.getResources().getString(R.string.generic_error);
                // Any other status, such as 500, is reported with the server-down string.
                default:
                    return context.getResources().getString(R.string.generic_server_down);
            }
        }
        return context.getResources().getString(R.string.generic_error);
    }
}
