/*
 * Draws a pencil stroke as a cloud of small squares scattered around a smoothed path. Touch points
 * are stored in mPointList and fed into a Bezier. Each move or release samples that curve into
 * mHWPointList and adds ten random offsets around every sample. onDraw renders only those offsets,
 * so touchDown must run first to reset the lists before moves extend the curve.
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

//铅笔-等宽
class RollerPencil(paintId: Int) : BasePen(paintId) {
    /**
     * Mixes curve samples with their scatter points; width -1 marks the scatter points, the only
     * entries drawn.
     */
    var mHWPointList = ArrayList<ControllerPoint>()
    var mPointList = java.util.ArrayList<ControllerPoint>()
    var primevalPointIndex = 0
    var mLastPoint = ControllerPoint(0f, 0f)
    private val random = Random()
    private val colorAlphaList = arrayOf(10 ,40, 80, 120, 160, 200, 255)
    init {
        mPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        for (plot in mHWPointList) {
            // Curve samples keep a real width and are skipped, so the stroke shows only as 10 by
            // 10 squares anchored at each scatter point's top-left.
            if (plot.width == -1f) {
                plotRect.left = plot.x
                plotRect.top = plot.y
                plotRect.right = plot.x + 10
                plotRect.bottom = plot.y + 10
                canvas.drawRect(plotRect, mPaint);
            }
        }
    }

    override fun touchDown(startX: Float, startY: Float) {
        mPaint.style = Paint.Style.FILL
        // Integer division lowers the alpha at each touch-down, e.g. 255 becomes 51, so the many
        // overlapping squares build up tone gradually.
        mPaint.alpha = mPaint.alpha / 5
        mPointList.clear()
        mHWPointList.clear()
        primevalPointIndex = 0
        var point = ControllerPoint(startX, startY)
        point.primevalPointIndex = 0
        point.width = mPaint.strokeWidth
        mPointList.add(point)
        mLastPoint = point
    }

    override fun touchMove(currentX: Float, currentY: Float) {
        var x = currentX - mLastPoint.x
        var y = currentY - mLastPoint.y
        // From the second point on, distance is taken from the midpoint of the last two: points
        // (0,0) and (10,0) give (5,0), so a move to (15,0) measures 10.
        if (mPointList.size > 1) {
            x = currentX - (mPointList[mPointList.size - 1].x + mPointList[mPointList.size - 2].x) / 2.0f
            y = currentY - (mPointList[mPointList.size - 1].y + mPointList[mPointList.size - 2].y) / 2.0f
        }
        val markX = currentX
        val markY = currentY
        val moveLenght = hypot(x.toDouble(), y.toDouble())
        val point = ControllerPoint(markX, markY)
        point.primevalPointIndex = ++primevalPointIndex
        point.width = mPaint.strokeWidth
        // The first move starts the curve from the touch-down point; later moves append nodes.
        if (mPointList.size < 2) {
            mBezier.init(mLastPoint, point)
        } else {
            mBezier.addNode(point)
        }
        mPointList.add(point)
        calculateBezierPoints(moveLenght)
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
        val moveLenght = hypot(x.toDouble(), y.toDouble())
        val point = ControllerPoint(endX, endY)
        // Post-increment gives the end point the same index as the last move point.
        point.primevalPointIndex = primevalPointIndex++
        point.width = mLastPoint.width
        mBezier.addNode(point)
        mPointList.add(point)
        calculateBezierPoints(moveLenght)
        mLastPoint = point
    }

    private fun calculateBezierPoints(curPointDis: Double) {
        if (curPointDis == 0.0) {
            return
        }
        // About one sample per two pixels: distance 9 gives 9/2+1 = 5 samples at steps of 0.2.
        val lens = curPointDis.toInt() / 2 + 1
        val stepFloat = 1.0 / lens
        var mark = 0.0
        while (mark < 1.0) {
            val point: ControllerPoint = mBezier.getPoint(mark)!!
            mHWPointList.add(point)
            for (index in 0 until 10) {
                // Offsets fall in a square spanning twice the sample width, centred on the curve.
                val rx = randomNumber((point.x - point.width).toInt(), (point.x + point.width).toInt())
                val ry = randomNumber((point.y - point.width).toInt(), (point.y + point.width).toInt())
                val plot = ControllerPoint()
                plot.set(rx.toFloat(), ry.toFloat(), -1f)
                mHWPointList.add(plot)
            }
            mark += stepFloat
        }
    }

    var mBezier = Bezier()
    private fun randomNumber(min: Int, max: Int): Int {
        if (max < 1) {
            return max
        }
        // The modulo folds the draw into range: min 90 and max 110 give nextInt(110) in 0..109,
        // mod 21 in 0..20, plus 90 in 90..110.
        return random.nextInt(max) % (max - min + 1) + min
    }

    val rect = RectF()
    private val  plotRect = RectF()
}
