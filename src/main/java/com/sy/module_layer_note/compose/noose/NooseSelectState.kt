/*
 * Lasso selection result: its bounding rectangle, the selected layers and their selection paths.
 */
package com.sy.module_layer_note.compose.noose

import android.graphics.RectF

import com.sy.module_layer_note.layer.PvsLayer

data class NooseSelectState(
    val showRectF: RectF,
    val selectLayers: List<PvsLayer>,
    val selectPaths: List<OneSelectPath>
)
