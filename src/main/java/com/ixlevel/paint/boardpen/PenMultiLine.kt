/*
 * Draws connected line segments. touchUp remembers where a stroke ended, and the next touchDown
 * starts from there instead of the touch point, chaining strokes into a polyline.
 */
package com.ixlevel.paint.boardpen

import android.graphics.Canvas
import com.ixlevel.paint.core.BasePen

/**
 * 多线段画笔
 */
class PenMultiLine(paintId: Int) : BasePen(paintId) {

    /**
     * The value -1, -1 means no stroke has ended yet; a stroke that really ends at (-1, -1) looks
     * the same.
     */
    private var mNextStartX = -1F
    private var mNextStartY = -1F

    override fun touchDown(startX: Float, startY: Float) {
        if (mNextStartX == -1F && mNextStartY == -1F) {
            mStartX = startX
            mStartY = startY
        } else {
            mStartX = mNextStartX
            mStartY = mNextStartY
        }
    }

    override fun touchMove(currentX: Float, currentY: Float) {
        mEndX = currentX
        mEndY = currentY
    }

    override fun touchUp(endX: Float, endY: Float) {
        mNextStartX = endX
        mNextStartY = endY
    }

    override fun onDraw(canvas: Canvas) {
        if (mEndX.toInt() == 0 && mEndY.toInt() == 0) return
        // Zero-length segments are not drawn.
        if (mStartX != mEndX || mStartY != mEndY) {
            canvas.drawLine(mStartX, mStartY, mEndX, mEndY, mPaint)
        }
    }

}
