/*
 * Base for all pens. It keeps colour, alpha and size as plain values, plus a Paint that receives
 * them only when freshPen is called. onTouchEvent records each down, move and up point in
 * defaultPointList and passes it to touchDown, touchMove or touchUp; subclasses extend these and
 * call super. Drawing is left to subclasses through onDraw.
 */
package com.ixlevel.paint.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * 画笔基类：保存颜色、透明度、粗细和画笔，把触摸事件分发给 touchDown/touchMove/touchUp，
 * 并记录原始触点 defaultPointList
 */
public abstract class BasePen {
    private final int id;
    private int color = Color.BLACK;
    private int alpha = 255;
    private float size = 2f;
    private Paint mPaint = new Paint();
    public Path mPath = new Path();
    //本次笔迹的原始触点
    public ArrayList<PointF> defaultPointList = new ArrayList<>();
    protected float mStartX;
    protected float mStartY;
    protected float mEndX;
    protected float mEndY;

    public BasePen(int paintId) {
        id = paintId;
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int getId() {
        return id;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public Paint getMPaint() {
        return mPaint;
    }

    /**
     * A replacement Paint keeps its own settings; colour, alpha and size reach it only on the next
     * freshPen.
     */
    public void setMPaint(Paint paint) {
        mPaint = paint;
    }

    /**
     * 把颜色、透明度和粗细应用到画笔上
     */
    public void freshPen() {
        mPaint.setColor(color);
        // Alpha is set after colour, so it overrides the colour's own alpha: colour 0x80FF0000
        // with alpha 255 draws opaque red.
        mPaint.setAlpha(alpha);
        mPaint.setStrokeWidth(size);
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event starts a new stroke, so earlier points are dropped.
                defaultPointList.clear();
                defaultPointList.add(new PointF(x, y));
                touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                defaultPointList.add(new PointF(x, y));
                touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                defaultPointList.add(new PointF(x, y));
                touchUp(x, y);
                break;
            // Cancel and multi-touch actions are neither recorded nor forwarded, yet the event is
            // still reported as handled.
            default:
                break;
        }
        return true;
    }

    public void touchDown(float startX, float startY) {
        mStartX = startX;
        mStartY = startY;
    }

    public void touchMove(float currentX, float currentY) {
        mEndX = currentX;
        mEndY = currentY;
    }

    public void touchUp(float endX, float endY) {
        mEndX = endX;
        mEndY = endY;
    }

    public abstract void onDraw(Canvas canvas);
}
