package com.common.android.utils.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * HttpClient 的回调
 */
public class HttpCallback {

    /**
     * 以字符串返回响应体；连接失败或 HTTP 状态不是 2xx 时走 onFailure
     */
    public abstract static class HttpStringResponse {
        /**
         * Called for connection errors and for non-2xx codes, whose message is "HTTP " plus the
         * code.
         */
        protected abstract void onFailure(Call call, IOException e);

        protected abstract void onResponse(Call call, String body);
    }
}
