/*
 * Marker pen that reuses PenSteel's sampling and point walk, but collects every segment into mPath
 * and draws that path once.
 */
package com.ixlevel.paint;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixlevel.paint.bean.ControllerPoint;

/**
 * 荧光笔：采样点连成一条等宽路径一次画出，半透明笔迹自身重叠处不会加深
 */
public class PenMark extends PenSteel {

    public PenMark(int penId) {
        super(penId);
    }

    @Override
    protected void doNeetToDo(Canvas canvas, ControllerPoint point, Paint paint) {
        mPath.lineTo(point.x, point.y);
    }

    @Override
    protected void drawNeetToDo(Canvas canvas) {
        // The path is rebuilt from the first sample on each draw, so repeated draws do not append
        // the stroke twice.
        mPath.reset();
        mPath.moveTo(mCurPoint.x, mCurPoint.y);
        super.drawNeetToDo(canvas);
        canvas.drawPath(mPath, getMPaint());
    }
}
