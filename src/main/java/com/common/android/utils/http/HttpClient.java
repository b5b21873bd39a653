/*
 * Builds and runs a GET or POST on one shared OkHttpClient, then reports either the body string or
 * an IOException to an HttpStringResponse. Query parameters are appended to the URL, headers are
 * copied onto the request, and a POST body takes its media type from the Content-Type header when
 * one is given. The synchronous and asynchronous paths share one Callback, so a non-2xx status
 * reaches onFailure the same way in both.
 */
package com.common.android.utils.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 基于 OkHttp 的请求，回调在 OkHttp 的线程里执行
 */
public class HttpClient {

    /**
     * One client shared by every call so connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * @param method  "get" 或 "post"
     * @param isSync  true 在当前线程执行，false 异步执行
     * @param headers 请求头，可为 null
     * @param body    post 的请求体，Content-Type 取自请求头，默认 application/json
     * @param params  拼在 url 后的查询参数，可为 null
     */
    public static void excuteRequest(String method, boolean isSync, String url, Map<String, String> headers, String body,
                                     Map<String, String> params, final HttpCallback.HttpStringResponse response) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, before any callback
        // runs.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        // The key lookup is case-sensitive: a lowercase content-type header is still sent, but the
        // body keeps application/json.
        String contentType = "application/json";
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            if (headers.containsKey("Content-Type")) {
                contentType = headers.get("Content-Type");
            }
        }
        // Any method other than post sends a GET, the Request.Builder default.
        if ("post".equalsIgnoreCase(method)) {
            // A null body posts empty content.
            builder.post(RequestBody.create(body == null ? "" : body, MediaType.get(contentType)));
        }
        Call call = client.newCall(builder.build());
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                response.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response resp) throws IOException {
                // Closing the response releases its connection.
                try (Response r = resp) {
                    if (!r.isSuccessful()) {
                        // e.g. a 404 reaches onFailure as an IOException with message HTTP 404.
                        response.onFailure(call, new IOException("HTTP " + r.code()));
                        return;
                    }
                    response.onResponse(call, r.body().string());
                }
            }
        };
        if (!isSync) {
            call.enqueue(callback);
            return;
        }
        try {
            // execute blocks the calling thread, and the callback runs on that thread.
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
    }
}
