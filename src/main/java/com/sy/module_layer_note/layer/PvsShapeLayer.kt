/*
 * A shape layer that draws each stored path of its shape info with a round stroke cap, clipped to
 * the first layer's rectangle.
 */
package com.sy.module_layer_note.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.blankj.utilcode.util.ColorUtils
import com.sy.module_layer_note.func_extension.dp
import com.sy.module_layer_note.layer.ext.drawShape
import com.sy.module_layer_note.layer.ext.restore
import com.sy.module_layer_note.layer.ext.save

class PvsShapeLayer : PvsLayer() {
    override fun copy(): PvsLayer {
        val newLayer = PvsShapeLayer()
        newLayer.layerBitmap = layerBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        newLayer.objectId = objectId
        newLayer.layerInfo = layerInfo.copy()
        return newLayer
    }

    override fun draw(canvas: Canvas, allLayers: List<PvsLayer>, paint: Paint) {
        val shapeLayerData = layerInfo.shapeLayerInfo
        // A shape with no paths draws nothing and leaves the canvas and paint untouched.
        if (shapeLayerData.pathList.isEmpty()) return
        val paperRect = allLayers[0].layerInfo.showRectF
        canvas.clipRect(paperRect)
        paint.save()
        paint.strokeCap = Paint.Cap.ROUND
        shapeLayerData.pathList.forEach { path ->
            paint.strokeWidth = path.pathSize.dp
            paint.color = ColorUtils.string2Int(path.pathColor)
            // Paths with fewer than two points are skipped, though width and color are still set
            // for them.
            if (path.pointFList.size >= 2) {
                canvas.drawShape(paint, shapeLayerData.shapeType, path)
            }
        }
        paint.restore()
    }
}
