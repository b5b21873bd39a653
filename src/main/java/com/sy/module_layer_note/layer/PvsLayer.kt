/*
 * The base of every layer: it adds layout info, opacity, a bitmap and a matrix to the object id,
 * and makes each subclass copy and draw itself.
 */
package com.sy.module_layer_note.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.sy.module_layer_note.db.dbsheet.LayerInfo

abstract class PvsLayer : PvsObject() {
    /**
     * This must be set before copy or draw reads it, because reading it earlier throws.
     */
    lateinit var layerInfo: LayerInfo

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AlphaType {
        companion object {
            //1
            const val ALPHA_1 = 1f
            //0.5
            const val ALPHA_HALFT_1 = 0.5f
        }
    }

    // 图层透明度
    @AlphaType
    var layerAlpha = AlphaType.ALPHA_1

    var layerBitmap: Bitmap? = null
        internal set

    var matrix: Matrix = Matrix()
        internal set

    abstract fun copy(): PvsLayer

    abstract fun draw(canvas: Canvas, allLayers: List<PvsLayer>, paint: Paint)
}
