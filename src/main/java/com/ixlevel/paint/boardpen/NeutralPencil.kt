/*
 * Draws a grainy pen stroke. Touch points become Bezier control points, and each movement samples
 * the curve into mHWPointList. Each sample is followed by four randomly placed points, each with a
 * random alpha. touchDown must come first, because it clears both lists, resets the index counter
 * and seeds mLastPoint. touchMove and touchUp then measure how far the finger went and pass that
 * distance to calculateBezierPoints. onDraw only reads mHWPointList and paints each point whose
 * width is -1 as a small square.
 */
package com.ixlevel.paint.boardpen

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.ixlevel.paint.bean.ControllerPoint
import com.ixlevel.paint.core.BasePen
import com.ixlevel.paint.core.Bezier
import java.util.Random

/**
 * 中性笔
 */
class NeutralPencil(paintId: Int) : BasePen(paintId) {

    /**
     * Counts control points in the current stroke; touchMove uses it to ramp the width up over the
     * first five moves.
     */
    private var primevalPointIndex: Int = 0
    private var mHWPointList = ArrayList<ControllerPoint>()
    private var mPointList = ArrayList<ControllerPoint>()
    private var mLastPoint = ControllerPoint(0.0f, 0.0f)
    private var mBezier = Bezier()
    private val plotRect = RectF()
    private val random = Random()

    // 透明度列表，用于绘制笔画时随机选择透明度
    private val colorAlphaList: Array<Int> =
        arrayOf(100, 130, 160, 190, 220, 240, 255)


    init {
        mPaint.style = Paint.Style.FILL
    }

    /**
     * Only points whose width equals -1 are drawn, each as a 10×10 square with its top-left corner
     * at the point and its own alpha; the paint keeps the alpha of the last square drawn.
     */
    override fun onDraw(canvas: Canvas) {
        for (point in mHWPointList) {
            if (point.width == -1f) {
                plotRect.left = point.x
                plotRect.top = point.y
                plotRect.right = point.x + 10
                plotRect.bottom = point.y + 10
                mPaint.alpha = point.alpha
                canvas.drawRect(plotRect, mPaint)
            }
        }
    }

    override fun touchDown(startX: Float, startY: Float) {
        mPaint.style = Paint.Style.FILL
        mPaint.alpha = 155
        mPointList.clear()
        mHWPointList.clear()
        primevalPointIndex = 0
        val point = ControllerPoint(startX, startY)
        point.primevalPointIndex = 0
        // The starting width is a fifth of the stroke width, e.g. 2 for a stroke width of 10.
        point.width = mPaint.strokeWidth * 0.2f
        mPointList.add(point)
        mLastPoint = point
    }

    override fun touchMove(currentX: Float, currentY: Float) {

        var distance = 0.0
        var dx: Double
        var dy: Double
        // With two or more control points, the distance is measured from the midpoint of the last
        // two; otherwise it is measured from the single last point.
        if (mPointList.size > 1) {
            dx = (currentX - (mPointList[mPointList.size - 1].x + mPointList[mPointList.size - 2].x) / 2).toDouble()
            dy = (currentY - (mPointList[mPointList.size - 1].y + mPointList[mPointList.size - 2].y) / 2).toDouble()
        } else {
            dx = (currentX - mLastPoint.x).toDouble()
            dy = (currentY - mLastPoint.y).toDouble()
        }
        distance = Math.hypot(dx, dy)


        val point = ControllerPoint(currentX, currentY)
        point.primevalPointIndex = ++primevalPointIndex
        // Width ramps over the first five moves: with stroke width 10 the points get 2, 4, 6, 8
        // and 10, then full width after that.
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
        var distance = 0.0
        var dx: Double
        var dy: Double
        if (mPointList.size > 1) {
            dx = (endX - (mPointList[mPointList.size - 1].x + mPointList[mPointList.size - 2].x) / 2).toDouble()
            dy = (endY - (mPointList[mPointList.size - 1].y + mPointList[mPointList.size - 2].y) / 2).toDouble()
        } else {
            dx = (endX - mLastPoint.x).toDouble()
            dy = (endY - mLastPoint.y).toDouble()
        }
        distance = Math.hypot(dx, dy)


        val point = ControllerPoint(endX, endY)
        // Unlike touchMove, the end point takes the counter before incrementing it, and it reuses
        // the previous point's width instead of continuing the ramp.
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
        // The sample count grows with distance: a 30-pixel move with stroke width 10 gives 1 + 30
        // / 2 = 16 steps, so t advances by 1/16. That adds 16 curve points, each followed by four
        // scatter points, for 80 entries.
        val steps = 1 + curPointDis.toInt() / (mPaint.strokeWidth / 5)
        // A zero distance, such as a repeated touch position, adds nothing.
        if (curPointDis == 0.0) {
            return
        } else {
            inc = (1.0 / steps)
        }
        var t = 0.0
        while (t < 1) {
            val point = mBezier.getPoint(t)
            mHWPointList.add(point)
            val size = 4
            // 在每个笔画中心点周围随机生成4个笔画点
            for (s in 0 until size) {
                // Scatter coordinates are picked inside a box around the sample, extending its
                // width in each direction, truncated to whole pixels.
                val x: Int =
                    randomNumber((point.x - point.width).toInt(), (point.x + point.width).toInt())
                val y = randomNumber((point.y - point.width).toInt(), (point.y + point.width).toInt())
                val pointRandom = ControllerPoint()
                pointRandom.set(x.toFloat(), y.toFloat(), -1f)
                // randomNumber(0, 6) returns nextInt(6) % 7, so the index is 0 through 5.
                val alphaIndex = randomNumber(0, 6)
                pointRandom.alpha = colorAlphaList[alphaIndex]
                mHWPointList.add(pointRandom)
            }
            t += inc
        }
    }

    /**
     * 生成随机数。
     *
     * @param min 最小值。
     * @param max 最大值。
     * @return 在min和max范围内的随机数。
     */
    private fun randomNumber(min: Int, max: Int): Int {
        // A max below 1 is returned unchanged, which also keeps nextInt from receiving a zero or
        // negative bound.
        if (max < 1) {
            return max
        }
        // nextInt(max) gives 0 to max-1, folded by the range length and shifted by min; for min 3
        // and max 10 this is (0..9) % 8 + 3, i.e. 3 to 10.
        return random.nextInt(max) % (max - min + 1) + min
    }
}
