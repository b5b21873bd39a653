/*
 * Draws a soft pencil stroke by sampling a Bezier curve built from touch points and stamping a
 * circle at every sample. touchDown clears the lists, resets the index and seeds mLastPoint.
 * touchMove and touchUp each add a control point, measure how far the finger went, and let
 * calculateBezierPoints append about one sample per two pixels to mHWPointList. onDraw redraws the
 * whole list, and the low alpha darkens areas where circles overlap.
 */
package com.ixlevel.paint.boardpen

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.ixlevel.paint.bean.ControllerPoint
import com.ixlevel.paint.core.BasePen
import com.ixlevel.paint.core.Bezier

/**
 * 铅笔
 */
class Pencil(paintId: Int) : BasePen(paintId) {

    /**
     * Control-point counter for the current stroke, which drives the width ramp in touchMove.
     */
    var primevalPointIndex: Int = 0
    var mHWPointList = ArrayList<ControllerPoint>()
    var mPointList = ArrayList<ControllerPoint>()
    var mLastPoint = ControllerPoint(0F, 0F)
    var mBezier = Bezier()
    val rect = RectF()

    init {
        mPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        for (point in mHWPointList) {
            // Each sample becomes a circle whose radius is the width it carries.
            rect.left = (point.x - point.width)
            rect.top = (point.y - point.width)
            rect.right = (point.x + point.width)
            rect.bottom = (point.y + point.width)
            canvas.drawOval(rect, mPaint)
        }
    }

    override fun touchDown(startX: Float, startY: Float) {
        mPaint.style = Paint.Style.FILL
        // 0x11 is 17 out of 255, so a single circle is faint and density comes from overlap.
        mPaint.alpha = 0x11
        mPointList.clear()
        mHWPointList.clear()
        primevalPointIndex = 0
        val point = ControllerPoint(startX, startY)
        point.primevalPointIndex = 0
        point.width = mPaint.strokeWidth * 0.2f
        mPointList.add(point)
        mLastPoint = point
    }

    override fun touchMove(currentX: Float, currentY: Float) {
        val dx: Double
        val dy: Double
        // Once there are two control points, the distance is taken from the midpoint of the last
        // two; otherwise it is taken from mLastPoint.
        if (mPointList.size > 1) {
            dx =
                (currentX - (mPointList[mPointList.size - 1].x + mPointList[mPointList.size - 2].x) / 2).toDouble()
            dy =
                (currentY - (mPointList[mPointList.size - 1].y + mPointList[mPointList.size - 2].y) / 2).toDouble()
        } else {
            dx = (currentX - mLastPoint.x).toDouble()
            dy = (currentY - mLastPoint.y).toDouble()
        }
        val distance = Math.hypot(dx, dy)

        val point = ControllerPoint(currentX, currentY)
        point.primevalPointIndex = ++primevalPointIndex
        // Width ramps from a fifth of the stroke width to full over five moves, e.g. 2, 4, 6, 8,
        // 10 for stroke width 10.
        if (primevalPointIndex <= 5) {
            point.width = mPaint.strokeWidth * 0.2f * primevalPointIndex
        } else {
            point.width = mPaint.strokeWidth
        }
        // The second point initialises the curve together with the first; later points are
        // appended as nodes.
        if (mPointList.size < 2) {
            mBezier.init(mLastPoint, point)
        } else {
            mBezier.addNode(point)
        }
        mPointList.add(point)

        calculateBezierPoints(distance)

        mLastPoint = point
    }

    override fun touchUp(endX: Float, endY: Float) {
        super.touchUp(endX, endY)
        val dx: Double
        val dy: Double
        var distance = 0.0
        if (mPointList.size > 1) {
            dx =
                (endX - (mPointList[mPointList.size - 1].x + mPointList[mPointList.size - 2].x) / 2).toDouble()
            dy =
                (endY - (mPointList[mPointList.size - 1].y + mPointList[mPointList.size - 2].y) / 2).toDouble()
        } else {
            dx = (endX - mLastPoint.x).toDouble()
            dy = (endY - mLastPoint.y).toDouble()
        }
        distance = Math.hypot(dx, dy)

        val point = ControllerPoint(endX, endY)
        // The end point reuses the last move's index and width rather than continuing the ramp.
        point.primevalPointIndex = primevalPointIndex
        primevalPointIndex++
        point.width = mLastPoint.width
        mBezier.addNode(point)
        mPointList.add(point)

        calculateBezierPoints(distance)

        mLastPoint = point
    }

    private fun calculateBezierPoints(curPointDis: Double) {
        var inc = 0.0
        // A 6-pixel distance gives steps 1 + 3 = 4 and t = 0, 0.25, 0.5, 0.75, so four samples; t
        // = 1 itself is never sampled here.
        val steps = 1 + curPointDis.toInt() / 2
        // A zero distance, such as a repeated touch position, adds no samples.
        if (curPointDis == 0.0) {
            return
        } else {
            inc = (1.0 / steps)
        }
        var t: Double = 0.0
        while (t < 1) {
            val point = mBezier.getPoint(t)
            mHWPointList.add(point)
            t += inc
        }
    }
}
