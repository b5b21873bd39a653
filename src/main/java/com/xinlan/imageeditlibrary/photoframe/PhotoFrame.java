/*
 * Draws a frame drawable over a copy of a bitmap. The frame type and resource are set first, then
 * combineFrameRes builds the result; only type 1 with a resource draws anything.
 */
package com.xinlan.imageeditlibrary.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 相框合成：类型 1 把整幅相框拉伸盖在图片上
 */
public class PhotoFrame {
    private final Context context;
    private final Bitmap bitmap;
    /**
     * Starts at 0, which draws no frame until set to 1.
     */
    private int frameType;
    private Integer frameRes;

    public PhotoFrame(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public void setFrameResources(Integer frameRes) {
        this.frameRes = frameRes;
    }

    /**
     * 返回新图，原图不变；未设置相框时返回原图的副本
     */
    public Bitmap combineFrameRes() {
        // A mutable ARGB_8888 copy, so the Canvas can draw on it.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (frameType == 1 && frameRes != null) {
            Drawable frame = ContextCompat.getDrawable(context, frameRes);
            // Stretched to the whole image, whatever the frame's own size.
            frame.setBounds(0, 0, out.getWidth(), out.getHeight());
            frame.draw(new Canvas(out));
        }
        return out;
    }
}
