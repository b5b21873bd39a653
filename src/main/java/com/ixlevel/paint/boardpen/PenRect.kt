/*
 * Draws an axis-aligned rectangle between the press point and the current touch point, rebuilt on
 * every draw from the stored corners.
 */
package com.ixlevel.paint.boardpen

import android.graphics.Canvas
import android.graphics.Rect
import com.ixlevel.paint.core.BasePen

/**
 * 矩形画笔
 */
open class PenRect(paintId: Int) : BasePen(paintId) {

    override fun touchDown(startX: Float, startY: Float) {
        mStartX = startX
        mStartY = startY
    }

    override fun touchMove(currentX: Float, currentY: Float) {
        mEndX = currentX
        mEndY = currentY
    }

    override fun onDraw(canvas: Canvas) {
        // All four coordinates are truncated to whole pixels; if any truncates to 0, e.g. a press
        // at x = 0.5, nothing is drawn.
        if (mStartX.toInt() != 0 && mStartY.toInt() != 0 && mEndX.toInt() != 0 && mEndY.toInt() != 0) {
            canvas.drawRect(Rect(mStartX.toInt(),
                mStartY.toInt(),
                mEndX.toInt(),
                mEndY.toInt()), mPaint)
        }
    }
}
