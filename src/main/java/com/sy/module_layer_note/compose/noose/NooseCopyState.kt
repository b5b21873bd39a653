package com.sy.module_layer_note.compose.noose

import android.graphics.PointF

import com.sy.module_layer_note.layer.PvsLayer

/**
 * 套索复制
 */
data class NooseCopyState(
    val centerPoint: PointF,
    val copyLayers: List<PvsLayer>,
    val screenShot: Boolean,//是截图复制
)
