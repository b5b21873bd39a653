/*
 * Draws a one-dp outline inset by a text margin at the top and left, labels the width above it and
 * the height rotated along the left edge. setText stores the four strings and invalidates so
 * onDraw repaints.
 */
package com.alvirix.module_zjz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 成片尺寸框：上边标宽度（像素、毫米），左边标高度（像素、毫米），四周画细线
 */
public class PhotoFrame extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String wPx = "", wMm = "", hPx = "", hMm = "";

    public PhotoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#4e80da"));
        linePaint.setStrokeWidth(density);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String wPx, String wMm, String hPx, String hMm) {
        this.wPx = wPx;
        this.wMm = wMm;
        this.hPx = hPx;
        this.hMm = hMm;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Margin is 1.5 times the text size, e.g. 16.5 dp for 11 dp text, leaving room for the
        // labels.
        float pad = textPaint.getTextSize() * 1.5f;
        int w = getWidth(), h = getHeight();
        // Right and bottom edges sit one pixel inside the view so the stroke isn't clipped.
        canvas.drawRect(pad, pad, w - 1, h - 1, linePaint);
        canvas.drawText(wPx + " / " + wMm, (w + pad) / 2, pad * 0.7f, textPaint);
        canvas.save();
        // Rotating -90 degrees about the label's anchor makes the height text read bottom to top,
        // centered on the frame's vertical middle.
        canvas.rotate(-90, pad * 0.7f, (h + pad) / 2);
        canvas.drawText(hPx + " / " + hMm, pad * 0.7f, (h + pad) / 2, textPaint);
        canvas.restore();
    }
}
