/*
 * Draws a gauzy, airbrush-like stroke: the Bezier curve through the touch points is sampled, and
 * ten random 4-pixel grains are sprayed around each sample. Unlike the pens with a ramp, every
 * control point carries the full stroke width, so the spray radius is constant from the first
 * touch. The callbacks run touchDown, touchMove, touchUp. They share mPointList for the curve's
 * control points and mHWPointList for samples and grains, and touchDown clears both. onDraw paints
 * only the grains, each with its own alpha.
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

class GauzePencil(paintId: Int) : BasePen(paintId) {
    var primevalPointIndex: Int = 0     //初始点位置
    var mHWPointList: ArrayList<ControllerPoint> = ArrayList() //通过计算后的坐标点集合
    var mPointList: ArrayList<ControllerPoint> = ArrayList()   //控制点集合
    var mLastPoint = ControllerPoint(0f, 0f)
    private val random = Random()
    /**
     * The low alpha values here give the faint, gauze-like look.
     */
    private val colorAlphaList = arrayOf(10, 40, 80, 120, 160, 200, 255)//和颜色随机赋值绘制点
    private val plotRect = RectF()//点绘制的矩形
    var mBezier = Bezier()
    /**
     * rect is not used by this class's own drawing; grains go through plotRect.
     */
    val rect = RectF() //点绘制的矩形

    init {
        mPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        mHWPointList.forEach {
            // Grains are marked with width -1, so the curve samples are skipped and only the spray
            // shows.
            if (it.width == -1f) {
                plotRect.set(it.x, it.y, it.x + 4, it.y + 4)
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
        // The spray radius equals the full stroke width from the very first point.
        curPoint.width = mPaint.strokeWidth

        mPointList.add(curPoint)
        mLastPoint = curPoint
    }

    override fun touchMove(currentX: Float, currentY: Float) {
        var v = 0.0

        var deltaX = currentX - mLastPoint.x
        var deltaY = currentY - mLastPoint.y
        if (mPointList.size > 1) {
            deltaX = currentX - (mPointList[mPointList.size - 1].x + mPointList[mPointList.size - 2].x) / 2f
            // Once two control points exist, movement is measured from the midpoint of the last
            // two points rather than from the last point alone.
            deltaY = currentY - (mPointList[mPointList.size - 1].y + mPointList[mPointList.size - 2].y) / 2f
        }
        v = hypot(
            deltaX.toDouble(),
            deltaY.toDouble()
        )

        val curPoint = ControllerPoint(currentX, currentY)
        primevalPointIndex++
        curPoint.primevalPointIndex = primevalPointIndex
        curPoint.width = mPaint.strokeWidth

        // With only the touchDown point stored, the curve is started from it and this point; later
        // points are added as nodes.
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
        // About one sample per two pixels of movement: a distance of 9 gives 9/2+1 = 5 and a step
        // of 0.2.
        val step = 1.0 / (curPointDis.toInt() / 2 + 1)
        var t = 0.0
        while (t < 1) {
            val point = mBezier.getPoint(t)
            mHWPointList.add(point)
            //添加随机画点
            for (i in 0 until 10) {
                val newX: Int = randomNumber((point.x - point.width).toInt(), (point.x + point.width).toInt())
                val newY: Int = randomNumber((point.y - point.width).toInt(), (point.y + point.width).toInt())
                val newPoint = ControllerPoint()
                newPoint.set(newX.toFloat(), newY.toFloat(), -1f)
                // The alpha is picked at random, so neighbouring grains vary in strength.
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
        val range = (random.nextInt(max)) % (max - min + 1) + min
        // When the first draw lands above the middle of min..max, a second draw replaces it, which
        // biases grains toward the lower half. For example, with min 0 and max 10, a first draw of
        // 7 is above 5, so it is redrawn.
        return if (range > (min + max) / 2) {
            (random.nextInt(max)) % (max - min + 1) + min
        } else {
            range
        }
    }
}
