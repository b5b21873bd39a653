/*
 * Draws a text layer's StaticLayout through the layer's own matrix, clipped to the first layer's
 * board rectangle, and can duplicate itself with a freshly built typeface and layout.
 */
package com.sy.module_layer_note.layer

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.text.StaticLayout
import com.sy.module_layer_note.layer.ext.createStaticLayout
import com.sy.module_layer_note.layer.ext.createTextPaint
import com.sy.module_layer_note.layer.ext.createTypeFace

//文字图层
class PvsTextLayer : PvsLayer() {
    var staticLayout: StaticLayout? = null
    var typeFace: Typeface? = null

    override fun copy(): PvsLayer {
        return PvsTextLayer().also { layer ->
            layer.layerInfo = layerInfo.copy()
            // The typeface and layout are rebuilt from the copied text info. The layout keeps the
            // old width and is built only if the source had one.
            layer.typeFace = layerInfo.textLayerInfo.createTypeFace()
            layer.objectId = objectId
            staticLayout?.let {
                val paint = layerInfo.textLayerInfo.createTextPaint(layer.typeFace)
                layer.staticLayout = layerInfo.textLayerInfo.createStaticLayout(paint, it.width)
            }
            // A new Matrix, so transforming the copy leaves this layer's matrix untouched.
            layer.matrix = Matrix(matrix)
        }
    }

    override fun draw(canvas: Canvas, allLayers: List<PvsLayer>, paint: Paint) {
        val showRectF = allLayers[0].layerInfo.showRectF
        //裁剪掉画板区域之外的内容
        canvas.save()
        canvas.clipRect(showRectF)
        // setMatrix replaces the whole canvas transform rather than adding to it. The next line
        // stores the matrix's nine values into the text info on every draw.
        canvas.setMatrix(matrix)
        matrix.getValues(layerInfo.textLayerInfo.matrixArray)
        staticLayout?.apply {
            val previousAlpha = paint.alpha
            paint.alpha = (layerAlpha * 255).toInt()
            draw(canvas)
            // After drawing, the shared paint's alpha is restored to its previous value.
            paint.alpha = previousAlpha
        }
        canvas.setMatrix(null)
        canvas.restore()
    }
}
