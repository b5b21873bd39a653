/*
 * Draws a bitmap sticker inside the board area, mirrored and rotated about the centre of its own
 * rectangle and faded by the layer alpha, and can produce a duplicate with the same id.
 */
package com.sy.module_layer_note.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

//贴纸图层
class PvsStickerLayer : PvsLayer() {
    override fun copy(): PvsLayer {
        return PvsStickerLayer().also { layer ->
            layer.layerBitmap = layerBitmap?.copy(Bitmap.Config.ARGB_8888, true)
            layer.objectId = objectId
            layer.layerInfo = layerInfo.copy()
        }
    }

    override fun draw(canvas: Canvas, allLayers: List<PvsLayer>, paint: Paint) {
        if (layerBitmap == null || layerBitmap?.isRecycled == true) {
            return
        }
        val showRectF = allLayers[0].layerInfo.showRectF
        canvas.save()
        canvas.clipRect(showRectF)
        canvas.scale(
            layerInfo.mirrorPointF.x,
            layerInfo.mirrorPointF.y,
            layerInfo.showRectF.centerX(),
            layerInfo.showRectF.centerY()
        )
        canvas.rotate(
            layerInfo.rotation,
            layerInfo.showRectF.centerX(),
            layerInfo.showRectF.centerY()
        )
        // A layerAlpha of 0.5 gives 127. The shared paint is reset to 255 afterwards.
        paint.alpha = (layerAlpha * 255).toInt()
        canvas.drawBitmap(layerBitmap!!, null, layerInfo.showRectF, paint)
        paint.alpha = 255
        canvas.restore()
    }
}
