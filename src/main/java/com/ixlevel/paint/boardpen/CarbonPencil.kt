/*
 * Draws a grainy pencil stroke from the same Bezier sampling pipeline as a pen. Around each curve
 * sample, five random grains are scattered, and each grain gets an alpha from colorAlphaList.
 * touchDown resets the lists and the index, and touchMove and touchUp each add a control point and
 * extend the samples. onDraw paints only the grains, as 9-pixel squares. The curve samples
 * themselves are kept only to position the grains.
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

class CarbonPencil(paintId: Int) : BasePen(paintId) {
    /**
     * Counts control points in the stroke; it drives the width ramp, which sets how far grains
     * spread.
     */
    private var primevalPointIndex: Int = 0     //初始点位置
    private var mHWPointList: ArrayList<ControllerPoint> = ArrayList() //通过计算后的坐标点集合
    private var mPointList: ArrayList<ControllerPoint> = ArrayList()   //控制点集合
    private var mLastPoint = ControllerPoint(0f, 0f)
    private var mBezier = Bezier()
    private val plotRect = RectF()//点绘制的矩形
    private val random = Random()
    /**
     * Holds the alpha levels for grains; one is chosen at random for each grain.
     */
    private val colorAlphaList = arrayOf(80, 100, 120, 150, 220, 240, 255)

    init {
        mPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        mHWPointList.forEach {
            // Only grains pass this test, so the curve samples stay invisible. The -1 given to
            // grains in calculateBezierPoints is the value compared here.
            if (it.width == -1f) {
                plotRect.set(it.x, it.y, it.x + 9f, it.y + 9f)
                // Setting the alpha changes the shared paint, so each grain must set its own value
                // before it is drawn.
                mPaint.alpha = it.alpha
                canvas.drawRect(plotRect, mPaint)
            }
        }
    }


    override fun touchDown(startX: Float, startY: Float) {
        mPaint.style = Paint.Style.FILL
        mPointList.clear()
        mHWPointList.clear()
        primevalPointIndex = 0

        val curPoint = ControllerPoint(startX, startY)
        curPoint.primevalPointIndex = primevalPointIndex
        // A smaller start width means the first grains cluster close to the line.
        curPoint.width = mPaint.strokeWidth * 0.2f

        mPointList.add(curPoint)
        mLastPoint = curPoint
    }

    override fun touchMove(currentX: Float, currentY: Float) {
        var v = 0.0

        var deltaX = currentX - mLastPoint.x
        var deltaY = currentY - mLastPoint.y
        if (mPointList.size > 1) {
            // Distance is taken from the midpoint of the last two control points once two exist,
            // which matches how the curve is fed.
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
        // The spread ramps from 0.2 to 1.0 times strokeWidth over the first five moves, then holds
        // at full width.
        if (primevalPointIndex <= 5) {
            curPoint.width = mPaint.strokeWidth * 0.2f * primevalPointIndex
        } else {
            curPoint.width = mPaint.strokeWidth
        }

        // The first move starts the curve from the touchDown point; later moves append nodes.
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
        // Sample spacing depends on the stroke width: with strokeWidth 10 the divisor is 2, so a
        // distance of 10 gives 1+5 = 6 and a step of 1/6.
        val step = 1.0 / (1 + curPointDis.toInt() / (mPaint.strokeWidth / 5))
        var t = 0.0
        while (t < 1) {
            val point = mBezier.getPoint(t)
            mHWPointList.add(point)
            //添加随机画点
            for (i in 0 until 5) {
                // Each grain lands within plus or minus width of its sample on both axes.
                val newX: Int = randomNumber((point.x - point.width).toInt(), (point.x + point.width).toInt())
                val newY: Int = randomNumber((point.y - point.width).toInt(), (point.y + point.width).toInt())
                val newPoint = ControllerPoint()
                newPoint.set(newX.toFloat(), newY.toFloat(), -1f)
                newPoint.alpha = colorAlphaList[randomNumber(0, 6)]
                mHWPointList.add(newPoint)
            }
            t += step
        }
    }

    private fun randomNumber(min: Int, max: Int): Int {
        if (max < 1) {
            return max
        }
        // The value nextInt(max) falls in 0..max-1, and the modulo folds it into min..max. For
        // example, min 8 and max 12 give a value from 0..11, then %5 gives 0..4, then +8 gives
        // 8..12. When max is below 1, max is returned unchanged.
        return random.nextInt(max) % (max - min + 1) + min
    }
}
