/*
 * Draws an ellipse inscribed in the box spanned by the press point and the current touch point,
 * building on PenRect's press handling.
 */
package com.ixlevel.paint.boardpen

import android.graphics.Canvas

/**
 * 椭圆画笔
 */
class PenOval(paintId: Int) : PenRect(paintId) {

    override fun touchDown(startX: Float, startY: Float) {
        super.touchDown(startX, startY)
        mStartX = startX
        mStartY = startY
    }

    override fun touchMove(currentX: Float, currentY: Float) {
        mEndX = currentX
        mEndY = currentY
    }

    override fun onDraw(canvas: Canvas) {
        // The start must be exactly nonzero, while the end is tested after truncation, so an end
        // coordinate between -1 and 1 hides the oval.
        if (mStartX != 0F && mStartY != 0F && mEndX.toInt() != 0 && mEndY.toInt() != 0) {
            canvas.drawOval(mStartX, mStartY, mEndX, mEndY, mPaint)
        }
    }
}
