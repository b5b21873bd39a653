/*
 * Quadratic curve builder that keeps only the current segment: init starts it from two points,
 * each addNode moves it forward by one point, and getPoint samples it. Its point objects are
 * reused between segments, while getPoint returns a new one each time, so stored samples do not
 * share state.
 */
package com.ixlevel.paint.core;

import com.ixlevel.paint.bean.ControllerPoint;

/**
 * 二阶贝塞尔：每段从上一对控制点的中点画到下一对控制点的中点，以中间的控制点为控制点，
 * x、y 和宽度一起插值，使笔迹平滑
 */
public class Bezier {
    //起点
    private final ControllerPoint mSource = new ControllerPoint();
    //控制点
    private final ControllerPoint mControl = new ControllerPoint();
    //终点
    private final ControllerPoint mDestination = new ControllerPoint();
    //下一段的控制点
    private final ControllerPoint mNextPoint = new ControllerPoint();

    /**
     * 用前两个点开始曲线：第一段从 last 画到两点中点
     */
    public void init(ControllerPoint last, ControllerPoint cur) {
        mSource.set(last);
        // Source and control are the same point, so the first segment runs straight from last to
        // the midpoint.
        mControl.set(last);
        setMid(mDestination, last, cur);
        mNextPoint.set(cur);
    }

    /**
     * 加入新点：新段从上一段终点开始，以上一个点为控制点，终点为上一个点和新点的中点
     */
    public void addNode(ControllerPoint cur) {
        mSource.set(mDestination);
        mControl.set(mNextPoint);
        setMid(mDestination, mNextPoint, cur);
        mNextPoint.set(cur);
    }

    /**
     * 当前段上 t（0..1）处的点
     */
    public ControllerPoint getPoint(double t) {
        ControllerPoint point = new ControllerPoint();
        point.set(getValue(mSource.x, mControl.x, mDestination.x, t),
                getValue(mSource.y, mControl.y, mDestination.y, t),
                getValue(mSource.width, mControl.width, mDestination.width, t));
        return point;
    }

    private float getValue(float p0, float p1, float p2, double t) {
        // Example: p0 0, p1 10 and p2 20 at t 0.5 give 0.25*0 + 0.5*10 + 0.25*20 = 10.
        return (float) ((1 - t) * (1 - t) * p0 + 2 * t * (1 - t) * p1 + t * t * p2);
    }

    private void setMid(ControllerPoint out, ControllerPoint a, ControllerPoint b) {
        out.set((a.x + b.x) / 2, (a.y + b.y) / 2, (a.width + b.width) / 2);
    }
}
