/*
 * Routes every touch event to a GestureDetector. On a confirmed single tap, its listener finds the
 * first timeline layer under the touch point and reports it through the edit listener. Its other
 * callbacks keep the default behaviour. Scale limits, offsets, the scroller and a scale listener
 * are declared here alongside the tap handling.
 */
package com.sy.module_layer_note.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.OverScroller
import com.sy.module_layer_note.layer.ext.touchFirstLayer

/**
 * 手势操作,移动和缩放
 */
open class PvsTouchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : PvsBaseView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Must be created before gestureDetector, because property initializers run in order and the
     * detector takes this listener.
     */
    private var simpleGesture: SimpleGesture = SimpleGesture()
    private val gestureDetector: GestureDetector = GestureDetector(context, simpleGesture)

    /**最大缩放比例*/
    val MAX_SCALE = 2.0f

    /**最小缩放比例*/
    val MIN_SCALE = 1.0f

    var offsetX = 0.0f
    var offsetY = 0.0f

    /**是否已经缩放到最大*/
    var isScaleMax = false

    var originClickDownX = 0.0f
    var originClickDownY = 0.0f

    var overScroller = OverScroller(context)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector's result is returned as is, so the view keeps a gesture only when the
        // detector claims it.
        return gestureDetector.onTouchEvent(event)
    }

    inner class SimpleScaleGesture : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return super.onScaleBegin(detector)
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            return super.onScale(detector)
        }
    }

    inner class SimpleGesture : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Claiming the down event is what lets the view receive the rest of the gesture;
            // returning false here would stop taps from ever being detected.
            return true
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return super.onSingleTapUp(event)
        }

        /**
         * Fires only after the double-tap timeout passes with no second tap, so a double tap never
         * reports a layer click.
         */
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            // When no layer lies under the point, the result is null and the listener is not
            // called.
            pvsTimeLine.layerList.touchFirstLayer(event.x, event.y
            )?.let {
                pvsEditViewListener?.onClickLayer(it)
            }
            return super.onSingleTapConfirmed(event)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return super.onDoubleTap(e)
        }


        override fun onScroll(
            event1: MotionEvent?, event2: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {
            return super.onScroll(event1, event2, distanceX, distanceY)
        }

    }
}
