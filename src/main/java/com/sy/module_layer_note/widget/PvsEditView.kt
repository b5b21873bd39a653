/*
 * Draws the layers kept in the inherited timeline on top of the view's own content. It lets
 * callers add one layer, insert one at an index, or add a list, and redraws after each change.
 */
package com.sy.module_layer_note.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.sy.module_layer_note.layer.PvsLayer

class PvsEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : PvsTouchView(context, attrs, defStyleAttr, defStyleRes) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs after the base drawing, so the layers appear above it.
        pvsTimeLine.drawLayer(canvas)
    }

    fun addLayer(pvsLayer: PvsLayer) {
        pvsTimeLine.addLayer(pvsLayer)
        // Schedules onDraw so the added layer becomes visible.
        invalidate()
    }

    fun addLayer(index: Int, pvsLayer: PvsLayer) {
        pvsTimeLine.addLayer(index, pvsLayer)
        invalidate()
    }

    fun addLayer(layer: List<PvsLayer>) {
        pvsTimeLine.addLayers(layer)
        invalidate()
    }

    /**
     * Requests a redraw only; the timeline is left unchanged.
     */
    fun notifyCanvas() {
        invalidate()
    }

}
