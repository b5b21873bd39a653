/*
 * Draws a rough pencil stroke whose grain varies in position and opacity. Touch points build a
 * smoothed Bezier path. Each move samples that path and scatters five squares per sample, each
 * with an alpha from a fixed table. Width grows over the first five moves, so the stroke starts
 * thin. onDraw resets the paint's alpha for every square, and touchDown must run first to clear
 * state and seed the curve.
 */
package com.ixlevel.paint.boardpen

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.ixlevel.paint.bean.ControllerPoint
import com.ixlevel.paint.core.BasePen
import com.ixlevel.paint.core.Bezier
import java.util.Random
import kotlin.math.hypot

//粗糙铅笔
class RoughPencil(paintId: Int) : BasePen(paintId) {
    /**
     * Mixes curve samples with scatter points; width -1 marks the scatter points that onDraw
     * renders as 6 by 6 squares.
     */
    private var mHWPointList = ArrayList<ControllerPoint>()
    private var mPointList = java.util.ArrayList<ControllerPoint>()
    private var primevalPointIndex = 0
    //最后一个点的坐标
    private var mLastPoint = ControllerPoint(0f, 0f)
    init {
        mPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        for (plot in mHWPointList) {
            if (plot.width == -1f) {
                plotRect.left = plot.x
                plotRect.top = plot.y
                plotRect.right = plot.x + 6
                plotRect.bottom = plot.y + 6
                // Alpha changes per square, so after drawing the paint keeps the alpha of the last
                // square.
                mPaint.alpha = plot.alpha
                canvas.drawRect(plotRect, mPaint)
            }
        }
    }

    override fun touchDown(startX: Float, startY: Float) {
        mPaint.style = Paint.Style.FILL
        mPointList.clear()
        mHWPointList.clear()
        primevalPointIndex = 0
        var point = ControllerPoint(startX, startY)
        point.primevalPointIndex = 0
        // The tip starts at a fifth of the stroke width.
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
        val markX = currentX
        val markY = currentY
        val moveLength = hypot(x.toDouble(), y.toDouble())
        val point = ControllerPoint(markX, markY)
        point.primevalPointIndex = ++primevalPointIndex
        // Width ramps over the first five moves: with strokeWidth 20 they get 4, 8, 12, 16 and 20,
        // and later points stay at 20.
        if (primevalPointIndex <= 5) {
            point.width = mPaint.strokeWidth * 0.2f * primevalPointIndex
        } else {
            point.width = mPaint.strokeWidth
        }
        if (mPointList.size < 2) {
            // The first move starts the curve from the touch-down point; later moves append nodes.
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
        // Post-increment gives the end point the current index, and it copies the last point's
        // width.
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
        // Sample spacing scales with stroke width, and the division is in Float. With strokeWidth
        // 20 and distance 30, this gives 30/4+1 = 8.5, a step of about 0.118 and nine samples.
        val lens = curPointDis.toInt() / (mPaint.strokeWidth / 5) + 1
        val stepFloat = 1.0 / lens
        var mark = 0.0
        while (mark < 1.0) {
            val point: ControllerPoint = mBezier.getPoint(mark)!!
            mHWPointList.add(point)
            for (index in 0 until 5) {
                // Each offset lands in a square spanning twice the sample width around the curve.
                val rx = randomNumber((point.x - point.width).toInt(), (point.x + point.width).toInt())
                val ry = randomNumber((point.y - point.width).toInt(), (point.y + point.width).toInt())
                val plot = ControllerPoint()
                plot.set(rx.toFloat(), ry.toFloat(), -1f)
                // Each square takes a random entry of colorAlphaList, so opacity varies grain by
                // grain.
                plot.alpha = colorAlphaList[randomNumber(0, 6)]
                mHWPointList.add(plot)
            }
            mark += stepFloat
        }
    }

    private val plotRect = RectF()
    private var mBezier = Bezier()
    private fun randomNumber(min: Int, max: Int): Int {
        // Bounds at or below zero return max without drawing, since nextInt needs a positive
        // bound.
        if (max < 1) {
            return max
        }
        return random.nextInt(max) % (max - min + 1) + min
    }
    private val random = Random()
    private val colorAlphaList = arrayOf(5,10, 20, 40, 70, 100, 120)
}
