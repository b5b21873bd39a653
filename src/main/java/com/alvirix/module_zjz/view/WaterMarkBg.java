/*
 * Tiles watermark text in translucent grey across its bounds, rotated about the center by degrees.
 * Rows are four text heights apart and cycle through labels. Each row repeats its label with gaps
 * of half the text width, and alternate rows start half a width in, giving a staggered pattern.
 */
package com.alvirix.module_zjz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * 水印前景：按行重复绘制文字，整体旋转 degrees 度
 */
public class WaterMarkBg extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> labels;
    private final int degrees;
    private final float density;

    public WaterMarkBg(Context context, List<String> labels, int degrees, int fontSize) {
        this.labels = labels;
        this.degrees = degrees;
        // scaledDensity makes fontSize follow the user's font-size setting like sp units.
        this.density = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setColor(0x66aeaeae);
        paint.setTextSize(fontSize * density);
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();
        // Nothing to draw without labels or before bounds are set.
        if (labels == null || labels.isEmpty() || width == 0 || height == 0) {
            return;
        }
        canvas.save();
        canvas.rotate(degrees, width / 2f, height / 2f);
        float lineHeight = paint.getTextSize() * 4;
        int index = 0;
        for (float y = lineHeight / 2; y < height; y += lineHeight) {
            // index is incremented after picking, so with labels [A, B] the rows read A, B, A, B.
            String text = labels.get(index++ % labels.size());
            // At least 1 px so an empty label can't make the x loop step by zero forever.
            float textWidth = Math.max(paint.measureText(text), 1);
            // index was already incremented: the first row (index 1) starts at half a width, the
            // second (index 2) at 0.
            for (float x = (index % 2) * textWidth / 2; x < width; x += textWidth * 1.5f) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
