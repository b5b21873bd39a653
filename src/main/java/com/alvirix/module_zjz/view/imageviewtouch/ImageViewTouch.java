/*
 * Shows a bitmap through three matrices: baseMatrix fits the drawable centered in the view,
 * suppMatrix holds the caller's starting transform plus pinch and drag changes, and displayMatrix
 * is their product, applied as the image matrix. Pinching scales suppMatrix about the gesture
 * focus, clamped between minZoom and maxZoom; one-finger scrolling translates it, but only while
 * no pinch is in progress. The base fit is recomputed when a bitmap is set and whenever the view
 * size changes, so a bitmap set before layout is still fitted once the view is sized.
 */
package com.alvirix.module_zjz.view.imageviewtouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放、拖动的图片：图片先居中适配视图（基础矩阵），再叠加传入的矩阵与手势缩放（minZoom～maxZoom）
 */
public class ImageViewTouch extends AppCompatImageView {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private float minZoom = 1f, maxZoom = 2f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamp the target scale, then post only the ratio; e.g. current 1.8, factor 1.25,
                // max 2: target 2.25 clamps to 2, so delta is 2/1.8, about 1.11.
                float scale = getScale() * detector.getScaleFactor();
                scale = Math.max(minZoom, Math.min(maxZoom, scale));
                float delta = scale / getScale();
                suppMatrix.postScale(delta, delta, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(getImageViewMatrix());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are previous minus current position, so negating them moves the
                // image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(getImageViewMatrix());
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        // The passed matrix becomes the starting gesture matrix on top of the base fit.
        suppMatrix.set(matrix);
        super.setImageBitmap(bitmap);
        updateBaseMatrix();
    }

    /**
     * 当前显示矩阵：基础矩阵 × 手势矩阵
     */
    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * Reads the X scale entry of suppMatrix, which is the zoom that onScale clamps.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        // Before layout, width and height are 0, so the base stays identity until onSizeChanged
        // recomputes it.
        if (getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumes the event so the rest of the gesture keeps arriving.
        return true;
    }
}
