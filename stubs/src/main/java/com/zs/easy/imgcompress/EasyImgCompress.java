// Stand-in for EasyImgCompress (com.zs.easy.imgcompress, not served by the registry): the
// single-picture builder. It decodes the picture, scales its longer side down to maxPx when pixel
// compression is on, writes a JPEG into cacheDir/EasyImgCompress and reports it, all on the
// calling thread.
package com.zs.easy.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.File;
import java.io.FileOutputStream;

public class EasyImgCompress {
    private final Context context;
    private final String path;
    private int maxPx = 1200;
    private boolean pxCompress = true;
    private OnCompressSinglePicListener listener;

    private EasyImgCompress(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public static EasyImgCompress withSinglePic(Context context, String path) {
        return new EasyImgCompress(context, path);
    }

    public EasyImgCompress maxPx(int maxPx) {
        this.maxPx = maxPx;
        return this;
    }

    public EasyImgCompress enablePxCompress(boolean enable) {
        this.pxCompress = enable;
        return this;
    }

    public EasyImgCompress setOnCompressSinglePicListener(OnCompressSinglePicListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        listener.onStart();
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            listener.onError("cannot decode " + path);
            return;
        }
        float scale = (float) maxPx / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (pxCompress && scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(context.getCacheDir(), "EasyImgCompress");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality stays fixed at 90 with no target file size, unlike the library, which lowers
            // quality to meet a size limit.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            listener.onError(e.getMessage());
            return;
        }
        listener.onSuccess(file);
    }
}
