/*
 * Scales all children together by pinch and, when moving is enabled, pans them with two fingers,
 * while single-finger touches go straight to the children. The scale detector and onTouchEvent
 * share zoom, and onTouchEvent keeps the previous pointer centroid in lastX and lastY to turn each
 * move into a pan step.
 */
package com.zenvatro.lib_pdf_editor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * 双指缩放的容器：双指捏合缩放内容，可移动时双指拖动平移；单指事件交给子 View
 */
class ZoomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var canMove = false
    private var zoom = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The product is kept between 1 and 3: at zoom 2.5 a scale factor of 1.5 gives 3.75,
            // which is stored as 3.
            zoom = (zoom * detector.scaleFactor).coerceIn(1f, 3f)
            for (i in 0 until childCount) {
                getChildAt(i).scaleX = zoom
                getChildAt(i).scaleY = zoom
            }
            return true
        }
    })

    fun setCanMove(canMove: Boolean) {
        this.canMove = canMove
    }

    /**
     * Only events with two or more pointers are taken from the children; the rest of that gesture
     * then arrives in onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = ev.pointerCount > 1

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        val x = (0 until event.pointerCount).map { event.getX(it) }.average().toFloat()
        val y = (0 until event.pointerCount).map { event.getY(it) }.average().toFloat()
        if (canMove && event.actionMasked == MotionEvent.ACTION_MOVE && event.pointerCount > 1) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // With the default centre pivot, a child 1000 px wide at zoom 2 overhangs by 500
                // px on each side, so its translation stays within ±500.
                val maxX = child.width * (zoom - 1) / 2
                val maxY = child.height * (zoom - 1) / 2
                child.translationX = (child.translationX + x - lastX).coerceIn(-maxX, maxX)
                child.translationY = (child.translationY + y - lastY).coerceIn(-maxY, maxY)
            }
        }
        lastX = x
        lastY = y
        return true
    }
}
