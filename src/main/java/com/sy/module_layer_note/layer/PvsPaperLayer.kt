/*
 * The page background layer fills the first layer's rectangle with its bitmap, stretched to fit,
 * or else with its background color.
 */
package com.sy.module_layer_note.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class PvsPaperLayer : PvsLayer() {
    var bgColor: Int = Color.WHITE
        internal set

    override fun copy(): PvsPaperLayer {
        val newLayer = PvsPaperLayer()
        newLayer.layerBitmap = layerBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        newLayer.bgColor = bgColor
        newLayer.layerInfo = layerInfo.copy()
        newLayer.objectId = objectId
        return newLayer
    }

    override fun draw(canvas: Canvas, allLayers: List<PvsLayer>, paint: Paint) {
        // The rectangle always comes from allLayers[0], so when this layer is first in the list it
        // draws into its own showRectF.
        val clipRect = allLayers[0].layerInfo.showRectF
        if (layerBitmap?.isRecycled == false) {//可能存在自定义图片的格式
            canvas.drawBitmap(layerBitmap!!, null, clipRect, paint)
        } else {
            paint.color = bgColor
            canvas.drawRect(clipRect, paint)
        }
    }
}
