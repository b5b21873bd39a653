/*
 * Draws one straight line from the start point to the latest touch position.
 */
package com.ixlevel.paint.boardpen

import android.graphics.Canvas
import com.ixlevel.paint.core.BasePen

class PenLine(paintId: Int) : BasePen(paintId) {

    override fun touchMove(currentX: Float, currentY: Float) {
        mEndX = currentX
        mEndY = currentY
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing is skipped while the end truncates to (0, 0), including an end such as (0.7,
        // 0.3).
        if (mEndX.toInt() == 0 && mEndY.toInt() == 0) return
        canvas.drawLine(mStartX, mStartY, mEndX, mEndY, mPaint)
    }

}
