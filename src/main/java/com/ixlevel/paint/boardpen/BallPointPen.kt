/*
 * Draws a ball-point style stroke by sampling a Bezier curve through the touch points and painting
 * a filled circle at each sample. The touch callbacks must run in the order touchDown, touchMove,
 * touchUp. touchDown clears both point lists and records the first control point. Each move or up
 * event adds a control point, feeds it to mBezier, and appends new curve samples to mHWPointList.
 * onDraw paints every sample, with a width that grows over the first five moves.
 */
package com.ixlevel.paint.boardpen

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.ixlevel.paint.bean.ControllerPoint
import com.ixlevel.paint.core.BasePen
import com.ixlevel.paint.core.Bezier
import kotlin.math.hypot

class BallPointPen(paintId: Int) : BasePen(paintId) {
    /**
     * Counts the control points in the current stroke, and sets the width ramp in touchMove.
     */
    var primevalPointIndex: Int = 0     //初始点位置

    /**
     * Holds the curve samples that onDraw paints; only touchDown empties it, so samples build up
     * for the whole stroke.
     */
    var mHWPointList: ArrayList<ControllerPoint> = ArrayList() //通过计算后的坐标点集合
    var mPointList: ArrayList<ControllerPoint> = ArrayList()   //控制点集合
    var mLastPoint = ControllerPoint(0f, 0f)
    var mBezier = Bezier()
    val rect = RectF() //点绘制的矩形

    init {
        mPaint.style = Paint.Style.FILL
    }


    override fun onDraw(canvas: Canvas) {
        mHWPointList.forEach {
            // Width is used as a radius: a sample at (10,10) with width 4 fills the square 6..14,
            // and drawOval draws a circle inside it.
            rect.left = it.x - it.width
            rect.top = it.y - it.width
            rect.right = it.x + it.width
            rect.bottom = it.y + it.width
            canvas.drawOval(rect, mPaint)
        }
    }


    override fun touchDown(startX: Float, startY: Float) {
        mPaint.style = Paint.Style.FILL
        mPointList.clear()
        mHWPointList.clear()
        primevalPointIndex = 0

        val curPoint = ControllerPoint(startX, startY)
        curPoint.primevalPointIndex = primevalPointIndex
        // A stroke starts at one fifth of the stroke width, for example 2 when strokeWidth is 10.
        curPoint.width = mPaint.strokeWidth * 0.2f

        mPointList.add(curPoint)
        mLastPoint = curPoint
    }

    override fun touchMove(currentX: Float, currentY: Float) {
        var v = 0.0

        var deltaX = currentX - mLastPoint.x
        var deltaY = currentY - mLastPoint.y
        if (mPointList.size > 1) {
            // Once two control points exist, the distance is measured from the midpoint of the
            // last two. For example, with (0,0), (10,0) and a current point at (15,0), the
            // midpoint is (5,0) and v is 10.
            deltaX = currentX - (mPointList[mPointList.size - 1].x + mPointList[mPointList.size - 2].x) / 2f
            deltaY = currentY - (mPointList[mPointList.size - 1].y + mPointList[mPointList.size - 2].y) / 2f
        }
        v = hypot(
            deltaX.toDouble(),
            deltaY.toDouble()
        )

        val curPoint = ControllerPoint(currentX, currentY)
        primevalPointIndex++
        curPoint.primevalPointIndex = primevalPointIndex
        // Width ramps from 0.2 to 1.0 times strokeWidth over moves 1 to 5, then stays at full
        // width; with strokeWidth 10 that gives 2, 4, 6, 8, 10, 10 and so on.
        if (primevalPointIndex <= 5) {
            curPoint.width = mPaint.strokeWidth * 0.2f * primevalPointIndex
        } else {
            curPoint.width = mPaint.strokeWidth
        }

        // If the list holds only the touchDown point, the curve starts from that point and this
        // one; every later point is added as a node.
        if (mPointList.size < 2) {
            mBezier.init(mLastPoint, curPoint)
        } else {
            mBezier.addNode(curPoint)
        }
        mPointList.add(curPoint)
        calculateBezierPoints(v)
        mLastPoint = curPoint
    }

    override fun touchUp(endX: Float, endY: Float) {
        super.touchUp(endX, endY)
        var deltaX = (endX - mLastPoint.x).toDouble()
        var deltaY = (endY - mLastPoint.y).toDouble()
        if (mPointList.size > 1) {
            deltaX = (endX - (mPointList[mPointList.size - 1].x + mPointList[mPointList.size - 2].x) / 2f).toDouble()
            deltaY = (endY - (mPointList[mPointList.size - 1].y + mPointList[mPointList.size - 2].y) / 2f).toDouble()
        }
        val v = hypot(deltaX, deltaY)
        val curPoint = ControllerPoint(endX, endY)
        curPoint.primevalPointIndex = primevalPointIndex
        primevalPointIndex++
        curPoint.width = mLastPoint.width
        mBezier.addNode(curPoint)
        mPointList.add(curPoint)
        calculateBezierPoints(v)
        mLastPoint = curPoint
    }

    private fun calculateBezierPoints(curPointDis: Double) {
        if (curPointDis == 0.0) return //两点重合，不需要处理平滑
        // Sampling density follows distance: v = 10 gives 10/2+1 = 6 and a step of 1/6, so there
        // is about one sample per two pixels. The loop stops before t reaches 1.
        val step = 1.0 / (curPointDis.toInt() / 2 + 1)
        var t = 0.0
        while (t < 1) {
            mHWPointList.add(mBezier.getPoint(t))
            t += step
        }
    }
}
