/*
 * Draws a stroke as a dense run of overlapping translucent dots. moveNeetToDo samples the Bezier
 * into mHWPointList, and drawNeetToDo walks that list. doNeetToDo fills the gap between the
 * previous point mCurPoint and the next one with evenly spaced ovals of diameter size. freshPen
 * resets the fill style, alpha and dot radius; halfSize is recomputed only there.
 */
package com.ixlevel.paint.boardpen

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.ixlevel.paint.bean.ControllerPoint
import com.ixlevel.paint.core.BasePenExtend

/**
 * 普通画笔
 */
open class PenCurveStroke(paintId: Int) : BasePenExtend(paintId) {


    private var lastRectSize: Float = 0f
    private var currentPoint: Int = 0
    private var halfSize: Float = size / 2f


    init {
        // Replaces the inherited paint with a dithered, antialiased one.
        mPaint = Paint(Paint.DITHER_FLAG)
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.strokeMiter = 1f //斜接长度
    }

    override fun freshPen() {
        super.freshPen()
        mPaint.style = Paint.Style.FILL
        // Uses a tenth of the colour's alpha, e.g. 255 gives 25, so the dots only build up density
        // where they stack.
        mPaint.alpha = Color.alpha(color) / 10
        lastRectSize = 0f
        halfSize = size / 2f
        currentPoint = 0
    }


    override fun drawNeetToDo(canvas: Canvas) {
        val size = mHWPointList.size
        // Starts at index 1 and records each point as mCurPoint after drawing it, so mCurPoint
        // holds the previous point as the segment start.
        for (i in 1 until size) {
            val point = mHWPointList[i]
            drawToPoint(canvas, point, mPaint)
            mCurPoint = point
        }
    }

    override fun moveNeetToDo(curDis: Double) {
        val inc = 1.0 / ((curDis.toInt()) / STEPFACTOR + 1)
        var t = 0.0
        // The do-while adds the t = 0 sample even when the distance is zero.
        do {
            val point = mBezier.getPoint(t)
            mHWPointList.add(point)
            t += inc
        } while (t < 1)
    }


    override fun doNeetToDo(canvas: Canvas?, point: ControllerPoint, paint: Paint?) {
        // 绘制圆点之间的连续线
        val firstX = mCurPoint.x.toDouble()
        // The segment runs from the previous point mCurPoint to the new point.
        val firstY = mCurPoint.y.toDouble()
        val x = point.x.toDouble()
        val y = point.y.toDouble()
        drawLine(canvas!!, firstX, firstY, x, y, paint!!)
    }

    /**
     * 绘制线段
     */
    private fun drawLine(canvas: Canvas, startX: Double, startY: Double, endX: Double, endY: Double, paint: Paint) {
        // 计算线段的长度
        val distance = Math.hypot(startX - endX, startY - endY)
        // 确定绘制的点数
        val pointCount: Int = if (size < 20) size.toInt() else 20
        // 计算每个点之间的距离
        val dxy: Double = distance / (size / pointCount)
        // 计算每个点之间的步长
        val jump: Int = dxy.toInt() + 1
        // 计算线段方向
        val dx: Double = (endX - startX) / jump
        // Dot spacing: pointCount is size capped at 20. For size 40, a 25-pixel segment gives dxy
        // = 25 / 2 = 12.5, so jump is 13 dots about 1.9 pixels apart; for size 10, dxy equals the
        // distance, giving roughly one dot per pixel.
        val dy: Double = (endY - startY) / jump
        // 初始化当前点
        var currentX: Double = startX
        var currentY: Double = startY
        // 循环绘制每个圆点
        for (n in 0 until jump) {
            // Dots start at the segment start and stop one step short of the end, which the next
            // segment's first dot covers.
            val rectF = RectF()
            rectF.left = (currentX - halfSize).toFloat()
            rectF.top = (currentY - halfSize).toFloat()
            rectF.right = (currentX + halfSize).toFloat()
            rectF.bottom = (currentY + halfSize).toFloat()
            canvas.drawOval(rectF, paint)
            currentX += dx
            currentY += dy
        }
    }


}
