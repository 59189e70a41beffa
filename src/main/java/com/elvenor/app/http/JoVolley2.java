/*
 * Sends API calls as POSTs through one lazily created Volley queue, using one of three body
 * encodings (JSON, URL query or multipart), all of which end in post. post builds the request;
 * when Volley delivers the reply, it is decoded, parsed by parse into ApiResponse2 and routed to
 * onSuccess when status.code is 0, otherwise to onFailed. The item type for data and rows comes
 * from typeOf, which reads the callback's generic superclass. Callbacks therefore need a subclass
 * with a concrete type argument to get typed results.
 */
package com.elvenor.app.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.elvenor.app.AppConst;
import com.elvenor.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import droid.frame.activity.HandlerMgr;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jo.android.base.BaseApp;

/**
 * POSTs to the API over Volley and parses the reply into ApiResponse2; callbacks run on the main
 * looper. The body's "tag" tells how to read "result": "object" -> data, "list" -> rows, none ->
 * the fields of ApiResponse2.Result.
 */
public class JoVolley2 {

    private static final Gson gson = new Gson();
    private static RequestQueue queue;

    private static RequestQueue getQueue() {
        if (queue == null) {
            // The queue is created on first use with the application context from BaseApp, so it
            // is not tied to any screen.
            queue = Volley.newRequestQueue(BaseApp.getContext());
        }
        return queue;
    }

    public static <T> void postByJson(String url, Map<String, Object> body, Map<String, String> headers, JoHttpCallback2<T> callback) {
        byte[] data = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        post(url, data, "application/json; charset=utf-8", tagOf(body), headers, callback);
    }

    public static <T> void postByQuery(String url, Map<String, Object> params, Map<String, String> headers, JoHttpCallback2<T> callback) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Null values are dropped, and keys and values are URL-encoded in map iteration
                // order. Example: {page=1, q="a b"} becomes page=1&q=a+b.
                if (e.getValue() == null) continue;
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        if (query.length() > 0) {
            // If the URL already has a query, the new one is joined with & instead of a second ?.
            url += (url.contains("?") ? "&" : "?") + query;
        }
        // Parameters travel only in the URL; the POST body is empty.
        post(url, new byte[0], "application/x-www-form-urlencoded; charset=utf-8", tagOf(params), headers, callback);
    }

    /**
     * multipart/form-data: File values become file parts, null values are left out, the rest
     * text fields.
     */
    public static <T> void postByFormData(String url, Map<String, Object> body, Map<String, String> headers, JoHttpCallback2<T> callback) {
        // The boundary includes the current time in milliseconds, which makes a clash with part
        // content unlikely.
        String boundary = "----JoVolley2" + System.currentTimeMillis();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, Object> e : body.entrySet()) {
                Object value = e.getValue();
                if (value == null) continue;
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"');
                if (value instanceof File) {
                    File file = (File) value;
                    // The part type is guessed from the file name, falling back to
                    // application/octet-stream when the extension is unknown.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                            .append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append("\r\n\r\n");
                    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    out.write(Files.readAllBytes(file.toPath()));
                } else {
                    head.append("\r\n\r\n").append(value);
                    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The closing boundary, with its trailing "--", ends the body after the last part.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            // A failed file read aborts before any request is sent. The empty response has null
            // status and result, so the default onFailed shows the network hint.
            callback.onFailed(new ApiResponse2<T>());
            return;
        }
        post(url, out.toByteArray(), "multipart/form-data; boundary=" + boundary, tagOf(body), headers, callback);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) context = BaseApp.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static String tagOf(Map<String, Object> body) {
        Object tag = body == null ? null : body.get("tag");
        return tag == null ? null : tag.toString();
    }

    private static <T> void post(String url, final byte[] body, final String contentType, final String tag,
                                 final Map<String, String> headers, final JoHttpCallback2<T> callback) {
        // "base/" + "/path" gives a double slash; it is folded into one (the scheme's "//" stays).
        url = url.replaceAll("(?<!:)//+", "/");
        Request<String> request = new Request<String>(Request.Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No networkResponse means no HTTP reply arrived (no connection or a timeout), so
                // the network-unavailable message is broadcast. An HTTP error status does not send
                // it.
                if (error.networkResponse == null) {
                    HandlerMgr.sendMessage(AppConst.msg_id_net_unavailable, null);
                }
                ApiResponse2<T> resp = new ApiResponse2<>();
                // result is set but status stays null, so callbacks that read resp.result do not
                // hit null, while onFailed falls back to the network hint.
                resp.result = resp.new Result();
                callback.onFailed(resp);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return contentType;
            }

            @Override
            public byte[] getBody() {
                return body;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers == null ? super.getHeaders() : headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(new String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(String text) {
                // Volley calls deliverResponse on the main thread, so the callbacks run there.
                // parse never throws, and any status other than code 0, including a missing one,
                // goes to onFailed.
                ApiResponse2<T> resp = parse(text, tag, typeOf(callback));
                if (resp.status != null && resp.status.code == 0) {
                    callback.onSuccess(resp);
                } else {
                    callback.onFailed(resp);
                }
            }
        };
        request.setShouldCache(false);
        // The timeout is 15 seconds with zero retries, so a POST that timed out is not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        getQueue().add(request);
    }

    private static <T> ApiResponse2<T> parse(String text, String tag, Type type) {
        ApiResponse2<T> resp = new ApiResponse2<>();
        ApiResponse2<T>.Result r = resp.new Result();
        resp.result = r;
        try {
            JsonObject root = JsonParser.parseString(text).getAsJsonObject();
            // A missing "status" leaves status null, which later routes the reply to onFailed.
            resp.status = gson.fromJson(root.get("status"), ApiResponse2.Status.class);
            JsonElement el = root.get("result");
            // Without a result, the reply still carries its status and an empty Result.
            if (el == null || el.isJsonNull()) return resp;
            if ("object".equals(tag)) {
                // With a tag, the whole result is the payload: for "object" it becomes data, and
                // for "list" it becomes rows.
                r.data = convert(el, type);
            } else if ("list".equals(tag)) {
                r.rows = list(el, type);
            } else if (el.isJsonObject()) {
                JsonObject o = el.getAsJsonObject();
                // Without a tag, only an object result is read, field by field, and each field
                // only when it is present and not JSON null. Other fields keep their defaults
                // (null or 0).
                if (has(o, "data")) r.data = convert(o.get("data"), type);
                if (has(o, "rows")) r.rows = list(o.get("rows"), type);
                if (has(o, "page")) r.page = o.get("page").getAsInt();
                if (has(o, "total")) r.total = o.get("total").getAsInt();
                if (has(o, "records")) r.records = o.get("records").getAsString();
                if (has(o, "isred")) r.isred = o.get("isred").getAsString();
                if (has(o, "UserEntity")) r.UserEntity = gson.fromJson(o.get("UserEntity"), UserModel.class);
                if (has(o, "Token")) r.Token = o.get("Token").getAsString();
            }
        } catch (RuntimeException e) {
            // Malformed JSON, a non-object root or a field of the wrong shape lands here. status
            // is cleared so the reply counts as failed, even if it was read before the error.
            e.printStackTrace();
            resp.status = null;
        }
        return resp;
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(JsonElement el, Type type) {
        if (type == String.class) {
            // For String payloads, a primitive gives its text and an object or array gives its
            // JSON text; for example, {"a":1} becomes the string {"a":1}.
            return (T) (el.isJsonPrimitive() ? el.getAsString() : el.toString());
        }
        return gson.fromJson(el, type);
    }

    private static <T> List<T> list(JsonElement el, Type type) {
        // A result shaped as {"rows":[...]} is unwrapped to its array. Anything that is not an
        // array then yields an empty list, never null.
        if (el.isJsonObject() && has(el.getAsJsonObject(), "rows")) {
            el = el.getAsJsonObject().get("rows");
        }
        List<T> rows = new ArrayList<>();
        if (el.isJsonArray()) {
            for (JsonElement item : el.getAsJsonArray()) {
                rows.add(JoVolley2.<T>convert(item, type));
            }
        }
        return rows;
    }

    /**
     * T of the callback's class, e.g. NewsModel for new JoHttpCallback2&lt;NewsModel&gt;(){}; Object when
     * it cannot be told.
     */
    private static Type typeOf(Object callback) {
        Class<?> c = callback.getClass();
        // Walks up the class chain so that subclasses of a typed callback still resolve. Example:
        // class B extends A, where A extends JoHttpCallback2<NewsModel>, gives NewsModel. A type
        // variable or raw use gives Object, and Gson then builds maps and lists.
        while (c != null && c != Object.class) {
            Type g = c.getGenericSuperclass();
            if (g instanceof ParameterizedType && ((ParameterizedType) g).getRawType() == JoHttpCallback2.class) {
                Type t = ((ParameterizedType) g).getActualTypeArguments()[0];
                return (t instanceof Class || t instanceof ParameterizedType) ? t : Object.class;
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
