/*
 * Compresses one image with a builder: withSinglePic sets the path, maxPx and maxSize change the
 * defaults, and start does all the work on the calling thread. start reads the bounds, decodes
 * with a power-of-two sample size, scales so the long side fits maxPx, and lowers JPEG quality in
 * steps of 10 until the bytes fit maxSize. It writes the result under the cache dir and reports
 * through the listener, which must be set before start because onStart is called on it directly.
 */
package com.alvirix.module_zjz.picup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 单张图片压缩：长边不超过 maxPx，文件不超过 maxSize（KB）。
 * 与 EasyImgCompress 不同，在调用线程上同步执行并回调（PiCupClient 在回调里同步上传）。
 */
public class EasyImgCompressSelf {
    private final Context context;
    private final String path;
    /**
     * Default long-side limit in pixels.
     */
    private int maxPx = 1200;
    /**
     * Limit in kilobytes; start compares it as maxSize * 1024 bytes, so 1024 is 1048576 bytes.
     */
    private int maxSize = 1024;
    private OnCompressSinglePicListener listener;

    private EasyImgCompressSelf(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public static EasyImgCompressSelf withSinglePic(Context context, String path) {
        return new EasyImgCompressSelf(context, path);
    }

    public EasyImgCompressSelf maxPx(int maxPx) {
        this.maxPx = maxPx;
        return this;
    }

    public EasyImgCompressSelf maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public EasyImgCompressSelf setOnCompressSinglePicListener(OnCompressSinglePicListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        listener.onStart();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A bounds-only decode leaves the sizes at 0 or -1 for a missing or unreadable file, which
        // is reported here before any pixels are loaded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            listener.onError("图片无法解析：" + path);
            return;
        }
        // 先按 2 的幂采样，再精确缩放到长边 maxPx
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // For a 4000x3000 image with maxPx 1200, the test 4000 / 2 >= 1200 doubles the size to 2,
        // then 4000 / 4 = 1000 stops it, so the decode gives about 2000x1500.
        while (longSide / (options.inSampleSize * 2) >= maxPx) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            listener.onError("图片无法解析：" + path);
            return;
        }
        // Continuing that case, scale = 1200 / 2000 = 0.6 gives 1200x900; a bitmap already within
        // maxPx keeps its size because scale is 1 or more.
        float scale = (float) maxPx / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 90, 80 and so on down to 10 at the lowest, and if the bytes still exceed
        // the limit at 10 they are written anyway.
        while (out.size() > maxSize * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(context.getCacheDir(), "CompressCache");
        // The mkdirs result is not checked; if the folder is missing, opening the stream fails and
        // the error goes to onError.
        dir.mkdirs();
        File file = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (Exception e) {
            listener.onError(e.getMessage());
            return;
        }
        // Called on the same thread as start, so the caller's onSuccess work finishes before start
        // returns.
        listener.onSuccess(file);
    }
}
