/*
 * Pen that samples each Bezier segment about every STEPFACTOR pixels and draws a straight line
 * between each pair of samples.
 */
package com.ixlevel.paint;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixlevel.paint.bean.ControllerPoint;
import com.ixlevel.paint.core.BasePenExtend;

/**
 * 钢笔：沿贝塞尔采样点逐段画线，线宽随点的宽度变化
 */
public class PenSteel extends BasePenExtend {

    public PenSteel(int penId) {
        super(penId);
    }

    @Override
    protected void doNeetToDo(Canvas canvas, ControllerPoint point, Paint paint) {
        paint.setStrokeWidth((mCurPoint.width + point.width) / 2);
        canvas.drawLine(mCurPoint.x, mCurPoint.y, point.x, point.y, paint);
    }

    @Override
    protected void drawNeetToDo(Canvas canvas) {
        ControllerPoint point;
        for (int i = 1; i < mHWPointList.size(); i++) {
            point = mHWPointList.get(i);
            drawToPoint(canvas, point, getMPaint());
            mCurPoint = point;
        }
    }

    @Override
    protected void moveNeetToDo(double lengthOfBezier) {
        // 每 STEPFACTOR 像素取一个点，至少一个
        int count = (int) lengthOfBezier / STEPFACTOR + 1;
        double s = 1.0 / count;
        double t = 0;
        // For length 25 and STEPFACTOR 10, count is 3 and t steps by one third. t starts at 0 and
        // stays below 1, so a segment's end is not sampled here; it is the start of the next
        // segment.
        while (t < 1) {
            mHWPointList.add(mBezier.getPoint(t));
            t = t + s;
        }
    }
}
