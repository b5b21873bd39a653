/*
 * Base for smoothed pens. Each touch point gets a width and is fed to the Bezier, and the subclass
 * samples the current curve segment into mHWPointList. touchDown resets the lists, each touchMove
 * and touchUp goes through addPoint, and onDraw replays the whole sample list from its first point
 * through the subclass hooks. freshPen must run before a stroke, because mBaseWidth is set only
 * there and becomes the width of the first point.
 */
package com.ixlevel.paint.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.ixlevel.paint.bean.ControllerPoint;

import java.util.ArrayList;

/**
 * 笔锋画笔基类：触点经贝塞尔平滑后由子类采样进 mHWPointList，绘制时从第一个点开始逐点连到后一个点。
 * mHWPointList 也是保存到笔迹里、重放时再加回来的数据
 */
public abstract class BasePenExtend extends BasePen {
    //贝塞尔采样后的点
    public ArrayList<ControllerPoint> mHWPointList = new ArrayList<>();
    //本次笔迹的触点
    protected ArrayList<ControllerPoint> mPointList = new ArrayList<>();
    protected ControllerPoint mLastPoint = new ControllerPoint(0, 0);
    //绘制时的上一个点
    protected ControllerPoint mCurPoint = new ControllerPoint();
    protected Bezier mBezier = new Bezier();
    //采样间距（像素），越小点越密
    protected int STEPFACTOR = 10;
    protected float mBaseWidth;

    public BasePenExtend(int penId) {
        super(penId);
    }

    @Override
    public void freshPen() {
        super.freshPen();
        mBaseWidth = getSize();
    }

    @Override
    public void touchDown(float startX, float startY) {
        super.touchDown(startX, startY);
        mPointList.clear();
        mHWPointList.clear();
        ControllerPoint point = new ControllerPoint(startX, startY);
        point.width = mBaseWidth;
        mPointList.add(point);
        mLastPoint = point;
    }

    @Override
    public void touchMove(float currentX, float currentY) {
        super.touchMove(currentX, currentY);
        ControllerPoint point = new ControllerPoint(currentX, currentY);
        double length = getLength(point);
        // 两次触点越远（移动越快）越细：宽度在 mBaseWidth 的 0.4 到 1 倍之间，再和上一点取平均，避免宽度突变
        point.width = (float) (mLastPoint.width + mBaseWidth * Math.max(0.4, 1 - length / 100)) / 2;
        addPoint(point, length);
    }

    @Override
    public void touchUp(float endX, float endY) {
        super.touchUp(endX, endY);
        ControllerPoint point = new ControllerPoint(endX, endY);
        // The lift point copies the previous width, so the final step adds no width change.
        point.width = mLastPoint.width;
        addPoint(point, getLength(point));
    }

    // 本段贝塞尔的长度：已有两个触点时，本段从前两个触点的中点开始
    private double getLength(ControllerPoint point) {
        int size = mPointList.size();
        if (size > 1) {
            ControllerPoint last = mPointList.get(size - 1);
            ControllerPoint beforeLast = mPointList.get(size - 2);
            // Example: stored points (0,0) and (10,0) have midpoint (5,0), so a new point (5,12)
            // is 12 away.
            return Math.hypot(point.x - (last.x + beforeLast.x) / 2, point.y - (last.y + beforeLast.y) / 2);
        }
        // With fewer than two stored points, the distance is measured from mLastPoint, which is
        // the down point.
        return Math.hypot(point.x - mLastPoint.x, point.y - mLastPoint.y);
    }

    private void addPoint(ControllerPoint point, double length) {
        // The first point after the down point starts the curve from it; later points extend the
        // curve from the previous segment's end.
        if (mPointList.size() < 2) {
            mBezier.init(mLastPoint, point);
        } else {
            mBezier.addNode(point);
        }
        mPointList.add(point);
        // Sampling runs after the Bezier is updated and before mLastPoint moves on, so it covers
        // exactly the new segment.
        moveNeetToDo(length);
        mLastPoint = point;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mHWPointList.isEmpty()) {
            return;
        }
        // Each draw starts again from the first sample, so the whole stroke is redrawn every time.
        mCurPoint = mHWPointList.get(0);
        drawNeetToDo(canvas);
    }

    /**
     * 从 mCurPoint 画到 point
     */
    protected void drawToPoint(Canvas canvas, ControllerPoint point, Paint paint) {
        doNeetToDo(canvas, point, paint);
    }

    /**
     * 用画笔颜色给笔刷图着色，保留原图的透明度（形状）
     */
    protected Bitmap getPaintBitmap(Bitmap bitmap) {
        Bitmap paintBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The colour's own alpha is dropped. Through DST_IN, the brush bitmap's alpha decides both
        // the shape and the transparency.
        paintBitmap.eraseColor(Color.rgb(Color.red(getColor()), Color.green(getColor()), Color.blue(getColor())));
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(paintBitmap).drawBitmap(bitmap, 0, 0, paint);
        return paintBitmap;
    }

    /**
     * 从 mCurPoint 画到 point 的一段
     */
    protected abstract void doNeetToDo(Canvas canvas, ControllerPoint point, Paint paint);

    /**
     * 画出 mHWPointList，进入时 mCurPoint 是第一个点
     */
    protected abstract void drawNeetToDo(Canvas canvas);

    /**
     * 从 mBezier 的当前段采样加入 mHWPointList
     */
    protected abstract void moveNeetToDo(double lengthOfBezier);
}
