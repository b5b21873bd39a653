/*
 * Draws a brush stroke as overlapping blurred discs along a smoothed path. Touch points go into
 * mPointList and a Bezier, and each move samples the curve into mHWPointList. onDraw paints a
 * filled oval whose radius equals each sample's width, and the blur mask set at touchDown softens
 * the edges. Width grows over the first five moves, so strokes begin narrow. touchDown must
 * precede moves to reset the lists and seed the curve.
 */
package com.ixlevel.paint.boardpen

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.ixlevel.paint.bean.ControllerPoint
import com.ixlevel.paint.core.BasePen
import com.ixlevel.paint.core.Bezier
import kotlin.math.hypot

//毛笔-软边绘制
class SoftEdgePen(paintId: Int) : BasePen(paintId) {
    var mHWPointList = ArrayList<ControllerPoint>()
    var mPointList = java.util.ArrayList<ControllerPoint>()
    var primevalPointIndex = 0
    var mLastPoint = ControllerPoint(0f, 0f)
    var mBezier = Bezier()
    init {
        mPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        for (plot in mHWPointList) {
            // Every sample is drawn, with no scatter marker, so closely spaced circles merge into
            // a continuous band.
            rect.left = plot.x - plot.width
            rect.top = plot.y - plot.width
            rect.right = plot.x + plot.width
            rect.bottom = plot.y + plot.width
            canvas.drawOval(rect, mPaint)
        }
    }

    override fun touchDown(startX: Float, startY: Float) {
        mPaint.style = Paint.Style.FILL
        // A normal blur of radius 5 feathers each disc's edge.
        mPaint.maskFilter = BlurMaskFilter(5f, BlurMaskFilter.Blur.NORMAL)
        mPointList.clear()
        mHWPointList.clear()
        primevalPointIndex = 0
        var point = ControllerPoint(startX, startY)
        point.primevalPointIndex = 0
        point.width = mPaint.strokeWidth * 0.2f
        mPointList.add(point)
        mLastPoint = point
    }

    override fun touchMove(currentX: Float, currentY: Float) {
        var x = currentX - mLastPoint.x
        var y = currentY - mLastPoint.y
        // From the second point on, distance is measured from the midpoint of the last two points
        // rather than from the previous touch.
        if (mPointList.size > 1) {
            x = currentX - (mPointList[mPointList.size - 1].x + mPointList[mPointList.size - 2].x) / 2.0f
            y = currentY - (mPointList[mPointList.size - 1].y + mPointList[mPointList.size - 2].y) / 2.0f
        }
        val moveLength = hypot(x.toDouble(), y.toDouble())
        val point = ControllerPoint(currentX, currentY)
        point.primevalPointIndex = ++primevalPointIndex
        // With strokeWidth 10 the first five moves get widths 2, 4, 6, 8 and 10; later points stay
        // at 10.
        if (primevalPointIndex <= 5) {
            point.width = mPaint.strokeWidth * 0.2f * primevalPointIndex
        } else {
            point.width = mPaint.strokeWidth
        }
        // The first move starts the curve from the touch-down point; later moves append nodes.
        if (mPointList.size < 2) {
            mBezier.init(mLastPoint, point)
        } else {
            mBezier.addNode(point)
        }
        mPointList.add(point)
        calculateBezierPoints(moveLength)
        mLastPoint = point
    }

    override fun touchUp(endX: Float, endY: Float) {
        super.touchUp(endX, endY)
        var x = endX - mLastPoint.x
        var y = endY - mLastPoint.y
        if (mPointList.size > 1) {
            x = endX - (mPointList[mPointList.size - 1].x + mPointList[mPointList.size - 2].x) / 2.0f
            y = endY - (mPointList[mPointList.size - 1].y + mPointList[mPointList.size - 2].y) / 2.0f
        }
        val moveLength = hypot(x.toDouble(), y.toDouble())
        val point = ControllerPoint(endX, endY)
        // The end point reuses the current index and the last width, so the tail keeps the final
        // thickness.
        point.primevalPointIndex = primevalPointIndex++
        point.width = mLastPoint.width
        mBezier.addNode(point)
        mPointList.add(point)
        calculateBezierPoints(moveLength)
        mLastPoint = point
    }

    private fun calculateBezierPoints(curPointDis: Double) {
        if (curPointDis == 0.0) {
            return
        }
        // About one sample per four pixels: distance 17 gives 17/4+1 = 5 samples at steps of 0.2.
        val lens = curPointDis.toInt() / 4 + 1
        val stepFloat = 1.0 / lens
        var mark = 0.0
        while (mark < 1.0) {
            val point: ControllerPoint = mBezier.getPoint(mark)!!
            mHWPointList.add(point)
            mark += stepFloat
        }
    }

    val rect = RectF()
}
