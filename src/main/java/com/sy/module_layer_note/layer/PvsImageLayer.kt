/*
 * An image layer that draws its bitmap into its own rectangle, clipped to the first layer's
 * rectangle, then mirrored, rotated and faded.
 */
package com.sy.module_layer_note.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

class PvsImageLayer : PvsLayer() {

    override fun copy(): PvsLayer {
        val newLayer = PvsImageLayer()
        // The copy gets its own mutable bitmap but keeps the same objectId.
        newLayer.layerBitmap = layerBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        newLayer.objectId = objectId
        newLayer.layerInfo = layerInfo.copy()
        return newLayer
    }

    override fun draw(canvas: Canvas, allLayers: List<PvsLayer>, paint: Paint) {
        if (layerBitmap?.isRecycled == false) {
            val clipRect = allLayers[0].layerInfo.showRectF
            canvas.save()
            canvas.clipRect(clipRect)
            // Scale comes before rotate, so the bitmap is rotated first and then mirrored about
            // the same center; a mirrorPointF of (-1, 1) flips it horizontally.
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
            // A layerAlpha of 0.5 gives alpha 127, and alpha is set back to 255 so the paint
            // leaves this method opaque.
            paint.alpha = (255 * layerAlpha).toInt()
            canvas.drawBitmap(layerBitmap!!, null, this.layerInfo.showRectF, paint)
            paint.alpha = 255
            canvas.restore()
        }
    }
}
