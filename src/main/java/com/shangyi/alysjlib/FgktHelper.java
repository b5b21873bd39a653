/*
 * Uploads one image file to a body segmentation service and passes the raw JSON reply to
 * AlysjCallback. rtfg signals start on the calling thread, runs the blocking request on a new
 * thread, and posts exactly one of onSucceed or onFailed to the main looper.
 */
package com.shangyi.alysjlib;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 人体分割（抠图）：把图片上传到分割服务，返回透明背景人像的地址
 */
public class FgktHelper {

    /**
     * 分割服务地址，可改（测试指向本地替身服务）
     */
    public static String BASE_URL = "https://imageseg.cn-shanghai.aliyuncs.com";

    private static final String SEGMENT_BODY_PATH = "/segmentBody";

    /**
     * One client is shared by all calls; each call fails if it takes more than 30 seconds in
     * total.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .callTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * 在调用线程回调 onStart，在后台线程上传，结果回到主线程
     */
    public static void rtfg(File file, AlysjCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        callback.onStart();
        new Thread(() -> {
            String result;
            try {
                // BASE_URL is read on every call, so a change affects only later requests.
                Request request = new Request.Builder()
                        .url(BASE_URL + SEGMENT_BODY_PATH)
                        .post(RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    // The body is read before the status check so that a failure message includes
                    // it.
                    result = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code() + " " + result);
                    }
                }
                JSONObject json = new JSONObject(result);
                // A missing code counts as -1 and fails like any non-zero code.
                if (json.optInt("code", -1) != 0) {
                    throw new IllegalStateException(json.optString("msg", result));
                }
            } catch (Exception e) {
                // A null exception message becomes the text null.
                String msg = String.valueOf(e.getMessage());
                main.post(() -> callback.onFailed(msg));
                return;
            }
            // Copied into a final local so the lambda can capture it.
            String json = result;
            main.post(() -> callback.onSucceed(json));
        }).start();
    }
}
