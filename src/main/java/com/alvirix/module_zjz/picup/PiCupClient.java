/*
 * Turns a local photo into a request to a remote ID-photo print-layout service and reports the
 * outcome through a Callback. postIdPhoto first writes an upright JPEG copy into the cache
 * directory if the image has an orientation angle. It then compresses the image and, on success,
 * Base64-encodes the compressed file into the IdPhotoParameter. post() serializes that parameter
 * with Gson and sends it with OkHttp, parsing the reply into an IdPhotoResult. One shared
 * instance, the static KEY and BASE_URL, and a replaceable OkHttpClient make up the state every
 * request uses.
 */
package com.alvirix.module_zjz.picup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.alvirix.module_zjz.utils.BitmapUtils;
import com.alvirix.module_zjz.utils.FileUtil;
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PiCupClient {

    /**
     * Sent as the APIKEY header on every request; being static, a change applies to all later
     * requests.
     */
    public static String KEY = "YOUR_API_KEY";

    /**
     * 接口地址，可改（测试指向本地替身服务）
     */
    public static String BASE_URL = "https://picupapi.tukeli.net";

    private static final String ID_PHOTO_PATH = "/api/v1/idphoto/printLayout";

    private static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    Callback callback;

    /**
     * callTimeout caps the whole call, including reading the response body, at 10 seconds;
     * setOkHttpClient can replace this client.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .callTimeout(10, TimeUnit.SECONDS)
            .build();

    private static PiCupClient instance;

    /**
     * Created lazily; after releaseInstance the next call builds a fresh client, so an
     * OkHttpClient set earlier is dropped.
     */
    public static PiCupClient getInstance() {
        if (instance == null) {
            instance = new PiCupClient();
        }
        return instance;
    }

    public static void releaseInstance() {
        instance = null;
    }

    public void postIdPhoto(Context context, String path, IdPhotoParameter idPhotoParameter, Callback callback) {
        // The field keeps the last callback; each request reports to its own callback, passed to post().
        this.callback = callback;
        // Rotate the image upright according to its orientation before compressing
        int degree = BitmapUtils.readPictureDegree(path);
        // A degree of 0 skips rewriting, and compression reads the original path.
        if (degree != 0) {
            try {
                Bitmap srMap = BitmapFactory.decodeFile(path);
                Bitmap bitmap = BitmapUtils.rotaingImageView(degree, srMap);
                File imgCache = new File(context.getCacheDir().getPath() + File.separator + "CompressCache");
                if (!imgCache.exists()) {
                    imgCache.mkdir();
                }
                // The copy is named by the current millisecond time; path is reassigned so
                // compression reads the upright copy instead of the original.
                File cache = new File(imgCache.getAbsolutePath(), File.separator + System.currentTimeMillis() + ".jpg");
                path = cache.getAbsolutePath();
                FileUtil.saveBitmapToFile(bitmap, path);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFail(e.getMessage());
                return;
            }
        }


        // maxPx bounds the pixel dimensions at 4000, and maxSize is passed 10 * 1024 = 10240 as
        // the size limit.
        EasyImgCompressSelf.withSinglePic(context, path)
                .maxPx(4000)
                .maxSize(10 * 1024)
                .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The buffer is sized from the file length cast to int and filled with a
                        // single read call.
                        byte[] bytes = new byte[(int) file.length()];
                        try {
                            FileInputStream inputStream = new FileInputStream(file);
                            inputStream.read(bytes);
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String base64String = Base64.getEncoder().encodeToString(bytes);
                        idPhotoParameter.setBase64(base64String);
                        // post runs on whichever thread delivers onSuccess, and execute() blocks
                        // that thread until the call ends.
                        post(idPhotoParameter, callback);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onFail(msg);
                    }
                }).start();
    }

    private void post(IdPhotoParameter idPhotoParameter, Callback callback) {
        String json = new Gson().toJson(idPhotoParameter);
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(BASE_URL + ID_PHOTO_PATH)
                .post(body)
                .addHeader("APIKEY", KEY)
                .addHeader("Content-Type", "application/json")
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            // Any non-2xx status yields the fixed failure text; only a 2xx body is parsed.
            if (response.isSuccessful()) {
                String s = response.body().string();
                IdPhotoResult idPhotoResult = new Gson().fromJson(s, IdPhotoResult.class);
                callback.onResult(idPhotoResult);
            } else {
                callback.onFail("网络异常");
            }
        } catch (Exception e) {
            // Network, body-reading and JSON errors all reach onFail with the exception message,
            // which may be null.
            e.printStackTrace();
            callback.onFail(e.getMessage());
        }
    }

    /**
     * Maps service error codes to user-facing text; 7001, 5008 and 7002 share one face-detection
     * message, and any unlisted code gets the default guidance.
     */
    public String getErrMsg(int code) {
        switch (code) {
            case 1002:
                return "文件大小必须小于15M";
            case 5003:
                return "图片处理失败";
            case 7001:
            case 5008:
            case 7002:
                return "图片识别人脸失败，请更换图片";
            case 5004:
                return "网络图片下载失败";
            default:
                return "请参考指导重新选取图片或拍照~\n如果多次出现错误，请上报客服处理";
        }
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Only sets the field; requests report to the callback passed to postIdPhoto.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onResult(IdPhotoResult idPhotoResult);

        void onFail(String msg);
    }
}
