/*
 * A pen layer whose copy duplicates the bitmap. Its draw sets up a clipped, shifted canvas and
 * hands the ext draw function the first layer's info and the list from getPenLayerWithoutErase.
 */
package com.sy.module_layer_note.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.sy.module_layer_note.layer.ext.draw
import com.sy.module_layer_note.layer.ext.getPenLayerWithoutErase
import com.sy.module_layer_note.layer.ext.restore
import com.sy.module_layer_note.layer.ext.save

class PvsPenLayer : PvsLayer() {

    override fun copy(): PvsPenLayer {
        val newLayer = PvsPenLayer()
        newLayer.layerBitmap = layerBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        newLayer.layerInfo = layerInfo.copy()
        newLayer.objectId = objectId
        return newLayer
    }

    override fun draw(canvas: Canvas, allLayers: List<PvsLayer>, paint: Paint) {
        canvas.save()
        paint.save()
        val paperLayer = allLayers[0]
        val paperShowRect = paperLayer.layerInfo.showRectF
        canvas.clipRect(paperShowRect)
        // After this translate, pen coordinates are relative to the paper's top-left corner: with
        // the paper at (100, 50), a point at (10, 10) lands at (110, 60).
        canvas.translate(paperShowRect.left, paperShowRect.top)
        val penWithoutEraseDataList = allLayers.getPenLayerWithoutErase()
        this.draw(canvas, paperLayer.layerInfo, penWithoutEraseDataList)
        paint.restore()
        canvas.restore()
    }
}
