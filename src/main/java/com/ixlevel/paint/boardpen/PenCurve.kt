/*
 * Draws a freehand stroke as one Path of quadratic segments. Each touch point serves as a control
 * point, and the midpoint to the next point serves as the segment end, which smooths corners;
 * touchDown must run first to reset the path.
 */
package com.ixlevel.paint.boardpen

import android.graphics.Canvas
import android.graphics.Path
import com.ixlevel.paint.core.BasePen

/**
 * 普通画笔
 */
open class PenCurve(paintId: Int) : BasePen(paintId) {

    override fun touchDown(startX: Float, startY: Float) {
        super.touchDown(startX, startY)
        mPath.reset()
        mPath.moveTo(startX, startY)
        mStartX = startX
        mStartY = startY
    }

    override fun touchMove(currentX: Float, currentY: Float) {
        super.touchMove(currentX, currentY)
        // For example, a previous point of (0, 0) and a current point of (10, 20) give quadTo(0,
        // 0, 5, 10).
        mPath.quadTo(mStartX, mStartY, (currentX + mStartX) / 2, (currentY + mStartY) / 2)
        mStartX = currentX
        mStartY = currentY
    }

    override fun touchUp(endX: Float, endY: Float) {
        super.touchUp(endX, endY)
        // The last segment ends exactly at the lift point rather than at a midpoint.
        mPath.quadTo(mStartX, mStartY, endX, endY)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(mPath, mPaint)
    }

}
