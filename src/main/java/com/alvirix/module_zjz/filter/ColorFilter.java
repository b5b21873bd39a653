/*
 * Applies a 4x5 color matrix either at draw time to an ImageView or by redrawing a Bitmap through
 * a Paint, and the matrices come from FilterProvider.
 */
package com.alvirix.module_zjz.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * 用 4x5 颜色矩阵给 ImageView 或 Bitmap 上滤镜
 */
public class ColorFilter {

    public static void imageViewColorFilter(ImageView imageView, float[] colormatrix) {
        // Sets a view filter, so only drawing changes and the drawable's own pixels stay as they
        // were.
        imageView.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(colormatrix)));
    }

    /**
     * 返回新图，原图不变
     */
    public static Bitmap bitmapColorFilter(Bitmap bitmap, float[] colormatrix) {
        // Always ARGB_8888 at the source's width and height, whatever config the input has.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(colormatrix)));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
